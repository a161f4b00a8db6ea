/*
 * Runs one shared war-voice channel for a union chat room or game room, combining server requests
 * through VideoChatManager with an RTC engine from RtcEngineFactory. A create or accept first
 * derives room state from the chat id, then asks the server for a channel. On success it stores
 * the returned room and SDK keys, persists the room id under "key_war_channel_create" and joins
 * the engine. Sync, role and op responses are turned into ChatVideoStatusBean lists by
 * buildMemberList and merged into memberList by updateMemberList, after which the view is told to
 * redraw through onJoinStart. resetChannel clears the session fields, the persisted id, the engine
 * and the view. All state lives on the instance handed out by getInstance, so every caller of that
 * method sees the same session.
 */
package com.syvitia.android.fenbevo.ui.chat.warchannel.presenter2;

import android.content.Context;
import android.media.AudioManager;
import android.text.TextUtils;

import bolts.Task;

import com.syvitia.agent.IggAgent;
import com.syvitia.android.fenbevo.model.ChatVideoStatusBean;
import com.syvitia.android.fenbevo.model.VideoMemberBean;
import com.syvitia.android.fenbevo.notification.NotifyManager;
import com.syvitia.android.fenbevo.receiver.PhoneStateReceiver;
import com.syvitia.android.fenbevo.ui.chat.voice.CallTimerManager;
import com.syvitia.android.fenbevo.ui.chat.voice.VoiceCallAdapter;
import com.syvitia.android.fenbevo.ui.chat.voice.call2.VoipCallPresenter;
import com.syvitia.android.fenbevo.ui.chat.warchannel.presenter.WarChannelContract;
import com.syvitia.android.fenbevo.ui.chat.warchannel.presenter.WarChannelContract.WarChannelCallback;
import com.syvitia.android.fenbevo.ui.widget.assist.FloatWindowManager;
import com.syvitia.android.fenbevo.ui.widget.assist.FloatWindowWarVoiceManager;
import com.syvitia.android.fenbevo.utils.VideoMemberHelper;
import com.syvitia.android.im.core.model.VoipStatusItem;
import com.syvitia.android.im.core.response.NewCreateWarVoipChannelResp;
import com.syvitia.android.im.core.response.VoipSyncResp;
import com.syvitia.android.im.core.response.WarVoipChannelOpResp;
import com.syvitia.android.im.jni.JavaCallC;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.errormessage.ErrorMessages;
import com.syvitia.app.framework.lm.presenter.PresenterDelegate;
import com.syvitia.app.framework.util.ToastUtil;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.callback.ResultCallback;
import com.syvitia.im.core.callback.gameroom.GameRoomCallbackAdapter;
import com.syvitia.im.core.callback.union.UnionCallbackAdapter;
import com.syvitia.im.core.dao.model.AccountInfo;
import com.syvitia.im.core.dao.model.GameRoomInfo;
import com.syvitia.im.core.dao.model.GameRoomMemberInfo;
import com.syvitia.im.core.dao.model.UnionInfo;
import com.syvitia.im.core.dao.model.UnionMemberInfo;
import com.syvitia.im.core.eventbus.model.ChatVideoNotifition;
import com.syvitia.im.core.module.chat.VideoChatManager;
import com.syvitia.im.core.module.contact.ContactModule;
import com.syvitia.im.core.module.contact.lookup.ContactLookup;
import com.syvitia.im.core.module.system.MingleConfig;
import com.syvitia.im.core.util.ChatIdUtil;
import com.syvitia.livecore.util.SharedPreferencesUtils;
import com.syvitia.rtc.RtcEngineApi;
import com.syvitia.rtc.RtcEngineFactory;
import com.syvitia.util2.DeviceUtil;
import com.syvitia.util2.LogUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Presenter behind WarChannelContract whose fields hold the current channel session.
 * onActivityReady hooks it into union and game room member events so the user's own role can be
 * refreshed while the channel is open.
 */
public class WarChannelPresenter extends PresenterDelegate implements WarChannelContract {

    private static final String TAG = "WarChannelPresenter";
    /**
     * Set lazily by getInstance. Being public and static, it can also be read or replaced directly
     * by other code.
     */
    public static WarChannelPresenter instance = null;
    /**
     * Screen callback. Every result path checks it for null and skips the UI step when no screen
     * is attached. resetChannel and the teardown inside doCreateWarChannel set it to null.
     */
    public WarChannelCallback view;
    /**
     * Null until the first merge. resetChannel replaces it with an empty list rather than null,
     * and updateMemberList appends to it in place before moveCallerToFront may swap in a new list.
     */
    public List<ChatVideoStatusBean> memberList;
    /**
     * Built from the iSdkType of a create or accept response. If the factory returns null, no
     * engine is initialised or joined, and the engine calls elsewhere are skipped by their null
     * checks.
     */
    public RtcEngineApi sdkEngine;
    /**
     * Event adapter passed to initEngine. A new one is made each time an engine is created.
     */
    private VoiceCallAdapter voiceHelper;
    public String currentGroupUsername;
    /**
     * Parsed from the chat id by setGroupUsername. Zero is treated as "no room": quit, close,
     * accept, grant, revoke and reconnect all refuse while it is 0.
     */
    public long roomId;
    private int roomType;
    /**
     * Set true on a successful create or accept response. doAcceptWarChannel also sets it before
     * its request is sent. It is set false by resetChannel and by a failed accept.
     */
    public boolean isCreated = false;
    /**
     * Highest iSequence seen by buildMemberList. It is sent with each sync request and reset to 0
     * by resetChannel.
     */
    public int maxSequence = 0;
    /**
     * Starts as the id derived from the chat id or a passed-in key, and is replaced by pcRoomKey
     * from the server response. It is null after resetChannel. Quit and accept treat the text "0"
     * like an empty key.
     */
    public String roomKey;
    /**
     * True after this user created the channel. After a sync it is recomputed by comparing
     * pcCallerUserName with the current account, and it only decides whether an event is logged
     * when the room closes.
     */
    private boolean isCaller = false;
    /**
     * Recomputed by updateSelfSpeakingFlag as true when the own bean has flag 1 or 3.
     * grantMicrophone sets it true directly, and revokeMicrophone sets it false for the own user.
     */
    public boolean speaking = false;
    public boolean isPublicGroup = false;
    public boolean micMuted = false;
    public boolean reconnecting = false;
    private int chatType = 1;
    public String groupName;
    private String sdkKey;
    private String callerName;
    private int selfUid;
    /**
     * Taken from iPositionCount on each status-1 sync. The default of 5 stays until the first sync
     * arrives.
     */
    public int positionCount = 5;
    public int groupFlag = 4;
    public int roleIndex = 0;

    /**
     * Double-checked creation: the unsynchronised null check skips the lock once an instance
     * exists, and the second check inside the lock stops two threads from each creating one.
     */
    public static WarChannelPresenter getInstance() {
        if (instance == null) {
            synchronized (WarChannelPresenter.class) {
                if (instance == null) {
                    instance = new WarChannelPresenter();
                }
            }
        }
        return instance;
    }

    /**
     * Derives roomType, roomId, isPublicGroup and groupFlag from the chat id groupUsername. Everything that
     * sends roomId relies on this having run.
     */
    public final void setGroupUsername(String groupUsername) {
        this.roomType = ChatIdUtil.getRoomType(groupUsername);
        // Only the fields listed above are written here. roomKey, isCreated and memberList keep
        // whatever they held for the previous room, so callers set or reset those separately.
        long parseRoomId = ChatIdUtil.parseRoomId(groupUsername);
        this.roomId = parseRoomId;
        this.currentGroupUsername = groupUsername;
        this.isPublicGroup = ChatIdUtil.isSelfInRoom(groupUsername);
        this.groupFlag = ChatIdUtil.getSelfRole(groupUsername);
    }

    /**
     * Refuses while a VoIP call is running, showing a toast only for callType 1 or 2, or while a
     * channel for a different group is already created. Otherwise it sets up room state from groupUsername
     * and requests a new channel.
     */
    public final void createWarChannel(String groupUsername) {
        // started and callType are read from the VoIP call presenter's singleton. Any callType
        // other than 1 or 2 still refuses, just without a toast.
        if (VoipCallPresenter.getInstance().started) {
            if (VoipCallPresenter.getInstance().callType == 1) {
                ToastUtil.showResToast(R.string.chat_video_txt_againminitips);
            } else if (VoipCallPresenter.getInstance().callType == 2) {
                ToastUtil.showResToast(R.string.chat_voice_txt_againminitips);
            }
        } else if (!TextUtils.isEmpty(groupUsername) && this.isCreated && !groupUsername.equals(this.currentGroupUsername)) {
            ToastUtil.showResToast(R.string.groupchat_warchannel_txt_repeattips);
        } else {
            // The notification is posted before any state changes, with action 2001 here. The
            // accept and quit paths post 2000.
            ChatVideoNotifition chatVideoNotifition = new ChatVideoNotifition();
            chatVideoNotifition.action = 2001;
            chatVideoNotifition.groupUsername = groupUsername;
            EventBus.getDefault().post(chatVideoNotifition);
            setGroupUsername(groupUsername);
            CoreModuleHolder.getInstance().getVideoChatManager();
            // This derived id is only a placeholder key. A successful create response overwrites
            // roomKey with pcRoomKey.
            this.roomKey = VideoChatManager.getWarChannelId(groupUsername);
            doCreateWarChannel();
        }
    }

    /**
     * Shared create path for createWarChannel and startChannel(false). It tears down any open
     * channel, maps the network type, sends the create request and, on success, sets up and joins
     * the engine.
     */
    private void doCreateWarChannel() {
        LogUtils.debug(TAG, "WarChannelPresenter newCreateWarVoipChannel");
        // Network mapping: nType 2 sends 1, nType 3 sends 3, nType 4 keeps this default of 4, and
        // any other value sends 0. For example, a reported nType of 2 goes to the server as 1.
        int netType = 4;
        if (this.isCreated) {
            // A channel that is still open is torn down before a new one is requested. The room,
            // its key, its group name and the view are kept for the new request.
            long currentRoomId = this.roomId;
            String currentGroupUsername = this.currentGroupUsername;
            String currentRoomKey = this.roomKey;
            WarChannelCallback currentView = this.view;
            this.view = null;
            // view is nulled first so that resetChannel does not call onQuitStart on the screen
            // that is starting the new channel. resetChannel also clears roomId, roomKey,
            // currentGroupUsername and view, which is why the saved copies are written back
            // afterwards.
            resetChannel(true);
            this.roomId = currentRoomId;
            this.currentGroupUsername = currentGroupUsername;
            this.roomKey = currentRoomKey;
            this.view = currentView;
        }
        // When isReadyToUse refuses, no request is sent and the view only gets onQuitStart.
        if (isReadyToUse(true)) {
            LogUtils.debug(TAG, "WarChannelPresenter newCreateWarVoipChannel1");
            CoreModuleHolder.getInstance().getVideoChatManager();
            DeviceUtil.NetInfo networkInfo = DeviceUtil.getNetworkInfo(getAppContext());
            switch (networkInfo.nType) {
                case 2:
                    netType = 1;
                    break;
                case 3:
                    netType = 3;
                    break;
                case 4:
                    break;
                default:
                    netType = 0;
                    break;
            }
            // The request carries netType, the roomId set earlier by setGroupUsername, and a
            // constant 3. Everything after this runs in the result callback.
            VideoChatManager.createWarVoipChannel(netType, this.roomId, 3, new ResultCallback<NewCreateWarVoipChannelResp>(getApiRecycler()) {
                @Override
                public final void onResult(int code, NewCreateWarVoipChannelResp newCreateWarVoipChannelResp) {
                    NewCreateWarVoipChannelResp resp = newCreateWarVoipChannelResp;
                    LogUtils.debug(WarChannelPresenter.TAG, "WarChannelPresenter newCreateWarVoipChannel:icode:" + code);
                    LogUtils.debug(WarChannelPresenter.TAG, "--newCreateWarVoipChannel onResult ret: " + code + " data: " + resp);
                    if (code == 0 && resp != null) {
                        // The creator is recorded as the caller, so moveCallerToFront later puts
                        // this user first in memberList.
                        WarChannelPresenter.this.callerName = CoreModuleHolder.getInstance().getAccountModule().getUserName();
                        WarChannelPresenter.this.roomKey = resp.pcRoomKey;
                        WarChannelPresenter.this.isCreated = true;
                        // The persisted id is what isCurrentRoom checks first. commit follows the
                        // put so that the value is stored.
                        MingleConfig.getInstance().putString2("key_war_channel_create", String.valueOf(WarChannelPresenter.this.roomId));
                        MingleConfig.getInstance().commit();
                        WarChannelPresenter.this.isCaller = true;
                        WarChannelPresenter.this.sdkKey = resp.pcSdkKey;
                        WarChannelPresenter.this.sdkEngine = RtcEngineFactory.createEngine((int) resp.iSdkType);
                        if (WarChannelPresenter.this.sdkEngine != null) {
                            WarChannelPresenter.this.voiceHelper = new VoiceCallAdapter(3);
                            // selfUid here is whatever an earlier buildMemberList set, because
                            // resetChannel does not clear it. On a fresh instance it is 0.
                            WarChannelPresenter.this.sdkEngine.initEngine(WarChannelPresenter.this.getAppContext(), WarChannelPresenter.this.sdkKey, WarChannelPresenter.this.selfUid, WarChannelPresenter.this.voiceHelper);
                            WarChannelPresenter.this.getAppContext();
                            WarChannelPresenter.this.sdkEngine.joinChannel(WarChannelPresenter.this.sdkKey, WarChannelPresenter.this.roomKey, WarChannelPresenter.this.selfUid, true);
                        }
                        if (WarChannelPresenter.this.view != null) {
                            IggAgent.getInstance().onEvent("01080103");
                            // On success the view receives onJoinStart and then onQuitFinish, in
                            // that order.
                            WarChannelPresenter.this.view.onJoinStart();
                        }
                        // If the small float window is showing, a toast names the room and the
                        // window is recreated with mode 1. The failure branch recreates it with
                        // mode 0.
                        if (FloatWindowManager.isSmallWindowVisible()) {
                            WarChannelPresenter.showConnectTips(WarChannelPresenter.this);
                            FloatWindowManager.createSmallWindow(1);
                        }
                        if (WarChannelPresenter.this.view != null) {
                            WarChannelPresenter.this.view.onQuitFinish();
                        }
                    } else {
                        // The generic message for the code is replaced by specific strings for
                        // -131 and -130. If the resulting message is empty, no toast is shown.
                        String errorMessage = ErrorMessages.getErrorMessage(code);
                        if (code == -131) {
                            errorMessage = WarChannelPresenter.this.getAppContext().getString(R.string.groupchat_warchannel_txt_repeattips);
                        } else if (code == -130) {
                            errorMessage = WarChannelPresenter.this.getAppContext().getString(R.string.groupchat_warchannel_txt_beusedtips);
                        }
                        if (!TextUtils.isEmpty(errorMessage)) {
                            ToastUtil.showToast(errorMessage);
                        }
                        // Nothing here touches isCreated, so after a failed create it is still
                        // false, either because it was never set or because the teardown above
                        // cleared it.
                        FloatWindowManager.createSmallWindow(0);
                        if (WarChannelPresenter.this.view != null) {
                            WarChannelPresenter.this.view.onQuitStart();
                        }
                    }
                }
            });
        } else if (this.view != null) {
            this.view.onQuitStart();
        }
    }

    /**
     * Syncs the member list for the given room. The request is sent only when syncRoomId equals
     * roomId and key equals roomKey. If no key is held yet, key is adopted first. With reconnect
     * set, the SDK channel is rejoined after a successful sync.
     */
    public final void syncVoipStatus(final long syncRoomId, String key, boolean reconnect) {
        final String syncRoomKey = key;
        final boolean isReconnect = reconnect;
        StringBuilder stringBuilder = new StringBuilder("--getVoipSync roomId: ");
        stringBuilder.append(syncRoomId);
        stringBuilder.append(" roomKey: ");
        stringBuilder.append(syncRoomKey);
        stringBuilder.append(" isReconnect: ");
        stringBuilder.append(isReconnect);
        LogUtils.debug(TAG, stringBuilder.toString());
        if (TextUtils.isEmpty(this.roomKey)) {
            this.roomKey = syncRoomKey;
        }
        // This check runs after roomKey may have been filled from key, so a first sync with no key
        // held still goes through.
        if (!TextUtils.isEmpty(this.roomKey) && syncRoomId == this.roomId && syncRoomKey.equals(this.roomKey)) {
            CoreModuleHolder.getInstance().getVideoChatManager();
            // maxSequence, the highest item sequence seen so far, is sent with roomId and roomKey.
            VideoChatManager.syncVoipRoom(this.roomId, this.roomKey, this.maxSequence, new ResultCallback<VoipSyncResp>(getApiRecycler()) {
                @Override
                public final void onResult(int code, VoipSyncResp voipSyncResp) {
                    VoipSyncResp resp = voipSyncResp;
                    // A failed or empty sync is dropped silently, with no toast and no view
                    // callback.
                    if (code != 0 || resp == null) {
                        return;
                    }
                    // Room status 1 rebuilds and merges the member list, and status 2 tears the
                    // channel down. Any other status leaves everything unchanged.
                    if (resp.iRoomStatus == 1) {
                        int index = 0;
                        List statusList = new ArrayList();
                        // Each entry's raw buffer is turned into a VoipStatusItem. Entries whose
                        // buffer is null are skipped, so statusList can be shorter than iCount.
                        while (index < resp.tCmdList.iCount) {
                            if (resp.tCmdList.ptList[index].tCmdBuf.pcBuff != null) {
                                statusList.add((VoipStatusItem) JavaCallC.BufferToObject("VoipStatusItem", resp.tCmdList.ptList[index].tCmdBuf.pcBuff));
                            }
                            index++;
                        }
                        WarChannelPresenter.this.positionCount = (int) resp.iPositionCount;
                        WarChannelPresenter.this.callerName = resp.pcCallerUserName;
                        // isCaller becomes true only when the returned caller name is non-empty
                        // and equals the current account's user name.
                        boolean selfIsCaller = !TextUtils.isEmpty(WarChannelPresenter.this.callerName) && WarChannelPresenter.this.callerName.equals(CoreModuleHolder.getInstance().getCurrentAccount().getUserName());
                        WarChannelPresenter.this.isCaller = selfIsCaller;
                        VoipStatusItem[] voipStatusItemArr = new VoipStatusItem[statusList.size()];
                        List statusItems = statusList;
                        statusItems.toArray(voipStatusItemArr);
                        // buildMemberList runs before the self-active check, so maxSequence and
                        // selfUid are updated even when the channel is then reset.
                        List members = WarChannelPresenter.this.buildMemberList(voipStatusItemArr, WarChannelPresenter.this.callerName);
                        // If the own item's status falls outside isSelfActive's excluded set, the
                        // channel is reset with cancel false and the new list is not merged.
                        if (WarChannelPresenter.isSelfActive(statusItems)) {
                            WarChannelPresenter.this.resetChannel(false);
                            return;
                        }
                        WarChannelPresenter.this.updateMemberList(members);
                        // On a reconnect the engine rejoins with the stored sdkKey and roomKey,
                        // and action 4 is then reported with the own user name.
                        if (isReconnect && WarChannelPresenter.this.sdkEngine != null) {
                            WarChannelPresenter.this.sdkEngine.joinChannel(WarChannelPresenter.this.sdkKey, WarChannelPresenter.this.roomKey, WarChannelPresenter.this.selfUid, true);
                            WarChannelPresenter.this.sendMemberAction(4, CoreModuleHolder.getInstance().getCurrentAccount().getUserName());
                        }
                    } else if (resp.iRoomStatus == 2) {
                        if (WarChannelPresenter.this.isCaller) {
                            IggAgent.getInstance().onEvent("01080104");
                        }
                        // Room status 2 resets with cancel true. The caller case only adds an
                        // analytics event first.
                        WarChannelPresenter.this.resetChannel(true);
                    }
                }
            });
        }
    }

    /**
     * Returns true as soon as the list holds an item for the current user whose iStatus is not 1,
     * 3, 5, 7, 8 or 12. For example, an own item with status 4 gives true, one with status 7 gives
     * false, and no own item gives false. Callers reset the channel on true.
     */
    public static boolean isSelfActive(List<VoipStatusItem> list) {
        boolean isActive = false;
        String userName = CoreModuleHolder.getInstance().getCurrentAccount().getUserName();
        for (VoipStatusItem voipStatusItem : list) {
            if (voipStatusItem.pcUsername.equals(userName) && voipStatusItem.iStatus != 1 && voipStatusItem.iStatus != 5 && voipStatusItem.iStatus != 12 && voipStatusItem.iStatus != 3 && voipStatusItem.iStatus != 7 && voipStatusItem.iStatus != 8) {
                isActive = true;
                break;
            }
        }
        return isActive;
    }

    /**
     * Orders names as: the caller (when it is someone else), then the rest in array order. It
     * records maxSequence and selfUid along the way, turns the names into beans through
     * parseMembers, and copies each item's sequence, uid, status and non-zero flag onto the bean
     * with the same user name.
     */
    public final List<ChatVideoStatusBean> buildMemberList(VoipStatusItem[] voipStatusItemArr, String callerUserName) {
        VoipStatusItem voipStatusItem;
        List items = new ArrayList();
        StringBuilder stringBuilder = new StringBuilder();
        List asList = Arrays.asList(voipStatusItemArr);
        // Copies the items while raising maxSequence. For example, with maxSequence 4 and item
        // sequences 3, 7 and 5, it ends at 7.
        Iterator it = new ArrayList(asList).iterator();
        while (it.hasNext()) {
            VoipStatusItem statusItem = (VoipStatusItem) it.next();
            if (this.maxSequence < statusItem.iSequence) {
                this.maxSequence = statusItem.iSequence;
            }
            items.add(statusItem);
        }
        // The caller (if not the current user) goes first in the name list
        Iterator itemIterator = items.iterator();
        // Only the first item that matches callerUserName and is not the current user counts as
        // the caller. If the current user is the caller, no item is taken here and the user stays
        // in the general pass below.
        VoipStatusItem callerItem;
        while (true) {
            if (!itemIterator.hasNext()) {
                callerItem = null;
                break;
            }
            callerItem = (VoipStatusItem) itemIterator.next();
            if (!callerItem.pcUsername.equals(CoreModuleHolder.getInstance().getAccountModule().getCurrentAccount().getUserName()) && !TextUtils.isEmpty(callerUserName) && callerItem.pcUsername.equals(callerUserName)) {
                stringBuilder.append(callerItem.pcUsername).append("#");
                break;
            }
        }
        // Removing the caller keeps its name from being added a second time by the loop below.
        if (callerItem != null) {
            items.remove(callerItem);
        }
        itemIterator = items.iterator();
        while (itemIterator.hasNext()) {
            voipStatusItem = (VoipStatusItem) itemIterator.next();
            // selfUid comes from the own item, which is why it is set only when the current user
            // is in this list.
            if (voipStatusItem.pcUsername.equals(CoreModuleHolder.getInstance().getAccountModule().getCurrentAccount().getUserName())) {
                this.selfUid = (int) voipStatusItem.iUId;
            }
            stringBuilder.append(voipStatusItem.pcUsername).append("#");
        }
        // Drops the trailing '#'. For example, with caller b, self a and items a, b, c, the text
        // becomes "b#a#c".
        if (stringBuilder.length() > 0) {
            stringBuilder.deleteCharAt(stringBuilder.length() - 1);
        }
        asList = Arrays.asList(voipStatusItemArr);
        List members = parseMembers(stringBuilder.toString());
        // For every bean, every item with the same user name is copied onto it. If two items share
        // a name, the later one in the array wins.
        for (int memberIndex = 0; memberIndex < members.size(); memberIndex++) {
            for (int itemIndex = 0; itemIndex < asList.size(); itemIndex++) {
                ChatVideoStatusBean chatVideoStatusBean = (ChatVideoStatusBean) members.get(memberIndex);
                voipStatusItem = (VoipStatusItem) asList.get(itemIndex);
                if (chatVideoStatusBean.userName != null && chatVideoStatusBean.userName.equals(voipStatusItem.pcUsername)) {
                    chatVideoStatusBean.sequence = voipStatusItem.iSequence;
                    chatVideoStatusBean.uid = (int) voipStatusItem.iUId;
                    chatVideoStatusBean.status = voipStatusItem.iStatus;
                    // A zero iFlag leaves the flag from parseMembers in place, which is 2.
                    if (voipStatusItem.iFlag != 0) {
                        chatVideoStatusBean.flag = voipStatusItem.iFlag;
                    }
                }
            }
        }
        return members;
    }

    /**
     * Splits the '#'-joined names and builds one bean per name that VideoMemberHelper knows for
     * this roomId and roomType, keeping the input order.
     */
    private List<ChatVideoStatusBean> parseMembers(String names) {
        List<ChatVideoStatusBean> members = new ArrayList<>();
        if (!TextUtils.isEmpty(names)) {
            // Empty pieces, such as those from "a##b", are skipped.
            for (String name : names.split("#")) {
                if (!TextUtils.isEmpty(name)) {
                    ChatVideoStatusBean chatVideoStatusBean = new ChatVideoStatusBean();
                    VideoMemberBean member = VideoMemberHelper.getMember(this.roomId, name, this.roomType);
                    // A name with no member record is skipped; the names after it are still read.
                    if (member == null) {
                        continue;
                    }
                    chatVideoStatusBean.userName = member.getUserName();
                    CoreModuleHolder.getInstance().getContactModule();
                    // A contact remark wins over the member's nickname, and the chosen name is
                    // then normalised through ContactLookup.
                    String remarkName = ContactModule.getRemark(chatVideoStatusBean.userName);
                    if (!TextUtils.isEmpty(remarkName)) {
                        chatVideoStatusBean.nickName = remarkName;
                    } else {
                        chatVideoStatusBean.nickName = member.getNickName();
                    }
                    if (!TextUtils.isEmpty(chatVideoStatusBean.nickName)) {
                        chatVideoStatusBean.nickName = ContactLookup.normalizeName(chatVideoStatusBean.nickName);
                    }
                    chatVideoStatusBean.sex = member.getSex();
                    chatVideoStatusBean.pcSmallImgUrl = member.getSmallImgUrl();
                    chatVideoStatusBean.groupFlag = member.getRoleFlag();
                    // Flag 2 is the starting value. buildMemberList replaces it only with a
                    // non-zero iFlag, and getWaitingMembers selects beans that still have flag 2.
                    chatVideoStatusBean.flag = 2;
                    members.add(chatVideoStatusBean);
                }
            }
        }
        return members;
    }

    /**
     * First appends incoming beans whose user name is not yet in the list. Then, for each pair
     * with the same user name, it copies sequence, uid, status and flag when the incoming data is
     * not older. Finally it reorders the list, recomputes speaking and redraws the view.
     */
    public final void updateMemberList(List<ChatVideoStatusBean> list) {
        List<ChatVideoStatusBean> current = this.memberList;
        // merged is the same object as memberList, so new members are appended to the live list
        // in place. A fresh list is made only when memberList is still null.
        List<ChatVideoStatusBean> merged = current;
        for (int newIndex = 0; newIndex < list.size(); newIndex++) {
            boolean isNew = true;
            if (current != null && current.size() > 0) {
                for (int currentIndex = 0; currentIndex < current.size(); currentIndex++) {
                    if (current.get(currentIndex).userName.equals(list.get(newIndex).userName)) {
                        isNew = false;
                    }
                }
            }
            if (isNew) {
                ChatVideoStatusBean chatVideoStatusBean;
                if (merged == null) {
                    merged = new ArrayList<>();
                }
                merged.add(list.get(newIndex));
                // merged.add has already run on the same list that current refers to, so this size
                // test passes whenever memberList was non-null, even if it started empty. Only a
                // null memberList, on the very first merge, shows no "connected" toast.
                if (current != null && current.size() > 0) {
                    chatVideoStatusBean = list.get(newIndex);
                    ToastUtil.showToast(getAppContext().getString(R.string.groupchat_warchannel_txt_sbconnected, new Object[]{chatVideoStatusBean.nickName}));
                }
            }
        }
        if (merged != null && merged.size() > 0) {
            for (int mergedIndex = 0; mergedIndex < merged.size(); mergedIndex++) {
                for (int newIndex = 0; newIndex < list.size(); newIndex++) {
                    ChatVideoStatusBean incoming = list.get(newIndex);
                    ChatVideoStatusBean existing = merged.get(mergedIndex);
                    // Older data is skipped unless the existing bean has no uid yet. For example,
                    // existing sequence 5 with incoming sequence 4 is ignored, but it is applied
                    // if the existing uid is 0.
                    if (existing.userName.equals(incoming.userName) && (incoming.sequence >= existing.sequence || existing.uid == 0)) {
                        // Apart from the empty-name guards, the toast decision rests on the inner
                        // test. A move from status 3, 4, 7, 9 or 10 to status 1, 5 or 8 shows the
                        // "connected" toast with the existing nickname; for example, 4 to 1 shows
                        // it and 1 to 4 does not.
                        if (!(existing == null || TextUtils.isEmpty(existing.userName) || incoming == null || TextUtils.isEmpty(incoming.userName) || !existing.userName.equals(incoming.userName) || ((existing.status == 1 || existing.status == 5 || existing.status == 8) && (incoming.status == 3 || incoming.status == 4 || incoming.status == 7 || incoming.status == 9 || incoming.status == 10)))) {
                            if ((existing.status == 3 || existing.status == 4 || existing.status == 7 || existing.status == 9 || existing.status == 10) && (incoming.status == 1 || incoming.status == 5 || incoming.status == 8)) {
                                ToastUtil.showToast(getAppContext().getString(R.string.groupchat_warchannel_txt_sbconnected, new Object[]{existing.nickName}));
                            }
                        }
                        // These copies happen whether or not a toast was shown. Beans appended
                        // above are also compared with themselves here, which rewrites their own
                        // values.
                        existing.sequence = incoming.sequence;
                        existing.uid = incoming.uid;
                        existing.status = incoming.status;
                        existing.flag = incoming.flag;
                    }
                }
            }
        }
        this.memberList = merged;
        // When callerName is set, moveCallerToFront returns a new list, so memberList then points
        // to a fresh ArrayList rather than the one mutated above.
        this.memberList = moveCallerToFront(this.memberList);
        // speaking follows the own bean's flag after the merge, and the view redraw below reads
        // it.
        updateSelfSpeakingFlag(this.memberList);
        if (this.view != null) {
            this.view.onJoinStart();
        }
    }

    /**
     * Flag 3, which toggleMicMute sets when muting, still counts as speaking here, just like flag
     * 1.
     */
    private void updateSelfSpeakingFlag(List<ChatVideoStatusBean> list) {
        boolean selfSpeaking = false;
        if (list != null && list.size() > 0) {
            Iterator it = list.iterator();
            while (it.hasNext()) {
                ChatVideoStatusBean chatVideoStatusBean = (ChatVideoStatusBean) it.next();
                if ((chatVideoStatusBean.flag == 1 || chatVideoStatusBean.flag == 3) && CoreModuleHolder.getInstance().getCurrentAccount().getUserName().equals(chatVideoStatusBean.userName)) {
                    selfSpeaking = true;
                    break;
                }
            }
        }
        this.speaking = selfSpeaking;
    }

    /**
     * With an empty callerName the input list is returned unchanged. Otherwise the first bean
     * named callerName goes first and the rest keep their order. For example, a, b, c with caller
     * b gives b, a, c. The caller bean is also removed from the input list, and a null input gives
     * an empty list.
     */
    private List<ChatVideoStatusBean> moveCallerToFront(List<ChatVideoStatusBean> list) {
        if (!TextUtils.isEmpty(this.callerName)) {
            List<ChatVideoStatusBean> result = new ArrayList<>();
            if (list != null && list.size() > 0) {
                ChatVideoStatusBean caller = null;
                Iterator<ChatVideoStatusBean> it = list.iterator();
                while (it.hasNext()) {
                    ChatVideoStatusBean member = it.next();
                    if (!TextUtils.isEmpty(member.userName) && member.userName.equals(this.callerName)) {
                        result.add(member);
                        caller = member;
                        break;
                    }
                }
                if (caller != null) {
                    // The caller is removed from the input list so that the addAll below does not
                    // add it twice.
                    list.remove(caller);
                }
                result.addAll(list);
            }
            list = result;
        }
        return list;
    }

    /**
     * The persisted room id takes precedence over in-memory state. For example, with "42" stored,
     * only queryRoomId == 42 matches, whatever isCreated is. With nothing stored, the room must be created,
     * non-zero and equal to roomId.
     */
    public final boolean isCurrentRoom(long queryRoomId) {
        boolean isCurrent = true;
        String storedRoomId = MingleConfig.getInstance().getString("key_war_channel_create", "");
        if (!TextUtils.isEmpty(storedRoomId)) {
            // The stored value is only ever written as String.valueOf of a long or as "" in this
            // class, so the parse sees digits whenever the value is non-empty.
            if (Long.parseLong(storedRoomId) != queryRoomId) {
                isCurrent = false;
            }
        } else if (!(this.isCreated && this.roomId != 0 && queryRoomId == this.roomId)) {
            isCurrent = false;
        }
        return isCurrent;
    }

    /**
     * Both tasks go to the same executor, Task.UI_THREAD_EXECUTOR. The first replaces any existing war voice
     * window, and the second shows it. onJoinFinish is called only when i is 0.
     */
    public final synchronized void prepareChannel(final boolean z, int i, String str) {
        Task.call(new Callable<Object>() {
            @Override
            public final Object call() throws Exception {
                if (FloatWindowWarVoiceManager.hasSmallWindow()) {
                    FloatWindowWarVoiceManager.removeSmallWindow(WarChannelPresenter.this.getAppContext());
                }
                // The voice window is created only when groupName is non-empty. Otherwise the old
                // window is removed and not replaced.
                if (!TextUtils.isEmpty(WarChannelPresenter.this.groupName)) {
                    FloatWindowWarVoiceManager.createWarVoiceWindow(WarChannelPresenter.this.getAppContext(), WarChannelPresenter.this.groupName);
                }
                if (!TextUtils.isEmpty(null)) {
                    FloatWindowWarVoiceManager.createWarVoiceWindow(WarChannelPresenter.this.getAppContext(), WarChannelPresenter.this.groupName);
                }
                return null;
            }
        }, Task.UI_THREAD_EXECUTOR);
        Task.call(new Callable<Object>() {
            @Override
            public final Object call() throws Exception {
                FloatWindowWarVoiceManager.showSmallWindow(true);
                return null;
            }
        }, Task.UI_THREAD_EXECUTOR);
        // onJoinFinish is called on the current thread right after the two tasks are queued,
        // without waiting for them to run.
        if (this.view != null && i == 0) {
            this.view.onJoinFinish();
        }
    }

    public static void stopVoiceEngine() {
        // Only the war voice float window is hidden. Neither sdkEngine nor any channel state is
        // touched.
        FloatWindowWarVoiceManager.hideSmallWindow();
    }

    /**
     * Builds the order: the own bean, then the first bean with groupFlag 1, then the first with
     * groupFlag 2, then the rest in input order. For example, [c(3), me(2), a(1), b(2)] gives [me,
     * a, b, c]. The input list loses the picked beans.
     */
    public static List<ChatVideoStatusBean> sortMembers(List<ChatVideoStatusBean> list) {
        List<ChatVideoStatusBean> sorted = new ArrayList<>();
        String userName = CoreModuleHolder.getInstance().getAccountModule().getUserName();
        for (ChatVideoStatusBean chatVideoStatusBean : list) {
            // list.remove inside the loop is followed straight away by break, so iteration never
            // continues over the changed list.
            if (chatVideoStatusBean.userName.equals(userName)) {
                sorted.add(chatVideoStatusBean);
                list.remove(chatVideoStatusBean);
                break;
            }
        }
        if (list.size() > 0) {
            Iterator<ChatVideoStatusBean> iterator = list.iterator();
            while (iterator.hasNext()) {
                ChatVideoStatusBean member = iterator.next();
                // Only the first groupFlag 1 bean is moved forward. Any later ones stay with the
                // rest.
                if (member.groupFlag == 1) {
                    sorted.add(member);
                    list.remove(member);
                    break;
                }
            }
        }
        if (list.size() > 0) {
            Iterator<ChatVideoStatusBean> iterator = list.iterator();
            while (iterator.hasNext()) {
                ChatVideoStatusBean member = iterator.next();
                if (member.groupFlag == 2) {
                    sorted.add(member);
                    list.remove(member);
                    break;
                }
            }
        }
        sorted.addAll(list);
        return sorted;
    }

    /**
     * Does nothing unless a channel is created. The request asks for the opposite of the current
     * micMuted, and the local flag flips only after the server agrees.
     */
    public final void toggleMicMute() {
        if (this.isCreated) {
            final String userName = CoreModuleHolder.getInstance().getAccountModule().getUserName();
            if (isReadyToUse(true)) {
                CoreModuleHolder.getInstance().getVideoChatManager();
                // The callback captures userName, the account at the moment of the call, so the
                // flag update below targets that user.
                VideoChatManager.setWarVoipMemberMode(this.roomId, this.roomKey, userName, !this.micMuted, new ResultCallback<WarVoipChannelOpResp>(getApiRecycler()) {
                    @Override
                    public final void onResult(int errorCode, WarVoipChannelOpResp warVoipChannelOpResp) {
                        WarVoipChannelOpResp resp = warVoipChannelOpResp;
                        if (errorCode == 0 && resp != null) {
                            // On success the own bean's flag becomes 3 when muted and 1 when
                            // unmuted, and the toast and notification reflect the new micMuted.
                            WarChannelPresenter.this.micMuted = WarChannelPresenter.this.micMuted ^ true;
                            if (WarChannelPresenter.this.memberList != null && WarChannelPresenter.this.memberList.size() > 0) {
                                for (ChatVideoStatusBean chatVideoStatusBean : WarChannelPresenter.this.memberList) {
                                    if (userName.equals(chatVideoStatusBean.userName)) {
                                        if (WarChannelPresenter.this.micMuted) {
                                            chatVideoStatusBean.flag = 3;
                                        } else {
                                            chatVideoStatusBean.flag = 1;
                                        }
                                    }
                                }
                            }
                            ToastUtil.showResToast(WarChannelPresenter.this.micMuted ? R.string.groupchat_warchannel_txt_habmicrotips : R.string.groupchat_warchannel_txt_microontips);
                            NotifyManager.getSystemNotifier(WarChannelPresenter.this.getAppContext()).notifyWarChannel(false, null, WarChannelPresenter.this.currentGroupUsername, false, true, WarChannelPresenter.this.micMuted, WarChannelPresenter.this.speaking);
                            if (WarChannelPresenter.this.view != null) {
                                WarChannelPresenter.this.view.onJoinStart();
                            }
                        } else if (WarChannelPresenter.this.view != null) {
                            String errorMessage = ErrorMessages.getErrorMessage(errorCode);
                            if (!TextUtils.isEmpty(errorMessage)) {
                                ToastUtil.showToast(errorMessage);
                            }
                            WarChannelPresenter.this.view.onError();
                        }
                    }
                });
            } else if (this.view != null) {
                this.view.onError();
            }
        }
    }

    /**
     * True only for a non-null bean whose userName equals the current account's user name.
     */
    public static boolean isSelf(ChatVideoStatusBean chatVideoStatusBean) {
        if (chatVideoStatusBean == null || chatVideoStatusBean.userName == null || !chatVideoStatusBean.userName.equals(CoreModuleHolder.getInstance().getAccountModule().getCurrentAccount().getUserName())) {
            return false;
        }
        return true;
    }

    /**
     * Leaves only when groupUsername parses to the current non-zero roomId and a real key (not
     * empty, not "0") is held. Any other call just refreshes the notification with cancel set.
     */
    public final void quitWarChannel(String groupUsername) {
        LogUtils.debug(TAG, "WarChannelPresenter quitWarChannel:isCreate:" + this.isCreated + " ");
        if (this.isCreated) {
            long parseRoomId = ChatIdUtil.parseRoomId(groupUsername);
            CoreModuleHolder.getInstance().getVideoChatManager();
            String warChannelId = VideoChatManager.getWarChannelId(groupUsername);
            LogUtils.debug(TAG, "WarChannelPresenter quitWarChannel:isCreate:" + this.isCreated + " " + parseRoomId + " " + this.roomId + " " + warChannelId + " " + this.roomKey);
            if (parseRoomId == this.roomId && this.roomId != 0 && !TextUtils.isEmpty(this.roomKey) && !this.roomKey.equals("0")) {
                // endWarChannel must run before resetChannel, because it needs isCreated, roomKey
                // and roomId, which resetChannel clears.
                endWarChannel();
                ChatVideoNotifition chatVideoNotifition = new ChatVideoNotifition();
                chatVideoNotifition.action = 2000;
                chatVideoNotifition.groupUsername = groupUsername;
                EventBus.getDefault().post(chatVideoNotifition);
                resetChannel(true);
                LogUtils.debug(TAG, "WarChannelPresenter quitWarChannel:isCreate:" + this.isCreated);
                return;
            }
        }
        // Reached when nothing matched. It uses the current group name, which is null after a
        // reset.
        NotifyManager.getSystemNotifier(getAppContext()).notifyWarChannel(true, null, this.currentGroupUsername, true, false, this.micMuted, this.speaking);
    }

    /**
     * Asks the server to stop the channel. It refuses silently when no key or room is held, and it
     * does not require isCreated.
     */
    public final void closeWarChannel() {
        if (!(TextUtils.isEmpty(this.roomKey) || this.roomId == 0)) {
            if (isReadyToUse(true)) {
                CoreModuleHolder.getInstance().getVideoChatManager();
                VideoChatManager.stopWarVoipChannel(this.roomId, this.roomKey, new ResultCallback<WarVoipChannelOpResp>(getApiRecycler()) {
                    @Override
                    public final void onResult(int errorCode, WarVoipChannelOpResp warVoipChannelOpResp) {
                        WarVoipChannelOpResp resp = warVoipChannelOpResp;
                        if (errorCode != 0 || resp == null) {
                            String errorMessage = ErrorMessages.getErrorMessage(errorCode);
                            if (!TextUtils.isEmpty(errorMessage)) {
                                ToastUtil.showToast(errorMessage);
                            }
                        } else {
                            // On success the stored war channel mark is cleared on the union
                            // module for chat room ids, or on the game room module for game room
                            // ids, and then the local session is reset.
                            if (!(TextUtils.isEmpty(WarChannelPresenter.this.currentGroupUsername) || !ChatIdUtil.isChatRoomId(WarChannelPresenter.this.currentGroupUsername))) {
                                CoreModuleHolder.getInstance().getUnionModule().clearWarChannel(ChatIdUtil.parseRoomId(WarChannelPresenter.this.currentGroupUsername));
                            } else if (!(TextUtils.isEmpty(WarChannelPresenter.this.currentGroupUsername) || !ChatIdUtil.isGameRoomId(WarChannelPresenter.this.currentGroupUsername))) {
                                CoreModuleHolder.getInstance().getGameRoomModule().clearWarChannel(ChatIdUtil.parseRoomId(WarChannelPresenter.this.currentGroupUsername));
                            }
                            WarChannelPresenter.this.resetChannel(true);
                        }
                        // After a successful stop, resetChannel has already called onQuitStart and
                        // nulled view, so this redraw only reaches the screen after a failure.
                        if (WarChannelPresenter.this.view != null) {
                            WarChannelPresenter.this.view.onJoinStart();
                        }
                    }
                });
            } else if (this.view != null) {
                this.view.onError();
            }
        }
    }

    /**
     * Skips while PhoneStateReceiver reports a call in progress. With a live session it syncs with
     * reconnect set, which rejoins the engine when the room is still open.
     */
    public final void reconnectIfNeeded() {
        if (!(PhoneStateReceiver.callInProgress || !this.isCreated || TextUtils.isEmpty(this.roomKey))) {
            if (this.roomId != 0) {
                syncVoipStatus(this.roomId, this.roomKey, true);
                return;
            }
        }
    }

    /**
     * uid is matched against member uid. reason == 1 sets status 7 and reports action 1; any other value
     * sets status 4 and reports action 5. If several entries share the uid, only the last one is
     * reported.
     */
    public final void updateMemberStatus(int uid, int reason) {
        if (this.isCreated) {
            ChatVideoStatusBean lastMatch = null;
            if (this.memberList != null && this.memberList.size() > 0) {
                for (ChatVideoStatusBean member : this.memberList) {
                    if (member.uid == uid) {
                        if (1 == reason) {
                            member.status = 7;
                        } else {
                            member.status = 4;
                        }
                        lastMatch = member;
                    }
                }
                // The view redraws whenever the list is non-empty, even if no bean had this uid.
                if (this.view != null) {
                    this.view.onJoinStart();
                }
            }
            // The report uses the status that was just set: 7 sends action 1 and 4 sends action 5,
            // each with that member's user name.
            if (lastMatch != null) {
                if (lastMatch.status == 7) {
                    sendMemberAction(1, lastMatch.userName);
                } else if (lastMatch.status == 4) {
                    sendMemberAction(5, lastMatch.userName);
                }
            }
        }
    }

    /**
     * Notifications are cancelled first, so the resetChannel call below passes cancel false.
     */
    public final void stopChannel() {
        NotifyManager.getSystemNotifier(getAppContext()).cancelNotifications();
        if (this.isCreated) {
            resetChannel(false);
        }
    }

    /**
     * Requests a speaking role for userName. It requires a created channel, a held key, a non-zero
     * room, a non-empty name and a ready presenter, and it returns silently if any of the first
     * four fails.
     */
    public final void grantMicrophone(final String userName) {
        if (this.isCreated) {
            if (!(TextUtils.isEmpty(this.roomKey) || this.roomId == 0)) {
                if (!TextUtils.isEmpty(userName)) {
                    if (isReadyToUse(true)) {
                        CoreModuleHolder.getInstance().getVideoChatManager();
                        VideoChatManager.setWarVoipMemberRole(this.roomId, this.roomKey, userName, true, new ResultCallback<WarVoipChannelOpResp>(getApiRecycler()) {
                            @Override
                            public final void onResult(int errorCode, WarVoipChannelOpResp warVoipChannelOpResp) {
                                WarVoipChannelOpResp resp = warVoipChannelOpResp;
                                if (errorCode != 0 || resp == null) {
                                    String errorMessage = ErrorMessages.getErrorMessage(errorCode);
                                    // Code -134 replaces the generic message with the numfull
                                    // string.
                                    if (errorCode == -134) {
                                        errorMessage = WarChannelPresenter.this.getAppContext().getString(R.string.groupchat_warchannel_txt_numfull);
                                    }
                                    if (!TextUtils.isEmpty(errorMessage)) {
                                        ToastUtil.showToast(errorMessage);
                                    }
                                    if (WarChannelPresenter.this.view != null) {
                                        WarChannelPresenter.this.view.onError();
                                        return;
                                    }
                                    return;
                                }
                                // Only the first bean with that user name is set to flag 1.
                                if (!(WarChannelPresenter.this.memberList == null || WarChannelPresenter.this.memberList.size() <= 0)) {
                                    for (ChatVideoStatusBean chatVideoStatusBean : WarChannelPresenter.this.memberList) {
                                        if (userName.equals(chatVideoStatusBean.userName)) {
                                            chatVideoStatusBean.flag = 1;
                                            break;
                                        }
                                    }
                                }
                                String successText = WarChannelPresenter.this.getAppContext().getString(R.string.groupchat_warchannel_txt_cncmicsuc);
                                if (!TextUtils.isEmpty(successText)) {
                                    ToastUtil.showToast(successText);
                                }
                                // The float window and speaking change before the view redraw, so
                                // the redraw reads the new state.
                                FloatWindowManager.updateSpeakingState(true);
                                WarChannelPresenter.this.speaking = true;
                                // With no screen attached, the engine's audio setup is applied
                                // directly through updateAudioRoute.
                                if (WarChannelPresenter.this.view != null) {
                                    WarChannelPresenter.this.view.onJoinStart();
                                } else {
                                    WarChannelPresenter.this.updateAudioRoute();
                                }
                            }
                        });
                    } else if (this.view != null) {
                        this.view.onError();
                    }
                }
            }
        }
    }

    /**
     * Neither path runs the VoIP-call check or setGroupUsername, so roomId, and for the create
     * path currentGroupUsername, must already be set by an earlier call.
     */
    public final void startChannel(boolean accept, String key) {
        if (accept) {
            this.roomKey = key;
            doAcceptWarChannel();
            return;
        }
        doCreateWarChannel();
    }

    /**
     * Bean for the current account with flag 1 and isShow set. uid, status and sequence keep their
     * defaults.
     */
    public static ChatVideoStatusBean createSelfStatusBean() {
        ChatVideoStatusBean chatVideoStatusBean = new ChatVideoStatusBean();
        AccountInfo accountInfo = CoreModuleHolder.getInstance().getCurrentAccount();
        chatVideoStatusBean.userName = accountInfo.getUserName();
        chatVideoStatusBean.isShow = true;
        chatVideoStatusBean.flag = 1;
        chatVideoStatusBean.nickName = accountInfo.getNickName();
        chatVideoStatusBean.pcSmallImgUrl = accountInfo.getPcSmallHeadImgUrl();
        return chatVideoStatusBean;
    }

    /**
     * Server-side counterpart of grantMicrophone that asks to drop userName's role. On success the
     * matching beans return to flag 2, and the own user's speaking and float window state are
     * turned off.
     */
    public final void revokeMicrophone(final String userName) {
        LogUtils.debug(TAG, "WarChannelPresenter cancelMemberAdmin");
        if (this.isCreated) {
            if (!(TextUtils.isEmpty(this.roomKey) || this.roomId == 0)) {
                if (isReadyToUse(true)) {
                    CoreModuleHolder.getInstance().getVideoChatManager();
                    VideoChatManager.setWarVoipMemberRole(this.roomId, this.roomKey, userName, false, new ResultCallback<WarVoipChannelOpResp>(getApiRecycler()) {
                        @Override
                        public final void onResult(int errorCode, WarVoipChannelOpResp warVoipChannelOpResp) {
                            WarVoipChannelOpResp resp = warVoipChannelOpResp;
                            LogUtils.debug(WarChannelPresenter.TAG, "WarChannelPresenter cancelMemberAdmin:code:" + errorCode);
                            if (errorCode == 0 && resp != null) {
                                if (WarChannelPresenter.this.memberList != null && WarChannelPresenter.this.memberList.size() > 0) {
                                    for (ChatVideoStatusBean chatVideoStatusBean : WarChannelPresenter.this.memberList) {
                                        if (userName.equals(chatVideoStatusBean.userName)) {
                                            chatVideoStatusBean.flag = 2;
                                        }
                                        // For each own bean in the list, the view gets onUserLeft
                                        // with the user name from the response.
                                        if (WarChannelPresenter.isSelf(chatVideoStatusBean) && WarChannelPresenter.this.view != null) {
                                            WarChannelPresenter.this.view.onUserLeft(resp.pcUserName);
                                        }
                                    }
                                }
                                if (!TextUtils.isEmpty(userName)) {
                                    if (userName.equals(CoreModuleHolder.getInstance().getAccountModule().getUserName())) {
                                        FloatWindowManager.updateSpeakingState(false);
                                    }
                                }
                                // speaking is cleared only when the revoked name is the current
                                // account's, so revoking another member leaves it unchanged.
                                if (userName.equals(CoreModuleHolder.getInstance().getAccountModule().getCurrentAccount().getUserName())) {
                                    WarChannelPresenter.this.speaking = false;
                                }
                                if (WarChannelPresenter.this.view != null) {
                                    WarChannelPresenter.this.view.onJoinStart();
                                } else {
                                    WarChannelPresenter.this.updateAudioRoute();
                                }
                                if (userName.equals(CoreModuleHolder.getInstance().getAccountModule().getCurrentAccount().getUserName())) {
                                    WarChannelPresenter.this.speaking = false;
                                    return;
                                }
                                return;
                            } else if (WarChannelPresenter.this.view != null) {
                                String errorMessage = ErrorMessages.getErrorMessage(errorCode);
                                if (!TextUtils.isEmpty(errorMessage)) {
                                    ToastUtil.showToast(errorMessage);
                                }
                                WarChannelPresenter.this.view.onError();
                                return;
                            } else {
                                return;
                            }
                        }
                    });
                } else if (this.view != null) {
                    this.view.onError();
                }
            }
        }
    }

    /**
     * Collects beans that still have flag 2 and status 1, 5 or 8, then orders them with
     * sortMembers. A null memberList gives an empty list.
     */
    public final List<ChatVideoStatusBean> getWaitingMembers() {
        List<ChatVideoStatusBean> waiting = new ArrayList<>();
        if (this.memberList != null) {
            for (ChatVideoStatusBean chatVideoStatusBean : this.memberList) {
                if (chatVideoStatusBean.flag == 2 && (chatVideoStatusBean.status == 1 || chatVideoStatusBean.status == 8 || chatVideoStatusBean.status == 5)) {
                    waiting.add(chatVideoStatusBean);
                }
            }
            waiting = sortMembers(waiting);
        }
        return waiting;
    }

    public final void endWarChannel() {
        if (this.isCreated && !TextUtils.isEmpty(this.roomKey) && this.roomId != 0) {
            // A visible small float window is recreated in mode 0 before the stop request goes
            // out.
            if (FloatWindowManager.isSmallWindowVisible()) {
                FloatWindowManager.createSmallWindow(0);
            }
            CoreModuleHolder.getInstance().getVideoChatManager();
            // The stop result is ignored and local state is not touched. quitWarChannel runs
            // resetChannel right after this.
            VideoChatManager.stopWarVoipChannel(this.roomId, this.roomKey, new ResultCallback<WarVoipChannelOpResp>(getApiRecycler()) {
                @Override
                public final void onResult(int errorCode, WarVoipChannelOpResp warVoipChannelOpResp) {
                }
            });
        }
    }

    /**
     * A null key makes acceptWarChannel fall back to the id derived from the chat id.
     */
    public final void joinWarChannel(String groupUsername) {
        acceptWarChannel(groupUsername, null);
    }

    /**
     * Runs the same refusal checks as createWarChannel. It then posts action 2000, sets the room
     * from groupUsername and takes roomKey from the argument, or derives it when the argument is
     * empty or "0".
     */
    public final void acceptWarChannel(String groupUsername, String roomKey) {
        if (VoipCallPresenter.getInstance().started) {
            if (VoipCallPresenter.getInstance().callType == 1) {
                ToastUtil.showResToast(R.string.chat_video_txt_againminitips);
            } else if (VoipCallPresenter.getInstance().callType == 2) {
                ToastUtil.showResToast(R.string.chat_voice_txt_againminitips);
            }
        } else if (!TextUtils.isEmpty(groupUsername) && this.isCreated && !groupUsername.equals(this.currentGroupUsername)) {
            ToastUtil.showResToast(R.string.groupchat_warchannel_txt_repeattips);
        } else {
            ChatVideoNotifition chatVideoNotifition = new ChatVideoNotifition();
            chatVideoNotifition.action = 2000;
            chatVideoNotifition.groupUsername = groupUsername;
            EventBus.getDefault().post(chatVideoNotifition);
            setGroupUsername(groupUsername);
            if (TextUtils.isEmpty(roomKey) || roomKey.equals("0")) {
                CoreModuleHolder.getInstance().getVideoChatManager();
                this.roomKey = VideoChatManager.getWarChannelId(groupUsername);
            } else {
                this.roomKey = roomKey;
            }
            doAcceptWarChannel();
        }
    }

    /**
     * Shared accept path for acceptWarChannel and startChannel(true). It sends the start request
     * and, on success, builds the member list, joins the engine and merges the members.
     */
    private void doAcceptWarChannel() {
        LogUtils.debug(TAG, "WarChannelPresenter acceptWarVoipChannel");
        if (!TextUtils.isEmpty(this.roomKey) && this.roomId != 0) {
            if (isReadyToUse(true)) {
                // isCreated is set before the request is sent. The failure branch sets it back to
                // false and clears the persisted id.
                this.isCreated = true;
                CoreModuleHolder.getInstance().getVideoChatManager();
                VideoChatManager.startWarVoipChannel(this.roomId, this.roomKey, new ResultCallback<WarVoipChannelOpResp>(getApiRecycler()) {
                    @Override
                    public final void onResult(int errorCode, WarVoipChannelOpResp warVoipChannelOpResp) {
                        WarVoipChannelOpResp resp = warVoipChannelOpResp;
                        LogUtils.debug(WarChannelPresenter.TAG, "WarChannelPresenter acceptWarVoipChannel:code:" + errorCode);
                        if (errorCode == 0 && resp != null) {
                            List asList = Arrays.asList(resp.ptSyncList);
                            VoipStatusItem[] voipStatusItemArr = new VoipStatusItem[asList.size()];
                            asList.toArray(voipStatusItemArr);
                            // buildMemberList runs before initEngine, so selfUid comes from the
                            // own item in this response when one is present.
                            List buildMemberList = WarChannelPresenter.this.buildMemberList(voipStatusItemArr, WarChannelPresenter.this.callerName);
                            WarChannelPresenter.this.roomKey = resp.pcRoomKey;
                            WarChannelPresenter.this.sdkKey = resp.pcSdkKey;
                            WarChannelPresenter.this.isCreated = true;
                            MingleConfig.getInstance().putString2("key_war_channel_create", String.valueOf(WarChannelPresenter.this.roomId));
                            MingleConfig.getInstance().commit();
                            WarChannelPresenter.this.sdkEngine = RtcEngineFactory.createEngine((int) resp.iSdkType);
                            if (WarChannelPresenter.this.sdkEngine != null) {
                                WarChannelPresenter.this.voiceHelper = new VoiceCallAdapter(3);
                                WarChannelPresenter.this.sdkEngine.initEngine(WarChannelPresenter.this.getAppContext(), WarChannelPresenter.this.sdkKey, WarChannelPresenter.this.selfUid, WarChannelPresenter.this.voiceHelper);
                                WarChannelPresenter.this.getAppContext();
                                WarChannelPresenter.this.sdkEngine.joinChannel(WarChannelPresenter.this.sdkKey, WarChannelPresenter.this.roomKey, WarChannelPresenter.this.selfUid, true);
                            }
                            // The engine was already joined above, so when the own item counts as
                            // active, resetChannel also leaves and destroys it.
                            if (WarChannelPresenter.isSelfActive(asList)) {
                                WarChannelPresenter.this.resetChannel(false);
                            } else {
                                WarChannelPresenter.this.updateMemberList(buildMemberList);
                                // After the merge, a speaking user gets onUserJoined with the
                                // officer text. Otherwise the view gets onQuitFinish and a
                                // "connected" toast is shown.
                                if (WarChannelPresenter.this.speaking) {
                                    if (WarChannelPresenter.this.view != null) {
                                        WarChannelPresenter.this.view.onUserJoined(WarChannelPresenter.this.getAppContext().getString(R.string.groupchat_warchannel_txt_connectedofficer));
                                    }
                                } else {
                                    if (WarChannelPresenter.this.view != null) {
                                        WarChannelPresenter.this.view.onQuitFinish();
                                    }
                                    ToastUtil.showResToast(R.string.groupchat_warchannel_txt_connected);
                                }
                            }
                            if (FloatWindowWarVoiceManager.isSmallWindowShowing()) {
                                FloatWindowWarVoiceManager.showSmallWindow(true);
                                FloatWindowManager.updateSpeakingState(WarChannelPresenter.this.speaking);
                            }
                            if (FloatWindowManager.isSmallWindowVisible()) {
                                WarChannelPresenter.showConnectTips(WarChannelPresenter.this);
                                FloatWindowManager.createSmallWindow(1);
                            }
                            // The notification is refreshed with the post-merge speaking and
                            // micMuted values.
                            NotifyManager.getSystemNotifier(WarChannelPresenter.this.getAppContext()).notifyWarChannel(false, null, WarChannelPresenter.this.currentGroupUsername, false, WarChannelPresenter.this.speaking, WarChannelPresenter.this.micMuted, WarChannelPresenter.this.speaking);
                        } else {
                            // The failure branch handles codes -131 and -130 like the create path,
                            // then drops the float window to mode 0 and sends onQuitStart.
                            WarChannelPresenter.this.isCreated = false;
                            MingleConfig.getInstance().putString2("key_war_channel_create", "");
                            MingleConfig.getInstance().commit();
                            String errorMessage = ErrorMessages.getErrorMessage(errorCode);
                            if (errorCode == -131) {
                                errorMessage = WarChannelPresenter.this.getAppContext().getString(R.string.groupchat_warchannel_txt_repeattips);
                            } else if (errorCode == -130) {
                                errorMessage = WarChannelPresenter.this.getAppContext().getString(R.string.groupchat_warchannel_txt_beusedtips);
                            }
                            if (!TextUtils.isEmpty(errorMessage)) {
                                ToastUtil.showToast(errorMessage);
                            }
                            FloatWindowManager.createSmallWindow(0);
                            if (WarChannelPresenter.this.view != null) {
                                WarChannelPresenter.this.view.onQuitStart();
                            }
                        }
                    }
                });
            } else if (this.view != null) {
                this.view.onQuitStart();
            }
        }
    }

    /**
     * opCode is passed as the operation code. On success the returned list is merged exactly as after a
     * sync.
     */
    public final void updateMemberRole(int opCode) {
        if (isReadyToUse(true)) {
            CoreModuleHolder.getInstance().getVideoChatManager();
            VideoChatManager.warVoipChannelOp(opCode, this.roomId, this.roomKey, new ResultCallback<WarVoipChannelOpResp>(getApiRecycler()) {
                @Override
                public final void onResult(int errorCode, WarVoipChannelOpResp warVoipChannelOpResp) {
                    WarVoipChannelOpResp resp = warVoipChannelOpResp;
                    if (errorCode == 0 && resp != null) {
                        List asList = Arrays.asList(resp.ptSyncList);
                        VoipStatusItem[] voipStatusItemArr = new VoipStatusItem[asList.size()];
                        asList.toArray(voipStatusItemArr);
                        List buildMemberList = WarChannelPresenter.this.buildMemberList(voipStatusItemArr, WarChannelPresenter.this.callerName);
                        if (WarChannelPresenter.isSelfActive(asList)) {
                            WarChannelPresenter.this.resetChannel(false);
                        } else {
                            WarChannelPresenter.this.updateMemberList(buildMemberList);
                        }
                    } else if (WarChannelPresenter.this.view != null) {
                        String errorMessage = ErrorMessages.getErrorMessage(errorCode);
                        if (!TextUtils.isEmpty(errorMessage)) {
                            ToastUtil.showToast(errorMessage);
                        }
                        WarChannelPresenter.this.view.onError();
                    }
                }
            });
        } else if (this.view != null) {
            this.view.onQuitStart();
        }
    }

    /**
     * Fire-and-forget report, whose result is ignored. It sends the current roomId and roomKey,
     * which are 0 and null after a reset. The report types sent in this class are 1, 3, 4 and 5.
     */
    public final void sendMemberAction(int reportType, String reportData) {
        CoreModuleHolder.getInstance().getVideoChatManager();
        VideoChatManager.reportVoip(this.roomId, this.roomKey, reportType, reportData, new ResultCallback(getApiRecycler()) {
            @Override
            public final void onResult(int errorCode, Object data) {
            }
        });
    }

    public final void updateAudioRoute() {
        if (this.isCreated && this.sdkEngine != null) {
            // setupAudio receives the negated speaking flag, micMuted, a constant true and whether
            // a wired headset is plugged in. It is skipped with no session or engine.
            this.sdkEngine.setupAudio(!this.speaking, this.micMuted, true, ((AudioManager) getAppContext().getSystemService(Context.AUDIO_SERVICE)).isWiredHeadsetOn());
        }
    }

    /**
     * Re-posts the ongoing notification with tickerText, using the current group, speaking and
     * micMuted.
     */
    public final void sendRoomStatus(String tickerText) {
        NotifyManager.getSystemNotifier(getAppContext()).notifyWarChannel(false, tickerText, this.currentGroupUsername, false, this.speaking, this.micMuted, this.speaking);
    }

    /**
     * cancel is passed as the notifier's first argument. resetChannel is the teardown for quit,
     * close, stopChannel, a room closed by sync and a self-active member list.
     */
    public final void resetChannel(boolean cancel) {
        if (!TextUtils.isEmpty(this.currentGroupUsername)) {
            // The notification is posted before micMuted and speaking are cleared, so it shows the
            // final state. It is skipped when no group is set.
            NotifyManager.getSystemNotifier(getAppContext()).notifyWarChannel(cancel, null, this.currentGroupUsername, true, false, this.micMuted, this.speaking);
        }
        CallTimerManager.getInstance().stopElapsedTimer();
        this.isCreated = false;
        MingleConfig.getInstance().putString2("key_war_channel_create", "");
        MingleConfig.getInstance().commit();
        this.speaking = false;
        this.isCaller = false;
        this.micMuted = false;
        this.maxSequence = 0;
        // selfUid, callerName, roomType, groupFlag, isPublicGroup and groupName are not cleared
        // here and carry over to the next channel.
        this.roomKey = null;
        this.sdkKey = null;
        this.currentGroupUsername = null;
        this.roomId = 0;
        // An empty list, not null, so the next updateMemberList shows a "connected" toast for
        // every member it appends.
        this.memberList = new ArrayList<>();
        if (this.sdkEngine != null) {
            this.sdkEngine.leaveAndDestroy();
        }
        CallTimerManager.getInstance().finish();
        // The view gets onQuitStart once and is then detached, so callbacks that arrive later skip
        // their UI steps.
        if (this.view != null) {
            this.view.onQuitStart();
        }
        this.view = null;
    }

    /**
     * Chooses grant or revoke for the own account from the current speaking flag. Both need a
     * created channel and a network connection.
     */
    public final void toggleSpeaking() {
        if (this.isCreated) {
            boolean startSpeaking = !this.speaking;
            String userName = CoreModuleHolder.getInstance().getAccountModule().getUserName();
            if (!DeviceUtil.isNetworkConnected(getAppContext())) {
                ToastUtil.showResToast(R.string.announcement_network_txt);
            } else if (!TextUtils.isEmpty(userName)) {
                if (startSpeaking) {
                    IggAgent.getInstance().onEvent("01080121");
                    grantMicrophone(userName);
                } else {
                    IggAgent.getInstance().onEvent("01080122");
                    revokeMicrophone(userName);
                }
                // The toast is shown right after the request is sent, before its result is known.
                ToastUtil.showResToast(startSpeaking ? R.string.groupchat_warchannel_btn_speaking : R.string.live_teamvoice_txt_endtalk);
            }
        }
    }

    public final void stopSelfStream() {
        if (this.isCreated) {
            if (this.sdkEngine != null) {
                this.sdkEngine.muteAll();
            }
            // After all engine audio is muted, action 3 is reported with the own user name.
            sendMemberAction(3, CoreModuleHolder.getInstance().getAccountModule().getCurrentAccount().getUserName());
        }
    }

    // Refreshes the own role in the current room when the own member info changes
    static void updateSelfRole(WarChannelPresenter warChannelPresenter, GameRoomMemberInfo gameRoomMemberInfo, UnionMemberInfo unionMemberInfo) {
        String userName = CoreModuleHolder.getInstance().getAccountModule().getCurrentAccount().getUserName();
        if (warChannelPresenter.memberList != null) {
            // A game room member is checked first. The union branch runs only when no game room
            // info was given or it belongs to another room. Both branches derive role and
            // membership from groupName, not from currentGroupUsername.
            if (gameRoomMemberInfo != null && gameRoomMemberInfo.getIRoomId().longValue() == warChannelPresenter.roomId) {
                if (gameRoomMemberInfo.getUserName().equals(userName)) {
                    warChannelPresenter.groupFlag = ChatIdUtil.getSelfRole(warChannelPresenter.groupName);
                    warChannelPresenter.isPublicGroup = ChatIdUtil.isSelfInRoom(warChannelPresenter.groupName);
                    if (warChannelPresenter.view != null) {
                        warChannelPresenter.view.onJoinStart();
                    }
                }
            } else if (unionMemberInfo != null && unionMemberInfo.getUnionId().longValue() == warChannelPresenter.roomId && unionMemberInfo.getUserName().equals(userName)) {
                warChannelPresenter.groupFlag = ChatIdUtil.getSelfRole(warChannelPresenter.groupName);
                warChannelPresenter.isPublicGroup = ChatIdUtil.isSelfInRoom(warChannelPresenter.groupName);
                if (warChannelPresenter.view != null) {
                    warChannelPresenter.view.onJoinStart();
                }
            }
        }
    }

    /**
     * roomType 0 looks up the union's chat room name and roomType 2 looks up the game room's group
     * name. Other room types, or an empty name, show no toast.
     */
    static void showConnectTips(WarChannelPresenter warChannelPresenter) {
        if (warChannelPresenter.roomType == 0) {
            UnionInfo unionInfo = CoreModuleHolder.getInstance().getUnionModule().getUnionInfo(warChannelPresenter.roomId);
            if (unionInfo != null && !TextUtils.isEmpty(unionInfo.getPcChatRoomName())) {
                ToastUtil.showToast(String.format(warChannelPresenter.getAppContext().getString(R.string.widget_warchannel_txt_connecttips), new Object[]{unionInfo.getPcChatRoomName()}));
            }
        } else if (warChannelPresenter.roomType == 2) {
            GameRoomInfo gameRoomInfo = CoreModuleHolder.getInstance().getGameRoomModule().getGameRoomById(warChannelPresenter.roomId);
            if (gameRoomInfo != null && !TextUtils.isEmpty(gameRoomInfo.getTGroupName())) {
                ToastUtil.showToast(String.format(warChannelPresenter.getAppContext().getString(R.string.widget_warchannel_txt_connecttips), new Object[]{gameRoomInfo.getTGroupName()}));
            }
        }
    }

    /**
     * Acts only with a view attached, a created channel, a positive roomId and a stored name. It
     * clears the stored name before showing onUserLeft, so the same name is not reported twice.
     */
    public final void flushForbiddenName() {
        String warChannelFobiddenName = SharedPreferencesUtils.getWarChannelFobiddenName(getAppContext());
        if (this.view != null && this.isCreated && !TextUtils.isEmpty(warChannelFobiddenName) && this.roomId > 0) {
            SharedPreferencesUtils.setWarVoiceForbiddenName(getAppContext(), "");
            String memberDisplayName = ChatIdUtil.getMemberDisplayName(this.currentGroupUsername, warChannelFobiddenName);
            if (!TextUtils.isEmpty(memberDisplayName)) {
                this.view.onUserLeft(memberDisplayName);
            }
        }
    }

    /**
     * Registers one union callback and one game room callback. Member list changes feed each
     * member into updateSelfRole, and a removed notice for this room is shown as a member leaving.
     */
    @Override
    public final void onActivityReady() {
        super.onActivityReady();
        UnionCallbackAdapter unionCallback = new UnionCallbackAdapter() {
            @Override
            public final void onMemberListLoaded(ArrayList<UnionMemberInfo> members) {
                for (UnionMemberInfo memberInfo : members) {
                    WarChannelPresenter.updateSelfRole(WarChannelPresenter.this, null, memberInfo);
                }
            }

            @Override
            public final void onNoticeRemoved(String userId, String chatRoomId) {
                // chatRoomId is parsed as a long and compared with roomId. Notices for other rooms
                // are ignored.
                if (WarChannelPresenter.this.view != null && !TextUtils.isEmpty(userId) && !TextUtils.isEmpty(chatRoomId) && WarChannelPresenter.this.roomId > 0) {
                    if (Long.parseLong(chatRoomId) == WarChannelPresenter.this.roomId) {
                        SharedPreferencesUtils.setWarVoiceForbiddenName(WarChannelPresenter.this.getAppContext(), "");
                        String memberDisplayName = ChatIdUtil.getMemberDisplayName(WarChannelPresenter.this.currentGroupUsername, userId);
                        if (!TextUtils.isEmpty(memberDisplayName)) {
                            WarChannelPresenter.this.view.onUserLeft(memberDisplayName);
                        }
                    }
                }
            }

        };
        super.registerModule(CoreModuleHolder.getInstance().getUnionModule(), unionCallback, 0);
        // Game room member changes are handled the same way as union member loads, one member at a
        // time.
        GameRoomCallbackAdapter gameRoomCallback = new GameRoomCallbackAdapter() {
            @Override
            public final void onGameRoomMembersChanged(ArrayList<GameRoomMemberInfo> gmembers) {
                for (GameRoomMemberInfo gameRoomMemberInfo : gmembers) {
                    WarChannelPresenter.updateSelfRole(WarChannelPresenter.this, gameRoomMemberInfo, null);
                }
            }

        };
        super.registerModule(CoreModuleHolder.getInstance().getGameRoomModule(), gameRoomCallback, 0);
    }


    /** Each second of the channel: the small float window gets the elapsed time. */
    public final void updateElapsedTime(String time) {
        FloatWindowManager.setSmallWindowTime(time);
    }

    /**
     * Set by the group chat when it joins this room's war voice on its own (the user is in the
     * channel and the floating window is off), as it starts the voice window.
     */
    public boolean autoPlay;
}
