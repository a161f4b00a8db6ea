/*
 * Dismiss handler that cancels the stored cancellation source, if there is one, and hides the soft
 * keyboard for the edit text.
 */
package com.syvitia.android.fenbevo.ui.widget;

import android.content.DialogInterface;
import android.widget.EditText;

import bolts.CancellationTokenSource;

import com.syvitia.util2.KeyboardUtil;
import com.syvitia.util2.LogUtils;

public final class LinkDialogs$2 implements DialogInterface.OnDismissListener {
    final /* synthetic */ EditText val$editText;
    final /* synthetic */ CancellationTokenSource val$taskCompletionSource;

    public LinkDialogs$2(CancellationTokenSource taskCompletionSource, EditText editText) {
        this.val$taskCompletionSource = taskCompletionSource;
        this.val$editText = editText;
    }

    @Override
    public final void onDismiss(DialogInterface paramDialogInterface) {
        LogUtils.debugLink("onDismiss");
        // Cancelling lets work tied to this source's token stop once the dialog is gone; a null
        // source is skipped, but the keyboard is still hidden.
        if (this.val$taskCompletionSource != null) {
            this.val$taskCompletionSource.cancel();
        }
        KeyboardUtil.hideSoftInput(this.val$editText);
    }
}
