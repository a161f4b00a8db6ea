/*
 * Permission callback for the help screen. When all permissions are granted, it asks the activity
 * to request screen recording. When the microphone is refused, it first turns the voice preference
 * off and then makes the same request.
 */
package app.screenrecord.ui;

import android.Manifest;

import app.game.storage.MingleConfig;
import app.game.storage.PrefsConfig;
import app.permission.PermissionCallback;

import com.syvitia.android.fenbevo.ui.screenrecord.ScreenRecordHelpActivity;

public class ScreenRecordHelpPermissionListener extends PermissionCallback {

    public final ScreenRecordHelpActivity activity;

    public ScreenRecordHelpPermissionListener(ScreenRecordHelpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAllGranted() {
        activity.requestScreenRecord(activity);
    }

    @Override
    public void onPermissionDenied(String deniedPermission) {
        // Any other denied permission stops the flow here, because no screen-record request is
        // made.
        if (Manifest.permission.RECORD_AUDIO.equals(deniedPermission)) {
            PrefsConfig config = MingleConfig.getInstance();
            config.putBoolean2("screen_record_voice", false);
            config.applyChanges();
            activity.requestScreenRecord(activity);
        }
    }
}
