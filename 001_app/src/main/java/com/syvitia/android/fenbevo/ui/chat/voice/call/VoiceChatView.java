/*
 * Declares the contract for a voice call screen's presenter: call control (prepare, join, hang up,
 * release), microphone, speaker and video switches, getters and setters for room and call state,
 * and placing local or remote video into a FrameLayout. Events go the other way through the nested
 * VoiceChatListener, which an implementation receives through setListener. The listener covers
 * call start and failure, device-state changes, member-list loads and timed displays such as
 * elapsed time and countdowns.
 */
package com.syvitia.android.fenbevo.ui.chat.voice.call;

import android.content.Context;
import android.os.Handler;
import android.widget.FrameLayout;

import com.syvitia.android.fenbevo.model.ChatVideoStatusBean;
import com.syvitia.android.im.core.model.VoipRoomInfo;
import com.syvitia.app.framework.lm.presenter.ActivityPresenter;
import com.syvitia.rtc.VideoCallback;

import java.util.List;
import java.util.Map;

public interface VoiceChatView extends ActivityPresenter{

    void prepareCall();

    void resetCall();

    void hangUp();

    void showMemberList();

    void hideMemberList();

    void showInviteView();

    void hideInviteView();

    void onCallConnected();

    void onCallEnded();

    void muteMic();

    void unmuteMic();

    void enableSpeaker();

    /** Ends a group call that has no members left. */
    void finishIfNoMembers();

    int getCallState();

    int getMemberCount();

    List<ChatVideoStatusBean> getMemberStatusList();

    boolean isMicEnabled();

    boolean isSpeakerOn();

    boolean isVideoOn();

    boolean isFrontCamera();

    boolean isRecording();

    long getRoomId();

    int getNetworkQuality();

    int getMemberLimit();

    Map<String, Boolean> getSpeakingMap();

    boolean isConnected();

    void releaseCall();

    String getRoomName();

    void showError();

    void dismissError();

    /**
     * Unlike attachLocalView, this shows a member's remote video and reports through the
     * callback.
     */
    void attachVideoView(Context context, FrameLayout frameLayout, int memberUid, int bRecvFlag, boolean bBroadcast, final VideoCallback callback);

    /**
     * Shows this device's own video in the given frame; isMirror chooses a mirrored picture, and
     * no callback is taken.
     */
    void attachLocalView(Context context, FrameLayout frameLayout, boolean isMirror);

    void setListener(VoiceChatListener listener);

    /**
     * Takes one member's speaking state and audio level together with the current member count.
     */
    void onMemberUpdate(String userName, int memberCount, boolean isSpeaking, int audioLevel2);

    void joinRoom(VoipRoomInfo roomObj);

    void setMicEnabled(boolean enable);

    void setSpeakerEnabled(boolean show);
    void setVideoEnabled(boolean show);

    void setRoomId(long roomId);
    void setRoomName(String roomName);
    void setNetworkQuality(int netQuality);
    void setMemberLimit(int netQuality);
    void setCallState(int callState);
    void setMemberCount(int netQuality);
    void updateCameraState(boolean hasCamera, boolean hasFlashLight);

    interface VoiceChatListener {
        void onCallStarted();

        void onCallFailed();

        void onMicChanged();

        void onSpeakerChanged();

        void onVideoChanged();

        void onMemberListChanged();

        void onInviteShown();

        void onInviteHidden();

        void onRecordingStarted();

        void onRecordingStopped();

        /**
         * Receives the list sizes before and after the load in addition to the list itself.
         */
        void onMembersLoaded(int oldSize, List<ChatVideoStatusBean> memberList, int newSize);

        /**
         * setMicState and setSpeakerState pass current device states as booleans, separately from
         * the onMicChanged and onSpeakerChanged notifications.
         */
        void setMicState(boolean isOpen);

        void setSpeakerState(boolean isSpeaker);

        Handler getHandler();

        void showMessage(String dsec);

        void showWarning(String reason);

        void showTip(String s);

        void showErrorTip(String error);

        /** Each second of the call, the elapsed time formatted for display. */
        void onElapsedTimeChanged(String time);

        /**
         * Takes the countdown as a whole number, unlike onElapsedTimeChanged, which takes
         * preformatted text.
         */
        void showCount(int countdown);

        void showMemberCount(int count);
    }
}
