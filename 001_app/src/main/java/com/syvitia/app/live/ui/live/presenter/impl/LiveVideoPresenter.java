/*
 * Uses an RTC engine to watch a live room's host video as an audience member. setLiveRoomModel
 * must come before setupVideo. setupVideo creates the engine on its first call, wires a
 * GoLiveSession whose events are reposted to the UI thread, and joins the channel. Later calls
 * re-initialise the existing engine and rejoin. leaveAgora destroys the engine, while
 * leaveAgoraKeepEngine only leaves the channel. Both do nothing while the floating voice window is
 * expanded or when the room is not in Agora SDK mode.
 */
package com.syvitia.app.live.ui.live.presenter.impl;

import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import bolts.Task;
import com.syvitia.app.framework.lm.presenter.PresenterDelegate;
import com.syvitia.app.live.broadcast.GoLiveSession;
import com.syvitia.app.live.ui.live.FloatWindowVoiceManager;
import com.syvitia.app.live.ui.live.presenter.LiveVideoView;
import com.syvitia.livecore.model.LiveRoomModel;
import com.syvitia.rtc.RtcEngineApi;
import com.syvitia.rtc.RtcEngineFactory;
import com.syvitia.util2.LogUtils;

import java.util.concurrent.Callable;

public final class LiveVideoPresenter extends PresenterDelegate implements LiveVideoView {

    /**
     * Null until setupVideo creates it, and set back to null only by leaveAgora.
     */
    RtcEngineApi rtcEngine;
    Handler mHandler = new Handler(Looper.getMainLooper());
    LiveRoomModel mLiveRoomModel;
    VideoViewCallback view;

    /**
     * 是否启用视频
     */
    private boolean videoEnabled = false;

    /**
     * 是否已经加入频道
     */
    private boolean joined;

    /**
     * Kept so a later setupVideo can re-initialise an existing engine with the same event handler.
     */
    private GoLiveSession rtcEventCallback;

    public LiveVideoPresenter(VideoViewCallback view) {
        this.view = view;
    }

    @Override
    public void setLiveRoomModel(LiveRoomModel liveRoomModel) {
        this.mLiveRoomModel = liveRoomModel;
    }

    @Override
    public boolean isVideoEnabled() {
        return videoEnabled;
    }

    @Override
    public void leaveAgora() {
        // While the floating window is expanded the channel is kept and both flags stay as they
        // are.
        if (!FloatWindowVoiceManager.isExpanded()) {
            if (mLiveRoomModel != null && mLiveRoomModel.sdk_type == LiveRoomModel.SDK_MODE_AGORA) {
                if (rtcEngine != null) {
                    LogUtils.debug("LiveVideoPresenter", "LiveVideoPresenter evenLeaveAgora");
                    rtcEngine.leaveAndDestroy();
                    rtcEngine = null;
                }
                // The flags are cleared even when no engine exists, as long as the room is in
                // Agora mode.
                videoEnabled = false;
                joined = false;
            }
        }
    }

    @Override
    public void leaveAgoraKeepEngine() {
        if (!FloatWindowVoiceManager.isExpanded()) {
            if (mLiveRoomModel != null && mLiveRoomModel.sdk_type == LiveRoomModel.SDK_MODE_AGORA) {
                if (rtcEngine != null) {
                    LogUtils.debug("LiveVideoPresenter", "LiveVideoPresenter evenLeaveAgoraNoDes");
                    rtcEngine.leaveChannelKeepEngine();
                }
                videoEnabled = false;
                joined = false;
            }
        }
    }

    @Override
    public void setPaused(boolean paused) {
        // Pausing mutes all remote streams, and videoEnabled becomes the inverse of paused. Rooms
        // not in Agora mode are left untouched.
        if (mLiveRoomModel != null && mLiveRoomModel.sdk_type == LiveRoomModel.SDK_MODE_AGORA) {
            if (rtcEngine != null) {
                LogUtils.debug("LiveVideoPresenter", "LiveVideoPresenter evenLPause " + paused);
                rtcEngine.muteAllRemoteStreams(paused);
            }
            videoEnabled = !paused;
        }
    }

    @Override
    public boolean isJoined() {
        return joined;
    }

    @Override
    public void setupVideo(FrameLayout frameContainer) {
        // True when a new engine is created for an Agora room with agora settings, or when an
        // engine already exists.
        boolean activateVideo = false;

        if (rtcEngine == null) {
            // Without Agora mode or agora settings, no engine is made and only joined is cleared.
            if (mLiveRoomModel != null && mLiveRoomModel.sdk_type == LiveRoomModel.SDK_MODE_AGORA
                    && mLiveRoomModel.agora != null) {

                activateVideo = true;
                rtcEngine = RtcEngineFactory.createEngine(1);
                if (rtcEngine != null) {

                    // Engine events are reposted onto the UI thread with Task.UI_THREAD_EXECUTOR
                    // before they touch the view or the container.
                    rtcEventCallback = new GoLiveSession(6, new VideoEventCallback() {
                        @Override
                        public void onSdkError(int errorCode) {
                            LogUtils.debug("LiveVideoPresenter", "eventSdkErr" + errorCode);
                        }

                        @Override
                        public void onFirstSetup() {
                            Task.call(new Callable<Object>() {
                                @Override
                                public Object call() throws Exception {
                                    LogUtils.debug("LiveVideoPresenter", "LiveVideoPresenter evenFirstSetupRtc");
                                    // The first setup reports no known size, false with 0 by 0,
                                    // then binds the host's remote video, chosen by the room's
                                    // userid, into the container.
                                    view.onVideoSizeChanged(false, 0, 0);

                                    LogUtils.debug("LiveVideoPresenter", "LiveVideoPresenter setRemoteVideo");
                                    rtcEngine.setupAudienceRemoteVideo(getAppContext(), frameContainer,
                                            mLiveRoomModel.userid, mHandler);
                                    return null;
                                }
                            }, Task.UI_THREAD_EXECUTOR);
                        }


                        @Override
                        public void onScreenSize(int width, int height) {
                            Task.call(new Callable<Object>() {
                                @Override
                                public Object call() throws Exception {
                                    LogUtils.debug("LiveVideoPresenter", "LiveVideoPresenter evenScreenSize");
                                    // A size event reports true with the actual width and height.
                                    view.onVideoSizeChanged(true, width, height);

                                    return null;
                                }
                            }, Task.UI_THREAD_EXECUTOR);
                        }
                    });

                    LogUtils.debug("LiveVideoPresenter", "LiveVideoPresenter initAgora");
                    // Initialised with the app id and uid from the room's agora settings.
                    rtcEngine.initEngine(getAppContext(), mLiveRoomModel.agora.appid,
                            mLiveRoomModel.agora.uid, rtcEventCallback);

                    LogUtils.debug("LiveVideoPresenter", "LiveVideoPresenter setSmallWindow");
                    rtcEngine.setRemoteVideoStreamType(mLiveRoomModel.userid, 0);
                }
            } else {
                joined = false;
            }
        } else {
            // An engine kept by leaveAgoraKeepEngine is re-initialised with the stored handler
            // before rejoining. This path reads mLiveRoomModel.agora without a null check.
            activateVideo = true;
            rtcEngine.initEngine(getAppContext(), mLiveRoomModel.agora.appid,
                    mLiveRoomModel.agora.uid, rtcEventCallback);
        }

        if (activateVideo) {
            if (rtcEngine != null) {
                LogUtils.debug("LiveVideoPresenter", "LiveVideoPresenter join channel");
                // Joins as audience using the room's app id, channel id and uid.
                rtcEngine.joinAsAudience(mLiveRoomModel.agora.appid, mLiveRoomModel.agora.channelid,
                        mLiveRoomModel.agora.uid, 2, false);
            }
            videoEnabled = true;
            joined = true;
        }
    }

    @Override
    public void setMuted(boolean muted) {
        // Unlike setPaused, this checks no SDK mode and leaves videoEnabled unchanged.
        if (rtcEngine != null) {
            rtcEngine.muteAllRemoteStreams(muted);
        }
    }

    public interface VideoEventCallback {

        void onSdkError(int errorCode);

        void onFirstSetup();

        void onScreenSize(int width, int height);

    }
}
