/*
 * Keeps the dialog's date-and-time label in step with its date picker: each date change is merged
 * with the hour and minute now on the time picker, and the combined moment is formatted into the
 * label.
 */
package com.syvitia.android.fenbevo.ui.activities;

import android.content.Context;
import android.widget.DatePicker;

import com.syvitia.android.fenbevo.utils.DateTimeFormatUtil;

import java.util.Calendar;
import java.util.Date;

final class DateTimePickerDialog$1 implements DatePicker.OnDateChangedListener{
    /**
     * Reused across callbacks; seconds and milliseconds are never set, so they keep the values
     * from construction.
     */
    Calendar mDate;
    final DateTimePickerDialog this$0;
    final Context val$context;

    DateTimePickerDialog$1(DateTimePickerDialog pickerDialog, Context context) {
        this$0 = pickerDialog;
        val$context = context;
        mDate = Calendar.getInstance();
    }

    @Override
    public final void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        mDate.set(1, year);
        mDate.set(2, monthOfYear);
        mDate.set(5, dayOfMonth);
        mDate.set(11, ((Integer) this$0.timePicker.getCurrentHour()).intValue());
        mDate.set(12, ((Integer) this$0.timePicker.getCurrentMinute()).intValue());
        Date date = new Date(mDate.getTimeInMillis());
        this$0.dateTimeView.setText(DateTimeFormatUtil.formatWeekdayDateTime(val$context, date));
    }
}
