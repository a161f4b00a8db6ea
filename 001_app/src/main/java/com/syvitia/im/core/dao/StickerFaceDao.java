/*
 * Stores sticker face entries (a face id, two icon strings and a name) in a table read and written
 * through greenDAO with an auto-incremented _id. createTable builds the five-column schema. The
 * bind and read methods all use one column order, _id, FACE_ID, ICON_CHOSEN, ICON_UN_CHOSEN,
 * FACE_NAME, which is also the order of the Properties ordinals. The row id of an insert is copied
 * into the entity's id. FACE_ID is a separate caller-supplied value that the schema keeps unique.
 */
package com.syvitia.im.core.dao;

import app.dao.DaoSession;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;
import android.text.TextUtils;

import com.syvitia.im.core.dao.model.StickerFace;

public class StickerFaceDao extends org.greenrobot.greendao.AbstractDao<StickerFace, Long>
{
	public StickerFaceDao(final org.greenrobot.greendao.internal.DaoConfig config, final DaoSession daoSession) {
		super(config, daoSession);
	}

	/** Creates the underlying database table. */
	public static void createTable(final org.greenrobot.greendao.database.Database db,
	                               final boolean ifNotExists) {
		if (!TextUtils.isEmpty(StickerFaceDao.TABLENAME)) {
			StickerFaceDao.TABLENAME = StickerFaceDao.TABLENAME;
		}

		// For the default name the statement is CREATE TABLE IF NOT EXISTS "STICKER_FACE" ("_id"
		// INTEGER PRIMARY KEY AUTOINCREMENT ,"FACE_ID" INTEGER UNIQUE ,"ICON_CHOSEN"
		// TEXT,"ICON_UN_CHOSEN" TEXT,"FACE_NAME" TEXT);, and rerunning it leaves an existing table
		// untouched.
		final StringBuilder createTableSql = new StringBuilder();
		createTableSql.append("CREATE TABLE ");
		createTableSql.append("IF NOT EXISTS ");
		createTableSql.append("\"").append(StickerFaceDao.TABLENAME).append("\"");
		// Because of the UNIQUE constraint on FACE_ID, a plain insert of a second row with face id
		// 7 fails with a constraint error. An insert-or-replace with face id 7 instead removes the
		// old row first. SQLite treats NULLs as distinct here, so several rows may have no face
		// id.
		createTableSql.append(" (").append('\"').append("_id")
		        .append('\"').append(" INTEGER PRIMARY KEY AUTOINCREMENT ").append(",")
		        .append('\"').append("FACE_ID").append('\"')
		        .append(" INTEGER UNIQUE ").append(",").append('\"')
		        .append("ICON_CHOSEN").append('\"').append(" TEXT").append(",")
		        .append('\"').append("ICON_UN_CHOSEN").append('\"')
		        .append(" TEXT").append(",").append('\"')
		        .append("FACE_NAME").append('\"').append(" TEXT");
		createTableSql.append(");");

		final String sql = createTableSql.toString();
		if (!TextUtils.isEmpty(sql)) {
			db.execSQL(sql);
		}

	}

	@Override
	protected void bindValues(final SQLiteStatement stmt, final StickerFace entity) {
		if (stmt == null || entity == null) {
			return;
		}
		// Slots 1 to 5 are the Properties ordinals plus one. Clearing first makes a null id bind
		// as NULL, so SQLite assigns the next _id, and it makes a null face id stored as NULL,
		// which the UNIQUE constraint allows more than once.
		stmt.clearBindings();

		final Long id = entity.getId();
		if (id != null) {
			stmt.bindLong(1, id);
		}

		final Long faceId = entity.getFaceId();
		if (faceId != null) {
			stmt.bindLong(2, faceId);
		}

		final String iconChosen = entity.getIconChosen();
		if (iconChosen != null) {
			stmt.bindString(3, iconChosen);
		}

		final String iconUnChosen = entity.getIconUnChosen();
		if (iconUnChosen != null) {
			stmt.bindString(4, iconUnChosen);
		}

		final String faceName = entity.getFaceName();
		if (faceName != null) {
			stmt.bindString(5, faceName);
		}
	}

	@Override
	protected void bindValues(final org.greenrobot.greendao.database.DatabaseStatement stmt, final StickerFace entity) {
		if (stmt == null || entity == null) {
			return;
		}

		stmt.clearBindings();

		final Long id = entity.getId();
		if (id != null) {
			stmt.bindLong(1, id);
		}

		final Long faceId = entity.getFaceId();
		if (faceId != null) {
			stmt.bindLong(2, faceId);
		}

		final String iconChosen = entity.getIconChosen();
		if (iconChosen != null) {
			stmt.bindString(3, iconChosen);
		}

		final String iconUnChosen = entity.getIconUnChosen();
		if (iconUnChosen != null) {
			stmt.bindString(4, iconUnChosen);
		}

		final String faceName = entity.getFaceName();
		if (faceName != null) {
			stmt.bindString(5, faceName);
		}
	}

	@Override
	public Long getKey(final StickerFace entity) {
		// A null entity yields a null key instead of throwing.
		return entity != null ? entity.getId() : null;
	}

	@Override
	public boolean hasKey(final StickerFace entity) {
		// Unlike getKey, this requires a non-null entity. It becomes true once _id is set.
		return entity.getId() != null;
	}

	@Override
	protected final boolean isEntityUpdateable() {
		return true;
	}

	@Override
	public StickerFace readEntity(final Cursor cursor, final int offset) {
		return new StickerFace(
		        // id
		        cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
		        // faceId
		        cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1),
		        // iconChosen
		        cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2),
		        // iconUnChosen
		        cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3),
		        // faceName
		        cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
	}

	@Override
	public void readEntity(final Cursor cursor, final StickerFace entity, final int offset) {
		entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
		entity.setFaceId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
		entity.setIconChosen(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
		entity.setIconUnChosen(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
		entity.setFaceName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
	}

	@Override
	public Long readKey(final Cursor cursor, final int offset) {
		// Reads only _id at offset + 0, so the key is available without building the whole entity.
		return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
	}

	@Override
	protected Long updateKeyAfterInsert(final StickerFace entity, final long rowId) {
		entity.setId(rowId);
		return rowId;
	}

	/**
	 * Properties of entity StickerFace.<br/>
	 * Can be used for QueryBuilder and for referencing column names.
	 */
	public static class Properties {
		public final static org.greenrobot.greendao.Property Id = new org.greenrobot.greendao.Property(0, Long.class, "id", true, "_id");
		/** 表情id */
		public final static org.greenrobot.greendao.Property FaceId = new org.greenrobot.greendao.Property(1, Long.class,
		        "faceId", false, "FACE_ID");
		/** 选中状态图片 */
		public final static org.greenrobot.greendao.Property IconChosen = new org.greenrobot.greendao.Property(2, String.class,
		        "iconChosen", false, "ICON_CHOSEN");
		/** 未选中状态图片 */
		public final static org.greenrobot.greendao.Property IconUnChosen = new org.greenrobot.greendao.Property(3, String.class,
		        "iconUnChosen", false, "ICON_UN_CHOSEN");
		/** 表情名称 */
		public final static org.greenrobot.greendao.Property FaceName = new org.greenrobot.greendao.Property(4, String.class,
		        "faceName", false, "FACE_NAME");
	}

	/** 表名 */
	public static String TABLENAME = "STICKER_FACE";

}
