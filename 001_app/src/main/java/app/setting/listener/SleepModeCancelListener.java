/*
 * Handles the cancel button of the sleep mode dialog: the dialog is dismissed and the screen is
 * left without saving anything.
 */
package app.setting.listener;

import android.content.DialogInterface;

import com.syvitia.android.fenbevo.ui.setting.SleepModeActivity;

public class SleepModeCancelListener implements DialogInterface.OnClickListener {
    public final SleepModeActivity activity;

    public SleepModeCancelListener(SleepModeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.finish();
    }
}
