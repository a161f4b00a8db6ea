/*
 * Keeps the dialog subtitle in step with the date picker. On each date change it merges the new
 * year, month and day with the time picker's hour and minute in a reused Calendar, then formats
 * the result as a date with weekday.
 */
package app.ui.widget;

import android.content.Context;
import android.widget.DatePicker;

import java.util.Calendar;
import java.util.Date;

import album.media.TimeFormatUtil;

public final class DateChangeListener implements DatePicker.OnDateChangedListener {

    /**
     * Created once and overwritten field by field on each change. Seconds and milliseconds keep
     * their values from construction.
     */
    public Calendar calendar;
    public final Context context;
    public final TimePickerDialog owner;

    public DateChangeListener(TimePickerDialog owner, Context context) {
        this.owner = owner;
        this.context = context;
        calendar = Calendar.getInstance();
    }

    @Override
    public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, monthOfYear);
        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        calendar.set(Calendar.HOUR_OF_DAY, TimePickerDialog.getTimePicker(owner).getCurrentHour());
        calendar.set(Calendar.MINUTE, TimePickerDialog.getTimePicker(owner).getCurrentMinute());

        Date date = new Date(calendar.getTimeInMillis());
        TimePickerDialog.getSubTitle(owner).setText(TimeFormatUtil.formatDateWithWeekday(context, date));
    }
}
