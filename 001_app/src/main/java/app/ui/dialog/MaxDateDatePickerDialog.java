/*
 * Date picker dialog that keeps the picked date at or before the moment it was created. Each date
 * change is rebuilt into a calendar and compared with maxDate, and a later date is pushed back
 * onto the picker instead of being passed on.
 */
package app.ui.dialog;

import android.app.DatePickerDialog;
import android.content.Context;
import android.widget.DatePicker;

import java.util.Calendar;

/**
 * Date picker dialog that resets any date after the creation date back to that date.
 */
public final class MaxDateDatePickerDialog extends DatePickerDialog {

    /**
     * Captured when the dialog is constructed.
     */
    public Calendar maxDate = Calendar.getInstance();
    public Calendar selectedDate = Calendar.getInstance();

    public MaxDateDatePickerDialog(Context context, int theme,
                                   OnDateSetListener callBack,
                                   int year, int monthOfYear, int dayOfMonth) {
        super(context, theme, callBack, year, monthOfYear, dayOfMonth);
    }

    @Override
    public void onDateChanged(DatePicker view, int year, int month, int day) {
        // Starting from maxDate's time of day makes the comparison depend only on year, month and
        // day; picking the day after maxDate's day compares greater and the picker is set back to
        // maxDate.
        selectedDate.setTimeInMillis(maxDate.getTimeInMillis());
        selectedDate.set(year, month, day);
        if (selectedDate.compareTo(maxDate) <= 0) {
            super.onDateChanged(view, year, month, day);
        } else {
            view.updateDate(maxDate.get(Calendar.YEAR), maxDate.get(Calendar.MONTH), maxDate.get(Calendar.DAY_OF_MONTH));
        }
    }
}
