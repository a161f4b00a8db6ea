/*
 * Maps SelectGameDetail objects to rows of a 17-column SQLite table through greenDAO's
 * AbstractDao. createTable first runs the CREATE TABLE text from getCreateTableSql, then adds one
 * unique index and three plain indexes, all named and targeted through the reassignable TABLENAME.
 * Column order is the contract shared by Properties, the CREATE TABLE text, both readEntity
 * overloads and both bindValues overloads: ordinal n is cursor column offset+n and statement
 * parameter n+1. The entity exposes no key to greenDAO, so the key methods return null or false.
 */
package com.syvitia.im.core.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;
import android.text.TextUtils;

import com.syvitia.im.core.dao.model.SelectGameDetail;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "SELECT_GAME_DETAIL".
*/
public class SelectGameDetailDao extends AbstractDao<SelectGameDetail, Object> {

    /**
     * Not final, so it can be reassigned before createTable runs; the table and every index
     * statement read it at call time, so a changed value gives a separate table with its own
     * indexes.
     */
    public static String TABLENAME = "SELECT_GAME_DETAIL";

    /**
     * Properties of entity SelectGameDetail.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinals 0 to 16 must stay in step with the CREATE TABLE column order and the cursor
         * offsets in readEntity; the fourth argument is false for every property, so none is a
         * primary key.
         */
        public final static Property _id = new Property(0, Long.class, "_id", false, "_ID");
        public final static Property PcGameId = new Property(1, String.class, "pcGameId", false, "PC_GAME_ID");
        public final static Property ISequence = new Property(2, Long.class, "iSequence", false, "I_SEQUENCE");
        public final static Property IRecommendWeight = new Property(3, Long.class, "iRecommendWeight", false, "I_RECOMMEND_WEIGHT");
        public final static Property PcLang = new Property(4, String.class, "pcLang", false, "PC_LANG");
        public final static Property PcGameName = new Property(5, String.class, "pcGameName", false, "PC_GAME_NAME");
        public final static Property PcSmallImgUrl = new Property(6, String.class, "pcSmallImgUrl", false, "PC_SMALL_IMG_URL");
        public final static Property IGameBeloneId = new Property(7, Long.class, "iGameBeloneId", false, "I_GAME_BELONE_ID");
        public final static Property IIsSimpleServer = new Property(8, Long.class, "iIsSimpleServer", false, "I_IS_SIMPLE_SERVER");
        public final static Property IPlayerCount = new Property(9, Long.class, "iPlayerCount", false, "I_PLAYER_COUNT");
        public final static Property IGroupCount = new Property(10, Long.class, "iGroupCount", false, "I_GROUP_COUNT");
        /**
         * The Java name and the column name differ here; queries built from this Property target
         * I_GBCGIFT_BAG_COUNT, and raw SQL must use that column name too.
         */
        public final static Property IGBCMeldeLorCount = new Property(11, Long.class, "iGBCMeldeLorCount", false, "I_GBCGIFT_BAG_COUNT");
        public final static Property PcGamePkg = new Property(12, String.class, "pcGamePkg", false, "PC_GAME_PKG");
        public final static Property PcGameDownloadUrl = new Property(13, String.class, "pcGameDownloadUrl", false, "PC_GAME_DOWNLOAD_URL");
        public final static Property IFocusGame = new Property(14, Long.class, "iFocusGame", false, "I_FOCUS_GAME");
        public final static Property PcBundleId = new Property(15, String.class, "pcBundleId", false, "PC_BUNDLE_ID");
        /**
         * Integer rather than Long, so readEntity reads this column with getInt and bindValues
         * widens it to a long when binding.
         */
        public final static Property IPlatform = new Property(16, Integer.class, "iPlatform", false, "I_PLATFORM");
    }


    /**
     * Hands the config and the game session to AbstractDao unchanged; SettingDao takes a
     * DaoSession instead.
     */
    public SelectGameDetailDao(DaoConfig config, app.dao.GameDaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        if (!TextUtils.isEmpty(TABLENAME)) {
            SelectGameDetailDao.TABLENAME = TABLENAME;
        }
        // Whatever flag is passed, the statement always carries IF NOT EXISTS, so calling
        // createTable on an existing database leaves its table and rows as they are.
        String assembleCreateTableSql = getCreateTableSql(true, TABLENAME);
        if (!TextUtils.isEmpty(assembleCreateTableSql)) {
            db.execSQL(assembleCreateTableSql);
        }
        // The table must exist before its indexes are created; each index statement is also IF NOT
        // EXISTS, so rerunning createTable skips indexes that already exist.
        String assembleUniquePcGameIdLangIndexSql = assembleUniquePcGameIdLangIndexSql(true);
        if (!TextUtils.isEmpty(assembleUniquePcGameIdLangIndexSql)) {
            db.execSQL(assembleUniquePcGameIdLangIndexSql);
        }
        String assemblePcLangIndexSql = assemblePcLangIndexSql(true);
        if (!TextUtils.isEmpty(assemblePcLangIndexSql)) {
            db.execSQL(assemblePcLangIndexSql);
        }
        String assemblePcGameIdIndexSql = assemblePcGameIdIndexSql(true);
        if (!TextUtils.isEmpty(assemblePcGameIdIndexSql)) {
            db.execSQL(assemblePcGameIdIndexSql);
        }
        String assembleIRecommendWeightIndexSql = assembleIRecommendWeightIndexSql(true);
        if (!TextUtils.isEmpty(assembleIRecommendWeightIndexSql)) {
            db.execSQL(assembleIRecommendWeightIndexSql);
        }
    }


    /**
     * Unique over the pair, so the table holds at most one row for a given game id and language;
     * SQLite treats NULLs as distinct here, so rows with a null PC_GAME_ID or PC_LANG never
     * collide. With the default name this builds
     * IDX_SELECT_GAME_DETAIL_PC_GAME_ID_PC_LANG_SELECT_GAME_DETAIL on [SELECT_GAME_DETAIL].
     */
    public static String assembleUniquePcGameIdLangIndexSql(boolean ifNotExists) {
        String ifExStr = "IF NOT EXISTS";
        return "CREATE UNIQUE INDEX " + ifExStr + " [IDX_SELECT_GAME_DETAIL_PC_GAME_ID_PC_LANG_" + TABLENAME + "] ON [" + TABLENAME + "] (\"PC_GAME_ID\",\"PC_LANG\");";
    }

    /**
     * Suffixing the index name with TABLENAME keeps names apart across table names, since SQLite
     * index names share one namespace per database: a TABLENAME of X gives
     * IDX_SELECT_GAME_DETAIL_PC_LANG_X.
     */
    public static String assemblePcLangIndexSql(boolean ifNotExists) {
        String ifExStr = "IF NOT EXISTS";
        return "CREATE INDEX " + ifExStr + " [IDX_SELECT_GAME_DETAIL_PC_LANG_" + TABLENAME + "] ON [" + TABLENAME + "] (\"PC_LANG\");";
    }

    /**
     * Same naming scheme as the other index builders; the ifNotExists argument does not change the
     * returned text.
     */
    public static String assemblePcGameIdIndexSql(boolean ifNotExists) {
        String ifExStr = "IF NOT EXISTS";
        return "CREATE INDEX " + ifExStr + " [IDX_SELECT_GAME_DETAIL_PC_GAME_ID_" + TABLENAME + "] ON [" + TABLENAME + "] (\"PC_GAME_ID\");";
    }

    /**
     * Indexes I_RECOMMEND_WEIGHT so filters or sorts on that column can use it; the returned
     * string is one statement ending in a semicolon, run by a single execSQL call.
     */
    public static String assembleIRecommendWeightIndexSql(boolean ifNotExists) {
        String ifExStr = "IF NOT EXISTS";
        return "CREATE INDEX " + ifExStr + " [IDX_SELECT_GAME_DETAIL_I_RECOMMEND_WEIGHT_" + TABLENAME + "] ON [" + TABLENAME + "] (\"I_RECOMMEND_WEIGHT\");";
    }

    /**
     * Takes the table name as a parameter, unlike the index builders, which read TABLENAME
     * directly. _ID is declared plain INTEGER, not INTEGER PRIMARY KEY, so in SQLite it is not an
     * alias of rowid and stays NULL unless the entity supplies a value.
     */
    public static String getCreateTableSql(boolean ifNotExists, String tableName) {
        String ifExStr = "IF NOT EXISTS";
        return "CREATE TABLE " + ifExStr + " \"" + tableName + "\" (" + //
                "\"_ID\" INTEGER," + // 0: _id
                "\"PC_GAME_ID\" TEXT," + // 1: pcGameId
                "\"I_SEQUENCE\" INTEGER," + // 2: iSequence
                "\"I_RECOMMEND_WEIGHT\" INTEGER," + // 3: iRecommendWeight
                "\"PC_LANG\" TEXT," + // 4: pcLang
                "\"PC_GAME_NAME\" TEXT," + // 5: pcGameName
                "\"PC_SMALL_IMG_URL\" TEXT," + // 6: pcSmallImgUrl
                "\"I_GAME_BELONE_ID\" INTEGER," + // 7: iGameBeloneId
                "\"I_IS_SIMPLE_SERVER\" INTEGER," + // 8: iIsSimpleServer
                "\"I_PLAYER_COUNT\" INTEGER," + // 9: iPlayerCount
                "\"I_GROUP_COUNT\" INTEGER," + // 10: iGroupCount
                "\"I_GBCGIFT_BAG_COUNT\" INTEGER," + // 11: iGBCMeldeLorCount
                "\"PC_GAME_PKG\" TEXT," + // 12: pcGamePkg
                "\"PC_GAME_DOWNLOAD_URL\" TEXT," + // 13: pcGameDownloadUrl
                "\"I_FOCUS_GAME\" INTEGER," + // 14: iFocusGame
                "\"PC_BUNDLE_ID\" TEXT," + // 15: pcBundleId
                "\"I_PLATFORM\" INTEGER);"; // 16: iPlatform
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO refresh an existing instance through the three-argument
        // readEntity instead of only building new objects.
        return true;
    }

    /** @inheritdoc */
    @Override
    public Object readKey(Cursor cursor, int offset) {
        // The _ID column is never read back as a key; getKey, hasKey and updateKeyAfterInsert
        // likewise expose no key.
        return null;
    }    

    /** @inheritdoc */
    @Override
    public SelectGameDetail readEntity(Cursor cursor, int offset) {
        // Builds the entity from constructor arguments in column order; each column checks isNull
        // first so SQL NULL becomes a Java null rather than the getter's default. offset lets the
        // row start mid-cursor: with offset 3, pcLang (ordinal 4) is read from column 7.
        return new SelectGameDetail( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // _id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // pcGameId
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // iSequence
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // iRecommendWeight
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // pcLang
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // pcGameName
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // pcSmallImgUrl
            cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7), // iGameBeloneId
            cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8), // iIsSimpleServer
            cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9), // iPlayerCount
            cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10), // iGroupCount
            cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11), // iGBCMeldeLorCount
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // pcGamePkg
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // pcGameDownloadUrl
            cursor.isNull(offset + 14) ? null : cursor.getLong(offset + 14), // iFocusGame
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // pcBundleId
            cursor.isNull(offset + 16) ? null : cursor.getInt(offset + 16) // iPlatform
        );
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, SelectGameDetail entity, int offset) {
        // Same column mapping as the constructor form, but writes through setters into an existing
        // object; both methods must change together when a column is added or moved.
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPcGameId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setISequence(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setIRecommendWeight(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setPcLang(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setPcGameName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setPcSmallImgUrl(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setIGameBeloneId(cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7));
        entity.setIIsSimpleServer(cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8));
        entity.setIPlayerCount(cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9));
        entity.setIGroupCount(cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10));
        entity.setIGBCMeldeLorCount(cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11));
        entity.setPcGamePkg(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setPcGameDownloadUrl(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setIFocusGame(cursor.isNull(offset + 14) ? null : cursor.getLong(offset + 14));
        entity.setPcBundleId(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setIPlatform(cursor.isNull(offset + 16) ? null : cursor.getInt(offset + 16));
     }
    
    /** @inheritdoc */
    @Override
    protected Object updateKeyAfterInsert(SelectGameDetail entity, long rowId) {
        // The row id from the insert is discarded and the entity is left unchanged, so inserting
        // does not fill in _id.
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public Object getKey(SelectGameDetail entity) {
        // No key is derived from the entity, not even from _id.
        return null;
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(SelectGameDetail entity) {
        // Returning false tells greenDAO the entity carries no key, which matches getKey returning
        // null.
        return false;
    }

    @Override
    protected void bindValues(DatabaseStatement stmt, SelectGameDetail entity) {
        // A null statement or entity binds nothing, and the method returns without error.
        if (stmt != null && entity != null) {
            // Clears values left by the previous entity on a reused statement; without it a null
            // field here would keep the last bound value instead of becoming NULL.
            stmt.clearBindings();
 
            // Each field binds to its ordinal plus one, because statement parameters are 1-based:
            // _id (ordinal 0) goes to 1, pcLang (4) to 5, iPlatform (16) to 17. A null field is
            // skipped and stays NULL after clearBindings.
            Long _id = entity.get_id();
            if (_id != null) {
                stmt.bindLong(1, _id);
            }
       
            String pcGameId = entity.getPcGameId();
            if (pcGameId != null) {
                stmt.bindString(2, pcGameId);
            }
       
            Long iSequence = entity.getISequence();
            if (iSequence != null) {
                stmt.bindLong(3, iSequence);
            }
       
            Long iRecommendWeight = entity.getIRecommendWeight();
            if (iRecommendWeight != null) {
                stmt.bindLong(4, iRecommendWeight);
            }
       
            String pcLang = entity.getPcLang();
            if (pcLang != null) {
                stmt.bindString(5, pcLang);
            }
       
            String pcGameName = entity.getPcGameName();
            if (pcGameName != null) {
                stmt.bindString(6, pcGameName);
            }
       
            String pcSmallImgUrl = entity.getPcSmallImgUrl();
            if (pcSmallImgUrl != null) {
                stmt.bindString(7, pcSmallImgUrl);
            }
       
            Long iGameBeloneId = entity.getIGameBeloneId();
            if (iGameBeloneId != null) {
                stmt.bindLong(8, iGameBeloneId);
            }
       
            Long iIsSimpleServer = entity.getIIsSimpleServer();
            if (iIsSimpleServer != null) {
                stmt.bindLong(9, iIsSimpleServer);
            }
       
            Long iPlayerCount = entity.getIPlayerCount();
            if (iPlayerCount != null) {
                stmt.bindLong(10, iPlayerCount);
            }
       
            Long iGroupCount = entity.getIGroupCount();
            if (iGroupCount != null) {
                stmt.bindLong(11, iGroupCount);
            }
       
            Long iGBCMeldeLorCount = entity.getIGBCMeldeLorCount();
            if (iGBCMeldeLorCount != null) {
                stmt.bindLong(12, iGBCMeldeLorCount);
            }
       
            String pcGamePkg = entity.getPcGamePkg();
            if (pcGamePkg != null) {
                stmt.bindString(13, pcGamePkg);
            }
       
            String pcGameDownloadUrl = entity.getPcGameDownloadUrl();
            if (pcGameDownloadUrl != null) {
                stmt.bindString(14, pcGameDownloadUrl);
            }
       
            Long iFocusGame = entity.getIFocusGame();
            if (iFocusGame != null) {
                stmt.bindLong(15, iFocusGame);
            }
       
            String pcBundleId = entity.getPcBundleId();
            if (pcBundleId != null) {
                stmt.bindString(16, pcBundleId);
            }
       
            Integer iPlatform = entity.getIPlatform();
            if (iPlatform != null) {
                // The Integer widens to long here; SQLite stores it as INTEGER either way.
                stmt.bindLong(17, iPlatform);
            }
        }
    }

    /**
     * Twin of the overload above for Android's SQLiteStatement; the two bodies must keep the same
     * indexes and order.
     */
    @Override
    protected void bindValues(SQLiteStatement stmt, SelectGameDetail entity) {
        // As above, a null statement or entity leaves the statement untouched.
        if (stmt != null && entity != null) {
            stmt.clearBindings();
 
            Long _id = entity.get_id();
            if (_id != null) {
                stmt.bindLong(1, _id);
            }
       
            String pcGameId = entity.getPcGameId();
            if (pcGameId != null) {
                stmt.bindString(2, pcGameId);
            }
       
            Long iSequence = entity.getISequence();
            if (iSequence != null) {
                stmt.bindLong(3, iSequence);
            }
       
            Long iRecommendWeight = entity.getIRecommendWeight();
            if (iRecommendWeight != null) {
                stmt.bindLong(4, iRecommendWeight);
            }
       
            String pcLang = entity.getPcLang();
            if (pcLang != null) {
                stmt.bindString(5, pcLang);
            }
       
            String pcGameName = entity.getPcGameName();
            if (pcGameName != null) {
                stmt.bindString(6, pcGameName);
            }
       
            String pcSmallImgUrl = entity.getPcSmallImgUrl();
            if (pcSmallImgUrl != null) {
                stmt.bindString(7, pcSmallImgUrl);
            }
       
            Long iGameBeloneId = entity.getIGameBeloneId();
            if (iGameBeloneId != null) {
                stmt.bindLong(8, iGameBeloneId);
            }
       
            Long iIsSimpleServer = entity.getIIsSimpleServer();
            if (iIsSimpleServer != null) {
                stmt.bindLong(9, iIsSimpleServer);
            }
       
            Long iPlayerCount = entity.getIPlayerCount();
            if (iPlayerCount != null) {
                stmt.bindLong(10, iPlayerCount);
            }
       
            Long iGroupCount = entity.getIGroupCount();
            if (iGroupCount != null) {
                stmt.bindLong(11, iGroupCount);
            }
       
            Long iGBCMeldeLorCount = entity.getIGBCMeldeLorCount();
            if (iGBCMeldeLorCount != null) {
                stmt.bindLong(12, iGBCMeldeLorCount);
            }
       
            String pcGamePkg = entity.getPcGamePkg();
            if (pcGamePkg != null) {
                stmt.bindString(13, pcGamePkg);
            }
       
            String pcGameDownloadUrl = entity.getPcGameDownloadUrl();
            if (pcGameDownloadUrl != null) {
                stmt.bindString(14, pcGameDownloadUrl);
            }
       
            Long iFocusGame = entity.getIFocusGame();
            if (iFocusGame != null) {
                stmt.bindLong(15, iFocusGame);
            }
       
            String pcBundleId = entity.getPcBundleId();
            if (pcBundleId != null) {
                stmt.bindString(16, pcBundleId);
            }
       
            Integer iPlatform = entity.getIPlatform();
            if (iPlatform != null) {
                stmt.bindLong(17, iPlatform);
            }
        }
    }
}
