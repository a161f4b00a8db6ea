/*
 * Reverts the do-not-disturb switch when the dialog is dismissed, using the checked state captured
 * when the dialog was built.
 */
package app.setting.listener;

import android.content.DialogInterface;

import com.syvitia.android.fenbevo.ui.setting.SleepModeActivity;

public class SleepModeToggleListener implements DialogInterface.OnClickListener {
    public final SleepModeActivity activity;
    public final boolean checked;

    public SleepModeToggleListener(SleepModeActivity activity, boolean checked) {
        this.activity = activity;
        this.checked = checked;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // A switch toggled to true is set back to false, and false is set back to true.
        SleepModeActivity.getNotDisturbItem(activity).setChecked(!checked);
    }
}
