/*
 * Maps ActivityCenterInfo objects to rows of one SQLite table through greenDAO, keyed by a String
 * id the entity itself carries instead of a generated row id. The ten columns of
 * getCreateTableSql, the Properties ordinals, the bind indexes (ordinal plus one) and the cursor
 * offsets all follow one shared order. Besides the usual mapping, update and executeUpdate pass a
 * SQL string into a transaction of the session given to the constructor. Each of them then empties
 * the entity cache, which such SQL would otherwise leave out of date.
 */
package com.syvitia.im.core.dao;

import app.dao.ActivityCenterInfoExecSqlTask;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.text.TextUtils;

import com.syvitia.im.core.dao.model.ActivityCenterInfo;
import com.syvitia.util2.LogUtils;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.concurrent.Callable;

/**
 * 活动中心
 */
public class ActivityCenterInfoDao extends AbstractDao<ActivityCenterInfo, String> {


    public static String TABLENAME = "ACTIVITY_CENTER_INFO";

    /**
     * Runs the CREATE statement for the current TABLENAME; with IF NOT EXISTS, a repeat call on an
     * existing table changes nothing.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String tablename = ActivityCenterInfoDao.TABLENAME;
        if (!TextUtils.isEmpty(tablename)) {
            ActivityCenterInfoDao.TABLENAME = tablename;
        }
        // 总是使用 IF NOT EXISTS，忽略 ifNotExists 参数
        String sql = ActivityCenterInfoDao.getCreateTableSql(true, tablename);
        if (!TextUtils.isEmpty(sql)) {
            db.execSQL(sql);
        }
    }

    /**
     * I_ACTIVITY_ID is TEXT PRIMARY KEY NOT NULL, so SQLite generates no key and rejects an insert
     * whose id is left unbound. I_STATUS and IS_READ are INTEGER columns that come back as
     * Integer.
     */
    public static String getCreateTableSql(boolean ifNotExists, String tableName) {
        StringBuilder builder = new StringBuilder();
        builder.append("CREATE TABLE IF NOT EXISTS \"" + tableName + "\" ("). //
        append("\"I_ACTIVITY_ID\" TEXT PRIMARY KEY NOT NULL ,").// 0: iActivityId
        append("\"PC_TITLE\" TEXT,").// 1: pcTitle
        append("\"PC_CONTENT\" TEXT,").// 2: pcContent
        append("\"PC_IMG_URL\" TEXT,").// 3: pcImgUrl
        append("\"PC_JUMP_TEXT\" TEXT,").// 4: pcJumpText
        append("\"I_STATUS\" INTEGER,").// 5: iStatus
        append("\"PC_JUMP_PARAM\" TEXT,").// 6: pcJumpParam
        append("\"IS_READ\" INTEGER,").// 7: isRead
        append("\"LL_TAG_ID\" TEXT,").// 8: llTagId
        append("\"PC_TAG_NAME\" TEXT);");// 9: pcTagName

        return builder.toString();
    }

    /**
     * Ordinals 0 to 9 equal the cursor offsets in readEntity; only IActivityId is flagged as the
     * primary key.
     */
    public static class Properties {
        /** ID */
        public final static Property IActivityId = new Property(0, String.class, "iActivityId", true, "I_ACTIVITY_ID");
        public final static Property PcTitle = new Property(1, String.class, "pcTitle", false, "PC_TITLE");
        public final static Property PcContent = new Property(2, String.class, "pcContent", false, "PC_CONTENT");
        public final static Property PcImgUrl = new Property(3, String.class, "pcImgUrl", false, "PC_IMG_URL");
        public final static Property PcJumpText = new Property(4, String.class, "pcJumpText", false, "PC_JUMP_TEXT");
        public final static Property IStatus = new Property(5, Integer.class, "iStatus", false, "I_STATUS");
        public final static Property PcJumpParam = new Property(6, String.class, "pcJumpParam", false, "PC_JUMP_PARAM");
        public final static Property IsRead = new Property(7, Integer.class, "isRead", false, "IS_READ");
        public final static Property LlTagId = new Property(8, String.class, "llTagId", false, "LL_TAG_ID");
        public final static Property PcTagName = new Property(9, String.class, "pcTagName", false, "PC_TAG_NAME");
    }


    /**
     * This session is what getSession returns, so update and executeUpdate open their transactions
     * on it.
     */
    public ActivityCenterInfoDao(DaoConfig config, app.dao.GameDaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Starts with clearBindings so that a field not bound below is written as NULL rather than
     * carrying the previous entity's value on a reused statement. A null stmt or entity binds
     * nothing.
     */
    @Override
    protected void bindValues(DatabaseStatement stmt, ActivityCenterInfo entity) {
        if (stmt != null && entity != null) {
            stmt.clearBindings();

            String iActivityId = entity.getIActivityId();
            // A null id leaves index 1 unbound, and the NOT NULL primary key then makes SQLite
            // reject the insert.
            if (iActivityId != null) {
                stmt.bindString(1, iActivityId);
            }

            String pcTitle = entity.getPcTitle();
            if (pcTitle != null) {
                stmt.bindString(2, pcTitle);
            }

            String pcContent = entity.getPcContent();
            if (pcContent != null) {
                stmt.bindString(3, pcContent);
            }

            String pcImgUrl = entity.getPcImgUrl();
            if (pcImgUrl != null) {
                stmt.bindString(4, pcImgUrl);
            }

            String pcJumpText = entity.getPcJumpText();
            if (pcJumpText != null) {
                stmt.bindString(5, pcJumpText);
            }

            Integer iStatus = entity.getIStatus();
            if (iStatus != null) {
                // The Integer is widened to long; an iStatus of 3 is stored as INTEGER 3.
                stmt.bindLong(6, iStatus);
            }

            String pcJumpParam = entity.getPcJumpParam();
            if (pcJumpParam != null) {
                stmt.bindString(7, pcJumpParam);
            }

            Integer isRead = entity.getIsRead();
            if (isRead != null) {
                stmt.bindLong(8, isRead);

                String llTagId = entity.getLlTagId();
                if (llTagId != null) {
                    stmt.bindString(9, llTagId);
                }

                String pcTagName = entity.getPcTagName();
                if (pcTagName != null) {
                    stmt.bindString(10, pcTagName);
                }
            }
        }
    }

    /**
     * Binds all ten columns at ordinal plus one, each independently, so any null field is written
     * as NULL.
     */
    @Override
    protected void bindValues(SQLiteStatement stmt, ActivityCenterInfo entity) {
        if (stmt != null && entity != null) {
            stmt.clearBindings();

            String iActivityId = entity.getIActivityId();
            if (iActivityId != null) {
                stmt.bindString(1, iActivityId);
            }

            String pcTitle = entity.getPcTitle();
            if (pcTitle != null) {
                stmt.bindString(2, pcTitle);
            }

            String pcContent = entity.getPcContent();
            if (pcContent != null) {
                stmt.bindString(3, pcContent);
            }

            String pcImgUrl = entity.getPcImgUrl();
            if (pcImgUrl != null) {
                stmt.bindString(4, pcImgUrl);
            }

            String pcJumpText = entity.getPcJumpText();
            if (pcJumpText != null) {
                stmt.bindString(5, pcJumpText);
            }

            Integer iStatus = entity.getIStatus();
            if (iStatus != null) {
                stmt.bindLong(6, iStatus);
            }

            String pcJumpParam = entity.getPcJumpParam();
            if (pcJumpParam != null) {
                stmt.bindString(7, pcJumpParam);
            }

            Integer isRead = entity.getIsRead();
            if (isRead != null) {
                stmt.bindLong(8, isRead);
            }

            String llTagId = entity.getLlTagId();
            if (llTagId != null) {
                stmt.bindString(9, llTagId);
            }

            String pcTagName = entity.getPcTagName();
            if (pcTagName != null) {
                stmt.bindString(10, pcTagName);
            }
        }
    }

    /**
     * The key is the String in the first column at offset; a NULL there gives a null key.
     */
    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    /**
     * The constructor covers only the first eight columns, so llTagId and pcTagName are filled by
     * setters afterwards, and the entity is complete only once both have run. Reading starts at
     * offset, so the row may sit inside a wider cursor.
     */
    @Override
    public ActivityCenterInfo readEntity(Cursor cursor, int offset) {
        ActivityCenterInfo entity = new ActivityCenterInfo( //
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // iActivityId
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // pcTitle
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // pcContent
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // pcImgUrl
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // pcJumpText
                cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // iStatus
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // pcJumpParam
                cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7) // isRead
        );
        entity.setLlTagId(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setPcTagName(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        return entity;
    }

    /**
     * Overwrites every field of an existing instance and sets a field to null where its column is
     * NULL.
     */
    @Override
    public void readEntity(Cursor cursor, ActivityCenterInfo entity, int offset) {
        entity.setIActivityId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setPcTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPcContent(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPcImgUrl(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setPcJumpText(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setIStatus(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setPcJumpParam(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setIsRead(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setLlTagId(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setPcTagName(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
    }

    /**
     * Returning the entity's own id lets greenDAO, when it keeps a cache, attach the inserted
     * object under the same String key that was bound.
     */
    @Override
    protected String updateKeyAfterInsert(ActivityCenterInfo entity, long rowId) {
        // 主键为字符串，不使用 rowId
        return entity.getIActivityId();
    }

    @Override
    public String getKey(ActivityCenterInfo entity) {
        if (entity != null) {
            return entity.getIActivityId();
        } else {
            return null;
        }
    }

    /**
     * A null entity throws NullPointerException here; an entity whose id is null reports no key.
     */
    @Override
    public boolean hasKey(ActivityCenterInfo entity) {
        return entity.getIActivityId() != null;
    }


    /**
     * Returning true lets greenDAO call updateKeyAfterInsert after an insert.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    /**
     * 在事务中执行 sql 并清空身份缓存
     * @return 总是返回 0
     */
    public final int update(final String sql) {
        // Stays 0 when the transaction throws, because the catch below only logs.
        int updateMID = 0;
        try {
            // callInTx runs the callable inside a transaction, so an exception from the statement
            // rolls it back and surfaces here. The callable's 0 comes back as an Object and is
            // unboxed to int.
            updateMID = (int) getSession().callInTx(new Callable<Object>() {
                public Object call() throws Exception {
                    ((SQLiteDatabase) getDatabase().getRawDatabase()).execSQL(sql);
                    return 0;
                }
            });
        } catch (Exception e) {
            // The message carries the table name and the full SQL text; execution then falls
            // through to the cache clearing.
            LogUtils.error(TABLENAME, "updateException '" + TABLENAME + "' sql = '" + sql + "'  ; e.getMessage = " + e.getMessage());
        }

        // Both caches are emptied whether the SQL succeeded or not, so later loads read rows again
        // instead of returning stale instances.
        if (identityScope != null) {
            identityScope.clear();
        }
        if (identityScopeLong != null) {
            identityScopeLong.clear();
        }
        return updateMID;
    }

    /**
     * Runs raw SQL in a transaction; an error is logged and 0 returned. Cached entities are
     * dropped afterwards, since the statement bypasses them.
     */
    public int executeUpdate(String sql) {
        // Stays 0 if the transaction throws.
        int value = 0;
        try {
            // The task is given this DAO and the SQL and runs inside the session's transaction;
            // its numeric result, converted with intValue, is what the method returns.
            value = getSession().callInTx(new ActivityCenterInfoExecSqlTask(this, sql)).intValue();
        } catch (Exception e) {
            LogUtils.error(TABLENAME, "updateException sql = '" + sql + "' ; e.getMessage = " + e.getMessage());
        }
        // Placed after the catch, so it runs on both the success path and the logged-failure path.
        detachAll();
        return value;
    }
}
