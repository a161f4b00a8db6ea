/*
 * Button handler for the microphone-denied dialog: it switches the voice item off in the settings
 * activity, reached through the owning permission listener, and then dismisses the dialog.
 */
package app.screenrecord.ui;

import android.content.DialogInterface;

import com.syvitia.android.fenbevo.ui.screenrecord.ScreenRecordSettingActivity;

public class MicDeniedDialogListener implements DialogInterface.OnClickListener {

    public final ScreenRecordMicPermissionListener permissionListener;

    public MicDeniedDialogListener(ScreenRecordMicPermissionListener permissionListener) {
        this.permissionListener = permissionListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ScreenRecordSettingActivity.getVoiceItem(permissionListener.activity).setRightSwitch(false);
        dialog.dismiss();
    }
}
