/*
 * Maps ChatMsgTables entities to the CHAT_MSG_TABLES table for greenDAO's AbstractDao. The
 * Properties ordinals fix the column order: bindValues writes field n to parameter n+1, and
 * readEntity reads field n from column offset+n. Besides the table, createTable adds a unique
 * index on TABLE_NNAME, so each non-null name can appear in at most one row. When an entity's id
 * is null, SQLite assigns the _id key on insert, and updateKeyAfterInsert copies it back.
 */
package com.syvitia.im.core.dao;

import app.dao.DaoSession;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;
import android.text.TextUtils;

import com.syvitia.im.core.dao.model.ChatMsgTables;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "CHAT_MSG_TABLES".
*/
public class ChatMsgTablesDao extends AbstractDao<ChatMsgTables, Long> {

    /**
     * createTable reads this field at call time for both the table name and the index name.
     */
    public static String TABLENAME = "CHAT_MSG_TABLES";

    /**
     * Properties of entity ChatMsgTables.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * The Java property is spelled tableNname and the column TABLE_NNAME; the entity's getter
         * and setter use the same spelling, and so does the index below.
         */
        public final static Property TableNname = new Property(1, String.class, "tableNname", false, "TABLE_NNAME");
        public final static Property CreateTime = new Property(2, Long.class, "createTime", false, "CREATE_TIME");
        public final static Property Resver = new Property(3, String.class, "resver", false, "RESVER");
    }


    public ChatMsgTablesDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table and its unique index (always "IF NOT EXISTS"). */
    public static void createTable(Database db, boolean ifNotExists) {
        String sql = "CREATE TABLE IF NOT EXISTS \"" + TABLENAME + "\" ("
                + "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ,"
                + "\"TABLE_NNAME\" TEXT,"
                + "\"CREATE_TIME\" INTEGER,"
                + "\"RESVER\" TEXT"
                + ");";
        if (!TextUtils.isEmpty(sql)) {
            db.execSQL(sql);
        }
        // The index name embeds TABLENAME, which with the current value gives
        // IDX_CHAT_MSG_TABLES_TABLE_NNAME_CHAT_MSG_TABLES. Inserting a second row with an existing
        // TABLE_NNAME fails with a constraint error. Rows with a NULL TABLE_NNAME do not conflict,
        // because SQLite treats NULLs in a unique index as distinct.
        sql = "CREATE UNIQUE INDEX IF NOT EXISTS [IDX_CHAT_MSG_TABLES_TABLE_NNAME_" + TABLENAME +"] ON ["
                + TABLENAME +"] (\"TABLE_NNAME\");";
        if (!TextUtils.isEmpty(sql)) {
            db.execSQL(sql);
        }
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, ChatMsgTables entity) {
        if (stmt == null || entity == null) {
            return;
        }
        // Clearing makes each skipped null field bind as SQL NULL instead of keeping the value
        // from the statement's previous use.
        stmt.clearBindings();
 
        // A null id leaves parameter 1 as NULL, so SQLite assigns the next AUTOINCREMENT value on
        // insert.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String tableNname = entity.getTableNname();
        if (tableNname != null) {
            stmt.bindString(2, tableNname);
        }
 
        Long createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindLong(3, createTime);
        }
 
        String resver = entity.getResver();
        if (resver != null) {
            stmt.bindString(4, resver);
        }
    }

    /**
     * Uses the same parameter indexes as the SQLiteStatement overload; the two must stay in step.
     */
    @Override
    protected void bindValues(DatabaseStatement stmt, ChatMsgTables entity) {
        if (stmt == null || entity == null) {
            return;
        }
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String tableNname = entity.getTableNname();
        if (tableNname != null) {
            stmt.bindString(2, tableNname);
        }
 
        Long createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindLong(3, createTime);
        }
 
        String resver = entity.getResver();
        if (resver != null) {
            stmt.bindString(4, resver);
        }
    }

    @Override
    protected Long updateKeyAfterInsert(final ChatMsgTables entity, long rowId) {
        // rowId equals the new _id, because _id is an INTEGER PRIMARY KEY; the entity is updated
        // in place and the same value is returned as its key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public ChatMsgTables readEntity(Cursor cursor, int offset) {
        // Reads columns offset through offset + 3, with isNull guards so that NULL stays null
        // rather than becoming 0.
        return new ChatMsgTables(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // tableNname
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // createTime
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // resver
        );
    }
     
    @Override
    public void readEntity(Cursor cursor, ChatMsgTables entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTableNname(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCreateTime(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setResver(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }
    
    @Override
    public Long getKey(ChatMsgTables entity) {
        return entity != null ? entity.getId() : null;
    }
    
    @Override
    public boolean hasKey(ChatMsgTables entity) {
        // A null entity throws NullPointerException here, unlike getKey, which returns null.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
