/*
 * Maps GameInfo objects to rows of a twelve-column SQLite table through greenDAO, and builds the
 * SQL that creates that table and a unique index on the game id and package pair. The static
 * createTable runs the table statement first and the index statement second. Writes go through the
 * two bindValues methods, which copy entity fields into 1-based statement parameters. Reads go
 * through the two readEntity methods, which copy 0-based cursor columns back and turn SQL NULLs
 * into Java nulls. All key methods report that there is no key, so rows are stored and read
 * without a greenDAO primary key.
 */
package com.syvitia.im.core.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;
import android.text.TextUtils;

import com.syvitia.im.core.dao.model.GameInfo;

/**
 * DAO for table "GAME_INFO".
*/
public class GameInfoDao extends org.greenrobot.greendao.AbstractDao<GameInfo, Long> {

    /**
     * Public and non-final, so it can be reassigned. createTable and getGameIdPkgIndexSql read it
     * at call time, and the index SQL uses it both in the index name and as the target table.
     */
    public static String TABLENAME = "GAME_INFO";

    /**
     * Properties of entity GameInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Each Property takes an ordinal, a Java type, a field name, a primary-key flag and a
         * column name. The ordinal equals the cursor offset that readEntity uses and is one less
         * than the bind index. For example, GameLan is ordinal 10, cursor column offset+10 and
         * bind index 11. No property here sets the primary-key flag.
         */
        public final static org.greenrobot.greendao.Property _id = new org.greenrobot.greendao.Property(0, Long.class, "_id", false, "_ID");
        public final static org.greenrobot.greendao.Property GameId = new org.greenrobot.greendao.Property(1, String.class, "gameId", false, "GAME_ID");
        public final static org.greenrobot.greendao.Property GamePkg = new org.greenrobot.greendao.Property(2, String.class, "gamePkg", false, "GAME_PKG");
        public final static org.greenrobot.greendao.Property GameName = new org.greenrobot.greendao.Property(3, String.class, "gameName", false, "GAME_NAME");
        public final static org.greenrobot.greendao.Property GameIcon = new org.greenrobot.greendao.Property(4, String.class, "gameIcon", false, "GAME_ICON");
        public final static org.greenrobot.greendao.Property GamePro = new org.greenrobot.greendao.Property(5, String.class, "gamePro", false, "GAME_PRO");
        public final static org.greenrobot.greendao.Property GameDownloadUrl = new org.greenrobot.greendao.Property(6, String.class, "gameDownloadUrl", false, "GAME_DOWNLOAD_URL");
        public final static org.greenrobot.greendao.Property SupportVersion = new org.greenrobot.greendao.Property(7, Long.class, "supportVersion", false, "SUPPORT_VERSION");
        public final static org.greenrobot.greendao.Property SubGameId = new org.greenrobot.greendao.Property(8, String.class, "subGameId", false, "SUB_GAME_ID");
        public final static org.greenrobot.greendao.Property GameItemId = new org.greenrobot.greendao.Property(9, String.class, "gameItemId", false, "GAME_ITEM_ID");
        public final static org.greenrobot.greendao.Property GameLan = new org.greenrobot.greendao.Property(10, String.class, "gameLan", false, "GAME_LAN");
        public final static org.greenrobot.greendao.Property IPlayerCount = new org.greenrobot.greendao.Property(11, Long.class, "iPlayerCount", false, "I_PLAYER_COUNT");
    }


    /**
     * Passes both arguments straight to AbstractDao. Apart from the static table name, this class
     * keeps no state of its own.
     */
    public GameInfoDao(org.greenrobot.greendao.internal.DaoConfig config, app.dao.GameDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table and its unique index; both are always created "IF NOT EXISTS". */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        if (!TextUtils.isEmpty(com.syvitia.im.core.dao.GameInfoDao.TABLENAME)) {
            TABLENAME = com.syvitia.im.core.dao.GameInfoDao.TABLENAME;
        }
        // The table statement has to run before the index statement, because SQLite cannot create
        // an index on a table that does not exist yet.
        String sql = com.syvitia.im.core.dao.GameInfoDao.getCreateTableSql(true, TABLENAME);
        if (!TextUtils.isEmpty(sql)) {
            db.execSQL(sql);
        }

        sql = com.syvitia.im.core.dao.GameInfoDao.getGameIdPkgIndexSql(true);
        if (!TextUtils.isEmpty(sql)) {
            db.execSQL(sql);
        }
    }

    /**
     * Builds the unique-index SQL for whatever TABLENAME holds when it is called. With the default
     * name it creates IDX_GAME_INFO_GAME_ID_GAME_PKG_GAME_INFO on GAME_INFO. SQLite rejects a
     * second row with the same non-null GAME_ID and GAME_PKG pair. Rows with NULL in either column
     * never clash, because SQLite treats NULLs as distinct in unique indexes.
     */
    public static String getGameIdPkgIndexSql(boolean ifNotExists){
        StringBuilder sql = new StringBuilder();
        sql.append("CREATE UNIQUE INDEX IF NOT EXISTS ");
        sql.append("[IDX_GAME_INFO_GAME_ID_GAME_PKG_" + TABLENAME + "] ON [" + TABLENAME + "] (\"GAME_ID\",\"GAME_PKG\");");
        return sql.toString();
    }

    /**
     * Returns the CREATE TABLE text for the given name, with the columns in Property ordinal
     * order. A new column must go in at the same position in Properties, in both bindValues
     * methods and in both readEntity methods. No column has a constraint or a primary key, so
     * every column accepts NULL and repeated values.
     */
    public static String getCreateTableSql(boolean ifNotExists, String tableName){
        StringBuilder sql = new StringBuilder();
        sql.append("CREATE TABLE IF NOT EXISTS ");
        sql.append("\"" + tableName + "\" (");
        sql.append("\"_ID\" INTEGER," + // 0: _id
                "\"GAME_ID\" TEXT," + // 1: gameId
                "\"GAME_PKG\" TEXT," + // 2: gamePkg
                "\"GAME_NAME\" TEXT," + // 3: gameName
                "\"GAME_ICON\" TEXT," + // 4: gameIcon
                "\"GAME_PRO\" TEXT," + // 5: gamePro
                "\"GAME_DOWNLOAD_URL\" TEXT," + // 6: gameDownloadUrl
                "\"SUPPORT_VERSION\" INTEGER," + // 7: supportVersion
                "\"SUB_GAME_ID\" TEXT," + // 8: subGameId
                "\"GAME_ITEM_ID\" TEXT," + // 9: gameItemId
                "\"GAME_LAN\" TEXT," + // 10: gameLan
                "\"I_PLAYER_COUNT\" INTEGER);"); // 11: iPlayerCount
        return sql.toString();
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    @Override
    protected void bindValues(SQLiteStatement stmt, GameInfo entity) {
        if (stmt != null && entity != null) {
            // Clearing first resets every parameter to NULL. A skipped null field is then written
            // as NULL, rather than keeping the value bound for the previous entity when the
            // statement is reused.
            stmt.clearBindings();
 
            Long _id = entity.get_id();
            if (_id != null) {
                stmt.bindLong(1, _id);
            }
 
            String gameId = entity.getGameId();
            if (gameId != null) {
                stmt.bindString(2, gameId);
            }
 
            String gamePkg = entity.getGamePkg();
            if (gamePkg != null) {
                stmt.bindString(3, gamePkg);
            }
 
            String gameName = entity.getGameName();
            if (gameName != null) {
                stmt.bindString(4, gameName);
            }
 
            String gameIcon = entity.getGameIcon();
            if (gameIcon != null) {
                stmt.bindString(5, gameIcon);
            }
 
            String gamePro = entity.getGamePro();
            if (gamePro != null) {
                stmt.bindString(6, gamePro);
            }
 
            String gameDownloadUrl = entity.getGameDownloadUrl();
            if (gameDownloadUrl != null) {
                stmt.bindString(7, gameDownloadUrl);
            }
 
            Long supportVersion = entity.getSupportVersion();
            if (supportVersion != null) {
                stmt.bindLong(8, supportVersion);
            }
 
            String subGameId = entity.getSubGameId();
            if (subGameId != null) {
                stmt.bindString(9, subGameId);
            }
 
            String gameItemId = entity.getGameItemId();
            if (gameItemId != null) {
                stmt.bindString(10, gameItemId);
            }
 
            String gameLan = entity.getGameLan();
            if (gameLan != null) {
                stmt.bindString(11, gameLan);
            }
 
            Long iPlayerCount = entity.getIPlayerCount();
            if (iPlayerCount != null) {
                stmt.bindLong(12, iPlayerCount);
            }
        }
    }

    @Override
    protected void bindValues(org.greenrobot.greendao.database.DatabaseStatement stmt, GameInfo entity) {
        if (stmt != null && entity != null) {
            stmt.clearBindings();
 
            Long _id = entity.get_id();
            if (_id != null) {
                stmt.bindLong(1, _id);
            }
 
            String gameId = entity.getGameId();
            if (gameId != null) {
                stmt.bindString(2, gameId);
            }
 
            String gamePkg = entity.getGamePkg();
            if (gamePkg != null) {
                stmt.bindString(3, gamePkg);
            }
 
            String gameName = entity.getGameName();
            if (gameName != null) {
                stmt.bindString(4, gameName);
            }
 
            String gameIcon = entity.getGameIcon();
            if (gameIcon != null) {
                stmt.bindString(5, gameIcon);
            }
 
            String gamePro = entity.getGamePro();
            if (gamePro != null) {
                stmt.bindString(6, gamePro);
            }
 
            String gameDownloadUrl = entity.getGameDownloadUrl();
            if (gameDownloadUrl != null) {
                stmt.bindString(7, gameDownloadUrl);
            }
 
            Long supportVersion = entity.getSupportVersion();
            if (supportVersion != null) {
                stmt.bindLong(8, supportVersion);
            }
 
            String subGameId = entity.getSubGameId();
            if (subGameId != null) {
                stmt.bindString(9, subGameId);
            }
 
            String gameItemId = entity.getGameItemId();
            if (gameItemId != null) {
                stmt.bindString(10, gameItemId);
            }
 
            String gameLan = entity.getGameLan();
            if (gameLan != null) {
                stmt.bindString(11, gameLan);
            }
 
            Long iPlayerCount = entity.getIPlayerCount();
            if (iPlayerCount != null) {
                stmt.bindLong(12, iPlayerCount);
            }
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return null;
    }    

    @Override
    public GameInfo readEntity(Cursor cursor, int offset) {
        return new GameInfo(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // _id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // gameId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // gamePkg
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // gameName
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // gameIcon
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // gamePro
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // gameDownloadUrl
            cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7), // supportVersion
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // subGameId
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // gameItemId
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // gameLan
            cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11) // iPlayerCount
        );
    }
     
    @Override
    public void readEntity(Cursor cursor, GameInfo entity, int offset) {
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setGameId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setGamePkg(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setGameName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setGameIcon(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setGamePro(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setGameDownloadUrl(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setSupportVersion(cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7));
        entity.setSubGameId(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setGameItemId(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setGameLan(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setIPlayerCount(cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11));
     }
    
    @Override
    protected Long updateKeyAfterInsert(GameInfo entity, long rowId) {
        return null;
    }
    
    @Override
    public Long getKey(GameInfo entity) {
        return null;
    }

    @Override
    public boolean hasKey(GameInfo entity) {
        return false;
    }

}
