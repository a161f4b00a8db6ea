/*
 * Maps LiveSearchMode rows to a table keyed by an auto-incremented _ID, plus a composite index on
 * TYPE and CONTENT. createTable runs the table SQL and then the index SQL, both against the static
 * TABLENAME. bindValues and readEntity move the five fields in Properties order, and after an
 * insert updateKeyAfterInsert writes the new row id back into the entity so getKey and hasKey see
 * it.
 */
package com.syvitia.livecore.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;
import android.text.TextUtils;

import com.syvitia.livecore.db.dao.model.LiveSearchMode;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;

/**
 * DAO for table "LIVE_SEARCH_MODE": the live search's hot keywords and recent searches, keyed by
 * the auto-incremented _id, with an index on type and content.
 */
public class LiveSearchModeDao extends AbstractDao<LiveSearchMode, Long> {

    public static String TABLENAME = "LIVE_SEARCH_MODE";

    /**
     * Properties of entity LiveSearchMode; the position is the column's in getCreateTableSql.
     */
    public static class Properties {
        public final static Property _id = new Property(0, Long.class, "_id", true, "_ID");
        public final static Property Type = new Property(1, Integer.class, "type", false, "TYPE");
        public final static Property Content = new Property(2, String.class, "content", false, "CONTENT");
        public final static Property UpdateTime = new Property(3, Long.class, "updateTime", false, "UPDATE_TIME");
        public final static Property Username = new Property(4, String.class, "username", false, "USERNAME");
    }

    public LiveSearchModeDao(org.greenrobot.greendao.internal.DaoConfig config) {
        super(config);
    }

    public LiveSearchModeDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSessionLive daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table and its index. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // Table and index are built only when TABLENAME is non-empty, and in this order because
        // the index refers to the table.
        if (!TextUtils.isEmpty(TABLENAME)) {
            db.execSQL(getCreateTableSql(ifNotExists, TABLENAME));
            db.execSQL(getIndex_IDX_LIVE_SEARCH_MODE_TYPE_CONTENT(ifNotExists));
        }
    }

    public static String getCreateTableSql(boolean ifNotExists, String tablename) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // _ID is INTEGER PRIMARY KEY, so in SQLite it is the row id itself; AUTOINCREMENT also
        // keeps ids of deleted rows from being handed out again.
        return "CREATE TABLE " + constraint + "\"" + tablename + "\" (" + //
                "\"_ID\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: _id
                "\"TYPE\" INTEGER," + // 1: type
                "\"CONTENT\" TEXT," + // 2: content
                "\"UPDATE_TIME\" INTEGER," + // 3: updateTime
                "\"USERNAME\" TEXT);"; // 4: username
    }

    public static String getIndex_IDX_LIVE_SEARCH_MODE_TYPE_CONTENT(boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Uses the static TABLENAME rather than a parameter, so the index lands on whatever table
        // that field names when this runs.
        return "CREATE INDEX " + constraint + "IDX_LIVE_SEARCH_MODE_TYPE_CONTENT ON \"" + TABLENAME + "\"" +
                " (\"TYPE\" ASC,\"CONTENT\" ASC);";
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, LiveSearchMode entity) {
        // Clears the previous entity's bindings; a field left null below is bound as SQL NULL. For
        // an unsaved entity _id is null, so _ID gets NULL and SQLite assigns the next id on
        // insert.
        stmt.clearBindings();
        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
        Integer type = entity.getType();
        if (type != null) {
            stmt.bindLong(2, type);
        }
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(3, content);
        }
        Long updateTime = entity.getUpdateTime();
        if (updateTime != null) {
            stmt.bindLong(4, updateTime);
        }
        String username = entity.getUsername();
        if (username != null) {
            stmt.bindString(5, username);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, LiveSearchMode entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first of this entity's columns, at offset + 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public LiveSearchMode readEntity(Cursor cursor, int offset) {
        // Builds a new entity through the five-argument constructor; the overload below fills an
        // existing one through setters. Both read the columns in the same order and map NULL
        // columns to null.
        return new LiveSearchMode( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // _id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // type
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // content
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // updateTime
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // username
        );
    }

    @Override
    public void readEntity(Cursor cursor, LiveSearchMode entity, int offset) {
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setType(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setContent(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setUpdateTime(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setUsername(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
    }

    /** The new row's id is written back into _id. */
    @Override
    protected final Long updateKeyAfterInsert(LiveSearchMode entity, long rowId) {
        // rowId equals _ID here because _ID aliases the row id; for example, the first insert into
        // an empty table sets _id to 1.
        entity.set_id(rowId);
        return rowId;
    }

    @Override
    public Long getKey(LiveSearchMode entity) {
        // A null entity has no key, so this returns null instead of failing.
        return entity != null ? entity.get_id() : null;
    }

    @Override
    public boolean hasKey(LiveSearchMode entity) {
        // True only once _id is set, for instance after an insert or a read from the table.
        return getKey(entity) != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
