/*
 * Gives no-op hooks for data, selection and recommend changes that subclasses may override one by
 * one.
 */
package com.syvitia.im.core.module.live.callback;

import com.syvitia.im.core.callback.CallbackMarker;

public class LiveCallbackAdapter implements CallbackMarker {
    public void onDataChanged() {
    }

    public void onSelectionChanged(boolean isSelected) {

    }

    public void onRecommendChanged(boolean isRecommend) {

    }
}
