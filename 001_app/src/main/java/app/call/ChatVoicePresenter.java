/*
 * Runs one voice or video call at a time through a lazily created singleton that keeps all call
 * state in public fields. Server member-status records become member beans, which drive the RTC
 * controller's channel joins, the CallTimerManager countdowns and the chat messages that record
 * how a call ended. The shared state is the members list, the '#'-joined memberNames,
 * roomKey/sdkKey and the chatType/callMode pair. showLoading must run first to set inCall and
 * create an engine, because most handlers return early without it. showRoomInfo loads server room
 * data, and showInviteView tears the whole call down.
 */
package app.call;

import bolts.Continuation;
import bolts.Task;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.os.Message;
import android.text.TextUtils;
import android.widget.FrameLayout;

import com.syvitia.android.fenbevo.model.ChatVideoStatusBean;
import com.syvitia.android.fenbevo.model.VideoMemberBean;
import com.syvitia.android.fenbevo.receiver.PhoneStateReceiver;
import com.syvitia.android.im.core.model.VoipRoomInfo;
import com.syvitia.android.im.core.model.VoipStatusItem;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.ChatMsg;
import com.syvitia.im.core.dao.model.GroupInfo;
import com.syvitia.im.core.dao.model.UserInfo;

import album.media.VideoMembers;
import app.analytics.event.ClientCallErrorEvent;
import app.analytics2.IGGAgent;
import app.assist.floatwindow.FloatWindowManager2;
import app.chat.room.ChatRoomUtils;
import app.chat.voice.ui.CallTimerManager;
import app.chat.voice.ui.SoundPlayer;
import app.chat.voice.ui.VoiceRoomSession;
import app.chat.voice.ui.VoiceSessionEntry;
import app.chat.voice.ui.VoiceSessionRegistry;
import app.contact.helper.ContactHelper;
import app.lifecycle.delegate.ActivityDelegateImpl;
import app.parse.util.ToastUtil;
import app.resources.strings.CoreProvider;
import app.rtc.RenderCallback;
import app.rtc.RtcController;
import app.rtc.RtcControllerFactory;
import com.syvitia.util2.LogUtils;
import app.util.TimeUtils;
import voip.call.view.VoipCallView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as the call screen's presenter and also receives second-tick and countdown callbacks from
 * CallTimerManager. Its many switch statements branch on the numeric chatType and callMode values
 * held below.
 */
public class ChatVoicePresenter extends ActivityDelegateImpl implements VoipCallView, CallTimerManager.SecondTimerListener, CallTimerManager.CountdownListener {
    /**
     * Holds the single shared presenter. getInstance creates it on first use and never clears it.
     */
    public static ChatVoicePresenter instance;

    public RtcController voipEngine;
    public static boolean canRing = true;
    public long groupId = 0L;
    /**
     * Current call members. Merges replace entries by userName and sequence, filterActiveMembers
     * drops inactive statuses, and clearCallState resets it to an empty list rather than null.
     */
    public List<ChatVideoStatusBean> members;
    /**
     * Names of the other participants joined by '#', with the own account left out. In one-to-one
     * calls it is passed to sendChatMessage and cancelInvite as the peer's user name.
     */
    public String memberNames;
    public String roomKey;
    public String sdkKey;
    public boolean isSend = true;
    public boolean ringing = false;
    public boolean ended = false;
    public boolean waitingAnswer = false;
    public boolean finishedRinging = false;
    public boolean firstStart = true;
    public boolean silenced = false;
    public boolean videoEnabled = false;
    public boolean localVideoMuted = false;
    public boolean timeoutPending = false;
    /**
     * Highest iSequence seen in buildVoipMembers. It is sent with every syncVoip request and reset
     * to 0 in clearCallState.
     */
    public int maxSequence = 0;
    public Listener callView;
    public VoiceRoomSession callSession;
    public SoundPlayer uiController = SoundPlayer.getInstance();
    public long inviteTime;
    /**
     * pendingRoomKey, pendingSdkKey, pendingRoomId and pendingInviteTime hold channel data from an
     * invite reply or status. switchVideoChannel copies them into roomKey, sdkKey and myUid only
     * when all three keys are present.
     */
    public String pendingRoomKey;
    public String pendingSdkKey;
    public int pendingRoomId;
    public long pendingInviteTime;
    /**
     * Starts at 1. mergeMembers and onMemberJoin promote 1 to 3, 21 to 23, 11 to 13 and 31 to 33.
     * setCallState and setMemberFeedback move it between 3 and 23.
     */
    public int chatType = 1;
    public int groupType;
    /**
     * Keyed by the uid as a decimal string. onMemberJoin stores false for each joined uid, and
     * setMemberFeedback stores the flag it receives.
     */
    public Map<String, Boolean> memberStatuses = new HashMap<>();
    /**
     * Mode 1 selects the video variants of the group strings and every other value selects the
     * voice variants. getCallModeFromType derives it from chatType.
     */
    public int callMode;
    public int myUid;
    public int peerCallMode = 0;
    public IntentFilter closeDialogFilter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
    /**
     * Set only by showLoading and cleared only by clearCallState. Many entry points return early
     * while it is false.
     */
    public boolean inCall = false;
    public boolean remoteVideoOn = false;

    /**
     * Checks for an instance, then checks again under the class lock, so only one presenter is
     * created.
     */
    public static ChatVoicePresenter getInstance() {
        if (instance == null) {
            synchronized (ChatVoicePresenter.class) {
                if (instance == null) {
                    instance = new ChatVoicePresenter();
                }
            }
        }
        return instance;
    }

    /**
     * Answers the room invite with an action code. This class passes 1 from finishCall, 2 from
     * showVideoView and 3 from onInviteReply. AnswerCallback receives the presenter and router.
     */
    public void sendPendingInvite(long roomId, int action, String roomToken) {
        CoreProvider.getInstance().getVoipModule().answerInvite(roomId, action, roomToken, new AnswerCallback(this, getRouter()));
    }

    /**
     * Builds a '#'-joined name string of the other members with the initiator first, and resolves
     * it to beans via buildMembers. It then copies sequence, uid and status from the raw items and
     * merges the beans into members. Example: items me(seq 2), bob(seq 5), ann(seq 3) with
     * initiator ann give maxSequence 5, names "ann#bob", and myUid taken from the own item.
     */
    public List<ChatVideoStatusBean> buildVoipMembers(VoipStatusItem[] items, String initiatorName) {
        List<VoipStatusItem> merged = new ArrayList<>();
        StringBuilder nameBuilder = new StringBuilder();

        List<VoipStatusItem> itemList = new ArrayList<>();
        // With null or empty items the list stays empty and the name string is empty. buildMembers
        // then returns an empty list, so the method returns the current members unchanged.
        if (items != null && items.length > 0) {
            List<VoipStatusItem> source = Arrays.asList(items);
            itemList = new ArrayList<>(source);
        }

        for (VoipStatusItem item : itemList) {
            if (maxSequence < item.iSequence) {
                maxSequence = item.iSequence;
            }
            merged.add(item);
        }

        // Move initiator to front
        VoipStatusItem initiator = null;
        for (VoipStatusItem item : merged) {
            // Only a non-self item can count as initiator, and the loop stops at the first match,
            // so only one name is put in front.
            if (!item.pcUsername.equals(CoreProvider.getInstance().getAccountInfo().getUserName()) && item.pcUsername.equals(initiatorName)) {
                nameBuilder.append(item.pcUsername).append("#");
                initiator = item;
                break;
            }
        }
        if (initiator != null) {
            // Removing the initiator keeps the next loop from appending its name a second time.
            merged.remove(initiator);
        }

        for (VoipStatusItem item : merged) {
            if (!item.pcUsername.equals(CoreProvider.getInstance().getAccountInfo().getUserName())) {
                nameBuilder.append(item.pcUsername).append("#");
            } else if (item.pcUsername.equals(CoreProvider.getInstance().getAccountInfo().getUserName())) {
                myUid = (int) item.iUId;
            }
        }
        if (nameBuilder.length() > 0) {
            // Drops the trailing '#' left by the appends, so "ann#bob#" becomes "ann#bob".
            nameBuilder.deleteCharAt(nameBuilder.length() - 1);
        }

        // Match statuses against the full item list, initiator included
        List<VoipStatusItem> rawItems = new ArrayList<>();
        // A read-only view is enough here because rawItems is only searched by name, never
        // resized.
        if (items != null && items.length > 0) {
            rawItems = Arrays.asList(items);
        }

        List<ChatVideoStatusBean> memberBeans = buildMembers(nameBuilder.toString());
        // buildMembers returns null when a one-to-one name is not a friend, and an empty list when
        // no names were given. In both cases members is returned without any merge.
        if (memberBeans == null || memberBeans.size() == 0) {
            return members;
        }

        // Attach status info to beans
        for (int i = 0; i < memberBeans.size(); i++) {
            // Every raw item is checked against every bean, so if two items share a user name the
            // later one's fields win.
            for (int j = 0; j < rawItems.size(); j++) {
                ChatVideoStatusBean bean = memberBeans.get(i);
                VoipStatusItem item = rawItems.get(j);
                if (bean.userName != null && bean.userName.equals(item.pcUsername)) {
                    bean.sequence = item.iSequence;
                    bean.uid = (int) item.iUId;
                    bean.status = item.iStatus;
                }
            }
        }

        // Merge into members list
        for (int i = 0; i < memberBeans.size(); i++) {
            ChatVideoStatusBean incoming = memberBeans.get(i);
            boolean notFound = true;
            // A bean whose userName already exists replaces the old entry only when its sequence
            // is strictly higher, so equal or older sequences keep the existing entry. An
            // unmatched bean is appended.
            if (members != null && members.size() > 0) {
                for (int j = 0; j < members.size(); j++) {
                    ChatVideoStatusBean existing = members.get(j);
                    if (incoming.userName != null && incoming.userName.equals(existing.userName)) {
                        if (incoming.sequence > existing.sequence) {
                            members.set(j, incoming);
                        }
                        notFound = false;
                    }
                }
            } else {
                // A null or empty members list is replaced with a new list, and every incoming
                // bean is then appended.
                members = new ArrayList<>();
                notFound = true;
            }
            if (notFound) {
                members.add(incoming);
            }
        }

        return members;
    }

    /**
     * Chat types 1, 2, 3, 11, 12 and 13 map to mode 1. Every other value, such as 21, 23, 31 or
     * 33, maps to mode 2.
     */
    public int getCallModeFromType(int chatType) {
        if (chatType == 1 || chatType == 2 || chatType == 3 || chatType == 11 || chatType == 12 || chatType == 13)
            return 1;
        return 2;
    }

    @Override
    public void setMaxMembers(int callMode) {
        this.callMode = callMode;
    }

    @Override
    public int getChatType() {
        return chatType;
    }

    /**
     * Returns the elapsed seconds from CallTimerManager. updateAudioState uses it both as the
     * guard and as the input for the duration text.
     */
    @Override
    public int getRoomType() {
        return CallTimerManager.getInstance().getElapsedSeconds();
    }

    @Override
    public int getMemberNumber() {
        return groupType;
    }

    @Override
    public long getGroupId() {
        return groupId;
    }

    /**
     * Posts the interrupt message. With groupId 0 it uses the one-to-one string and isGroup false.
     * Otherwise callMode picks the video or voice group string and isGroup is true.
     */
    @Override
    public void clearTimer() {
        if (groupId == 0) {
            sendChatMessage(groupId, memberNames, callMode, getAppContext().getString(R.string.chat_voice_msg_interrupt), false);
        } else {
            sendChatMessage(groupId, memberNames, callMode, getAppContext().getString(callMode == 1 ? R.string.chat_videomany_txt_videointerrupt : R.string.chat_voicemany_txt_voiceinterrupt), true);
        }
    }

    @Override
    public List<ChatVideoStatusBean> getMemberList() {
        return members;
    }

    // ==== Cancel handling ====

    public void onCancelTimeout(long roomId, String roomToken) {
        if (!inCall) return;

        if (!TextUtils.isEmpty(roomKey) && roomId == groupId && roomToken.equals(roomKey)) {
            dismissUi();
            String statusMsg;
            if (groupId == 0) {
                statusMsg = getAppContext().getString(R.string.chat_voice_msg_canceled);
                String recipient = members.get(0).userName;
                sendChatMessage(groupId, recipient, callMode, statusMsg, true);
            } else {
                statusMsg = getAppContext().getString(callMode == 1 ? R.string.chat_videomany_txt_cancel : R.string.chat_voicemany_txt_cancel);
                sendChatMessage(groupId, null, callMode, statusMsg, true);
            }
            // A delay of 0 makes showTipAndWait close the call right away through setWaiting and
            // showInviteView.
            showTipAndWait(getAppContext().getString(R.string.chat_voicesim_txt_canceltips), 0, true);
        }
    }

    /**
     * Sends a shutDownVoip request for the given room despite the method name. ShutDownCallback
     * receives the result.
     */
    public void requestVoipSync(long roomId, String roomToken) {
        CoreProvider.getInstance().getVoipModule().shutDownVoip(roomId, roomToken, new ShutDownCallback(this, getRouter()));
    }

    /**
     * A sync request for the current room re-syncs from maxSequence. When no call is active and no
     * room key is held, the call is torn down locally instead. Any other combination does nothing.
     */
    public void onVoipSync(long roomId, String roomToken) {
        if (inCall && !TextUtils.isEmpty(roomKey) && roomId == groupId && roomToken.equals(roomKey)) {
            CoreProvider.getInstance().getVoipModule().syncVoip(roomId, roomToken, maxSequence, new SyncCallback(this, getRouter(), roomId, roomToken));
        } else if (!inCall && TextUtils.isEmpty(roomKey)) {
            LogUtils.debug("11111111", "getVoipSync:out");
            showInviteView();
        }
    }

    @Override
    public void clearMembers() {
        if (members == null || members.size() == 0) {
            if (chatType == 11 || chatType == 13 || chatType == 31 || chatType == 33) {
                String endMsg = callMode == 1 ? getAppContext().getString(R.string.chat_videomany_txt_videoover) : getAppContext().getString(R.string.chat_voicemany_txt_voiceover);
                sendChatMessage(groupId, null, callMode, endMsg, true);
                String tip = getCallState() == 1 ? getAppContext().getString(R.string.chat_videomany_txt_videoover) : getAppContext().getString(R.string.chat_voicemany_txt_voiceover);
                showTipAndWait(tip, 0, true);
            }
        }
    }

    /**
     * Resolves the names to beans and asks the server to invite them. The current list is passed
     * along so InviteCallback can combine the two.
     */
    public void refreshMembers(String names) {
        List<ChatVideoStatusBean> memberBeans = buildMembers(names);
        sendMemberUpdate(members, callMode, memberBeans);
    }

    @Override
    public void removeMember(String names) {
        memberNames = names;
    }

    @Override
    public void showInviteView() {
        stopRingtone();
        stopVoipEngine();
        releaseEngine();
        dismissUi();
        // groupId, chatType, callMode, groupType and the pending channel fields are not reset
        // here. The next call's setters must overwrite them.
        clearCallState();
        CallTimerManager.getInstance().finish();

        List<VoiceSessionEntry> sessions = VoiceSessionRegistry.getInstance().getSessions();
        if (sessions != null && sessions.size() > 0) {
            // Walks backwards so that removing an entry does not shift the ones still to be
            // visited.
            for (int i = sessions.size() - 1; i >= 0; i--) {
                VoiceSessionEntry session = sessions.get(i);
                session.getTimer().cancel();
                sessions.remove(session);
                VoiceSessionRegistry.getInstance().unregisterSession(session);
            }
        }
        bolts.Task.callInBackground(new CleanupTask(this));
        if (callView != null) {
            callView.onCallClosed();
        }
        pendingInviteTime = 0L;
    }

    // ==== Call lifecycle ====

    @Override
    public void onCallEnd() {
        switch (chatType) {
            case 3:
            case 23: {
                int remoteUid = findRemoteUid();
                if (members != null && members.size() > 0 && remoteUid != 0 && callView != null) {
                    callView.showRemoteVideo(remoteUid);
                }
                break;
            }
            case 13:
            case 33:
                if (callView != null) {
                    callView.refreshMemberViews();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Posts the interrupt message only when the call was not ringing. It then lets the view react
     * to the muted flag and tears the call down.
     */
    public void onCallEnd(boolean wasRinging, boolean muted) {
        if (!inCall) return;

        if (!wasRinging) {
            clearTimer();
        }
        if (callView != null) {
            callView.onCallEnded(muted);
        }
        showInviteView();
    }

    /**
     * Returns the uid of the first member whose name is non-empty and not the own account. A
     * result of 0 means no such member or a member whose uid is still unset.
     */
    public int findRemoteUid() {
        if (members != null && members.size() > 0) {
            String myName = CoreProvider.getInstance().getAccountInfo().getUserName();
            for (ChatVideoStatusBean member : members) {
                if (!TextUtils.isEmpty(member.userName) && !member.userName.equals(myName)) {
                    return member.uid;
                }
            }
        }
        return 0;
    }

    /**
     * In one-to-one calls the toast names the first member's nickName, and group calls use a fixed
     * string. A callMode other than 1 or 2 shows nothing.
     */
    public void showMinimizeTip() {
        if (!inCall) return;

        if (groupId == 0L && members != null && members.size() > 0 && callMode == 1) {
            ToastUtil.showShort(getAppContext().getString(R.string.chat_video_txt_minimize, members.get(0).nickName));
            return;
        }
        if (groupId == 0L && members != null && members.size() > 0 && callMode == 2) {
            ToastUtil.showShort(getAppContext().getString(R.string.chat_voice_txt_minimize, members.get(0).nickName));
            return;
        }
        if (groupId > 0L && callMode == 1) {
            ToastUtil.showResShort(R.string.chat_videomany_txt_minimize);
        } else if (groupId > 0L && callMode == 2) {
            ToastUtil.showResShort(R.string.chat_voicemany_txt_minimize);
        }
    }

    /**
     * Sets ended so that hideVideoView stops acting for this call. Types 1, 21, 11 and 31 post a
     * cancel message, while 2, 22, 12 and 32 post a not-accepted or no-answer message. Any other
     * type runs updateAudioState, which syncs the room and may post the call duration. The
     * floating window is removed in every case.
     */
    public void cancelCall() {
        if (!inCall) return;

        ended = true;
        String msg;
        switch (chatType) {
            case 1:
            case 21:
            case 11:
            case 31:
                dismissUi();
                stopRingtone();
                if (chatType == 1 || chatType == 21) {
                    msg = getAppContext().getString(R.string.chat_voice_msg_canceled);
                    sendChatMessage(groupId, memberNames, callMode, msg, false);
                } else {
                    msg = getAppContext().getString(callMode == 1 ? R.string.chat_videomany_txt_cancel : R.string.chat_voicemany_txt_cancel);
                    sendChatMessage(groupId, memberNames, callMode, msg, true);
                }
                break;

            case 2:
            case 22:
            case 12:
            case 32:
                dismissUi();
                stopRingtone();
                if (chatType == 2 || chatType == 22) {
                    msg = getAppContext().getString(R.string.chat_voice_msg_notaccept);
                    sendChatMessage(groupId, memberNames, callMode, msg, false);
                } else {
                    msg = getAppContext().getString(callMode == 1 ? R.string.chat_videomany_txt_noanswer : R.string.chat_voicemany_txt_noanswer);
                    sendChatMessage(groupId, memberNames, callMode, msg, true);
                }
                break;

            default:
                stopRingtone();
                dismissUi();
                updateAudioState(false, false);
                break;
        }
        FloatWindowManager2.removeSmallWindow(getAppContext());
    }

    /**
     * For types 1, 21, 11 and 31 this cancels as caller through showMinimizedView. For 2, 22, 12
     * and 32 it refuses through showVideoView. Other types only disable engine media. Status 3 for
     * the own account is reported in all cases.
     */
    public void endCallAction() {
        if (!inCall) return;

        switch (chatType) {
            case 1:
            case 21:
            case 11:
            case 31:
                showMinimizedView();
                break;
            case 2:
            case 22:
            case 12:
            case 32:
                showVideoView();
                break;
            default:
                if (voipEngine != null) {
                    voipEngine.disableMedia();
                }
                break;
        }
        String userName = CoreProvider.getInstance().getAccountInfo().getUserName();
        sendCallStatus(3, userName);
    }

    /**
     * With a view attached it only redraws. Without one it pushes the current media flags straight
     * to the engine.
     */
    public void onHangupRequest() {
        if (!inCall) return;

        if (callView != null) {
            callView.refreshView();
        } else {
            onCallConnected();
        }
    }

    @Override
    public boolean isSpeakerOn() {
        return videoEnabled;
    }

    /**
     * Skipped while the phone receiver reports a call in progress. Outgoing types that have no
     * room key yet dial a new channel, and everything else re-syncs the room through sendHangupTo.
     */
    public void onResume2() {
        if (PhoneStateReceiver.callInProgress || !inCall) return;

        stopRingtone();
        switch (chatType) {
            case 1:
            case 21:
            case 11:
            case 31:
                if (TextUtils.isEmpty(roomKey)) {
                    dialRequest();
                } else {
                    sendHangupTo();
                }
                break;
            default:
                sendHangupTo();
                break;
        }
    }

    /**
     * One-to-one types 1 and 21 and group types 11 and 31 post an interrupt message and close at
     * once. Types 3/23 and 13/33 instead start a countdown of 30 or 20 with type 5. They show no
     * toast, and canRing is left unchanged because isTimeout is false.
     */
    public void onNetworkInterrupt() {
        switch (chatType) {
            case 21:
            case 1:
                sendChatMessage(groupId, memberNames, callMode, getAppContext().getString(R.string.chat_voice_msg_interrupt), false);
                showInviteView();
                break;
            case 23:
            case 3:
                showMemberMessage(null, 30, false, 5);
                break;
            case 31:
            case 11:
                sendChatMessage(groupId, memberNames, callMode, getAppContext().getString(callMode == 1 ? R.string.chat_videomany_txt_videointerrupt : R.string.chat_voicemany_txt_voiceinterrupt), true);
                showInviteView();
                break;
            case 33:
            case 13:
                showMemberMessage(null, 20, false, 5);
                break;
            default:
                break;
        }
    }

    // ==== Messaging & member state ====

    public void sendChatMessage(long roomId, String userName, int callTypeHint, String message, boolean isGroup) {
        String conversationKey = userName;
        if (roomId != 0) {
            switch (groupType) {
                case 0:
                    // A missing union or chat room ends the method with nothing posted. The info
                    // is looked up a second time to read the name.
                    if (CoreProvider.getInstance().getUnionModule().getUnionInfo(roomId) == null) {
                        return;
                    }
                    conversationKey = CoreProvider.getInstance().getUnionModule().getUnionInfo(roomId).getUserName();
                    break;
                case 1:
                    GroupInfo groupInfo = CoreProvider.getInstance().getGroupModule().getGroupInfo(roomId);
                    conversationKey = groupInfo == null ? null : groupInfo.getGroupUserName();
                    break;
                case 2:
                    if (CoreProvider.getInstance().getChatRoomModule().getChatRoomInfo(roomId) == null) {
                        return;
                    }
                    conversationKey = CoreProvider.getInstance().getChatRoomModule().getChatRoomInfo(roomId).getTUserName();
                    break;
                case 4:
                    conversationKey = ChatRoomUtils.makeAdminChannelId(roomId);
                    break;
                default:
                    conversationKey = null;
                    break;
            }
        }

        // 89 marks a video call message, 88 a voice call message
        int msgType = (callTypeHint == 1) ? 89 : 88;

        // An empty key posts nothing. Example: groupType 1 with an unknown group id gives a null
        // key, so the message is silently dropped.
        if (!TextUtils.isEmpty(conversationKey)) {
            ChatMsg chatMsg = CoreProvider.getInstance().getChatDBHelper().createTextMsg(conversationKey, msgType, message, isGroup);
            if (chatMsg != null) {
                CoreProvider.getInstance().getChatMsgSender().onNewRoomMsg(chatMsg);
            }
        }
    }

    public String getMemberNames() {
        return memberNames;
    }

    /**
     * Empty names give an empty list. With groupId 0 the whole string is treated as one friend's
     * name. A non-friend shows error tip -309 and returns null, so callers must accept null.
     */
    public List<ChatVideoStatusBean> buildMembers(String names) {
        List<ChatVideoStatusBean> beans = new ArrayList<>();
        if (TextUtils.isEmpty(names)) {
            return beans;
        }

        if (groupId == 0) {
            UserInfo userInfo = CoreProvider.getInstance().getFriendModule().findFriendByName(names);
            if (userInfo == null) {
                LogUtils.errorLink("ChatVoicePresenter not friend username = " + names);
                ChatVoicePresenter.getInstance().showErrorTip(-309);
                return null;
            }
            ChatVideoStatusBean bean = new ChatVideoStatusBean();
            bean.nickName = ContactHelper.getShownName(userInfo);
            bean.userName = userInfo.getUserName();
            bean.sex = userInfo.getSex();
            bean.pcSmallImgUrl = userInfo.getPcSmallHeadImgUrl();
            beans.add(bean);
        } else {
            // Empty pieces from doubled '#' separators are skipped. An unknown member closes the
            // call and returns the beans built so far.
            for (String nameJoined : names.split("#")) {
                if (!TextUtils.isEmpty(nameJoined)) {
                    ChatVideoStatusBean bean = new ChatVideoStatusBean();
                    VideoMemberBean member = VideoMembers.findMemberVideo(groupId, nameJoined, groupType);
                    if (member == null) {
                        showInviteView();
                        return beans;
                    }
                    bean.userName = member.getUserName();
                    String remarkName = CoreProvider.getInstance().getRemarkModule().getRemark(bean.userName);
                    // A remark set for the user takes precedence over the member's own nickname.
                    if (!TextUtils.isEmpty(remarkName)) {
                        bean.nickName = remarkName;
                    } else {
                        bean.nickName = member.getNickName();
                    }
                    if (!TextUtils.isEmpty(bean.nickName)) {
                        ContactHelper.passThrough(bean.nickName);
                    }
                    bean.sex = member.getSex();
                    bean.pcSmallImgUrl = member.getSmallImgUrl();
                    beans.add(bean);
                }
            }
        }
        return beans;
    }

    /**
     * Only the user names go to the server. InviteCallback keeps the new beans, the current list
     * and callMode for when the reply arrives.
     */
    public void sendMemberUpdate(List<ChatVideoStatusBean> current, int callMode, List<ChatVideoStatusBean> newMembers) {
        List<String> newMemberNames = new ArrayList<>();
        for (ChatVideoStatusBean member : newMembers) {
            newMemberNames.add(member.userName);
        }
        CoreProvider.getInstance().getVoipModule().inviteUsers(groupId, roomKey, callMode, newMemberNames, new InviteCallback(this, getRouter(), newMembers, current, callMode));
    }

    /**
     * Mutates and returns target. The first pass appends source entries whose userName is missing
     * from target. The second pass copies sequence, uid and status wherever the source sequence is
     * at least the target's, or the target uid is still 0. A change from status 12 to 1 plays a
     * sound and names the member in a toast.
     */
    public List<ChatVideoStatusBean> mergeStatusList(List<ChatVideoStatusBean> target, List<ChatVideoStatusBean> source) {
        for (int i = 0; i < source.size(); i++) {
            boolean notFound = true;
            for (int j = 0; j < target.size(); j++) {
                if (target.get(j).userName.equals(source.get(i).userName)) {
                    notFound = false;
                }
            }
            if (notFound) {
                target.add(source.get(i));
            }
        }
        for (int j = 0; j < target.size(); j++) {
            for (int k = 0; k < source.size(); k++) {
                if (target.get(j).userName.equals(source.get(k).userName)
                        && (source.get(k).sequence >= target.get(j).sequence || target.get(j).uid == 0)) {
                    if (target.get(j).status == 12 && source.get(k).status == 1) {
                        playSound(R.raw.groupadd);
                        ToastUtil.showShort(getAppContext().getString(R.string.chat_voicemany_txt_addmembertips, target.get(j).nickName));
                    }
                    target.get(j).sequence = source.get(k).sequence;
                    target.get(j).uid = source.get(k).uid;
                    target.get(j).status = source.get(k).status;
                }
            }
        }
        return target;
    }

    /**
     * Rebuilds memberNames from every member except the own account. Members me, ann and bob give
     * "ann#bob", and a list holding only me gives "".
     */
    public void updateMemberNames(List<ChatVideoStatusBean> membersList) {
        StringBuilder sb = new StringBuilder();
        String myName = CoreProvider.getInstance().getAccountInfo().getUserName();
        for (ChatVideoStatusBean member : membersList) {
            if (!member.userName.equals(myName)) {
                sb.append(member.userName).append("#");
            }
        }
        if (sb.length() > 0) {
            sb.deleteCharAt(sb.length() - 1);
            memberNames = sb.toString();
        } else {
            memberNames = "";
        }
    }

    /**
     * Keeps the session registry in step with member statuses. The first pass drops sessions whose
     * uid belongs to a member whose status is not 12, 3 or 7. The second pass registers a new
     * entry for each named member in one of those statuses whose uid has no session yet.
     */
    public void syncMembers() {
        List<VoiceSessionEntry> sessions = VoiceSessionRegistry.getInstance().getSessions();
        if (sessions != null && sessions.size() > 0 && members != null && members.size() > 0) {
            // Remove stale inactive sessions
            for (int i = sessions.size() - 1; i >= 0; i--) {
                VoiceSessionEntry session = sessions.get(i);
                for (int j = 0; j < members.size(); j++) {
                    ChatVideoStatusBean member = members.get(j);
                    if (session.getUid() == member.uid) {
                        if (member.status != 12
                                && member.status != 3
                                && member.status != 7) {
                            sessions.remove(session);
                            VoiceSessionRegistry.getInstance().unregisterSession(session);
                        }
                    }
                }
            }
        }

        // Add new active member sessions
        for (ChatVideoStatusBean member : members) {
            if (member.status == 12
                    || member.status == 3
                    || member.status == 7) {
                if (!TextUtils.isEmpty(member.userName)) {
                    List<VoiceSessionEntry> allSessions = VoiceSessionRegistry.getInstance().getSessions();
                    boolean notFound = true;
                    for (int i = 0; i < allSessions.size(); i++) {
                        if (member.uid == allSessions.get(i).getUid()) {
                            notFound = false;
                        }
                    }
                    if (notFound) {
                        int uid = member.uid;
                        int memberStatus = member.status;
                        // Each new entry gets the whole members list, the member's status and uid,
                        // and a MemberRefreshTask bound to that uid.
                        VoiceSessionEntry newEntry = new VoiceSessionEntry(members, 9, memberStatus, uid, new MemberRefreshTask(this, uid));
                        VoiceSessionRegistry.getInstance().registerSession(newEntry);
                    }
                }
            }
        }
    }

    // ==== Voip engine ====

    public void sendVoipRequest(String roomToken, String sdkKey, int uid) {
        if (voipEngine != null) {
            if (ringing) {
                onCallConnected();
                return;
            }
            voipEngine.joinChannel(roomToken, sdkKey, uid, false);
        }
    }

    /**
     * While ringing, this leaves the current channel first, and then joins the given one either
     * way.
     */
    public void sendVoipRequestAlt(String roomToken, String sdkKey, int uid) {
        if (voipEngine != null) {
            if (ringing) {
                voipEngine.leaveChannelAsync();
            }
            voipEngine.joinChannel(roomToken, sdkKey, uid, false);
        }
    }

    /**
     * The accept path needs all of the following: in a call, a one-to-one room, the initiator is
     * the own account, msgId equals memberNames, status 2, and chatType 1 or 21. It then stores
     * the peer's channel data and switches at once only if the own invite time is later than the
     * peer's. Any other reply posts a no-answer message and answers with action 3.
     */
    public void onInviteReply(long roomId, String initiator, String msgId, int status, long timestamp, String roomToken, String sdkKey, long uid, int videoState) {
        if (inCall && roomId == 0L
                && !TextUtils.isEmpty(initiator)
                && initiator.equals(CoreProvider.getInstance().getAccountInfo().getUserName())
                && !TextUtils.isEmpty(msgId)
                && !TextUtils.isEmpty(memberNames)
                && msgId.equals(memberNames)
                && status == 2) {

            if (chatType == 1 || chatType == 21) {
                pendingInviteTime = timestamp;
                pendingRoomKey = roomToken;
                pendingSdkKey = sdkKey;
                pendingRoomId = (int) uid;
                peerCallMode = videoState;
                // Example: own inviteTime 200 and peer timestamp 150 switch now. An inviteTime of
                // 0 leaves the switch to onInviteStatus.
                if (inviteTime != 0 && inviteTime > pendingInviteTime) {
                    switchVideoChannel(callMode);
                }
                if (callView != null) {
                    callView.refreshView();
                }
                return;
            }
        }

        if (roomId == 0) {
            if (!TextUtils.isEmpty(msgId)) {
                sendChatMessage(roomId, msgId, videoState, getAppContext().getString(R.string.chat_voice_msg_noanswer), true);
            }
        } else {
            String msg = videoState == 1 ? getAppContext().getString(R.string.chat_videomany_txt_noanswer) : getAppContext().getString(R.string.chat_voicemany_txt_noanswer);
            sendChatMessage(roomId, null, videoState, msg, true);
        }
        sendPendingInvite(roomId, 3, roomToken);
    }

    /**
     * For one-to-one calls it records the own invite time and switches to the peer's channel when
     * the peer's invite time is nonzero and earlier. Otherwise it joins its own channel. For group
     * calls it merges the status list into members. The view is redrawn at the end, except when an
     * empty group list returns early.
     */
    public final void onInviteStatus(List<ChatVideoStatusBean> statusList, long timestamp, int videoState) {
        if (groupId == 0L) {
            this.inviteTime = timestamp;
            long lastTime = pendingInviteTime;
            // Example: pendingInviteTime 100 and inviteTime 150 switch channels. pendingInviteTime
            // 0 or 180 joins the own room.
            if (lastTime != 0L && (lastTime == 0L || lastTime < inviteTime)) {
                switchVideoChannel(videoState);
            } else {
                pendingRoomKey = roomKey;
                pendingRoomId = myUid;
                pendingSdkKey = sdkKey;
                if (voipEngine != null) {
                    voipEngine.joinChannel(pendingSdkKey, pendingRoomKey, pendingRoomId, false);
                }
            }
            // In the one-to-one path the list replaces members outright, with no merge.
            members = statusList;
        } else {
            // An empty or null group list clears members, cancels the countdown and returns
            // without redrawing.
            if (statusList == null || statusList.size() == 0) {
                members = statusList;
                stopRingtone();
                return;
            }
            // Joins the own room only when not already ringing.
            if (!ringing) {
                pendingRoomKey = roomKey;
                pendingRoomId = myUid;
                pendingSdkKey = sdkKey;
                if (voipEngine != null) {
                    LogUtils.debug("11111111", "onVoipInvite:mSameRoomKey:" + pendingRoomKey + " roomid:" + groupId + " username:" + CoreProvider.getInstance().getAccountInfo().getUserName());
                    voipEngine.joinChannel(pendingSdkKey, pendingRoomKey, pendingRoomId, false);
                }
            }
            members = mergeStatusList(members, statusList);
            members = filterActiveMembers(members);
            updateMemberNames(members);
            if (callView != null) {
                syncMembers();
            }
        }

        if (callView != null) {
            callView.refreshView();
        }
    }

    public void setSpeakerphone(boolean enable) {
        if (voipEngine != null) {
            voipEngine.setEnableSpeakerphone(enable);
        }
    }

    /**
     * Returns true as soon as an entry for the own account has a status outside 1, 5, 12, 3, 7 and
     * 8. With no own entry it returns false.
     */
    public boolean hasActiveVoip(List<VoipStatusItem> statusItems) {
        String myName = CoreProvider.getInstance().getAccountInfo().getUserName();
        for (VoipStatusItem item : statusItems) {
            if (item.pcUsername.equals(myName)) {
                switch (item.iStatus) {
                    case 1:
                    case 5:
                    case 12:
                    case 3:
                    case 7:
                    case 8:
                        break;
                    default:
                        return true;
                }
            }
        }
        return false;
    }

    @Override
    public void handleCallEvent(int eventType) {
        switch (eventType) {
            case 1: {
                String timeoutMsg;
                if (groupId == 0) {
                    timeoutMsg = getAppContext().getString(R.string.chat_voice_msg_notaccept);
                    sendChatMessage(groupId, memberNames, callMode, timeoutMsg, false);
                } else {
                    timeoutMsg = callMode == 1 ? getAppContext().getString(R.string.chat_videomany_txt_videoover) : getAppContext().getString(R.string.chat_voicemany_txt_voiceover);
                    sendChatMessage(groupId, memberNames, callMode, timeoutMsg, true);
                }
                hangupRequest();
                dismissUi();
                showInviteView();
                break;
            }

            case 2: {
                String timeoutMsg;
                if (groupId == 0) {
                    timeoutMsg = getAppContext().getString(R.string.chat_voice_msg_noanswer);
                    sendChatMessage(groupId, memberNames, callMode, timeoutMsg, true);
                } else {
                    timeoutMsg = callMode == 1 ? getAppContext().getString(R.string.chat_videomany_txt_noanswer) : getAppContext().getString(R.string.chat_voicemany_txt_noanswer);
                    sendChatMessage(groupId, memberNames, callMode, timeoutMsg, true);
                }
                dismissUi();
                showInviteView();
                break;
            }

            case 3: {
                ToastUtil.showResShort(R.string.chat_voicesim_txt_overtime);
                if (groupId == 0) {
                    String timeoutMsg = getAppContext().getString(R.string.chat_voice_msg_interrupt);
                    sendChatMessage(groupId, memberNames, callMode, timeoutMsg, false);
                    requestVoipSync(groupId, roomKey);
                } else {
                    String endMsg = getAppContext().getString(callMode == 1 ? R.string.chat_videomany_txt_videointerrupt : R.string.chat_voicemany_txt_voiceinterrupt);
                    sendChatMessage(groupId, memberNames, callMode, endMsg, true);
                    String userName = CoreProvider.getInstance().getAccountInfo().getUserName();
                    sendCallStatus(5, userName);
                }
                showInviteView();
                break;
            }

            case 5:
                clearTimer();
                // falls through to close the call
            case 4:
                showInviteView();
                break;

            case 6:
                timeoutPending = false;
                break;

            default:
                break;
        }
    }

    /**
     * Error 104 cancels the countdown and waits 30 for types 33, 23, 13 and 3, or 10 for the rest,
     * without touching canRing. Codes 1 and 1002 are reported, and any exception from reporting is
     * dropped so error handling still finishes.
     */
    public void handleNetError(int errorCode) {
        if (errorCode == 104) { // network lagging
            stopRingtone();
            if (chatType == 33 || chatType == 23 || chatType == 13 || chatType == 3) {
                showTipAndWait(getAppContext().getString(R.string.chat_voicesim_txt_neterrortips), 30, false);
            } else {
                showTipAndWait(getAppContext().getString(R.string.chat_voicesim_txt_neterrortips), 10, false);
            }
        }
        if (errorCode == 1 || errorCode == 1002) {
            try {
                reportEvent(errorCode);
            } catch (Exception e) {
                // swallow
            }
        }
    }

    /**
     * The code is sent as a string in both the info and stack fields of the analytics event.
     */
    public final void reportEvent(int errorCode) {
        ClientCallErrorEvent event = new ClientCallErrorEvent();
        event.info = String.valueOf(errorCode);
        event.stack = String.valueOf(errorCode);
        IGGAgent.getInstance().onEvent(event);
    }

    /**
     * Engine status 1 becomes member status 7 and anything else becomes 4, for every member with
     * that uid. Example: uid 42 with new status 1 in chatType 13 sets status 7, reports status 1
     * for that user, then sets 7 again and merges. In types 3 and 23 status 7 instead restarts the
     * countdown.
     */
    public void onMemberStatus(int uid, int newStatus) {
        if (!inCall) return;

        ChatVideoStatusBean changedMember = null;
        // members must be non-null here, because it is read without a check.
        for (int i = 0; i < members.size(); i++) {
            ChatVideoStatusBean member = members.get(i);
            if (member.uid == uid) {
                if (1 == newStatus) {
                    member.status = 7;
                } else {
                    member.status = 4;
                }
                changedMember = member;
            }
        }

        if (changedMember != null) {
            int memberStatus = changedMember.status;
            if (memberStatus == 7) {
                sendCallStatus(1, changedMember.userName);
            } else if (memberStatus == 4) {
                sendCallStatus(5, changedMember.userName);
            }

            if (changedMember.status == 7) {
                if (chatType == 3 || chatType == 23) {
                    resetCallTimer();
                } else if (chatType == 13 || chatType == 33) {
                    setMemberStatus(members, changedMember.uid, 7);
                    mergeMembers(members, callMode);
                }
            } else if (chatType == 3 || chatType == 23 || chatType == 13 || chatType == 33) {
                mergeMembers(members, callMode);
                if (chatType == 13 || chatType == 33) {
                    ToastUtil.showShort(getAppContext().getString(R.string.chat_voicemany_txt_overtips, changedMember.nickName));
                }
            }
        }
    }

    /**
     * Acts only when no other member has status 1, 5, 12, 3, 7 or 8, and an empty list counts as
     * idle. Depending on chatType it withdraws the invite, shuts down the room or ends the call.
     * It then posts the over message and closes at once through endCallWithCode(0).
     */
    public void onMembersChanged(List<ChatVideoStatusBean> membersList) {
        if (allMembersIdle(membersList)) {
            if (chatType == 11 || chatType == 31) {
                hangupRequest();
            } else if (chatType == 13 || chatType == 33) {
                requestVoipSync(groupId, roomKey);
            } else if (chatType == 3 || chatType == 23) {
                updateAudioState(true, true);
            }
            String msg = callMode == 1 ? getAppContext().getString(R.string.chat_videomany_txt_videoover) : getAppContext().getString(R.string.chat_voicemany_txt_voiceover);
            sendChatMessage(groupId, null, callMode, msg, true);
            endCallWithCode(0);
        }
    }

    /**
     * Callers in this class pass members itself as statusList, so the merge adds nothing and the
     * net effect is the active-status filter. The method then updates names and sessions and
     * applies chatType promotions and voice fallback before redrawing.
     */
    public void mergeMembers(List<ChatVideoStatusBean> statusList, int callMode) {
        members = mergeStatusList(members, statusList);
        members = filterActiveMembers(members);
        if (members != null && members.size() != 0) {
            updateMemberNames(members);
        }
        if (callView != null) {
            syncMembers();
        }
        // Type 13 is checked for idleness right after the merge. Type 33 is checked further down,
        // so a 31 just promoted to 33 is covered too.
        if (chatType == 13) {
            onMembersChanged(members);
        }
        // Types 12 and 32 return before any promotion or redraw.
        if (chatType == 12 || chatType == 32) {
            return;
        }
        if (chatType == 21) {
            chatType = 23;
            if (callView != null) {
                callView.onChatTypeChanged();
            }
        }
        if (chatType == 1) {
            chatType = 3;
            if (callView != null) {
                callView.onChatTypeChanged();
            }
        }
        // A two-party call with no members left ends through updateAudioState. A single member
        // with status 7 only gets the away tip.
        if (chatType == 3 || chatType == 23) {
            if (members != null && members.size() == 0) {
                updateAudioState(true, true);
            } else if (members != null && members.size() == 1 && members.get(0).status == 7) {
                ToastUtil.showResShort(R.string.chat_voicesim_txt_awaytips);
            }
        }
        if (chatType == 31 && hasRingingMember(members)) {
            chatType = 33;
            if (callView != null) {
                callView.onChatTypeChanged();
            }
        }
        if (chatType == 33) {
            onMembersChanged(members);
        }
        // Falls back to voice when a type 3 call is merged with a different callMode. It sets type
        // 23, clears video and posts handler message 12 with no delay, then returns before the
        // redraw below.
        if (chatType == 3 && this.callMode != callMode) {
            chatType = 23;
            this.callMode = callMode;
            videoEnabled = false;
            ToastUtil.showResShort(R.string.chat_videosim_txt_turnvoicetips2);
            if (callView != null) {
                callView.setVoiceOnly(true);
                callView.onChatTypeChanged();
                Message msg = new Message();
                msg.what = 12;
                callView.getHandler().sendMessageDelayed(msg, 0L);
            }
            return;
        }
        // While the floating window is showing, hideVideoView runs, which is guarded by inCall and
        // ended.
        if (FloatWindowManager2.isSmallWindowShowing()) {
            hideVideoView();
        }
        if (callView != null) {
            callView.refreshView();
        }
    }

    /**
     * Sends a syncVoip request for the current room from maxSequence despite the method name.
     */
    public void sendHangupTo() {
        CoreProvider.getInstance().getVoipModule().syncVoip(groupId, roomKey, maxSequence, new VoipSyncCallback(this, getRouter()));
    }

    // ==== Member status helpers ====

    public boolean allMembersIdle(List<ChatVideoStatusBean> membersList) {
        String myName = CoreProvider.getInstance().getAccountInfo().getUserName();
        for (ChatVideoStatusBean member : membersList) {
            if (!member.userName.equals(myName)) {
                switch (member.status) {
                    case 1:
                    case 5:
                    case 12:
                    case 3:
                    case 7:
                    case 8:
                        return false;
                    default:
                        break;
                }
            }
        }
        return true;
    }

    /**
     * True when any member, the own account included, has status 1.
     */
    public boolean hasRingingMember(List<ChatVideoStatusBean> membersList) {
        for (ChatVideoStatusBean member : membersList) {
            if (member.status == 1) {
                return true;
            }
        }
        return false;
    }

    /**
     * True when every non-self member has targetStatus, and also for a list with no other members.
     */
    public boolean allMembersStatus(List<ChatVideoStatusBean> membersList, int targetStatus) {
        String myName = CoreProvider.getInstance().getAccountInfo().getUserName();
        for (ChatVideoStatusBean member : membersList) {
            if (!member.userName.equals(myName) && member.status != targetStatus) {
                return false;
            }
        }
        return true;
    }

    /**
     * Builds a new list holding only members with status 1, 12, 3, 5, 7 or 8. The input list is
     * left unchanged.
     */
    public List<ChatVideoStatusBean> filterActiveMembers(List<ChatVideoStatusBean> membersList) {
        List<ChatVideoStatusBean> activeMembers = new ArrayList<>();
        for (ChatVideoStatusBean member : membersList) {
            switch (member.status) {
                case 1:
                case 12:
                case 3:
                case 5:
                case 7:
                case 8:
                    activeMembers.add(member);
            }
        }
        return activeMembers;
    }

    public void sendVideoSwitch() {
        if (voipEngine != null) {
            voipEngine.muteAllRemoteVideo();
        }
    }

    @Override
    public void dismissCallDialog() {
        FloatWindowManager2.hideSmallWindow();
    }

    /**
     * Stops the player and releases the sound pool before loading, so only one sound is loaded at
     * a time.
     */
    public void playSound(int resId) {
        uiController.stopMediaPlayer();
        uiController.releaseSoundPool();
        uiController.loadSound(getAppContext(), resId);
    }

    @Override
    public void startVideo(Context context, FrameLayout container, int uid, int role, boolean flag, RenderCallback callback) {
        if (callView != null && voipEngine != null) {
            voipEngine.setupRemoteView(context, container, uid, role, flag, callView.getHandler(), callback);
        }
    }

    @Override
    public boolean isVideoEnabled() {
        return remoteVideoOn;
    }

    @Override
    public boolean isMuted() {
        return localVideoMuted;
    }

    /**
     * Marks ringing as finished. If the call was ringing, the speakerphone goes off when
     * isVideoCall reports true and on otherwise.
     */
    public void onRingingStop() {
        finishedRinging = true;
        if (ringing) {
            if (isVideoCall()) {
                setSpeakerphone(false);
            } else {
                setSpeakerphone(true);
            }
        }
    }

    public void setRinging(boolean ringing) {
        this.ringing = ringing;
    }

    /**
     * Only the per-second call timer is stopped here. The engine itself is left alone.
     */
    public void stopVoipEngine() {
        CallTimerManager.getInstance().stopSecondTimer();
    }

    /**
     * A delay of 0 closes at once, and any other value starts a type 4 countdown with canRing
     * false.
     */
    public void endCallWithCode(int delayMs) {
        setWaiting(delayMs, true, 4);
    }

    /**
     * Type 3 mutes all remote video, while type 23 restarts the 30-second countdown.
     */
    public void onVideoSwitch() {
        if (chatType == 3) {
            sendVideoSwitch();
        } else if (chatType == 3 || chatType == 23) {
            resetCallTimer();
        }
    }

    @Override
    public void updateAudioState(boolean showNotAvailable, boolean wasRinging) {
        if (!TextUtils.isEmpty(roomKey)) {
            requestVoipSync(groupId, roomKey);
        }
        if (groupId > 0) {
            String msg = callMode == 1 ? getAppContext().getString(R.string.chat_videomany_txt_videoover) : getAppContext().getString(R.string.chat_voicemany_txt_voiceover);
            sendChatMessage(groupId, null, callMode, msg, true);
        } else if (groupId == 0 && getRoomType() > 0) {
            String duration;
            duration = getAppContext().getString(R.string.chat_voice_msg_chattimes) + " " + TimeUtils.formatDuration(getRoomType());
            sendChatMessage(groupId, memberNames, callMode, duration, wasRinging);
        }
        ToastUtil.showResShort(R.string.chat_voicesim_txt_overtips);
        onRingingStop();
        playSound(R.raw.hangup);
        if (showNotAvailable) {
            showTipAndWait(null, 0, true);
        }
    }

    /**
     * Changes only the first member with the uid, in place, and returns the same list. A null list
     * is returned as null.
     */
    public List<ChatVideoStatusBean> setMemberStatus(List<ChatVideoStatusBean> membersList, int uid, int newStatus) {
        if (membersList != null) {
            for (ChatVideoStatusBean member : membersList) {
                if (member.uid == uid) {
                    member.status = newStatus;
                    return membersList;
                }
            }
        }
        return membersList;
    }

    /**
     * One-to-one calls name the peer through memberNames, while group calls pass null.
     */
    public void hangupRequest() {
        dismissUi();
        String selfName = groupId == 0 ? memberNames : null;
        CoreProvider.getInstance().getVoipModule().cancelInvite(groupId, roomKey, selfName, callMode, new CancelInviteCallback(this, getRouter()));
    }

    public void onSwitchCamera() {
        if (callView != null) {
            callView.switchCameraView();
        }
    }

    /**
     * Clears firstStart so onMemberJoin starts the second timer only once.
     */
    public void pauseVoip() {
        firstStart = false;
        CallTimerManager.getInstance().startSecondTimer();
    }

    /**
     * The outgoing ring plays only for a sent call that is not already waiting for an answer.
     */
    public void onOutgoingStart() {
        ringing = true;
        if (!waitingAnswer && isSend) {
            showRingUi(R.raw.outgoing, true, false);
        }
    }

    /**
     * On the first join the call timer starts. Then the sound and countdown stop and the uid is
     * marked false in memberStatuses. Cases 1, 11 and 21 fall through after promoting chatType to
     * 3, 13 or 23, so the promoted case's code runs too.
     */
    public void onMemberJoin(int uid) {
        boolean isResumed = false;
        if (firstStart) {
            pauseVoip();
            firstStart = false;
            isResumed = true;
        }
        dismissUi();
        stopRingtone();
        memberStatuses.put(String.valueOf(uid), false);

        switch (chatType) {
            case 1:
                chatType = 3;
            case 3:
                // The mode passed to mergeMembers is 1 for type 3. If callMode differs from it
                // there, mergeMembers switches the call to voice.
                members = setMemberStatus(members, uid, 1);
                mergeMembers(members, 1);
                if (callView != null) {
                    callView.showRemoteVideo(uid);
                }
                break;
            case 11:
                chatType = 13;
            case 13:
                members = setMemberStatus(members, uid, 1);
                updateMemberNames(members);
                if (callView != null) {
                    syncMembers();
                    mergeMembers(members, 1);
                    callView.refreshMemberViews();
                }
                break;
            case 21:
                chatType = 23;
            case 23:
                members = setMemberStatus(members, uid, 1);
                mergeMembers(members, 2);
                break;
            default:
                break;
        }

        // Only on the first join is a ConnectionCheckContinuation scheduled, 1500 ms later on the
        // UI thread.
        if (isResumed && callView != null) {
            bolts.Task.delay(1500L).continueWith(new ConnectionCheckContinuation(this), bolts.Task.UI_THREAD_EXECUTOR);
            callView.onFirstConnected();
        }
    }

    @Override
    public String getCallerName() {
        // Looks up the own account's member record and returns its small image URL, or null when
        // no record exists.
        VideoMemberBean memberBean = VideoMembers.findMemberVideo(groupId, CoreProvider.getInstance().getAccountInfo().getUserName(), groupType);
        return memberBean != null ? memberBean.getSmallImgUrl() : null;
    }

    @Override
    public boolean isVideoCall() {
        // Returns whether a wired headset is plugged in. onRingingStop and onCallConnected both
        // use this value.
        AudioManager audioManager = (AudioManager) getAppContext().getSystemService(Context.AUDIO_SERVICE);
        return audioManager.isWiredHeadsetOn();
    }

    @Override
    public boolean isRinging() {
        return inCall;
    }

    @Override
    public void initView(Context context) {
        if (voipEngine != null) {
            voipEngine.release(context);
        }
    }

    @Override
    public void setCallState(int state) {
        dismissUi();
        videoEnabled = false;
        CoreProvider.getInstance().getVoipModule().modVoipRoom(groupId, roomKey, 2, state, new ModVoipRoomCallback(this, getRouter(), state));
        chatType = 23;
        callMode = 2;
        setMuted(true);
        if (state == 1) {
            stopRingtone();
        }
    }

    @Override
    public void showVideoView() {
        dismissUi();
        if (!TextUtils.isEmpty(roomKey) && members != null && members.size() > 0) {
            sendPendingInvite(groupId, 2, roomKey);
            String msg;
            if (groupId == 0) {
                msg = getAppContext().getString(R.string.chat_voice_msg_refuseed);
                sendChatMessage(groupId, members.get(0).userName, callMode, msg, false);
            } else {
                msg = getAppContext().getString(R.string.chat_voicemany_txt_refuseed);
                sendChatMessage(groupId, null, callMode, msg, true);
            }
            showTipAndWait(getAppContext().getString(R.string.chat_voicesim_txt_refusetips2), 0, true);
        }
    }

    @Override
    public void finishCall() {
        dismissUi();
        if (!TextUtils.isEmpty(roomKey) && members != null && members.size() > 0) {
            sendPendingInvite(groupId, 1, roomKey);
            stopRingtone();
            if (callView != null) {
                callView.onChatTypeChanged();
            }
        }
    }

    @Override
    public void resetCallTimer() {
        dismissUi();
        canRing = true;
        CallTimerManager.getInstance().startCounting(30, 3);
    }

    @Override
    public boolean isCalling() {
        return silenced;
    }

    @Override
    public int getCallState() {
        return callMode;
    }

    @Override
    public void startCallTimer() {
        if (members == null || members.size() == 0) {
            members = buildMembers(memberNames);
        }
        callMode = getCallModeFromType(chatType);
        if (callMode == 1) {
            videoEnabled = true;
        }
        switch (chatType) {
            case 1:
            case 21:
            case 11:
            case 31:
                if (isUserLoggedIn(false)) {
                    dialRequest();
                }
                break;
            case 2:
            case 22:
                if (members != null && members.size() > 0) {
                    playIncomingRing();
                }
                break;
            case 12:
            case 32:
                playIncomingRing();
                break;
            default:
                break;
        }
    }

    /**
     * Plays the incoming sound and starts a 60-step type 2 countdown.
     */
    public void playIncomingRing() {
        showRingUi(R.raw.incoming, true, true);
        canRing = true;
        CallTimerManager.getInstance().startCounting(60, 2);
    }

    /**
     * Starts a 60-step type 1 countdown without playing any sound.
     */
    public void waitIncoming() {
        canRing = true;
        CallTimerManager.getInstance().startCounting(60, 1);
    }

    @Override
    public void onCallConnected() {
        if (voipEngine != null) {
            voipEngine.applyMediaMode(chatType, silenced, videoEnabled, localVideoMuted, isVideoCall());
        }
    }

    @Override
    public void setMuted(boolean muted) {
        if (voipEngine != null) {
            voipEngine.muteLocalVideoStream(muted);
        }
    }

    @Override
    public void hideInviteView() {
        if (voipEngine != null) {
            voipEngine.pause();
        }
    }

    @Override
    public synchronized void hideVideoView() {
        if (inCall && !ended) {
            bolts.Task.call(new ReleaseResourcesTask(this), bolts.Task.UI_THREAD_EXECUTOR);
            boolean shouldFinish = chatType == 3
                    || chatType == 1
                    || chatType == 2
                    || chatType == 11
                    || chatType == 12
                    || chatType == 13;
            bolts.Task.call(new SetFlagTask(this, shouldFinish), bolts.Task.UI_THREAD_EXECUTOR);
            if (callView != null) {
                callView.onMinimized();
            }
        }
    }

    @Override
    public void setListener(Listener listener) {
        this.callView = listener;
    }

    @Override
    public void setVideoState(int state) {
        chatType = state;
    }

    @Override
    public void setVideoMuted(boolean muted) {
        localVideoMuted = muted;
    }

    @Override
    public void setSpeakerOn(boolean enabled) {
        videoEnabled = enabled;
    }

    @Override
    public void setRoomId(long roomId) {
        groupId = roomId;
    }

    @Override
    public Map<String, Boolean> getMemberStatuses() {
        return memberStatuses;
    }

    /**
     * A type 3 video call with feedback true switches to voice type 23. A type 23 call with
     * feedback false returns to type 3. In that second case the view is redrawn twice.
     */
    public void setMemberFeedback(int uid, boolean feedback) {
        memberStatuses.put(String.valueOf(uid), feedback);
        if (chatType == 3) {
            if (feedback && callMode == 1) {
                chatType = 23;
                callMode = 2;
                videoEnabled = false;
                ToastUtil.showResShort(R.string.chat_voicesim_txt_turnvoicetips2);
                if (callView != null) {
                    callView.setVoiceOnly(true);
                    callView.onChatTypeChanged();
                }
            }
        } else if (chatType == 23 && !feedback) {
            chatType = 3;
            if (callView != null) {
                callView.refreshView();
            }
        }
        if (callView != null) {
            callView.refreshView();
        }
    }

    @Override
    public void setRoomType(int roomType) {
        groupType = roomType;
    }

    @Override
    public void showRoomInfo(VoipRoomInfo roomInfo) {
        if (roomInfo != null) {
            roomKey = roomInfo.pcRoomKey;
            sdkKey = roomInfo.pcSdkKey;
            groupId = roomInfo.iRoomId;
            groupType = (int) roomInfo.iGroupType;
            members = buildVoipMembers(roomInfo.ptMemberStatus, roomInfo.pcCallerUserName);
            memberNames = VideoMembers.joinOtherUserNames(roomInfo.ptMemberStatus);
            myUid = VideoMembers.findSelfUid(roomInfo.ptMemberStatus);
            isSend = false;
            voipEngine = RtcControllerFactory.create((int) roomInfo.iSdkType);
            if (voipEngine != null) {
                callSession = new VoiceRoomSession(1);
                voipEngine.setupEngine(getAppContext(), sdkKey, myUid, callSession);
            }
        }
    }

    @Override
    public void showMinimizedView() {
        if (groupId == 0L && !finishedRinging && !TextUtils.isEmpty(roomKey)) {
            if (members != null && members.size() > 0) {
                ToastUtil.showResShort(R.string.chat_voice_msg_canceled);
                hangupRequest();
                stopRingtone();
                sendChatMessage(groupId, members.get(0).userName, callMode, getAppContext().getString(R.string.chat_voice_msg_canceled), false);
            }
        }
        if (groupId > 0L && !TextUtils.isEmpty(roomKey)) {
            if (members != null && members.size() > 0) {
                ToastUtil.showResShort(R.string.chat_voice_msg_canceled);
                hangupRequest();
                stopRingtone();
                String msg = getAppContext().getString(callMode == 1 ? R.string.chat_videomany_txt_cancel : R.string.chat_voicemany_txt_cancel);
                sendChatMessage(groupId, null, callMode, msg, true);
            }
        }
        showTipAndWait(null, 0, true);
    }

    @Override
    public void hideMinimizedView() {
        if (voipEngine != null) {
            voipEngine.switchCamera();
        }
    }

    @Override
    public void showLoading() {
        if (!inCall) {
            inCall = true;
            CallTimerManager.getInstance().setStateManager(this);
            CallTimerManager.getInstance().setStateManager(this);
            voipEngine = RtcControllerFactory.create(1);
        }
    }

    @Override
    public void stopPreview() {
        silenced = !silenced;
        ToastUtil.showResShort(silenced ? R.string.chat_voicesim_txt_silencetips : R.string.chat_voicesim_txt_unsilencetips);
    }

    @Override
    public void showLocalVideo(Context context, FrameLayout container, boolean flag) {
        if (voipEngine != null) {
            voipEngine.setupLocalView(context, container, flag);
        }
    }

    public void showToast(String message) {
        if (callView != null) {
            callView.showMessage(message);
        }
    }

    /**
     * Cancels the countdown for any code while in a call, but codes other than -311, -309, -305
     * and -11 show no dialog.
     */
    public void showErrorTip(int errorCode) {
        if (!inCall) return;

        stopRingtone();
        String errorMessage = null;
        switch (errorCode) {
            case -311:
                errorMessage = getAppContext().getString(R.string.chat_voicesim_msg_lowtips);
                break;
            case -309:
                errorMessage = getAppContext().getString(R.string.chat_voicesim_msg_nonetips);
                break;
            case -305:
                errorMessage = getAppContext().getString(R.string.chat_group_txt_notfriendtips);
                break;
            case -11:
                errorMessage = getAppContext().getString(R.string.chat_voicesim_msg_nonetips);
                break;
        }
        if (!TextUtils.isEmpty(errorMessage) && callView != null) {
            callView.showErrorDialog(errorMessage);
        }
    }

    /**
     * A delay of 0 closes at once and re-enables ringing when isTimeout is set. A nonzero delay
     * disables ringing when isTimeout is set and starts a countdown of that length and type.
     * Example: (30, false, 4) starts a type 4 countdown and leaves canRing unchanged.
     */
    public void setWaiting(int delayMs, boolean isTimeout, int type) {
        if (delayMs == 0) {
            showInviteView();
            if (isTimeout) {
                canRing = true;
            }
        } else {
            if (isTimeout) {
                canRing = false;
            }
            CallTimerManager.getInstance().startCounting(delayMs, type);
        }
    }

    public void dialRequest() {
        CoreProvider.getInstance().getVoipModule().newVoipChannel(new NewChannelCallback(this, getRouter()));
    }

    /**
     * Needs all three pending values. If the peer's mode differs from callMode, the call becomes
     * incoming type 2 (peer mode 1) or 22 and rings. Otherwise it becomes connected type 3 or 23,
     * restarts the countdown and joins the pending channel. Example: callMode 2 and peerCallMode 1
     * give chatType 2 and callMode 1.
     */
    public void switchVideoChannel(int callMode) {
        LogUtils.debug("11111111", "switchVideoChannel:sameChatType: type:" + callMode);
        if (TextUtils.isEmpty(pendingRoomKey) || TextUtils.isEmpty(pendingSdkKey) || pendingRoomId == 0) {
            return;
        }
        roomKey = pendingRoomKey;
        sdkKey = pendingSdkKey;
        myUid = pendingRoomId;
        dismissUi();
        stopRingtone();
        if (peerCallMode != callMode) {
            if (peerCallMode == 1) {
                chatType = 2;
            } else {
                chatType = 22;
            }
            this.callMode = peerCallMode;
            playIncomingRing();
            if (callView != null) {
                callView.onChatTypeChanged();
            }
        } else {
            if (callMode == 1) {
                chatType = 3;
            } else {
                chatType = 23;
            }
            resetCallTimer();
            roomKey = pendingRoomKey;
            myUid = pendingRoomId;
            if (voipEngine != null) {
                voipEngine.joinChannel(pendingSdkKey, roomKey, myUid, false);
            }
        }
    }

    /**
     * Stops whatever is playing before starting the new sound asynchronously, and passes
     * withDialog along.
     */
    public void showRingUi(int ringId, boolean showIcon, boolean withDialog) {
        uiController.stopMediaPlayer();
        uiController.playSoundAsync(getAppContext(), ringId, withDialog);
    }

    public void showTipAndWait(String message, int delayMs, boolean isTimeout) {
        if (!TextUtils.isEmpty(message)) {
            ToastUtil.showShort(message);
        }
        setWaiting(delayMs, isTimeout, 4);
    }

    @Override
    public void showMemberMessage(String message, int delayMs, boolean isTimeout, int type) {
        if (!TextUtils.isEmpty(message)) {
            ToastUtil.showShort(message);
        }
        setWaiting(delayMs, isTimeout, type);
    }

    /**
     * Cancels the CallTimerManager countdown, not a sound.
     */
    public void stopRingtone() {
        CallTimerManager.getInstance().cancelTimer();
    }

    public void dismissUi() {
        uiController.stopMediaPlayer();
    }

    @Override
    public void onCallCountChange(int delta) {
        // The tip shows only when a step of 1 lands the counter on 30.
        if (delta == 1 && CallTimerManager.getInstance().getCount() == 30) {
            ToastUtil.showResShort(R.string.chat_voicesim_txt_goawaytips);
        }
    }

    /**
     * Reports a status for a user in the current room. VoipReportCallback receives the status
     * number.
     */
    public void sendCallStatus(int status, String userName) {
        CoreProvider.getInstance().getVoipModule().reportVoip(groupId, roomKey, status, userName, new VoipReportCallback(this, getRouter(), status));
    }

    /**
     * Resets per-call flags, members, keys and the session. groupId, chatType, callMode,
     * groupType, myUid, inviteTime, the pending fields, memberStatuses and voipEngine keep their
     * values.
     */
    public void clearCallState() {
        inCall = false;
        remoteVideoOn = false;
        canRing = true;
        ringing = false;
        ended = false;
        waitingAnswer = false;
        finishedRinging = false;
        firstStart = true;
        silenced = false;
        videoEnabled = false;
        localVideoMuted = false;
        members = new ArrayList<ChatVideoStatusBean>();
        memberNames = null;
        roomKey = null;
        sdkKey = null;
        maxSequence = 0;
        if (callSession != null) {
            callSession.reset();
            callSession = null;
        }
    }

    /**
     * Leaves the channel asynchronously but keeps the engine object, so a later joinChannel can
     * reuse it.
     */
    public void releaseEngine() {
        if (voipEngine != null) {
            voipEngine.leaveChannelAsync();
        }
    }

    /**
     * Static accessors that read or write fields of a given presenter. The four Context getters
     * below all return the same app context.
     */
    public static String getRoomKey(ChatVoicePresenter owner) {
        return owner.roomKey;
    }

    public static String getSdkKey(ChatVoicePresenter owner) {
        return owner.sdkKey;
    }

    public static void setRemoteVideoOn(ChatVoicePresenter owner, boolean value) {
        owner.remoteVideoOn = value;
    }

    public static int getChatTypeOf(ChatVoicePresenter owner) {
        return owner.chatType;
    }

    public static int getMyUidOf(ChatVoicePresenter owner) {
        return owner.myUid;
    }

    public static Context getVideoInterruptContext(ChatVoicePresenter owner) {
        return owner.getAppContext();
    }

    public static Context getVoiceInterruptContext(ChatVoicePresenter owner) {
        return owner.getAppContext();
    }

    public static Context getVideoOverContext(ChatVoicePresenter owner) {
        return owner.getAppContext();
    }

    public static Context getVoiceOverContext(ChatVoicePresenter owner) {
        return owner.getAppContext();
    }

    public int getCallModeOf() {
        return callMode;
    }

    public static long getGroupIdOf(ChatVoicePresenter owner) {
        return owner.groupId;
    }

    public long getGroupIdOf() {
        return groupId;
    }

    /** Each second of the call: the screen shows the elapsed time. */
    @Override
    public void updateCallTime(String time) {
        if (callView != null) {
            callView.onElapsedTimeChanged(time);
        }
    }

    /** The engine reports that a peer turned its camera off or on: the screen redraws its video state. */
    public void setRemoteVideoMuted(int uid, boolean muted) {
        // The flag is the inverse of muted, and isVideoEnabled reports it.
        remoteVideoOn = !muted;
        if (callView != null) {
            callView.refreshView();
        }
    }
}
