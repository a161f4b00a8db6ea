/*
 * Maps CollectionTag objects to a three-column SQLite table through greenDAO, keyed by the tag
 * text itself rather than by a number. createTable runs the schema from getCreateTableSql and
 * bindValues fills insert and update statements. readEntity, readKey and getKey rebuild objects
 * and keys from cursor rows. The schema column positions, the one-based bind numbers, the cursor
 * offsets and the Properties ordinals must stay aligned.
 */
package com.syvitia.im.core.dao;

import app.dao.DaoSession;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;
import android.text.TextUtils;

import com.syvitia.im.core.dao.model.CollectionTag;

/**
 * DAO for table "COLLECTION_TAG".
*/
public class CollectionTagDao extends org.greenrobot.greendao.AbstractDao<CollectionTag, Object> {

    public static String TABLENAME = "COLLECTION_TAG";

    public CollectionTagDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        if(!TextUtils.isEmpty(TABLENAME)) TABLENAME = TABLENAME;
        // True is always passed, and the text built below always says IF NOT EXISTS, so an
        // existing table is left alone.
        String sql = getCreateTableSql(true, TABLENAME);
        if(!TextUtils.isEmpty(sql)) db.execSQL(sql);
    }

    public static String getCreateTableSql(boolean ifNotExists, String tableName){
        // TAG_CONTENT is a TEXT primary key declared NOT NULL, so each tag text can be stored only
        // once. UPDATE_TIME is kept as text rather than as a number.
        String sql = "CREATE TABLE IF NOT EXISTS \"" + tableName + "\" (" + //
            "\"_ID\" INTEGER," + // 0: _id
            "\"TAG_CONTENT\" TEXT PRIMARY KEY NOT NULL ," + // 1: tagContent
            "\"UPDATE_TIME\" TEXT);"; // 2: updateTime
        return sql;
    }

    @Override
    protected void bindValues(org.greenrobot.greendao.database.DatabaseStatement stmt, CollectionTag entity) {
        if (stmt != null && entity != null) {
            // Clears values left from the previous entity on this reused statement, so the null
            // fields below end up as NULL.
            stmt.clearBindings();
 
            Long _id = entity.get_id();
            if (_id != null) {
                stmt.bindLong(1, _id);
            }
 
            String tagContent = entity.getTagContent();
            // A null tagContent leaves parameter 2 unbound, which means NULL, and the NOT NULL
            // primary key rejects it when the statement runs.
            if (tagContent != null) {
                stmt.bindString(2, tagContent);
            }
 
            String updateTime = entity.getUpdateTime();
            if (updateTime != null) {
                stmt.bindString(3, updateTime);
            }
        }
    }

    /**
     * Android SQLiteStatement version of the binding above. Its parameter numbers must match that
     * overload.
     */
    @Override
    protected void bindValues(SQLiteStatement stmt, CollectionTag entity) {
        if (stmt != null && entity != null) {
            stmt.clearBindings();
 
            Long _id = entity.get_id();
            if (_id != null) {
                stmt.bindLong(1, _id);
            }
 
            String tagContent = entity.getTagContent();
            if (tagContent != null) {
                stmt.bindString(2, tagContent);
            }
 
            String updateTime = entity.getUpdateTime();
            if (updateTime != null) {
                stmt.bindString(3, updateTime);
            }
        }
    }

    @Override
    public Object getKey(CollectionTag entity) {
        return entity != null ? entity.getTagContent() : null;
    }

    @Override
    public boolean hasKey(CollectionTag entity) {
        // Needs a non-null entity. The key counts as set when tagContent is not null.
        return entity.getTagContent() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    /**
     * Reads positions offset to offset + 2 and turns SQL NULL into null fields.
     */
    @Override
    public CollectionTag readEntity(Cursor cursor, int offset) {
        return new CollectionTag( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // _id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // tagContent
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // updateTime
        );
    }

    @Override
    public void readEntity(Cursor cursor, CollectionTag entity, int offset) {
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTagContent(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUpdateTime(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }
    
    /**
     * The key is the tag text, not the rowid, so rowId is ignored and the entity's own tagContent
     * is returned unchanged. Inserting a tag with the text "work" yields the key "work", whatever
     * rowid SQLite chose.
     */
    @Override
    protected Object updateKeyAfterInsert(CollectionTag entity, long rowId) {
        return entity.getTagContent();
    }
    
    @Override
    public Object readKey(Cursor cursor, int offset) {
        // The key is the second column, so it is read at offset + 1.
        return cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
    }

    /** Properties of entity CollectionTag. */
    public static class Properties{
        /**
         * Ordinals follow the schema positions. Only TagContent is flagged as the primary key.
         */
        public final static org.greenrobot.greendao.Property _id = new org.greenrobot.greendao.Property(0, Long.class, "_id", false, "_ID");
        public final static org.greenrobot.greendao.Property TagContent = new org.greenrobot.greendao.Property(1, String.class, "tagContent", true, "TAG_CONTENT");
        public final static org.greenrobot.greendao.Property UpdateTime = new org.greenrobot.greendao.Property(2, String.class, "updateTime", false, "UPDATE_TIME");
    }

}
