package com.syvitia.android.fenbevo.ui.activities;

import android.app.Dialog;
import android.view.View;

import java.util.Calendar;

final class DateTimePickerDialog$4 implements View.OnClickListener {
    final Dialog val$dialog;
    final DateTimePickerDialog this$0;

    DateTimePickerDialog$4(Dialog dialog, DateTimePickerDialog datetimepickerdialog) {
        val$dialog = dialog;
        this$0 = datetimepickerdialog;
    }

    @Override
    public final void onClick(View view) {
        // Dismisses before reporting. Without a listener nothing is computed.
        val$dialog.dismiss();
        if (this$0.listener != null) {
            // Uses a fresh Calendar from the current moment, not the preview's.
            Calendar calendar = Calendar.getInstance();
            calendar.set(1, this$0.datePicker.getYear());
            // Calendar.set only stores fields and resolves them in getTimeInMillis, so setting the
            // day before the month gives the same result.
            calendar.set(5, this$0.datePicker.getDayOfMonth());
            calendar.set(2, this$0.datePicker.getMonth());
            calendar.set(11, this$0.timePicker.getCurrentHour().intValue());
            calendar.set(12, this$0.timePicker.getCurrentMinute().intValue());
            // Seconds and milliseconds are cleared.
            calendar.set(13, 0);
            calendar.set(14, 0);
            long l = calendar.getTimeInMillis();
            this$0.listener.onDateSelected(l, this$0.dateTimeView.getText().toString());
        }
    }
}
