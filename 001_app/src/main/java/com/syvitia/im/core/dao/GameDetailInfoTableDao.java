/*
 * Maps GameDetailInfoTable entities to rows of a 34-column SQLite table through greenDAO's
 * AbstractDao, and builds the SQL that creates that table plus a unique index on I_GAME_BELONG_ID.
 * Each column has one fixed position, and four things must agree on it: the Properties ordinals,
 * the CREATE TABLE column order, the 1-based bind indexes in both bindValues overloads, and the
 * cursor offsets in both readEntity methods. Changing one of these without the others shifts
 * values into the wrong columns. The table name lives in the mutable static TABLENAME, which
 * createTableNamed rewrites before it builds the index SQL. No primary key is declared: the key
 * methods return null, and _id is stored as an ordinary nullable column.
 */
package com.syvitia.im.core.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;
import android.text.TextUtils;

import com.syvitia.im.core.dao.model.GameDetailInfoTable;


import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * The key type is Void because no column is marked as the primary key. All persistence here goes
 * through the column mapping below, and greenDAO has no key value to track these entities by.
 */
public class GameDetailInfoTableDao extends AbstractDao<GameDetailInfoTable, Void> {
    /**
     * This field is public, static and not final, so it is shared by every instance and every
     * caller. createTableNamed overwrites it, and createIndexSql reads it. Any later reader sees
     * whichever name was set last, not necessarily GAME_DETAIL_INFO_TABLE.
     */
    public static String TABLENAME = "GAME_DETAIL_INFO_TABLE";

    /**
     * Properties of entity GameDetailInfoTable.
     */
    public static class Properties {
        /**
         * The first argument is the column ordinal. It must equal the column's 0-based position in
         * createTableSql and its cursor offset in readEntity, and it is one less than its bind
         * index in bindValues. The fourth argument, false, means the property is not a primary
         * key; every property here passes false.
         */
        public final static Property _id = new Property(0, Long.class, "_id", false, "_ID");
        public final static Property IGameBelongId = new Property(1, Long.class, "iGameBelongId", false, "I_GAME_BELONG_ID");
        public final static Property TDefaultName = new Property(2, String.class, "tDefaultName", false, "T_DEFAULT_NAME");
        public final static Property TIcon = new Property(3, String.class, "tIcon", false, "T_ICON");
        public final static Property TIconThumb = new Property(4, String.class, "tIconThumb", false, "T_ICON_THUMB");
        public final static Property PtAttrList = new Property(5, String.class, "ptAttrList", false, "PT_ATTR_LIST");
        /**
         * The Java property name and the column name differ here. Queries built from this Property
         * address the I_GBCGIFT_BAG_COUNT column, which holds the value of iGBCMeldeLorCount.
         */
        public final static Property IGBCMeldeLorCount = new Property(6, Long.class, "iGBCMeldeLorCount", false, "I_GBCGIFT_BAG_COUNT");
        public final static Property ITopicCount = new Property(7, Long.class, "iTopicCount", false, "I_TOPIC_COUNT");
        public final static Property ILiveCount = new Property(8, Long.class, "iLiveCount", false, "I_LIVE_COUNT");
        public final static Property PcBanner = new Property(9, String.class, "pcBanner", false, "PC_BANNER");
        public final static Property PcDesc = new Property(10, String.class, "pcDesc", false, "PC_DESC");
        public final static Property PtPreviewList = new Property(11, String.class, "ptPreviewList", false, "PT_PREVIEW_LIST");
        public final static Property PtVideoList = new Property(12, String.class, "ptVideoList", false, "PT_VIDEO_LIST");
        public final static Property PcSlogan = new Property(13, String.class, "pcSlogan", false, "PC_SLOGAN");
        public final static Property IFollowFlag = new Property(14, Long.class, "iFollowFlag", false, "I_FOLLOW_FLAG");
        public final static Property PcTagId = new Property(15, String.class, "pcTagId", false, "PC_TAG_ID");
        public final static Property PcTagJson = new Property(16, String.class, "pcTagJson", false, "PC_TAG_JSON");
        public final static Property IRoomCount = new Property(17, Long.class, "iRoomCount", false, "I_ROOM_COUNT");
        public final static Property IDiscussCount = new Property(18, Long.class, "iDiscussCount", false, "I_DISCUSS_COUNT");
        public final static Property IAskCount = new Property(19, Long.class, "iAskCount", false, "I_ASK_COUNT");
        public final static Property INoticeCount = new Property(20, Long.class, "iNoticeCount", false, "I_NOTICE_COUNT");
        public final static Property IFansCount = new Property(21, Long.class, "iFansCount", false, "I_FANS_COUNT");
        public final static Property IPluginCount = new Property(22, Long.class, "iPluginCount", false, "I_PLUGIN_COUNT");
        public final static Property PtPluginList = new Property(23, String.class, "ptPluginList", false, "PT_PLUGIN_LIST");
        public final static Property IIsCommunityAdmin = new Property(24, Long.class, "iIsCommunityAdmin", false, "I_IS_COMMUNITY_ADMIN");
        public final static Property IGameSignIn = new Property(25, Long.class, "iGameSignIn", false, "I_GAME_SIGN_IN");
        public final static Property IGameCustomCount = new Property(26, Long.class, "iGameCustomCount", false, "I_GAME_CUSTOM_COUNT");
        public final static Property PtGameCustomList = new Property(27, String.class, "ptGameCustomList", false, "PT_GAME_CUSTOM_LIST");
        public final static Property IInteraction = new Property(28, Long.class, "iInteraction", false, "I_INTERACTION");
        public final static Property IIdentityFlag = new Property(29, Long.class, "iIdentityFlag", false, "I_IDENTITY_FLAG");
        public final static Property IEssenceCount = new Property(30, Long.class, "iEssenceCount", false, "I_ESSENCE_COUNT");
        public final static Property IShowCtrl = new Property(31, Long.class, "iShowCtrl", false, "I_SHOW_CTRL");
        public final static Property IReportCount = new Property(32, Long.class, "iReportCount", false, "I_REPORT_COUNT");
        public final static Property IIsRecruit = new Property(33, Long.class, "iIsRecruit", false, "I_IS_RECRUIT");
    }

    /**
     * Passes the config and the session straight to AbstractDao, which uses them to prepare
     * statements. This class keeps no instance state of its own.
     */
    public GameDetailInfoTableDao(DaoConfig config, app.dao.GameDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // Passes the current TABLENAME as the name. Inside createTableNamed the empty check then
        // leaves TABLENAME unchanged, so the usual table and its index are created under the same
        // name.
        createTableNamed(db, ifNotExists, TABLENAME);
    }

    /**
     * Creates the underlying database table. 允许创建动态表
     */
    public static void createTableNamed(Database db, boolean ifNotExists, String tableName) {
        // A null or empty name leaves the shared TABLENAME as it was. A non-empty name replaces it
        // before the index SQL is built below. For example, after createTableNamed(db, true,
        // "G2"), TABLENAME is "G2" for the rest of the process, or until the next call that
        // changes it.
        if (!TextUtils.isEmpty(tableName)) {
            TABLENAME = tableName;
        }

        // The CREATE TABLE text uses the tableName argument exactly as passed, not TABLENAME. The
        // two differ only when tableName is empty, because TABLENAME was just set from it
        // otherwise.
        String sql = createTableSql(ifNotExists, tableName);
        if (!TextUtils.isEmpty(sql)) {
            // Without IF NOT EXISTS, running this against an existing table makes SQLite raise an
            // error. The index step below is then never reached.
            db.execSQL(sql);
        }

        // This must run after the TABLENAME assignment above, because createIndexSql reads the
        // static field rather than taking the name as a parameter. Reversing the order would
        // attach the index to the previous table name.
        String sql1 = createIndexSql(ifNotExists);
        if (!TextUtils.isEmpty(sql1)) {
            db.execSQL(sql1);
        }
    }

    /**
     * Builds the CREATE TABLE statement as a string without touching any database. The caller
     * decides whether and where to run it. The name is wrapped in double quotes and is not
     * escaped, so a name containing a double quote produces broken SQL.
     */
    public static String createTableSql(boolean ifNotExists, String tableName) {
        StringBuilder stringBuilder = new StringBuilder();

        // The IF NOT EXISTS clause makes re-running creation on an existing table a no-op in
        // SQLite. This lets createTableNamed be called on each start without first checking the
        // schema.
        stringBuilder.append("CREATE TABLE ").append(ifNotExists ? "IF NOT EXISTS " : "");
        stringBuilder.append("\"").append(tableName).append("\" (");

        // No column carries PRIMARY KEY, NOT NULL or a default, so every column accepts NULL.
        // SQLite then gives each row its own implicit rowid, separate from this "_ID" column. The
        // trailing comment on each line gives the ordinal that bindValues and readEntity rely on.
        stringBuilder.append("\"_ID\" INTEGER,"); // 0: _id
        stringBuilder.append("\"I_GAME_BELONG_ID\" INTEGER,"); // 1: iGameBelongId
        stringBuilder.append("\"T_DEFAULT_NAME\" TEXT,"); // 2: tDefaultName
        stringBuilder.append("\"T_ICON\" TEXT,"); // 3: tIcon
        stringBuilder.append("\"T_ICON_THUMB\" TEXT,"); // 4: tIconThumb
        stringBuilder.append("\"PT_ATTR_LIST\" TEXT,"); // 5: ptAttrList
        // The column keeps this name even though the Java field is iGBCMeldeLorCount. Renaming
        // either one requires changing the matching Property and this line together.
        stringBuilder.append("\"I_GBCGIFT_BAG_COUNT\" INTEGER,"); // 6: iGBCMeldeLorCount
        stringBuilder.append("\"I_TOPIC_COUNT\" INTEGER,"); // 7: iTopicCount
        stringBuilder.append("\"I_LIVE_COUNT\" INTEGER,"); // 8: iLiveCount
        stringBuilder.append("\"PC_BANNER\" TEXT,"); // 9: pcBanner
        stringBuilder.append("\"PC_DESC\" TEXT,"); // 10: pcDesc
        stringBuilder.append("\"PT_PREVIEW_LIST\" TEXT,"); // 11: ptPreviewList
        stringBuilder.append("\"PT_VIDEO_LIST\" TEXT,"); // 12: ptVideoList
        stringBuilder.append("\"PC_SLOGAN\" TEXT,"); // 13: pcSlogan
        stringBuilder.append("\"I_FOLLOW_FLAG\" INTEGER,"); // 14: iFollowFlag
        stringBuilder.append("\"PC_TAG_ID\" TEXT,"); // 15: pcTagId
        stringBuilder.append("\"PC_TAG_JSON\" TEXT,"); // 16: pcTagJson
        stringBuilder.append("\"I_ROOM_COUNT\" INTEGER,"); // 17: iRoomCount
        stringBuilder.append("\"I_DISCUSS_COUNT\" INTEGER,"); // 18: iDiscussCount
        stringBuilder.append("\"I_ASK_COUNT\" INTEGER,"); // 19: iAskCount
        stringBuilder.append("\"I_NOTICE_COUNT\" INTEGER,"); // 20: iNoticeCount
        stringBuilder.append("\"I_FANS_COUNT\" INTEGER,"); // 21: iFansCount
        stringBuilder.append("\"I_PLUGIN_COUNT\" INTEGER,"); // 22: iPluginCount
        stringBuilder.append("\"PT_PLUGIN_LIST\" TEXT,"); // 23: ptPluginList
        stringBuilder.append("\"I_IS_COMMUNITY_ADMIN\" INTEGER,"); // 24: iIsCommunityAdmin
        stringBuilder.append("\"I_GAME_SIGN_IN\" INTEGER,"); // 25: iGameSignIn
        stringBuilder.append("\"I_GAME_CUSTOM_COUNT\" INTEGER,"); // 26: iGameCustomCount
        stringBuilder.append("\"PT_GAME_CUSTOM_LIST\" TEXT,"); // 27: ptGameCustomList
        stringBuilder.append("\"I_INTERACTION\" INTEGER,"); // 28: iInteraction
        stringBuilder.append("\"I_IDENTITY_FLAG\" INTEGER,"); // 29: iIdentityFlag
        stringBuilder.append("\"I_ESSENCE_COUNT\" INTEGER,"); // 30: iEssenceCount
        stringBuilder.append("\"I_SHOW_CTRL\" INTEGER,"); // 31: iShowCtrl
        stringBuilder.append("\"I_REPORT_COUNT\" INTEGER,"); // 32: iReportCount
        // The last column closes the column list and the statement. A column added after this one
        // must move the ");" onto the new line, and must also be added in both bindValues, both
        // readEntity and the Properties list, at index 34.
        stringBuilder.append("\"I_IS_RECRUIT\" INTEGER);"); // 33: iIsRecruit

        return stringBuilder.toString();
    }

    /**
     * Returns a statement that creates a unique index on I_GAME_BELONG_ID. Both the index name and
     * the indexed table come from the static TABLENAME.
     */
    public static String createIndexSql(boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";

        // The table name is appended to the index name so that each dynamically named table gets
        // its own index. For TABLENAME "G2" this yields CREATE UNIQUE INDEX
        // [IDX_GAME_DETAIL_INFO_TABLE_I_GAME_BELONG_ID_G2] ON [G2]. Because the index is unique,
        // inserting a second row with the same non-null iGameBelongId fails, while SQLite still
        // allows several rows whose value is NULL.
        return "CREATE UNIQUE INDEX " + constraint + "[IDX_GAME_DETAIL_INFO_TABLE_I_GAME_BELONG_ID_" + TABLENAME + "] ON ["
                + TABLENAME + "] (\"I_GAME_BELONG_ID\");";
    }

    /**
     * greenDAO calls this overload with its own DatabaseStatement abstraction. It is the same
     * mapping as the SQLiteStatement overload below, and the two must be edited together.
     */
    @Override
    public final void bindValues(DatabaseStatement stmt, GameDetailInfoTable entity) {
        // A null statement or entity returns before anything is bound or cleared, so the statement
        // is left as it was.
        if (stmt == null || entity == null) {
            return;
        }
        // Clearing first resets every parameter to NULL. A statement reused for several entities
        // then writes NULL for a null field, instead of carrying over the value bound for the
        // previous entity.
        stmt.clearBindings();

        // Each field follows the same pattern: read the getter and bind it only when it is
        // non-null, at bind index ordinal + 1. Skipped fields stay NULL because of the clear
        // above.
        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }

        Long iGameBelongId = entity.getIGameBelongId();
        if (iGameBelongId != null) {
            stmt.bindLong(2, iGameBelongId);
        }

        String tDefaultName = entity.getTDefaultName();
        if (tDefaultName != null) {
            stmt.bindString(3, tDefaultName);
        }

        String tIcon = entity.getTIcon();
        if (tIcon != null) {
            stmt.bindString(4, tIcon);
        }

        String tIconThumb = entity.getTIconThumb();
        if (tIconThumb != null) {
            stmt.bindString(5, tIconThumb);
        }

        String ptAttrList = entity.getPtAttrList();
        if (ptAttrList != null) {
            stmt.bindString(6, ptAttrList);
        }

        // Bind index 7 corresponds to ordinal 6, the I_GBCGIFT_BAG_COUNT column, even though the
        // getter is named getIGBCMeldeLorCount.
        Long iGBCMeldeLorCount = entity.getIGBCMeldeLorCount();
        if (iGBCMeldeLorCount != null) {
            stmt.bindLong(7, iGBCMeldeLorCount);
        }

        Long iTopicCount = entity.getITopicCount();
        if (iTopicCount != null) {
            stmt.bindLong(8, iTopicCount);
        }

        Long iLiveCount = entity.getILiveCount();
        if (iLiveCount != null) {
            stmt.bindLong(9, iLiveCount);
        }

        String pcBanner = entity.getPcBanner();
        if (pcBanner != null) {
            stmt.bindString(10, pcBanner);
        }

        String pcDesc = entity.getPcDesc();
        if (pcDesc != null) {
            stmt.bindString(11, pcDesc);
        }

        String ptPreviewList = entity.getPtPreviewList();
        if (ptPreviewList != null) {
            stmt.bindString(12, ptPreviewList);
        }

        String ptVideoList = entity.getPtVideoList();
        if (ptVideoList != null) {
            stmt.bindString(13, ptVideoList);
        }

        String pcSlogan = entity.getPcSlogan();
        if (pcSlogan != null) {
            stmt.bindString(14, pcSlogan);
        }

        Long iFollowFlag = entity.getIFollowFlag();
        if (iFollowFlag != null) {
            stmt.bindLong(15, iFollowFlag);
        }

        String pcTagId = entity.getPcTagId();
        if (pcTagId != null) {
            stmt.bindString(16, pcTagId);
        }

        String pcTagJson = entity.getPcTagJson();
        if (pcTagJson != null) {
            stmt.bindString(17, pcTagJson);
        }

        Long iRoomCount = entity.getIRoomCount();
        if (iRoomCount != null) {
            stmt.bindLong(18, iRoomCount);
        }

        Long iDiscussCount = entity.getIDiscussCount();
        if (iDiscussCount != null) {
            stmt.bindLong(19, iDiscussCount);
        }

        Long iAskCount = entity.getIAskCount();
        if (iAskCount != null) {
            stmt.bindLong(20, iAskCount);
        }

        Long iNoticeCount = entity.getINoticeCount();
        if (iNoticeCount != null) {
            stmt.bindLong(21, iNoticeCount);
        }

        Long iFansCount = entity.getIFansCount();
        if (iFansCount != null) {
            stmt.bindLong(22, iFansCount);
        }

        Long iPluginCount = entity.getIPluginCount();
        if (iPluginCount != null) {
            stmt.bindLong(23, iPluginCount);
        }

        String ptPluginList = entity.getPtPluginList();
        if (ptPluginList != null) {
            stmt.bindString(24, ptPluginList);
        }

        Long iIsCommunityAdmin = entity.getIIsCommunityAdmin();
        if (iIsCommunityAdmin != null) {
            stmt.bindLong(25, iIsCommunityAdmin);
        }

        Long iGameSignIn = entity.getIGameSignIn();
        if (iGameSignIn != null) {
            stmt.bindLong(26, iGameSignIn);
        }

        Long iGameCustomCount = entity.getIGameCustomCount();
        if (iGameCustomCount != null) {
            stmt.bindLong(27, iGameCustomCount);
        }

        String ptGameCustomList = entity.getPtGameCustomList();
        if (ptGameCustomList != null) {
            stmt.bindString(28, ptGameCustomList);
        }

        Long iInteraction = entity.getIInteraction();
        if (iInteraction != null) {
            stmt.bindLong(29, iInteraction);
        }

        Long iIdentityFlag = entity.getIIdentityFlag();
        if (iIdentityFlag != null) {
            stmt.bindLong(30, iIdentityFlag);
        }

        Long iEssenceCount = entity.getIEssenceCount();
        if (iEssenceCount != null) {
            stmt.bindLong(31, iEssenceCount);
        }

        Long iShowCtrl = entity.getIShowCtrl();
        if (iShowCtrl != null) {
            stmt.bindLong(32, iShowCtrl);
        }

        Long iReportCount = entity.getIReportCount();
        if (iReportCount != null) {
            stmt.bindLong(33, iReportCount);
        }

        // Index 34 is the last parameter, which matches the 34 columns created in createTableSql.
        // The prepared insert statement must have exactly that many placeholders for the positions
        // to line up.
        Long iIsRecruit = entity.getIIsRecruit();
        if (iIsRecruit != null) {
            stmt.bindLong(34, iIsRecruit);
        }
    }

    /**
     * Same field-to-index mapping as the DatabaseStatement overload above, applied to an Android
     * SQLiteStatement. A change to one overload that is not copied to the other makes the two
     * statement paths write different rows.
     */
    @Override
    public final void bindValues(SQLiteStatement stmt, GameDetailInfoTable entity) {
        if (stmt == null || entity == null) {
            return;
        }
        // Resets all parameters to NULL so that fields skipped below are stored as NULL, not left
        // over from an earlier binding of a reused statement.
        stmt.clearBindings();

        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }

        Long iGameBelongId = entity.getIGameBelongId();
        if (iGameBelongId != null) {
            stmt.bindLong(2, iGameBelongId);
        }

        String tDefaultName = entity.getTDefaultName();
        if (tDefaultName != null) {
            stmt.bindString(3, tDefaultName);
        }

        String tIcon = entity.getTIcon();
        if (tIcon != null) {
            stmt.bindString(4, tIcon);
        }

        String tIconThumb = entity.getTIconThumb();
        if (tIconThumb != null) {
            stmt.bindString(5, tIconThumb);
        }

        String ptAttrList = entity.getPtAttrList();
        if (ptAttrList != null) {
            stmt.bindString(6, ptAttrList);
        }

        Long iGBCMeldeLorCount = entity.getIGBCMeldeLorCount();
        if (iGBCMeldeLorCount != null) {
            stmt.bindLong(7, iGBCMeldeLorCount);
        }

        Long iTopicCount = entity.getITopicCount();
        if (iTopicCount != null) {
            stmt.bindLong(8, iTopicCount);
        }

        Long iLiveCount = entity.getILiveCount();
        if (iLiveCount != null) {
            stmt.bindLong(9, iLiveCount);
        }

        String pcBanner = entity.getPcBanner();
        if (pcBanner != null) {
            stmt.bindString(10, pcBanner);
        }

        String pcDesc = entity.getPcDesc();
        if (pcDesc != null) {
            stmt.bindString(11, pcDesc);
        }

        String ptPreviewList = entity.getPtPreviewList();
        if (ptPreviewList != null) {
            stmt.bindString(12, ptPreviewList);
        }

        String ptVideoList = entity.getPtVideoList();
        if (ptVideoList != null) {
            stmt.bindString(13, ptVideoList);
        }

        String pcSlogan = entity.getPcSlogan();
        if (pcSlogan != null) {
            stmt.bindString(14, pcSlogan);
        }

        Long iFollowFlag = entity.getIFollowFlag();
        if (iFollowFlag != null) {
            stmt.bindLong(15, iFollowFlag);
        }

        String pcTagId = entity.getPcTagId();
        if (pcTagId != null) {
            stmt.bindString(16, pcTagId);
        }

        String pcTagJson = entity.getPcTagJson();
        if (pcTagJson != null) {
            stmt.bindString(17, pcTagJson);
        }

        Long iRoomCount = entity.getIRoomCount();
        if (iRoomCount != null) {
            stmt.bindLong(18, iRoomCount);
        }

        Long iDiscussCount = entity.getIDiscussCount();
        if (iDiscussCount != null) {
            stmt.bindLong(19, iDiscussCount);
        }

        Long iAskCount = entity.getIAskCount();
        if (iAskCount != null) {
            stmt.bindLong(20, iAskCount);
        }

        Long iNoticeCount = entity.getINoticeCount();
        if (iNoticeCount != null) {
            stmt.bindLong(21, iNoticeCount);
        }

        Long iFansCount = entity.getIFansCount();
        if (iFansCount != null) {
            stmt.bindLong(22, iFansCount);
        }

        Long iPluginCount = entity.getIPluginCount();
        if (iPluginCount != null) {
            stmt.bindLong(23, iPluginCount);
        }

        String ptPluginList = entity.getPtPluginList();
        if (ptPluginList != null) {
            stmt.bindString(24, ptPluginList);
        }

        Long iIsCommunityAdmin = entity.getIIsCommunityAdmin();
        if (iIsCommunityAdmin != null) {
            stmt.bindLong(25, iIsCommunityAdmin);
        }

        Long iGameSignIn = entity.getIGameSignIn();
        if (iGameSignIn != null) {
            stmt.bindLong(26, iGameSignIn);
        }

        Long iGameCustomCount = entity.getIGameCustomCount();
        if (iGameCustomCount != null) {
            stmt.bindLong(27, iGameCustomCount);
        }

        String ptGameCustomList = entity.getPtGameCustomList();
        if (ptGameCustomList != null) {
            stmt.bindString(28, ptGameCustomList);
        }

        Long iInteraction = entity.getIInteraction();
        if (iInteraction != null) {
            stmt.bindLong(29, iInteraction);
        }

        Long iIdentityFlag = entity.getIIdentityFlag();
        if (iIdentityFlag != null) {
            stmt.bindLong(30, iIdentityFlag);
        }

        Long iEssenceCount = entity.getIEssenceCount();
        if (iEssenceCount != null) {
            stmt.bindLong(31, iEssenceCount);
        }

        Long iShowCtrl = entity.getIShowCtrl();
        if (iShowCtrl != null) {
            stmt.bindLong(32, iShowCtrl);
        }

        Long iReportCount = entity.getIReportCount();
        if (iReportCount != null) {
            stmt.bindLong(33, iReportCount);
        }

        Long iIsRecruit = entity.getIIsRecruit();
        if (iIsRecruit != null) {
            stmt.bindLong(34, iIsRecruit);
        }
    }

    /**
     * Returns null for every entity, because no property is a primary key. hasKey therefore always
     * reports false for this entity type.
     */
    @Override
    public Void getKey(GameDetailInfoTable entity) {
        // Unsupported or missing PK type
        return null;
    }

    /**
     * Builds a new entity from one cursor row. The entity's constructor receives the 34 values in
     * ordinal order. offset is the cursor column where this entity's columns begin, so the same
     * mapping also works when these columns are not at the start of the row.
     */
    @Override
    public GameDetailInfoTable readEntity(Cursor cursor, int offset) {
        // Each isNull check turns SQL NULL into Java null, instead of whatever getLong or
        // getString return for a NULL cell. With offset 5, for example, tDefaultName is read from
        // cursor column 7 and iIsRecruit from column 38.
        return new GameDetailInfoTable( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // _id
                cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // iGameBelongId
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // tDefaultName
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // tIcon
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // tIconThumb
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // ptAttrList
                cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6), // iGBCMeldeLorCount
                cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7), // iTopicCount
                cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8), // iLiveCount
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // pcBanner
                cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // pcDesc
                cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // ptPreviewList
                cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // ptVideoList
                cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // pcSlogan
                cursor.isNull(offset + 14) ? null : cursor.getLong(offset + 14), // iFollowFlag
                cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // pcTagId
                cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // pcTagJson
                cursor.isNull(offset + 17) ? null : cursor.getLong(offset + 17), // iRoomCount
                cursor.isNull(offset + 18) ? null : cursor.getLong(offset + 18), // iDiscussCount
                cursor.isNull(offset + 19) ? null : cursor.getLong(offset + 19), // iAskCount
                cursor.isNull(offset + 20) ? null : cursor.getLong(offset + 20), // iNoticeCount
                cursor.isNull(offset + 21) ? null : cursor.getLong(offset + 21), // iFansCount
                cursor.isNull(offset + 22) ? null : cursor.getLong(offset + 22), // iPluginCount
                cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // ptPluginList
                cursor.isNull(offset + 24) ? null : cursor.getLong(offset + 24), // iIsCommunityAdmin
                cursor.isNull(offset + 25) ? null : cursor.getLong(offset + 25), // iGameSignIn
                cursor.isNull(offset + 26) ? null : cursor.getLong(offset + 26), // iGameCustomCount
                cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27), // ptGameCustomList
                cursor.isNull(offset + 28) ? null : cursor.getLong(offset + 28), // iInteraction
                cursor.isNull(offset + 29) ? null : cursor.getLong(offset + 29), // iIdentityFlag
                cursor.isNull(offset + 30) ? null : cursor.getLong(offset + 30), // iEssenceCount
                cursor.isNull(offset + 31) ? null : cursor.getLong(offset + 31), // iShowCtrl
                cursor.isNull(offset + 32) ? null : cursor.getLong(offset + 32), // iReportCount
                cursor.isNull(offset + 33) ? null : cursor.getLong(offset + 33) // iIsRecruit
        );
    }

    /**
     * Fills an existing entity in place, column by column, with the same offsets as the
     * constructor form above. Every field is overwritten, and a NULL column sets its field back to
     * null.
     */
    @Override
    public void readEntity(Cursor cursor, GameDetailInfoTable entity, int offset) {
        // The set order does not matter, but each offset must match the column's ordinal.
        // Otherwise a value lands in the wrong field, or getString and getLong read a column of
        // the other type.
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setIGameBelongId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setTDefaultName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTIcon(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setTIconThumb(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setPtAttrList(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setIGBCMeldeLorCount(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
        entity.setITopicCount(cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7));
        entity.setILiveCount(cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8));
        entity.setPcBanner(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setPcDesc(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setPtPreviewList(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setPtVideoList(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setPcSlogan(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setIFollowFlag(cursor.isNull(offset + 14) ? null : cursor.getLong(offset + 14));
        entity.setPcTagId(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setPcTagJson(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setIRoomCount(cursor.isNull(offset + 17) ? null : cursor.getLong(offset + 17));
        entity.setIDiscussCount(cursor.isNull(offset + 18) ? null : cursor.getLong(offset + 18));
        entity.setIAskCount(cursor.isNull(offset + 19) ? null : cursor.getLong(offset + 19));
        entity.setINoticeCount(cursor.isNull(offset + 20) ? null : cursor.getLong(offset + 20));
        entity.setIFansCount(cursor.isNull(offset + 21) ? null : cursor.getLong(offset + 21));
        entity.setIPluginCount(cursor.isNull(offset + 22) ? null : cursor.getLong(offset + 22));
        entity.setPtPluginList(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setIIsCommunityAdmin(cursor.isNull(offset + 24) ? null : cursor.getLong(offset + 24));
        entity.setIGameSignIn(cursor.isNull(offset + 25) ? null : cursor.getLong(offset + 25));
        entity.setIGameCustomCount(cursor.isNull(offset + 26) ? null : cursor.getLong(offset + 26));
        entity.setPtGameCustomList(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        entity.setIInteraction(cursor.isNull(offset + 28) ? null : cursor.getLong(offset + 28));
        entity.setIIdentityFlag(cursor.isNull(offset + 29) ? null : cursor.getLong(offset + 29));
        entity.setIEssenceCount(cursor.isNull(offset + 30) ? null : cursor.getLong(offset + 30));
        entity.setIShowCtrl(cursor.isNull(offset + 31) ? null : cursor.getLong(offset + 31));
        entity.setIReportCount(cursor.isNull(offset + 32) ? null : cursor.getLong(offset + 32));
        entity.setIIsRecruit(cursor.isNull(offset + 33) ? null : cursor.getLong(offset + 33));
    }

    /**
     * The rowId that SQLite assigns on insert is ignored and not copied into _id. _id holds only
     * what the caller set before inserting.
     */
    @Override
    public final Void updateKeyAfterInsert(GameDetailInfoTable entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }

    /**
     * There is no key column to read, so this returns null for every row whatever the offset.
     */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        // Unsupported or missing PK type
        return null;
    }

    /**
     * Returning true lets AbstractDao write cursor data back into an existing entity object, which
     * is the path that uses the in-place readEntity above.
     */
    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

    /**
     * Delegates to getKey, which always returns null, so this always returns false.
     */
    @Override
    protected boolean hasKey(GameDetailInfoTable entity) {
        return getKey(entity) != null;
    }
}
