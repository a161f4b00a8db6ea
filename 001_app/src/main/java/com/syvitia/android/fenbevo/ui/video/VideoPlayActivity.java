/*
 * Plays a local video file full screen through a VideoPlayHelper bound to an ExoPlayer view. The
 * path comes from the Intent or, after recreation, from the saved state, and becomes a file Uri on
 * the helper, which onCreate starts. Lifecycle calls are forwarded: onStart and onResume only when
 * both the view and the helper exist, onPause and onStop whenever the helper exists. onFinish
 * stops the helper again and destroys the view's drawing cache.
 */
package com.syvitia.android.fenbevo.ui.video;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.ui.SimpleExoPlayerView;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.ui.BaseActivity;
import com.syvitia.app.live.broadcast.VideoPlayHelper;

import java.io.File;

/**
 * 播放视频
 */
public class VideoPlayActivity extends BaseActivity {
    /**
     * Used both as the launch extra key and as the saved-state key.
     */
    public static final String EXTRS_VIDEOPATH = "video_path";

    private String videoPath;
    private VideoPlayHelper playerHelper;
    private SimpleExoPlayerView exoPlayerView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android requires requestWindowFeature before setContentView; called later it throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_video_play);
        if (savedInstanceState != null) {
            videoPath = savedInstanceState.getString(EXTRS_VIDEOPATH);
        } else {
            Intent intent = getIntent();
            videoPath = intent.getStringExtra(EXTRS_VIDEOPATH);
        }
        exoPlayerView = (SimpleExoPlayerView) findViewById(R.id.view_exoplayer);
        // The helper is null on each new activity instance, so it is created once per instance.
        if (playerHelper == null) {
            playerHelper = new VideoPlayHelper();
            playerHelper.initialize(this, exoPlayerView);
            // Every callback below is empty, so player events, errors included, are received and
            // ignored.
            playerHelper.forwardingListener = new ExoPlayer.EventListener() {

                @Override
                public final void onTimelineChanged(Timeline timeline, Object manifest) {
                }

                @Override
                public final void onPlayerError(ExoPlaybackException error) {
                }

                @Override
                public final void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
                }

                @Override
                public final void onLoadingChanged(boolean isLoading) {
                }

                @Override
                public final void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                }

                @Override
                public final void onPositionDiscontinuity() {
                }
            };
        }
        // videoPath must not be null, because new File(null) throws NullPointerException; a launch
        // without the extra and without saved state fails here.
        playerHelper.uri = Uri.fromFile(new File(videoPath));
        // On first creation the helper's onStart runs twice: here, and again from onStart below,
        // which Android calls after onCreate.
        playerHelper.onStart();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(EXTRS_VIDEOPATH, videoPath);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Both must exist before the helper is started or resumed.
        if (exoPlayerView != null && playerHelper != null) {
            playerHelper.onStart();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (exoPlayerView != null && playerHelper != null) {
            playerHelper.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (playerHelper != null) {
            playerHelper.onPause();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (playerHelper != null) {
            playerHelper.onStop();
        }
    }

    @Override
    protected final void onFinish() {
        // onFinish stops the helper even when onStop will stop it again later.
        super.onFinish();
        if (playerHelper != null) {
            playerHelper.onStop();
        }
        exoPlayerView.destroyDrawingCache();
    }

}
