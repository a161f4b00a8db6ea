/*
 * Declares the callback that receives a confirmed URL, its HtmlBean and the entered description.
 */
package com.syvitia.android.fenbevo.ui.widget;

import com.syvitia.app.common.model.HtmlBean;

public final class LinkDialogs {

    public interface OnLinkConfirmListener {
        void onConfirm(String url, HtmlBean htmlBean, String desc);
    }

}
