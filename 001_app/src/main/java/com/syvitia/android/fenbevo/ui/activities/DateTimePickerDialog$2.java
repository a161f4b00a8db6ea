/*
 * Does the same job for the time picker: each time change is combined with the year, month and day
 * currently on the date picker, and the result rewrites the same shared label.
 */
package com.syvitia.android.fenbevo.ui.activities;

import android.content.Context;
import android.widget.TimePicker;

import com.syvitia.android.fenbevo.utils.DateTimeFormatUtil;

import java.util.Calendar;
import java.util.Date;

final class DateTimePickerDialog$2 implements TimePicker.OnTimeChangedListener{

    /**
     * Reused across callbacks; only the date, hour and minute are set, so seconds keep their value
     * from construction.
     */
    Calendar mDate;
    final DateTimePickerDialog this$0;
    final Context val$context;

    DateTimePickerDialog$2(DateTimePickerDialog pickerDialog, Context context) {
        this$0 = pickerDialog;
        val$context = context;
        mDate = Calendar.getInstance();
    }

    @Override
    public final void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
        mDate.set(1, this$0.datePicker.getYear());
        mDate.set(2, this$0.datePicker.getMonth());
        mDate.set(5, this$0.datePicker.getDayOfMonth());
        // hourOfDay is 0 to 23 and maps to HOUR_OF_DAY, whatever the clock display mode.
        mDate.set(11, hourOfDay);
        mDate.set(12, minute);
        Date date = new Date(mDate.getTimeInMillis());
        this$0.dateTimeView.setText(DateTimeFormatUtil.formatWeekdayDateTime(val$context, date));
    }

}
