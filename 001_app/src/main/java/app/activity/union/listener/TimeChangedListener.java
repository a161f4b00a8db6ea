/*
 * Mirrors DateChangedListener for the time picker. It combines the new hour and minute with the
 * date picker's current year, month and day in its own Calendar. The formatted date with weekday
 * is then written into the dialog's subtitle.
 */
package app.activity.union.listener;

import android.content.Context;
import android.widget.TimePicker;

import java.util.Calendar;
import java.util.Date;

import album.media.TimeFormatUtil;

public final class TimeChangedListener implements TimePicker.OnTimeChangedListener {
    public final PickerDialog pickerDialog;
    public final Context context;
    /**
     * Reused across callbacks, so seconds and milliseconds keep the values from when the listener
     * was created.
     */
    public Calendar calendar;

    public TimeChangedListener(PickerDialog pickerDialog, Context context) {
        this.pickerDialog = pickerDialog;
        this.context = context;
        calendar = Calendar.getInstance();
    }

    @Override
    public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
        calendar.set(Calendar.YEAR, PickerDialog.getDatePicker(pickerDialog).getYear());
        calendar.set(Calendar.MONTH, PickerDialog.getDatePicker(pickerDialog).getMonth());
        calendar.set(Calendar.DATE, PickerDialog.getDatePicker(pickerDialog).getDayOfMonth());
        calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
        calendar.set(Calendar.MINUTE, minute);

        Date date = new Date(calendar.getTimeInMillis());
        PickerDialog.getSubTitle(pickerDialog).setText(TimeFormatUtil.formatDateWithWeekday(context, date));
    }

}
