/*
 * Confirm handler: it closes the dialog, then, only when a listener is registered, builds a
 * timestamp from both pickers and reports it with the label text.
 */
package com.syvitia.android.fenbevo.ui.activities;

import android.app.Dialog;
import android.view.View;

import java.util.Calendar;

final class DateTimePickerDialog$4 implements View.OnClickListener {
    final Dialog val$dialog;
    final DateTimePickerDialog this$0;

    DateTimePickerDialog$4(Dialog dialog, DateTimePickerDialog pickerDialog) {
        val$dialog = dialog;
        this$0 = pickerDialog;
    }

    @Override
    public final void onClick(View view) {
        val$dialog.dismiss();
        if (this$0.listener != null) {
            Calendar calendar = Calendar.getInstance();
            // Calendar defers recomputation until getTimeInMillis, so setting the day before the
            // month does not matter here.
            calendar.set(Calendar.YEAR, this$0.datePicker.getYear());
            calendar.set(Calendar.DAY_OF_MONTH, this$0.datePicker.getDayOfMonth());
            calendar.set(Calendar.MONTH, this$0.datePicker.getMonth());
            calendar.set(Calendar.HOUR_OF_DAY, this$0.timePicker.getCurrentHour().intValue());
            calendar.set(Calendar.MINUTE, this$0.timePicker.getCurrentMinute().intValue());
            // Seconds and milliseconds are cleared.
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);
            // Example: picking 14:30 yields the local-time instant 14:30:00.000, so two
            // confirmations of the same minute give equal timestamps.
            long timeMillis = calendar.getTimeInMillis();
            this$0.listener.onDateSelected(timeMillis, this$0.dateTimeView.getText().toString());
        }
    }
}
