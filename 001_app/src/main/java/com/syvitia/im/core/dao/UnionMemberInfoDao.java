/*
 * Maps UnionMemberInfo entities to and from the UNION_MEMBER_INFO SQLite table through greenDAO's
 * AbstractDao. createTable builds the table and four indexes; bindValues writes an entity's fields
 * into a statement by column position; the two readEntity methods rebuild or refill an entity from
 * a cursor row using the same positions that Properties declares. The entity has no primary key,
 * so the key methods return null or false and an inserted row's id is never written back into the
 * entity. update runs raw SQL in a transaction and then drops the DAO's cached entities, so later
 * reads go back to the table.
 */
package com.syvitia.im.core.dao;

import app.dao.DaoSession;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.text.TextUtils;

import com.syvitia.im.core.dao.model.UnionMemberInfo;
import com.syvitia.util2.LogUtils;

import java.util.concurrent.Callable;

/**
 * DAO for table 'UNION_MEMBER_INFO'
 */
public class UnionMemberInfoDao extends org.greenrobot.greendao.AbstractDao<UnionMemberInfo, Void> {
	
	/**
	 * Public and non-final, so createTable and update use whatever value it holds when they are
	 * called.
	 */
	public static String TABLENAME = "UNION_MEMBER_INFO";

	/**
	 * Kept so that attachEntity can hand this same session to every entity the DAO loads.
	 */
	private DaoSession daoSession;

	/**
	 * Each Property's first argument is its ordinal, and it must match three other places: the
	 * column order in createTable, the bind index minus one in bindValues, and the cursor offset
	 * in readEntity. None is marked as the primary key, because the fourth argument is false
	 * throughout.
	 */
	public static class Properties {

		public final static org.greenrobot.greendao.Property _id = new org.greenrobot.greendao.Property(0, Long.class, "_id", false,
				"_ID");
		public final static org.greenrobot.greendao.Property UnionId = new org.greenrobot.greendao.Property(1, Long.class,
				"unionId", false, "UNION_ID");
		public final static org.greenrobot.greendao.Property UserName = new org.greenrobot.greendao.Property(2, String.class,
				"userName", false, "USER_NAME");
		public final static org.greenrobot.greendao.Property IFlag = new org.greenrobot.greendao.Property(3, Long.class,
				"iFlag", false, "I_FLAG");
		
		public final static org.greenrobot.greendao.Property TDisplayName = new org.greenrobot.greendao.Property(4, String.class,
				"tDisplayName", false, "T_DISPLAY_NAME");
		public final static org.greenrobot.greendao.Property PcGroupSmallHeadImgUrl = new org.greenrobot.greendao.Property(5,
				String.class, "pcGroupSmallHeadImgUrl", false, "PC_GROUP_SMALL_HEAD_IMG_URL");
		public final static org.greenrobot.greendao.Property PcGroupBigHeadImgUrl = new org.greenrobot.greendao.Property(6,
				String.class, "pcGroupBigHeadImgUrl", false, "PC_GROUP_BIG_HEAD_IMG_URL");
		public final static org.greenrobot.greendao.Property IJoinTime = new org.greenrobot.greendao.Property(7, Long.class,
				"iJoinTime", false, "I_JOIN_TIME");
		public final static org.greenrobot.greendao.Property ITitleType = new org.greenrobot.greendao.Property(8, Long.class,
				"iTitleType", false, "I_TITLE_TYPE");
		
		public final static org.greenrobot.greendao.Property PcTitleInfo = new org.greenrobot.greendao.Property(9, String.class,
				"pcTitleInfo", false, "PC_TITLE_INFO");
		/**
		 * modType and isOnline are Integer rather than Long, so readEntity reads them with getInt
		 * while bindValues widens them for bindLong.
		 */
		public final static org.greenrobot.greendao.Property ModType = new org.greenrobot.greendao.Property(10, Integer.class,
				"modType", false, "MOD_TYPE");
		public final static org.greenrobot.greendao.Property IStatus = new org.greenrobot.greendao.Property(11, Long.class,
				"iStatus", false, "I_STATUS");
		public final static org.greenrobot.greendao.Property OnLineTime = new org.greenrobot.greendao.Property(12, Long.class,
				"onLineTime", false, "ON_LINE_TIME");
		public final static org.greenrobot.greendao.Property IsOnline = new org.greenrobot.greendao.Property(13, Integer.class,
                "isOnline", false, "IS_ONLINE");
		public final static org.greenrobot.greendao.Property IIdentityFlag = new org.greenrobot.greendao.Property(14, Long.class,
                "iIdentityFlag", false, "I_IDENTITY_FLAG");
		public final static org.greenrobot.greendao.Property IShutUpTime = new org.greenrobot.greendao.Property(15, Long.class,
                "iShutUpTime", false, "I_SHUT_UP_TIME");
		public final static org.greenrobot.greendao.Property IShutUpSeconds = new org.greenrobot.greendao.Property(16, Long.class,
                "iShutUpSeconds", false, "I_SHUT_UP_SECONDS");
	}

	public UnionMemberInfoDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
		super(config, daoSession);
		this.daoSession = daoSession;
	}

	/** Creates the underlying database table and its indexes; the table is always created only if missing. */
	public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
		String tableName = TABLENAME;
		if (!TextUtils.isEmpty(tableName)) TABLENAME = tableName;
		// No column is declared PRIMARY KEY, so _ID is an ordinary INTEGER column. It holds only
		// what bindValues binds, and that is NULL when the entity's _id is null.
		String sql = "CREATE TABLE IF NOT EXISTS \"" + tableName + "\" (" + //
				"\"_ID\" INTEGER," + // 0: _id
				"\"UNION_ID\" INTEGER," + // 1: unionId
				"\"USER_NAME\" TEXT," + // 2: userName
				"\"I_FLAG\" INTEGER," + // 3: iFlag
				"\"T_DISPLAY_NAME\" TEXT," + // 4: tDisplayName
				"\"PC_GROUP_SMALL_HEAD_IMG_URL\" TEXT," + // 5: pcGroupSmallHeadImgUrl
				"\"PC_GROUP_BIG_HEAD_IMG_URL\" TEXT," + // 6: pcGroupBigHeadImgUrl
				"\"I_JOIN_TIME\" INTEGER," + // 7: iJoinTime
				"\"I_TITLE_TYPE\" INTEGER," + // 8: iTitleType
				"\"PC_TITLE_INFO\" TEXT," + // 9: pcTitleInfo
				"\"MOD_TYPE\" INTEGER," + // 10: modType
				"\"I_STATUS\" INTEGER," + // 11: iStatus
				"\"ON_LINE_TIME\" INTEGER," + // 12: onLineTime
				"\"IS_ONLINE\" INTEGER," + // 13: isOnline
				"\"I_IDENTITY_FLAG\" INTEGER," + // 14: iIdentityFlag
				"\"I_SHUT_UP_TIME\" INTEGER," + // 15: iShutUpTime
				"\"I_SHUT_UP_SECONDS\" INTEGER);"; // 16: iShutUpSeconds
		if (!TextUtils.isEmpty(sql)) db.execSQL(sql);

		// The unique index on (UNION_ID, USER_NAME) makes a plain insert of a second row with the
		// same pair fail, while greenDAO's insertOrReplace replaces the older row instead. SQLite
		// treats NULLs as distinct in a unique index, so rows whose UNION_ID or USER_NAME is null
		// never collide. Because TABLENAME is appended, each table name gets its own index names.
		String unique = "CREATE UNIQUE INDEX IF NOT EXISTS [IDX_UNION_MEMBER_INFO_UNION_ID_USER_NAME_" + TABLENAME
				+ "] ON [" + TABLENAME + "] (\"UNION_ID\",\"USER_NAME\");";
		if (!TextUtils.isEmpty(unique)) db.execSQL(unique);

		// These single-column indexes on USER_NAME, UNION_ID and I_JOIN_TIME let queries filter or
		// sort by one of those columns alone.
		String sql1 = "CREATE INDEX IF NOT EXISTS [IDX_UNION_MEMBER_INFO_USER_NAME_" + TABLENAME + "] ON [" + TABLENAME
				+ "] (\"USER_NAME\");";
		if (!TextUtils.isEmpty(sql1)) db.execSQL(sql1);

		String sql2 = "CREATE INDEX IF NOT EXISTS [IDX_UNION_MEMBER_INFO_UNION_ID_" + TABLENAME + "] ON [" + TABLENAME
				+ "] (\"UNION_ID\");";
		if (!TextUtils.isEmpty(sql2)) db.execSQL(sql2);

		String sql3 = "CREATE INDEX IF NOT EXISTS [IDX_UNION_MEMBER_INFO_I_JOIN_TIME_" + TABLENAME + "] ON ["
				+ TABLENAME + "] (\"I_JOIN_TIME\");";
		if (!TextUtils.isEmpty(sql3)) db.execSQL(sql3);
	}

	@Override
	protected void attachEntity(UnionMemberInfo entity) {
		// The base class's attach step runs first, and then the entity is given the session this
		// DAO was built with.
		super.attachEntity(entity);
		entity.__setDaoSession(daoSession);
	}

	@Override
	protected void bindValues(SQLiteStatement stmt, UnionMemberInfo entity) {
		// If the statement or the entity is null, the method returns with nothing bound and leaves
		// any earlier bindings on the statement.
		if (stmt == null || entity == null) {
			return;
		}
		// Clearing first matters because null fields are skipped below. Without it, a null field
		// would keep the previous entity's value instead of being written as SQL NULL.
		stmt.clearBindings();
		 
		Long _id = entity.get_id();
		if (_id != null) {
			// Bind indexes start at 1, so each one is the Property ordinal plus one. For example,
			// _id (ordinal 0) binds at 1 and iShutUpSeconds (ordinal 16) binds at 17.
			stmt.bindLong(1, _id);
		}
	 
		Long unionId = entity.getUnionId();
		if (unionId != null) {
			stmt.bindLong(2, unionId);
		}
	 
		String userName = entity.getUserName();
		if (userName != null) {
			stmt.bindString(3, userName);
		}
	 
		Long iFlag = entity.getIFlag();
		if (iFlag != null) {
			stmt.bindLong(4, iFlag);
		}
	 
		String tDisplayName = entity.getTDisplayName();
		if (tDisplayName != null) {
			stmt.bindString(5, tDisplayName);
		}
	 
		String pcGroupSmallHeadImgUrl = entity.getPcGroupSmallHeadImgUrl();
		if (pcGroupSmallHeadImgUrl != null) {
			stmt.bindString(6, pcGroupSmallHeadImgUrl);
		}
	 
		String pcGroupBigHeadImgUrl = entity.getPcGroupBigHeadImgUrl();
		if (pcGroupBigHeadImgUrl != null) {
			stmt.bindString(7, pcGroupBigHeadImgUrl);
		}
	 
		Long iJoinTime = entity.getIJoinTime();
		if (iJoinTime != null) {
			stmt.bindLong(8, iJoinTime);
		}
	 
		Long iTitleType = entity.getITitleType();
		if (iTitleType != null) {
			stmt.bindLong(9, iTitleType);
		}
	 
		String pcTitleInfo = entity.getPcTitleInfo();
		if (pcTitleInfo != null) {
			stmt.bindString(10, pcTitleInfo);
		}
	 
		Integer modType = entity.getModType();
		if (modType != null) {
			// The Integer is widened to long for bindLong, and readEntity narrows it back with
			// getInt.
			stmt.bindLong(11, modType);
		}
	 
		Long iStatus = entity.getIStatus();
		if (iStatus != null) {
			stmt.bindLong(12, iStatus);
		}
	 
		Long onLineTime = entity.getOnLineTime();
		if (onLineTime != null) {
			stmt.bindLong(13, onLineTime);
		}
	 
		Integer isOnline = entity.getIsOnline();
		if (isOnline != null) {
			stmt.bindLong(14, isOnline);
		}
	 
		Long iIdentityFlag = entity.getIIdentityFlag();
		if (iIdentityFlag != null) {
			stmt.bindLong(15, iIdentityFlag);
		}
	 
		Long iShutUpTime = entity.getIShutUpTime();
		if (iShutUpTime != null) {
			stmt.bindLong(16, iShutUpTime);
		}
	 
		Long iShutUpSeconds = entity.getIShutUpSeconds();
		if (iShutUpSeconds != null) {
			stmt.bindLong(17, iShutUpSeconds);
		}
	}

	@Override
	protected void bindValues(org.greenrobot.greendao.database.DatabaseStatement statement, UnionMemberInfo entity) {
		if (statement == null || entity == null) {
			return;
		}
		// Clearing here has the same purpose as in the other overload: a skipped null field then
		// stays SQL NULL instead of holding an earlier value.
		statement.clearBindings();
		 
		Long _id = entity.get_id();
		if (_id != null) {
			statement.bindLong(1, _id);
		}
	 
		Long unionId = entity.getUnionId();
		if (unionId != null) {
			statement.bindLong(2, unionId);
		}
	 
		String userName = entity.getUserName();
		if (userName != null) {
			statement.bindString(3, userName);
		}
	 
		Long iFlag = entity.getIFlag();
		if (iFlag != null) {
			statement.bindLong(4, iFlag);
		}
	 
		String tDisplayName = entity.getTDisplayName();
		if (tDisplayName != null) {
			statement.bindString(5, tDisplayName);
		}
	 
		String pcGroupSmallHeadImgUrl = entity.getPcGroupSmallHeadImgUrl();
		if (pcGroupSmallHeadImgUrl != null) {
			statement.bindString(6, pcGroupSmallHeadImgUrl);
		}
	 
		String pcGroupBigHeadImgUrl = entity.getPcGroupBigHeadImgUrl();
		if (pcGroupBigHeadImgUrl != null) {
			statement.bindString(7, pcGroupBigHeadImgUrl);
		}
	 
		Long iJoinTime = entity.getIJoinTime();
		if (iJoinTime != null) {
			statement.bindLong(8, iJoinTime);
		}
	 
		Long iTitleType = entity.getITitleType();
		if (iTitleType != null) {
			statement.bindLong(9, iTitleType);
		}
	 
		String pcTitleInfo = entity.getPcTitleInfo();
		if (pcTitleInfo != null) {
			statement.bindString(10, pcTitleInfo);
		}
	 
		Integer modType = entity.getModType();
		if (modType != null) {
			statement.bindLong(11, modType);
		}
	 
		Long iStatus = entity.getIStatus();
		if (iStatus != null) {
			statement.bindLong(12, iStatus);
		}
	 
		Long onLineTime = entity.getOnLineTime();
		if (onLineTime != null) {
			statement.bindLong(13, onLineTime);
		}
	 
		Integer isOnline = entity.getIsOnline();
		if (isOnline != null) {
			statement.bindLong(14, isOnline);
		}
	 
		Long iIdentityFlag = entity.getIIdentityFlag();
		if (iIdentityFlag != null) {
			statement.bindLong(15, iIdentityFlag);
		}
	 
		Long iShutUpTime = entity.getIShutUpTime();
		if (iShutUpTime != null) {
			statement.bindLong(16, iShutUpTime);
		}
	 
		Long iShutUpSeconds = entity.getIShutUpSeconds();
		if (iShutUpSeconds != null) {
			statement.bindLong(17, iShutUpSeconds);
		}
	}

	@Override
	public Void readKey(Cursor cursor, int offset) {
		// The key type is Void, so there is no key column to read from the cursor.
		return null;
	}

	@Override
	public UnionMemberInfo readEntity(Cursor cursor, int offset) {
		// offset is the index of this entity's first column in the cursor, so column offset+i
		// holds Property ordinal i, and the columns can follow another entity's columns in a
		// joined query. Each isNull check keeps SQL NULL as Java null, because getLong and getInt
		// return 0 for NULL; a stored NULL I_JOIN_TIME therefore comes back as null rather than 0.
		return new UnionMemberInfo( //
				cursor.isNull(offset + 0) ? null : Long.valueOf(cursor.getLong(offset + 0)), // _id
				cursor.isNull(offset + 1) ? null : Long.valueOf(cursor.getLong(offset + 1)), // unionId
				cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // userName
				cursor.isNull(offset + 3) ? null : Long.valueOf(cursor.getLong(offset + 3)), // iFlag
				cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // tDisplayName
				cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // pcGroupSmallHeadImgUrl
				cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // pcGroupBigHeadImgUrl
				cursor.isNull(offset + 7) ? null : Long.valueOf(cursor.getLong(offset + 7)), // iJoinTime
				cursor.isNull(offset + 8) ? null : Long.valueOf(cursor.getLong(offset + 8)), // iTitleType
				cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // pcTitleInfo
				cursor.isNull(offset + 10) ? null : Integer.valueOf(cursor.getInt(offset + 10)), // modType
				cursor.isNull(offset + 11) ? null : Long.valueOf(cursor.getLong(offset + 11)), // iStatus
				cursor.isNull(offset + 12) ? null : Long.valueOf(cursor.getLong(offset + 12)), // onLineTime
				cursor.isNull(offset + 13) ? null : Integer.valueOf(cursor.getInt(offset + 13)), // isOnline
				cursor.isNull(offset + 14) ? null : Long.valueOf(cursor.getLong(offset + 14)), // iIdentityFlag
				cursor.isNull(offset + 15) ? null : Long.valueOf(cursor.getLong(offset + 15)), // iShutUpTime
                cursor.isNull(offset + 16) ? null : Long.valueOf(cursor.getLong(offset + 16)) // iShutUpSeconds
		);
	}

	@Override
	public void readEntity(Cursor cursor, UnionMemberInfo entity, int offset) {
		// Refills an existing entity in place, using the same column order and null handling as
		// the constructing readEntity. Every field is overwritten, and a NULL column sets the
		// field to null.
		entity.set_id(cursor.isNull(offset + 0) ? null : Long.valueOf(cursor.getLong(offset + 0)));
		entity.setUnionId(cursor.isNull(offset + 1) ? null : Long.valueOf(cursor.getLong(offset + 1)));
		entity.setUserName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
		entity.setIFlag(cursor.isNull(offset + 3) ? null : Long.valueOf(cursor.getLong(offset + 3)));
		entity.setTDisplayName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
		entity.setPcGroupSmallHeadImgUrl(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
		entity.setPcGroupBigHeadImgUrl(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
		entity.setIJoinTime(cursor.isNull(offset + 7) ? null : Long.valueOf(cursor.getLong(offset + 7)));
		entity.setITitleType(cursor.isNull(offset + 8) ? null : Long.valueOf(cursor.getLong(offset + 8)));
		entity.setPcTitleInfo(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
		entity.setModType(cursor.isNull(offset + 10) ? null : Integer.valueOf(cursor.getInt(offset + 10)));
		entity.setIStatus(cursor.isNull(offset + 11) ? null : Long.valueOf(cursor.getLong(offset + 11)));
		entity.setOnLineTime(cursor.isNull(offset + 12) ? null : Long.valueOf(cursor.getLong(offset + 12)));
		entity.setIsOnline(cursor.isNull(offset + 13) ? null : Integer.valueOf(cursor.getInt(offset + 13)));
		entity.setIIdentityFlag(cursor.isNull(offset + 14) ? null : Long.valueOf(cursor.getLong(offset + 14)));
		entity.setIShutUpTime(cursor.isNull(offset + 15) ? null : Long.valueOf(cursor.getLong(offset + 15)));
		entity.setIShutUpSeconds(cursor.isNull(offset + 16) ? null : Long.valueOf(cursor.getLong(offset + 16)));
	 }
	
	/**
	 * Returns null and leaves the entity untouched, so the new rowid is not copied into _id after
	 * an insert and _id keeps whatever the caller set.
	 */
	@Override
	protected Void updateKeyAfterInsert(UnionMemberInfo entity, long rowId) {
		// Unsupported or missing PK type
		return null;
	}
	 
	@Override
	public Void getKey(UnionMemberInfo entity) {
		return null;
	}

	/**
	 * Reports false for every entity, which matches getKey returning null above: no entity carries
	 * a key the base class can use.
	 */
	@Override
	public boolean hasKey(UnionMemberInfo entity) {
		return false;
	}

	@Override
	protected final boolean isEntityUpdateable() {
		return true;
	}
	
	/**
	 * Runs a caller-supplied SQL statement inside a session transaction. The text goes to execSQL
	 * unchanged, so it is not limited to this DAO's table.
	 */
	public final int update(final String sql) {
		int result = 0;
		try{
			// callInTx commits when call returns and rolls back if it throws, and the exception
			// then reaches the catch below. The cast requires the DAO's database to wrap an
			// Android SQLiteDatabase; any other wrapper throws ClassCastException inside the
			// transaction and takes that same path.
			result = getSession().callInTx(new Callable<Integer>() {
				@Override
				public Integer call() throws Exception {
					((SQLiteDatabase) getDatabase().getRawDatabase()).execSQL(sql);
					// The return value is 0 on success; a failure returns -1 from the catch below,
					// so callers can tell the outcome from it.
					return 0;
				}
			});
		} catch (Exception e) {
			// Logs under the TABLENAME tag with the full SQL text and the exception message, and
			// does not rethrow the exception.
			LogUtils.e(TABLENAME, "updateException '" + TABLENAME + "' sql = '" + sql + "'  ; e.getMessage = " + e.getMessage());
			result = -1;
		}
		
		// Raw SQL changes rows without going through the DAO, so cached entities could stop
		// matching the table. Both identity scopes are cleared after success and after failure
		// alike, so later loads read from the database again. Either field may be null, which is
		// why each one is checked first.
		if (identityScope != null) {
			identityScope.clear();
		}
		if (identityScopeLong != null) {
			identityScopeLong.clear();
		}
		return result;
	}
	
}
