/*
 * Runs the contact and chat searches against the app's local greenDAO databases: friends, unions,
 * game rooms, union members and public users, each found by a LIKE match on its name or its
 * contact remark. The chat searches read either one conversation's message table or a raw UNION
 * ALL query over many tables. The volatile searchEnabled flag is shared by the two chat message
 * searches, which return an empty list while it is off. setSearchEnabled switches it, and
 * rebuildSearchIndex turns it back on after recording unlisted CHAT_MSG_ tables in ChatMsgTables,
 * the list that searchChatMsgsByTalker scans for the admin channel table.
 */
package com.syvitia.im.core.module.contact;

import android.database.Cursor;
import android.util.Log;

import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.callback.union.UnionCallbackAdapter;
import com.syvitia.im.core.dao.ChatMsgDao;
import com.syvitia.im.core.dao.ChatMsgTablesDao;
import com.syvitia.im.core.dao.ContactTypeDao;
import com.syvitia.im.core.dao.GameRoomInfoDao;
import com.syvitia.im.core.dao.PubUserAttrLangDao;
import com.syvitia.im.core.dao.PubUserInfoDao;
import com.syvitia.im.core.dao.UnionInfoDao;
import com.syvitia.im.core.dao.UnionMemberInfoDao;
import com.syvitia.im.core.dao.UserInfoDao;
import com.syvitia.im.core.dao.model.ChatMsg;
import com.syvitia.im.core.dao.model.ChatMsgTables;
import com.syvitia.im.core.dao.model.ContactType;
import com.syvitia.im.core.dao.model.GameRoomInfo;
import com.syvitia.im.core.dao.model.PubUserAttrLang;
import com.syvitia.im.core.dao.model.PubUserInfo;
import com.syvitia.im.core.dao.model.UnionInfo;
import com.syvitia.im.core.dao.model.UnionMemberInfo;
import com.syvitia.im.core.dao.model.UserInfo;
import com.syvitia.im.core.module.ListenerModule;
import com.syvitia.im.core.module.chat.helper.ChatMsgHelper;
import com.syvitia.im.core.module.gameroom.GameRoomModule;
import com.syvitia.im.core.module.union.UnionModule;
import com.syvitia.im.core.util.ChatIdUtil;
import com.syvitia.im.core.util.ValueUtils;
import com.syvitia.util2.AppConfig;
import com.syvitia.util2.LogUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.acra.ACRA;
import org.greenrobot.greendao.query.Join;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

/**
 * 搜索联系人信息
 */
public class ContactSearchModule extends ListenerModule<UnionCallbackAdapter> {

    /** Turned off at logout; the chat message searches then find nothing until a login rebuilds the index. */
    private volatile boolean searchEnabled = true;

    /**
     * 从Db获取好友信息
     */
    public final List<UserInfo> searchFriends(String keyword, int limit) {
        Log.d("SearchModule", "getFriends searchKey = " + keyword);
        List<UserInfo> list = null;
        // Joins each user to its ContactType row by user name, so the remark and the type flags of
        // the contact can be filtered on in one query.
        QueryBuilder<UserInfo> queryBuilder = core.getSystemModule().sysModule.getDaoSet().userInfoDao.queryBuilder();
        Join ssqb2 =queryBuilder.join(
                UserInfoDao.Properties.UserName, ContactType.class,
                ContactTypeDao.Properties.UserName);
        // The join's table alias is read here because the raw SQL below must name the joined
        // columns with it; T is the alias greenDAO gives the queried entity's own table.
        String tableName = ssqb2.getTablePrefix();
        // 联系人类型过滤条件：好友
        WhereCondition condition = new WhereCondition.StringCondition(ContactModule.buildFlagCondition(null, tableName, 1L).toString());
        // escapeSql doubles single quotes, so a keyword such as O'Neil becomes LIKE '%O''Neil%'
        // and stays inside the literal. A row matches when either its remark or its nickname
        // contains the keyword.
        String where = "(" + tableName + "." + ContactTypeDao.Properties.Remark.columnName + " LIKE '%" + escapeSql(keyword) + "%'  " +
                "or T." + UserInfoDao.Properties.NickName.columnName + " LIKE '%" + escapeSql(keyword) + "%')";
        ssqb2.where(condition, new WhereCondition.StringCondition(where));

        try {
            // If the query throws, the error is logged and reported through ACRA, and list stays
            // null, so callers get null rather than an empty list.
            list = queryBuilder.limit(limit).build().list();
        } catch (Exception e) {
            LogUtils.errorLink("SearchModule, getFriends Error " + e.getMessage());
            ACRA.getErrorReporter().handleException(e, AppConfig.debug);

        }

        return list;
    }

    /**
     * 从Db获取群信息
     */
    public final List<UnionInfo> searchUnions(String keyword, int limit) {
        QueryBuilder<UnionInfo> queryBuilder = core.getSystemModule().sysModule.getDaoSet().unionInfoDao.queryBuilder();
        // Same pattern as searchFriends, but the union's PcUnionUserName is joined to ContactType
        // and the name column searched is PcChatRoomName.
        Join ssqb2 =queryBuilder.join(
                UnionInfoDao.Properties.PcUnionUserName, ContactType.class,
                ContactTypeDao.Properties.UserName);
        String tableName = ssqb2.getTablePrefix();
        // 联系人类型过滤条件：群
        WhereCondition condition = new WhereCondition.StringCondition(ContactModule.buildFlagCondition(null, tableName, 2L).toString());
        String where = "(" + tableName + "." + ContactTypeDao.Properties.Remark.columnName + " LIKE '%" + escapeSql(keyword) + "%'  " +
                "or T." + UnionInfoDao.Properties.PcChatRoomName.columnName + " LIKE '%" + escapeSql(keyword) + "%')";
        ssqb2.where(condition, new WhereCondition.StringCondition(where));

        // Newest contact entries come first, by the CreateTime of the joined ContactType row.
        String orderBy = tableName + "." + ContactTypeDao.Properties.CreateTime.columnName + " desc";
        orderBy = " " + orderBy;

        List<UnionInfo> list;
        try {
            list = queryBuilder.limit(limit).orderRaw(orderBy).build().list();
        } catch (Exception e) {
            LogUtils.errorLink("UnionModule, getOrderUnionInfoFromDB Error " + e.getMessage());
            ACRA.getErrorReporter().handleException(e, AppConfig.debug);
            // Unlike searchFriends, a failed query here yields an empty list.
            list = new ArrayList<UnionInfo>();
        }
        return list;
    }

    /**
     * 从Db获取游戏房间信息
     */
    public final List<GameRoomInfo> searchGameRooms(String keyword, int limit) {
        QueryBuilder<GameRoomInfo> queryBuilder = core.getSystemModule().sysModule.getDaoSet().gameRoomInfoDao.queryBuilder();
        Join ssqb2 =queryBuilder.join(
                GameRoomInfoDao.Properties.GameRoomUserName, ContactType.class,
                ContactTypeDao.Properties.UserName);
        String tableName = ssqb2.getTablePrefix();
        // 联系人类型过滤条件：游戏房间
        WhereCondition condition = new WhereCondition.StringCondition(ContactModule.buildFlagCondition(null, tableName, 4096L).toString());
        String where = "(" + tableName + "." + ContactTypeDao.Properties.Remark.columnName + " LIKE '%" + escapeSql(keyword) + "%'  " +
                "or T." + GameRoomInfoDao.Properties.TGroupName.columnName + " LIKE '%" + escapeSql(keyword) + "%')";
        ssqb2.where(condition, new WhereCondition.StringCondition(where));

        String orderBy = tableName + "." + ContactTypeDao.Properties.CreateTime.columnName + " desc";
        orderBy = " " + orderBy;

        // No try block here, so a query failure reaches the caller as an exception.
        return queryBuilder.limit(limit).orderRaw(orderBy).build().list();
    }

    /**
     * 从Db获取群成员
     */
    public final List<UnionMemberInfo> searchUnionMembers(String keyword) {
        Log.d("SearchModule", "getUnionMember searchKey = " + keyword);
        List<UnionMemberInfo> list = null;
        QueryBuilder<UnionMemberInfo> queryBuilder = core.getSystemModule().sysModule.getDaoSet().unionMemberInfoDao.queryBuilder();
        // Members are joined to UserInfo so a member can match on the user's nickname as well as
        // on the member's display name in the union; no limit is applied.
        Join ssqb2 =queryBuilder.join(
                UnionMemberInfoDao.Properties.UserName, UserInfo.class,
                UserInfoDao.Properties.UserName);
        String tableName = ssqb2.getTablePrefix();
        String where = "(" + tableName + "." + UserInfoDao.Properties.NickName.columnName + " LIKE '%" + escapeSql(keyword) + "%'  " +
                "or T." + UnionMemberInfoDao.Properties.TDisplayName.columnName + " LIKE '%" + escapeSql(keyword) + "%')";
        ssqb2.where(new WhereCondition.StringCondition(where));

        try {
            // Returns null if the query throws.
            list = queryBuilder.build().list();
        } catch (Exception e) {
            LogUtils.errorLink("SearchModule, getUnionMember Error " + e.getMessage());
            ACRA.getErrorReporter().handleException(e, AppConfig.debug);
        }

        return list;
    }

    /**
     * 从Db获取公共号信息
     */
    public final List<PubUserInfo> searchPubUsers(String keyword, int limit) {
        Log.d("SearchModule", "getPubUserInfos searchKey = " + keyword);
        List<PubUserInfo> list = null;
        QueryBuilder<PubUserInfo> queryBuilder = core.getSystemModule().sysModule.getDaoSet().pubUserInfoDao.queryBuilder();
        // A public user can have several PubUserAttrLang rows, one per language, and the nickname
        // is matched in those rows.
        Join ssqb = queryBuilder.join(PubUserInfoDao.Properties.PcUserName, PubUserAttrLang.class,
                PubUserAttrLangDao.Properties.PcUserName);
        String tableName = ssqb.getTablePrefix();
        // The group by is appended inside the raw where text so that a user whose nicknames match
        // in several languages comes back once; the limit then counts users, not language rows.
        String where = "(" + tableName + "." + PubUserAttrLangDao.Properties.PcNickName.columnName + " LIKE '%" + escapeSql(keyword) + "%') group by T." + PubUserInfoDao.Properties.PcUserName.columnName;
        ssqb.where(new WhereCondition.StringCondition(where));

        try {
            // Returns null if the query throws.
            list = queryBuilder.limit(limit).build().list();
        } catch (Exception e) {
            LogUtils.errorLink("SearchModule, getPubUserInfos Error " + e.getMessage());
            ACRA.getErrorReporter().handleException(e, AppConfig.debug);
        }

        return list;
    }

    /**
     * 搜索全文聊天记录
     */
    public final List<ChatMsg> searchChatMsgs(String keyword, String talker, Long msgId, int size) {
        // While searchEnabled is false every call returns an empty, immutable list.
        if (!searchEnabled) {
            return Collections.emptyList();
        }
        // Only the one message table named by ChatMsgHelper.buildFileKey for this talker is
        // searched.
        QueryBuilder<ChatMsg> queryBuilder = core.getSystemModule().getChatMsgDao(ChatMsgHelper.buildFileKey(talker)).queryBuilder();

        // like() binds the pattern as a parameter, so unlike the raw SQL elsewhere the keyword
        // needs no quote escaping here.
        WhereCondition propertiesName = ChatMsgDao.Properties.Content.like("%" + keyword + "%");
        WhereCondition propertiesMsgType = ChatMsgDao.Properties.MsgType.eq(1);

        // A msgId of -1 gives the newest size matches; any other value returns only messages with
        // a smaller id, so passing the lowest id of one page fetches the next older page.
        return msgId != -1 ? queryBuilder.where(propertiesName, propertiesMsgType, ChatMsgDao.Properties.Id.lt(msgId)).limit(size).orderDesc(ChatMsgDao.Properties.Id).build().list()
                : queryBuilder.where(propertiesName, propertiesMsgType).limit(size).orderDesc(ChatMsgDao.Properties.Id).build().list();
    }

    /**
     * 搜索全文聊天记录
     */
    public final List<ChatMsg> searchChatMsgsByTalker(String keyword, String talker, int size) {
        List<ChatMsg> list = null;
        boolean isAdmin = false;
        // Conversations that are not rooms, and rooms the account does not own, search their
        // single message table with no paging.
        if (!ChatIdUtil.isRoomId(talker)) {
            list = searchChatMsgs(keyword, talker, -1L, size);

        } else {
            long roomId = ChatIdUtil.parseRoomId(talker);
            String clientUserName = CoreModuleHolder.getInstance().getAccount().getUserName();
            // Ownership is checked with the union module for chat rooms and with the game room
            // module for game rooms; other room ids leave isAdmin false.
            if (ChatIdUtil.isChatRoomId(talker)) {
                isAdmin = CoreModuleHolder.getInstance().getUnionModule().isUnionOwner(roomId, clientUserName);

            } else if (ChatIdUtil.isGameRoomId(talker)) {
                isAdmin = CoreModuleHolder.getInstance().getGameRoomModule().isOwner(roomId, clientUserName);
            }

            if (!isAdmin) {
                list = searchChatMsgs(keyword, talker, -1L, size);

            } else {
                // For an owner the list starts with the room's own table, then gets the admin
                // channel table if it is recorded in ChatMsgTables.
                List<ChatMsgTables> msgTablesList = new ArrayList<ChatMsgTables>();
                ChatMsgTables msgTables = new ChatMsgTables();
                msgTables.setTableNname(ChatMsgHelper.buildFileKey(talker));
                msgTablesList.add(msgTables);

                String tableName = ChatMsgHelper.buildFileKey(ChatIdUtil.getAdminChannelIdByUserName(talker));
                List<ChatMsgTables> recordedTables = core.getSystemModule().sysModule.getDaoSet()
                        .chatMsgTablesDao.queryBuilder().build().list();
                // The recorded list is scanned by table name; every recorded row with that name is
                // added.
                for (int i=0; i<recordedTables.size(); i++) {
                    if (recordedTables.get(i).getTableNname().equals(tableName)) {
                        msgTablesList.add(recordedTables.get(i));
                    }
                }

                // Size 1 means no admin channel table was recorded, so the plain single-table
                // search is used. Otherwise searchChatMsgTables returns at most one message per
                // kept table, carrying the match count.
                if (msgTablesList.size() == 1) {
                    list = searchChatMsgs(keyword, talker, -1L, size);

                } else {
                    list = searchChatMsgTables(keyword, msgTablesList, size);
                }
            }
        }
        return list;
    }

    /**
     * 查询全文聊天记录
     */
    public final List<ChatMsg> searchChatMsgTables(String keyword, List<ChatMsgTables> msgTables, int limit) {
        List<ChatMsg> chatMsgs = null;
        if (!searchEnabled) {
            return Collections.emptyList();
        }
        // An empty table list returns null, as does a list in which every table is skipped or a
        // failed query.
        if (!msgTables.isEmpty()) {
            //不提供超过300个聊天表进行全文搜索
            if (msgTables.size() > 300) {
                // subList keeps only the first 300 tables, in the caller's order.
                msgTables = msgTables.subList(0, 300);
            }

            // Builds one statement of the form select * from ( select count(1), * from A where ...
            // union all select count(1), * from B where ... ) where _id > -1 limit N.
            StringBuilder sql = new StringBuilder().append("select * from (");
            StringBuilder sb = new StringBuilder();

            GameRoomModule game = CoreModuleHolder.getInstance().getGameRoomModule();
            UnionModule union = CoreModuleHolder.getInstance().getUnionModule();
            String clientUserName = CoreModuleHolder.getInstance().getAccount().getUserName();
            FriendModule friend = CoreModuleHolder.getInstance().getContactListModule();

            for (ChatMsgTables tables : msgTables) {
                String tableName = tables.getTableNname();
                // item is the table name without its CHAT_MSG_ prefix; the suffix after the last
                // underscore names the kind of conversation and the part before the first
                // underscore is parsed as its id.
                String item = tableName.replace("CHAT_MSG_", "");
                // isFinding 为 true 时跳过该聊天表
                boolean isFinding = false;
                // The do/while(false) runs once; each break skips the remaining checks once the
                // table's fate is known.
                do {
                    if (item.endsWith("_fennevan")) {
                        isFinding = true;
                        break;
                    }

                    // Game room and union tables are skipped when the room is no longer known to
                    // their module.
                    if (item.endsWith("_gameroom") &&
                            game.getGameRoomById(ValueUtils.parseLong(item.substring(0, item.indexOf("_")))) == null) {
                        isFinding = true;
                        break;
                    }

                    if (item.endsWith("_chatroom") &&
                            union.getUnionById(ValueUtils.parseLong(item.substring(0, item.indexOf("_")))) == null) {
                        isFinding = true;
                        break;
                    }

                    if (item.endsWith("_group")) {
                        long groupId = ValueUtils.parseLong(item.substring(0, item.indexOf("_")));
                        if (CoreModuleHolder.getInstance().getGroupModule().getGroupInfo(groupId) == null) {
                            isFinding = true;
                            break;
                        }
                    }

                    if (item.endsWith("_public")) {
                        // A public user table such as abc_public is looked up under the name
                        // abc@public.
                        String pubUserName = item.replace("_", "@");
                        if (!CoreModuleHolder.getInstance().getPubUserModule().hasUserInfo(pubUserName)) {
                            isFinding = true;
                            break;
                        }
                    }

                    // An admin channel table is kept only when the account owns the union or game
                    // room behind it; the room id stays 0 when neither the union nor the game room
                    // module knows the channel.
                    if (item.endsWith("_adminchannel")) {
                        long chatUnionId = ValueUtils.parseLong(item.substring(0, item.indexOf("_")));
                        UnionInfo unionInfo = union.getAdminChannel(chatUnionId);
                        GameRoomInfo gameRoom = game.getCachedGameRoom(chatUnionId);
                        long roomId = 0;
                        if (unionInfo != null) {
                            roomId = unionInfo.getUnionId();
                        } else if (gameRoom != null) {
                            roomId = gameRoom.getRoomId();
                        }

                        if (!union.isUnionOwner(roomId, clientUserName) &&
                                !game.isOwner(roomId, clientUserName)) {
                            isFinding = true;

                        } else {
                            // item here ends with _adminchannel and so always contains an
                            // underscore, which means an owner's admin channel table is always
                            // kept.
                            if (item.contains("_") || friend.isFriend(item)) {
                                isFinding = false;
                                break;
                            }

                            isFinding = true;
                            break;
                        }

                    } else {
                        // A table with no underscore is a one-to-one chat named by the other user,
                        // kept only while that user is a friend; other suffixed tables are kept.
                        if (!item.contains("_") && !friend.isFriend(item)) {
                            isFinding = true;
                            break;
                        }
                    }
                } while (false);

                if (!isFinding) {
                    // count(1) with bare columns and no group by makes SQLite return exactly one
                    // row per table: the match count plus the columns of one matching row, or null
                    // columns when nothing matches.
                    sb.append(" select  count(1), * from ");
                    sb.append(tableName);
                    sb.append(" where " + ChatMsgDao.Properties.Content.columnName + " like '%" + escapeSql(keyword) + "%' ");
                    sb.append(" and " + ChatMsgDao.Properties.MsgType.columnName + " = 1");
                    sb.append(" union all ");
                }
            }

            // When every table was skipped no query runs and null is returned.
            if (sb.length() != 0) {
                sql = sql.append(sb);
                String fSql = sql.toString();
                // " union all " is 11 characters, so this removes the trailing joiner left by the
                // last table.
                if (fSql.endsWith(" union all ")) {
                    fSql = fSql.substring(0, fSql.length() - 11);
                }

                // _id > -1 drops the rows with null columns from tables that had no match, so the
                // limit counts only tables with hits.
                fSql = fSql + ") where _id > -1 limit " + limit;
                Cursor cursor = null;
                try {
                    // The query runs on the chat database; any failure is reported through ACRA
                    // and null is returned.
                    cursor = core.getSystemModule().chatDbModule.getDaoSession().getDatabase().rawQuery(fSql, null);

                    // Column 0 is the count, so entity columns start at index 1.
                    chatMsgs = readChatMsgs(1, cursor);

                } catch (Exception e) {
                    ACRA.getErrorReporter().handleException(e, false);

                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                }
            }
        }

        return chatMsgs;
    }

    /**
     * Maps each cursor row to a ChatMsg, reading entity columns from start onward; an empty cursor
     * gives an empty, immutable list.
     */
    private List<ChatMsg> readChatMsgs(int start, Cursor cursor) {
        int count = cursor.getCount();
        if (count == 0) {
            return Collections.emptyList();
        }

        List<ChatMsg> list = new ArrayList<ChatMsg>(count);
        if (cursor.moveToFirst()) {
            do {
                core.getSystemModule().chatDbModule.getDaoSession().getDatabase();
                // Rows without an id are logged and left out of the result.
                Long key = ChatMsgDao.readId(cursor, start);
                ChatMsg entity = null;
                if (key == null) {
                    LogUtils.errorLink("loadCurrent key == null");
                } else {
                    // msgSearchCnt carries how many messages in that row's table matched.
                    entity = ChatMsgDao.createEntity(cursor, start);
                    // 第0列为 count(1)
                    entity.mMessageBean.msgSearchCnt = (cursor.isNull(0) ? null : cursor.getLong(0));
                }
                if (entity != null) {
                    list.add(entity);
                }

            } while (cursor.moveToNext());
        }

        return list;
    }

    // 转义 SQL 字符串字面量中的单引号
    private static String escapeSql(String value) {
        // Only single quotes are doubled; null passes through and becomes the text null when
        // concatenated into the SQL.
        return value == null ? null : value.replace("'", "''");
    }

    /**
     * The full-text search reads the chat message tables from the account's table list
     * (ChatMsgTables). This records every chat message table that the account's chat database
     * holds and the list lacks, and turns the search on again.
     */
    public final void rebuildSearchIndex() {
        // Names already listed are collected first, so only tables missing from the list get new
        // rows.
        ChatMsgTablesDao tablesDao = core.getSystemModule().sysModule.getDaoSet().chatMsgTablesDao;
        Set<String> known = new HashSet<String>();
        for (ChatMsgTables tables : tablesDao.loadAll()) {
            known.add(tables.getTableNname());
        }
        List<ChatMsgTables> missing = new ArrayList<ChatMsgTables>();
        Cursor cursor = null;
        try {
            // sqlite_master lists every table in the chat database; only names starting with
            // CHAT_MSG_ are chat message tables.
            cursor = core.getSystemModule().chatDbModule.getDaoSession().getDatabase()
                    .rawQuery("select name from sqlite_master where type = ?", new String[]{"table"});
            while (cursor.moveToNext()) {
                String name = cursor.getString(0);
                if (name != null && name.startsWith("CHAT_MSG_") && !known.contains(name)) {
                    ChatMsgTables tables = new ChatMsgTables();
                    tables.setTableNname(name);
                    tables.setCreateTime(System.currentTimeMillis());
                    missing.add(tables);
                }
            }
        } catch (Exception e) {
            // A failed scan is only logged; tables found before the failure are still recorded and
            // search is still enabled.
            LogUtils.errorLink("rebuildSearchIndex " + e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // insertOrReplaceInTx writes all new rows in a single transaction.
        if (!missing.isEmpty()) {
            tablesDao.insertOrReplaceInTx(missing);
        }
        // Set last, so the chat searches resume only after the list is complete.
        searchEnabled = true;
    }

    /**
     * Drops the table list entries held in memory, so that the next account reads its own list.
     * The rows stay in the account's database (dropAllChatTables reads them).
     */
    public final void clearSearchIndex() {
        // detachAll empties greenDAO's identity scope for this DAO, so later loads read rows from
        // the database instead of cached entities.
        core.getSystemModule().sysModule.getDaoSet().chatMsgTablesDao.detachAll();
    }

    /**
     * Passing false makes searchChatMsgs and searchChatMsgTables return empty lists until this is
     * called with true or rebuildSearchIndex runs.
     */
    public final void setSearchEnabled(boolean enabled) {
        searchEnabled = enabled;
    }
}
