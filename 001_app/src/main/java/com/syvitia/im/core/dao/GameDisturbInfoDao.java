/*
 * Stores GameDisturbInfo rows that pair a package name with a game package id and a game belong
 * id, in a table with no primary key. The key type is Void: readKey, getKey and
 * updateKeyAfterInsert all return null, so hasKey is false for every entity. The only constraint
 * comes from createTable, which creates the table and then a unique index over PACKNAME and
 * PC_GAME_PKG_ID. The bind and read methods follow the column order _ID, PACKNAME,
 * I_GAME_BELONG_ID, PC_GAME_PKG_ID.
 */
package com.syvitia.im.core.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;
import android.text.TextUtils;

import com.syvitia.im.core.dao.model.GameDisturbInfo;


import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "GAME_DISTURB_INFO".
 */
public class GameDisturbInfoDao extends AbstractDao<GameDisturbInfo, Void> {

    public static String TABLENAME = "GAME_DISTURB_INFO";

    /**
     * Properties of entity GameDisturbInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * _id is an ordinary column here, with the key flag false and no primary key constraint in
         * the table definition.
         */
        public final static Property _id = new Property(0, Long.class, "_id", false, "_ID");
        public final static Property Packname = new Property(1, String.class, "packname", false, "PACKNAME");
        public final static Property IGameBelongId = new Property(2, Long.class, "iGameBelongId", false, "I_GAME_BELONG_ID");
        public final static Property PcGamePkgId = new Property(3, String.class, "pcGamePkgId", false, "PC_GAME_PKG_ID");
    }


    public GameDisturbInfoDao(DaoConfig config, app.dao.GameDaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists, String tableName) {
        // A null or empty name keeps the earlier TABLENAME for the index, while the table
        // statement below uses the argument itself.
        if (!TextUtils.isEmpty(tableName)) {
            TABLENAME = tableName;
        }
        String sql = buildCreateTableSql(ifNotExists, tableName);
        if (!TextUtils.isEmpty(sql)) {
            db.execSQL(sql);
        }
        sql = buildCreateIndexSql(ifNotExists);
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
        // The _ID column is plain INTEGER, so SQLite neither fills it in nor requires it to be
        // unique.
        return "CREATE TABLE " + constraint + "\"" + tableName + "\" (" + //
                "\"_ID\" INTEGER," + // 0: _id
                "\"PACKNAME\" TEXT," + // 1: packname
                "\"I_GAME_BELONG_ID\" INTEGER," + // 2: iGameBelongId
                "\"PC_GAME_PKG_ID\" TEXT);"; // 3: pcGamePkgId
    }

    /**
     * Builds the statement creating the unique index "IDX_GAME_DISTURB_INFO_PACKNAME_PC_GAME_PKG_ID_"
     * on the current table.
     *
     * @param ifNotExists the if not exists
     *
     * @return the string
     */
    public static String buildCreateIndexSql(boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Two rows with the same package name and game package id violate this index. SQLite does
        // not count rows that have NULL in either column as duplicates.
        return "CREATE UNIQUE INDEX " + constraint + "[IDX_GAME_DISTURB_INFO_PACKNAME_PC_GAME_PKG_ID_" //
                + TABLENAME + "] ON [" + TABLENAME + "] (\"PACKNAME\",\"PC_GAME_PKG_ID\");";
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
    public final void bindValues(DatabaseStatement stmt, GameDisturbInfo entity) {
        if (stmt != null && entity != null) {
            stmt.clearBindings();

            Long _id = entity.get_id();
            if (_id != null) {
                // _id is bound like any other value; a null leaves the column NULL, because there
                // is no autoincrement behind it.
                stmt.bindLong(1, _id);
            }

            String packname = entity.getPackname();
            if (packname != null) {
                stmt.bindString(2, packname);
            }

            Long iGameBelongId = entity.getIGameBelongId();
            if (iGameBelongId != null) {
                stmt.bindLong(3, iGameBelongId);
            }

            String pcGamePkgId = entity.getPcGamePkgId();
            if (pcGamePkgId != null) {
                stmt.bindString(4, pcGamePkgId);
            }
        }
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, GameDisturbInfo entity) {
        if (stmt != null && entity != null) {
            stmt.clearBindings();

            Long _id = entity.get_id();
            if (_id != null) {
                stmt.bindLong(1, _id);
            }

            String packname = entity.getPackname();
            if (packname != null) {
                stmt.bindString(2, packname);
            }

            Long iGameBelongId = entity.getIGameBelongId();
            if (iGameBelongId != null) {
                stmt.bindLong(3, iGameBelongId);
            }

            String pcGamePkgId = entity.getPcGamePkgId();
            if (pcGamePkgId != null) {
                stmt.bindString(4, pcGamePkgId);
            }
        }
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        // There is no key column to read, so every row gives a null key.
        return null;
    }

    @Override
    public GameDisturbInfo readEntity(Cursor cursor, int offset) {
        return new GameDisturbInfo( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // _id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // packname
                cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // iGameBelongId
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // pcGamePkgId
        );
    }

    @Override
    public void readEntity(Cursor cursor, GameDisturbInfo entity, int offset) {
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPackname(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setIGameBelongId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setPcGamePkgId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
    }

    @Override
    public Void getKey(GameDisturbInfo entity) {
        // Always null, which makes hasKey false for every entity.
        return null;
    }

    @Override
    public final Void updateKeyAfterInsert(GameDisturbInfo entity, long rowId) {
        // The rowid of the new row is discarded because the entity has no field that takes it.
        return null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

    @Override
    protected boolean hasKey(GameDisturbInfo entity) {
        // Always false, since getKey never returns a value.
        return getKey(entity) != null;
    }
}
