/*
 * Confirms turning on do-not-disturb. It marks the change as pending on the activity and then
 * starts saving the time range.
 */
package app.setting.listener;

import android.content.DialogInterface;

import com.syvitia.android.fenbevo.ui.setting.SleepModeActivity;

public class SleepModeConfirmListener implements DialogInterface.OnClickListener {
    public final SleepModeActivity activity;

    public SleepModeConfirmListener(SleepModeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // The pending flag is set before the save is triggered, so the save step can read it.
        SleepModeActivity.setPendingNotDisturb(activity, true);
        SleepModeActivity.triggerSaveNoDisturbTime(activity);
    }
}
