/*
 * Controller that hands only setup and leave to a LiveSdkCallback and makes every other
 * RtcController call a no-op. setupEngine creates the callback object, starts it and registers the
 * given AgoraEventHandler as its listener, so events reach the same EventListener as with the
 * engine-backed controller. leaveChannelAsync closes it, and does nothing if called before
 * setupEngine.
 */
package app.rtc;

import android.content.Context;
import android.os.Handler;
import android.widget.FrameLayout;

import app.core.live.LiveSdkCallback;

public class StubRtcController implements RtcController {
    public static StubRtcController instance;

    public static StubRtcController getInstance() {
        if (instance == null) {
            synchronized (StubRtcController.class) {
                if (instance == null) {
                    instance = new StubRtcController();
                }
            }
        }
        return instance;
    }
    /**
     * Null until setupEngine runs; each setupEngine call replaces it with a new object.
     */
    public LiveSdkCallback sdk;

    @Override
    public void muteAllRemoteVideo() {

    }

    @Override
    public void release(Context context) {

    }

    @Override
    public void leaveChannelAsync() {
        // Guards a leave call made before any setupEngine.
        if(sdk!=null) {
            sdk.closeLiveCast();
        }
    }

    @Override
    public void pause() {

    }

    @Override
    public void muteLocalVideoStream(boolean openVideoStreamFlag) {

    }

    @Override
    public void setEnableSpeakerphone(boolean openSpeakerphoneFlag) {

    }

    @Override
    public void switchCamera() {

    }

    @Override
    public void applyMediaMode(int VideoState, boolean microphoneOpen, boolean enableSpeaker, boolean receiveRemoteVideo, boolean mute) {

    }

    @Override
    public void enableVolumeIndication(boolean foldState, int factor) {

    }

    @Override
    public void setupEngine(Context context, String appId, int type, AgoraEventHandler handler) {
        // The appId, type and handler arguments do not reach this object's construction; the
        // listener is attached only after initLiveCast returns.
        sdk=new LiveSdkCallback();
        sdk.initLiveCast();
        sdk.setListener(handler);
    }

    @Override
    public void setAudioState(boolean forceSpeaker, boolean forceMic, boolean speakerStatus, boolean micStatus) {

    }

    @Override
    public void setupRemoteView(Context context, FrameLayout frameLayout, int uid, int renderMode, boolean withRadius, Handler mainHandler, RenderCallback callback) {

    }

    @Override
    public void setupLocalView(Context context, FrameLayout videoStreamRootView, boolean foldState) {

    }

    @Override
    public void joinChannel(String rtcToken, String rtcChannel, int uid, boolean liveBroadcast) {

    }

    @Override
    public void disableMedia() {

    }
}
