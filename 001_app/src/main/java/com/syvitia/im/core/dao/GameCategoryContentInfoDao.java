/*
 * Maps GameCategoryContentInfo objects to rows of one SQLite table through greenDAO's AbstractDao.
 * createTable builds the table and then a unique index on the game id and language columns, and it
 * must run before any read or write. The readEntity methods turn a cursor row into a new or
 * existing entity, and the bindValues methods copy an entity's fields into a prepared statement.
 * All of these use one shared 18-column layout: the Properties ordinals, the CREATE TABLE column
 * order, the cursor offsets and the bind positions minus one must stay in step. No key is read
 * from rows or written back after insert, so rows are told apart only through the unique index.
 */
package com.syvitia.im.core.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;
import android.text.TextUtils;

import com.syvitia.im.core.dao.model.GameCategoryContentInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class GameCategoryContentInfoDao extends AbstractDao<GameCategoryContentInfo, Long> {

	/**
	 * Not final, so createTable, getUniqueIndexSql and the base class pick up whatever value it
	 * holds when they run.
	 */
	public static String TABLENAME="GAME_CATEGORY_CONTENT_INFO";

	/**
	 * Each ordinal is the column's position in getCreateTableSql and the cursor offset that
	 * readEntity adds to its base offset. The bind position is the ordinal plus one; for example,
	 * StrLanguage has ordinal 5 and is bound at position 6. Adding a column means updating all
	 * four places in the same order.
	 */
	public static class Properties {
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
		public final static Property IIsFollowed = new Property(16, Boolean.class, "iIsFollowed", false, "I_IS_FOLLOWED");
		public final static Property Index = new Property(17, Integer.class, "index", false, "INDEX");
	}

	/**
	 * Hands the config, which carries the table and column metadata, and the session to
	 * AbstractDao.
	 */
	public GameCategoryContentInfoDao(DaoConfig config, app.dao.GameDaoSession daoSession) {
		super(config, daoSession);
	}

	/** Creates the underlying database table. */
	public static void createTable(Database db, boolean ifNotExists) {
		if (!TextUtils.isEmpty(TABLENAME)) {
			TABLENAME = TABLENAME;
		}
		// The table is created before the index because CREATE INDEX fails on a table that does
		// not yet exist. Both statements carry IF NOT EXISTS, so calling this again on an existing
		// database does nothing.
		String sql = getCreateTableSql(true, TABLENAME);
		if(!TextUtils.isEmpty(sql)) {
			db.execSQL(sql);
		}
		String indexSql=getUniqueIndexSql(true);
		if(!TextUtils.isEmpty(indexSql)) {
			db.execSQL(indexSql);
		}
	}

	public static String getUniqueIndexSql(boolean ifNotExists){
		// The name passed as ifNotExists is not read, and the statement always includes IF NOT
		// EXISTS. The table name is appended to the index name, so with the default TABLENAME the
		// index ends in "_STR_LANGUAGE_GAME_CATEGORY_CONTENT_INFO". The pair (I_GAME_BELONG_ID,
		// STR_LANGUAGE) must be unique across rows. SQLite treats NULLs as distinct in unique
		// indexes, so several rows for one game with a null language do not conflict.
		return "CREATE UNIQUE INDEX IF NOT EXISTS [IDX_GAME_CATEGORY_CONTENT_INFO_I_GAME_BELONG_ID_STR_LANGUAGE_"+TABLENAME+"] ON [" + TABLENAME + "] (\"I_GAME_BELONG_ID\",\"STR_LANGUAGE\");";
	}

	public static String getCreateTableSql(boolean ifNotExists,String tableName) {
		// Every name is double-quoted. This matters most for INDEX, an SQL keyword that would not
		// parse as a bare column name. _ID is a plain INTEGER column with no PRIMARY KEY clause,
		// and every column accepts NULL.
		return "CREATE TABLE IF NOT EXISTS \""+tableName +"\" (" + //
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
			"\"INDEX\" INTEGER);"; // 17: index
	}

	/** @inheritdoc */
	@Override
	public Long readKey(Cursor cursor, int offset) {
		// No key is taken from the row. The _ID column is still filled into the entity by
		// readEntity, but only as ordinary data.
		return null;
	}

	/**@inheritdoc*/
	@Override
	public Long getKey(GameCategoryContentInfo entity) {
		// Returns null for every entity, so the base class gets no key to identify an entity by.
		return null;
	}

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
	
    @Override
	public boolean hasKey(GameCategoryContentInfo entity) {
		// Reports that no entity has a key, whatever its _id holds.
		return false;
	}
	
	@Override
	protected Long updateKeyAfterInsert(GameCategoryContentInfo entity, long rowId) {
		// The SQLite rowId produced by an insert is not copied into the entity's _id, so _id keeps
		// whatever the caller set, possibly null.
		return null;
	}
	
	/** @inheritdoc */
	@Override
	public GameCategoryContentInfo readEntity(Cursor cursor, int offset) {
		// Each column is read at base offset plus ordinal. With offset 0, strLanguage comes from
		// column 5; when the base class passes offset 3, it comes from column 8. A SQL NULL in any
		// column becomes a Java null instead of 0 or an empty string. The iIsFollowed column is
		// stored as an integer and read back as getShort != 0, so 1 gives true, 0 gives false and
		// any other nonzero value also gives true.
		return new GameCategoryContentInfo( //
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
			cursor.isNull(offset + 16) ? null : cursor.getShort(offset + 16) != 0, // iIsFollowed
			cursor.isNull(offset + 17) ? null : cursor.getInt(offset + 17) // index
		);
	}
	
	/** @inheritdoc */
	@Override
	public void readEntity(Cursor cursor, GameCategoryContentInfo object, int offset) {
		// Refills an existing instance with the same offsets and null rules as the constructor
		// path. Every field is overwritten, including with null, so no value left in the object
		// from before survives.
		GameCategoryContentInfo entity = object;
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
		entity.setIIsFollowed(cursor.isNull(offset + 16) ? null : cursor.getShort(offset + 16) != 0);
		entity.setIndex(cursor.isNull(offset + 17) ? null : cursor.getInt(offset + 17));
	 }
	
	/** @inheritdoc */
	@Override
	protected void bindValues(DatabaseStatement stmt, GameCategoryContentInfo object) {
		GameCategoryContentInfo entity = object;
		// A null statement or entity binds nothing and returns quietly, with no exception.
		if (stmt == null || entity == null) {
			return;
		}
		// Clearing first matters because a reused statement would otherwise keep values from the
		// previous entity in any position that is skipped below for a null field. After clearing,
		// each skipped position is bound as SQL NULL.
		stmt.clearBindings();
 
		Long _id = entity.get_id();
		if (_id != null) {
			// Position 1 matches column _ID. A null _id leaves it NULL rather than letting SQLite
			// assign one, since the column is not a primary key.
			stmt.bindLong(1, _id);
		}
 
		Long iGameBelongId = entity.getIGameBelongId();
		if (iGameBelongId != null) {
			stmt.bindLong(2, iGameBelongId);
		}
 
		String strDefaultName = entity.getStrDefaultName();
		if (strDefaultName != null) {
			stmt.bindString(3, strDefaultName);
		}
 
		String strIcon = entity.getStrIcon();
		if (strIcon != null) {
			stmt.bindString(4, strIcon);
		}
 
		String strIconThumb = entity.getStrIconThumb();
		if (strIconThumb != null) {
			stmt.bindString(5, strIconThumb);
		}
 
		String strLanguage = entity.getStrLanguage();
		if (strLanguage != null) {
			// The language is half of the unique index key, so its value together with
			// iGameBelongId at position 2 decides whether the row collides with an existing one.
			stmt.bindString(6, strLanguage);
		}
 
		String strName = entity.getStrName();
		if (strName != null) {
			stmt.bindString(7, strName);
		}
 
		Long iIsSimpleServer = entity.getIIsSimpleServer();
		if (iIsSimpleServer != null) {
			stmt.bindLong(8, iIsSimpleServer);
		}
 
		Long iPlayerCount = entity.getIPlayerCount();
		if (iPlayerCount != null) {
			stmt.bindLong(9, iPlayerCount);
		}
 
		Long iGroupCount = entity.getIGroupCount();
		if (iGroupCount != null) {
			stmt.bindLong(10, iGroupCount);
		}
 
		Long iGBCMeldeLorCount = entity.getIGBCMeldeLorCount();
		if (iGBCMeldeLorCount != null) {
			stmt.bindLong(11, iGBCMeldeLorCount);
		}
 
		String pcSlogan = entity.getPcSlogan();
		if (pcSlogan != null) {
			stmt.bindString(12, pcSlogan);
		}
 
		Long iDownLoadPoints = entity.getIDownLoadPoints();
		if (iDownLoadPoints != null) {
			stmt.bindLong(13, iDownLoadPoints);
		}
 
		Long iFollowNum = entity.getIFollowNum();
		if (iFollowNum != null) {
			stmt.bindLong(14, iFollowNum);
		}
 
		Long iInformationCount = entity.getIInformationCount();
		if (iInformationCount != null) {
			stmt.bindLong(15, iInformationCount);
		}
 
		Long iRecommendWeight = entity.getIRecommendWeight();
		if (iRecommendWeight != null) {
			stmt.bindLong(16, iRecommendWeight);
		}
 
		Boolean iIsFollowed = entity.getIIsFollowed();
		if (iIsFollowed != null) {
			// Stored as an integer: true binds 1 and false binds 0. This matches the getShort(...)
			// != 0 test used when reading.
			stmt.bindLong(17, iIsFollowed ? 1L: 0L);
		}
 
		Integer index = entity.getIndex();
		if (index != null) {
			// The Integer widens to a long for binding and is read back with getInt, so values
			// outside the int range are never written from here.
			stmt.bindLong(18, index);
		}
	}
	
	/** @inheritdoc */
	@Override
	protected void bindValues(SQLiteStatement stmt, GameCategoryContentInfo object) {
		GameCategoryContentInfo entity = object;
		// The same null guard as the DatabaseStatement variant. This overload works on the
		// platform SQLiteStatement directly and must bind the same 18 positions in the same order.
		if (stmt == null || entity == null) {
			return;
		}
		// Clears bindings left over from a previous use of the statement, so fields skipped for
		// being null go in as SQL NULL.
		stmt.clearBindings();
 
		Long _id = entity.get_id();
		if (_id != null) {
			stmt.bindLong(1, _id);
		}
 
		Long iGameBelongId = entity.getIGameBelongId();
		if (iGameBelongId != null) {
			stmt.bindLong(2, iGameBelongId);
		}
 
		String strDefaultName = entity.getStrDefaultName();
		if (strDefaultName != null) {
			stmt.bindString(3, strDefaultName);
		}
 
		String strIcon = entity.getStrIcon();
		if (strIcon != null) {
			stmt.bindString(4, strIcon);
		}
 
		String strIconThumb = entity.getStrIconThumb();
		if (strIconThumb != null) {
			stmt.bindString(5, strIconThumb);
		}
 
		// Position 6 carries the language column of the unique index, as in the other overload.
		String strLanguage = entity.getStrLanguage();
		if (strLanguage != null) {
			stmt.bindString(6, strLanguage);
		}
 
		String strName = entity.getStrName();
		if (strName != null) {
			stmt.bindString(7, strName);
		}
 
		Long iIsSimpleServer = entity.getIIsSimpleServer();
		if (iIsSimpleServer != null) {
			stmt.bindLong(8, iIsSimpleServer);
		}
 
		Long iPlayerCount = entity.getIPlayerCount();
		if (iPlayerCount != null) {
			stmt.bindLong(9, iPlayerCount);
		}
 
		Long iGroupCount = entity.getIGroupCount();
		if (iGroupCount != null) {
			stmt.bindLong(10, iGroupCount);
		}
 
		Long iGBCMeldeLorCount = entity.getIGBCMeldeLorCount();
		if (iGBCMeldeLorCount != null) {
			stmt.bindLong(11, iGBCMeldeLorCount);
		}
 
		String pcSlogan = entity.getPcSlogan();
		if (pcSlogan != null) {
			stmt.bindString(12, pcSlogan);
		}
 
		Long iDownLoadPoints = entity.getIDownLoadPoints();
		if (iDownLoadPoints != null) {
			stmt.bindLong(13, iDownLoadPoints);
		}
 
		Long iFollowNum = entity.getIFollowNum();
		if (iFollowNum != null) {
			stmt.bindLong(14, iFollowNum);
		}
 
		Long iInformationCount = entity.getIInformationCount();
		if (iInformationCount != null) {
			stmt.bindLong(15, iInformationCount);
		}
 
		Long iRecommendWeight = entity.getIRecommendWeight();
		if (iRecommendWeight != null) {
			stmt.bindLong(16, iRecommendWeight);
		}
 
		Boolean iIsFollowed = entity.getIIsFollowed();
		if (iIsFollowed != null) {
			// True binds 1 and false binds 0, the same encoding as the other overload, so rows
			// written by either path read back the same.
			stmt.bindLong(17, iIsFollowed ? 1L: 0L);
		}
 
		Integer index = entity.getIndex();
		if (index != null) {
			// Last position, 18, for the INDEX column. It must stay the final entry to match the
			// table definition and the Properties ordinal 17.
			stmt.bindLong(18, index);
		}
	}
}
