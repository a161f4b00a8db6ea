/*
 * Keeps a table of avatar file paths keyed by an auto-incremented _id, read and written through
 * greenDAO. createTable creates the two-column table, and bindValues writes an entity's id and
 * path into statement slots 1 and 2. readEntity and readKey read the same values back from cursor
 * positions offset and offset + 1, in that order. After an insert, the row id SQLite assigned is
 * stored into the entity's id.
 */
package com.syvitia.im.core.dao;

import app.dao.DaoSession;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;
import android.text.TextUtils;

import com.syvitia.im.core.dao.model.StickerAvatar;

public class StickerAvatarDao extends org.greenrobot.greendao.AbstractDao<StickerAvatar, Long> {

	public StickerAvatarDao(final org.greenrobot.greendao.internal.DaoConfig config, final DaoSession daoSession) {
		super(config, daoSession);
	}

	/** Creates the underlying database table. */
	public static void createTable(final org.greenrobot.greendao.database.Database db,
	                               final boolean ifNotExists) {
		if (!TextUtils.isEmpty(StickerAvatarDao.TABLENAME)) {
			StickerAvatarDao.TABLENAME = StickerAvatarDao.TABLENAME;
		}

		// For the default name the statement is CREATE TABLE IF NOT EXISTS "STICKER_AVATAR" ("_id"
		// INTEGER PRIMARY KEY AUTOINCREMENT ,"AVATAR_PATH" TEXT);. Because IF NOT EXISTS is always
		// present, running it again leaves an existing table and its rows untouched.
		final StringBuilder createTableSql = new StringBuilder();
		createTableSql.append("CREATE TABLE ");
		createTableSql.append("IF NOT EXISTS ");
		createTableSql.append("\"").append(StickerAvatarDao.TABLENAME).append("\"");
		// With AUTOINCREMENT, SQLite never hands out the id of a deleted row again, so ids keep
		// increasing for the lifetime of the table.
		createTableSql.append(" (").append('\"').append("_id")
		        .append('\"').append(" INTEGER PRIMARY KEY AUTOINCREMENT ").append(",")
		        .append('\"').append("AVATAR_PATH").append('\"')
		        .append(" TEXT");
		createTableSql.append(");");

		final String sql = createTableSql.toString();
		if (!TextUtils.isEmpty(sql)) {
			db.execSQL(sql);
		}

	}

	@Override
	protected void bindValues(final SQLiteStatement stmt, final StickerAvatar entity) {
		if (stmt == null || entity == null) {
			return;
		}
		// Clearing first means a null id binds as NULL, letting SQLite choose the next _id. A null
		// path is likewise stored as NULL rather than as the previous entity's value.
		stmt.clearBindings();

		final Long id = entity.getId();
		if (id != null) {
			stmt.bindLong(1, id);
		}

		final String avatarPath = entity.getAvatarPath();
		if (avatarPath != null) {
			stmt.bindString(2, avatarPath);
		}
	}

	@Override
	protected void bindValues(final org.greenrobot.greendao.database.DatabaseStatement stmt, final StickerAvatar entity) {
		if (stmt == null || entity == null) {
			return;
		}

		stmt.clearBindings();

		final Long id = entity.getId();
		if (id != null) {
			stmt.bindLong(1, id);
		}

		final String avatarPath = entity.getAvatarPath();
		if (avatarPath != null) {
			stmt.bindString(2, avatarPath);
		}
	}

	@Override
	public Long getKey(final StickerAvatar entity) {
		return entity != null ? entity.getId() : null;
	}

	@Override
	public boolean hasKey(final StickerAvatar entity) {
		// Unlike getKey, this requires a non-null entity. It becomes true once an id is set by the
		// caller or by updateKeyAfterInsert.
		return entity.getId() != null;
	}

	@Override
	protected final boolean isEntityUpdateable() {
		return true;
	}

	@Override
	public StickerAvatar readEntity(final Cursor cursor, final int offset) {
		return new StickerAvatar(
		        // id
				cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
		        // avatarPath
		        cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
	}

	@Override
	public void readEntity(final Cursor cursor, final StickerAvatar entity, final int offset) {
		entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
		entity.setAvatarPath(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
	}

	@Override
	public Long readKey(final Cursor cursor, final int offset) {
		// Reads only _id, so the key is available without reading the path.
		return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
	}

	@Override
	protected Long updateKeyAfterInsert(final StickerAvatar entity, final long rowId) {
		entity.setId(rowId);
		return rowId;
	}

	/**
	 * Properties of entity StickerAvatar.<br/>
	 * Can be used for QueryBuilder and for referencing column names.
	 */
	public static class Properties {
		public final static org.greenrobot.greendao.Property Id = new org.greenrobot.greendao.Property(0, Long.class, "id", true, "_id");
		/** 头像文件路径 */
		public final static org.greenrobot.greendao.Property AvatarPath = new org.greenrobot.greendao.Property(1,
		        String.class, "avatarPath", false, "AVATAR_PATH");
	}

	/** 表名 */
	public static String TABLENAME = "STICKER_AVATAR";

}
