/*
 * Listens to the date-time picker on the bug feedback screen. A chosen time is stored on the
 * activity in milliseconds, and its formatted string is shown in the time text. Cancel changes
 * neither.
 */
package app.setting.listener;

import com.syvitia.android.fenbevo.ui.setting.FeedbackBugActivity;

import app.ui.widget.TimePickerDialog;

public class FeedbackBugCallback implements TimePickerDialog.DateTimeListener {
    public final FeedbackBugActivity activity;

    public FeedbackBugCallback(FeedbackBugActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onDateTimeSet(long millis, String timeStr) {
        // The stored millis and the shown text come from the same pick, so they stay in step.
        FeedbackBugActivity.setPickedTime(activity, millis);
        FeedbackBugActivity.getTimeText(activity).setText(timeStr);
    }
}
