/*
 * Stores and reads chat messages, where each chat partner's messages sit in their own table named
 * by ChatMsgHelper.buildFileKey. The work is done through greenDAO queries and hand-built SQL, and
 * the class also manages a resend table, recent-history keys and the registry of chat tables. Each
 * write that sets status 11 or 2 records the message's client id in an in-memory pending list, and
 * any other status removes it. Reads then use that list: a row still marked 11 or 2 whose id is
 * not in the list is marked failed, because no send for it is running. Inserts, plain status
 * updates and send-state updates also report to the recent-message module, so the conversation
 * list follows the tables.
 */
package com.syvitia.im.core.module.chat.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.dao.ChatMsgDao;
import com.syvitia.im.core.dao.ChatMsgTablesDao;
import com.syvitia.im.core.dao.RecentMsgHistoryKeyDao;
import com.syvitia.im.core.dao.ResendTableDao;
import com.syvitia.im.core.dao.model.ChatMsg;
import com.syvitia.im.core.dao.model.ChatMsgTables;
import com.syvitia.im.core.dao.model.RecentMsgHistoryKey;
import com.syvitia.im.core.dao.model.ResendTable;
import com.syvitia.im.core.dao.model.UserInfo;
import com.syvitia.im.core.module.BaseModule;
import com.syvitia.im.core.module.chat.helper.ChatMsgHelper;
import com.syvitia.im.core.module.chat.helper.ChatXmlUtil;
import com.syvitia.im.core.module.chat.model.SendMsgMedia;
import com.syvitia.im.core.module.chat.systemmsg.SystemMsgParser;
import com.syvitia.im.core.module.system.WebProxyManager;
import com.syvitia.im.core.util.ChatIdUtil;
import com.syvitia.util2.LogUtils;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.Property;

/**
 * Instance methods reach the databases through the inherited core reference. The static helpers,
 * and some instance methods, go through CoreModuleHolder's singleton instead.
 */
public class ChatMsgDbHelper extends BaseModule {
    /**
     * 状态为11或2的消息的ClientMsgID，读取时不在此列表中的这类消息会被标记为失败
     */
    private ArrayList<String> pendingClientMsgIds = new ArrayList<>();

    public final ChatMsgDao getChatMsgDao(String chatFriend) {
        // The same key names the SQL table in the raw queries below, so a DAO and its raw SQL
        // always point at the same per-partner table.
        final String tableName = ChatMsgHelper.buildFileKey(chatFriend);
        return core.getSystemModule().getChatMsgDao(tableName);
    }

    /**
     * The parameter is a client message id; every resend row carrying it is deleted without
     * detaching cached entities.
     */
    public final void deleteResendByClientMsgId(String message) {
        core.getSystemModule().chatDbModule.getDaoSession().resendTableDao.queryBuilder()
                .where(ResendTableDao.Properties.ClientMsgID.eq(message))
                .buildDelete().executeDeleteWithoutDetachingEntities();
    }

    public final List<ResendTable> getResendMsgs(boolean secret) {
        List<ResendTable> resendTables = core.getSystemModule().chatDbModule.getDaoSession().resendTableDao.queryBuilder()
                .where(ResendTableDao.Properties.Secret.eq(secret))
                .build().list();
        // Callers always get a list, empty when nothing matched, never null.
        if (resendTables == null) {
            resendTables = new ArrayList<>();
        }
        return resendTables;
    }

    /**
     * Only the fields set below are copied. Others, such as Seq, ServerMsgID, Url, Width,
     * TimeStamp, Status and Ext, keep the new ResendTable's defaults. The chat row's Id is copied
     * too.
     */
    public static ResendTable toResendTable(ChatMsg chatMsg) {
        ResendTable resendTable = new ResendTable();
        resendTable.setChatDirection(chatMsg.getChatDirection());
        resendTable.setChatFriend(chatMsg.getChatFriend());
        resendTable.setClientMsgID(chatMsg.getClientMsgID());
        resendTable.setContent(chatMsg.getContent());
        resendTable.setCopyEnable(chatMsg.getCopyEnable());
        resendTable.setDestroyDuration(chatMsg.getDestroyDuration());
        resendTable.setDestroyTime(chatMsg.getDestroyTime());
        resendTable.setFilePath(chatMsg.getFilePath());
        resendTable.setHeight(chatMsg.getHeight());
        resendTable.setId(chatMsg.getId());
        resendTable.setLength(chatMsg.getLength());
        resendTable.setMd5(chatMsg.getMd5());
        resendTable.setMsgType(chatMsg.getMsgType());
        resendTable.setOfflineBefore(chatMsg.getOfflineBefore());
        resendTable.setOtherRead(chatMsg.getOtherRead());
        resendTable.setResereInt1(chatMsg.getResereInt1());
        resendTable.setResereInt2(chatMsg.getResereInt2());
        resendTable.setResereInt3(chatMsg.getResereInt3());
        resendTable.setResereInt4(chatMsg.getResereInt4());
        resendTable.setResereStr1(chatMsg.getResereStr1());
        resendTable.setResereStr2(chatMsg.getResereStr2());
        resendTable.setResereStr3(chatMsg.getResereStr3());
        resendTable.setResereStr4(chatMsg.getResereStr4());
        resendTable.setSecret(chatMsg.getSecret());
        resendTable.setIsGif(chatMsg.getIsGif());
        resendTable.setQuality(chatMsg.getQuality());
        resendTable.setOrgImg(chatMsg.getOrgImg());
        resendTable.setMemberTitle(chatMsg.getMemberTitle());
        resendTable.setAccountId(chatMsg.getAccountId());
        resendTable.setNickName(chatMsg.getNickName());
        resendTable.setGroupMemberName(chatMsg.getGroupMemberName());
        resendTable.setGroupMemberDisplayName(chatMsg.getGroupMemberDisplayName());
        return resendTable;
    }

    public final void saveResendMsg(ChatMsg chatMsgList) {
        ResendTable resendTable = toResendTable(chatMsgList);
        // insertOrReplace keeps a single resend entry per key, so saving the same message again
        // rewrites it.
        core.getSystemModule().chatDbModule.getDaoSession().resendTableDao.insertOrReplace(resendTable);
    }

    /**
     * Returns the newest `count` messages older than beforeId, in ascending id order. A beforeId
     * of 0 or less adds no id filter, and a count of -1 means no limit. Errors are logged and
     * whatever was read so far is returned.
     */
    public final ArrayList<ChatMsg> getMsgsBefore(String friend, long beforeId, int count) {
        Cursor cursor = null;
        ArrayList<ChatMsg> chatMsgList = new ArrayList<ChatMsg>();
        try {
            final StringBuilder where = new StringBuilder();
            // An empty selection string makes SQLiteDatabase.query emit no WHERE clause, so the
            // whole table is read.
            if (beforeId > 0) {
                where.append(ChatMsgDao.Properties.Id.columnName).append(" < ").append(beforeId);
            }
            // Sorting by descending id is what lets LIMIT keep the newest rows. Example: ids
            // 1..10, beforeId 8 and count 3 give the rows 7, 6, 5.
            final String orderBy = ChatMsgDao.Properties.Id.columnName + " DESC ";
            final String limit = count == -1 ? null : String.valueOf(count);
            cursor = getChatMsgDao(friend).getSQLiteDatabase().query(
                    ChatMsgHelper.buildFileKey(friend), null, where.toString(), null,
                    null, null, orderBy, limit);
            // The cursor is walked from its last row back to its first, so the example above comes
            // out as 5, 6, 7, oldest first, ready for display.
            if (cursor.moveToLast()) {
                do {
                    ChatMsg chatMsg = cursorToChatMsg(cursor);
                    // markStaleSendStatus has to run first. It turns an unregistered status 11
                    // into 13, so the image check below only sees status 11 for ids still pending,
                    // or for rows whose write-back matched nothing.
                    markStaleSendStatus(chatMsg);
                    checkImageUploadStatus(chatMsg);
                    chatMsgList.add(chatMsg);
                } while (cursor.moveToPrevious());
            }
        } catch (Exception ex) {
            LogUtils.error("ChatDBHelper", ex.getMessage());
        } finally {
            if (cursor != null && !cursor.isClosed())
                cursor.close();
        }
        return chatMsgList;
    }

    /**
     * Status 2 becomes 3 and status 11 becomes 13, and the row's status is written back only while
     * it still holds the sending status, so a send result stored since the row was read stays. That
     * path neither touches the pending list nor sends a status notification.
     */
    private void markStaleSendStatus(ChatMsg chatMsg) {
        // 检查发送中的消息是否在发送队列中
        int status = chatMsg.getStatus().intValue();
        // 11 and 2 are the sending states that the pending list tracks, and only an id missing
        // from the list is treated as stale.
        if ((status == 11 || status == 2)
                && !pendingClientMsgIds.contains(chatMsg.getClientMsgID())) {
            ContentValues values = new ContentValues();
            values.put(ChatMsgDao.Properties.Status.columnName, status == 2 ? 3 : 13);
            // The extra status condition in the WHERE clause makes this a compare-and-set. The
            // returned row count decides whether the in-memory copy changes too.
            if (getChatMsgDao(chatMsg.getChatFriend()).getSQLiteDatabase().update(
                    ChatMsgHelper.buildFileKey(chatMsg.getChatFriend()), values,
                    ChatMsgDao.Properties.Id.columnName + "=? and " + ChatMsgDao.Properties.Status.columnName + "=?",
                    new String[]{String.valueOf(chatMsg.getId()), String.valueOf(status)}) > 0) {
                chatMsg.setStatus(status == 2 ? 3 : 13);
            }
        }

    }

    /**
     * 取指定消息Id及其之后的聊天信息
     *
     * @param friend  聊天对象
     * @param afterId 起始消息Id（包含）
     * @param limit   条数上限，-1表示不限
     * @return ChatMsgList
     */
    public final ArrayList<ChatMsg> getMsgsAfter(String friend, long afterId, int limit) {
        Cursor cursor = null;
        ArrayList<ChatMsg> chatMsgList = new ArrayList<ChatMsg>();
        try {
            final StringBuilder where = new StringBuilder();
            // "id > afterId or id = afterId" gives the inclusive bound. A non-positive afterId
            // reads from the start of the table.
            if (afterId > 0) {
                where.append(ChatMsgDao.Properties.Id.columnName).append(" > ").append(afterId);
                where.append(" or ");
                where.append(ChatMsgDao.Properties.Id.columnName).append(" = ").append(afterId);
            }
            final String orderBy = ChatMsgDao.Properties.Id.columnName + " ASC ";
            // Example: ids 5..9, afterId 7 and limit 2 give 7, 8. The ascending order plus LIMIT
            // keep the oldest rows from afterId on.
            final String sLimit = limit == -1 ? null : String.valueOf(limit);
            cursor = getChatMsgDao(friend).getSQLiteDatabase().query(
                    ChatMsgHelper.buildFileKey(friend), null, where.toString(),
                    null, null, null, orderBy, sLimit);
            if (cursor.moveToFirst()) {
                do {
                    ChatMsg chatMsg = cursorToChatMsg(cursor);
                    markStaleSendStatus(chatMsg);
                    checkImageUploadStatus(chatMsg);
                    chatMsgList.add(chatMsg);
                } while (cursor.moveToNext());
            }
        } catch (Exception ex) {
            LogUtils.error("ChatDBHelper", ex.getMessage());
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return chatMsgList;
    }

    /**
     * Applies only to image messages (type 3) in status 11 whose file path ends in "_s" or "_l".
     * Each such message is checked against WebProxyManager for a running upload task for its
     * client id.
     */
    private void checkImageUploadStatus(ChatMsg chat) {
        if (chat != null && chat.getMsgType() == 3) {
            if (chat.getStatus() == 11 &&
                    chat.getFilePath() != null && (
                    chat.getFilePath().endsWith("_s") ||
                            chat.getFilePath().endsWith("_l"))) {
                // When no task runs, the message is set to 15 in memory and in its table, and
                // saved to the resend table. updateMsgStatus also drops the id from the pending
                // list, because 15 is neither 11 nor 2, and tells the recent-message module.
                boolean running = WebProxyManager.queryTask(chat.getClientMsgID());
                if (!running) {
                    LogUtils.debugLink("image upload status fail " +
                            chat.getFilePath());
                    chat.setStatus(15);
                    updateMsgStatus(chat.getChatFriend(), chat.getClientMsgID(),
                            15);
                    saveResendMsg(chat);
                } else {
                    LogUtils.debugLink("image upload status uploading " +
                            chat.getFilePath());
                }
            }
        }
    }

    /**
     * Column indexes come from each greenDAO property's ordinal. This only holds for queries made
     * with a null projection, where the columns come back in table order. Booleans are stored as
     * integers, and only 1 reads as true.
     */
    private static ChatMsg cursorToChatMsg(Cursor cursor) {
        ChatMsg chatMsg = new ChatMsg();
        chatMsg.setId(cursor.getLong(ChatMsgDao.Properties.Id.ordinal));
        chatMsg.setSeq(cursor.getLong(ChatMsgDao.Properties.Seq.ordinal));
        chatMsg.setServerMsgID(cursor.getInt(ChatMsgDao.Properties.ServerMsgID.ordinal));
        chatMsg.setClientMsgID(cursor.getString(ChatMsgDao.Properties.ClientMsgID.ordinal));
        chatMsg.setMsgType(cursor.getInt(ChatMsgDao.Properties.MsgType.ordinal));
        chatMsg.setChatFriend(cursor.getString(ChatMsgDao.Properties.ChatFriend.ordinal));
        chatMsg.setChatDirection(cursor.getInt(ChatMsgDao.Properties.ChatDirection.ordinal));
        chatMsg.setContent(cursor.getString(ChatMsgDao.Properties.Content.ordinal));
        chatMsg.setFilePath(cursor.getString(ChatMsgDao.Properties.FilePath.ordinal));
        chatMsg.setUrl(cursor.getString(ChatMsgDao.Properties.Url.ordinal));
        chatMsg.setLength(cursor.getInt(ChatMsgDao.Properties.Length.ordinal));
        chatMsg.setWidth(cursor.getInt(ChatMsgDao.Properties.Width.ordinal));
        chatMsg.setHeight(cursor.getInt(ChatMsgDao.Properties.Height.ordinal));
        chatMsg.setTimeStamp(cursor.getLong(ChatMsgDao.Properties.TimeStamp.ordinal));
        chatMsg.setMd5(cursor.getString(ChatMsgDao.Properties.Md5.ordinal));
        chatMsg.setStatus(cursor.getInt(ChatMsgDao.Properties.Status.ordinal));
        chatMsg.setShowStatus(cursor.getInt(ChatMsgDao.Properties.ShowStatus.ordinal));
        chatMsg.setOfflineBefore(1 == cursor.getInt(ChatMsgDao.Properties.OfflineBefore.ordinal));
        chatMsg.setSecret(1 == cursor.getInt(ChatMsgDao.Properties.Secret.ordinal));
        chatMsg.setDestroyDuration(cursor.getInt(ChatMsgDao.Properties.DestroyDuration.ordinal));
        chatMsg.setDestroyTime(cursor.getLong(ChatMsgDao.Properties.DestroyTime.ordinal));
        chatMsg.setOtherRead(1 == cursor.getInt(ChatMsgDao.Properties.OtherRead.ordinal));
        chatMsg.setCopyEnable(1 == cursor.getInt(ChatMsgDao.Properties.CopyEnable.ordinal));
        chatMsg.setGroupMemberName(cursor.getString(ChatMsgDao.Properties.GroupMemberName.ordinal));
        chatMsg.setGroupMemberDisplayName(cursor.getString(ChatMsgDao.Properties.GroupMemberDisplayName.ordinal));
        chatMsg.setMTranslation(cursor.getString(ChatMsgDao.Properties.MTranslation.ordinal));
        chatMsg.setSourceSeq(cursor.getLong(ChatMsgDao.Properties.SourceSeq.ordinal));
        chatMsg.setSourceServerMsgID(cursor.getInt(ChatMsgDao.Properties.SourceServerMsgID.ordinal));
        chatMsg.setSourceUserName(cursor.getString(ChatMsgDao.Properties.SourceUserName.ordinal));
        chatMsg.setIsGif(cursor.getInt(ChatMsgDao.Properties.IsGif.ordinal));
        chatMsg.setQuality(cursor.getInt(ChatMsgDao.Properties.Quality.ordinal));
        chatMsg.setMemberTitle(cursor.getString(ChatMsgDao.Properties.MemberTitle.ordinal));
        chatMsg.setOrgImg(cursor.getString(ChatMsgDao.Properties.OrgImg.ordinal));
        chatMsg.setAccountId(cursor.getString(ChatMsgDao.Properties.AccountId.ordinal));
        chatMsg.setExt(cursor.getString(ChatMsgDao.Properties.Ext.ordinal));
        chatMsg.setResereInt1(cursor.getInt(ChatMsgDao.Properties.ResereInt1.ordinal));
        chatMsg.setResereInt2(cursor.getInt(ChatMsgDao.Properties.ResereInt2.ordinal));
        chatMsg.setResereInt3(cursor.getInt(ChatMsgDao.Properties.ResereInt3.ordinal));
        chatMsg.setResereInt4(cursor.getInt(ChatMsgDao.Properties.ResereInt4.ordinal));
        chatMsg.setResereStr1(cursor.getString(ChatMsgDao.Properties.ResereStr1.ordinal));
        chatMsg.setResereStr2(cursor.getString(ChatMsgDao.Properties.ResereStr2.ordinal));
        chatMsg.setResereStr3(cursor.getString(ChatMsgDao.Properties.ResereStr3.ordinal));
        chatMsg.setResereStr4(cursor.getString(ChatMsgDao.Properties.ResereStr4.ordinal));
        return chatMsg;
    }

    /**
     * 删除一条消息
     */
    public final void deleteMsgAndRefresh(ChatMsg chatMsg, boolean isLastMsg, boolean isSecret) {
        // Every row of this chat with the message's client id is deleted.
        getChatMsgDao(chatMsg.getChatFriend()).queryBuilder()
                .where(ChatMsgDao.Properties.ClientMsgID.eq(chatMsg.getClientMsgID()))
                .buildDelete().executeDeleteWithoutDetachingEntities();

        if (isLastMsg) {//如果是删除的最新一条消息需要重新计算最新
            // Loads every non-zero-type message newest first just to pick the first one as the
            // chat's new latest message.
            final List<ChatMsg> msgList = getChatMsgDao(chatMsg.getChatFriend()).queryBuilder()
                    .where(ChatMsgDao.Properties.MsgType.notEq(0))
                    .orderDesc(ChatMsgDao.Properties.Id)
                    .build().list();
            ChatMsg lastMsg = null;
            if (null != msgList && msgList.size() > 0) {
                lastMsg = msgList.get(0);
            }
            if (null != lastMsg) {
                // Room ids use recent type 2 and other chats type 1, the same mapping insertMsg
                // uses.
                int type = ChatIdUtil.isRoomId(chatMsg.getChatFriend()) ? 2 : 1;
                CoreModuleHolder.getInstance().getRecentMsgModule().replaceRecentMsg(lastMsg,
                        type, false);
            } else {
                // With no message left, a secret chat's recent entry is deleted, while other chats
                // have their recent entry cleared.
                if (isSecret) {
                    CoreModuleHolder.getInstance().getRecentMsgModule().deleteRecentMsg(chatMsg.getChatFriend());
                } else {
                    CoreModuleHolder.getInstance().getRecentMsgModule().clearRecentMsg(chatMsg.getChatFriend());
                }
            }
        }

    }

    /**
     * 查询聊天上一条和它后面的所有信息(包含已读过的和未读的)
     */
    public final ArrayList<ChatMsg> getMsgsByFriend(String chatFriend, long addId) {
        Cursor cursor = null;
        ArrayList<ChatMsg> chatMsgList = new ArrayList<ChatMsg>();
        try {
            final StringBuilder where = new StringBuilder();
            where.append(ChatMsgDao.Properties.ChatFriend.columnName).append(" =? ");
            if (addId > 0) {
                where.append(" and ");
                where.append(ChatMsgDao.Properties.Id.columnName).append(" >= ").append(addId);
            }

            final String orderBy = ChatMsgDao.Properties.Id.columnName + " DESC ";
            cursor = getChatMsgDao(chatFriend).getSQLiteDatabase().query(
                    ChatMsgHelper.buildFileKey(chatFriend), null, where.toString(),
                    new String[]{chatFriend}, null, null, orderBy,
                    null);
            if (cursor.moveToLast()) {
                do {
                    ChatMsg chatMsg = cursorToChatMsg(cursor);
                    markStaleSendStatus(chatMsg);
                    chatMsgList.add(chatMsg);
                } while (cursor.moveToPrevious());
            }
        } catch (Exception ex) {
            // Failures are only printed, and the list read so far is returned.
            ex.printStackTrace();
        } finally {
            if (cursor != null && !cursor.isClosed())
                cursor.close();
        }
        return chatMsgList;
    }

    /**
     * 根据收件人的Id和msgId查询聊天信息
     */
    public final ChatMsg getMsgByClientId(String chatFriend, String msgId) {
        // greenDAO's unique() returns null when no row matches, and the ternary below passes that
        // through unchanged.
        final ChatMsg chatMsg = getChatMsgDao(chatFriend).queryBuilder()
                .where(ChatMsgDao.Properties.ClientMsgID.eq(msgId)).build().unique();
        return null != chatMsg ? chatMsg : null;
    }

    /**
     * 根据收件人的Id和消息服务器返回Id获取消息
     */
    public final ChatMsg getMsgByServerId(String chatFriend, int serverId) {
        // No ORDER BY is given, so which row comes first when several share a server id depends on
        // SQLite's return order.
        final List<ChatMsg> chatMsgs = getChatMsgDao(chatFriend).queryBuilder()
                .where(ChatMsgDao.Properties.ServerMsgID.eq(serverId)).build().list();
        return (null == chatMsgs || chatMsgs.size() == 0) ? null : chatMsgs.get(0);
    }


    /**
     * 更新聊天信息状态，聊天对象由ClientMsgID推出
     */
    public final int updateMsgStatusByFriend(String chatFriend, int status) {
        // A null id updates nothing and leaves the pending list as it is.
        if (chatFriend == null) {
            return 0;
        }
        // The same string picks the table (its chat user, after parseChatUser) and is matched against
        // ClientMsgID. Ids containing "IGG_ALARM" are also updated in the room's admin channel
        // table. Only the count from the second update is returned.
        String toUser = ChatMsgHelper.parseChatUser(chatFriend);
        if (chatFriend.contains("IGG_ALARM")) {
            String adminUser = ChatIdUtil.getAdminChannelIdByRoom(toUser);
            updateMsgStatus(adminUser, chatFriend, status);
        }
        return updateMsgStatus(toUser, chatFriend, status);
    }

    /**
     * 更新聊天信息状态
     */
    public final int updateMsgStatus(String chatFriend, String msgId, int status) {
        // The pending list is updated before the row, so a read between the two steps cannot mark
        // a just-resent message as stale.
        updatePendingState(msgId, status);
        final StringBuilder query = new StringBuilder();
        query.append("update ").append(ChatMsgHelper.buildFileKey(chatFriend));
        query.append(" set ");
        query.append(ChatMsgDao.Properties.Status.columnName).append("=").append(status);
        // The client id goes through sqlEscapeString, which quotes it. The status is an int and is
        // appended as is.
        query.append(" where ").append(ChatMsgDao.Properties.ClientMsgID.columnName).append("=").append(DatabaseUtils.sqlEscapeString(String.valueOf(msgId)));

        int ret = getChatMsgDao(chatFriend).update(query.toString());
        // The recent-message module is notified whatever number of rows the update reports, and
        // that number is returned unchanged.
        core.getRecentMsgModule().onMsgStatusChanged(chatFriend, msgId, status);
        return ret;

    }

    /**
     * Unlike updateMsgStatus, this touches neither the pending list nor the recent-message module.
     */
    public final int updateFilePath(String chatFriend, String msgId, String filePath) {
        final StringBuilder query = new StringBuilder();
        query.append("update ").append(ChatMsgHelper.buildFileKey(chatFriend));
        query.append(" set ");
        query.append(ChatMsgDao.Properties.FilePath.columnName).append("=").append(DatabaseUtils.sqlEscapeString(String.valueOf(filePath)));
        query.append(" where ").append(ChatMsgDao.Properties.ClientMsgID.columnName).append("=").append(DatabaseUtils.sqlEscapeString(String.valueOf(msgId)));

        return getChatMsgDao(chatFriend).update(query.toString());
    }


    /**
     * 创建保存文本信息
     *
     * @param mStrTargetUser    目标用户
     * @param msgType           消息类型
     * @param content           文本内容
     * @param recentUserCommand 是否按收到的消息入库
     */
    public final ChatMsg createAndSaveTextMsg(String mStrTargetUser, int msgType, String content, boolean recentUserCommand) {
        ChatMsg chatMsg = new ChatMsg();

        long timeStamp = System.currentTimeMillis();
        chatMsg.setClientMsgID(ChatMsgHelper.buildKey("IGG_TEXT",
                core.getAccountModule().getUserName(), mStrTargetUser, timeStamp));
        chatMsg.setChatFriend(mStrTargetUser);
        chatMsg.setTimeStamp(System.currentTimeMillis() / 1000);
        chatMsg.setMsgType(msgType);
        chatMsg.setContent(content);
        chatMsg.setShowStatus(2);
        chatMsg.setStatus(12);
        chatMsg.setSecret(false);
        // With recentUserCommand false the message is stored as outgoing (direction 2) and its id
        // joins the pending list. With true it is stored as incoming (direction 1). A returned row
        // id of 0 or less yields null.
        long chatMsgDBId = insertMsg(chatMsg, recentUserCommand, true);
        if (chatMsgDBId > 0) {
            return chatMsg;
        }
        return null;
    }

    /**
     * Type 10000, stored as incoming and reported to the recent list. The message is returned even
     * when the insert fails, since the insert result is not checked.
     */
    public final ChatMsg createAndSaveSystemMsg(String mStrTargetUser, String content) {
        ChatMsg chatMsg = new ChatMsg();

        long timeStamp = System.currentTimeMillis();
        chatMsg.setClientMsgID(ChatMsgHelper.buildKey("IGG_TEXT",
                core.getAccountModule().getUserName(), mStrTargetUser, timeStamp));
        chatMsg.setChatFriend(mStrTargetUser);
        chatMsg.setTimeStamp(System.currentTimeMillis() / 1000);
        chatMsg.setMsgType(10000);
        chatMsg.setContent(content);
        chatMsg.setShowStatus(2);
        chatMsg.setStatus(12);
        chatMsg.setSecret(false);
        insertMsg(chatMsg, true, true);
        return chatMsg;
    }

    /**
     * 消息入库并通知
     */
    public final long saveMsg(ChatMsg chatMsg, boolean isFromServer) {
        // isFromServer picks the direction: true stores the message as incoming, false as outgoing
        // and pending.
        return insertMsg(chatMsg, isFromServer, true);
    }

    private void addPendingClientMsgId(String clientMsgId) {
        pendingClientMsgIds.add(clientMsgId);
    }

    /**
     * Example: status 2 adds the id, and a later 3, 12 or 15 removes one occurrence of it. Every
     * status write in this class calls this first, except markStaleSendStatus and
     * updateStatusByServerRange.
     */
    public final void updatePendingState(String clientMsgId, int status) {
        if (status == 11
                || status == 2) {
            addPendingClientMsgId(clientMsgId);
        } else {
            pendingClientMsgIds.remove(clientMsgId);
        }
    }

    public final boolean insertMsgIfAbsent(ChatMsg chatMsg, boolean isFromServer) {
        if (chatMsg != null) {
            // hasClientMsg also reports true for an empty chat or client id, so such a message is
            // never inserted here.
            if (hasClientMsg(chatMsg.getChatFriend(), chatMsg.getClientMsgID())) {
                return false;
            }

            // A server id of 0 skips the server-side duplicate check, so only the client id guards
            // those messages.
            if (chatMsg.getServerMsgID() != 0
                    && hasServerMsg(chatMsg.getChatFriend(), chatMsg.getServerMsgID())) {
                return false;
            }

            // Always stored as incoming (direction 1), with the recent list notified.
            return insertMsg(chatMsg, true, true) > 0;
        }
        return false;
    }

    public final long insertMsg(ChatMsg chatMsg, boolean isComeMsg,
                                boolean notify) {
        // An outgoing message joins the pending list before its row exists, so a read right after
        // the insert does not mark it stale.
        if (isComeMsg) {
            chatMsg.setChatDirection(1);
        } else {
            addPendingClientMsgId(chatMsg.getClientMsgID());
            chatMsg.setChatDirection(2);
        }
        // insertOrReplace rewrites an existing row with the same key instead of failing. The
        // returned value is the row id.
        long id = getChatMsgDao(chatMsg.getChatFriend()).insertOrReplace(chatMsg);

        if (notify) {
            // With notify false, as in insertMsgs, the recent list is not told; callers that batch
            // messages update it themselves.
            int type = ChatIdUtil.isRoomId(chatMsg.getChatFriend()) ? 2 : 1;
            CoreModuleHolder.getInstance().getRecentMsgModule().updateRecentMsg(chatMsg, isComeMsg, true, type);
        }
        return id;
    }

    /**
     * 参数为空时也返回true
     */
    public final boolean hasClientMsg(String wxId, String clientMsgId) {
        return TextUtils.isEmpty(wxId) || TextUtils.isEmpty(clientMsgId)
                ? true
                : existsByProperty(wxId, ChatMsgDao.Properties.ClientMsgID, clientMsgId);
    }

    /**
     * 聊天对象为空时也返回true
     */
    public final boolean hasServerMsg(String wxId, int serverMsgId) {
        return TextUtils.isEmpty(wxId)
                ? true
                : existsByProperty(wxId, ChatMsgDao.Properties.ServerMsgID, String.valueOf(serverMsgId));
    }

    /**
     * Returns false both for a null value and when the query throws, so a failing table reads as
     * "no such message" rather than raising.
     */
    private boolean existsByProperty(String wxid, Property property,
                                     Object value) {
        if (value == null) {
            return false;
        }
        QueryBuilder<ChatMsg> builder = getChatMsgDao(wxid).queryBuilder();
        List<ChatMsg> list = null;
        try {
            list = builder
                    .where(property.eq(value))
                    .build().list();
        } catch (Exception ex) {
            return false;
        }
        if (list != null && list.size() > 0) {
            return true;
        }
        return false;
    }


    /**
     * Returns -1 without touching the database when either id is empty.
     */
    public final int updateMd5(String mClientMsgID, String chatFriend, String md5) {
        if (TextUtils.isEmpty(mClientMsgID) || TextUtils.isEmpty(chatFriend)) {
            return -1;
        }
        final StringBuilder query = new StringBuilder();
        query.append("update ").append(ChatMsgHelper.buildFileKey(chatFriend));
        query.append(" set ");
        query.append(ChatMsgDao.Properties.Md5.columnName).append("=").append(DatabaseUtils.sqlEscapeString(String.valueOf(md5)));
        query.append(" where ").append(ChatMsgDao.Properties.ClientMsgID.columnName).append("=").append(DatabaseUtils.sqlEscapeString(String.valueOf(mClientMsgID)));
        return getChatMsgDao(chatFriend).update(query.toString());
    }

    /**
     * Returns -1 when either id is empty. Otherwise it updates the pending list, then sets the
     * status. When type is 0 it also sets the file path. Unlike updateMsgStatus, it does not
     * notify the recent-message module.
     */
    public final int updateSendResult(String clientMsgId, String toUser,
                                      int code, int type, int status, String filePath) {
        if (TextUtils.isEmpty(clientMsgId) || TextUtils.isEmpty(toUser)) {
            return -1;
        }
        updatePendingState(clientMsgId, status);

        final StringBuilder query = new StringBuilder();
        query.append("update ").append(ChatMsgHelper.buildFileKey(toUser));
        query.append(" set ");
        query.append(ChatMsgDao.Properties.Status.columnName).append("=").append(status);
        if (type == 0) {
            query.append(",");
            query.append(ChatMsgDao.Properties.FilePath.columnName).append("=").append(DatabaseUtils.sqlEscapeString(String.valueOf(filePath)));
        }
        query.append(" where ").append(ChatMsgDao.Properties.ClientMsgID.columnName).append("=").append(DatabaseUtils.sqlEscapeString(String.valueOf(clientMsgId)));

        return getChatMsgDao(toUser).update(query.toString());
    }

    /**
     * 根据消息的发送状态来更新数据库中消息的发送状态信息
     */
    public final void updateSendState(String mClientMsgID, String chatFriend, int status, long timeStamp, int serverId, String mediaInfo) {
        if (TextUtils.isEmpty(mClientMsgID) || TextUtils.isEmpty(chatFriend)) {
            return;
        }
        String mediaInfoJson = null;
        String orgUrl = null;
        if (!TextUtils.isEmpty(mediaInfo)) {
            // This parsing runs before the try below, so an exception here propagates to the
            // caller instead of reaching onMsgStatusFailed.
            SendMsgMedia sendMsgMedia = ChatXmlUtil.parseMediaInfo(mediaInfo);
            Gson gson = new Gson();
            mediaInfoJson = gson.toJson(sendMsgMedia);
            orgUrl = sendMsgMedia.orgurl;
        }

        final StringBuilder query = new StringBuilder();
        query.append("update ").append(ChatMsgHelper.buildFileKey(chatFriend));
        query.append(" set ");
        query.append(ChatMsgDao.Properties.Status.columnName).append("=").append(status);
        query.append(",");
        query.append(ChatMsgDao.Properties.ServerMsgID.columnName).append("=").append(serverId);
        // Example: status 12, server id 345 and no media info give an update of status, server id
        // and timestamp for that client id. Any other status leaves the stored timestamp as it
        // was.
        if (12 == status) {
            query.append(",");
            query.append(ChatMsgDao.Properties.TimeStamp.columnName).append("=").append(timeStamp);
        }
        if (mediaInfoJson != null) {
            query.append(",");
            query.append(ChatMsgDao.Properties.Url.columnName).append("=").append(DatabaseUtils.sqlEscapeString(mediaInfoJson));
        }
        if (!TextUtils.isEmpty(orgUrl)) {
            query.append(",");
            query.append(ChatMsgDao.Properties.ResereStr1.columnName).append("=").append(DatabaseUtils.sqlEscapeString(orgUrl));
        }

        query.append(" where ").append(ChatMsgDao.Properties.ClientMsgID.columnName).append("=").append(DatabaseUtils.sqlEscapeString(mClientMsgID));

        try {
            // If the pending update or the SQL throws, the recent-message module gets
            // onMsgStatusFailed with the id, the status and 0, instead of onMsgStatusChanged.
            updatePendingState(mClientMsgID, status);
            getChatMsgDao(chatFriend).update(query.toString());
            core.getRecentMsgModule().onMsgStatusChanged(chatFriend, mClientMsgID, status);
        } catch (Exception ex) {
            CoreModuleHolder.getInstance().getRecentMsgModule().onMsgStatusFailed(mClientMsgID, status, 0);
        }
    }

    /**
     * 删除所有聊天表
     */
    public final void clearAllChatTables() {
        ChatMsgTablesDao chatMsgTablesDao = CoreModuleHolder.getInstance().getSystemModule().sysModule.getDaoSet().chatMsgTablesDao;
        List<ChatMsgTables> chatMsgTables = chatMsgTablesDao.loadAll();
        for (ChatMsgTables chatMsgTable : chatMsgTables) {
            String table = chatMsgTable.getTableNname();
            ChatMsgDao.dropTable(core.getSystemModule().chatDbModule.getDaoSession().getDatabase(), true, table);
        }
        chatMsgTablesDao.deleteAll();
        core.getSystemModule().chatDbModule.clearDaoMap();
    }


    /**
     * A room with an admin channel also has that channel's chat emptied, before its own.
     */
    public final void deleteChatTables(String userName) {
        String adminId = ChatIdUtil.getAdminChannelIdByRoom(userName);
        if (adminId != null) {
            deleteChatTable(adminId);
        }
        deleteChatTable(userName);
    }

    /**
     * Removes the table's registry row, then deletes this chat's rows from the table. The table
     * itself is not dropped.
     */
    private void deleteChatTable(String userName) {
        ChatMsgTablesDao chatMsgTablesDao = CoreModuleHolder.getInstance().getSystemModule().sysModule.getDaoSet().chatMsgTablesDao;
        chatMsgTablesDao.queryBuilder().where(ChatMsgTablesDao.Properties.TableNname.in(ChatMsgHelper.buildFileKey(userName))).buildDelete().executeDeleteWithoutDetachingEntities();
        ChatMsgDao chatMsgDao = getChatMsgDao(userName);
        chatMsgDao.queryBuilder().where(ChatMsgDao.Properties.ChatFriend.in(userName)).buildDelete().executeDeleteWithoutDetachingEntities();
    }

    /**
     * 查询所有新消息
     */
    public final ArrayList<ChatMsg> getNewMsgs(String friendIds) {
        ArrayList<ChatMsg> chatMsgList = new ArrayList<ChatMsg>();
        ChatMsgDao chatMsgDao = getChatMsgDao(friendIds);
        QueryBuilder<ChatMsg> builder = chatMsgDao.queryBuilder();
        builder.where(ChatMsgDao.Properties.ChatFriend.eq(friendIds),
                ChatMsgDao.Properties.MsgType.in(2, 3,
                        4, 5, 6, 77),
                ChatMsgDao.Properties.ShowStatus.notEq(3));
        builder.orderAsc(ChatMsgDao.Properties.Id);
        final List<ChatMsg> list = builder.build().list();
        if (list != null && list.size() > 0) {
            chatMsgList = (ArrayList<ChatMsg>) list;
        }
        return chatMsgList;
    }

    /**
     * 逐条入库（不通知），入库成功的消息加入newMsgList
     *
     * @return 最后一次入库的结果，出错时为-1
     */
    public final long insertMsgs(ArrayList<ChatMsg> chatMsgList, ArrayList<ChatMsg> newMsgList) {
        long ret = 0;
        if (!chatMsgList.isEmpty()) {
            try {
                for (final ChatMsg chatMsg : chatMsgList) {

                    ret = insertMsg(chatMsg, chatMsg.mMessageBean.isComeMsg, false);
                    if (-1 != ret) {
                        newMsgList.add(chatMsg);
                    }
                }
            } catch (Exception ex) {
                LogUtils.error("ChatDBHelper", "insertChatMsgs error=" + ex.getMessage());
                ret = -1;
            }
        }
        return ret;
    }

    /*返回最近消息列表*/
    public static ArrayList<ChatMsg> computeNewCounts(ArrayList<ChatMsg> chatMsgList) {
        if (chatMsgList.size() > 1) {
            // Hashtable rejects null keys, so a message without a chat id throws
            // NullPointerException.
            Hashtable<String, ChatMsg> table = new Hashtable<String, ChatMsg>();
            for (ChatMsg chatMsg : chatMsgList) {

                ChatMsg comMsg = null;
                // Each counted message continues the count of the message kept for its chat.
                // Example: incoming A, incoming A, incoming B give the second A newCount 2 and B
                // 1. A message that does not qualify keeps whatever newCount it already held.
                if (table.containsKey(chatMsg.getChatFriend())) {
                    comMsg = table.get(chatMsg.getChatFriend());
                    if (ChatIdUtil.isAdminChannelId(chatMsg.getChatFriend())) {
                        chatMsg.mMessageBean.newSecretCount = comMsg.mMessageBean.newSecretCount + 1;
                    }
                    if (!chatMsg.mMessageBean.isHistoryMsg && chatMsg.mMessageBean.isComeMsg) {
                        chatMsg.mMessageBean.newCount = comMsg.mMessageBean.newCount + 1;
                    }
                    LogUtils.debug("ChatDBHelper", "newCount = " + chatMsg.mMessageBean.newCount);
                } else {
                    if (ChatIdUtil.isAdminChannelId(chatMsg.getChatFriend())) {
                        chatMsg.mMessageBean.newSecretCount = 1;
                    }
                    if (!chatMsg.mMessageBean.isHistoryMsg && chatMsg.mMessageBean.isComeMsg) {
                        chatMsg.mMessageBean.newCount = 1;
                    }
                    LogUtils.debug("ChatDBHelper", "newCount = " + chatMsg.mMessageBean.newCount);
                }
                table.put(chatMsg.getChatFriend(), chatMsg);
            }
            // The order of Hashtable.values() is unspecified, so the result does not follow the
            // input order.
            chatMsgList = new ArrayList<ChatMsg>(table.values());
        }
        return chatMsgList;
    }

    /**
     * Like getNewMsgs, but only types 3 and 4.
     */
    public final ArrayList<ChatMsg> getShowStatusMsgs(String friendIds) {
        ArrayList<ChatMsg> chatMsgList = new ArrayList<ChatMsg>();
        ChatMsgDao chatMsgDao = getChatMsgDao(friendIds);
        QueryBuilder<ChatMsg> builder = chatMsgDao.queryBuilder();
        builder.where(ChatMsgDao.Properties.ChatFriend.eq(friendIds),
                ChatMsgDao.Properties.MsgType.in(3,
                        4),
                ChatMsgDao.Properties.ShowStatus.notEq(3));
        builder.orderAsc(ChatMsgDao.Properties.Id);
        final List<ChatMsg> list = builder.build().list();
        if (list != null && list.size() > 0) {
            chatMsgList = (ArrayList<ChatMsg>) list;
        }
        return chatMsgList;
    }

    /**
     * Both bounds are inclusive, and a minId above maxId updates nothing. The pending list and the
     * recent-message module are not touched. Returns -1 for an empty chat id.
     */
    public final long updateStatusByServerRange(int minId, int maxId, String toUser, int status) {
        if (TextUtils.isEmpty(toUser)) {
            return -1;
        }
        final StringBuilder query = new StringBuilder();
        query.append("update ").append(ChatMsgHelper.buildFileKey(toUser));
        query.append(" set ");
        query.append(ChatMsgDao.Properties.Status.columnName).append("=").append(status);
        query.append(" where ").append(ChatMsgDao.Properties.ServerMsgID.columnName).append(">=").append(minId);
        query.append(" and ").append(ChatMsgDao.Properties.ServerMsgID.columnName).append("<=").append(maxId);

        return getChatMsgDao(toUser).update(query.toString());
    }

    public final ChatMsg getLastMsgByServerId(String chatFriend, int serverId) {
        final List<ChatMsg> chatMsgs = getChatMsgDao(chatFriend).queryBuilder()
                .where(ChatMsgDao.Properties.ServerMsgID.eq(serverId))
                .build().list();
        // Same unordered query as getMsgByServerId, but it takes the last row instead of the
        // first.
        return null != chatMsgs && chatMsgs.size() > 0 ? chatMsgs.get(chatMsgs.size() - 1)
                : null;
    }

    /**
     * Sums the row counts of every table returned by getChatTables. A table whose count fails is
     * skipped, and any outer failure leaves the result at 0.
     */
    public static long countAllMsgs() {
        long count = 0;
        try {
            List<ChatMsgTables> tables = getChatTables();
            long total = 0;
            for (ChatMsgTables t : tables) {
                SQLiteDatabase db = (SQLiteDatabase) CoreModuleHolder.getInstance().getSystemModule().chatDbModule.getDaoSession().getDatabase().getRawDatabase();
                try {
                    total += DatabaseUtils.queryNumEntries(db, "'" + t.getTableNname() + "'");
                } catch (Exception ex) {
                }
            }
            count = total;
        } catch (Exception ex) {
        }
        return count;
    }

    /**
     * Lists tables from sqlite_master rather than from the registry, so unregistered message
     * tables are found too. The ChatMsgTables objects are built in memory and never saved.
     */
    public static List<ChatMsgTables> getChatTables() {
        SQLiteDatabase db = (SQLiteDatabase) CoreModuleHolder.getInstance().getSystemModule().chatDbModule.getDaoSession().getDatabase().getRawDatabase();
        List<ChatMsgTables> chatMsgTables = new ArrayList<ChatMsgTables>();
        Cursor cursor = null;
        try {
            cursor = db.rawQuery("select name from sqlite_master where type='table';", null);
            // On a database with no table, moveToFirst is false and the first getString throws.
            // The error is logged and the empty list is returned.
            cursor.moveToFirst();
            do {
                String table = cursor.getString(0);
                if (!TextUtils.isEmpty(table) && table.contains(ChatMsgHelper.MSG_KEY_PREFIX)) {
                    ChatMsgTables msgTables = new ChatMsgTables();
                    msgTables.setTableNname(table);
                    chatMsgTables.add(msgTables);
                    LogUtils.debugLink("getChatMsgTables " + table);
                }
            } while (cursor.moveToNext());
        } catch (Exception ex) {
            LogUtils.errorLink("ChatDBHelper getChatMsgTables" + ex.toString());
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return chatMsgTables;
    }

    public final void updateMsg(ChatMsg chatMsg) {
        ChatMsgDao msgDao = getChatMsgDao(chatMsg.getChatFriend());
        // Updates by the entity key. Messages built in cursorToChatMsg carry their Id.
        msgDao.update(chatMsg);
    }

    /**
     * The flag is stored as 1 or 0, matching how cursorToChatMsg reads it back. A length of -1
     * leaves the Length column untouched. Returns -1 for an empty chat id.
     */
    public final int updateOfflineBefore(String toUser, String clientId, boolean value, int length) {
        if (TextUtils.isEmpty(toUser)) {
            return -1;
        }
        final StringBuilder query = new StringBuilder();
        query.append("update ").append(ChatMsgHelper.buildFileKey(toUser));
        query.append(" set ");

        query.append(ChatMsgDao.Properties.OfflineBefore.columnName).append("=").append(value ? 1 : 0);

        if (length != -1) {
            query.append(",");
            query.append(ChatMsgDao.Properties.Length.columnName).append("=").append(length);
        }
        query.append(" where ").append(ChatMsgDao.Properties.ClientMsgID.columnName).append("=").append(DatabaseUtils.sqlEscapeString(String.valueOf(clientId)));

        return getChatMsgDao(toUser).update(query.toString());
    }

    public final int updateExtStrings(String toUser, String clientId, String ext1, String ext2) {
        if (TextUtils.isEmpty(toUser)) {
            return -1;
        }
        final StringBuilder query = new StringBuilder();
        query.append("update ").append(ChatMsgHelper.buildFileKey(toUser));
        query.append(" set ");

        // An empty ext value leaves its column unchanged. The comma is added only when both values
        // are present. Example: ext1 "a" and ext2 empty set only ResereStr1.
        if (!TextUtils.isEmpty(ext1)) {
            query.append(ChatMsgDao.Properties.ResereStr1.columnName).append("=")
                    .append(DatabaseUtils.sqlEscapeString(ext1));
        }

        if (!(TextUtils.isEmpty(ext1) || TextUtils.isEmpty(ext2))) {
            query.append(",");
        }

        if (!TextUtils.isEmpty(ext2)) {
            query.append(ChatMsgDao.Properties.ResereStr2.columnName).append("=")
                    .append(DatabaseUtils.sqlEscapeString(ext2));
        }


        query.append(" where ").append(ChatMsgDao.Properties.ClientMsgID.columnName).append("=").append(DatabaseUtils.sqlEscapeString(String.valueOf(clientId)));

        return getChatMsgDao(toUser).update(query.toString());
    }


    /**
     * Deletes every history key matching both the user name and the uid.
     */
    public final void deleteRecentHistoryKey(String userName, long iUid) {
        RecentMsgHistoryKeyDao dao = core.getSystemModule().chatDbModule.getDaoSession().recentMsgHistoryKeyDao;
        dao.queryBuilder()
                .where(RecentMsgHistoryKeyDao.Properties.UserName.eq(userName), RecentMsgHistoryKeyDao.Properties.IUid.eq(iUid))
                .buildDelete().executeDeleteWithoutDetachingEntities();
    }

    /**
     * Any Throwable is printed and reported as a count of 0.
     */
    public final long countRecentHistoryKeys() {
        long count = 0;
        try {
            RecentMsgHistoryKeyDao dao = core.getSystemModule().chatDbModule.getDaoSession().recentMsgHistoryKeyDao;
            count = dao.queryBuilder().buildCount().count();
        } catch (Throwable ex) {
            ex.printStackTrace();
        }
        return count;
    }

    public final RecentMsgHistoryKey getRecentHistoryKey(String userName, long iUid) {
        RecentMsgHistoryKeyDao dao = core.getSystemModule().chatDbModule.getDaoSession().recentMsgHistoryKeyDao;
        List<RecentMsgHistoryKey> result = dao.queryBuilder()
                .where(RecentMsgHistoryKeyDao.Properties.UserName.eq(userName),
                        RecentMsgHistoryKeyDao.Properties.IUid.eq(iUid))
                .build().list();
        // Never returns null. Without a match the caller gets a new, unsaved RecentMsgHistoryKey.
        return null != result && result.size() != 0 ? result.get(0) : new RecentMsgHistoryKey();
    }

    /**
     * Does nothing when the account's own user info is missing. The notice is a type-84 message
     * built by SystemMsgParser, with value stored in the Md5 field after a fixed prefix. It is
     * inserted as incoming and reported to the recent list.
     */
    public final void insertSecretNotice(String talker, String value) {
        UserInfo userInfo = core.getContactListModule().getUserInfo(core.getAccountModule().getUserName());
        if (userInfo != null) {
            long timeStamp = System.currentTimeMillis();
            String clientMsgId = ChatMsgHelper.buildKey("IGG_TEXT",
                    core.getAccountModule().getUserName(), userInfo.getUserName(), timeStamp);
            ChatMsg chatMsg = SystemMsgParser.buildChatMsg(clientMsgId, System.currentTimeMillis() / 1000, 84,
                    userInfo.getUserName(), talker, null, false);
            chatMsg.setMd5("||||||" + value);
            chatMsg.setDestroyDuration(117);
            chatMsg.setChatDirection(1);
            insertMsg(chatMsg, true, true);
        }
    }

    /**
     * Same as insertSecretNotice except for the destroy duration. It also refreshes the
     * recent-message module and returns the message, or null when the account's user info is
     * missing.
     */
    public final ChatMsg insertSecretNoticeWithResult(String talker, String value) {
        ChatMsg chatMsg = null;
        UserInfo userInfo = core.getContactListModule().getUserInfo(core.getAccountModule().getUserName());
        if (userInfo != null) {
            long timeStamp = System.currentTimeMillis();
            String clientMsgId = ChatMsgHelper.buildKey("IGG_TEXT",
                    core.getAccountModule().getUserName(), userInfo.getUserName(), timeStamp);
            chatMsg = SystemMsgParser.buildChatMsg(clientMsgId, System.currentTimeMillis() / 1000, 84,
                    userInfo.getUserName(), talker, null, false);
            chatMsg.setMd5("||||||" + value);
            chatMsg.setDestroyDuration(118);
            chatMsg.setChatDirection(1);
            insertMsg(chatMsg, true, true);
            core.getRecentMsgModule().refresh();
        }
        return chatMsg;
    }

    /**
     * Records the end of a media transfer: the file path when one is given, then the status
     * (updateMsgStatus tells the recent module). msgType and result name the transfer.
     */
    public final int updateDownloadState(String clientMsgId, String chatFriend, int msgType, int result, int status, String filePath) {
        // Returns -1 without writing when either id is empty. A null filePath keeps the stored
        // path.
        if (TextUtils.isEmpty(chatFriend) || TextUtils.isEmpty(clientMsgId)) {
            return -1;
        }
        if (filePath != null) {
            updateFilePath(chatFriend, clientMsgId, filePath);
        }
        return updateMsgStatus(chatFriend, clientMsgId, status);
    }

    /**
     * The chat's image messages (type 3), oldest first: the photo browser and the chat's photo
     * grid page through them. A retracted image has become type 10000 and is left out.
     */
    public final ArrayList<ChatMsg> getImageMsgs(String chatFriend) {
        // An empty chat id gives an empty list without opening a table.
        if (TextUtils.isEmpty(chatFriend)) {
            return new ArrayList<ChatMsg>();
        }
        return new ArrayList<ChatMsg>(getChatMsgDao(chatFriend).queryBuilder()
                .where(ChatMsgDao.Properties.MsgType.eq(3))
                .orderAsc(ChatMsgDao.Properties.Id).build().list());
    }

    /**
     * Builds a message of the given type for the chat view only; it is neither stored nor sent.
     * timeStamp is in seconds; in a room the sender is kept as the group member.
     */
    public final ChatMsg createTextMsg(String fromUserName, String to, String clientMsgId, long timeStamp, int msgType) {
        final ChatMsg msg = SystemMsgParser.buildChatMsg(clientMsgId, timeStamp, msgType, to, null, null, false);
        // Outside rooms, no group member is set on the message.
        if (ChatIdUtil.isRoomId(to)) {
            msg.setGroupMemberName(fromUserName);
        }
        return msg;
    }
}
