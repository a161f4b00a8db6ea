/*
 * Maps BindGameInfo objects to rows of a nine-column SQLite table for greenDAO and adds two ways
 * to run raw SQL against that table. createTable builds the table through getCreateTableSql and
 * then a unique index on the game id and game user id pair through getUniqueIndexSql. The
 * bindValues overloads fill positions 1 to 9 of a prepared statement, and the readEntity overloads
 * read the same columns back from a cursor, both in Properties order. update and executeUpdate run
 * one statement in a session transaction, log any failure and then discard cached entities.
 */
package com.syvitia.im.core.dao;

import app.dao.DaoSession;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.text.TextUtils;

import com.syvitia.im.core.dao.model.BindGameInfo;
import com.syvitia.util2.LogUtils;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.concurrent.Callable;

/** 
 * DAO for table "BIND_GAME_INFO".
*/
public class BindGameInfoDao extends AbstractDao<BindGameInfo, Void> {

    /**
     * Public and not final; createTable and getUniqueIndexSql read its value at call time.
     */
    public static String TABLENAME = "BIND_GAME_INFO";

    /**
     * Properties of entity BindGameInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The ordinal is the column position in CREATE TABLE and the cursor offset, and the bind
         * index is one more. For example, SyncDataState has ordinal 7, is bound at 8 and is read
         * from offset + 7.
         */
        public final static Property _id = new Property(0, Long.class, "_id", false, "_ID");
        public final static Property GameId = new Property(1, String.class, "gameId", false, "GAME_ID");
        public final static Property GameName = new Property(2, String.class, "gameName", false, "GAME_NAME");
        public final static Property GameUserId = new Property(3, String.class, "gameUserId", false, "GAME_USER_ID");
        public final static Property GameIcon = new Property(4, String.class, "gameIcon", false, "GAME_ICON");
        public final static Property AccountId = new Property(5, String.class, "accountId", false, "ACCOUNT_ID");
        public final static Property RoleName = new Property(6, String.class, "roleName", false, "ROLE_NAME");
        public final static Property SyncDataState = new Property(7, Integer.class, "syncDataState", false, "SYNC_DATA_STATE");
        public final static Property SubGameId = new Property(8, String.class, "subGameId", false, "SUB_GAME_ID");
    }

    public BindGameInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String sql;
        // Assigns the field to itself, so the name used below is whatever TABLENAME held on entry.
        if (!TextUtils.isEmpty(TABLENAME)) {
            BindGameInfoDao.TABLENAME = TABLENAME;
        }
        // The table must exist before an index can be created on it, so this statement runs first.
        sql = getCreateTableSql(true, TABLENAME);
        if (!TextUtils.isEmpty(sql)) db.execSQL(sql);
        // Unlike the table statement, the index statement takes no name argument and reads
        // TABLENAME directly.
        sql = getUniqueIndexSql(true);
        if (!TextUtils.isEmpty(sql)) db.execSQL(sql);
    }

    /**
     * 创建表
     */
    public static String getCreateTableSql(boolean ifNotExists, String tableName){
        String constraint;
        // With IF NOT EXISTS, a repeat call on a database that already has the table leaves the
        // table and its rows untouched.
        constraint = "IF NOT EXISTS ";
        // tableName is placed inside double quotes as an identifier; all nine columns are nullable
        // and none is a primary key.
        return "CREATE TABLE " + constraint + "\"" + tableName + "\" (" + //
                "\"_ID\" INTEGER," + // 0: _id
                "\"GAME_ID\" TEXT," + // 1: gameId
                "\"GAME_NAME\" TEXT," + // 2: gameName
                "\"GAME_USER_ID\" TEXT," + // 3: gameUserId
                "\"GAME_ICON\" TEXT," + // 4: gameIcon
                "\"ACCOUNT_ID\" TEXT," + // 5: accountId
                "\"ROLE_NAME\" TEXT," + // 6: roleName
                "\"SYNC_DATA_STATE\" INTEGER," + // 7: syncDataState
                "\"SUB_GAME_ID\" TEXT);"; // 8: subGameId
    }

    public static String getUniqueIndexSql(boolean ifNotExists) {
        String constraint;
        constraint = "IF NOT EXISTS ";
        // With the default name the index is
        // IDX_BIND_GAME_INFO_GAME_ID_GAME_USER_ID_BIND_GAME_INFO. An insert repeating an existing
        // (GAME_ID, GAME_USER_ID) pair fails with a constraint error, while rows with NULL in
        // either column never collide.
        return "CREATE UNIQUE INDEX " + constraint + "[IDX_BIND_GAME_INFO_GAME_ID_GAME_USER_ID_" + TABLENAME + "]" + // 创建唯一索引
                " ON [" + TABLENAME + "]" +
                " (\"GAME_ID\",\"GAME_USER_ID\");";
    }

    /**
     * @inheritdoc
     */
    @Override
    public Void getKey(BindGameInfo entity) {
        // With a Void key, this method, readKey and updateKeyAfterInsert give nothing, and hasKey
        // is false, so these entities carry no id.
        return null;
    }

    /**
     * @inheritdoc
     */
    @Override    
    protected void bindValues(SQLiteStatement stmt, BindGameInfo entity) {
        if (stmt == null || entity == null) {
            return;
        }
        // Statements are reused across entities, so clearing first makes each field left null
        // below bind as SQL NULL instead of the previous entity's value.
        stmt.clearBindings();
 
        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
 
        String gameId = entity.getGameId();
        if (gameId != null) {
            stmt.bindString(2, gameId);
        }
 
        String gameName = entity.getGameName();
        if (gameName != null) {
            stmt.bindString(3, gameName);
        }
 
        String gameUserId = entity.getGameUserId();
        if (gameUserId != null) {
            stmt.bindString(4, gameUserId);
        }
 
        String gameIcon = entity.getGameIcon();
        if (gameIcon != null) {
            stmt.bindString(5, gameIcon);
        }
 
        String accountId = entity.getAccountId();
        if (accountId != null) {
            stmt.bindString(6, accountId);
        }
 
        String roleName = entity.getRoleName();
        if (roleName != null) {
            stmt.bindString(7, roleName);
        }
 
        Integer syncDataState = entity.getSyncDataState();
        if (syncDataState != null) {
            stmt.bindLong(8, syncDataState);
        }
 
        String subGameId = entity.getSubGameId();
        if (subGameId != null) {
            stmt.bindString(9, subGameId);
        }
    }

    /**
     * @inheritdoc
     */
    @Override
    protected void bindValues(DatabaseStatement stmt, BindGameInfo entity) {
        // Mirror of the SQLiteStatement overload for greenDAO's Database wrapper; both must keep
        // identical indexes.
        if (stmt == null || entity == null) {
            return;
        }
        stmt.clearBindings();
 
        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
 
        String gameId = entity.getGameId();
        if (gameId != null) {
            stmt.bindString(2, gameId);
        }
 
        String gameName = entity.getGameName();
        if (gameName != null) {
            stmt.bindString(3, gameName);
        }
 
        String gameUserId = entity.getGameUserId();
        if (gameUserId != null) {
            stmt.bindString(4, gameUserId);
        }
 
        String gameIcon = entity.getGameIcon();
        if (gameIcon != null) {
            stmt.bindString(5, gameIcon);
        }
 
        String accountId = entity.getAccountId();
        if (accountId != null) {
            stmt.bindString(6, accountId);
        }
 
        String roleName = entity.getRoleName();
        if (roleName != null) {
            stmt.bindString(7, roleName);
        }
 
        Integer syncDataState = entity.getSyncDataState();
        if (syncDataState != null) {
            stmt.bindLong(8, syncDataState);
        }
 
        String subGameId = entity.getSubGameId();
        if (subGameId != null) {
            stmt.bindString(9, subGameId);
        }
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    /** @inheritdoc */
    @Override
    public BindGameInfo readEntity(Cursor cursor, int offset) {
        // offset is this entity's first column in the cursor, so with offset 2 gameName is read
        // from column 4. A NULL column gives a null field.
        return new BindGameInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // _id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // gameId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // gameName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // gameUserId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // gameIcon
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // accountId
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // roleName
            cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7), // syncDataState
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8) // subGameId
        );
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, BindGameInfo entity, int offset) {
        // Refills an existing entity, overwriting each of the nine fields and using null for NULL
        // columns.
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setGameId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setGameName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setGameUserId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setGameIcon(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setAccountId(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setRoleName(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setSyncDataState(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setSubGameId(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
     }
    
    /** @inheritdoc */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }    
    
    /** @inheritdoc */
    @Override
    protected Void updateKeyAfterInsert(BindGameInfo entity, long rowId) {
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public boolean hasKey(BindGameInfo entity) {
        return false;
    }

    /** Runs the given SQL inside a transaction and clears the identity scopes afterwards. */
    public final int update(final String sql) {
        // Stays 0 on every path: the callable returns 0 on success and the catch leaves it
        // unchanged, so the result does not count affected rows.
        int count = 0;
        try{
            // callInTx commits when the callable returns and rolls back when it throws; the
            // exception then reaches the catch below.
            count = getSession().callInTx(new Callable<Integer>() {
                @Override
                public final Integer call() throws Exception {
                    // The raw handle is cast to the platform SQLiteDatabase. If the session wraps
                    // another type, the cast throws and is logged like an SQL error.
                    SQLiteDatabase db = (SQLiteDatabase) getDatabase().getRawDatabase();
                    db.execSQL(sql);
                    return 0;
                }
            });
        }catch (Exception e){
            // The exception is logged with the full SQL text and is not rethrown.
            LogUtils.error(TABLENAME, "updateException '" + TABLENAME + "' sql = '" + sql + "'  ; e.getMessage = " + e.getMessage());
        }

        // Placed after the try, so it runs whether or not the statement succeeded; later loads
        // then read fresh rows rather than cached objects the raw SQL may have changed. Either
        // scope may be null, hence the checks.
        if (identityScope != null) {
            identityScope.clear();
        }
        if (identityScopeLong != null) {
            identityScopeLong.clear();
        }
        return count;
    }

    /**
     * Runs one raw SQL statement in a transaction through BindGameInfoExecSqlTask. A failure is logged and gives 0.
     * The cached entities are dropped either way, as the statement bypasses them.
     */
    public int executeUpdate(String sql) {
        int value = 0;
        try {
            // The task's Integer result is unboxed here; a null result would throw inside the try
            // and leave value at 0.
            value = getSession().callInTx(new app.dao.BindGameInfoExecSqlTask(this, sql)).intValue();
        } catch (Exception e) {
            com.syvitia.util2.LogUtils.error(TABLENAME, "updateException sql = '" + sql + "' ; e.getMessage = " + e.getMessage());
        }
        detachAll();
        return value;
    }
}
