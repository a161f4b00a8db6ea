/*
 * Hosts the video area of a live room and switches among three playback paths chosen from the room
 * model: an IjkVideoView for live streams, an Agora container driven through the presenter, and an
 * ExoPlayer view wrapped by VideoPlayHelper for m3u8 playback. refreshRoom must run before
 * resumePlayback, because it sets mType, agoraMode, substreamMap and the rtmp URL list that
 * resumePlayback reads to start the matching player. Player callbacks then move the screen through
 * setViewStatue. When a live stream fails, the remaining URLs of the current quality are tried
 * first, then the next quality that has streams, and only then the error view. The host reports
 * and receives events through LiveControlCallback and drives fullscreen and controller visibility
 * back through the public setters.
 */
package com.syvitia.app.live.ui.live;

import app.analytics2.IGGAgent;
import android.app.Dialog;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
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
import com.syvitia.app.framework.lm.presenter.ActivityPresenter;
import com.syvitia.app.framework.lm.ui.BaseFragment;
import com.syvitia.app.framework.util.DialogUtils;
import com.syvitia.app.framework.util.ToastUtil;
import com.syvitia.app.framework.util.image.ImageOptions;
import com.syvitia.app.live.broadcast.LiveImageHelper;
import com.syvitia.app.live.broadcast.VideoPlayHelper;
import com.syvitia.app.live.ui.live.adapter.SingleChoiceAdapter;
import com.syvitia.app.live.ui.live.presenter.LiveVideoView;
import com.syvitia.app.live.ui.live.presenter.impl.LiveVideoPresenter;
import com.syvitia.app.live.ui.widget.videoview.IjkVideoView;
import com.syvitia.livecore.model.LiveRoomModel;
import com.syvitia.livecore.util.SharedPreferencesUtils;
import com.syvitia.util2.AppConfig;
import com.syvitia.util2.LogUtils;
import com.syvitia.util2.ScreenUtil;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

public class LiveVideoFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Values stored in viewStatus by setViewStatue. VIEW_IJK also stands for Agora playback,
     * because resumePlayback uses it once the Agora channel is joined.
     */
    private final static int VIEW_LOADING = 1;
    private final static int VIEW_ERROR = 2;
    private final static int VIEW_IJK = 3;
    private final static int VIEW_EXO = 4;
    /**
     * Quality keys in fixed order from highest to lowest. The same index selects a key here, its
     * label in revLabels and its slot in the quality dialog's status array, and substreamMap is
     * keyed by these strings.
     */
    public static final String[] revKeys = new String[] {"1080P", "720P", "NHD"};
    /**
     * Static, so it is shared by every instance. It is filled from string resources in
     * onCreateView, and its entries stay null until the first view is created.
     */
    public static final String[] revLabels = new String[3];
    /**
     * 直播控制回调
     */
    LiveControlCallback callback;

    private View rootView;
    /**
     * Copied from model.olstatus in refreshRoom. 1 selects the live path (ijk or Agora) and 3 sets
     * up the ExoPlayer path; click, fullscreen and resume handling test 1 against every other
     * value.
     */
    int mType;
    private ImageView loadBgImage;
    private ImageView loadingImage;
    private View videoLayout;
    private View loadingLayout;
    private View loadingInnerLayout;
    /**
     * 直播全屏切换按钮
     */
    ImageView fullButton;
    private ImageView pauseButton;
    private ImageView playButton;
    ImageView fullScreenButton;
    TextView revText;
    private TextView exoRevText;
    private View emptyView;
    private ImageView hideGiftButton;
    private ImageView hideChatButton;
    private View playBgView;
    private View controllerView;
    boolean portrait;
    private Animation fadeOutAnim;
    private Animation fadeInAnim;
    private AspectRatioFrameLayout aspectRatioFrame;
    private View exoShutter;

    /**
     * WaitingView
     */
    private View waitingLayout;
    /**
     * WaitingView text
     */
    TextView waitingText;
    /**
     * WaitingView image
     */
    private ImageView waitingImage;
    /**
     * WaitingView AnimationDrawable
     */
    AnimationDrawable waitingAnim;

    /**
     * Set when a player reports its size. portrait is derived from these: it is true unless width
     * is greater than height, so a 720x720 stream counts as portrait.
     */
    int mVideoWidth;
    int mVideoHeight;
    /**
     * key: 清晰度, value: 流地址列表
     */
    HashMap<String, List<String>> substreamMap;

    /**
     * 声网模式
     */
    private boolean agoraMode;
    /**
     * 声网视频Container
     */
    private FrameLayout agoraContainer;

    /**
     * onResume skips resumePlayback while this is VIEW_ERROR, so the error screen stays until
     * another status is set.
     */
    int viewStatus;// 1: loading; 2: error; 3: ijk/声网播放; 4: exo播放

    /**
     * Index of the next URL in rtmp to try on an error. resumePlayback plays rtmp[0] and sets this
     * to 1, onPlayError advances it, and onPrepared, onPause, the pause button and releasePlayer
     * reset it to 0.
     */
    int rtmpIndex = 0;
    /**
     * URL list for the current quality. refreshRoom and switchRevision replace it from
     * substreamMap.
     */
    public List<String> rtmp = new ArrayList<String>();
    /**
     * 标征视频是否处于播放状态
     */
    boolean videoPlaying = false;
    private boolean fullscreen = false;
    /**
     * Set by the pause button. While true, onResume does not restart playback, setPlayBgVisible
     * will not hide the play background, and VIEW_IJK shows the play button instead of pause.
     */
    private boolean paused;
    /**
     * Number of automatic quality fallbacks since the last successful prepare. onPlayError allows
     * at most substreamMap.size() - 1 of them, so each other quality is tried once before the
     * error view is shown.
     */
    int switchCount;
    /**
     * True while a quality the user picked is loading. onPrepared then shows a success toast.
     * onPlayError shows a failure toast and goes to the error view instead of falling back to
     * another quality.
     */
    boolean revChanging = false;

    IjkVideoView ijkVideoView;
    /**
     * 视频点播播放器
     */
    private SimpleExoPlayerView exoPlayerView;
    /**
     * ExoPlayer 播放器
     */
    private VideoPlayHelper hlsPlayer;
    TableLayout hudView;

    @Override
    protected ActivityPresenter createPresenter() {
        // The presenter reports Agora video size through this callback. With a texture view
        // available, the size marks the video as playing, fixes orientation and moves to VIEW_IJK.
        // Without one, only the fullscreen button is adjusted to the current screen orientation.
        return new LiveVideoPresenter(new LiveVideoView.VideoViewCallback() {
            @Override
            public void onVideoSizeChanged(boolean isTextureViewAvailable, int width, int height) {
                if (isTextureViewAvailable) {
                    videoPlaying = true;
                    mVideoWidth = width;
                    mVideoHeight = height;
                    if (mVideoWidth > mVideoHeight) {
                        portrait = false;
                    } else {
                        portrait = true;
                    }
                    setViewStatue(VIEW_IJK);
                    if (callback != null) {
                        callback.onVideoReady();
                    }
                } else {
                    // The fullscreen button is hidden when the device is already landscape and
                    // shown in portrait.
                    if (LiveVideoFragment.this.getSafeActivity().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                        fullButton.setVisibility(View.GONE);
                    } else {
                        fullButton.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    static {
        // Native player libraries load once, when the class loads, before any IjkVideoView creates
        // a player.
        IjkMediaPlayer.loadLibrariesOnce(null);
        IjkMediaPlayer.native_profileBegin("libijkplayer.so");
    }

    /**
     * Agora mode leaves the channel entirely, while releasePlayer keeps the Agora engine. Other
     * modes only release the players.
     */
    public void finish() {
        if (agoraMode) {
            ((LiveVideoView)getPresenter()).leaveAgora();
        } else {
            releasePlayer();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        rootView = inflater.inflate(R.layout.fragment_live_video, container, false);
        // Labels for the shared static array are refreshed on every view creation, in revKeys
        // order.
        revLabels[0] = getString(R.string.screenrec_setclarity_txt_bd);
        revLabels[1] = getString(R.string.screenrec_setclarity_txt_hd);
        revLabels[2] = getString(R.string.screenrec_setclarity_txt_smooth);
        ijkVideoView = rootView.findViewById(R.id.ivv_video);

        videoLayout = rootView.findViewById(R.id.rl_live_video);
        loadingLayout = rootView.findViewById(R.id.rl_loading);
        loadingInnerLayout = rootView.findViewById(R.id.ll_loading);
        loadBgImage = (ImageView) rootView.findViewById(R.id.iv_live_load_bg);
        loadingImage = (ImageView) rootView.findViewById(R.id.iv_loading);
        fullButton = (ImageView) rootView.findViewById(R.id.iv_live_full);
        waitingLayout = rootView.findViewById(R.id.ll_waiting);
        waitingLayout.setVisibility(View.GONE);
        waitingText = (TextView) rootView.findViewById(R.id.tv_waiting);
        waitingImage = (ImageView) rootView.findViewById(R.id.iv_waiting);
        // The drawable must be an AnimationDrawable. setWaitingTip starts and stops it together
        // with the waiting text.
        waitingAnim = (AnimationDrawable) getResources().getDrawable(R.drawable.loading_supend);
        waitingImage.setImageDrawable(waitingAnim);
        revText = (TextView) rootView.findViewById(R.id.tv_rev);
        emptyView = rootView.findViewById(R.id.view_empty);

        loadingImage.setImageResource(R.drawable.video_loading_icon);
        Animation anim = AnimationUtils.loadAnimation(getContext(), R.anim.video_loading);
        // The loading spinner animation starts here and keeps running; setViewStatue only toggles
        // the visibility of its views.
        loadingImage.startAnimation(anim);

        exoPlayerView = (SimpleExoPlayerView) rootView.findViewById(R.id.vv_videoview);
        exoPlayerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT);
        fullScreenButton = (ImageView) exoPlayerView.findViewById(R.id.iv_full);
        aspectRatioFrame = (AspectRatioFrameLayout) rootView.findViewById(R.id.exo_content_frame);
        exoShutter = rootView.findViewById(R.id.exo_shutter);

        pauseButton = (ImageView) rootView.findViewById(R.id.iv_live_pause);
        playButton = (ImageView) rootView.findViewById(R.id.iv_live_play);
        playBgView = rootView.findViewById(R.id.v_play_bg);
        hideGiftButton = (ImageView) exoPlayerView.findViewById(R.id.btn_hidegift);
        hideChatButton = (ImageView) exoPlayerView.findViewById(R.id.btn_hidechat);
        controllerView = exoPlayerView.findViewById(R.id.ll_controller);
        exoRevText = exoPlayerView.findViewById(R.id.tv_exo_rev);
        hudView = (TableLayout) rootView.findViewById(R.id.hud_view);
        agoraContainer = (FrameLayout) rootView.findViewById(R.id.fl_agora_live);

        loadingLayout.setOnClickListener(this);
        videoLayout.setOnClickListener(this);
        ijkVideoView.setOnClickListener(this);
        fullScreenButton.setOnClickListener(this);
        fullScreenButton.setEnabled(false);
        fullButton.setEnabled(false);
        fullButton.setOnClickListener(this);
        revText.setOnClickListener(this);
        exoRevText.setOnClickListener(this);
        pauseButton.setOnClickListener(this);
        playButton.setOnClickListener(this);
        hideChatButton.setOnClickListener(this);
        hideGiftButton.setOnClickListener(this);
        rootView.findViewById(R.id.exo_overlay).setOnClickListener(this);

        // Prepare always switches to VIEW_IJK. Only a known, nonzero size marks the video as
        // playing, sets the 40 dp controls height and notifies the host.
        ijkVideoView.setOnPreparedListener(new IMediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(IMediaPlayer iMediaPlayer) {
                LogUtils.debug("LiveVideoFragment", "ijkView:width:" + iMediaPlayer.getVideoWidth() + " height:" + iMediaPlayer.getVideoHeight());
                setViewStatue(VIEW_IJK);
                if (getSafeActivity() != null) {
                    mVideoWidth = iMediaPlayer.getVideoWidth();
                    mVideoHeight = iMediaPlayer.getVideoHeight();
                    // A 0x0 size means the stream dimensions are not known yet. videoPlaying then
                    // keeps its old value and onVideoReady is not sent.
                    if (mVideoHeight != 0 && mVideoWidth != 0 ) {
                        videoPlaying = true;
                        portrait = mVideoWidth > mVideoHeight ? false : true;
                        setControlsHeight(40, false);
                        if (callback != null) {
                            callback.onVideoReady();
                        }
                    }
                    // A successful prepare resets both fallback counters, so the next failure
                    // starts again at the first URL and may try every quality.
                    rtmpIndex = 0;
                    switchCount = 0;
                    if (revChanging) {
                        ToastUtil.show(R.string.msg_operated_succ);
                    }
                    revChanging = false;
                }
            }
        });
        // Errors are handled only while a host callback is set. The order is: next URL of the same
        // quality, then next available quality, then the error view.
        ijkVideoView.setPlayError(new IjkVideoView.OnPlayErrorListener() {
            @Override
            public void onPlayError() {
                LiveRoomModel model = callback != null ? callback.getLiveRoomModel() : null;
                if (callback != null) {
                    // Example: rtmp = [a, b] after resumePlayback played a and set rtmpIndex to 1.
                    // The first error plays b and sets the index to 2. The second error finds 2
                    // not below the size and moves on to quality fallback.
                    if (rtmp != null && rtmp.size() > rtmpIndex) {
                        playUrl(rtmp.get(rtmpIndex));
                        rtmpIndex++;
                    } else {
                        // A failed quality the user chose only produces a failure toast, with no
                        // fallback. Control then falls through to the error view and stopPlayback.
                        if (revChanging) {
                            revChanging = false;
                            ToastUtil.show(R.string.gamelive_app_title_prloadfailtips);
                        }
                        else if (switchCount < substreamMap.size() - 1 && model != null) {
                            // 切换到下一个可用的清晰度
                            int index = 0;
                            // Finds the index of model.currRev in revKeys. If it is not found, the
                            // loop leaves index at 3, which the wrap below turns into 0.
                            for (int i = 0; i < 3; i++) {
                                if (revKeys[i].equals(model.currRev)) {
                                    break;
                                }
                                index++;
                            }
                            // Steps through revKeys in a cycle to the next key that has streams.
                            // Example: the map holds 1080P and NHD and currRev is NHD (2). The
                            // index goes to 3, wraps to 0, finds 1080P and stops. The guard above
                            // means substreamMap has at least two entries, so another key exists
                            // and the loop ends.
                            while (true) {
                                ++index;
                                if (index >= 3) {
                                    index = 0;
                                }
                                if (substreamMap.get(revKeys[index]) != null) {
                                    break;
                                }
                            }
                            model.currRev = revKeys[index];
                            revText.setText(revLabels[index]);
                            // changeRev false keeps the current screen instead of showing loading
                            // during an automatic fallback. return skips the error view below.
                            switchRevision(false, substreamMap.get(model.currRev));
                            switchCount++;
                            return;
                        } else {
                            ToastUtil.showError();
                        }
                        // Reached when a user-chosen quality fails or the fallbacks are used up.
                        setViewStatue(VIEW_ERROR);
                        stopPlayback();
                    }
                }
            }
        });
        // The debug HUD is attached only when AppConfig.hideHud is false. A tap on it hides it for
        // the rest of the view's life.
        if (! AppConfig.hideHud) {
            hudView.setVisibility(View.VISIBLE);
            ijkVideoView.setHudView(hudView);
            hudView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hudView.setVisibility(View.GONE);
                }
            });
        }else {
            hudView.setVisibility(View.GONE);
        }
        // These two animations are shared by controllerView and playBgView. The visibility setters
        // cancel both before starting one, because a shared instance cannot run on two views.
        fadeOutAnim = new AlphaAnimation(1f, 0f);
        fadeOutAnim.setDuration(500);
        fadeInAnim = new AlphaAnimation(0f, 1f);
        fadeInAnim.setDuration(500);
        controllerView.setVisibility(View.GONE);
        playBgView.setVisibility(View.GONE);
        // Requires fragment arguments. An empty or missing "thumb" string leaves the background
        // image unchanged.
        loadThumbnail(getArguments().getString("thumb"));
        return rootView;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        LogUtils.debug("LiveVideoFragment", "LiveVideoFragment onConfigurationChanged: " + newConfig.orientation);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Playback resumes automatically only if the user has not paused and the screen is not
        // showing an error.
        if (!paused && viewStatus != VIEW_ERROR) {
            resumePlayback();
        }
    }

    /**
     * Each path has its own guard. Live ijk needs mType 1 and at least one URL. ExoPlayer needs
     * mType other than 1 and a created hlsPlayer. Agora needs agoraMode while the presenter
     * reports video not enabled.
     */
    public void resumePlayback() {
        if (getSafeActivity() != null) {
            if (ijkVideoView !=null && mType == 1 && rtmp != null && rtmp.size() > 0) {
                paused = false;
                ijkVideoView.setVisibility(View.VISIBLE);
                // A player that is already playing is left alone. Otherwise a new player starts at
                // rtmp[0], and rtmpIndex 1 makes the first error try rtmp[1].
                if (ijkVideoView == null || !ijkVideoView.isPlaying()) {
                    setViewStatue(VIEW_LOADING);
                    ijkVideoView.initPlayer(getContext());
                    if (rtmp != null && rtmp.size() > 0) {
                        playUrl(rtmp.get(0));
                        rtmpIndex = 1;
                    }
                }
            }
            // hlsPlayer exists only after refreshRoom handled mType 3. It is resumed and started,
            // and playerEventListener moves to VIEW_EXO once the player is ready.
            if (exoPlayerView != null && mType != 1 && hlsPlayer != null) {
                setViewStatue(VIEW_LOADING);
                hlsPlayer.onResume();
                hlsPlayer.onStart();
            }
            if (agoraContainer != null && agoraMode
                    && !((LiveVideoView) getPresenter()).isVideoEnabled()) {
                // Before joining, loading is shown and hideLoadingRunnable attaches the Agora view
                // one second later. After joining, the presenter is unpaused and the host is told
                // the video is ready at once.
                if (!((LiveVideoView) getPresenter()).isJoined()) {
                    setViewStatue(VIEW_LOADING);
                    mHandler.postDelayed(hideLoadingRunnable, 1000);
                } else {
                    setViewStatue(VIEW_IJK);
                    ((LiveVideoView) getPresenter()).setPaused(false);
                    videoPlaying = true;
                    if (callback != null) {
                        callback.onVideoReady();
                    }
                }
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stopping ijk also resets rtmpIndex, so the next resume starts at the first URL again.
        if (ijkVideoView != null && ijkVideoView.isPlaying()) {
            rtmpIndex = 0;
            ijkVideoView.stopPlayback();
            videoPlaying = false;
        }
        if (hlsPlayer != null) {
            hlsPlayer.onPause();
            hlsPlayer.onStop();
        }
        // Cancels a pending Agora view setup so it does not run while the fragment is paused.
        // Agora is only paused through the presenter, not left.
        mHandler.removeCallbacks(hideLoadingRunnable);
        if (agoraMode) {
            ((LiveVideoView) getPresenter()).setPaused(true);
        }
        videoPlaying = false;
    }

    @Override
    public void onStop() {
        super.onStop();
        // The ijk view is stopped here only after a user pause; otherwise onPause has already
        // stopped playback.
        if (ijkVideoView != null && paused) {
            ijkVideoView.onStop();
        }
    }

    /**
     * Stops every player but, unlike finish, keeps the Agora engine. switchRevision calls it
     * before loading a new URL list, and the reset rtmpIndex makes the next start use rtmp[0].
     */
    public void releasePlayer() {
        stopPlayback();
        if (hlsPlayer != null) {
            hlsPlayer.onPause();
            hlsPlayer.onStop();
        }
        if (exoPlayerView != null) {
            exoPlayerView.destroyDrawingCache();
        }
        mHandler.removeCallbacks(hideLoadingRunnable);
        if (agoraMode) {
            ((LiveVideoView) getPresenter()).leaveAgoraKeepEngine();
        }
        rtmpIndex = 0;
    }

    final void stopPlayback() {
        if (ijkVideoView != null) {
            ijkVideoView.stopPlayback();
        }
    }

    /**
     * Shows a blurred copy of the image in loadBgImage. Once it has loaded, the loading layout
     * gets the profile loading background colour.
     */
    private void loadThumbnail(String thumb) {
        if (!TextUtils.isEmpty(thumb)) {
            LiveImageHelper.displayBlurImage(thumb, loadBgImage,
                    ImageOptions.defaultOptions(), new SimpleImageLoadingListener() {

                        @Override
                        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                            loadingLayout.setBackgroundResource(R.color.color_live_profile_loading_bg);
                        }
                    });
        }
    }

    /**
     * Reads the room model from the host, passes it to the presenter and configures the path from
     * model.olstatus. It does nothing without a callback or a model. resumePlayback depends on the
     * state set here.
     */
    public void refreshRoom() {
        if (callback != null) {
            LiveRoomModel model = callback.getLiveRoomModel();
            ((LiveVideoView)getPresenter()).setLiveRoomModel(model);
            if (model != null) {
                // The thumbnail URL is built from the stored image prefix plus model.thumb.
                loadThumbnail(SharedPreferencesUtils.getImgFullUrl(SharedPreferencesUtils
                        .getLiveImgPrefix(getContext()), model.thumb));
                mType = model.olstatus;
                if (mType == 1) {
                    // Agora rooms hide the quality label. The ijk quality data and rtmp list are
                    // left as they were.
                    if (model.sdk_type == LiveRoomModel.SDK_MODE_AGORA) {
                        agoraMode = true;
                        revText.setVisibility(View.GONE);
                    } else {
                        agoraMode = false;
                        if (!paused) {
                            ijkVideoView.setVisibility(View.VISIBLE);
                        }
                        ijkVideoView.setVisibility(View.VISIBLE);
                        exoPlayerView.setVisibility(View.GONE);
                        // 分辨率自动选择及显示处理
                        int initRev = selectRevision(model);
                        // 若有分辨率的选择，则显示revText
                        if (substreamMap.size() > 1) {
                            revText.setVisibility(View.VISIBLE);
                            revText.setText(revLabels[initRev]);
                        } else {
                            revText.setVisibility(View.GONE);
                        }
                        // rtmp now holds the URLs of the quality chosen by selectRevision.
                        // substreamMap.get must return a list here, since ArrayList.addAll rejects
                        // null.
                        rtmp.clear();
                        rtmp.addAll(substreamMap.get(model.currRev));
                    }
                } else if (mType == 2) {
                    revText.setVisibility(View.GONE);
                } else if (mType == 3) {
                    exoRevText.setVisibility(View.GONE);
                    revText.setVisibility(View.GONE);
                    //视频点播
                    ijkVideoView.setVisibility(View.GONE);
                    exoPlayerView.setVisibility(View.VISIBLE);
                    String url = model.m3u8;

                    // The ExoPlayer helper is created once and reused. Later refreshes only
                    // replace its URI and video size listener.
                    if (hlsPlayer == null) {
                        hlsPlayer = new VideoPlayHelper();
                        hlsPlayer.initialize(getContext(), exoPlayerView);
                        hlsPlayer.forwardingListener = playerEventListener;
                    }
                    // The m3u8 URL goes through JavaCallC.CheckUrl before parsing, the same way
                    // playUrl handles live URLs.
                    String playUrl = JavaCallC.CheckUrl(url);
                    hlsPlayer.uri = Uri.parse(playUrl);
                    hlsPlayer.eventListener = videoSizeListener;
                    exoPlayerView.setControllerVisibilityListener(controllerVisibilityListener);
                    // A timeout of 0 stops ExoPlayer from hiding the controller by itself.
                    // controllerVisibilityListener and setControllerVisible control it instead.
                    exoPlayerView.setControllerShowTimeoutMs(0);
                }
            }
        }
    }

    /**
     * Maps the model's substreams onto revKeys and picks the starting quality, which it stores in
     * model.currRev and returns as an index.
     */
    int selectRevision(LiveRoomModel model) {
        //清理上次缓存信息
        if( substreamMap == null) {
            substreamMap = new HashMap<>();
        } else {
            substreamMap.clear();
        }
        int initRev;
        HashMap<String, List<String>> subMap = model.substreams;
        if (subMap != null && subMap.size() > 0) {
            // The "default" list is placed by the number of substream entries: 1 entry puts it at
            // NHD, 2 at 720P, 3 at 1080P. With 4 or more entries it is not used. The named lists
            // below then override these slots.
            List<String> list = subMap.get("default");
            if (list != null) {
                if (subMap.size() == 1) {
                    substreamMap.put(revKeys[2], list);
                } else if (subMap.size() == 2) {
                    substreamMap.put(revKeys[1], list);
                } else if (subMap.size() == 3) {
                    substreamMap.put(revKeys[0], list);
                }
            }
            // Example: substreams {default, sd}. The size is 2, so default goes to 720P and sd to
            // NHD. The map then has two entries including 720P, so initRev is 1.
            list = subMap.get("fhd");
            if (list != null) {
                substreamMap.put(revKeys[0], list);
            }
            list = subMap.get("hd");
            if (list != null) {
                substreamMap.put(revKeys[1], list);
            }
            list = subMap.get("sd");
            if (list != null) {
                substreamMap.put(revKeys[2], list);
            }

            // With more than one quality the start is 720P (index 1) when it exists. Otherwise it
            // is the lowest quality present, starting the search at NHD (index 2).
            if (substreamMap.size() > 1 && substreamMap.get(revKeys[1]) != null) {
                initRev = 1;
            } else {
                initRev = 2;
                // Example: only fhd and sd present. There is no 720P, so the search starts at NHD
                // (2), finds it and stops there.
                while (initRev > 0 && substreamMap.get(revKeys[initRev]) == null) {
                    initRev--;
                }
            }
            model.currRev = revKeys[initRev];
        } else {
            // Without substreams, the model's single rtmp list becomes the only quality, under
            // NHD.
            model.currRev = revKeys[2];
            substreamMap.put(revKeys[2], model.rtmp);
            initRev = 2;
        }
        return initRev;
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        // rl_loading and rl_live_video appear in both of the first two branches, so mType decides
        // which one runs. Taps are forwarded only while video is playing.
        if ((viewId == R.id.ivv_video || viewId == R.id.rl_loading
                || viewId == R.id.rl_live_video || viewId == R.id.fl_agora_live)
                && callback != null && mType == 1) {
            if (videoPlaying) {
                callback.onPlayClicked();
            }
        } else if ((viewId == R.id.vv_videoview || viewId == R.id.rl_loading
                || viewId == R.id.rl_live_video || viewId == R.id.exo_overlay)
                && callback != null && mType != 1) {
            if (videoPlaying) {
                callback.onResumeRequest();
            }
        } else if (viewId == R.id.iv_full || viewId == R.id.iv_live_full) {
            if (callback != null) {
                // Requests the opposite of the stored state. fullscreen itself changes only when
                // the host calls setFullscreen.
                callback.onFullscreenToggle(!fullscreen);
            }
        } else if (viewId == R.id.btn_hidechat) {
            if (callback != null) {
                // The icon shows the chat state the host reports. This handler does not change
                // that state itself.
                if (callback.isChatHidden()) {
                    hideChatButton.setImageResource(R.drawable.ic_live_hide_chat_en);
                } else {
                    hideChatButton.setImageResource(R.drawable.ic_live_hide_chat);
                }
            }
        } else if (viewId == R.id.btn_hidegift) {
            if (callback != null) {
                if (callback.isGiftHidden()) {
                    hideGiftButton.setImageResource(R.drawable.ic_live_hide_gift_en);
                } else {
                    hideGiftButton.setImageResource(R.drawable.ic_live_hide_gift);
                }
            }
        } else if (viewId == R.id.iv_live_pause) {
            IGGAgent.getInstance().onEvent("04050754");
            if (agoraContainer.getVisibility() == View.VISIBLE) {
                ((LiveVideoView) getPresenter()).setMuted(true);
                videoPlaying = false;
            } else if (ijkVideoView != null && ijkVideoView.isPlaying()) {
                rtmpIndex = 0;
                ijkVideoView.stopPlayback();
                videoPlaying = false;
            }
            pauseButton.setVisibility(View.GONE);
            playButton.setVisibility(View.VISIBLE);
            // paused blocks the automatic resume in onResume until the play button clears it.
            paused = true;
            if (callback != null) {
                callback.onStreamStop();
            }
        } else if (viewId == R.id.iv_live_play) {
            // Agora is unmuted in place. Other paths go through resumePlayback, which restarts ijk
            // from rtmp[0].
            if (agoraContainer.getVisibility() == View.VISIBLE) {
                ((LiveVideoView) getPresenter()).setMuted(false);
                videoPlaying = true;
            } else {
                resumePlayback();
            }
            paused = false;
            pauseButton.setVisibility(View.VISIBLE);
            playButton.setVisibility(View.GONE);
        } else if (viewId == R.id.tv_rev) {
            // The dialog opens only when more than one quality exists. Unavailable qualities are
            // marked false in status so the adapter can tell them apart.
            if (substreamMap != null && substreamMap.size() > 1) {
                LiveRoomModel model = callback.getLiveRoomModel();
                if (model != null && substreamMap != null) {
                    boolean[] status = new boolean[3];
                    //按顺序排列的是否存在
                    status[0] = substreamMap.get(revKeys[0]) != null;
                    status[1] = substreamMap.get(revKeys[1]) != null;
                    status[2] = substreamMap.get(revKeys[2]) != null;
                    int selectPos = 0;
                    // The selected row follows model.currRev. An unknown value keeps row 0.
                    if (model.currRev.equals("1080P")) {
                        selectPos = 0;
                    } else if (model.currRev.equals("720P")) {
                        selectPos = 1;
                    } else if (model.currRev.equals("NHD")) {
                        selectPos = 2;
                    }
                    SingleChoiceAdapter adapter = new SingleChoiceAdapter(getSafeActivity(), revLabels, status);
                    adapter.selectedPosition = selectPos;
                    Dialog revDialog = DialogUtils.createListDialog(getSafeActivity(), null, adapter, null);
                    adapter.listener = new SingleChoiceAdapter.OnSelectListener() {
                        @Override
                        public void onSelect(int index) {
                            revDialog.dismiss();
                            model.currRev = revKeys[index];
                            revText.setText(revLabels[index]);
                            revChanging = true;
                            switchRevision(true, substreamMap.get(model.currRev));
                        }
                    };
                    revDialog.show();
                }
            }
        }
    }

    /**
     * Shared by manual and automatic quality changes. It releases the players, tells the host the
     * stream stopped and swaps the URL list. After 500 ms it calls resumePlayback, which starts
     * rtmp[0] because the ijk view was stopped. list must not be null because of addAll.
     */
    void switchRevision(boolean changeRev, List<String> list) {
        LogUtils.error("LiveVideoFragment", "changeRev");
        releasePlayer();
        if (callback != null) {
            callback.onStreamStop();
        }

        rtmp.clear();
        rtmp.addAll(list);

        if (changeRev) {
            setViewStatue(VIEW_LOADING);
        }
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                resumePlayback();
            }
        }, 500);
    }

    /**
     * Heights are given in dp and converted to pixels. forExo selects the ExoPlayer controller;
     * otherwise the live play background is sized. The values used in this class are 40 normal, 48
     * fullscreen and 80 for the landscape controller.
     */
    public void setControlsHeight(int height, boolean forExo) {
        if (!forExo) {
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) playBgView.getLayoutParams();
            lp.height = ScreenUtil.dpToPx(height);
            playBgView.setLayoutParams(lp);
        } else {
            ViewGroup.LayoutParams controllerLP = controllerView.getLayoutParams();
            controllerLP.height = ScreenUtil.dpToPx(height);
            controllerView.setLayoutParams(controllerLP);
        }
    }

    public void setFullscreen(boolean fullscreen) {
        this.fullscreen = fullscreen;
        if (mType == 1) {
            if (fullscreen) {
                fullButton.setVisibility(View.GONE);
                setControlsHeight(48, false);
                // In fullscreen, a landscape live video with a visible quality label also shows
                // emptyView.
                if (!portrait && revText.getVisibility() == View.VISIBLE) {
                    emptyView.setVisibility(View.VISIBLE);
                } else {
                    emptyView.setVisibility(View.GONE);
                }
            } else {
                fullButton.setVisibility(View.VISIBLE);
                setControlsHeight(40, false);
                emptyView.setVisibility(View.GONE);
            }
        } else {
            playBgView.setBackgroundColor(getResources().getColor(R.color.transparent));
            if (fullscreen) {
                fullScreenButton.setVisibility(View.GONE);
                setControlsHeight(48, true);
                // Hide-gift and hide-chat buttons appear only in fullscreen with landscape video
                // and mType 2.
                if (!portrait && mType == 2) {
                    hideGiftButton.setVisibility(View.VISIBLE);
                    hideChatButton.setVisibility(View.VISIBLE);
                } else {
                    hideGiftButton.setVisibility(View.GONE);
                    hideChatButton.setVisibility(View.GONE);
                }
            } else {
                setControlsHeight(40, true);
                fullScreenButton.setVisibility(View.VISIBLE);
                hideGiftButton.setVisibility(View.GONE);
                hideChatButton.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Animated calls return early if the controller is already in the requested state, then fade.
     * Immediate calls only set visibility. Hiding uses INVISIBLE, so the controller keeps its
     * layout space.
     */
    public void setControllerVisible(boolean show, boolean immediate) {
        if (exoPlayerView != null) {
            if (show) {
                if (!immediate) {
                    if (controllerView.getVisibility() == View.VISIBLE) {
                        return;
                    }
                    fadeOutAnim.cancel();
                    fadeInAnim.cancel();
                    controllerView.clearAnimation();
                    controllerView.startAnimation(fadeInAnim);
                }
                controllerView.setVisibility(View.VISIBLE);
            } else {
                if (!immediate) {
                    if (controllerView.getVisibility() != View.VISIBLE) {
                        return;
                    }
                    fadeOutAnim.cancel();
                    fadeInAnim.cancel();
                    controllerView.clearAnimation();
                    controllerView.startAnimation(fadeOutAnim);
                }
                controllerView.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Showing runs when immediate or when the view is not yet visible. Hiding does nothing while
     * the user has paused. Both directions cancel the shared animations before changing the view.
     */
    public void setPlayBgVisible(boolean show, boolean immediate) {
        if (show) {
            if (immediate || playBgView.getVisibility() != View.VISIBLE) {
                fadeOutAnim.cancel();
                fadeInAnim.cancel();
                playBgView.clearAnimation();
                if (!immediate) {
                    playBgView.startAnimation(fadeInAnim);
                }
                playBgView.setVisibility(View.VISIBLE);
            }
        } else {
            if (!paused && (immediate || playBgView.getVisibility() != View.INVISIBLE)) {
                fadeOutAnim.cancel();
                fadeInAnim.cancel();
                playBgView.clearAnimation();
                if (!immediate) {
                    playBgView.startAnimation(fadeOutAnim);
                }
                playBgView.setVisibility(View.INVISIBLE);
            }
        }
    }

    public void setViewStatue(int viewId) {
        viewStatus = viewId;
        if (viewStatus == VIEW_LOADING) {
            loadBgImage.setVisibility(View.VISIBLE);
            // While the waiting tip is shown, the spinner stays hidden so it does not overlap the
            // tip text.
            if (waitingText.getVisibility() != View.VISIBLE) {
                loadingInnerLayout.setVisibility(View.VISIBLE);
                loadingImage.setVisibility(View.VISIBLE);
            }

            loadingLayout.setVisibility(View.VISIBLE);
            playBgView.setVisibility(View.GONE);
            pauseButton.setVisibility(View.VISIBLE);
            playButton.setVisibility(View.GONE);
        } else if (viewStatus == VIEW_ERROR) {
            ijkVideoView.setVisibility(View.GONE);
            exoPlayerView.setVisibility(View.GONE);
            loadingLayout.setVisibility(View.VISIBLE);
            loadingInnerLayout.setVisibility(View.GONE);
            playBgView.setVisibility(View.GONE);
        } else {
            //ijkPlayer只用作直播间
            if (viewId == VIEW_IJK) {
                // VIEW_IJK is also used for Agora, so the ijk view is shown only while the Agora
                // container is not visible.
                if(agoraContainer.getVisibility() != View.VISIBLE)
                    ijkVideoView.setVisibility(View.VISIBLE);
                exoPlayerView.setVisibility(View.GONE);
                loadingLayout.setVisibility(View.GONE);
                loadingInnerLayout.setVisibility(View.GONE);
                waitingText.setVisibility(View.GONE);
                playBgView.setVisibility(View.VISIBLE);

                // The pause and play buttons follow the paused flag, so a user pause survives a
                // later status change.
                if (!paused) {
                    pauseButton.setVisibility(View.VISIBLE);
                    playButton.setVisibility(View.GONE);
                } else {
                    playButton.setVisibility(View.VISIBLE);
                    pauseButton.setVisibility(View.GONE);
                }
            } else if (viewId == VIEW_EXO) {   //ExoPlayer只用作视频点播
                ijkVideoView.setVisibility(View.GONE);
                exoPlayerView.setVisibility(View.VISIBLE);
                loadingLayout.setVisibility(View.GONE);
                loadingInnerLayout.setVisibility(View.GONE);
                // Hides the waiting text but does not stop waitingAnim; only setWaitingTip stops
                // it.
                waitingText.setVisibility(View.GONE);
                playBgView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The previous ijk stream is stopped before the new URI is set. The URL goes through
     * JavaCallC.CheckUrl first, as refreshRoom does for m3u8.
     */
    final void playUrl(String url) {
        url = JavaCallC.CheckUrl(url);
        stopPlayback();

        ijkVideoView.setVideoURI(Uri.parse(url));
    }

    PlaybackControlView.VisibilityListener controllerVisibilityListener = new PlaybackControlView.VisibilityListener() {
        @Override
        public void onVisibilityChange(int visibility) {
            // In landscape the controller gets a translucent background. Landscape video switches
            // to immersive mode with an 80 dp controller, while portrait video hides the quality
            // label. In portrait the controller is transparent and the fullscreen button is shown
            // and focused.
            if (visibility == View.VISIBLE) {
                controllerView.setVisibility(View.VISIBLE);
                if (getSafeActivity().getResources().getConfiguration()
                        .orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    controllerView.setBackgroundColor(getResources().getColor(R.color.trans_60));
                    if (!portrait) {
                        exoPlayerView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                                | View.SYSTEM_UI_FLAG_FULLSCREEN
                                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                | View.SYSTEM_UI_FLAG_IMMERSIVE
                                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
                        setControlsHeight(80, true);
                    } else {

                        revText.setVisibility(View.GONE);
                    }
                    fullScreenButton.setVisibility(View.INVISIBLE);
                } else {
                    controllerView.setBackgroundColor(getResources().getColor(R.color.transparent));
                    fullScreenButton.setVisibility(View.VISIBLE);
                    fullScreenButton.requestFocus();
                }
                emptyView.setVisibility(View.GONE);
                controllerView.setVisibility(View.VISIBLE);
                hideGiftButton.setVisibility(View.GONE);
                hideChatButton.setVisibility(View.GONE);
            } else {
                // Hiding the controller also hides the navigation bar in immersive sticky mode and
                // removes the controller from the layout.
                exoPlayerView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_IMMERSIVE
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
                setControlsHeight(80, true);
                controllerView.setVisibility(View.GONE);
            }
        }
    };

    SimpleExoPlayer.VideoListener videoSizeListener = new SimpleExoPlayer.VideoListener() {


        @Override
        public void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {
            if (aspectRatioFrame != null) {
                // Display aspect is width times pixel ratio over height, and a zero height gives
                // 1. Example: 1280x720 with ratio 1.0 gives 1.78 and portrait false; 720x1280
                // gives 0.5625 and portrait true.
                float videoAspectRatio = height == 0 ? 1 : (width * pixelWidthHeightRatio) / height;
                aspectRatioFrame.setAspectRatio(videoAspectRatio);
                portrait = width < height ? true : false;
            }
        }

        @Override
        public void onRenderedFirstFrame() {
            // The shutter view is made visible and playback is marked as started once the first
            // frame is drawn.
            if (exoShutter != null) {
                exoShutter.setVisibility(View.VISIBLE);
            }
            videoPlaying = true;
        }
    };

    /**
     * 视频播放器监听类
     * ps: 暂时未定义的回调方法请忽略
     */
    ExoPlayer.EventListener playerEventListener = new ExoPlayer.EventListener() {
        @Override
        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
            // Only the ready state is handled. It switches to VIEW_EXO, notifies the host, sets
            // the 40 dp controller and matches the controller to the host's state at once, without
            // animation.
            if (playbackState == ExoPlayer.STATE_READY) {
                setViewStatue(VIEW_EXO);
                if (callback != null) {
                    callback.onVideoReady();
                }
                videoPlaying = true;
                setControlsHeight(40, true);
                if (callback != null) {
                    setControllerVisible(callback.isControllerShown(), true);
                }
                playBgView.setBackgroundColor(getResources().getColor(R.color.transparent));
            }
        }

        @Override
        public void onPlayerError(ExoPlaybackException error) {
            error.printStackTrace();
            // Non-live playback shows a deleted-video toast and, outside debug builds, tells the
            // host about the failure. Live mode ends the broadcast instead.
            if (mType != 1) {
                ToastUtil.show(R.string.live_scene_txt_videodelete);
                if (! AppConfig.debug && callback != null) {
                    callback.onPlayFailed();
                }
            } else {
                if (callback != null) {
                    callback.endBroadcast();
                }
            }
        }

        @Override
        public void onPositionDiscontinuity() {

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
    };

    /**
     * Contract with the host. The fragment reports readiness, stops, failures and taps through it,
     * and asks it for the room model, the controller state and the chat and gift visibility.
     */
    public interface LiveControlCallback {

        /**
         * 視頻准备完成
         */
        void onVideoReady();

        /**
         * 視頻控制栏是否展示
         */
        boolean isControllerShown();

        /**
         * 视频点播播放出错
         */
        void onPlayFailed();

        /**
         * 视频流播放停止
         */
        void onStreamStop();

        /**
         * 直播画面点击
         */
        void onPlayClicked();

        /**
         * 视频点播画面点击
         */
        void onResumeRequest();

        /**
         * 视频点播是否隐藏聊天栏
         */
        boolean isChatHidden();

        /**
         * 视频点播是否隐藏礼物栏
         */
        boolean isGiftHidden();

        /**
         * 全屏点击
         */
        void onFullscreenToggle(boolean fullscreen);

        /**
         * 广播结束
         */
        void endBroadcast();

        /**
         * 获取直播间信息
         */
        LiveRoomModel getLiveRoomModel();

    }

    /**
     * Created with the fragment and bound to the looper of the thread that constructs it. It runs
     * the delayed Agora setup and the delayed resume in switchRevision.
     */
    private Handler mHandler = new Handler();

    /**
     * Attaches the Agora video view through the presenter and makes its container visible. onPause
     * and releasePlayer remove it, so a pending setup does not run after leaving.
     */
    private Runnable hideLoadingRunnable = new Runnable() {
        @Override
        public void run() {
            mHandler.removeCallbacks(hideLoadingRunnable);
            agoraContainer.setVisibility(View.VISIBLE);
            ((LiveVideoView) getPresenter()).setupVideo(agoraContainer);
        }
    };

    /**
     * The text is always set to the pause tip, and the frame animation runs only while the tip is
     * visible. While it is visible, VIEW_LOADING leaves the spinner hidden.
     */
    public void setWaitingTip(int visibility) {
        waitingText.setVisibility(visibility);
        waitingText.setText(R.string.gamelive_app_txt_pausetips);
        if (visibility == View.VISIBLE) {
            waitingAnim.start();
        } else waitingAnim.stop();
    }
}
