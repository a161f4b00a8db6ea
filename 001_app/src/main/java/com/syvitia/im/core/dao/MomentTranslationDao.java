/*
 * Maps MomentTranslation entities to a SQLite table for greenDAO, with four columns: an
 * auto-increment id, a transid text, a translation text and a timestamp integer. createTableNamed
 * first overwrites the static TABLENAME, then builds the table and an index on TRANSID. The index
 * SQL reads TABLENAME rather than a parameter, so it targets whichever table was named last.
 * bindValues writes entity fields into statement slots 1 to 4, and readEntity reads them back by
 * cursor offset in the same order, keyed by the id.
 */
package com.syvitia.im.core.dao;

import app.dao.MomentDaoSession;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;
import android.text.TextUtils;

import com.syvitia.im.core.dao.model.MomentTranslation;


import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

public class MomentTranslationDao extends AbstractDao<MomentTranslation, Long> {
    /**
     * Static and mutable: createTableNamed replaces it with any non-empty name and
     * createTransidIndexSql reads it, so every instance shares the last name set.
     */
    public static String TABLENAME = "MOMENT_TRANSLATION";


    public static class Properties {
        /**
         * Ordinals 0 to 3 follow the column order in createTableSql; bind slots are ordinal plus
         * one and cursor columns are offset plus ordinal.
         */
        public static final Property Id = new Property(0, Long.class, "id", true, "_id");
        public static final Property Transid = new Property(1, String.class, "transid", false, "TRANSID");
        public static final Property Translation = new Property(2, String.class, "translation", false, "TRANSLATION");
        public static final Property Timestamp = new Property(3, Long.class, "timestamp", false, "TIMESTAMP");
    }


    public MomentTranslationDao(org.greenrobot.greendao.internal.DaoConfig config, MomentDaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        createTableNamed(db,ifNotExists,TABLENAME);
    }


    /**
     * TABLENAME changes only when the name is non-empty, while the table SQL always uses the
     * passed name. Updating TABLENAME before building the index is what makes the index name and
     * target match the new table.
     */
    public static void createTableNamed(org.greenrobot.greendao.database.Database db, boolean ifNotExists, String tablename) {
        if (!TextUtils.isEmpty(tablename)) {
            TABLENAME = tablename;
        }
        String sql = createTableSql(ifNotExists, tablename);
        if (!TextUtils.isEmpty(sql)) {
            db.execSQL(sql);
        }

        String sql1 = createTransidIndexSql(ifNotExists);
        if (!TextUtils.isEmpty(sql1)) {
            db.execSQL(sql1);
        }

    }

    public static String createTableSql(boolean ifNotExists, String tablename) {
        return "CREATE TABLE " + ((ifNotExists) ? "IF NOT EXISTS " : "") + "\"" + tablename + "\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"TRANSID\" TEXT," + // 1: transid
                "\"TRANSLATION\" TEXT," + // 2: translation
                "\"TIMESTAMP\" INTEGER);"; // 3: timestamp
    }

    public static String createTransidIndexSql(boolean ifNotExists) {
        // The index name embeds TABLENAME, so a table named MT2 gets
        // IDX_MOMENT_TRANSLATION_TRANSID_MT2 on [MT2], giving each named table its own index.
        return "CREATE INDEX " + (ifNotExists ? "IF NOT EXISTS " : "") +  "[IDX_MOMENT_TRANSLATION_TRANSID_" + TABLENAME + "] ON ["+TABLENAME+"] (\"TRANSID\");";
    }


    @Override
    public final void bindValues(DatabaseStatement stmt, MomentTranslation entity) {
        if (stmt == null || entity == null) return;
        // Clearing first means a null field leaves its slot as SQL NULL, not a value left from the
        // previous entity on a reused statement. A null id leaves slot 1 empty, so AUTOINCREMENT
        // assigns one.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String transid = entity.getTransid();
        if (transid != null) {
            stmt.bindString(2, transid);
        }

        String Translation = entity.getTranslation();
        if (Translation != null) {
            stmt.bindString(3, Translation);
        }

        Long Timestamp = entity.getTimestamp();
        if (Timestamp != null) {
            stmt.bindLong(4, Timestamp);
        }

    }

    @Override
    public final void bindValues(SQLiteStatement stmt, MomentTranslation entity) {
        if (stmt == null || entity == null) return;
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String transid = entity.getTransid();
        if (transid != null) {
            stmt.bindString(2, transid);
        }

        String Translation = entity.getTranslation();
        if (Translation != null) {
            stmt.bindString(3, Translation);
        }

        Long Timestamp = entity.getTimestamp();
        if (Timestamp != null) {
            stmt.bindLong(4, Timestamp);
        }

    }

    /**
     * @inheritdoc
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The id sits at offset plus zero; a NULL column gives null rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long getKey(MomentTranslation entity) {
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
    public MomentTranslation readEntity(Cursor cursor, int offset) {
        // The offset lets the entity's columns start partway into a wider row. Each NULL column
        // becomes a null field instead of 0 or an empty string.
        return new MomentTranslation( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // transid
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // Translation
                cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3) // Timestamp
        );
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, MomentTranslation entity, int offset) {
        // Refills an existing entity in place with the same column mapping as the constructor form
        // above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTransid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTranslation(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTimestamp(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
    }

    /**
     * @inheritdoc
     */
    @Override
    public final Long updateKeyAfterInsert(MomentTranslation entity, long rowId) {
        // Because _id is INTEGER PRIMARY KEY, the SQLite row id equals it, so it is stored on the
        // entity as its key.
        entity.setId(rowId);
        return rowId;
    }

    /**
     * @inheritdoc
     */
    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

    @Override
    protected boolean hasKey(MomentTranslation entity) {
        // An entity whose id is still null counts as not yet stored.
        return getKey(entity) != null;
    }
}
