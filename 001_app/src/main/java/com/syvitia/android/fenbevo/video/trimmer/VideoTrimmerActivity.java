/*
 * Hosts a video trimming screen: a caller launches it for a result with a file path, and onCreate
 * hands that path and output settings to the layout's trimming view. The view then calls back here
 * through both listener interfaces. Start and finish of a trim toggle a waiting indicator, and the
 * result or error is handed to a runnable on the UI thread. Cancelling tears the view down and
 * closes the activity.
 */
package com.syvitia.android.fenbevo.video.trimmer;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.syvitia.android.pelvobex.R;
import com.pelvobex.appres.base.BaseActivity;

import core.lib.app.module.video.trimmer.ShowErrorRunnable;
import core.lib.app.module.video.trimmer.TrimResultRunnable;
import core.lib.app.module.video.trimmer.VideoClickListener;
import core.lib.base.ui.view.statusbar.SnsNavigator;
import core.lib.base.util.file.FilePathUtils;
import core.lib.video.trimmer.listener.OnK4LVideoListener;
import core.lib.video.trimmer.listener.OnTrimVideoListener;

import java.io.File;

/**
 * Registered as both the trim listener and the K4L listener on the view in onCreate, so the
 * callbacks below come from that view.
 */
public class VideoTrimmerActivity extends BaseActivity implements OnTrimVideoListener, OnK4LVideoListener {
    public VideoTrimmerView  trimmerView;

    public static VideoTrimmerView getTrimmerView(VideoTrimmerActivity activity) {
        return activity.trimmerView;
    }

    public static void start(BaseActivity context, String filepath, int requestCode) {
        Intent intent = new Intent(context, VideoTrimmerActivity.class);
        // The extra key must match the one read in onCreate, or the view gets no path.
        intent.putExtra("EXTRA_VIDEO_PATH", filepath);
        context.startActivityForResult(intent, requestCode);
    }

    /**
     * Same as the activity overload, but the result is delivered to the fragment.
     */
    public static void start(Fragment context, String filepath, int requestCode) {
        Intent intent = new Intent(context.getContext(), VideoTrimmerActivity.class);
        intent.putExtra("EXTRA_VIDEO_PATH", filepath);
        context.startActivityForResult(intent, requestCode);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_trimmer);

        Intent extraIntent = getIntent();
        String path = "";

        if (extraIntent != null) {
            path = extraIntent.getStringExtra("EXTRA_VIDEO_PATH");
        }

        // Setup is skipped entirely if the layout has no view with this id.
        trimmerView = (VideoTrimmerView) findViewById(R.id.timeLine);
        if (trimmerView != null) {
            trimmerView.setOnClickListener(new VideoClickListener(this));
            trimmerView.setMaxDuration(300);
            trimmerView.setOnTrimVideoListener(this);
            trimmerView.setOnK4LVideoListener(this);
            // The output directory is given with a trailing separator.
            trimmerView.setDestinationPath(FilePathUtils.getVideoOutputDir() + File.separator);
            trimmerView.setVideoURI(Uri.parse(path));
            trimmerView.setVideoInformationVisibility(true);
        }
    }

    @Override
    public void onTrimStarted() {
        showWaiting(true);
    }

    @Override
    public void onTrimFinished(Uri destinationUri, long duration, long originalDuration) {
        showWaiting(false);
        // runOnUiThread posts the runnable when called off the main thread and runs it at once
        // when already on it.
        runOnUiThread(new TrimResultRunnable(this, destinationUri, originalDuration, duration));
    }

    @Override
    public void onError(final String message) {
        showWaiting(false);
        runOnUiThread(new ShowErrorRunnable(this, message));
    }

    /**
     * A reset from the view needs no handling here.
     */
    @Override
    public void onReset() {
    }

    //style the status bar whenever the activity is resumed
    @Override
    public void onResume() {
        super.onResume();

        setStatusBarColor(R.color.video_trimmer_bg);
        SnsNavigator.setTransparentStatusBar(getWindow(),false);
    }

    @Override
    public void onCancel() {
        showWaiting(false);
        // The view is destroyed before finish() closes the screen.
        trimmerView.destroy();
        finish();
    }
}
