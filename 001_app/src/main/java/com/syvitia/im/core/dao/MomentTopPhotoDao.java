/*
 * Maps MomentTopPhoto entities, an image path and a time, to a SQLite table, and creates it with a
 * unique index on IMG_PATH so that each path is stored at most once. createTable runs the table
 * SQL first and the index SQL second. The name it receives replaces the static TABLENAME that the
 * index SQL reads. Here _id is INTEGER PRIMARY KEY without AUTOINCREMENT, so SQLite may reuse the
 * id of a deleted last row. The instance methods bind entity fields to statement parameters 1 to 3
 * and read them back from cursor columns offset to offset + 2.
 */
package com.syvitia.im.core.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;
import android.text.TextUtils;

import com.syvitia.im.core.dao.model.MomentTopPhoto;


import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

public class MomentTopPhotoDao extends AbstractDao<MomentTopPhoto, Long> {

    /**
     * Not final: createTable overwrites it, and the index SQL reads it afterwards.
     */
    public static String TABLENAME = "MOMENT_TOP_PHOTO";

    /**
     * Properties of entity MomentTopPhoto.<br/>
     * Can be used for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 2 follow the column order of the CREATE TABLE text and the cursor offsets
         * in readEntity.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ImgPath = new Property(1, String.class, "imgPath", false, "IMG_PATH");
        public final static Property Time = new Property(2, Long.class, "time", false, "TIME");
    };


    public MomentTopPhotoDao(org.greenrobot.greendao.internal.DaoConfig config, app.dao.GameDaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        createTable(db, ifNotExists, TABLENAME);
    }

    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists, String TABLENAME_) {
        // A null or empty name keeps the current TABLENAME, which then names the index.
        if(!TextUtils.isEmpty(TABLENAME_)){
            TABLENAME = TABLENAME_;
        }
        String sql;
        sql = getCreateTableSql(ifNotExists, TABLENAME_);
        if(!TextUtils.isEmpty(sql)){
            db.execSQL(sql);
        }
        // Runs after the table is created, because the index needs the table to exist.
        sql = createImgPathIndex(ifNotExists);
        if(!TextUtils.isEmpty(sql)){
            db.execSQL(sql);
        }
    }

    public static String getCreateTableSql(boolean ifNotExists, String TABLENAME_) {
        String sql;
        // create table
        sql = "CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "\"" + TABLENAME_ + "\" ("
                + "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"IMG_PATH\" TEXT," + // 1: imgPath
                "\"TIME\" INTEGER" + // 2: time
                ");";
        return sql;
    }


    /**
     * Creates an index on the table.
     */
    public static String createImgPathIndex(boolean ifNotExists) {
        // A second row with the same IMG_PATH fails with a constraint error; rows with a null path
        // are not limited, since SQLite treats NULLs as distinct in a unique index.
        String sql;
        // create index
        sql = "CREATE UNIQUE INDEX "
                + (ifNotExists ? "IF NOT EXISTS " : "")
                + "[IDX_MOMENT_TOP_PHOTO_IMG_PATH_"
                + TABLENAME
                + "] ON ["
                + TABLENAME
                + "] (\"IMG_PATH\");";
        return sql;
    }


    /**
     * @inheritdoc
     */
    @Override
    public final Long updateKeyAfterInsert(MomentTopPhoto entity, long rowId) {
        // Stores the id SQLite assigned, so the entity now counts as keyed for updates and
        // deletes.
        entity.setId(rowId);
        return rowId;
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long getKey(MomentTopPhoto entity) {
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
    public final void bindValues(DatabaseStatement stmt, MomentTopPhoto entity) {
        if (stmt == null || entity == null) {
            return;
        }
        // Clearing resets all parameters to NULL, so a null id lets SQLite choose one and a null
        // time is stored as NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String imgPath = entity.getImgPath();
        if (imgPath != null) {
            stmt.bindString(2, imgPath);
        }

        Long time = entity.getTime();
        if (time != null) {
            stmt.bindLong(3, time);
        }


    }

    @Override
    public final void bindValues(SQLiteStatement stmt, MomentTopPhoto entity) {
        // Mirrors the DatabaseStatement overload; keep the parameter order of both the same.
        if (stmt == null || entity == null) {
            return;
        }
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String imgPath = entity.getImgPath();
        if (imgPath != null) {
            stmt.bindString(2, imgPath);
        }

        Long time = entity.getTime();
        if (time != null) {
            stmt.bindLong(3, time);
        }
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Column offset + 0 is _id; a NULL there yields a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    public MomentTopPhoto readEntity(Cursor cursor, int offset) {
        // The isNull checks keep SQL NULL as Java null instead of the 0 that getLong would return.
        return new MomentTopPhoto( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // imgPath
                cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2) // time
        );
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, MomentTopPhoto entity, int offset) {
        // Overwrites all three fields of an existing instance from the cursor.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setImgPath(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTime(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

    @Override
    protected boolean hasKey(MomentTopPhoto entity) {
        return getKey(entity) != null;
    }
}
