package voip.call.view;

import android.content.Context;
import android.os.Handler;
import android.widget.FrameLayout;

import com.syvitia.android.fenbevo.model.ChatVideoStatusBean;
import com.syvitia.android.im.core.model.VoipRoomInfo;

import app.lifecycle.delegate.ActivityDelegate;
import app.rtc.RenderCallback;

import java.util.List;
import java.util.Map;

/**
 * 语音通话界面View接口
 */
public interface VoipCallView extends ActivityDelegate {

    void clearMembers();

    void clearTimer();

    void dismissCallDialog();

    void finishCall();

    long getGroupId();

    String getCallerName();

    int getCallState();

    int getChatType();

    List<ChatVideoStatusBean> getMemberList();

    Map<String, Boolean> getMemberStatuses();

    int getMemberNumber();

    int getRoomType();

    void hideInviteView();

    void hideMinimizedView();

    void hideVideoView();

    void initView(Context context);

    boolean isCalling();

    boolean isRinging();

    boolean isSpeakerOn();

    boolean isVideoCall();

    boolean isVideoEnabled();

    boolean isMuted();

    void startCallTimer();

    void stopPreview();

    void onCallConnected();

    void onCallEnd();

    void removeMember(String userName);

    void resetCallTimer();

    void setCallState(int state);

    void setListener(Listener listener);

    void setMaxMembers(int count);

    void setRoomId(long roomId);

    void setRoomType(int roomType);

    void showInviteView();

    void showLoading();

    void showLocalVideo(Context context, FrameLayout frameLayout, boolean enabled);

    void showMemberMessage(String memberMessage, int flag, boolean isShort, int offsetY);

    void showMinimizedView();

    void showRoomInfo(VoipRoomInfo roomInfo);

    void showVideoView();

    void startVideo(Context context, FrameLayout frameLayout, int mode, int index, boolean enabled, RenderCallback callback);

    void updateAudioState(boolean audioActive, boolean videoMuted);

    void setVideoState(int state);

    void setMuted(boolean muted);

    void setVideoMuted(boolean muted);

    void setSpeakerOn(boolean on);

    /**
     * 语音通话监听
     */
    interface Listener {

        /**
         * Callbacks this file declares; every caller shown reads presenter.callView and skips the
         * call when it is null.
         */
        Handler getHandler();

        /**
         * userId arrives narrowed from a long uid; callType is the sync response's room type cast
         * to int.
         */
        void onMembersUpdated(int userId,  List<ChatVideoStatusBean> members, int callType);

        void onStateChanged(int state);

        void onCallCanceled();

        void onCallAnswered();

        void onCallDisconnected();

        void onMemberLeft(String account);

        void onMemberJoined(String account);

        void onMuteChanged(boolean isMute);

        void onVideoMuteChanged(boolean isMute);

        void onCallStarted();

        void onCallBusy();

        void onRoomTypeChanged(int roomType);

        void onCallRefused();

        void onCallTimeout();

        /**
         * Sent when a new channel request fails or returns no response.
         */
        void onCallFailed();

        void onCallRinging();

        /**
         * Raised after member, channel and answer updates, so it may arrive several times in one
         * call.
         */
        void onCallUpdated();

        /**
         * errorMessage may be an empty string when an invite had no failures to report.
         */
        void onErrorMessage(String errorMessage);

        /** The call was torn down; the screen closes. */
        void onCallClosed();

        /** The member with this engine uid answered: their video fills the main frame. */
        void showRemoteVideo(int uid);

        /** The members' states changed: the member views are redrawn. */
        void refreshMemberViews();

        /** The other side hung up; byRemote is true when the peer ended it. */
        void onCallEnded(boolean byRemote);

        /** The call's mute, speaker or video state changed: the controls are redrawn. */
        void refreshView();

        /** The call moved to another chat type (calling to talking, video to voice). */
        void onChatTypeChanged();

        /** Shows the voice layout instead of the video layout, or back. */
        void setVoiceOnly(boolean voiceOnly);

        /** The engine is set up: the own camera preview is attached. */
        void switchCameraView();

        /** The first member joined the channel. */
        void onFirstConnected();

        /** The call went on in the small float window: the screen closes, the call goes on. */
        void onMinimized();

        void showMessage(String message);

        void showErrorDialog(String errorMessage);

        /** Each second of the call, the elapsed time formatted for display. */
        void onElapsedTimeChanged(String time);
    }
}
