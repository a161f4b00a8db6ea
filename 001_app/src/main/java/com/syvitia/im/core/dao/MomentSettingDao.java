/*
 * Maps MomentSetting entities to rows of a SQLite table with an autoincrement _id and three text
 * columns, and creates that table plus a unique index on account name and item key, so one account
 * holds at most one row per key. The static createTable path builds the DDL strings and runs them
 * in order. The name passed in overwrites the shared static TABLENAME, which the index builder
 * then reads, so the table and its index carry the same name. The instance methods are the
 * greenDAO hooks: bindValues writes an entity into a statement's 1-based parameters, readKey and
 * readEntity read a cursor starting at a column offset, and updateKeyAfterInsert copies the new
 * row id back into the entity.
 */
package com.syvitia.im.core.dao;

import app.dao.MomentDaoSession;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;
import android.text.TextUtils;

import com.syvitia.im.core.dao.model.MomentSetting;


import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

public class MomentSettingDao extends AbstractDao<MomentSetting, Long> {

    /**
     * Not final: createTable replaces it, and the index SQL and any later reader use the replaced
     * name.
     */
    public static String TABLENAME = "MOMENT_SETTING";

    /**
     * Properties of entity MomentSetting.<br/>
     * Can be used for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 3 follow the column order of the CREATE TABLE text and the cursor offsets
         * used by readEntity; Id is the only primary key, stored in column _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Accountname = new Property(1, String.class, "accountname", false, "ACCOUNTNAME");
        public final static Property Itemkey = new Property(2, String.class, "itemkey", false, "ITEMKEY");
        public final static Property Itemvalue = new Property(3, String.class, "itemvalue", false, "ITEMVALUE");
    };


    public MomentSettingDao(org.greenrobot.greendao.internal.DaoConfig config, MomentDaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        createTable(db, ifNotExists, TABLENAME);
    }

    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists, String TABLENAME_) {
        // A null or empty name keeps TABLENAME as it is; for example, a name of "MOMENT_SETTING_2"
        // makes the index below IDX_MOMENT_SETTING_ACCOUNTNAME_ITEMKEY_MOMENT_SETTING_2.
        if(!TextUtils.isEmpty(TABLENAME_)){
            TABLENAME = TABLENAME_;
        }
        String sql;
        sql = getCreateTableSql(ifNotExists, TABLENAME_);
        if(!TextUtils.isEmpty(sql)){
            db.execSQL(sql);
        }
        // The index runs after the table exists and reads the static TABLENAME just assigned
        // above.
        sql = createAccountItemIndex(ifNotExists);
        if(!TextUtils.isEmpty(sql)){
            db.execSQL(sql);
        }
    }

    /**
     * With ifNotExists, IF NOT EXISTS is added so that calling this on an existing table does not
     * fail.
     */
    public static String getCreateTableSql(boolean ifNotExists, String TABLENAME_) {
        String sql;
        // create table
        sql = "CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "\"" + TABLENAME_ + "\" ("
                + "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"ACCOUNTNAME\" TEXT," + // 1: accountname
                "\"ITEMKEY\" TEXT," + // 2: itemkey
                "\"ITEMVALUE\" TEXT" + // 3: itemvalue
                ");";
        return sql;
    }


    /**
     * Creates an index on the table.
     */
    public static String createAccountItemIndex(boolean ifNotExists) {
        // Because the index is UNIQUE over (ACCOUNTNAME, ITEMKEY), a second row with the same pair
        // fails with a constraint error; SQLite treats NULLs as distinct here, so rows with a null
        // account or key are not limited.
        String sql;
        // create index
        sql = "CREATE UNIQUE INDEX "
                + (ifNotExists ? "IF NOT EXISTS " : "")
                + "[IDX_MOMENT_SETTING_ACCOUNTNAME_ITEMKEY_"
                + TABLENAME
                + "] ON ["
                + TABLENAME
                + "] (\"ACCOUNTNAME\",\"ITEMKEY\");";
        return sql;
    }


    /**
     * @inheritdoc
     */
    @Override
    public final Long updateKeyAfterInsert(MomentSetting entity, long rowId) {
        // rowId is the id SQLite assigned; storing it keys the entity so later updates and deletes
        // address this row.
        entity.setId(rowId);
        return rowId;
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long getKey(MomentSetting entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * @inheritdoc
     */
    @Override
    public final void bindValues(DatabaseStatement stmt, MomentSetting entity) {
        if (stmt == null || entity == null) {
            return;
        }
        // Clearing resets every parameter to NULL, so values from the previously bound entity
        // never carry over; a null field then goes in as SQL NULL, and a null id lets
        // AUTOINCREMENT pick one.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String accountname = entity.getAccountname();
        if (accountname != null) {
            stmt.bindString(2, accountname);
        }

        String itemkey = entity.getItemkey();
        if (itemkey != null) {
            stmt.bindString(3, itemkey);
        }

        String itemvalue = entity.getItemvalue();
        if (itemvalue != null) {
            stmt.bindString(4, itemvalue);
        }


    }

    @Override
    public final void bindValues(SQLiteStatement stmt, MomentSetting entity) {
        // Same binding as the DatabaseStatement overload, for the Android SQLiteStatement; both
        // must keep the same parameter order.
        if (stmt == null || entity == null) {
            return;
        }
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String accountname = entity.getAccountname();
        if (accountname != null) {
            stmt.bindString(2, accountname);
        }

        String itemkey = entity.getItemkey();
        if (itemkey != null) {
            stmt.bindString(3, itemkey);
        }

        String itemvalue = entity.getItemvalue();
        if (itemvalue != null) {
            stmt.bindString(4, itemvalue);
        }
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor; column offset + 0 is _id.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    public MomentSetting readEntity(Cursor cursor, int offset) {
        // The isNull checks turn SQL NULL into Java null, since getLong alone would give 0.
        return new MomentSetting( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // accountname
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // itemkey
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // itemvalue
        );
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, MomentSetting entity, int offset) {
        // Fills an existing instance in place rather than allocating a new one.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setAccountname(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setItemkey(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setItemvalue(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

    @Override
    protected boolean hasKey(MomentSetting entity) {
        return getKey(entity) != null;
    }
}
