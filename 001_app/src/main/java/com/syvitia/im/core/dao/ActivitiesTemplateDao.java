/*
 * Maps ActivitiesTemplate objects to rows of one SQLite table through greenDAO, keyed by a Long
 * row id that SQLite generates. createTable builds its statement from getCreateTableSql with the
 * current TABLENAME. The column order there is the order that the Properties ordinals, the bind
 * indexes and the cursor offsets all depend on. On write, bindValues puts each non-null field at
 * its ordinal plus one and leaves null fields as NULL. On read, readEntity turns each SQL NULL
 * back into a Java null, and after an insert the generated id is written back onto the entity.
 */
package com.syvitia.im.core.dao;

import app.dao.DaoSession;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;
import android.text.TextUtils;

import com.syvitia.im.core.dao.model.ActivitiesTemplate;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * 活动模板
 */
public class ActivitiesTemplateDao extends AbstractDao<ActivitiesTemplate, Long> {

    public static String TABLENAME = "ACTIVITIES_TEMPLATE";

    /**
     * Uses whatever TABLENAME holds at call time; because the SQL says IF NOT EXISTS, calling it
     * again on an existing table leaves that table and its rows untouched.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String tablename = ActivitiesTemplateDao.TABLENAME;
        if (!TextUtils.isEmpty(tablename)) {
            ActivitiesTemplateDao.TABLENAME = tablename;
        }
        // 总是使用 IF NOT EXISTS，忽略 ifNotExists 参数
        String sql = ActivitiesTemplateDao.getCreateTableSql(true, tablename);
        if (!TextUtils.isEmpty(sql)) {
            db.execSQL(sql);
        }
    }

    /**
     * Columns appear in Properties ordinal order 0 to 6, so reordering them means shifting every
     * bind index and cursor offset in step. With _id as INTEGER PRIMARY KEY AUTOINCREMENT, a row
     * inserted with no id bound gets a new one from SQLite.
     */
    public static String getCreateTableSql(boolean ifNotExists, String tableName) {
        StringBuilder builder = new StringBuilder();
        builder.append("CREATE TABLE IF NOT EXISTS \"" + tableName + "\" ("). //
        append("\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ,").// 0: id
        append("\"ACTIVE_TITLE\" TEXT,").// 1: activeTitle
        append("\"ACTIVE_DISCRIPTION\" TEXT,").// 2: activeDiscription
        append("\"IS_SEND_MOMENT\" INTEGER,").// 3: isSendMoment
        append("\"REMIND_TIME\" INTEGER,").// 4: remindTime
        append("\"ACTIVE_TIME\" INTEGER,").// 5: activeTime
        append("\"LOCAL_INFO\" TEXT);");// 6: localInfo

        return builder.toString();
    }

    /**
     * Each Property's first argument is its ordinal, which equals the cursor offset readEntity
     * uses; only Id is flagged as the primary key.
     */
    public static class Properties {
        /** ID */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ActiveTitle = new Property(1, String.class, "activeTitle", false, "ACTIVE_TITLE");
        public final static Property ActiveDiscription = new Property(2, String.class, "activeDiscription", false,
                "ACTIVE_DISCRIPTION");
        public final static Property IsSendMoment = new Property(3, Boolean.class, "isSendMoment", false, "IS_SEND_MOMENT");
        public final static Property RemindTime = new Property(4, Long.class, "remindTime", false, "REMIND_TIME");
        public final static Property ActiveTime = new Property(5, Long.class, "activeTime", false, "ACTIVE_TIME");
        public final static Property LocalInfo = new Property(6, String.class, "localInfo", false, "LOCAL_INFO");
    }


    public ActivitiesTemplateDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * The index is the ordinal plus one, so Id binds at 1 and LocalInfo at 7. clearBindings runs
     * first so that a null field stays NULL instead of keeping the value bound for the previous
     * entity on a reused statement. With a null stmt or entity nothing is bound.
     */
    @Override
    protected void bindValues(DatabaseStatement stmt, ActivitiesTemplate entity) {
        if (stmt != null && entity != null) {
            stmt.clearBindings();

            Long id = entity.getId();
            // With no id the _id slot stays NULL, and SQLite assigns the key on insert.
            if (id != null) {
                stmt.bindLong(1, id);
            }

            String activeTitle = entity.getActiveTitle();
            if (activeTitle != null) {
                stmt.bindString(2, activeTitle);
            }

            String activeDiscription = entity.getActiveDiscription();
            if (activeDiscription != null) {
                stmt.bindString(3, activeDiscription);
            }

            Boolean isSendMoment = entity.getIsSendMoment();
            if (isSendMoment != null) {
                // Stored as 1 for true and 0 for false; a null Boolean leaves the column NULL.
                stmt.bindLong(4, isSendMoment ? 1L : 0L);
            }

            Long remindTime = entity.getRemindTime();
            if (remindTime != null) {
                stmt.bindLong(5, remindTime);
            }

            Long activeTime = entity.getActiveTime();
            if (activeTime != null) {
                stmt.bindLong(6, activeTime);
            }

            String localInfo = entity.getLocalInfo();
            if (localInfo != null) {
                stmt.bindString(7, localInfo);
            }
        }
    }

    /**
     * Must match the overload above index for index and in the Boolean conversion.
     */
    @Override
    protected void bindValues(SQLiteStatement stmt, ActivitiesTemplate entity) {
        if (stmt != null && entity != null) {
            stmt.clearBindings();

            Long id = entity.getId();
            if (id != null) {
                stmt.bindLong(1, id);
            }

            String activeTitle = entity.getActiveTitle();
            if (activeTitle != null) {
                stmt.bindString(2, activeTitle);
            }

            String activeDiscription = entity.getActiveDiscription();
            if (activeDiscription != null) {
                stmt.bindString(3, activeDiscription);
            }

            Boolean isSendMoment = entity.getIsSendMoment();
            if (isSendMoment != null) {
                stmt.bindLong(4, isSendMoment ? 1L : 0L);
            }

            Long remindTime = entity.getRemindTime();
            if (remindTime != null) {
                stmt.bindLong(5, remindTime);
            }

            Long activeTime = entity.getActiveTime();
            if (activeTime != null) {
                stmt.bindLong(6, activeTime);
            }

            String localInfo = entity.getLocalInfo();
            if (localInfo != null) {
                stmt.bindString(7, localInfo);
            }
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * Reads seven consecutive columns starting at offset, so the row can sit inside a wider
     * cursor. isSendMoment is true for any nonzero value: 1 or 2 read as true, 0 as false, and
     * NULL as null.
     */
    @Override
    public ActivitiesTemplate readEntity(Cursor cursor, int offset) {
        return new ActivitiesTemplate( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // activeTitle
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // activeDiscription
                cursor.isNull(offset + 3) ? null : cursor.getShort(offset + 3) != 0, // isSendMoment
                cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4), // remindTime
                cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5), // activeTime
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6) // localInfo
        );
    }

    /**
     * Same decoding, but it overwrites an existing instance and sets a field to null where its
     * column is NULL.
     */
    @Override
    public void readEntity(Cursor cursor, ActivitiesTemplate entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setActiveTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setActiveDiscription(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setIsSendMoment(cursor.isNull(offset + 3) ? null : cursor.getShort(offset + 3) != 0);
        entity.setRemindTime(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        entity.setActiveTime(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
        entity.setLocalInfo(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
    }

    /**
     * rowId is the id SQLite just assigned, for example 42; putting it on the entity lets a later
     * update or delete of that object find its row.
     */
    @Override
    protected Long updateKeyAfterInsert(ActivitiesTemplate entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(ActivitiesTemplate entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Unlike getKey, a null entity here throws NullPointerException.
     */
    @Override
    public boolean hasKey(ActivitiesTemplate entity) {
        return entity.getId() != null;
    }


    /**
     * Returning true is what lets greenDAO call updateKeyAfterInsert after an insert.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    /**
     * 清空身份缓存
     */
    public final void refresh() {
        // After clearing, loads build new entity objects from the database instead of returning
        // instances cached earlier.
        if (identityScope != null) {
            identityScope.clear();
        }
        if (identityScopeLong != null) {
            identityScopeLong.clear();
        }
    }
}
