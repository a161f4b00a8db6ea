/*
 * Button handler that closes the date picker dialog and hands the picker's current year, month and
 * day to the wrapped OnDateSetListener, if one was given.
 */
package app.ui.dialog;

import android.annotation.TargetApi;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Build;
import android.widget.DatePicker;

/**
 * OK button listener for date picker dialogs on APIs below 21
 */
public final class DatePickerOkListener implements DialogInterface.OnClickListener {
    public final DatePickerDialog.OnDateSetListener listener;

    public DatePickerOkListener(DatePickerDialog.OnDateSetListener listener) {
        this.listener = listener;
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        DatePicker datePicker = ((DatePickerDialog) dialog).getDatePicker();
        // Clearing focus first lets a value still being edited in the picker be committed before
        // it is read.
        datePicker.clearFocus();
        if (listener != null) {
            // The month is passed as DatePicker reports it, counting from 0.
            listener
                .onDateSet(datePicker, datePicker.getYear(), datePicker.getMonth(),
                    datePicker.getDayOfMonth());
        }
    }
}
