/*
 * Forwards RTC channel events to a call presenter picked by roomType: ChatVoicePresenter for voice
 * calls or WarChannelPresenter. VoiceRoomSession sets roomType on the shared instance when a
 * session is built and sets it to 0 on reset, so one callback serves whichever room was set most
 * recently. Each handler logs, then switches on roomType. Events that have no case for the current
 * type are dropped, and onStatus, onFirstVideoDecoded and onNetworkQuality do nothing for any
 * type.
 */
package app.chat.voice.ui;

import java.util.Map;

import app.call.ChatVoicePresenter;
import app.voip.warchannel.callback.WarChannelPresenter;
import app.rtc.AgoraEventHandler;
import com.syvitia.util2.LogUtils;

public class VoiceCallCallback implements AgoraEventHandler.EventListener {

    /**
     * Shared instance handed out by getInstance; VoiceRoomSession uses it, so every session
     * changes the same roomType.
     */
    public static VoiceCallCallback instance;

    // 1 routes events to the voice call, 3 to the war channel, 0 to nothing
    public int roomType;

    /**
     * Creates the instance on the first call and returns that same object on later calls.
     */
    public static VoiceCallCallback getInstance() {
        if (instance == null) {
            synchronized (VoiceCallCallback.class) {
                instance = new VoiceCallCallback();
            }
        }
        return instance;
    }

    public VoiceCallCallback() {
    }

    @Override
    public void onJoinSuccess() {
        LogUtils.debug("VoiceCallBackInterface", "onJoinChannelSuccess");
        // Only the two routed types react to a join; room type 0, set by reset, ignores it.
        switch (roomType) {
            case 1:
                ChatVoicePresenter.getInstance().onOutgoingStart();
                break;
            case 3:
                WarChannelPresenter.getInstance().startVoipUi();
                break;
        }
    }

    @Override
    public void onLeft() {
        LogUtils.debug("VoiceCallBackInterface", "onLeaveChannel");
        // Leaving only stops ringing for voice calls; the war channel gets no leave event here.
        switch (roomType) {
            case 1:
                ChatVoicePresenter.getInstance().setRinging(false);
                break;
        }
    }

    @Override
    public void onConnectionLost2() {
        LogUtils.debug("VoiceCallBackInterface", "onDisconnectedChannel");
        switch (roomType) {
            case 1:
                ChatVoicePresenter.getInstance().onNetworkInterrupt();
                break;
            case 3:
                WarChannelPresenter.getInstance().onNetworkError();
                break;
        }
    }

    @Override
    public void onVolumeIndication(Map<String, Integer> items) {
        // Volume levels keyed per speaker go only to the war channel, which passes them to
        // notifyMemberStatus.
        switch (roomType) {
            case 3:
                WarChannelPresenter.getInstance();
                WarChannelPresenter.getInstance().
                        notifyMemberStatus(items);
                break;

        }
    }

    @Override
    public void onUserJoined2(int uid) {
        LogUtils.debug("VoiceCallBackInterface", "onUserJoined : " + uid);
        switch (roomType) {
            case 1:
                ChatVoicePresenter.getInstance().onMemberJoin(uid);
                break;
        }
    }

    @Override
    public void onError(int errCode) {
        LogUtils.debug("VoiceCallBackInterface", "onError : " + errCode);
        // The error code is passed on unchanged; for the war channel it reaches
        // onMemberCountChanged.
        switch (roomType) {
            case 1:
                ChatVoicePresenter.getInstance().handleNetError(errCode);
                break;
            case 3:
                WarChannelPresenter.getInstance().onMemberCountChanged(errCode);
                break;
        }
    }

    @Override
    public void onStatus(int status, String statusString) {

    }

    @Override
    public void onFirstVideoDecoded(int uid, int elapsed) {

    }

    @Override
    public void onUserMuteVideo(int uid, boolean muted) {
        LogUtils.debug("VoiceCallBackInterface", "onUserMuteVideo : " + uid);
        switch (roomType) {
            case 1:
                ChatVoicePresenter.getInstance().setRemoteVideoMuted(uid, muted);
                break;
        }
    }

    @Override
    public void onUserOffline(int uid, int reason) {
        LogUtils.debug("VoiceCallBackInterface", "onUserOffline : " + uid);
        // The offline reason code is forwarded together with the uid for both room types.
        switch (roomType) {
            case 1:
                ChatVoicePresenter.getInstance().onMemberStatus(uid, reason);
                break;
            case 3:
                WarChannelPresenter.getInstance().updateMemberStatus(uid, reason);
                break;
        }
    }

    @Override
    public void onNetworkQuality(int uid, int txQuality, int rxQuality) {

    }

    @Override
    public void onRejoinRequested() {
        LogUtils.debug("VoiceCallBackInterface", "onFirstSetupRtc");
        switch (roomType) {
            case 1:
                ChatVoicePresenter.getInstance().onSwitchCamera();
                break;
        }
    }

    /**
     * Accepts any int; values other than 1 and 3 silence every routed callback.
     */
    public void setRoomType(int roomType) {
        this.roomType = roomType;
    }
}
