package com.syvitia.im.core.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;
import android.text.TextUtils;

import com.syvitia.im.core.dao.model.MomentTranslation;

import app.dao.MomentDaoSession;

import k.c.b.a.b_2;
import k.c.b.a_2;
import k.c.b.f_2;

/**
 * Maps MomentTranslation entities to rows; the key is the Long "_id" column, which SQLite assigns
 * on insert when left unbound.
 */
public class MomentTranslationDao extends a_2<MomentTranslation, Long> {
    /**
     * Not final: createTableNamed overwrites it, and the index SQL reads it, so every later use
     * follows the last non-empty name passed.
     */
    public static String TABLENAME = "MOMENT_TRANSLATION";


    /**
     * Property ordinals must match the column order in createTableSql; statement parameters are
     * ordinal + 1 and cursor columns are offset + ordinal.
     */
    public static class Properties {
        public static final f_2 Id = new f_2(0, Long.class, "id", true, "_id");
        public static final f_2 Transid = new f_2(1, String.class, "transid", false, "TRANSID");
        public static final f_2 Translation = new f_2(2, String.class, "translation", false, "TRANSLATION");
        public static final f_2 Timestamp = new f_2(3, Long.class, "timestamp", false, "TIMESTAMP");
    }


    public MomentTranslationDao(k.c.b.c.a_2 config, MomentDaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(k.c.b.a.a_2 db, boolean ifNotExists) {
        createTableNamed(db,ifNotExists,TABLENAME);
    }


    public static void createTableNamed(k.c.b.a.a_2 db, boolean ifNotExists, String tablename) {
        // Must run before createTransidIndexSql, which reads TABLENAME rather than its argument;
        // an empty name keeps the previous TABLENAME.
        if (!TextUtils.isEmpty(tablename)) {
            TABLENAME = tablename;
        }
        String sql = createTableSql(ifNotExists, tablename);
        if (!TextUtils.isEmpty(sql)) {
            db.execSQL(sql);
        }

        // The index is created after the table it refers to.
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
        // The table name is part of the index name, so each renamed table gets its own index, e.g.
        // IDX_MOMENT_TRANSLATION_TRANSID_MOMENT_TRANSLATION.
        return "CREATE INDEX " + (ifNotExists ? "IF NOT EXISTS " : "") +  "[IDX_MOMENT_TRANSLATION_TRANSID_" + TABLENAME + "] ON ["+TABLENAME+"] (\"TRANSID\");";
    }


    @Override
    public final void a(b_2 stmt, MomentTranslation entity) {
        if (stmt == null || entity == null) return;
        // Clearing first means a null field binds NULL instead of a value left over from the
        // previous entity.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id stays unbound (NULL), so AUTOINCREMENT assigns the next key.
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
     * Same binding for the platform statement type; keep the parameter indexes identical to the
     * method above.
     */
    @Override
    public final void a(SQLiteStatement stmt, MomentTranslation entity) {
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
    public Long c(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long Ed(MomentTranslation entity) {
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
    public MomentTranslation b(Cursor cursor, int offset) {
        // offset lets these columns start partway through a wider row.
        MomentTranslation entity = new MomentTranslation( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // transid
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // Translation
                cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3) // Timestamp
        );
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    public void a(Cursor cursor, MomentTranslation entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTransid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTranslation(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTimestamp(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
    }

    /**
     * @inheritdoc
     */
    @Override
    public final Long A(MomentTranslation entity, long rowId) {
        // "_id" is an INTEGER PRIMARY KEY, so it aliases the rowid; the insert's rowId is the
        // entity's key.
        entity.setId(rowId);
        return rowId;
    }

    /**
     * @inheritdoc
     */
    @Override
    public final boolean nHb() {
        return true;
    }

}
