/*
 * Maps SearchTagMode objects to rows of a SQLite table through greenDAO. bindValues copies fields
 * into statement slots, and readEntity and readKey take them back out of cursor columns. The key
 * is _id, which SQLite assigns on insert and updateKeyAfterInsert copies back into the entity. The
 * static TABLENAME is shared by all callers and can be replaced by createTable.
 */
package com.syvitia.im.core.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;
import android.text.TextUtils;

import com.syvitia.im.core.dao.model.SearchTagMode;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class SearchTagModeDao extends AbstractDao<SearchTagMode, Long> {

    /**
     * Static and mutable, so a name passed to createTable changes it for every later use of this
     * class.
     */
    public static String TABLENAME = "SEARCH_TAG_MODE";

    /**
     * Unlike NewGameCategoryInfoDao, it keeps no session reference, and it does not override
     * attachEntity.
     */
    public SearchTagModeDao(DaoConfig config, app.dao.GameDaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * _ID is declared with AUTOINCREMENT, so SQLite generates ids and does not reuse the ids of
     * deleted rows. Column order sets cursor indexes 0 to 4.
     */
    public static String createTableSql(boolean ifNotExists, String tableName) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        return "CREATE TABLE " + constraint + "\"" + tableName + "\" (" +
                "\"_ID\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: _id
                "\"TYPE\" INTEGER," + // 1: type
                "\"CONTENT\" TEXT," + // 2: content
                "\"UPDATE_TIME\" INTEGER," + // 3: updateTime
                "\"USERNAME\" TEXT);"; // 4: username
    }

    /**
     * Slot is cursor index plus one. A null _id is left NULL, so SQLite chooses the id on insert.
     * The Integer type is widened to long for binding.
     */
    @Override
    public final void bindValues(SQLiteStatement stmt, SearchTagMode entity) {
        if(stmt == null || entity == null) return;
        stmt.clearBindings();
 
        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
 
        Integer type = entity.getType();
        if (type != null) {
            stmt.bindLong(2, type);
        }
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(3, content);
        }
 
        Long updateTime = entity.getUpdateTime();
        if (updateTime != null) {
            stmt.bindLong(4, updateTime);
        }
 
        String username = entity.getUsername();
        if (username != null) {
            stmt.bindString(5, username);
        }
    }

    /**
     * Same slots as the SQLiteStatement version; the two must stay in step.
     */
    @Override
    public final void bindValues(DatabaseStatement stmt, SearchTagMode entity) {
        if(stmt == null || entity == null) return;
        stmt.clearBindings();
 
        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
 
        Integer type = entity.getType();
        if (type != null) {
            stmt.bindLong(2, type);
        }
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(3, content);
        }
 
        Long updateTime = entity.getUpdateTime();
        if (updateTime != null) {
            stmt.bindLong(4, updateTime);
        }
 
        String username = entity.getUsername();
        if (username != null) {
            stmt.bindString(5, username);
        }
    }

    /**
     * _id is the first column, so the key is read at offset itself.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public SearchTagMode readEntity(Cursor cursor, int offset) {
        return new SearchTagMode( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // _id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // type
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // content
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // updateTime
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // username
        );
    }
     
    /**
     * Refills an existing entity with the same five columns the constructor-based readEntity
     * reads.
     */
    @Override
    public void readEntity(Cursor cursor, SearchTagMode entity, int offset) {
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setType(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setContent(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setUpdateTime(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setUsername(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
     }
    
    /**
     * An insert that yields row 7 sets _id to 7 and returns 7.
     */
    @Override
    public final Long updateKeyAfterInsert(SearchTagMode entity, long rowId) {
        entity.set_id(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(SearchTagMode entity) {
        if(entity != null) {
            return entity.get_id();
        } else {
            return null;
        }
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
    
    public static void createTable(Database db, boolean ifNotExists){
        createTable(db, ifNotExists, TABLENAME);
    }


    /**
     * Stores a non-empty name into TABLENAME and then builds the SQL from that field, so the
     * created table and the stored name agree. No index is created.
     */
    public static void createTable(Database db, boolean ifNotExists, String tableName){
        if(!TextUtils.isEmpty(tableName)) TABLENAME = tableName;
        String sql = createTableSql(ifNotExists, TABLENAME);
        if (!TextUtils.isEmpty(sql)) {
            db.execSQL(sql);
        }
    }
    /**
     * Ordinals match cursor indexes; only _id is flagged as the primary key.
     */
    public static class Properties {
        public final static Property _id = new Property(0, Long.class, "_id", true, "_ID");
        public final static Property Type = new Property(1, Integer.class, "type", false, "TYPE");
        public final static Property Content = new Property(2, String.class, "content", false, "CONTENT");
        public final static Property UpdateTime = new Property(3, Long.class, "updateTime", false, "UPDATE_TIME");
        public final static Property Username = new Property(4, String.class, "username", false, "USERNAME");
    }

    /**
     * True exactly when _id is non-null, that is, once the row has been inserted or its id set.
     */
    @Override
    protected boolean hasKey(SearchTagMode entity) {
        return getKey(entity) != null;
    }
}
