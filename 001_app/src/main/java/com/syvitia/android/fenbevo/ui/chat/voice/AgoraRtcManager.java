/*
 * Wraps one shared Agora RtcEngine behind the VoiceCallView callbacks. playRingtone creates the
 * engine. Every other method returns early or does nothing while the engine is null, so
 * playRingtone must run first. applyPermissions turns a numeric call type into video, mute and
 * speaker settings. onCallInvite and onCallReply each leave any current channel and join the given
 * one. initCallView and initPreview attach renderer surfaces for remote and local video. All of
 * this state sits in the static rtcEngine, so every caller of getInstance shares the same engine.
 */
package com.syvitia.android.fenbevo.ui.chat.voice;

import android.content.Context;
import android.os.Handler;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import com.syvitia.util.ContextUtil;
import com.syvitia.android.fenbevo.ui.chat.voice.view.VoiceCallView;
import com.syvitia.android.fenbevo.ui.chat.voice.view.VoiceOption;
import com.syvitia.android.fenbevo.utils.RtcEventHandler;

import io.agora.rtc.RtcEngine;
import io.agora.rtc.video.VideoCanvas;

/**
 * 声网RTC
 */

public class AgoraRtcManager implements VoiceCallView{

    /**
     * Uses double-checked locking; volatile makes the fully built instance visible to threads that
     * read it without the lock.
     */
    public static volatile AgoraRtcManager instance;
    /**
     * Once created, this engine stays set, because nothing in this class clears it.
     */
    public static RtcEngine rtcEngine;

    private AgoraRtcManager() {

    }

    public static AgoraRtcManager getInstance() {
        // The outer check skips the lock after creation. The inner check stops two threads that
        // both passed the outer check from each building an instance.
        if (instance == null) {
            synchronized (AgoraRtcManager.class) {
                if (instance == null) {
                    instance = new AgoraRtcManager();
                }
            }
        }
        return instance;
    }

    @Override
    public final void playRingtone(Context context, String agoraAPPId) {
        // Only the first call creates the engine. Later calls ignore both context and agoraAPPId,
        // even when the app id differs.
        if (rtcEngine == null) {
            RtcEventHandler rtcEventHandler = new RtcEventHandler();
            rtcEngine = RtcEngine.create(ContextUtil.toAppContext(context), agoraAPPId, rtcEventHandler);
        }
    }

    @Override
    public final void applyPermissions(int callType, boolean muteLocalAudio, boolean speakerOn, boolean muteLocalVideo, boolean useEarpiece) {
        if (rtcEngine == null) {//如果rtc没初始化，则返回
            return;
        }
        // The call types fall into groups. Types 1 and 11 show remote video but mute remote audio.
        // Types 2, 12, 21, 22, 31 and 32 turn off video and mute all remote streams. Types 3 and
        // 13 enable everything. Types 23 and 33 are audio with remote audio on. Any other value
        // changes nothing.
        switch (callType) {
            case 1:
            case 11:
                rtcEngine.enableVideo();
                rtcEngine.muteLocalVideoStream(muteLocalVideo);
                rtcEngine.muteLocalAudioStream(muteLocalAudio);
                rtcEngine.muteAllRemoteVideoStreams(false);
                rtcEngine.muteAllRemoteAudioStreams(true);
                //决定音频来自听筒还是扬声器
                if (useEarpiece)
                    rtcEngine.setEnableSpeakerphone(false);
                else
                    rtcEngine.setEnableSpeakerphone(true);
                break;
            case 2:
            case 12:
            case 21:
            case 22:
            case 31:
            case 32:
                // This group never applies muteLocalAudio, so the local audio mute state stays
                // whatever it was before.
                rtcEngine.disableVideo();
                rtcEngine.muteLocalVideoStream(true);
                rtcEngine.muteAllRemoteVideoStreams(true);
                rtcEngine.muteAllRemoteAudioStreams(true);
                //决定音频来自听筒还是扬声器
                if (useEarpiece)
                    rtcEngine.setEnableSpeakerphone(false);
                else
                    rtcEngine.setEnableSpeakerphone(true);
                break;
            case 3:
                rtcEngine.enableVideo();
                rtcEngine.muteLocalVideoStream(muteLocalVideo);
                rtcEngine.muteLocalAudioStream(muteLocalAudio);
                if (useEarpiece)
                    rtcEngine.setEnableSpeakerphone(false);
                else
                    rtcEngine.setEnableSpeakerphone(true);
                rtcEngine.muteAllRemoteVideoStreams(false);
                rtcEngine.muteAllRemoteAudioStreams(false);
                break;
            case 13:
                rtcEngine.enableVideo();
                rtcEngine.muteLocalVideoStream(muteLocalVideo);
                rtcEngine.muteLocalAudioStream(muteLocalAudio);
                // speakerOn is read only in cases 13, 23 and 33. For example, useEarpiece=false
                // and speakerOn=false turns the speakerphone off here, while case 3 with the same
                // inputs turns it on.
                if (useEarpiece)
                    rtcEngine.setEnableSpeakerphone(false);
                else
                    rtcEngine.setEnableSpeakerphone(speakerOn);
                rtcEngine.muteAllRemoteVideoStreams(false);
                rtcEngine.muteAllRemoteAudioStreams(false);
                break;
            case 23:
            case 33:
                rtcEngine.disableVideo();
                rtcEngine.muteLocalVideoStream(true);
                rtcEngine.muteAllRemoteVideoStreams(true);
                if (useEarpiece)
                    rtcEngine.setEnableSpeakerphone(false);
                else
                    rtcEngine.setEnableSpeakerphone(speakerOn);
                rtcEngine.muteLocalAudioStream(muteLocalAudio);
                rtcEngine.muteAllRemoteAudioStreams(false);
                break;
            default:
                break;
        }
    }

    @Override
    public final void onCallInvite(String agoraToken, String agoraChannel, int agoraUid) {
        if (rtcEngine != null) {
            // Leaving first means a fresh join always starts from no channel. The empty string
            // fills the optional-info argument of joinChannel.
            rtcEngine.leaveChannel();
            rtcEngine.joinChannel(agoraToken, agoraChannel, "", agoraUid);
        }
    }

    @Override
    public final void initCallView(Context context, FrameLayout container, int uid, Handler handler, VoiceOption voiceOption) {
        if (rtcEngine == null || container == null) {
            return;
        }
        rtcEngine.enableVideo();
        // Clearing the container keeps one renderer surface in it, even when this method is called
        // again.
        container.removeAllViews();
        final SurfaceView remoteView = RtcEngine.CreateRendererView(context);
        container.addView(remoteView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        int ret = rtcEngine.setupRemoteVideo(new VideoCanvas(remoteView, 1, uid));

        // A negative return makes exactly one retry, 300 ms later; the retry's result is not
        // checked. handler is used only on this path.
        if (ret < 0) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    rtcEngine.setupRemoteVideo(new VideoCanvas(remoteView, 1, uid));
                    // The redraw lets the surface pick up the newly bound remote stream.
                    remoteView.invalidate();
                }
            }, 300L);
        }
    }

    @Override
    public final void initPreview(Context context, FrameLayout container, boolean isRemoteMute) {
        if (rtcEngine == null || container == null) {
            return;
        }
        rtcEngine.enableVideo();
        container.removeAllViews();
        SurfaceView localView = RtcEngine.CreateRendererView(context);
        container.addView(localView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        // Raising the local surface's z-order keeps it drawn above other SurfaceViews in the
        // window.
        if (isRemoteMute) {
            localView.setZOrderOnTop(true);
            localView.setZOrderMediaOverlay(true);
        }
        rtcEngine.setupLocalVideo(new VideoCanvas(localView));
    }

    @Override
    public final void setMicEnabled(boolean isEnabled) {
        if (rtcEngine == null) {
            return;
        }
        // isEnabled is passed to muteLocalVideoStream, so true stops sending local video; local
        // audio is not touched here.
        rtcEngine.muteLocalVideoStream(isEnabled);
    }

    @Override
    public final void setSpeakerEnabled(boolean isEnabled) {
        if (rtcEngine == null) {
            return;
        }
        rtcEngine.setEnableSpeakerphone(isEnabled);
    }

    @Override
    public final void onCallReply(String agoraToken, String agoraChannel, int agoraUid) {
        // Same sequence as onCallInvite: leave, then join with the given token, channel and uid.
        if (rtcEngine != null) {
            rtcEngine.leaveChannel();
            rtcEngine.joinChannel(agoraToken, agoraChannel, "", agoraUid);
        }
    }

    @Override
    public final void onCallTimeout() {
        if (rtcEngine != null) {
            // Only remote video is muted here; the channel stays joined and audio is unchanged.
            rtcEngine.muteAllRemoteVideoStreams(true);
        }
    }

    @Override
    public final void onCallRejected() {
        if (rtcEngine != null) {
            // The engine is kept after leaving, so a later join can reuse it without calling
            // playRingtone again.
            rtcEngine.leaveChannel();
        }
    }

    @Override
    public final void onCallEnded() {
        if (rtcEngine != null) {
            // Flips the active camera; the channel is neither left nor muted here.
            rtcEngine.switchCamera();
        }
    }

    @Override
    public final void onCallConnected() {
        if (rtcEngine != null) {
            // Every stream is shut off or muted, but the channel is not left, so applyPermissions
            // can switch them back on later.
            rtcEngine.disableVideo();//关闭
            rtcEngine.setEnableSpeakerphone(false);//开启听筒模式
            rtcEngine.muteLocalAudioStream(true);//开启静音麦克风
            rtcEngine.muteAllRemoteAudioStreams(true);//开启静音
            rtcEngine.muteAllRemoteVideoStreams(true);
        }
    }
}
