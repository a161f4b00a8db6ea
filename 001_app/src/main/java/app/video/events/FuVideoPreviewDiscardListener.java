/*
 * When the user confirms the discard dialog, this listener deletes the recorded video file and its
 * cover image, then closes the dialog and the activity. It reads both paths from the activity at
 * click time. The cover path comes from VideoUtils.getThumbPath applied to the source path, not to
 * the video path. The constructor flag picks the result the activity returns to its caller.
 */
package app.video.events;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import com.syvitia.android.fenbevo.ui.video.FuVideoPreviewActivity;

import app.chat.msgxml.VideoUtils;

import java.io.File;

public class FuVideoPreviewDiscardListener implements DialogInterface.OnClickListener {

    private final FuVideoPreviewActivity activity;
    /**
     * When true, the activity finishes with RESULT_OK and a type extra of 5; when false, it
     * finishes with RESULT_CANCELED and no data.
     */
    private final boolean resultOk;

    public FuVideoPreviewDiscardListener(FuVideoPreviewActivity activity, boolean resultOk) {
        this.activity = activity;
        this.resultOk = resultOk;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Delete the video
        File oldVideo = new File(FuVideoPreviewActivity.getVideoPath(activity));
        // Each file is deleted only if it exists, so a missing video or cover is skipped without
        // error.
        if (oldVideo.exists()) {
            oldVideo.delete();
        }
        // Delete the cover of the video
        String cover = VideoUtils.getThumbPath(FuVideoPreviewActivity.getSourcePath(activity));
        File oldCover = new File(cover);
        if (oldCover.exists()) {
            oldCover.delete();
        }
        // The result must be set before finish() so that the caller receives it.
        dialog.dismiss();
        if (resultOk) {
            Intent data = new Intent();
            data.putExtra(FuVideoPreviewActivity.extraType, 5);
            activity.setResult(Activity.RESULT_OK, data);
        } else {
            activity.setResult(Activity.RESULT_CANCELED);
        }
        activity.finish();
    }
}
