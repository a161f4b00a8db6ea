/*
 * Maps UnionInfo objects to rows of a SQLite table through greenDAO's AbstractDao. createTable
 * builds the 31-column table and two indexes, Properties describes the same columns for queries,
 * readKey and the readEntity methods turn cursor rows into objects, and bindValues turns objects
 * into statement parameters. All of these share one column order: cursor index n in the read
 * methods matches bind position n+1 in bindValues, and UNION_ID (index 1) is the primary key. Each
 * entity attached through this DAO gets the session the DAO was built with. executeUpdate runs a
 * caller-supplied SQL string in a transaction and then detaches every cached entity, so later
 * loads read from the table.
 */
package com.syvitia.im.core.dao;

import com.syvitia.util2.LogUtils;

import app.dao.UnionInfoExecSqlTask;

import app.dao.DaoSession;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.text.TextUtils;

import com.syvitia.im.core.dao.model.UnionInfo;

import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "UNION_INFO".
 */
public class UnionInfoDao extends org.greenrobot.greendao.AbstractDao<UnionInfo, Long> {

    /**
     * Static and not final, so DaoConfig change here renames both the table and the two index names that
     * createTable builds from it.
     */
    public static String TABLENAME = "UNION_INFO";
    /**
     * Set once in the constructor and passed to each entity in attachEntity. This gives every
     * attached UnionInfo the same session as the DAO that loaded or saved it.
     */
    private DaoSession daoSession;


    /**
     * The first Property argument is the column's cursor index and must match the read and bind
     * methods. The fourth argument marks the primary key, which is set only for UnionId. The last
     * argument is the SQL column name used when queries are built.
     */
    public static class Properties {
        /**
         * Despite its name, _id is a plain nullable INTEGER column and not the key. The key is
         * UnionId at index 1.
         */
        public final static org.greenrobot.greendao.Property Id = new org.greenrobot.greendao.Property(0, Long.class, "_id", false, "_ID");
        public final static org.greenrobot.greendao.Property UnionId = new org.greenrobot.greendao.Property(1, Long.class, "unionId", true, "UNION_ID");
        public final static org.greenrobot.greendao.Property PcUnionUserName = new org.greenrobot.greendao.Property(2, String.class, "pcUnionUserName", false, "PC_UNION_USER_NAME");
        public final static org.greenrobot.greendao.Property PcChatRoomName = new org.greenrobot.greendao.Property(3, String.class, "pcChatRoomName", false, "PC_CHAT_ROOM_NAME");
        public final static org.greenrobot.greendao.Property PcIntroduce = new org.greenrobot.greendao.Property(4, String.class, "pcIntroduce", false, "PC_INTRODUCE");
        public final static org.greenrobot.greendao.Property TPyInitial = new org.greenrobot.greendao.Property(5, String.class, "tPYInitial", false, "T_PYINITIAL");
        public final static org.greenrobot.greendao.Property TQuanPin = new org.greenrobot.greendao.Property(6, String.class, "tQuanPin", false, "T_QUAN_PIN");
        public final static org.greenrobot.greendao.Property PcOwnerUserName = new org.greenrobot.greendao.Property(7, String.class, "pcOwnerUserName", false, "PC_OWNER_USER_NAME");
        public final static org.greenrobot.greendao.Property PcSmallHeadImgUrl = new org.greenrobot.greendao.Property(8, String.class, "pcSmallHeadImgUrl", false, "PC_SMALL_HEAD_IMG_URL");
        public final static org.greenrobot.greendao.Property PcBigHeadImgUrl = new org.greenrobot.greendao.Property(9, String.class, "pcBigHeadImgUrl", false, "PC_BIG_HEAD_IMG_URL");
        public final static org.greenrobot.greendao.Property ICreateTime = new org.greenrobot.greendao.Property(10, Long.class, "iCreateTime", false, "I_CREATE_TIME");
        public final static org.greenrobot.greendao.Property IUpdateTime = new org.greenrobot.greendao.Property(11, Long.class, "iUpdateTime", false, "I_UPDATE_TIME");
        public final static org.greenrobot.greendao.Property IStatus = new org.greenrobot.greendao.Property(12, Long.class, "iStatus", false, "I_STATUS");
        public final static org.greenrobot.greendao.Property IMaxMemberCount = new org.greenrobot.greendao.Property(13, Long.class, "iMaxMemberCount", false, "I_MAX_MEMBER_COUNT");
        public final static org.greenrobot.greendao.Property IMaxAdminCount = new org.greenrobot.greendao.Property(14, Long.class, "iMaxAdminCount", false, "I_MAX_ADMIN_COUNT");
        public final static org.greenrobot.greendao.Property IMemberMaxSeq = new org.greenrobot.greendao.Property(15, Long.class, "iMemberMaxSeq", false, "I_MEMBER_MAX_SEQ");
        public final static org.greenrobot.greendao.Property PcBigBgImgUrl = new org.greenrobot.greendao.Property(16, String.class, "pcBigBgImgUrl", false, "PC_BIG_BG_IMG_URL");
        public final static org.greenrobot.greendao.Property PcSmallBgImgUrl = new org.greenrobot.greendao.Property(17, String.class, "pcSmallBgImgUrl", false, "PC_SMALL_BG_IMG_URL");
        public final static org.greenrobot.greendao.Property PcGameName = new org.greenrobot.greendao.Property(18, String.class, "pcGameName", false, "PC_GAME_NAME");
        public final static org.greenrobot.greendao.Property IVerifyFlag = new org.greenrobot.greendao.Property(19, Long.class, "iVerifyFlag", false, "I_VERIFY_FLAG");
        public final static org.greenrobot.greendao.Property IRoomMemberCount = new org.greenrobot.greendao.Property(20, Long.class, "iRoomMemberCount", false, "I_ROOM_MEMBER_COUNT");
        public final static org.greenrobot.greendao.Property TGameId = new org.greenrobot.greendao.Property(21, String.class, "tGameId", false, "T_GAME_ID");
        public final static org.greenrobot.greendao.Property TGameSamllHeadImgUrl = new org.greenrobot.greendao.Property(22, String.class, "tGameSamllHeadImgUrl", false, "T_GAME_SAMLL_HEAD_IMG_URL");
        public final static org.greenrobot.greendao.Property TGameBigHeadImgUrl = new org.greenrobot.greendao.Property(23, String.class, "tGameBigHeadImgUrl", false, "T_GAME_BIG_HEAD_IMG_URL");
        public final static org.greenrobot.greendao.Property IGameLogicId = new org.greenrobot.greendao.Property(24, Long.class, "iGameLogicId", false, "I_GAME_LOGIC_ID");
        public final static org.greenrobot.greendao.Property IGameBelong = new org.greenrobot.greendao.Property(25, Long.class, "iGameBelong", false, "I_GAME_BELONG");
        public final static org.greenrobot.greendao.Property IParentRoomId = new org.greenrobot.greendao.Property(26, Long.class, "iParentRoomId", false, "I_PARENT_ROOM_ID");
        public final static org.greenrobot.greendao.Property IAdminChannelRoomId = new org.greenrobot.greendao.Property(27, Long.class, "iAdminChannelRoomId", false, "I_ADMIN_CHANNEL_ROOM_ID");
        public final static org.greenrobot.greendao.Property IRoomType = new org.greenrobot.greendao.Property(28, Long.class, "iRoomType", false, "I_ROOM_TYPE");
        public final static org.greenrobot.greendao.Property LlWarChannelId = new org.greenrobot.greendao.Property(29, String.class, "llWarChannelId", false, "LL_WAR_CHANNEL_ID");
        public final static org.greenrobot.greendao.Property PcWarChannelCreator = new org.greenrobot.greendao.Property(30, String.class, "pcWarChannelCreator", false, "PC_WAR_CHANNEL_CREATOR");
    }


    /**
     * The session is passed to the superclass and also kept here, because attachEntity needs it to
     * hand on to each entity.
     */
    public UnionInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /**
     * Creates the underlying database table and its indexes.
     * The statements always use IF NOT EXISTS; the flag is not consulted.
     */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        String tableName = TABLENAME;
        if (!TextUtils.isEmpty(tableName)) {
            TABLENAME = tableName;
        }

        // Column order here must stay in step with Properties, the cursor indices and the bind
        // positions. Inserting DaoConfig column in the middle shifts all three.
        String sql = "CREATE TABLE IF NOT EXISTS \"" + tableName + "\" (" + //
                "\"_ID\" INTEGER," + // 0: _id
                "\"UNION_ID\" INTEGER PRIMARY KEY ," + // 1: unionId
                "\"PC_UNION_USER_NAME\" TEXT," + // 2: pcUnionUserName
                "\"PC_CHAT_ROOM_NAME\" TEXT," + // 3: pcChatRoomName
                "\"PC_INTRODUCE\" TEXT," + // 4: pcIntroduce
                "\"T_PYINITIAL\" TEXT," + // 5: tPYInitial
                "\"T_QUAN_PIN\" TEXT," + // 6: tQuanPin
                "\"PC_OWNER_USER_NAME\" TEXT," + // 7: pcOwnerUserName
                "\"PC_SMALL_HEAD_IMG_URL\" TEXT," + // 8: pcSmallHeadImgUrl
                "\"PC_BIG_HEAD_IMG_URL\" TEXT," + // 9: pcBigHeadImgUrl
                "\"I_CREATE_TIME\" INTEGER," + // 10: iCreateTime
                "\"I_UPDATE_TIME\" INTEGER," + // 11: iUpdateTime
                "\"I_STATUS\" INTEGER," + // 12: iStatus
                "\"I_MAX_MEMBER_COUNT\" INTEGER," + // 13: iMaxMemberCount
                "\"I_MAX_ADMIN_COUNT\" INTEGER," + // 14: iMaxAdminCount
                "\"I_MEMBER_MAX_SEQ\" INTEGER," + // 15: iMemberMaxSeq
                "\"PC_BIG_BG_IMG_URL\" TEXT," + // 16: pcBigBgImgUrl
                "\"PC_SMALL_BG_IMG_URL\" TEXT," + // 17: pcSmallBgImgUrl
                "\"PC_GAME_NAME\" TEXT," + // 18: pcGameName
                "\"I_VERIFY_FLAG\" INTEGER," + // 19: iVerifyFlag
                "\"I_ROOM_MEMBER_COUNT\" INTEGER," + // 20: iRoomMemberCount
                "\"T_GAME_ID\" TEXT," + // 21: tGameId
                "\"T_GAME_SAMLL_HEAD_IMG_URL\" TEXT," + // 22: tGameSamllHeadImgUrl
                "\"T_GAME_BIG_HEAD_IMG_URL\" TEXT," + // 23: tGameBigHeadImgUrl
                "\"I_GAME_LOGIC_ID\" INTEGER," + // 24: iGameLogicId
                "\"I_GAME_BELONG\" INTEGER," + // 25: iGameBelong
                "\"I_PARENT_ROOM_ID\" INTEGER," + // 26: iParentRoomId
                "\"I_ADMIN_CHANNEL_ROOM_ID\" INTEGER," + // 27: iAdminChannelRoomId
                "\"I_ROOM_TYPE\" INTEGER," + // 28: iRoomType
                "\"LL_WAR_CHANNEL_ID\" TEXT," + // 29: llWarChannelId
                "\"PC_WAR_CHANNEL_CREATOR\" TEXT);"; // 30: pcWarChannelCreator
        if (!TextUtils.isEmpty(sql)) {
            // execSQL runs the statement directly on the given database. Because of IF NOT EXISTS,
            // calling createTable again on a database that already has the table leaves the table
            // and its rows untouched.
            db.execSQL(sql);
        }


        // Index names end with the table name, so tables created under different names get
        // separate indexes. IF NOT EXISTS makes DaoConfig repeated call leave existing indexes alone.
        sql = "CREATE INDEX IF NOT EXISTS [IDX_UNION_INFO_UNION_ID_" + TABLENAME + "] ON [" + TABLENAME + "] (\"UNION_ID\");";
        if (!TextUtils.isEmpty(sql)) {
            db.execSQL(sql);
        }

        // The second index covers PC_UNION_USER_NAME, so lookups by that name avoid a full scan.
        // With the default table name it is called IDX_UNION_INFO_PC_UNION_USER_NAME_UNION_INFO.
        sql = "CREATE INDEX IF NOT EXISTS [IDX_UNION_INFO_PC_UNION_USER_NAME_" + TABLENAME + "] ON [" + TABLENAME + "] (\"PC_UNION_USER_NAME\");";
        if (!TextUtils.isEmpty(sql)) {
            db.execSQL(sql);
        }

    }


    /**
     * Reads the key (UNION_ID column) from the cursor.
     * Columns are read from fixed indices; the offset is not applied.
     */
    @Override
    public final Long readKey(Cursor cursor, int offset) {
        // Column 1 is UNION_ID. A NULL there yields DaoConfig null key rather than 0.
        return cursor.isNull(1) ? null : cursor.getLong(1);
    }

    /**
     * Stores the row id returned by an insert as the union id.
     */
    @Override
    protected final Long updateKeyAfterInsert(UnionInfo entity, long insertedId) {
        // UNION_ID is declared INTEGER PRIMARY KEY, so in SQLite it is an alias for the rowid. The
        // id returned by an insert is therefore the union id itself. For example, inserting an
        // entity with unionId 42 returns 42, and inserting one with a null unionId returns
        // whatever rowid SQLite chose, which is then written back here.
        entity.setUnionId(insertedId);
        // The returned value is the key greenDAO uses for the entity after the insert.
        return insertedId;
    }

    /**
     * Creates DaoConfig new entity from the current cursor row.
     * Columns are read from fixed indices; the offset is not applied.
     */
    @Override
    public final UnionInfo readEntity(Cursor cursor, int offset) {
        // isNull is checked first for every column so that SQL NULL becomes DaoConfig Java null. Otherwise
        // the result would be whatever getLong or getString gives for NULL. Arguments follow
        // column order 0 to 28.
        UnionInfo entity = new UnionInfo(
                cursor.isNull(0) ? null : cursor.getLong(0), // _id
                cursor.isNull(1) ? null : cursor.getLong(1), // unionId
                cursor.isNull(2) ? null : cursor.getString(2), // pcUnionUserName
                cursor.isNull(3) ? null : cursor.getString(3), // pcChatRoomName
                cursor.isNull(4) ? null : cursor.getString(4), // pcIntroduce
                cursor.isNull(5) ? null : cursor.getString(5), // tPYInitial
                cursor.isNull(6) ? null : cursor.getString(6), // tQuanPin
                cursor.isNull(7) ? null : cursor.getString(7), // pcOwnerUserName
                cursor.isNull(8) ? null : cursor.getString(8), // pcSmallHeadImgUrl
                cursor.isNull(9) ? null : cursor.getString(9), // pcBigHeadImgUrl
                cursor.isNull(10) ? null : cursor.getLong(10), // iCreateTime
                cursor.isNull(11) ? null : cursor.getLong(11), // iUpdateTime
                cursor.isNull(12) ? null : cursor.getLong(12), // iStatus
                cursor.isNull(13) ? null : cursor.getLong(13), // iMaxMemberCount
                cursor.isNull(14) ? null : cursor.getLong(14), // iMaxAdminCount
                cursor.isNull(15) ? null : cursor.getLong(15), // iMemberMaxSeq
                cursor.isNull(16) ? null : cursor.getString(16), // pcBigBgImgUrl
                cursor.isNull(17) ? null : cursor.getString(17), // pcSmallBgImgUrl
                cursor.isNull(18) ? null : cursor.getString(18), // pcGameName
                cursor.isNull(19) ? null : cursor.getLong(19), // iVerifyFlag
                cursor.isNull(20) ? null : cursor.getLong(20), // iRoomMemberCount
                cursor.isNull(21) ? null : cursor.getString(21), // tGameId
                cursor.isNull(22) ? null : cursor.getString(22), // tGameSamllHeadImgUrl
                cursor.isNull(23) ? null : cursor.getString(23), // tGameBigHeadImgUrl
                cursor.isNull(24) ? null : cursor.getLong(24), // iGameLogicId
                cursor.isNull(25) ? null : cursor.getLong(25), // iGameBelong
                cursor.isNull(26) ? null : cursor.getLong(26), // iParentRoomId
                cursor.isNull(27) ? null : cursor.getLong(27), // iAdminChannelRoomId
                cursor.isNull(28) ? null : cursor.getLong(28) // iRoomType
        );
        // The constructor receives only columns 0 to 28. The last two columns are applied with
        // setters afterwards, under the same null rule, so every one of the 31 columns is read.
        entity.setLlWarChannelId(cursor.isNull(29) ? null : cursor.getString(29));
        // Index 30 is the last column of the table. A cursor with fewer columns would fail here.
        entity.setPcWarChannelCreator(cursor.isNull(30) ? null : cursor.getString(30));
        return entity;
    }

    /**
     * Fills an existing entity from the current cursor row.
     * Columns are read from fixed indices; the offset is not applied.
     */
    @Override
    public final void readEntity(Cursor cursor, UnionInfo entityObj, int offset) {
        // Unlike the other readEntity, this one writes into an object the caller already holds, so
        // code that keeps a reference to it sees the reloaded values.
        UnionInfo entity = entityObj;
        // Every field is overwritten, including with null, so no value from the entity's earlier
        // state survives DaoConfig refill.
        entity.set_id(cursor.isNull(0) ? null : cursor.getLong(0));
        entity.setUnionId(cursor.isNull(1) ? null : cursor.getLong(1));
        entity.setPcUnionUserName(cursor.isNull(2) ? null : cursor.getString(2));
        entity.setPcChatRoomName(cursor.isNull(3) ? null : cursor.getString(3));
        entity.setPcIntroduce(cursor.isNull(4) ? null : cursor.getString(4));
        entity.setTPYInitial(cursor.isNull(5) ? null : cursor.getString(5));
        entity.setTQuanPin(cursor.isNull(6) ? null : cursor.getString(6));
        entity.setPcOwnerUserName(cursor.isNull(7) ? null : cursor.getString(7));
        entity.setPcSmallHeadImgUrl(cursor.isNull(8) ? null : cursor.getString(8));
        entity.setPcBigHeadImgUrl(cursor.isNull(9) ? null : cursor.getString(9));
        entity.setICreateTime(cursor.isNull(10) ? null : cursor.getLong(10));
        entity.setIUpdateTime(cursor.isNull(11) ? null : cursor.getLong(11));
        entity.setIStatus(cursor.isNull(12) ? null : cursor.getLong(12));
        entity.setIMaxMemberCount(cursor.isNull(13) ? null : cursor.getLong(13));
        entity.setIMaxAdminCount(cursor.isNull(14) ? null : cursor.getLong(14));
        entity.setIMemberMaxSeq(cursor.isNull(15) ? null : cursor.getLong(15));
        entity.setPcBigBgImgUrl(cursor.isNull(16) ? null : cursor.getString(16));
        entity.setPcSmallBgImgUrl(cursor.isNull(17) ? null : cursor.getString(17));
        entity.setPcGameName(cursor.isNull(18) ? null : cursor.getString(18));
        entity.setIVerifyFlag(cursor.isNull(19) ? null : cursor.getLong(19));
        entity.setIRoomMemberCount(cursor.isNull(20) ? null : cursor.getLong(20));
        entity.setTGameId(cursor.isNull(21) ? null : cursor.getString(21));
        entity.setTGameSamllHeadImgUrl(cursor.isNull(22) ? null : cursor.getString(22));
        entity.setTGameBigHeadImgUrl(cursor.isNull(23) ? null : cursor.getString(23));
        entity.setIGameLogicId(cursor.isNull(24) ? null : cursor.getLong(24));
        entity.setIGameBelong(cursor.isNull(25) ? null : cursor.getLong(25));
        entity.setIParentRoomId(cursor.isNull(26) ? null : cursor.getLong(26));
        entity.setIAdminChannelRoomId(cursor.isNull(27) ? null : cursor.getLong(27));
        entity.setIRoomType(cursor.isNull(28) ? null : cursor.getLong(28));
        // The two columns that the first readEntity sets after construction are set here the same
        // way. Both read paths therefore give an entity the same field values for the same row.
        entity.setLlWarChannelId(cursor.isNull(29) ? null : cursor.getString(29));
        entity.setPcWarChannelCreator(cursor.isNull(30) ? null : cursor.getString(30));
    }

    /**
     * Binds the entity's non-null fields to the statement.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, UnionInfo entityObj) {
        // SQLiteStatement positions are 1-based while cursor indices are 0-based, so each field
        // binds at its column index plus one.
        UnionInfo entity = entityObj;
        // The statement may be reused across entities. After clearBindings, every position left
        // unbound below is NULL, so DaoConfig null field writes NULL rather than the previous entity's
        // value.
        stmt.clearBindings();

        // _id is column 0 and binds at position 1.
        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }

        // When the key is null it is left unbound and goes in as NULL. For an INTEGER PRIMARY KEY
        // column, SQLite then assigns a rowid on insert, and updateKeyAfterInsert copies that
        // rowid into the entity.
        Long unionId = entity.getUnionId();
        if (unionId != null) {
            stmt.bindLong(2, unionId);
        }

        // TEXT columns are bound with bindString and INTEGER columns with bindLong, matching the
        // types used in createTable and the getString and getLong calls in readEntity.
        String pcUnionUserName = entity.getPcUnionUserName();
        if (pcUnionUserName != null) {
            stmt.bindString(3, pcUnionUserName);
        }

        String pcChatRoomName = entity.getPcChatRoomName();
        if (pcChatRoomName != null) {
            stmt.bindString(4, pcChatRoomName);
        }

        String pcIntroduce = entity.getPcIntroduce();
        if (pcIntroduce != null) {
            stmt.bindString(5, pcIntroduce);
        }

        String tPYInitial = entity.getTPYInitial();
        if (tPYInitial != null) {
            stmt.bindString(6, tPYInitial);
        }

        String tQuanPin = entity.getTQuanPin();
        if (tQuanPin != null) {
            stmt.bindString(7, tQuanPin);
        }

        String pcOwnerUserName = entity.getPcOwnerUserName();
        if (pcOwnerUserName != null) {
            stmt.bindString(8, pcOwnerUserName);
        }

        String pcSmallHeadImgUrl = entity.getPcSmallHeadImgUrl();
        if (pcSmallHeadImgUrl != null) {
            stmt.bindString(9, pcSmallHeadImgUrl);
        }

        String pcBigHeadImgUrl = entity.getPcBigHeadImgUrl();
        if (pcBigHeadImgUrl != null) {
            stmt.bindString(10, pcBigHeadImgUrl);
        }

        // For example, iCreateTime is column 10 in createTable and readEntity, so it binds at
        // position 11.
        Long iCreateTime = entity.getICreateTime();
        if (iCreateTime != null) {
            stmt.bindLong(11, iCreateTime);
        }

        Long iUpdateTime = entity.getIUpdateTime();
        if (iUpdateTime != null) {
            stmt.bindLong(12, iUpdateTime);
        }

        Long iStatus = entity.getIStatus();
        if (iStatus != null) {
            stmt.bindLong(13, iStatus);
        }

        Long iMaxMemberCount = entity.getIMaxMemberCount();
        if (iMaxMemberCount != null) {
            stmt.bindLong(14, iMaxMemberCount);
        }

        Long iMaxAdminCount = entity.getIMaxAdminCount();
        if (iMaxAdminCount != null) {
            stmt.bindLong(15, iMaxAdminCount);
        }

        Long iMemberMaxSeq = entity.getIMemberMaxSeq();
        if (iMemberMaxSeq != null) {
            stmt.bindLong(16, iMemberMaxSeq);
        }

        String pcBigBgImgUrl = entity.getPcBigBgImgUrl();
        if (pcBigBgImgUrl != null) {
            stmt.bindString(17, pcBigBgImgUrl);
        }

        String pcSmallBgImgUrl = entity.getPcSmallBgImgUrl();
        if (pcSmallBgImgUrl != null) {
            stmt.bindString(18, pcSmallBgImgUrl);
        }

        String pcGameName = entity.getPcGameName();
        if (pcGameName != null) {
            stmt.bindString(19, pcGameName);
        }

        // iVerifyFlag is column 19 and binds at 20. Each later field keeps the same offset of one.
        Long iVerifyFlag = entity.getIVerifyFlag();
        if (iVerifyFlag != null) {
            stmt.bindLong(20, iVerifyFlag);
        }

        Long iRoomMemberCount = entity.getIRoomMemberCount();
        if (iRoomMemberCount != null) {
            stmt.bindLong(21, iRoomMemberCount);
        }

        String tGameId = entity.getTGameId();
        if (tGameId != null) {
            stmt.bindString(22, tGameId);
        }

        String tGameSamllHeadImgUrl = entity.getTGameSamllHeadImgUrl();
        if (tGameSamllHeadImgUrl != null) {
            stmt.bindString(23, tGameSamllHeadImgUrl);
        }

        String tGameBigHeadImgUrl = entity.getTGameBigHeadImgUrl();
        if (tGameBigHeadImgUrl != null) {
            stmt.bindString(24, tGameBigHeadImgUrl);
        }

        Long iGameLogicId = entity.getIGameLogicId();
        if (iGameLogicId != null) {
            stmt.bindLong(25, iGameLogicId);
        }

        Long iGameBelong = entity.getIGameBelong();
        if (iGameBelong != null) {
            stmt.bindLong(26, iGameBelong);
        }

        Long iParentRoomId = entity.getIParentRoomId();
        if (iParentRoomId != null) {
            stmt.bindLong(27, iParentRoomId);
        }

        Long iAdminChannelRoomId = entity.getIAdminChannelRoomId();
        if (iAdminChannelRoomId != null) {
            stmt.bindLong(28, iAdminChannelRoomId);
        }

        Long iRoomType = entity.getIRoomType();
        if (iRoomType != null) {
            stmt.bindLong(29, iRoomType);

            String llWarChannelId = entity.getLlWarChannelId();
            if (llWarChannelId != null) {
                stmt.bindString(30, llWarChannelId);
            }

            String pcWarChannelCreator = entity.getPcWarChannelCreator();
            if (pcWarChannelCreator != null) {
                stmt.bindString(31, pcWarChannelCreator);
            }
        }
    }

    /**
     * Returns the entity's key (union id), or null for DaoConfig null entity.
     */
    @Override
    public final Long getKey(UnionInfo entityObj) {
        // A null entity gives DaoConfig null key instead of throwing. An object that is not DaoConfig UnionInfo
        // throws ClassCastException.
        if (entityObj != null) {
            // The key is the union id and not the _id column, as the primary-key flag in
            // Properties states.
            return entityObj.getUnionId();
        } else {
            // A null key also comes back for a non-null entity whose unionId is unset, so callers
            // cannot tell the two cases apart from the return value alone.
            return null;
        }
    }


    /**
     * Attaches the entity and hands it the DAO session.
     */
    @Override
    protected final void attachEntity(UnionInfo entityObj) {
        // The superclass's attach logic runs first, and only then is the session set on the
        // entity.
        UnionInfo entity = entityObj;
        super.attachEntity(entity);
        // The entity receives the session stored in the constructor, the same one this DAO belongs
        // to.
        entity.__setDaoSession(daoSession);

    }

    /**
     * This is greenDAO's wrapper-based bind entry point. It unwraps the platform statement and
     * reuses the SQLiteStatement version, so both paths bind identically.
     */
    @Override
    protected void bindValues(org.greenrobot.greendao.database.DatabaseStatement stmt, UnionInfo entity) {
        // The cast requires the wrapper's raw statement to be an android SQLiteStatement. Any
        // other kind of raw statement throws ClassCastException here.
        bindValues((SQLiteStatement) stmt.getRawStatement(), entity);
    }

    /**
     * greenDAO asks this to decide whether an entity already has an identity. In its save path, an
     * entity with a key is updated and one without is inserted.
     */
    @Override
    protected boolean hasKey(UnionInfo entity) {
        // The answer depends only on unionId, through getKey. An entity whose _id is set but whose
        // unionId is null still counts as having no key.
        return getKey(entity) != null;
    }

    /**
     * Returning true lets greenDAO's update operations run for this entity type.
     */
    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }

    /**
     * Runs raw SQL in a transaction; an error is logged and 0 returned. Cached entities are
     * dropped afterwards, since the statement bypasses them.
     */
    public int executeUpdate(String sql) {
        // The value starts at 0, so any failure below leaves the method returning 0.
        int value = 0;
        try {
            // callInTx runs the task inside a database transaction on this DAO's session. The task
            // gets this DAO and the SQL text, and its numeric result is turned into an int. If the
            // task yields null, intValue throws inside the try and the method returns 0.
            value = getSession().callInTx(new UnionInfoExecSqlTask(this, sql)).intValue();
        } catch (Exception e) {
            // The log tag is the current TABLENAME. The message includes the full SQL text and the
            // exception message, and the exception is not rethrown.
            LogUtils.error(TABLENAME, "updateException sql = '" + sql + "' ; e.getMessage = " + e.getMessage());
        }
        // detachAll runs whether the statement succeeded or failed. It drops every cached
        // UnionInfo, so later loads read the current rows instead of objects that may predate the
        // raw update.
        detachAll();
        // The caller gets the task's int result on success, or 0 after a logged failure.
        return value;
    }
}
