/*
 * Maps StickerFaceSaved objects to the STICKER_FACE_SAVED table for greenDAO, keyed by the
 * facePath string rather than a numeric id. createTable creates the table and an index on
 * ADD_TIME. bindValues copies the five fields into statement parameters, and readEntity and
 * readKey rebuild objects from cursor rows. The Properties ordinals, the CREATE column order, the
 * bind indices and the cursor offsets all follow one column order, so they must change together.
 */
package com.syvitia.im.core.dao;

import app.dao.DaoSession;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;
import android.text.TextUtils;

import com.syvitia.im.core.dao.model.StickerFaceSaved;

public class StickerFaceSavedDao extends org.greenrobot.greendao.AbstractDao<StickerFaceSaved, String> {

    public static String TABLENAME = "STICKER_FACE_SAVED";

    /**
     * Here the fourth argument marks FacePath, column 1, as the primary key; _id is an ordinary
     * column.
     */
    public static class Properties {
        public final static org.greenrobot.greendao.Property _id = new org.greenrobot.greendao.Property(0, Long.class, "_id", false, "_ID");
        public final static org.greenrobot.greendao.Property FacePath = new org.greenrobot.greendao.Property(1, String.class, "facePath", true, "FACE_PATH");
        public final static org.greenrobot.greendao.Property IsAddToSticker = new org.greenrobot.greendao.Property(2, Boolean.class, "isAddToSticker", false, "IS_ADD_TO_STICKER");
        public final static org.greenrobot.greendao.Property AddTime = new org.greenrobot.greendao.Property(3, Long.class, "addTime", false, "ADD_TIME");
        public final static org.greenrobot.greendao.Property SingleFramePath = new org.greenrobot.greendao.Property(4, String.class, "singleFramePath", false, "SINGLE_FRAME_PATH");
    }


    public StickerFaceSavedDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
	    if (!TextUtils.isEmpty(TABLENAME)) {
		    StickerFaceSavedDao.TABLENAME = TABLENAME;
	    }
        // FACE_PATH is the TEXT primary key and NOT NULL, so every row needs a path, and a second
        // insert with the same path breaks the key. _ID is a plain INTEGER with no automatic
        // value.
        String sql = "CREATE TABLE IF NOT EXISTS \"" + TABLENAME + "\" (" + //
                "\"_ID\" INTEGER," + // 0: _id
                "\"FACE_PATH\" TEXT PRIMARY KEY NOT NULL ," + // 1: facePath
                "\"IS_ADD_TO_STICKER\" INTEGER," + // 2: isAddToSticker
                "\"ADD_TIME\" INTEGER," + // 3: addTime
                "\"SINGLE_FRAME_PATH\" TEXT);"; // 4: singleFramePath
        if (!TextUtils.isEmpty(sql)) {
            db.execSQL(sql);
        }

        // The index name includes the table name, so tables created under a different TABLENAME
        // get distinct index names. IF NOT EXISTS lets the call run again without error.
        sql = "CREATE INDEX IF NOT EXISTS [IDX_STICKER_FACE_SAVED_ADD_TIME_" + TABLENAME + "] ON [" + TABLENAME + "] (\"ADD_TIME\");";
        if (!TextUtils.isEmpty(sql)) {
            db.execSQL(sql);
        }
    }

    /**
     * Parameters follow column order starting at 1. After clearBindings, any null field stays
     * unbound and is stored as NULL.
     */
    @Override
    protected void bindValues(SQLiteStatement stmt, StickerFaceSaved entity) {
        if (stmt != null && entity != null) {
            stmt.clearBindings();
 
            Long _id = entity.get_id();
            if (_id != null) {
                stmt.bindLong(1, _id);
            }
 
            String facePath = entity.getFacePath();
            if (facePath != null) {
                stmt.bindString(2, facePath);
            }
 
            Boolean isAddToSticker = entity.getIsAddToSticker();
            if (isAddToSticker != null) {
                // SQLite has no boolean type, so true is stored as 1 and false as 0.
                stmt.bindLong(3, isAddToSticker ? 1L: 0L);
            }
 
            Long addTime = entity.getAddTime();
            if (addTime != null) {
                stmt.bindLong(4, addTime);
            }
 
            String singleFramePath = entity.getSingleFramePath();
            if (singleFramePath != null) {
                stmt.bindString(5, singleFramePath);
            }
        }
    }

    /**
     * Same binding for greenDAO's DatabaseStatement wrapper; keep it matching the overload above.
     */
    @Override
    protected void bindValues(org.greenrobot.greendao.database.DatabaseStatement stmt, StickerFaceSaved entity) {
        if (stmt != null && entity != null) {
            stmt.clearBindings();
 
            Long _id = entity.get_id();
            if (_id != null) {
                stmt.bindLong(1, _id);
            }
 
            String facePath = entity.getFacePath();
            if (facePath != null) {
                stmt.bindString(2, facePath);
            }
 
            Boolean isAddToSticker = entity.getIsAddToSticker();
            if (isAddToSticker != null) {
                stmt.bindLong(3, isAddToSticker ? 1L: 0L);
            }
 
            Long addTime = entity.getAddTime();
            if (addTime != null) {
                stmt.bindLong(4, addTime);
            }
 
            String singleFramePath = entity.getSingleFramePath();
            if (singleFramePath != null) {
                stmt.bindString(5, singleFramePath);
            }
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is the second column, facePath, so this reads offset + 1 rather than offset + 0.
        return cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
    }    

    /** @inheritdoc */
    @Override
    public StickerFaceSaved readEntity(Cursor cursor, int offset) {
        // Builds an entity from five columns starting at offset. isAddToSticker is read as a short
        // and any nonzero value becomes true, so 1 gives true and 0 gives false, while SQL NULL
        // stays null.
        return new StickerFaceSaved( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // _id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // facePath
            cursor.isNull(offset + 2) ? null : cursor.getShort(offset + 2) != 0, // isAddToSticker
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // addTime
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // singleFramePath
        );
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, StickerFaceSaved entity, int offset) {
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setFacePath(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        // Refreshes an existing instance in place, with the same decoding as the constructor form.
        entity.setIsAddToSticker(cursor.isNull(offset + 2) ? null : cursor.getShort(offset + 2) != 0);
        entity.setAddTime(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setSingleFramePath(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
     }
    
    /** @inheritdoc */
    @Override
    protected String updateKeyAfterInsert(StickerFaceSaved entity, long rowId) {
        // The key is the path set by the caller, not a row id, so rowId goes unused and the entity
        // is left unchanged.
        return entity.getFacePath();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(StickerFaceSaved entity) {
        if(entity != null) {
            return entity.getFacePath();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(StickerFaceSaved entity) {
        // True when facePath is set, which the NOT NULL primary key requires before an insert can
        // succeed.
        return entity.getFacePath() != null;
    }

}
