/*
 * Dialog click handler that removes the preview activity's video file, dismisses the dialog, and
 * finishes the activity with RESULT_OK and an Intent describing that video for
 * SelectVideoActivity.
 */
package app.screenrecord.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import app.util.FileUtils;

import com.syvitia.android.fenbevo.ui.screenrecord.RecordSelectVideoPreviewActivity;
import com.syvitia.android.fenbevo.ui.video.SelectVideoActivity;

/**
 * Deletes the current recorded video and returns it to the select-video page.
 */
public class DeleteVideoClickListener implements DialogInterface.OnClickListener {

    public final RecordSelectVideoPreviewActivity activity;

    public DeleteVideoClickListener(RecordSelectVideoPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        FileUtils.delete(RecordSelectVideoPreviewActivity.getVideoPath(activity));
        dialog.dismiss();
        Intent intent = new Intent(activity, SelectVideoActivity.class);
        intent.putExtra("extrs_source_record", "extrs_source_record");
        // The path, length and size are read from the activity again after the delete, so the
        // result describes the removed video, not a file that can still be opened.
        intent.putExtra("extrs_videopath", RecordSelectVideoPreviewActivity.getVideoPath(activity));
        intent.putExtra("extrs_videolength", RecordSelectVideoPreviewActivity.getVideoLength(activity));
        intent.putExtra("extrs_videosize", RecordSelectVideoPreviewActivity.getVideoSize(activity));
        // setResult has to come before finish so the result reaches the activity that started this
        // one.
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
