/*
 * Builds and sends the voice and video call requests through ApiManager, and reconciles the call
 * messages that arrive in a burst into chat history entries. Each request method fills a request
 * object and returns what sendRequest returns, or -1 (0 for sendVoipSync) without sending when a
 * required input is missing. The methods that take no response pass a task object built around
 * this manager to notifyCallbacks. msgList and inviteMsg are state shared by several methods:
 * checkTimeOut, addCancelMsg, setInviteMsg and markInviteCancelled fill them, and issueMessages,
 * usually started through scheduleIssueMessages, reads both, writes messages to the database and
 * then resets them.
 */
package app.chat.send;

import android.text.TextUtils;

import com.syvitia.android.im.core.constant.NetCmd;
import com.syvitia.android.im.core.model.KeyVal;
import com.syvitia.android.im.core.model.SKBuiltinString_t;
import com.syvitia.android.im.core.model.SimpleVoipRoomInfo;
import com.syvitia.android.im.core.model.SyncKey;
import com.syvitia.android.im.core.request.CloseWarVoipChannelReq;
import com.syvitia.android.im.core.request.ModVoipRoomReq;
import com.syvitia.android.im.core.request.NewCreateWarVoipChannelReq;
import com.syvitia.android.im.core.request.QueryUserGroupsVoipReq;
import com.syvitia.android.im.core.request.Request;
import com.syvitia.android.im.core.request.VoipAnswerReq;
import com.syvitia.android.im.core.request.VoipCancelInviteReq;
import com.syvitia.android.im.core.request.VoipInviteReq;
import com.syvitia.android.im.core.request.VoipReportReq;
import com.syvitia.android.im.core.request.VoipShutDownReq;
import com.syvitia.android.im.core.request.VoipSyncReq;
import com.syvitia.android.im.core.request.WarVoipChannelOpReq;
import com.syvitia.android.im.core.response.CloseWarVoipChannelResp;
import com.syvitia.android.im.core.response.ModVoipRoomResp;
import com.syvitia.android.im.core.response.NewCreateWarVoipChannelResp;
import com.syvitia.android.im.core.response.QueryUserGroupsVoipResp;
import com.syvitia.android.im.core.response.VoipAnswerResp;
import com.syvitia.android.im.core.response.VoipCancelInviteResp;
import com.syvitia.android.im.core.response.VoipInviteResp;
import com.syvitia.android.im.core.response.VoipNewChannelResp;
import com.syvitia.android.im.core.response.VoipReportResp;
import com.syvitia.android.im.core.response.VoipShutDownResp;
import com.syvitia.android.im.core.response.VoipSyncResp;
import com.syvitia.android.im.core.response.WarVoipChannelOpResp;
import com.syvitia.android.im.jni.JavaCallC;
import com.syvitia.android.im.jni.JavaCallCHelper;
import com.syvitia.android.im.msg.DataPacket;
import com.syvitia.im.core.dao.model.ChatMsg;
import com.syvitia.im.core.dao.model.GameRoomInfo;
import com.syvitia.im.core.dao.model.UnionInfo;
import com.syvitia.im.core.module.chat.model.MessageBean;
import com.syvitia.im.core.module.chat.model.VideoChatMsg;

import app.task.TaskRunner;
import bolts.Task;
import app.util.AppDebugFlags;
import app.util.DeviceUtils;
import com.syvitia.util2.LogUtils;
import app.db.convert.AbstractResultCallback;
import app.db.convert.IdentityResultCallback;
import app.net.api.ApiManager;
import app.net.api.ResponseListener;
import app.listener.CacheHolder;
import app.listener.chat.ChatListenerBase;
import app.presenter.CallbackPresenter;
import app.chat.msg.helper.MessageHelper;
import app.chat.room.ChatRoomUtils;
import app.resources.strings.CoreProvider;
import app.login2.LoginModule;

import java.util.ArrayList;
import java.util.List;

/**
 * Extends CallbackPresenter with ChatListenerBase listeners, which is where notifyCallbacks,
 * getContext and host come from.
 */
public class VoipMsgManager extends CallbackPresenter<ChatListenerBase> {
    /**
     * Holds the call messages waiting for issueMessages, added by checkTimeOut, addCancelMsg and
     * issueMessages itself. It is public and has no locking, and issueMessages clears it on every
     * run.
     */
    public ArrayList<ChatMsg> msgList = new ArrayList<>();
    /**
     * The one invite currently being tracked. setInviteMsg replaces it, markInviteCancelled
     * updates it, and issueMessages reads it and then sets it to null.
     */
    public VideoChatMsg inviteMsg;


    //////////////////////////////////////////////////////////////////////////////////////////////////////
    ////////////////////////////////////////////call状态////////////////////////////////////////////////
    //////////////////////////////////////////////////////////////////////////////////////////////////////

    public void refreshVoipState() {
        // Has no network work of its own; the listeners handle the refresh through the task built
        // with this manager.
        notifyCallbacks(new TranslateRefreshTask(this));
    }

    /**
     * 向服务器请求自己群或聊天室的混音状态
     */
    public int queryUserGroups(final CacheHolder<QueryUserGroupsVoipResp> receptor) {
        QueryUserGroupsVoipReq req = new QueryUserGroupsVoipReq();
        // The request has no fields, so the server answers for the current account alone; the
        // receptor is wrapped unchanged in an IdentityResultCallback.
        return ApiManager.getInstance().sendRequest(NetCmd.MM_QueryUserGroupsVoip, req, new IdentityResultCallback<>(receptor));
    }


    //////////////////////////////////////////////////////////////////////////////////////////////////////
    ////////////////////////////////////////////call信令////////////////////////////////////////////////
    //////////////////////////////////////////////////////////////////////////////////////////////////////

    public int answerInvite(long iRoomId, int iAnswerType, String pcRoomKey, final CacheHolder<VoipAnswerResp> receptor) {
        VoipAnswerReq req = new VoipAnswerReq();
        req.iRoomId = iRoomId;
        req.iAnswerType = iAnswerType;
        req.pcRoomKey = pcRoomKey;
        // The device's current network type is read when the request is built, so it reflects the
        // network at the moment of answering.
        req.iNetType = DeviceUtils.getNetworkType2(getContext());
        return ApiManager.getInstance().sendRequest(NetCmd.MM_VoipAnswer, req, new IdentityResultCallback<>(receptor));
    }

    public int newVoipChannel(final CacheHolder<VoipNewChannelResp> receptor) {
        Request req = new Request();
        AbstractResultCallback<VoipNewChannelResp, VoipNewChannelResp> callback = new IdentityResultCallback<>(receptor);
        // Unlike answerInvite and shutDownVoip, this callback is set to expect code 0 before it is
        // sent.
        callback.setExpectedCode(0);
        return ApiManager.getInstance().sendRequest(NetCmd.MM_VoipNewChannel, req, callback);
    }

    /**
     * 关闭当前混音通话
     */
    public int closeWarChannel(long iRoomId, String pcRoomKey, CacheHolder<CloseWarVoipChannelResp> receptor) {
        // A null or empty room key returns -1 and no request is sent, so callers can tell a
        // skipped call apart from a sent one.
        if (TextUtils.isEmpty(pcRoomKey)) {
            return -1;
        }
        CloseWarVoipChannelReq req = new CloseWarVoipChannelReq();
        req.iRoomId = iRoomId;
        req.pcRoomKey = pcRoomKey;
        return ApiManager.getInstance().sendRequest(NetCmd.MM_CloseWarVoipChannel, req, new IdentityResultCallback<>(receptor));
    }

    /**
     * 发送指定操作类型的混音频道操作请求
     */
    public int operateWarChannel(int opType, long iRoomId, String pcRoomKey, CacheHolder<WarVoipChannelOpResp> receptor) {
        if (TextUtils.isEmpty(pcRoomKey)) {
            return -1;
        }
        WarVoipChannelOpReq req = new WarVoipChannelOpReq();
        req.iRoomId = iRoomId;
        req.pcRoomKey = pcRoomKey;
        // opType is passed through unchecked. The fixed-purpose methods below use 1 to join, 2 to
        // exit, 3 and 4 for mic state, 5 and 6 for mode, and 7 to end.
        req.iOpType = opType;
        return ApiManager.getInstance().sendRequest(NetCmd.MM_WarVoipChannelOp, req, new IdentityResultCallback<>(receptor));
    }

    /**
     * 同步当前通话的状态
     */
    public int syncVoip(long iRoomId, String pcRoomKey, int pendingSyncId, final CacheHolder<VoipSyncResp> receptor) {
        // Wraps the receptor with expected code 0 and hands off to sendVoipSync, so a return of 0
        // here also means no request went out.
        AbstractResultCallback<VoipSyncResp, VoipSyncResp> callback = new IdentityResultCallback<>(receptor);
        callback.setExpectedCode(0);
        return sendVoipSync(iRoomId, pcRoomKey, pendingSyncId, callback);
    }

    /**
     * @return 0 表示未发送请求
     */
    public int sendVoipSync(long iRoomId, String pcRoomKey, int pendingSyncId, ResponseListener<VoipSyncResp> receptor) {
        // When the native layer is not initialised this returns 0 before building anything, which
        // is the "not sent" value named in the javadoc.
        if (!JavaCallC.isInit()) {
            return 0;
        }

        VoipSyncReq req = new VoipSyncReq();
        SyncKey syncKey = new SyncKey();
        // Builds a one-entry sync key that maps key 1 to pendingSyncId. For example, voipLevelSync
        // passes 0, which gives the single pair (1, 0) and an iKeyCount of 1.
        KeyVal[] keyValList = new KeyVal[1];
        keyValList[0] = new KeyVal();
        keyValList[0].iKey = 1;
        keyValList[0].iVal = pendingSyncId;
        syncKey.iKeyCount = 1;
        syncKey.ptKey = keyValList;

        // The DataPacket only carries the struct name "SyncKey" into ObjectToBuffer; the packet
        // itself is never sent.
        DataPacket packet = new DataPacket();
        packet.objTemp = syncKey;
        packet.strRequestStructName = "SyncKey";

        byte[] outBuf;
        try {
            // If serialisation throws, the stack trace is printed and 0 is returned, the same as
            // the native layer not being ready.
            outBuf = JavaCallCHelper.ObjectToBuffer(packet.strRequestStructName, syncKey);
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
        // The serialised key bytes and their length go into tKeyBuf, and the selector is fixed at
        // 1 for every sync sent from here.
        req.tKeyBuf.iLen = outBuf.length;
        req.tKeyBuf.pcBuff = outBuf;
        req.iRoomId = iRoomId;
        req.pcRoomKey = pcRoomKey;
        req.iSelector = 1;

        LogUtils.error("video", "voipSync ------");
        return ApiManager.getInstance().sendRequest(NetCmd.MM_VoipSync, req, receptor);
    }

    /**
     * 邀请用户组成聊天
     */
    public int inviteUsers(long iRoomId, String pcRoomKey, int iInviteType, List<String> toUserNameList, final CacheHolder<VoipInviteResp> idListener) {
        // A null or empty list returns -1 without sending.
        if (toUserNameList == null || toUserNameList.size() == 0) {
            return -1;
        }

        VoipInviteReq req = new VoipInviteReq();
        // Copies each user name in list order into its own SKBuiltinString_t, and iInviteUserCount
        // is set from the same size. For example, three names give an array of three and a count
        // of 3.
        req.ptToUserNameList = new SKBuiltinString_t[toUserNameList.size()];
        for (int i = 0; i < toUserNameList.size(); i++) {
            req.ptToUserNameList[i] = new SKBuiltinString_t();
            req.ptToUserNameList[i].pcBuff = toUserNameList.get(i);
        }
        req.iNetType = DeviceUtils.getNetworkType2(getContext());
        req.iRoomId = iRoomId;
        req.pcRoomKey = pcRoomKey;
        req.iInviteType = iInviteType;
        req.iInviteUserCount = toUserNameList.size();
        // VoipInviteCallback is given this manager as well as the listener, unlike the
        // IdentityResultCallback used elsewhere.
        AbstractResultCallback<VoipInviteResp, VoipInviteResp> callback = new VoipInviteCallback(this, idListener);
        callback.setExpectedCode(0);
        return ApiManager.getInstance().sendRequest(NetCmd.MM_VoipInvite, req, callback);
    }

    /**
     * 上报通话情况
     */
    public int reportVoip(long iRoomId, String pcRoomKey, int iReportType, String jsonData, CacheHolder<VoipReportResp> idListener) {
        VoipReportReq req = new VoipReportReq();
        req.iRoomId = iRoomId;
        req.pcRoomKey = pcRoomKey;
        req.iReportType = iReportType;
        // jsonData is put into the report buffer as given, with no checking or encoding.
        req.tReportData.pcBuff = jsonData;
        AbstractResultCallback<VoipReportResp, VoipReportResp> callback = new IdentityResultCallback<>(idListener);
        callback.setExpectedCode(0);
        return ApiManager.getInstance().sendRequest(NetCmd.MM_VoipReport, req, callback);
    }

    public int cancelInvite(long iRoomId, String pcRoomKey, String pcToUserName, int iInviteType, CacheHolder<VoipCancelInviteResp> idListener) {
        if (TextUtils.isEmpty(pcRoomKey)) {
            return -1;
        }

        VoipCancelInviteReq req = new VoipCancelInviteReq();
        req.iRoomId = iRoomId;
        req.pcRoomKey = pcRoomKey;
        // A null or empty target name is sent as "", so pcToUserName is never null in the request.
        if (!TextUtils.isEmpty(pcToUserName)) {
            req.pcToUserName = pcToUserName;
        } else {
            req.pcToUserName = "";
        }
        req.iInviteType = iInviteType;
        AbstractResultCallback<VoipCancelInviteResp, VoipCancelInviteResp> callback = new IdentityResultCallback<>(idListener);
        callback.setExpectedCode(0);
        return ApiManager.getInstance().sendRequest(NetCmd.MM_VoipCancelInvite, req, callback);
    }

    /**
     * 挂断电话
     */
    public int shutDownVoip(long iRoomId, String pcRoomKey, CacheHolder<VoipShutDownResp> idListener) {
        VoipShutDownReq req = new VoipShutDownReq();
        req.iRoomId = iRoomId;
        req.pcRoomKey = pcRoomKey;
        // Unlike the war-channel methods, this one has no empty-key check, so a hang-up is sent
        // even with a null or empty room key.
        return ApiManager.getInstance().sendRequest(NetCmd.MM_VoipShutDown, req, new IdentityResultCallback<>(idListener));
    }

    public int modVoipRoom(long iRoomId, String pcRoomKey, int iNewRoomType, int iAnswerType, CacheHolder<ModVoipRoomResp> idListener) {
        ModVoipRoomReq req = new ModVoipRoomReq();
        req.iRoomId = iRoomId;
        req.pcRoomKey = pcRoomKey;
        req.iNewRoomType = iNewRoomType;
        req.iNetType = DeviceUtils.getNetworkType2(getContext());
        // The network type is read fresh here, as in answerInvite and inviteUsers.
        req.iAnswerType = iAnswerType;

        return ApiManager.getInstance().sendRequest(NetCmd.MM_ModVoipRoom, req, new IdentityResultCallback<>(idListener));
    }

    public void sendPacket(DataPacket packet) {
        // issueMessages uses this to hand listeners the SimpleVoipRoomInfo of a cancelled invite.
        notifyCallbacks(new SimpleRoomLoadTask(this, packet));
    }

    public void sendPacketAsync(DataPacket packet) {
        // Differs from sendPacket only in the task type the packet is wrapped in; the listeners
        // decide what that task does.
        notifyCallbacks(new RoomInfoSaveTask(this, packet));
    }

    public void handlePacket(DataPacket packet) {
        // Wraps an incoming packet for the listeners in the same way as the two send methods
        // above.
        notifyCallbacks(new VoipRoomSaveTask(this, packet));
    }


    //////////////////////////////////////////////////////////////////////////////////////////////////////
    ////////////////////////////////////////////call房间////////////////////////////////////////////////
    //////////////////////////////////////////////////////////////////////////////////////////////////////

    public void syncRoomState(ChatMsg chatMsg) {
        // Only the message's chat partner id is passed on to the listeners.
        String chatFriend = chatMsg.getChatFriend();
        notifyCallbacks(new VoipRemarkTask(this, chatFriend));
    }

    /**
     * 仅当该聊天存在混音房间时才处理
     */
    public void checkWarChannel(ChatMsg chatMsg) {
        String chatFriend = chatMsg.getChatFriend();
        // Listeners are told only when getWarChannelId gives a non-empty value other than "0".
        if (hasWarChannel(chatFriend)) {
            notifyCallbacks(new ChatIdSetTask(this, chatFriend));
        }
    }

    public void requestRoomInfo(String chatFriend) {
        // Passes the chat id to the listeners, which do the actual room lookup.
        notifyCallbacks(new RemoteIdSetTask(this, chatFriend));
    }

    /**
     * 获取混音状态
     */
    public boolean hasWarChannel(String id) {
        String warChannelId = getWarChannelId(id);
        // False for null, "" and "0", and true for any other id. For example, a game room whose
        // stored id is "12345" gives true, and a union whose id is "0" gives false.
        return !TextUtils.isEmpty(warChannelId) && !warChannelId.equals("0");
    }

    /**
     * 标记当前邀请已被取消
     */
    public void markInviteCancelled(String chatkey, long timestamp, boolean isOnline, int grouptype) {
        // Does nothing when no invite is being tracked.
        if (inviteMsg == null) {
            return;
        }
        // Only the first cancel for the tracked room key is recorded, because cancelinvitetime
        // stays 0 until it is set here. A second cancel with the same key leaves the first
        // timestamp in place.
        if (!TextUtils.isEmpty(inviteMsg.roomKey) && inviteMsg.roomKey.equals(chatkey) && inviteMsg.cancelinvitetime == 0) {
            LogUtils.debug("111111111", "addCancelMsg1:" + chatkey + " " + timestamp);
            inviteMsg.cancelinvitetime = timestamp;
            inviteMsg.isCancleOnline = isOnline;
            inviteMsg.iGroupType = grouptype;
        }
    }

    public void checkTimeOut(ChatMsg msg) {
        long invitetime = msg.getTimeStamp();
        // Every message is queued for issueMessages, whether or not it becomes the tracked invite.
        msgList.add(msg);
        LogUtils.debug("111111111", "checkVoipTimeOut:mResqList.size()" + msgList.size() + " " + msg.getChatFriend());

        // Tracks the message as the invite only while 60 - (server time - invite time) is still
        // positive, measured in the same units as getServerTime and the message timestamp, and
        // only if isAfterInvite allows it. For example, server time 1000 with an invite at 950
        // leaves 10 and is tracked, while an invite at 930 leaves -10 and is skipped.
        if (60L - (LoginModule.getServerTime() - invitetime) > 0 && isAfterInvite(invitetime)) {
            // An invite tracked from here is always marked as not online.
            setInviteMsg(msg.mMessageBean.roomid, msg.mMessageBean.key, invitetime, false, msg.mMessageBean.invitetype,
                    msg.getChatFriend(), msg.mMessageBean.grouptype);
        }
    }

    public void issueMessages() {
        List<ChatMsg> joins = new ArrayList<>();

        // The merge steps below run only when there are at least two messages; a single message
        // goes straight to the invite checks.
        if (msgList != null && msgList.size() > 1) {
            if (AppDebugFlags.debug) {
                for (ChatMsg temp : msgList) {
                    LogUtils.debug("1111111", "issueVoipMsg:" + temp.mMessageBean.key + " " + temp.mMessageBean.voiptype);
                }
            }

            // For each later message i, scans every earlier message j. An earlier message with the
            // same non-empty key, voiptype 1 and a different voiptype from the later one is added
            // to joins. For example, [A key k type 1, B key k type 2] adds A, and joins can hold
            // the same message more than once.
            for (int i = msgList.size() - 1; i >= 1; i--) {
                ChatMsg voipBean = msgList.get(i);
                LogUtils.debug("1111111", "issueVoipMsg:-" + voipBean.mMessageBean.key + " " + voipBean.mMessageBean.voiptype);
                for (int j = i - 1; j >= 0; j--) {
                    ChatMsg oldvoipBean = msgList.get(j);
                    if (!TextUtils.isEmpty(voipBean.mMessageBean.key) && !TextUtils.isEmpty(oldvoipBean.mMessageBean.key) &&
                            voipBean.mMessageBean.key.equals(oldvoipBean.mMessageBean.key) && voipBean.mMessageBean.voiptype != oldvoipBean.mMessageBean.voiptype &&
                            oldvoipBean.mMessageBean.voiptype == 1) {
                        LogUtils.debug("1111111", "issueVoipMsg:join-" + oldvoipBean.mMessageBean.key + " " + oldvoipBean.mMessageBean.voiptype);
                        joins.add(oldvoipBean);
                    }
                }
            }

            // Removes every message with voiptype 2 and a non-empty key. Walking from the end
            // keeps the indices still to be visited valid after a removal.
            for (int i = msgList.size() - 1; i >= 0; i--) {
                ChatMsg newvoipBean = msgList.get(i);
                String chatkey = newvoipBean.mMessageBean.key;
                LogUtils.debug("1111111", "issueVoipMsg:--" + chatkey + " " + newvoipBean.mMessageBean.voiptype);
                if (!TextUtils.isEmpty(chatkey) && newvoipBean.mMessageBean.voiptype == 2) {
                    LogUtils.debug("1111111", "issueVoipMsg:remove--" + chatkey + " " + newvoipBean.mMessageBean.voiptype);
                    msgList.remove(newvoipBean);
                }
            }

            // When any joins were found, each remaining message has isCancle overwritten: true if
            // its key matches a join key, and false otherwise. Continuing the example, [A] with
            // joins [A] leaves A.isCancle true.
            if (msgList != null && msgList.size() > 0) {
                if (joins.size() > 0) {
                    for (int i = 0; i < msgList.size(); i++) {
                        boolean flag = false;
                        for (int j = 0; j < joins.size(); j++) {
                            ChatMsg voip = msgList.get(i);
                            flag = !TextUtils.isEmpty(voip.mMessageBean.key) && voip.mMessageBean.key.equals(joins.get(j).mMessageBean.key);
                            if (flag) {
                                break;
                            }
                        }
                        msgList.get(i).mMessageBean.isCancle = flag;
                        LogUtils.debug("1111111", "issueVoipMsg:---" + msgList.get(i).mMessageBean.key + " " + msgList.get(i).mMessageBean.voiptype + flag);
                    }
                }
            }
        }
        // Drops the first queued message whose key equals the tracked invite's room key. The break
        // right after remove is needed, because going on with the for-each after changing the list
        // would throw ConcurrentModificationException.
        if (msgList != null && msgList.size() > 0 && inviteMsg != null && !TextUtils.isEmpty(inviteMsg.roomKey)) {
            LogUtils.debug("1111111", "issueVoipMsg1:mVideoChatMsg.roomKey" + inviteMsg.roomKey);
            for (ChatMsg msg : msgList) {
                if (inviteMsg.roomKey.equals(msg.mMessageBean.key)) {
                    msgList.remove(msg);
                    break;
                }
            }
        }
        LogUtils.debug("1111111", "issueVoipMsg2:" + msgList.size());
        ChatMsg findInviteMsg = null;
        if (inviteMsg != null && !TextUtils.isEmpty(inviteMsg.roomKey)) {
            LogUtils.debug("1111111", "issueVoipMsg2:" + inviteMsg.isOnline);
        }
        // An offline invite that was never cancelled is checked with the server through
        // voipLevelSync. A cancelled invite whose cancel was not seen online becomes a cancel
        // message instead. An online invite with no cancel takes neither branch.
        if (inviteMsg != null && !TextUtils.isEmpty(inviteMsg.roomKey) && !inviteMsg.isOnline && inviteMsg.cancelinvitetime == 0) {
            LogUtils.error("voipLevelSync", "issueVoipMsg2:" + inviteMsg.cancelinvitetime);
            voipLevelSync(inviteMsg.roomId, inviteMsg.roomKey);
        } else if (inviteMsg != null && !TextUtils.isEmpty(inviteMsg.roomKey) && !inviteMsg.isCancleOnline && inviteMsg.cancelinvitetime > 0) {
            LogUtils.error("N2A_ServerVoipCancelNotify", "issueVoipMsg2:cancle:" + inviteMsg.roomKey + " " + inviteMsg.cancelinvitetime + " " + inviteMsg.chatType);
            //挂断消息
            findInviteMsg = buildVoipMsg(inviteMsg.roomId, inviteMsg.roomKey, inviteMsg.cancelinvitetime,
                    inviteMsg.msgType, inviteMsg.chatFriend, inviteMsg.chatType, inviteMsg.iGroupType);
            findInviteMsg.setContent(MessageHelper.getInstance().getGameInfoStore().getText(23));
            findInviteMsg.mMessageBean.isCancle = true;
            msgList.add(findInviteMsg);
            DataPacket dp = new DataPacket();
            // The room type, id, key and group type of the cancelled invite are passed to the
            // listeners through sendPacket.
            SimpleVoipRoomInfo rt = new SimpleVoipRoomInfo();
            rt.iRoomType = inviteMsg.msgType;
            rt.iRoomId = inviteMsg.roomId;
            rt.pcRoomKey = inviteMsg.roomKey;
            rt.iGroupType = inviteMsg.iGroupType;
            dp.objTemp = rt;
            sendPacket(dp);
        }
        if (msgList != null && msgList.size() > 0) {
            ArrayList<ChatMsg> msgs = new ArrayList<>();
            // Messages with voiptype 2 are skipped. Every other message is rebuilt by
            // buildVoipMsg, so the stored copy always has voiptype 1 and uses the key as its
            // client message id.
            for (ChatMsg startMsg : msgList) {
                if (startMsg.mMessageBean.voiptype != 2) {
                    MessageBean bean = startMsg.mMessageBean;
                    ChatMsg chatMsg = buildVoipMsg(bean.roomid, bean.key, startMsg.getTimeStamp(), startMsg.getMsgType(), startMsg.getChatFriend(),
                            startMsg.mMessageBean.invitetype, startMsg.mMessageBean.grouptype);
                    // 89 为视频通话消息类型
                    int contentId;
                    // Text ids: a cancelled message gets 23 when roomid is 0, 139 for msgType 89,
                    // and 137 otherwise. A message that was not cancelled gets 28, 138 or 136 in
                    // the same order. For example, a cancelled type-89 call in room 5 gets 139.
                    if (startMsg.mMessageBean.isCancle) {
                        if (startMsg.mMessageBean.roomid == 0) {
                            contentId = 23;
                        } else {
                            if (startMsg.getMsgType() == 89) {
                                contentId = 139;
                            } else {
                                contentId = 137;
                            }
                        }
                    } else {
                        if (startMsg.mMessageBean.roomid == 0) {
                            contentId = 28;
                        } else {
                            if (startMsg.getMsgType() == 89) {
                                contentId = 138;
                            } else {
                                contentId = 136;
                            }
                        }
                    }
                    chatMsg.setContent(MessageHelper.getInstance().getGameInfoStore().getText(contentId));
                    // Each rebuilt message is inserted with notify and also collected, so the
                    // whole batch can be handed on once below.
                    host.getChatDBHelper().insertMsgWithNotify(chatMsg, true, false);
                    msgs.add(chatMsg);
                }
            }

            // Runs whenever msgList was non-empty, even if msgs is empty because every remaining
            // message had voiptype 2.
            host.getRecentMsgModule().refresh();
            host.getTaskScheduler().onMsgsReceived(msgs);
            host.getRecentMsgModule().updateRecentMsgs(msgs, true);
        }
        // Both pieces of state are reset on every run, so the next batch starts with an empty list
        // and no tracked invite.
        msgList.clear();
        inviteMsg = null;
    }

    public int setWarUserState(long iRoomId, String pcRoomKey, String pcUserName, boolean wheatMic, CacheHolder<WarVoipChannelOpResp> idListener) {
        // Both the room key and the user name are required; either one missing returns -1 without
        // sending.
        if (TextUtils.isEmpty(pcRoomKey) || TextUtils.isEmpty(pcUserName)) {
            return -1;
        }
        WarVoipChannelOpReq req = new WarVoipChannelOpReq();
        req.iRoomId = iRoomId;
        req.pcRoomKey = pcRoomKey;
        req.pcUserName = pcUserName;
        if (wheatMic) {//true:上麦，false:下麦
            req.iOpType = 3;
        } else {
            req.iOpType = 4;
        }

        return ApiManager.getInstance().sendRequest(NetCmd.MM_WarVoipChannelOp, req, new IdentityResultCallback<>(idListener));
    }

    public int setWarUserMode(long iRoomId, String pcRoomKey, String pcUserName, boolean mode, CacheHolder<WarVoipChannelOpResp> idListener) {
        // Same preconditions as setWarUserState; mode true sends op type 5 and false sends 6.
        if (TextUtils.isEmpty(pcRoomKey) || TextUtils.isEmpty(pcUserName)) {
            return -1;
        }
        WarVoipChannelOpReq req = new WarVoipChannelOpReq();
        req.iRoomId = iRoomId;
        req.pcRoomKey = pcRoomKey;
        req.pcUserName = pcUserName;
        if (mode) {
            req.iOpType = 5;
        } else {
            req.iOpType = 6;
        }

        return ApiManager.getInstance().sendRequest(NetCmd.MM_WarVoipChannelOp, req, new IdentityResultCallback<>(idListener));
    }


    //////////////////////////////////////////////////////////////////////////////////////////////////////
    ////////////////////////////////////////////warvoip////////////////////////////////////////////////
    //////////////////////////////////////////////////////////////////////////////////////////////////////

    /**
     * 创建混音通话
     */
    public int createWarChannel(int iNetType, long IRoomId, int iInviteType, CacheHolder<NewCreateWarVoipChannelResp> idListener) {
        NewCreateWarVoipChannelReq req = new NewCreateWarVoipChannelReq();
        // The caller supplies iNetType here, while answerInvite, inviteUsers and modVoipRoom read
        // it from DeviceUtils themselves.
        req.iNetType = iNetType;
        req.iRoomId = IRoomId;
        req.iInviteType = iInviteType;
        return ApiManager.getInstance().sendRequest(NetCmd.MM_NewCreateWarVoipChannel, req, new IdentityResultCallback<>(idListener));
    }

    public void refreshWarChannels() {
        // Like refreshVoipState, this only passes a task to the listeners.
        notifyCallbacks(new TranslateClearTask(this));
    }

    public int endWarChannel(long iRoomId, String pcRoomKey, CacheHolder<WarVoipChannelOpResp> idListener) {
        // Sends op type 7 and returns -1 for an empty key, the same guard used by exit and join.
        if (TextUtils.isEmpty(pcRoomKey)) {
            return -1;
        }
        WarVoipChannelOpReq req = new WarVoipChannelOpReq();
        req.iRoomId = iRoomId;
        req.pcRoomKey = pcRoomKey;
        req.iOpType = 7;
        return ApiManager.getInstance().sendRequest(NetCmd.MM_WarVoipChannelOp, req, new IdentityResultCallback<>(idListener));
    }

    public int exitWarChannel(long iRoomId, String pcRoomKey, CacheHolder<WarVoipChannelOpResp> idListener) {
        // Sends op type 2 for the given room.
        if (TextUtils.isEmpty(pcRoomKey)) {
            return -1;
        }
        WarVoipChannelOpReq req = new WarVoipChannelOpReq();
        req.iRoomId = iRoomId;
        req.pcRoomKey = pcRoomKey;
        req.iOpType = 2;
        return ApiManager.getInstance().sendRequest(NetCmd.MM_WarVoipChannelOp, req, new IdentityResultCallback<>(idListener));
    }

    public int joinWarChannel(long iRoomId, String pcRoomKey, CacheHolder<WarVoipChannelOpResp> idListener) {
        // Sends op type 1 for the given room.
        if (TextUtils.isEmpty(pcRoomKey)) {
            return -1;
        }
        WarVoipChannelOpReq req = new WarVoipChannelOpReq();
        req.iRoomId = iRoomId;
        req.pcRoomKey = pcRoomKey;
        req.iOpType = 1;
        return ApiManager.getInstance().sendRequest(NetCmd.MM_WarVoipChannelOp, req, new IdentityResultCallback<>(idListener));
    }

    public void addCancelMsg(ChatMsg chatMsg) {
        // Queues the cancel and marks the tracked invite as cancelled while not online. When the
        // keys match, the next issueMessages takes the cancel-message branch instead of syncing.
        msgList.add(chatMsg);
        LogUtils.debug("111111111", "addCancelMsg:" + chatMsg.mMessageBean.key + " " + chatMsg.getTimeStamp() + " ");

        markInviteCancelled(chatMsg.mMessageBean.key, chatMsg.getTimeStamp(), false, chatMsg.mMessageBean.grouptype);
    }

    public void scheduleIssueMessages() {
        // Waits 3000 ms with bolts Task.delay and then runs issueMessages on the UI thread
        // executor, so messages queued during that window are reconciled in one pass.
        Task.delay(3000L).continueWith(task -> {
            issueMessages();
            return null;
        }, Task.UI_THREAD_EXECUTOR);
    }

    public ChatMsg buildVoipMsg(long roomid, String roomKey, long strTime, int voiptype, String roomName, int chatType, int grouptype) {
        // The parameter named voiptype becomes the message type, while mMessageBean.voiptype is
        // always forced to 1. The room key also serves as the client message id, and roomName
        // becomes the chat partner.
        ChatMsg chatMsg = new ChatMsg();
        chatMsg.mMessageBean.roomid = roomid;
        chatMsg.mMessageBean.key = roomKey;
        chatMsg.setTimeStamp(strTime);
        chatMsg.setClientMsgID(roomKey);
        chatMsg.setMsgType(voiptype);
        chatMsg.mMessageBean.invitetype = chatType;
        chatMsg.mMessageBean.voiptype = 1;
        chatMsg.mMessageBean.grouptype = grouptype;
        chatMsg.setChatFriend(roomName);
        return chatMsg;
    }

    /**
     * 根据聊天id获取混音房间id
     */
    public String getWarChannelId(String friendUserName) {
        // Game rooms are looked up through the game room module and chat rooms through the union
        // module. Any other id, or a room that is not found, returns null.
        if (ChatRoomUtils.isGameRoom(friendUserName)) {
            GameRoomInfo gameRoomInfo = CoreProvider.getInstance().getGameRoomModule().getRoomByName(friendUserName);
            if (gameRoomInfo != null) {
                return gameRoomInfo.getLlWarChannelId();
            }
        } else if (ChatRoomUtils.isChatRoom(friendUserName)) {
            UnionInfo unionInfo = CoreProvider.getInstance().getUnionModule().getUnionInfoByName(friendUserName);
            if (unionInfo != null) {
                return unionInfo.getLlWarChannelId();
            }
        }
        return null;
    }

    public void setInviteMsg(long roomId, String roomKey, long invitetime, boolean isOnline, int msgType, String chatFriend, int iGroupType) {
        LogUtils.debug("111111111", "addInviteMsg:" + isOnline + " " + invitetime + " " + msgType);
        // Replaces any earlier tracked invite and resets its cancel time to 0, so a cancel
        // recorded for the old invite does not carry over.
        inviteMsg = new VideoChatMsg();
        inviteMsg.roomId = roomId;
        inviteMsg.invitetime = invitetime;
        inviteMsg.roomKey = roomKey;
        inviteMsg.isOnline = isOnline;
        inviteMsg.cancelinvitetime = 0l;
        inviteMsg.msgType = msgType;
        inviteMsg.chatFriend = chatFriend;
        inviteMsg.iGroupType = iGroupType;
        // 89 为视频通话消息类型
        if (msgType == 89) {
            inviteMsg.chatType = 1;
        } else {
            inviteMsg.chatType = 2;
        }
    }

    public void setInviteOnline(boolean isOnline) {
        // Only passes the online flag to the listeners; inviteMsg.isOnline is not changed here.
        notifyCallbacks(new AutoTranslateSetTask(this, isOnline));
    }

    /**
     * roomid is unboxed when passed to sendVoipSync, so it must not be null. Nothing is sent for
     * an empty key, and the sync goes out with pending id 0 and a VoipSyncCallback bound to this
     * manager.
     */
    public void voipLevelSync(Long roomid, String roomkey) {
        LogUtils.debug("1111111", "voipLevelSync:");
        if (!TextUtils.isEmpty(roomkey)) {
            sendVoipSync(roomid, roomkey, 0, new VoipSyncCallback(this));
        }
    }

    public boolean isAfterInvite(long timestamp) {
        // True when no invite is tracked, its key is empty, or the timestamp is strictly later
        // than a non-zero invite time. For example, with an invite time of 950, 960 gives true and
        // 950 gives false; with an invite time of 0 and a key set, every timestamp gives false.
        if (inviteMsg == null || TextUtils.isEmpty(inviteMsg.roomKey) || (inviteMsg.invitetime != 0 && timestamp > inviteMsg.invitetime)) {
            return true;
        }
        return false;
    }

    /**
     * Whether push notifications are on for the logged-in account. No push SDK is part of the
     * build, so LoginModule's start and stop only switch this state.
     */
    public boolean pushEnabled;

    public void startPush() {
        // startPush and stopPush both go through setPushEnabled, so anything added there applies
        // to both.
        setPushEnabled(true);
    }

    public void stopPush() {
        setPushEnabled(false);
    }

    public void setPushEnabled(boolean enabled) {
        this.pushEnabled = enabled;
    }
}
