/*
 * Receives Agora events as an IRtcEngineEventHandler subclass and LiveCast events as a
 * LiveSdkCallback.LiveCallbackListener, and forwards both to one EventListener, several under
 * other names: onUserJoined becomes onUserJoined2, onConnectionLost onConnectionLost2, onLog
 * onInfo and onConnected onLiveStop. The same instance is handed to initEngine of either engine.
 */
package com.syvitia.rtc;

import com.syvitia.live.LiveSdkCallback;

import io.agora.rtc.IRtcEngineEventHandler;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Bridges Agora events and LiveSdkCallback callbacks to one EventListener; every event is dropped
 * while rtcManager is null.
 */
public class RtcEventHandler extends IRtcEngineEventHandler implements LiveSdkCallback.LiveCallbackListener {

    /**
     * Each forwarder reads this at call time, so setting or clearing it takes effect from the next
     * event.
     */
    protected EventListener rtcManager;

    /**
     * Empty body, so this event reaches no listener; onFirstRemoteVideoDecoded is the one
     * forwarded, with the size only.
     */
    @Override
    public void onFirstRemoteVideoFrame(int uid, int width, int height, int elapsed) {
    }

    @Override
    public void onUserOffline(int uid, int reason) {
        if (rtcManager != null) rtcManager.onUserOffline(uid, reason);
    }

    @Override
    public void onError(int err) {
        if (rtcManager != null) rtcManager.onError(err);
    }

    @Override
    public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
        if (rtcManager != null) rtcManager.onJoinSuccess();
    }

    @Override
    public void onFirstRemoteVideoDecoded(int uid, int width, int height, int elapsed) {
        if (rtcManager != null) rtcManager.onFirstVideoDecoded(width, height);
    }


    @Override
    public void onUserJoined(int uid, int elapsed) {
        if (rtcManager != null) rtcManager.onUserJoined2(uid);
    }

    @Override
    public void onUserMuteVideo(int uid, boolean muted) {
        if (rtcManager != null) rtcManager.onUserMuteVideo(uid, muted);
    }

    @Override
    public void onLeaveChannel(RtcStats stats) {
        if (rtcManager != null) rtcManager.onLeave();
    }

    @Override
    public void onConnectionLost() {
        if (rtcManager != null) rtcManager.onConnectionLost2();
    }

    @Override
    public void onAudioVolumeIndication(AudioVolumeInfo[] speakers, int totalVolume) {
        // Keys are uids as text, so uid 1234 at volume 80 becomes "1234" mapped to 80; a uid
        // repeated in one report keeps its last volume. The map is built even when no listener is
        // set.
        Map<String, Integer> volumes = new HashMap<>();
        List<AudioVolumeInfo> volumeInfoList = Arrays.asList(speakers);
        if (volumeInfoList != null && volumeInfoList.size() > 0) {
            for (AudioVolumeInfo info : volumeInfoList) {
                volumes.put(String.valueOf(info.uid), info.volume);
            }
        }
        if (rtcManager != null) rtcManager.onAudioVolume(volumes);
    }

    @Override
    public void onNetworkQuality(int uid, int txQuality, int rxQuality) {
        if (rtcManager != null) rtcManager.onNetworkQuality(uid, txQuality, rxQuality);
    }

    /**
     * Not an override; it passes an error number to the listener the same way Agora's onError
     * does.
     */
    public final void onError2(int err) {
        if (rtcManager != null) rtcManager.onError(err);
    }

    @Override
    public final void onLog(int level, String msg) {
        if (rtcManager != null) rtcManager.onInfo(level, msg);
    }

    @Override
    public final void onConnected() {
        if (rtcManager != null) rtcManager.onLiveStop();
    }

    public interface EventListener {
        void onUserOffline(int uid, int reason);

        void onError(int err);

        void onConnectionLost2();

        void onLiveStop();

        void onFirstVideoDecoded(final int width, final int height);

        void onUserJoined2(int uid);

        void onUserMuteVideo(int uid, boolean muted);

        void onJoinSuccess();

        void onLeave();

        void onNetworkQuality(int uid, int txQuality, int rxQuality);

        void onAudioVolume(Map<String, Integer> volumes);

        void onInfo(int level, String msg);
    }
}
