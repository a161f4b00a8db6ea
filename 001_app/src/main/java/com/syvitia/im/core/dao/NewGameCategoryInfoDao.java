/*
 * Maps NewGameCategoryInfo objects to rows of a SQLite table through greenDAO, in both directions.
 * Writing goes through bindValues, which copies each field into a numbered statement slot. Reading
 * goes through readEntity and readKey, which take cursor columns by their offset. The row key is
 * iGameBelongId, not _id, and updateKeyAfterInsert writes the new row id back into that field. The
 * static TABLENAME is shared by every caller: createTable may overwrite it, and createIndexSql
 * reads it, so the table name chosen at creation also names the index.
 */
package com.syvitia.im.core.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;
import android.text.TextUtils;

import com.syvitia.im.core.dao.model.NewGameCategoryInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * The Long key type refers to iGameBelongId, which getKey, readKey and updateKeyAfterInsert all
 * use; _id is stored as an ordinary column.
 */
public class NewGameCategoryInfoDao extends AbstractDao<NewGameCategoryInfo, Long> {

    /**
     * Mutable and static, so one value is shared by every instance and every caller; createTable
     * replaces it whenever it is given a non-empty name.
     */
    public static String TABLENAME = "NEW_GAME_CATEGORY_INFO";

    /**
     * Kept only so attachEntity can hand the session to each entity this DAO attaches.
     */
    public app.dao.GameDaoSession daoSession;

    public NewGameCategoryInfoDao(DaoConfig config, app.dao.GameDaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /**
     * Takes its table from the static TABLENAME rather than from a parameter, so it must run after
     * that field holds the right name; with TABLENAME "X" the index is
     * [IDX_NEW_GAME_CATEGORY_INFO_I_GAME_BELONG_ID_X] on [X].
     */
    public static String createIndexSql(boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        return "CREATE UNIQUE INDEX " + constraint + "[IDX_NEW_GAME_CATEGORY_INFO_I_GAME_BELONG_ID_" + TABLENAME + "] ON [" + TABLENAME + "] (\"I_GAME_BELONG_ID\");";
    }

    /**
     * The column order here fixes the cursor indexes 0 to 19 used by both readEntity methods and
     * by the Properties ordinals, so all three must change together. I_GAME_BELONG_ID is INTEGER
     * PRIMARY KEY, which makes it SQLite's rowid alias. _ID carries no key constraint.
     */
    public static String createTableSql(boolean ifNotExists, String tableName) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        return "CREATE TABLE " + constraint + "\"" + tableName + "\" (" +
                "\"_ID\" INTEGER," + // 0: _id
                "\"I_GAME_BELONG_ID\" INTEGER PRIMARY KEY ," + // 1: iGameBelongId
                "\"STR_ICON\" TEXT," + // 2: strIcon
                "\"STR_ICON_THUMB\" TEXT," + // 3: strIconThumb
                "\"STR_NAME\" TEXT," + // 4: strName
                "\"I_IS_SIMPLE_SERVER\" INTEGER," + // 5: iIsSimpleServer
                "\"I_PLAYER_COUNT\" INTEGER," + // 6: iPlayerCount
                "\"I_GROUP_COUNT\" INTEGER," + // 7: iGroupCount
                "\"I_GBCGIFT_BAG_COUNT\" INTEGER," + // 8: iGBCMeldeLorCount
                "\"PC_SLOGAN\" TEXT," + // 9: pcSlogan
                "\"I_DOWN_LOAD_POINTS\" INTEGER," + // 10: iDownLoadPoints
                "\"I_FOLLOW_NUM\" INTEGER," + // 11: iFollowNum
                "\"I_INFORMATION_COUNT\" INTEGER," + // 12: iInformationCount
                "\"I_RECOMMEND_WEIGHT\" INTEGER," + // 13: iRecommendWeight
                "\"I_IS_FOLLOWED\" INTEGER," + // 14: iIsFollowed
                "\"I_SNS_COUNT\" INTEGER," + // 15: iSnsCount
                "\"I_SNS_ADD_COUNT\" INTEGER," + // 16: iSnsAddCount
                "\"PT_LANG_LIST\" TEXT," + // 17: ptLangList
                "\"I_INTERACTION\" INTEGER," + // 18: iInteraction
                "\"I_RECOMMEND_TO_NEW_USER\" INTEGER);"; // 19: iRecommendToNewUser
    }

    /**
     * Each statement slot is the column index plus one, because SQLite bind positions start at 1
     * while cursor columns start at 0; strName, for example, is column 4 and is bound at 5. A null
     * field is skipped, so its slot is written as NULL.
     */
    @Override
    public final void bindValues(SQLiteStatement stmt, NewGameCategoryInfo entity) {
        if(stmt == null || entity == null) return;
        // Clearing first stops a field that is null now from carrying over a value bound by an
        // earlier call on the same statement.
        stmt.clearBindings();
 
        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
 
        Long iGameBelongId = entity.getIGameBelongId();
        if (iGameBelongId != null) {
            stmt.bindLong(2, iGameBelongId);
        }
 
        String strIcon = entity.getStrIcon();
        if (strIcon != null) {
            stmt.bindString(3, strIcon);
        }
 
        String strIconThumb = entity.getStrIconThumb();
        if (strIconThumb != null) {
            stmt.bindString(4, strIconThumb);
        }
 
        String strName = entity.getStrName();
        if (strName != null) {
            stmt.bindString(5, strName);
        }
 
        Long iIsSimpleServer = entity.getIIsSimpleServer();
        if (iIsSimpleServer != null) {
            stmt.bindLong(6, iIsSimpleServer);
        }
 
        Long iPlayerCount = entity.getIPlayerCount();
        if (iPlayerCount != null) {
            stmt.bindLong(7, iPlayerCount);
        }
 
        Long iGroupCount = entity.getIGroupCount();
        if (iGroupCount != null) {
            stmt.bindLong(8, iGroupCount);
        }
 
        Long iGBCMeldeLorCount = entity.getIGBCMeldeLorCount();
        if (iGBCMeldeLorCount != null) {
            stmt.bindLong(9, iGBCMeldeLorCount);
        }
 
        String pcSlogan = entity.getPcSlogan();
        if (pcSlogan != null) {
            stmt.bindString(10, pcSlogan);
        }
 
        Long iDownLoadPoints = entity.getIDownLoadPoints();
        if (iDownLoadPoints != null) {
            stmt.bindLong(11, iDownLoadPoints);
        }
 
        Long iFollowNum = entity.getIFollowNum();
        if (iFollowNum != null) {
            stmt.bindLong(12, iFollowNum);
        }
 
        Long iInformationCount = entity.getIInformationCount();
        if (iInformationCount != null) {
            stmt.bindLong(13, iInformationCount);
        }
 
        Long iRecommendWeight = entity.getIRecommendWeight();
        if (iRecommendWeight != null) {
            stmt.bindLong(14, iRecommendWeight);
        }
 
        // The Boolean becomes 1 or 0 because the column is INTEGER; readEntity turns it back with
        // a nonzero test.
        Boolean iIsFollowed = entity.getIIsFollowed();
        if (iIsFollowed != null) {
            stmt.bindLong(15, iIsFollowed ? 1L: 0L);
        }
 
        Long iSnsCount = entity.getISnsCount();
        if (iSnsCount != null) {
            stmt.bindLong(16, iSnsCount);
        }
 
        Long iSnsAddCount = entity.getISnsAddCount();
        if (iSnsAddCount != null) {
            stmt.bindLong(17, iSnsAddCount);
        }
 
        String ptLangList = entity.getPtLangList();
        if (ptLangList != null) {
            stmt.bindString(18, ptLangList);
        }
 
        Long iInteraction = entity.getIInteraction();
        if (iInteraction != null) {
            stmt.bindLong(19, iInteraction);
        }
 
        Long iRecommendToNewUser = entity.getIRecommendToNewUser();
        if (iRecommendToNewUser != null) {
            stmt.bindLong(20, iRecommendToNewUser);
        }
    }

    /**
     * Same mapping for greenDAO's DatabaseStatement wrapper. The slot numbers must match the
     * SQLiteStatement version above exactly, or the two write paths would store different columns.
     */
    @Override
    public final void bindValues(DatabaseStatement stmt, NewGameCategoryInfo entity) {
        if(stmt == null || entity == null) return;
        stmt.clearBindings();
 
        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
 
        Long iGameBelongId = entity.getIGameBelongId();
        if (iGameBelongId != null) {
            stmt.bindLong(2, iGameBelongId);
        }
 
        String strIcon = entity.getStrIcon();
        if (strIcon != null) {
            stmt.bindString(3, strIcon);
        }
 
        String strIconThumb = entity.getStrIconThumb();
        if (strIconThumb != null) {
            stmt.bindString(4, strIconThumb);
        }
 
        String strName = entity.getStrName();
        if (strName != null) {
            stmt.bindString(5, strName);
        }
 
        Long iIsSimpleServer = entity.getIIsSimpleServer();
        if (iIsSimpleServer != null) {
            stmt.bindLong(6, iIsSimpleServer);
        }
 
        Long iPlayerCount = entity.getIPlayerCount();
        if (iPlayerCount != null) {
            stmt.bindLong(7, iPlayerCount);
        }
 
        Long iGroupCount = entity.getIGroupCount();
        if (iGroupCount != null) {
            stmt.bindLong(8, iGroupCount);
        }
 
        Long iGBCMeldeLorCount = entity.getIGBCMeldeLorCount();
        if (iGBCMeldeLorCount != null) {
            stmt.bindLong(9, iGBCMeldeLorCount);
        }
 
        String pcSlogan = entity.getPcSlogan();
        if (pcSlogan != null) {
            stmt.bindString(10, pcSlogan);
        }
 
        Long iDownLoadPoints = entity.getIDownLoadPoints();
        if (iDownLoadPoints != null) {
            stmt.bindLong(11, iDownLoadPoints);
        }
 
        Long iFollowNum = entity.getIFollowNum();
        if (iFollowNum != null) {
            stmt.bindLong(12, iFollowNum);
        }
 
        Long iInformationCount = entity.getIInformationCount();
        if (iInformationCount != null) {
            stmt.bindLong(13, iInformationCount);
        }
 
        Long iRecommendWeight = entity.getIRecommendWeight();
        if (iRecommendWeight != null) {
            stmt.bindLong(14, iRecommendWeight);
        }
 
        Boolean iIsFollowed = entity.getIIsFollowed();
        if (iIsFollowed != null) {
            stmt.bindLong(15, iIsFollowed ? 1L: 0L);
        }
 
        Long iSnsCount = entity.getISnsCount();
        if (iSnsCount != null) {
            stmt.bindLong(16, iSnsCount);
        }
 
        Long iSnsAddCount = entity.getISnsAddCount();
        if (iSnsAddCount != null) {
            stmt.bindLong(17, iSnsAddCount);
        }
 
        String ptLangList = entity.getPtLangList();
        if (ptLangList != null) {
            stmt.bindString(18, ptLangList);
        }
 
        Long iInteraction = entity.getIInteraction();
        if (iInteraction != null) {
            stmt.bindLong(19, iInteraction);
        }
 
        Long iRecommendToNewUser = entity.getIRecommendToNewUser();
        if (iRecommendToNewUser != null) {
            stmt.bindLong(20, iRecommendToNewUser);
        }
    }

    /**
     * The base attach runs first, and then the entity receives this DAO's session.
     */
    @Override
    public final void attachEntity(NewGameCategoryInfo entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    /**
     * The key is the second column, so it is read at offset + 1. Here offset is the index where
     * this entity's columns begin in the cursor row. A NULL key yields null, not 0.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1);
    }    

    /**
     * Builds a fresh entity from columns offset through offset + 19. Each NULL column becomes a
     * null field rather than 0 or false. The arguments follow the table's column order, so they
     * must match the constructor's parameter order.
     */
    @Override
    public NewGameCategoryInfo readEntity(Cursor cursor, int offset) {
        return new NewGameCategoryInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // _id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // iGameBelongId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // strIcon
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // strIconThumb
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // strName
            cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5), // iIsSimpleServer
            cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6), // iPlayerCount
            cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7), // iGroupCount
            cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8), // iGBCMeldeLorCount
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // pcSlogan
            cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10), // iDownLoadPoints
            cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11), // iFollowNum
            cursor.isNull(offset + 12) ? null : cursor.getLong(offset + 12), // iInformationCount
            cursor.isNull(offset + 13) ? null : cursor.getLong(offset + 13), // iRecommendWeight
            cursor.isNull(offset + 14) ? null : cursor.getShort(offset + 14) != 0, // iIsFollowed
            cursor.isNull(offset + 15) ? null : cursor.getLong(offset + 15), // iSnsCount
            cursor.isNull(offset + 16) ? null : cursor.getLong(offset + 16), // iSnsAddCount
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // ptLangList
            cursor.isNull(offset + 18) ? null : cursor.getLong(offset + 18), // iInteraction
            cursor.isNull(offset + 19) ? null : cursor.getLong(offset + 19) // iRecommendToNewUser
        );
    }
     
    /**
     * Fills an existing object instead of creating one; it must read the same columns as the
     * constructor-based readEntity so that both produce equal entities.
     */
    @Override
    public void readEntity(Cursor cursor, NewGameCategoryInfo entity, int offset) {
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setIGameBelongId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setStrIcon(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setStrIconThumb(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setStrName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setIIsSimpleServer(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
        entity.setIPlayerCount(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
        entity.setIGroupCount(cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7));
        entity.setIGBCMeldeLorCount(cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8));
        entity.setPcSlogan(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setIDownLoadPoints(cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10));
        entity.setIFollowNum(cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11));
        entity.setIInformationCount(cursor.isNull(offset + 12) ? null : cursor.getLong(offset + 12));
        entity.setIRecommendWeight(cursor.isNull(offset + 13) ? null : cursor.getLong(offset + 13));
        // Any nonzero stored value reads as true: 1 gives true, 0 gives false, and 2 would also
        // give true.
        entity.setIIsFollowed(cursor.isNull(offset + 14) ? null : cursor.getShort(offset + 14) != 0);
        entity.setISnsCount(cursor.isNull(offset + 15) ? null : cursor.getLong(offset + 15));
        entity.setISnsAddCount(cursor.isNull(offset + 16) ? null : cursor.getLong(offset + 16));
        entity.setPtLangList(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setIInteraction(cursor.isNull(offset + 18) ? null : cursor.getLong(offset + 18));
        entity.setIRecommendToNewUser(cursor.isNull(offset + 19) ? null : cursor.getLong(offset + 19));
     }
    
    /**
     * Because I_GAME_BELONG_ID is the rowid alias, the rowid returned by an insert equals the
     * stored key. An insert that yields row 42 sets iGameBelongId to 42 and leaves _id unchanged.
     */
    @Override
    public final Long updateKeyAfterInsert(NewGameCategoryInfo entity, long rowId) {
        entity.setIGameBelongId(rowId);
        return rowId;
    }
    
    /**
     * Returns null for a null entity as well as for an entity whose iGameBelongId is unset.
     */
    @Override
    public Long getKey(NewGameCategoryInfo entity) {
        if(entity != null) {
            return entity.getIGameBelongId();
        } else {
            return null;
        }
    }

    /**
     * True allows the in-place readEntity and updateKeyAfterInsert to change entities this DAO has
     * already handed out.
     */
    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
    
    /**
     * Passes the current TABLENAME, so after an earlier call with another name this targets that
     * name.
     */
    public static void createTable(Database db, boolean ifNotExists){
        createTable(db, ifNotExists, TABLENAME);
    }


    /**
     * Runs two statements in order: the table first, then the unique index on I_GAME_BELONG_ID
     * that depends on it.
     */
    public static void createTable(Database db, boolean ifNotExists, String tableName){
        // TABLENAME must change before the index SQL is built below, because createIndexSql reads
        // the field rather than taking the name.
        if(!TextUtils.isEmpty(tableName)) TABLENAME = tableName;
        String sql = createTableSql(ifNotExists, tableName);
        if (!TextUtils.isEmpty(sql)) {
            db.execSQL(sql);
        }

        // Built only after TABLENAME is updated, so the index points at the table just created.
        sql = createIndexSql(ifNotExists);
        if (!TextUtils.isEmpty(sql)) {
            db.execSQL(sql);
        }
    }
    /**
     * Each ordinal equals the column's cursor index. IGameBelongId is the only property whose
     * primary-key flag is true, which matches getKey.
     */
    public static class Properties {
        public final static Property _id = new Property(0, Long.class, "_id", false, "_ID");
        public final static Property IGameBelongId = new Property(1, Long.class, "iGameBelongId", true, "I_GAME_BELONG_ID");
        public final static Property StrIcon = new Property(2, String.class, "strIcon", false, "STR_ICON");
        public final static Property StrIconThumb = new Property(3, String.class, "strIconThumb", false, "STR_ICON_THUMB");
        public final static Property StrName = new Property(4, String.class, "strName", false, "STR_NAME");
        public final static Property IIsSimpleServer = new Property(5, Long.class, "iIsSimpleServer", false, "I_IS_SIMPLE_SERVER");
        public final static Property IPlayerCount = new Property(6, Long.class, "iPlayerCount", false, "I_PLAYER_COUNT");
        public final static Property IGroupCount = new Property(7, Long.class, "iGroupCount", false, "I_GROUP_COUNT");
        /**
         * The column name differs from the property name; SQL written against this table must use
         * I_GBCGIFT_BAG_COUNT.
         */
        public final static Property IGBCMeldeLorCount = new Property(8, Long.class, "iGBCMeldeLorCount", false, "I_GBCGIFT_BAG_COUNT");
        public final static Property PcSlogan = new Property(9, String.class, "pcSlogan", false, "PC_SLOGAN");
        public final static Property IDownLoadPoints = new Property(10, Long.class, "iDownLoadPoints", false, "I_DOWN_LOAD_POINTS");
        public final static Property IFollowNum = new Property(11, Long.class, "iFollowNum", false, "I_FOLLOW_NUM");
        public final static Property IInformationCount = new Property(12, Long.class, "iInformationCount", false, "I_INFORMATION_COUNT");
        public final static Property IRecommendWeight = new Property(13, Long.class, "iRecommendWeight", false, "I_RECOMMEND_WEIGHT");
        public final static Property IIsFollowed = new Property(14, Boolean.class, "iIsFollowed", false, "I_IS_FOLLOWED");
        public final static Property ISnsCount = new Property(15, Long.class, "iSnsCount", false, "I_SNS_COUNT");
        public final static Property ISnsAddCount = new Property(16, Long.class, "iSnsAddCount", false, "I_SNS_ADD_COUNT");
        public final static Property PtLangList = new Property(17, String.class, "ptLangList", false, "PT_LANG_LIST");
        public final static Property IInteraction = new Property(18, Long.class, "iInteraction", false, "I_INTERACTION");
        public final static Property IRecommendToNewUser = new Property(19, Long.class, "iRecommendToNewUser", false, "I_RECOMMEND_TO_NEW_USER");
    }

    /**
     * An entity counts as keyed only when iGameBelongId is non-null; _id plays no part.
     */
    @Override
    protected boolean hasKey(NewGameCategoryInfo entity) {
        return getKey(entity) != null;
    }
}
