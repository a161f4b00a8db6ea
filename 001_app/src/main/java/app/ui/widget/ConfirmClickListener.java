/*
 * Handles the confirm button of the time picker dialog. It closes the dialog, reads both pickers
 * into one epoch-millisecond value and passes that value, with the subtitle text, to the owner's
 * listener if one is set.
 */
package app.ui.widget;

import android.app.Dialog;
import android.view.View;

import java.util.Calendar;

public final class ConfirmClickListener implements View.OnClickListener {
    public final Dialog dialog;
    public final TimePickerDialog owner;

    public ConfirmClickListener(Dialog dialog, TimePickerDialog owner) {
        this.dialog = dialog;
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        if (TimePickerDialog.getListener(owner) != null) {
            // Built from the current time: seconds and milliseconds are zeroed.
            Calendar calendar = Calendar.getInstance();
            // Time zone and other fields not set here come from Calendar.getInstance(), so the
            // result is in the device's default zone.
            calendar.set(Calendar.YEAR, TimePickerDialog.getDatePicker(owner).getYear());
            calendar.set(Calendar.DAY_OF_MONTH, TimePickerDialog.getDatePicker(owner).getDayOfMonth());
            // DatePicker.getMonth is zero-based like Calendar.MONTH, so no offset is needed.
            calendar.set(Calendar.MONTH, TimePickerDialog.getDatePicker(owner).getMonth());
            calendar.set(Calendar.HOUR_OF_DAY, TimePickerDialog.getTimePicker(owner).getCurrentHour());
            calendar.set(Calendar.MINUTE, TimePickerDialog.getTimePicker(owner).getCurrentMinute());
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);

            // The display text is whatever the subtitle shows now, which the date and time change
            // listeners keep in step with the pickers.
            TimePickerDialog.getListener(owner).onDateTimeSet(calendar.getTimeInMillis(), TimePickerDialog.getSubTitle(owner).getText().toString());
        }
    }
}
