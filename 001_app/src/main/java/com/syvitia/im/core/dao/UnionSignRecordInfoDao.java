/*
 * Maps UnionSignRecordInfo objects to rows of a five-column SQLite table for greenDAO's
 * AbstractDao. createTable builds the table with one unique index and two plain indexes.
 * bindValues writes the five fields to statement parameters 1 to 5, and readEntity reads them back
 * from cursor columns offset to offset + 4, in the same order as the Properties ordinals. The
 * table has no primary key, and the key methods report none.
 */
package com.syvitia.im.core.dao;

import app.dao.DaoSession;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;
import android.text.TextUtils;

import com.syvitia.im.core.dao.model.UnionSignRecordInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class UnionSignRecordInfoDao extends AbstractDao<UnionSignRecordInfo, Object> {

    /**
     * Not final; createTable builds the table name and all three index names from its value at
     * call time.
     */
    public static String TABLENAME = "UNION_SIGN_RECORD_INFO";

    /**
     * Ordinal n is read at cursor column offset + n and bound at statement parameter n + 1, so
     * Username at ordinal 2 is parameter 3.
     */
    public static class Properties {
        public final static Property _id = new Property(0, Long.class, "_id", false, "_ID");
        public final static Property Unionid = new Property(1, Long.class, "unionid", false, "UNIONID");
        public final static Property Username = new Property(2, String.class, "username", false, "USERNAME");
        public final static Property Count = new Property(3, Long.class, "count", false, "COUNT");
        public final static Property Signtime = new Property(4, Long.class, "signtime", false, "SIGNTIME");
    }

    public UnionSignRecordInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        if (!TextUtils.isEmpty(TABLENAME)) {
            UnionSignRecordInfoDao.TABLENAME = TABLENAME;
        } else {
            TABLENAME = UnionSignRecordInfoDao.TABLENAME;
        }

        // IF NOT EXISTS is always used, whatever ifNotExists says, so a repeat call keeps the
        // existing table and its rows.
        String sql = "CREATE TABLE IF NOT EXISTS \"" + TABLENAME + "\" (" + //
                "\"_ID\" INTEGER," + // 0: _id
                "\"UNIONID\" INTEGER," + // 1: unionid
                "\"USERNAME\" TEXT," + // 2: username
                "\"COUNT\" INTEGER," + // 3: count
                "\"SIGNTIME\" INTEGER);"; // 4: signtime
        if (!TextUtils.isEmpty(sql)) {
            db.execSQL(sql);
        }

        // Allows at most one row per UNIONID and USERNAME pair, so a second insert for the same
        // pair fails with a constraint error. Rows where either value is NULL are not checked
        // against each other.
        sql = "CREATE UNIQUE INDEX IF NOT EXISTS [IDX_UNION_SIGN_RECORD_INFO_UNIONID_USERNAME_" + TABLENAME + "] ON [" + TABLENAME + "] (\"UNIONID\",\"USERNAME\");";
        if (!TextUtils.isEmpty(sql)) {
            db.execSQL(sql);
        }

        // Plain, non-unique indexes on USERNAME alone and on UNIONID alone serve lookups by a
        // single column.
        sql = "CREATE INDEX IF NOT EXISTS [IDX_UNION_SIGN_RECORD_INFO_USERNAME_" + TABLENAME + "] ON [" + TABLENAME + "] (\"USERNAME\");";
        if (!TextUtils.isEmpty(sql)) {
            db.execSQL(sql);
        }

        sql = "CREATE INDEX IF NOT EXISTS [IDX_UNION_SIGN_RECORD_INFO_UNIONID_" + TABLENAME + "] ON [" + TABLENAME + "] (\"UNIONID\");";
        if (!TextUtils.isEmpty(sql)) {
            db.execSQL(sql);
        }
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, UnionSignRecordInfo entity) {
        if (null == stmt || null == entity) {
            return;
        }

        // Clears old parameters on a reused statement, so that a null field below, which is
        // skipped, ends up NULL and not the previous entity's value.
        stmt.clearBindings();
 
        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);    //0
        }
 
        Long unionid = entity.getUnionid();
        if (unionid != null) {
            stmt.bindLong(2, unionid);    //1
        }
 
        String username = entity.getUsername();
        if (username != null) {
            stmt.bindString(3, username);    //2
        }
 
        Long count = entity.getCount();
        if (count != null) {
            stmt.bindLong(4, count);    //3
        }
 
        Long signtime = entity.getSigntime();
        if (signtime != null) {
            stmt.bindLong(5, signtime);    //4
        }
    }

    @Override
    protected void bindValues(DatabaseStatement stmt, UnionSignRecordInfo entity) {
        if (null == stmt || null == entity) {
            return;
        }

        stmt.clearBindings();
 
        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);    //0
        }
 
        Long unionid = entity.getUnionid();
        if (unionid != null) {
            stmt.bindLong(2, unionid);    //1
        }
 
        String username = entity.getUsername();
        if (username != null) {
            stmt.bindString(3, username);    //2
        }
 
        Long count = entity.getCount();
        if (count != null) {
            stmt.bindLong(4, count);    //3
        }
 
        Long signtime = entity.getSigntime();
        if (signtime != null) {
            stmt.bindLong(5, signtime);    //4
        }
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    @Override
    public UnionSignRecordInfo readEntity(Cursor cursor, int offset) {
        // Each column is tested with isNull first, so SQL NULL becomes a Java null rather than 0.
        return new UnionSignRecordInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // _id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // unionid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // username
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // count
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4) // signtime
        );
    }
     
    @Override
    public void readEntity(Cursor cursor, UnionSignRecordInfo entity, int offset) {
        // Updates an existing entity in place, using the same offsets as the constructor path.
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUnionid(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setUsername(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCount(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setSigntime(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
     }
    
    @Override
    protected Object updateKeyAfterInsert(UnionSignRecordInfo entity, long rowId) {
        return null;
    }
    
    @Override
    public Object readKey(Cursor cursor, int offset) {
        return null;
    }    
    
    @Override
    public boolean hasKey(UnionSignRecordInfo entity) {
        return false;
    }
    
    @Override
    public Object getKey(UnionSignRecordInfo entity) {
        return null;
    }
}
