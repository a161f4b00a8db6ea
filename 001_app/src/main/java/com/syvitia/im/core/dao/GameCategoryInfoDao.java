/*
 * Maps GameCategoryInfo objects to and from rows of a SQLite table through greenDAO. The
 * Properties list, the CREATE TABLE statement, both bindValues overloads and both readEntity
 * methods share one column order: column i is bound as parameter i + 1 and read at cursor offset +
 * i. The table has no primary key, so the key hooks return null or false and greenDAO gets no key
 * to track rows by. createTable builds the table and then a unique index over the owning game id
 * and language. TABLENAME is a shared static that createTable and the index SQL builder read when
 * they run.
 */
package com.syvitia.im.core.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;
import android.text.TextUtils;

import com.syvitia.im.core.dao.model.GameCategoryInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Uses Void as the key type because the entity has no key column, and every key hook below returns
 * null or false.
 */
public class GameCategoryInfoDao extends AbstractDao<GameCategoryInfo, Void> {

    /**
     * Non-final static that is read at call time, so the table and index SQL use whatever value it
     * holds when createTable runs.
     */
    public static String TABLENAME = "GAME_CATEGORY_INFO";


    /**
     * Each Property's first argument is its ordinal, which must match the column's position in
     * getCreateTableSql, its bind index minus one and its cursor offset in readEntity. Adding a
     * column means changing all of these together. For example, IIsFollowed has ordinal 16, is
     * bound at index 17 and is read at offset + 16.
     */
    public static class Properties {
        /**
         * Marked as not a primary key, matching the CREATE TABLE statement, where _ID is a plain
         * INTEGER column.
         */
        public final static Property _id = new Property(0, Long.class, "_id", false, "_ID");
        public final static Property IGameBelongId = new Property(1, Long.class, "iGameBelongId", false, "I_GAME_BELONG_ID");
        public final static Property StrDefaultName = new Property(2, String.class, "strDefaultName", false, "STR_DEFAULT_NAME");
        public final static Property StrIcon = new Property(3, String.class, "strIcon", false, "STR_ICON");
        public final static Property StrIconThumb = new Property(4, String.class, "strIconThumb", false, "STR_ICON_THUMB");
        public final static Property StrLanguage = new Property(5, String.class, "strLanguage", false, "STR_LANGUAGE");
        public final static Property StrName = new Property(6, String.class, "strName", false, "STR_NAME");
        public final static Property IIsSimpleServer = new Property(7, Long.class, "iIsSimpleServer", false, "I_IS_SIMPLE_SERVER");
        public final static Property IPlayerCount = new Property(8, Long.class, "iPlayerCount", false, "I_PLAYER_COUNT");
        public final static Property IGroupCount = new Property(9, Long.class, "iGroupCount", false, "I_GROUP_COUNT");
        public final static Property IGBCMeldeLorCount = new Property(10, Long.class, "iGBCMeldeLorCount", false, "I_GBCGIFT_BAG_COUNT");
        public final static Property PcSlogan = new Property(11, String.class, "pcSlogan", false, "PC_SLOGAN");
        public final static Property IDownLoadPoints = new Property(12, Long.class, "iDownLoadPoints", false, "I_DOWN_LOAD_POINTS");
        public final static Property IFollowNum = new Property(13, Long.class, "iFollowNum", false, "I_FOLLOW_NUM");
        public final static Property IInformationCount = new Property(14, Long.class, "iInformationCount", false, "I_INFORMATION_COUNT");
        public final static Property IRecommendWeight = new Property(15, Long.class, "iRecommendWeight", false, "I_RECOMMEND_WEIGHT");
        /**
         * Held in an INTEGER column as 1 or 0, since SQLite has no boolean storage class.
         */
        public final static Property IIsFollowed = new Property(16, Boolean.class, "iIsFollowed", false, "I_IS_FOLLOWED");
        public final static Property ISnsCount = new Property(17, Long.class, "iSnsCount", false, "I_SNS_COUNT");
        public final static Property ISnsAddCount = new Property(18, Long.class, "iSnsAddCount", false, "I_SNS_ADD_COUNT");
        public final static Property PtLangList = new Property(19, String.class, "ptLangList", false, "PT_LANG_LIST");
        public final static Property IInteraction = new Property(20, Long.class, "iInteraction", false, "I_INTERACTION");
        public final static Property IRecommendToNewUser = new Property(21, Long.class, "iRecommendToNewUser", false, "I_RECOMMEND_TO_NEW_USER");
    }


    /**
     * Passes the config and session straight to greenDAO's base class, which owns the statements
     * that the bind methods fill.
     */
    public GameCategoryInfoDao(DaoConfig config, app.dao.GameDaoSession daoSession) {
        super(config, daoSession);
    }
    
    
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    
    /**
     * Fills a prepared statement's parameters from the entity. If either argument is null, the
     * statement is left as it was.
     */
    @Override
    protected void bindValues(SQLiteStatement sqLiteStatement, GameCategoryInfo entity) {
    	if(sqLiteStatement != null && entity != null){
    		// Clears earlier values first because greenDAO reuses statements. Without this, a
    		// field that is null now would keep the value bound for the previous entity instead of
    		// becoming NULL.
    		sqLiteStatement.clearBindings();
 
        Long _id = entity.get_id();
        // A null field is left unbound, and SQLite treats an unbound parameter as NULL, so the
        // column stores NULL.
        if (_id != null) {
            sqLiteStatement.bindLong(1, _id);
        }
 
        Long iGameBelongId = entity.getIGameBelongId();
        if (iGameBelongId != null) {
            sqLiteStatement.bindLong(2, iGameBelongId);
        }
 
        String strDefaultName = entity.getStrDefaultName();
        if (strDefaultName != null) {
            sqLiteStatement.bindString(3, strDefaultName);
        }
 
        String strIcon = entity.getStrIcon();
        if (strIcon != null) {
            sqLiteStatement.bindString(4, strIcon);
        }
 
        String strIconThumb = entity.getStrIconThumb();
        if (strIconThumb != null) {
            sqLiteStatement.bindString(5, strIconThumb);
        }
 
        String strLanguage = entity.getStrLanguage();
        if (strLanguage != null) {
            sqLiteStatement.bindString(6, strLanguage);
        }
 
        String strName = entity.getStrName();
        if (strName != null) {
            sqLiteStatement.bindString(7, strName);
        }
 
        Long iIsSimpleServer = entity.getIIsSimpleServer();
        if (iIsSimpleServer != null) {
            sqLiteStatement.bindLong(8, iIsSimpleServer);
        }
 
        Long iPlayerCount = entity.getIPlayerCount();
        if (iPlayerCount != null) {
            sqLiteStatement.bindLong(9, iPlayerCount);
        }
 
        Long iGroupCount = entity.getIGroupCount();
        if (iGroupCount != null) {
            sqLiteStatement.bindLong(10, iGroupCount);
        }
 
        Long iGBCMeldeLorCount = entity.getIGBCMeldeLorCount();
        if (iGBCMeldeLorCount != null) {
            sqLiteStatement.bindLong(11, iGBCMeldeLorCount);
        }
 
        String pcSlogan = entity.getPcSlogan();
        if (pcSlogan != null) {
            sqLiteStatement.bindString(12, pcSlogan);
        }
 
        Long iDownLoadPoints = entity.getIDownLoadPoints();
        if (iDownLoadPoints != null) {
            sqLiteStatement.bindLong(13, iDownLoadPoints);
        }
 
        Long iFollowNum = entity.getIFollowNum();
        if (iFollowNum != null) {
            sqLiteStatement.bindLong(14, iFollowNum);
        }
 
        Long iInformationCount = entity.getIInformationCount();
        if (iInformationCount != null) {
            sqLiteStatement.bindLong(15, iInformationCount);
        }
 
        Long iRecommendWeight = entity.getIRecommendWeight();
        if (iRecommendWeight != null) {
            sqLiteStatement.bindLong(16, iRecommendWeight);
        }
 
        Boolean iIsFollowed = entity.getIIsFollowed();
        if (iIsFollowed != null) {
            // Writes true as 1 and false as 0, and readEntity turns any non-zero value back into
            // true.
            sqLiteStatement.bindLong(17, iIsFollowed ? 1l: 0l);

            Long iSnsCount = entity.getISnsCount();
            if (iSnsCount != null) {
                sqLiteStatement.bindLong(18, iSnsCount);
            }

            Long iSnsAddCount = entity.getISnsAddCount();
            if (iSnsAddCount != null) {
                sqLiteStatement.bindLong(19, iSnsAddCount);
            }

            String ptLangList = entity.getPtLangList();
            if (ptLangList != null) {
                sqLiteStatement.bindString(20, ptLangList);
            }

            Long iInteraction = entity.getIInteraction();
            if (iInteraction != null) {
                sqLiteStatement.bindLong(21, iInteraction);
            }

            Long iRecommendToNewUser = entity.getIRecommendToNewUser();
            if (iRecommendToNewUser != null) {
                sqLiteStatement.bindLong(22, iRecommendToNewUser);
            }
        }
    	}
    }
 
    /**
     * Does the same column-to-index mapping as the SQLiteStatement overload, through greenDAO's
     * DatabaseStatement wrapper. When columns change, both overloads need the same indexes.
     */
    @Override
    protected void bindValues(DatabaseStatement statement, GameCategoryInfo entity) {
    	if(statement !=null && entity != null){
	        statement.clearBindings();
	 
	        Long _id = entity.get_id();
	        if (_id != null) {
	            statement.bindLong(1, _id);
	        }
	 
	        Long iGameBelongId = entity.getIGameBelongId();
	        if (iGameBelongId != null) {
	            statement.bindLong(2, iGameBelongId);
	        }
	 
	        String strDefaultName = entity.getStrDefaultName();
	        if (strDefaultName != null) {
	            statement.bindString(3, strDefaultName);
	        }
	 
	        String strIcon = entity.getStrIcon();
	        if (strIcon != null) {
	            statement.bindString(4, strIcon);
	        }
	 
	        String strIconThumb = entity.getStrIconThumb();
	        if (strIconThumb != null) {
	            statement.bindString(5, strIconThumb);
	        }
	 
	        String strLanguage = entity.getStrLanguage();
	        if (strLanguage != null) {
	            statement.bindString(6, strLanguage);
	        }
	 
	        String strName = entity.getStrName();
	        if (strName != null) {
	            statement.bindString(7, strName);
	        }
	 
	        Long iIsSimpleServer = entity.getIIsSimpleServer();
	        if (iIsSimpleServer != null) {
	            statement.bindLong(8, iIsSimpleServer);
	        }
	 
	        Long iPlayerCount = entity.getIPlayerCount();
	        if (iPlayerCount != null) {
	            statement.bindLong(9, iPlayerCount);
	        }
	 
	        Long iGroupCount = entity.getIGroupCount();
	        if (iGroupCount != null) {
	            statement.bindLong(10, iGroupCount);
	        }
	 
	        Long iGBCMeldeLorCount = entity.getIGBCMeldeLorCount();
	        if (iGBCMeldeLorCount != null) {
	            statement.bindLong(11, iGBCMeldeLorCount);
	        }
	 
	        String pcSlogan = entity.getPcSlogan();
	        if (pcSlogan != null) {
	            statement.bindString(12, pcSlogan);
	        }
	 
	        Long iDownLoadPoints = entity.getIDownLoadPoints();
	        if (iDownLoadPoints != null) {
	            statement.bindLong(13, iDownLoadPoints);
	        }
	 
	        Long iFollowNum = entity.getIFollowNum();
	        if (iFollowNum != null) {
	            statement.bindLong(14, iFollowNum);
	        }
	 
	        Long iInformationCount = entity.getIInformationCount();
	        if (iInformationCount != null) {
	            statement.bindLong(15, iInformationCount);
	        }
	 
	        Long iRecommendWeight = entity.getIRecommendWeight();
	        if (iRecommendWeight != null) {
	            statement.bindLong(16, iRecommendWeight);
	        }
	 
	        Boolean iIsFollowed = entity.getIIsFollowed();
	        if (iIsFollowed != null) {
	            statement.bindLong(17, iIsFollowed ? 1l: 0l);
	        }

	        Long iSnsCount = entity.getISnsCount();
	        if (iSnsCount != null) {
	            statement.bindLong(18, iSnsCount);
	        }

	        Long iSnsAddCount = entity.getISnsAddCount();
	        if (iSnsAddCount != null) {
	            statement.bindLong(19, iSnsAddCount);
	        }

	        String ptLangList = entity.getPtLangList();
	        if (ptLangList != null) {
	            statement.bindString(20, ptLangList);
	        }

	        Long iInteraction = entity.getIInteraction();
	        if (iInteraction != null) {
	            statement.bindLong(21, iInteraction);
	        }

	        Long iRecommendToNewUser = entity.getIRecommendToNewUser();
	        if (iRecommendToNewUser != null) {
	            statement.bindLong(22, iRecommendToNewUser);
	        }
	    }
    }


 
    /**
     * Returns null for every row, because the table has no key column to read.
     */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }    
    
    /** @inheritdoc */
    @Override
    public GameCategoryInfo readEntity(Cursor cursor, int offset) {
        // Builds a new entity from the row, turning each SQL NULL into a Java null. The offset
        // lets this entity's columns start later in the cursor; with offset 5, for example,
        // strName is read from cursor index 11.
        GameCategoryInfo entity = new GameCategoryInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // _id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // iGameBelongId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // strDefaultName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // strIcon
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // strIconThumb
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // strLanguage
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // strName
            cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7), // iIsSimpleServer
            cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8), // iPlayerCount
            cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9), // iGroupCount
            cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10), // iGBCMeldeLorCount
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // pcSlogan
            cursor.isNull(offset + 12) ? null : cursor.getLong(offset + 12), // iDownLoadPoints
            cursor.isNull(offset + 13) ? null : cursor.getLong(offset + 13), // iFollowNum
            cursor.isNull(offset + 14) ? null : cursor.getLong(offset + 14), // iInformationCount
            cursor.isNull(offset + 15) ? null : cursor.getLong(offset + 15), // iRecommendWeight
            cursor.isNull(offset + 16) ? null : cursor.getShort(offset + 16) != 0 // iIsFollowed
        );
        // The constructor takes only the first seventeen columns, so the last five are filled
        // through setters. A new column must be added either here or to the constructor, or it
        // will always read back as null.
        entity.setISnsCount(cursor.isNull(offset + 17) ? null : cursor.getLong(offset + 17));
        entity.setISnsAddCount(cursor.isNull(offset + 18) ? null : cursor.getLong(offset + 18));
        entity.setPtLangList(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setIInteraction(cursor.isNull(offset + 20) ? null : cursor.getLong(offset + 20));
        entity.setIRecommendToNewUser(cursor.isNull(offset + 21) ? null : cursor.getLong(offset + 21));
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, GameCategoryInfo entity, int offset) {
        // Overwrites every field of an existing entity from the row, including setting a field to
        // null where the column is NULL, so no earlier value survives.
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setIGameBelongId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setStrDefaultName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setStrIcon(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setStrIconThumb(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setStrLanguage(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setStrName(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setIIsSimpleServer(cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7));
        entity.setIPlayerCount(cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8));
        entity.setIGroupCount(cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9));
        entity.setIGBCMeldeLorCount(cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10));
        entity.setPcSlogan(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setIDownLoadPoints(cursor.isNull(offset + 12) ? null : cursor.getLong(offset + 12));
        entity.setIFollowNum(cursor.isNull(offset + 13) ? null : cursor.getLong(offset + 13));
        entity.setIInformationCount(cursor.isNull(offset + 14) ? null : cursor.getLong(offset + 14));
        entity.setIRecommendWeight(cursor.isNull(offset + 15) ? null : cursor.getLong(offset + 15));
        // Reads the flag with getShort and treats any non-zero value as true, so a stored 2 also
        // reads as true, while NULL stays null.
        entity.setIIsFollowed(cursor.isNull(offset + 16) ? null : cursor.getShort(offset + 16) != 0);
        entity.setISnsCount(cursor.isNull(offset + 17) ? null : cursor.getLong(offset + 17));
        entity.setISnsAddCount(cursor.isNull(offset + 18) ? null : cursor.getLong(offset + 18));
        entity.setPtLangList(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setIInteraction(cursor.isNull(offset + 20) ? null : cursor.getLong(offset + 20));
        entity.setIRecommendToNewUser(cursor.isNull(offset + 21) ? null : cursor.getLong(offset + 21));
     }
    
    /** @inheritdoc */
    @Override
    protected Void updateKeyAfterInsert(GameCategoryInfo entity, long rowId) {
        // Ignores the rowId that SQLite returns from the insert, so _id is not filled in and keeps
        // whatever value the caller set.
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public Void getKey(GameCategoryInfo entity) {
        // Returns null because there is no key, which gives greenDAO nothing to look this entity
        // up by.
        return null;
    }
    
 
    
    @Override
    public boolean hasKey(GameCategoryInfo entity) {
        // Always false, telling greenDAO that the entity carries no key.
        return false;
    }
    
    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
    	  
         if (!TextUtils.isEmpty(TABLENAME)) {
             TABLENAME = TABLENAME;
         }
         // The table SQL uses IF NOT EXISTS and the index SQL does too, so calling createTable on
         // a database that already has both changes nothing.
         String sql = getCreateTableSql(true, TABLENAME);
         	  
         if (!TextUtils.isEmpty(sql)) {	  
             db.execSQL(sql);
         }
         
         // Runs only after the table statement, because CREATE INDEX fails on a table that does
         // not exist yet.
         sql = getCreateIndexSql(true);
         if (!TextUtils.isEmpty(sql)) {	  
             db.execSQL(sql);
         }
     }
    
    
    
    /**
     * Builds a unique index over the owning game id and language, so a plain insert of a second
     * row with the same pair fails. SQLite's INSERT OR REPLACE instead removes the old row. SQLite
     * counts NULLs as distinct in a unique index, so rows with NULL in either column never
     * conflict. The index name ends with TABLENAME; with the default value it becomes
     * IDX_GAME_CATEGORY_INFO_I_GAME_BELONG_ID_STR_LANGUAGE_GAME_CATEGORY_INFO.
     */
    public static String getCreateIndexSql(boolean ifNotExists) {
        String sql = "CREATE UNIQUE INDEX IF NOT EXISTS "
                + "[IDX_GAME_CATEGORY_INFO_I_GAME_BELONG_ID_STR_LANGUAGE_" + TABLENAME + "] ON ["
                + TABLENAME + "] (" + "\"I_GAME_BELONG_ID\"," + // 1: iGameBelongId
                "\"STR_LANGUAGE\"" + // 2: strLanguage
                ");";
        return sql;
    }
    
    
    /**
     * Builds the CREATE TABLE statement for the given name and wraps the name in double quotes so
     * SQLite reads it as an identifier. Columns appear in Property ordinal order, and none is a
     * primary key or NOT NULL, so any field may be NULL and duplicate _ID values are accepted.
     */
    public static String getCreateTableSql(boolean ifNotExists, String name){
		String sql ="CREATE TABLE IF NOT EXISTS " + "\""+name+"\" (" + //
		 "\"_ID\" INTEGER," + // 0: _id
		 "\"I_GAME_BELONG_ID\" INTEGER," + // 1: iGameBelongId
		 "\"STR_DEFAULT_NAME\" TEXT," + // 2: strDefaultName
		 "\"STR_ICON\" TEXT," + // 3: strIcon
		 "\"STR_ICON_THUMB\" TEXT," + // 4: strIconThumb
		 "\"STR_LANGUAGE\" TEXT," + // 5: strLanguage
		 "\"STR_NAME\" TEXT," + // 6: strName
		 "\"I_IS_SIMPLE_SERVER\" INTEGER," + // 7: iIsSimpleServer
		 "\"I_PLAYER_COUNT\" INTEGER," + // 8: iPlayerCount
		 "\"I_GROUP_COUNT\" INTEGER," + // 9: iGroupCount
		 "\"I_GBCGIFT_BAG_COUNT\" INTEGER," + // 10: iGBCMeldeLorCount
		 "\"PC_SLOGAN\" TEXT," + // 11: pcSlogan
		 "\"I_DOWN_LOAD_POINTS\" INTEGER," + // 12: iDownLoadPoints
		 "\"I_FOLLOW_NUM\" INTEGER," + // 13: iFollowNum
		 "\"I_INFORMATION_COUNT\" INTEGER," + // 14: iInformationCount
		 "\"I_RECOMMEND_WEIGHT\" INTEGER," + // 15: iRecommendWeight
		 "\"I_IS_FOLLOWED\" INTEGER," + // 16: iIsFollowed
		 "\"I_SNS_COUNT\" INTEGER," + // 17: iSnsCount
		 "\"I_SNS_ADD_COUNT\" INTEGER," + // 18: iSnsAddCount
		 "\"PT_LANG_LIST\" TEXT," + // 19: ptLangList
		 "\"I_INTERACTION\" INTEGER," + // 20: iInteraction
		 "\"I_RECOMMEND_TO_NEW_USER\" INTEGER);"; // 21: iRecommendToNewUser

        return sql;
    }
}
