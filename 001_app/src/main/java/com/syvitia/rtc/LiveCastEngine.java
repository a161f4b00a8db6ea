/*
 * Implements RtcEngineApi over the native LiveCast streaming library, through a LiveSdkCallback
 * session that holds the native handle, the RTMP list and a running flag. initEngine builds the
 * session and registers it for native callbacks. joinAsBroadcaster configures and starts the
 * native stream, pushVideoFrame and pushAudioFrame queue frames into it, and both leave methods
 * close it. The remaining interface methods have empty bodies, so channel, role, view and mute
 * calls change nothing here. Each active method checks the session first, so calls before
 * initEngine do nothing.
 */
package com.syvitia.rtc;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.util.Log;
import android.widget.FrameLayout;

import com.syvitia.livesdk.LiveCast;
import com.syvitia.live.LiveSdkCallback;

import java.util.ArrayList;

public class LiveCastEngine implements RtcEngineApi {
    /**
     * Null until initEngine; the non-empty methods act only once it is set.
     */
    private LiveSdkCallback liveCastSession;

    /**
     * Returns a new engine with its own session on each call, unlike the shared Agora instance.
     */
    public static LiveCastEngine newInstance() {
        synchronized (LiveCastEngine.class) {
            return new LiveCastEngine();
        }
    }

    @Override
    public final void initEngine(Context context, String appId, int vDeviceType, RtcEventHandler handler) {
        // Replaces any earlier session. The LiveSdkCallback receives the native callbacks and forwards
        // them to handler.
        liveCastSession = new LiveSdkCallback();
        liveCastSession.liveCast = LiveCast.get_instance();
        LiveCast.set_callback(liveCastSession);
        liveCastSession.listener = handler;
    }

    @Override
    public final void leaveAndDestroy() {
        // Both leave methods close the live cast the same way and keep the session object.
        if (liveCastSession != null) {
            liveCastSession.closeLiveCast();
        }
    }

    @Override
    public final void leaveChannelKeepEngine() {
        if (liveCastSession != null) {
            liveCastSession.closeLiveCast();
        }
    }

    /**
     * Returns true if the stream was already running or starts now, and false if a setup step
     * fails, each failure reported with the native error text. rtmpAddress must hold at least one
     * URL, since only the first is used.
     */
    @Override
    public final boolean joinAsBroadcaster(String rtcToken, String channelId, int uid, int endTime, boolean
            isPushStream, ArrayList<String> rtmpAddress, int iBitRateLevel, int iVideoFps, int
                                             iBigVideoFps, int iDualStreamMode) {
        boolean isJion = false;
        if (liveCastSession != null) {
            // With isPushStream the smaller size becomes the width; without it, the larger does.
            // Example: push with 1280 and 720 gives width 720, height 1280; no push with 720 and
            // 1280 gives width 1280, height 720.
            boolean isPortrait = isPushStream && iBitRateLevel > iVideoFps || !isPushStream && iBitRateLevel < iVideoFps;
            int newWidth = iBitRateLevel;
            int newHeight = iVideoFps;
            if (isPortrait) {
                newHeight = iBitRateLevel;
                newWidth = iVideoFps;
            }
            LiveSdkCallback liveManager = liveCastSession;
            // Stored even when the stream is already running.
            liveManager.rtmpUrls = rtmpAddress;
            Log.d("IggLiveSdkCallback", "IggLiveSdkCallback startLiveCast:isLiveCastStart:" + liveManager.running);
            if (liveManager.running) {
                isJion = true;
            } else {
                // restart the native live cast from a clean state
                if (liveManager.liveCast != null) {
                    liveManager.liveCast.stop();
                    liveManager.liveCast.uninit();
                }
                liveManager.liveCast = LiveCast.get_instance();
                // Each step runs only if the one before succeeded, and the first failure leaves
                // running false. Video params take iBigVideoFps and 70% of it truncated (1000
                // gives 700), then iDualStreamMode and twice it (25 gives 50).
                if (!liveManager.liveCast.init()) {
                    LiveSdkCallback.reportError("vapi_init fail");
                } else if (!liveManager.liveCast.set_audio_params(128, 1, 44100)) {
                    LiveSdkCallback.reportError("vapi_set_audio_params fail" + liveManager.liveCast.get_error_msg());
                } else if (!liveManager.liveCast.set_pic_params(LiveCast.FOURCC_ABGR, newWidth, newHeight, newWidth,
                        newHeight, false)) {
                    LiveSdkCallback.reportError("vapi_set_pic_params fail" + liveManager.liveCast.get_error_msg());
                } else if (!liveManager.liveCast.set_video_params(iBigVideoFps, (int) (iBigVideoFps * 0.7), 1,
                        iDualStreamMode, iDualStreamMode * 2, "fast", "baseline", "zerolatency")) {
                    LiveSdkCallback.reportError("vapi_set_video_params fail" + liveManager.liveCast.get_error_msg());
                } else if (!liveManager.liveCast.set_stream_params(rtmpAddress.get(0), 3, 5000)) {
                    LiveSdkCallback.reportError("vapi_set_stream_params fail" + liveManager.liveCast.get_error_msg());
                } else {
                    // Hardware encoders are requested only on API 21 and later; a failure to set
                    // either is reported, but start is still tried.
                    boolean useHardEncoder = true;
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                        useHardEncoder = false;
                    }
                    if (!liveManager.liveCast.set_video_hard_encoder(useHardEncoder)) {
                        LiveSdkCallback.reportError("vapi_set_hard_encoder fail" + liveManager.liveCast.get_error_msg());
                    }
                    if (!liveManager.liveCast.set_audio_hard_encoder(useHardEncoder)) {
                        LiveSdkCallback.reportError("set_audio_hard_encoder fail" + liveManager.liveCast.get_error_msg());
                    }
                    if (!liveManager.liveCast.start()) {
                        LiveSdkCallback.reportError("vapi_start fail" + liveManager.liveCast.get_error_msg());
                    } else {
                        // Later calls see running and return true without reconfiguring.
                        liveManager.running = true;
                        isJion = true;
                    }
                }
            }
        }
        return isJion;
    }

    @Override
    public final void joinAsAudience(String rtcToken, String channelId, int uid, int endTime, boolean
            isAudienceMute) {

    }

    @Override
    public final void joinChannel(String rtcToken, String channelId, int uid, boolean isChannelLive) {

    }

    @Override
    public final void enableVolumeIndication(boolean newJudgeModel, int iTotalFanNumber) {

    }

    @Override
    public final void applyMediaState(int iMediaState, boolean newIfMuteMic, boolean newIfSpeaker, boolean
            newIfMuteCamera, boolean newUseEarPhone) {

    }

    @Override
    public final void setupAudienceRemoteVideo(Context context, FrameLayout frameLayout, final int uid, Handler handler) {

    }

    @Override
    public final void setupRemoteVideo(Context context, FrameLayout frameLayout, final int uid, int iVideoFps, boolean isHandSmall, Handler handler, VideoCallback callback) {

    }

    @Override
    public final void setupLocalVideo(Context context, FrameLayout frameLayout, boolean isOutingLive) {

    }

    @Override
    public final void setSpeakerphone(boolean isSpeaker) {

    }

    @Override
    public final void switchCamera() {

    }

    @Override
    public final void muteLocalVideoStream(boolean isCloseCaptureInSurface) {

    }

    @Override
    public final void setupAudio(boolean isAudienceMute, boolean isAudience, boolean isOutingLive, boolean isUseEarPhone) {

    }

    @Override
    public final void pushVideoFrame(byte[] data, int width, int height, int format, int nRotation) {
        // NV21 frames carry their own size and rotation; any other format is queued by length
        // alone against the picture parameters set in joinAsBroadcaster. liveCast must be set,
        // which initEngine does.
        if (liveCastSession != null) {
            LiveSdkCallback liveManager = liveCastSession;
            if (format == LiveSdkCallback.FOURCC_NV21) {
                liveManager.liveCast.queue_pic(data, data.length, width, height, LiveCast.FOURCC_NV21, nRotation);
            } else {
                liveManager.liveCast.queue_pic(data, data.length);
            }
        }
    }

    @Override
    public final void pushAudioFrame(byte[] data, int nSampleRate) {
        if (liveCastSession != null) {
            liveCastSession.liveCast.queue_pcm(data, nSampleRate);
        }
    }

    @Override
    public final void muteAll() {

    }

    @Override
    public final void muteAllRemoteVideo() {

    }

    @Override
    public final void muteAllRemoteStreams(boolean mute) {

    }

    @Override
    public final void setRemoteVideoStreamType(int uid, int iBigVideoFps) {

    }

    @Override
    public final void setSmallWindow(int uid, int streamType) {

    }

    @Override
    public final void joinChannel(String rtcToken, String channelId, int uid, int clientRole, boolean isChannelLive) {

    }
}
