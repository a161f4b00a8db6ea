/*
 * Maps Dravavik entities to the DRAVAVIK table for greenDAO. createTable builds the schema,
 * bindValues puts an entity's five fields into an insert or update statement, and readEntity fills
 * a new or existing entity from a cursor row. The _id key is SQLite's autoincrement row id and is
 * filled in after insert, while DRAVAVIK_ID is a separate unique column. Property ordinals, the
 * column order in createTable, bind slots (ordinal plus one) and cursor columns (offset plus
 * ordinal) must stay in step.
 */
package com.syvitia.im.core.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.syvitia.im.core.dao.model.Dravavik;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "DRAVAVIK": one row per event list entry, keyed by _id.
 */
public class DravavikDao extends AbstractDao<Dravavik, Long> {

    public static final String TABLENAME = "DRAVAVIK";

    public static class Properties {
        public final static Property _id = new Property(0, Long.class, "_id", true, "_id");
        public final static Property DravavikId = new Property(1, Long.class, "dravavikId", false, "DRAVAVIK_ID");
        public final static Property ParentId = new Property(2, Long.class, "parentId", false, "PARENT_ID");
        public final static Property Status = new Property(3, Integer.class, "status", false, "STATUS");
        public final static Property Reserve = new Property(4, String.class, "reserve", false, "RESERVE");
    }

    public DravavikDao(DaoConfig config, app.dao.GameDaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * With ifNotExists false, a second call on a database that already has the table throws.
     * DRAVAVIK_ID is UNIQUE, so a plain insert of a second row with the same dravavikId fails,
     * while greenDAO's insertOrReplace removes the older row.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        db.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "\"" + TABLENAME + "\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: _id
                "\"DRAVAVIK_ID\" INTEGER UNIQUE ," + // 1: dravavikId
                "\"PARENT_ID\" INTEGER," + // 2: parentId
                "\"STATUS\" INTEGER," + // 3: status
                "\"RESERVE\" TEXT);"); // 4: reserve
    }

    /**
     * After clearBindings a null field stays unbound and goes in as NULL. For example, a new
     * entity with _id null, dravavikId 7 and status 2 binds only slot 2 to 7 and slot 4 to 2, and
     * SQLite assigns a fresh _id. The SQLiteStatement overload below repeats this list and must
     * change with it.
     */
    @Override
    protected void bindValues(DatabaseStatement stmt, Dravavik entity) {
        stmt.clearBindings();
        Long id = entity.get_id();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        Long dravavikId = entity.getDravavikId();
        if (dravavikId != null) {
            stmt.bindLong(2, dravavikId);
        }
        Long parentId = entity.getParentId();
        if (parentId != null) {
            stmt.bindLong(3, parentId);
        }
        Integer status = entity.getStatus();
        if (status != null) {
            stmt.bindLong(4, status);
        }
        String reserve = entity.getReserve();
        if (reserve != null) {
            stmt.bindString(5, reserve);
        }
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, Dravavik entity) {
        stmt.clearBindings();
        Long id = entity.get_id();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        Long dravavikId = entity.getDravavikId();
        if (dravavikId != null) {
            stmt.bindLong(2, dravavikId);
        }
        Long parentId = entity.getParentId();
        if (parentId != null) {
            stmt.bindLong(3, parentId);
        }
        Integer status = entity.getStatus();
        if (status != null) {
            stmt.bindLong(4, status);
        }
        String reserve = entity.getReserve();
        if (reserve != null) {
            stmt.bindString(5, reserve);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    /**
     * offset is the cursor column where this entity's five columns start, so the same reader
     * serves queries that put them after other columns.
     */
    @Override
    public Dravavik readEntity(Cursor cursor, int offset) {
        return new Dravavik(
                cursor.isNull(offset) ? null : cursor.getLong(offset),
                cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1),
                cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2),
                cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3),
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
    }

    @Override
    public void readEntity(Cursor cursor, Dravavik entity, int offset) {
        entity.set_id(cursor.isNull(offset) ? null : cursor.getLong(offset));
        entity.setDravavikId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setParentId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setStatus(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setReserve(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
    }

    /**
     * rowId is the value SQLite gave the autoincrement _id. Storing it lets a later update or
     * delete of the same object find its row.
     */
    @Override
    protected Long updateKeyAfterInsert(Dravavik entity, long rowId) {
        entity.set_id(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Dravavik entity) {
        return entity != null ? entity.get_id() : null;
    }

    /**
     * Unlike getKey, this needs a non-null entity. greenDAO's save inserts when this is false and
     * updates when it is true.
     */
    @Override
    public boolean hasKey(Dravavik entity) {
        return entity.get_id() != null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
}
