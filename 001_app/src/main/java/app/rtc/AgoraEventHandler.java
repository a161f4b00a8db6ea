/*
 * Adapts engine callbacks to the smaller EventListener interface, reading the public listener
 * field at every call and dropping the event when it is null. Most callbacks pass on only some of
 * their arguments, and several are renamed on the way: a connect event becomes onRejoinRequested,
 * a lost connection becomes onConnectionLost2, a joined user becomes onUserJoined2 and log output
 * becomes onStatus. StubRtcController also registers an instance with LiveSdkCallback, so one
 * handler can serve either controller.
 */
package app.rtc;

import app.core.live.LiveSdkCallback;

import io.agora.rtc.IRtcEngineEventHandler;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Forwards RTC engine and live SDK events to an EventListener.
 */
public class AgoraEventHandler extends IRtcEngineEventHandler implements LiveSdkCallback.LiveStateListener {
    /**
     * Set by the caller; it may be replaced or cleared at any time, since no callback keeps its
     * own copy.
     */
    public EventListener listener;

    @Override
    public void onConnected() {
        if (listener != null) listener.onRejoinRequested();
    }

    @Override
    public void onError2(int err) {
        // onError2 and onError both end in listener.onError, so the listener cannot tell which one
        // fired.
        if (listener != null) listener.onError(err);
    }

    @Override
    public void onFirstRemoteVideoFrame(int uid, int width, int height, int elapsed) {
    }

    @Override
    public void onAudioVolumeIndication(AudioVolumeInfo[] speakers, int totalVolume) {
        // Builds a uid-to-volume map keyed by the decimal uid string; totalVolume is not passed
        // on. Example: speakers with uids 0 and 1234 at volumes 120 and 40 give {"0"=120,
        // "1234"=40}; a repeated uid keeps its last volume, and an empty array still delivers an
        // empty map.
        Map<String, Integer> dataMap = new HashMap<>();
        List<AudioVolumeInfo> infoList = Arrays.asList(speakers);

        if (infoList != null && infoList.size() > 0) {
            for (AudioVolumeInfo audioInfo : infoList) {
                dataMap.put(String.valueOf(audioInfo.uid), audioInfo.volume);
            }
        }

        if (listener != null) listener.onVolumeIndication(dataMap);
    }

    @Override
    public void onConnectionLost() {
        if (listener != null) listener.onConnectionLost2();
    }

    @Override
    public void onError(int err) {
        if (listener != null) listener.onError(err);
    }

    @Override
    public void onFirstRemoteVideoDecoded(int uid, int width, int height, int elapsed) {
        // Only the frame size is forwarded; uid and elapsed are dropped.
        if (listener != null) listener.onFirstVideoDecoded(width, height);
    }

    @Override
    public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
        if (listener != null) listener.onJoinSuccess();
    }

    @Override
    public void onLeaveChannel(RtcStats stats) {
        if (listener != null) listener.onLeft();
    }

    @Override
    public void onNetworkQuality(int uid, int txQuality, int rxQuality) {
        if (listener != null) listener.onNetworkQuality(uid, txQuality, rxQuality);
    }

    @Override
    public void onUserJoined(int uid, int elapsed) {
        // Only the uid reaches the listener; elapsed is dropped.
        if (listener != null) listener.onUserJoined2(uid);
    }

    @Override
    public void onUserMuteVideo(int uid, boolean muted) {
        if (listener != null) {
            listener.onUserMuteVideo(uid, muted);
        }
    }

    @Override
    public void onUserOffline(int uid, int reason) {
        if (listener != null) listener.onUserOffline(uid, reason);
    }

    @Override
    public void onLog(int state, String log) {
        if (listener != null) {
            listener.onStatus(state, log);
        }
    }

    /**
     * Callback set that AgoraEventHandler drives; each method matches one or two engine callbacks
     * above.
     */
    public interface EventListener {
        void onError(int err);

        /**
         * Receives the state and log text from onLog as keyword and message.
         */
        void onStatus(int keyword, String message);

        /**
         * Called when the engine reports onConnected.
         */
        void onRejoinRequested();

        /**
         * 加入房间成功
         */
        void onJoinSuccess();

        /**
         * 某个用户加入
         *
         * @param uid
         */
        void onUserJoined2(int uid);

        /**
         * 连接断开
         */
        void onConnectionLost2();

        /**
         * 某个用户离开
         *
         * @param uid
         * @param reason
         */
        void onUserOffline(int uid, int reason);

        /**
         * 离开频道
         */
        void onLeft();

        /**
         * 首个远端视频已解码
         *
         * @param width
         * @param height
         */
        void onFirstVideoDecoded(int width, int height);

        /**
         * 远端用户停止或恢复发送视频
         *
         * @param uid
         * @param muted
         */
        void onUserMuteVideo(int uid, boolean muted);

        /**
         * 各用户的音量，按uid
         *
         * @param volumeMap
         */
        void onVolumeIndication(Map<String, Integer> volumeMap);

        /**
         * 网络状态
         *
         * @param uid         源端用户id
         * @param txQuality   从本地发送的链路的质量，基于发送的码率、帧率、抖动、丢包率等计算。
         * @param rxQuality ：从远端接收到的链路的质量，基于接收的码率、帧率、抖动、丢包率等计算。
         *                    详见 #QUALITY_GOOD (1): 网络质量好。
         *                    详见 #QUALITY_POOR (2): 用户主观感觉和 #QUALITY_GOOD 差不多，但码率略微下降。
         *                    详见 #QUALITY_BAD (3): 网络质量较差，用户主观感觉有看点影响，但不影响交流。
         *                    详见 #QUALITY_VBAD (4): 网络质量非常差，基本不能进行通话。
         *                    详见 #QUALITY_DOWN (5): 完全无法通话。
         */
        void onNetworkQuality(int uid, int txQuality, int rxQuality);
    }
}
