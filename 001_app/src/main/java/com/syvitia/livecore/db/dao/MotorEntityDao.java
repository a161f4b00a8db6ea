/*
 * Maps MotorEntity objects to a four-column table through greenDAO without a key. createTable
 * builds the table and may change the shared static TABLENAME, bindValues writes the fields in
 * Properties order, and readEntity fills a fresh or given entity from a cursor in the same order.
 * Every key method answers null or false, so insert row ids are discarded.
 */
package com.syvitia.livecore.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;
import android.text.TextUtils;

import com.syvitia.livecore.db.dao.model.MotorEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;

/**
 * DAO for table "MOTOR_ENTITY" (the mounts of the live config, model.Motor). Like HistoryEntityDao and
 * LevelEntityDao it has no key:
 * _ID is a plain column.
 */
public class MotorEntityDao extends AbstractDao<MotorEntity, Void> {

    /**
     * Static and mutable: a createTable call with a non-empty name replaces it for the rest of the
     * process.
     */
    public static String TABLENAME = "MOTOR_ENTITY";

    /**
     * Properties of entity MotorEntity; the position is the column's in getCreateTableSql.
     */
    public static class Properties {
        public final static Property _id = new Property(0, Long.class, "_id", false, "_ID");
        public final static Property Id = new Property(1, Integer.class, "id", false, "ID");
        public final static Property Swf = new Property(2, String.class, "swf", false, "SWF");
        public final static Property Icon = new Property(3, String.class, "icon", false, "ICON");
    }

    public MotorEntityDao(org.greenrobot.greendao.internal.DaoConfig config) {
        super(config);
    }

    public MotorEntityDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSessionLive daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        createTable(db, ifNotExists, TABLENAME);
    }

    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists, String tablename) {
        // An empty name keeps the current TABLENAME, though the SQL is still built from the
        // argument.
        if (!TextUtils.isEmpty(tablename))
            TABLENAME = tablename;
        db.execSQL(getCreateTableSql(ifNotExists, tablename));
    }

    public static String getCreateTableSql(boolean ifNotExists, String tablename) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        return "CREATE TABLE " + constraint + "\"" + tablename + "\" (" + //
                "\"_ID\" INTEGER," + // 0: _id
                "\"ID\" INTEGER," + // 1: id
                "\"SWF\" TEXT," + // 2: swf
                "\"ICON\" TEXT);"; // 3: icon
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MotorEntity entity) {
        // Clears the last entity's bindings so unset string fields become SQL NULL.
        stmt.clearBindings();
        // MotorEntity's numeric getters turn null into 0, so _ID and ID are always bound here: an
        // entity with no id set stores 0, never NULL.
        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
        Integer id = entity.getId();
        if (id != null) {
            stmt.bindLong(2, id);
        }
        String swf = entity.getSwf();
        if (swf != null) {
            stmt.bindString(3, swf);
        }
        String icon = entity.getIcon();
        if (icon != null) {
            stmt.bindString(4, icon);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, MotorEntity entity) {
        // Lets the platform statement use the same binding code as above.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }

    @Override
    public MotorEntity readEntity(Cursor cursor, int offset) {
        // Starts from an empty entity and fills it through the overload below.
        MotorEntity entity = new MotorEntity();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, MotorEntity entity, int offset) {
        // With offset 0, _ID is column 0 and ICON column 3. A NULL column is set as null, which
        // the entity's getters later return as 0 for _id and id.
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setId(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setSwf(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setIcon(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
    }

    @Override
    protected final Void updateKeyAfterInsert(MotorEntity entity, long rowId) {
        // The insert's row id is dropped, since _ID is an ordinary column and not the row key.
        return null;
    }

    @Override
    public Void getKey(MotorEntity entity) {
        return null;
    }

    @Override
    public boolean hasKey(MotorEntity entity) {
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
