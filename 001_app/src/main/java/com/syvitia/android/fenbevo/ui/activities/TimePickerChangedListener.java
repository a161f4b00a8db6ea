/*
 * Does for the time picker what the date-change listener does for the date picker. Each hour or
 * minute change combines the new time with the date picker's current year, month and day, then
 * writes the weekday-formatted result into dateText.
 */
package com.syvitia.android.fenbevo.ui.activities;

import android.content.Context;
import android.widget.TimePicker;

import com.syvitia.android.fenbevo.utils.TimeUtils;

import java.util.Calendar;
import java.util.Date;

final class TimePickerChangedListener implements TimePicker.OnTimeChangedListener {

    final DateTimePickerHolder holder;
    final Context context;

    /**
     * Created once and reused for every change. Only five fields are set below, so seconds and
     * milliseconds keep their values from construction.
     */
    Calendar calendar;

    TimePickerChangedListener(DateTimePickerHolder holder, Context context) {
        super();
        this.holder = holder;
        this.context = context;
        calendar = Calendar.getInstance();
    }

    @Override
    public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
        calendar.set(Calendar.YEAR, holder.datePicker.getYear());
        calendar.set(Calendar.MONTH, holder.datePicker.getMonth());
        calendar.set(Calendar.DAY_OF_MONTH, holder.datePicker.getDayOfMonth());
        calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
        calendar.set(Calendar.MINUTE, minute);
        Date date = new Date(calendar.getTimeInMillis());
        holder.dateText.setText(TimeUtils.formatWeekdayDate(context, date));
    }

}
