/*
 * Maps SyncKeyInfo objects to and from rows of the SYNC_KEY_INFO SQLite table through the greenDAO
 * base DAO. createTable builds the table and a unique index over USER_ID and CMD_ID together, so
 * there is at most one row per pair. The two bindValues overloads write the fields by column
 * position. The readers rebuild Integer fields from the cursor, and updateKeyAfterInsert puts the
 * new row id back into the entity. Its constructor takes a GameDaoSession, where the two sticker
 * DAOs take a DaoSession.
 */
package com.syvitia.im.core.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;
import android.text.TextUtils;

import com.syvitia.im.core.dao.model.SyncKeyInfo;

/** 
 * DAO for table "SYNC_KEY_INFO".
*/
public class SyncKeyInfoDao extends org.greenrobot.greendao.AbstractDao<SyncKeyInfo, Long> {

    /**
     * Not final, and createTable reads it at call time for the table name and for the suffix of
     * the index name.
     */
    public static String TABLENAME = "SYNC_KEY_INFO";

    /**
     * Properties of entity SyncKeyInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal n is bind index n+1 and cursor column offset+n. The four Integer columns are
         * stored as SQLite INTEGER.
         */
        public final static org.greenrobot.greendao.Property Id = new org.greenrobot.greendao.Property(0, Long.class, "id", true, "_id");
        public final static org.greenrobot.greendao.Property UserId = new org.greenrobot.greendao.Property(1, Integer.class, "userId", false, "USER_ID");
        public final static org.greenrobot.greendao.Property CmdId = new org.greenrobot.greendao.Property(2, Integer.class, "cmdId", false, "CMD_ID");
        public final static org.greenrobot.greendao.Property CurrKey = new org.greenrobot.greendao.Property(3, Integer.class, "currKey", false, "CURR_KEY");
        public final static org.greenrobot.greendao.Property MaxKey = new org.greenrobot.greendao.Property(4, Integer.class, "maxKey", false, "MAX_KEY");
    }


    public SyncKeyInfoDao(org.greenrobot.greendao.internal.DaoConfig config, app.dao.GameDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. The table is always created with IF NOT EXISTS. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        String tableName = TABLENAME;
        if(!TextUtils.isEmpty(tableName)) {
            TABLENAME = tableName;
        }
        // _id is AUTOINCREMENT, so inserting with a null id makes SQLite assign the key. Column
        // order matches the Property ordinals 0 to 4.
        String sql = "CREATE TABLE IF NOT EXISTS \"" + tableName + "\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USER_ID\" INTEGER," + // 1: userId
                "\"CMD_ID\" INTEGER," + // 2: cmdId
                "\"CURR_KEY\" INTEGER," + // 3: currKey
                "\"MAX_KEY\" INTEGER);"; // 4: maxKey
        if(!TextUtils.isEmpty(sql)) {
            db.execSQL(sql);
        }

        // Add Indexes
        StringBuilder stringBuilderIndex = null;
        
        // With the default table name this is "IDX_SYNC_KEY_INFO_USER_ID_CMD_ID_SYNC_KEY_INFO".
        String index_SYNC_KEY_INFO_USER_ID_CMD_ID = "IDX_SYNC_KEY_INFO_USER_ID_CMD_ID_" + TABLENAME;
        
        stringBuilderIndex = new StringBuilder();
        stringBuilderIndex.append("CREATE UNIQUE INDEX ");
        stringBuilderIndex.append("IF NOT EXISTS");
        stringBuilderIndex.append(" [");
        stringBuilderIndex.append(index_SYNC_KEY_INFO_USER_ID_CMD_ID);
        stringBuilderIndex.append("] ON [");
        stringBuilderIndex.append(TABLENAME);
        
        stringBuilderIndex.append("] (");
        
        // The unique index spans both columns. A second insert with userId 7 and cmdId 3 fails,
        // but 7 with 4, or 8 with 3, is accepted. Rows where either column is NULL are not checked
        // against each other by SQLite.
        stringBuilderIndex.append("\"USER_ID\",\"CMD_ID\"");
        stringBuilderIndex.append(");");
        
        if(!TextUtils.isEmpty(stringBuilderIndex.toString().trim())) {
            db.execSQL(stringBuilderIndex.toString());
        }
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, SyncKeyInfo entity) {
        if (stmt != null && entity != null) {
            // Clearing first means a null field skipped below is bound as SQL NULL and not left
            // over from the previous statement use.
            stmt.clearBindings();
 
            Long id = entity.getId();
            // Leaving id unbound when null lets SQLite generate the key on insert.
            if (id != null) {
                stmt.bindLong(1, id);
            }
 
            Integer userId = entity.getUserId();
            if (userId != null) {
                stmt.bindLong(2, userId);
            }
 
            Integer cmdId = entity.getCmdId();
            if (cmdId != null) {
                stmt.bindLong(3, cmdId);
            }
 
            Integer currKey = entity.getCurrKey();
            if (currKey != null) {
                // Integer values are widened to long for binding and read back with getInt, so
                // values outside int range cannot come from this entity.
                stmt.bindLong(4, currKey);
            }
 
            Integer maxKey = entity.getMaxKey();
            if (maxKey != null) {
                stmt.bindLong(5, maxKey);
            }
        }
    }

    @Override
    protected void bindValues(org.greenrobot.greendao.database.DatabaseStatement stmt, SyncKeyInfo entity) {
        // Same binding as the SQLiteStatement overload; the two must stay identical.
        if (stmt != null && entity != null) {
            stmt.clearBindings();
 
            Long id = entity.getId();
            if (id != null) {
                stmt.bindLong(1, id);
            }
 
            Integer userId = entity.getUserId();
            if (userId != null) {
                stmt.bindLong(2, userId);
            }
 
            Integer cmdId = entity.getCmdId();
            if (cmdId != null) {
                stmt.bindLong(3, cmdId);
            }
 
            Integer currKey = entity.getCurrKey();
            if (currKey != null) {
                stmt.bindLong(4, currKey);
            }
 
            Integer maxKey = entity.getMaxKey();
            if (maxKey != null) {
                stmt.bindLong(5, maxKey);
            }
        }
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Tells the base DAO that SyncKeyInfo rows may be updated after loading.
        return true;
    }
    
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns null if the _id column at the offset is SQL NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public SyncKeyInfo readEntity(Cursor cursor, int offset) {
        // Reads columns offset through offset+4 in Property order. With offset 2, currKey comes
        // from column 5 and maxKey from column 6.
        return new SyncKeyInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // userId
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // cmdId
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // currKey
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4) // maxKey
        );
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, SyncKeyInfo entity, int offset) {
        // Replaces every field of the given instance, setting null where the column is NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setCmdId(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setCurrKey(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setMaxKey(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(SyncKeyInfo entity, long rowId) {
        // Writes the generated row id into the entity so that later key-based updates and deletes
        // find the inserted row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(SyncKeyInfo entity) {
        // Returns null for a null entity. hasKey below needs a non-null argument because it calls
        // getId directly.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(SyncKeyInfo entity) {
        return entity.getId() != null;
    }

}
