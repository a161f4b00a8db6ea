/*
 * Maps RecentMsgHistoryKey entities to a four-column SQLite table for greenDAO, with no indexes,
 * raw SQL execution or cache clearing. readEntity and readKey turn cursor rows into entities,
 * bindValues fills prepared statements, and Properties names the columns. Column position k is
 * cursor offset k, bind index k + 1 and Property ordinal k, so the create SQL, readers, binders
 * and Properties must change together. createTable can point the static TABLENAME at another table
 * name.
 */
package com.syvitia.im.core.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;
import android.text.TextUtils;

import com.syvitia.im.core.dao.model.RecentMsgHistoryKey;


import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;

public class RecentMsgHistoryKeyDao extends AbstractDao<RecentMsgHistoryKey, Long> {
    /**
     * Static and non-final: createTable with a non-empty name replaces it for every instance in
     * the process.
     */
    public static String TABLENAME = "RECENT_MSG_HISTORY_KEY";

    /**
     * A null entity or a null id both give a null key, which hasKey reports as unkeyed.
     */
    @Override
    public Long getKey(RecentMsgHistoryKey entity) {
        Long key = null;
        if (entity != null) {
            key = entity.getId();
        }
        return key;
    }

    public RecentMsgHistoryKeyDao(DaoConfig config, app.dao.ChatDaoSession daoSession) {
        super(config,daoSession);
    }

    /**
     * Reads an entity from the current row & position inside the cursor. Although the cursor cannot be modified,
     * the cursor implementation may return different values every time you request the same position.
     * <p>
     * The offset values are relative to the given offset.
     * <p>
     * The returned entity must be fully initialized (including its primary key if any) and must not be a shared
     * instance.
     */
    @Override
    public RecentMsgHistoryKey readEntity(Cursor cursor, int offset) {
        // Reads _id, USER_NAME, I_UID and I_BEGIN_SEQ at offset + 0 to offset + 3; a SQL NULL
        // becomes a null field.
        return new RecentMsgHistoryKey( //
        cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
        cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // userName
        cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // iUid
        cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3) // iBeginSeq
        );
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * Uses the current TABLENAME, which an earlier call with a different name may have changed.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        createTable(db, ifNotExists, TABLENAME);
    }
    public static void createTable(Database db, boolean ifNotExists, String tableName) {
        // redefine TABLENAME global variable
        if(!TextUtils.isEmpty(tableName)) {
            // An empty name leaves TABLENAME as it was.
            TABLENAME = tableName;
        }
        // create table
        String sql = getCreateTableSql(ifNotExists, tableName);
        if(!TextUtils.isEmpty(sql)) {
            db.execSQL(sql);
        }
    }

    /**
     * Column order here fixes the cursor offsets and bind positions. The AUTOINCREMENT _id is
     * assigned by SQLite when it is inserted as NULL.
     */
    public static String getCreateTableSql(boolean ifNotExists, String tableName) {
        StringBuilder sb = new StringBuilder();
        sb.append("CREATE TABLE ").append(ifNotExists? "IF NOT EXISTS " : "");
        sb.append("\"").append(tableName).append("\" (");
        sb.append("\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ,");// 0: id
        sb.append("\"USER_NAME\" TEXT,");// 1: userName
        sb.append("\"I_UID\" INTEGER,");// 2: iUid
        sb.append("\"I_BEGIN_SEQ\" INTEGER");// 3: iBeginSeq
        sb.append(");");
        return sb.toString();
    }

    /**
     * Binds positions 1 to 4 after clearing earlier bindings, so a null field ends up NULL instead
     * of keeping a value from the previous use of the reused statement. A null statement or entity
     * returns without binding anything.
     */
    @Override
    public final void bindValues(DatabaseStatement stmt, RecentMsgHistoryKey entity) {
        if(null == stmt || null == entity){
            return;
        }
       
        stmt.clearBindings();
        Long id = entity.getId();
        if (null != id) {
            stmt.bindLong(1, id);
        }
 
        String userName = entity.getUserName();
        if (null != userName) {
            stmt.bindString(2, userName);
        }
 
        Long iUid = entity.getIUid();
        if (null != iUid) {
            stmt.bindLong(3, iUid);
        }
 
        Long iBeginSeq = entity.getIBeginSeq();
        if (null != iBeginSeq) {
            stmt.bindLong(4, iBeginSeq);
        }
    }

    /**
     * Same binding for Android's SQLiteStatement; keep it in step with the DatabaseStatement
     * overload.
     */
    @Override
    public final void bindValues(SQLiteStatement stmt, RecentMsgHistoryKey entity) {
        if(null == stmt || null == entity){
            return;
        }
       
        stmt.clearBindings();
        Long id = entity.getId();
        if (null != id) {
            stmt.bindLong(1, id);
        }
 
        String userName = entity.getUserName();
        if (null != userName) {
            stmt.bindString(2, userName);
        }
 
        Long iUid = entity.getIUid();
        if (null != iUid) {
            stmt.bindLong(3, iUid);
        }
 
        Long iBeginSeq = entity.getIBeginSeq();
        if (null != iBeginSeq) {
            stmt.bindLong(4, iBeginSeq);
        }
    }

    /**
     * Overwrites all four fields in place, setting null for NULL columns; a null entity throws
     * NullPointerException.
     */
    @Override
    public void readEntity(Cursor cursor, RecentMsgHistoryKey entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setIUid(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setIBeginSeq(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
    }

    /**
     * Copies the insert's row id into the entity; _id aliases the rowid, so the two are equal.
     */
    @Override
    public final Long updateKeyAfterInsert(RecentMsgHistoryKey entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
    /** Properties of entity RecentMsgHistoryKey.<br/>
    * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties{
        /**
         * Ordinals 0 to 3 match the cursor offsets and the CREATE TABLE order; only Id is flagged
         * as the key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserName = new Property(1, String.class, "userName", false, "USER_NAME");
        public final static Property IUid = new Property(2, Long.class, "iUid", false, "I_UID");
        public final static Property IBeginSeq = new Property(3, Long.class, "iBeginSeq", false, "I_BEGIN_SEQ");
    }

    /**
     * True only when getKey finds a non-null id.
     */
    @Override
    protected boolean hasKey(RecentMsgHistoryKey entity) {
        return getKey(entity) != null;
    }
}
