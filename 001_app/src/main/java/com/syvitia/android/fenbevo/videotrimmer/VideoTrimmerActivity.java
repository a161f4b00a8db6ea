/*
 * Trims a video whose path arrives in an intent extra, using VideoTrimmerView. The title bar's
 * back action cancels the trim and its right button saves it. The view reports back through the
 * TrimListener and VideoListener callbacks. Success and error hide the loading indicator and post
 * a task to the UI thread. Cancel destroys the view and closes the activity.
 */
package com.syvitia.android.fenbevo.videotrimmer;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.ui.BaseActivity;

import common.core.client.ui.video.TrimCompleteTask;
import common.core.client.ui.video.TrimErrorTask;
import common.core.data.base.utils.VideoStorage;
import common.core.trimmer.base.listener.TrimListener;
import common.core.trimmer.base.listener.VideoListener;

import java.io.File;

public class VideoTrimmerActivity extends BaseActivity implements TrimListener, VideoListener {

    public VideoTrimmerView trimmerView;

    /**
     * Puts the path under the same extra key that onCreate reads. resCode comes back as the
     * caller's requestCode.
     */
    public static void start(final BaseActivity activity, String videoPath, int resCode) {
        final Intent intent = new Intent(activity, VideoTrimmerActivity.class);
        intent.putExtra("EXTRA_VIDEO_PATH", videoPath);
        activity.startActivityForResult(intent , resCode);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_trimmer);

        Intent extraIntent = getIntent();
        // Stays empty when the activity was started without an intent.
        String videoPath = "";
        if (extraIntent != null) {
            videoPath = extraIntent.getStringExtra("EXTRA_VIDEO_PATH");
        }
        setTitle(com.syvitia.livecore.R.string.chat_button_videos);
        // The lambdas read trimmerView only when a click happens, which is after the lookup below
        // has assigned it.
        setBackClickListener((View v) -> trimmerView.onCancelClicked());
        setTitleRightText(com.syvitia.livecore.R.string.common_btn_ok);
        setTitleRightImageBtnClickListener((v) -> trimmerView.onSaveClicked());
        trimmerView = (VideoTrimmerView) findViewById(R.id.timeLine);
        if (trimmerView != null) {
            // Caps the trim length at 300.
            trimmerView.setMaxDuration(300);
            trimmerView.setOnTrimVideoListener(this);
            trimmerView.setOnK4LVideoListener(this);
            // Appending the separator gives the view a directory path ending in a separator, so it
            // can append a file name.
            trimmerView.setDestinationPath(VideoStorage.getVideoDir() + File.separator);
            trimmerView.setVideoURI(Uri.parse(videoPath));
            trimmerView.setVideoInformationVisibility(true);
        }
    }

    @Override
    public void onTrimSuccess(Uri output, long startTime, long endTime) {
        setLoadingVisible(false);
        runOnUiThread(new TrimCompleteTask(this, output, endTime, startTime));
    }

    @Override
    public void onError(String message) {
        setLoadingVisible(false);
        runOnUiThread(new TrimErrorTask(this, message));
    }

    @Override
    public void onCancelTrim() {
        setLoadingVisible(false);
        // The view is destroyed before finish so it releases its resources while the activity is
        // still alive.
        trimmerView.destroy();
        finish();
    }

    @Override
    public void onVideoInfoReady() {

    }

    @Override
    public void showLoading() {
        setLoadingVisible(true);
    }
}
