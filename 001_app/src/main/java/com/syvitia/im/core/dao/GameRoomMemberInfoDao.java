/*
 * Maps game room member rows between the SQLite table named by TABLENAME and GameRoomMemberInfo
 * objects, on top of greenDAO's AbstractDao. createTable first builds the table from
 * getCreateTableSql and then runs the four index statements, each of which reads the static
 * TABLENAME at the moment it is called. On writes, bindValues copies the 21 fields to statement
 * parameters 1 to 21, and the two readEntity methods copy columns 0 to 20 back. The Properties
 * ordinals, the column list, the bind order and the cursor reads must therefore stay in the same
 * sequence. No key is ever read or reported, and executeSql and executeUpdate pass raw SQL through
 * the session's callInTx and then drop cached entities.
 */
package com.syvitia.im.core.dao;

import com.syvitia.util2.LogUtils;

import app.dao.GameRoomMemberInfoExecSql;

import app.dao.DaoSession;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.text.TextUtils;

import app.util.Logger;
import com.syvitia.im.core.dao.model.GameRoomMemberInfo;

import org.greenrobot.greendao.internal.DaoConfig;

import java.util.concurrent.Callable;

/**
 * DAO for table "GAME_ROOM_MEMBER_INFO".
 */
public class GameRoomMemberInfoDao extends org.greenrobot.greendao.AbstractDao<GameRoomMemberInfo, Long> {

	/**
	 * Properties of entity GameRoomMemberInfo.
	 */
	public static class Properties {
		/**
		 * Each Property holds its ordinal, Java type, field name, a primary key flag that is false
		 * for every entry here, and its column name. The ordinal equals the column position used
		 * in getCreateTableSql and readEntity, and is one less than the parameter index used in
		 * bindValues.
		 */
		public final static org.greenrobot.greendao.Property Id = new org.greenrobot.greendao.Property(0, Long.class, "_id", false, "_ID");
		public final static org.greenrobot.greendao.Property IRoomId = new org.greenrobot.greendao.Property(1, Long.class, "iRoomId", false, "I_ROOM_ID");
		public final static org.greenrobot.greendao.Property TAccountId = new org.greenrobot.greendao.Property(2, String.class, "tAccountId", false, "T_ACCOUNT_ID");
		public final static org.greenrobot.greendao.Property RoleId = new org.greenrobot.greendao.Property(3, String.class, "tRoleId", false, "T_ROLE_ID");
		public final static org.greenrobot.greendao.Property UserName = new org.greenrobot.greendao.Property(4, String.class, "userName", false, "USER_NAME");
		public final static org.greenrobot.greendao.Property Flag = new org.greenrobot.greendao.Property(5, Long.class, "iFlag", false, "I_FLAG");
		public final static org.greenrobot.greendao.Property IModType = new org.greenrobot.greendao.Property(6, Integer.class, "iModType", false, "I_MOD_TYPE");
		public final static org.greenrobot.greendao.Property DisplayName = new org.greenrobot.greendao.Property(7, String.class, "tDisplayName", false, "T_DISPLAY_NAME");
		public final static org.greenrobot.greendao.Property GroupSmallHeadImgUrl = new org.greenrobot.greendao.Property(8, String.class, "pcGroupSmallHeadImgUrl", false, "PC_GROUP_SMALL_HEAD_IMG_URL");
		public final static org.greenrobot.greendao.Property GroupBigHeadImgUrl = new org.greenrobot.greendao.Property(9, String.class, "pcGroupBigHeadImgUrl", false, "PC_GROUP_BIG_HEAD_IMG_URL");
		public final static org.greenrobot.greendao.Property NickName = new org.greenrobot.greendao.Property(10, String.class, "tNickName", false, "T_NICK_NAME");
		public final static org.greenrobot.greendao.Property Sex = new org.greenrobot.greendao.Property(11, Integer.class, "iSex", false, "I_SEX");
		public final static org.greenrobot.greendao.Property IJoinTime = new org.greenrobot.greendao.Property(12, Long.class, "iJoinTime", false, "I_JOIN_TIME");
		public final static org.greenrobot.greendao.Property ITitleType = new org.greenrobot.greendao.Property(13, Long.class, "iTitleType", false, "I_TITLE_TYPE");
		public final static org.greenrobot.greendao.Property TitleInfo = new org.greenrobot.greendao.Property(14, String.class, "pcTitleInfo", false, "PC_TITLE_INFO");
		public final static org.greenrobot.greendao.Property SmallHeadImgUrl = new org.greenrobot.greendao.Property(15, String.class, "pcSmallHeadImgUrl", false, "PC_SMALL_HEAD_IMG_URL");
		public final static org.greenrobot.greendao.Property Status = new org.greenrobot.greendao.Property(16, Long.class, "iStatus", false, "I_STATUS");
		public final static org.greenrobot.greendao.Property OnLineTime = new org.greenrobot.greendao.Property(17, Long.class, "onLineTime", false, "ON_LINE_TIME");
		public final static org.greenrobot.greendao.Property IsOnline = new org.greenrobot.greendao.Property(18, Integer.class, "isOnline", false, "IS_ONLINE");
		public final static org.greenrobot.greendao.Property PcBigHeadImgUrl = new org.greenrobot.greendao.Property(19, String.class, "pcBigHeadImgUrl", false, "PC_BIG_HEAD_IMG_URL");
		/**
		 * This is the last column, ordinal 20. readEntity sets it through a setter instead of
		 * passing it to the constructor.
		 */
		public final static org.greenrobot.greendao.Property IIdentityFlag = new org.greenrobot.greendao.Property(20, Long.class, "iIdentityFlag", false, "I_IDENTITY_FLAG");
	}

	/**
	 * Mutable, and every index statement and log line reads it at call time. Changing it before
	 * createTable produces DaoConfig separate table and index set under the new name.
	 */
	public static String TABLENAME = "GAME_ROOM_MEMBER_INFO";

	public GameRoomMemberInfoDao(DaoConfig config, DaoSession session) {
		super(config, session);
	}

	/**
	 * Creates the underlying database table.
	 */
	public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
		// createTable takes the current TABLENAME once, so the CREATE TABLE statement and every
		// index name use whatever value TABLENAME holds when this runs.
		String tableName = TABLENAME;
		if (!TextUtils.isEmpty(tableName)) {
			TABLENAME = tableName;
		}
		// The generated statement always contains IF NOT EXISTS, so running createTable against a
		// database that already has the table leaves it unchanged instead of failing.
		String sql = getCreateTableSql(true, tableName);
		if (!TextUtils.isEmpty(sql)) {
			db.execSQL(sql);
		}

		// Creating the unique indexes
		String idx_RoomId_AccountId = getRoomIdAccountIdIndexSql(true);
		// Indexes are created after the table because CREATE INDEX on DaoConfig missing table fails.
		if (!TextUtils.isEmpty(idx_RoomId_AccountId)) {
			// If existing rows already repeat a room and account pair, this statement throws, and
			// the three plain indexes below are then never created.
			db.execSQL(idx_RoomId_AccountId);
		}

		// Creating the indexes
		String idx_AccountId = getAccountIdIndexSql(true);
		if (!TextUtils.isEmpty(idx_AccountId)) {
			db.execSQL(idx_AccountId);
		}

		// Every index statement also uses IF NOT EXISTS, so a repeated createTable call skips
		// indexes that already exist.
		String idx_RoomId = getRoomIdIndexSql(true);
		if (!TextUtils.isEmpty(idx_RoomId)) {
			db.execSQL(idx_RoomId);
		}

		String idx_JoinTime = getJoinTimeIndexSql(true);
		if (!TextUtils.isEmpty(idx_JoinTime)) {
			db.execSQL(idx_JoinTime);
		}
	}

	/**
	 * Index names are global in DaoConfig SQLite schema, so the name embeds TABLENAME. With the default
	 * name it becomes IDX_GAME_ROOM_MEMBER_INFO_I_ROOM_ID_T_ACCOUNT_ID_GAME_ROOM_MEMBER_INFO. A
	 * second row with the same room and account is rejected, but NULLs count as distinct, so rows
	 * with DaoConfig null room or account never collide.
	 */
	public static String getRoomIdAccountIdIndexSql(boolean ifNotExists) {
		return "CREATE UNIQUE INDEX IF NOT EXISTS [IDX_GAME_ROOM_MEMBER_INFO_I_ROOM_ID_T_ACCOUNT_ID_" + TABLENAME + "] ON [" + TABLENAME + "] (\"I_ROOM_ID\",\"T_ACCOUNT_ID\");";
	}

	/**
	 * Uses the same naming pattern as the unique index. With TABLENAME set to X, the index is
	 * named IDX_GAME_ROOM_MEMBER_INFO_T_ACCOUNT_ID_X and is built on table X.
	 */
	public static String getAccountIdIndexSql(boolean ifNotExists) {
		return "CREATE INDEX IF NOT EXISTS [IDX_GAME_ROOM_MEMBER_INFO_T_ACCOUNT_ID_" + TABLENAME + "] ON [" + TABLENAME + "] (\"T_ACCOUNT_ID\");";
	}

	public static String getRoomIdIndexSql(boolean ifNotExists) {
		return "CREATE INDEX IF NOT EXISTS [IDX_GAME_ROOM_MEMBER_INFO_I_ROOM_ID_" + TABLENAME + "] ON [" + TABLENAME + "] (\"I_ROOM_ID\");";
	}

	public static String getJoinTimeIndexSql(boolean ifNotExists) {
		return "CREATE INDEX IF NOT EXISTS [IDX_GAME_ROOM_MEMBER_INFO_I_JOIN_TIME_" + TABLENAME + "] ON [" + TABLENAME + "] (\"I_JOIN_TIME\");";
	}

	/**
	 * _ID is DaoConfig plain INTEGER, not INTEGER PRIMARY KEY, so SQLite does not fill it from the rowid;
	 * it stays NULL unless the entity carries DaoConfig value. The table name is taken from the argument,
	 * not from TABLENAME.
	 */
	public static String getCreateTableSql(boolean ifNotExists, String tableName) {
		return "CREATE TABLE IF NOT EXISTS \"" + tableName + "\" (" +
				"\"_ID\" INTEGER," + // 0: _id
				"\"I_ROOM_ID\" INTEGER," + // 1: iRoomId
				"\"T_ACCOUNT_ID\" TEXT," + // 2: tAccountId
				"\"T_ROLE_ID\" TEXT," + // 3: tRoleId
				"\"USER_NAME\" TEXT," + // 4: userName
				"\"I_FLAG\" INTEGER," + // 5: iFlag
				"\"I_MOD_TYPE\" INTEGER," + // 6: iModType
				"\"T_DISPLAY_NAME\" TEXT," + // 7: tDisplayName
				"\"PC_GROUP_SMALL_HEAD_IMG_URL\" TEXT," + // 8: pcGroupSmallHeadImgUrl
				"\"PC_GROUP_BIG_HEAD_IMG_URL\" TEXT," + // 9: pcGroupBigHeadImgUrl
				"\"T_NICK_NAME\" TEXT," + // 10: tNickName
				"\"I_SEX\" INTEGER," + // 11: iSex
				"\"I_JOIN_TIME\" INTEGER," + // 12: iJoinTime
				"\"I_TITLE_TYPE\" INTEGER," + // 13: iTitleType
				"\"PC_TITLE_INFO\" TEXT," + // 14: pcTitleInfo
				"\"PC_SMALL_HEAD_IMG_URL\" TEXT," + // 15: pcSmallHeadImgUrl
				"\"I_STATUS\" INTEGER," + // 16: iStatus
				"\"ON_LINE_TIME\" INTEGER," + // 17: onLineTime
				"\"IS_ONLINE\" INTEGER," + // 18: isOnline
				"\"PC_BIG_HEAD_IMG_URL\" TEXT," + // 19: pcBigHeadImgUrl
				"\"I_IDENTITY_FLAG\" INTEGER);"; // 20: iIdentityFlag
	}

	/**
	 * Parameter n receives the field whose ordinal is n-1, and a null field leaves its parameter
	 * unbound, which SQLite stores as NULL. clearBindings runs first because greenDAO can reuse a
	 * statement across entities. Without it, entity A's room id would stay bound when entity B's
	 * room id is null.
	 */
	@Override
	protected final void bindValues(SQLiteStatement stmt, GameRoomMemberInfo objEntity) {
		GameRoomMemberInfo entity = objEntity;
		stmt.clearBindings();

		Long id = entity.get_id();
		if (id != null) {
			stmt.bindLong(1, id);
		}

		Long iRoomId = entity.getIRoomId();
		if (iRoomId != null) {
			stmt.bindLong(2, iRoomId);
		}

		String tAccountId = entity.getTAccountId();
		if (tAccountId != null) {
			stmt.bindString(3, tAccountId);
		}

		String tRoleId = entity.getTRoleId();
		if (tRoleId != null) {
			stmt.bindString(4, tRoleId);
		}

		String userName = entity.getUserName();
		if (userName != null) {
			stmt.bindString(5, userName);
		}

		Long iFlag = entity.getIFlag();
		if (iFlag != null) {
			stmt.bindLong(6, iFlag);
		}

		Integer iModType = entity.getIModType();
		if (iModType != null) {
			// Integer fields are widened to long for bindLong. A stored value of 3 therefore reads
			// back through getInt as 3.
			stmt.bindLong(7, iModType);
		}

		String tDisplayName = entity.getTDisplayName();
		if (tDisplayName != null) {
			stmt.bindString(8, tDisplayName);
		}

		String pcGroupSmallHeadImgUrl = entity.getPcGroupSmallHeadImgUrl();
		if (pcGroupSmallHeadImgUrl != null) {
			stmt.bindString(9, pcGroupSmallHeadImgUrl);
		}

		String pcGroupBigHeadImgUrl = entity.getPcGroupBigHeadImgUrl();
		if (pcGroupBigHeadImgUrl != null) {
			stmt.bindString(10, pcGroupBigHeadImgUrl);
		}

		String tNickName = entity.getTNickName();
		if (tNickName != null) {
			stmt.bindString(11, tNickName);
		}

		Integer iSex = entity.getISex();
		if (iSex != null) {
			stmt.bindLong(12, iSex);
		}

		Long iJoinTime = entity.getIJoinTime();
		if (iJoinTime != null) {
			stmt.bindLong(13, iJoinTime);
		}

		Long iTitleType = entity.getITitleType();
		if (iTitleType != null) {
			stmt.bindLong(14, iTitleType);
		}

		String pcTitleInfo = entity.getPcTitleInfo();
		if (pcTitleInfo != null) {
			stmt.bindString(15, pcTitleInfo);
		}

		String pcSmallHeadImgUrl = entity.getPcSmallHeadImgUrl();
		if (pcSmallHeadImgUrl != null) {
			stmt.bindString(16, pcSmallHeadImgUrl);
		}

		Long iStatus = entity.getIStatus();
		if (iStatus != null) {
			stmt.bindLong(17, iStatus);
		}

		Long onLineTime = entity.getOnLineTime();
		if (onLineTime != null) {
			stmt.bindLong(18, onLineTime);
		}

		Integer isOnline = entity.getIsOnline();
		if (isOnline != null) {
			stmt.bindLong(19, isOnline);
		}

		String pcBigHeadImgUrl = entity.getPcBigHeadImgUrl();
		if (pcBigHeadImgUrl != null) {
			stmt.bindString(20, pcBigHeadImgUrl);
		}

		Long iIdentityFlag = entity.getIIdentityFlag();
		if (iIdentityFlag != null) {
		    // Parameter 21 is the last one and matches the 21st column, I_IDENTITY_FLAG.
		    stmt.bindLong(21, iIdentityFlag);
		}
	}

	@Override
	public final GameRoomMemberInfo readEntity(Cursor cursor, int offset) {
		// Columns are read from absolute positions 0 to 19 and offset is not added, so the cursor
		// must start with this table's columns in schema order. A NULL column gives DaoConfig null field,
		// not 0 or an empty string.
		GameRoomMemberInfo entity = new GameRoomMemberInfo(
				cursor.isNull(0) ? null : cursor.getLong(0), // _id
				cursor.isNull(1) ? null : cursor.getLong(1), // iRoomId
				cursor.isNull(2) ? null : cursor.getString(2), // tAccountId
				cursor.isNull(3) ? null : cursor.getString(3), // tRoleId
				cursor.isNull(4) ? null : cursor.getString(4), // userName
				cursor.isNull(5) ? null : cursor.getLong(5), // iFlag
				cursor.isNull(6) ? null : cursor.getInt(6), // iModType
				cursor.isNull(7) ? null : cursor.getString(7), // tDisplayName
				cursor.isNull(8) ? null : cursor.getString(8), // pcGroupSmallHeadImgUrl
				cursor.isNull(9) ? null : cursor.getString(9), // pcGroupBigHeadImgUrl
				cursor.isNull(10) ? null : cursor.getString(10), // tNickName
				cursor.isNull(11) ? null : cursor.getInt(11), // iSex
				cursor.isNull(12) ? null : cursor.getLong(12), // iJoinTime
				cursor.isNull(13) ? null : cursor.getLong(13), // iTitleType
				cursor.isNull(14) ? null : cursor.getString(14), // pcTitleInfo
				cursor.isNull(15) ? null : cursor.getString(15), // pcSmallHeadImgUrl
				cursor.isNull(16) ? null : cursor.getLong(16), // iStatus
				cursor.isNull(17) ? null : cursor.getLong(17), // onLineTime
				cursor.isNull(18) ? null : cursor.getInt(18), // isOnline
				cursor.isNull(19) ? null : cursor.getString(19) // pcBigHeadImgUrl
		);
		// The constructor receives only the first 20 columns, so column 20 is applied through its
		// setter after the object is built.
		entity.setIIdentityFlag(cursor.isNull(20) ? null : cursor.getLong(20));
		return entity;
	}

	/**
	 * Overwrites every field of the given entity in place, and sets a field back to null when its
	 * column is NULL, so no stale value survives a refresh. It reads the same absolute positions
	 * as the other readEntity and likewise ignores offset.
	 */
	@Override
	public final void readEntity(Cursor cursor, GameRoomMemberInfo objEntity, int offset) {
		GameRoomMemberInfo entity = objEntity;
		entity.set_id(cursor.isNull(0) ? null : cursor.getLong(0));
		entity.setIRoomId(cursor.isNull(1) ? null : cursor.getLong(1));
		entity.setTAccountId(cursor.isNull(2) ? null : cursor.getString(2));
		entity.setTRoleId(cursor.isNull(3) ? null : cursor.getString(3));
		entity.setUserName(cursor.isNull(4) ? null : cursor.getString(4));
		entity.setIFlag(cursor.isNull(5) ? null : cursor.getLong(5));
		entity.setIModType(cursor.isNull(6) ? null : cursor.getInt(6));
		entity.setTDisplayName(cursor.isNull(7) ? null : cursor.getString(7));
		entity.setPcGroupSmallHeadImgUrl(cursor.isNull(8) ? null : cursor.getString(8));
		entity.setPcGroupBigHeadImgUrl(cursor.isNull(9) ? null : cursor.getString(9));
		entity.setTNickName(cursor.isNull(10) ? null : cursor.getString(10));
		entity.setISex(cursor.isNull(11) ? null : cursor.getInt(11));
		entity.setIJoinTime(cursor.isNull(12) ? null : cursor.getLong(12));
		entity.setITitleType(cursor.isNull(13) ? null : cursor.getLong(13));
		entity.setPcTitleInfo(cursor.isNull(14) ? null : cursor.getString(14));
		entity.setPcSmallHeadImgUrl(cursor.isNull(15) ? null : cursor.getString(15));
		entity.setIStatus(cursor.isNull(16) ? null : cursor.getLong(16));
		entity.setOnLineTime(cursor.isNull(17) ? null : cursor.getLong(17));
		entity.setIsOnline(cursor.isNull(18) ? null : cursor.getInt(18));
		entity.setPcBigHeadImgUrl(cursor.isNull(19) ? null : cursor.getString(19));
		entity.setIIdentityFlag(cursor.isNull(20) ? null : cursor.getLong(20));
	}

	// The entity has no primary key column.
	@Override
	public final Long readKey(Cursor cursor, int offset) {
		return null;
	}

	/**
	 * With no key column, every entity maps to DaoConfig null key.
	 */
	@Override
	public final Long getKey(GameRoomMemberInfo entity) {
		return null;
	}

	/**
	 * The rowid SQLite assigns is discarded and nothing is written back to the entity. After an
	 * insert, _id keeps whatever value the entity already carried, possibly null.
	 */
	@Override
	protected final Long updateKeyAfterInsert(GameRoomMemberInfo entity, long rowId) {
		return null;
	}

	/**
	 * Returns 0 both when the statement succeeds and when it throws; DaoConfig failure is visible only in
	 * the log.
	 */
	public final int executeSql(final String sql) {
		int result = 0;
		try {
			// callInTx runs the Callable inside a transaction on the session's database. Any
			// exception thrown by execSQL reaches the catch below, which logs it through Logger.
			result = getSession().callInTx(new Callable<Integer>() {

				@Override
				public Integer call() throws Exception {
					getDatabase().execSQL(sql);
					return Integer.valueOf(0);
				}
			}).intValue();

		} catch (Exception e) {
			Logger.log(TABLENAME, "updateException '" + TABLENAME + "' sql = '" + sql + "'  ; e.getMessage = " + e.getMessage());
			result = 0;
		}

		// The identity scopes cache entities by key, and the raw SQL may have changed the rows
		// behind them. Both scopes are therefore cleared whether or not the statement succeeded.
		// Each is null-checked because a DAO configured without an identity scope has none.
		if (identityScope != null) {
			identityScope.clear();
		}
		if (identityScopeLong != null) {
			identityScopeLong.clear();
		}

		return result;

	}

    @Override
    protected void bindValues(org.greenrobot.greendao.database.DatabaseStatement stmt, GameRoomMemberInfo entity) {
        // Unwraps greenDAO's statement wrapper so both bindValues entry points share one body. The
        // cast succeeds only when the wrapped statement is an Android SQLiteStatement.
        bindValues((SQLiteStatement) stmt.getRawStatement(), entity);
    }

    @Override
    protected boolean hasKey(GameRoomMemberInfo entity) {
        // getKey always returns null for this entity, so this is always false.
        return getKey(entity) != null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }

    /** Runs one raw SQL statement in a transaction; the cached entities are dropped afterwards. */
    public int executeUpdate(String sql) {
        int value = 0;
        try {
            // The returned value comes from GameRoomMemberInfoExecSql. On an exception, value
            // stays 0 and the error goes to LogUtils instead of Logger.
            value = getSession().callInTx(new GameRoomMemberInfoExecSql(this, sql)).intValue();
        } catch (Exception e) {
            LogUtils.error(TABLENAME, "updateException sql = '" + sql + "' ; e.getMessage = " + e.getMessage());
        }
        // detachAll runs after success and failure alike, so any later load reads rows from the
        // database instead of returning cached objects.
        detachAll();
        return value;
    }
}
