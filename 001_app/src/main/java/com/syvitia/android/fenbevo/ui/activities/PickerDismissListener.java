/*
 * A click handler that only closes the picker dialog. It never calls the holder's
 * ItemPickListener, so no pick is reported.
 */
package com.syvitia.android.fenbevo.ui.activities;

import android.app.Dialog;
import android.view.View;

final class PickerDismissListener implements View.OnClickListener {
    final Dialog dialog;
    final PickerDialogHolder   holder;

    PickerDismissListener(Dialog dialog, PickerDialogHolder holder) {
        super();
        this.dialog = dialog;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }

}
