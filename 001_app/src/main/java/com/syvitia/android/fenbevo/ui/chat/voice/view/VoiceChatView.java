/*
 * Declares what a multi-party voice or video room screen must provide: entering and leaving the
 * room, attaching preview and per-slot video views, switching camera, microphone, speaker and
 * flash, and showing ring, time, network, member and room information. It extends
 * LifecycleListener. Its nested Listener is the callback side, which receives video status, user,
 * device and room events. A Listener is registered through addLifecycleListener.
 */
package com.syvitia.android.fenbevo.ui.chat.voice.view;

import android.content.Context;
import android.os.Handler;
import android.widget.FrameLayout;

import com.syvitia.android.fenbevo.model.ChatVideoStatusBean;
import com.syvitia.android.fenbevo.ui.base.LifecycleListener;
import com.syvitia.android.im.core.model.VoipRoomInfo;

import java.util.List;
import java.util.Map;

public interface VoiceChatView extends LifecycleListener {

    void attachPreview(Context applicationContext, FrameLayout rlContainer, boolean b);

    /**
     * index picks the video slot this view fills. The same option type is passed to
     * VoiceCallView.initCallView.
     */
    void attachVideoView(Context applicationContext, FrameLayout rlContainer, int index, VoiceOption chatVoiceOpt);

    int getElapsedSeconds();

    String getRoomName();

    int getRoomState();

    int getRoomMode();

    Map<String, Boolean> getUserStatusMap();

    int getVideoCount();

    List<ChatVideoStatusBean> getVideoStatusList();

    boolean isMicMuted();

    boolean isOwner();

    boolean isPreviewing();

    boolean isSpeakerOn();

    boolean isVideoOn();

    boolean isConnected();

    void enterRoom(String userName, int mode, boolean speaker, int roomId);

    long getStartTime();

    void leaveRoom();

    void setCameraOn(boolean cameraOn);

    void setMicMuted(boolean muted);

    void setSpeakerOn(boolean on);

    void switchCamera();

    void toggleFlash();

    void setRoomId(long roomId);

    void showControls();

    void hideControls();

    void refreshState();

    void resetIdleTimer();


    void setControlsVisible(boolean visible, boolean animate);

    void showRingStatus(int status);

    void showCallTime(int callTime);

    void showNetworkState(int netScore);

    void showNotice(String msg);

    void showMemberCount(int memberCount);

    void showRoomInfo(VoipRoomInfo roomInfo);


    void finishCall();
    void dismissRoom();

    void startVideoShare();

    void stopVideoShare();

    void pauseRoom();

    void resumeRoom();

    /**
     * Takes the nested Listener type, not LifecycleListener, whatever the method name suggests.
     */
    void addLifecycleListener(Listener listener);

    void clearVideoStatus();

    /**
     * Receives the room's video status, camera, mic, speaker and network changes and its enter,
     * leave, close and error events. It also supplies the Handler returned by getHandler.
     */
    interface Listener {
        void onVideoStatusChanged(int videoCount, List<ChatVideoStatusBean> videoStatuses, int changeInfo);
        void setShareEnabled(boolean shared);
        void setFrontCamera(boolean front);
        void showVideoSlot(int index);
        void showUserAvatar(String logo);
        void showUserName(String fromName);

        void updateUserCount(int userCount);

        void updateStatusText(String s);

        Handler getHandler();

        void onNetworkChanged();
        void onRoomClosed();
        void onConnectError();

        void onCameraChanged();
        void onSpeakerChanged();
        void onMicChanged();

        void onEnterRoom();

        void onPermissionDenied();

        void onLeaveRoom();
    }
}
