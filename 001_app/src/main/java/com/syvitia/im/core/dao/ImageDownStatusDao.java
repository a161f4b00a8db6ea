/*
 * Stores ImageDownStatus records in an SQLite table for greenDAO, with five columns, an
 * autoincrement key and no extra indexes. The DAO is built with a MomentDaoSession rather than the
 * DaoSession used by the other DAOs here. createTable defines the columns, bindValues copies
 * fields into statement parameters, and readEntity and readKey map cursor columns back. Column
 * positions must match in all of these places.
 */
package com.syvitia.im.core.dao;

import app.dao.MomentDaoSession;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.text.TextUtils;

import com.syvitia.im.core.dao.model.ImageDownStatus;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "IMAGE_DOWN_STATUS".
*/
public class ImageDownStatusDao extends AbstractDao<ImageDownStatus, Long> {

    /**
     * Assignable at runtime; createTable reads it when called.
     */
    public static String TABLENAME = "IMAGE_DOWN_STATUS";

    /**
     * Properties of entity ImageDownStatus.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinals 0 to 4 are the cursor column positions; the matching statement parameters are 1
         * to 5.
         */
        public final static Property id = new Property(0, Long.class, "id", true, "_id");
        public final static Property type = new Property(1, Integer.class, "type", false, "TYPE");
        public final static Property url = new Property(2, String.class, "url", false, "URL");
        public final static Property status = new Property(3, Integer.class, "status", false, "STATUS");
        public final static Property time = new Property(4, Long.class, "time", false, "TIME");
    }

    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
    	// The static name is copied to a local and written back if it is non-empty, which leaves
    	// the field unchanged; the SQL uses the local.
    	String TABLENAME = ImageDownStatusDao.TABLENAME;
    	if (!TextUtils.isEmpty(TABLENAME)) {
            ImageDownStatusDao.TABLENAME = TABLENAME;
    	}
    	
        // Create table; the flag is not consulted, creation always uses IF NOT EXISTS
        String constraint = "IF NOT EXISTS";
        // The table gets no index or unique constraint, so nothing stops several rows from holding
        // the same URL.
        String sql = "CREATE TABLE " + constraint + " \"" + TABLENAME + "\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"TYPE\" INTEGER," + // 1: type
                "\"URL\" TEXT," + // 2: url
                "\"STATUS\" INTEGER," + // 3: status
                "\"TIME\" INTEGER);"; // 4: time
        if (!TextUtils.isEmpty(sql)) {
            db.execSQL(sql);
        }
    }

    /**
     * The session is passed only to the superclass; this DAO keeps no reference of its own and
     * attaches nothing to its entities.
     */
    public ImageDownStatusDao(DaoConfig config, MomentDaoSession daoSession) {
        super(config, daoSession);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ImageDownStatus entity) {
        // Resets all five parameters, so that null fields skipped below bind as NULL instead of
        // keeping values from the last use of the statement.
        stmt.clearBindings();
        
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Integer type = entity.getType();
        if (type != null) {
            stmt.bindLong(2, type);
        }
 
        String url = entity.getUrl();
        if (url != null) {
            // URL text is bound unchanged; a null URL leaves parameter 3 NULL.
            stmt.bindString(3, url);
        }
 
        Integer status = entity.getStatus();
        if (status != null) {
            stmt.bindLong(4, status);
        }
 
        Long time = entity.getTime();
        if (time != null) {
            // Stored as a long in the TIME column, with no conversion applied here.
            stmt.bindLong(5, time);
        }
    }

    /** @inheritdoc */
    @Override
    public final Long getKey(ImageDownStatus entity) {
        // A null entity gives a null key.
        return entity != null ? entity.getId() : null;
    }

    /** @inheritdoc */
    @Override
    public final ImageDownStatus readEntity(Cursor cursor, int offset) {
        // Each nullable column is checked before it is read, because Cursor.getInt and getLong
        // return 0 for NULL; a row with no STATUS therefore yields a null status, not 0.
        return new ImageDownStatus(
            cursor.isNull(0) ? null : cursor.getLong(0), // id
            cursor.isNull(1) ? null : cursor.getInt(1), // type
            cursor.isNull(2) ? null : cursor.getString(2), // url
            cursor.isNull(3) ? null : cursor.getInt(3), // status
            cursor.isNull(4) ? null : cursor.getLong(4) // time
        );
    }

    /** @inheritdoc */
    @Override
    public final void readEntity(Cursor cursor, ImageDownStatus entity, int offset) {
        // Refills an existing entity from the current cursor row, in the same column order as the
        // constructor call above.
        entity.setId(cursor.isNull(0) ? null : cursor.getLong(0));
        entity.setType(cursor.isNull(1) ? null : cursor.getInt(1));
        entity.setUrl(cursor.isNull(2) ? null : cursor.getString(2));
        entity.setStatus(cursor.isNull(3) ? null : cursor.getInt(3));
        entity.setTime(cursor.isNull(4) ? null : cursor.getLong(4));
     }
    
    /** @inheritdoc */
    @Override
    public final Long readKey(Cursor cursor, int offset) {
        // Returns _id, or null when column 0 is NULL.
        return cursor.isNull(0) ? null : cursor.getLong(0);
    }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(ImageDownStatus entity, long rowId) {
        // After an insert, the entity's id becomes the new row id; for example, it becomes 7 when
        // SQLite assigns rowid 7.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    protected void bindValues(org.greenrobot.greendao.database.DatabaseStatement stmt, ImageDownStatus entity) {
        // Casts greenDAO's wrapped statement to SQLiteStatement and reuses the binding logic
        // above.
        bindValues((SQLiteStatement) stmt.getRawStatement(), entity);
    }

    @Override
    protected boolean hasKey(ImageDownStatus entity) {
        // An entity with a null id reports that it has no key.
        return getKey(entity) != null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        // true, so greenDAO writes generated ids back into entities after insert.
        return true;
    }
}
