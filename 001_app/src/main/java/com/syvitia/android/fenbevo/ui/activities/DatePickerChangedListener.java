/*
 * Keeps the date label of a date/time picker dialog in step with its date picker. Each date change
 * combines the new day with the time picker's current hour and minute, then writes the
 * weekday-formatted result into the holder's dateText.
 */
package com.syvitia.android.fenbevo.ui.activities;

import android.content.Context;
import android.widget.DatePicker;

import com.syvitia.android.fenbevo.utils.TimeUtils;

import java.util.Calendar;
import java.util.Date;

final class DatePickerChangedListener implements DatePicker.OnDateChangedListener {

    final DateTimePickerHolder holder;
    final Context context;

    /**
     * Created once and reused for every change, so the fields not set below keep the values from
     * when the listener was built.
     */
    Calendar calendar;

    DatePickerChangedListener(DateTimePickerHolder holder, Context context) {
        super();
        this.holder = holder;
        this.context = context;
        calendar = Calendar.getInstance();
    }

    @Override
    public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, monthOfYear);
        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        // The hour and minute come from the time picker, so the holder's timePicker must be set
        // before the first date change fires.
        calendar.set(Calendar.HOUR_OF_DAY, holder.timePicker.getCurrentHour());
        calendar.set(Calendar.MINUTE, holder.timePicker.getCurrentMinute());
        Date date = new Date(calendar.getTimeInMillis());
        holder.dateText.setText(TimeUtils.formatWeekdayDate(context, date));
    }

}
