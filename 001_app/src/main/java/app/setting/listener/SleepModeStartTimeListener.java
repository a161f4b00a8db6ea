/*
 * Time-picker change listener for the sleep-mode start time, bound to SleepModeActivity; it keeps
 * the activity reference it is built with.
 */
package app.setting.listener;

import android.widget.TimePicker;

import com.syvitia.android.fenbevo.ui.setting.SleepModeActivity;

public class SleepModeStartTimeListener implements TimePicker.OnTimeChangedListener {

    private final SleepModeActivity activity;

    public SleepModeStartTimeListener(SleepModeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
    }
}
