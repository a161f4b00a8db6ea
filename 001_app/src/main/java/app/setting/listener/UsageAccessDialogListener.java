/*
 * Dialog button handler on the sleep mode screen that closes the dialog and opens the system
 * usage-access settings page.
 */
package app.setting.listener;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

import com.syvitia.android.fenbevo.ui.setting.SleepModeActivity;

public class UsageAccessDialogListener implements DialogInterface.OnClickListener {
    private final SleepModeActivity activity;

    public UsageAccessDialogListener(SleepModeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // Started for a result with request code 1101, which comes back to the activity's result
        // handler when the settings page closes.
        activity.startActivityForResult(new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS), 1101);
    }
}
