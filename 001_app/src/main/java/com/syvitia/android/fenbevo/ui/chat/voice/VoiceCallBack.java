/*
 * Receives RTC engine events and routes each one by channelType. Type 1 goes to the
 * VoipCallPresenter singleton and type 3 to the WarChannelPresenter singleton; events for other
 * types are logged only, or ignored. A single shared instance holds channelType, and
 * VoiceCallAdapter sets it. The last adapter constructed therefore decides the routing for every
 * event. State passes between these callbacks through the presenters' public fields, such as
 * engineJoined, micEnabled, chatType and members.
 */
package com.syvitia.android.fenbevo.ui.chat.voice;

import com.syvitia.android.fenbevo.ui.chat.voice.call2.CallModeContinuation;
import com.syvitia.android.fenbevo.ui.chat.voice.call2.VoipCallPresenter;
import com.syvitia.android.fenbevo.ui.chat.warchannel.presenter2.WarChannelPresenter;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.util.ToastUtil;
import com.syvitia.rtc.RtcEventHandler;
import com.syvitia.util2.LogUtils;

import bolts.Task;

import java.util.Map;

public class VoiceCallBack implements RtcEventHandler.EventListener {
    public int channelType;
    public static VoiceCallBack instance;

    /**
     * Creates the instance on the first call and returns that same object afterwards.
     */
    public static VoiceCallBack getInstance() {
        if (null == instance) {
            synchronized (VoiceCallBack.class) {
                instance = new VoiceCallBack();
            }
        }
        return instance;
    }

    @Override
    public final void onJoinSuccess() {
        LogUtils.debug("VoiceCallBackInterface", "onJoinChannelSuccess");
        switch (channelType) {
            case 1:
                VoipCallPresenter voipCallPresenter = VoipCallPresenter.getInstance();
                // onLeave clears this flag again.
                voipCallPresenter.engineJoined = true;
                // The outgoing tone plays only when this side placed the call.
                if (voipCallPresenter.isSend) {
                    voipCallPresenter.playSoundEffect(R.raw.outgoing, true, false);
                }
                break;
            case 3:
                WarChannelPresenter warChannelPresenter = WarChannelPresenter.getInstance();
                CallTimerManager.getInstance().warChannelController = warChannelPresenter;
                // The elapsed timer is stopped and then started on each join, so a repeated join
                // restarts it.
                CallTimerManager.getInstance().stopElapsedTimer();
                CallTimerManager.getInstance().startElapsedTimer();
                if (warChannelPresenter.sdkEngine != null) {
                    // Volume reports are enabled only when the engine exists; onAudioVolume passes
                    // them on to the view.
                    warChannelPresenter.sdkEngine.enableVolumeIndication(true, 2000);
                }
                warChannelPresenter.updateAudioRoute();
                break;
        }
    }

    @Override
    public final void onUserJoined2(int uid) {
        LogUtils.debug("VoiceCallBackInterface", "onUserJoined : " + uid);
        switch (channelType){
            case 1:
                VoipCallPresenter voipCallPresenter = VoipCallPresenter.getInstance();
                boolean isStartTimer = false;
                // micEnabled works as a one-shot flag. When it is true on entry, this is the first
                // remote join. Clearing it means the elapsed timer and the delayed continuation
                // below start only once.
                if (voipCallPresenter.micEnabled) {
                    voipCallPresenter.micEnabled = false;
                    isStartTimer = true;
                    CallTimerManager.getInstance().startElapsedTimer();
                    voipCallPresenter.micEnabled = false;
                }
                // Both the shared player and the static call sound are stopped, so ringing ends
                // whichever one was playing.
                voipCallPresenter.callSoundPlayer.stopMediaPlayer();
                VoipCallPresenter.stopCallSound();
                // speakingMap is keyed by the uid as a string; onUserMuteVideo later overwrites
                // the entry with the mute flag.
                voipCallPresenter.speakingMap.put(String.valueOf(uid), false);
                // Cases 1, 11 and 21 have no break. They promote chatType to 3, 13 or 23 and then
                // fall into the next case. For example, chatType 11 becomes 13, the member is
                // marked with status 1, names are updated and, with a view attached, the status
                // timers are scheduled.
                switch (voipCallPresenter.chatType) {
                    case 1:
                        voipCallPresenter.chatType = 3;
                    case 3:
                        // updateStatusByUid returns the list, so the result is stored back into
                        // members before it is used.
                        voipCallPresenter.members = VoipCallPresenter.updateStatusByUid(voipCallPresenter.members, uid, 1);
                        voipCallPresenter.onMembersUpdated(voipCallPresenter.members, 1);
                        if (voipCallPresenter.callView != null) {
                            voipCallPresenter.callView.showMemberCount(uid);
                        }
                        break;
                    case 11:
                        voipCallPresenter.chatType = 13;
                    case 13:
                        voipCallPresenter.members = VoipCallPresenter.updateStatusByUid(voipCallPresenter.members, uid, 1);
                        voipCallPresenter.updateOtherUserNames(voipCallPresenter.members);
                        if (voipCallPresenter.callView != null) {
                            voipCallPresenter.scheduleStatusTimers();
                            voipCallPresenter.onMembersUpdated(voipCallPresenter.members, 1);
                            voipCallPresenter.callView.onRecordingStarted();
                        }
                        break;
                    case 21:
                        voipCallPresenter.chatType = 23;
                    case 23:
                        voipCallPresenter.members = VoipCallPresenter.updateStatusByUid(voipCallPresenter.members, uid, 1);
                        // This branch passes 2 to onMembersUpdated, whereas the other two pass 1.
                        voipCallPresenter.onMembersUpdated(voipCallPresenter.members, 2);
                        break;
                }
                // Only on the first join (isStartTimer): CallModeContinuation runs on Task.UI_THREAD_EXECUTOR
                // after 1500 ms.
                if (isStartTimer && voipCallPresenter.callView != null) {
                    Task.delay(1500).continueWith(new CallModeContinuation(voipCallPresenter), Task.UI_THREAD_EXECUTOR, null);
                    voipCallPresenter.callView.onRecordingStopped();
                }
                break;
        }
    }

    @Override
    public final void onUserOffline(int uid, int reason) {
        LogUtils.debug("VoiceCallBackInterface", "onUserOffline : " + uid);
        switch (channelType){
            case 1:
                // The offline reason is passed on unchanged so that the presenter can decide the
                // member's new status.
                VoipCallPresenter.getInstance().onMemberStatusChanged(uid, reason);
                break;
            case 3:
                WarChannelPresenter.getInstance().updateMemberStatus(uid, reason);
                break;
        }
    }

    @Override
    public final void onUserMuteVideo(int uid, boolean muted) {
        LogUtils.debug("VoiceCallBackInterface", "onUserMuteVideo : " + uid);
        switch (channelType){
            case 1:
                VoipCallPresenter voipCallPresenter = VoipCallPresenter.getInstance();
                // Records the latest mute flag per uid, replacing the value stored when the user
                // joined.
                voipCallPresenter.speakingMap.put(String.valueOf(uid), muted);
                switch (voipCallPresenter.chatType) {
                    case 3:
                        // When a remote user mutes video during a type-1 call in chatType 3, the
                        // call becomes voice-only. chatType goes to 23 and callType to 2, and the
                        // user sees a toast.
                        if (muted && voipCallPresenter.callType == 1) {
                            voipCallPresenter.chatType = 23;
                            voipCallPresenter.callType = 2;
                            voipCallPresenter.videoMuted = false;
                            ToastUtil.show(R.string.chat_voicesim_txt_turnvoicetips2);
                            if (voipCallPresenter.callView != null) {
                                voipCallPresenter.callView.setMicState(true);
                                voipCallPresenter.callView.onCallStarted();
                            }
                        }
                        break;
                    case 23:
                        // Unmuting while in chatType 23 returns chatType to 3.
                        if (!muted) {
                            voipCallPresenter.chatType = 3;
                            if (voipCallPresenter.callView != null) {
                                voipCallPresenter.callView.onCallFailed();
                            }
                        }
                        break;
                }
                // This runs after the switch for every mute event on channel type 1, whatever the
                // chatType.
                if (voipCallPresenter.callView != null) {
                    voipCallPresenter.callView.onCallFailed();
                }
                break;
        }
    }

    @Override
    public final void onLeave() {
        LogUtils.debug("VoiceCallBackInterface", "onLeaveChannel");
        switch (channelType){
            case 1:
                // Clears the flag that onJoinSuccess set.
                VoipCallPresenter.getInstance().engineJoined = false;
                break;
        }
    }

    @Override
    public final void onConnectionLost2() {
        LogUtils.debug("VoiceCallBackInterface", "onDisconnectedChannel");
        switch (channelType){
            case 1:
                VoipCallPresenter voipCallPresenter = VoipCallPresenter.getInstance();
                // A lost connection in a type-1 call takes the same path as the app going to the
                // background.
                voipCallPresenter.onAppBackground();
                break;
            case 3:
                WarChannelPresenter warChannelPresenter = WarChannelPresenter.getInstance();
                // Only a channel that has been created shows the network toast and resets with
                // false.
                if (warChannelPresenter.isCreated) {
                    ToastUtil.show(R.string.nearby_travel_error_network);
                    warChannelPresenter.resetChannel(false);
                }
                break;
        }
    }

    @Override
    public final void onFirstVideoDecoded(int uid, int iType) {
    }

    @Override
    public final void onAudioVolume(Map<String, Integer> volume) {
        switch (channelType){
            case 3:
                WarChannelPresenter.getInstance();
                WarChannelPresenter warChannelPresenter = WarChannelPresenter.getInstance();
                // The volume map is passed to the view only while a view is attached.
                if (warChannelPresenter.view != null) {
                    warChannelPresenter.view.onUnreadCounts(volume);
                }
                break;
        }
    }

    @Override
    public final void onNetworkQuality(int uid, int txQuality, int rxQuality) {
    }

    @Override
    public final void onLiveStop() {
        LogUtils.debug("VoiceCallBackInterface", "onFirstSetupRtc");
        switch (channelType){
            case 1:
                VoipCallPresenter voipCallPresenter = VoipCallPresenter.getInstance();
                if (voipCallPresenter.callView != null) {
                    // Hides the invite UI when a view is attached.
                    voipCallPresenter.callView.onInviteHidden();
                }
                break;
        }
    }

    @Override
    public final void onError(int errorCode) {
        LogUtils.debug("VoiceCallBackInterface", "onError : " + errorCode);
        switch (channelType){
            case 1:
                VoipCallPresenter voipCallPresenter = VoipCallPresenter.getInstance();
                // Error codes go to the presenter for type 1; for type 3 they are only logged.
                voipCallPresenter.onSdkError(errorCode);
                break;
            case 3:
                WarChannelPresenter.getInstance();
                break;
        }
    }

    @Override
    public final void onInfo(int event, String message) {
    }
}
