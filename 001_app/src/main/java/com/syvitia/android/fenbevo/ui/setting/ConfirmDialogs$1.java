/*
 * Click listener that dismisses the dialog it was built with and only then calls onConfirm on the
 * listener it was given, so the callback runs with the dialog already closed.
 */
package com.syvitia.android.fenbevo.ui.setting;

import android.app.Dialog;
import android.view.View;

final class ConfirmDialogs$1 implements View.OnClickListener {

    final Dialog dialog;

    final ConfirmDialogs.ConfirmListener listener;

    ConfirmDialogs$1(Dialog confirmDialog, ConfirmDialogs.ConfirmListener confirmListener) {
        dialog = confirmDialog;
        listener = confirmListener;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
        listener.onConfirm();
    }

}
