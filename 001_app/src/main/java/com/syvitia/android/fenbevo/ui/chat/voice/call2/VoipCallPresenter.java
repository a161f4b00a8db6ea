/*
 * Runs one voice or video call at a time as a process-wide singleton. It requests channels and
 * sends invites, answers and reports through VideoChatManager, drives the RTC engine, keeps the
 * member list, writes call records into the chat and notifies the attached VoiceChatListener.
 * hangUp starts a call by chatType, either requesting a channel (requestNewChannel, then
 * inviteMembers, then joinChannel) or ringing for an incoming one. Sync replies rebuild members
 * with buildMemberList and pass them to onMembersUpdated, which merges, filters, schedules
 * per-member timeout timers and checks for the end of the call. resetCall tears everything down
 * and clears started so that muteMic can start the next call.
 */
package com.syvitia.android.fenbevo.ui.chat.voice.call2;

import android.content.Context;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.widget.FrameLayout;

import bolts.Task;

import com.syvitia.agent.IggAgent;
import com.syvitia.android.fenbevo.model.ChatVideoStatusBean;
import com.syvitia.android.fenbevo.model.VideoMemberBean;
import com.syvitia.android.fenbevo.receiver.PhoneStateReceiver;
import com.syvitia.android.fenbevo.ui.chat.voice.CallSoundTask;
import com.syvitia.android.fenbevo.ui.chat.voice.CallTimeoutTimer;
import com.syvitia.android.fenbevo.ui.chat.voice.CallTimerManager;
import com.syvitia.android.fenbevo.ui.chat.voice.VoiceCallAdapter;
import com.syvitia.android.fenbevo.ui.chat.voice.VoiceSoundManager;
import com.syvitia.android.fenbevo.ui.chat.voice.VoiceTaskRegistry;
import com.syvitia.android.fenbevo.ui.chat.voice.call.VoiceChatView;
import com.syvitia.android.fenbevo.ui.widget.assist.FloatWindowManager2;
import com.syvitia.android.fenbevo.utils.VideoMemberHelper;
import com.syvitia.android.im.core.model.VoipMemberItemRet;
import com.syvitia.android.im.core.model.VoipRoomInfo;
import com.syvitia.android.im.core.model.VoipStatusItem;
import com.syvitia.android.im.core.response.ModVoipRoomResp;
import com.syvitia.android.im.core.response.VoipAnswerResp;
import com.syvitia.android.im.core.response.VoipInviteResp;
import com.syvitia.android.im.core.response.VoipNewChannelResp;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.presenter.PresenterDelegate;
import com.syvitia.app.framework.util.ToastUtil;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.callback.ResultCallback;
import com.syvitia.im.core.dao.model.ChatMsg;
import com.syvitia.im.core.dao.model.UserInfo;
import com.syvitia.im.core.event.CallErrorReport;
import com.syvitia.im.core.util.ChatIdUtil;
import com.syvitia.im.core.module.chat.VideoChatManager;
import com.syvitia.im.core.module.contact.ContactModule;
import com.syvitia.im.core.module.contact.lookup.ContactLookup;
import com.syvitia.rtc.RtcEngineApi;
import com.syvitia.rtc.RtcEngineFactory;
import com.syvitia.rtc.VideoCallback;
import com.syvitia.util2.LogUtils;
import com.syvitia.util2.TimeUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TimerTask;
import java.util.concurrent.Callable;

public class VoipCallPresenter extends PresenterDelegate implements VoiceChatView {
    /**
     * Static, so it survives resetCall. It is set true when a ring or countdown starts and by
     * resetCall, and set false only by updateCallState when it starts a nonzero countdown with
     * ringToStart.
     */
    public static boolean ringEnabled = true;
    public static VoipCallPresenter instance = null;

    private VoipCallPresenter() {
    }

    /**
     * Lazily creates the singleton. The second null check is made while holding the class lock, so
     * two threads that both saw null do not each build a presenter.
     */
    public static VoipCallPresenter getInstance() {
        if (instance == null) {
            synchronized (VoipCallPresenter.class) {
                if (instance == null) {
                    instance = new VoipCallPresenter();
                }
            }
        }
        return instance;
    }

    /**
     * Engine event adapter created with each initEngine call; resetCall zeroes its callback's
     * channelType and drops the reference.
     */
    private VoiceCallAdapter engineListener;

    /**
     * Attached view, possibly null. Every call through it in this class is preceded by a null
     * check, so a detached view only skips notifications.
     */
    public VoiceChatView.VoiceChatListener callView;
    RtcEngineApi rtcEngine;
    /**
     * Server room key of the current call, set by a channel reply, joinRoom or switchChannel and
     * nulled by resetCall. An empty key makes showMemberList, hideMemberList, showInviteView and
     * updateCameraState skip their server part, and makes onNetworkRecovered request a new channel
     * for outgoing states.
     */
    public String roomKey;
    /**
     * Channel offered by a status push (onCallStatusPush) or copied from the current channel by
     * inviteMembers. switchChannel adopts it only when the room key and SDK key are non-empty and
     * the uid is nonzero. resetCall zeroes pendingStartTime alone, so the other pending fields
     * keep their last values.
     */
    private long pendingStartTime;
    private String pendingRoomKey;
    private String pendingSdkKey;
    private int pendingUid;
    private int pendingCallType = 0;
    //当前状态类型 1呼出视频 2来电视频 3通话中 11 多人呼出 12多人等待接听 13多人会议
    public int chatType = 1;
    String sdkKey;
    // sdk的uid
    int selfUid;
    public boolean micEnabled = true;
    /**
     * Together with videoMuted and remoteVideoMuted, passed to the engine's applyMediaState by
     * showError; onCallConnected toggles it and isSpeakerOn reports it.
     */
    private boolean silenced = false;
    public boolean videoMuted = false;
    private boolean remoteVideoMuted = false;
    //服务器拿到的开始时间
    private long serverStartTime;
    //成员
    public List<ChatVideoStatusBean> members;
    /**
     * Set by muteMic and cleared by resetCall. The push, cancel, error, abort, network and status
     * handlers do nothing while it is false.
     */
    public boolean started = false;
    /**
     * Chooses how insertCallRecord finds the chat for a room record, and is passed to
     * VideoMemberHelper lookups; set by joinRoom and setCallState, read back by getNetworkQuality.
     */
    private int groupType;
    public Map<String, Boolean> speakingMap = new HashMap<>();
    /**
     * 0 for a one-to-one call. Any other value is a room, for which parseMembers looks members up
     * in the room and insertCallRecord writes to the room's chat.
     */
    public long roomId = 0;
    /**
     * Set true and false by the sync callbacks, cleared by resetCall and reported through
     * isMicEnabled.
     */
    boolean remoteAway = false;
    /**
     * Highest iSequence seen by buildMemberList; onNetworkRecovered sends it with syncVoipRoom,
     * and resetCall sets it back to 0.
     */
    public int maxSequence = 0;
    public boolean isSend = true;
    /**
     * Read by inviteMembers, onHeadsetChanged and joinEngineRoom to tell whether the engine
     * already sits in a channel; resetCall clears it.
     */
    public boolean engineJoined = false;
    /**
     * Keeps VoipSyncCallback's all-busy room branch from repeating its tip, sound and record on
     * later syncs. Case 6 of onCallTimeoutOrEvent clears it; resetCall does not.
     */
    public boolean busyHandled = false;
    /**
     * Set by handleUserAbort so that hideInviteView stops opening the small window; resetCall
     * clears it.
     */
    private boolean userAborted = false;
    private boolean ringingStopped = false;
    /**
     * Set by onHeadsetChanged, which updateCameraState calls. While it is set, showInviteView
     * skips its one-to-one cancel branch. resetCall clears it.
     */
    private boolean hangupRequested = false;
    /**
     * 用户名
     */
    public String otherUserNames;
    /**
     * 1 selects the video strings and window, and any other value the voice ones. hangUp derives
     * it from chatType, while setNetworkQuality overwrites it and getMemberCount returns it.
     */
    public int callType;
    public VoiceSoundManager callSoundPlayer = VoiceSoundManager.getInstance();
    private IntentFilter closeDialogsFilter = new IntentFilter("android.intent.action.CLOSE_SYSTEM_DIALOGS");


    @Override
    public final void setListener(VoiceChatView.VoiceChatListener listener) {
        this.callView = listener;
    }

    @Override
    public final void releaseCall() {
        FloatWindowManager2.hideSmallWindow();
    }




    /**
     * Looks up the current account's own entry among the room members and returns its small image
     * URL, or null when there is none.
     */
    @Override
    public final String getRoomName() {
        VideoMemberBean member = VideoMemberHelper.getMember(roomId, CoreModuleHolder.getInstance().getAccountModule().getCurrentAccount().getUserName(), groupType);
        if (member != null) {
            return member.getSmallImgUrl();
        }
        return null;
    }


    /**
     * Only the first call after a reset acts: it sets started, registers this presenter as the
     * timer manager's voiceController and creates an engine of type 1. Later calls do nothing
     * until resetCall clears started.
     */
    @Override
    public final void muteMic() {
        if (!started) {
            started = true;
            CallTimerManager.getInstance().voiceController = this;
            CallTimerManager.getInstance().voiceController = this;
            rtcEngine = RtcEngineFactory.createEngine(1);
        }
    }



    /**
     * For one-to-one in-call states 3 and 23, it passes to showMemberCount the uid of the first
     * member with a non-empty name other than the current user. It skips that call if no such
     * member exists or its uid is 0. States 13 and 33 call onRecordingStarted, and other states do
     * nothing.
     */
    @Override
    public final void onCallEnded() {
        switch (chatType) {
            case 3:
            case 23: {
                int uid = 0;//遍历找出要显示的用户
                if (members != null && members.size() > 0) {
                    String curUserName = CoreModuleHolder.getInstance().getCurrentUser().getUserName();
                    for(ChatVideoStatusBean vs : members){
                        if (!TextUtils.isEmpty(vs.userName) && !vs.userName.equals(curUserName)) {
                            uid = vs.uid;
                            break;
                        }
                    }
                }
                if (members != null && members.size() > 0) {
                    if (uid != 0) {
                        if(callView != null){
                            callView.showMemberCount(uid);
                        }
                    }

                }
                break;
            }

            case 13:
            case 33:
                if(callView != null){
                    callView.onRecordingStarted();
                }
                break;
        }

    }

    /**
     * Asks the server for a new channel. On success it refreshes otherUserNames, stores the room
     * key, SDK key and own uid, creates and initialises an engine of the returned SDK type,
     * invites the current members and calls onCallFailed on the view. On failure it calls
     * onMicChanged. The engine joins the channel later, from the invite reply.
     */
    @SuppressWarnings("unchecked")
    private void requestNewChannel() {
        CoreModuleHolder.getInstance().getVideoChatManager();
        VideoChatManager.createVoipChannel(new ResultCallback(getApiRecycler()) {
            @Override
            public void onResult(int errorCode, Object response) {
                VoipNewChannelResp resp = (VoipNewChannelResp) response;
                if (errorCode == 0 && resp != null) {
                    updateOtherUserNames(members);
                    roomKey = resp.pcRoomKey;
                    sdkKey = resp.pcSdkKey;
                    selfUid = resp.iUid;
                    //启动SDK引擎
                    rtcEngine = RtcEngineFactory.createEngine(resp.iSdkType);
                    if (rtcEngine != null) {
                        engineListener = new VoiceCallAdapter(1);
                        rtcEngine.initEngine(getAppContext(), sdkKey, selfUid, engineListener);
                    }
                    // members1 is null, so every accepted invitee gets status 3 rather than the
                    // room waiting status 12; members must be non-null here.
                    inviteMembers(null, callType, members);
                    if (callView != null) {
                        callView.onCallFailed();
                    }
                } else {
                    if(callView != null){
                        callView.onMicChanged();

                    }
                }
            }
        });
    }

    //邀请成员
    public final void inviteMembers(final List<ChatVideoStatusBean> members1, final int type, final List<ChatVideoStatusBean> members) {
        // Sends the user names of members as invitees. In the reply, each invitee whose name
        // matches a returned item is handled by iRet. A value of 0 takes the returned uid and adds
        // the invitee to tmpMembers, with status 12 when members1 is non-empty and 3 otherwise. A
        // value of -311 adds its nick name to busyNames, and -307 adds it to offNames. members1,
        // when given, is carried into tmpMembers unchanged.
        List<String> list = new ArrayList<String>();
        for (ChatVideoStatusBean status : members)
            list.add(status.userName);
        CoreModuleHolder.getInstance().getVideoChatManager().inviteUsers(roomId, roomKey, type, list, new ResultCallback(getApiRecycler()) {
            @Override
            public void onResult(int errorCode, Object response) {
                VoipInviteResp info = (VoipInviteResp) response;
                if (errorCode == 0 && info != null) {
                    String tip = new String();
                    List<String> busyNames = new ArrayList<String>();
                    List<String> offNames = new ArrayList<String>();
                    List<ChatVideoStatusBean> tmpMembers = new ArrayList<ChatVideoStatusBean>();
                    List<VoipMemberItemRet> memberItems;

                    if (members1 != null && members1.size() > 0) {
                        tmpMembers.addAll(members1);
                    }
                    memberItems = Arrays.asList(info.ptUserList);
                    for (int i = members.size() - 1; i >= 0; i--) {
                        ChatVideoStatusBean videoStatus = members.get(i);
                        for (int j = memberItems.size() - 1; j >= 0; j--) {
                            VoipMemberItemRet item = memberItems.get(j);
                            if (videoStatus.userName.equals(item.pcUserName)) {
                                if (item.iRet == 0) {
                                    videoStatus.uid = (int) item.iUId;
                                    videoStatus.userName = item.pcUserName;
                                    if (members1 != null && members1.size() > 0)
                                        videoStatus.status = 12;//群呼是等待中
                                    else
                                        videoStatus.status = 3;
                                    tmpMembers.add(videoStatus);
                                } else if (item.iRet == -311) {
                                    busyNames.add(videoStatus.nickName);
                                } else if (item.iRet == -307) {
                                    offNames.add(videoStatus.nickName);
                                }
                            }
                        }
                    }
                    // Offline names win over busy ones, and only the first name is formatted in.
                    // For example, offNames [A, B] with busyNames [C] give the nonetips text with
                    // A. With neither list filled, tip stays an empty string.
                    if (offNames.size() > 0) {
                        if (offNames.size() == 1)
                            tip = getAppContext().getString(R.string.chat_voicemany_msg_nonetips, offNames.get(0));
                        else
                            tip = getAppContext().getString(R.string.chat_voicemany_msg_nonetips, offNames.get(0));
                    } else if (busyNames.size() > 0) {
                        if (busyNames.size() == 1)
                            tip = getAppContext().getString(R.string.chat_voicemany_msg_lowtips, busyNames.get(0));
                        else
                            tip = getAppContext().getString(R.string.chat_voicemany_msg_mlowtips, busyNames.get(0));
                    }
                    // A one-to-one call starts its countdown of 60 here; a room call shows the tip
                    // instead.
                    if (roomId == 0) {
                        startOutgoingCall();
                    } else {
                        if (callView != null) {
                            callView.showTip(tip);
                        }
                    }
                    // A null or non-numeric llInviteTime throws NumberFormatException here, after
                    // the countdown or tip above has already run.
                    long startTime = Long.parseLong(info.llInviteTime);

                    if (roomId == 0) {
                        serverStartTime = startTime;
                        // Passes only when a pending time is set and is earlier than this invite's
                        // time. For example, pending 100 and invite 150 switch to the pending
                        // channel, while pending 0 joins the channel just created.
                        if (pendingStartTime != 0
                                && (pendingStartTime == 0
                                || pendingStartTime < serverStartTime)) {
                            switchChannel(type);
                        } else {
                            // When it joins its own channel, the call also records that channel as
                            // the pending one.
                            pendingRoomKey = roomKey;
                            pendingUid = selfUid;
                            pendingRoomKey = roomKey;
                            pendingSdkKey = sdkKey;
                            pendingUid = selfUid;
                            if (rtcEngine != null) {
                                rtcEngine.joinChannel(pendingSdkKey, pendingRoomKey, pendingUid, false);
                            }
                        }
                        // In a one-to-one call, members is replaced by the accepted invitees, so
                        // invitees reported with any other iRet drop out.
                        VoipCallPresenter.this.members = tmpMembers;

                    } else {
                        // If no invitee was accepted in a room call, members becomes empty, the
                        // countdown stops and the method returns before the view is told.
                        if (tmpMembers.size() == 0) {
                            VoipCallPresenter.this.members = tmpMembers;
                            CallTimerManager.getInstance().stopCountdown();
                            return;
                        }
                        // Joins only if the engine is not yet in a channel; later invites into a
                        // running room reuse the existing channel.
                        if (!engineJoined) {
                            pendingRoomKey = roomKey;
                            pendingUid = selfUid;
                            pendingSdkKey = sdkKey;
                            if (rtcEngine != null) {
                                LogUtils.debug("11111111", "onVoipInvite:mSameRoomKey:" + pendingRoomKey + " roomid:" + roomId + " username:" + CoreModuleHolder.getInstance().getAccountModule().getUserName());
                                rtcEngine.joinChannel(pendingSdkKey, pendingRoomKey, pendingUid,false);
                            }
                        }
                        // New invitees are merged into the existing list, then entries outside the
                        // live statuses are filtered out and the name string is rebuilt. Timers
                        // are scheduled only while a view is attached.
                        VoipCallPresenter.this.members = mergeMemberStatus(VoipCallPresenter.this.members, tmpMembers);
                        VoipCallPresenter.this.members = filterActiveMembers(VoipCallPresenter.this.members);
                        updateOtherUserNames(VoipCallPresenter.this.members);
                        if (callView != null) {
                            scheduleStatusTimers();
                        }
                    }

                    if (callView != null) {
                        callView.onCallFailed();

                    }
                }
            }
        });
    }

    /**
     * Cancels the invite on the server after stopping the ring. A one-to-one call names the peer
     * through otherUserNames, while a room call passes null. The reply is ignored.
     */
    private void closeRoom() {
        callSoundPlayer.stopMediaPlayer();
        String userName = null;
        if (roomId == 0) {
            userName = otherUserNames;
        }
        CoreModuleHolder.getInstance().getVideoChatManager();
        VideoChatManager.cancelInvite(roomId, roomKey, userName, callType, new ResultCallback(getApiRecycler()) {
            @Override
            public void onResult(int errorCode, Object response) {
            }
        });
    }

    /**
     * type is the answer kind chosen by callers: 1 from hideMemberList, 2 from showMemberList and
     * 3 from onCallStatusPush. Only a successful reply with iAnswerType 1 joins the engine to the
     * channel and starts member timers. The roomKey parameter shadows the field, so the join uses
     * the field.
     */
    private void answerCall(long roomId, int type, String roomKey) {
        CoreModuleHolder.getInstance().getVideoChatManager().answerInvite(roomId, type, roomKey, new ResultCallback(getApiRecycler()) {
            @Override
            public void onResult(int errorCode, Object response) {
                VoipAnswerResp info = (VoipAnswerResp) response;
                if (errorCode == 0 && info != null && info.iAnswerType == 1) {
                    if (rtcEngine != null) {
                        rtcEngine.joinChannel(sdkKey, VoipCallPresenter.this.roomKey, selfUid,false);
                    }
                    scheduleStatusTimers();
                    if (callView != null) {
                        callView.onCallFailed();
                    }
                }
            }
        });
    }

    /**
     * Skips every item except the current user's own row and returns true when that row's status
     * is outside {1, 3, 5, 7, 8, 12}. It returns false otherwise, including for an empty list or
     * one without the user's row. For example, own status 4 gives true and own status 7 gives
     * false.
     */
    public static boolean hasActiveOtherMember(List<VoipStatusItem> statusItems) {
        String userName = CoreModuleHolder.getInstance().getCurrentUser().getUserName();
        for (VoipStatusItem videoStatus : statusItems) {
            if (!videoStatus.pcUsername.equals(userName)) {
                continue;
            }
            if (videoStatus.iStatus != 1
                    && videoStatus.iStatus != 5
                    && videoStatus.iStatus != 12
                    && videoStatus.iStatus != 3
                    && videoStatus.iStatus != 7
                    && videoStatus.iStatus != 8) {
                return true;
            }
        }
        return false;
    }

    /**
     * True when every member other than the current user has exactly the given status; a list
     * holding only the current user, or no one, also gives true. For example, [self, A:6, B:6]
     * with 6 gives true, while [self, A:6, B:2] gives false.
     */
    public static boolean allMembersHaveStatus(List<ChatVideoStatusBean> statusItems, int status) {
        String userName = CoreModuleHolder.getInstance().getCurrentUser().getUserName();
        for (ChatVideoStatusBean videoStatus : statusItems) {
            if (videoStatus.userName.equals(userName)) {
                continue;
            }
            if (videoStatus.status != status) {
                return false;
            }
        }
        return true;
    }

    /**
     * Returns false as soon as another member has a status in {1, 3, 5, 7, 8, 12}. So true means
     * no other member is in that set, which also holds for an empty list or one with only the
     * current user. For example, [self, A:9] gives true and [self, A:9, B:3] gives false.
     */
    public static boolean hasEndedMember(List<ChatVideoStatusBean> statusItems) {
        String userName = CoreModuleHolder.getInstance().getCurrentUser().getUserName();
        for (ChatVideoStatusBean videoStatus : statusItems) {
            if (videoStatus.userName.equals(userName)) {
                continue;
            }
            if (videoStatus.status == 1
                    || videoStatus.status == 5
                    || videoStatus.status == 12
                    || videoStatus.status == 3
                    || videoStatus.status == 7
                    || videoStatus.status == 8) {
                return false;
            }
        }

        return true;
    }


    //音视频通话切换
    @Override
    public final  void   setMemberLimit(final int type){
        // Sends the room change with 2 and the new type, but sets chatType 23 and callType 2 and
        // calls setVideoEnabled(true) at once, before the reply. For type 1 the countdown also
        // stops at once. A successful reply with a view attached shows a toast and, for type 1,
        // rejoins the engine channel.
        callSoundPlayer.stopMediaPlayer();
        videoMuted = false;
        CoreModuleHolder.getInstance().getVideoChatManager().modifyVoipRoom(roomId, roomKey, 2, type, new ResultCallback(getApiRecycler()) {
            @Override
            public void onResult(int errorCode, Object response) {
                ModVoipRoomResp resp = (ModVoipRoomResp) response;
                if (errorCode == 0 && resp != null) {
                    if(callView != null){
                        callView.onSpeakerChanged();
                        if (type == 1) {
                            ToastUtil.showToast(R.string.chat_videosim_txt_turnvoicetips);
                            joinEngineRoom(sdkKey, roomKey, selfUid);
                        } else {
                            ToastUtil.showToast(R.string.chat_voicesim_txt_turnvoicetips);
                            videoMuted = false;
                        }
                    }
                }
            }
        });
        chatType = 23;
        callType = 2;
        setVideoEnabled(true);
        if (type == 1){
            CallTimerManager.getInstance().stopCountdown();
        }
    }

    //上报出错消息
    public final void reportVoip(final int msgType, final String userName) {
        // Sends msgType and userName for the current room to the server; callers here pass 1, 3, 4
        // and 5, and the reply is only logged.
        CoreModuleHolder.getInstance().getVideoChatManager();
        VideoChatManager.reportVoip(roomId, roomKey, msgType, userName, new ResultCallback(getApiRecycler()) {
            @Override
            public void onResult(int errorCode, Object response) {
                LogUtils.debug("11111111111", "getVoipReport:" + msgType);
            }
        });
    }

    /**
     * Takes the room explicitly so that VoipSyncCallback can shut down the room it synced rather
     * than the presenter's current one; the reply is only logged.
     */
    public final void shutDownRoom(long roomId, String roomKey) {
        CoreModuleHolder.getInstance().getVideoChatManager();
        VideoChatManager.shutDownRoom(roomId, roomKey, new ResultCallback(getApiRecycler()) {
            @Override
            public void onResult(int errorCode, Object response) {
                Log.d("11111111111", "getVoipShutDown");
            }
        });
    }

    /**
     * Shows msg when non-empty, then ends through updateCallState with state 4: time 0 resets the
     * call at once, and any other value starts a countdown of that length.
     */
    private void showTipAndFinish(String msg, int time, boolean onlyRing) {
        if (!TextUtils.isEmpty(msg))
            ToastUtil.showText(msg);
        updateCallState(time, onlyRing, 4);
    }

    /**
     * msg, onlyRing and state are not used. isEmpty(null) is true, so no toast appears, and the
     * call either resets at once (time 0) or starts a countdown with state 5. onAppBackground
     * passes 30 or 20.
     */
    @Override
    public final void onMemberUpdate(String msg, int time, boolean onlyRing,int state) {
        if (!TextUtils.isEmpty(null))
            ToastUtil.showText(null);
        updateCallState(time, false, 5);
    }

    @Override
    public final int getCallState() {
        return CallTimerManager.getInstance().elapsedSeconds;
    }

    //去电打开铃声
    public static void startOutgoingCall() {
        // Static so the invite reply can call it. Unlike startIncomingRing, it plays no sound and
        // only starts a countdown of 60 with state 1.
        ringEnabled = true;
        CallTimerManager.getInstance().startCountdown(60, 1);
    }


    //来电打开铃声
    private void startIncomingRing() {
        // Loops the incoming ring in the background through playSoundEffect and starts a countdown
        // of 60 with state 2.
        playSoundEffect(R.raw.incoming, true, true);
        ringEnabled = true;
        CallTimerManager.getInstance().startCountdown(60, 2);
    }

    /**
     * Stops any playing sound and starts a countdown of 30 with state 3. It is used when a
     * one-to-one peer reports status 7 and after switchChannel joins a matching channel.
     */
    @Override
    public final void prepareCall() {
        callSoundPlayer.stopMediaPlayer();
        ringEnabled = true;
        CallTimerManager.getInstance().startCountdown(30, 3);
    }

    /**
     * state is not used; the call resets at once.
     */
    public final void endCallLocal(int state) {
        updateCallState(0, true, 4);
    }

    /**
     * A countdown of 0 resets the call and, with ringToStart, sets ringEnabled. Any other value
     * clears ringEnabled when ringToStart is set and starts the countdown with state. For example,
     * (4, false, 4) from a busy sync starts a countdown of 4, while (0, true, 4) resets.
     */
    public final void updateCallState(int countdown, boolean ringToStart, int state) {
        if (countdown == 0) {
            resetCall();
            if (ringToStart) ringEnabled = true;
        } else {
            if (ringToStart) ringEnabled = false;
            CallTimerManager.getInstance().startCountdown(countdown, state);
        }

    }


    /**
     * Stops only the countdown; callSoundPlayer is left as it is.
     */
    public static void stopCallSound() {
        CallTimerManager.getInstance().stopCountdown();
    }



    //当前成员列表
    public final List<ChatVideoStatusBean> parseMembers(String names) {
        // Turns a '#'-joined name string into member beans. In a room, each non-empty name is
        // looked up in the room, and one miss resets the whole call and returns the beans built so
        // far. In a one-to-one call, the whole string is one user name, and an unknown user
        // reports -309 and yields null. An empty string yields an empty list. For example, roomId
        // 5 with alice##bob gives two beans.
        List<ChatVideoStatusBean> memberList = new ArrayList<>();
        String[] tmpName = null;
        if (!TextUtils.isEmpty(names)) {
            if (roomId != 0) {//调用群视频
                tmpName = names.split("#");
                for (int i = 0; i < tmpName.length; i++) {
                    if (!TextUtils.isEmpty(tmpName[i])) {
                        ChatVideoStatusBean videoStatus = new ChatVideoStatusBean();
                        VideoMemberBean item = VideoMemberHelper.getMember(roomId, tmpName[i], groupType);
                        if (item == null) {
                            resetCall();
                            return memberList;
                        } else {
                            videoStatus.userName = item.getUserName();
                            CoreModuleHolder.getInstance().getContactModule();
                            // A contact remark, when set, replaces the member's nick name, and the
                            // chosen name is then normalised.
                            String memberRemark = ContactModule.getRemark(videoStatus.userName);
                            if (!TextUtils.isEmpty(memberRemark)) {
                                videoStatus.nickName = memberRemark;
                            } else {
                                videoStatus.nickName = item.getNickName();
                            }
                            if (!TextUtils.isEmpty(videoStatus.nickName)) {
                                videoStatus.nickName = ContactLookup.normalizeName(videoStatus.nickName);
                            }
                            videoStatus.sex = item.getSex();
                            videoStatus.pcSmallImgUrl = item.getSmallImgUrl();
                            memberList.add(videoStatus);
                        }
                    }
                }
            } else {

                UserInfo userInfo = CoreModuleHolder.getInstance().getContactModule().getUserInfo(names);
                if (userInfo == null) {//查找不到用户名
                    // Goes through the singleton. onCallError shows nothing unless started is set,
                    // and the null result reaches callers such as hangUp and buildMemberList.
                    getInstance().onCallError(-309);
                    memberList = null;
                } else {
                    ChatVideoStatusBean videoStatus = new ChatVideoStatusBean();
                    videoStatus.nickName = ContactLookup.getDisplayName(userInfo);
                    videoStatus.userName = userInfo.getUserName();
                    videoStatus.sex = userInfo.getSex();
                    videoStatus.pcSmallImgUrl = userInfo.getPcSmallHeadImgUrl();
                    memberList.add(videoStatus);
                }
            }

        }
        return memberList;

    }

    //合并状态
    private List<ChatVideoStatusBean> mergeMemberStatus(List<ChatVideoStatusBean> other, List<ChatVideoStatusBean> current) {

        // Changes and returns other. First it appends each entry of current whose user name other
        // lacks. Then, for each pair with the same name, it copies sequence, uid and status from
        // current when current's sequence is not lower or other's uid is 0. An entry moving from
        // 12 to 1 plays the group-add sound and shows its nick name in a toast. For example, other
        // A(seq 3, 12) with current A(seq 4, 1) plays the sound and gives A(seq 4, 1). other must
        // be non-null.
        for (int i = 0; i < current.size(); i++) {
            boolean flag = true;
            for (int j = 0; j < other.size(); j++) {
                if (other.get(j).userName.equals(current.get(i).userName))
                    flag = false;
            }
            if (flag)
                other.add(current.get(i));
        }

        for (int i = 0; i < other.size(); i++) {
            for (int j = 0; j < current.size(); j++) {
                if (other.get(i).userName.equals(current.get(j).userName)) {
                    if (current.get(j).sequence >= other.get(i).sequence || other.get(i).uid == 0) {
                        if (other.get(i).status == 12
                                && current.get(j).status == 1) {
                            playSound(R.raw.groupadd);
                            ToastUtil.showText(getAppContext().getString(R.string.chat_voicemany_txt_addmembertips, other.get(i).nickName));
                        }
                        other.get(i).sequence = current.get(j).sequence;
                        other.get(i).uid = current.get(j).uid;
                        other.get(i).status = current.get(j).status;
                    }
                }
            }
        }
        return other;
    }

    //创建成员列表
    public final List<ChatVideoStatusBean> buildMemberList(final VoipStatusItem[] itemList, String hostName) {
        // Turns server status items into member beans and folds them into members. It raises
        // maxSequence, puts the caller hostName first in a '#' name string and takes selfUid from
        // the current user's row. It then resolves the names through parseMembers and copies each
        // item's sequence, uid and status onto its bean. For example, items me, bob and alice with
        // host alice give alice#bob. A null or empty parse result returns members untouched.
        List<VoipStatusItem> itemInfos = new ArrayList<VoipStatusItem>();
        List<VoipStatusItem> items = null;
        StringBuilder sbName = new StringBuilder();
        items = Arrays.asList(itemList);
        List<VoipStatusItem> tmpList = new ArrayList<VoipStatusItem>(items);
        for (VoipStatusItem item : tmpList) {
            // maxSequence only grows here.
            if (maxSequence < item.iSequence) {
                maxSequence = item.iSequence;
            }
            itemInfos.add(item);
        }

        VoipStatusItem first = null;
        // The host is taken only when it is someone other than the current user, so a host row
        // that is one's own leaves the order unchanged.
        for (VoipStatusItem item : itemInfos) {
            if (!item.pcUsername.equals(CoreModuleHolder.getInstance().getAccountModule().getCurrentAccount().getUserName())) {
                if (item.pcUsername.equals(hostName)) {
                    first = item;
                    sbName.append(item.pcUsername).append("#");
                    break;
                }
            }
        }
        if (first != null) {
            itemInfos.remove(first);
        }
        for (VoipStatusItem item : itemInfos) {
            if (!item.pcUsername.equals(CoreModuleHolder.getInstance().getAccountModule().getCurrentAccount().getUserName())) {
                sbName.append(item.pcUsername).append("#");
            } else if (item.pcUsername.equals(CoreModuleHolder.getInstance().getAccountModule().getCurrentAccount().getUserName())) {
                selfUid = (int) item.iUId;
            }
        }

        // Drops the trailing '#'.
        if (sbName.length() > 0)
            sbName.deleteCharAt(sbName.length() - 1);
        items = Arrays.asList(itemList);
        String names = sbName.toString();
        List<ChatVideoStatusBean> statusList = parseMembers(names);
        if (statusList == null || statusList.size() == 0) {
            return members;
        } else {
            for (int i = 0; i < statusList.size(); i++) {
                for (int j = 0; j < items.size(); j++) {
                    ChatVideoStatusBean videoStatus = statusList.get(i);
                    VoipStatusItem item = items.get(j);
                    if (videoStatus.userName != null && videoStatus.userName.equals(item.pcUsername)) {
                        videoStatus.sequence = item.iSequence;
                        videoStatus.uid = (int) item.iUId;
                        videoStatus.status = item.iStatus;
                    }
                }
            }
            // A bean replaces the existing entry with the same name only when its sequence is
            // strictly higher; equal sequences keep the old bean. Unknown names are appended, and
            // a null or empty members list is replaced with a new list first. The returned list is
            // the shared field itself.
            for (int i = 0; i < statusList.size(); i++) {
                ChatVideoStatusBean info = statusList.get(i);
                boolean add = true;
                if (members != null && members.size() > 0) {
                    for (int j = 0; j < members.size(); j++) {
                        ChatVideoStatusBean chatMember = members.get(j);
                        if (info.userName != null && info.userName.equals(chatMember.userName)) {
                            if (info.sequence > chatMember.sequence) {
                                members.set(j, info);
                            }
                            add = false;
                        }
                    }
                } else {
                    members = new ArrayList<ChatVideoStatusBean>();
                }
                if (add) {
                    members.add(info);
                }

            }
        }
        return members;
    }

    @Override
    public final boolean isMicEnabled() {
        return remoteAway;
    }

    /**
     * Sets the status of the first member with that uid and returns the same list; a null list is
     * returned as null. Members whose uid is still 0 match uid 0.
     */
    public  static List<ChatVideoStatusBean> updateStatusByUid(
            List<ChatVideoStatusBean> members,
            int uid,
            int status) {
        if(members != null){
            for (ChatVideoStatusBean bean : members) {
                if (bean.uid == uid) {
                    bean.status = status;
                    break;
                }
            }
        }

        return members;
    }

    //更新定时器
    public final void scheduleStatusTimers() {
        // Keeps one CallTimeoutTimer per member in status 12, 3 or 7. First it cancels registered
        // timers whose uid belongs to a member now outside those statuses. Then it creates a timer
        // for each such member that has a non-empty name and no timer for its uid yet. members
        // must be non-null.
        List<CallTimeoutTimer> tasks = VoiceTaskRegistry.getInstants().tasks;
        if (tasks != null && tasks.size() > 0 && members != null && members.size() > 0) {
            // Walks the task list backwards so that removing an entry does not skip the next one.
            for (int i = tasks.size() - 1; i >= 0; i--) {
                CallTimeoutTimer task = tasks.get(i);
                for(int j = 0;j<members.size();j++){
                    ChatVideoStatusBean status = members.get(j);
                    if(task.uid == status.uid &&
                            status.status != 12 && status.status != 3 && status.status != 7){
                        tasks.remove(task);
                        VoiceTaskRegistry.getInstants().cancelAndRemove(task);
                    }
                }
            }
        }
        for (ChatVideoStatusBean status : members) {
            if (status.status == 12
                    || status.status == 3
                    || status.status == 7) {
                if (!TextUtils.isEmpty(status.userName)) {
                    boolean bExist = true;
                    List<CallTimeoutTimer> curTasks = VoiceTaskRegistry.getInstants().tasks;
                    // bExist stays true only when no registered timer has this uid, and only then
                    // is a timer made.
                    for (int i = 0; i < curTasks.size(); i++) {
                        if (status.uid == curTasks.get(i).uid) {
                            bExist = false;
                        }
                    }
                    if (bExist) {
                        final int memberUid = status.uid;
                        int memberStatus = status.status;
                        CallTimeoutTimer timeoutTimer = new CallTimeoutTimer(members, 9, memberStatus, status.uid, new TimerTask() {
                            @Override
                            public void run() {
                                // On firing, the member is set to status 9, which
                                // filterActiveMembers drops. Here members is the field as read
                                // when the timer fires, not the list seen when the timer was made.
                                List<CallTimeoutTimer> currentTasks = VoiceTaskRegistry.getInstants().tasks;
                                List<ChatVideoStatusBean> lists =
                                        updateStatusByUid(members, memberUid, 9);
                                List<CallTimeoutTimer> removeTask = new ArrayList<CallTimeoutTimer>();
                                for (CallTimeoutTimer task : currentTasks) {
                                    for (ChatVideoStatusBean bean : lists) {
                                        // Timers are removed for members whose status is none of
                                        // 1, 3, 5, 7 and 12, so a member with status 8 also loses
                                        // its timer here.
                                        if (task.uid == bean.uid && bean.status != 1 &&
                                                bean.status != 12 && bean.status != 3 && bean.status != 7 && bean.status != 5) {
                                            removeTask.add(task);
                                        }
                                    }
                                }
                                if (currentTasks.size() > 0) {
                                    currentTasks.removeAll(removeTask);
                                    VoiceTaskRegistry.getInstants().cancelAndRemoveAll(removeTask);
                                }
                                // 有效状态
                                lists = filterActiveMembers(lists);
                                members = lists;
                                updateOtherUserNames(members);
                                // After the list is filtered, checkCallEnd ends the call when no
                                // other member remains in a live status.
                                checkCallEnd(lists);
                                if (callView != null) {
                                    callView.onCallFailed();
                                }
                                //超时移除关闭当前任务
                                for (CallTimeoutTimer task : currentTasks) {
                                    if (task.uid == memberUid) {
                                        currentTasks.remove(task);
                                        VoiceTaskRegistry.getInstants().cancelAndRemove(task);
                                        break;
                                    }
                                }
                            }

                        });
                        VoiceTaskRegistry.getInstants().tasks.add(timeoutTimer);
                    }
                }

            }
        }
    }

    /**
     * Returns a new list holding only the members whose status is 1, 3, 5, 7, 8 or 12, and leaves
     * the input unchanged. For example, statuses [1, 9, 12, 4] keep the first and third beans.
     */
    public final static List<ChatVideoStatusBean> filterActiveMembers(List<ChatVideoStatusBean> members) {
        List<ChatVideoStatusBean> statusList = new ArrayList<ChatVideoStatusBean>();
        for(ChatVideoStatusBean bean : members){
            if (bean.status == 1
                    || bean.status == 12
                    || bean.status == 3
                    || bean.status == 5
                    || bean.status == 7
                    || bean.status == 8) {
                statusList.add(bean);
            }
        }
        return statusList;
    }

    /**
     * Ends the call when no other member has a live status. States 3 and 23 go through
     * updateCameraState, 13 and 33 shut the room down, and 11 and 31 cancel the invite; then an
     * over record is written and the call resets. For roomId 0 that record has a null name, so
     * insertCallRecord writes nothing and updateCameraState's own record stands.
     */
    public final void checkCallEnd(List<ChatVideoStatusBean> members) {
        if (hasEndedMember(members)) {
            switch (chatType) {
                case 3:
                case 23:
                    updateCameraState(true, true);
                    break;
                case 13:
                case 33:
                    shutDownRoom(roomId, roomKey);
                    break;
                case 11:
                case 31:
                    closeRoom();
                    break;
            }
            insertCallRecord(roomId,null,callType,(callType == 1) ?
                    getAppContext().getString(R.string.chat_videomany_txt_videoover) :
                    getAppContext().getString(R.string.chat_voicemany_txt_voiceover),true);
            updateCallState(0, true, 4);
        }
    }

    /**
     * Tears the call down in this order: countdown and elapsed timer, engine leave, sound,
     * per-call flags and fields, engine listener, timer manager, registered member timers, the
     * small window and finally the view. roomId, chatType, callType, groupType, selfUid,
     * serverStartTime, the pending keys, busyHandled and the rtcEngine reference keep their values
     * across a reset.
     */
    @SuppressWarnings("ConstantConditions")
    @Override
    public final void resetCall() {
        CallTimerManager.getInstance().stopCountdown();
        CallTimerManager.getInstance().stopElapsedTimer();
        if (rtcEngine != null) {
            rtcEngine.leaveAndDestroy();
        }
        callSoundPlayer.stopMediaPlayer();
        started = false;
        remoteAway = false;
        ringEnabled = true;
        engineJoined = false;
        userAborted = false;
        ringingStopped = false;
        hangupRequested = false;
        micEnabled = true;
        silenced = false;
        videoMuted = false;
        remoteVideoMuted = false;
        // A fresh empty list rather than null, so later loops over members can run.
        members = new ArrayList<ChatVideoStatusBean>();
        otherUserNames = null;
        roomKey = null;
        sdkKey = null;
        maxSequence = 0;
        if (engineListener != null) {
            if (engineListener.callback != null) {
                engineListener.callback.channelType = 0;
            }
            engineListener = null;
        }
        CallTimerManager.getInstance().finish();
        List<CallTimeoutTimer> tasks = VoiceTaskRegistry.getInstants().tasks;
        if (tasks != null && tasks.size() > 0) {
            for (int i = tasks.size() - 1; i >= 0; i--) {
                CallTimeoutTimer task = tasks.get(i);
                // Each timer is cancelled before its task leaves the list.
                task.timer.cancel();
                tasks.remove(task);
                VoiceTaskRegistry.getInstants().cancelAndRemove(task);
            }
        }
        //关闭小窗
        Task.call(new Callable() {
            @Override
            public Object call() throws Exception {
                FloatWindowManager2.removeSmallWindow(getAppContext());
                return null;
            }
        });
        if (callView != null) {
            callView.onMemberListChanged();
        }
        pendingStartTime =0;
    }

    //插入通话记录
    public final void insertCallRecord(long roomId, String name, int type, String content,boolean readMsg) {
        // Writes a call record as a text message into the matching chat and notifies it. With
        // roomId 0 it writes to name. A room picks the chat by groupType: 0 the group's user name,
        // 1 an admin channel id, 2 the union's user name and 4 the room's user name. Other
        // groupTypes, and groups or unions that are not found, write nothing.
        String userName = null;
        if(roomId !=0){
            switch (groupType) {
                case 0:
                    if (CoreModuleHolder.getInstance().getGroupModule().getGroupInfo(roomId) != null) {
                        userName = CoreModuleHolder.getInstance().getGroupModule().getGroupInfo(roomId).getGroupUserName();
                    }else{
                        return;
                    }
                    break;
                case 1:
                    userName = ChatIdUtil.buildAdminChannelId(roomId);
                    break;
                case 2:
                    if (CoreModuleHolder.getInstance().getChatRoomModule().getUnionInfo(roomId) != null) {
                        userName = CoreModuleHolder.getInstance().getChatRoomModule().getUnionInfo(roomId).getUserName();
                    }else{
                        return;
                    }
                    break;
                case 4:
                    userName = ChatIdUtil.getRoomUserNameById(roomId);
                    break;
                default:
                    userName = null;
                    break;
            }
        }else {
            userName = name;
        }

        int msgType =(type == 1)? 89 : 88;//视频电话或者语音电话
        // An empty user name, such as roomId 0 with a null name, writes no record.
        if (!TextUtils.isEmpty(userName)) {
            ChatMsg chatMsg = CoreModuleHolder.getInstance().getChatMsgModule().createAndSaveTextMsg(userName, msgType, content, readMsg);
            if (chatMsg != null) {
                CoreModuleHolder.getInstance().getChatNotifyManager().notifyChatMsg(chatMsg);
            }
        }
    }

    /**
     * stopPrevious is not read. The current playback is stopped in every case before CallSoundTask
     * plays the sound in the background.
     */
    public final void playSoundEffect(int sound, boolean stopPrevious, boolean looping) {
        callSoundPlayer.stopMediaPlayer();
        Task.callInBackground(new CallSoundTask(callSoundPlayer, getAppContext(), sound, looping));
    }


    /**
     * Stops the media player and releases the sound pool before playing the new effect.
     */
    public final  void  playSound(int resId){
        callSoundPlayer.stopMediaPlayer();
        callSoundPlayer.releaseSoundPool();
        callSoundPlayer.playSound(getAppContext(), resId);

    }

    // 数据初始化处理
    @Override
    public final void joinRoom(VoipRoomInfo info) {

        // Sets up an incoming call from the server room info. roomId and groupType must be stored
        // before buildMemberList, because parseMembers picks the room or one-to-one path by roomId
        // and looks members up by groupType. The engine is created and initialised but not joined;
        // answerCall joins it once the call is accepted. A null info does nothing.
        if (info != null) {
            roomKey = info.pcRoomKey;
            sdkKey = info.pcSdkKey;
            roomId = info.iRoomId;
            groupType = (int) info.iGroupType;
            members = buildMemberList(info.ptMemberStatus, info.pcCallerUserName);
            VoipStatusItem[] itemList = info.ptMemberStatus;

            StringBuilder sbName = new StringBuilder();
            List<VoipStatusItem> memberItems = Arrays.asList(itemList);
            String curUser = CoreModuleHolder.getInstance().getCurrentUser().getUserName();
            for (VoipStatusItem item : memberItems) {
                if (!item.pcUsername.equals(curUser)) {
                    sbName.append(item.pcUsername).append("#");
                }
            }
            if (sbName.length() > 0)
                sbName.deleteCharAt(sbName.length() - 1);
            otherUserNames = sbName.toString();

            // Overrides the uid that buildMemberList took from the current user's row with
            // VideoMemberHelper's value.
            selfUid = VideoMemberHelper.getSelfUId(info.ptMemberStatus);
            isSend = false;

            rtcEngine = RtcEngineFactory.createEngine((int) info.iSdkType);
            if (rtcEngine != null) {
                engineListener = new VoiceCallAdapter(1);
                rtcEngine.initEngine(getAppContext(), sdkKey, selfUid, engineListener);
            }

        }
    }

    @Override
    public final void setRoomId(long chatType) {
        roomId = chatType;
    }

    @Override
    public final long getRoomId() {
        return roomId;
    }

    @Override
    public final void setRoomName(String roomName) {
        otherUserNames = roomName;
    }

    /**
     * Joins the user names of all members except the current user with '#', so [alice, me, bob]
     * gives alice#bob. With no other member it stores an empty string. members must be non-null.
     */
    public final void updateOtherUserNames(List<ChatVideoStatusBean> members) {
        StringBuilder sbName = new StringBuilder();
        String curUser = CoreModuleHolder.getInstance().getCurrentUser().getUserName();
        for (ChatVideoStatusBean item : members) {
            if (!item.userName.equals(curUser)) {
                sbName.append(item.userName).append("#");
            }
        }
        if (sbName.length() > 0){
            sbName.deleteCharAt(sbName.length() - 1);
            otherUserNames = sbName.toString();
        }else{
            otherUserNames = "";
        }

    }

    /**
     * Starts a call according to chatType. Outgoing states 1, 21, 11 and 31 request a channel when
     * isReadyToUse(false) allows it. Incoming states 2, 22, 12 and 32 start the ring, with 2 and
     * 22 doing so only when members is non-empty. States 3, 13, 23 and 33 only set callType.
     */
    @Override
    public final void hangUp() {
        if(members == null || members.size() ==0){
            // parseMembers can return null here for an unknown one-to-one user, which the case for
            // 2 and 22 checks.
            members = parseMembers(otherUserNames);
        }
        //判定当前类型
        callType = (chatType == 1 || chatType ==2 ||
                chatType == 3 || chatType ==11 ||
                chatType == 12 || chatType ==13) ? 1 : 2;
        // Starting with callType 1 sets videoMuted, which showError later hands to the engine.
        if (callType == 1)
            videoMuted = true;

        switch (chatType) {
            case 1:
            case 21:
                if(isReadyToUse(false))
                    requestNewChannel();
                break;
            case 2:
            case 22:
                if (members != null && members.size() > 0) {
                    startIncomingRing();
                }
                break;
            case 11:
                if(isReadyToUse(false))
                    requestNewChannel();
                break;
            case 12:
                startIncomingRing();
                break;
            case 31:
                if(isReadyToUse(false))
                    requestNewChannel();
                break;
            case 32:
                startIncomingRing();
                break;
        }
    }

    @Override
    public final List<ChatVideoStatusBean> getMemberStatusList() {
        return members;
    }

    @Override
    public final int getMemberCount() {
        return callType;
    }

    @Override
    public final void setNetworkQuality(int iQuality) {
        this.callType = iQuality;
    }

    /**
     * Declines a ringing call. When a room key and members exist, it answers with 2 and records
     * the refusal, to the first member's chat for a one-to-one call or to the room's chat. It then
     * shows a toast and resets at once. Without a room key it only stops the sound.
     */
    @Override
    public final void showMemberList() {
        callSoundPlayer.stopMediaPlayer();
        if (!TextUtils.isEmpty(roomKey) && members != null && members.size() > 0) {
            answerCall(roomId, 2, roomKey);
            if (roomId == 0) {
                insertCallRecord(roomId,members.get(0).userName,
                        callType,getAppContext().getString(R.string.chat_voice_msg_refuseed),false);
            } else {//群聊
                insertCallRecord(roomId, null, callType,
                        getAppContext().getString(R.string.chat_voicemany_txt_refuseed), true);
            }
            showTipAndFinish(getAppContext().getString(R.string.chat_voicesim_txt_refusetips2), 0, true);
        }
    }

    /**
     * Accepts a ringing call: it answers with 1, stops the countdown and tells the view the call
     * started. The engine joins only when the answer reply arrives. Without a room key or members
     * it only stops the sound.
     */
    @Override
    public final void hideMemberList() {
        callSoundPlayer.stopMediaPlayer();
        if (!TextUtils.isEmpty(roomKey) && members != null && members.size() > 0) {
            //开始通话，关闭倒计时
            answerCall(roomId, 1, roomKey);
            CallTimerManager.getInstance().stopCountdown();
            if (callView != null) {
                callView.onCallStarted();
            }
        }

    }

    /**
     * Cancels an outgoing call. A one-to-one call is cancelled unless hangupRequested is set, and
     * a room call whenever it has a key and members. Each cancel shows a toast, cancels the
     * invite, stops the countdown and writes a record. The call resets at the end even when
     * neither branch ran, for example with roomId below 0.
     */
    @Override
    public final void showInviteView() {
        if (roomId == 0 && !hangupRequested && !TextUtils.isEmpty(roomKey) && members != null && members.size() > 0) {
            ToastUtil.showToast(R.string.chat_voice_msg_canceled);
            closeRoom();
            CallTimerManager.getInstance().stopCountdown();
            insertCallRecord(roomId, members.get(0).userName, callType, getAppContext().getString(R.string.chat_voice_msg_canceled), false);
        }
        if (roomId > 0 && !TextUtils.isEmpty(roomKey)
                && members != null && members.size() > 0) {
            ToastUtil.showToast(R.string.chat_voice_msg_canceled);
            closeRoom();
            CallTimerManager.getInstance().stopCountdown();
            insertCallRecord(roomId,null,
                    callType,callType == 1 ?
                            getAppContext().getString(R.string.chat_videomany_txt_cancel) :
                            getAppContext().getString(R.string.chat_voicemany_txt_cancel),true);
        }
        showTipAndFinish(null, 0, true);

    }

    /**
     * Ends a connected call. It shuts the room down when a key exists and writes an over record
     * for a room. For a one-to-one call with elapsed time above 0, it writes the chattimes text, a
     * space and TimeUtil.formatSeconds(65) for 65 seconds, with hide as the read flag. It then
     * shows a toast, sets hangupRequested and routes audio through onHeadsetChanged, plays the
     * hang-up sound, and resets only when forceStop is true.
     */
    @Override
    public final void updateCameraState(boolean forceStop, boolean hide) {
        if (!TextUtils.isEmpty(roomKey)) {
            shutDownRoom(roomId, roomKey);
        }

        if(roomId >0){
            insertCallRecord(roomId, null, callType, (callType == 1)?
                    getAppContext().getString(R.string.chat_videomany_txt_videoover) :
                    getAppContext().getString(R.string.chat_voicemany_txt_voiceover), true);
        }else if(roomId ==0 ){
            if(CallTimerManager.getInstance().elapsedSeconds > 0){
                insertCallRecord(roomId,otherUserNames,callType,getAppContext().getString(R.string.chat_voice_msg_chattimes)
                        + " " + TimeUtil.formatSeconds(CallTimerManager.getInstance().elapsedSeconds),hide);
            }
        }
        ToastUtil.showToast(R.string.chat_voicesim_txt_overtips);
        onHeadsetChanged();
        playSound(R.raw.hangup);
        if (forceStop) {
            showTipAndFinish(null, 0, true);
        }
    }

    /**
     * Handles a status push. It is taken as a new channel for the running call only when all of
     * these hold: the call has started, the push has roomId 0, owner is the current account, state
     * equals otherUserNames, sessionId is 2 and chatType is 1 or 21. The channel is then kept as
     * pending, and switched to when serverStartTime is set and later than dateline. Any other push
     * writes a no-answer record and answers its channel with 3. roomId here is the parameter.
     */
    public final void onCallStatusPush(long roomId, final String owner, String state, int sessionId, long dateline, String channel, String secret, long users, int type) {
        if (started && roomId == 0
                && (!TextUtils.isEmpty(owner) && owner.equals(CoreModuleHolder.getInstance().getAccountModule().getCurrentAccount().getUserName()))
                && (!TextUtils.isEmpty(state) && !TextUtils.isEmpty(otherUserNames) && state.equals(otherUserNames))
                && sessionId == 2
                && (chatType == 1 || chatType == 21)) {
            this.pendingStartTime = dateline;
            this.pendingRoomKey = channel;
            this.pendingSdkKey = secret;
            this.pendingUid = (int) users;
            this.pendingCallType = type;
            if (serverStartTime != 0
                    && serverStartTime > pendingStartTime) {
                switchChannel(callType);

            }
            if (callView != null) {
                callView.onCallFailed();
            }

        } else {
            //发送通话记录
            if (roomId == 0) {
                if (!TextUtils.isEmpty(state)) {
                    insertCallRecord(roomId, state, type, getAppContext().getString(R.string.chat_voice_msg_noanswer), true);
                }
            } else {
                insertCallRecord(roomId, null,type,
                        (type == 1) ? getAppContext().getString(R.string.chat_videomany_txt_noanswer) :
                                getAppContext().getString(R.string.chat_voicemany_txt_noanswer),true);
            }
            answerCall(roomId, 3, channel);
        }

    }


    /**
     * Acts only when the call has started, has a room key, and both roomId and jid match the
     * current room. It then stops the ring, writes a cancel record, shows a toast and resets. A
     * one-to-one record reads members.get(0), so members must be non-empty then.
     */
    public final void onRoomCancelled(long roomId, String jid) {
        if (started
                && !TextUtils.isEmpty(roomKey)
                && roomId == this.roomId
                && jid.equals(roomKey)) {
            callSoundPlayer.stopMediaPlayer();
            if (this.roomId == 0) {
                insertCallRecord(this.roomId,members.get(0).userName,
                        callType,getAppContext().getString(R.string.chat_voice_msg_canceled),true);
            } else {
                insertCallRecord(this.roomId,null, callType,(callType == 1)?
                        getAppContext().getString(R.string.chat_videomany_txt_cancel)
                        : getAppContext().getString(R.string.chat_voicemany_txt_cancel),true);
            }
            showTipAndFinish(getAppContext().getString(R.string.chat_voicesim_txt_canceltips), 0, true);
        }

    }

    /**
     * Same choice as onMinimizeTip, except that callType values other than 1 and 2 show no toast
     * and one-to-one tips go through showText.
     */
    public final void showMinimizeTip() {
        if (started) {
            if (roomId == 0 && members != null
                    && members.size() > 0 && callType == 1) {
                ToastUtil.showText(getAppContext().getString(R.string.chat_video_txt_minimize, members.get(0).nickName));
            } else if (roomId == 0 && members != null
                    && members.size() > 0 && callType == 2) {
                ToastUtil.showText(getAppContext().getString(R.string.chat_voice_txt_minimize, members.get(0).nickName));
            } else if (roomId > 0 && callType == 1) {
                ToastUtil.showToast(R.string.chat_videomany_txt_minimize);
            } else if (roomId > 0 && callType == 2) {
                ToastUtil.showToast(R.string.chat_voicemany_txt_minimize);
            }
        }
    }

    /**
     * Runs only when no phone call is in progress and the call has started. Outgoing states
     * without a room key request a fresh channel. Otherwise the room is re-synced from
     * maxSequence, and VoipSelfSyncCallback handles the reply.
     */
    public final void onNetworkRecovered() {
        if (!PhoneStateReceiver.callInProgress && started) {
            CallTimerManager.getInstance().stopCountdown();
            if (chatType == 1 || chatType == 21 || chatType == 11 || chatType == 31) {
                if (TextUtils.isEmpty(roomKey)) {
                    requestNewChannel();
                    return;
                }
            }
            CoreModuleHolder.getInstance().getVideoChatManager();
            VideoChatManager.syncVoipRoom(roomId, roomKey, maxSequence,
                    new VoipSelfSyncCallback(this, getApiRecycler()));
        }
    }

    /**
     * Acts only while started. The countdown stops for every code; -309, -11, -305 and -311 map to
     * a tip shown on the view, and other codes show nothing.
     */
    public final void onCallError(int errorCode) {
        if (started) {
            String error = null;
            CallTimerManager.getInstance().stopCountdown();
            switch (errorCode) {
                case -309:
                case -11:
                    error = getAppContext().getString(R.string.chat_voicesim_msg_nonetips);
                    break;
                case -305:
                    error = getAppContext().getString(R.string.chat_group_txt_notfriendtips);
                    break;
                case -311:
                    error = getAppContext().getString(R.string.chat_voicesim_msg_lowtips);
                    break;
            }
            if (!TextUtils.isEmpty(error) && callView != null) {
                callView.showErrorTip(error);
            }
        }
    }


    //用户主动挂断
    public final void handleUserAbort() {
        // Handles the user's own hang-up while started. Outgoing states stop the ring and
        // countdown and write a cancel record. Incoming states do the same with a not-accepted or
        // no-answer record. Other states end the call through updateCameraState(false, false),
        // which does not reset. userAborted is set first so that hideInviteView stops reopening
        // the small window, which is removed at the end.
        if (started) {
            userAborted = true;
            if (chatType == 1 || chatType == 21 ||
                    chatType == 11 || chatType == 31) {//取消呼叫
                callSoundPlayer.stopMediaPlayer();
                CallTimerManager.getInstance().stopCountdown();
                if (chatType == 1 || chatType == 21) {
                    insertCallRecord(roomId, otherUserNames, callType, getAppContext().getString(R.string.chat_voice_msg_canceled), false);
                } else {
                    insertCallRecord(roomId, otherUserNames,
                            callType, (callType == 1) ?
                                    getAppContext().getString(R.string.chat_videomany_txt_cancel) :
                                    getAppContext().getString(R.string.chat_voicemany_txt_cancel),
                            true);
                }
            } else if (chatType == 2 || chatType == 22 ||
                    chatType == 12 || chatType == 32) {//拒绝
                callSoundPlayer.stopMediaPlayer();
                CallTimerManager.getInstance().stopCountdown();
                if (chatType == 2 || chatType == 22) {
                    insertCallRecord(roomId, otherUserNames, callType, getAppContext().getString(R.string.chat_voice_msg_notaccept), false);
                } else {
                    insertCallRecord(roomId, otherUserNames,
                            callType, (callType == 1) ?
                                    getAppContext().getString(R.string.chat_videomany_txt_noanswer) :
                                    getAppContext().getString(R.string.chat_voicemany_txt_noanswer),
                            true);
                }
            } else {//挂断已接听的通话
                CallTimerManager.getInstance().stopCountdown();
                callSoundPlayer.stopMediaPlayer();
                updateCameraState(false, false);
            }
            FloatWindowManager2.removeSmallWindow(getAppContext());
        }
    }

    /**
     * Acts only while started. Unless the interruption is a phone call, it writes an interrupt
     * record through unmuteMic; the view then receives click through setSpeakerState, and the call
     * resets.
     */
    public final void onCallInterrupted(boolean onPhone,boolean click) {
        if (started ) {
            if(!onPhone){
                unmuteMic();
            }
            if(callView != null)
                callView.setSpeakerState(click);
            resetCall();
        }
    }


    /**
     * Acts only while started and chooses by chatType. Outgoing states cancel through
     * showInviteView, incoming ones decline through showMemberList, and others mute the engine. In
     * every case a report with 3 for the current user follows.
     */
    public final void hangUp2() {
        if (started) {
            if(chatType == 1 || chatType == 21 ||
                    chatType == 11 || chatType == 31) {
                showInviteView();
            }
            else if (chatType == 2 || chatType == 22 ||
                    chatType == 12 || chatType == 32) {
                showMemberList();
            } else {
                if (rtcEngine != null) rtcEngine.muteAll();
            }
            reportVoip(3, CoreModuleHolder.getInstance().getAccountModule().getCurrentAccount().getUserName());
        }
    }




    //状态更改
    public final void onMemberStatusChanged(int uid, int status) {
        // Maps an engine status for uid: 1 becomes member status 7 and anything else becomes 4,
        // for every member with that uid, with the last one kept as statusBean. The change is
        // reported, with 1 for status 7 and 5 for status 4. Status 7 then starts prepareCall in
        // states 3 and 23, or updates the room in 13 and 33. Status 4 updates members in any
        // connected state and shows the member's nick name in a toast in a room. For example, uid
        // 42 with status 0 in chatType 13 marks 4, reports 5, updates and shows a toast.
        if (started) {
            ChatVideoStatusBean statusBean = null;
            for (ChatVideoStatusBean statusM : members) {
                if (statusM.uid == uid) {
                    if (1 == status) {
                        statusM.status = 7;
                    } else {
                        statusM.status = 4;
                    }
                    statusBean = statusM;
                }

            }
            if(statusBean !=null){
                if (statusBean.status == 7) {
                    reportVoip(1, statusBean.userName);
                } else if (statusBean.status == 4) {
                    reportVoip(5, statusBean.userName);
                }
            }
            if(statusBean !=null){
                if (statusBean.status == 7) {
                    if (chatType == 3 || chatType == 23) {
                        prepareCall();
                    } else if (chatType == 13 || chatType == 33) {
                        updateStatusByUid(members, statusBean.uid, 7);
                        onMembersUpdated(members, callType);
                    }
                } else if (chatType == 3 || chatType == 23 || chatType == 13 || chatType == 33) {
                    onMembersUpdated(members, callType);
                    if (chatType == 13 || chatType == 33) {
                        ToastUtil.showText(getAppContext().getString(R.string.chat_voicemany_txt_overtips, statusBean.nickName));
                    }
                }
            }
        }
    }

    /**
     * Code 104 stops the countdown, shows a toast and ends after a countdown of 30 in connected
     * states 3, 13, 23 and 33, or 10 otherwise. Codes 1 and 1002 are sent as a CallErrorReport
     * event with the code in both fields, and any exception from that is swallowed.
     */
    public final void onSdkError(final int errorCode) {
        if (errorCode == 104) {
            CallTimerManager.getInstance().stopCountdown();
            if (chatType == 33
                    || chatType == 23
                    || chatType == 13
                    || chatType == 3) {
                showTipAndFinish(getAppContext().getString(R.string.chat_voicesim_txt_neterrortips), 30, false);
            } else {
                showTipAndFinish(getAppContext().getString(R.string.chat_voicesim_txt_neterrortips), 10, false);
            }
        }
        if (errorCode == 1 || errorCode == 1002) {
            try {
                CallErrorReport callError = new CallErrorReport();
                callError.info = String.valueOf(errorCode);
                callError.stack = String.valueOf(errorCode);
                IggAgent.getInstance().onEvent(callError);
            } catch (Exception e) {
            }
        }
    }

    /**
     * chatType here is the caller's call type and shadows the field. Nothing happens unless a
     * pending room key, SDK key and nonzero uid exist. If the pending call type differs, the
     * presenter becomes an incoming call (chatType 2 for pending type 1, else 22), takes that call
     * type and rings without joining. If it matches, the presenter becomes connected (3 for type
     * 1, else 23), starts prepareCall and joins the pending channel. For example, own type 1 with
     * pending type 2 gives chatType 22 and callType 2.
     */
    private void switchChannel(int chatType) {
        LogUtils.debug("11111111", "switchVideoChannel:sameChatType: type:" + chatType);
        if (!TextUtils.isEmpty(pendingRoomKey)
                && !TextUtils.isEmpty(pendingSdkKey)
                && pendingUid != 0) {
            roomKey = pendingRoomKey;
            sdkKey = pendingSdkKey;
            selfUid = pendingUid;
            callSoundPlayer.stopMediaPlayer();
            CallTimerManager.getInstance().stopCountdown();
            if (pendingCallType != chatType) {
                if (pendingCallType == 1)
                    this.chatType = 2;
                else
                    this.chatType = 22;
                this.callType = pendingCallType;
                startIncomingRing();
                if(callView != null){
                    callView.onCallStarted();
                }
            } else {
                if (chatType == 1)
                    this.chatType = 3;
                else
                    this.chatType = 23;
                prepareCall();
                //加入房间号，开始视频
                roomKey = pendingRoomKey;
                selfUid = pendingUid;
                if (rtcEngine != null) {
                    rtcEngine.joinChannel(pendingSdkKey, pendingRoomKey, pendingUid,false);
                }
            }
        }
    }

    /**
     * Folds new member states into members and advances chatType. mergeMemberStatus changes
     * this.members in place, and filterActiveMembers returns a new list that replaces it. Then 13
     * checks for the end, and 12 and 32 stop here. 21 becomes 23 and 1 becomes 3, each with
     * onCallStarted. A connected one-to-one call ends when no members remain, or shows a toast
     * when its only member has status 7. 31 becomes 33 once any member has status 1, and 33 checks
     * for the end.
     */
    public final void onMembersUpdated(List<ChatVideoStatusBean> members, int type) {
        members = mergeMemberStatus(this.members, members);
        members = filterActiveMembers(members);
        this.members = members;
        if (members != null && members.size() != 0) {
            updateOtherUserNames(members);
        }
        if (callView != null) {
            scheduleStatusTimers();
        }
        if (chatType == 13) {
            checkCallEnd(members);
        }
        if (chatType == 12 || chatType == 32) {
            return;
        } else if (chatType == 21) {
            chatType = 23;
            if (callView != null) {
                callView.onCallStarted();
            }
        }
        if (chatType == 1) {
            chatType = 3;
            if (callView != null) {
                callView.onCallStarted();
            }
        }
        if (chatType == 3 || chatType == 23) {
            if (members != null && members.size() == 0) {
                updateCameraState(true, true);
            } else if (members != null && members.size() == 1
                    && members.get(0).status == 7) {
                ToastUtil.showToast(R.string.chat_voicesim_txt_awaytips);
            }
        }
        if (chatType == 31) {
            boolean flag = false;
            for (ChatVideoStatusBean statusBean : members) {
                if (statusBean.status == 1) {
                    flag = true;
                    break;
                }
            }
            if (flag) {
                chatType = 33;
                if (callView != null) {
                    callView.onCallStarted();
                }
            }
        }
        if (chatType == 33) {
            checkCallEnd(members);
        }
        // A chatType just moved from 1 to 3 above also reaches this test. So a type different from
        // callType on the first update switches straight to 23 with the new callType, turns
        // videoMuted off and posts message 12 to the view's handler. Otherwise the small window is
        // rebuilt when it is showing, and the view gets onCallFailed.
        if (chatType == 3 && this.callType != type) {
            chatType = 23;
            this.callType = type;
            videoMuted = false;
            ToastUtil.showToast(R.string.chat_videosim_txt_turnvoicetips2);
            if (callView != null) {
                callView.setMicState(true);
                callView.onCallStarted();
                Message message = new Message();
                message.what = 12;
                callView.getHandler().sendMessageDelayed(message, 0L);
            }

        } else {
            if (FloatWindowManager2.isSmallWindowShowing()) {
                hideInviteView();
            }
            if (callView != null)
                callView.onCallFailed();
        }
    }

    /**
     * Writes an interrupt record: a one-to-one call writes to otherUserNames, and a room writes to
     * its chat with the video or voice text chosen by callType.
     */
    @Override
    public final void unmuteMic() {
        if (roomId == 0) {
            insertCallRecord(roomId, otherUserNames,
                    callType, getAppContext().getString(R.string.chat_voice_msg_interrupt), false);
        } else {
            insertCallRecord(roomId, otherUserNames,
                    callType, (callType == 1) ?
                            getAppContext().getString(R.string.chat_videomany_txt_videointerrupt) :
                            getAppContext().getString(R.string.chat_voicemany_txt_voiceinterrupt),
                    true);
        }
    }

    //多人通话没有成员时结束
    @Override
    public final void finishIfNoMembers() {
        // Only room states 11, 13, 31 and 33 end here: an over record is written, the same text is
        // shown in a toast and the call resets at once. Other states and a non-empty list do
        // nothing.
        if (members == null || members.size() == 0) {
            switch (chatType) {
                case 11:
                case 13:
                case 31:
                case 33:
                    insertCallRecord(roomId, null, callType, (callType == 1) ?
                            getAppContext().getString(R.string.chat_videomany_txt_videoover) :
                            getAppContext().getString(R.string.chat_voicemany_txt_voiceover), true);
                    showTipAndFinish((callType == 1) ?
                            getAppContext().getString(R.string.chat_videomany_txt_videoover) :
                            getAppContext().getString(R.string.chat_voicemany_txt_voiceover), 0, true);
                    break;
            }
        }
    }



    @Override
    public final Map<String, Boolean> getSpeakingMap() {
        return speakingMap;
    }

    /**
     * Sets hangupRequested in every case. When the engine is in a channel, audio goes to the
     * loudspeaker unless a wired headset is plugged in.
     */
    public final void onHeadsetChanged() {
        hangupRequested = true;
        if (engineJoined) {
            if(isRecording()){
                setSpeakerOn(false);
            }else {
                setSpeakerOn(true);
            }
        }
    }

    /**
     * Reads the wired-headset state from AudioManager; onHeadsetChanged and showError use it.
     */
    @SuppressWarnings("ConstantConditions")
    @Override
    public final boolean isRecording() {
        return ((AudioManager) getAppContext().getSystemService(Context.AUDIO_SERVICE)).isWiredHeadsetOn();
    }




    /**
     * Hands chatType, the three media flags and the headset state to the engine in one call.
     */
    @Override
    public final void showError() {
        if(rtcEngine != null)
            rtcEngine.applyMediaState(chatType,silenced,videoMuted,remoteVideoMuted,isRecording());
    }


    /**
     * Needs both a view and an engine. The remote video is bound with the view's handler, so
     * nothing is set up before a view attaches.
     */
    @Override
    public final void attachVideoView(Context context, FrameLayout videoViewLayout, int memberUid,
                                      int bRecvFlag, boolean bBroadcast, VideoCallback callback) {
        if(callView != null){
            if(rtcEngine != null){
                rtcEngine.setupRemoteVideo(context,videoViewLayout,memberUid,bRecvFlag,bBroadcast,callView.getHandler(),callback);
            }
        }
    }



    @Override
    public final void attachLocalView(Context localContainer, FrameLayout contentView, boolean rendEnable) {
        if(rtcEngine != null){
            rtcEngine.setupLocalVideo(localContainer,contentView,rendEnable);
        }
    }

    //关闭摄像头
    @Override
    public final void setVideoEnabled(boolean rendEnable) {
        // The flag goes to muteLocalVideoStream unchanged; setMemberLimit passes true.
        if(rtcEngine != null)
            rtcEngine.muteLocalVideoStream(rendEnable);
    }



    @Override
    public final void dismissError() {
        if(rtcEngine !=null){
            rtcEngine.switchCamera();
        }
    }

    private void setSpeakerOn(boolean on) {
        if(rtcEngine != null){
            rtcEngine.setSpeakerphone(on);
        }
    }




    /**
     * If the engine is already in a channel, it is left and destroyed first, and then the same
     * engine object joins the given channel.
     */
    public final void joinEngineRoom(String sdkKey, String roomkey, int uid) {
        if(rtcEngine != null){
            if(engineJoined){
                rtcEngine.leaveAndDestroy();
            }
            rtcEngine.joinChannel(sdkKey,roomkey,uid,false);
        }
    }

    @Override
    public final boolean isConnected() {
        return started;
    }

    //倒计时
    public static void onCountChanged(int count) {

        // Only count 1 does anything: it shows a toast when the timer manager's count is 30.
        switch (count) {
            case 1:
                if (CallTimerManager.getInstance().count == 30) {
                    ToastUtil.showToast(R.string.chat_voicesim_txt_goawaytips);
                }
                break;
        }

    }

    //超时回调
    public final void onCallTimeoutOrEvent(int variable) {
        // Acts on the given value. 1 writes a not-accepted or over record, cancels the invite and
        // resets. 2 writes a no-answer record and resets. 3 shows an overtime toast, writes an
        // interrupt record, then shuts a one-to-one room down or reports 5 for a room, and resets.
        // 5 writes an interrupt record and falls through to 4, which resets. 6 clears busyHandled,
        // and other values do nothing.
        switch (variable) {
            case 1:
                if (roomId == 0){
                    insertCallRecord(roomId, otherUserNames,
                            callType, getAppContext().getString(R.string.chat_voice_msg_notaccept), false);
                }
                else{
                    insertCallRecord(roomId, otherUserNames,
                            callType, (callType == 1) ?
                                    getAppContext().getString(R.string.chat_videomany_txt_videoover) :
                                    getAppContext().getString(R.string.chat_voicemany_txt_voiceover),
                            true);
                }
                closeRoom();
                callSoundPlayer.stopMediaPlayer();
                resetCall();
                break;
            case 2:
                if (roomId == 0) {
                    insertCallRecord(roomId, otherUserNames, callType,
                            getAppContext().getString(R.string.chat_voice_msg_noanswer), true);
                } else {
                    insertCallRecord(roomId,otherUserNames,
                            callType,(callType == 1) ?
                                    getAppContext().getString(R.string.chat_videomany_txt_noanswer) :
                                    getAppContext().getString(R.string.chat_voicemany_txt_noanswer),true);
                }
                callSoundPlayer.stopMediaPlayer();
                resetCall();
                break;
            case 3://通话超时
                ToastUtil.showToast(R.string.chat_voicesim_txt_overtime);
                if (roomId == 0) {
                    insertCallRecord(roomId, otherUserNames, callType,getAppContext().getString(R.string.chat_voice_msg_interrupt), false);

                    shutDownRoom(roomId, roomKey);
                } else {
                    insertCallRecord(roomId, otherUserNames, callType,
                            getAppContext().getString((callType == 1) ?
                                    R.string.chat_videomany_txt_videointerrupt :
                                    R.string.chat_voicemany_txt_voiceinterrupt),
                            true);
                    reportVoip(5, CoreModuleHolder.getInstance().getCurrentUser().getUserName());
                }
                resetCall();
                break;
            case 5:
                unmuteMic();
            case 4:
                resetCall();
                break;
            case 6:
                busyHandled = false;
                break;
        }
    }

    //显示小窗口
    @Override
    public final synchronized void hideInviteView() {
        // Synchronized, and skipped before the call starts or once the user has aborted. Two tasks
        // are queued on the UI thread in order: the first removes any existing small window and
        // creates a new one, and the second shows it. The video form is used for chatType 1, 2, 3,
        // 11, 12 and 13, the same set hangUp maps to callType 1, and is computed here on the
        // calling thread.
        if (started && !userAborted) {
            Task.call(new Callable() {
                @Override
                public Object call() throws Exception {
                    if (FloatWindowManager2.hasSmallWindow()) {
                        FloatWindowManager2.removeSmallWindow(getAppContext());
                    }
                    FloatWindowManager2.createSmallWindow(getAppContext());
                    return null;
                }
            }, Task.UI_THREAD_EXECUTOR);
            final boolean video = (this.chatType == 3
                    || chatType == 1 || chatType == 2 || chatType == 11 || chatType == 12 || chatType == 13);
            Task.call(new Callable() {
                @Override
                public Object call() throws Exception {
                    FloatWindowManager2.showSmallWindow(video);
                    return null;
                }
            }, Task.UI_THREAD_EXECUTOR);
            if (callView != null) {
                callView.onInviteShown();
            }
        }
    }



    /**
     * Toggles silenced and shows its new state in a toast; showError hands the flag to the engine.
     */
    @Override
    public final void onCallConnected() {
        silenced = !silenced;
        if(silenced)
            ToastUtil.showToast(R.string.chat_voicesim_txt_silencetips);
        else
            ToastUtil.showToast(R.string.chat_voicesim_txt_unsilencetips);
    }

    /**
     * On moving to the background, outgoing one-to-one calls (1, 21) write an interrupt record and
     * reset. Connected one-to-one calls (3, 23) start a countdown of 30 through onMemberUpdate.
     * Outgoing room calls (11, 31) write a room interrupt record and reset. Room calls in states
     * 13 and 33 start a countdown of 20, and other states do nothing.
     */
    public final void onAppBackground() {
        switch (chatType) {
            case 1:
            case 21:
                insertCallRecord(roomId, otherUserNames, callType, getAppContext().getString(R.string.chat_voice_msg_interrupt), false);
                resetCall();
                break;
            case 3:
            case 23:
                onMemberUpdate(null, 30, false,5);
                break;
            case 11:
            case 31:
                insertCallRecord(roomId, otherUserNames,
                        callType, (callType == 1) ?
                                getAppContext().getString(R.string.chat_videomany_txt_videointerrupt) :
                                getAppContext().getString(R.string.chat_voicemany_txt_voiceinterrupt),
                        true);
                resetCall();
                break;
            case 13:
            case 33:
                onMemberUpdate(null, 20, false,5);
                break;
        }
    }


    /**
     * Each accessor below reads or writes one field. isSpeakerOn reads silenced, and isVideoOn and
     * setMicEnabled use videoMuted. isFrontCamera and setSpeakerEnabled use remoteVideoMuted,
     * getNetworkQuality and setCallState use groupType, and setMemberCount and getMemberLimit use
     * chatType.
     */
    @Override
    public final boolean isSpeakerOn() {
        return silenced;
    }

    @Override
    public final boolean isVideoOn() {
        return videoMuted;
    }

    @Override
    public final void setMicEnabled(boolean isMicEnable) {
        videoMuted = isMicEnable;
    }

    @Override
    public final boolean isFrontCamera() {
        return remoteVideoMuted;
    }

    @Override
    public final void setSpeakerEnabled(boolean isEnable) {
        remoteVideoMuted = isEnable;
    }

    @Override
    public final int getNetworkQuality() {
        return groupType;
    }

    @Override
    public final void setCallState(int state) {
        groupType = state;
    }

    @Override
    public final void setMemberCount(int chatType) {
        this.chatType = chatType;
    }

    @Override
    public final int getMemberLimit() {
        return chatType;
    }

    /**
     * Tells the user that a call is already running, minimized: a one-to-one call names the other
     * member, a room call names only its kind. callType 1 is video, any other value voice.
     */
    public final void onMinimizeTip() {
        if (!started) {
            return;
        }
        boolean video = callType == 1;
        if (roomId == 0 && members != null && members.size() > 0) {
            ToastUtil.show(getAppContext().getString(video ? R.string.chat_video_txt_minimize
                    : R.string.chat_voice_txt_minimize, members.get(0).nickName));
        } else if (roomId > 0) {
            ToastUtil.showToast(video ? R.string.chat_videomany_txt_minimize : R.string.chat_voicemany_txt_minimize);
        }
    }

    /** Routes the call's audio to the loudspeaker. */
    @Override
    public final void enableSpeaker() {
        setSpeakerOn(true);
    }
}
