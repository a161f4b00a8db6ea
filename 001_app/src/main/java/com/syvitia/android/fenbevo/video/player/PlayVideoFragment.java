/*
 * Plays one network video through VideoPlayHelper inside an ExoPlayer view. While buffering it
 * shows a spinning loading icon, and while stopped it shows a pause icon over a cover view.
 * onCreateView binds the views and creates the player. The host then calls setListener and
 * setVideoUrl and drives playback through startVideo, pausePlayer and setControlsVisible.
 * playerListener turns ExoPlayer state changes into the shared flags playing, controlsClickable
 * and ended, and switches the view state. controllerListener shows or hides the pause icon as the
 * player's controller appears or disappears. Taps reach the host only after the player has
 * reported ready, and not while it is buffering again.
 */
package com.syvitia.android.fenbevo.video.player;

import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.SimpleExoPlayerView;
import com.syvitia.android.pelvobex.R;
import com.syvitia.imageshow.GlideImageView;
import com.syvitia.imageshow.ImageShow;
import com.pelvobex.appres.base.BaseFragment;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.ui.PlaybackControlView;
import com.syvitia.app.live.broadcast.VideoPlayHelper;
import com.syvitia.util2.ScreenUtil;
import app.ui.helper.DrawableTinter;

/**
 * 视频播放界面
 * 加载网络视频时，会先显示加载转菊花
 */

public class PlayVideoFragment extends BaseFragment implements View.OnClickListener{
    // region Interface

    public interface Listener {
        /**
         * Fired by onClick only while a listener is set and controlsClickable is true.
         */
        void onControlsClick();

        void onReset();

        /**
         * Receives playWhenReady from every ExoPlayer state change, not whether frames are
         * actually advancing.
         */
        void onPlayStateChanged(boolean isPlaying);

        /**
         * Fired only from closeVideo.
         */
        void onRelease();
    }


    // region Field
    public VideoPlayHelper player;
    public SimpleExoPlayerView playerView;
    /**
     * Cover view shown in state 0 and hidden in state 4; while it is visible, controllerListener
     * ignores controller changes.
     */
    public View monkView;
    public LinearLayout controllerLayout;
    public GlideImageView pauseIcon;
    public GlideImageView loadingIcon;
    public AspectRatioFrameLayout aspectRatioLayout;
    /**
     * The player view's shutter; playerListener shows the loading spinner only while this is still
     * visible.
     */
    public View shutterView;
    public Listener listener;

    public Animation fadeOutAnimation;
    public Animation fadeInAnimation;

    /**
     * Set by startVideo and by any state change with playWhenReady; cleared by pausePlayer,
     * closeVideo and the ended state.
     */
    public boolean playing = false;
    /**
     * Stays false until the player reaches state 3 (ready), and drops back to false on state 2
     * (buffering).
     */
    public boolean controlsClickable = false;
    /**
     * Set on state 4 and never cleared in this class. After that, setVideoUrl with the same URL
     * reloads the source instead of seeking to the start.
     */
    public boolean ended = false;

    public String videoUrl;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_play_video, container, false);
        bindViews(view);
        resetLayout();
        return view;
    }

    public final void bindViews(View view) {
        monkView = view.findViewById(R.id.iv_monk);
        pauseIcon = (GlideImageView) view.findViewById(R.id.iv_pause);
        loadingIcon = (GlideImageView) view.findViewById(R.id.iv_loading);
        playerView = (SimpleExoPlayerView) view.findViewById(R.id.vv_videoview);
        playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT);
        playerView.setBackgroundResource(R.color.video_trimmer_bg);
        aspectRatioLayout = (AspectRatioFrameLayout) view.findViewById(R.id.exo_content_frame);
        shutterView = view.findViewById(R.id.exo_shutter);
        // The controller row is looked up inside the player view; it starts hidden, and
        // setControlsVisible shows or hides it from then on.
        controllerLayout = (LinearLayout) playerView.findViewById(R.id.ll_controller);

        View overlay = view.findViewById(R.id.exo_overlay);
        overlay.setOnClickListener(this);

        SeekBar mSeekBar = (SeekBar) view.findViewById(R.id.exo_progress);
        // The seek bar thumb is the progress drawable tinted to the given colour and scaled to 20
        // dp.
        mSeekBar.setThumb(ImageShow.getInstance().scaleDrawable(
                DrawableTinter.tintDrawable(getResources().getDrawable(R.drawable.svg_play_progress), Color.parseColor("#f4f5f9"), null), ScreenUtil.dp2px(20.0F)));

        fadeOutAnimation = new AlphaAnimation(1.0f, 0.0f);
        fadeOutAnimation.setDuration(500);
        fadeInAnimation = new AlphaAnimation(0.0f, 1.0f);
        fadeInAnimation.setDuration(500);

        // Starts hidden so that the first setControlsVisible(true, false) sees it as not VISIBLE
        // and fades it in.
        controllerLayout.setVisibility(View.GONE);
        initPlayer();
    }

    public final void initPlayer() {
        player = new VideoPlayHelper();
        player.initialize(getContext(), playerView);
        // With looping off, the end of the video gives state 4, and a later startVideo takes its
        // restart-from-zero path.
        player.setLooping(false);
        player.setControllerVisibilityListener(controllerListener);
    }

    @Override
    public void onClick(View v) {
        // All three ids pass the same check before reaching the host.
        switch (v.getId()) {
            case R.id.vv_videoview:
            case R.id.rl_live_video:
            case R.id.exo_overlay:
                if (listener != null && controlsClickable) {
                    listener.onControlsClick();
                }
                break;
        }
    }

    public boolean isPlaying() {
        return playing;
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStop always stops the helper, so onStart restarts it only if the video was playing.
        if (playerView != null && player != null && playing) {
            player.onStart();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (player != null) {
            player.onStop();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (playing) {
            resumePlayer();
        }
    }

    public void resumePlayer() {
        if (playerView != null && player != null) {
            player.onResume();
            player.onStart();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (player != null) {
            player.onPause();
        }
    }

    @Override
    public void onFinish() {
        super.onFinish();
        release();
    }

    // 0: reset, 1: loading, 4: video shown
    public void setViewStatue(int inStatus) {
        if (inStatus == 0) {
            monkView.setVisibility(View.VISIBLE);
            pauseIcon.setVisibility(View.VISIBLE);
            hideLoading4();
        } else if (inStatus == 1) {
            pauseIcon.setVisibility(View.GONE);
            showLoading2();
        } else if (inStatus == 4) {
            hideLoading4();
            pauseIcon.setVisibility(View.GONE);
            playerView.setVisibility(View.VISIBLE);
            monkView.setVisibility(View.GONE);
        }
    }

    public final void showLoading2() {
        loadingIcon.setVisibility(View.VISIBLE);
        pauseIcon.setVisibility(View.GONE);
        loadingIcon.setImageResource(R.drawable.video_loading_icon);
        Animation anim = AnimationUtils.loadAnimation(getContext(), R.anim.video_loading);
        loadingIcon.startAnimation(anim);
    }

    public final void hideLoading4() {
        loadingIcon.clearAnimation();
        loadingIcon.setVisibility(View.GONE);
    }

    public final void resetLayout() {
        setViewStatue(0);
        ((ViewGroup.MarginLayoutParams)monkView.getLayoutParams()).topMargin = 0;
    }

    public void setVideoUrl(String videoUrl) {
        // Same URL again and not ended: seek to 0 and play instead of reloading. For example,
        // setVideoUrl("a") twice restarts "a", while setVideoUrl("b") after it runs the full load
        // below.
        if (!TextUtils.isEmpty(this.videoUrl) && this.videoUrl.equals(videoUrl)) {
            if (player != null && player.getPlayer() != null && !ended) {
                player.getPlayer().seekTo(0);
                player.getPlayer().setPlayWhenReady(true);
                return;
            }
        }

        // The full load shows the spinner, stops current playback, sets the new source, starts the
        // helper and attaches playerListener. A show timeout of 0 keeps ExoPlayer's controller
        // from hiding itself.
        this.videoUrl = videoUrl;
        setViewStatue(1);
        pausePlayer();
        pauseIcon.setVisibility(View.GONE);
        player.setUri(Uri.parse(videoUrl));
        player.onStart();
        player.onResume();
        player.getPlayer().addListener(playerListener);
        playerView.setControllerShowTimeoutMs(0);
        setControlsVisible(true, false);
    }

    /**
     * Does nothing once release has cleared the player; otherwise it also shows the pause icon and
     * clears playing.
     */
    public void pausePlayer() {
        if (player != null) {
            player.onPause();
            player.onStop();
            pauseIcon.setVisibility(View.VISIBLE);
            playing = false;
        }
    }

    /**
     * With now=true the change is instant. Otherwise the fade is skipped when the layout is
     * already in the target state, so repeated calls do not replay it. Both animations are
     * cancelled before a new one starts, so fades never overlap. Hiding uses INVISIBLE, which
     * keeps the row's space in the layout.
     */
    public void setControlsVisible(boolean visible, boolean now) {
        if (playerView != null) {
            if (visible) {
                if (now) {
                    controllerLayout.setVisibility(View.VISIBLE);
                } else {
                    if (controllerLayout.getVisibility() == View.VISIBLE) {
                        return;
                    }
                    fadeOutAnimation.cancel();
                    fadeInAnimation.cancel();
                    controllerLayout.clearAnimation();
                    controllerLayout.startAnimation(fadeInAnimation);
                    controllerLayout.setVisibility(View.VISIBLE);
                }
            } else {
                if (now) {
                    controllerLayout.setVisibility(View.INVISIBLE);
                } else {
                    if (controllerLayout.getVisibility() != View.VISIBLE) {
                        return;
                    }
                    fadeOutAnimation.cancel();
                    fadeInAnimation.cancel();
                    controllerLayout.clearAnimation();
                    controllerLayout.startAnimation(fadeOutAnimation);
                    controllerLayout.setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    /**
     * Resets the view and asks the host to close; the activity answers onRelease by finishing.
     */
    public final void closeVideo() {
        playing = false;
        setViewStatue(0);
        if (listener != null) {
            listener.onRelease();
        }
    }
    /**
     * Runs from onFinish. Clearing player makes the lifecycle null checks skip it and makes
     * startVideo return early.
     */
    public void release() {
        if (player != null) {
            player.onPause();
            player.onStop();
            player = null;
        }
        if (playerView != null) {
            playerView.destroyDrawingCache();
        }
    }

    public void startVideo() {
        if (playerView == null || player == null) {
            return;
        }
        // A position at or past the duration means playback finished, so it restarts from 0. For
        // example, position 30000 ms with duration 30000 ms seeks to 0; otherwise the helper
        // resumes from where it was paused.
        if (player.getPlayer() != null && player.getCurrentPosition() >= player.getDuration()) {
            player.getPlayer().seekTo(0);
            player.getPlayer().setPlayWhenReady(true);
        } else {
            player.onStart();
            player.onResume();
        }
        pauseIcon.setVisibility(View.GONE);
        playing = true;
    }

    // Listeners & Callbacks

    public ExoPlayer.EventListener playerListener = new ExoPlayer.DefaultEventListener() {
        @Override
        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
            // playback states: 1 idle, 2 buffering, 3 ready, 4 ended
            boolean isLoading = (playbackState == 2
                    || playbackState == 1);
            // The content frame is made visible at state 3 (ready) or state 1 (idle), if it is not
            // visible already.
            if ((playbackState == 3 || playbackState == 1)
                    && aspectRatioLayout.getVisibility() != View.VISIBLE) {
                aspectRatioLayout.setVisibility(View.VISIBLE);
            }
            if (listener != null) {
                listener.onPlayStateChanged(playWhenReady);
            }
            // Any change with playWhenReady moves the view to state 4 and marks playing, even
            // while still buffering.
            if (playWhenReady) {
                playing = true;
                setViewStatue(4);
            }

            if (playbackState == 2) {
                controlsClickable = false;
            } else if (playbackState == 3) {
                controlsClickable = true;
            } else if (playbackState == 4) {
                ended = true;
                playing = false;
            }

            // The spinner shows only while loading and the shutter is still visible; otherwise it
            // is hidden.
            if (isLoading && shutterView.getVisibility() == View.VISIBLE) {
                showLoading2();
            } else {
                hideLoading4();
            }
        }
    };

    public PlaybackControlView.VisibilityListener controllerListener = new PlaybackControlView.VisibilityListener() {
        @Override
        public void onVisibilityChange(int visibility) {
            // Nothing changes while the cover is showing or when the controller is GONE.
            if (monkView.getVisibility() == View.VISIBLE || visibility == View.GONE) {
                return;
            }
            // The pause icon hides when the controller becomes visible or the shutter is up. It
            // shows when the controller turns invisible with the shutter down.
            if (shutterView.getVisibility() == View.VISIBLE || visibility == View.VISIBLE) {
                pauseIcon.setVisibility(View.GONE);
            } else {
                pauseIcon.setVisibility(View.VISIBLE);
            }
        }
    };

    /**
     * Can be null, since every call site checks the listener before using it.
     */
    public void setListener(Listener listener) {
        this.listener = listener;
    }
}
