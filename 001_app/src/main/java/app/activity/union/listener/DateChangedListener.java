/*
 * Keeps the picker dialog's subtitle in step with the date picker. It merges the new year, month
 * and day with the hour and minute now on the dialog's time picker in its own Calendar. The result
 * is then shown formatted with its weekday.
 */
package app.activity.union.listener;

import android.content.Context;
import android.widget.DatePicker;

import java.util.Calendar;
import java.util.Date;

import album.media.TimeFormatUtil;

public final class DateChangedListener implements DatePicker.OnDateChangedListener {
    public final PickerDialog pickerDialog;
    public final Context context;
    /**
     * Reused across callbacks, so fields not set here, such as seconds, keep the values from when
     * the listener was created.
     */
    public Calendar calendar;
    public DateChangedListener(PickerDialog pickerDialog, Context context) {
        this.pickerDialog = pickerDialog;
        this.context = context;
        calendar = Calendar.getInstance();
    }

    @Override
    public void onDateChanged(DatePicker view, int year, int monthOfYear,
            int dayOfMonth) {
        calendar.set(Calendar.YEAR, year);
        // monthOfYear is zero-based as DatePicker reports it, which matches Calendar.MONTH
        // directly.
        calendar.set(Calendar.MONTH, monthOfYear);
        calendar.set(Calendar.DATE, dayOfMonth);
        calendar.set(Calendar.HOUR_OF_DAY, PickerDialog.getTimePicker(pickerDialog).getCurrentHour());
        calendar.set(Calendar.MINUTE, PickerDialog.getTimePicker(pickerDialog).getCurrentMinute());

        Date date = new Date(calendar.getTimeInMillis());
        PickerDialog.getSubTitle(pickerDialog).setText(TimeFormatUtil.formatDateWithWeekday(context, date));
    }

}
