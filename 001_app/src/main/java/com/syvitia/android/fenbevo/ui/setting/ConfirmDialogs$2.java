/*
 * Click listener that dismisses the dialog it was built with and then calls onCancel on its
 * listener; it is the counterpart of the listener that calls onConfirm.
 */
package com.syvitia.android.fenbevo.ui.setting;

import android.app.Dialog;
import android.view.View;

final class ConfirmDialogs$2 implements View.OnClickListener {

    final Dialog dialog;

    final ConfirmDialogs.ConfirmListener listener;

    ConfirmDialogs$2(Dialog confirmDialog, ConfirmDialogs.ConfirmListener confirmListener) {
        dialog = confirmDialog;
        listener = confirmListener;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
        listener.onCancel();
    }

}
