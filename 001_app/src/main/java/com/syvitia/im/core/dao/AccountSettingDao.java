/*
 * Maps AccountSetting entities to ACCOUNT_SETTING rows keyed by an auto-incremented long id, each
 * holding one item key and value for a user name. greenDAO binds entities to statements by column
 * index and reads them back from cursors at the same positions given in Properties. createTable
 * also adds a unique index on the item key and user name pair, so each user can store each key
 * only once. queryByUserName lazily builds one parameterised query, shares it across calls, and
 * gives each thread its own copy.
 */
package com.syvitia.im.core.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;
import android.text.TextUtils;

import com.syvitia.im.core.dao.model.AccountSetting;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

/** 
 * DAO for table "ACCOUNT_SETTING".
*/
public class AccountSettingDao extends AbstractDao<AccountSetting, Long> {

    /**
     * Not final; createTable reads it for both the table name and the index name.
     */
    public static String TABLENAME = "ACCOUNT_SETTING";

    /**
     * Properties of entity AccountSetting.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 maps to the _id column, the autoincrement primary key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ItemKey = new Property(1, String.class, "itemKey", false, "ITEM_KEY");
        public final static Property UserName = new Property(2, String.class, "userName", false, "USER_NAME");
        public final static Property ItemValue = new Property(3, String.class, "itemValue", false, "ITEM_VALUE");
    }

    /**
     * Built once on first use under the DAO's lock, then reused by queryByUserName.
     */
    private Query<AccountSetting> queryBuilderCache;

    public AccountSettingDao(DaoConfig config, app.dao.GameDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String tableName = TABLENAME;
        if (!TextUtils.isEmpty(tableName)) {
            TABLENAME = tableName;
        }
        // Always uses IF NOT EXISTS whatever ifNotExists is, so a second call leaves an existing
        // table in place.
        String value = "CREATE TABLE IF NOT EXISTS \"" + tableName + "\" (" + 
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"ITEM_KEY\" TEXT," + // 1: itemKey
                "\"USER_NAME\" TEXT," + // 2: userName
                "\"ITEM_VALUE\" TEXT);"; // 3: itemValue
        if (!TextUtils.isEmpty(value)) {
            db.execSQL(value);
        }
        // The index name ends with the table name, for example
        // IDX_ACCOUNT_SETTING_ITEM_KEY_USER_NAME_ACCOUNT_SETTING. A second row with the same key
        // and user name then fails the insert, although SQLite treats NULLs as distinct, so rows
        // with a null user name may repeat.
        value="CREATE UNIQUE INDEX IF NOT EXISTS [IDX_ACCOUNT_SETTING_ITEM_KEY_USER_NAME_" + TABLENAME + "] ON ["+ TABLENAME + "] (\"ITEM_KEY\",\"USER_NAME\");";
        if (!TextUtils.isEmpty(value)) {
            db.execSQL(value);
        }
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(DatabaseStatement stmt, AccountSetting entity) {
        if (stmt == null || entity == null) {
            return;
        }
        // The statement is reused, so clearing keeps a null field from inheriting the previous
        // entity's value.
        stmt.clearBindings();
 
        // A null id leaves parameter 1 NULL, so SQLite assigns the next id on insert.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String itemKey = entity.getItemKey();
        if (itemKey != null) {
            stmt.bindString(2, itemKey);
        }
 
        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(3, userName);
        }
 
        String itemValue = entity.getItemValue();
        if (itemValue != null) {
            stmt.bindString(4, itemValue);
        }
    }

    /**
     * Same indexes and null rules as the DatabaseStatement overload, for the platform
     * SQLiteStatement.
     */
    @Override
    protected void bindValues(SQLiteStatement stmt, AccountSetting entity) {
        if (stmt == null || entity == null) {
            return;
        }
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String itemKey = entity.getItemKey();
        if (itemKey != null) {
            stmt.bindString(2, itemKey);
        }
 
        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(3, userName);
        }
 
        String itemValue = entity.getItemValue();
        if (itemValue != null) {
            stmt.bindString(4, itemValue);
        }
    }

    /** @inheritdoc */
    @Override
    public Long getKey(AccountSetting entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(AccountSetting entity) {
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }

    /** @inheritdoc */
    @Override
    public AccountSetting readEntity(Cursor cursor, int offset) {
        // Each column is checked with isNull first because getLong returns 0 for SQL NULL, so a
        // missing id stays null.
        return new AccountSetting( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // itemKey
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // userName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // itemValue
        );
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, AccountSetting entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setItemKey(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUserName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setItemValue(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(AccountSetting entity, long rowId) {
        // Writes the new rowId back into the entity so it carries the id SQLite assigned; row 17
        // gives id 17.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }
    
    /**
     * Runs the cached query on the USER_NAME column with the given user name as parameter.
     */
    public final List<AccountSetting> queryByUserName(String userName) {
        // The lock only guards building the cache, so two threads cannot both build it.
        synchronized (this) {
            if (queryBuilderCache == null) {
                QueryBuilder<AccountSetting> queryBuilder = queryBuilder();
                // eq(null) only reserves parameter 0; the real value is set below on each call.
                queryBuilder.where(Properties.UserName.eq(null));
                queryBuilderCache = queryBuilder.build();
            }
        }
        // forCurrentThread returns this thread's copy, so setting the parameter cannot clash with
        // other threads. A null userName makes the condition = NULL, which SQL never treats as
        // true, so the list comes back empty.
        Query<AccountSetting> query = queryBuilderCache.forCurrentThread();
        query.setParameter(0, userName);
        return query.list();
    }
}
