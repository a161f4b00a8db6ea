/*
 * Dialog handler that deletes the previewed screenshot file, finishes ScreenShotPreviewActivity,
 * and then dismisses the dialog.
 */
package app.screenrecord.ui;

import android.content.DialogInterface;

import app.util.FileUtils;

import com.syvitia.android.fenbevo.ui.screenrecord.ScreenShotPreviewActivity;

public class ScreenShotDeleteListener implements DialogInterface.OnClickListener {

    public final ScreenShotPreviewActivity activity;

    public ScreenShotDeleteListener(ScreenShotPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The activity's photo URL is passed to FileUtils.delete as the path to remove.
        FileUtils.delete(ScreenShotPreviewActivity.getPhotoUrl(activity));
        activity.finish();
        dialog.dismiss();
    }
}
