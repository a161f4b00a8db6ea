/*
 * Persists MomentReport objects in a six-column SQLite table through greenDAO's AbstractDao, keyed
 * by the moment id string rather than a generated number, so there is at most one row per moment
 * id. bindValues writes fields into statements, and readKey and readEntity rebuild keys and
 * objects from cursor rows. getKey, hasKey and updateKeyAfterInsert all take the key from
 * momentId. The static createTable methods create the table plus indexes on MOMENT_ID, SOURCE_TYPE
 * and REPORT_TYPE, whose SQL reads the mutable static TABLENAME when built.
 */
package com.syvitia.im.core.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;
import android.text.TextUtils;

import com.syvitia.im.core.dao.model.MomentReport;


import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

public class MomentReportDao extends AbstractDao<MomentReport, String> {

    /**
     * Mutable and shared by all instances: createTable overwrites it with any non-empty name, and
     * the index builders read it each time they run.
     */
    public static String TABLENAME = "MOMENT_REPORT";

    public static String createTableSql(boolean ifNotExists, String tableName) {
        // _ID is a plain INTEGER column with no key or autoincrement, so SQLite does not fill it.
        // MOMENT_ID is the NOT NULL primary key, so a plain insert of a second row with the same
        // moment id fails. Column order must match bind positions, cursor offsets and Property
        // ordinals.
        return "CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "\"" + tableName + "\" (" +
                "\"_ID\" INTEGER," + // 0: _id
                "\"MOMENT_ID\" TEXT PRIMARY KEY NOT NULL ," + // 1: momentId
                "\"SOURCE_TYPE\" TEXT," + // 2: sourceType
                "\"REPORT_TYPE\" INTEGER," + // 3: reportType
                "\"REPORT_TIME\" INTEGER," + // 4: reportTime
                "\"IS_REPORTED\" INTEGER);"; // 5: isReported
    }

    public static String createMomentIdIndexSql(boolean ifNotExists) {
        // With the default name this builds IDX_MOMENT_REPORT_MOMENT_ID_MOMENT_REPORT ON
        // [MOMENT_REPORT]. The suffix follows TABLENAME, so tables created under different names
        // get distinct indexes.
        return "CREATE INDEX " + (ifNotExists ? "IF NOT EXISTS " : "") + "[IDX_MOMENT_REPORT_MOMENT_ID_" + TABLENAME + "] ON [" + TABLENAME + "] (\"MOMENT_ID\");";
    }

    public static String createSourceTypeIndexSql(boolean ifNotExists) {
        return "CREATE INDEX " + (ifNotExists ? "IF NOT EXISTS " : "") + "[IDX_MOMENT_REPORT_SOURCE_TYPE_" + TABLENAME + "] ON [" + TABLENAME + "] (\"SOURCE_TYPE\");";
    }

    public static String createReportTypeIndexSql(boolean ifNotExists) {
        return "CREATE INDEX " + (ifNotExists ? "IF NOT EXISTS " : "") + "[IDX_MOMENT_REPORT_REPORT_TYPE_" + TABLENAME + "] ON [" + TABLENAME + "] (\"REPORT_TYPE\");";
    }

    public MomentReportDao(org.greenrobot.greendao.internal.DaoConfig config, app.dao.MomentDaoSession momentSession) {
        super(config, momentSession);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, MomentReport entity) {
        if (stmt == null || entity == null) {
            return;
        }
        stmt.clearBindings();

        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }

        String momentId = entity.getMomentId();
        if (momentId != null) {
            stmt.bindString(2, momentId);
        }

        String sourceType = entity.getSourceType();
        if (sourceType != null) {
            stmt.bindString(3, sourceType);
        }

        Integer reportType = entity.getReportType();
        if (reportType != null) {
            stmt.bindLong(4, reportType);
        }

        Long reportTime = entity.getReportTime();
        if (reportTime != null) {
            stmt.bindLong(5, reportTime);
        }

        Integer isReported = entity.getIsReported();
        if (isReported != null) {
            stmt.bindLong(6, isReported);
        }
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, MomentReport entity) {
        if (stmt == null || entity == null) {
            return;
        }
        stmt.clearBindings();

        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }

        String momentId = entity.getMomentId();
        if (momentId != null) {
            stmt.bindString(2, momentId);
        }

        String sourceType = entity.getSourceType();
        if (sourceType != null) {
            stmt.bindString(3, sourceType);
        }

        Integer reportType = entity.getReportType();
        if (reportType != null) {
            stmt.bindLong(4, reportType);
        }

        Long reportTime = entity.getReportTime();
        if (reportTime != null) {
            stmt.bindLong(5, reportTime);
        }

        Integer isReported = entity.getIsReported();
        if (isReported != null) {
            stmt.bindLong(6, isReported);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
    }

    @Override
    public MomentReport readEntity(Cursor cursor, int offset) {
        return new MomentReport(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // _id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // momentId
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // sourceType
                cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // reportType
                cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4), // reportTime
                cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5) // isReported
        );
    }

    @Override
    public void readEntity(Cursor cursor, MomentReport entity, int offset) {
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMomentId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setSourceType(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setReportType(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setReportTime(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        entity.setIsReported(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
    }

    @Override
    public final String updateKeyAfterInsert(MomentReport entity, long rowId) {
        return entity.getMomentId();
    }

    @Override
    public String getKey(MomentReport entity) {
        if (entity != null) {
            return entity.getMomentId();
        } else {
            return null;
        }
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

    public static class Properties {
        public final static Property _id = new Property(0, Long.class, "_id", false, "_ID");
        public final static Property MomentId = new Property(1, String.class, "momentId", true, "MOMENT_ID");
        public final static Property SourceType = new Property(2, String.class, "sourceType", false, "SOURCE_TYPE");
        public final static Property ReportType = new Property(3, Integer.class, "reportType", false, "REPORT_TYPE");
        public final static Property ReportTime = new Property(4, Long.class, "reportTime", false, "REPORT_TIME");
        public final static Property IsReported = new Property(5, Integer.class, "isReported", false, "IS_REPORTED");
    }

    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        createTable(db, ifNotExists, TABLENAME);
    }

    // Creates the table and its indexes; a non-empty name replaces TABLENAME, which the index names use.
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists, String tableName) {
        if (!TextUtils.isEmpty(tableName)) {
            TABLENAME = tableName;
        }
        // The table name comes from the argument while the index SQL below uses TABLENAME; with a
        // non-empty argument the assignment above has made them the same.
        String sql = createTableSql(ifNotExists, tableName);
        if (!TextUtils.isEmpty(sql)) {
            db.execSQL(sql);
        }
        sql = createMomentIdIndexSql(ifNotExists);
        if (!TextUtils.isEmpty(sql)) {
            db.execSQL(sql);
        }
        sql = createSourceTypeIndexSql(ifNotExists);
        if (!TextUtils.isEmpty(sql)) {
            db.execSQL(sql);
        }
        sql = createReportTypeIndexSql(ifNotExists);
        if (!TextUtils.isEmpty(sql)) {
            db.execSQL(sql);
        }
    }

    @Override
    protected boolean hasKey(MomentReport entity) {
        return getKey(entity) != null;
    }
}
