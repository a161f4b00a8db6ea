/*
 * Maps ChatRoomInfo objects to rows of a SQLite table through greenDAO's AbstractDao. createTable
 * and the build*Sql helpers produce the table and its two indexes. The bindValues overloads copy
 * an entity's 34 fields into 1-based statement parameters, and the readEntity methods copy cursor
 * columns back, starting at an offset the caller gives. The key is roomId, held in the INTEGER
 * PRIMARY KEY column ROOM_ID, so readKey, getKey and updateKeyAfterInsert all work on that field
 * rather than on _id. Column order is shared by the Properties ordinals, the CREATE TABLE text,
 * the bind indexes and the cursor offsets, so all four must change together. update runs a bulk
 * change in a session transaction and then empties the identity caches so that later loads read
 * the database again.
 */
package com.syvitia.im.core.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.text.TextUtils;

import com.syvitia.im.core.dao.model.ChatRoomInfo;

import app.util.Logger;
import app.dao.DaoSession;
import app.dao.ChatRoomInfoUpdateTask;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "CHAT_ROOM_INFO".
*/
public class ChatRoomInfoDao extends AbstractDao<ChatRoomInfo, Long> {

    /**
     * Static and not final, so one value is shared by every instance and by the static builders.
     * createTable overwrites it when given a non-empty name, and the two index builders and the
     * log tag in update read whatever it holds at that moment.
     */
    public static String TABLENAME = "CHAT_ROOM_INFO";

    /**
     * Kept so that attachEntity can hand this same session to each entity passed to it.
     */
    public DaoSession daoSession;



    /**
     * Properties of entity ChatRoomInfo.
     */
    public static class Properties {
        /**
         * Each Property gives its ordinal, Java type, field name, primary-key flag and column
         * name. The ordinal is the 0-based cursor column counted from offset, and the ordinal plus
         * one is the statement parameter index. _id is not the key, since its flag is false.
         */
        public final static Property _id = new Property(0, Long.class, "_id", false, "_ID");
        /**
         * The only property flagged as primary key, matching the INTEGER PRIMARY KEY column in the
         * CREATE TABLE text; readKey, getKey and updateKeyAfterInsert all use this field.
         */
        public final static Property RoomId = new Property(1, Long.class, "roomId", true, "ROOM_ID");
        public final static Property TUserName = new Property(2, String.class, "tUserName", false, "T_USER_NAME");
        public final static Property TGroupName = new Property(3, String.class, "tGroupName", false, "T_GROUP_NAME");
        public final static Property TPYInitial = new Property(4, String.class, "tPYInitial", false, "T_PYINITIAL");
        public final static Property TQuanPin = new Property(5, String.class, "tQuanPin", false, "T_QUAN_PIN");
        public final static Property IGameBelong = new Property(6, Long.class, "iGameBelong", false, "I_GAME_BELONG");
        public final static Property PcGameName = new Property(7, String.class, "pcGameName", false, "PC_GAME_NAME");
        public final static Property IRoomType = new Property(8, Long.class, "iRoomType", false, "I_ROOM_TYPE");
        public final static Property IBitMask = new Property(9, Long.class, "iBitMask", false, "I_BIT_MASK");
        public final static Property IBitVal = new Property(10, Long.class, "iBitVal", false, "I_BIT_VAL");
        public final static Property IRoomMemberCount = new Property(11, Long.class, "iRoomMemberCount", false, "I_ROOM_MEMBER_COUNT");
        public final static Property PcChatRoomOwner = new Property(12, String.class, "pcChatRoomOwner", false, "PC_CHAT_ROOM_OWNER");
        public final static Property IJoinTime = new Property(13, Long.class, "iJoinTime", false, "I_JOIN_TIME");
        public final static Property ICreateTime = new Property(14, Long.class, "iCreateTime", false, "I_CREATE_TIME");
        public final static Property IStatus = new Property(15, Long.class, "iStatus", false, "I_STATUS");
        public final static Property PcSmallHeadImgUrl = new Property(16, String.class, "pcSmallHeadImgUrl", false, "PC_SMALL_HEAD_IMG_URL");
        public final static Property PcBigHeadImgUrl = new Property(17, String.class, "pcBigHeadImgUrl", false, "PC_BIG_HEAD_IMG_URL");
        public final static Property PcSmallBgImgUrl = new Property(18, String.class, "pcSmallBgImgUrl", false, "PC_SMALL_BG_IMG_URL");
        public final static Property PcBigBgImgUrl = new Property(19, String.class, "pcBigBgImgUrl", false, "PC_BIG_BG_IMG_URL");
        public final static Property PcGameSmallHeadImgUrl = new Property(20, String.class, "pcGameSmallHeadImgUrl", false, "PC_GAME_SMALL_HEAD_IMG_URL");
        public final static Property PcGameBigHeadImgUrl = new Property(21, String.class, "pcGameBigHeadImgUrl", false, "PC_GAME_BIG_HEAD_IMG_URL");
        public final static Property IChannelCount = new Property(22, Long.class, "iChannelCount", false, "I_CHANNEL_COUNT");
        public final static Property IMemberFlag = new Property(23, Long.class, "iMemberFlag", false, "I_MEMBER_FLAG");
        public final static Property IMemberStatus = new Property(24, Long.class, "iMemberStatus", false, "I_MEMBER_STATUS");
        public final static Property IMemberBannedTime = new Property(25, Long.class, "iMemberBannedTime", false, "I_MEMBER_BANNED_TIME");
        /**
         * iNeedPassWord and the other Integer properties live in INTEGER columns like the Long
         * ones. They are bound with bindLong and read back with getInt.
         */
        public final static Property INeedPassWord = new Property(26, Integer.class, "iNeedPassWord", false, "I_NEED_PASS_WORD");
        public final static Property JoinPassWord = new Property(27, String.class, "joinPassWord", false, "JOIN_PASS_WORD");
        public final static Property INotAllowJoin = new Property(28, Integer.class, "iNotAllowJoin", false, "I_NOT_ALLOW_JOIN");
        public final static Property PcAnnouncements = new Property(29, String.class, "pcAnnouncements", false, "PC_ANNOUNCEMENTS");
        public final static Property IsAlreadyShown = new Property(30, Integer.class, "isAlreadyShown", false, "IS_ALREADY_SHOWN");
        public final static Property IRecommendRequestTime = new Property(31, Long.class, "iRecommendRequestTime", false, "I_RECOMMEND_REQUEST_TIME");
        public final static Property IsAlreadyShownAddList = new Property(32, Integer.class, "isAlreadyShownAddList", false, "IS_ALREADY_SHOWN_ADD_LIST");
        /**
         * Ordinal 33 is the last one, so ordinals 0 to 33 cover the 34 columns, and readEntity
         * reads up to offset + 33.
         */
        public final static Property IsAlreadyShare = new Property(33, Integer.class, "isAlreadyShare", false, "IS_ALREADY_SHARE");
    }

    /**
     * The session goes to AbstractDao and is also stored in daoSession for attachEntity.
     */
    public ChatRoomInfoDao(DaoConfig config, app.dao.DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // Passes the current TABLENAME, so after an earlier call with a custom name this creates
        // that custom table again rather than CHAT_ROOM_INFO.
        createTable(db, ifNotExists, TABLENAME);
    }
    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists, String tableName) {
        // TABLENAME must be set before the index builders run, because they read the static field
        // and not the parameter. A null or empty name keeps the previous value, while the table
        // statement below still uses tableName as given.
        if (!TextUtils.isEmpty(tableName)) TABLENAME = tableName;
        String ddl = buildCreateTableSql(ifNotExists, tableName);
        // The table is created before both indexes, since SQLite rejects CREATE INDEX on a table
        // that does not exist yet.
        if (!TextUtils.isEmpty(ddl)) db.execSQL(ddl);
        // Example: createTable(db, true, "ROOM_A") runs CREATE INDEX IF NOT EXISTS
        // [IDX_CHAT_ROOM_INFO_ROOM_ID_ROOM_A] ON [ROOM_A] ("ROOM_ID"). The table-name suffix keeps
        // index names distinct when several tables of this layout share one database, because
        // SQLite index names are database-wide.
        ddl = buildRoomIdIndexSql(ifNotExists);
        if (!TextUtils.isEmpty(ddl)) db.execSQL(ddl);
        // Applies the same ifNotExists choice as the table, so a repeat call with true is harmless
        // while a repeat call with false fails on the existing index.
        ddl = buildTUserNameIndexSql(ifNotExists);
        if (!TextUtils.isEmpty(ddl)) db.execSQL(ddl);
    }

    /**
     * Only builds the DDL, and the caller executes it. With ifNotExists true, an existing table is
     * left as it is, so columns missing from an older table are not added by this statement.
     */
    public static String buildCreateTableSql(boolean ifNotExists, String tableName) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here must match the Properties ordinals. Declaring ROOM_ID as INTEGER
        // PRIMARY KEY makes it SQLite's rowid alias, which is what lets updateKeyAfterInsert take
        // the insert row id as roomId.
        return "CREATE TABLE " + constraint + "\"" + tableName + "\" (" +
                "\"_ID\" INTEGER," + // 0: _id
                "\"ROOM_ID\" INTEGER PRIMARY KEY ," + // 1: roomId
                "\"T_USER_NAME\" TEXT," + // 2: tUserName
                "\"T_GROUP_NAME\" TEXT," + // 3: tGroupName
                "\"T_PYINITIAL\" TEXT," + // 4: tPYInitial
                "\"T_QUAN_PIN\" TEXT," + // 5: tQuanPin
                "\"I_GAME_BELONG\" INTEGER," + // 6: iGameBelong
                "\"PC_GAME_NAME\" TEXT," + // 7: pcGameName
                "\"I_ROOM_TYPE\" INTEGER," + // 8: iRoomType
                "\"I_BIT_MASK\" INTEGER," + // 9: iBitMask
                "\"I_BIT_VAL\" INTEGER," + // 10: iBitVal
                "\"I_ROOM_MEMBER_COUNT\" INTEGER," + // 11: iRoomMemberCount
                "\"PC_CHAT_ROOM_OWNER\" TEXT," + // 12: pcChatRoomOwner
                "\"I_JOIN_TIME\" INTEGER," + // 13: iJoinTime
                "\"I_CREATE_TIME\" INTEGER," + // 14: iCreateTime
                "\"I_STATUS\" INTEGER," + // 15: iStatus
                "\"PC_SMALL_HEAD_IMG_URL\" TEXT," + // 16: pcSmallHeadImgUrl
                "\"PC_BIG_HEAD_IMG_URL\" TEXT," + // 17: pcBigHeadImgUrl
                "\"PC_SMALL_BG_IMG_URL\" TEXT," + // 18: pcSmallBgImgUrl
                "\"PC_BIG_BG_IMG_URL\" TEXT," + // 19: pcBigBgImgUrl
                "\"PC_GAME_SMALL_HEAD_IMG_URL\" TEXT," + // 20: pcGameSmallHeadImgUrl
                "\"PC_GAME_BIG_HEAD_IMG_URL\" TEXT," + // 21: pcGameBigHeadImgUrl
                "\"I_CHANNEL_COUNT\" INTEGER," + // 22: iChannelCount
                "\"I_MEMBER_FLAG\" INTEGER," + // 23: iMemberFlag
                "\"I_MEMBER_STATUS\" INTEGER," + // 24: iMemberStatus
                "\"I_MEMBER_BANNED_TIME\" INTEGER," + // 25: iMemberBannedTime
                "\"I_NEED_PASS_WORD\" INTEGER," + // 26: iNeedPassWord
                "\"JOIN_PASS_WORD\" TEXT," + // 27: joinPassWord
                "\"I_NOT_ALLOW_JOIN\" INTEGER," + // 28: iNotAllowJoin
                "\"PC_ANNOUNCEMENTS\" TEXT," + // 29: pcAnnouncements
                "\"IS_ALREADY_SHOWN\" INTEGER," + // 30: isAlreadyShown
                "\"I_RECOMMEND_REQUEST_TIME\" INTEGER," + // 31: iRecommendRequestTime
                "\"IS_ALREADY_SHOWN_ADD_LIST\" INTEGER," + // 32: isAlreadyShownAddList
                "\"IS_ALREADY_SHARE\" INTEGER);"; // 33: isAlreadyShare
    }

    /**
     * Takes no table name, so it targets whichever table TABLENAME names when it is called;
     * createTable sets that field first.
     */
    public static String buildRoomIdIndexSql(boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        return "CREATE INDEX "+constraint+"[IDX_CHAT_ROOM_INFO_ROOM_ID_"+TABLENAME+"] ON [" + TABLENAME
         +"] (\"ROOM_ID\");";
    }

    /**
     * Same pattern as buildRoomIdIndexSql, applied to the T_USER_NAME column.
     */
    public static String buildTUserNameIndexSql(boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        return "CREATE INDEX "+constraint+"[IDX_CHAT_ROOM_INFO_T_USER_NAME_"+TABLENAME+"] ON [" + TABLENAME
         +"] (\"T_USER_NAME\");";
    }
    /** @inheritdoc */
    @Override
    public final void attachEntity(ChatRoomInfo entity) {
        // greenDAO's hook for binding an entity to this DAO. After the superclass step, the entity
        // receives the session through __setDaoSession.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public final void bindValues(DatabaseStatement stmt, ChatRoomInfo entity) {
        // Both overloads do nothing when given a null statement or entity, and in that case any
        // earlier bindings stay in place.
        if (stmt != null && entity != null) {
            // Clearing first matters because statements are reused. A field that is null now must
            // not keep the value bound for the previous entity, and every parameter left unbound
            // after this is written as NULL.
            stmt.clearBindings();
     
            // The parameter index is the ordinal plus one because SQL parameters are 1-based: _id
            // (ordinal 0) binds to 1 and roomId (ordinal 1) binds to 2.
            Long _id = entity.get_id();
            if (_id != null) {
                stmt.bindLong(1, _id);
            }
     
            // A null roomId leaves parameter 2 NULL. On insert, SQLite then picks a new rowid for
            // the INTEGER PRIMARY KEY, and updateKeyAfterInsert copies that value back to the
            // entity.
            Long roomId = entity.getRoomId();
            if (roomId != null) {
                stmt.bindLong(2, roomId);
            }
     
            String tUserName = entity.getTUserName();
            if (tUserName != null) {
                stmt.bindString(3, tUserName);
            }
     
            String tGroupName = entity.getTGroupName();
            if (tGroupName != null) {
                stmt.bindString(4, tGroupName);
            }
     
            String tPYInitial = entity.getTPYInitial();
            if (tPYInitial != null) {
                stmt.bindString(5, tPYInitial);
            }
     
            String tQuanPin = entity.getTQuanPin();
            if (tQuanPin != null) {
                stmt.bindString(6, tQuanPin);
            }
     
            Long iGameBelong = entity.getIGameBelong();
            if (iGameBelong != null) {
                stmt.bindLong(7, iGameBelong);
            }
     
            String pcGameName = entity.getPcGameName();
            if (pcGameName != null) {
                stmt.bindString(8, pcGameName);
            }
     
            Long iRoomType = entity.getIRoomType();
            if (iRoomType != null) {
                stmt.bindLong(9, iRoomType);
            }
     
            Long iBitMask = entity.getIBitMask();
            if (iBitMask != null) {
                stmt.bindLong(10, iBitMask);
            }
     
            Long iBitVal = entity.getIBitVal();
            if (iBitVal != null) {
                stmt.bindLong(11, iBitVal);
            }
     
            Long iRoomMemberCount = entity.getIRoomMemberCount();
            if (iRoomMemberCount != null) {
                stmt.bindLong(12, iRoomMemberCount);
            }
     
            // Example: pcChatRoomOwner has ordinal 12, so it binds to parameter 13, which is
            // PC_CHAT_ROOM_OWNER, the 13th column in the CREATE TABLE text.
            String pcChatRoomOwner = entity.getPcChatRoomOwner();
            if (pcChatRoomOwner != null) {
                stmt.bindString(13, pcChatRoomOwner);
            }
     
            Long iJoinTime = entity.getIJoinTime();
            if (iJoinTime != null) {
                stmt.bindLong(14, iJoinTime);
            }
     
            Long iCreateTime = entity.getICreateTime();
            if (iCreateTime != null) {
                stmt.bindLong(15, iCreateTime);
            }
     
            Long iStatus = entity.getIStatus();
            if (iStatus != null) {
                stmt.bindLong(16, iStatus);
            }
     
            String pcSmallHeadImgUrl = entity.getPcSmallHeadImgUrl();
            if (pcSmallHeadImgUrl != null) {
                stmt.bindString(17, pcSmallHeadImgUrl);
            }
     
            String pcBigHeadImgUrl = entity.getPcBigHeadImgUrl();
            if (pcBigHeadImgUrl != null) {
                stmt.bindString(18, pcBigHeadImgUrl);
            }
     
            String pcSmallBgImgUrl = entity.getPcSmallBgImgUrl();
            if (pcSmallBgImgUrl != null) {
                stmt.bindString(19, pcSmallBgImgUrl);
            }
     
            String pcBigBgImgUrl = entity.getPcBigBgImgUrl();
            if (pcBigBgImgUrl != null) {
                stmt.bindString(20, pcBigBgImgUrl);
            }
     
            String pcGameSmallHeadImgUrl = entity.getPcGameSmallHeadImgUrl();
            if (pcGameSmallHeadImgUrl != null) {
                stmt.bindString(21, pcGameSmallHeadImgUrl);
            }
     
            String pcGameBigHeadImgUrl = entity.getPcGameBigHeadImgUrl();
            if (pcGameBigHeadImgUrl != null) {
                stmt.bindString(22, pcGameBigHeadImgUrl);
            }
     
            Long iChannelCount = entity.getIChannelCount();
            if (iChannelCount != null) {
                stmt.bindLong(23, iChannelCount);
            }
     
            Long iMemberFlag = entity.getIMemberFlag();
            if (iMemberFlag != null) {
                stmt.bindLong(24, iMemberFlag);
            }
     
            Long iMemberStatus = entity.getIMemberStatus();
            if (iMemberStatus != null) {
                stmt.bindLong(25, iMemberStatus);
            }
     
            Long iMemberBannedTime = entity.getIMemberBannedTime();
            if (iMemberBannedTime != null) {
                stmt.bindLong(26, iMemberBannedTime);
            }
     
            // The Integer widens to long for bindLong, so it is stored the same way as the Long
            // fields.
            Integer iNeedPassWord = entity.getINeedPassWord();
            if (iNeedPassWord != null) {
                stmt.bindLong(27, iNeedPassWord);
            }
     
            String joinPassWord = entity.getJoinPassWord();
            if (joinPassWord != null) {
                stmt.bindString(28, joinPassWord);
            }
     
            Integer iNotAllowJoin = entity.getINotAllowJoin();
            if (iNotAllowJoin != null) {
                stmt.bindLong(29, iNotAllowJoin);
            }
     
            String pcAnnouncements = entity.getPcAnnouncements();
            if (pcAnnouncements != null) {
                stmt.bindString(30, pcAnnouncements);
            }
     
            Integer isAlreadyShown = entity.getIsAlreadyShown();
            if (isAlreadyShown != null) {
                stmt.bindLong(31, isAlreadyShown);
            }
     
            Long iRecommendRequestTime = entity.getIRecommendRequestTime();
            if (iRecommendRequestTime != null) {
                stmt.bindLong(32, iRecommendRequestTime);
            }
     
            Integer isAlreadyShownAddList = entity.getIsAlreadyShownAddList();
            if (isAlreadyShownAddList != null) {
                stmt.bindLong(33, isAlreadyShownAddList);
            }
     
            // isAlreadyShare, at ordinal 33, takes parameter 34, the last of the table's 34
            // columns.
            Integer isAlreadyShare = entity.getIsAlreadyShare();
            if (isAlreadyShare != null) {
                stmt.bindLong(34, isAlreadyShare);
            }
        }
    }

    /** @inheritdoc */
    @Override
    public final void bindValues(SQLiteStatement stmt, ChatRoomInfo entity) {
        // Same bindings as the DatabaseStatement overload, but on a raw Android SQLiteStatement.
        // The two must be edited together, or writes through the two paths would put values in
        // different columns.
        if (stmt != null && entity != null) {
            stmt.clearBindings();
     
            // Parameter numbering here is identical to the other overload, from _id at 1 to
            // isAlreadyShare at 34.
            Long _id = entity.get_id();
            if (_id != null) {
                stmt.bindLong(1, _id);
            }
     
            Long roomId = entity.getRoomId();
            if (roomId != null) {
                stmt.bindLong(2, roomId);
            }
     
            String tUserName = entity.getTUserName();
            if (tUserName != null) {
                stmt.bindString(3, tUserName);
            }
     
            String tGroupName = entity.getTGroupName();
            if (tGroupName != null) {
                stmt.bindString(4, tGroupName);
            }
     
            String tPYInitial = entity.getTPYInitial();
            if (tPYInitial != null) {
                stmt.bindString(5, tPYInitial);
            }
     
            String tQuanPin = entity.getTQuanPin();
            if (tQuanPin != null) {
                stmt.bindString(6, tQuanPin);
            }
     
            Long iGameBelong = entity.getIGameBelong();
            if (iGameBelong != null) {
                stmt.bindLong(7, iGameBelong);
            }
     
            String pcGameName = entity.getPcGameName();
            if (pcGameName != null) {
                stmt.bindString(8, pcGameName);
            }
     
            Long iRoomType = entity.getIRoomType();
            if (iRoomType != null) {
                stmt.bindLong(9, iRoomType);
            }
     
            Long iBitMask = entity.getIBitMask();
            if (iBitMask != null) {
                stmt.bindLong(10, iBitMask);
            }
     
            Long iBitVal = entity.getIBitVal();
            if (iBitVal != null) {
                stmt.bindLong(11, iBitVal);
            }
     
            Long iRoomMemberCount = entity.getIRoomMemberCount();
            if (iRoomMemberCount != null) {
                stmt.bindLong(12, iRoomMemberCount);
            }
     
            String pcChatRoomOwner = entity.getPcChatRoomOwner();
            if (pcChatRoomOwner != null) {
                stmt.bindString(13, pcChatRoomOwner);
            }
     
            Long iJoinTime = entity.getIJoinTime();
            if (iJoinTime != null) {
                stmt.bindLong(14, iJoinTime);
            }
     
            Long iCreateTime = entity.getICreateTime();
            if (iCreateTime != null) {
                stmt.bindLong(15, iCreateTime);
            }
     
            Long iStatus = entity.getIStatus();
            if (iStatus != null) {
                stmt.bindLong(16, iStatus);
            }
     
            String pcSmallHeadImgUrl = entity.getPcSmallHeadImgUrl();
            if (pcSmallHeadImgUrl != null) {
                stmt.bindString(17, pcSmallHeadImgUrl);
            }
     
            String pcBigHeadImgUrl = entity.getPcBigHeadImgUrl();
            if (pcBigHeadImgUrl != null) {
                stmt.bindString(18, pcBigHeadImgUrl);
            }
     
            String pcSmallBgImgUrl = entity.getPcSmallBgImgUrl();
            if (pcSmallBgImgUrl != null) {
                stmt.bindString(19, pcSmallBgImgUrl);
            }
     
            String pcBigBgImgUrl = entity.getPcBigBgImgUrl();
            if (pcBigBgImgUrl != null) {
                stmt.bindString(20, pcBigBgImgUrl);
            }
     
            String pcGameSmallHeadImgUrl = entity.getPcGameSmallHeadImgUrl();
            if (pcGameSmallHeadImgUrl != null) {
                stmt.bindString(21, pcGameSmallHeadImgUrl);
            }
     
            String pcGameBigHeadImgUrl = entity.getPcGameBigHeadImgUrl();
            if (pcGameBigHeadImgUrl != null) {
                stmt.bindString(22, pcGameBigHeadImgUrl);
            }
     
            Long iChannelCount = entity.getIChannelCount();
            if (iChannelCount != null) {
                stmt.bindLong(23, iChannelCount);
            }
     
            Long iMemberFlag = entity.getIMemberFlag();
            if (iMemberFlag != null) {
                stmt.bindLong(24, iMemberFlag);
            }
     
            Long iMemberStatus = entity.getIMemberStatus();
            if (iMemberStatus != null) {
                stmt.bindLong(25, iMemberStatus);
            }
     
            Long iMemberBannedTime = entity.getIMemberBannedTime();
            if (iMemberBannedTime != null) {
                stmt.bindLong(26, iMemberBannedTime);
            }
     
            Integer iNeedPassWord = entity.getINeedPassWord();
            if (iNeedPassWord != null) {
                stmt.bindLong(27, iNeedPassWord);
            }
     
            String joinPassWord = entity.getJoinPassWord();
            if (joinPassWord != null) {
                stmt.bindString(28, joinPassWord);
            }
     
            Integer iNotAllowJoin = entity.getINotAllowJoin();
            if (iNotAllowJoin != null) {
                stmt.bindLong(29, iNotAllowJoin);
            }
     
            String pcAnnouncements = entity.getPcAnnouncements();
            if (pcAnnouncements != null) {
                stmt.bindString(30, pcAnnouncements);
            }
     
            Integer isAlreadyShown = entity.getIsAlreadyShown();
            if (isAlreadyShown != null) {
                stmt.bindLong(31, isAlreadyShown);
            }
     
            Long iRecommendRequestTime = entity.getIRecommendRequestTime();
            if (iRecommendRequestTime != null) {
                stmt.bindLong(32, iRecommendRequestTime);
            }
     
            Integer isAlreadyShownAddList = entity.getIsAlreadyShownAddList();
            if (isAlreadyShownAddList != null) {
                stmt.bindLong(33, isAlreadyShownAddList);
            }
     
            Integer isAlreadyShare = entity.getIsAlreadyShare();
            if (isAlreadyShare != null) {
                stmt.bindLong(34, isAlreadyShare);
            }
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads offset + 1, the ROOM_ID column, not offset + 0, because roomId is the key. A NULL
        // there yields a null key.
        return cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1);
    }    

    /** @inheritdoc */
    @Override
    public ChatRoomInfo readEntity(Cursor cursor, int offset) {
        // offset lets the entity's columns start partway along the cursor row. Column N is read at
        // offset + N, in the order of the ChatRoomInfo constructor parameters, and SQL NULL
        // becomes Java null rather than 0.
        ChatRoomInfo entity = new ChatRoomInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // _id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // roomId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // tUserName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // tGroupName
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // tPYInitial
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // tQuanPin
            cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6), // iGameBelong
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // pcGameName
            cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8), // iRoomType
            cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9), // iBitMask
            cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10), // iBitVal
            cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11), // iRoomMemberCount
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // pcChatRoomOwner
            cursor.isNull(offset + 13) ? null : cursor.getLong(offset + 13), // iJoinTime
            cursor.isNull(offset + 14) ? null : cursor.getLong(offset + 14), // iCreateTime
            cursor.isNull(offset + 15) ? null : cursor.getLong(offset + 15), // iStatus
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // pcSmallHeadImgUrl
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // pcBigHeadImgUrl
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // pcSmallBgImgUrl
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // pcBigBgImgUrl
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // pcGameSmallHeadImgUrl
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // pcGameBigHeadImgUrl
            cursor.isNull(offset + 22) ? null : cursor.getLong(offset + 22), // iChannelCount
            cursor.isNull(offset + 23) ? null : cursor.getLong(offset + 23), // iMemberFlag
            cursor.isNull(offset + 24) ? null : cursor.getLong(offset + 24), // iMemberStatus
            cursor.isNull(offset + 25) ? null : cursor.getLong(offset + 25), // iMemberBannedTime
            cursor.isNull(offset + 26) ? null : cursor.getInt(offset + 26), // iNeedPassWord
            cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27), // joinPassWord
            cursor.isNull(offset + 28) ? null : cursor.getInt(offset + 28), // iNotAllowJoin
            cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29), // pcAnnouncements
            cursor.isNull(offset + 30) ? null : cursor.getInt(offset + 30), // isAlreadyShown
            cursor.isNull(offset + 31) ? null : cursor.getLong(offset + 31), // iRecommendRequestTime
            cursor.isNull(offset + 32) ? null : cursor.getInt(offset + 32), // isAlreadyShownAddList
            cursor.isNull(offset + 33) ? null : cursor.getInt(offset + 33) // isAlreadyShare
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ChatRoomInfo entity, int offset) {
        // In-place form of the method above. It overwrites every field, including setting a field
        // to null where its column is NULL, so no earlier value on the object survives.
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setRoomId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setTUserName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTGroupName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setTPYInitial(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setTQuanPin(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setIGameBelong(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
        entity.setPcGameName(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setIRoomType(cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8));
        entity.setIBitMask(cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9));
        entity.setIBitVal(cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10));
        entity.setIRoomMemberCount(cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11));
        entity.setPcChatRoomOwner(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setIJoinTime(cursor.isNull(offset + 13) ? null : cursor.getLong(offset + 13));
        entity.setICreateTime(cursor.isNull(offset + 14) ? null : cursor.getLong(offset + 14));
        entity.setIStatus(cursor.isNull(offset + 15) ? null : cursor.getLong(offset + 15));
        entity.setPcSmallHeadImgUrl(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setPcBigHeadImgUrl(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setPcSmallBgImgUrl(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setPcBigBgImgUrl(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setPcGameSmallHeadImgUrl(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setPcGameBigHeadImgUrl(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setIChannelCount(cursor.isNull(offset + 22) ? null : cursor.getLong(offset + 22));
        entity.setIMemberFlag(cursor.isNull(offset + 23) ? null : cursor.getLong(offset + 23));
        entity.setIMemberStatus(cursor.isNull(offset + 24) ? null : cursor.getLong(offset + 24));
        entity.setIMemberBannedTime(cursor.isNull(offset + 25) ? null : cursor.getLong(offset + 25));
        entity.setINeedPassWord(cursor.isNull(offset + 26) ? null : cursor.getInt(offset + 26));
        entity.setJoinPassWord(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        entity.setINotAllowJoin(cursor.isNull(offset + 28) ? null : cursor.getInt(offset + 28));
        entity.setPcAnnouncements(cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29));
        entity.setIsAlreadyShown(cursor.isNull(offset + 30) ? null : cursor.getInt(offset + 30));
        entity.setIRecommendRequestTime(cursor.isNull(offset + 31) ? null : cursor.getLong(offset + 31));
        entity.setIsAlreadyShownAddList(cursor.isNull(offset + 32) ? null : cursor.getInt(offset + 32));
        entity.setIsAlreadyShare(cursor.isNull(offset + 33) ? null : cursor.getInt(offset + 33));
     }
    
    /** @inheritdoc */
    @Override
    public final Long updateKeyAfterInsert(ChatRoomInfo entity, long rowId) {
        // rowId is SQLite's row id for the new row, and since ROOM_ID is the rowid alias they are
        // the same number. A row inserted with a null roomId and assigned row 42 gets roomId 42.
        // The entity is changed in place and the same value is returned as its key.
        entity.setRoomId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(ChatRoomInfo entity) {
        // A null entity gives a null key instead of throwing.
        if(entity != null) {
            return entity.getRoomId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public final boolean isEntityUpdateable() {
        // Returning true tells greenDAO that instances of this entity may be updated and refreshed
        // through this DAO.
        return true;
    }
    
    public SQLiteDatabase getSqliteDatabase() {
        // The cast succeeds only when the session's database wraps a standard Android
        // SQLiteDatabase; any other raw database throws ClassCastException here.
        return (SQLiteDatabase) getDatabase().getRawDatabase();
    }

    /** Clears the entities cached in the identity scopes. */
    public void refresh() {
        // identityScope and identityScopeLong are AbstractDao's caches of loaded entities, and
        // either can be null, hence the separate checks. After clearing, the next load builds
        // fresh objects from the database.
        if (this.identityScope != null) {
            this.identityScope.clear();
        }
        if (this.identityScopeLong != null) {
            this.identityScopeLong.clear();
        }
    }

    /**
     * Bulk update by where clause. The values in cm and the selection are handed to a
     * ChatRoomInfoUpdateTask, which getSession().callInTx runs inside one transaction, and the
     * task's numeric result becomes the return value.
     */
    public int update(ContentValues cm, String whereClause, String[] whereArgs) {
        // Stays 0 when the task throws, so to the caller a failure looks the same as an update
        // that matched no row.
        int ret = 0;
        try {
            // intValue() needs a non-null result from the task. A null would raise
            // NullPointerException, which the catch below also turns into a return of 0.
            ret = getSession().callInTx(new ChatRoomInfoUpdateTask(this, cm, whereClause, whereArgs)).intValue();
        } catch (Exception e) {
            // Only the message is logged, tagged with the current TABLENAME, and the exception is
            // not rethrown.
            Logger.e(TABLENAME, "updateException '" + TABLENAME + "' e.getMessage = " + e.getMessage());
        }
        // Runs on success and failure alike. The update does not go through the entity objects, so
        // cached ones could hold old column values until the caches are dropped.
        refresh();
        return ret;
    }

    @Override
    protected boolean hasKey(ChatRoomInfo entity) {
        // False for a null entity or a null roomId, since getKey returns null in both cases.
        return getKey(entity) != null;
    }
}
