/*
 * Common contract for the two streaming back ends chosen by RtcEngineFactory. initEngine comes
 * first and a leave method last; between them come a join, view setup, media switches and pushed
 * frames. An implementation may make any call a no-op, as the LiveCast side does for most channel
 * and view methods.
 */
package com.syvitia.rtc;

import android.content.Context;
import android.os.Handler;
import android.widget.FrameLayout;

import java.util.ArrayList;

public interface RtcEngineApi {
    void initEngine(Context context, String appId, int vDeviceType, RtcEventHandler handler);

    /**
     * Tears the engine down; leaveChannelKeepEngine keeps it for another join.
     */
    void leaveAndDestroy();

    void leaveChannelKeepEngine();

    /**
     * true means only that the broadcast was started or requested; each implementation reads the
     * size and rate arguments its own way.
     */
    boolean joinAsBroadcaster(String rtcToken, String channelId, int uid, int endTime, boolean
            isPushStream, ArrayList<String> rtmpAddress, int iBitRateLevel, int iVideoFps, int
                                      iBigVideoFps, int iDualStreamMode);

    void joinAsAudience(String rtcToken, String channelId, int uid, int endTime, boolean
            isAudienceMute);

    void joinChannel(String rtcToken, String channelId, int uid, boolean isChannelLive);

    void setupAudio(boolean isAudienceMute, boolean isAudience, boolean isOutingLive, boolean
            isUseEarPhone);

    void enableVolumeIndication(boolean newJudgeModel, int iTotalFanNumber);

    void applyMediaState(int iMediaState, boolean newIfMuteMic, boolean newIfSpeaker, boolean
            newIfMuteCamera, boolean newUseEarPhone);

    void setupAudienceRemoteVideo(Context context, FrameLayout frameLayout, int uid, Handler
            handler);

    void setupRemoteVideo(Context context, FrameLayout frameLayout, int uid, int iBigVideoFps,
                          boolean isHandSmall, Handler handler, VideoCallback callback);

    void muteAllRemoteStreams(boolean mute);

    void setRemoteVideoStreamType(int uid, int iBigVideoFps);

    void setupLocalVideo(Context context, FrameLayout frameLayout, boolean isOutingLive);

    void setSpeakerphone(boolean isSpeaker);

    void switchCamera();

    void muteLocalVideoStream(boolean isCloseCaptureInSurface);

    void muteAll();

    void muteAllRemoteVideo();

    /**
     * format and nRotation go to the back end as given; each back end interprets format itself.
     */
    void pushVideoFrame(byte[] data, int width, int height, int format, int nRotation);

    void pushAudioFrame(byte[] data, int nSampleRate);

    /** Asks for one stream type of uid's video (1: the low stream, for a small float window). */
    void setSmallWindow(int uid, int streamType);

    /** joinChannel with the client role (Constants.CLIENT_ROLE_*) the caller joins in. */
    void joinChannel(String rtcToken, String channelId, int uid, int clientRole, boolean isChannelLive);
}
