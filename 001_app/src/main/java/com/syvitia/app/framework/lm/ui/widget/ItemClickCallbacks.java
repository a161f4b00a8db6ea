/*
 * Holds the interface that list click listeners call with an int and the clicked view.
 */
package com.syvitia.app.framework.lm.ui.widget;

import android.view.View;

/**
 * @todo 列表项点击的自定义回调类
 */
public final class ItemClickCallbacks {
    public interface OnItemClickCallback {
        void onItemClicked(int position, View view);
    }
}
