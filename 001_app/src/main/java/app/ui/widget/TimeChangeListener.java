/*
 * Keeps the dialog subtitle in step with the time picker. On each time change it combines the new
 * hour and minute with the date picker's year, month and day in a reused Calendar, then shows the
 * result formatted with its weekday.
 */
package app.ui.widget;

import android.content.Context;
import android.widget.TimePicker;

import java.util.Calendar;
import java.util.Date;

import album.media.TimeFormatUtil;

public final class TimeChangeListener implements TimePicker.OnTimeChangedListener {

    /**
     * Reused across callbacks, so values set earlier persist. Seconds and milliseconds stay as
     * they were at construction.
     */
    public Calendar calendar;
    public final Context context;
    public final TimePickerDialog owner;

    public TimeChangeListener(TimePickerDialog owner, Context context) {
        this.owner = owner;
        this.context = context;
        calendar = Calendar.getInstance();
    }

    @Override
    public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
        calendar.set(Calendar.YEAR, TimePickerDialog.getDatePicker(owner).getYear());
        calendar.set(Calendar.MONTH, TimePickerDialog.getDatePicker(owner).getMonth());
        calendar.set(Calendar.DAY_OF_MONTH, TimePickerDialog.getDatePicker(owner).getDayOfMonth());
        calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
        calendar.set(Calendar.MINUTE, minute);

        Date date = new Date(calendar.getTimeInMillis());
        TimePickerDialog.getSubTitle(owner).setText(TimeFormatUtil.formatDateWithWeekday(context, date));
    }

}
