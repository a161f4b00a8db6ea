/*
 * Maps StickerFaceItem objects to rows of the STICKER_FACE_ITEM table for greenDAO, keyed by an
 * auto-incremented Long id. The base class calls bindValues to copy an entity's five fields into
 * statement parameters, and readEntity or readKey to rebuild objects from cursor rows. The
 * Properties ordinals, the CREATE column order, the bind indices and the cursor offsets all follow
 * one column order, so they must change together.
 */
package com.syvitia.im.core.dao;

import app.dao.DaoSession;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;
import android.text.TextUtils;

import com.syvitia.im.core.dao.model.StickerFaceItem;

public class StickerFaceItemDao extends org.greenrobot.greendao.AbstractDao<StickerFaceItem, Long> {

    public static String TABLENAME = "STICKER_FACE_ITEM";

    /**
     * The first argument is the column's position in a row, matching the cursor offsets below; the
     * fourth argument marks the primary key, which here is only Id.
     */
    public static class Properties {
        public final static org.greenrobot.greendao.Property Id = new org.greenrobot.greendao.Property(0, Long.class, "id", true, "_id");
        public final static org.greenrobot.greendao.Property FaceId = new org.greenrobot.greendao.Property(1, Long.class, "faceId", false, "FACE_ID");
        public final static org.greenrobot.greendao.Property FaceItem = new org.greenrobot.greendao.Property(2, String.class, "faceItem", false, "FACE_ITEM");
        public final static org.greenrobot.greendao.Property Config = new org.greenrobot.greendao.Property(3, String.class, "config", false, "CONFIG");
        public final static org.greenrobot.greendao.Property IsLock = new org.greenrobot.greendao.Property(4, Integer.class, "isLock", false, "IS_LOCK");
    }


    public StickerFaceItemDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
	    if (!TextUtils.isEmpty(TABLENAME)) {
		    StickerFaceItemDao.TABLENAME = TABLENAME;
	    }
        // A null id on insert gets a new row id from SQLite. FACE_ITEM is UNIQUE, so a second row
        // with the same non-null text breaks the constraint, though SQLite still allows several
        // NULLs.
        String sql = "CREATE TABLE IF NOT EXISTS \"" + TABLENAME + "\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"FACE_ID\" INTEGER," + // 1: faceId
                "\"FACE_ITEM\" TEXT UNIQUE ," + // 2: faceItem
                "\"CONFIG\" TEXT," + // 3: config
                "\"IS_LOCK\" INTEGER);"; // 4: isLock
        if (!TextUtils.isEmpty(sql)) {
            db.execSQL(sql);
        }

    }

    /**
     * Parameters are numbered from 1, so column n of the CREATE statement (counting from 0) is
     * parameter n + 1.
     */
    @Override
    protected void bindValues(SQLiteStatement stmt, StickerFaceItem entity) {
        if (stmt != null && entity != null) {
            // The statement is reused across rows, so old values are cleared first; a null field
            // is then left unbound and stored as NULL.
            stmt.clearBindings();
 
            Long id = entity.getId();
            // Leaving a null id unbound lets AUTOINCREMENT pick the next row id.
            if (id != null) {
                stmt.bindLong(1, id);
            }
 
            Long faceId = entity.getFaceId();
            if (faceId != null) {
                stmt.bindLong(2, faceId);
            }
 
            String faceItem = entity.getFaceItem();
            if (faceItem != null) {
                stmt.bindString(3, faceItem);
            }
 
            String config = entity.getConfig();
            if (config != null) {
                stmt.bindString(4, config);
            }
 
            Integer isLock = entity.getIsLock();
            if (isLock != null) {
                // The Integer is widened to long here and read back with getInt.
                stmt.bindLong(5, isLock);
            }
        }
    }

    /**
     * Same binding for greenDAO's DatabaseStatement wrapper; keep it matching the overload above.
     */
    @Override
    protected void bindValues(org.greenrobot.greendao.database.DatabaseStatement stmt, StickerFaceItem entity) {
        if (stmt != null && entity != null) {
            stmt.clearBindings();
 
            Long id = entity.getId();
            if (id != null) {
                stmt.bindLong(1, id);
            }
 
            Long faceId = entity.getFaceId();
            if (faceId != null) {
                stmt.bindLong(2, faceId);
            }
 
            String faceItem = entity.getFaceItem();
            if (faceItem != null) {
                stmt.bindString(3, faceItem);
            }
 
            String config = entity.getConfig();
            if (config != null) {
                stmt.bindString(4, config);
            }
 
            Integer isLock = entity.getIsLock();
            if (isLock != null) {
                stmt.bindLong(5, isLock);
            }
        }
    }

    /**
     * offset is where this entity's columns start in the cursor row, and the key is the first of
     * them.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public StickerFaceItem readEntity(Cursor cursor, int offset) {
        // Each SQL NULL becomes a Java null rather than a getter's default such as 0.
        return new StickerFaceItem( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // faceId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // faceItem
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // config
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4) // isLock
        );
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, StickerFaceItem entity, int offset) {
        // Overwrites every field of an existing instance, with the same offsets and null handling
        // as the constructor form.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setFaceId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setFaceItem(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setConfig(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setIsLock(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(StickerFaceItem entity, long rowId) {
        // For example, an entity with a null id that SQLite stores as row 7 gets id 7, and 7 is
        // returned, because an INTEGER PRIMARY KEY column is the row id.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(StickerFaceItem entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(StickerFaceItem entity) {
        // True once an id is set, for example by updateKeyAfterInsert.
        return entity.getId() != null;
    }

}
