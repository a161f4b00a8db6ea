/*
 * Maps GuardEntity objects to rows of a five-column table through greenDAO. createTable builds the
 * table from getCreateTableSql, bindValues writes an entity's fields into a statement in
 * Properties order, and readEntity fills an entity from a cursor in the same order. The DAO has no
 * key type, so every key method answers null or false and the row id of an insert is thrown away.
 * TABLENAME is static and shared, and createTable may change it.
 */
package com.syvitia.livecore.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;
import android.text.TextUtils;

import com.syvitia.livecore.db.dao.model.GuardEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;

/**
 * DAO for table "GUARD_ENTITY" (the guard list of the live config). Like HistoryEntityDao and
 * LevelEntityDao it has no key:
 * _ID is a plain column.
 */
public class GuardEntityDao extends AbstractDao<GuardEntity, Void> {

    /**
     * Not final: createTable with a non-empty name replaces it, and the new name then holds for
     * every later read of this field in the process.
     */
    public static String TABLENAME = "GUARD_ENTITY";

    /**
     * Properties of entity GuardEntity; the position is the column's in getCreateTableSql.
     */
    public static class Properties {
        public final static Property _id = new Property(0, Long.class, "_id", false, "_ID");
        public final static Property Id = new Property(1, Integer.class, "id", false, "ID");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
        public final static Property Level1Price = new Property(3, Integer.class, "level1Price", false, "LEVEL_1PRICE");
        public final static Property Icon = new Property(4, String.class, "icon", false, "ICON");
    }

    public GuardEntityDao(org.greenrobot.greendao.internal.DaoConfig config) {
        super(config);
    }

    public GuardEntityDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSessionLive daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        createTable(db, ifNotExists, TABLENAME);
    }

    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists, String tablename) {
        // An empty or null name leaves TABLENAME unchanged; either way the SQL below is built from
        // the argument, not from the field.
        if (!TextUtils.isEmpty(tablename))
            TABLENAME = tablename;
        db.execSQL(getCreateTableSql(ifNotExists, tablename));
    }

    public static String getCreateTableSql(boolean ifNotExists, String tablename) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        return "CREATE TABLE " + constraint + "\"" + tablename + "\" (" + //
                "\"_ID\" INTEGER," + // 0: _id
                "\"ID\" INTEGER," + // 1: id
                "\"NAME\" TEXT," + // 2: name
                "\"LEVEL_1PRICE\" INTEGER," + // 3: level1Price
                "\"ICON\" TEXT);"; // 4: icon
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, GuardEntity entity) {
        // Statements are reused between entities, so old bindings are cleared first; any field
        // left null below is then bound as SQL NULL instead of keeping the previous entity's
        // value.
        stmt.clearBindings();
        Long _id = entity.get_id();
        if (_id != null) {
            // Statement indexes start at 1, one past the Property ordinal: _id is ordinal 0 and
            // index 1, icon is ordinal 4 and index 5.
            stmt.bindLong(1, _id);
        }
        Integer id = entity.getId();
        if (id != null) {
            stmt.bindLong(2, id);
        }
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
        Integer level1Price = entity.getLevel1Price();
        if (level1Price != null) {
            stmt.bindLong(4, level1Price);
        }
        String icon = entity.getIcon();
        if (icon != null) {
            stmt.bindString(5, icon);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, GuardEntity entity) {
        // Wraps the platform statement so both overloads share one binding path.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }

    @Override
    public GuardEntity readEntity(Cursor cursor, int offset) {
        GuardEntity entity = new GuardEntity();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, GuardEntity entity, int offset) {
        // offset is the cursor column where this entity's columns start; with offset 0, _ID is
        // read from column 0 and ICON from column 4. isNull is checked first so a NULL column
        // becomes null, not the 0 that getLong or getInt would give.
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setId(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setLevel1Price(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setIcon(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
    }

    @Override
    protected final Void updateKeyAfterInsert(GuardEntity entity, long rowId) {
        // The new row id is not stored anywhere, since _ID is an ordinary column rather than the
        // row key.
        return null;
    }

    @Override
    public Void getKey(GuardEntity entity) {
        return null;
    }

    @Override
    public boolean hasKey(GuardEntity entity) {
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
