/*
 * Maps NoticeTemp objects to rows of one SQLite table for greenDAO: an auto-increment key, text
 * content, an integer time and a boolean flag stored as an integer. createTable builds and runs
 * the table SQL. The library calls bindValues to write an entity's fields into insert or update
 * statements. It calls readEntity and readKey to rebuild objects from cursor rows, and
 * updateKeyAfterInsert to copy the new row id back into the entity. The Properties ordinals, the
 * column order in the SQL, the bind indexes (ordinal plus one) and the cursor offsets must all
 * stay aligned.
 */
package com.syvitia.im.core.dao;

import app.dao.DaoSession;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;
import android.text.TextUtils;

import com.syvitia.im.core.dao.model.NoticeTemp;

/**
 * DAO for table "NOTICE_TEMP".
 */
public class NoticeTempDao extends org.greenrobot.greendao.AbstractDao<NoticeTemp, Long> {

    /**
     * Public and not final, so createTable and any other reader see whatever value it holds at the
     * time of the call.
     */
    public static String TABLENAME = "NOTICE_TEMP";
    /**
     * Properties of entity NoticeTemp.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each ordinal is the column's position in the create SQL and its offset in readEntity; Id
         * is the only key property and maps to the "_id" column.
         */
        public final static org.greenrobot.greendao.Property Id = new org.greenrobot.greendao.Property(0, Long.class, "id", true, "_id");
        public final static org.greenrobot.greendao.Property Content = new org.greenrobot.greendao.Property(1, String.class, "content", false, "CONTENT");
        public final static org.greenrobot.greendao.Property AddTime = new org.greenrobot.greendao.Property(2, Long.class, "addTime", false, "ADD_TIME");
        /**
         * Declared as Boolean but stored in an INTEGER column as 1 or 0.
         */
        public final static org.greenrobot.greendao.Property IsDefault = new org.greenrobot.greendao.Property(3, Boolean.class, "isDefault", false, "IS_DEFAULT");
    }


    public NoticeTempDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }
    
    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        if (!TextUtils.isEmpty(TABLENAME)) {
            TABLENAME = TABLENAME;
        }
        // Always passes true whatever the ifNotExists argument is, so running this against a
        // database that already has the table does not fail.
        String sql = getCreateTableSql(true, TABLENAME);
        if (!TextUtils.isEmpty(sql)) {
            db.execSQL(sql);
        }
    }

    /** Builds the create table statement; the flag is ignored and "IF NOT EXISTS" is always used. */
    public static String getCreateTableSql(boolean ifNotExists, String tablename) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("CREATE TABLE ");
        stringBuilder.append("IF NOT EXISTS ");
        stringBuilder.append("\"").append(tablename).append("\" (");
        // When an insert leaves "_id" NULL, SQLite assigns the next row id, which
        // updateKeyAfterInsert then copies into the entity.
        stringBuilder.append("\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ,"); // 0: id
        stringBuilder.append("\"CONTENT\" TEXT,"); // 1: content
        stringBuilder.append("\"ADD_TIME\" INTEGER,"); // 2: addTime
        stringBuilder.append("\"IS_DEFAULT\" INTEGER);"); // 3: isDefault
        return stringBuilder.toString();
    }
    
    /**
     * Binds fields to statement parameters 1 to 4 in column order; a null field is not bound and
     * so goes in as NULL.
     */
    @Override
    protected void bindValues(SQLiteStatement stmt, NoticeTemp objEntity) {
        NoticeTemp entity = objEntity;
        if (stmt == null || entity == null) {
            return;
        }
        // Clearing first matters because statements are reused: without it a null field would keep
        // the value bound for the previous entity.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(2, content);
        }
 
        Long addTime = entity.getAddTime();
        if (addTime != null) {
            stmt.bindLong(3, addTime);
        }
 
        Boolean isDefault = entity.getIsDefault();
        if (isDefault != null) {
            // true becomes 1 and false becomes 0, while null stays NULL, so the three states
            // remain distinct when read back.
            stmt.bindLong(4, isDefault ? 1L: 0L);
        }
    }
 
    /**
     * Same mapping as the overload above, written through greenDAO's statement wrapper; both
     * overloads must change together.
     */
    @Override
    protected void bindValues(org.greenrobot.greendao.database.DatabaseStatement stmt, NoticeTemp objEntity) {
        NoticeTemp entity = objEntity;
        if (stmt == null || entity == null) {
            return;
        }
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(2, content);
        }
 
        Long addTime = entity.getAddTime();
        if (addTime != null) {
            stmt.bindLong(3, addTime);
        }
 
        Boolean isDefault = entity.getIsDefault();
        if (isDefault != null) {
            stmt.bindLong(4, isDefault ? 1L: 0L);
        }
    }

    /**
     * Unlike hasKey, this one accepts a null entity and returns null for it.
     */
    @Override
    public Long getKey(NoticeTemp objEntity) {
        NoticeTemp entity = objEntity;
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Calls getId on the entity directly, so the entity must not be null.
     */
    @Override
    public boolean hasKey(NoticeTemp objEntity) {
        return objEntity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    /**
     * Reads four columns starting at offset. For example, offset 5 reads columns 5 to 8. A NULL
     * column gives a null field, and any nonzero stored flag, such as 1, reads as true.
     */
    @Override
    public NoticeTemp readEntity(Cursor cursor, int offset) {
        return new NoticeTemp(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // content
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // addTime
            cursor.isNull(offset + 3) ? null : cursor.getShort(offset + 3) != 0 // isDefault
        );
    }
     
    /**
     * Fills an existing object from the cursor instead of allocating a new one, using the same
     * offsets and null rules as the method above.
     */
    @Override
    public void readEntity(Cursor cursor, NoticeTemp objEntity, int offset) {
        NoticeTemp entity = objEntity;
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setContent(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setAddTime(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setIsDefault(cursor.isNull(offset + 3) ? null : cursor.getShort(offset + 3) != 0);
     }
    
    /**
     * Writes the SQLite row id into the entity and returns it as the key; for example, rowId 42
     * sets id to 42.
     */
    @Override
    protected Long updateKeyAfterInsert(NoticeTemp objEntity, long rowId) {
        objEntity.setId(rowId);
        return rowId;
    }
    /**
     * The key is the first column of the entity's block, so it is read at offset plus zero.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }
        
}
