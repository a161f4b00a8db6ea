/*
 * Stores GameCategoryAttrLang records, each a game belong id paired with a language and a name, in
 * a SQLite table with an autoincrement _id key. createTable runs two statements in order: it
 * creates the table, then a unique index over the game belong id and language columns. The bind
 * and read methods convert between entities and rows in the fixed column order _id,
 * I_GAME_BELONG_ID, T_NAME, PC_LANGUAGE. findByGameBelongId builds a cached query the first time
 * it is called and reuses it on later calls.
 */
package com.syvitia.im.core.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;
import android.text.TextUtils;

import com.syvitia.im.core.dao.model.GameCategoryAttrLang;


import java.util.List;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "GAME_CATEGORY_ATTR_LANG".
 */
public class GameCategoryAttrLangDao extends AbstractDao<GameCategoryAttrLang, Long> {

    /**
     * The index builder also reads this field, so the index name and target follow whatever name
     * createTable last stored here.
     */
    public static String TABLENAME = "GAME_CATEGORY_ATTR_LANG";

    /**
     * Properties of entity GameCategoryAttrLang.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The key property maps to the column _id, the name Android cursor adapters look for.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property IGameBelongId = new Property(1, Long.class, "iGameBelongId", false, "I_GAME_BELONG_ID");
        public final static Property TName = new Property(2, String.class, "tName", false, "T_NAME");
        public final static Property PcLanguage = new Property(3, String.class, "pcLanguage", false, "PC_LANGUAGE");
    }

    /**
     * Built at most once, under the DAO's lock; each calling thread then uses its own copy through
     * forCurrentThread.
     */
    public Query<GameCategoryAttrLang> langQuery;

    public GameCategoryAttrLangDao(DaoConfig config, app.dao.GameDaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists, String tableName) {
        // A null or empty name keeps the current TABLENAME, so a later index statement still
        // targets the earlier table name.
        if (!TextUtils.isEmpty(tableName)) {
            TABLENAME = tableName;
        }
        // The table statement takes the name argument as given, while the index statement below
        // reads TABLENAME.
        String sql = buildCreateTableSql(ifNotExists, tableName);
        if (!TextUtils.isEmpty(sql)) {
            db.execSQL(sql);
        }
        // The index has to come after the table because CREATE INDEX needs the table to exist.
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
        return "CREATE TABLE " + constraint + "\"" + tableName + "\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"I_GAME_BELONG_ID\" INTEGER," + // 1: iGameBelongId
                "\"T_NAME\" TEXT," + // 2: tName
                "\"PC_LANGUAGE\" TEXT);"; // 3: pcLanguage
    }

    /**
     * Builds the statement creating the unique index "IDX_GAME_CATEGORY_ATTR_LANG_I_GAME_BELONG_ID_PC_LANGUAGE_"
     * on the current table.
     *
     * @param ifNotExists the if not exists
     *
     * @return the string
     */
    public static String buildCreateIndexSql(boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // With TABLENAME GAME_CATEGORY_ATTR_LANG, the index is named
        // IDX_GAME_CATEGORY_ATTR_LANG_I_GAME_BELONG_ID_PC_LANGUAGE_GAME_CATEGORY_ATTR_LANG, so
        // tables under different names get different index names. A second row with the same
        // belong id and language fails the unique constraint.
        return "CREATE UNIQUE INDEX " + constraint + "[IDX_GAME_CATEGORY_ATTR_LANG_I_GAME_BELONG_ID_PC_LANGUAGE_" //
                + TABLENAME + "] ON [" + TABLENAME + "] (\"I_GAME_BELONG_ID\",\"PC_LANGUAGE\");";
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
    public final void bindValues(DatabaseStatement stmt, GameCategoryAttrLang entity) {
        if (stmt != null && entity != null) {
            stmt.clearBindings();

            Long id = entity.getId();
            // A null id leaves _id as NULL, so SQLite assigns the next AUTOINCREMENT value on
            // insert.
            if (id != null) {
                stmt.bindLong(1, id);
            }

            Long iGameBelongId = entity.getIGameBelongId();
            if (iGameBelongId != null) {
                stmt.bindLong(2, iGameBelongId);
            }

            String tName = entity.getTName();
            if (tName != null) {
                stmt.bindString(3, tName);
            }

            String pcLanguage = entity.getPcLanguage();
            if (pcLanguage != null) {
                stmt.bindString(4, pcLanguage);
            }
        }
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, GameCategoryAttrLang entity) {
        if (stmt != null && entity != null) {
            stmt.clearBindings();

            Long id = entity.getId();
            if (id != null) {
                stmt.bindLong(1, id);
            }

            Long iGameBelongId = entity.getIGameBelongId();
            if (iGameBelongId != null) {
                stmt.bindLong(2, iGameBelongId);
            }

            String tName = entity.getTName();
            if (tName != null) {
                stmt.bindString(3, tName);
            }

            String pcLanguage = entity.getPcLanguage();
            if (pcLanguage != null) {
                stmt.bindString(4, pcLanguage);
            }
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the long _id at the first column of this entity, or null when the column is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public GameCategoryAttrLang readEntity(Cursor cursor, int offset) {
        return new GameCategoryAttrLang( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // iGameBelongId
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // tName
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // pcLanguage
        );
    }

    @Override
    public void readEntity(Cursor cursor, GameCategoryAttrLang entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setIGameBelongId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setTName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPcLanguage(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
    }

    @Override
    public Long getKey(GameCategoryAttrLang entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public final Long updateKeyAfterInsert(GameCategoryAttrLang entity, long rowId) {
        // Copies the rowid of the new row into the entity; for an INTEGER PRIMARY KEY that rowid
        // is the _id, so if an insert gets rowId 7, the entity's id becomes 7.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

    /** Returns all entries whose game belong id equals the given one, using a lazily built cached query. */
    public List<GameCategoryAttrLang> findByGameBelongId(Long iGameBelongId) {
        // The lock keeps two threads from both building the query on first use; eq(null) only
        // reserves parameter slot 0 for the real value.
        synchronized (this) {
            if (langQuery == null) {
                QueryBuilder<GameCategoryAttrLang> queryBuilder = queryBuilder();
                queryBuilder.where(Properties.IGameBelongId.eq(null));
                langQuery = queryBuilder.build();
            }
        }
        // forCurrentThread returns an instance for this thread, so setting its parameter does not
        // affect a query running on another thread.
        Query<GameCategoryAttrLang> query = langQuery.forCurrentThread();
        // Slot 0 is the only where condition. A null belong id produces the comparison = NULL,
        // which SQL never treats as true, so the list comes back empty.
        query.setParameter(0, iGameBelongId);
        return query.list();
    }

    @Override
    protected boolean hasKey(GameCategoryAttrLang entity) {
        // Any entity with a non-null id counts as keyed.
        return getKey(entity) != null;
    }
}
