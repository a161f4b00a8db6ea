/*
 * Stores, reads and updates chat messages kept in one SQLite table per conversation. Each table is
 * reached through a greenDAO DAO that getChatMsgDao picks from the chat friend name, and many
 * updates use raw SQL text built with quote. Insert paths set the message direction, put outgoing
 * client ids into the in-memory pendingMsgIds list and then tell the recent-message module so
 * conversation lists refresh. Read paths turn cursor rows into ChatMsg objects with readMsg and
 * pass each one through normalizeStatus, and in some queries through checkImageUploadStatus, which
 * rewrite stale sending states by testing that same pending list. The list must therefore be
 * filled by the insert and status methods before reads run. Big rooms follow their own ordering,
 * sync-sequence and cleanup rules, and per-conversation message counts are cached in a concurrent
 * map.
 */
package chat.db;

import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import app.task.TaskRunner;
import bolts.Task;

import com.google.gson.Gson;
import com.syvitia.im.core.dao.ChatLoadInfoDao;
import com.syvitia.im.core.dao.ChatMsgDao;
import com.syvitia.im.core.dao.ChatMsgTablesDao;
import com.syvitia.im.core.dao.RecentMsgHistoryKeyDao;
import com.syvitia.im.core.dao.ResendTableDao;
import com.syvitia.im.core.dao.model.AccountInfo;
import com.syvitia.im.core.dao.model.ChatLoadInfo;
import com.syvitia.im.core.dao.model.ChatMsg;
import com.syvitia.im.core.dao.model.ChatMsgTables;
import com.syvitia.im.core.dao.model.RecentMsg;
import com.syvitia.im.core.dao.model.RecentMsgHistoryKey;
import com.syvitia.im.core.dao.model.ResendTable;
import com.syvitia.im.core.dao.model.UserInfo;
import com.syvitia.im.core.module.chat.model.SendMsgMedia;

import com.syvitia.util2.LogUtils;
import app.util.TimeUtils;
import app.resources.strings.CoreHolder;
import app.resources.strings.CoreProvider;
import app.listener.CacheHolder;
import app.presenter.PresenterBase;
import app.chat.msgxml.ChatMsgUtil;
import app.chat.msgxml.MsgXmlCodec;
import app.chat.msg.helper.MessageHelper;
import app.game.storage.WebProxyManager;
import app.game.storage.MingleConfig;
import app.chat.room.ChatRoomUtils;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

/**
 * Every method reaches the database manager, the recent-message module and other services through
 * host or through the CoreHolder and CoreProvider singletons. The only fields declared here are
 * the pending id list and the count cache.
 */
public class ChatDBHelper extends PresenterBase {

    /**
     * 是否存在相同的serverMsgID
     *
     * @param chatFriend
     * @param serverMsgID
     * @return
     */
    public boolean checkServerMsgExists(String chatFriend, int serverMsgID) {
        // An empty chat friend counts as existing, so callers such as insertIfNotExists skip the
        // message instead of writing it into a table chosen from an empty name.
        if (TextUtils.isEmpty(chatFriend))
            return true;
        // The server id is compared in its string form. existsBy returns false when the lookup
        // throws, so a query failure reads as not existing.
        return existsBy(chatFriend, ChatMsgDao.Properties.ServerMsgID, String.valueOf(serverMsgID));
    }

    /**
     * 根据状态维护待发送消息缓存
     *
     * @param msgId
     * @param status
     */
    public void trackPending(String msgId, int status) {
        // Status 11 or 2 puts the id into the pending list; any other status removes it, so every
        // status write routed through here keeps the list in step with the stored status. Because
        // pendingMsgIds is an ArrayList, repeated adds keep duplicates and one remove drops only
        // the first copy.
        if(status == 11 || status == 2){
            addPending(msgId);
        }else {
            removePending(msgId);
        }
    }


    /**
     * 移除消息缓存
     *
     * @param clientMsgID
     */
    public void removePending(String clientMsgID) {
        // List.remove(Object) drops the first equal id and does nothing when the id is absent.
        pendingMsgIds.remove(clientMsgID);
    }

    /**
     * 添加消息缓存
     *
     * @param clientMsgID
     */
    public void addPending(String clientMsgID) {
        // There is no duplicate check: adding the same id twice leaves two entries, and
        // normalizeStatus only tests membership.
        pendingMsgIds.add(clientMsgID);
    }


    /**
     * 批量插入消息
     *
     * @param newMsgs
     * @return
     */
    public ArrayList<RecentMsg> insertBatch(List<ChatMsg> newMsgs) {
        // Null or empty input returns null rather than an empty list, so callers must check for
        // null before using the result.
        if (newMsgs == null || newMsgs.isEmpty()) {
            return null;
        }

        // Groups messages by chat friend so that each conversation table gets one transaction.
        // Hashtable rejects null keys, so every stored message needs a non-null chat friend.
        Hashtable<String, ArrayList<ChatMsg>> tableMap = new Hashtable<>();
        // Holds one message per chat friend. Each later message replaces the earlier one through
        // mergeIntoMap while the key keeps its first-seen position, so updateRecentMsgs gets the
        // last message of each conversation in the order the conversations first appeared.
        LinkedHashMap<String, ChatMsg> latestMap = new LinkedHashMap<>();

        for (ChatMsg msg : newMsgs) {
            // Messages flagged not to be stored are left out of both maps, so they neither reach a
            // table nor change unread counts.
            if (!msg.mMessageBean.isInsertDB) {
                continue;
            }
            if (msg.mMessageBean.isComeMsg) {
                // Direction 1 is set on received messages and 2 on sent ones; readMsg later
                // returns the stored value unchanged.
                msg.setChatDirection(1);

            } else {
                // Outgoing messages join the pending list before the insert, so a later
                // normalizeStatus on the row keeps a sending status instead of turning it into a
                // failure.
                addPending(msg.getClientMsgID());//add for resend
                msg.setChatDirection(2);
            }
            if (!tableMap.containsKey(msg.getChatFriend())) {
                tableMap.put(msg.getChatFriend(), new ArrayList<ChatMsg>());
            }
            tableMap.get(msg.getChatFriend()).add(msg);
            mergeIntoMap(latestMap, msg);
        }

        LogUtils.debugLink("Message Data ChatTableMsg deal stop ");

        LogUtils.debugLink("Message Data ChatTableMsg insert start ");
        final Iterator<Map.Entry<String, ArrayList<ChatMsg>>> it = tableMap.entrySet().iterator();
        while (it.hasNext()) {
            final Map.Entry<String, ArrayList<ChatMsg>> entry = it.next();
            final ArrayList<ChatMsg> insertArray = entry.getValue();

            // Each conversation is written in one transaction. insertOrReplace lets a message with
            // an existing key overwrite the stored row.
            getChatMsgDao(entry.getKey()).insertOrReplaceInTx(insertArray);
            // detachAll clears the DAO's entity cache, so later loads read rows from the table
            // instead of returning the objects just inserted.
            getChatMsgDao(entry.getKey()).detachAll();
        }

        LogUtils.debugLink("Message Data ChatTableMsg insert stop ");

        // The recent-message module receives the merged latest messages, whose unread counts
        // mergeIntoMap has already summed, and its result is returned as is.
        return host.getRecentMsgModule().updateRecentMsgs(new ArrayList<ChatMsg>(latestMap.values()), true);
    }


    /**
     * 重新把消息状态变为失败
     * 逻辑：并不是缓存表中的数据都是待发送状态。所以如果不在待发送队列缓存中，就重新吧消息状态变为失败，方便恢复出来
     *
     * @param chatMsg
     */
    public final void normalizeStatus(ChatMsg chatMsg) {

        // Only statuses 2 and 11 are touched. A message in one of them whose id is no longer in
        // the pending list is moved to the matching stored state, 2 to 3 and 11 to 13, and the row
        // is written back through updateMsg. For example, a row read with status 11 by an instance
        // whose pending list lacks its id leaves here with status 13, both in memory and on disk.
        if (chatMsg.getStatus() == 11 || chatMsg.getStatus() == 2) {
            if (!pendingMsgIds.contains(chatMsg.getClientMsgID())) {
                chatMsg.setStatus(chatMsg.getStatus() == 2 ? 3 : 13);
                updateMsg(chatMsg);
            }
        }
    }


    /**
     * 上传图片出错。放入重发缓存
     *
     * @param chatMsg
     */
    public final void checkImageUploadStatus(ChatMsg chatMsg) {

        if (chatMsg == null) {
            return;
        }

        final int msgType = chatMsg.getMsgType();
        // Only type 3 messages in status 11 are checked; everything else returns untouched.
        if (msgType != 3 || chatMsg.getStatus() != 11)
            return;

        // Only local paths ending in _s or _l are checked, so a message with any other file path
        // keeps status 11 even when no upload is running.
        if (chatMsg.getFilePath() != null && (chatMsg.getFilePath().endsWith("_s") || chatMsg.getFilePath().endsWith("_l"))) {

            // Asks the upload manager whether a task keyed by this client message id is still
            // active.
            boolean isUploading = WebProxyManager.queryTask(chatMsg.getClientMsgID());

            if (!isUploading) {
                LogUtils.debugLink("image upload status fail " + chatMsg.getFilePath());
                // The in-memory object and the row both move to status 15. updateStatus also
                // removes the id from the pending list, because 15 is not one of the pending
                // statuses, and the message is then copied into the resend table.
                chatMsg.setStatus(15);
                updateStatus(chatMsg.getChatFriend(), chatMsg.getClientMsgID(), 15);
                enqueueResend(chatMsg);//非成功消息入重发缓存
            } else {
                LogUtils.debugLink("image upload status uploading " + chatMsg.getFilePath());
            }
        }
    }


    /**
     * 更新数据ext字段
     *
     * @param chatFriend
     * @param clientMsgID
     * @param ext
     */
    public void updateExt(String chatFriend, String clientMsgID, String ext) {
        // The table name comes from the chat friend and the SQL is built as text. Values pass
        // through quote, which wraps them in single quotes and doubles any inner quotes.
        String tableName = ChatMsgUtil.toChatMsgId(chatFriend);
        // A null ext writes SQL NULL, whereas quote(null) would store the four-letter text null.
        StringBuilder updateCondition = new StringBuilder()
                .append("update ")
                .append(tableName)
                .append(" set ")
                .append(ChatMsgDao.Properties.Ext.columnName)
                .append("=")
                .append(ext == null ? "null" : quote(ext))
                .append(" where ")
                .append(ChatMsgDao.Properties.ClientMsgID.columnName)
                .append("=")
                .append(quote(clientMsgID));
        // The affected-row count from execUpdate is dropped here, unlike in updateFilePath, which
        // returns it.
        getChatMsgDao(chatFriend).execUpdate(updateCondition.toString());
    }


    /**
     * 更新文件路径
     *
     * @param chatFriend
     * @param msgID
     * @param filePath
     * @return 影响行数
     */
    public int updateFilePath(String chatFriend, String msgID, String filePath) {
        String tableName = ChatMsgUtil.toChatMsgId(chatFriend);
        // A null filePath is quoted as the text null, not as SQL NULL. The return value is the row
        // count execUpdate reports, 0 when no row has this client id.
        StringBuilder updateCondition = new StringBuilder()
                .append("update ")
                .append(tableName)
                .append(" set ")
                .append(ChatMsgDao.Properties.FilePath.columnName)
                .append("=")
                .append(quote(filePath))
                .append(" where ")
                .append(ChatMsgDao.Properties.ClientMsgID.columnName)
                .append("=")
                .append(quote(msgID));
        return getChatMsgDao(chatFriend).execUpdate(updateCondition.toString());
    }


    /**
     * 更新MD5字段
     *
     * @param clientMsgID
     * @param chatFriend
     * @param md5
     * @return
     */
    public int updateMd5(String clientMsgID, String chatFriend, String md5) {
        // An empty client id or chat friend returns -1 without running SQL, so callers can tell a
        // rejected call from an update that matched no row.
        if (TextUtils.isEmpty(clientMsgID) || TextUtils.isEmpty(chatFriend)) {
            return -1;
        }
        String tableName = ChatMsgUtil.toChatMsgId(chatFriend);
        StringBuilder updateCondition = new StringBuilder()
                .append("update ")
                .append(tableName)
                .append(" set ")
                .append(ChatMsgDao.Properties.Md5.columnName)
                .append("=")
                .append(quote(md5))
                .append(" where ")
                .append(ChatMsgDao.Properties.ClientMsgID.columnName)
                .append("=")
                .append(quote(clientMsgID));
        return getChatMsgDao(chatFriend).execUpdate(updateCondition.toString());
    }


    /**
     * 插入消息并更新会话
     *
     * @param chatMsg
     */
    public void insertAndNotify(ChatMsg chatMsg) {

        // Nothing is stored for a null message or for one flagged not to be stored.
        if (chatMsg == null || !chatMsg.mMessageBean.isInsertDB) {
            return;
        }

        // An iStatus of 4 keeps the message out of the unread count; any other value counts it.
        boolean unRead = chatMsg.mMessageBean.iStatus != 4L;

        // Admin-channel messages start the secret counter at 1 for the recent entry.
        if (ChatRoomUtils.isAdminChannel(chatMsg.getChatFriend())) {
            chatMsg.mMessageBean.newSecretCount = 1;
        }
        // Only live, incoming, unread messages set newCount to 1; history and outgoing messages
        // leave it unchanged.
        if (!chatMsg.mMessageBean.isHistoryMsg && chatMsg.mMessageBean.isComeMsg
                && unRead) {
            chatMsg.mMessageBean.newCount = 1;
        }
        ChatMsgDao chatMsgDao = getChatMsgDao(chatMsg.getChatFriend());
        // Wrapping the single message in an array reuses the transactional insert, and detachAll
        // then clears the cache as in insertBatch.
        chatMsgDao.insertOrReplaceInTx(new ChatMsg[]{chatMsg});
        chatMsgDao.detachAll();
        // Recent type 1 is used for one-to-one chats and 2 for room ids, the same choice
        // insertMsgWithNotify and deleteMsg make.
        int type = 1;
        if (ChatRoomUtils.isRoomId(chatMsg.getChatFriend())) {
            type = 2;
        }
        host.getRecentMsgModule().updateRecentMsg(chatMsg, chatMsg.mMessageBean.isComeMsg,
                true, type);
    }


    /**
     * 入重发缓存
     *
     * @param chatMsg
     */
    public void enqueueResend(ChatMsg chatMsg) {
        // The resend row carries the message's local id and most of its fields. insertOrReplace
        // overwrites a row with the same key instead of failing.
        ResendTable resendTable = toResendTable(chatMsg);
        host.getDbManager().getUserSession().getResendTableDao().insertOrReplace(resendTable);
    }


    /**
     * 不显示的消息
     *
     * @return
     */
    public final boolean isHiddenMsg(ChatMsg msgBean) {
        // Only type 96 messages in non-room chats can be hidden, and only when the peer is not in
        // the contact list. Room messages and all other types are always shown.
        if (!ChatRoomUtils.isRoomId(msgBean.getChatFriend())
                && msgBean.getMsgType() == 96) {
            return !host.getContactModule().hasFriend(msgBean.getChatFriend());
        }
        return false;
    }


    /**
     * 标识对方已读
     *
     * @param chatMsg
     * @return
     */
    public int markOtherRead(ChatMsg chatMsg) {

        // A null message updates nothing and returns 0, the same value as an update that matched
        // no row.
        if (chatMsg == null) {
            return 0;
        }

        String tableName = ChatMsgUtil.toChatMsgId(chatMsg.getChatFriend());
        StringBuilder updateCondition = new StringBuilder().append("update ")
                .append(tableName)
                .append(" set ")
                .append(ChatMsgDao.Properties.OtherRead.columnName)
                .append("=1 where ")
                .append(ChatMsgDao.Properties.ClientMsgID.columnName)
                .append("=")
                .append(quote(chatMsg.getClientMsgID()));

        // Sets OtherRead to 1 for the row with this client id and returns the row count from
        // execUpdate.
        return getChatMsgDao(chatMsg.getChatFriend()).execUpdate(updateCondition.toString());
    }


    /**
     * 转重发消息表
     *
     * @param chatMsg
     * @return
     */
    public ResendTable toResendTable(ChatMsg chatMsg) {
        // Copies message fields into a resend record one by one. Seq, server id, timestamp,
        // status, show status, url, width, ext, translation and the source fields are not carried
        // over.
        ResendTable item = new ResendTable();
        item.setChatDirection(chatMsg.getChatDirection());
        item.setChatFriend(chatMsg.getChatFriend());
        item.setClientMsgID(chatMsg.getClientMsgID());
        item.setContent(chatMsg.getContent());
        item.setCopyEnable(chatMsg.getCopyEnable());
        item.setDestroyDuration(chatMsg.getDestroyDuration());
        item.setDestroyTime(chatMsg.getDestroyTime());
        item.setFilePath(chatMsg.getFilePath());
        item.setHeight(chatMsg.getHeight());
        item.setId(chatMsg.getId());
        item.setLength(chatMsg.getLength());
        item.setMd5(chatMsg.getMd5());
        item.setMsgType(chatMsg.getMsgType());
        item.setOfflineBefore(chatMsg.getOfflineBefore());
        item.setOtherRead(chatMsg.getOtherRead());
        item.setResereInt1(chatMsg.getResereInt1());
        item.setResereInt2(chatMsg.getResereInt2());
        item.setResereInt3(chatMsg.getResereInt3());
        item.setResereInt4(chatMsg.getResereInt4());
        item.setResereStr1(chatMsg.getResereStr1());
        item.setResereStr2(chatMsg.getResereStr2());
        item.setResereStr3(chatMsg.getResereStr3());
        item.setResereStr4(chatMsg.getResereStr4());
        item.setSecret(chatMsg.getSecret());
        item.setIsGif(chatMsg.getIsGif());
        item.setQuality(chatMsg.getQuality());
        item.setOrgImg(chatMsg.getOrgImg());
        item.setMemberTitle(chatMsg.getMemberTitle());
        item.setAccountId(chatMsg.getAccountId());
        item.setNickName(chatMsg.getNickName());
        item.setGroupMemberName(chatMsg.getGroupMemberName());
        item.setGroupMemberDisplayName(chatMsg.getGroupMemberDisplayName());
        return item;
    }


    /**
     * 更新消息
     *
     * @param chatMsg
     */
    public void updateMsg(ChatMsg chatMsg) {
        // Null is ignored. A greenDAO update writes every column of the entity to the row that
        // matches its key, so the object must come from the table or carry its local id.
        if (chatMsg == null) {
            return;
        }
        ChatMsgDao dao = getChatMsgDao(chatMsg.getChatFriend());
        dao.update(chatMsg);
    }

    /**
     * 插入单条数据
     *
     * @param newMsg
     * @return
     */
    public long insertRow(ChatMsg newMsg) {
        // Returns -1 for null; otherwise it returns the row id that insertOrReplace gives.
        if (newMsg == null)
            return -1;
        ChatMsgDao dao = getChatMsgDao(newMsg.getChatFriend());
        return dao.insertOrReplace(newMsg);
    }


    /**
     * 获取会话对应的消息表Dao
     *
     * @param chatFriend
     * @return
     */
    public final ChatMsgDao getChatMsgDao(String chatFriend) {
        // Each chat friend maps through toChatMsgId to its own table, and the database manager
        // returns the DAO bound to that table. Every method here that takes a chat friend,
        // whatever the parameter is called, resolves its table through this call.
        return host.getDbManager().getChatMsgDao(ChatMsgUtil.toChatMsgId(chatFriend));
    }


    /**
     * 修改翻译信息
     *
     * @param bean
     */
    public void updateTranslation(ChatMsg bean) {
        // Null is ignored. A null translation is stored as the text null because it goes through
        // quote.
        if (bean == null) return;

        String tableName = ChatMsgUtil.toChatMsgId(bean.getChatFriend());
        StringBuilder updateCondition = new StringBuilder().append("update ")
                .append(tableName)
                .append(" set ")
                .append(ChatMsgDao.Properties.MTranslation.columnName)
                .append("=")
                .append(quote(bean.getMTranslation()))
                .append(" where ")
                .append(ChatMsgDao.Properties.ClientMsgID.columnName)
                .append("=")
                .append(quote(bean.getClientMsgID()));

        getChatMsgDao(bean.getChatFriend()).execUpdate(updateCondition.toString());
    }


    /**
     * 删除好友数据
     */
    public void deleteChatData(String chatFriend) {
        // When the chat friend has an admin-channel address, that table is cleared as well, before
        // the chat friend's own table.
        String adminChannelAddress = ChatRoomUtils.getAdminChannelAddressFromId(chatFriend);

        if (adminChannelAddress != null) {
            deleteTableData(adminChannelAddress);
        }

        deleteTableData(chatFriend);
    }


    /**
     * 通过表名删除表数据
     *
     * @param friendUserName
     */
    public final void deleteTableData(String friendUserName) {
        // First removes the table's entry from the shared registry of chat tables, then deletes
        // the rows whose ChatFriend equals the name; the table itself is not dropped. Deleting
        // without detaching leaves cached entities in the DAO, so objects already loaded stay in
        // memory.
        QueryBuilder<ChatMsgTables> tablesBuilder = CoreHolder.getOrCreate().getDbManager().getCommonSession().getChatMsgTablesDao().queryBuilder();
        tablesBuilder.where(ChatMsgTablesDao.Properties.TableNname.in(
                ChatMsgUtil.toChatMsgId(friendUserName)
        ));
        tablesBuilder.buildDelete().executeDeleteWithoutDetachingEntities();

        QueryBuilder<ChatMsg> msgBuilder = getChatMsgDao(friendUserName).queryBuilder();
        msgBuilder.where(ChatMsgDao.Properties.ChatFriend.in(friendUserName));
        msgBuilder.buildDelete().executeDeleteWithoutDetachingEntities();
    }

    /**
     * 从重发消息表里把这条消息删除
     *
     * @param clientMsgId
     */
    public void deleteResend(String clientMsgId) {
        // Removes every resend row with this client id and keeps all other rows.
        QueryBuilder<ResendTable> builder = host.getDbManager().getUserSession().getResendTableDao().queryBuilder();
        builder.where(ResendTableDao.Properties.ClientMsgID.eq(clientMsgId));
        builder.buildDelete().executeDeleteWithoutDetachingEntities();
    }


    /**
     * 找出所有某一私聊或群聊中带预览图或带播放视频的数据
     *
     * @param strTalker
     * @return
     */
    public ArrayList<ChatMsg> queryMediaMsgs(String strTalker) {
        // Returns an empty list rather than null when nothing matches.
        ArrayList<ChatMsg> ret = new ArrayList<>();
        QueryBuilder<ChatMsg> builder = getChatMsgDao(strTalker).queryBuilder();
        // Rows must belong to this chat friend, be of type 3 or 4 and have a show status other
        // than 3. Results come in ascending local id order.
        final WhereCondition condition1 = ChatMsgDao.Properties.ChatFriend.eq(strTalker);
        final WhereCondition condition2 = ChatMsgDao.Properties.MsgType.in(3, 4);
        final WhereCondition condition3 = ChatMsgDao.Properties.ShowStatus.notEq(3);
        builder.where(condition1, condition2, condition3);
        builder.orderAsc(ChatMsgDao.Properties.Id);

        List<ChatMsg> msgList = builder.list();
        if (msgList != null && msgList.size() > 0) {
            ret = (ArrayList<ChatMsg>) msgList;
        }
        return ret;
    }


    /**
     * 找出所有某一私聊或群聊中可分享类型的数据
     *
     * @param strTalker
     * @return
     */
    public ArrayList<ChatMsg> queryShareMsgs(String strTalker) {
        ArrayList<ChatMsg> ret = new ArrayList<>();
        QueryBuilder<ChatMsg> builder = getChatMsgDao(strTalker).queryBuilder();
        // Same filter and order as queryMediaMsgs, but with the wider type set 2, 3, 4, 5, 6, 77
        // and 40.
        final WhereCondition condition1 = ChatMsgDao.Properties.ChatFriend.eq(strTalker);
        final WhereCondition condition2 = ChatMsgDao.Properties.MsgType.in(2, 3,
                4, 5, 6, 77, 40);
        final WhereCondition condition3 = ChatMsgDao.Properties.ShowStatus.notEq(3);
        builder.where(condition1, condition2, condition3);
        builder.orderAsc(ChatMsgDao.Properties.Id);

        List<ChatMsg> msgList = builder.list();
        if (msgList != null && msgList.size() > 0) {
            ret = (ArrayList<ChatMsg>) msgList;
        }
        return ret;
    }

    /**
     * 查询消息加载信息（即服务器同步状态）
     */
    public final ChatLoadInfo queryLoadInfo(String chatFriend) {
        // A chat friend may have several load records. Ordering by ISeqId descending returns the
        // one with the highest sequence, or null when none exists.
        QueryBuilder<ChatLoadInfo> builder = host.getDbManager().getUserSession().getChatLoadInfoDao().queryBuilder();
        builder.where(ChatLoadInfoDao.Properties.Username.eq(chatFriend));
        builder.orderDesc(ChatLoadInfoDao.Properties.ISeqId);
        List<ChatLoadInfo> list = builder.build().list();
        if (list != null && list.size() > 0) {
            return list.get(0);
        }
        return null;
    }

    /**
     * 删除已记录的消息加载信息
     */
    public final void updateLoadInfo(ChatLoadInfo loadInfo) {
        // This deletes the record with the same username and sequence. Records with sequence 0 or
        // no username are skipped.
        if (loadInfo == null || loadInfo.getISeqId() == 0 || TextUtils.isEmpty(loadInfo.getUsername())) {
            return;
        }
        QueryBuilder<ChatLoadInfo> builder = host.getDbManager().getUserSession().getChatLoadInfoDao().queryBuilder();
        builder.where(ChatLoadInfoDao.Properties.Username.eq(loadInfo.getUsername())
                , ChatLoadInfoDao.Properties.ISeqId.eq(loadInfo.getISeqId()));
        builder.buildDelete().executeDeleteWithoutDetachingEntities();
    }

    /**
     * 获取最新消息的服务器消息ID
     */
    public long getLatestServerMsgId(String username) {
        // Sorts by server id descending and reads at most five rows, of which only the first is
        // used. An empty table returns 0.
        final QueryBuilder<ChatMsg> builder = getChatMsgDao(username).queryBuilder();
        builder.orderDesc(ChatMsgDao.Properties.ServerMsgID);
        builder.limit(5);
        final List<ChatMsg> list = builder.build().list();
        if (list.size() > 0) {
            return list.get(0).getServerMsgID();
        }
        return 0;
    }

    /**
     * 获取历史消息、检查消息是否是最新的、消息拉取
     */
    public List<ChatMsg> loadMessages(String chatFriend, long startMsgId, long seqId, int count, CacheHolder<List<ChatMsg>> holder) {

        //1.查询消息加载状态
        ChatLoadInfo loadInfo = queryLoadInfo(chatFriend);
        // Without a stored record a blank one is used, so the code below need not check for null.
        if (loadInfo == null) {
            loadInfo = new ChatLoadInfo();
        }

        // When the stored sequence already reaches the requested one, the server is asked for
        // history starting at the stored sequence and null is returned, meaning the result arrives
        // through holder. For example, stored 500 and requested 480 pulls from 500. Without a
        // holder nothing is fetched and an empty list comes back.
        if (loadInfo.getISeqId() >= seqId && seqId != 0) {//2.判断本地是否需要拉取历史消息
            if (holder == null) {
                return new ArrayList<>();
            }
            //3. 拉取消息
            host.getMsgSyncModule().loadRoomHistory(chatFriend, loadInfo.getISeqId(), count, holder);
            return null;
        }

        // A non-zero requested sequence above the stored one deletes the stored record. For
        // example, stored 500 and requested 600 removes the 500 record before the local read.
        if (seqId != 0) {//当获取历史消息与拉取历史消息都有效，更新加载状态
            updateLoadInfo(loadInfo);
        }

        //3.查询消息，模式：如果本地存在时读本地，不存在拉取消息
        ArrayList<ChatMsg> chatMsgList = queryMsgs(chatFriend, startMsgId, count);
        // An empty local page falls back to the server. With no holder an empty list is returned;
        // otherwise the pull starts from the requested sequence, or from the stored one when the
        // caller passed 0, and null is returned.
        if (chatMsgList.isEmpty()) {
            if (holder == null) {
                return new ArrayList<>();
            }
            if (seqId == 0) {
                seqId = loadInfo.getISeqId();
            }
            //4. 拉取消息
            host.getMsgSyncModule().loadRoomHistory(chatFriend, seqId, count, holder);
            return null;
        }
        return chatMsgList;
    }

    /**
     * Fills condition with the paging filter and returns the ORDER BY clause. Big rooms page by
     * timestamp and sort by timestamp, then server id, both descending; other chats page by local
     * id descending. A startPos of 0 or less adds no filter, so the read starts from the newest
     * rows. For example, startPos 8 in a normal chat gives the condition id column < 8 with id
     * DESC ordering.
     */
    public final String appendCursorCondition(long startPos, String chatFriend, StringBuilder condition) {
        if (ChatRoomUtils.isBigRoom(chatFriend)) {//大房间按时间戳排序
            if (startPos > 0) {
                condition.append(ChatMsgDao.Properties.TimeStamp.columnName);
                condition.append(" < ");
                condition.append(startPos);
            }
            appendEmpty(condition);
            //按时间戳、服务器消息ID倒序排序
            return ChatMsgDao.Properties.TimeStamp.columnName + " DESC ,"
                    + ChatMsgDao.Properties.ServerMsgID.columnName
                    + " DESC ";
        }
        if (startPos > 0) {
            condition.append(ChatMsgDao.Properties.Id.columnName);
            condition.append(" < ");
            condition.append(startPos);
        }
        appendEmpty(condition);
        return ChatMsgDao.Properties.Id.columnName + " DESC ";
    }

    /**
     * 附加查询条件（当前不附加任何条件）
     *
     * @param condition
     */
    public final void appendEmpty(StringBuilder condition) {
    }


    /**
     * 加载指定聊天记录：从起始位置向前查询
     *
     * @param strTalker
     * @param startPos
     * @param maxcount
     * @return
     */
    public ArrayList<ChatMsg> queryMsgs(String strTalker, long startPos, int maxcount) {
        ArrayList<ChatMsg> ret = new ArrayList<>();

        Cursor c = null;
        try {
            StringBuilder condition = new StringBuilder();
            String order = appendCursorCondition(startPos, strTalker, condition);

            String limit = null;
            // -1 means no LIMIT. Any other count, including 0, becomes the limit text.
            if (maxcount != -1) {
                limit = String.valueOf(maxcount);
            }
            // A null column list selects every column, which readMsg relies on when it reads by
            // ordinal.
            c = getChatMsgDao(strTalker).getSQLiteDatabase().query(ChatMsgUtil.toChatMsgId(strTalker), null, condition.toString(), null, null, null, order, limit);

            // Rows come back newest first, so starting at the last row and stepping backwards
            // returns the page oldest first. For example, ids 1 to 10 with startPos 8 and maxcount
            // 3 fetch 7, 6, 5 and produce 5, 6, 7.
            if (c.moveToLast()) {

                long seq = 0;
                // For big rooms the stored sync sequence is read once, before the loop.
                if (ChatRoomUtils.isBigRoom(strTalker)) {
                    ChatLoadInfo loadInfo = queryLoadInfo(strTalker);
                    if (loadInfo != null) {
                        seq = loadInfo.getISeqId();
                    }
                }

                do {
                    ChatMsg msgBean = readMsg(c);

                    // Both checks may write to the table while the cursor is still open. They
                    // change stale sending states before the message is returned.
                    normalizeStatus(msgBean);
                    checkImageUploadStatus(msgBean);

                    // In big rooms, messages with a known server id below the stored sequence are
                    // skipped, and continue jumps to moveToPrevious so the loop goes on. A
                    // sequence of 500 drops server id 480 but keeps 0 and 520.
                    if (ChatRoomUtils.isBigRoom(strTalker)) {//大房间查询

                        //跳过同步序列号之前的消息
                        if (seq != 0 && msgBean.getServerMsgID() != 0 && seq > msgBean.getServerMsgID())
                            continue;
                    }

                    ret.add(msgBean);
                } while (c.moveToPrevious());
            }

        } catch (Exception e) {
            // Any failure is logged and the rows read so far are returned, so callers get a
            // partial or empty list rather than an exception.
            LogUtils.error("ChatDBHelper", e.getMessage());
        } finally {
            if (c != null && !c.isClosed()) {
                c.close();
            }
        }
        return ret;
    }


    /**
     * 获取所有聊天消息表
     *
     * @return
     */
    public List<ChatMsgTables> getChatMsgTables() {

        // Uses the user session's raw Android database to list tables from sqlite_master.
        SQLiteDatabase dbq = (SQLiteDatabase) CoreHolder.getOrCreate().getDbManager().getUserSession().getDatabase().getRawDatabase();

        List<ChatMsgTables> chatMsgTables = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = dbq.rawQuery("select name from sqlite_master where type='table';", null);
            // The result of moveToFirst is not checked. With no tables, getString throws, the
            // catch logs it and the empty list is returned.
            cursor.moveToFirst();
            String name;
            do {
                name = cursor.getString(0);

                // continue inside a do-while goes to the moveToNext test, so a blank name is
                // skipped without ending the loop.
                if (TextUtils.isEmpty(name))
                    continue;

                //判断是否是有效表数据
                if (name.contains(ChatMsgUtil.chatMsgPrefix)) {

                    // Any table whose name contains the chat table prefix is reported, wherever
                    // the prefix sits in the name.
                    ChatMsgTables tables = new ChatMsgTables();
                    tables.setTableNname(name);
                    chatMsgTables.add(tables);

                    LogUtils.debugLink("getChatMsgTables " + name);
                }
            } while (cursor.moveToNext());

        } catch (Exception e) {
            LogUtils.errorLink("ChatDBHelper getChatMsgTables" + e.toString());
        } finally {

            if (cursor != null) {
                cursor.close();
            }

        }

        return chatMsgTables;
    }

    /**
     * 查找当前消息ID及之后的消息
     *
     * @param strTalker
     * @param msgId     本地消息Id
     * @param maxcount
     * @return
     */
    public ArrayList<ChatMsg> queryMsgsAfter(String strTalker, long msgId, int maxcount) {
        ArrayList<ChatMsg> ret = new ArrayList<>();

        Cursor c = null;
        try {
            StringBuilder condition = new StringBuilder();

            // The two tests together mean an id of at least msgId, so the starting message is
            // included. A msgId of 0 or less reads from the first row.
            if (msgId > 0) {
                condition.append(ChatMsgDao.Properties.Id.columnName);
                condition.append(" > ");
                condition.append(msgId);
                condition.append(" or ");
                condition.append(ChatMsgDao.Properties.Id.columnName);
                condition.append(" = ");
                condition.append(msgId);
            }
            appendEmpty(condition);

            // Ascending id order with a moveToFirst walk returns the page oldest first. For
            // example, msgId 5 and maxcount 3 give 5, 6, 7.
            String order = ChatMsgDao.Properties.Id.columnName + " ASC ";
            String limit = null;
            if (maxcount != -1)
                limit = String.valueOf(maxcount);
            c = getChatMsgDao(strTalker).getSQLiteDatabase().query(ChatMsgUtil.toChatMsgId(strTalker), null, condition.toString(), null, null, null, order, limit);

            if (c.moveToFirst()) {
                do {
                    ChatMsg msgBean = readMsg(c);

                    normalizeStatus(msgBean);
                    checkImageUploadStatus(msgBean);

                    ret.add(msgBean);
                } while (c.moveToNext());
            }
        } catch (Exception e) {
            // Errors are logged and the partial list is returned.
            LogUtils.error("ChatDBHelper", e.getMessage());
        } finally {
            if (c != null && !c.isClosed()) {
                c.close();
            }
        }
        return ret;
    }


    /**
     * 从游标读取一条消息
     *
     * @param cursor
     * @return
     */
    public final ChatMsg readMsg(Cursor cursor) {
        // Reads each column by the ordinal greenDAO gave its property, so the cursor must hold all
        // columns in table order, as the select-all queries here do. Boolean fields are true only
        // when the stored value is 1. Ext is read but nick name is not, so a message rebuilt here
        // has no nick name.
        ChatMsg msgBean = new ChatMsg();
        msgBean.setId(cursor.getLong(ChatMsgDao.Properties.Id.ordinal));
        msgBean.setSeq(cursor.getLong(ChatMsgDao.Properties.Seq.ordinal));
        msgBean.setServerMsgID(cursor.getInt(ChatMsgDao.Properties.ServerMsgID.ordinal));
        msgBean.setClientMsgID(cursor.getString(ChatMsgDao.Properties.ClientMsgID.ordinal));
        msgBean.setMsgType(cursor.getInt(ChatMsgDao.Properties.MsgType.ordinal));
        msgBean.setChatFriend(cursor.getString(ChatMsgDao.Properties.ChatFriend.ordinal));
        msgBean.setChatDirection(cursor.getInt(ChatMsgDao.Properties.ChatDirection.ordinal));
        msgBean.setContent(cursor.getString(ChatMsgDao.Properties.Content.ordinal));
        msgBean.setFilePath(cursor.getString(ChatMsgDao.Properties.FilePath.ordinal));
        msgBean.setUrl(cursor.getString(ChatMsgDao.Properties.Url.ordinal));
        msgBean.setLength(cursor.getInt(ChatMsgDao.Properties.Length.ordinal));
        msgBean.setWidth(cursor.getInt(ChatMsgDao.Properties.Width.ordinal));
        msgBean.setHeight(cursor.getInt(ChatMsgDao.Properties.Height.ordinal));
        msgBean.setTimeStamp(cursor.getLong(ChatMsgDao.Properties.TimeStamp.ordinal));
        msgBean.setMd5(cursor.getString(ChatMsgDao.Properties.Md5.ordinal));
        msgBean.setStatus(cursor.getInt(ChatMsgDao.Properties.Status.ordinal));
        msgBean.setShowStatus(cursor.getInt(ChatMsgDao.Properties.ShowStatus.ordinal));
        msgBean.setOfflineBefore(1 == cursor.getInt(ChatMsgDao.Properties.OfflineBefore.ordinal));
        msgBean.setSecret(1 == cursor.getInt(ChatMsgDao.Properties.Secret.ordinal));
        msgBean.setDestroyDuration(cursor.getInt(ChatMsgDao.Properties.DestroyDuration.ordinal));
        msgBean.setDestroyTime(cursor.getLong(ChatMsgDao.Properties.DestroyTime.ordinal));
        msgBean.setOtherRead(1 == cursor.getInt(ChatMsgDao.Properties.OtherRead.ordinal));
        msgBean.setCopyEnable(1 == cursor.getInt(ChatMsgDao.Properties.CopyEnable.ordinal));
        msgBean.setGroupMemberName(cursor.getString(ChatMsgDao.Properties.GroupMemberName.ordinal));
        msgBean.setGroupMemberDisplayName(cursor.getString(ChatMsgDao.Properties.GroupMemberDisplayName.ordinal));
        msgBean.setMTranslation(cursor.getString(ChatMsgDao.Properties.MTranslation.ordinal));
        msgBean.setSourceSeq(cursor.getLong(ChatMsgDao.Properties.SourceSeq.ordinal));
        msgBean.setSourceServerMsgID(cursor.getInt(ChatMsgDao.Properties.SourceServerMsgID.ordinal));
        msgBean.setSourceUserName(cursor.getString(ChatMsgDao.Properties.SourceUserName.ordinal));
        msgBean.setIsGif(cursor.getInt(ChatMsgDao.Properties.IsGif.ordinal));
        msgBean.setQuality(cursor.getInt(ChatMsgDao.Properties.Quality.ordinal));
        msgBean.setMemberTitle(cursor.getString(ChatMsgDao.Properties.MemberTitle.ordinal));
        msgBean.setOrgImg(cursor.getString(ChatMsgDao.Properties.OrgImg.ordinal));
        msgBean.setAccountId(cursor.getString(ChatMsgDao.Properties.AccountId.ordinal));
        msgBean.setExt(cursor.getString(ChatMsgDao.Properties.Ext.ordinal));
        msgBean.setResereInt1(cursor.getInt(ChatMsgDao.Properties.ResereInt1.ordinal));
        msgBean.setResereInt2(cursor.getInt(ChatMsgDao.Properties.ResereInt2.ordinal));
        msgBean.setResereInt3(cursor.getInt(ChatMsgDao.Properties.ResereInt3.ordinal));
        msgBean.setResereInt4(cursor.getInt(ChatMsgDao.Properties.ResereInt4.ordinal));
        msgBean.setResereStr1(cursor.getString(ChatMsgDao.Properties.ResereStr1.ordinal));
        msgBean.setResereStr2(cursor.getString(ChatMsgDao.Properties.ResereStr2.ordinal));
        msgBean.setResereStr3(cursor.getString(ChatMsgDao.Properties.ResereStr3.ordinal));
        msgBean.setResereStr4(cursor.getString(ChatMsgDao.Properties.ResereStr4.ordinal));
        return msgBean;
    }


    /**
     * Returns the live list, not a copy, so changes the caller makes affect normalizeStatus.
     */
    public ArrayList<String> getPendingMsgIds() {
        return pendingMsgIds;
    }

    /**
     * Holds the client ids of outgoing messages still counted as sending by this object. A new
     * instance starts with an empty list, so every stored status 2 or 11 message it reads counts
     * as not pending and normalizeStatus rewrites it.
     */
    private ArrayList<String> pendingMsgIds = new ArrayList<String>();

    /**
     * Holds message counts per chat friend. ConcurrentHashMap allows reads and writes from several
     * threads but rejects null keys and values.
     */
    private ConcurrentHashMap<String, Integer> msgCountCache = new ConcurrentHashMap<>();

    /**
     * 获取会话缓存的消息数
     *
     * @param chatFriend
     * @return
     */
    public int getMsgCount(String chatFriend) {
        // A chat friend with no cached count reads as 0.
        Integer count = msgCountCache.get(chatFriend);
        return count == null ? 0 : count;
    }

    /**
     * Returns the live map, not a copy.
     */
    public ConcurrentHashMap<String, Integer> getMsgCountCache() {
        return msgCountCache;
    }

    /**
     * 缓存会话的消息数
     *
     * @param chatFriend
     * @param count
     */
    public void putMsgCount(String chatFriend, int count) {
        // The chat_room_all key is never stored in the cache.
        if (!"chat_room_all".equals(chatFriend) && !chatFriend.equals(8)) {
            msgCountCache.put(chatFriend, count);
        }
    }

    /**
     * 获取所有会话缓存的消息数总和
     *
     * @return
     */
    public int getTotalMsgCount() {
        // Sums the cached counts. An empty cache gives 0, and only a positive total is logged.
        int total = 0;
        for (Integer count : msgCountCache.values()) {
            total += count == null ? 0 : count;
        }
        if (total > 0) {
            LogUtils.debugLink("Message get cache count " + total);
        }
        return total;
    }


    /**
     * 获取加密密钥记录总数
     *
     * @return
     */
    public long countMsgs() {
        // Counts the rows of the history-key table in the user session. Any Throwable is printed
        // and 0 is returned.
        long ret = 0;
        try {
            final QueryBuilder<RecentMsgHistoryKey> builder = host.getDbManager().getUserSession().getRecentMsgHistoryKeyDao().queryBuilder();
            ret = builder.count();
        } catch (Throwable t) {
            t.printStackTrace();
        }
        return ret;
    }

    /**
     * 创建群聊系统消息
     *
     * @param strTalker
     * @return
     */
    public ChatMsg createSysMsg(String strTalker, String mUserName, Long time) {
        // Builds a type 96 message keyed from a fixed prefix, the current account, the chat and
        // the given time in milliseconds; nothing is written here. The stored timestamp is in
        // seconds, so 12,345,678 ms gives 12,345. A null time fails when it is unboxed.
        ChatMsg chatMsg = new ChatMsg();
        chatMsg.setChatFriend(strTalker);
        chatMsg.setMsgType(96);
        chatMsg.setClientMsgID(ChatMsgUtil.buildMsgKey("IGG_SYS", CoreProvider.getInstance().getCurrentAccount().getUserName(), strTalker, time));
        chatMsg.setTimeStamp(time / 1000);
        chatMsg.setNickName(mUserName);
        return chatMsg;
    }


    /**
     * 删除旧的系统消息后插入新的系统消息
     *
     * @param strTalker
     * @param mUserName
     * @param time
     * @return
     */
    public ChatMsg replaceSysMsg(String strTalker, String mUserName, Long time) {
        // Every type 96 row in the chat's table is deleted first, so the new message is the only
        // type 96 row right after the insert.
        deleteByMsgType(strTalker, 96);
        ChatMsg chatMsg = createSysMsg(strTalker, mUserName, time);
        getChatMsgDao(strTalker).insertOrReplace(chatMsg);
        return chatMsg;
    }


    /**
     * 通过类型删除
     *
     * @param tableName
     * @param msgType
     *
     */
    public void deleteByMsgType(String tableName, int msgType) {

        // Deletes every row of the given type in the chat's table, whatever its ChatFriend value.
        // The parameter is a chat friend passed to getChatMsgDao.
        QueryBuilder<ChatMsg> builder = getChatMsgDao(tableName).queryBuilder();
        builder.where(ChatMsgDao.Properties.MsgType.eq(msgType));
        builder.buildDelete().executeDeleteWithoutDetachingEntities();
    }


    /**
     * 消息ID获取消息
     *
     * @param tableName
     * @param serverId
     * @return
     */
    public ChatMsg getMsgByServerId(String tableName, int serverId) {
        // Returns the first row with this server id in the order SQLite yields the rows, or null.
        QueryBuilder<ChatMsg> builder = getChatMsgDao(tableName).queryBuilder();
        builder.where(ChatMsgDao.Properties.ServerMsgID.eq(serverId));
        List<ChatMsg> ret = builder.build().list();
        if (ret == null || ret.size() == 0)
            return null;
        else
            return ret.get(0);
    }


    /**
     * clientMsgID 获取消息
     *
     * @param tableName
     * @param clientMsgID
     * @return
     */
    public ChatMsg getMsgByClientId(String tableName, String clientMsgID) {
        // An empty client id returns null without a query. Otherwise the first matching row is
        // returned, or null when there is none.
        if (TextUtils.isEmpty(clientMsgID)) {
            return null;
        }
        ChatMsg chatMsg = null;
        QueryBuilder<ChatMsg> builder = getChatMsgDao(tableName).queryBuilder();
        builder.where(ChatMsgDao.Properties.ClientMsgID.eq(clientMsgID));
        List<ChatMsg> list = builder.build().list();
        if (list != null && !list.isEmpty()) {
            chatMsg = list.get(0);
        }
        if (chatMsg == null) {
            return null;
        }
        return chatMsg;
    }


    /**
     * 获取最后一条消息
     * 注意传过来的msgID是服务器消息ID
     *
     * @param strTalker
     * @param msgID
     * @return
     */
    public ChatMsg getLastMsgByServerId(String strTalker, int msgID) {
        // With no ORDER BY, the last element is the last row in SQLite's return order. Returns
        // null when nothing matches.
        ChatMsg ret = null;
        List<ChatMsg> msgBeans = null;
        QueryBuilder<ChatMsg> builder = getChatMsgDao(strTalker).queryBuilder();
        builder.where(ChatMsgDao.Properties.ServerMsgID.eq(msgID));
        msgBeans = builder.build().list();
        if (msgBeans != null && msgBeans.size() > 0)
            ret = msgBeans.get(msgBeans.size() - 1);
        return ret;
    }


    /**
     * 通过MsgType加载指定聊天记录(列如获取群聊系统信息)，msgType为0时取最后一条消息
     *
     * @param strTalker
     * @return
     */
    public ChatMsg getMsgByType(String strTalker, int msgType) {
        // A non-zero type returns the newest row of that type by local id. Type 0 instead returns
        // the newest row whose type is not 0, which deleteMsg uses to find the last remaining
        // message.
        ChatMsg ret = null;
        QueryBuilder<ChatMsg> builder = getChatMsgDao(strTalker).queryBuilder();
        if (msgType != 0) {
            builder.where(ChatMsgDao.Properties.MsgType.eq(msgType));
            builder.orderDesc(ChatMsgDao.Properties.Id);
            List<ChatMsg> ret1 = builder.build().list();
            if (ret1 != null && ret1.size() > 0)
                ret = ret1.get(0);
        } else {
            builder.where(ChatMsgDao.Properties.MsgType.notEq(msgType));
            builder.orderDesc(ChatMsgDao.Properties.Id);
            builder.limit(1);
            List<ChatMsg> ret1 = builder.build().list();
            if (ret1 != null && ret1.size() > 0)
                ret = ret1.get(0);
        }
        return ret;
    }


    /**
     * 插入消息
     */
    public long insertMsgWithNotify(ChatMsg chatMsg, boolean isComeMsg, boolean notify) {

        // Received messages get direction 1. Sent ones get 2 and enter the pending list before the
        // insert, so reads treat them as still sending.
        if (isComeMsg) {
            chatMsg.setChatDirection(1);
        } else {
            addPending(chatMsg.getClientMsgID());//add for resend
            chatMsg.setChatDirection(2);
        }
        ChatMsgDao dao = getChatMsgDao(chatMsg.getChatFriend());
        // insertOrReplace returns the row id; a message whose key already exists replaces the
        // stored row.
        final long ret = dao.insertOrReplace(chatMsg);

        // The recent-message entry is updated only when notify is true, with type 2 for room ids
        // and 1 otherwise.
        if (notify) {
            int type = 1;
            if (ChatRoomUtils.isRoomId(chatMsg.getChatFriend())) {
                type = 2;
            }
            CoreProvider.getInstance().getRecentMsgModule().updateRecentMsg(chatMsg, isComeMsg, true, type);
        }

        return ret;
    }


    /**
     * 判断某个字段是否存在数据
     *
     * @param strTalker
     * @param pro
     * @param value
     * @return
     */
    public boolean existsBy(String strTalker, Property pro, Object value) {
        // A null value or an empty chat returns false without a query. Any exception during the
        // query is swallowed, so a lookup failure is reported as no match.
        if (value == null || TextUtils.isEmpty(strTalker)) {
            return false;
        }
        List<ChatMsg> list = null;
        try {
            ChatMsgDao chatMsgDao = getChatMsgDao(strTalker);
            QueryBuilder<ChatMsg> builder = chatMsgDao.queryBuilder();
            builder.where(pro.eq(value));
            list = builder.list();
        } catch (Exception e) {
            // 查询失败视为不存在
        }
        if (list != null && list.size() > 0) {
            return true;
        }
        return false;
    }


    /**
     * 判断客户端消息ID是否存在
     *
     * @param strTalker
     * @param clientMsgID
     * @return
     */
    public boolean existsClientMsg(String strTalker, String clientMsgID) {
        // Empty arguments count as existing, so insertIfNotExists refuses messages without a chat
        // or a client id.
        if (TextUtils.isEmpty(strTalker) || TextUtils.isEmpty(clientMsgID)) {
            return true;
        }
        return existsBy(strTalker, ChatMsgDao.Properties.ClientMsgID, clientMsgID);
    }


    /**
     * 合并数据到map
     */
    public final void mergeIntoMap(LinkedHashMap<String, ChatMsg> map, ChatMsg msg) {
        // An iStatus of 4 keeps a message out of the unread count, as in insertAndNotify.
        final boolean mine = (msg.mMessageBean.iStatus != 4L);
        // When the chat already has a message in the map, counts are carried forward from that
        // earlier message, so the newest entry for a chat always holds the running totals.
        if (map.containsKey(msg.getChatFriend())) {
            ChatMsg temp = map.get(msg.getChatFriend());

            // Admin-channel secret counts grow by one per message; three messages in one batch end
            // at 3.
            if (ChatRoomUtils.isAdminChannel(msg.getChatFriend())) {
                msg.mMessageBean.newSecretCount = temp.mMessageBean.newSecretCount + 1;
            }
            // In a big room, a message that already carries a positive count from the server takes
            // the previous entry's count, and one with count 0 adds one to it. Other chats add one
            // per unread message, so two unread incoming messages in one batch give 1, then 2.
            // History, outgoing and iStatus 4 messages keep the previous total.
            if (!msg.mMessageBean.isHistoryMsg && msg.mMessageBean.isComeMsg && mine) {

                //大房间使用服务器传递的未读数
                if (ChatRoomUtils.isBigRoom(msg.getChatFriend())) {
                    if (msg.mMessageBean.newCount > 0) {
                        msg.mMessageBean.newCount = temp.mMessageBean.newCount;
                    } else {
                        msg.mMessageBean.newCount = temp.mMessageBean.newCount + 1;
                    }
                } else {
                    msg.mMessageBean.newCount = temp.mMessageBean.newCount + 1;
                }
            } else {
                msg.mMessageBean.newCount = temp.mMessageBean.newCount;
            }
            LogUtils.debug("ChatDBHelper", "newCount = " + msg.mMessageBean.newCount);
        } else {
            // For the first message of a chat in the batch, admin channels start the secret count
            // at 1. An unread incoming message keeps its positive count, or starts at 1 when it
            // had none.
            if (ChatRoomUtils.isAdminChannel(msg.getChatFriend())) {
                msg.mMessageBean.newSecretCount = 1;
            }
            if (!msg.mMessageBean.isHistoryMsg && msg.mMessageBean.isComeMsg && mine) {
                final int count = msg.mMessageBean.newCount;
                msg.mMessageBean.newCount = (count == 0 ? 1 : count);
            }
            LogUtils.debug("ChatDBHelper", "newCount = " + msg.mMessageBean.newCount);
        }
        // Replacing the value keeps the key's first position in the LinkedHashMap.
        map.put(msg.getChatFriend(), msg);
    }

    /**
     * 根据客户端消息ID更新消息状态
     *
     * @param tableName   chatFriend
     * @param clientMsgID
     * @param status      状态
     * @return
     */
    public int updateStatus(String tableName, String clientMsgID, int status) {

        // The pending list is updated before the SQL runs, and the recent module is told
        // afterwards, so listeners see the new status with the row already written.
        trackPending(clientMsgID, status);

        String table = ChatMsgUtil.toChatMsgId(tableName);
        String Status = ChatMsgDao.Properties.Status.columnName;
        String clientMsgIDName = ChatMsgDao.Properties.ClientMsgID.columnName;
        ChatMsgDao dao = getChatMsgDao(tableName);

        // The status is appended as a number and the client id as a quoted string.
        StringBuilder condition = new StringBuilder().append("update ").append(table).append(" set ").append(Status).append("=").append(status).append(" where ").append(clientMsgIDName).append("=").append(quote(clientMsgID));

        int ret = dao.execUpdate(condition.toString());
        // The notification is sent even when no row matched. The return value is the affected-row
        // count.
        host.getRecentMsgModule().onMsgStatusChanged(tableName, clientMsgID, status);
        return ret;

    }


    /**
     * 根据客户端消息ID更新状态
     *
     * @param clientMsgID
     */
    public int updateStatusById(String clientMsgID, int status) {
        // A null id changes nothing and returns 0.
        if (clientMsgID == null) {
            return 0;
        }

        // The chat is derived from the client id by getChatPeer. Ids containing the marker checked
        // below are also updated in the admin-channel table for that chat, but only the count from
        // the plain chat table is returned.
        String address = ChatMsgUtil.getChatPeer(clientMsgID);
        //附加IGG_ALARM状态
        if (clientMsgID.contains("IGG_ALARM")) {
            String addressAdmin = ChatRoomUtils.getAdminChannelAddressFromId(address);
            updateStatus(addressAdmin, clientMsgID, status);
        }
        return updateStatus(address, clientMsgID, status);
    }


    /**
     * 删除消息记录：删除数据库消息，更新会话
     *
     * @param chatMsg
     * @param replace
     */
    public void deleteMsg(final ChatMsg chatMsg, final boolean updateSession, final boolean replace) {
        //内部删除这条消息
        QueryBuilder<ChatMsg> builder = getChatMsgDao(chatMsg.getChatFriend()).queryBuilder();
        // Removes every row with this client id from the message's table.
        builder.where(ChatMsgDao.Properties.ClientMsgID.eq(chatMsg.getClientMsgID()));
        builder.buildDelete().executeDeleteWithoutDetachingEntities();
        // When the session should be updated, the newest remaining message becomes the recent
        // entry. If the table is now empty, replace chooses between clearing the recent entry and
        // deleting it.
        if (updateSession) {
            final ChatMsg lastChatMsg = getMsgByType(chatMsg.getChatFriend(), 0);
            if (lastChatMsg != null) {
                int type = 1;
                if (ChatRoomUtils.isRoomId(chatMsg.getChatFriend())) {
                    type = 2;
                }
                CoreProvider.getInstance().getRecentMsgModule().replaceRecentMsg(lastChatMsg, type, false, ChatMsgUtil.isOutgoing(lastChatMsg));
            } else {
                if (replace) {
                    CoreProvider.getInstance().getRecentMsgModule().clearRecentMsg(chatMsg.getChatFriend());
                } else {
                    CoreProvider.getInstance().getRecentMsgModule().deleteRecentMsg(chatMsg.getChatFriend());
                }
            }
        }

    }

    /**
     * 设置消息的本地文件路径
     */
    public String updateLocalFilePath(String localPath, ChatMsg chatMsg) {
        // Returns an empty string when either argument is null or the row is not stored. The new
        // path goes onto the stored row, not onto the passed object, so the passed message is left
        // unchanged.
        if (localPath == null || chatMsg == null)
            return "";
        ChatMsg selOldMsg = getMsgByClientId(chatMsg.getChatFriend(), chatMsg.getClientMsgID());
        if (selOldMsg != null) {
            selOldMsg.setFilePath(localPath);
            getChatMsgDao(chatMsg.getChatFriend()).insertOrReplace(selOldMsg);
        } else {
            return "";
        }

        return localPath;
    }


    /**
     * 新增阅后即焚提示消息
     */
    public ChatMsg insertDestroyMsg(String username, String secs) {

        // Nothing is inserted and null is returned when the current account's user info is
        // missing.
        UserInfo user = host.getRelationManager().queryUserInfo(host.getCurrentAccount().getUserName());
        if (user == null)
            return null;

        final long currentTime = TimeUtils.currentMillis();

        // 保存阅后即焚消息到聊天窗口
        String clientMsgID = ChatMsgUtil.buildMsgKey("IGG_TEXT", host.getCurrentAccount().getUserName(), user.getUserName(), currentTime);
        final MessageHelper mgr = MessageHelper.getInstance();
        ChatMsg chatMsg = mgr.createMsg(clientMsgID, TimeUtils.currentSeconds(), 84, user.getUserName(), username, null, false);
        // The md5 column gets six bars followed by the seconds text, and the destroy duration is
        // set to 118; both are stored exactly as given.
        chatMsg.setMd5("||||||" + secs);
        chatMsg.setDestroyDuration(118);
        chatMsg.setChatDirection(1);

        // The message is inserted as received, so it does not join the pending list. insertMsg
        // updates the recent entry, and notifyRecentChanged then signals a refresh.
        insertMsg(chatMsg, true);
        host.getRecentMsgModule().notifyRecentChanged();
        return chatMsg;
    }


    /**
     * 删除所有聊天消息表
     */
    public void dropAllChatTables() {
        // Table names come from the shared registry, not from sqlite_master, so a chat table
        // missing from the registry is not dropped. The user session is opened before any drop,
        // and the registry is emptied only after the loop.
        ChatMsgTablesDao tablesDao = CoreHolder.getOrCreate().getDbManager().getCommonSession().getChatMsgTablesDao();
        List<ChatMsgTables> list = tablesDao.loadAll();
        host.getDbManager().openUserSession();
        for (ChatMsgTables tables : list) {
            String tableName = tables.getTableNname();
            ChatMsgDao.dropTable(host.getDbManager().getUserSession().getDatabase(), true, tableName);
        }

        tablesDao.deleteAll();
    }

    public ArrayList<ChatMsg> queryRecentMsgs(String strTalker, long msgIdServer) {
        ArrayList<ChatMsg> ret = new ArrayList<ChatMsg>();

        Cursor cursor = null;
        try {
            // The chat friend is bound through the ? argument rather than quoted into the text.
            StringBuilder condition = new StringBuilder();
            condition.append(ChatMsgDao.Properties.ChatFriend.columnName);
            condition.append(" =? ");
            // msgIdServer is compared with the local id column. Rows with an id of at least this
            // value are read, or all rows when it is 0 or less, with no limit.
            if (msgIdServer > 0) {
                condition.append(" and ");
                condition.append(ChatMsgDao.Properties.Id.columnName);
                condition.append(" >= ");
                condition.append(msgIdServer);
            }
            appendEmpty(condition);
            String order = ChatMsgDao.Properties.Id.columnName + " DESC ";
            cursor = getChatMsgDao(strTalker).getSQLiteDatabase().query(ChatMsgUtil.toChatMsgId(strTalker), null, condition.toString(), new String[]{strTalker}, null, null, order, null);
            // Reading from the last row backwards turns the descending query into oldest-first
            // output. Stale sending states are normalized and hidden type 96 messages are skipped,
            // but upload states are not checked here.
            if (cursor.moveToLast()) {
                do {
                    ChatMsg msgBean = readMsg(cursor);
                    normalizeStatus(msgBean);

                    if (isHiddenMsg(msgBean)) {
                        continue;
                    }
                    ret.add(msgBean);
                } while (cursor.moveToPrevious());
            }

        } catch (Exception e) {
            // Errors are printed and the partial list is returned.
            e.printStackTrace();
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return ret;
    }

    public ArrayList<ChatMsg> queryRecentByTime(String strTalker, long time) {
        ArrayList<ChatMsg> ret = new ArrayList<ChatMsg>();

        Cursor cursor = null;
        try {
            StringBuilder condition = new StringBuilder();
            condition.append(ChatMsgDao.Properties.ChatFriend.columnName);
            condition.append(" =? ");
            // Reads messages stamped at or after time, sorted like big-room pages by timestamp,
            // then server id. A time of 0 or less reads every row of this chat.
            if (time > 0) {
                condition.append(" and ");
                condition.append(ChatMsgDao.Properties.TimeStamp.columnName);
                condition.append(" >= ");
                condition.append(time);
            }
            appendEmpty(condition);

            String order = ChatMsgDao.Properties.TimeStamp.columnName + " DESC ,"
                    + ChatMsgDao.Properties.ServerMsgID.columnName + " DESC ";
            cursor = getChatMsgDao(strTalker).getSQLiteDatabase().query(ChatMsgUtil.toChatMsgId(strTalker), null, condition.toString(), new String[] { strTalker }, null, null, order, null);
            if (cursor.moveToLast()) {
                do {
                    ChatMsg msgBean = readMsg(cursor);
                    normalizeStatus(msgBean);

                    if (isHiddenMsg(msgBean)) {
                        continue;
                    }
                    ret.add(msgBean);
                } while (cursor.moveToPrevious());
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return ret;
    }

    /**
     * 删除3天以前的大房间消息（每3天最多执行一次）
     */
    public void removeOldChatRoomMsgs() {

        // Runs as a bolts background task; the caller returns at once and gets no result.
        Task.callInBackground(() -> {
            //每3天删除一次
            long lastRemoveTime = MingleConfig.getInstance().getLong("chatroom_msg_remove_last_time", 0L);
            // 259,200,000 ms is three days, so calls within three days of the last completed run
            // do nothing. The run time is stored only after the table loop ends without an
            // exception, so a failed run is tried again on the next call.
            if (System.currentTimeMillis() - lastRemoveTime < 259200000L) {
                return null;
            }
            // Removing the at sign leaves bigroom as the required table-name suffix.
            String endStr = "@bigroom".replace("@", "");
            SQLiteDatabase dbq = (SQLiteDatabase) CoreHolder.getOrCreate().getDbManager().getUserSession().getDatabase().getRawDatabase();
            Cursor cursor = null;
            try {
                cursor = dbq.rawQuery("select name from sqlite_master where type='table';", null);
                cursor.moveToFirst();
                String name;
                do {
                    name = cursor.getString(0);

                    if (TextUtils.isEmpty(name))
                        continue;

                    //判断是否是有效表数据
                    if (name.contains(ChatMsgUtil.chatMsgPrefix) && name.endsWith(endStr)) {

                        // queryNumEntries counts rows without loading them, and the table name is
                        // wrapped in single quotes for the SQL. Tables with 1000 rows or fewer are
                        // left alone.
                        long count = DatabaseUtils.queryNumEntries(dbq, "'" + name + "'");//快速查询
                        LogUtils.debugLink("removeNewChatRoomOldMsg name " + name + " " + count);
                        if (count <= 1000) {
                            continue;
                        }

                        ChatMsgDao chatMsgDao = host.getDbManager().getChatMsgDao(name);
                        if (chatMsgDao != null) {

                            // The cutoff is the server clock in seconds minus 259,200, which is
                            // three days, and the timestamp column is compared against it.
                            WhereCondition cond = ChatMsgDao.Properties.TimeStamp.lt(host.getChatMsgSender().getServerTimeSeconds() - 259200);//小于3天前的

                            QueryBuilder<ChatMsg> builder1 = chatMsgDao.queryBuilder();
                            builder1.where(cond);
                            long count2 = builder1.count();
                            // Old rows are deleted only when more than 40 rows would remain. For
                            // example, 1200 rows with 1150 old leaves 50, so the old rows are
                            // deleted; with 1170 old only 30 would remain, so nothing is deleted.
                            if (count - count2 > 40) {

                                QueryBuilder<ChatMsg> builder = chatMsgDao.queryBuilder();
                                builder.where(cond);
                                builder.buildDelete().executeDeleteWithoutDetachingEntities();
                            }
                        }
                    }
                } while (cursor.moveToNext());

                MingleConfig.getInstance().putLong2("chatroom_msg_remove_last_time", System.currentTimeMillis());
                MingleConfig.getInstance().commitChanges();
            } catch (Exception e) {
                LogUtils.errorLink("removeNewChatRoomOldMsg getChatMsgTables" + e.toString());
            } finally {

                if (cursor != null) {
                    cursor.close();
                }

            }

            return null;
        });
    }

    /**
     * 插入一条带资源的本地消息
     *
     * @param strTalker
     * @param strContent
     * @param fileName
     * @param filePath
     */
    public void insertFileMsg(String strTalker, String strContent, String fileName, String filePath) {
        final long currentTime = TimeUtils.currentMillis();
        //我的账号
        AccountInfo account = CoreProvider.getInstance().getAccountInfo();
        // Without an account no message is created.
        if (account == null) {
            return;
        }
        String clientMsgID = ChatMsgUtil.buildMsgKey("IGG_TEXT", account.getUserName(), strTalker, currentTime);
        final MessageHelper mgr = MessageHelper.getInstance();

        // Builds a type 86 message in status 12 from the current account. Its file path column
        // holds the file name and path joined by a carriage return, the same layout
        // insertFileMsgFromXml splits apart.
        ChatMsg msgTemp = mgr.createMsg(clientMsgID, TimeUtils.currentSeconds(), 86, strTalker, strContent, null, false);
        msgTemp.setGroupMemberName(account.getUserName());
        msgTemp.setGroupMemberDisplayName(account.getNickName());
        msgTemp.setStatus(12);
        msgTemp.setChatDirection(2);
        msgTemp.setFilePath(fileName + "\r" + filePath);
        // parseAtMembers reads the joined path string, not the content.
        ChatMsgUtil.parseAtMembers(msgTemp, msgTemp.getFilePath());
        // Passing false stores the message as outgoing, so its id joins the pending list, and the
        // recent entry is updated.
        insertMsg(msgTemp, false);
    }

    /**
     * 解析文件消息内容后插入一条带资源的本地消息
     *
     * @param strTalker
     * @param xml
     */
    public void insertFileMsgFromXml(String strTalker, String xml) {
        // A null parse result inserts nothing. Otherwise parseMsgContent must give at least two
        // values, and the second must contain a carriage return, or indexing the split throws.
        String[] values = MsgXmlCodec.parseMsgContent(xml, null);
        if (values == null) {
            return;
        }
        insertFileMsg(strTalker, values[0], values[1].split("\r")[0], values[1].split("\r")[1]);
    }

    /**
     * 插入消息并通知会话刷新
     */
    public long insertMsg(ChatMsg chatMsg, boolean isComeMsg) {
        // Always notifies the recent module.
        return insertMsgWithNotify(chatMsg, isComeMsg, true);
    }


    /**
     * 插入消息，客户端消息ID或服务器消息ID已存在时不插入
     *
     * @param chatMsg
     * @param isComeMsg
     * @return 是否插入成功
     */
    public boolean insertIfNotExists(ChatMsg chatMsg, boolean isComeMsg) {
        if (chatMsg == null) {
            return false;
        }
        // Duplicates are rejected first by client id, then by server id when one is set; a server
        // id of 0 skips the second check. Returns true only when the insert gives a positive row
        // id.
        if (existsClientMsg(chatMsg.getChatFriend(), chatMsg.getClientMsgID())) {
            return false;
        }
        if (chatMsg.getServerMsgID() != 0 && checkServerMsgExists(chatMsg.getChatFriend(), chatMsg.getServerMsgID())) {
            return false;
        }
        return insertMsgWithNotify(chatMsg, isComeMsg, true) > 0;
    }


    /**
     * 获取加密消息密钥记录
     *
     * @param username
     * @param iuid
     * @return
     */
    public RecentMsgHistoryKey getHistoryKey(String username, long iuid) {
        // Matches on both user name and uid. When nothing is stored a new empty record is
        // returned, never null.
        QueryBuilder<RecentMsgHistoryKey> builder = host.getDbManager().getUserSession().getRecentMsgHistoryKeyDao().queryBuilder();
        builder.where(RecentMsgHistoryKeyDao.Properties.UserName.eq(username)
                , RecentMsgHistoryKeyDao.Properties.IUid.eq(iuid));
        List<RecentMsgHistoryKey> ret = builder.build().list();
        if (ret == null || ret.size() == 0) {
            return new RecentMsgHistoryKey();
        }
        return ret.get(0);
    }


    /**
     * 删除加密密钥记录
     *
     * @param username
     */
    public void deleteHistoryKey(String username, long iUid) {
        // Removes every record with this user name and uid.
        QueryBuilder<RecentMsgHistoryKey> builder = host.getDbManager().getUserSession().getRecentMsgHistoryKeyDao().queryBuilder();
        builder.where(RecentMsgHistoryKeyDao.Properties.UserName.eq(username)
                , RecentMsgHistoryKeyDao.Properties.IUid.eq(iUid));
        builder.buildDelete().executeDeleteWithoutDetachingEntities();
    }


    /**
     * 设置其他预留字段
     *
     */
    public int updateResereStr(String strTalker,
                               String clientMsgId,
                               String val1,
                               String val2) {
        // Returns -1 for an empty chat. Only non-empty values are set, and a comma goes between
        // them only when both are present, so val1 alone sets ResereStr1 alone. At least one value
        // must be non-empty, or the statement has no assignment.
        if (TextUtils.isEmpty(strTalker)) {
            return -1;
        }
        StringBuilder conditon = new StringBuilder()
                .append("update ")
                .append(ChatMsgUtil.toChatMsgId(strTalker)).append(" set ");
        if (!TextUtils.isEmpty(val1)) {
            conditon.append(ChatMsgDao.Properties.ResereStr1.columnName)
                    .append("=")
                    .append(quote(val1));
        }
        if (!TextUtils.isEmpty(val1) && !TextUtils.isEmpty(val2)) {
            conditon.append(",");
        }

        if (!TextUtils.isEmpty(val2)) {
            conditon.append(ChatMsgDao.Properties.ResereStr2.columnName)
                    .append("=")
                    .append(quote(val2));
        }
        conditon.append(" where ")
                .append(ChatMsgDao.Properties.ClientMsgID.columnName)
                .append("=")
                .append(quote(clientMsgId));
        return getChatMsgDao(strTalker).execUpdate(conditon.toString());
    }


    /**
     * 根据阅后即焚加载重发消息
     *
     * @param secret
     */
    public List<ResendTable> queryResendBySecret(boolean secret) {

        // Filters resend rows by the secret flag. A null result list is turned into an empty one.
        QueryBuilder<ResendTable> builder = host.getDbManager().getUserSession().getResendTableDao().queryBuilder();
        builder.where(ResendTableDao.Properties.Secret.eq(secret));
        List<ResendTable> list = builder.build().list();
        if (list == null) {
            return new ArrayList<>();
        }
        return list;
    }

    /**
     * 获取翻译信息
     *
     * @param tableName
     * @param clientMsgID
     * @return
     */
    public String getTranslation(String tableName, String clientMsgID) {
        // Returns null when the row does not exist, and a stored null translation also gives null,
        // so callers cannot tell the two apart.
        ChatMsg chatMsg = null;
        QueryBuilder<ChatMsg> builder = getChatMsgDao(tableName).queryBuilder();
        builder.where(ChatMsgDao.Properties.ClientMsgID.eq(clientMsgID));
        List<ChatMsg> list = builder.build().list();
        if (list != null && !list.isEmpty()) {
            chatMsg = list.get(0);
        }
        if (chatMsg == null) {
            return null;
        }
        return chatMsg.getMTranslation();
    }

    /**
     * 创建文本消息并插入数据库，插入失败返回null
     *
     * @param strTalker
     * @param msgType
     * @param content
     * @param notify
     * @return
     */
    public ChatMsg createTextMsg(String strTalker, int msgType, String content, boolean notify) {
        // Builds a message in status 12 and show status 2, with a client id made from the current
        // account, the chat and the current time. It is returned only when insertMsg reports a
        // positive row id, otherwise null.
        ChatMsg msgTemp = new ChatMsg();
        long time = TimeUtils.currentMillis();
        msgTemp.setClientMsgID(ChatMsgUtil.buildMsgKey("IGG_TEXT", host.getCurrentAccount().getUserName(), strTalker, time));
        msgTemp.setChatFriend(strTalker);
        msgTemp.setTimeStamp(TimeUtils.currentSeconds());
        msgTemp.setMsgType(msgType);
        msgTemp.setContent(content);
        msgTemp.setShowStatus(2);
        msgTemp.setStatus(12);//状态
        msgTemp.setSecret(false);//阅后即焚

        if (insertMsg(msgTemp, notify) > 0) {
            return msgTemp;
        }
        return null;
    }


    /**
     * 插入一条提示消息（类型10000）
     *
     * @param strTalker
     * @param content
     * @return
     */
    public ChatMsg insertTipMsg(String strTalker, String content) {
        // Same fields as createTextMsg but with type 10000, inserted as a received message. The
        // message is returned even if the insert gave no row id.
        ChatMsg msgTemp = new ChatMsg();
        long time = TimeUtils.currentMillis();
        msgTemp.setClientMsgID(ChatMsgUtil.buildMsgKey("IGG_TEXT", host.getCurrentAccount().getUserName(), strTalker, time));
        msgTemp.setChatFriend(strTalker);
        msgTemp.setTimeStamp(TimeUtils.currentSeconds());
        msgTemp.setMsgType(10000);
        msgTemp.setContent(content);
        msgTemp.setShowStatus(2);
        msgTemp.setStatus(12);
        msgTemp.setSecret(false);
        insertMsg(msgTemp, true);
        return msgTemp;
    }


    /**
     * 查询某条聊天记录之前的消息
     *
     * @param strTalker
     * @param aId       起始位置
     * @param msgId     最大条数，-1不限制
     * @return
     */
    public List<ChatMsg> queryMsgsBefore(String strTalker, long aId, int msgId) {

        // Big rooms go through loadMessages with sequence 0 and no holder, so no server pull
        // starts and an empty local page returns an empty list. aId is the start position, and
        // msgId is the row limit, where -1 means none.
        if (ChatRoomUtils.isBigRoom(strTalker)) {
            return loadMessages(strTalker, aId, 0, msgId, null);
        }

        ArrayList<ChatMsg> ret = new ArrayList<ChatMsg>();

        Cursor c = null;
        try {
            StringBuilder condition = new StringBuilder();

            String order = appendCursorCondition(aId, strTalker, condition);

            String limit = null;
            if (msgId != -1)
                limit = String.valueOf(msgId);
            c = getChatMsgDao(strTalker).getSQLiteDatabase().query(ChatMsgUtil.toChatMsgId(strTalker), null, condition.toString(), null, null, null, order, limit);

            // Uses the same backwards walk as queryMsgs, so the page comes oldest first, and
            // hidden type 96 messages are dropped.
            if (c.moveToLast()) {
                do {
                    ChatMsg msgBean = readMsg(c);
                    normalizeStatus(msgBean);
                    checkImageUploadStatus(msgBean);

                    if (isHiddenMsg(msgBean)) {
                        continue;
                    }
                    ret.add(msgBean);
                } while (c.moveToPrevious());
            }

        } catch (Exception e) {
            LogUtils.error("ChatDBHelper", e.getMessage());
        } finally {
            if (c != null && !c.isClosed()) {
                c.close();
            }
        }

        return ret;
    }

    /**
     * 调整消息销毁状态
     */
    public long updateDestroyDuration(long startServerMsgID, long endServerMsgID, String tableName) {

        // An empty chat returns -1. Otherwise the destroy duration is set to -100 for every row
        // whose server id lies in the inclusive range; 10 to 12 covers 10, 11 and 12.
        if (TextUtils.isEmpty(tableName)) {
            return -1;
        }

        String table = ChatMsgUtil.toChatMsgId(tableName);
        String durationName = ChatMsgDao.Properties.DestroyDuration.columnName;
        String serverMsgIDName = ChatMsgDao.Properties.ServerMsgID.columnName;
        ChatMsgDao dao = getChatMsgDao(tableName);

        StringBuilder condition = new StringBuilder().append("update ").append(table).append(" set ").append(durationName)
                .append("=")
                .append(-100)
                .append(" where ")
                .append(serverMsgIDName)
                .append(">=")
                .append(startServerMsgID)
                .append(" and ")
                .append(serverMsgIDName)
                .append("<=")
                .append(endServerMsgID);

        return dao.execUpdate(condition.toString());
    }


    /**
     * 按服务器消息ID查找起始和结束，修改这期间所有消息的状态
     *
     * @param tableName chatFriend
     * @param status    状态
     * @return
     */
    public long updateStatusByRange(int startMsgID, int endMsgId, String tableName, int status) {

        // Uses the same inclusive server-id range as updateDestroyDuration. Unlike updateStatus,
        // it neither touches the pending list nor notifies the recent module.
        if (TextUtils.isEmpty(tableName)) {
            return -1;
        }

        String table = ChatMsgUtil.toChatMsgId(tableName);
        String Status = ChatMsgDao.Properties.Status.columnName;
        String serverMsgIDName = ChatMsgDao.Properties.ServerMsgID.columnName;
        ChatMsgDao dao = getChatMsgDao(tableName);

        StringBuilder condition = new StringBuilder().append("update ").append(table).append(" set ").append(Status).append("=").append(status).append(" where ").append(serverMsgIDName).append(">=").append(startMsgID).append(" and ").append(serverMsgIDName).append("<=").append(endMsgId);

        return dao.execUpdate(condition.toString());
    }


    /**
     * 根据消息ID更新消息内容
     *
     * @param msgBean
     * @param strTalker
     * @param clientMsgID
     * @param content
     * @param extData
     * @return
     */
    public long updateMsgContent(ChatMsg msgBean, String strTalker, String clientMsgID, String content, String extData) {

        // An empty chat or client id returns 0.
        if (TextUtils.isEmpty(strTalker) || TextUtils.isEmpty(clientMsgID)) {
            return 0;
        }

        ChatMsg selOldMsg = getMsgByClientId(strTalker, clientMsgID);
        // When the row is not stored, the passed msgBean is used and inserted instead, so in that
        // case it must be non-null.
        if (selOldMsg == null) {
            selOldMsg = msgBean;
        }
        // The message becomes type 10000 with new content and ext, and its file path and md5 are
        // cleared. insertOrReplace then writes it over the old row.
        selOldMsg.setContent(content);
        selOldMsg.setMsgType(10000);
        selOldMsg.setExt(extData);
        selOldMsg.setFilePath("");
        selOldMsg.setMd5("");
        long id = getChatMsgDao(strTalker).insertOrReplace(selOldMsg);//根据消息ID插入数据库
        // The recent entry is updated only when the write returned a positive row id.
        if (id > 0) {
            CoreProvider.getInstance().getRecentMsgModule().updateMsgContent(clientMsgID, content);
        }
        return id;
    }

    /**
     * 更新图片文件信息
     *
     * @param tableName
     * @param clientMsgID
     * @param filePath
     * @param status
     * @param url
     * @param thumbHeight
     * @param thumbWidth
     * @return
     */
    public int updateImageInfo(String tableName,
                               String clientMsgID,
                               String filePath,
                               int status,
                               String url,
                               Integer thumbHeight,
                               Integer thumbWidth
    ) {

        // An empty chat returns -1. Otherwise the pending list follows the new status before the
        // SQL runs.
        if (TextUtils.isEmpty(tableName)) {
            return -1;
        }
        trackPending(clientMsgID, status);

        String table = ChatMsgUtil.toChatMsgId(tableName);
        String filePathName = ChatMsgDao.Properties.FilePath.columnName;
        String heightName = ChatMsgDao.Properties.Height.columnName;
        // String.valueOf turns a null Integer into null, which is written unquoted and so stored
        // as SQL NULL. For example, a null height with width 120 sets height to NULL and width to
        // 120.
        String height = String.valueOf(thumbHeight);
        String statusName = ChatMsgDao.Properties.Status.columnName;
        String widthName = ChatMsgDao.Properties.Width.columnName;
        String width = String.valueOf(thumbWidth);
        String clientMsgIdName = ChatMsgDao.Properties.ClientMsgID.columnName;
        ChatMsgDao dao = getChatMsgDao(tableName);

        StringBuilder condition = new StringBuilder().append("update ").append(table)

                .append(" set ").append(filePathName).append("=").append(quote(filePath)).append(",")
                .append(heightName)
                .append("=")
                .append(height)
                .append(",")
                .append(statusName)
                .append("=")
                .append(status)
                .append(",")
                .append(widthName)
                .append("=")
                .append(width)

                .append(" where ").append(clientMsgIdName).append("=").append(quote(clientMsgID));

        return dao.execUpdate(condition.toString());
    }

    /**
     * 更新是否离线消息状态
     *
     * @param tableName
     * @param clientMsgID
     * @param offlineBefore
     * @param maxcount      长度，-1时不更新
     * @return
     */
    public int updateOfflineBefore(String tableName, String clientMsgID, boolean offlineBefore, int maxcount) {

        // An empty chat returns -1. The offline flag is stored as 1 or 0. A maxcount of -1 leaves
        // the length column untouched, and any other value overwrites it.
        if (TextUtils.isEmpty(tableName)) {
            return -1;
        }

        StringBuilder condition = new StringBuilder().append("update ").append(ChatMsgUtil.toChatMsgId(tableName)).append(" set ").append(ChatMsgDao.Properties.OfflineBefore.columnName).append("=").append(offlineBefore ? 1 : 0);

        if (maxcount != -1) {
            condition.append(",")
                    .append(ChatMsgDao.Properties.Length.columnName)
                    .append("=")
                    .append(maxcount);
        }
        condition.append(" where ").append(ChatMsgDao.Properties.ClientMsgID.columnName).append("=").append(quote(clientMsgID));
        return getChatMsgDao(tableName).execUpdate(condition.toString());
    }


    /**
     * 插入一条上传消息（类型29）
     *
     * @param strTalker
     * @param uuid
     * @param msgIdServer
     * @param extra
     * @param sequence
     * @param currentTime
     */
    public void insertUploadMsg(String strTalker, String uuid, int msgIdServer, String extra, int sequence, long currentTime) {
        final MessageHelper mgr = MessageHelper.getInstance();
        // Creates a type 29 message whose sequence is kept in the length column.
        ChatMsg msgTemp = mgr.createMsg(uuid, currentTime, 29, strTalker, null, extra, false);
        msgTemp.setLength(sequence);//长度复用
        msgTemp.setServerMsgID(msgIdServer);

        msgTemp.setChatDirection(2);//方向
        msgTemp.setStatus(12);//状态
        msgTemp.setShowStatus(2);
        msgTemp.setGroupMemberName(CoreProvider.getInstance().getCurrentAccount().getUserName());
        // Stored as outgoing, so its id joins the pending list.
        insertMsg(msgTemp, false);
    }


    /**
     * 插入一条本地消息（类型28）
     *
     * @param strTalker
     * @param uuid
     * @param msgIdServer
     * @param strContent
     * @param currentTime
     */
    public void insertTypedMsg(String strTalker, String uuid, int msgIdServer, String strContent, long currentTime) {
        final MessageHelper mgr = MessageHelper.getInstance();
        // Creates a type 28 message. Like insertUploadMsg, it is stored as outgoing in status 12
        // with the current account as member name.
        ChatMsg msgTemp = mgr.createMsg(uuid, currentTime, 28, strTalker, strContent, null, false);
        msgTemp.setServerMsgID(msgIdServer);
        msgTemp.setChatDirection(2);//方向
        msgTemp.setStatus(12);//状态
        msgTemp.setShowStatus(2);
        msgTemp.setGroupMemberName(CoreProvider.getInstance().getCurrentAccount().getUserName());
        insertMsg(msgTemp, false);
    }


    /**
     * 更新发送状态，filePathIsNull为0时同时更新文件路径
     *
     * @param clientMsgID
     * @param tableName
     * @return
     */
    public int updateSendStatus(String clientMsgID, String tableName, int sendFlag, int filePathIsNull, int status, String fileName) {

        // Empty ids return -1. Otherwise the pending list follows the new status before the SQL is
        // built.
        if (TextUtils.isEmpty(clientMsgID) || TextUtils.isEmpty(tableName)) {
            return -1;
        }

        trackPending(clientMsgID, status);

        String table = ChatMsgUtil.toChatMsgId(tableName);
        String Status = ChatMsgDao.Properties.Status.columnName;
        String clientMsgIDName = ChatMsgDao.Properties.ClientMsgID.columnName;
        String filePathName = ChatMsgDao.Properties.FilePath.columnName;
        ChatMsgDao dao = getChatMsgDao(tableName);

        StringBuilder condition = new StringBuilder()
                .append("update ")
                .append(table)
                .append(" set ")
                .append(Status)
                .append("=")
                .append(status);
        // Only a filePathIsNull of 0 adds the file path, and a null fileName then stores the text
        // null.
        if (filePathIsNull == 0) {
            condition.append(",");
            condition.append(filePathName)
                    .append("=")
                    .append(quote(fileName));
        }
        condition.append(" where ")
                .append(clientMsgIDName)
                .append("=")
                .append(quote(clientMsgID));

        return dao.execUpdate(condition.toString());
    }

    public SendMsgMedia updateMediaSendStatus(String clientMsgID, String strTalker, int status,
                                              long timeStamp, int msgIdServer, String mediaData) {

        // Returns null without writing when either id is empty.
        if (TextUtils.isEmpty(clientMsgID) || TextUtils.isEmpty(strTalker)) {
            return null;
        }

        SendMsgMedia media = null;
        // Empty media data leaves media null, so the URL, original-image and custom-id columns do
        // not change.
        if (!TextUtils.isEmpty(mediaData)) {
            media = MsgXmlCodec.parseSendMsgMedia(mediaData);
        }

        String tableName = ChatMsgUtil.toChatMsgId(strTalker);
        String Status = ChatMsgDao.Properties.Status.columnName;
        String clientMsgIDName = ChatMsgDao.Properties.ClientMsgID.columnName;
        String timeStampName = ChatMsgDao.Properties.TimeStamp.columnName;
        String serverMsgIDName = ChatMsgDao.Properties.ServerMsgID.columnName;
        String urlName = ChatMsgDao.Properties.Url.columnName;

        // Status and server id are always set. Every later assignment begins with its own comma,
        // so the statement stays well-formed for any mix of options.
        StringBuilder condition = new StringBuilder().append("update ").append(tableName).append(" set ").append(Status).append("=").append(status).append(",");

        condition.append(serverMsgIDName)
                .append("=")
                .append(msgIdServer);

        // The timestamp is replaced only for status 12 with a non-zero value. For example, status
        // 12, server id 77 and no media give only the status, server id and timestamp assignments.
        if (12 == status && timeStamp != 0) {
            condition.append(",");
            condition.append(timeStampName).append("=").append(timeStamp);
        }

        if (media != null) {
            condition.append(",");
            // The parsed media is serialized back to JSON with Gson and stored in the URL column.
            condition.append(urlName).append("=").append(quote(new Gson().toJson(media)));
        }

        //预留字段1保存原图地址
        if (media != null && !TextUtils.isEmpty(media.orgurl)) {
            condition.append(",");
            condition.append(ChatMsgDao.Properties.ResereStr1.columnName).append("=").append(quote(media.orgurl));
        }

        //自定义id保存在翻译字段
        if (media != null && !TextUtils.isEmpty(media.customid)) {
            condition.append(",");
            condition.append(ChatMsgDao.Properties.MTranslation.columnName).append("=").append(quote(media.customid));
        }

        condition.append(" where ").append(clientMsgIDName).append("=").append(quote(clientMsgID));

        try {
            // The pending-list update, the SQL and the notification share one try, so a failure at
            // any step reports onMsgStatusFailed with 0 instead of throwing.
            trackPending(clientMsgID, status);//add for resend

            getChatMsgDao(strTalker).execUpdate(condition.toString());

            host.getRecentMsgModule().onMsgStatusChanged(strTalker, clientMsgID, status);
        } catch (Exception e) {
            CoreProvider.getInstance().getRecentMsgModule().onMsgStatusFailed(clientMsgID, status, 0);
        }

        // The parsed media is returned even when the update failed.
        return media;
    }

    /**
     * 转义SQL字符串值并加上引号，null按字符串"null"处理
     */
    private static String quote(String value) {
        // String.valueOf turns null into the text null before escaping. sqlEscapeString wraps the
        // value in single quotes and doubles inner ones, so it's becomes 'it''s'.
        return DatabaseUtils.sqlEscapeString(String.valueOf(value));
    }

    /**
     * Sets the status of a media message after a transfer step and, when given, its file path;
     * updateStatus tells the recent module. Returns -1 for an empty chat or message id.
     */
    public int updateMsgState(String clientMsgID, String chatFriend, int msgType, int step, int status, String filePath) {
        if (TextUtils.isEmpty(chatFriend) || TextUtils.isEmpty(clientMsgID)) {
            return -1;
        }
        // The path is written before the status, so updateStatus sends its notification after both
        // columns have changed.
        if (filePath != null) {
            updateFilePath(chatFriend, clientMsgID, filePath);
        }
        return updateStatus(chatFriend, clientMsgID, status);
    }

    /**
     * Tells the recent module that a message's status changed without writing the row.
     */
    public void notifyMsgChanged(ChatMsg chatMsg) {
        if (chatMsg == null) {
            return;
        }
        host.getRecentMsgModule().onMsgStatusChanged(chatMsg.getChatFriend(), chatMsg.getClientMsgID(), chatMsg.getStatus());
    }

    /**
     * Stores the uploaded preview URL (resereStr1) and media URL (resereStr2) of a message; a null
     * URL leaves its column as it is.
     */
    public void updateMediaUrls(String chatFriend, String clientMsgID, String thumbUrl, String mediaUrl) {
        // The row is reloaded by client id and written back whole, so columns other than the two
        // URLs keep their stored values. A missing row changes nothing.
        ChatMsg msg = getMsgByClientId(chatFriend, clientMsgID);
        if (msg == null) {
            return;
        }
        if (thumbUrl != null) {
            msg.setResereStr1(thumbUrl);
        }
        if (mediaUrl != null) {
            msg.setResereStr2(mediaUrl);
        }
        updateMsg(msg);
    }
}
