/*
 * Handles the confirm button of the date/time picker dialog. It closes the dialog, then, if a
 * listener is registered, builds epoch milliseconds from both pickers and reports them together
 * with the text currently shown in dateText.
 */
package com.syvitia.android.fenbevo.ui.activities;

import android.app.Dialog;
import android.view.View;

import java.util.Calendar;

final class DateTimeConfirmListener implements View.OnClickListener {

    final Dialog dialog;
    final DateTimePickerHolder holder;

    DateTimeConfirmListener(Dialog dialog, DateTimePickerHolder holder) {
        super();
        this.dialog = dialog;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // The dialog is dismissed before the listener check, so it closes even when no listener is
        // set.
        dialog.dismiss();
        if (holder.listener != null) {
            // Starts from the current time and overwrites the picked fields. Seconds and
            // milliseconds are forced to 0, so picking 14:30 reports 14:30:00.000.
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.YEAR, holder.datePicker.getYear());
            calendar.set(Calendar.DAY_OF_MONTH, holder.datePicker.getDayOfMonth());
            calendar.set(Calendar.MONTH, holder.datePicker.getMonth());
            calendar.set(Calendar.HOUR_OF_DAY, holder.timePicker.getCurrentHour());
            calendar.set(Calendar.MINUTE, holder.timePicker.getCurrentMinute());
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);
            // The text passed along is dateText's current content, as last written by the change
            // listeners or by whoever set it. It is not formatted from this calendar.
            holder.listener.onDateTimeSet(calendar.getTimeInMillis(), holder.dateText.getText().toString());
        }
    }

}
