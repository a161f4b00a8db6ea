/*
 * greenDAO data-access object that maps ChatLoadInfo entities to a four-column table with no
 * primary key, only a unique index on username and sequence id. createTable stores the table name
 * it is given in the static TABLENAME, and createUniqueIndexSql then reads that field, so index
 * creation follows the name last used. bindValues writes entity fields into statement slots 1 to
 * 4, and readEntity reads cursor columns offset+0 to offset+3 in the same order. getKey and
 * readKey always return null, so entities carry no key.
 */
package com.syvitia.im.core.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;
import android.text.TextUtils;

import com.syvitia.im.core.dao.model.ChatLoadInfo;


import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

/** 
 * DAO for table "CHAT_LOAD_INFO".
 */
public class ChatLoadInfoDao extends AbstractDao<ChatLoadInfo, Void> {

    /**
     * Mutable and shared by all instances: createTable overwrites it with any non-empty name, and
     * the index SQL reads it.
     */
    public static String TABLENAME = "CHAT_LOAD_INFO";
    /**
     * Properties of entity ChatLoadInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first Property argument is the column ordinal, matching the cursor offset and one
         * less than the bind slot.
         */
        public final static Property Username = new Property(0, String.class, "username", false, "USERNAME");
        public final static Property ISeqId = new Property(1, Long.class, "iSeqId", false, "I_SEQ_ID");
        public final static Property ICount = new Property(2, Long.class, "iCount", false, "I_COUNT");
        public final static Property IAllCount = new Property(3, Long.class, "iAllCount", false, "I_ALL_COUNT");
    }


    public ChatLoadInfoDao(org.greenrobot.greendao.internal.DaoConfig config, app.dao.ChatDaoSession daoSession) {
        super(config, daoSession);
    }

    /** 
     * Creates the underlying database table using the current table name. 
     */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        createTable(db, ifNotExists, TABLENAME);
    }
    
    /** 
     * Creates the underlying database table. 
     */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists, String tableName) {
        // Storing the name first matters, because createUniqueIndexSql names its index and table
        // from TABLENAME, not from the argument.
        if(!TextUtils.isEmpty(tableName)){
            TABLENAME = tableName;
        }
        String sql = createTableSql(ifNotExists,tableName);
        if(!TextUtils.isEmpty(sql)){
            db.execSQL(sql);
        }
        // The index name has the table name appended, so each named table gets its own index; with
        // IF NOT EXISTS a repeated call does nothing.
        String createUniqueIndexSql = createUniqueIndexSql(ifNotExists);
        if(!TextUtils.isEmpty(createUniqueIndexSql)){
            db.execSQL(createUniqueIndexSql);
        }
    }

    public static String createTableSql(boolean ifNotExists,String tableName){
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        return "CREATE TABLE " + constraint + "\"" + tableName + "\" (" + //
                "\"USERNAME\" TEXT," + // 0: username
                "\"I_SEQ_ID\" INTEGER," + // 1: iSeqId
                "\"I_COUNT\" INTEGER," + // 2: iCount
                "\"I_ALL_COUNT\" INTEGER);"; // 3: iAllCount
    }

    public static String createUniqueIndexSql(boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // For table CHAT_LOAD_INFO this yields index
        // IDX_CHAT_LOAD_INFO_USERNAME_I_SEQ_ID_CHAT_LOAD_INFO over (USERNAME, I_SEQ_ID), allowing
        // one row per user and sequence id.
        return "CREATE UNIQUE INDEX " + constraint + "[IDX_CHAT_LOAD_INFO_USERNAME_I_SEQ_ID_" + TABLENAME + "] ON " +
                "[" +TABLENAME +"] (\"USERNAME\",\"I_SEQ_ID\");";
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, ChatLoadInfo entity) {
        if (stmt != null && entity != null) {
            // Clearing first matters because null fields are skipped rather than bound, so slots
            // from a previous entity would otherwise carry over; cleared slots bind as SQL NULL.
            stmt.clearBindings();

            String username = entity.getUsername();
            if (username != null) {
                stmt.bindString(1, username);
            }
 
            Long iSeqId = entity.getISeqId();
            if (iSeqId != null) {
                stmt.bindLong(2, iSeqId);
            }
 
            Long iCount = entity.getICount();
            if (iCount != null) {
                stmt.bindLong(3, iCount);
            }
 
            Long iAllCount = entity.getIAllCount();
            if (iAllCount != null) {
                stmt.bindLong(4, iAllCount);
            }
        }
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, ChatLoadInfo entity) {
        if (stmt != null && entity != null) {
            // The binding order must stay identical to the DatabaseStatement overload above.
            stmt.clearBindings();

            String username = entity.getUsername();
            if (username != null) {
                stmt.bindString(1, username);
            }
 
            Long iSeqId = entity.getISeqId();
            if (iSeqId != null) {
                stmt.bindLong(2, iSeqId);
            }
 
            Long iCount = entity.getICount();
            if (iCount != null) {
                stmt.bindLong(3, iCount);
            }
 
            Long iAllCount = entity.getIAllCount();
            if (iAllCount != null) {
                stmt.bindLong(4, iAllCount);
            }
        }
    }

    @Override
    public Void getKey(ChatLoadInfo entity) {
        // The table has no key column, so there is never a key, and hasKey is therefore always
        // false for this DAO.
        return null;
    }

    @Override
    public ChatLoadInfo readEntity(Cursor cursor, int offset) {
        // Column order here must match createTableSql and the bind slots; a null cursor value
        // becomes a null field rather than 0.
        return new ChatLoadInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // username
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // iSeqId
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // iCount
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3) // iAllCount
        );
    }
     
    @Override
    public void readEntity(Cursor cursor, ChatLoadInfo entity, int offset) {
        entity.setUsername(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setISeqId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setICount(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setIAllCount(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
     }
    
    @Override
    public final Void updateKeyAfterInsert(ChatLoadInfo entity, long rowId) {
        // Nothing is written back to the entity after insert, and the row id is discarded.
        return null;
    }
    
    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

    @Override
    protected boolean hasKey(ChatLoadInfo entity) {
        // Always false here, because getKey returns null for every entity.
        return getKey(entity) != null;
    }
}
