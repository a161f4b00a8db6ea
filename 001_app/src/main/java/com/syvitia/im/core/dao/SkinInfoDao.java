/*
 * Persists SkinInfo records in a SQLite table through greenDAO, mapping eleven fields to columns
 * in one fixed order. The schema string, the Properties ordinals, the statement bind indices and
 * the cursor offsets all share that order. createTable creates the table from getCreateTableSql,
 * after which the base class writes rows through bindValues and loads them through readEntity and
 * readKey. The skin id is an INTEGER PRIMARY KEY, so the SQLite row id returned by an insert is
 * the skin id itself, and updateKeyAfterInsert copies it back. update runs raw SQL outside this
 * mapping and then empties the entity cache so later loads read the changed rows.
 */
package com.syvitia.im.core.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.text.TextUtils;

import com.syvitia.im.core.dao.model.SkinInfo;
import com.syvitia.util2.LogUtils;

import java.util.concurrent.Callable;

public class SkinInfoDao extends org.greenrobot.greendao.AbstractDao<SkinInfo, Long>
{
	public SkinInfoDao(final org.greenrobot.greendao.internal.DaoConfig daoConfig,
	                   final app.dao.GameDaoSession daoSession) {
		super(daoConfig, daoSession);
	}

	/**
	 * Creates the underlying database table.
	 */
	public static void createTable(final org.greenrobot.greendao.database.Database db,
	                               final boolean ifNotExists) {
		if (!TextUtils.isEmpty(SkinInfoDao.TABLENAME)) {
			SkinInfoDao.TABLENAME = SkinInfoDao.TABLENAME;
		}

		// Because of the IF NOT EXISTS clause, calling createTable on a database that already has
		// the table leaves the table and its rows as they are.
		final String sql = SkinInfoDao.getCreateTableSql(true, SkinInfoDao.TABLENAME);
		if (!TextUtils.isEmpty(sql)) {
			db.execSQL(sql);
		}

	}

	/**
	 * 创建表语句
	 * 
	 * @param ifNotExists 未使用，语句总是带【IF NOT EXISTS】
	 */
	public static String getCreateTableSql(final boolean ifNotExists, final String tableName) {
		// Columns are appended in Properties ordinal order 0 to 10, and bindValues and readEntity
		// rely on that order, so a column moved here alone would shift values into the wrong
		// fields. For SKIN_INFO the result begins CREATE TABLE IF NOT EXISTS "SKIN_INFO"
		// ("I_SKIN_ID" INTEGER PRIMARY KEY ,"I_GAME_ID" INTEGER and ends "I_SKIN_NEW_VERSION"
		// INTEGER);.
		final StringBuilder createTableSqlsb = new StringBuilder();
		createTableSqlsb.append("CREATE TABLE ");
		createTableSqlsb.append("IF NOT EXISTS ");
		createTableSqlsb.append("\"").append(tableName).append("\"");
		// Without AUTOINCREMENT this key is an alias of the SQLite row id, so an insert that
		// carries skin id 42 stores 42, and an insert with no id gets a value chosen by SQLite.
		createTableSqlsb.append(" (").append('\"').append("I_SKIN_ID").append('\"')
		        .append(" INTEGER PRIMARY KEY");
		createTableSqlsb.append(" ").append(",").append('\"').append("I_GAME_ID").append('\"')
		        .append(" INTEGER");
		createTableSqlsb.append(",").append('\"').append("I_ATTR_COUNT").append('\"')
		        .append(" INTEGER");
		createTableSqlsb.append(",").append('\"').append("PT_ATTR_LIST").append('\"')
		        .append(" TEXT");
		createTableSqlsb.append(",").append('\"').append("I_SKIN_VERSION").append('\"')
		        .append(" INTEGER");
		createTableSqlsb.append(",").append('\"').append("PC_PKG_URL").append('\"')
		        .append(" TEXT");
		createTableSqlsb.append(",").append('\"').append("PC_COVER_URL").append('\"')
		        .append(" TEXT");
		createTableSqlsb.append(",").append('\"').append("I_PREVIEW_COUNT")
		        .append('\"').append(" INTEGER");
		createTableSqlsb.append(",").append('\"').append("PT_PREVIEW_LIST").append('\"')
		        .append(" TEXT");
		createTableSqlsb.append(",").append('\"').append("I_APP_VERSION").append('\"')
		        .append(" INTEGER");
		createTableSqlsb.append(",").append('\"').append("I_SKIN_NEW_VERSION")
		        .append('\"').append(" INTEGER");
		createTableSqlsb.append(");");
		return createTableSqlsb.toString();
	}

	/**
	 * 在事务中执行sql语句，之后清空实体缓存
	 *
	 * @param sql 要执行的sql语句
	 * @return int:始终为0
	 */
	public final int update(final String sql) {
		int successCount = 0;
		try {
			// callInTx runs the callable inside a transaction on the session's database. An
			// exception from execSQL ends the transaction without committing and lands in the
			// catch below, where it is only logged, so the method returns normally either way.
			successCount = this.getSession().callInTx(new Callable<Integer>() {
				@Override
				public Integer call() throws Exception {
					// The cast requires the wrapped database to be an Android SQLiteDatabase; any
					// other kind throws ClassCastException here, which is caught and logged like a
					// failed statement.
					final SQLiteDatabase db = (SQLiteDatabase) SkinInfoDao.this.getDatabase()
					        .getRawDatabase();
					db.execSQL(sql);
					return 0;
				}
			});
		} catch (final Exception e) {
			LogUtils.error(TABLENAME, "updateException '" + SkinInfoDao.TABLENAME + "' sql = '"
			        + sql + "'  ; e.getMessage = " + e.getMessage());
		}
		// Raw SQL bypasses the entity cache, so objects cached from earlier loads could still hold
		// old column values; clearing the scopes, even after a failure, makes the next load read
		// the rows again.
		if (identityScope != null) {
			identityScope.clear();
		}
		if (identityScopeLong != null) {
			identityScopeLong.clear();
		}
		return successCount;
	}

	/**
	 * Properties of entity SkinInfo.<br/>
	 * Can be used for QueryBuilder and for referencing column names.
	 */
	public static class Properties {
		/** 皮肤id */
		public final static org.greenrobot.greendao.Property ISkinId = new org.greenrobot.greendao.Property(0, Long.class,
		        "iSkinId", true, "I_SKIN_ID");
		/** 游戏id */
		public final static org.greenrobot.greendao.Property IGameId = new org.greenrobot.greendao.Property(1,
		        Integer.class, "iGameId", false, "I_GAME_ID");
		/** 皮肤属性个数 */
		public final static org.greenrobot.greendao.Property IAttrCount = new org.greenrobot.greendao.Property(
		        2, Integer.class, "iAttrCount", false, "I_ATTR_COUNT");
		/** 皮肤属性列表 */
		public final static org.greenrobot.greendao.Property PtAttrList = new org.greenrobot.greendao.Property(
		        3, String.class, "ptAttrList", false, "PT_ATTR_LIST");
		/** 皮肤版本 */
		public final static org.greenrobot.greendao.Property ISkinVersion = new org.greenrobot.greendao.Property(
		        4, Integer.class, "iSkinVersion", false, "I_SKIN_VERSION");
		/** 皮肤包url */
		public final static org.greenrobot.greendao.Property PcPkgUrl = new org.greenrobot.greendao.Property(5,
		        String.class, "pcPkgUrl", false, "PC_PKG_URL");
		/** 皮肤封面url */
		public final static org.greenrobot.greendao.Property PcCoverUrl = new org.greenrobot.greendao.Property(6,
		        String.class, "pcCoverUrl", false, "PC_COVER_URL");
		/** 预览图个数 */
		public final static org.greenrobot.greendao.Property IPreviewCount = new org.greenrobot.greendao.Property(
		        7, Integer.class, "iPreviewCount", false, "I_PREVIEW_COUNT");
		/** 预览图列表 */
		public final static org.greenrobot.greendao.Property PtPreviewList = new org.greenrobot.greendao.Property(
		        8, String.class, "ptPreviewList", false, "PT_PREVIEW_LIST");
		/** APP 版本 */
		public final static org.greenrobot.greendao.Property IAppVersion = new org.greenrobot.greendao.Property(
		        9, Integer.class, "iAppVersion", false, "I_APP_VERSION");
		/** 皮肤新版本 */
		public final static org.greenrobot.greendao.Property ISkinNewVersion = new org.greenrobot.greendao.Property(
		        10, Integer.class, "iSkinNewVersion", false, "I_SKIN_NEW_VERSION");
	}

	/** 表名 */
	public static String TABLENAME = "SKIN_INFO";

	/**
	 * The bind index is the Properties ordinal plus one because SQLite parameters start at 1, so
	 * skin id goes to slot 1 and the new skin version to slot 11. A null stmt or entity returns
	 * without binding anything.
	 */
	@Override
	protected void bindValues(final SQLiteStatement stmt, final SkinInfo entity) {
		if (stmt == null || entity == null) {
			return;
		}
		// Compiled statements are reused between entities, so bindings are cleared first. Any
		// field left null below then binds as SQL NULL instead of keeping the previous entity's
		// value.
		stmt.clearBindings();

		final Long iSkinId = entity.getISkinId();
		if (iSkinId != null) {
			stmt.bindLong(1, iSkinId);
		}

		final Integer iGameId = entity.getIGameId();
		if (iGameId != null) {
			stmt.bindLong(2, iGameId);
		}

		final Integer iAttrCount = entity.getIAttrCount();
		if (iAttrCount != null) {
			stmt.bindLong(3, iAttrCount);
		}

		final String ptAttrList = entity.getPtAttrList();
		if (ptAttrList != null) {
			stmt.bindString(4, ptAttrList);
		}

		final Integer iSkinVersion = entity.getISkinVersion();
		if (iSkinVersion != null) {
			stmt.bindLong(5, iSkinVersion);
		}

		final String pcPkgUrl = entity.getPcPkgUrl();
		if (pcPkgUrl != null) {
			stmt.bindString(6, pcPkgUrl);
		}

		final String pcCoverUrl = entity.getPcCoverUrl();
		if (pcCoverUrl != null) {
			stmt.bindString(7, pcCoverUrl);
		}

		final Integer iPreviewCount = entity.getIPreviewCount();
		if (iPreviewCount != null) {
			stmt.bindLong(8, iPreviewCount);
		}

		final String ptPreviewList = entity.getPtPreviewList();
		if (ptPreviewList != null) {
			stmt.bindString(9, ptPreviewList);
		}

		final Integer iAppVersion = entity.getIAppVersion();
		if (iAppVersion != null) {
			stmt.bindLong(10, iAppVersion);
		}

		final Integer iSkinNewVersion = entity.getISkinNewVersion();
		if (iSkinNewVersion != null) {
			stmt.bindLong(11, iSkinNewVersion);
		}
	}

	/**
	 * This applies the same mapping through greenDAO's statement wrapper, so the two overloads
	 * must change together whenever a column is added or moved.
	 */
	@Override
	protected void bindValues(final org.greenrobot.greendao.database.DatabaseStatement stmt, final SkinInfo entity) {
		if (stmt == null || entity == null) {
			return;
		}

		stmt.clearBindings();

		final Long iSkinId = entity.getISkinId();
		if (iSkinId != null) {
			stmt.bindLong(1, iSkinId);
		}

		final Integer iGameId = entity.getIGameId();
		if (iGameId != null) {
			stmt.bindLong(2, iGameId);
		}

		final Integer iAttrCount = entity.getIAttrCount();
		if (iAttrCount != null) {
			stmt.bindLong(3, iAttrCount);
		}

		final String ptAttrList = entity.getPtAttrList();
		if (ptAttrList != null) {
			stmt.bindString(4, ptAttrList);
		}

		final Integer iSkinVersion = entity.getISkinVersion();
		if (iSkinVersion != null) {
			stmt.bindLong(5, iSkinVersion);
		}

		final String pcPkgUrl = entity.getPcPkgUrl();
		if (pcPkgUrl != null) {
			stmt.bindString(6, pcPkgUrl);
		}

		final String pcCoverUrl = entity.getPcCoverUrl();
		if (pcCoverUrl != null) {
			stmt.bindString(7, pcCoverUrl);
		}

		final Integer iPreviewCount = entity.getIPreviewCount();
		if (iPreviewCount != null) {
			stmt.bindLong(8, iPreviewCount);
		}

		final String ptPreviewList = entity.getPtPreviewList();
		if (ptPreviewList != null) {
			stmt.bindString(9, ptPreviewList);
		}

		final Integer iAppVersion = entity.getIAppVersion();
		if (iAppVersion != null) {
			stmt.bindLong(10, iAppVersion);
		}

		final Integer iSkinNewVersion = entity.getISkinNewVersion();
		if (iSkinNewVersion != null) {
			stmt.bindLong(11, iSkinNewVersion);
		}
	}

	@Override
	public Long getKey(final SkinInfo entity) {
		// A null entity yields a null key instead of throwing.
		return entity != null ? entity.getISkinId() : null;
	}

	@Override
	public boolean hasKey(final SkinInfo entity) {
		// Unlike getKey, this dereferences the entity, so it must not be null. It turns true once
		// a skin id is set, either by the caller or by updateKeyAfterInsert.
		return entity.getISkinId() != null;
	}

	@Override
	protected final boolean isEntityUpdateable() {
		return true;
	}

	/**
	 * Reads eleven consecutive columns starting at offset, in table order. With offset 3, the skin
	 * id comes from column 3 and the new skin version from column 13. Each isNull check keeps SQL
	 * NULL as a Java null instead of the 0 that getInt or getLong would return.
	 */
	@Override
	public SkinInfo readEntity(final Cursor cursor, final int offset) {
		return new SkinInfo(
		        // iSkinId
		        cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
		        // iGameId
		        cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1),
		        // iAttrCount
		        cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2),
		        // ptAttrList
		        cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3),
		        // iSkinVersion
		        cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4),
		        // pcPkgUrl
		        cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5),
		        // pcCoverUrl
		        cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6),
		        // iPreviewCount
		        cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7),
		        // ptPreviewList
		        cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8),
		        // iAppVersion
		        cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9),
		        // iSkinNewVersion
		        cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10));
	}

	/**
	 * Overwrites every field of an existing instance in place, including resetting fields to null,
	 * so a cached object can be refreshed without being replaced.
	 */
	@Override
	public void readEntity(final Cursor cursor, final SkinInfo entity, final int offset) {
		entity.setISkinId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
		entity.setIGameId(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
		entity.setIAttrCount(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
		entity.setPtAttrList(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
		entity.setISkinVersion(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
		entity.setPcPkgUrl(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
		entity.setPcCoverUrl(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
		entity.setIPreviewCount(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
		entity.setPtPreviewList(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
		entity.setIAppVersion(cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9));
		entity.setISkinNewVersion(cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10));
	}

	@Override
	public Long readKey(final Cursor cursor, final int offset) {
		// Reads only the key column at offset + 0, so the key is available without building the
		// whole entity.
		return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
	}

	@Override
	protected Long updateKeyAfterInsert(final SkinInfo entity, final long rowId) {
		entity.setISkinId(rowId);
		return rowId;
	}

}
