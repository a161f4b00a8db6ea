/*
 * A RelativeLayout that inflates the video layout, plays through an ExoPlayer held by
 * VideoPlayHelper, and swaps its overlays by the state codes of setViewStatue. Player events reach
 * playerEventListener through the helper's forwardingListener, which updates isPlaying, hasError
 * and isReady and reports to the OnVideoFragmentListener. videoSizeListener fits the aspect ratio
 * and reports the first frame. Clicks forward overlay taps, flip the Activity's orientation and
 * toggle a volume setting kept in MingleConfig. startPlay stops any current video before loading a
 * new URI.
 */
package com.syvitia.android.fenbevo.ui.view;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.PlaybackControlView;
import com.google.android.exoplayer2.ui.SimpleExoPlayerView;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.util.ToastUtil;
import com.syvitia.app.live.broadcast.VideoPlayHelper;
import com.syvitia.im.core.module.system.MingleConfig;
import com.syvitia.util2.LogUtils;

public class PlayVideoView extends RelativeLayout implements View.OnClickListener {

    public Handler mHandler = new Handler();
    private View rootView;
    public SimpleExoPlayerView playerView;
    public ImageView fullScreenButton;
    private ImageView volumeButton;
    private TextView revTextView;
    public LinearLayout controllerLayout;
    private Animation fadeOutAnimation;
    private Animation fadeInAnimation;
    /**
     * Package-private so that MonkImageListener can show it once its image has loaded.
     */
    View monkView;
    private ImageView loadingImage;
    public ImageView backgroundImage;
    /**
     * Stays false until the first frame renders, and until then overlay taps are not passed to the
     * listener.
     */
    private boolean listenerEnabled = false;
    /**
     * Read by FullScreenRunnable, which passes it to setFullScreen and picks the layout size from
     * it.
     */
    public boolean isFullScreen = false;
    public String videoUrl;
    public VideoPlayHelper videoPlayer;
    private OnVideoFragmentListener listener;
    private AspectRatioFrameLayout aspectRatioFrame;
    private View shutterView;
    /**
     * Holds playWhenReady from the last ready-state event, so it is false when the player is ready
     * but paused.
     */
    public boolean isReady;
    public boolean isPlaying = false;
    public boolean hasError = false;
    /**
     * Loaded from MingleConfig at start and written back on each volume click.
     */
    public boolean volumeOn = false;

    public PlayVideoView(Context context) {
        super(context);
        initViews();
    }

    public PlayVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    /**
     * Order matters: views are found before they are used, the helper wraps playerView before
     * playerEventListener is attached, and setViewStatue(0) needs monkView, backgroundImage and
     * loadingImage already set. Field initializers run right after super(), so playerEventListener
     * is set here even though it is declared lower down.
     */
    private void initViews() {
        // Inflating with a null parent drops the root's own layout_ sizes; the addView at the end
        // gives it MATCH_PARENT width and WRAP_CONTENT height instead.
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.layout_play_video, null);
        this.monkView = rootView.findViewById(R.id.iv_monk);
        this.loadingImage = (ImageView) rootView.findViewById(R.id.iv_loading);
        this.playerView = (SimpleExoPlayerView) rootView.findViewById(R.id.vv_videoview);
        playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT);
        playerView.setBackgroundResource(R.color.black);
        this.fullScreenButton = ((ImageView) playerView.findViewById(R.id.iv_full));
        this.volumeButton = ((ImageView) playerView.findViewById(R.id.iv_volume));
        this.aspectRatioFrame = (AspectRatioFrameLayout) rootView.findViewById(R.id.exo_content_frame);
        this.shutterView = rootView.findViewById(R.id.exo_shutter);
        this.controllerLayout = (LinearLayout) playerView.findViewById(R.id.ll_controller);
        this.revTextView = (TextView) playerView.findViewById(R.id.tv_exo_rev);
        this.backgroundImage = (ImageView) rootView.findViewById(R.id.iv_bg);
        fullScreenButton.setOnClickListener(this);
        // The full-screen button starts disabled, so its click branch runs only once something
        // enables it.
        fullScreenButton.setEnabled(false);
        volumeButton.setOnClickListener(this);
        rootView.findViewById(R.id.exo_overlay).setOnClickListener(this);
        // 隐藏和显示控制栏的动画
        fadeOutAnimation = new AlphaAnimation(1.0f, 0.0f);
        fadeOutAnimation.setDuration(500);
        fadeInAnimation = new AlphaAnimation(0.0f, 1.0f);
        fadeInAnimation.setDuration(500);
        revTextView.setVisibility(View.GONE);
        controllerLayout.setVisibility(View.GONE);
        volumeButton.setVisibility(View.VISIBLE);
        // With nothing saved yet the default is false, so a first-time view shows the closed
        // volume icon.
        volumeOn = MingleConfig.getInstance().getBoolean("key_special_game_video_volume",false);
        volumeButton.setImageResource(volumeOn ? R.drawable.ic_play_volume_open: R.drawable.ic_play_volume_close);
        videoPlayer = new VideoPlayHelper();
        videoPlayer.initialize(getContext(), playerView);
        videoPlayer.forwardingListener = playerEventListener;
        setViewStatue(0);
        ((ViewGroup.MarginLayoutParams) monkView.getLayoutParams()).topMargin = 0;
        setBackgroundResource(R.color.black);
        addView(rootView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public void setOnVideoFragmentListener(OnVideoFragmentListener listener) {
        this.listener = listener;
    }

    /**
     * isPlaying is cleared even when there is no helper; when there is one, pause is called before
     * stop.
     */
    public final void pauseAndStop() {
        isPlaying = false;
        if (this.videoPlayer != null) {
            this.videoPlayer.onPause();
            this.videoPlayer.onStop();
        }
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        // Taps on these ids are forwarded only when a listener is set and the first frame has
        // rendered.
        if ((i == R.id.vv_videoview)
                || (i == R.id.rl_loading)
                || (i == R.id.rl_live_video)
                || (i == R.id.exo_overlay)
                ) {
            if (this.listener != null && listenerEnabled)
                this.listener.onPlayerClicked();
        } else if (i == R.id.iv_full) {
            // The casts require getContext() to be an Activity. The rotation and the pixel size
            // together give the current orientation.
            int rotation = ((Activity) getContext()).getWindowManager().getDefaultDisplay().getRotation();
            DisplayMetrics dm = new DisplayMetrics();
            ((Activity) getContext()).getWindowManager().getDefaultDisplay().getMetrics(dm);
            int width = dm.widthPixels;
            int height = dm.heightPixels;

            // 根据旋转角度和宽高判断当前的屏幕方向
            int naturalOrientation;
            // True when the natural orientation is portrait: upright (0 or 180) and tall, or
            // turned (90 or 270) and wide. A phone at ROTATION_0 with 1080x1920 pixels gets
            // PORTRAIT; a 1920x1080 screen at ROTATION_0 takes the else branch and gets LANDSCAPE.
            if ((rotation == Surface.ROTATION_0
                    || rotation == Surface.ROTATION_180) && height > width
                    || (rotation == Surface.ROTATION_90 || rotation == Surface.ROTATION_270) && width > height) {
                switch (rotation) {
                    case Surface.ROTATION_0:
                        naturalOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                        break;
                    case Surface.ROTATION_90:
                        naturalOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                        break;
                    case Surface.ROTATION_180:
                        naturalOrientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT;
                        break;
                    case Surface.ROTATION_270:
                        naturalOrientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
                        break;
                    default:
                        naturalOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                        break;
                }
            } else {
                switch (rotation) {
                    case Surface.ROTATION_0:
                        naturalOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                        break;
                    case Surface.ROTATION_90:
                        naturalOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                        break;
                    case Surface.ROTATION_180:
                        naturalOrientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
                        break;
                    case Surface.ROTATION_270:
                        naturalOrientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT;
                        break;
                    default:
                        naturalOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                        break;
                }
            }

            // ActivityInfo's LANDSCAPE is 0 and PORTRAIT is 1, so landscape requests portrait.
            // Every other value, REVERSE_LANDSCAPE (8) and both portraits included, requests
            // landscape.
            if (naturalOrientation == 0)
                ((Activity) getContext()).setRequestedOrientation(1);
            else {
                ((Activity) getContext()).setRequestedOrientation(0);
            }
        } else if (v.getId() == R.id.iv_volume) {
            // The icon is updated first, then the player's volume, then the value is saved for the
            // next PlayVideoView.
            volumeOn = !volumeOn;
            volumeButton.setImageResource(volumeOn? R.drawable.ic_play_volume_open:R.drawable.ic_play_volume_close);
            if (volumeOn) {
                if (this.videoPlayer != null) {
                    // 恢复为系统媒体音量
                    VideoPlayHelper helper = this.videoPlayer;
                    AudioManager audioManager = (AudioManager) helper.context.getSystemService(Context.AUDIO_SERVICE);
                    if (helper.player != null && audioManager != null) {
                        // Sound on sets the player to the media stream's level as a fraction: 7 of
                        // 15 gives about 0.47. The float cast is applied before the division so
                        // the result is not truncated to 0.
                        helper.player.setVolume((float) audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
                                / audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
                    }
                }
            }else {
                if (this.videoPlayer != null) {
                    this.videoPlayer.mute();
                }
            }
            MingleConfig.getInstance().putBoolean2("key_special_game_video_volume", volumeOn);
            MingleConfig.getInstance().apply();
        }
    }

    /**
     * 全屏切换之后对于状态栏的设置
     */
    final void setFullScreen(boolean fullScreen) {
        // Full screen sets bit 0x400 in the window attributes and adds FLAG_LAYOUT_NO_LIMITS;
        // otherwise both are cleared. Changed attributes take effect only once passed back through
        // setAttributes.
        WindowManager.LayoutParams layoutParams =
                ((Activity) getContext()).getWindow().getAttributes();
        if (fullScreen) {
            layoutParams.flags |= 0x400;
            ((Activity) getContext()).getWindow()
                    .setAttributes(layoutParams);
            ((Activity) getContext()).getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        } else {
            // 0xFFFFFFFF ^ 0x400 has every bit set except 0x400, so the AND clears just that bit
            // and keeps all the others.
            layoutParams.flags &= (0xFFFFFFFF ^ 0x400);
            ((Activity) getContext()).getWindow()
                    .setAttributes(layoutParams);
            ((Activity) getContext()).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
    }

    /**
     * With immediate true the visibility changes at once, with no fade and no state check.
     * Otherwise it returns early if the controller is already in the wanted state and fades over
     * 500 ms. Hiding uses INVISIBLE, but the controller starts GONE, and a non-immediate hide from
     * GONE returns early and leaves it GONE.
     */
    public final void setControllerVisible(boolean visible,
                                      boolean immediate) {
        if (playerView != null) {
            if (visible) {
                if (!immediate) {
                    if (controllerLayout.getVisibility() == View.VISIBLE) {
                        return;
                    }
                    // Both fades are cancelled and cleared first so a fade still running cannot
                    // finish over the new one.
                    fadeOutAnimation.cancel();
                    fadeInAnimation.cancel();
                    controllerLayout.clearAnimation();
                    controllerLayout.startAnimation(fadeInAnimation);
                }
                controllerLayout.setVisibility(View.VISIBLE);
            } else {
                if (!immediate) {
                    if (controllerLayout.getVisibility() != View.VISIBLE) {
                        return;
                    }
                    fadeOutAnimation.cancel();
                    fadeInAnimation.cancel();
                    controllerLayout.clearAnimation();
                    controllerLayout.startAnimation(fadeOutAnimation);
                }
                // The parent still draws a child whose animation is running, so the fade-out shows
                // even though the visibility changes at once.
                controllerLayout.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * 设置播放状态
     */
    public void setViewStatue(int status) {
        // 0 is the idle look (monkView and background, no spinner). 1 is the loading look
        // (background plus spinning icon, monkView left as it was). 4 is the playing look (player
        // only). Any other value changes nothing.
        if (status == 0) {
            monkView.setVisibility(View.VISIBLE);
            backgroundImage.setVisibility(View.VISIBLE);
            hideLoading();
        } else if (status == 1) {
            backgroundImage.setVisibility(View.VISIBLE);
            loadingImage.setVisibility(View.VISIBLE);
            loadingImage.setImageResource(R.drawable.video_loading_icon);
            Animation loadingAnim = AnimationUtils.loadAnimation(getContext(), R.anim.video_loading);
            loadingImage.startAnimation(loadingAnim);
        } else if (status == 4) {
            hideLoading();
            playerView.setVisibility(View.VISIBLE);
            monkView.setVisibility(View.GONE);
            backgroundImage.setVisibility(View.GONE);
        }
    }

    private void hideLoading() {
        // The animation is cleared before hiding so the spinner stops instead of running on a
        // hidden view.
        loadingImage.clearAnimation();
        loadingImage.setVisibility(View.GONE);
    }

    /**
     * onFirstFrameRendered comes from videoSizeListener, onPlaybackReady from the ready state,
     * onPlaybackStopped from an error or the end of the video, and onPlayerClicked from overlay
     * taps after the first frame.
     */
    public interface OnVideoFragmentListener {
        void onFirstFrameRendered();

        void onPlaybackStopped();

        void onPlaybackReady(boolean isPlaying);

        void onPlayerClicked();
    }

    public PlaybackControlView.VisibilityListener playbackListener = new PlaybackControlView.VisibilityListener() {
        @Override
        public void onVisibilityChange(int visibility) {
        }
    };

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        int orientation = newConfig.orientation;
        LogUtils.debug("PlayVideoView", "PlayVideoView onConfigurationChanged: " + orientation);
    }

    public SimpleExoPlayer.VideoListener videoSizeListener = new SimpleExoPlayer.VideoListener() {

        @Override
        public void onVideoSizeChanged(int width, int height,
                                             int unappliedRotationDegrees, float pixelWidthHeightRatio) {
            if (aspectRatioFrame != null) {
                // Ratio is display width over height: 1280x720 with square pixels gives about
                // 1.78, and 640x480 with a pixel ratio of 1.5 gives 2.0. A height of 0 gives 1
                // instead of a division by zero.
                float aspectRatio = height == 0 ? 1 : (width * pixelWidthHeightRatio) / height;
                aspectRatioFrame.setAspectRatio(aspectRatio);
            }
        }

        @Override
        public void onRenderedFirstFrame() {
            if (shutterView != null) {
                // Hiding the shutter lets the video show through. listenerEnabled is set before
                // the callback, so taps are forwarded from now on.
                shutterView.setVisibility(View.INVISIBLE);
            }
            listenerEnabled = true;
            if (listener != null) {
                listener.onFirstFrameRendered();
            }
        }
    };

    ExoPlayer.EventListener playerEventListener = new ExoPlayer.EventListener() {

        @Override
        public void onPlayerError(ExoPlaybackException error) {
            // An error leaves a toast and the idle look. The controller is hidden and the listener
            // told only when a listener is set.
            hasError = true;
            error.printStackTrace();
            ToastUtil.show(R.string.live_scene_txt_videodelete);
            isPlaying = false;
            setViewStatue(0);
            if (listener != null) {
                setControllerVisible(false, true);
                listener.onPlaybackStopped();
            }
        }

        @Override
        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
            // 3 and 4 are ExoPlayer's STATE_READY and STATE_ENDED; buffering and idle fall through
            // and change nothing.
            if (playbackState == 3) {
                hasError = false;
                // isPlaying turns true on ready even when playWhenReady is false; isReady is what
                // tells those two cases apart.
                isPlaying = true;
                isReady = playWhenReady;
                setViewStatue(4);
                if (listener != null) {
                    listener.onPlaybackReady(playWhenReady);
                }
            } else if (playbackState == 4) {
                // The ended path matches the error path, minus the toast and hasError.
                isPlaying = false;
                setViewStatue(0);
                if (listener != null) {
                    setControllerVisible(false, true);
                    listener.onPlaybackStopped();
                }
            }
        }

        @Override
        public void onTimelineChanged(Timeline timeline, Object manifest) {

        }

        @Override
        public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {

        }

        @Override
        public void onLoadingChanged(boolean isLoading) {

        }

        @Override
        public void onPositionDiscontinuity() {

        }
    };

    public boolean isPlaying() {
        return isPlaying;
    }
    // The feed list shares one view among its rows: it starts a row's video, pauses and resumes it
    // with the screen, and keeps the moment whose row holds the view.
    private com.syvitia.im.core.dao.model.Moment relateMoment;
    /**
     * True only between pauseVideo and the next resumeVideo or startPlay. isManualPaused uses it
     * to tell a host pause from a controls pause.
     */
    private boolean pausedByHost;

    /** The constructor makes the player; this makes it again only if it is gone. */
    public void initPlayer() {
        // Repeats the constructor's steps, forwarding listener included, so events still reach
        // playerEventListener.
        if (videoPlayer == null) {
            videoPlayer = new VideoPlayHelper();
            videoPlayer.initialize(getContext(), playerView);
            videoPlayer.forwardingListener = playerEventListener;
        }
    }

    /** Stops what plays and starts url from its beginning, showing the loading look until ready. */
    public void startPlay(String mediaId, String url) {
        // videoPlayer must be non-null here. The old video is stopped first, and pausedByHost and
        // hasError are cleared so nothing carries over from it.
        pauseAndStop();
        pausedByHost = false;
        hasError = false;
        videoUrl = url;
        videoPlayer.savedWindowIndex = -1;
        videoPlayer.uri = android.net.Uri.parse(url);
        // The loading look stays until playerEventListener sees the ready state and switches to 4.
        setViewStatue(1);
        videoPlayer.onStart();
        videoPlayer.onResume();
    }

    public void pauseVideo() {
        // Does nothing before the player exists; otherwise it marks the pause as the host's before
        // clearing playWhenReady.
        if (videoPlayer != null && videoPlayer.player != null) {
            pausedByHost = true;
            videoPlayer.player.setPlayWhenReady(false);
        }
    }

    public void resumeVideo() {
        if (videoPlayer != null && videoPlayer.player != null) {
            pausedByHost = false;
            videoPlayer.player.setPlayWhenReady(true);
        }
    }

    /** True when the player was paused by its own controls rather than by pauseVideo. */
    public boolean isManualPaused() {
        // After pauseVideo, pausedByHost is true, so this gives false; a pause from the controls
        // leaves it false and gives true.
        return videoPlayer != null && videoPlayer.player != null
                && !videoPlayer.player.getPlayWhenReady() && !pausedByHost;
    }

    public void setRelateMoment(com.syvitia.im.core.dao.model.Moment moment) {
        relateMoment = moment;
    }

    public com.syvitia.im.core.dao.model.Moment getRelateMoment() {
        return relateMoment;
    }

    /** Where the player is in the video, in ms; 0 without a player. */
    public long getVideoPosition() {
        return videoPlayer != null && videoPlayer.player != null ? videoPlayer.player.getCurrentPosition() : 0;
    }
}
