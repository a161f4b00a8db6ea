/*
 * Ok button handler for PickerDialog. It dismisses the dialog, and when a listener exists, it
 * builds the chosen moment from the date and time pickers. It then reports that moment together
 * with the subtitle's text.
 */
package app.activity.union.listener;

import android.app.Dialog;
import android.view.View;

import java.util.Calendar;

public final class PickerOkListener implements View.OnClickListener {
    public final Dialog dialog;
    public final PickerDialog pickerDialog;

    public PickerOkListener(Dialog dialog, PickerDialog pickerDialog) {
        this.dialog = dialog;
        this.pickerDialog = pickerDialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        if (PickerDialog.getListener(pickerDialog) != null) {
            // Starts from the current moment in the default time zone and overwrites the date and
            // time fields. Example: the pickers show January 6 at 10:30, giving that day at
            // 10:30:00.000 local time.
            Calendar cal = Calendar.getInstance();
            cal.set(Calendar.YEAR, PickerDialog.getDatePicker(pickerDialog).getYear());
            cal.set(Calendar.DATE, PickerDialog.getDatePicker(pickerDialog).getDayOfMonth());
            cal.set(Calendar.MONTH, PickerDialog.getDatePicker(pickerDialog).getMonth());
            cal.set(Calendar.HOUR_OF_DAY, PickerDialog.getTimePicker(pickerDialog).getCurrentHour());
            cal.set(Calendar.MINUTE, PickerDialog.getTimePicker(pickerDialog).getCurrentMinute());
            // Seconds and milliseconds are zeroed.
            cal.set(Calendar.SECOND, 0);
            cal.set(Calendar.MILLISECOND, 0);
            // The subtitle text passed along is whatever the change listeners last wrote, i.e. the
            // formatted date with weekday.
            PickerDialog.getListener(pickerDialog).onTimeSet(cal.getTimeInMillis(), PickerDialog.getSubTitle(pickerDialog).getText().toString());
        }
    }

}
