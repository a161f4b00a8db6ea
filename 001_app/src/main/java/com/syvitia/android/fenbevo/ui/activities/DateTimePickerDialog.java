/*
 * Holds the views and callback that the dialog's picker and button listeners read and update.
 */
package com.syvitia.android.fenbevo.ui.activities;

import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.TimePicker;

public final class DateTimePickerDialog{
    TextView titleView;
    TextView dateTimeView;
    TextView dateView;
    TextView timeView;
    DatePicker datePicker;
    TimePicker timePicker;
    DateSelectListener listener;

    /**
     * Receives the picked instant in milliseconds and the label text.
     */
    public interface DateSelectListener {
        void onDateSelected(long timestamp, String time);
    }
}
