/*
 * Maps Setting objects, a per-user key and value with an insert time, to a five-column SQLite
 * table through greenDAO's AbstractDao. createTable builds the table and a unique index on KEY
 * plus USER_NAME, both named from the reassignable TABLENAME. As in the game detail DAO,
 * Properties ordinals, cursor offsets and bind indexes (ordinal plus one) must agree, and no key
 * is exposed to greenDAO. Two extra methods run raw SQL in a session transaction and then drop
 * cached entities, since such SQL changes rows without passing through the DAO.
 */
package com.syvitia.im.core.dao;

import app.dao.DaoSession;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.text.TextUtils;

import com.syvitia.im.core.dao.model.Setting;
import com.syvitia.util2.LogUtils;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.concurrent.Callable;

/**
 * DAO for table "SETTING".
*/
public class SettingDao extends AbstractDao<Setting, Object> {

    /**
     * Reassignable; createTable reads it when called, for both the table name and the index name.
     */
    public static String TABLENAME = "SETTING";

    /**
     * Properties of entity Setting.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * _id is an ordinary column here too; none of these properties is flagged as a primary
         * key.
         */
        public final static Property _id = new Property(0, Long.class, "_id", false, "_ID");
        public final static Property UserName = new Property(1, String.class, "userName", false, "USER_NAME");
        public final static Property Key = new Property(2, String.class, "key", false, "KEY");
        public final static Property Value = new Property(3, String.class, "value", false, "VALUE");
        public final static Property InsertTime = new Property(4, Long.class, "insertTime", false, "INSERT_TIME");
    }


    /**
     * Passes the config and session up to AbstractDao unchanged; getSession later returns this
     * session for the raw SQL methods.
     */
    public SettingDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        if (!TextUtils.isEmpty(TABLENAME)) {
            SettingDao.TABLENAME = TABLENAME;
        }
        // Built inline rather than through a helper; IF NOT EXISTS leaves an existing table and
        // its rows untouched.
        String assembleCreateTableSql = "CREATE TABLE IF NOT EXISTS \"" + TABLENAME + "\" (" + //
                "\"_ID\" INTEGER," + // 0: _id
                "\"USER_NAME\" TEXT," + // 1: userName
                "\"KEY\" TEXT," + // 2: key
                "\"VALUE\" TEXT," + // 3: value
                "\"INSERT_TIME\" INTEGER);"; // 4: insertTime
        if (!TextUtils.isEmpty(assembleCreateTableSql)) {
            db.execSQL(assembleCreateTableSql);
        }
        // Unique on the pair, so each user name holds at most one row per key and a second insert
        // with the same pair violates the index; SQLite counts NULLs as distinct, so rows with a
        // null key or user name never collide. With the default name the index is
        // IDX_SETTING_KEY_USER_NAME_SETTING.
        String assembleUniqueKeyUserNameIndexSql = "CREATE UNIQUE INDEX IF NOT EXISTS [IDX_SETTING_KEY_USER_NAME_" + TABLENAME + "] ON [" + TABLENAME + "] (\"KEY\",\"USER_NAME\");";
        if (!TextUtils.isEmpty(assembleUniqueKeyUserNameIndexSql)) {
            db.execSQL(assembleUniqueKeyUserNameIndexSql);
        }
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true allows the three-argument readEntity to refresh cached instances in
        // place.
        return true;
    }

    /** @inheritdoc */
    @Override
    public Object readKey(Cursor cursor, int offset) {
        // As in the other DAO, _ID is never read back as a key, and getKey and hasKey report none.
        return null;
    }    

    /** @inheritdoc */
    @Override
    public Setting readEntity(Cursor cursor, int offset) {
        // Offsets 0 to 4 follow the CREATE TABLE order, and NULL columns become Java nulls.
        return new Setting( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // _id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // userName
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // key
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // value
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4) // insertTime
        );
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Setting entity, int offset) {
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setKey(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setValue(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setInsertTime(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
     }
    
    /** @inheritdoc */
    @Override
    protected Object updateKeyAfterInsert(Setting entity, long rowId) {
        // No row id is written back, so _id stays as the caller set it.
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public Object getKey(Setting entity) {
        return null;
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(Setting entity) {
        return false;
    }

    @Override
    protected void bindValues(DatabaseStatement stmt, Setting entity) {
        if (stmt != null && entity != null) {
            // Stops values from a previously bound Setting from surviving into this one; skipped
            // null fields then bind as NULL. Parameters run 1 to 5, one above each ordinal.
            stmt.clearBindings();
 
            Long _id = entity.get_id();
            if (_id != null) {
                stmt.bindLong(1, _id);
            }
       
            String userName = entity.getUserName();
            if (userName != null) {
                stmt.bindString(2, userName);
            }
       
            String key = entity.getKey();
            if (key != null) {
                stmt.bindString(3, key);
            }
       
            String value = entity.getValue();
            if (value != null) {
                stmt.bindString(4, value);
            }
       
            Long insertTime = entity.getInsertTime();
            if (insertTime != null) {
                stmt.bindLong(5, insertTime);
            }
        }
    }

    /**
     * Twin of the overload above for Android's SQLiteStatement; keep both in the same index order.
     */
    @Override
    protected void bindValues(SQLiteStatement stmt, Setting entity) {
        if (stmt != null && entity != null) {
            stmt.clearBindings();
 
            Long _id = entity.get_id();
            if (_id != null) {
                stmt.bindLong(1, _id);
            }
       
            String userName = entity.getUserName();
            if (userName != null) {
                stmt.bindString(2, userName);
            }
       
            String key = entity.getKey();
            if (key != null) {
                stmt.bindString(3, key);
            }
       
            String value = entity.getValue();
            if (value != null) {
                stmt.bindString(4, value);
            }
       
            Long insertTime = entity.getInsertTime();
            if (insertTime != null) {
                stmt.bindLong(5, insertTime);
            }
        }
    }



    /**
     * Executes the given raw SQL inside a transaction, logs any failure and clears the identity scopes.
     *
     * @param sql The SQL statement to be executed.
     * @return always 0
    */
    public final int update(final String sql) {
        int ret = 0;
        try {
            // callInTx runs the callable inside a transaction on the session; if execSQL throws,
            // the exception leaves callInTx and is caught below instead of reaching the caller.
            ret = getSession().callInTx(new Callable<Integer>() {
                @Override
                public Integer call() throws Exception {
                    ((SQLiteDatabase)getDatabase().getRawDatabase()).execSQL(sql);
                    return 0;
                }
            });
        } catch (Exception e) {
            // Failures are only logged, with the table name as tag and the full SQL text; the
            // return value does not tell the caller whether the statement succeeded.
            LogUtils.error(TABLENAME, "updateException '" + TABLENAME + "' sql = '" + sql + "'  ; e.getMessage = " + e.getMessage());
        }
        // Raw SQL can change or delete rows that cached entities still mirror, so both scopes are
        // emptied even after a failure, and later loads read fresh rows. Each scope is checked for
        // null because a DAO may run without it.
        if (identityScope != null) {
            identityScope.clear();
        }
        if (identityScopeLong!=null) {
            identityScopeLong.clear();
        }
        return ret;
    }

    /**
     * Runs one raw SQL statement in a transaction through SqlExecTask. A failure is logged and gives 0.
     * The cached entities are dropped either way, as the statement bypasses them.
     */
    public int executeUpdate(String sql) {
        int value = 0;
        try {
            // Unlike update, this returns the task's Integer result, converted with intValue; if
            // anything throws, value stays 0.
            value = getSession().callInTx(new app.dao.SqlExecTask(this, sql)).intValue();
        } catch (Exception e) {
            com.syvitia.util2.LogUtils.error(TABLENAME, "updateException sql = '" + sql + "' ; e.getMessage = " + e.getMessage());
        }
        // Runs after both success and failure, so entities cached before the raw SQL are not
        // served again afterwards.
        detachAll();
        return value;
    }
}
