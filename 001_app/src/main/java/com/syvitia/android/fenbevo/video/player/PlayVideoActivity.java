/*
 * Full-screen screen that plays one video whose URL arrives as an intent extra, hosting the player
 * fragment declared in its layout. The start helpers all store the URL under the same extra key
 * that onCreate reads back, and two of them check it with RegexUtils first. A listener set on the
 * fragment turns taps on the video into a toggle: playing means pause and show the title bar and
 * controls, otherwise play and hide them. The fragment's release callback closes the screen, and
 * pausedWhilePlaying carries state from onPause to onResume.
 */
package com.syvitia.android.fenbevo.video.player;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import com.syvitia.android.pelvobex.R;
import com.pelvobex.appres.base.BaseActivity;

import app.util.RegexUtils;

/**
 * 视频播放界面
 */

public class PlayVideoActivity extends BaseActivity{

    /**
     * Found in onCreate from the layout; every toggle and lifecycle method below goes through it.
     */
    public PlayVideoFragment playVideoFragment;

    /**
     * Both 500 ms alpha fades are created once and reused on the title bar for every toggle.
     */
    public Animation fadeOutAnimation;
    public Animation fadeInAnimation;

    /**
     * Set only when onPause interrupts active playback and cleared once onResume restarts it, so a
     * video the user paused stays paused on return.
     */
    public boolean pausedWhilePlaying = false;

    /**
     * Does no URL check; onCreate still finishes at once if the extra is null or empty.
     */
    public static void start(Activity activity, String videoUrl) {
        Intent intent = new Intent(activity, PlayVideoActivity.class);
        intent.putExtra("extrs_video_url", videoUrl);
        activity.startActivity(intent);
    }

    public static void startIfValid(Activity activity, String videoUrl) {
        if (RegexUtils.isValidUrl(videoUrl)) {
            Intent intent = new Intent(activity, PlayVideoActivity.class);
            intent.putExtra("extrs_video_url", videoUrl);
            activity.startActivity(intent);
        }
    }

    /**
     * A non-Activity context has no task to start into, so Android requires FLAG_ACTIVITY_NEW_TASK
     * in that case.
     */
    public static void startFromContext(Context context, String videoUrl) {
        if (RegexUtils.isValidUrl(videoUrl)) {
            Intent intent = new Intent(context, PlayVideoActivity.class);
            intent.putExtra("extrs_video_url", videoUrl);
            if (!(context instanceof Activity)) {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }
    }

    @Override
    public boolean isStatusBarEnabled() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activty_play_video);

        String videoUrl = getIntent().getStringExtra("extrs_video_url");
        if (TextUtils.isEmpty(videoUrl)) {
            finish();
            return;
        }

        setBackFinish();
        getTitleBar().setBackIcon(R.drawable.svg_titlebar_return, R.color.white);
        getTitleBar().setTitleBarResId(R.color.video_trimmer_bg);

        // The fragment is declared statically in the layout, so it is found by id rather than
        // added with a transaction.
        playVideoFragment = (PlayVideoFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_video);

        fadeOutAnimation = new AlphaAnimation(1.0f, 0.0f);
        fadeOutAnimation.setDuration(500);
        fadeInAnimation = new AlphaAnimation(0.0f, 1.0f);
        fadeInAnimation.setDuration(500);

        playVideoFragment.setListener(new PlayVideoFragment.Listener() {
            @Override
            public void onControlsClick() {
                if (playVideoFragment.isPlaying()) {
                    pauseAndShowControls();
                }else {
                    playAndHideControls();
                }
            }

            @Override
            public void onPlayStateChanged(boolean playing) {

            }

            // The fragment reports onRelease from closeVideo, which ends this screen.
            @Override
            public void onRelease() {
                finish();
            }

            @Override
            public void onReset() {

            }
        });
        // setVideoUrl leaves the controls visible, so the next lines hide the title bar and fade
        // the controls out, and the screen opens on the video alone.
        playVideoFragment.setVideoUrl(videoUrl);
        getTitleBar().startAnimation(fadeOutAnimation);
        getTitleBar().setVisibility(View.GONE);
        playVideoFragment.setControlsVisible(false, false);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (playVideoFragment.isPlaying()) {
            pauseAndShowControls();
            pausedWhilePlaying = true;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        setStatusBarColor(R.color.select_album_bg);
        // Both conditions are needed: resume only if onPause interrupted playback and nothing has
        // restarted it since.
        if (pausedWhilePlaying && !playVideoFragment.isPlaying()) {
            playAndHideControls();
            pausedWhilePlaying = false;
        }
    }

    /**
     * Both toggles check isPlaying first, so a repeated call does nothing and does not replay the
     * fade.
     */
    public final void playAndHideControls() {
        if (!playVideoFragment.isPlaying()) {
            playVideoFragment.startVideo();
            getTitleBar().startAnimation(fadeOutAnimation);
            getTitleBar().setVisibility(View.GONE);
            playVideoFragment.setControlsVisible(false, false);
        }
    }

    public final void pauseAndShowControls() {
        if (playVideoFragment.isPlaying()) {
            playVideoFragment.pausePlayer();
            getTitleBar().startAnimation(fadeInAnimation);
            getTitleBar().setVisibility(View.VISIBLE);
            playVideoFragment.setControlsVisible(true, false);
        }
    }
}
