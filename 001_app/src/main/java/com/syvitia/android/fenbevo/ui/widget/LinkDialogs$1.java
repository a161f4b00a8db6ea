/*
 * Dialog click handler that reads the held edit text, trims it, and passes it to the confirm
 * listener together with the stored URL and bean.
 */
package com.syvitia.android.fenbevo.ui.widget;

import android.content.DialogInterface;
import android.widget.EditText;

import com.syvitia.app.common.model.HtmlBean;

public final class LinkDialogs$1 implements DialogInterface.OnClickListener {
    final /* synthetic */ EditText val$editText;
    final /* synthetic */ LinkDialogs.OnLinkConfirmListener val$listener;
    final /* synthetic */ String val$url;

    final /* synthetic */ HtmlBean val$htmlBean;

    public LinkDialogs$1(EditText editText, LinkDialogs.OnLinkConfirmListener linkConfirmListener, String url, HtmlBean htmlBean) {
        this.val$editText = editText;
        this.val$listener = linkConfirmListener;
        this.val$url = url;
        this.val$htmlBean = htmlBean;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Trimming means input of only spaces reaches the listener as an empty string; with no
        // listener, the text is read but dropped.
        String text = this.val$editText.getText().toString().trim();
        if (this.val$listener != null) {
            this.val$listener.onConfirm(this.val$url, val$htmlBean, text);
        }
    }
}
