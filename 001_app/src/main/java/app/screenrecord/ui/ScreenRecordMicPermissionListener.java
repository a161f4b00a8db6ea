/*
 * Microphone permission callback for the settings screen. A grant switches the voice item on. A
 * RECORD_AUDIO denial shows a one-button message dialog whose MicDeniedDialogListener switches the
 * item off.
 */
package app.screenrecord.ui;

import android.Manifest;
import android.app.Dialog;

import app.permission.PermissionCallback;
import app.ui.dialog.DialogFactory;

import com.syvitia.android.fenbevo.ui.screenrecord.ScreenRecordSettingActivity;
import com.syvitia.android.pelvobex.R;

public class ScreenRecordMicPermissionListener extends PermissionCallback {

    public final ScreenRecordSettingActivity activity;

    public ScreenRecordMicPermissionListener(ScreenRecordSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAllGranted() {
        ScreenRecordSettingActivity.getVoiceItem(activity).setRightSwitch(true);
    }

    @Override
    public void onPermissionDenied(String deniedPermission) {
        if (Manifest.permission.RECORD_AUDIO.equals(deniedPermission)) {
            Dialog dialog = DialogFactory.createMessageResSingleButtonDialog(activity, R.string.chat_txt_accessright_mic, R.string.btn_ok, new MicDeniedDialogListener(this));
            // Touches outside the dialog cannot close it, so the switch is reset only through the
            // button.
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        }
    }
}
