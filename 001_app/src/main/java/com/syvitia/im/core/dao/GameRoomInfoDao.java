/*
 * Maps GameRoomInfo entities to and from the SQLite table named by TABLENAME for the greenDAO
 * framework. Static helpers build and run the CREATE TABLE and CREATE INDEX statements. The
 * inherited DAO methods then call bindValues to write an entity's 32 fields into statement
 * positions 1–32, and readEntity or readKey to rebuild entities from cursor columns 0–31, in the
 * order set by Properties. ROOM_ID is both the entity key and the SQLite rowid alias, so
 * updateKeyAfterInsert copies the insert row id into roomId. Loaded entities are attached to the
 * stored DaoSession, and executeUpdate runs raw SQL in a transaction and then clears the entity
 * cache.
 */
package com.syvitia.im.core.dao;

import com.syvitia.util2.LogUtils;

import app.dao.GameRoomInfoExecSql;

import app.dao.DaoSession;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.text.TextUtils;

import com.syvitia.im.core.dao.model.GameRoomInfo;

import org.greenrobot.greendao.internal.DaoConfig;

/**
 * The key type is Long because the key is the ROOM_ID value, read and written by getKey, readKey
 * and updateKeyAfterInsert.
 */
public class GameRoomInfoDao extends org.greenrobot.greendao.AbstractDao<GameRoomInfo, Long> {

    /**
     * Mutable static name shared by every instance. createTable passes it to getCreateTableSql,
     * getCreateIndexSql reads it directly for both the index name and the indexed table, and
     * executeUpdate uses it as its log tag, so changing it moves all three together.
     */
    public static String TABLENAME = "GAME_ROOM_INFO";

    /**
     * Each Property's ordinal must match three things: its bind position minus one in bindValues,
     * its cursor index in readEntity, and its column's place in getCreateTableSql. The last
     * argument must equal the column name used in the SQL.
     */
    public static class Properties {
        /**
         * Ordinal 0 is stored in the plain _ID column; its fourth argument is false, so greenDAO
         * does not treat it as the primary key.
         */
        public final static org.greenrobot.greendao.Property _id = new org.greenrobot.greendao.Property(0, Long.class, "_id", false, "_ID");
        /**
         * The only property flagged as primary key, matching ROOM_ID INTEGER PRIMARY KEY in the
         * table SQL and the key returned by getKey.
         */
        public final static org.greenrobot.greendao.Property RoomId = new org.greenrobot.greendao.Property(1, Long.class, "roomId", true, "ROOM_ID");
        public final static org.greenrobot.greendao.Property GameRoomUserName = new org.greenrobot.greendao.Property(2, String.class, "gameRoomUserName", false, "GAME_ROOM_USER_NAME");
        public final static org.greenrobot.greendao.Property TGroupName = new org.greenrobot.greendao.Property(3, String.class, "tGroupName", false, "T_GROUP_NAME");
        public final static org.greenrobot.greendao.Property TPYInitial = new org.greenrobot.greendao.Property(4, String.class, "tPYInitial", false, "T_PYINITIAL");
        public final static org.greenrobot.greendao.Property TQuanPin = new org.greenrobot.greendao.Property(5, String.class, "tQuanPin", false, "T_QUAN_PIN");
        public final static org.greenrobot.greendao.Property TTopic = new org.greenrobot.greendao.Property(6, String.class, "tTopic", false, "T_TOPIC");
        public final static org.greenrobot.greendao.Property PcGameId = new org.greenrobot.greendao.Property(7, String.class, "pcGameId", false, "PC_GAME_ID");
        public final static org.greenrobot.greendao.Property PcGameName = new org.greenrobot.greendao.Property(8, String.class, "pcGameName", false, "PC_GAME_NAME");
        public final static org.greenrobot.greendao.Property IRoomMemberCount = new org.greenrobot.greendao.Property(9, Long.class, "iRoomMemberCount", false, "I_ROOM_MEMBER_COUNT");
        public final static org.greenrobot.greendao.Property IAppMemberCount = new org.greenrobot.greendao.Property(10, Long.class, "iAppMemberCount", false, "I_APP_MEMBER_COUNT");
        public final static org.greenrobot.greendao.Property PcOwnerUserName = new org.greenrobot.greendao.Property(11, String.class, "pcOwnerUserName", false, "PC_OWNER_USER_NAME");
        public final static org.greenrobot.greendao.Property PcOwnerAccountId = new org.greenrobot.greendao.Property(12, String.class, "pcOwnerAccountId", false, "PC_OWNER_ACCOUNT_ID");
        public final static org.greenrobot.greendao.Property PcOwnerRoleId = new org.greenrobot.greendao.Property(13, String.class, "pcOwnerRoleId", false, "PC_OWNER_ROLE_ID");
        public final static org.greenrobot.greendao.Property IMemberMaxSeq = new org.greenrobot.greendao.Property(14, Long.class, "iMemberMaxSeq", false, "I_MEMBER_MAX_SEQ");
        public final static org.greenrobot.greendao.Property IStatus = new org.greenrobot.greendao.Property(15, Long.class, "iStatus", false, "I_STATUS");
        public final static org.greenrobot.greendao.Property PcSmallHeadImgUrl = new org.greenrobot.greendao.Property(16, String.class, "pcSmallHeadImgUrl", false, "PC_SMALL_HEAD_IMG_URL");
        public final static org.greenrobot.greendao.Property PcBigHeadImgUrl = new org.greenrobot.greendao.Property(17, String.class, "pcBigHeadImgUrl", false, "PC_BIG_HEAD_IMG_URL");
        public final static org.greenrobot.greendao.Property PcBigBgImgUrl = new org.greenrobot.greendao.Property(18, String.class, "pcBigBgImgUrl", false, "PC_BIG_BG_IMG_URL");
        public final static org.greenrobot.greendao.Property PcSmallBgImgUrl = new org.greenrobot.greendao.Property(19, String.class, "pcSmallBgImgUrl", false, "PC_SMALL_BG_IMG_URL");
        public final static org.greenrobot.greendao.Property ICreateTime = new org.greenrobot.greendao.Property(20, Long.class, "iCreateTime", false, "I_CREATE_TIME");
        public final static org.greenrobot.greendao.Property IUpdateTime = new org.greenrobot.greendao.Property(21, Long.class, "iUpdateTime", false, "I_UPDATE_TIME");
        public final static org.greenrobot.greendao.Property TGameId = new org.greenrobot.greendao.Property(22, String.class, "tGameId", false, "T_GAME_ID");
        public final static org.greenrobot.greendao.Property TGameSamllHeadImgUrl = new org.greenrobot.greendao.Property(23, String.class, "tGameSamllHeadImgUrl", false, "T_GAME_SAMLL_HEAD_IMG_URL");
        public final static org.greenrobot.greendao.Property TGameBigHeadImgUrl = new org.greenrobot.greendao.Property(24, String.class, "tGameBigHeadImgUrl", false, "T_GAME_BIG_HEAD_IMG_URL");
        public final static org.greenrobot.greendao.Property IGameLogicId = new org.greenrobot.greendao.Property(25, Long.class, "iGameLogicId", false, "I_GAME_LOGIC_ID");
        public final static org.greenrobot.greendao.Property IGameBelong = new org.greenrobot.greendao.Property(26, Long.class, "iGameBelong", false, "I_GAME_BELONG");
        public final static org.greenrobot.greendao.Property IParentRoomId = new org.greenrobot.greendao.Property(27, Long.class, "iParentRoomId", false, "I_PARENT_ROOM_ID");
        public final static org.greenrobot.greendao.Property IAdminChannelRoomId = new org.greenrobot.greendao.Property(28, Long.class, "iAdminChannelRoomId", false, "I_ADMIN_CHANNEL_ROOM_ID");
        public final static org.greenrobot.greendao.Property IRoomType = new org.greenrobot.greendao.Property(29, Long.class, "iRoomType", false, "I_ROOM_TYPE");
        public final static org.greenrobot.greendao.Property LlWarChannelId = new org.greenrobot.greendao.Property(30, String.class, "llWarChannelId", false, "LL_WAR_CHANNEL_ID");
        /**
         * Ordinal 31 is the last column, so a full row spans cursor indexes 0–31 and bind
         * positions 1–32.
         */
        public final static org.greenrobot.greendao.Property PcWarChannelCreator = new org.greenrobot.greendao.Property(31, String.class, "pcWarChannelCreator", false, "PC_WAR_CHANNEL_CREATOR");
    }

    /**
     * Kept so that every entity attached in at() gets DaoConfig reference back to this session.
     */
    private DaoSession daoSession;


    /**
     * The session is passed to the greenDAO base class and also kept here, because attachEntity
     * hands it to each entity this DAO attaches.
     */
    public GameRoomInfoDao(DaoConfig identityScope, DaoSession daoSession) {
        super(identityScope, daoSession);
        this.daoSession = daoSession;
    }

    /**
     * 创建表（建表与索引始终带 IF NOT EXISTS）
     */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // The ifNotExists argument is ignored here and in both SQL builders. The statements always
        // carry IF NOT EXISTS, so running this on DaoConfig database that already has the table and index
        // does nothing.
        String tabelName = GameRoomInfoDao.TABLENAME;
        if (!TextUtils.isEmpty(tabelName)) {
            GameRoomInfoDao.TABLENAME = tabelName;
        }
        // The table is created before its index, because CREATE INDEX on a table that does not
        // exist yet would fail.
        String sql = GameRoomInfoDao.getCreateTableSql(true, tabelName);
        if (!TextUtils.isEmpty(sql)) {
            db.execSQL(sql);
        }
        // With the default TABLENAME this runs CREATE INDEX IF NOT EXISTS
        // [IDX_GAME_ROOM_INFO_ROOM_ID_GAME_ROOM_INFO] ON [GAME_ROOM_INFO] ("ROOM_ID");
        String sqlIndex = GameRoomInfoDao.getCreateIndexSql(true);
        if (!TextUtils.isEmpty(sqlIndex)) {
            db.execSQL(sqlIndex);
        }
    }

    /**
     * 创建索引sql（始终带 IF NOT EXISTS）
     * @return sql
     */
    public static String getCreateIndexSql(boolean ifNotExists) {
        // The ifNotExists parameter is not read. The constraint text is fixed, so repeated calls
        // on an existing schema leave it unchanged.
        String constraint = "IF NOT EXISTS";
        StringBuilder builder = new StringBuilder();
        // The table name is appended to the index name because SQLite index names are unique per
        // database. A second table built under another TABLENAME then gets its own index, instead
        // of IF NOT EXISTS silently skipping it.
        builder.append("CREATE INDEX ").append(constraint).append(" [").append("IDX_GAME_ROOM_INFO_ROOM_ID_" + TABLENAME).append("] ON ").append("[").append(TABLENAME).append("] ")
                .append("(\"ROOM_ID\");");
        return builder.toString();
    }

    /**
     * 创建表sql（始终带 IF NOT EXISTS）
     * @return sql
     */
    public static String getCreateTableSql(boolean ifNotExists, String tabelName) {
        // As in getCreateIndexSql, the flag is ignored. The table name comes from the tabelName
        // argument, not from TABLENAME, so a caller can build SQL for any name.
        String constraint = "IF NOT EXISTS";
        StringBuilder builder = new StringBuilder();
        // ROOM_ID as INTEGER PRIMARY KEY makes it SQLite's rowid alias. The insert row id is
        // therefore the room id, and DaoConfig NULL ROOM_ID on insert gets DaoConfig new id assigned. _ID is DaoConfig
        // plain INTEGER with no key role.
        builder.append("CREATE TABLE ").append(constraint).append(" \"").append(tabelName).append("\" (")
                .append("\"_ID\" INTEGER,") // _id
                .append("\"ROOM_ID\" INTEGER PRIMARY KEY ,") // ROOM_ID
                .append("\"GAME_ROOM_USER_NAME\" TEXT,")
                .append("\"T_GROUP_NAME\" TEXT,")
                .append("\"T_PYINITIAL\" TEXT,")
                .append("\"T_QUAN_PIN\" TEXT,")
                .append("\"T_TOPIC\" TEXT,")
                .append("\"PC_GAME_ID\" TEXT,")
                .append("\"PC_GAME_NAME\" TEXT,")
                .append("\"I_ROOM_MEMBER_COUNT\" INTEGER,")
                .append("\"I_APP_MEMBER_COUNT\" INTEGER,")
                .append("\"PC_OWNER_USER_NAME\" TEXT,")
                .append("\"PC_OWNER_ACCOUNT_ID\" TEXT,")
                .append("\"PC_OWNER_ROLE_ID\" TEXT,")
                .append("\"I_MEMBER_MAX_SEQ\" INTEGER,")
                .append("\"I_STATUS\" INTEGER,")
                .append("\"PC_SMALL_HEAD_IMG_URL\" TEXT,")
                .append("\"PC_BIG_HEAD_IMG_URL\" TEXT,")
                .append("\"PC_BIG_BG_IMG_URL\" TEXT,")
                .append("\"PC_SMALL_BG_IMG_URL\" TEXT,")
                .append("\"I_CREATE_TIME\" INTEGER,")
                .append("\"I_UPDATE_TIME\" INTEGER,")
                .append("\"T_GAME_ID\" TEXT,")
                .append("\"T_GAME_SAMLL_HEAD_IMG_URL\" TEXT,")
                .append("\"T_GAME_BIG_HEAD_IMG_URL\" TEXT,")
                .append("\"I_GAME_LOGIC_ID\" INTEGER,")
                .append("\"I_GAME_BELONG\" INTEGER,")
                .append("\"I_PARENT_ROOM_ID\" INTEGER,")
                .append("\"I_ADMIN_CHANNEL_ROOM_ID\" INTEGER,")
                .append("\"I_ROOM_TYPE\" INTEGER,\"LL_WAR_CHANNEL_ID\" TEXT,\"PC_WAR_CHANNEL_CREATOR\" TEXT);")
        ;
        // The columns are emitted in Properties ordinal order, _ID first and
        // PC_WAR_CHANNEL_CREATOR last, which is the layout readEntity and readKey assume.
        return builder.toString();
    }

    /**
     * Writes an entity into a compiled insert or update statement, using bind position ordinal+1
     * for each Property.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, GameRoomInfo object) {
        GameRoomInfo entity = object;
        // Binds for null fields are skipped rather than set. Clearing first makes those positions
        // NULL. Without it, DaoConfig reused statement would carry the previous entity's values into this
        // row.
        stmt.clearBindings();

        // Each Long is unboxed only after its null check, so a missing value never throws here and
        // is left as NULL.
        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }

        // If roomId is null, ROOM_ID is bound as NULL. On insert SQLite then picks the next row
        // id, which DaoConfig(Object, long) writes back into the entity.
        Long roomId = entity.getRoomId();
        if (roomId != null) {
            stmt.bindLong(2, roomId);
        }

        // Strings are bound as is. An empty string is stored as empty text, not NULL, because only
        // null skips the bind.
        String gameRoomUserName = entity.getGameRoomUserName();
        if (gameRoomUserName != null) {
            stmt.bindString(3, gameRoomUserName);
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

        String tTopic = entity.getTTopic();
        if (tTopic != null) {
            stmt.bindString(7, tTopic);
        }

        String pcGameId = entity.getPcGameId();
        if (pcGameId != null) {
            stmt.bindString(8, pcGameId);
        }

        String pcGameName = entity.getPcGameName();
        if (pcGameName != null) {
            stmt.bindString(9, pcGameName);
        }

        // Counts and other Long fields are stored as SQLite INTEGER; the full 64-bit range fits
        // without truncation.
        Long iRoomMemberCount = entity.getIRoomMemberCount();
        if (iRoomMemberCount != null) {
            stmt.bindLong(10, iRoomMemberCount);
        }

        Long iAppMemberCount = entity.getIAppMemberCount();
        if (iAppMemberCount != null) {
            stmt.bindLong(11, iAppMemberCount);
        }

        String pcOwnerUserName = entity.getPcOwnerUserName();
        if (pcOwnerUserName != null) {
            stmt.bindString(12, pcOwnerUserName);
        }

        String pcOwnerAccountId = entity.getPcOwnerAccountId();
        if (pcOwnerAccountId != null) {
            stmt.bindString(13, pcOwnerAccountId);
        }

        String pcOwnerRoleId = entity.getPcOwnerRoleId();
        if (pcOwnerRoleId != null) {
            stmt.bindString(14, pcOwnerRoleId);
        }

        Long iMemberMaxSeq = entity.getIMemberMaxSeq();
        if (iMemberMaxSeq != null) {
            stmt.bindLong(15, iMemberMaxSeq);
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

        String pcBigBgImgUrl = entity.getPcBigBgImgUrl();
        if (pcBigBgImgUrl != null) {
            stmt.bindString(19, pcBigBgImgUrl);
        }

        String pcSmallBgImgUrl = entity.getPcSmallBgImgUrl();
        if (pcSmallBgImgUrl != null) {
            stmt.bindString(20, pcSmallBgImgUrl);
        }

        Long iCreateTime = entity.getICreateTime();
        if (iCreateTime != null) {
            stmt.bindLong(21, iCreateTime);
        }

        Long iUpdateTime = entity.getIUpdateTime();
        if (iUpdateTime != null) {
            stmt.bindLong(22, iUpdateTime);
        }

        String tGameId = entity.getTGameId();
        if (tGameId != null) {
            stmt.bindString(23, tGameId);
        }

        String tGameSamllHeadImgUrl = entity.getTGameSamllHeadImgUrl();
        if (tGameSamllHeadImgUrl != null) {
            stmt.bindString(24, tGameSamllHeadImgUrl);
        }

        String tGameBigHeadImgUrl = entity.getTGameBigHeadImgUrl();
        if (tGameBigHeadImgUrl != null) {
            stmt.bindString(25, tGameBigHeadImgUrl);
        }

        Long iGameLogicId = entity.getIGameLogicId();
        if (iGameLogicId != null) {
            stmt.bindLong(26, iGameLogicId);
        }

        Long iGameBelong = entity.getIGameBelong();
        if (iGameBelong != null) {
            stmt.bindLong(27, iGameBelong);
        }

        Long iParentRoomId = entity.getIParentRoomId();
        if (iParentRoomId != null) {
            stmt.bindLong(28, iParentRoomId);
        }

        Long iAdminChannelRoomId = entity.getIAdminChannelRoomId();
        if (iAdminChannelRoomId != null) {
            stmt.bindLong(29, iAdminChannelRoomId);
        }

        Long iRoomType = entity.getIRoomType();
        if (iRoomType != null) {
            stmt.bindLong(30, iRoomType);
        }

        String llWarChannelId = entity.getLlWarChannelId();
        if (llWarChannelId != null) {
            stmt.bindString(31, llWarChannelId);
        }

        // Position 32 is the last parameter, so the insert or update SQL that greenDAO builds for
        // this DAO must list exactly 32 columns in ordinal order.
        String pcWarChannelCreator = entity.getPcWarChannelCreator();
        if (pcWarChannelCreator != null) {
            stmt.bindString(32, pcWarChannelCreator);
        }
    }


    /**
     * The key is roomId. A null entity gives DaoConfig null key rather than an exception.
     */
    @Override
    public final Long getKey(GameRoomInfo object) {
        // Returns roomId, so two entities with the same roomId map to the same row and the same
        // cached instance.
        GameRoomInfo entity = object;
        return entity != null ? entity.getRoomId() : null;
    }

    /**
     * Called when greenDAO loads or inserts an entity through this DAO.
     */
    @Override
    protected final void attachEntity(GameRoomInfo object) {
        GameRoomInfo entity = object;
        // The base call registers the entity in the identity scope first, then the entity receives
        // the session.
        super.attachEntity(entity);
        // Gives the entity the session kept by the constructor.
        entity.__setDaoSession(daoSession);
    }

    // 列下标固定从 0 开始，不使用 offset
    @Override
    public final GameRoomInfo readEntity(Cursor cursor, int offset) {
        // The cursor must have this table's 30 columns at positions 0–29 in CREATE TABLE order,
        // whatever offset is passed. Each column is null-checked so DaoConfig NULL comes back as DaoConfig null
        // field, not as 0 or an empty value.
        GameRoomInfo entity = new GameRoomInfo( //
                cursor.isNull(0) ? null : cursor.getLong(0), //_id
                cursor.isNull(1) ? null : cursor.getLong(1), // ROOM_ID
                cursor.isNull(2) ? null : cursor.getString(2), // gameRoomUserName
                cursor.isNull(3) ? null : cursor.getString(3), // tGroupName
                cursor.isNull(4) ? null : cursor.getString(4), // tPYInitial
                cursor.isNull(5) ? null : cursor.getString(5), // tQuanPin
                cursor.isNull(6) ? null : cursor.getString(6), // tTopic
                cursor.isNull(7) ? null : cursor.getString(7), // pcGameId
                cursor.isNull(8) ? null : cursor.getString(8), // pcGameName
                cursor.isNull(9) ? null : cursor.getLong(9), // iRoomMemberCount
                cursor.isNull(10) ? null : cursor.getLong(10), // iAppMemberCount
                cursor.isNull(11) ? null : cursor.getString(11), // pcOwnerUserName
                cursor.isNull(12) ? null : cursor.getString(12), // pcOwnerAccountId
                cursor.isNull(13) ? null : cursor.getString(13), // pcOwnerRoleId
                cursor.isNull(14) ? null : cursor.getLong(14), // iMemberMaxSeq
                cursor.isNull(15) ? null : cursor.getLong(15), // iStatus
                cursor.isNull(16) ? null : cursor.getString(16), // pcSmallHeadImgUrl
                cursor.isNull(17) ? null : cursor.getString(17), // pcBigHeadImgUrl
                cursor.isNull(18) ? null : cursor.getString(18), // pcBigBgImgUrl
                cursor.isNull(19) ? null : cursor.getString(19), // pcSmallBgImgUrl
                cursor.isNull(20) ? null : cursor.getLong(20), // iCreateTime
                cursor.isNull(21) ? null : cursor.getLong(21), // iUpdateTime
                cursor.isNull(22) ? null : cursor.getString(22), // tGameId
                cursor.isNull(23) ? null : cursor.getString(23), // tGameSamllHeadImgUrl
                cursor.isNull(24) ? null : cursor.getString(24), // tGameBigHeadImgUrl
                cursor.isNull(25) ? null : cursor.getLong(25), // iGameLogicId
                cursor.isNull(26) ? null : cursor.getLong(26), // iGameBelong
                cursor.isNull(27) ? null : cursor.getLong(27), // iParentRoomId
                cursor.isNull(28) ? null : cursor.getLong(28), // iAdminChannelRoomId
                cursor.isNull(29) ? null : cursor.getLong(29) // iRoomType
        );
        // The constructor call above takes 30 values, for indexes 0–29. The last two columns are
        // set afterwards through setters, so a row with 32 columns fills every field.
        entity.setLlWarChannelId(cursor.isNull(30) ? null : cursor.getString(30));
        entity.setPcWarChannelCreator(cursor.isNull(31) ? null : cursor.getString(31));
        return entity;
    }

    // 列下标固定从 0 开始，不使用 offset
    @Override
    public final void readEntity(Cursor cursor, GameRoomInfo object, int offset) {
        // Refreshes an existing instance in place. Every field is overwritten, including with null
        // where the column is NULL, so nothing from the previous state survives.
        GameRoomInfo entity = object;
        // As in the other readEntity, indexes start at 0 whatever offset says, so the cursor must
        // begin with this table's columns.
        entity.set_id(cursor.isNull(0) ? null : cursor.getLong(0));
        entity.setRoomId(cursor.isNull(1) ? null : cursor.getLong(1));
        entity.setGameRoomUserName(cursor.isNull(2) ? null : cursor.getString(2));
        entity.setTGroupName(cursor.isNull(3) ? null : cursor.getString(3));
        entity.setTPYInitial(cursor.isNull(4) ? null : cursor.getString(4));
        entity.setTQuanPin(cursor.isNull(5) ? null : cursor.getString(5));
        entity.setTTopic(cursor.isNull(6) ? null : cursor.getString(6));
        entity.setPcGameId(cursor.isNull(7) ? null : cursor.getString(7));
        entity.setPcGameName(cursor.isNull(8) ? null : cursor.getString(8));
        entity.setIRoomMemberCount(cursor.isNull(9) ? null : cursor.getLong(9));
        entity.setIAppMemberCount(cursor.isNull(10) ? null : cursor.getLong(10));
        entity.setPcOwnerUserName(cursor.isNull(11) ? null : cursor.getString(11));
        entity.setPcOwnerAccountId(cursor.isNull(12) ? null : cursor.getString(12));
        entity.setPcOwnerRoleId(cursor.isNull(13) ? null : cursor.getString(13));
        entity.setIMemberMaxSeq(cursor.isNull(14) ? null : cursor.getLong(14));
        entity.setIStatus(cursor.isNull(15) ? null : cursor.getLong(15));
        entity.setPcSmallHeadImgUrl(cursor.isNull(16) ? null : cursor.getString(16));
        entity.setPcBigHeadImgUrl(cursor.isNull(17) ? null : cursor.getString(17));
        entity.setPcBigBgImgUrl(cursor.isNull(18) ? null : cursor.getString(18));
        entity.setPcSmallBgImgUrl(cursor.isNull(19) ? null : cursor.getString(19));
        entity.setICreateTime(cursor.isNull(20) ? null : cursor.getLong(20));
        entity.setIUpdateTime(cursor.isNull(21) ? null : cursor.getLong(21));
        entity.setTGameId(cursor.isNull(22) ? null : cursor.getString(22));
        entity.setTGameSamllHeadImgUrl(cursor.isNull(23) ? null : cursor.getString(23));
        entity.setTGameBigHeadImgUrl(cursor.isNull(24) ? null : cursor.getString(24));
        entity.setIGameLogicId(cursor.isNull(25) ? null : cursor.getLong(25));
        entity.setIGameBelong(cursor.isNull(26) ? null : cursor.getLong(26));
        entity.setIParentRoomId(cursor.isNull(27) ? null : cursor.getLong(27));
        entity.setIAdminChannelRoomId(cursor.isNull(28) ? null : cursor.getLong(28));
        // Columns 30 and 31 follow, matching the setter calls in the other readEntity.
        entity.setIRoomType(cursor.isNull(29) ? null : cursor.getLong(29));
        entity.setLlWarChannelId(cursor.isNull(30) ? null : cursor.getString(30));
        entity.setPcWarChannelCreator(cursor.isNull(31) ? null : cursor.getString(31));
    }

    /**
     * Called after an insert with the row id SQLite returned.
     */
    @Override
    protected final Long updateKeyAfterInsert(GameRoomInfo object, long rowId) {
        // Because ROOM_ID is the rowid alias, the row id is the stored ROOM_ID. For example,
        // inserting roomId 1234 returns 1234 and this writes 1234 back. Inserting a null roomId
        // lets SQLite choose an id, usually one above the largest existing one, and this line is
        // how the entity learns it.
        object.setRoomId(rowId);
        return rowId;
    }

    /**
     * Reads the key for the identity scope without building a whole entity.
     */
    @Override
    public final Long readKey(Cursor cursor, int columnOffset) {
        // The key is read from column 1 (ROOM_ID) regardless of columnOffset, so it matches the
        // fixed layout used by b(). A NULL ROOM_ID gives DaoConfig null key.
        return cursor.isNull(1) ? null : cursor.getLong(1);
    }

    /**
     * greenDAO's abstract statement type is adapted to the Android one, so the same binding code
     * serves both paths.
     */
    @Override
    protected void bindValues(org.greenrobot.greendao.database.DatabaseStatement stmt, GameRoomInfo entity) {
        // The raw statement must be an android SQLiteStatement. A database wrapper that returns
        // another type would make this cast throw ClassCastException.
        bindValues((SQLiteStatement) stmt.getRawStatement(), entity);
    }

    /**
     * greenDAO uses this to decide whether an entity already has a key; an entity with a null
     * roomId has none.
     */
    @Override
    protected boolean hasKey(GameRoomInfo entity) {
        // A null roomId counts as no key, so insertOrReplace and similar calls insert and let
        // updateKeyAfterInsert fill the id.
        return getKey(entity) != null;
    }

    /**
     * Returning true enables the base class's update and refresh paths, which use the bindValues
     * and readEntity overloads above.
     */
    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }

    /** Runs one raw SQL statement in a transaction; the cached entities are dropped afterwards. */
    public int executeUpdate(String sql) {
        // The result stays 0 only if the callable's result converts to 0.
        int value = 0;
        try {
            // callInTx runs the callable inside one database transaction and returns its result.
            // intValue turns that result into the int returned here.
            value = getSession().callInTx(new GameRoomInfoExecSql(this, sql)).intValue();
        } catch (Exception e) {
            // Any exception, from the SQL or from the transaction, is logged under TABLENAME with
            // the SQL text and the message. The method then returns -1 instead of throwing.
            LogUtils.error(TABLENAME, "updateException sql = '" + sql + "' ; e.getMessage = " + e.getMessage());
            value = -1;
        }
        // Runs on success and on failure. Raw SQL changes rows without going through the entity
        // cache, so clearing it makes later loads read the rows again instead of returning stale
        // objects.
        detachAll();
        return value;
    }
}
