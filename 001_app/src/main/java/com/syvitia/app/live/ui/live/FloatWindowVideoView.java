/*
 * Shows a small floating player for a live room, drawn through WindowManager, which plays a live
 * stream in the IJK view, a replay in ExoPlayer, or an RTC channel, depending on the room model.
 * refreshPlayer reads mLiveRoomModel and picks the player. setViewStatue decides which player
 * view, load background and spinner are visible, and the player listeners and the delayed RTC
 * setup move that status on once video is ready. Touches drag the window through the params given
 * to setParams. A tap releases the players, saves the replay position, opens the profile screen
 * and hides the window.
 */
package com.syvitia.app.live.ui.live;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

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
import com.syvitia.app.live.broadcast.GoLiveSession;
import com.syvitia.app.live.broadcast.VideoPlayHelper;
import com.syvitia.app.live.ui.widget.videoview.IjkVideoView;
import com.syvitia.im.core.module.system.MingleConfig;
import com.syvitia.livecore.model.LiveRoomModel;
import com.syvitia.rtc.RtcEngineApi;
import com.syvitia.rtc.RtcEngineFactory;
import com.syvitia.util2.LogUtils;

import java.lang.reflect.Field;
import java.util.List;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public final class FloatWindowVideoView extends LinearLayout {
    /**
     * Shared by all instances; 0 means the height has not been read yet or the lookup failed, so
     * getStatusBarHeight tries again.
     */
    private static int cachedStatusBarHeight;
    /**
     * Main-thread handler; it runs the delayed RTC setup and is also handed to the RTC engine for
     * remote video.
     */
    Handler             mHandler                = new Handler(Looper.getMainLooper());
    private WindowManager windowManager;
    /**
     * Static and written by every constructor from the root layout size, the same values used for
     * the expanded size.
     */
    public static int collapsedWidth;
    public static int collapsedHeight;
    Context            mContext;
    private  int        expandedWidth;
    private  int        expandedHeight;
    /**
     * Last value given to setViewStatue; each value sets a fixed mix of visible player, background
     * and spinner.
     */
    private  int       viewStatus;
    private  boolean    isPortrait;
    /**
     * Copy of the model's olstatus: 1 takes the IJK live path and the watch-time bookkeeping, any
     * other value takes the ExoPlayer replay path.
     */
    private  int        mType;
    /**
     * Loaded from MingleConfig in refreshPlayer for live rooms and written back in
     * releaseResources.
     */
    private  long       watchTotal           = 0L;
    private  long       startTime            = 0L;
    private  int        lowFrameRateCount;
    /**
     * Screen position of the press, with the status bar height removed from y; it is compared with
     * the release point to tell a tap from a drag.
     */
    private  float      downRawX;
    private  float      downRawY;
    /**
     * Latest pointer position on screen, in the same adjusted frame as downRawY.
     */
    private  float      touchRawX;
    private  float      touchRawY;
    /**
     * Press offset inside this view; moveWindow subtracts it so the point under the finger stays
     * under the finger.
     */
    private  float      downX;
    private  float      downY;
    private  boolean    touching;
    /**
     * Set through setParams and written by moveWindow and updateWindowSize, so it must be given
     * before the first touch.
     */
    private  WindowManager.LayoutParams layoutParams;
    private  RelativeLayout rlWarHomePage;
    private  FrameLayout videoBgLayout;
    private  ImageView             closeButton;
    private  IjkVideoView          ijkVideoView;
    private  ImageView             liveLoadBg;
    private  View                  loadingView;
    private  SimpleExoPlayerView   exoPlayerView;
    private  AspectRatioFrameLayout aspectRatioLayout;
    private  View                  shutterView;
    private  View                  controllerView;
    private  ImageView             unionNoticeIcon;
    FrameLayout            agoraLayout;
    private  VideoPlayHelper       playerHelper;
    LiveRoomModel         mLiveRoomModel;
    /**
     * Stream URLs; refreshPlayer starts IJK only when this list is non-empty, then reloads it from
     * the model.
     */
    public List<String>     rtmp;
    /**
     * Counts how many times a new URI has been given to the IJK view.
     */
    private  int            playCount             = 0;
    private  boolean        videoReady            = false;
    private  boolean        ijkPlaybackActive;
    /**
     * Set once RTC setup has asked to join; releaseResources leaves the channel only while it is
     * true.
     */
    public   boolean        agoraJoined;
    GoLiveSession      agoraCallback;
    RtcEngineApi       agoraEngine;

    /**
     * Inflates the window layout and looks up its views; the close button releases the players,
     * drops the model and hides the window.
     */
    public FloatWindowVideoView(Context context) {
        super(context);
        this.windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        LayoutInflater.from(context).inflate(R.layout.layout_float_window_video, this);
        this.mContext = context;
        this.rlWarHomePage = (RelativeLayout) findViewById(R.id.layout_float_home);
        this.videoBgLayout = (FrameLayout) findViewById(R.id.rl_float_video_bg);
        this.closeButton = (ImageView) findViewById(R.id.img_float_video_close);
        // Expanded and collapsed sizes both start from the home layout's size, so a touch keeps
        // the window at that size until one of them changes.
        this.expandedWidth = this.rlWarHomePage.getLayoutParams().width;
        this.expandedHeight = this.rlWarHomePage.getLayoutParams().height;
        collapsedWidth = this.rlWarHomePage.getLayoutParams().width;
        collapsedHeight = this.rlWarHomePage.getLayoutParams().height;
        this.closeButton.setOnClickListener(new OnClickListener() {
            @Override
            public final void onClick(View view) {
                releaseResources();
                clearCache();
                setVisibility(View.GONE);
            }
        });
        this.ijkVideoView = (IjkVideoView) findViewById(R.id.float_ivv_video);
        this.liveLoadBg = (ImageView) findViewById(R.id.float_iv_live_load_bg);
        this.loadingView = findViewById(R.id.float_iv_loading);
        this.exoPlayerView = (SimpleExoPlayerView) findViewById(R.id.float_vv_videoview);
        this.exoPlayerView.setResizeMode(0);
        this.aspectRatioLayout = (AspectRatioFrameLayout) findViewById(R.id.exo_content_frame);
        this.shutterView = findViewById(R.id.exo_shutter);
        this.controllerView = this.exoPlayerView.findViewById(R.id.ll_controller);
        this.unionNoticeIcon = (ImageView) findViewById(R.id.iv_union_notice);
        this.agoraLayout = (FrameLayout) findViewById(R.id.fl_agora_live);

        // The notice icon shows the loading drawable and spins with the loading animation.
        this.unionNoticeIcon.setImageResource(R.drawable.video_loading_icon);
        this.unionNoticeIcon.startAnimation(AnimationUtils.loadAnimation(this.getContext(), R.anim.video_loading));
        // IJK reaches status 3 only when its stream is prepared; refreshPlayer leaves it at the
        // loading status until then.
        ijkVideoView.setOnPreparedListener(new IMediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(IMediaPlayer iMediaPlayer) {
                setViewStatue(3);
            }
        });
    }

    /**
     * Example: finger at (300, 500) after the status bar is removed, pressed at (20, 30) inside
     * the view, moves the window origin to (280, 470).
     */
    private void moveWindow() {
        layoutParams.x = (int) (touchRawX - downX);
        layoutParams.y = (int) (touchRawY - downY);
        windowManager.updateViewLayout(this, layoutParams);
    }

    /**
     * On press, if the home layout is hidden, the window grows to the expanded size; on release it
     * goes back to the collapsed size. A move while touching with the layout already visible
     * changes nothing.
     */
    private void updateWindowSize() {
        // 更改浮动窗口布局。
        if (touching && rlWarHomePage.getVisibility() != VISIBLE) {
            Log.d("FloatWindowWarVoiceView", "updateViewStatus");
            layoutParams.width = expandedWidth;
            layoutParams.height = expandedHeight;
            windowManager.updateViewLayout(this, layoutParams);
            rlWarHomePage.setVisibility(VISIBLE);
        } else if (!touching) {
            layoutParams.width = collapsedWidth;
            layoutParams.height = collapsedHeight;
            windowManager.updateViewLayout(this, layoutParams);
            rlWarHomePage.setVisibility(VISIBLE);
        }
    }

    public final void setParams(WindowManager.LayoutParams params) {
        layoutParams = params;
    }

    /**
     * Replay position in milliseconds from the ExoPlayer; 0 when no helper or player exists yet.
     */
    public final long getCurTime() {
        long curtime = 0;
        if (this.playerHelper != null) {
            VideoPlayHelper helper = this.playerHelper;
            if (helper.player != null) {
                curtime = helper.player.getCurrentPosition();
            }
        }
        return curtime;
    }

    /**
     * Needs mLiveRoomModel set, since it is read at once without a null check. The live path and
     * the replay path exclude each other through mType, but the RTC branch is checked separately,
     * so an RTC room also goes through one of them first.
     */
    public final void refreshPlayer() {
        this.mType = mLiveRoomModel.olstatus;
        //记录播放时长
        if (mType == 1) {
            watchTotal = MingleConfig.getInstance().getLong("live_watch_total", 0L);
        }
        //切换live视频播放器
        if (this.ijkVideoView != null && this.mType == 1) {
            // The outer check uses the list already held; the inner check repeats it after the
            // list is reloaded from the model.
            if (rtmp != null && rtmp.size() > 0) {
                this.ijkPlaybackActive = false;
                this.ijkVideoView.setVisibility(VISIBLE);
                this.exoPlayerView.setVisibility(View.GONE);
                if (this.ijkVideoView == null || !this.ijkVideoView.isPlaying()) {
                    setViewStatue(1);
                    this.ijkVideoView.initPlayer(getContext());
                    if (mLiveRoomModel != null) {
                        rtmp = mLiveRoomModel.rtmp;
                    }
                    if (rtmp != null && rtmp.size() > 0) {
                        // The first URL is passed through JavaCallC.CheckUrl before playing; any
                        // further URLs are not used here.
                        String httprtp = JavaCallC.CheckUrl(rtmp.get(0));
                        // Stops the stream already playing so the new URI does not start on top of
                        // it.
                        stopVideo();
                        ijkVideoView.setVideoURI(Uri.parse(httprtp));
                        playCount++;
                    }
                }
            }
        }
        //切换回放视频播放器
        if (this.exoPlayerView != null && this.mType != 1) {
            setViewStatue(1);
            this.ijkVideoView.setVisibility(View.GONE);
            this.exoPlayerView.setVisibility(VISIBLE);
            //回放
            if (!TextUtils.isEmpty(mLiveRoomModel.m3u8)) {
                String m3u8url = mLiveRoomModel.m3u8;
                setViewStatue(1);
                // The helper is built once and reused by later refreshes, which only change its
                // URI and start position.
                if (this.playerHelper == null) {
                    this.playerHelper = new VideoPlayHelper();
                    this.playerHelper.initialize(getContext(), this.exoPlayerView);
                    this.playerHelper.forwardingListener = playerEventListener;
                }
                String httpurl = JavaCallC.CheckUrl(m3u8url);
                this.playerHelper.uri = Uri.parse(httpurl);
                if (mLiveRoomModel != null) {
                    // Restores the window index and position that a tap on a status-3 room stored
                    // in the model, so the replay resumes there.
                    playerHelper.savedWindowIndex = mLiveRoomModel.pausewindow;
                    playerHelper.savedPosition = mLiveRoomModel.pausetime;
                }
                // The next line reads helper.player, so it depends on these calls having created
                // the player.
                playerHelper.onStart();
                playerHelper.onResume();
                this.playerHelper.player.videoListener = videoSizeListener;
                this.exoPlayerView.setControllerVisibilityListener(controllerVisibilityListener);
                // The small window hides every playback control: none in the player view, no
                // controller row and no timeout for showing it.
                this.exoPlayerView.setUseController(false);
                this.controllerView.setVisibility(View.GONE);
                this.exoPlayerView.setControllerShowTimeoutMs(0);

            }
        }
        //agora播放器
        if (mLiveRoomModel.sdk_type == LiveRoomModel.SDK_MODE_AGORA) {
            setViewStatue(1);
            // Waits 1000 ms before RTC setup; releaseResources removes this callback, so closing
            // within that second cancels it.
            mHandler.postDelayed(agoraSetupRunnable, 1000L);
        }

    }

    public final void setLiveRoomModel(LiveRoomModel model) {
    }

    public final LiveRoomModel getLiveRoomModel() {
        return null;
    }

    /**
     * Drops the room model and frees the IJK player; after this a tap no longer opens a profile.
     */
    public final void clearCache () {
        this.mLiveRoomModel = null;
        if (this.ijkVideoView != null) {
            this.ijkVideoView.releasePlayer();
        }
    }

    /**
     * Status 1 shows background and spinner; 5 shows only the background; 2 and 6 hide both
     * players behind the background; 3 shows IJK; 4 shows ExoPlayer.
     */
    public final void setViewStatue(int statue) {
        viewStatus = statue;
        if (statue == 5) {
            this.liveLoadBg.setVisibility(View.VISIBLE);
            this.loadingView.setVisibility(View.GONE);
        } else if (statue == 1) {
            this.liveLoadBg.setVisibility(View.VISIBLE);
            this.loadingView.setVisibility(View.VISIBLE);
        } else if (statue == 2) {
            this.ijkVideoView.setVisibility(View.GONE);
            this.exoPlayerView.setVisibility(View.GONE);
            this.liveLoadBg.setVisibility(View.VISIBLE);
            this.loadingView.setVisibility(View.GONE);
        } else if (statue == 6) {
            this.ijkVideoView.setVisibility(View.GONE);
            this.exoPlayerView.setVisibility(View.GONE);
            this.liveLoadBg.setVisibility(View.VISIBLE);
            this.loadingView.setVisibility(View.GONE);
        } else if (statue == 3) {
            // With the RTC layout visible, IJK stays hidden, so status 3 shows the RTC video
            // instead.
            if (agoraLayout.getVisibility() != View.VISIBLE)
                this.ijkVideoView.setVisibility(View.VISIBLE);
            this.exoPlayerView.setVisibility(View.GONE);
            this.liveLoadBg.setVisibility(View.GONE);
            this.loadingView.setVisibility(View.GONE);
        } else if (statue == 4) {
            this.ijkVideoView.setVisibility(View.GONE);
            this.exoPlayerView.setVisibility(VISIBLE);
            this.liveLoadBg.setVisibility(View.GONE);
            this.loadingView.setVisibility(View.GONE);
        }

    }

    //监听滑动操作
    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // Returns true for every event so the whole gesture, press to release, is handled here.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touching = true;
                // Ui自身的属性
                downX = event.getX();
                downY = event.getY();
                // 手指在屏幕上的属性
                downRawX = event.getRawX();
                // The status bar height is taken off raw y, and moveWindow writes this adjusted
                // value straight into layoutParams.y.
                downRawY = event.getRawY() - getStatusBarHeight();//状态栏高度
                touchRawX = event.getRawX();
                touchRawY = event.getRawY() - getStatusBarHeight();
                // A press expands the window before any move; move and release resize first and
                // then reposition.
                updateWindowSize();
                break;

            case MotionEvent.ACTION_MOVE:
                Log.d("FloatWindowWarVoiceView", "ACTION_MOVE:");
                touchRawX = event.getRawX();
                touchRawY = event.getRawY() - getStatusBarHeight();
                updateWindowSize();
                moveWindow();
                break;

            case MotionEvent.ACTION_UP:
                Log.d("FloatWindowWarVoiceView", "ACTION_UP:");
                touching = false;
                updateWindowSize();
                moveWindow();
                Log.d("FloatWindowWarVoiceView", "ACTION_UP1:" +downRawX +" "+touchRawX);
                // A release within 5 px of the press on both axes is a tap: (100, 200) to (103,
                // 202) is a tap, but (100, 200) to (110, 200) stays a drag. X uses the raw event
                // value and y the adjusted one.
                if(Math.abs(downRawX - event.getRawX())< 5 && Math.abs(downRawY - touchRawY)<5) {
                    releaseResources();
                    if(mContext != null && mLiveRoomModel != null) {
                        // Only status-3 rooms with a replay helper store a resume point in the
                        // model for the next refreshPlayer.
                        if (mLiveRoomModel.olstatus == 3) {
                            if (playerHelper != null) {
                                // unset position when the current window can't be seeked
                                mLiveRoomModel.pausetime = playerHelper.player.isCurrentWindowSeekable()
                                        ? Math.max(0L, playerHelper.player.getCurrentPosition())
                                        : -9223372036854775807L;
                                mLiveRoomModel.pausewindow = playerHelper.player.getCurrentWindowIndex();
                            }
                        }
                        // Opens the profile screen with the model's fields; clearCache then drops
                        // the model and the window hides.
                        LiveCenterProfileActivity.start(mContext, mLiveRoomModel.studioid, mLiveRoomModel.avtar, mLiveRoomModel.nickname, mLiveRoomModel.thumb);
                    }
                    clearCache();
                    setVisibility(View.GONE);
                }
                break;

            default:
                break;
        }
        return true;
    }

    /**
     * Drives the ExoPlayer status: state 3 (ready) shows the replay view, and an error on a type-3
     * room goes back to the loading status.
     */
    ExoPlayer.EventListener  playerEventListener  = new ExoPlayer.EventListener() {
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
        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
            if (playbackState == 3) {
                videoReady = true;
                setViewStatue(4);//4:code表示exoplayer播放
            }
        }

        @Override
        public void onPlayerError(ExoPlaybackException error) {
            error.printStackTrace();
            if (FloatWindowVideoView.this.mType == 3) {
                setViewStatue(1);
            }
        }

        @Override
        public void onLoadingChanged(boolean isLoading) {

        }
    };

    /**
     * Left empty, because the controller is disabled in refreshPlayer.
     */
    PlaybackControlView.VisibilityListener controllerVisibilityListener = new PlaybackControlView.VisibilityListener() {
        @Override
        public void onVisibilityChange(int visibility) {
            // the small window shows no playback controls
        }
    };

    /**
     * Scales the player frame to the video. A 1280 by 720 video with pixel ratio 1 gives 1280 * 1
     * / 720 ≈ 1.78; height 0 falls back to 1.
     */
    SimpleExoPlayer.VideoListener videoSizeListener = new SimpleExoPlayer.VideoListener() {
        @Override
        public void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float v) {
            if (aspectRatioLayout != null) {
                float aspectRatio;
                if (height == 0)
                    aspectRatio = 1;
                else
                    aspectRatio = width * v / height;
                aspectRatioLayout.setAspectRatio(aspectRatio);
                // A square video counts as landscape, since only width below height sets portrait.
                if (width < height) {
                    isPortrait = true;
                } else {
                    isPortrait = false;
                }
                videoReady = true;
            }
        }

        @Override
        public void onRenderedFirstFrame() {
            // Hides the shutter once the first frame is drawn, so the video shows through.
            if (shutterView != null)
                shutterView.setVisibility(View.INVISIBLE);
            videoReady = true;
        }
    };

    /**
     * Reads the status_bar_height resource id from the platform's internal dimen class by
     * reflection and converts it to pixels. Any exception is printed and 0 is returned, so the
     * next call tries again.
     */
    private int getStatusBarHeight() {
        if (cachedStatusBarHeight == 0) {
            try {
                Class<?> c = Class.forName("com.android.internal.R$dimen");
                Object o = c.newInstance();
                Field field = c.getField("status_bar_height");
                int x = (Integer) field.get(o);
                cachedStatusBarHeight = getResources().getDimensionPixelSize(x);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return cachedStatusBarHeight;
    }

    /**
     * Runs on the main thread one second after refreshPlayer. For an RTC room it shows the RTC
     * layout, creates engine type 1, registers a callback that reports back to this view, sets up
     * the small window for the room user and joins the room's channel.
     */
    private Runnable agoraSetupRunnable  = new Runnable() {
        @Override public void run() {
            agoraLayout.setVisibility(View.VISIBLE);
            setViewStatue(3);
            boolean isAgora;
            if (mLiveRoomModel != null && mLiveRoomModel.sdk_type == LiveRoomModel.SDK_MODE_AGORA) {
                agoraEngine = RtcEngineFactory.createEngine(1);
                if (agoraEngine != null) {

                    agoraCallback = new GoLiveSession(6, new RtcEventListener(FloatWindowVideoView.this));
                    agoraEngine.initEngine(mContext, mLiveRoomModel.agora.appid, mLiveRoomModel.agora.uid, agoraCallback);
                }
                isAgora = true;

            } else {
                agoraJoined = false;
                isAgora = false;
            }
            if (isAgora) {
                if (agoraEngine != null) {
                    LogUtils.debug("FloatWindowWarVoiceView", "FloatWindowWarVoiceView setSmallWindow");
                    agoraEngine.setSmallWindow(mLiveRoomModel.userid, 1);
                    LogUtils.debug("FloatWindowWarVoiceView", "FloatWindowWarVoiceView join channel");
                    agoraEngine.joinChannel(mLiveRoomModel.agora.appid, mLiveRoomModel.agora.channelid, mLiveRoomModel.agora.uid, 2, false);
                }
                // Set whenever the room is RTC, even if no engine was created; releaseResources
                // checks the engine before leaving.
                agoraJoined = true;
            }

        }
    };

    private boolean isRtc = false;

    /**
     * Counts checks in a row where the IJK frame rate is below 15; any check at 15 or above resets
     * the count to 0.
     */
    private Runnable frameRateCheck =new Runnable(){
        @Override public void run() {
            float framerate = ijkVideoView.getFrameRate();
            LogUtils.debug("FloatWindowWarVoiceView", "FloatWindowWarVoiceView" + ijkVideoView.getFrameRate());
            if(framerate < 15.0f ) {
                lowFrameRateCount++;
            } else {
                lowFrameRateCount = 0;
            }
        }
    };

    private void stopVideo () {
        if (ijkVideoView != null) {
            ijkVideoView.stopPlayback();
        }
    }

    /**
     * Saves watch time for live rooms, removes the pending RTC setup so it cannot run after
     * teardown, stops IJK, pauses and stops ExoPlayer, and leaves the RTC channel if joined.
     */
    public final void releaseResources() {
        if (mType == 1) {
            MingleConfig.getInstance().putLong2("live_watch_total", watchTotal);
            MingleConfig.getInstance().commit();
        }
        mHandler.removeCallbacks(agoraSetupRunnable);
        stopVideo();
        if (playerHelper != null) {
            playerHelper.onPause();
            playerHelper.onStop();
            // Position reset to 0, so the next replay starts at the beginning unless refreshPlayer
            // restores pausetime from the model.
            playerHelper.savedPosition = 0L;
        }
        exoPlayerView.destroyDrawingCache();
        if (agoraJoined) {
            if (agoraEngine != null) {
                LogUtils.debug("FloatWindowWarVoiceView", "eventLeaveAgora");
                agoraEngine.leaveAndDestroy();
            }
            agoraJoined = false;
        }
    }

    private Runnable messageRunnable =new Runnable(){
        @Override public void run() {
            Message msg = new Message();
            msg.what = 4;
        }
    };
}
