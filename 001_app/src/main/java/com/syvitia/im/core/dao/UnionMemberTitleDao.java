/*
 * Maps UnionMemberTitle entities to a six-column SQLite table through greenDAO. createTable builds
 * the table with two indexes, bindValues writes the fields into statements, and readEntity
 * rebuilds an entity from a cursor row. The Property ordinal, the column order, the bind index
 * minus one and the cursor offset line up for all six fields, so they must change together. All
 * columns are nullable, and no column serves as the entity key.
 */
package com.syvitia.im.core.dao;

import app.dao.DaoSession;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;
import android.text.TextUtils;

import com.syvitia.im.core.dao.model.UnionMemberTitle;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Dao扩盟成员称谓类转换
 */
public class UnionMemberTitleDao extends AbstractDao<UnionMemberTitle, Long> {

    /**
     * Not final: createTable reads it at call time for the table name and for the suffix of both
     * index names.
     */
    public static String TABLENAME = "UNION_MEMBER_TITLE";

    /**
     * The properties of the table
     */
    public static class Properties {
        /**
         * The first argument is the ordinal, which equals the column position; the false flag
         * means none of these is the primary key.
         */
        public final static Property _id = new Property(0, Long.class, "_id", false, "_ID");
        public final static Property UnionId = new Property(1, Long.class, "unionId", false, "UNION_ID");
        public final static Property TTitleInfo = new Property(2, String.class, "tTitleInfo", false, "T_TITLE_INFO");
        public final static Property ITitleType = new Property(3, Long.class, "iTitleType", false, "I_TITLE_TYPE");
        /**
         * The only Integer field; the other numeric fields are Long.
         */
        public final static Property IndexOrder = new Property(4, Integer.class, "indexOrder", false, "INDEX_ORDER");
        public final static Property PermissionType = new Property(5, Long.class, "permissionType", false, "PERMISSION_TYPE");
    }

    public UnionMemberTitleDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table (always with IF NOT EXISTS).
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String tableName = TABLENAME;
        if (!TextUtils.isEmpty(tableName)) {
            TABLENAME = tableName;
        }
        // There are no NOT NULL or PRIMARY KEY constraints, so any column may be NULL. Running
        // this on a database where the table already exists keeps the table and its rows.
        String table = "CREATE TABLE IF NOT EXISTS \"" + tableName + "\" (" + //
                "\"_ID\" INTEGER," + // 0: _id
                "\"UNION_ID\" INTEGER," + // 1: unionId
                "\"T_TITLE_INFO\" TEXT," + // 2: tTitleInfo
                "\"I_TITLE_TYPE\" INTEGER," + // 3: iTitleType
                "\"INDEX_ORDER\" INTEGER," + // 4: indexOrder
                "\"PERMISSION_TYPE\" INTEGER);"; // 5: permissionType
        if (!TextUtils.isEmpty(table)) {
            db.execSQL(table);
        }
        // A non-unique index on UNION_ID alone, serving queries filtered by union.
        String index = "CREATE INDEX IF NOT EXISTS [IDX_UNION_MEMBER_TITLE_UNION_ID_" + TABLENAME + //
                "] ON [" + TABLENAME + "] (" + //
                "\"UNION_ID\");";
        if (!TextUtils.isEmpty(index)) {
            db.execSQL(index);
        }
        // Unique on (UNION_ID, I_TITLE_TYPE): union 7 with type 2 can be inserted once, and a
        // second plain insert of that pair fails. Rows with NULL in either column are exempt,
        // since SQLite treats NULLs as distinct.
        String indexWithParam =  "CREATE UNIQUE INDEX IF NOT EXISTS [IDX_UNION_MEMBER_TITLE_UNION_ID_I_TITLE_TYPE_" + TABLENAME + //
                "] ON [" + TABLENAME + "] (" + "\"UNION_ID\",\"I_TITLE_TYPE\");";

        if (!TextUtils.isEmpty(indexWithParam)) {
            db.execSQL(indexWithParam);
        }

    }

    /**
     * Allows the three-argument readEntity to refresh an existing instance in place.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, UnionMemberTitle object) {
        UnionMemberTitle entity = object;
        if (stmt == null || entity == null) {
            return;
        }
        // Clears values from the statement's previous use, so a field skipped below for being null
        // is written as SQL NULL.
        stmt.clearBindings();

        Long _id = entity.get_id();
        if (_id != null) {
            // Bind index equals ordinal plus one: _id binds to 1 and permissionType binds to 6.
            stmt.bindLong(1, _id);
        }

        Long unionId = entity.getUnionId();
        if (unionId != null) {
            stmt.bindLong(2, unionId);
        }

        String tTitleInfo = entity.getTTitleInfo();
        if (tTitleInfo != null) {
            stmt.bindString(3, tTitleInfo);
        }

        Long iTitleType = entity.getITitleType();
        if (iTitleType != null) {
            stmt.bindLong(4, iTitleType);
        }

        Integer indexOrder = entity.getIndexOrder();
        if (indexOrder != null) {
            // The Integer widens to long; readEntity reads it back with getInt.
            stmt.bindLong(5, indexOrder);
        }

        Long permissionType = entity.getPermissionType();
        if (permissionType != null) {
            stmt.bindLong(6, permissionType);
        }
    }

    /**
     * Same indices as the SQLiteStatement overload, so both must change together.
     */
    @Override
    protected void bindValues(DatabaseStatement stmt, UnionMemberTitle object) {
        UnionMemberTitle entity = object;
        if (stmt == null || entity == null) {
            return;
        }
        stmt.clearBindings();

        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }

        Long unionId = entity.getUnionId();
        if (unionId != null) {
            stmt.bindLong(2, unionId);
        }

        String tTitleInfo = entity.getTTitleInfo();
        if (tTitleInfo != null) {
            stmt.bindString(3, tTitleInfo);
        }

        Long iTitleType = entity.getITitleType();
        if (iTitleType != null) {
            stmt.bindLong(4, iTitleType);
        }

        Integer indexOrder = entity.getIndexOrder();
        if (indexOrder != null) {
            stmt.bindLong(5, indexOrder);
        }

        Long permissionType = entity.getPermissionType();
        if (permissionType != null) {
            stmt.bindLong(6, permissionType);
        }
    }

    /**
     * Reads columns relative to offset: with offset 0, indexOrder is column 4. Each column is
     * null-checked, so SQL NULL becomes a null field rather than 0.
     */
    @Override
    public UnionMemberTitle readEntity(Cursor cursor, int offset) {
        return new UnionMemberTitle( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // _id
                cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // unionId
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), //tTitleInfo
                cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // iTitleType
                cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // indexOrder
                cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5) // permissionType
        );
    }

    /**
     * Overwrites all six fields of the given instance, writing null wherever the column is NULL.
     */
    @Override
    public void readEntity(Cursor cursor, UnionMemberTitle object, int offset) {
        UnionMemberTitle group = object;
        group.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        group.setUnionId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        group.setTTitleInfo(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        group.setITitleType(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        group.setIndexOrder(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        group.setPermissionType(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
    }

    /**
     * The insert row id is not stored into the entity.
     */
    @Override
    protected Long updateKeyAfterInsert(UnionMemberTitle entity, long rowId) {
        return null;
    }

    @Override
    public Long getKey(UnionMemberTitle entity) {
        return null;
    }

    @Override
    public boolean hasKey(UnionMemberTitle entity) {
        return false;
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return null;
    }
}
