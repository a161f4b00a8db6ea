/*
 * Maps AccountHelpInfo entities to rows of the ACCOUNT_HELP_INFO table for greenDAO, keyed by the
 * user name text column. greenDAO calls bindValues to fill insert and update statements by column
 * index, and calls readEntity and readKey to turn cursor rows back into entities. The shared
 * contract is one column order, 0 to 6 in Properties, used by createTable, by the bind indexes
 * plus one and by the cursor offsets. Changing a column means changing all four places together.
 * The extra update method runs raw SQL in a session transaction and then drops the identity
 * caches.
 */
package com.syvitia.im.core.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.text.TextUtils;

import com.syvitia.im.core.dao.model.AccountHelpInfo;
import com.syvitia.util2.LogUtils;

import java.util.concurrent.Callable;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class AccountHelpInfoDao extends AbstractDao<AccountHelpInfo, String> {

    /**
     * Not final; createTable and the error log in update both read it for the table name.
     */
    public static String TABLENAME = "ACCOUNT_HELP_INFO";

    /**
     * Ordinals match the column order in createTable; UserName is the only primary-key property.
     */
    public static class Properties {
        public final static Property UserName = new Property(0, String.class, "userName", true, "USER_NAME");
        public final static Property SessionKey = new Property(1, String.class, "sessionKey", false, "SESSION_KEY");
        public final static Property UserId = new Property(2, Integer.class, "userId", false, "USER_ID");
        public final static Property AccountName = new Property(3, String.class, "accountName", false, "ACCOUNT_NAME");
        public final static Property UserPwd = new Property(4, String.class, "userPwd", false, "USER_PWD");
        public final static Property IsLastLogin = new Property(5, Integer.class, "isLastLogin", false, "IS_LAST_LOGIN");
        public final static Property IRegType = new Property(6, Integer.class, "iRegType", false, "I_REG_TYPE");
    }


    public AccountHelpInfoDao(DaoConfig config, app.dao.GameDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The statement always carries IF NOT EXISTS, whatever ifNotExists is, so a second call
        // leaves an existing table untouched.
        String tableName = TABLENAME;
        if (!TextUtils.isEmpty(tableName)) {
            TABLENAME = tableName;
        }
        String value = "CREATE TABLE IF NOT EXISTS \"" + tableName + "\" (" + 
                "\"USER_NAME\" TEXT PRIMARY KEY NOT NULL ," + // 0: userName
                "\"SESSION_KEY\" TEXT," + // 1: sessionKey
                "\"USER_ID\" INTEGER," + // 2: userId
                "\"ACCOUNT_NAME\" TEXT," + // 3: accountName
                "\"USER_PWD\" TEXT," + // 4: userPwd
                "\"IS_LAST_LOGIN\" INTEGER," + // 5: isLastLogin
                "\"I_REG_TYPE\" INTEGER);"; // 6: iRegType
        if (!TextUtils.isEmpty(value)) {
            db.execSQL(value);
        }
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(DatabaseStatement stmt, AccountHelpInfo entity) {
        // A null statement or entity returns with nothing bound.
        if (stmt == null || entity == null) {
            return;
        }
        // The statement is reused between entities, so clearing first means a null field leaves
        // its parameter NULL rather than keeping the previous entity's value.
        stmt.clearBindings();
 
        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(1, userName);
        }
 
        String sessionKey = entity.getSessionKey();
        if (sessionKey != null) {
            stmt.bindString(2, sessionKey);
        }
 
        // Integer fields widen to long for binding; a userId of 42 is bound as 42 at index 3.
        Integer userId = entity.getUserId();
        if (userId != null) {
            stmt.bindLong(3, userId);
        }
 
        String accountName = entity.getAccountName();
        if (accountName != null) {
            stmt.bindString(4, accountName);
        }
 
        String userPwd = entity.getUserPwd();
        if (userPwd != null) {
            stmt.bindString(5, userPwd);
        }
 
        Integer isLastLogin = entity.getIsLastLogin();
        if (isLastLogin != null) {
            stmt.bindLong(6, isLastLogin);
        }
        Integer iRegType = entity.getIRegType();
        if (iRegType != null) {
            stmt.bindLong(7, iRegType);
        }
    }

    /**
     * Same indexes and null rules as the DatabaseStatement overload, for the platform
     * SQLiteStatement.
     */
    @Override
    protected void bindValues(SQLiteStatement stmt, AccountHelpInfo entity) {
        if (stmt == null || entity == null) {
            return;
        }
        stmt.clearBindings();
 
        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(1, userName);
        }
 
        String sessionKey = entity.getSessionKey();
        if (sessionKey != null) {
            stmt.bindString(2, sessionKey);
        }
 
        Integer userId = entity.getUserId();
        if (userId != null) {
            stmt.bindLong(3, userId);
        }
 
        String accountName = entity.getAccountName();
        if (accountName != null) {
            stmt.bindString(4, accountName);
        }
 
        String userPwd = entity.getUserPwd();
        if (userPwd != null) {
            stmt.bindString(5, userPwd);
        }
 
        Integer isLastLogin = entity.getIsLastLogin();
        if (isLastLogin != null) {
            stmt.bindLong(6, isLastLogin);
        }
        Integer iRegType = entity.getIRegType();
        if (iRegType != null) {
            stmt.bindLong(7, iRegType);
        }
    }

    /** @inheritdoc */
    @Override
    public String getKey(AccountHelpInfo entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getUserName();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(AccountHelpInfo entity) {
        // An entity counts as keyed only when its user name is set.
        return entity.getUserName() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }

    /** @inheritdoc */
    @Override
    public AccountHelpInfo readEntity(Cursor cursor, int offset) {
        // offset lets the row start partway through a joined cursor. Each column is checked with
        // isNull first because getInt returns 0 for SQL NULL, so an empty USER_ID gives userId
        // null, not 0.
        return new AccountHelpInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // userName
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // sessionKey
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // userId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // accountName
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // userPwd
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // isLastLogin
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6) // iRegType
        );
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, AccountHelpInfo entity, int offset) {
        // Overwrites all seven fields, setting null wherever the column is NULL.
        entity.setUserName(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setSessionKey(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUserId(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setAccountName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setUserPwd(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setIsLastLogin(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setIRegType(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
     }
    
    /** @inheritdoc */
    @Override
    protected String updateKeyAfterInsert(AccountHelpInfo entity, long rowId) {
        // The key is the caller-supplied user name, so the SQLite rowId is ignored.
        return entity.getUserName();
    }
    
    /** @inheritdoc */
    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    /** Updates the rows of the table that match the where clause and arguments. */
    public final int update(final ContentValues cValues, final String whereClause, final String[] whereArgs) {
        // Stays 0 when the transaction throws, so a failure and an update that matched no rows
        // look the same to the caller.
        int r = 0;
        try {
            // callInTx runs the update inside a session transaction. The raw database is cast to
            // the platform SQLiteDatabase, whose update returns the affected row count.
            r = ((Integer)getSession().callInTx(new Callable() {
                public final Object call() throws Exception {
                    String tablename = getTablename();
                    return Integer.valueOf(((SQLiteDatabase) getDatabase().getRawDatabase()).update(tablename, cValues, whereClause, whereArgs));
                }
            })).intValue();
        } catch (Exception e) {
            // The exception is logged and swallowed rather than rethrown.
            LogUtils.error(TABLENAME, "updateException '" + TABLENAME + "' e.getMessage = " + e.getMessage());
        }
        // Raw SQL bypasses greenDAO's identity scope, so cached entities are cleared to make later
        // loads read the new values. This runs after a failure too.
        if (identityScope != null) {
            identityScope.clear();
        }
        if (identityScopeLong != null) {
            identityScopeLong.clear();
        }
        return r;
    }
}
