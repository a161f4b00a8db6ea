/*
 * Maps MomentAction objects to rows of a four-column SQLite table for greenDAO's AbstractDao: a
 * generated row id, a moment id, an action string and a creation time. The base class calls
 * bindValues to write an entity into insert or update statements. It calls readKey and readEntity
 * to rebuild keys and objects from cursor rows, and updateKeyAfterInsert to copy the row id SQLite
 * assigns onto a newly inserted entity. The static createTable methods build the table plus two
 * indexes, on MOMENT_ID and on ACTION. TABLENAME is a mutable static shared by every instance, and
 * the index SQL reads it when built, so the name must be settled before the index statements are
 * made.
 */
package com.syvitia.im.core.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;
import android.text.TextUtils;

import com.syvitia.im.core.dao.model.MomentAction;


import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

public class MomentActionDao extends AbstractDao<MomentAction, Long> {

    /**
     * Not final: createTable may overwrite it, and every later index statement sees the new name.
     */
    public static String TABLENAME = "MOMENT_ACTION";

    /**
     * The column order here fixes the 1-based bind positions in bindValues, the 0-based cursor
     * offsets in readEntity and the Property ordinals, so changing one means changing all. _id is
     * the AUTOINCREMENT primary key, so an insert with no bound id gets a fresh value from SQLite.
     */
    public static String createTableSql(boolean ifNotExists, String tableName) {
        return "CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "\"" + tableName + "\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"MOMENT_ID\" TEXT," + // 1: momentId
                "\"ACTION\" TEXT," + // 2: action
                "\"CREATE_TIME\" INTEGER);"; // 3: createTime
    }

    public static String createMomentIdIndexSql(boolean ifNotExists) {
        // The index name ends in the current table name. With the default it is
        // IDX_MOMENT_ACTION_MOMENT_ID_MOMENT_ACTION; after createTable with "MOMENT_ACTION_2" it
        // becomes IDX_MOMENT_ACTION_MOMENT_ID_MOMENT_ACTION_2, so indexes of differently named
        // tables stay apart.
        return "CREATE INDEX " + (ifNotExists ? "IF NOT EXISTS " : "") + "[IDX_MOMENT_ACTION_MOMENT_ID_" + TABLENAME + "] ON [" + TABLENAME + "] (\"MOMENT_ID\");";
    }

    public static String createActionIndexSql(boolean ifNotExists) {
        return "CREATE INDEX " + (ifNotExists ? "IF NOT EXISTS " : "") + "[IDX_MOMENT_ACTION_ACTION_" + TABLENAME + "] ON [" + TABLENAME + "] (\"ACTION\");";
    }

    public MomentActionDao(org.greenrobot.greendao.internal.DaoConfig config, app.dao.MomentDaoSession momentSession) {
        super(config, momentSession);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, MomentAction entity) {
        if (stmt == null || entity == null) {
            return;
        }
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String momentId = entity.getMomentId();
        if (momentId != null) {
            stmt.bindString(2, momentId);
        }

        String action = entity.getAction();
        if (action != null) {
            stmt.bindString(3, action);
        }

        Long createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindLong(4, createTime);
        }
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, MomentAction entity) {
        if (stmt == null || entity == null) {
            return;
        }
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String momentId = entity.getMomentId();
        if (momentId != null) {
            stmt.bindString(2, momentId);
        }

        String action = entity.getAction();
        if (action != null) {
            stmt.bindString(3, action);
        }

        Long createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindLong(4, createTime);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public MomentAction readEntity(Cursor cursor, int offset) {
        return new MomentAction(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // momentId
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // action
                cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3) // createTime
        );
    }

    @Override
    public void readEntity(Cursor cursor, MomentAction entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMomentId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setAction(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCreateTime(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
    }

    @Override
    public final Long updateKeyAfterInsert(MomentAction entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(MomentAction entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property MomentId = new Property(1, String.class, "momentId", false, "MOMENT_ID");
        public final static Property Action = new Property(2, String.class, "action", false, "ACTION");
        public final static Property CreateTime = new Property(3, Long.class, "createTime", false, "CREATE_TIME");
    }

    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        createTable(db, ifNotExists, TABLENAME);
    }

    // Creates the table and its indexes; a non-empty name replaces TABLENAME, which the index names use.
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists, String tableName) {
        if (!TextUtils.isEmpty(tableName)) {
            TABLENAME = tableName;
        }
        // Reads TABLENAME rather than the argument, so a null or empty name creates the table
        // under the name already stored, the same one the index statements below use.
        String sql = createTableSql(ifNotExists, TABLENAME);
        if (!TextUtils.isEmpty(sql)) {
            db.execSQL(sql);
        }
        sql = createMomentIdIndexSql(ifNotExists);
        if (!TextUtils.isEmpty(sql)) {
            db.execSQL(sql);
        }
        sql = createActionIndexSql(ifNotExists);
        if (!TextUtils.isEmpty(sql)) {
            db.execSQL(sql);
        }
    }

    @Override
    protected boolean hasKey(MomentAction entity) {
        return getKey(entity) != null;
    }
}
