/*
 * Plays one video inside a host screen. It reads a cover image, a length and a URL from the
 * fragment arguments and shows the cover with a length label. Playback starts by itself on Wi‑Fi;
 * otherwise it waits for a tap on the label and asks for confirmation on other networks. The
 * viewStatus field (init, loading, play, start) decides which of the cover, spinner, label and
 * player view are visible, and the player's state callbacks move it between these states. A
 * VideoPlayHelper is created by the first playVideo call, and the lifecycle methods forward to it
 * once it exists, while taps, first frame, end of playback and full-screen requests are reported
 * to the host's VideoActionListener.
 */
package com.syvitia.android.fenbevo.ui.news;

import android.content.DialogInterface;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.syvitia.android.liveim.jni.JavaCallC;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.ui.BaseFragment;
import com.syvitia.app.framework.util.DialogUtils;
import com.syvitia.app.framework.util.ToastUtil;
import com.syvitia.app.framework.util.image.ImageOptions;
import com.syvitia.app.live.broadcast.LiveImageHelper;
import com.syvitia.app.live.broadcast.VideoPlayHelper;
import com.syvitia.util.NetworkUtils;
import com.syvitia.util2.DeviceUtil;
import com.syvitia.util2.LogUtils;
import com.syvitia.util2.TimeUtil;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

public class NewsVideoFragment extends BaseFragment implements View.OnClickListener {


    /**
     * Stays null until onCreateView runs; setVideoSource checks it to decide whether it can update
     * views or only the arguments.
     */
    private View rootView;
    private LinearLayout controllerLayout;
    private AspectRatioFrameLayout aspectRatioFrame;
    private View shutterView;

    private VideoPlayHelper mediaPlayer;
    private SimpleExoPlayerView playerView;

    private Animation fadeOutAnimation;
    private Animation fadeInAnimation;

    /**
     * Host callbacks; may be null, and every call site checks before using it.
     */
    VideoActionListener listener;

    /**
     * Length value shown in the label through TimeUtil.formatSeconds whenever the init state is
     * entered.
     */
    private int pauseTime;

    ImageView fullscreenButton;

    /**
     * Overlay made visible once the cover image finishes loading and in the init state, and hidden
     * in the start state.
     */
    View monkView;
    private ImageView loadingView;
    private ImageView bgView;
    private TextView pauseTimeText;

    private String videoUrl;

    /**
     * Last value passed to setViewStatue, one of the VIEW_STATUE_* values, starting at 0 (init);
     * onResume and onClick branch on it.
     */
    private int viewStatus;

    //是否渲染完第一帧
    boolean renderedFirstFrame = false;
    //是否全屏播放
    boolean fullscreen = false;
    //是否正在播放
    boolean playing = false;
    boolean portrait;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.fragment_news_video, container, false);
        monkView = rootView.findViewById(R.id.iv_monk);
        loadingView = (ImageView) rootView.findViewById(R.id.iv_loading);
        pauseTimeText = (TextView) rootView.findViewById(R.id.tv_pause_time);
        playerView = (SimpleExoPlayerView) rootView.findViewById(R.id.vv_videoview);
        playerView.setResizeMode(0);
        fullscreenButton = (ImageView) playerView.findViewById(R.id.iv_full);
        aspectRatioFrame = (AspectRatioFrameLayout) rootView.findViewById(R.id.exo_content_frame);
        shutterView = rootView.findViewById(R.id.exo_shutter);
        controllerLayout = (LinearLayout) playerView.findViewById(R.id.ll_controller);
        bgView = (ImageView) rootView.findViewById(R.id.iv_bg);
        fullscreenButton.setOnClickListener(this);
        // Stays disabled until the host calls enableFullScreenButton.
        fullscreenButton.setEnabled(false);
        // Only the overlay and the length label are registered here as tap targets, besides the
        // full-screen button above.
        rootView.findViewById(R.id.exo_overlay).setOnClickListener(this);
        rootView.findViewById(R.id.tv_pause_time).setOnClickListener(this);

        // Both 500 ms fades are started only by setControllerVisible, and only when its anim flag
        // is false.
        fadeOutAnimation = new AlphaAnimation(1.0f, 0);
        fadeOutAnimation.setDuration(500);
        fadeInAnimation = new AlphaAnimation(0, 1.0f);
        fadeInAnimation.setDuration(500);

        // Controls start GONE; later hides by setControllerVisible use INVISIBLE instead.
        controllerLayout.setVisibility(View.GONE);


        // Reads the keys "thumb", "time" and "url", the same keys setVideoSource writes.
        Bundle bundle = getArguments();
        String thumb = bundle.getString("thumb");
        pauseTime = bundle.getInt("time");
        videoUrl = bundle.getString("url");
        // The cover only decides whether an image is loaded; both branches make the same network
        // check afterwards.
        if (!TextUtils.isEmpty(thumb)) {
            LiveImageHelper.displayImage(thumb, bgView, ImageOptions.getDefaultOptions(),
                    new SimpleImageLoadingListener() {
                        @Override
                        public void onLoadingComplete(String imageUri, View view,
                                                      Bitmap loadedImage) {
                            monkView.setVisibility(View.VISIBLE);
                        }
                    });
            // Autoplay needs a connection and Wi‑Fi; otherwise the init state shows the cover and
            // length label and waits for a tap.
            if (DeviceUtil.isNetworkConnected(getActivity())
                    && NetworkUtils.isWifi(getActivity())) {
                playVideo(videoUrl);
            } else {
                setViewStatue(0);
            }
        } else {
            if (DeviceUtil.isNetworkConnected(getActivity())
                    && NetworkUtils.isWifi(getActivity())) {
                playVideo(videoUrl);
            } else {
                setViewStatue(0);
            }
        }

        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // mediaPlayer is null until the first playVideo, so lifecycle forwarding does nothing
        // before playback is requested.
        if (playerView != null && mediaPlayer != null) {
            mediaPlayer.onStart();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // While viewStatus is 2 (the play state) the helper is not resumed, so playback does not
        // restart on return.
        if (viewStatus != 2) {
            if (playerView != null && mediaPlayer != null) {
                mediaPlayer.onResume();
                mediaPlayer.onStart();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mediaPlayer != null) {
            mediaPlayer.onPause();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mediaPlayer != null) {
            mediaPlayer.onStop();
        }
    }

    /**
     * 释放播放器
     */
    @Override
    protected void onFinish() {
        // Pauses then stops the helper; the field is not cleared, so a later playVideo would
        // rewind the same helper rather than build a new one.
        super.onFinish();
        if (mediaPlayer != null) {
            mediaPlayer.onPause();
            mediaPlayer.onStop();
        }
        if (playerView != null) {
            playerView.destroyDrawingCache();
        }
    }

    @Override
    public void onClick(View v) {
        // Video-area taps reach the host only after the first frame and outside the init state, so
        // taps on the cover do nothing.
        int i = v.getId();
        if (i == R.id.vv_videoview || i == R.id.rl_loading || i == R.id.rl_live_video ||
                i == R.id.exo_overlay) {
            if (listener != null && renderedFirstFrame && viewStatus != 0) {
                listener.onVideoClick();
            }
        } else if (i == R.id.iv_full) {
            if (listener != null) {
                // Asks the host for the opposite of the current flag; this fragment's own flag
                // only changes when the host calls setFullscreen.
                listener.onFullscreenToggle(!fullscreen);
            }
        } else if (i == R.id.tv_pause_time) {
            // No network shows a toast; Wi‑Fi plays at once; any other network opens a dialog
            // whose confirm button plays and whose cancel button has no listener.
            if (!DeviceUtil.isNetworkConnected(getActivity())) {
                ToastUtil.show(R.string.common_txt_neterror);
            } else if (NetworkUtils.isWifi(getActivity())) {
                playVideo(videoUrl);
            } else {
                DialogUtils.createNoticeResDialog(getActivity(), R.string.moments_watchvideo_nowifi_msg,
                        R.string.btn_cancel, R.string.btn_yes,
                        null,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                playVideo(videoUrl);
                            }
                        })
                        .show();
            }
        }
    }

    /**
     * 设置全屏
     */
    public void setFullscreen(boolean fullscreen) {
        this.fullscreen = fullscreen;
        // Only the button's visibility changes; the player layout is left as it is.
        if (fullscreen) {
            fullscreenButton.setVisibility(View.GONE);
        } else {
            fullscreenButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * With anim false a 500 ms fade runs and a call that would not change visibility returns
     * early; with anim true visibility is set at once with no fade and no early return, e.g.
     * showControls passes (true, true).
     */
    public void setControllerVisible(boolean visible, boolean anim) {
        if (playerView == null) {
            return;
        }
        if (visible) {
            if (!anim) {
                if (controllerLayout.getVisibility() == View.VISIBLE) {
                    return;
                }
                // Cancelling both fades and clearing the view's animation stops a fade still
                // running from overriding the new one.
                fadeOutAnimation.cancel();
                fadeInAnimation.cancel();
                controllerLayout.clearAnimation();
                controllerLayout.startAnimation(fadeInAnimation);
            }
            controllerLayout.setVisibility(View.VISIBLE);
        } else {
            if (!anim) {
                if (controllerLayout.getVisibility() != View.VISIBLE) {
                    return;
                }
                fadeOutAnimation.cancel();
                fadeInAnimation.cancel();
                controllerLayout.clearAnimation();
                controllerLayout.startAnimation(fadeOutAnimation);
            }
            // INVISIBLE keeps the controller's space in the layout.
            controllerLayout.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Values are 0, 1, 2 and 4; setViewStatue stores any int but only these four change views.
     */
    private final static int VIEW_STATUE_INIT = 0;
    private final static int VIEW_STATUE_LOADING = 1;
    private final static int VIEW_STATUE_PLAY = 2;
    private final static int VIEW_STATUE_START = 4;

    /**
     * Each state touches only the views it names and leaves the rest as they were, so the result
     * depends on the previous state too.
     */
    public void setViewStatue(int viewStatue) {
        viewStatus = viewStatue;
        if (viewStatue == VIEW_STATUE_INIT) {
            monkView.setVisibility(View.VISIBLE);
            bgView.setVisibility(View.VISIBLE);
            pauseTimeText.setVisibility(View.VISIBLE);
            pauseTimeText.setText(TimeUtil.formatSeconds(pauseTime));
            hideLoading();
        } else if (viewStatue == VIEW_STATUE_LOADING) {
            bgView.setVisibility(View.VISIBLE);
            loadingView.setVisibility(View.VISIBLE);
            loadingView.setImageResource(R.drawable.video_loading_icon);
            // The spinner animation is loaded anew each time loading is entered; hideLoading
            // clears it.
            Animation operatingAnim = AnimationUtils.loadAnimation(getContext(), R.anim.video_loading);
            loadingView.startAnimation(operatingAnim);
            pauseTimeText.setVisibility(View.GONE);
        } else if (viewStatue == VIEW_STATUE_PLAY) {
            pauseTimeText.setVisibility(View.GONE);
            playerView.setVisibility(View.GONE);
            bgView.setVisibility(View.VISIBLE);
            hideLoading();
        } else if (viewStatue == VIEW_STATUE_START) {
            hideLoading();
            pauseTimeText.setVisibility(View.GONE);
            playerView.setVisibility(View.VISIBLE);
            monkView.setVisibility(View.GONE);
            bgView.setVisibility(View.GONE);
        }
    }

    private void hideLoading() {
        loadingView.clearAnimation();
        loadingView.setVisibility(View.GONE);
    }
    /**
     * The first call builds the helper, wires the event listener, passes the URL through
     * JavaCallC.CheckUrl, parses it, then starts and resumes playback; later calls do not read url
     * and rewind the existing player instead.
     */
    public void playVideo(String url) {
        // Shows the spinner before any player work; the ready callback (state 3) replaces it with
        // the start state.
        setViewStatue(1);
        if (mediaPlayer == null) {
            if (mediaPlayer == null) {
                mediaPlayer = new VideoPlayHelper();
                mediaPlayer.initialize(getContext(), playerView);
                mediaPlayer.forwardingListener = playerEventListener;
            }

            url = JavaCallC.CheckUrl(url);
            mediaPlayer.uri = Uri.parse(url);
            mediaPlayer.onStart();
            mediaPlayer.onResume();

            mediaPlayer.player.videoListener = videoSizeListener;
            playerView.setControllerVisibilityListener(controllerVisibilityListener);
            // In ExoPlayer's control view a timeout of zero or less turns off auto-hiding, so
            // controls stay until hidden by setControllerVisible.
            playerView.setControllerShowTimeoutMs(0);
        } else {
            // 已创建播放器时从头重新播放
            mediaPlayer.player.seekTo(0L);
            // playWhenReady is set to true so a paused or ended player plays again; the ready
            // callback then moves the view back to the start state.
            mediaPlayer.player.setPlayWhenReady(true);
        }
    }

    PlaybackControlView.VisibilityListener controllerVisibilityListener = new PlaybackControlView.VisibilityListener() {
        @Override
        public void onVisibilityChange(int visibility) {

        }
    };

    SimpleExoPlayer.VideoListener videoSizeListener = new SimpleExoPlayer.VideoListener() {
        @Override
        public void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {
            if (aspectRatioFrame != null) {
                // A 1280x720 video with pixel ratio 1.0 gives 1280/720 ≈ 1.78; a height of 0 falls
                // back to 1 rather than dividing by zero.
                float aspectRatio = height == 0 ? 1 : (width * pixelWidthHeightRatio) / height;
                aspectRatioFrame.setAspectRatio(aspectRatio);
                if (width < height) {
                    portrait = true;
                } else {
                    portrait = false;
                }
            }


        }

        @Override
        public void onRenderedFirstFrame() {
            if (shutterView != null) {
                // Hides the shutter so the rendered video becomes visible.
                shutterView.setVisibility(View.INVISIBLE);
            }
            // Nothing shown here resets this flag, so after the first frame video taps are
            // forwarded for the rest of the fragment's life.
            renderedFirstFrame = true;
            if (listener != null) {
                listener.onFirstFrameRendered();
            }
        }
    };

    /**
     * 播放器事件监听
     */
    ExoPlayer.EventListener playerEventListener = new ExoPlayer.EventListener() {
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
        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
            // 3: 就绪, 4: 播放结束
            if (playbackState == 3) {
                // On ready the player view replaces the cover, and the host decides through
                // shouldKeepControllerVisible whether controls show; they change without a fade
                // because anim is true.
                playing = true;
                setViewStatue(VIEW_STATUE_START);
                if (listener != null) {
                    setControllerVisible(listener.shouldKeepControllerVisible(), true);
                }
            } else if (playbackState == 4) {
                // On end the view returns to the init state with the cover and the formatted
                // length; controls are hidden and the host told only when a listener is set.
                playing = false;
                setViewStatue(0);
                if (listener != null) {
                    setControllerVisible(false, true);
                    listener.onPlayEnded();
                }
            }
        }

        @Override
        public void onPlayerError(ExoPlaybackException error) {
            // Errors are logged and a toast is shown; the view state is not changed here.
            error.printStackTrace();
            ToastUtil.show(R.string.live_scene_txt_videodelete);
        }

        @Override
        public void onPositionDiscontinuity() {

        }
    };

    /**
     * 屏幕变化处理
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Only logs the new orientation; no view is rebuilt here.
        LogUtils.debug("NewsVideoFragment", "NewsVideoFragment onConfigurationChanged: " + newConfig.orientation);
    }

    /**
     * Callbacks a host implements to react to taps, first frame, end of playback and full-screen
     * requests.
     */
    public interface VideoActionListener {

        /**
         * Called for video-area taps, only after the first frame and outside the init state.
         */
        void onVideoClick();

        void onFirstFrameRendered();

        /**
         * Asked each time the player reports ready; true shows the controls, false hides them.
         */
        boolean shouldKeepControllerVisible();

        void onPlayEnded();

        /**
         * Receives the opposite of the fragment's current full-screen flag.
         */
        void onFullscreenToggle(boolean full);

        /** Top margin in pixels a host may want above the video; 0 unless a host says otherwise. */
        default int getTopMargin() {
            return 0;
        }
    }

    /**
     * Share targets offered with the video. The detail screen hands one in through setShareListener.
     */
    public interface ShareListener {

        void onShareFriend();

        void onShareWhatsapp();

        void onSharePost();

        void onShareFacebook();

        void onShareChatroom();
    }

    ShareListener shareListener;

    /** For hosts outside this package, which cannot set listener directly. */
    public void setVideoControlListener(VideoActionListener listener) {
        // Replaces any listener set earlier; passing null silences all callbacks.
        this.listener = listener;
    }

    public void setShareListener(ShareListener shareListener) {
        this.shareListener = shareListener;
    }

    /** Taps reach the host only once the first frame has rendered, so controls follow from then. */
    public boolean isControlsEnabled() {
        return renderedFirstFrame;
    }

    /** True while the player is in its ready state (set on state 3, cleared when playback ends). */
    public boolean isPlayerReady() {
        return playing;
    }

    public boolean isFullScreen() {
        // Reflects the last setFullscreen call, not a request made through onFullscreenToggle.
        return fullscreen;
    }

    /** The full-screen button starts disabled in onCreateView. */
    public void enableFullScreenButton() {
        if (fullscreenButton != null) {
            fullscreenButton.setEnabled(true);
        }
    }

    public void showControls() {
        // Shows the controls at once, without the fade, because anim is true.
        setControllerVisible(true, true);
    }

    /**
     * Replaces the cover, length and URL read from the arguments in onCreateView. Before the view
     * exists the arguments are updated; afterwards the next playVideo start uses the new URL, and
     * an idle view shows the new length.
     */
    public void setVideoSource(String thumb, long time, String url) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            bundle.putString("thumb", thumb);
            // The long is narrowed by a cast, so values above Integer.MAX_VALUE wrap; the same
            // cast is applied to pauseTime below.
            bundle.putInt("time", (int) time);
            bundle.putString("url", url);
        }
        pauseTime = (int) time;
        videoUrl = url;
        // While playing the view is left alone; the new length appears when playback ends and the
        // init state formats pauseTime again.
        if (rootView != null && !playing) {
            setViewStatue(VIEW_STATUE_INIT);
        }
    }
}
