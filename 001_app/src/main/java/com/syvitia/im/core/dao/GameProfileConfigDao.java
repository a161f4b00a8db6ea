/*
 * Stores a GameProfileConfig per game in a table keyed by the text column GAME_ID, with an
 * optional _id and a first-view flag. The key sits in the second column, so readKey, readEntity
 * and the bind positions all reach it one slot after _id. createTable creates only the table,
 * without any index. Because GAME_ID is declared NOT NULL, its value is bound and read without the
 * null checks used for the other columns.
 */
package com.syvitia.im.core.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;
import android.text.TextUtils;

import com.syvitia.im.core.dao.model.GameProfileConfig;


import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "GAME_PROFILE_CONFIG".
 */
public class GameProfileConfigDao extends AbstractDao<GameProfileConfig, String> {

    public static String TABLENAME = "GAME_PROFILE_CONFIG";

    /**
     * Properties of entity GameProfileConfig.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * _id comes first in the column order, but it is not the key; the key flag is set on
         * GameID at ordinal 1.
         */
        public final static Property _id = new Property(0, Long.class, "_id", false, "_ID");
        public final static Property GameID = new Property(1, String.class, "gameID", true, "GAME_ID");
        public final static Property IsFirstView = new Property(2, Integer.class, "isFirstView", false, "IS_FIRST_VIEW");
    }


    public GameProfileConfigDao(DaoConfig config, app.dao.DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists, String tableName) {
        // A null or empty name keeps the current TABLENAME, and the statement below then uses that
        // value.
        if (!TextUtils.isEmpty(tableName)) {
            TABLENAME = tableName;
        }
        String sql = buildCreateTableSql(ifNotExists, TABLENAME);
        if (!TextUtils.isEmpty(sql)) {
            db.execSQL(sql);
        }
    }

    /**
     * Builds the CREATE TABLE statement for the given table name.
     *
     * @param ifNotExists the if not exists
     * @param tableName   the table name
     *
     * @return the string
     */
    public static String buildCreateTableSql(boolean ifNotExists, String tableName) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // GAME_ID is the primary key even though it is the second column; _ID is a plain integer
        // with no constraints.
        return "CREATE TABLE " + constraint + "\"" + tableName + "\" (" + //
                "\"_ID\" INTEGER," + // 0: _id
                "\"GAME_ID\" TEXT PRIMARY KEY NOT NULL ," + // 1: gameID
                "\"IS_FIRST_VIEW\" INTEGER);"; // 2: isFirstView
    }

    /**
     * Creates the table under the current table name.
     *
     * @param db          the db
     * @param ifNotExists the if not exists
     */
    public static void createTable(Database db, boolean ifNotExists) {
        createTable(db, ifNotExists, TABLENAME);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, GameProfileConfig entity) {
        if (stmt != null && entity != null) {
            stmt.clearBindings();

            Long _id = entity.get_id();
            if (_id != null) {
                stmt.bindLong(1, _id);
            }
            // The game id is bound without a null check because the column is NOT NULL; Android's
            // SQLiteStatement.bindString throws IllegalArgumentException when given null.
            stmt.bindString(2, entity.getGameID());

            Integer isFirstView = entity.getIsFirstView();
            if (isFirstView != null) {
                stmt.bindLong(3, isFirstView);
            }
        }
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, GameProfileConfig entity) {
        if (stmt != null && entity != null) {
            stmt.clearBindings();

            Long _id = entity.get_id();
            if (_id != null) {
                stmt.bindLong(1, _id);
            }
            stmt.bindString(2, entity.getGameID());

            Integer isFirstView = entity.getIsFirstView();
            if (isFirstView != null) {
                stmt.bindLong(3, isFirstView);
            }
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is read from offset + 1, not offset + 0, and without an isNull check because
        // GAME_ID cannot hold NULL.
        return cursor.getString(offset + 1);
    }

    @Override
    public GameProfileConfig readEntity(Cursor cursor, int offset) {
        return new GameProfileConfig( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // _id
                cursor.getString(offset + 1), // gameID
                cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2) // isFirstView
        );
    }

    @Override
    public void readEntity(Cursor cursor, GameProfileConfig entity, int offset) {
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setGameID(cursor.getString(offset + 1));
        entity.setIsFirstView(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
    }

    @Override
    public String getKey(GameProfileConfig entity) {
        if (entity != null) {
            return entity.getGameID();
        } else {
            return null;
        }
    }

    @Override
    public final String updateKeyAfterInsert(GameProfileConfig entity, long rowId) {
        // The key is the text game id, so the SQLite rowId is ignored.
        return entity.getGameID();
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

    @Override
    protected boolean hasKey(GameProfileConfig entity) {
        // An entity counts as keyed only when its gameID is non-null.
        return getKey(entity) != null;
    }
}
