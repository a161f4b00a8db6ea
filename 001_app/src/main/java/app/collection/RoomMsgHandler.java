/*
 * Turns big-room messages from the server into local ChatMsg rows and keeps room history in sync.
 * Live messages arrive through onDataPacket and handleRoomMsg. History comes from
 * GetBigRoomHistoryMsg requests built by syncRecentHistory, syncNotRecentHistory or
 * loadRoomHistory, and requestHistory keeps re-sending for rooms whose reply is not yet adequate.
 * Both paths meet in toChatMsg and convertRoomMsg, which pick a handler by message type and return
 * null to drop a message. roomSeqMap and the three load flags are state shared by the sync
 * starters, the response handling and the callbacks, which receive this handler.
 */
package app.collection;

import android.text.TextUtils;

import com.syvitia.android.im.core.constant.NetCmd;
import com.syvitia.android.im.core.model.BigRoomMsg;
import com.syvitia.android.im.core.model.BigRoomMsgGetItem;
import com.syvitia.android.im.core.model.BigRoomMsgReturnItem;
import com.syvitia.android.im.core.request.GetBigRoomHistoryMsgReq;
import com.syvitia.android.im.core.response.GetBigRoomHistoryMsgResp;
import com.syvitia.android.im.msg.DataPacket;
import com.syvitia.im.core.dao.ChatLoadInfoDao;
import com.syvitia.im.core.dao.model.ChatLoadInfo;
import com.syvitia.im.core.dao.model.ChatMsg;
import com.syvitia.im.core.dao.model.ChatRoomInfo;
import com.syvitia.im.core.module.chat.model.MomentInfo;
import com.syvitia.im.core.module.chat.model.TalentInfo;
import com.syvitia.im.core.module.message.model.ChatRoomOptBean;

import app.presenter.CallbackPresenter;
import app.ref.RefPool;
import com.syvitia.util2.LogUtils;
import app.resources.strings.CoreProvider;
import app.net.api.ApiManager;
import app.net.api.ResponseListener;
import app.listener.CacheHolder;
import app.chat.msg.helper.MessageHelper;
import app.chat.msgxml.MsgXmlCodec;
import app.chat.msgxml.ChatMsgUtil;
import app.contact.helper.ContactHelper;
import app.chat.room.ChatRoomUtils;
import app.chat.room.ConvertUtil;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 聊天室消息处理
 */
public class RoomMsgHandler extends CallbackPresenter {
    public static final String TAG = "d.l.e.a.g.l.G";

    /**
     * Maps a room id to the message seq its current offline load started from. Entries are added
     * when a sync request is built. An entry is removed when a batch message in buildRoomMsgs
     * reaches that seq, or when handleRoomHistory sees an adequate reply for the room.
     */
    public ConcurrentHashMap<Long, Long> roomSeqMap = new ConcurrentHashMap<>(); //加载中的房间消息序列号
    /**
     * Gate for syncNotRecentHistory. It is cleared when a non-recent sync starts.
     * syncRecentHistory sets it again, and so does requestHistory after a failed, empty or
     * list-less reply.
     */
    public boolean canLoadHistory = true; //允许请求非近期房间离线消息
    /**
     * Set when syncRecentHistory sends its request; while it is true, further calls return at
     * once. This class only sets it.
     */
    public boolean recentLoading = false; //是否在加载近期房间消息
    /**
     * Set when syncNotRecentHistory sends its request and checked by shouldLoadHistory. This class
     * only sets it.
     */
    public boolean notRecentLoading = false; //是否在加载非近期房间消息

    /**
     * 房间数不少于10个且未在加载时，才同步非近期房间
     */
    public boolean shouldLoadHistory() {
        boolean result = false;
        if (canLoadHistory && !notRecentLoading) {
            List<ChatRoomInfo> roomInfoList = host.getPlatformInfo().getRoomList();
            // The two size checks together mean at least ten rooms. For example, 9 rooms gives
            // false even when both flags allow a load, and 10 or more gives true.
            if (roomInfoList.size() != 0 && roomInfoList.size() >= 10) {
                result = true;
            }
        }
        return result;
    }

    /**
     * 更新房间消息序列号
     */
    public final void updateLoadInfoSeq(ChatMsg baseMsg) {
        if (baseMsg == null) {
            return;
        }
        int msgSeq = baseMsg.getServerMsgID();
        String chatroomName = baseMsg.getChatFriend();
        // queryLoadInfoDao first deletes this room's load rows that hold any other seq. After the
        // insertOrReplace below, the only row left for the room carries msgSeq.
        ChatLoadInfoDao loadDao = queryLoadInfoDao(msgSeq, chatroomName);

        ChatLoadInfo info = new ChatLoadInfo();
        info.setUsername(chatroomName);
        // The int server message id is widened to the long seq field that load rows store.
        info.setISeqId(ConvertUtil.toLong(msgSeq));

        loadDao.insertOrReplace(info);

        LogUtils.debug(TAG, "updateChatLoadInfoSeqId seqId " + info.getISeqId());
    }

    /**
     * 同步非近期房间历史消息
     */
    public void syncNotRecentHistory() {
        // shouldLoadHistory already demands ten or more rooms, so the empty-list check below only
        // matters if the list changes in between.
        if (!shouldLoadHistory()) return;
        List<ChatRoomInfo> userInfo = host.getPlatformInfo().getRoomList();
        if (userInfo.size() == 0) return;

        HashMap<Long, BigRoomMsgGetItem> roomMap = new HashMap<>();
        GetBigRoomHistoryMsgReq req = new GetBigRoomHistoryMsgReq();
        // Type 2 is the same value loadRoomHistory uses when it has no seq to start from.
        req.iRoomMsgGetType = 2;
        ArrayList<BigRoomMsgGetItem> msgItemList = new ArrayList<>();
        for (int i = 0; i < userInfo.size(); i++) {
            ChatRoomInfo info  = userInfo.get(i);
            // Only rooms missing from the recent list are requested here; syncRecentHistory covers
            // the recent ones when there are more than ten rooms.
            if (!isRecentRoom(info)) {
                BigRoomMsgGetItem item = new BigRoomMsgGetItem();
                item.iRoomId = info.getRoomId();
                // The start point is the newest server message id already stored for the room's
                // user name.
                item.iMsgSeq = host.getConfig().getLatestServerMsgId(info.getTUserName());
                msgItemList.add(item);
                // Recording the seq lets buildRoomMsgs and handleRoomHistory tell when this room's
                // offline load is done.
                roomSeqMap.put(item.iRoomId, item.iMsgSeq);
                // roomMap holds the same item objects as the request array. requestHistory edits
                // them in place and removes finished rooms, and the items left over form the
                // follow-up request.
                roomMap.put(info.getRoomId(), item);
            }
        }
        if (!msgItemList.isEmpty()) {
            req.iRoomMsgGetCount = msgItemList.size();
            req.ptRoomMsgGetList = msgItemList.toArray(new BigRoomMsgGetItem[msgItemList.size()]);
        }

        // Both flags are set before sending. canLoadHistory stays false until syncRecentHistory
        // runs or requestHistory gets a failed or empty reply.
        notRecentLoading = true;
        canLoadHistory = false;
        LogUtils.debug(TAG, "chatroom sync not recent history load start");
        // The callback is handed this handler and is invoked once, when requestHistory stops
        // re-sending.
        requestHistory(req, roomMap, new ClearLoadFlagCallback(this, new RefPool()));
    }

    /**
     * 同步近期房间历史消息
     * <p>房间不超过10个时全部同步，否则只同步近期房间
     */
    public void syncRecentHistory() {
        if (recentLoading) {
            return;
        }
        List<ChatRoomInfo> roomInfoList = host.getPlatformInfo().getRoomList();
        if (roomInfoList.size() == 0) return;
        // Starting a recent sync re-opens the gate for a later syncNotRecentHistory.
        canLoadHistory = true;

        GetBigRoomHistoryMsgReq req = new GetBigRoomHistoryMsgReq();
        req.iRoomMsgGetType = 2;
        HashMap<Long, BigRoomMsgGetItem> roomMap = new HashMap<>();
        // With ten or fewer rooms, every room is requested. For example, 4 rooms give a request
        // array of 4 items, each starting at the room's latest stored server message id.
        if (roomInfoList.size() <= 10) {
            req.iRoomMsgGetCount = roomInfoList.size();
            req.ptRoomMsgGetList = new BigRoomMsgGetItem[roomInfoList.size()];
            for (int i = 0; i < roomInfoList.size(); i++) {
                ChatRoomInfo info = roomInfoList.get(i);
                //add RoomMsgItem
                req.ptRoomMsgGetList[i] = new BigRoomMsgGetItem();
                req.ptRoomMsgGetList[i].iRoomId = info.getRoomId();
                req.ptRoomMsgGetList[i].iMsgSeq = host.getConfig().getLatestServerMsgId(info.getTUserName());
                // Only this branch records start seqs in roomSeqMap; the branch for more than ten
                // rooms does not.
                roomSeqMap.put(req.ptRoomMsgGetList[i].iRoomId, req.ptRoomMsgGetList[i].iMsgSeq);
                roomMap.put(info.getRoomId(), req.ptRoomMsgGetList[i]);
            }
        } else {
            // With more than ten rooms, only recent rooms are requested. For example, with 25
            // rooms of which 3 are recent, the request has 3 items and the other 22 are left for
            // syncNotRecentHistory.
            ArrayList<BigRoomMsgGetItem> msgItemList = new ArrayList<>();
            for (int i = 0; i < roomInfoList.size(); i++) {
                ChatRoomInfo info = roomInfoList.get(i);
                if (roomInfoList != null && isRecentRoom(info)) {
                    //add RoomMsgItem
                    BigRoomMsgGetItem item = new BigRoomMsgGetItem();
                    item.iRoomId = info.getRoomId();
                    item.iMsgSeq = host.getConfig().getLatestServerMsgId(info.getTUserName());
                    msgItemList.add(item);
                    roomMap.put(info.getRoomId(), item);
                }
            }
            // If no room is recent, the count and list stay unset on the request.
            if (!msgItemList.isEmpty()) {
                req.iRoomMsgGetCount = msgItemList.size();
                req.ptRoomMsgGetList = msgItemList.toArray(new BigRoomMsgGetItem[msgItemList.size()]);
            }
        }
        // The flag is raised before the request goes out, so a second call made while the reply is
        // pending returns at the top.
        recentLoading = true;
        LogUtils.debug(TAG, "chatroom sync recent history load start");
        requestHistory(req, roomMap, new ClearSyncFlagCallback(this, new RefPool()));
    }

    /**
     * 处理收到的房间消息
     */
    public void handleRoomMsg(final BigRoomMsg roomMsg) {
        if (roomMsg == null) return;
        if (isDuplicateInMap(null, roomMsg)) {
            return;
        }
        // Passing true keeps the 70010–70012 types, which convertRoomMsg drops when the flag is
        // false. A null result means convertRoomMsg filtered the message out.
        ChatMsg chatMsg = toChatMsg(null, roomMsg, true);
        if (chatMsg == null) return;
        // An incoming message whose client id is already stored for this room is not inserted
        // again. Only its ext, which toChatMsg fills with the sender's head image URL, is
        // refreshed, and no notification follows. The user's own messages skip this check.
        if (!ChatMsgUtil.isOutgoing(chatMsg)
                && host.getConfig().existsClientMsg(chatMsg.getChatFriend(), chatMsg.getClientMsgID())) {
            host.getConfig().updateExt(chatMsg.getChatFriend(), chatMsg.getClientMsgID(), chatMsg.getExt());
            return;
        }
        LogUtils.debugLink("RoomMsg username " + roomMsg.tToUserName.pcBuff);
        // 保存消息到本地数据库
        host.getConfig().insertMsg(chatMsg, chatMsg.mMessageBean.isComeMsg);
        host.getSecurityManager().dispatchNotify(chatMsg);
        host.getTaskScheduler().onNewRoomMsg(chatMsg);
    }

    /**
     * Entry point for pushed room messages. objTemp must hold a BigRoomMsg. A null packet or
     * payload is ignored, and any exception, including a failed cast, is logged and swallowed.
     */
    public void onDataPacket(DataPacket data) {
        try {
            if (data == null || data.objTemp == null) {
                return;
            }
            final BigRoomMsg roomMsg = (BigRoomMsg) data.objTemp;
            handleRoomMsg(roomMsg);
        } catch (Exception e) {
            LogUtils.error(TAG, e.getMessage());
        }
    }

    /**
     * 黑名单通知
     */
    public final boolean handleBlacklistMsg(final BigRoomMsg roomMsg, final ChatMsg chatMsg) {
        final ChatRoomOptBean bean = MsgXmlCodec.parseChatRoomOpt(roomMsg.tContent.pcBuff);
        if (TextUtils.isEmpty(bean.blackusername)) {
            return true;
        }

        final String userName = CoreProvider.getInstance().getCommandQueue().getUserName();
        String contentValue;
        // The current user gets text 20010 with the operator's nickname, and length is set to the
        // raw type. Anyone else gets 20014 with the blacklisted and operator nicknames, and length
        // is left untouched.
        if (bean.blackusername.equals(userName)) { //自己被加入黑名单
            contentValue = host.getTaskScheduler().getTextProvider().formatString(20010, bean.optnickname);
            chatMsg.setLength(roomMsg.iMsgType);
        } else {
            contentValue = host.getTaskScheduler().getTextProvider().formatArgs(
                    20014,
                    bean.blacknickname, bean.optnickname);
        }
        chatMsg.setMsgType(10000);
        chatMsg.mMessageBean.isNotify = false;
        chatMsg.setContent(contentValue);
        return false;
    }

    /**
     * 带操作者昵称的通知
     */
    public final boolean handleOptNickMsg(final BigRoomMsg roomMsg, final ChatMsg chatMsg) {
        chatMsg.setMsgType(10000);
        chatMsg.mMessageBean.isNotify = false;
        chatMsg.mMessageBean.isHistoryMsg = true;
        chatMsg.mMessageBean.isInsertDB = false;
        chatMsg.setLength(70000);

        final ChatRoomOptBean bean = MsgXmlCodec.parseChatRoomOpt(roomMsg.tContent.pcBuff);
        if (TextUtils.isEmpty(bean.optnickname)) {
            return true;
        }
        // The display name comes from ContactHelper using both the user name and the nickname, and
        // is inserted into text 20001.
        String name = ContactHelper.getDisplayName(bean.optusername, bean.optnickname);
        String content = host.getTaskScheduler().getTextProvider().formatString(20001, name);
        chatMsg.setContent(content);
        return false;
    }

    /**
     * 被踢通知，只在自己被踢时显示
     */
    public final boolean handleKickMsg(final BigRoomMsg roomMsg, final ChatMsg chatMsg) {
        final ChatRoomOptBean bean = MsgXmlCodec.parseChatRoomOpt(roomMsg.tContent.pcBuff);
        if (TextUtils.isEmpty(bean.kickusername)) {
            return true;
        }

        final String userName = CoreProvider.getInstance().getCommandQueue().getUserName();
        if (!bean.kickusername.equals(userName)) { //不是自己被踢
            return true;
        }

        String content = host.getTaskScheduler().getTextProvider().getString(20011);
        chatMsg.setMsgType(10000);
        chatMsg.mMessageBean.isNotify = false;
        chatMsg.setLength(roomMsg.iMsgType);
        chatMsg.setContent(content);
        return false;
    }

    /**
     * 禁言通知
     */
    public final boolean handleUnbanMsg(final BigRoomMsg roomMsg, final ChatMsg chatMsg) {
        final ChatRoomOptBean bean = MsgXmlCodec.parseChatRoomOpt(roomMsg.tContent.pcBuff);
        if (TextUtils.isEmpty(bean.bannedusername)
                || TextUtils.isEmpty(bean.bannedtime)) {
            return true;
        }

        String name = bean.bannednickname;
        String time = String.valueOf(ConvertUtil.toLong(bean.bannedtime) / 3600);
        final String userName = CoreProvider.getInstance().getCommandQueue().getUserName();
        String content;
        // For another user, text 20017 takes the banned nickname, the hours and the operator. For
        // the current user, 20016 takes only the hours and the operator.
        if (!bean.bannedusername.equals(userName)) {
            content = host.getTaskScheduler().getTextProvider().formatArgs(
                    20017,
                    name, time, bean.optnickname);
        } else {
            content = host.getTaskScheduler().getTextProvider().formatArgs(
                    20016,
                    time, bean.optnickname);
        }

        chatMsg.setMsgType(10000);
        chatMsg.mMessageBean.isNotify = false;
        chatMsg.setLength(roomMsg.iMsgType);
        chatMsg.setContent(content);
        return false;
    }

    /** 增加黑名单 */
    public final boolean handleBlackNickMsg(final BigRoomMsg roomMsg, final ChatMsg chatMsg) {
        final ChatRoomOptBean bean = MsgXmlCodec.parseChatRoomOpt(roomMsg.tContent.pcBuff);
        if (TextUtils.isEmpty(bean.blacknickname)) {
            return true;
        }

        String content = host.getTaskScheduler().getTextProvider().formatString(20019, bean.blacknickname);
        chatMsg.setMsgType(10000);
        chatMsg.mMessageBean.isNotify = false;
        chatMsg.setContent(content);
        return false;
    }

    /**
     * 禁言时长通知
     */
    public final boolean handleBanDurationMsg(final BigRoomMsg roomMsg, final ChatMsg chatMsg) {
        final ChatRoomOptBean bean = MsgXmlCodec.parseChatRoomOpt(roomMsg.tContent.pcBuff);
        if (TextUtils.isEmpty(bean.bannednickname) || TextUtils.isEmpty(bean.bannedtime)) {
            return true;
        }

        String name = bean.bannednickname;
        String duration = String.valueOf(ConvertUtil.toLong(bean.bannedtime) / 3600);
        String content = host.getTaskScheduler().getTextProvider().formatArgs(20018, name, duration);

        chatMsg.setMsgType(10000);
        chatMsg.mMessageBean.isNotify = false;
        chatMsg.setLength(roomMsg.iMsgType);
        chatMsg.setContent(content);
        return false;
    }

    /** 只在操作者是自己时显示 */
    public final boolean handleSelfOptMsg(final BigRoomMsg roomMsg, final ChatMsg chatMsg) {
        chatMsg.setMsgType(10000);
        chatMsg.mMessageBean.isNotify = false;

        final ChatRoomOptBean bean = MsgXmlCodec.parseChatRoomOpt(roomMsg.tContent.pcBuff);
        if (TextUtils.isEmpty(bean.optusername)) {
            return true;
        }

        final String userName = host.getCommandQueue().getUserName();
        if (bean.optusername.equals(userName)) {
            String content = host.getTaskScheduler().getTextProvider().getString(20002);
            chatMsg.setContent(content);
            return false;
        }
        return true;
    }

    /** 带操作者名称的通知，只在自己是房间成员时显示 */
    public final boolean handleOptUserMsg(final BigRoomMsg roomMsg, final ChatMsg chatMsg) {
        chatMsg.setMsgType(10000);
        chatMsg.mMessageBean.isNotify = false;

        final ChatRoomOptBean bean = MsgXmlCodec.parseChatRoomOpt(roomMsg.tContent.pcBuff);
        if (TextUtils.isEmpty(bean.optusername)) {
            return true;
        }

        final boolean flag = host.getPlatformInfo().isNotStatus128ByName(chatMsg.getChatFriend());
        if (!flag) { //不是房间群成员
            return true;
        }

        String name = ContactHelper.getDisplayName(bean.optusername, bean.optnickname);
        String content = host.getTaskScheduler().getTextProvider().formatString(20003, name);
        chatMsg.setContent(content);
        return false;
    }

    /**
     * 70002 群操作通知，操作者是自己时显示本地提示
     */
    public final void handleOptStatusMsg(final BigRoomMsg roomMsg, final ChatMsg chatMsg) {
        chatMsg.setMsgType(10000);
        chatMsg.setLength(70002);
        chatMsg.mMessageBean.isNotify = false;

        final ChatRoomOptBean bean = MsgXmlCodec.parseChatRoomOpt(roomMsg.tContent.pcBuff);
        final boolean isManager = isManagerFlag(bean.userflag);
        String msgText;
        if (!TextUtils.isEmpty(bean.optusername)
                && bean.optusername.equals(CoreProvider.getInstance().getCommandQueue().getUserName())) {
            msgText = host.getTaskScheduler().getTextProvider().getString(20012);
        } else if (isManager) {
            String value = host.getTaskScheduler().getTextProvider().getString(20005);
            msgText = host.getTaskScheduler().getTextProvider().formatString(20007, value);
        } else {
            String value = host.getTaskScheduler().getTextProvider().getString(20006);
            msgText = host.getTaskScheduler().getTextProvider().formatString(20007, value);
        }
        chatMsg.setContent(msgText);
    }

    /**
     * 70003 群操作通知，操作者是自己时显示本地提示
     */
    public final void handleOptStatusCancelMsg(final BigRoomMsg roomMsg, final ChatMsg chatMsg) {
        chatMsg.setMsgType(10000);
        chatMsg.setLength(70003);
        chatMsg.mMessageBean.isNotify = false;

        final ChatRoomOptBean bean = MsgXmlCodec.parseChatRoomOpt(roomMsg.tContent.pcBuff);
        final boolean isManager = isManagerFlag(bean.userflag);
        String msgText;
        if (!TextUtils.isEmpty(bean.optusername)
                && bean.optusername.equals(CoreProvider.getInstance().getCommandQueue().getUserName())) {
            msgText = host.getTaskScheduler().getTextProvider().getString(20013);
        } else if (isManager) {
            String value = host.getTaskScheduler().getTextProvider().getString(20005);
            msgText = host.getTaskScheduler().getTextProvider().formatString(20008, value);
        } else {
            String value = host.getTaskScheduler().getTextProvider().getString(20006);
            msgText = host.getTaskScheduler().getTextProvider().formatString(20008, value);
        }
        chatMsg.setContent(msgText);
    }

    /**
     * 加载房间历史消息
     */
    public void loadRoomHistory(String chatRoomName, final long iSrvMsgId, final int size,
                                final CacheHolder<List<ChatMsg>> listener) {
        LogUtils.debug(TAG, "loadChatRoomHistoryMsg seqId = " +iSrvMsgId);
        GetBigRoomHistoryMsgReq req = new GetBigRoomHistoryMsgReq();
        req.iRoomMsgGetType = iSrvMsgId == 0 ? 2 : 1;
        req.iRoomMsgGetCount = 1;
        req.ptRoomMsgGetList = new BigRoomMsgGetItem[1];
        req.ptRoomMsgGetList[0] = new BigRoomMsgGetItem();
        // The room id is parsed from the chat room name by ChatRoomUtils.
        req.ptRoomMsgGetList[0].iRoomId = ChatRoomUtils.parseRoomId(chatRoomName);
        req.ptRoomMsgGetList[0].iMsgSeq = iSrvMsgId;
        ApiManager.getInstance().sendRequest(NetCmd.MM_GetBigRoomHistoryMsg,
                req, new BigRoomHistoryTask(this, listener));
    }

    /**
     * 处理单个房间返回的历史消息
     */
    public void handleRoomHistory(long iRoomId, BigRoomMsg[] roomMsgArray, long iIsAdequate, long iOffMsgCount) {
        // buildRoomMsgs fills this placeholder with the first returned message's room, ids and
        // time. That gives the seq saved below.
        ChatMsg baseMsg = new ChatMsg();
        ArrayList<ChatMsg> chatMsgList = buildRoomMsgs(baseMsg, roomMsgArray, (int) iOffMsgCount, true);
        // A null list means the server returned no messages. Nothing is inserted, no seq is saved
        // and no update is sent.
        if (chatMsgList == null) return;

        LogUtils.debug(TAG, "iRoomId = " + iRoomId + " iOffMsgCount = " + iOffMsgCount);

        if (chatMsgList.size() > 0) {
            host.getConfig().insertBatch(chatMsgList);
        }

        // A seq is saved only when the room is complete (iIsAdequate 1) and its start seq is still
        // recorded. If buildRoomMsgs already removed the entry because a message hit that seq,
        // this step is skipped.
        if (iIsAdequate == 1 && roomSeqMap.get(iRoomId) != null) {
            if (!TextUtils.isEmpty(baseMsg.getChatFriend())) { //if has history message
                updateLoadInfoSeq(baseMsg);
            }
            roomSeqMap.remove(iRoomId);
        }
        // Listeners are notified once per returned room, even when the batch held only filtered or
        // duplicate messages.
        host.getTaskScheduler().notifyMsgUpdate();
    }

    /**
     * 删除该房间对应序列号的加载记录
     */
    public final ChatLoadInfoDao queryLoadInfoDao(int msgSeq, String chatroomName) {
        ChatLoadInfoDao loadDao = host.getDbManager().getChatSession().getChatLoadInfoDao();
        WhereCondition seqCondition = ChatLoadInfoDao.Properties.ISeqId.notEq(msgSeq);
        WhereCondition nameCondition = ChatLoadInfoDao.Properties.Username.eq(chatroomName);
        QueryBuilder<ChatLoadInfo> builder = loadDao.queryBuilder();
        builder.where(seqCondition, new WhereCondition[]{nameCondition});
        builder.buildDelete().executeDeleteWithoutDetachingEntities();
        return loadDao;
    }

    /**
     * 消息转换
     */
    public final ArrayList<ChatMsg> buildRoomMsgs(ChatMsg baseMsg, BigRoomMsg[] aRoomMsgItem, int offMsgCount, boolean flag) {
        if (aRoomMsgItem == null || aRoomMsgItem.length == 0) {
            return null;
        }
        LogUtils.debug(TAG, "load roomMsg count " + aRoomMsgItem.length);
        ArrayList<ChatMsg> chatMsgList = new ArrayList<>();
        HashMap<String, ChatMsg> clientIdMap = new HashMap<>();
        for (BigRoomMsg roomMsg : aRoomMsgItem) {
            if (roomMsg != null) {
                LogUtils.debug(TAG, "ClientMsgId = " + roomMsg.pcClientMsgId + " MsgType = "
                        + roomMsg.iMsgType + " content = " + roomMsg.tContent.pcBuff);
            }
            if (flag) {
                long roomId = ChatRoomUtils.parseRoomId(roomMsg.tToUserName.pcBuff);
                Long roomSeqId = roomSeqMap.get(roomId);
                if (roomSeqId != null && roomSeqId == roomMsg.iMsgId) {
                    roomSeqMap.remove(roomId);
                    LogUtils.debug(TAG, "load off msg complete roomid = " + roomId);
                }
            }
            if (!flag) {
                queryLoadInfoDao(roomMsg.iMsgId, roomMsg.tToUserName.pcBuff);
            }
            // Duplicates are checked first within this batch, by client id, and then against the
            // local database. A revoke that matches an earlier batch message is applied to it
            // there.
            if (isDuplicateInMap(clientIdMap, roomMsg)) {
                continue;
            }
            boolean duplicate = isDuplicate(roomMsg);
            if (duplicate) {
                continue;
            }
            // toChatMsg always gets false here, so 70010–70012 are dropped from history batches.
            // The growing list lets the 70015 check look at earlier messages of the same batch.
            ChatMsg chatMsg = toChatMsg(chatMsgList, roomMsg, false);

            if (chatMsg == null || duplicate) {
                continue;
            }
            // Every converted message carries the server's offline count for the room.
            chatMsg.mMessageBean.newCount = offMsgCount;

            // Messages with isInsertDB off (such as talent, moment and 70000 notices) stay out of
            // the insert list. They still enter clientIdMap, so later copies in the batch are
            // skipped.
            if (chatMsg.mMessageBean.isInsertDB) {
                chatMsgList.add(chatMsg);
            }
            clientIdMap.put(roomMsg.pcClientMsgId, chatMsg);
        }
        // baseMsg is taken from the first array element whether or not that message was kept.
        if (aRoomMsgItem.length > 0 && baseMsg != null) {
            BigRoomMsg firstMsg = aRoomMsgItem[0];
            baseMsg.setChatFriend(firstMsg.tToUserName.pcBuff);
            baseMsg.setServerMsgID(firstMsg.iMsgId);
            baseMsg.setClientMsgID(firstMsg.pcClientMsgId);
            baseMsg.setTimeStamp(firstMsg.iCreateTime);
        }
        clientIdMap.clear();
        return chatMsgList;
    }

    /**
     * 消息转换
     */
    public final ChatMsg toChatMsg(ArrayList<ChatMsg> chatMsgList, BigRoomMsg msg, boolean flag) {
        // Copies the server fields into a new ChatMsg with show status 1 and status 4. The group
        // and member identities go into the reserve strings, and the user grade goes into the
        // destroy time.
        ChatMsg chatMsg = new ChatMsg();
        chatMsg.setChatFriend(msg.tToUserName.pcBuff);
        chatMsg.setServerMsgID(msg.iMsgId);
        chatMsg.setClientMsgID(msg.pcClientMsgId);
        chatMsg.setTimeStamp(msg.iCreateTime);
        chatMsg.setContent(msg.tContent.pcBuff);
        chatMsg.setShowStatus(1);
        chatMsg.setResereStr4(String.valueOf(msg.iGroupIdentity));
        chatMsg.setResereStr3(String.valueOf(msg.iIdentity));
        chatMsg.setDestroyTime(msg.iUserGrade);
        // By default the message counts as incoming (direction 1). A sender equal to the logged-in
        // name from CoreProvider turns it into an outgoing message (direction 2).
        chatMsg.mMessageBean.isComeMsg = true;
        chatMsg.setChatDirection(1);
        String loginName = CoreProvider.getInstance().getCommandQueue().getUserName();
        if (!TextUtils.isEmpty(msg.tFromUserName.pcBuff) && msg.tFromUserName.pcBuff.equals(loginName)) {
            chatMsg.mMessageBean.isComeMsg = false;
            chatMsg.setChatDirection(2);
        }
        chatMsg.setStatus(4);
        chatMsg.mMessageBean.iStatus = msg.iStatus;
        chatMsg.setGroupMemberName(msg.tFromUserName.pcBuff);
        chatMsg.setGroupMemberDisplayName(msg.pcFromNickName);
        LogUtils.debugLink("roomMsg.pcHeadImgUrl " + msg.pcHeadImgUrl);
        // A message sent by the logged-in user carries that user's head image and refreshes
        // the local copy; every message keeps the URL in ext.
        if (host.getCommandQueue().getUserName().equals(msg.tFromUserName.pcBuff)
                && !TextUtils.isEmpty(msg.pcHeadImgUrl)) {
            host.getCommandQueue().setSmallHeadImgUrl(msg.pcHeadImgUrl);
        }
        chatMsg.setExt(msg.pcHeadImgUrl);
        // The flag and batch list are passed on to convertRoomMsg, whose null result means the
        // message is not shown.
        return convertRoomMsg(chatMsgList, msg, chatMsg, flag);
    }

    /**
     * 按消息类型转换房间消息，返回 null 表示不显示该消息
     */
    public ChatMsg convertRoomMsg(ArrayList<ChatMsg> chatMsgList, BigRoomMsg roomMsg,
                                  ChatMsg chatMsg, boolean flag) {
        // Types 102 and 154 skip the type switch, and the album manager's handleRevoke decides the
        // result.
        if (roomMsg.iMsgType == 102 || roomMsg.iMsgType == 154) {
            return host.getAlbumManager().handleRevoke(chatMsg.getChatFriend(),
                    roomMsg.tContent.pcBuff, chatMsg, null);
        }

        // fillByMsgType runs for every type, but its return value is used only by the default
        // branch. The listed types return chatMsg as rewritten by their handlers.
        ChatMsg msg = MessageHelper.getInstance().fillByMsgType(roomMsg.iMsgType, roomMsg.tContent.pcBuff, chatMsg);
        switch (roomMsg.iMsgType) {
            case 70000:
                if (handleOptNickMsg(roomMsg, chatMsg)) {
                    return null;
                }
                break;
            case 70001:
                if (handleSelfOptMsg(roomMsg, chatMsg)) {
                    return null;
                }
                break;
            case 70002:
                handleOptStatusMsg(roomMsg, chatMsg);
                break;
            case 70003:
                handleOptStatusCancelMsg(roomMsg, chatMsg);
                break;
            case 70004:
                if (handleOptUserMsg(roomMsg, chatMsg)) {
                    return null;
                }
                break;
            // The message is kept as type 92 with text 20004 only when the sender is the logged-in
            // user; any other sender, or an empty login name, drops it.
            case 70005: {
                final String userName = CoreProvider.getInstance().getCommandQueue().getUserName();
                //只显示自己发出的该通知
                if (!TextUtils.isEmpty(userName) && userName.equals(roomMsg.tFromUserName.pcBuff)) {
                    chatMsg.setMsgType(92);
                    chatMsg.mMessageBean.isNotify = false;
                    chatMsg.setContent(host.getTaskScheduler().getTextProvider().getString(20004));
                    break;
                }
                return null; //被过滤
            }
            // The message is always kept, as a type 10000 text 20009 with length set to the raw
            // type.
            case 70006:
                chatMsg.setMsgType(10000);
                chatMsg.mMessageBean.isNotify = false;
                chatMsg.setLength(roomMsg.iMsgType);
                chatMsg.setContent(host.getTaskScheduler().getTextProvider().getString(20009));
                break;
            case 70007:
                if (handleBlacklistMsg(roomMsg, chatMsg)) {
                    return null;
                }
                break;
            case 70008:
                if (handleKickMsg(roomMsg, chatMsg)) {
                    return null;
                }
                break;
            case 70009:
                if (handleUnbanMsg(roomMsg, chatMsg)) {
                    return null;
                }
                break;
            case 70010:
            // The flag is false for history batches, so these types appear only for live messages.
            case 70011:
                if (!flag) {
                    return null;
                }
                if (handleTalentMsg(roomMsg, chatMsg)) {
                    return null;
                }
                break;
            case 70012:
                if (!flag) {
                    return null;
                }
                if (handleMomentMsg(roomMsg, chatMsg)) {
                    return null;
                }
                break;
            // The message is dropped when checkDupMsg finds a match in the current batch list; the
            // live path passes a null list.
            case 70015:
                if (MessageHelper.getInstance().checkDupMsg(chatMsgList, roomMsg.tContent.pcBuff,
                        roomMsg.iMsgType, chatMsg)) {
                    return null;
                }
                break;
            case 70016:
                if (handleBanDurationMsg(roomMsg, chatMsg)) {
                    return null;
                }
                break;
            case 70017:
                if (handleBlackNickMsg(roomMsg, chatMsg)) {
                    return null;
                }
                break;
            case 70018:
                if (handleBanMsg(roomMsg, chatMsg)) {
                    return null;
                }
                break;
            // Unknown types are kept only if fillByMsgType produced a message, which then replaces
            // chatMsg.
            default: {
                if (msg != null) {
                    chatMsg = msg;
                    break;
                }
                return null;
            }
        }
        return chatMsg;
    }

    /**
     * 请求房间历史消息，未取完的房间继续请求
     */
    public final void requestHistory(GetBigRoomHistoryMsgReq req, HashMap<Long, BigRoomMsgGetItem> roomMap,
                                     CacheHolder<Boolean> callback) {
        // Each call sends req, handles every returned room and then either re-sends for the rooms
        // left in roomMap or invokes the callback once.
        LogUtils.debug(TAG, "chatroom sync history load start room count = " + roomMap.size());
        ApiManager.getInstance().sendRequest(NetCmd.MM_GetBigRoomHistoryMsg, req,
                (ResponseListener<GetBigRoomHistoryMsgResp>) (errCode, errMsg, extra, resp) -> {
                    // The result is always true; errCode is what tells the callback whether the
                    // reply succeeded.
                    Boolean result = true;
                    if (errCode == 0 && resp != null) {
                        BigRoomMsgReturnItem[] returnList = resp.ptRoomMsgReturnList;
                        if (returnList != null) {
                            // Every returned room is stored before the follow-up request is
                            // decided, so a re-send never repeats rooms that are done.
                            for (BigRoomMsgReturnItem item : returnList) {
                                handleRoomHistory(item.iRoomId, item.ptMsgList, item.iIsAdequate, item.iOffMsgCount);
                            }
                            for (BigRoomMsgReturnItem item : resp.ptRoomMsgReturnList) {
                                // A room that is not adequate stays in roomMap. Its item is
                                // switched to iOffType 1 with the next start and end seq the
                                // server gave. An adequate room is removed. For example, if 3
                                // rooms come back and 1 is not adequate, the next request holds 1
                                // item.
                                if (item.iIsAdequate == 0) {
                                    BigRoomMsgGetItem getItem = roomMap.get(item.iRoomId);
                                    getItem.iOffType = 1;
                                    getItem.iStartSeq = item.iNextStartSeq;
                                    getItem.iEndSeq = item.iNextEndSeq;
                                    LogUtils.debug(TAG, "chatroom sync history load NextStart");
                                } else {
                                    roomMap.remove(item.iRoomId);
                                }
                            }
                            // The same req object is reused and sent again recursively until no
                            // room is left or the reply list is empty. The callback fires only at
                            // that end.
                            if (roomMap.size() != 0 && resp.ptRoomMsgReturnList.length != 0) {
                                req.iRoomMsgGetCount = roomMap.size();
                                req.ptRoomMsgGetList = roomMap.values().toArray(new BigRoomMsgGetItem[roomMap.size()]);
                                requestHistory(req, roomMap, callback);
                            } else {
                                LogUtils.debug(TAG, "chatroom sync history load complete");
                                if (callback != null) {
                                    callback.onEvent2(errCode, result);
                                }
                            }
                            return;
                        }
                    }
                    // On an error, a null response or a missing list, canLoadHistory is re-enabled
                    // before the callback, so a non-recent sync can start again.
                    canLoadHistory = true;
                    if (callback != null) {
                        callback.onEvent2(errCode, result);
                    }
                });
    }

    /**
     * 本地已有相同消息
     */
    public final boolean isDuplicate(BigRoomMsg roomMsg) {
        // Revoke types 102 and 154 are never duplicates. Any other message is a duplicate when the
        // room already holds a row with its client id, unless that stored row has type 70015.
        boolean duplicate = false;
        if (roomMsg.iMsgType != 102 && roomMsg.iMsgType != 154) {
            ChatMsg localMsg = host.getConfig().getMsgByClientId(roomMsg.tToUserName.pcBuff, roomMsg.pcClientMsgId);
            if (localMsg != null && localMsg.getMsgType().intValue() != 70015) {
                duplicate = true;
            }
        }
        return duplicate;
    }

    /**
     * 本批次中已有相同消息
     */
    public final boolean isDuplicateInMap(Map<String, ChatMsg> clientIdMap, BigRoomMsg roomMsg) {
        // A null map always gives false. A client id already seen in the batch is a duplicate. For
        // revoke types, the earlier batch message is revoked through revokeMessageInternal with
        // its last argument false.
        if (clientIdMap != null) {
            ChatMsg chatMsg = clientIdMap.get(roomMsg.pcClientMsgId);
            if (chatMsg != null) {
                if (roomMsg.iMsgType != 102 && roomMsg.iMsgType != 154) {
                    return true;
                }
                host.getAlbumManager().revokeMessageInternal(chatMsg.getChatFriend(), roomMsg.tContent.pcBuff, chatMsg, null, false);
                return true;
            }
        }
        return false;
    }

    /**
     * 70010 / 70011 消息
     */
    public final boolean handleTalentMsg(final BigRoomMsg roomMsg, final ChatMsg chatMsg) {
        // The message is dropped for empty content or content that parseTalentInfo cannot read.
        // Otherwise the raw type is kept on the TalentInfo and used as the length, and isInsertDB
        // is off so history batches do not store it.
        if (!TextUtils.isEmpty(roomMsg.tContent.pcBuff)) {
            TalentInfo talentInfo = MsgXmlCodec.parseTalentInfo(roomMsg.tContent.pcBuff);
            if (talentInfo == null) {
                return true;
            }
            talentInfo.msgType = roomMsg.iMsgType; //保存消息类型
            chatMsg.setMsgType(10000);
            chatMsg.setLength(roomMsg.iMsgType);
            chatMsg.mMessageBean.isNotify = false;
            chatMsg.mMessageBean.isHistoryMsg = true;
            chatMsg.mMessageBean.isInsertDB = false;
            chatMsg.mMessageBean.talentInfo = talentInfo;
        } else {
            return true;
        }
        return false;
    }

    /**
     * 70012 消息
     */
    public final boolean handleMomentMsg(final BigRoomMsg roomMsg, final ChatMsg chatMsg) {
        // The message is dropped for empty content or content that parseMomentInfo cannot read.
        // Otherwise the MomentInfo is attached with the same type, length and flag settings as the
        // talent case.
        if (!TextUtils.isEmpty(roomMsg.tContent.pcBuff)) {
            MomentInfo momentInfo = MsgXmlCodec.parseMomentInfo(roomMsg.tContent.pcBuff);
            if (momentInfo == null) {
                return true;
            }
            chatMsg.setMsgType(10000);
            chatMsg.setLength(roomMsg.iMsgType);
            chatMsg.mMessageBean.isNotify = false;
            chatMsg.mMessageBean.isHistoryMsg = true;
            chatMsg.mMessageBean.isInsertDB = false;
            chatMsg.mMessageBean.momentInfo = momentInfo;
        } else {
            return true;
        }
        return false;
    }

    /**
     * 自己被禁言的通知
     */
    public final boolean handleBanMsg(final BigRoomMsg roomMsg, final ChatMsg chatMsg) {
        final ChatRoomOptBean bean = MsgXmlCodec.parseChatRoomOpt(roomMsg.tContent.pcBuff);
        // Both bannednickname and bannedtime are needed. Hours are bannedtime / 3600 with integer
        // division, so "10800" gives "3" in text 20020.
        if (TextUtils.isEmpty(bean.bannednickname)
                || TextUtils.isEmpty(bean.bannedtime)) {
            return true;
        }

        final String userName = host.getCommandQueue().getUserName();
        // The message is dropped only when a login name exists and differs from bannedusername.
        // With an empty login name it is kept.
        if (!TextUtils.isEmpty(userName) && !userName.equals(bean.bannedusername)) { //不是自己被禁言
            return true;
        }

        String time = String.valueOf(ConvertUtil.toLong(bean.bannedtime) / 3600);
        String msg = host.getTaskScheduler().getTextProvider().formatString(20020, time);
        chatMsg.setMsgType(10000);
        chatMsg.mMessageBean.isNotify = false;
        chatMsg.setLength(roomMsg.iMsgType);
        chatMsg.setContent(msg);

        return false;
    }

    /**
     * A room counts as recent while it stands in the recent chat list.
     */
    public final boolean isRecentRoom(ChatRoomInfo info) {
        // A null info gives false. Otherwise the room's user name is looked up in the connection
        // manager.
        return info != null && host.getConnectionManager().findByUserName(info.getTUserName()) != null;
    }

    /**
     * A member flag with bit 2 or 4 marks a room manager, as ChatRoomModule.hasAdminFlagByName reads it.
     */
    public final boolean isManagerFlag(long userFlag) {
        return host.getPlatformInfo().isFlag2Set(userFlag) || host.getPlatformInfo().isFlag4Set(userFlag);
    }
}
