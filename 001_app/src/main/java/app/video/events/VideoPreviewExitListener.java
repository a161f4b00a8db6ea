/*
 * When the user confirms the exit dialog, this listener deletes the preview video file if it
 * exists and closes the dialog. It then finishes the activity with RESULT_OK and a type extra of
 * 5, or with RESULT_CANCELED, as the constructor flag chooses.
 */
package app.video.events;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import com.syvitia.android.fenbevo.ui.video.VideoPreviewActivity;

import java.io.File;

public class VideoPreviewExitListener implements DialogInterface.OnClickListener {

    private final VideoPreviewActivity activity;
    private final boolean resultOk;

    public VideoPreviewExitListener(VideoPreviewActivity activity, boolean resultOk) {
        this.activity = activity;
        this.resultOk = resultOk;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        File videoPathF = new File(VideoPreviewActivity.getVideoPath(activity));
        if (videoPathF.exists()) {
            videoPathF.delete();
        }
        // The result is set after the dialog closes and before finish(), so the caller receives
        // it.
        dialog.dismiss();
        if (resultOk) {
            Intent intent = new Intent();
            intent.putExtra(VideoPreviewActivity.TYPE_KEY, 5);
            activity.setResult(Activity.RESULT_OK, intent);
        } else {
            activity.setResult(Activity.RESULT_CANCELED);
        }
        activity.finish();
    }
}
