/*
 * Maps SyncMultiKey entities to a SQLite table with six columns: an autoincrement _id, USER_ID,
 * CMD_ID, STR_KEY, CURR_KEY and MAX_KEY. createTable creates the table and then a unique index
 * over USER_ID, CMD_ID and STR_KEY, which allows at most one row per triple that has no NULL in
 * it. bindValues, readEntity and readKey move the fields in that column order, and
 * updateKeyAfterInsert copies the _id SQLite assigns back into the entity.
 */
package com.syvitia.im.core.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;
import android.text.TextUtils;

import com.syvitia.im.core.dao.model.SyncMultiKey;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.DatabaseStatement;

/**
 * <h>SyncMultiKeyDao</h>
 * <p/>
 * 以USER_ID+CMD_ID+STR_KEY建立唯一索引的表
 */
public class SyncMultiKeyDao extends AbstractDao<SyncMultiKey, Long> {

    public static String TABLENAME = "SYNC_MULTI_KEY";

    public SyncMultiKeyDao(org.greenrobot.greendao.internal.DaoConfig config, app.dao.GameDaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * @param ifNotExists 未使用，建表和建索引语句始终带 IF NOT EXISTS
     */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        String tableName = TABLENAME;
        if (!TextUtils.isEmpty(tableName)) {
            TABLENAME = tableName;
        }
        // _id is INTEGER PRIMARY KEY AUTOINCREMENT, so SQLite fills it when it is left NULL and
        // never reuses an id, even after rows are deleted.
        String createSql = "CREATE TABLE IF NOT EXISTS \"" + tableName + "\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USER_ID\" INTEGER," + // 1: userId
                "\"CMD_ID\" INTEGER," + // 2: cmdId
                "\"STR_KEY\" TEXT," + // 3: strKey
                "\"CURR_KEY\" INTEGER," + // 4: currKey
                "\"MAX_KEY\" INTEGER);"; // 5: maxKey
        if (!TextUtils.isEmpty(createSql)) {
            db.execSQL(createSql);
        }
        // 添加唯一索引
        String sql = "CREATE UNIQUE INDEX IF NOT EXISTS [IDX_SYNC_MULTI_KEY_USER_ID_CMD_ID_STR_KEY_" + TABLENAME + "] ON [" + TABLENAME + "] (\"USER_ID\",\"CMD_ID\",\"STR_KEY\");";
        if(!TextUtils.isEmpty(sql)){
            db.execSQL(sql);
        }
    }

    /**
     * Binds the six fields at indexes 1 to 6 in create-table order. clearBindings comes first so a
     * null field is written as NULL, not as the previous entity's value.
     */
    @Override
    protected void bindValues(SQLiteStatement stmt, SyncMultiKey entity) {
        if (stmt != null && entity != null) {
            stmt.clearBindings();

            Long id = entity.getId();
            // A null id leaves _id NULL, which lets AUTOINCREMENT assign it on insert.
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

            String strKey = entity.getStrKey();
            if (strKey != null) {
                stmt.bindString(4, strKey);
            }

            Integer currKey = entity.getCurrKey();
            if (currKey != null) {
                stmt.bindLong(5, currKey);
            }

            Integer maxKey = entity.getMaxKey();
            if (maxKey != null) {
                stmt.bindLong(6, maxKey);
            }
        }
    }

    /**
     * Mirrors the SQLiteStatement overload; both must keep the same index order.
     */
    @Override
    protected void bindValues(DatabaseStatement stmt, SyncMultiKey entity) {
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

            String strKey = entity.getStrKey();
            if (strKey != null) {
                stmt.bindString(4, strKey);
            }

            Integer currKey = entity.getCurrKey();
            if (currKey != null) {
                stmt.bindLong(5, currKey);
            }

            Integer maxKey = entity.getMaxKey();
            if (maxKey != null) {
                stmt.bindLong(6, maxKey);
            }
        }
    }

    @Override
    public Long getKey(SyncMultiKey entity) {
        return entity != null ? entity.getId() : null;
    }

    /**
     * Expects a non-null entity. Only a set id counts as a key; the three indexed columns play no
     * part.
     */
    @Override
    public boolean hasKey(SyncMultiKey entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    /**
     * offset + n reads column n of the create statement. The isNull checks keep NULL numbers as
     * null instead of 0.
     */
    @Override
    public SyncMultiKey readEntity(Cursor cursor, int offset) {
        return new SyncMultiKey( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // _id
                cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // userId
                cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // cmdId
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // strKey
                cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // currKey
                cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5) // maxKey
        );
    }

    @Override
    public void readEntity(Cursor cursor, SyncMultiKey entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setCmdId(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setStrKey(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCurrKey(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setMaxKey(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
    }

    /**
     * rowId equals _id, because an INTEGER PRIMARY KEY column is SQLite's rowid.
     */
    @Override
    protected Long updateKeyAfterInsert(SyncMultiKey entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * Properties of entity SyncMultiKey.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Only Id is flagged as the primary key. Uniqueness of the triple is enforced by the index
         * created in createTable, not through these properties.
         */
        public final static org.greenrobot.greendao.Property Id = new org.greenrobot.greendao.Property(0, Long.class, "id", true, "_id");
        public final static org.greenrobot.greendao.Property UserId = new org.greenrobot.greendao.Property(1, Integer.class, "userId", false, "USER_ID");
        public final static org.greenrobot.greendao.Property CmdId = new org.greenrobot.greendao.Property(2, Integer.class, "cmdId", false, "CMD_ID");
        public final static org.greenrobot.greendao.Property StrKey = new org.greenrobot.greendao.Property(3, String.class, "strKey", false, "STR_KEY");
        public final static org.greenrobot.greendao.Property CurrKey = new org.greenrobot.greendao.Property(4, Integer.class, "currKey", false, "CURR_KEY");
        public final static org.greenrobot.greendao.Property MaxKey = new org.greenrobot.greendao.Property(5, Integer.class, "maxKey", false, "MAX_KEY");
    }
}
