/*
 * Runs one group voice channel at a time for a union or game room. The single shared presenter
 * holds the room identity (groupId, groupName, roomKey, channelId), the member list and the
 * account's own flags (isCreated, isSelfSpeaking, isMuted). It sends each server request through
 * the voip module with a callback object built from this presenter and the router. Joining runs
 * setGroupInfo, then sets roomKey, then acceptVoipChannel; syncVoipState pulls statuses newer than
 * maxSequence, and those statuses become beans through convertStatusItems and parseMembers and are
 * folded into memberList by updateMemberList. Leaving goes through leaveChannel, which stops the
 * timer, wipes the state, leaves the RTC channel and detaches the view; the static accessors at
 * the end give the callback classes the fields they read and set.
 */
package app.voip.warchannel.callback;

import bolts.Task;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.text.TextUtils;

import com.syvitia.android.fenbevo.model.ChatVideoStatusBean;
import com.syvitia.android.fenbevo.model.VideoMemberBean;
import com.syvitia.android.fenbevo.receiver.PhoneStateReceiver;
import com.syvitia.android.im.core.model.VoipStatusItem;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.AccountInfo;
import com.syvitia.im.core.dao.model.GameRoomInfo;
import com.syvitia.im.core.dao.model.GameRoomMemberInfo;
import com.syvitia.im.core.dao.model.UnionInfo;
import com.syvitia.im.core.dao.model.UnionMemberInfo;
import com.syvitia.im.core.eventbus.model.ChatVideoNotifition;
import com.syvitia.im.core.eventbus.model.RedCnt;

import app.assist.floatwindow.FloatWindowManager;
import app.assist.floatwindow.WarVoiceFloatManager;
import app.call.ChatVoicePresenter;
import app.chat.room.ChatRoomUtils;
import app.chat.room.ConvertUtil;
import app.chat.voice.ui.CallTimerManager;
import app.chat.voice.ui.VoiceRoomSession;
import app.contact.helper.ContactHelper;
import app.game.storage.MingleConfig;
import app.lifecycle.delegate.ActivityDelegateImpl;
import app.notify.NotifyCenter;
import app.parse.util.ToastUtil;
import app.resources.strings.CoreProvider;
import app.analytics2.IGGAgent;
import app.rtc.RtcController;
import app.util.DeviceUtils;
import com.syvitia.util2.LogUtils;
import album.media.VideoMembers;
import war.channel.contract.WarChannelView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * getAppContext, getRouter, addRequest and isUserLoggedIn are not declared here and come from the
 * supertypes. As a SecondTimerListener it gets updateCallTime from CallTimerManager once
 * startVoipUi has registered it.
 */
public class WarChannelPresenter extends ActivityDelegateImpl implements WarChannelView, CallTimerManager.SecondTimerListener {
    private static final String TAG = "WarChannelPresenter";
    /**
     * Public and lazily filled by getInstance; every caller shares this one object and so shares
     * all the channel state below.
     */
    public static WarChannelPresenter instance;
    public WarChannelCallback view;
    public boolean isCreated = false;
    /**
     * The highest iSequence seen in convertStatusItems. It is sent with every sync request and is
     * set back to 0 by resetState.
     */
    public int maxSequence = 0;
    public RtcController voipView;
    /**
     * The second null check inside the lock stops two threads that both passed the first check
     * from each building a presenter.
     */
    public static WarChannelPresenter getInstance() {
        if (instance == null) {
            synchronized (WarChannelPresenter.class) {
                if (instance == null) {
                    // Built with the default constructor; no view or room is set until setView,
                    // initChannel or setGroupInfo runs.
                    instance = new WarChannelPresenter();
                }
            }
        }
        return instance;
    }
    /**
     * Set only through setConnected and read back by isInitiator.
     */
    public boolean isConnected = false;
    public boolean isSelfSpeaking = false;
    public boolean isVoiceEnabled = false;
    public boolean isMuted = false;
    /**
     * Written only by the static setters and read only by getVoiceSession; this class itself does
     * not use it.
     */
    public VoiceRoomSession callManager;
    public String channelId;
    /**
     * Null until the first merge or the first resetState, which puts an empty list here. The
     * getters handle null in different ways: getOnlineMembers returns an empty list,
     * getMemberListForUi returns null.
     */
    public List<ChatVideoStatusBean> memberList;
    public String pcRoomName;
    public String groupName;
    public long groupId;
    public boolean fromActivity = false;
    public int groupType;
    public int selfUid;
    public int chatType = 1;
    /**
     * The minimum number of seats getMemberListForUi returns, padded with placeholder beans;
     * setPositionCount changes it.
     */
    public int maxMemberCount = 5;
    //group flag
    public int groupFlag = 4;
    //number of online members shown in the seat list
    public int onlineCount = 0;
    public boolean isMuted() {
        return isMuted;
    }
    public void dismissNotification() {
        WarVoiceFloatManager.hideSmallWindow();
    }
    public boolean isSelfSpeaking() {
        return isSelfSpeaking;
    }

    public boolean isMicOpen = false;

    public void updateMemberList(List<ChatVideoStatusBean> resultMembers) {
        // mergeMembers updates beans that are already in memberList in place. This line must run
        // first, so that moveSelfToTop and updateSelfSpeaking see the merged flags and sequences.
        List<ChatVideoStatusBean> newMembers = mergeMembers(memberList, resultMembers);
        // Moves the member named ownerName to the front. When ownerName is empty the merged list
        // is kept in its current order.
        memberList = moveSelfToTop(newMembers);
        // Recomputed after every merge, so isSelfSpeaking follows the flag the server last sent
        // for this account.
        updateSelfSpeaking(memberList);
        if(view != null) {
            view.onChannelJoined();
        }
    }

    public final void onMemberInfoChanged(GameRoomMemberInfo info, UnionMemberInfo unionMemberInfo) {
        // Needs a logged-in current user; getCurrentUser is called before the null checks.
        String myUsername = CoreProvider.getInstance().getCurrentUser().getUserName();
        if (memberList == null) {
            return;
        }
        if(TextUtils.isEmpty(myUsername)) {
            return;
        }
        // A game-room event for this room returns here even when it is about another user, so the
        // union branch below is reached only when the first argument is null or is for another
        // room.
        if (info != null && info.getIRoomId() == groupId) {
            if (myUsername.equals(info.getUserName())) {
                if (view != null) {
                    // Role and membership are read again for the account's own change. They are
                    // only updated when a view is attached.
                    groupFlag = ChatRoomUtils.getMemberRole(channelId);
                    isVoiceEnabled = ChatRoomUtils.isCurrentUserMember(channelId);
                    view.onChannelJoined();
                }
            }
            return;
        }
        if (unionMemberInfo != null && unionMemberInfo.getUnionId() == groupId) {
            if (myUsername.equals(unionMemberInfo.getUserName())) {
                groupFlag = ChatRoomUtils.getMemberRole(channelId);
                isVoiceEnabled = ChatRoomUtils.isCurrentUserMember(channelId);
                // Uses the device clock in seconds. Example: shut-up time 1000, shut-up seconds
                // 600, now 1300 gives 300 < 600, so the account is still muted and leaves the
                // channel.
                long servertime = System.currentTimeMillis() / 1000;
                // still muted in the union: leave the channel
                if (servertime - unionMemberInfo.getIShutUpTime() < unionMemberInfo.getIShutUpSeconds()) {
                    // The server exit must be sent before leaveChannel, because leaveChannel calls
                    // resetState, which clears isCreated, roomKey and groupId, and
                    // closeVoipChannel needs all three.
                    closeVoipChannel();
                    leaveChannel(false);
                } else {
                    if (view != null) {
                        view.onChannelJoined();
                    }
                }
            }
        }
    }

    public void onMemberCountChanged(int memberCount) {
    }
    public List<ChatVideoStatusBean> moveSelfToTop(List<ChatVideoStatusBean> list) {
        // Note this uses ownerName, the user who started the channel, and not the current account.
        if (TextUtils.isEmpty(ownerName)) {
            return list;
        }
        // A new list is built. When the input is null or empty, an empty list is returned instead
        // of null.
        List<ChatVideoStatusBean> updateMemberList = new ArrayList<>();
        if (list != null && list.size() > 0) {
            ChatVideoStatusBean temp = null;
            for (ChatVideoStatusBean bean : list) {
                if (!TextUtils.isEmpty(bean.userName)) {
                    if (bean.userName.equals(ownerName)) {
                        temp = bean;
                        updateMemberList.add(bean);
                        // Only the first bean with a matching name moves. A duplicate name later
                        // in the list keeps its place.
                        break;
                    }
                }
            }
            if (temp != null) {
                // Removes the owner from the caller's list, so the argument is changed as well as
                // copied.
                list.remove(temp);
            }
            updateMemberList.addAll(list);
            return updateMemberList;
        }
        return updateMemberList;
    }
    /**
     * Merges the received members into memberList.
     * @param memberLists
     * @param userList
     * @return
     */
    public List<ChatVideoStatusBean> mergeMembers(List<ChatVideoStatusBean> memberLists, List<ChatVideoStatusBean> userList){
        // Aliases memberLists, so new members are added straight into the existing list and the
        // caller gets the same object back. A new list is made only when memberLists is null.
        // userList must not be null.
        List<ChatVideoStatusBean> updateMemberList = memberLists;
        // The scan is O(n*m) by userName, and every bean on both sides needs a non-null userName.
        for(int i = 0; i < userList.size(); i++){
            boolean isNewMember = true;
            if(memberLists != null && memberLists.size() > 0) {
                for (int j = 0; j < memberLists.size(); j++) {
                    if (memberLists.get(j).userName.equals(userList.get(i).userName)) {
                        isNewMember = false;
                    }
                }
            }
            if(isNewMember) {
                if(updateMemberList == null) {
                    updateMemberList = new ArrayList<>();
                }
                updateMemberList.add(userList.get(i));
                // The connected toast is shown only when there was already a member list. The
                // first load fills the list without a toast for each member.
                if(memberLists != null && memberLists.size() > 0) {
                    ToastUtil.showShort(getAppContext().getString(R.string.groupchat_warchannel_txt_sbconnected, userList.get(i).nickName));
                }
            }
        }
        // Second pass: each stored bean takes the incoming fields when the incoming sequence is
        // not older, or when the stored bean has no uid yet. Example: stored sequence 5 and
        // incoming 4 is skipped unless stored uid is 0; incoming 5 or 6 is copied.
        if(updateMemberList != null && updateMemberList.size() > 0) {
            //对比，更加seq，决定最终值
            for (int i = 0; i < updateMemberList.size(); i++) {
                for (int j = 0; j < userList.size(); j++) {
                    ChatVideoStatusBean item = userList.get(j);
                    ChatVideoStatusBean face = updateMemberList.get(i);
                    if (face.userName.equals(item.userName)) {
                        //seq ，对比
                        if (item.sequence >= face.sequence || face.uid == 0) {
                            // Called before the copy, so notifySpeakChange still sees the stored
                            // status in its first argument and the incoming status in its second.
                            notifySpeakChange(face, item);
                            face.sequence = item.sequence;
                            face.uid = item.uid;
                            face.status = item.status;
                            face.flag = item.flag;
                        }
                    }
                }
            }
        }
        return updateMemberList;
    }

    /**
     * Posts the same notification as other state changes; isSelfSpeaking is passed in two argument
     * positions.
     */
    public void openRoomChat(String s){
        if(view != null){
            view.onMemberAdded(s);
        }
        NotifyCenter.getContactHelper(getAppContext()).notifyWarChannel(false, s, groupName, false, isSelfSpeaking, isMuted, isSelfSpeaking);
    }
    /**
     * Builds the member list from the voip status items.
     * @param statuses
     * @param selfName member to put first, if it is not the current user
     * @return
     */
    public List<ChatVideoStatusBean> convertStatusItems(VoipStatusItem[] statuses, String selfName){
        // Result order: first the member named selfName (only when that is not the current user),
        // then every other item in input order, the current user included. Example: items [me, a,
        // b] and selfName "b" build "b#me#a".
        List<VoipStatusItem> testItem = new ArrayList<>();
        StringBuilder userName = new StringBuilder();
        List<VoipStatusItem> formateItems = Arrays.asList(statuses);
        List<VoipStatusItem> videoItems = new ArrayList<>(formateItems);

        VoipStatusItem temp = null;
        for(VoipStatusItem item: videoItems){
            // maxSequence only grows here. A batch with lower sequences leaves it unchanged until
            // resetState.
            if(maxSequence < item.iSequence){
                maxSequence = item.iSequence;
            }
            testItem.add(item);
        }
        // the given member goes first
        for(VoipStatusItem item: testItem){
            // Every pcUsername must be non-null. The current account is never picked as the
            // leading member, even when selfName names it.
            if (!item.pcUsername.equals(CoreProvider.getInstance().getCurrentUser().getUserName())) {
                if (!TextUtils.isEmpty(selfName)) {
                    if (item.pcUsername.equals(selfName)) {
                        userName.append(item.pcUsername);
                        userName.append("#");
                        temp = item;
                        // Only the first match is taken out, so a repeated name appears once at
                        // the front and again later.
                        break;
                    }
                }
            }
        }
        if (temp != null) {
            testItem.remove(temp);
        }
        for(VoipStatusItem item: testItem){
            if (item.pcUsername.equals(CoreProvider.getInstance().getCurrentUser().getUserName())) {
                // Keeps the current account's uid from this batch. When the account is not in the
                // batch, the last value stays.
                selfUid = (int) item.iUId;
            }
            userName.append(item.pcUsername);
            userName.append("#");
        }
        if(userName.length() > 0){
            // Drops the trailing separator, so "b#me#a#" becomes "b#me#a".
            userName.deleteCharAt(userName.length()-1);
        }
        formateItems = Arrays.asList(statuses);
        // Names with no video member record are dropped here, so userList can be shorter than
        // statuses.
        List<ChatVideoStatusBean> userList = parseMembers(userName.toString());
        //依次填充状态
        for(int i = 0; i < userList.size(); i++){
            for(int j = 0; j < formateItems.size(); j++){
                ChatVideoStatusBean item = userList.get(i);
                VoipStatusItem statusItem = formateItems.get(j);
                if(item.userName != null && item.userName.equals(statusItem.pcUsername)) {
                    item.sequence = statusItem.iSequence;
                    item.uid = (int)statusItem.iUId;
                    item.status = statusItem.iStatus;
                    // A zero iFlag keeps the default flag 2 that parseMembers set.
                    if(statusItem.iFlag != 0) {
                        item.flag = statusItem.iFlag;
                    }
                }
            }
        }
        return userList;
    }
    /**
     * Parses a "#"-separated list of user names into member beans.
     * @return
     */
    public List<ChatVideoStatusBean> parseMembers(String userList) {
        List<ChatVideoStatusBean> memberList = new ArrayList<>();
        if (TextUtils.isEmpty(userList)) {
            return memberList;
        }
        String[] userName = userList.split("#");
        for (int i = 0; i < userName.length; i++) {
            if(!TextUtils.isEmpty(userName[i])) {
                ChatVideoStatusBean bean = new ChatVideoStatusBean();
                // A name with no member record in this group and type is skipped, not returned as
                // a bare bean.
                VideoMemberBean videoMemberBean = VideoMembers.findMemberVideo(groupId, userName[i], groupType);
                if (videoMemberBean == null) {
                    continue;
                }
                bean.userName = videoMemberBean.getUserName();
                // A remark set by the account takes precedence over the member's own nickname.
                String name = CoreProvider.getInstance().getRemarkModule().getRemark(bean.userName);
                if (!TextUtils.isEmpty(name)) {
                    bean.nickName = name;
                } else {
                    bean.nickName = videoMemberBean.getNickName();
                }
                if (!TextUtils.isEmpty(bean.nickName)) {
                    String nickName = bean.nickName;
                    ContactHelper.passThrough(nickName);
                    bean.nickName = nickName;
                }
                bean.sex = videoMemberBean.getSex();
                bean.pcSmallImgUrl = videoMemberBean.getSmallImgUrl();
                bean.groupFlag = videoMemberBean.getRoleFlag();
                // Every parsed bean starts with flag 2. convertStatusItems overwrites it only with
                // a non-zero iFlag.
                bean.flag = 2;
                memberList.add(bean);
            }
        }
        return  memberList;
    }
    public String ownerName;
    public String roomKey;
    public final void showConnectTips() {
        // Type 0 reads the union module and type 2 the game-room service. For any other type, and
        // when no name is found, nothing is shown.
        String displayName = "";
        if(groupType == 0){
            UnionInfo roomInfo = CoreProvider.getInstance().getUnionModule().getUnionInfo(groupId);
            if(roomInfo != null && !TextUtils.isEmpty(roomInfo.getPcChatRoomName())){
                displayName = roomInfo.getPcChatRoomName();
                ToastUtil.showShort(String.format(getAppContext().getString(R.string.widget_warchannel_txt_connecttips), displayName));
            }
        }else if(groupType == 2){
            GameRoomInfo gameRoomInfo = CoreProvider.getInstance().getGameRoomService().getRoomInfo(groupId);
            if(gameRoomInfo != null && !TextUtils.isEmpty(gameRoomInfo.getTGroupName())){
                displayName = gameRoomInfo.getTGroupName();
                ToastUtil.showShort(String.format(getAppContext().getString(R.string.widget_warchannel_txt_connecttips), displayName));
            }
        }
    }

    /**
     * Orders the members: current user first, then the first member with group flag 1, then the first with group flag 2.
     * @param list
     * @return
     */
    public List<ChatVideoStatusBean> sortMembers(List<ChatVideoStatusBean> list){
        if(list == null && list.size() == 0){
            return null;
        }
        // Picks at most one bean for each rule. Example: [x(flag 2), me, y(flag 1), z(flag 1)]
        // gives [me, y, x, z].
        List<ChatVideoStatusBean> members = new ArrayList<>();
        String nickName = CoreProvider.getInstance().getCurrentUser().getUserName();
        for(ChatVideoStatusBean bean: list){
            if(bean.userName.equals(nickName)){
                members.add(bean);
                // The argument list is changed. The break right after remove ends the for-each
                // before its iterator is used again.
                list.remove(bean);
                break;
            }
        }
        if(list.size() > 0){
            for(ChatVideoStatusBean bean: list){
                if(bean.groupFlag == 1){
                    members.add(bean);
                    list.remove(bean);
                    break;
                }
            }
        }
        if(list.size() > 0){
            for(ChatVideoStatusBean bean: list){
                if(bean.groupFlag == 2){
                    members.add(bean);
                    list.remove(bean);
                    break;
                }
            }
        }
        // The rest keep their input order. Given an empty list, an empty new list is returned.
        members.addAll(list);
        return members;
    }
    public boolean isCreated() {
        return isCreated;
    }
    /**
     *
     * @param uid
     * @param memberStatus 1 marks the member as speaking
     */
    public void updateMemberStatus(int uid, int memberStatus){
        // Ignored while no channel is active.
        if (!isCreated) {
            return;
        }
        String nickName = null;
        List<ChatVideoStatusBean> updateMemberList = memberList;
        ChatVideoStatusBean temp = null;
        //更新状态
        if(updateMemberList != null && updateMemberList.size() > 0) {
            for (ChatVideoStatusBean bean : updateMemberList) {
                // Matches by uid. Every bean with that uid is changed, and temp ends on the last
                // match.
                if (bean.uid == uid) {
                    nickName = bean.userName;
                    if (1 == memberStatus) {
                        bean.status = 7;
                    } else {
                        bean.status = 4;
                    }
                    temp = bean;
                }
            }
            // The view is redrawn whenever the list has entries, even when no uid matched.
            if(view != null) {
                view.onChannelJoined();
            }
        }
        // Reports the new state to the server: status 7 sends role 1 and status 4 sends role 5.
        // When no bean matched, nothing is sent.
        if (temp != null) {
            if (temp.status == 7) {
                setMemberRole(1, nickName);
            } else if (temp.status == 4) {
                setMemberRole(5, nickName);
            }
        }
    }

    public boolean isVoiceEnabled() {
        return isVoiceEnabled;
    }

    public boolean isMicOpen() {
        return isMicOpen;
    }

    public boolean hasActiveOtherMember(List<VoipStatusItem> list){
        // Goes only by the current account's own item. It returns true when that item's status is
        // outside {1, 3, 5, 7, 8, 12}, and false for an empty list or when the account has no
        // item.
        String selfName = CoreProvider.getInstance().getCurrentUser().getUserName();
        for(VoipStatusItem item: list){
            if(item.pcUsername.equals(selfName)){
                if(item.iStatus != 1 && item.iStatus != 5 && item.iStatus != 12
                        && item.iStatus != 3 && item.iStatus != 7
                        && item.iStatus != 8){
                    return true;
                }
            }
        }
        return false;
    }
    /**
     *
     * @param roomId
     * @param roomId_str room key
     * @param isReconnect
     */
    public void syncVoipState(long roomId, String roomId_str, boolean isReconnect) {
        LogUtils.debug(TAG, "--getVoipSync roomId: " + roomId + " roomKey: " + roomId_str + " isReconnect: " + isReconnect);
        // The first key seen is adopted. Example: roomKey null, call (42, "k") with groupId 42
        // sets roomKey to "k" and syncs. With groupId 7 it returns without syncing, but roomKey
        // stays "k".
        if(TextUtils.isEmpty(roomKey)){
            roomKey = roomId_str;
        }
        // After adoption, the room id and key must both match the active channel. Calls for other
        // rooms do nothing.
        if (TextUtils.isEmpty(roomKey) || roomId != groupId || !roomId_str.equals(roomKey)) {
            return;
        }
        // maxSequence asks the server for changes since the last sequence seen. isReconnect is
        // handed to the callback.
        CoreProvider.getInstance().getVoipModule().syncVoip(groupId, roomKey,maxSequence,  new RoomStatusSyncCallback(this, getRouter(), isReconnect));
    }
    public String getChannelId(){
        return channelId;
    }

    public int getAudioMode(){
        // Maps the network type to the audio mode sent with createWarChannel: 4 gives 4, 2 gives
        // 1, 3 gives 3, and any other type gives 0.
        int networkType = DeviceUtils.getNetworkState(getAppContext()).networkType;
        int iAudioMode = 3;
        if (networkType == 4) {
            iAudioMode = 4;
        } else if (networkType == 2) {
            iAudioMode = 1;
        } else if (networkType != 3) {
            iAudioMode = 0;
        }
        return iAudioMode;
    }

    public boolean isHeadsetPlugged() {
        AudioManager audioManager = (AudioManager)getAppContext().getSystemService(Context.AUDIO_SERVICE);
        return audioManager.isWiredHeadsetOn();
    }
    public long getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    /**
     * if this room is you current room
     *
     * @param roomId
     * @return
     */
    public boolean isCurrentChannel(long roomId) {
        String result = MingleConfig.getInstance().getString("key_war_channel_create", "");
        if(!TextUtils.isEmpty(result)){
            if(ConvertUtil.toLong(result) == roomId){
                return true;
            }
            return false;
        }
        return (isCreated && groupId != 0 && roomId == groupId) ? true : false;
    }

    public void leaveChannel(boolean isTemConnect){
        // The notification is sent before resetState, because resetState nulls groupName.
        if(!TextUtils.isEmpty(groupName)){
            NotifyCenter.getContactHelper(getAppContext()).notifyWarChannel(isTemConnect, null, groupName, true, false, isMuted, isSelfSpeaking);
        }
        // Order matters: stop the second timer, wipe the state, leave the RTC channel, finish the
        // timer, then tell the view and detach it. Any view attached when this runs gets
        // onCreateFailed.
        finishVoipUi();
        resetState();
        destroyVoipView();
        CallTimerManager.getInstance().finish();
        if(view != null){
            view.onCreateFailed();
        }
        setView(null);
    }

    public void updateMemberType(int options) {
        // options is passed through to the server as it is; its reply is handled by
        // SyncStatusCallback.
        if (isUserLoggedIn(true)) {
            CoreProvider.getInstance().getVoipModule().operateWarChannel(options, groupId, roomKey, new SyncStatusCallback(this, getRouter()));
        } else {
            if(view != null) {
                view.onCreateFailed();
            }
        }

    }

    public void refreshAsync(boolean asyn, int memberCount, String userName) {
        // The lock covers only the posting. Both tasks run later on the UI thread, in the order
        // they were posted.
        synchronized (WarChannelPresenter.this) {
            bolts.Task.call(new CleanupFilesTask(this, userName), bolts.Task.UI_THREAD_EXECUTOR);
            bolts.Task.call(new SetFlagTask(this, asyn), bolts.Task.UI_THREAD_EXECUTOR);
            // A count of zero also tells the view the mic link ended.
            if (view != null && memberCount == 0) {
                view.onMicDisconnected();
            }
        }
    }

    public void setMemberRole(int newRole, String username){
        // Role values used in this class: 1 and 5 from updateMemberStatus, 3 from
        // stopSpeakingSelf.
        CoreProvider.getInstance().getVoipModule().reportVoip(groupId,roomKey, newRole, username, new VoipReportCallback(this, getRouter()));
    }

    public void enterVoipChannel(long roomId, String roomKey) {
        syncVoipState(roomId, roomKey, false);
    }
    /**
     * enter room,get some info
     * @param name
     */
    public void joinWarChannel(String name, String roomId) {
        // A ringing one-to-one call blocks joining. Call state 1 shows the video message and 2 the
        // voice message; any other state returns with no message.
        if (ChatVoicePresenter.getInstance().isRinging()) {
            if(ChatVoicePresenter.getInstance().getCallState() == 1){
                ToastUtil.showResShort(R.string.chat_video_txt_againminitips);
            } else if(ChatVoicePresenter.getInstance().getCallState() == 2){
                ToastUtil.showResShort(R.string.chat_voice_txt_againminitips);
            }
            return;
        }
        // With another group's channel active, the join is refused. The same name goes on and
        // joins again.
        if(!TextUtils.isEmpty(name) && isCreated){
            if(!name.equals(groupName)) {
                ToastUtil.showResShort(R.string.groupchat_warchannel_txt_repeattips);
                return;
            }
        }
        ChatVideoNotifition status = new ChatVideoNotifition();

        // Action 2000 marks a join; createWarChannel posts 2001 for the same event type.
        status.action = 2000;
        status.groupUsername = name;
        org.greenrobot.eventbus.EventBus.getDefault().post(status);
        setGroupInfo(name);
        // An empty or "0" room id falls back to a key derived from the group name.
        if (TextUtils.isEmpty(roomId) || roomId.equals("0")) {
            roomKey = CoreProvider.getInstance().getVoipModule().getWarChannelId(name);
        } else {
            roomKey = roomId;
        }
        acceptVoipChannel();
    }
    public void joinWarChannelByName(String name) {
        joinWarChannel(name, null);
    }

    public void cancelMemberAdmin(String memberName){
        // Sends setWarUserState with false; requestSpeak sends the same call with true.
        // toggleSpeaking uses the pair for the account itself.
        LogUtils.debug(TAG, "WarChannelPresenter cancelMemberAdmin");
        if (!isCreated) {
            return;
        }
        // Does nothing without a key or room id, and the view is not told.
        if (!TextUtils.isEmpty(roomKey) && groupId != 0) {
            if (isUserLoggedIn(true)) {
                CoreProvider.getInstance().getVoipModule().setWarUserState(groupId, roomKey, memberName, false, new RevokeAdminCallback(this, getRouter(), memberName));
            } else {
                if (view != null) {
                    view.onError();
                }
            }
        }
    }

    public void acceptVoipChannel() {
        LogUtils.debug(TAG, "WarChannelPresenter acceptWarVoipChannel");
        if (!TextUtils.isEmpty(roomKey) && groupId != 0) {
            if (isUserLoggedIn(true)) {
                // Set before the request, so while the join is pending isCurrentChannel and the
                // isCreated-gated methods already treat the channel as active.
                isCreated = true;
                CoreProvider.getInstance().getVoipModule().joinWarChannel(groupId, roomKey, new WarChannelCreateCallback(this, getRouter()));
            } else {
                if (view != null) {
                    view.onCreateFailed();
                }
            }
        }
    }

    public void rejectVoipChannel() {
        // Sends the exit only. No local state is cleared here.
        if (!TextUtils.isEmpty(roomKey) && groupId != 0) {
            if (isUserLoggedIn(true)) {
                CoreProvider.getInstance().getVoipModule().exitWarChannel(groupId, roomKey, new WarChannelJoinCallback(this, getRouter()));
            } else {
                if (view != null) {
                    view.onError();
                }
            }
        }
    }

    public void closeVoipChannel(){
        // Sends the server exit only; every local field is left as it is. Callers in this class
        // follow it with leaveChannel.
        if(isCreated) {
            if (!TextUtils.isEmpty(roomKey) && groupId != 0) {
                if(FloatWindowManager.isSmallVisible()){
                    FloatWindowManager.showSmallWindow(0);
                }
                CoreProvider.getInstance().getVoipModule().exitWarChannel(groupId, roomKey, new NoOpWarChannelCallback(this, getRouter()));
            }
        }
    }
    /**
     * quit from spec group
     * @param groupId
     */
    public void quitWarChannel(String groupId){
        LogUtils.debug(TAG, "WarChannelPresenter quitWarChannel:isCreate:" + isCreated + " ");
        if(isCreated) {
            long roomId_new = ChatRoomUtils.parseRoomId(groupId);
            // roomKey_new is only written to the log; the match uses the stored roomKey.
            String roomKey_new = CoreProvider.getInstance().getVoipModule().getWarChannelId(groupId);
            LogUtils.debug(TAG, "WarChannelPresenter quitWarChannel:isCreate:" + isCreated + " " + roomId_new + " " + this.groupId + " " + roomKey_new + " " + roomKey);
            // Closes only when the name's room is the active one and a real key is held. In every
            // other case only the notification below is posted.
            if (roomId_new == this.groupId && this.groupId != 0 && !TextUtils.isEmpty(roomKey) && !roomKey.equals("0")) {
                closeVoipChannel();
                ChatVideoNotifition status = new ChatVideoNotifition();
                status.action = 2000;
                status.groupUsername = groupId;
                org.greenrobot.eventbus.EventBus.getDefault().post(status);
                leaveChannel(true);
                LogUtils.debug(TAG, "WarChannelPresenter quitWarChannel:isCreate:" + isCreated);
                return;
            }
        }
        NotifyCenter.getContactHelper(getAppContext()).notifyWarChannel(true, null, groupName, true, false, isMuted, isSelfSpeaking);
    }

    public void resumeVoip() {
        // Skipped while a phone call is in progress, so the sync does not run during the call.
        if(PhoneStateReceiver.callInProgress){
            return;
        }
        if (isCreated && !TextUtils.isEmpty(roomKey) && groupId != 0) {
            // Marks the sync as a reconnect; reconnectVoip uses false for the same request.
            syncVoipState(groupId, roomKey, true);
        }
    }

    public void onVoipPaused() {
        // Notifications are cancelled even when no channel is active.
        NotifyCenter.getContactHelper(getAppContext()).cancelNotifications();
        if (!isCreated) {
            return;
        }
        leaveChannel(false);
    }

    public void finishVoipUi() {
        CallTimerManager.getInstance().stopSecondTimer();
    }
    /**
     * Resolves the channel id of the room and posts a red count event for it.
     */
    public void loadChannelKey(long roomId, int groupType){
        RedCnt redCnt = new RedCnt();
        redCnt.action = 5000001;
        if (groupType == 0) {
            channelId = ChatRoomUtils.makeGroupId(roomId);
        } else if (groupType == 2) {
            channelId = ChatRoomUtils.makeGameRoomId(roomId);
        } else {
            channelId = null;
        }
        if(!TextUtils.isEmpty(channelId)){
            org.greenrobot.eventbus.EventBus.getDefault().post(redCnt);
        }
    }

    public void stopSpeakingSelf(){
        if(!isCreated){
            return;
        }
        if(voipView != null) {
            // Media is turned off locally before the server hears of it, so audio stops even if
            // the report fails.
            voipView.disableMedia();
        }
        setMemberRole(3, CoreProvider.getInstance().getCurrentUser().getUserName());
    }

    public void onNetworkError(){
        if (!isCreated) {
            return;
        }
        ToastUtil.showResShort(R.string.nearby_travel_error_network);
        leaveChannel(false);
    }
    /**
     * get warchannel member sequence
     */
    public void fetchMembers(){
        // Unlike syncVoipState, this sends room id 0 and no key, with only maxSequence to limit
        // the reply.
        CoreProvider.getInstance().getVoipModule().syncVoip(0, null,  maxSequence, new WarRoomSyncCallback(this, getRouter()));
    }

    public void notifyMemberStatus(Map<String, Integer> statusMap) {
        if(view != null) {
            view.onStatusUpdated(statusMap);
        }
    }

    public void toggleMute(){
    	if (!isCreated) {
            return;
		}
        String userName = CoreProvider.getInstance().getCurrentUser().getUserName();
        if (isUserLoggedIn(true)) {
            // Asks for the opposite of the current isMuted. The flag is not flipped here; it
            // changes only through setMuted.
            CoreProvider.getInstance().getVoipModule().setWarUserMode(groupId, roomKey, userName, !isMuted, new MicToggleCallback(this, getRouter(), userName));

        } else {
            if (view != null) {
                view.onError();
            }
        }
    }

    public void sendShareLink(){
        // The stored name is cleared once read, so the message for it is shown a single time. It
        // stays stored while no view is attached or no channel is active.
        String nickName = MingleConfig.getInstance().getWarChannelForbiddenName();

        if (view != null) {
            if (!isCreated) {
                return;
            }
            if (!TextUtils.isEmpty(nickName) && groupId > 0) {
            	MingleConfig.getInstance().setWarChannelForbiddenName("");
                String name = ChatRoomUtils.getMemberDisplayName(groupName, nickName);
                if(!TextUtils.isEmpty(name)) {
                    view.onAdminRevoked(name);
                }
            }
        }
    }

    public List<ChatVideoStatusBean> getOnlineMembers() {
        // Keeps flag 2 beans with status 1, 5 or 8, then orders them with sortMembers. Returns an
        // empty list when memberList is null.
        List<ChatVideoStatusBean> result = new ArrayList<>();
        if(memberList != null){
            for(ChatVideoStatusBean bean: memberList){
                if(bean.flag == 2){
                    if(bean.status == 1 || bean.status == 8
                            || bean.status == 5){
                        result.add(bean);
                    }
                }
            }
            //sort member
            result = sortMembers(result);
        }
        return result;
    }
    /**
     * @param memberName userName
     */
    public void requestSpeak(final String memberName){
        if (!isCreated) {
            return;
        }
        // An empty member name, key or room id makes this a no-op.
        if (!TextUtils.isEmpty(roomKey) && groupId != 0 && !TextUtils.isEmpty(memberName)) {
            if (isUserLoggedIn(true)) {
                CoreProvider.getInstance().getVoipModule().setWarUserState(groupId,roomKey, memberName, true, new MicConnectCallback(this, getRouter(), memberName));
            } else {
                if (view != null) {
                    view.onError();
                }
            }
        }
    }

    public void toggleSpeaking() {
        if (!isCreated) {
            return;
        }
        // Read before the request, so the toast below reflects the state being left, not the
        // server's reply.
        boolean isSpeaking = isSelfSpeaking();
        String userName = CoreProvider.getInstance().getCurrentUser().getUserName();
        // The network check comes first, so offline taps send no analytics event and no request.
        if(!DeviceUtils.isNetworkConnected(getAppContext())){
            ToastUtil.showResShort(R.string.announcement_network_txt);
            return;
        }
        if (TextUtils.isEmpty(userName)) {
            return;
        }
        if (isSpeaking) {
            //01080122结束发言
            IGGAgent.getInstance().onEvent("01080122");
            cancelMemberAdmin(userName);
        } else {
            //01080121点击开始发言
            IGGAgent.getInstance().onEvent("01080121");
            requestSpeak(userName);
        }
        ToastUtil.showResShort(!isSpeaking ? R.string.groupchat_warchannel_btn_speaking : R.string.live_teamvoice_txt_endtalk);
    }
    /**
     * getMemberList
     * @return
     */
    public List<ChatVideoStatusBean> getMemberListForUi() {
        // Keeps flag 1 beans with status 1 or 5, so the seat list shows members other than those
        // getOnlineMembers shows.
        List<ChatVideoStatusBean> updateMemberList = new ArrayList<>();
        List<ChatVideoStatusBean> members = memberList;
        if (members == null) {
            return null;
        }
        for(ChatVideoStatusBean bean: members){
            if(bean.flag == 1){
                if(bean.status == 1 || bean.status == 5){
                    updateMemberList.add(bean);
                }
            }
        }
        // Counted before padding, so onlineCount covers real members only.
        onlineCount = updateMemberList.size();
        updateMemberList = sortMembers(updateMemberList);
        //补齐集合&&空白头像
        if (updateMemberList.size() < maxMemberCount) {
            int gap = maxMemberCount - updateMemberList.size();
            for (int i = 0; i < gap; i++) {
                ChatVideoStatusBean button = new ChatVideoStatusBean();
                button.type = 1;
                updateMemberList.add(button);
            }
        }
        // extra button entry when voice is enabled
        if (updateMemberList.size() < 9) {
            if(isVoiceEnabled()){
                ChatVideoStatusBean button = new ChatVideoStatusBean();
                button.type = 2;
                updateMemberList.add(button);
            }
        }
        return updateMemberList;
    }
    /**
     * Shows the "connected" toast when a member's status changes into speaking from an idle state.
     * @param bean
     * @param beanOld
     */
    public void notifySpeakChange(ChatVideoStatusBean bean, ChatVideoStatusBean beanOld){
        if(bean == null || TextUtils.isEmpty(bean.userName)){
            return;
        }
        if(beanOld == null || TextUtils.isEmpty(beanOld.userName)){
            return;
        }
        // The toast fires only when the first bean's status is in {3, 4, 7, 9, 10} and the
        // second's is in {1, 5, 8}. The opposite direction passes the outer check but shows
        // nothing. The text uses the first bean's nickName.
        if (bean != null && !TextUtils.isEmpty(bean.userName) && beanOld != null && !TextUtils.isEmpty(beanOld.userName)&&bean.userName.equals(beanOld.userName)){
            if(((bean.status == 1 || bean.status == 5 || bean.status == 8) && (beanOld.status == 3 || beanOld.status == 4 || beanOld.status == 7 || beanOld.status == 9|| beanOld.status == 10))
                    || ((bean.status == 3 || bean.status == 4 || bean.status == 7 || bean.status == 9|| bean.status == 10) && (beanOld.status == 1 || beanOld.status == 5 || beanOld.status == 8))){
                if (bean.status == 3 || bean.status == 4 || bean.status == 7|| bean.status == 9|| bean.status == 10) {
                    ToastUtil.showShort(getAppContext().getString(R.string.groupchat_warchannel_txt_sbconnected, bean.nickName));
                }
            }
            if(bean.flag == 2){
                int flag = beanOld.flag;
            }
        }
    }

    /**
     * Same guards as joinWarChannel, but it posts action 2001 and always derives roomKey from the
     * name.
     */
    public void createWarChannel(String groupName){
        if (ChatVoicePresenter.getInstance().isRinging()) {
            if(ChatVoicePresenter.getInstance().getCallState() == 1){
                ToastUtil.showResShort(R.string.chat_video_txt_againminitips);
            } else if(ChatVoicePresenter.getInstance().getCallState() == 2){
                ToastUtil.showResShort(R.string.chat_voice_txt_againminitips);
            }
            return;
        }
        if(!TextUtils.isEmpty(groupName) && isCreated){
            if(!groupName.equals(this.groupName)) {
                ToastUtil.showResShort(R.string.groupchat_warchannel_txt_repeattips);
                return;
            }
        }
        ChatVideoNotifition status = new ChatVideoNotifition();
        status.action = 2001;
        status.groupUsername = groupName;
        org.greenrobot.eventbus.EventBus.getDefault().post(status);
        setGroupInfo(groupName);
        roomKey = CoreProvider.getInstance().getVoipModule().getWarChannelId(groupName);
        createWarVoipChannel();
    }

    public void registerListeners() {
        // Registers listeners for union and game-room member changes; they pass those changes to
        // onMemberInfoChanged.
        addRequest(CoreProvider.getInstance().getUnionModule(), new UnionMemberSyncListener(this));
        addRequest(CoreProvider.getInstance().getGameRoomService(), new GameRoomSyncListener(this));
    }

    @Override
    public void clearRecent() {
        // The listeners are added again after the parent's clear, so the member updates keep
        // arriving.
        super.clearRecent();
        registerListeners();
    }

    public void setView(WarChannelCallback view) {
        this.view = view;
    }

    public void createWarVoipChannel() {
        LogUtils.debug(TAG, "WarChannelPresenter newCreateWarVoipChannel");
        // Rebuilding an active channel: the view is detached so leaveChannel's onCreateFailed does
        // not reach it. The room fields that resetState wipes are saved and put back afterwards.
        if(isCreated){
            long currentGroupId = groupId;
            String currentGroupName = groupName;
            String currentRoomKey = roomKey;
            WarChannelCallback currentView = view;
            setView(null);
            leaveChannel(true);
            groupId = currentGroupId;
            groupName = currentGroupName;
            roomKey = currentRoomKey;
            setView(currentView);
        }
        if (isUserLoggedIn(true)) {
            LogUtils.debug(TAG, "WarChannelPresenter newCreateWarVoipChannel1");
            // The create request sends the audio mode and room id, not roomKey.
            CoreProvider.getInstance().getVoipModule().createWarChannel(getAudioMode(), groupId,3, new CreateChannelCallback(this, getRouter()));
        } else {
            if (view != null) {
                view.onCreateFailed();
            }
        }
    }

    /**
     * Joins the channel with the given key, or creates a new one.
     */
    public void startOrJoinChannel(boolean join, String roomKey) {
        // Joining needs the key; creating builds a new channel for the current groupId.
        if (join) {
            this.roomKey = roomKey;
            acceptVoipChannel();
        } else {
            createWarVoipChannel();
        }
    }
    /**
     * self speaking flag
     *
     * @param list
     */
    public void updateSelfSpeaking(List<ChatVideoStatusBean> list){
        if (list != null && list.size() > 0) {
            for(ChatVideoStatusBean bean: list){
                // Flag 1 or 3 on the account's own bean counts as speaking. Any other flag, or a
                // missing bean, gives false.
                if((bean.flag == 1 || bean.flag == 3) && CoreProvider.getInstance().getCurrentUser().getUserName().equals(bean.userName)){
                    isSelfSpeaking = true;
                    return;
                }
            }
        }
        isSelfSpeaking = false;
    }

    public void destroyVoipView(){
        if(voipView != null){
            // Only starts the async leave; voipView itself is kept.
            voipView.leaveChannelAsync();
        }
    }

    public void startVoipUi() {
        CallTimerManager.getInstance().setVoiceManager(this);
        // Stops before starting, so a second call does not leave two timers running.
        CallTimerManager.getInstance().stopSecondTimer();
        CallTimerManager.getInstance().startSecondTimer();
        if (voipView != null) {
            voipView.enableVolumeIndication(true, 2000);
        }
        updateVoipControls();
    }

    public void updateVoipControls() {
        if (!isCreated) {
            return;
        }
        if (voipView != null) {
            // The first argument is the inverse of isSelfSpeaking, passed together with the mute
            // and headset state.
            voipView.setAudioState(!isSelfSpeaking, isMuted, true, isHeadsetPlugged());
        }
    }

    public void resetState() {
        isCreated = false;
        isMicOpen = false;
        // Runs while groupId and groupType still hold the room being left, so channelId is
        // recomputed for that room before groupId is zeroed.
        loadChannelKey(groupId, groupType);
        // Clears the stored room id that isCurrentChannel checks first.
        MingleConfig.getInstance().putString2("key_war_channel_create", "");
        MingleConfig.getInstance().commitChanges();
        isSelfSpeaking = false;
        isConnected = false;
        isMuted = false;
        maxSequence = 0;
        roomKey = null;
        pcRoomName = null;

        groupName = null;
        groupId = 0;

        // An empty list, not null, so the next merge appends into it. ownerName, groupType,
        // selfUid and voipView are not reset.
        memberList = new ArrayList<>();
    }
    /**
     * on destroy
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtils.debug(TAG, "onDestroy");
    }
    /**
     * Reads the room type, id, membership and role from the group name.
     */
    public void setGroupInfo(String name){
        // Type, id, membership and role all come from the same name string.
        groupType = ChatRoomUtils.getRoomType(name);
        groupId = ChatRoomUtils.parseRoomId(name);
        groupName = name;
        isVoiceEnabled = ChatRoomUtils.isCurrentUserMember(name);
        groupFlag = ChatRoomUtils.getMemberRole(name);
    }

    public void reconnectVoip(){
        // Reuses the stored id and key, so it syncs only while both are set.
        enterVoipChannel(groupId, roomKey);
    }

    public String getChannelKey() {
        return channelId;
    }

    public int getGroupFlag() {
        return groupFlag;
    }

    public int getOnlineCount() {
        return onlineCount;
    }

    /**
     * Builds a member bean for the logged-in account.
     */
    public ChatVideoStatusBean buildSelfMember() {
        ChatVideoStatusBean bean = new ChatVideoStatusBean();
        AccountInfo info = CoreProvider.getInstance().getAccountInfo();
        bean.isShow = true;
        // Flag 1 and isShow are set. When there is no account info, name, nickname and image stay
        // unset.
        bean.flag = 1;
        if (info != null) {
            bean.userName = info.getUserName();
            bean.nickName = info.getNickName();
            bean.pcSmallImgUrl = info.getPcSmallHeadImgUrl();
        }
        return bean;
    }

    public boolean isCurrentUser(ChatVideoStatusBean bean) {
        if (bean != null) {
            String userName = bean.userName;
            // A bean with a null userName, or a null bean, is never the current user.
            if (userName != null && userName.equals(CoreProvider.getInstance().getCurrentUser().getUserName())) {
                return true;
            }
        }
        return false;
    }

    public void initChannel(Activity activity, boolean fromActivity, String channelId) {
        this.fromActivity = fromActivity;
        this.channelId = channelId;
        // Only the id is taken from channelId here; type, name and key are set elsewhere.
        groupId = ChatRoomUtils.parseRoomId(channelId);
    }

    /**
     * Static accessors the channel callback classes use to read and write this presenter's fields.
     * Some pairs reach the same field.
     */
    public static int getGroupType(WarChannelPresenter owner) {
        return owner.groupType;
    }

    public static String getPcRoomName(WarChannelPresenter owner) {
        return owner.pcRoomName;
    }

    public static String getRoomKey(WarChannelPresenter owner) {
        return owner.roomKey;
    }

    public static RtcController getRtcController(WarChannelPresenter owner) {
        return owner.voipView;
    }

    public static WarChannelCallback getView(WarChannelPresenter owner) {
        return owner.view;
    }

    public static void setConnected(WarChannelPresenter owner, boolean value) {
        owner.isConnected = value;
    }

    public static void setMicOpen(WarChannelPresenter owner, boolean value) {
        owner.isMicOpen = value;
    }

    public static void setRtcController(WarChannelPresenter owner, RtcController value) {
        owner.voipView = value;
    }

    public static void setVoiceRoomSession(WarChannelPresenter owner, VoiceRoomSession value) {
        owner.callManager = value;
    }

    public static Context getAppContext(WarChannelPresenter owner) {
        return owner.getAppContext();
    }

    // The state the channel callbacks read and set.

    public static List<ChatVideoStatusBean> getStatusList(WarChannelPresenter owner) {
        return owner.memberList;
    }

    /**
     * Same list as getStatusList, not a copy.
     */
    public static List<ChatVideoStatusBean> getMembers(WarChannelPresenter owner) {
        return owner.memberList;
    }

    public static long getRoomId(WarChannelPresenter owner) {
        return owner.groupId;
    }

    /** The chat id of the group the channel belongs to. */
    public static String getRoomName(WarChannelPresenter owner) {
        return owner.groupName;
    }

    /**
     * Returns groupName, the same value as getRoomName.
     */
    public static String getRoomOwnerName(WarChannelPresenter owner) {
        return owner.groupName;
    }

    public static String getChannelIdOf(WarChannelPresenter owner) {
        return owner.channelId;
    }

    /** The user who started the channel; the member list puts that user first. */
    public static String getCallerName(WarChannelPresenter owner) {
        return owner.ownerName;
    }

    /**
     * Returns ownerName, the same value as getCallerName.
     */
    public static String getSelfName(WarChannelPresenter owner) {
        return owner.ownerName;
    }

    public static void setCallerName(WarChannelPresenter owner, String value) {
        owner.ownerName = value;
    }

    public static void setOwnerName(WarChannelPresenter owner, String value) {
        owner.ownerName = value;
    }

    /** Whether this account started the channel. */
    public static boolean isInitiator(WarChannelPresenter owner) {
        // Reads isConnected, which only setConnected writes.
        return owner.isConnected;
    }

    /** Whether this account is on the mic (speaking). */
    public static boolean isOfficer(WarChannelPresenter owner) {
        return owner.isSelfSpeaking;
    }

    public static void setOnMic(WarChannelPresenter owner, boolean value) {
        owner.isSelfSpeaking = value;
    }

    public static boolean isMuted(WarChannelPresenter owner) {
        return owner.isMuted;
    }

    public static void setMuted(WarChannelPresenter owner, boolean value) {
        owner.isMuted = value;
    }

    public static void setPositionCount(WarChannelPresenter owner, int value) {
        owner.maxMemberCount = value;
    }

    public static int getUserId(WarChannelPresenter owner) {
        return owner.selfUid;
    }

    /** The voice engine's key that the create and join replies carry. */
    public static String getSdkKey(WarChannelPresenter owner) {
        // Same field as getPcRoomName.
        return owner.pcRoomName;
    }

    public static void setPcRoomName(WarChannelPresenter owner, String value) {
        owner.pcRoomName = value;
    }

    public static void setRoomKey(WarChannelPresenter owner, String value) {
        owner.roomKey = value;
    }

    public static void setChannelActive(WarChannelPresenter owner, boolean value) {
        owner.isCreated = value;
    }

    /**
     * Same field as setChannelActive.
     */
    public static void setWarChannelActive(WarChannelPresenter owner, boolean value) {
        owner.isCreated = value;
    }

    public static void setVoiceSession(WarChannelPresenter owner, VoiceRoomSession value) {
        owner.callManager = value;
    }

    public static VoiceRoomSession getVoiceSession(WarChannelPresenter owner) {
        return owner.callManager;
    }

    public static void onMemberInfoChanged(WarChannelPresenter owner, GameRoomMemberInfo info, UnionMemberInfo unionMemberInfo) {
        owner.onMemberInfoChanged(info, unionMemberInfo);
    }

    /**
     * Runs showConnectTips, as refreshFloatWindow does too.
     */
    public static void showFloatWindow(WarChannelPresenter owner) {
        owner.showConnectTips();
    }

    public static void refreshFloatWindow(WarChannelPresenter owner) {
        owner.showConnectTips();
    }

    /** Each second of the channel: the small float window gets the elapsed time. */
    @Override
    public void updateCallTime(String time) {
        // Called by CallTimerManager each second once startVoipUi has registered this presenter.
        FloatWindowManager.setSmallTime(time);
    }
}
