/*
 * A plain holder for the views of a date/time picker dialog and the callback it reports to. The
 * picker and confirm listeners in this package read its fields directly.
 */
package com.syvitia.android.fenbevo.ui.activities;

import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.TimePicker;

final public class DateTimePickerHolder {

    public interface DateTimeListener {
        /**
         * dateTime is epoch milliseconds with seconds and milliseconds cleared. text is the label
         * as shown.
         */
        void onDateTimeSet(long dateTime, String text);
    }

    TextView titleView;
    TextView labelText;
    DatePicker datePicker;
    TimePicker timePicker;
    TextView summaryText;
    TextView dateText;

    DateTimeListener listener;
}
