/*
 * Maps MsgCount entities to a SQLite table for greenDAO, keyed by an autoincrement long _id.
 * createTable creates the table plus a unique index on USER_NAME. The bindValues overloads write
 * the seven fields into slots 1 to 7 in Properties order, and readEntity and readKey read them
 * back from cursor columns offset+0 to offset+6. After an insert, updateKeyAfterInsert copies
 * SQLite's new row id into the entity, so it can later be updated or deleted by key.
 */
package com.syvitia.im.core.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;
import android.text.TextUtils;

import com.syvitia.im.core.dao.model.MsgCount;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

@SuppressWarnings("rawtypes")
public class MsgCountDao extends AbstractDao<MsgCount, Long> {
    public MsgCountDao(DaoConfig config, app.dao.ChatDaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * This non-final static is read when createTable builds its table and index SQL.
     */
    public static String TABLENAME = "MSG_COUNT";
    /**
     * Id is the only primary-key property and maps to the lowercase _id column; each ordinal is
     * the cursor offset and one less than the bind slot.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Category = new Property(1, String.class, "category", false, "CATEGORY");
        public final static Property UserName = new Property(2, Integer.class, "userName", false, "USER_NAME");
        public final static Property BeginMsgId = new Property(3, Integer.class, "beginMsgId", false, "BEGIN_MSG_ID");
        public final static Property EndMsgId = new Property(4, Integer.class, "endMsgId", false, "END_MSG_ID");
        public final static Property MsgCount = new Property(5, Integer.class, "msgCount", false, "MSG_COUNT");
        public final static Property Status = new Property(6, Integer.class, "status", false, "STATUS");
    }


    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String tableName = TABLENAME;
        if (!TextUtils.isEmpty(tableName)) {
            TABLENAME = tableName;
        }
        // AUTOINCREMENT on _id lets SQLite assign increasing ids to inserts that leave the id
        // null, since bindValues then leaves slot 1 as NULL.
        String sql = "CREATE TABLE IF NOT EXISTS \"" + tableName + "\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"CATEGORY\" TEXT," + // 1: category
                "\"USER_NAME\" INTEGER," + // 2: userName
                "\"BEGIN_MSG_ID\" INTEGER," + // 3: beginMsgId
                "\"END_MSG_ID\" INTEGER," + // 4: endMsgId
                "\"MSG_COUNT\" INTEGER," + // 5: msgCount
                "\"STATUS\" INTEGER);"; // 6: status
        if (!TextUtils.isEmpty(sql)) {
            db.execSQL(sql);
        }
        // UNIQUE on USER_NAME allows at most one row per non-null value, so a plain insert of a
        // second row with the same value fails with a constraint error; SQLite treats NULLs as
        // distinct in unique indexes. With TABLENAME "MSG_COUNT", the index is named
        // IDX_MSG_COUNT_USER_NAME_MSG_COUNT.
        String sqlIndex = "CREATE UNIQUE INDEX IF NOT EXISTS [IDX_MSG_COUNT_USER_NAME_" + TABLENAME + "] ON [" + TABLENAME + "] (\"USER_NAME\");";
        if (!TextUtils.isEmpty(sqlIndex)) {
            db.execSQL(sqlIndex);
        }
    }

    /**
     * Binds each non-null field to slot ordinal+1 after clearBindings, so null fields go in as
     * NULL, including a null id on first insert. A null statement or entity binds nothing.
     */
    @Override
    protected void bindValues(SQLiteStatement stmt, MsgCount object) {
        MsgCount entity = object;
        if (stmt == null || entity == null) {
            return;
        }
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String category = entity.getCategory();
        if (category != null) {
            stmt.bindString(2, category);
        }
 
        Integer userName = entity.getUserName();
        if (userName != null) {
            stmt.bindLong(3, userName);
        }
 
        Integer beginMsgId = entity.getBeginMsgId();
        if (beginMsgId != null) {
            stmt.bindLong(4, beginMsgId);
        }
 
        Integer endMsgId = entity.getEndMsgId();
        if (endMsgId != null) {
            stmt.bindLong(5, endMsgId);
        }
 
        Integer msgCount = entity.getMsgCount();
        if (msgCount != null) {
            stmt.bindLong(6, msgCount);
        }
 
        Integer status = entity.getStatus();
        if (status != null) {
            stmt.bindLong(7, status);
        }
    }

    /**
     * Same mapping through greenDAO's DatabaseStatement wrapper; keep it in step with the overload
     * above.
     */
    @Override
    protected void bindValues(DatabaseStatement stmt, MsgCount object) {
        MsgCount entity = object;
        if (stmt == null || entity == null) {
            return;
        }
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String category = entity.getCategory();
        if (category != null) {
            stmt.bindString(2, category);
        }

        Integer userName = entity.getUserName();
        if (userName != null) {
            stmt.bindLong(3, userName);
        }

        Integer beginMsgId = entity.getBeginMsgId();
        if (beginMsgId != null) {
            stmt.bindLong(4, beginMsgId);
        }

        Integer endMsgId = entity.getEndMsgId();
        if (endMsgId != null) {
            stmt.bindLong(5, endMsgId);
        }

        Integer msgCount = entity.getMsgCount();
        if (msgCount != null) {
            stmt.bindLong(6, msgCount);
        }

        Integer status = entity.getStatus();
        if (status != null) {
            stmt.bindLong(7, status);
        }
    }
    @Override
    public Long getKey(MsgCount object) {
        MsgCount entity = object;
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Requires a non-null entity; an entity whose id is still null has not been inserted and has
     * no key.
     */
    @Override
    public boolean hasKey(MsgCount object) {
        return object.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    /**
     * Creates an entity from seven columns starting at offset, turning each SQL NULL into a Java
     * null rather than 0.
     */
    @Override
    public MsgCount readEntity(Cursor cursor, int offset) {
        return new MsgCount( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // category
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // userName
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // beginMsgId
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // endMsgId
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // msgCount
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6) // status
        );
    }
     
    @Override
    public void readEntity(Cursor cursor, MsgCount object, int offset) {
        MsgCount entity = object;
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCategory(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUserName(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setBeginMsgId(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setEndMsgId(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setMsgCount(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setStatus(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
     }
    
    /**
     * Stores the row id on the entity and returns it as the key; for example, an insert that
     * SQLite gives row id 42 leaves getId() returning 42.
     */
    @Override
    protected Long updateKeyAfterInsert(MsgCount object, long rowId) {
        object.setId(rowId);
        return rowId;
    }
    
    /**
     * The key is column offset+0, which is the _id column.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }
}
