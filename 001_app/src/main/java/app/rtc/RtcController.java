package app.rtc;

import android.content.Context;
import android.os.Handler;
import android.widget.FrameLayout;

/**
 * Media control surface. The Agora implementation drives the RTC engine. The stub only forwards
 * setup and leave to the live SDK.
 */
public interface RtcController {

    void muteAllRemoteVideo();

    void release(Context context);

    /**
     * Leave the channel and destroy the room engine;
     */
    void leaveChannelAsync();

    void pause();

    void muteLocalVideoStream(boolean openVideoStreamFlag);

    void setEnableSpeakerphone(boolean openSpeakerphoneFlag);

    void switchCamera();

    /**
     * Set RTC party state
     *
     * @param VideoState         mode code selecting which video and audio streams are active
     * @param microphoneOpen     passed to muteLocalAudioStream
     * @param enableSpeaker      speakerphone state used by some modes
     * @param receiveRemoteVideo passed to muteLocalVideoStream in video modes
     * @param mute               'true' turns the speakerphone off
     */
    void applyMediaMode(int VideoState, boolean microphoneOpen, boolean enableSpeaker, boolean receiveRemoteVideo, boolean mute);

    void enableVolumeIndication(boolean foldState, int factor);

    void setupEngine(Context context, String appId, int type, AgoraEventHandler handler);

    void setAudioState(boolean forceSpeaker, boolean forceMic, boolean speakerStatus, boolean micStatus);

    /**
     * The Agora implementation retries the bind once after 300 ms through mainHandler and calls
     * callback before that retry.
     */
    void setupRemoteView(Context context, FrameLayout frameLayout, int uid, int renderMode, boolean withRadius, Handler mainHandler, RenderCallback callback);

    void setupLocalView(Context context, FrameLayout videoStreamRootView, boolean foldState);

    void joinChannel(String rtcToken, String rtcChannel, int uid, boolean liveBroadcast);

    void disableMedia();

}
