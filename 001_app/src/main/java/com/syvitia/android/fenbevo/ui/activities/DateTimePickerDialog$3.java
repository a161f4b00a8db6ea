/*
 * Cancel-style click handler that only closes the dialog, so the date listener is not called and
 * no selection is reported.
 */
package com.syvitia.android.fenbevo.ui.activities;

import android.app.Dialog;
import android.view.View;

final class DateTimePickerDialog$3 implements View.OnClickListener {
    final Dialog val$dialog;
    final DateTimePickerDialog this$0;

    DateTimePickerDialog$3(Dialog dialog, DateTimePickerDialog pickerDialog) {
        val$dialog = dialog;
        this$0 = pickerDialog;
    }

    @Override
    public final void onClick(View view) {
        val$dialog.dismiss();
    }
}
