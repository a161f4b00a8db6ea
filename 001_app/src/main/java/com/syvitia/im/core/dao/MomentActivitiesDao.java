/*
 * Maps MomentActivities objects to rows of a six-column SQLite table through greenDAO. Rows are
 * keyed by an auto-incremented _id, and an index on MOMENTID serves lookups by moment. createTable
 * builds the table and then the non-unique index. bindValues writes entity fields into parameters
 * 1 to 6, and the readEntity methods read them back in the same order. The key hooks tie the _id
 * column to the entity's id field and fill it in after an insert.
 */
package com.syvitia.im.core.dao;

import app.dao.MomentDaoSession;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;
import android.text.TextUtils;

import com.syvitia.im.core.dao.model.MomentActivities;

public class MomentActivitiesDao extends org.greenrobot.greendao.AbstractDao<MomentActivities, Long> {

    /**
     * createTable and getMomentidIndexSql read this at call time, so it decides which table and
     * index names are created.
     */
    public static String TABLENAME = "MOMENT_ACTIVITIES";
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        String tableName = TABLENAME;
        if (!TextUtils.isEmpty(tableName)) {
            TABLENAME = tableName;
        }

        String sql = getCreateTableSql(true, tableName);
        if (!TextUtils.isEmpty(sql)) {
            db.execSQL(sql);
        }

        sql = getMomentidIndexSql(true);
        if (!TextUtils.isEmpty(sql)) {
            db.execSQL(sql);
        }

    }

    /**
     * The index is not unique, so many activities can share one moment id; for MOMENT_ACTIVITIES
     * it is named IDX_MOMENT_ACTIVITIES_MOMENTID_MOMENT_ACTIVITIES.
     */
    public static String getMomentidIndexSql(boolean ifNotExists) {
        String tableName = TABLENAME;
        return  "CREATE INDEX IF NOT EXISTS " + "[IDX_MOMENT_ACTIVITIES_MOMENTID_" + tableName + "] ON [" + tableName + "]" +" (\"MOMENTID\");";
    }

    /**
     * Because _id is an INTEGER PRIMARY KEY, SQLite makes it the rowid, and AUTOINCREMENT keeps
     * the ids of deleted rows from being handed out again.
     */
    public static String getCreateTableSql(boolean ifNotExists, String tableName) {
        return "CREATE TABLE IF NOT EXISTS " + "\"" + tableName + "\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"ACTIVITY_ID\" TEXT," + // 1: activityId
                "\"MOMENTID\" TEXT," + // 2: momentid
                "\"TYPE\" INTEGER," + // 3: type
                "\"TITLE\" TEXT," + // 4: title
                "\"BEGIN_TIME\" INTEGER);"; // 5: beginTime
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, MomentActivities entity) {
        if (stmt != null && entity != null) {
            stmt.clearBindings();
 
            // A null id leaves parameter 1 NULL, and SQLite then assigns the next id on insert; an
            // id that is set is written as given.
            Long id = entity.getId();
            if (id != null) {
                stmt.bindLong(1, id);
            }
 
            String activityId = entity.getActivityId();
            if (activityId != null) {
                stmt.bindString(2, activityId);
            }
 
            String momentid = entity.getMomentid();
            if (momentid != null) {
                stmt.bindString(3, momentid);
            }
 
            // The Integer type is widened to long for binding and is read back with getInt.
            Integer type = entity.getType();
            if (type != null) {
                stmt.bindLong(4, type);
            }
 
            String title = entity.getTitle();
            if (title != null) {
                stmt.bindString(5, title);
            }
 
            Long beginTime = entity.getBeginTime();
            if (beginTime != null) {
                stmt.bindLong(6, beginTime);
            }
        }
    }

    /**
     * Mirrors the SQLiteStatement overload for greenDAO's DatabaseStatement, so both must change
     * together.
     */
    @Override
    protected void bindValues(org.greenrobot.greendao.database.DatabaseStatement stmt, MomentActivities entity) {
        if (stmt != null && entity != null) {
            stmt.clearBindings();
 
            Long id = entity.getId();
            if (id != null) {
                stmt.bindLong(1, id);
            }
 
            String activityId = entity.getActivityId();
            if (activityId != null) {
                stmt.bindString(2, activityId);
            }
 
            String momentid = entity.getMomentid();
            if (momentid != null) {
                stmt.bindString(3, momentid);
            }
 
            Integer type = entity.getType();
            if (type != null) {
                stmt.bindLong(4, type);
            }
 
            String title = entity.getTitle();
            if (title != null) {
                stmt.bindString(5, title);
            }
 
            Long beginTime = entity.getBeginTime();
            if (beginTime != null) {
                stmt.bindLong(6, beginTime);
            }
        }
    }

    /**
     * Properties of entity MomentActivities.<br/>
     * Can be used for referencing column names.
    */
    public static class Properties {
        /**
         * The true flag marks id as the primary key, mapped to the _id column at ordinal 0.
         */
        public final static org.greenrobot.greendao.Property Id = new org.greenrobot.greendao.Property(0, Long.class, "id", true, "_id");
        public final static org.greenrobot.greendao.Property ActivityId = new org.greenrobot.greendao.Property(1, String.class, "activityId", false, "ACTIVITY_ID");
        public final static org.greenrobot.greendao.Property Momentid = new org.greenrobot.greendao.Property(2, String.class, "momentid", false, "MOMENTID");
        public final static org.greenrobot.greendao.Property Type = new org.greenrobot.greendao.Property(3, Integer.class, "type", false, "TYPE");
        public final static org.greenrobot.greendao.Property Title = new org.greenrobot.greendao.Property(4, String.class, "title", false, "TITLE");
        public final static org.greenrobot.greendao.Property BeginTime = new org.greenrobot.greendao.Property(5, Long.class, "beginTime", false, "BEGIN_TIME");
    } ;

    public MomentActivitiesDao(org.greenrobot.greendao.internal.DaoConfig config, MomentDaoSession daoSession) {
        super(config, daoSession);
    }
    
    /**
     * The key is the first of this entity's columns, so it is read from offset+0 and stays null
     * when that column is NULL.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Long getKey(MomentActivities entity) {
        // Returns null for a null entity, whereas hasKey below requires a non-null one.
        return entity != null ? entity.getId() : null;
    }

    /** @inheritdoc */
    @Override    
    protected Long updateKeyAfterInsert(MomentActivities entity, long rowId) {
        // Because _id is the rowid, the rowId of the insert is the new key. For example, an entity
        // inserted with a null id that SQLite stores as row 42 gets id 42, and hasKey then returns
        // true.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public boolean hasKey(MomentActivities entity) {
        return entity.getId() != null;
    }

    /**
     * Overwrites all six fields of an existing entity in place, starting at cursor column offset,
     * so with offset 2 the id comes from column 2 and beginTime from column 7.
     */
    @Override
    public void readEntity(Cursor cursor, MomentActivities entity, int offset) {
        // Each column is checked with isNull first so a SQL NULL stays null rather than becoming
        // the getter's value for NULL.
        entity.setId(cursor.isNull(offset + 0) ?        null : cursor.getLong(offset + 0));
        entity.setActivityId(cursor.isNull(offset + 1) ?        null : cursor.getString(offset + 1));
        entity.setMomentid(cursor.isNull(offset + 2) ?        null : cursor.getString(offset + 2));
        entity.setType(cursor.isNull(offset + 3) ?        null : cursor.getInt(offset + 3));
        entity.setTitle(cursor.isNull(offset + 4) ?        null : cursor.getString(offset + 4));
        entity.setBeginTime(cursor.isNull(offset + 5) ?        null : cursor.getLong(offset + 5));
    }
    
    @Override
    public MomentActivities readEntity(Cursor cursor, int offset) {
        // Constructor arguments follow the column order and must stay aligned with
        // getCreateTableSql and Properties.
        return new MomentActivities(
            cursor.isNull(offset + 0) ?        null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ?        null : cursor.getString(offset + 1), // activityId
            cursor.isNull(offset + 2) ?        null : cursor.getString(offset + 2), // momentid
            cursor.isNull(offset + 3) ?        null : cursor.getInt(offset + 3), // type
            cursor.isNull(offset + 4) ?        null : cursor.getString(offset + 4), // title
            cursor.isNull(offset + 5) ?        null : cursor.getLong(offset + 5) // beginTime
        );
    }
     
}
