/*
 * A click handler that only dismisses the given dialog. It never calls the holder's listener, so
 * the picked date and time are dropped.
 */
package com.syvitia.android.fenbevo.ui.activities;

import android.app.Dialog;
import android.view.View;

final class DialogDismissListener implements View.OnClickListener {

    final Dialog dialog;
    final DateTimePickerHolder holder;

    DialogDismissListener(Dialog dialog, DateTimePickerHolder holder) {
        super();
        this.dialog = dialog;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }

}
