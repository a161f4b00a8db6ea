/*
 * Maps MyGameAssistantInfo objects to the MY_GAME_ASSISTANT_INFO table for greenDAO. Rows are
 * keyed by ASSISTANT_ID, which is declared INTEGER PRIMARY KEY and so is SQLite's rowid.
 * createTable builds the schema through getCreateTableSql. bindValues writes the three fields to
 * parameters 1 to 3, and readEntity and readKey read them back at a cursor offset. After an
 * insert, updateKeyAfterInsert copies the new rowid into the entity, and the Boolean isAdd is
 * stored as 0 or 1.
 */
package com.syvitia.im.core.dao;

import app.dao.DaoSession;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;
import android.text.TextUtils;

import com.syvitia.im.core.dao.model.MyGameAssistantInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "MY_GAME_ASSISTANT_INFO".
 */
public class MyGameAssistantInfoDao extends AbstractDao<MyGameAssistantInfo, Long> {

    public static String TABLENAME = "MY_GAME_ASSISTANT_INFO";

    /**
     * Properties of entity MyGameAssistantInfo.
     */
    public static class Properties {
        public final static Property _id = new Property(0, Long.class, "_id", false, "_ID");
        /**
         * The primary key. Because it is the rowid, a null value on insert lets SQLite pick the
         * id.
         */
        public final static Property AssistantId = new Property(1, Long.class, "assistantId", true, "ASSISTANT_ID");
        public final static Property IsAdd = new Property(2, Boolean.class, "isAdd", false, "IS_ADD");
    }


    public MyGameAssistantInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = TABLENAME;
        if (!TextUtils.isEmpty(constraint)) {
            TABLENAME = constraint;
        }
        // the table is always created with "IF NOT EXISTS"
        String sql = getCreateTableSql(true, constraint);
        if (!TextUtils.isEmpty(sql)) {
            db.execSQL(sql);
        }
    }

    /** Returns the SQL that creates the table with the given name; ifNotExists is not used. */
    public static String getCreateTableSql(boolean ifNotExists, String tableName) {
        String constraint = "IF NOT EXISTS ";
        StringBuilder stringBuilder = new StringBuilder();
        // ASSISTANT_ID INTEGER PRIMARY KEY has no NOT NULL, so inserting NULL makes SQLite assign
        // the next rowid instead of failing.
        stringBuilder.append("CREATE TABLE ").append(constraint).append("\"").append(tableName).append("\" (").append("\"_ID\" INTEGER," + // 0: _id
                "\"ASSISTANT_ID\" INTEGER PRIMARY KEY ," + // 1: assistantId
                "\"IS_ADD\" INTEGER);"); // 2: isAdd
        return stringBuilder.toString();
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement statement, MyGameAssistantInfo entity) {
        if(statement == null || entity == null) {
            return;
        }
        statement.clearBindings();

        Long _id = entity.get_id();
        if (_id != null) {
            statement.bindLong(1, _id);
        }

        Long assistantId = entity.getAssistantId();
        if (assistantId != null) {
            statement.bindLong(2, assistantId);
        }

        Boolean isAdd = entity.getIsAdd();
        if (isAdd != null) {
            // true binds 1 and false binds 0; a null isAdd leaves the parameter NULL.
            statement.bindLong(3, isAdd ? 1L: 0L);
        }
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(DatabaseStatement statement, MyGameAssistantInfo entity) {
        // Same binding as the SQLiteStatement overload, through greenDAO's Database abstraction.
        if(statement == null || entity == null) {
            return;
        }
        statement.clearBindings();

        Long _id = entity.get_id();
        if (_id != null) {
            statement.bindLong(1, _id);
        }

        Long assistantId = entity.getAssistantId();
        if (assistantId != null) {
            statement.bindLong(2, assistantId);
        }

        Boolean isAdd = entity.getIsAdd();
        if (isAdd != null) {
            statement.bindLong(3, isAdd ? 1L: 0L);
        }
    }

    /** @inheritdoc */
    @Override
    public Long getKey(MyGameAssistantInfo entity) {
        // Returns null for a null entity; otherwise it returns assistantId, which may be null
        // before the first insert.
        return entity != null ? entity.getAssistantId() : null;
    }

    /** @inheritdoc */    
    @Override
    public boolean hasKey(MyGameAssistantInfo entity) {
        // Reads the entity without a null check, so callers must pass a non-null entity.
        return entity.getAssistantId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    /** @inheritdoc */
    @Override
    public MyGameAssistantInfo readEntity(Cursor cursor, int offset) {
        // IS_ADD is read as a short, and any nonzero value counts as true, so a stored 2 gives
        // true. SQL NULL stays null.
        return new MyGameAssistantInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // _id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // assistantId
            cursor.isNull(offset + 2) ? null : cursor.getShort(offset + 2) != 0 // isAdd
        );
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, MyGameAssistantInfo entity, int offset) {
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setAssistantId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setIsAdd(cursor.isNull(offset + 2) ? null : cursor.getShort(offset + 2) != 0);
     }
    
    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the second column, read at offset plus 1.
        return cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1);
    }    
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(MyGameAssistantInfo entity, long rowId) {
        // Writes the rowid back as the key. An entity inserted with a null assistantId into an
        // empty table gets 1, while one inserted with 42 gets 42 again, because the key and the
        // rowid are the same column.
        entity.setAssistantId(rowId);
        return rowId;
    }
}
