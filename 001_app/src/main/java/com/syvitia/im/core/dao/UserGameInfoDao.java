/*
 * Maps UserGameInfo entities to and from rows of a 31-column SQLite table through greenDAO. Static
 * helpers build the CREATE TABLE statement and two CREATE INDEX statements. Instance methods copy
 * entity fields into statement parameters and cursor columns back into entities. Writes go through
 * bindValues, which fills positional parameters 1 to 31 in column order, and reads go through
 * readEntity, which pulls the same columns from a cursor starting at an offset. Every method here
 * addresses columns by position rather than by name, so the column order in getCreateTableSql, the
 * ordinals in Properties, the bind indices and the cursor offsets must all agree. After an insert,
 * the rowid SQLite assigns is written back into the entity as its key.
 */
package com.syvitia.im.core.dao;

import app.dao.DaoSession;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;
import android.text.TextUtils;

import com.syvitia.im.core.dao.model.UserGameInfo;

/**
* DAO for table "USER_GAME_INFO".
*/
public class UserGameInfoDao extends org.greenrobot.greendao.AbstractDao<UserGameInfo, Long> {

    /**
     * Table name read at call time by createTable and by both index builders. It is public and not
     * final, so a value assigned before createTable runs changes the table name and both index
     * names together. getCreateTableSql does not read this field; it takes its table name as an
     * argument.
     */
    public static String TABLENAME = "USER_GAME_INFO";

    /**
     * Properties of entity DAO.
    */
    public static class Properties {
        /**
         * Each Property holds its ordinal, Java type, field name, primary-key flag and column
         * name. The ordinal equals the column's zero-based position in the table, so Id at ordinal
         * 0 is read at cursor offset + 0 and bound at parameter 1. Only Id is flagged as the
         * primary key, and it maps to the "_id" column instead of an upper-case name like the
         * others.
         */
        public final static org.greenrobot.greendao.Property Id = new org.greenrobot.greendao.Property(0, Long.class, "id", true, "_id");
        public final static org.greenrobot.greendao.Property UserName = new org.greenrobot.greendao.Property(1, String.class, "userName", false, "USER_NAME");
        public final static org.greenrobot.greendao.Property RecordID = new org.greenrobot.greendao.Property(2, Long.class, "recordID", false, "RECORD_ID");
        public final static org.greenrobot.greendao.Property GameName = new org.greenrobot.greendao.Property(3, String.class, "gameName", false, "GAME_NAME");
        public final static org.greenrobot.greendao.Property JoinTime = new org.greenrobot.greendao.Property(4, Long.class, "joinTime", false, "JOIN_TIME");
        public final static org.greenrobot.greendao.Property GameSmallHeadImgUrl = new org.greenrobot.greendao.Property(5, String.class, "gameSmallHeadImgUrl", false, "GAME_SMALL_HEAD_IMG_URL");
        public final static org.greenrobot.greendao.Property IFlag = new org.greenrobot.greendao.Property(6, Integer.class, "iFlag", false, "I_FLAG");
        public final static org.greenrobot.greendao.Property GameTagId = new org.greenrobot.greendao.Property(7, String.class, "gameTagId", false, "GAME_TAG_ID");
        public final static org.greenrobot.greendao.Property GameTagPostCount = new org.greenrobot.greendao.Property(8, Long.class, "gameTagPostCount", false, "GAME_TAG_POST_COUNT");
        public final static org.greenrobot.greendao.Property GameTagJson = new org.greenrobot.greendao.Property(9, String.class, "gameTagJson", false, "GAME_TAG_JSON");
        public final static org.greenrobot.greendao.Property PcGamePkgId = new org.greenrobot.greendao.Property(10, String.class, "pcGamePkgId", false, "PC_GAME_PKG_ID");
        public final static org.greenrobot.greendao.Property IGameBeloneId = new org.greenrobot.greendao.Property(11, Long.class, "iGameBeloneId", false, "I_GAME_BELONE_ID");
        public final static org.greenrobot.greendao.Property IPlayerCount = new org.greenrobot.greendao.Property(12, Long.class, "iPlayerCount", false, "I_PLAYER_COUNT");
        public final static org.greenrobot.greendao.Property IGroupCount = new org.greenrobot.greendao.Property(13, Long.class, "iGroupCount", false, "I_GROUP_COUNT");
        /**
         * Field name and column name differ here: the iGBCMeldeLorCount field is stored in column
         * I_GBCGIFT_BAG_COUNT, so conditions built from this Property query that column.
         */
        public final static org.greenrobot.greendao.Property IGBCMeldeLorCount = new org.greenrobot.greendao.Property(14, Long.class, "iGBCMeldeLorCount", false, "I_GBCGIFT_BAG_COUNT");
        public final static org.greenrobot.greendao.Property ILiveRoomCount = new org.greenrobot.greendao.Property(15, Long.class, "iLiveRoomCount", false, "I_LIVE_ROOM_COUNT");
        public final static org.greenrobot.greendao.Property IInformationCount = new org.greenrobot.greendao.Property(16, Long.class, "iInformationCount", false, "I_INFORMATION_COUNT");
        public final static org.greenrobot.greendao.Property IPlatform = new org.greenrobot.greendao.Property(17, Integer.class, "iPlatform", false, "I_PLATFORM");
        public final static org.greenrobot.greendao.Property ISnsCount = new org.greenrobot.greendao.Property(18, Integer.class, "iSnsCount", false, "I_SNS_COUNT");
        public final static org.greenrobot.greendao.Property ISnsAddCount = new org.greenrobot.greendao.Property(19, Integer.class, "iSnsAddCount", false, "I_SNS_ADD_COUNT");
        public final static org.greenrobot.greendao.Property IFollowNum = new org.greenrobot.greendao.Property(20, Integer.class, "iFollowNum", false, "I_FOLLOW_NUM");
        public final static org.greenrobot.greendao.Property IIsBindGame = new org.greenrobot.greendao.Property(21, Integer.class, "iIsBindGame", false, "I_IS_BIND_GAME");
        public final static org.greenrobot.greendao.Property IPlayerCardType = new org.greenrobot.greendao.Property(22, Integer.class, "iPlayerCardType", false, "I_PLAYER_CARD_TYPE");
        public final static org.greenrobot.greendao.Property IPlayerCardStatus = new org.greenrobot.greendao.Property(23, Integer.class, "iPlayerCardStatus", false, "I_PLAYER_CARD_STATUS");
        public final static org.greenrobot.greendao.Property IPlayerCardCreateTime = new org.greenrobot.greendao.Property(24, Integer.class, "iPlayerCardCreateTime", false, "I_PLAYER_CARD_CREATE_TIME");
        public final static org.greenrobot.greendao.Property IPlayerCardLikeCount = new org.greenrobot.greendao.Property(25, Integer.class, "iPlayerCardLikeCount", false, "I_PLAYER_CARD_LIKE_COUNT");
        public final static org.greenrobot.greendao.Property IPlayerCardLikeFlag = new org.greenrobot.greendao.Property(26, Integer.class, "iPlayerCardLikeFlag", false, "I_PLAYER_CARD_LIKE_FLAG");
        public final static org.greenrobot.greendao.Property LlPlayerCardId = new org.greenrobot.greendao.Property(27, String.class, "llPlayerCardId", false, "LL_PLAYER_CARD_ID");
        public final static org.greenrobot.greendao.Property PcPlayerCardScreenshotUrl = new org.greenrobot.greendao.Property(28, String.class, "pcPlayerCardScreenshotUrl", false, "PC_PLAYER_CARD_SCREENSHOT_URL");
        public final static org.greenrobot.greendao.Property JsonGPlayerCardItemInfo = new org.greenrobot.greendao.Property(29, String.class, "jsonGPlayerCardItemInfo", false, "JSON_G_PLAYER_CARD_ITEM_INFO");
        /**
         * Ordinal 30 is the last column. A new column would need ordinal 31 here, a matching entry
         * at the end of the CREATE TABLE text, a bind at index 32 in both bindValues methods, and
         * a read at offset + 31 in both readEntity methods.
         */
        public final static org.greenrobot.greendao.Property PcGameBanner = new org.greenrobot.greendao.Property(30, String.class, "pcGameBanner", false, "PC_GAME_BANNER");
    }


    /**
     * Passes the table's config and the session to AbstractDao, which keeps them and prepares this
     * table's statements from the config.
     */
    public UserGameInfoDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        if(!TextUtils.isEmpty(TABLENAME)){
            TABLENAME=TABLENAME;
        }
        // The table is created before the indexes because CREATE INDEX fails on a table that does
        // not exist yet. Each statement carries IF NOT EXISTS, so running this against an existing
        // schema leaves the table and its indexes in place.
        String m_sql = getCreateTableSql(true,TABLENAME);
        if (!TextUtils.isEmpty(m_sql)) {
            db.execSQL(m_sql);
        }
        // The unique index on the (USER_NAME, RECORD_ID) pair makes SQLite reject a second row
        // with the same pair. Rows where either value is NULL never collide, because SQLite treats
        // NULLs as distinct in unique indexes.
        String m_user_name_record_id = getUserNameRecordIdIndexSql(true);
        if (!TextUtils.isEmpty(m_user_name_record_id)) {
            db.execSQL(m_user_name_record_id);
        }
        // A second, non-unique index covers USER_NAME on its own, for queries that filter by user
        // name only.
        String m_user_name = getUserNameIndexSql(true);
        if (!TextUtils.isEmpty(m_user_name)) {
            db.execSQL(m_user_name);
        }
    }

    /**
     * The index name ends with the current TABLENAME. With the default value, for example, the
     * name is IDX_USER_GAME_INFO_USER_NAME_RECORD_ID_USER_GAME_INFO, and a table created under
     * another name gets an index name of its own instead of clashing with this one.
     */
    public static String getUserNameRecordIdIndexSql(boolean ifNotExists){
        return "CREATE UNIQUE INDEX IF NOT EXISTS [IDX_USER_GAME_INFO_USER_NAME_RECORD_ID_" + TABLENAME
               + "] ON [" + TABLENAME + "] (\"USER_NAME\",\"RECORD_ID\");";

    }

    /**
     * Uses the same naming scheme as the composite index: a fixed prefix followed by TABLENAME,
     * with the name and the table bracket-quoted.
     */
    public static String getUserNameIndexSql(boolean ifNotExists){
        return "CREATE INDEX IF NOT EXISTS [IDX_USER_GAME_INFO_USER_NAME_" + TABLENAME
               + "] ON [" + TABLENAME + "] (\"USER_NAME\");";
    }


    /**
     * Builds the CREATE TABLE text for whatever name is passed in, so the same schema can be
     * created under another name. The column order written here defines the positions that every
     * bind index and cursor offset in this class depends on. _id is INTEGER PRIMARY KEY
     * AUTOINCREMENT, so an insert without an id gets a new rowid that is not reused after
     * deletions. Every other column accepts NULL.
     */
    public static String getCreateTableSql(boolean ifNotExists,String newTableName){
        return "CREATE TABLE " + 
                "IF NOT EXISTS "  +"\"" + newTableName + "\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USER_NAME\" TEXT," + // 1: userName
                "\"RECORD_ID\" INTEGER," + // 2: record_id
                "\"GAME_NAME\" TEXT," + // 3: gameName
                "\"JOIN_TIME\" INTEGER," + // 4: joinTime
                "\"GAME_SMALL_HEAD_IMG_URL\" TEXT," + // 5: game_small_head_img_url
                "\"I_FLAG\" INTEGER," + // 6: iFlag
                "\"GAME_TAG_ID\" TEXT," + // 7: gameTagId
                "\"GAME_TAG_POST_COUNT\" INTEGER," + // 8: gameTagPostCount
                "\"GAME_TAG_JSON\" TEXT," + // 9: gameTagJson
                "\"PC_GAME_PKG_ID\" TEXT," + // 10: pcGamePkgId
                "\"I_GAME_BELONE_ID\" INTEGER," + // 11: iGameBeloneId
                "\"I_PLAYER_COUNT\" INTEGER," + // 12: iPlayerCount
                "\"I_GROUP_COUNT\" INTEGER," + // 13: iGroupCount
                "\"I_GBCGIFT_BAG_COUNT\" INTEGER," + // 14: iGBCMeldeLorCount
                "\"I_LIVE_ROOM_COUNT\" INTEGER," + // 15: iLiveRoomCount
                "\"I_INFORMATION_COUNT\" INTEGER," + // 16: iInformationCount
                "\"I_PLATFORM\" INTEGER," + // 17: iPlatform
                "\"I_SNS_COUNT\" INTEGER," + // 18: iSnsCount
                "\"I_SNS_ADD_COUNT\" INTEGER," + // 19: iSnsAddCount
                "\"I_FOLLOW_NUM\" INTEGER," + // 20: iFollowNum
                "\"I_IS_BIND_GAME\" INTEGER," + // 21: iIsBindGame
                "\"I_PLAYER_CARD_TYPE\" INTEGER," + // 22: iPlayerCardType
                "\"I_PLAYER_CARD_STATUS\" INTEGER," + // 23: iPlayerCardStatus
                "\"I_PLAYER_CARD_CREATE_TIME\" INTEGER," + // 24: iPlayerCardCreateTime
                "\"I_PLAYER_CARD_LIKE_COUNT\" INTEGER," + // 25: iPlayerCardLikeCount
                "\"I_PLAYER_CARD_LIKE_FLAG\" INTEGER," + // 26: iPlayerCardLikeFlag
                "\"LL_PLAYER_CARD_ID\" TEXT," + // 27: llPlayerCardId
                "\"PC_PLAYER_CARD_SCREENSHOT_URL\" TEXT," + // 28: pcPlayerCardScreenshotUrl
                "\"JSON_G_PLAYER_CARD_ITEM_INFO\" TEXT," + // 29: jsonGPlayerCardItemInfo
                "\"PC_GAME_BANNER\" TEXT);"; // 30: pcGameBanner
    }

    /**
     * Tells AbstractDao that entities of this type may be updated.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    /**
     * Fills an Android SQLiteStatement from the entity for an insert or update. Parameter i holds
     * the column with ordinal i - 1, so id goes to 1 and pcGameBanner to 31. A null statement or
     * null entity returns at once, leaving the bindings untouched.
     */
    @Override
    protected void bindValues(SQLiteStatement stmt, UserGameInfo entity) {
        if (stmt == null || entity == null){
            return;
        }

        // Clearing first resets every parameter to NULL. A field that is null now is therefore
        // stored as NULL, rather than keeping a value bound for an earlier entity when the
        // statement is reused.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // When id is null, parameter 1 stays NULL and SQLite assigns a new _id on insert;
        // updateKeyAfterInsert then copies that value back into the entity.
        if (id != null) {
            stmt.bindLong(1, id);
        }


        // Strings bind as TEXT. A null userName leaves parameter 2 NULL, and such a row cannot
        // conflict with another in the unique (USER_NAME, RECORD_ID) index.
        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(2, userName);
        }
 
        Long recordID = entity.getRecordID();
        if (recordID != null) {
            stmt.bindLong(3, recordID);
        }
 
        String gameName = entity.getGameName();
        if (gameName != null) {
            stmt.bindString(4, gameName);
        }
 
        Long joinTime = entity.getJoinTime();
        if (joinTime != null) {
            stmt.bindLong(5, joinTime);
        }
 
        String gameSmallHeadImgUrl = entity.getGameSmallHeadImgUrl();
        if (gameSmallHeadImgUrl != null) {
            stmt.bindString(6, gameSmallHeadImgUrl);
        }
 
        // Integer fields are widened to long for bindLong and stored as SQLite INTEGER; readEntity
        // reads them back with getInt.
        Integer iFlag = entity.getIFlag();
        if (iFlag != null) {
            stmt.bindLong(7, iFlag);
        }
 
        String gameTagId = entity.getGameTagId();
        if (gameTagId != null) {
            stmt.bindString(8, gameTagId);
        }
 
        Long gameTagPostCount = entity.getGameTagPostCount();
        if (gameTagPostCount != null) {
            stmt.bindLong(9, gameTagPostCount);
        }
 
        String gameTagJson = entity.getGameTagJson();
        if (gameTagJson != null) {
            stmt.bindString(10, gameTagJson);
        }
 
        String pcGamePkgId = entity.getPcGamePkgId();
        if (pcGamePkgId != null) {
            stmt.bindString(11, pcGamePkgId);
        }
 
        Long iGameBeloneId = entity.getIGameBeloneId();
        if (iGameBeloneId != null) {
            stmt.bindLong(12, iGameBeloneId);
        }
 
        Long iPlayerCount = entity.getIPlayerCount();
        if (iPlayerCount != null) {
            stmt.bindLong(13, iPlayerCount);
        }
 
        Long iGroupCount = entity.getIGroupCount();
        if (iGroupCount != null) {
            stmt.bindLong(14, iGroupCount);
        }
 
        // Parameter 15 feeds column I_GBCGIFT_BAG_COUNT, the column that Properties maps to this
        // field.
        Long iGBCMeldeLorCount = entity.getIGBCMeldeLorCount();
        if (iGBCMeldeLorCount != null) {
            stmt.bindLong(15, iGBCMeldeLorCount);
        }
 
        Long iLiveRoomCount = entity.getILiveRoomCount();
        if (iLiveRoomCount != null) {
            stmt.bindLong(16, iLiveRoomCount);
        }
 
        Long iInformationCount = entity.getIInformationCount();
        if (iInformationCount != null) {
            stmt.bindLong(17, iInformationCount);
        }
 
        // From parameter 18 onward, the fields are the ones readEntity restores through setters
        // instead of through the constructor.
        Integer iPlatform = entity.getIPlatform();
        if (iPlatform != null) {
            stmt.bindLong(18, iPlatform);
        }

        Integer iSnsCount = entity.getISnsCount();
        if (iSnsCount != null) {
            stmt.bindLong(19, iSnsCount);
        }

        Integer iSnsAddCount = entity.getISnsAddCount();
        if (iSnsAddCount != null) {
            stmt.bindLong(20, iSnsAddCount);
        }

        Integer iFollowNum = entity.getIFollowNum();
        if (iFollowNum != null) {
            stmt.bindLong(21, iFollowNum);
        }

        Integer iIsBindGame = entity.getIIsBindGame();
        if (iIsBindGame != null) {
            stmt.bindLong(22, iIsBindGame);
        }

        Integer iPlayerCardType = entity.getIPlayerCardType();
        if (iPlayerCardType != null) {
            stmt.bindLong(23, iPlayerCardType);
        }

        Integer iPlayerCardStatus = entity.getIPlayerCardStatus();
        if (iPlayerCardStatus != null) {
            stmt.bindLong(24, iPlayerCardStatus);
        }

        Integer iPlayerCardCreateTime = entity.getIPlayerCardCreateTime();
        if (iPlayerCardCreateTime != null) {
            stmt.bindLong(25, iPlayerCardCreateTime);
        }

        Integer iPlayerCardLikeCount = entity.getIPlayerCardLikeCount();
        if (iPlayerCardLikeCount != null) {
            stmt.bindLong(26, iPlayerCardLikeCount);
        }

        Integer iPlayerCardLikeFlag = entity.getIPlayerCardLikeFlag();
        if (iPlayerCardLikeFlag != null) {
            stmt.bindLong(27, iPlayerCardLikeFlag);
        }

        String llPlayerCardId = entity.getLlPlayerCardId();
        if (llPlayerCardId != null) {
            stmt.bindString(28, llPlayerCardId);
        }

        String pcPlayerCardScreenshotUrl = entity.getPcPlayerCardScreenshotUrl();
        if (pcPlayerCardScreenshotUrl != null) {
            stmt.bindString(29, pcPlayerCardScreenshotUrl);
        }

        String jsonGPlayerCardItemInfo = entity.getJsonGPlayerCardItemInfo();
        if (jsonGPlayerCardItemInfo != null) {
            stmt.bindString(30, jsonGPlayerCardItemInfo);
        }

        // The last parameter, 31, matches the last column of the CREATE TABLE text. The statement
        // must contain exactly this many placeholders for each index to land on its column.
        String pcGameBanner = entity.getPcGameBanner();
        if (pcGameBanner != null) {
            stmt.bindString(31, pcGameBanner);
        }
    }

    /**
     * Same mapping as the SQLiteStatement overload, but for greenDAO's DatabaseStatement wrapper.
     * The two must bind the same fields at the same indices, or rows written through one path
     * would differ from rows written through the other.
     */
    @Override
    protected void bindValues(org.greenrobot.greendao.database.DatabaseStatement stmt, UserGameInfo entity) {
        if (stmt == null || entity == null){
            return;
        }

        // As in the other overload, all 31 parameters are reset to NULL before the non-null fields
        // are bound.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }


        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(2, userName);
        }
 
        // recordID is the second half of the unique pair. A plain insert of a row whose userName
        // and recordID both match an existing row fails with a constraint violation.
        Long recordID = entity.getRecordID();
        if (recordID != null) {
            stmt.bindLong(3, recordID);
        }
 
        String gameName = entity.getGameName();
        if (gameName != null) {
            stmt.bindString(4, gameName);
        }
 
        Long joinTime = entity.getJoinTime();
        if (joinTime != null) {
            stmt.bindLong(5, joinTime);
        }
 
        String gameSmallHeadImgUrl = entity.getGameSmallHeadImgUrl();
        if (gameSmallHeadImgUrl != null) {
            stmt.bindString(6, gameSmallHeadImgUrl);
        }
 
        Integer iFlag = entity.getIFlag();
        if (iFlag != null) {
            stmt.bindLong(7, iFlag);
        }
 
        String gameTagId = entity.getGameTagId();
        if (gameTagId != null) {
            stmt.bindString(8, gameTagId);
        }
 
        Long gameTagPostCount = entity.getGameTagPostCount();
        if (gameTagPostCount != null) {
            stmt.bindLong(9, gameTagPostCount);
        }
 
        String gameTagJson = entity.getGameTagJson();
        if (gameTagJson != null) {
            stmt.bindString(10, gameTagJson);
        }
 
        String pcGamePkgId = entity.getPcGamePkgId();
        if (pcGamePkgId != null) {
            stmt.bindString(11, pcGamePkgId);
        }
 
        Long iGameBeloneId = entity.getIGameBeloneId();
        if (iGameBeloneId != null) {
            stmt.bindLong(12, iGameBeloneId);
        }
 
        Long iPlayerCount = entity.getIPlayerCount();
        if (iPlayerCount != null) {
            stmt.bindLong(13, iPlayerCount);
        }
 
        Long iGroupCount = entity.getIGroupCount();
        if (iGroupCount != null) {
            stmt.bindLong(14, iGroupCount);
        }
 
        // Index 15 again holds the value stored in column I_GBCGIFT_BAG_COUNT.
        Long iGBCMeldeLorCount = entity.getIGBCMeldeLorCount();
        if (iGBCMeldeLorCount != null) {
            stmt.bindLong(15, iGBCMeldeLorCount);
        }
 
        Long iLiveRoomCount = entity.getILiveRoomCount();
        if (iLiveRoomCount != null) {
            stmt.bindLong(16, iLiveRoomCount);
        }
 
        Long iInformationCount = entity.getIInformationCount();
        if (iInformationCount != null) {
            stmt.bindLong(17, iInformationCount);
        }
 
        Integer iPlatform = entity.getIPlatform();
        if (iPlatform != null) {
            stmt.bindLong(18, iPlatform);
        }

        Integer iSnsCount = entity.getISnsCount();
        if (iSnsCount != null) {
            stmt.bindLong(19, iSnsCount);
        }

        Integer iSnsAddCount = entity.getISnsAddCount();
        if (iSnsAddCount != null) {
            stmt.bindLong(20, iSnsAddCount);
        }

        Integer iFollowNum = entity.getIFollowNum();
        if (iFollowNum != null) {
            stmt.bindLong(21, iFollowNum);
        }

        Integer iIsBindGame = entity.getIIsBindGame();
        if (iIsBindGame != null) {
            stmt.bindLong(22, iIsBindGame);
        }

        Integer iPlayerCardType = entity.getIPlayerCardType();
        if (iPlayerCardType != null) {
            stmt.bindLong(23, iPlayerCardType);
        }

        Integer iPlayerCardStatus = entity.getIPlayerCardStatus();
        if (iPlayerCardStatus != null) {
            stmt.bindLong(24, iPlayerCardStatus);
        }

        Integer iPlayerCardCreateTime = entity.getIPlayerCardCreateTime();
        if (iPlayerCardCreateTime != null) {
            stmt.bindLong(25, iPlayerCardCreateTime);
        }

        Integer iPlayerCardLikeCount = entity.getIPlayerCardLikeCount();
        if (iPlayerCardLikeCount != null) {
            stmt.bindLong(26, iPlayerCardLikeCount);
        }

        Integer iPlayerCardLikeFlag = entity.getIPlayerCardLikeFlag();
        if (iPlayerCardLikeFlag != null) {
            stmt.bindLong(27, iPlayerCardLikeFlag);
        }

        String llPlayerCardId = entity.getLlPlayerCardId();
        if (llPlayerCardId != null) {
            stmt.bindString(28, llPlayerCardId);
        }

        String pcPlayerCardScreenshotUrl = entity.getPcPlayerCardScreenshotUrl();
        if (pcPlayerCardScreenshotUrl != null) {
            stmt.bindString(29, pcPlayerCardScreenshotUrl);
        }

        String jsonGPlayerCardItemInfo = entity.getJsonGPlayerCardItemInfo();
        if (jsonGPlayerCardItemInfo != null) {
            stmt.bindString(30, jsonGPlayerCardItemInfo);
        }

        // Index 31 mirrors the last bind in the other overload; the two overloads end on the same
        // column.
        String pcGameBanner = entity.getPcGameBanner();
        if (pcGameBanner != null) {
            stmt.bindString(31, pcGameBanner);
        }
    }

    /**
     * Supplies the primary key when AbstractDao needs an entity's key. It returns null both for a
     * null entity and for an entity that has not been inserted yet.
     */
    @Override
    public Long getKey(UserGameInfo entity) {
        return entity != null ? entity.getId() : null;
    }

    /**
     * A null id counts as having no key, which is an entity's state before its first insert. The
     * entity itself is dereferenced, so callers must pass a non-null one.
     */
    @Override
    public boolean hasKey(UserGameInfo entity) {
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    public UserGameInfo readEntity(Cursor cursor, int offset) {
        // Builds a new entity from the row at the cursor's current position. offset is the index
        // of this table's first column in the cursor: 0 for a plain select, higher when these
        // columns follow another table's in a joined result. Each column is checked with isNull
        // first, so a NULL column becomes a null field instead of whatever getLong or getInt
        // returns for NULL.
        UserGameInfo entity = new UserGameInfo(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // userName
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // recordID
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // gameName
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4), // joinTime
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // gameSmallHeadImgUrl
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // iFlag
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // gameTagId
            cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8), // gameTagPostCount
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // gameTagJson
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // pcGamePkgId
            cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11), // iGameBeloneId
            cursor.isNull(offset + 12) ? null : cursor.getLong(offset + 12), // iPlayerCount
            cursor.isNull(offset + 13) ? null : cursor.getLong(offset + 13), // iGroupCount
            cursor.isNull(offset + 14) ? null : cursor.getLong(offset + 14), // iGBCMeldeLorCount
            cursor.isNull(offset + 15) ? null : cursor.getLong(offset + 15), // iLiveRoomCount
            cursor.isNull(offset + 16) ? null : cursor.getLong(offset + 16), // iInformationCount
            cursor.isNull(offset + 17) ? null : cursor.getInt(offset + 17) // iPlatform
        );
        // The constructor takes only the first 18 columns, id through iPlatform, so columns 18 to
        // 30 are copied in through setters after construction, using the same isNull check.
        entity.setISnsCount(cursor.isNull(offset + 18) ? null : cursor.getInt(offset + 18));
        entity.setISnsAddCount(cursor.isNull(offset + 19) ? null : cursor.getInt(offset + 19));
        entity.setIFollowNum(cursor.isNull(offset + 20) ? null : cursor.getInt(offset + 20));
        entity.setIIsBindGame(cursor.isNull(offset + 21) ? null : cursor.getInt(offset + 21));
        entity.setIPlayerCardType(cursor.isNull(offset + 22) ? null : cursor.getInt(offset + 22));
        entity.setIPlayerCardStatus(cursor.isNull(offset + 23) ? null : cursor.getInt(offset + 23));
        entity.setIPlayerCardCreateTime(cursor.isNull(offset + 24) ? null : cursor.getInt(offset + 24));
        entity.setIPlayerCardLikeCount(cursor.isNull(offset + 25) ? null : cursor.getInt(offset + 25));
        entity.setIPlayerCardLikeFlag(cursor.isNull(offset + 26) ? null : cursor.getInt(offset + 26));
        // From here the remaining columns are TEXT and are read with getString; llPlayerCardId,
        // for example, is a String despite its name.
        entity.setLlPlayerCardId(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        entity.setPcPlayerCardScreenshotUrl(cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28));
        entity.setJsonGPlayerCardItemInfo(cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29));
        entity.setPcGameBanner(cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30));
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, UserGameInfo entity, int offset) {
        // Overwrites every field of an existing entity from the row, setting a field to null
        // whenever its column is NULL, so no value from the entity's earlier state survives.
        // Offsets match the other readEntity one for one.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setRecordID(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setGameName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setJoinTime(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        entity.setGameSmallHeadImgUrl(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setIFlag(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setGameTagId(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setGameTagPostCount(cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8));
        entity.setGameTagJson(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setPcGamePkgId(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setIGameBeloneId(cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11));
        entity.setIPlayerCount(cursor.isNull(offset + 12) ? null : cursor.getLong(offset + 12));
        entity.setIGroupCount(cursor.isNull(offset + 13) ? null : cursor.getLong(offset + 13));
        entity.setIGBCMeldeLorCount(cursor.isNull(offset + 14) ? null : cursor.getLong(offset + 14));
        entity.setILiveRoomCount(cursor.isNull(offset + 15) ? null : cursor.getLong(offset + 15));
        entity.setIInformationCount(cursor.isNull(offset + 16) ? null : cursor.getLong(offset + 16));
        // iPlatform is read at offset + 17, the last column the constructor path covers; the
        // setters below match the second half of that method.
        entity.setIPlatform(cursor.isNull(offset + 17) ? null : cursor.getInt(offset + 17));
        entity.setISnsCount(cursor.isNull(offset + 18) ? null : cursor.getInt(offset + 18));
        entity.setISnsAddCount(cursor.isNull(offset + 19) ? null : cursor.getInt(offset + 19));
        entity.setIFollowNum(cursor.isNull(offset + 20) ? null : cursor.getInt(offset + 20));
        entity.setIIsBindGame(cursor.isNull(offset + 21) ? null : cursor.getInt(offset + 21));
        entity.setIPlayerCardType(cursor.isNull(offset + 22) ? null : cursor.getInt(offset + 22));
        entity.setIPlayerCardStatus(cursor.isNull(offset + 23) ? null : cursor.getInt(offset + 23));
        entity.setIPlayerCardCreateTime(cursor.isNull(offset + 24) ? null : cursor.getInt(offset + 24));
        entity.setIPlayerCardLikeCount(cursor.isNull(offset + 25) ? null : cursor.getInt(offset + 25));
        entity.setIPlayerCardLikeFlag(cursor.isNull(offset + 26) ? null : cursor.getInt(offset + 26));
        entity.setLlPlayerCardId(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        entity.setPcPlayerCardScreenshotUrl(cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28));
        entity.setJsonGPlayerCardItemInfo(cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29));
        // Offset + 30 is the last column read. Both readEntity methods and readKey assume the
        // column order that getCreateTableSql defines.
        entity.setPcGameBanner(cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(UserGameInfo entity, long rowId) {
        // Runs after an insert with the rowid SQLite returned. Because _id is INTEGER PRIMARY KEY
        // it is the rowid, so storing it as the id lets later updates and deletes by key reach
        // this row. For example, the first insert into a newly created table returns rowId 1, and
        // the entity's id becomes 1.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column, at the same offset readEntity uses for id, so a key can be
        // taken from a row without building the whole entity. A NULL _id yields null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

}
