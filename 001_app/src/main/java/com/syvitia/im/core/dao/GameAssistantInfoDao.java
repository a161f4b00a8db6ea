/*
 * Maps GameAssistantInfo objects to rows of the GAME_ASSISTANT_INFO table for greenDAO, but
 * declares no primary key (key type Void). Rows are told apart only by a unique index on
 * ASSISTANT_ID and PC_LANGUAGE. createTable runs the SQL from getCreateTableSql first and then the
 * SQL from createUniqueIndexSql. The bindValues methods write all nine fields, and the readEntity
 * methods read them back, in the order the Properties ordinals give. All key callbacks return null
 * or false, so greenDAO has no key to identify a loaded or inserted object by.
 */
package com.syvitia.im.core.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;
import android.text.TextUtils;

import com.syvitia.im.core.dao.model.GameAssistantInfo;

/** 
 * DAO for table "GAME_ASSISTANT_INFO".
*/
public class GameAssistantInfoDao extends org.greenrobot.greendao.AbstractDao<GameAssistantInfo, Void> {

    /**
     * Both the CREATE TABLE call in createTable and the index SQL read this field, so changing it
     * moves both the table and its index.
     */
    public static String TABLENAME = "GAME_ASSISTANT_INFO";

    /**
     * Properties of entity GameAssistantInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * _id is an ordinary column here and is not flagged as primary key; it holds whatever the
         * caller sets, and an insert does not fill it in. As elsewhere, the ordinal is the cursor
         * offset and the ordinal plus one is the bind position.
         */
        public final static org.greenrobot.greendao.Property _id = new org.greenrobot.greendao.Property(0, Long.class, "_id", false, "_ID");
        public final static org.greenrobot.greendao.Property AssistantId = new org.greenrobot.greendao.Property(1, Long.class, "assistantId", false, "ASSISTANT_ID");
        public final static org.greenrobot.greendao.Property PcName = new org.greenrobot.greendao.Property(2, String.class, "pcName", false, "PC_NAME");
        public final static org.greenrobot.greendao.Property PcUrl = new org.greenrobot.greendao.Property(3, String.class, "pcUrl", false, "PC_URL");
        public final static org.greenrobot.greendao.Property PcImgUrl = new org.greenrobot.greendao.Property(4, String.class, "pcImgUrl", false, "PC_IMG_URL");
        public final static org.greenrobot.greendao.Property PcUser = new org.greenrobot.greendao.Property(5, String.class, "pcUser", false, "PC_USER");
        public final static org.greenrobot.greendao.Property IGameBelongId = new org.greenrobot.greendao.Property(6, Long.class, "iGameBelongId", false, "I_GAME_BELONG_ID");
        public final static org.greenrobot.greendao.Property PcIntroduce = new org.greenrobot.greendao.Property(7, String.class, "pcIntroduce", false, "PC_INTRODUCE");
        public final static org.greenrobot.greendao.Property PcLanguage = new org.greenrobot.greendao.Property(8, String.class, "pcLanguage", false, "PC_LANGUAGE");
    }


    /**
     * Unlike the other DAOs in this package, this one is built with a GameDaoSession.
     */
    public GameAssistantInfoDao(org.greenrobot.greendao.internal.DaoConfig config, app.dao.GameDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        if(!TextUtils.isEmpty(TABLENAME)){TABLENAME = TABLENAME;}
        StringBuilder sb = new StringBuilder();
        StringBuilder builder = sb.append(getCreateTableSql(true,TABLENAME));
        String sql = builder.toString();
        if(!TextUtils.isEmpty(sql)){db.execSQL(sql);}
        
        // The index is created after the table because it refers to the table's columns, and IF
        // NOT EXISTS makes repeated calls harmless.
        String sql_idx_create = createUniqueIndexSql(true);
        if(!TextUtils.isEmpty(sql_idx_create)){db.execSQL(sql_idx_create);}
    }
    public static String createUniqueIndexSql(boolean ifNotExists){
    	 // Two rows cannot share the same (ASSISTANT_ID, PC_LANGUAGE) pair: a plain insert of a
    	 // duplicate pair fails, while INSERT OR REPLACE removes the old row first. Under SQLite
    	 // rules NULLs count as distinct, so rows with a null assistantId or pcLanguage never
    	 // collide. The index name ends with TABLENAME, for example
    	 // IDX_GAME_ASSISTANT_INFO_ASSISTANT_ID_PC_LANGUAGE_GAME_ASSISTANT_INFO.
    	 return "CREATE UNIQUE INDEX IF "+"NOT EXISTS [IDX_GAME_ASSISTANT_INFO_ASSISTANT_ID_PC_LANGUAGE_"+TABLENAME+"] ON [" + TABLENAME + "] " +
         "(\"ASSISTANT_ID\",\"PC_LANGUAGE\");";
    }
    /**
     * The table name is a parameter so the same column layout can be created under another name,
     * but createUniqueIndexSql always targets TABLENAME, so a table created this way under a
     * different name gets no index.
     */
    public static String getCreateTableSql(boolean ifNotExists,String tableName){
    	 StringBuilder builder = new StringBuilder();
        
        builder.append("CREATE TABLE ");
        // ifNotExists is ignored: the table is always created only if it is missing
        builder.append("IF NOT EXISTS ");
        builder.append("\"");
        builder.append(tableName);
        builder.append("\" (");
        // A plain INTEGER, not INTEGER PRIMARY KEY, so _ID is not the rowid, and SQLite leaves it
        // NULL unless a value is bound.
        builder.append("\"_ID\" INTEGER,"); // 0: _id
        builder.append("\"ASSISTANT_ID\" INTEGER,"); // 1: assistantId
        builder.append("\"PC_NAME\" TEXT,"); // 2: pcName
        builder.append("\"PC_URL\" TEXT,"); // 3: pcUrl
        builder.append("\"PC_IMG_URL\" TEXT,"); // 4: pcImgUrl
        builder.append("\"PC_USER\" TEXT,"); // 5: pcUser
        builder.append("\"I_GAME_BELONG_ID\" INTEGER,"); // 6: iGameBelongId
        builder.append("\"PC_INTRODUCE\" TEXT,"); // 7: pcIntroduce
        builder.append("\"PC_LANGUAGE\" TEXT"); // 8: pcLanguage

        builder.append(");");
        return builder.toString();
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, GameAssistantInfo entity) {
        if (stmt != null && entity != null) {
            // Clears the values left from an earlier use of the statement, so any field skipped
            // below because it is null is written as NULL.
            stmt.clearBindings();
 
            Long _id = entity.get_id();
            if (_id != null) {
                stmt.bindLong(1, _id);
            }
 
            Long assistantId = entity.getAssistantId();
            if (assistantId != null) {
                stmt.bindLong(2, assistantId);
            }
 
            String pcName = entity.getPcName();
            if (pcName != null) {
                stmt.bindString(3, pcName);
            }
 
            String pcUrl = entity.getPcUrl();
            if (pcUrl != null) {
                stmt.bindString(4, pcUrl);
            }
 
            String pcImgUrl = entity.getPcImgUrl();
            if (pcImgUrl != null) {
                stmt.bindString(5, pcImgUrl);
            }
 
            String pcUser = entity.getPcUser();
            if (pcUser != null) {
                stmt.bindString(6, pcUser);
            }
 
            Long iGameBelongId = entity.getIGameBelongId();
            if (iGameBelongId != null) {
                stmt.bindLong(7, iGameBelongId);
            }
 
            String pcIntroduce = entity.getPcIntroduce();
            if (pcIntroduce != null) {
                stmt.bindString(8, pcIntroduce);
            }
 
            String pcLanguage = entity.getPcLanguage();
            if (pcLanguage != null) {
                // pcLanguage has ordinal 8, so it goes to parameter 9, the last column in the
                // CREATE TABLE order.
                stmt.bindString(9, pcLanguage);
            }
        }
    }

    @Override
    protected void bindValues(org.greenrobot.greendao.database.DatabaseStatement stmt, GameAssistantInfo entity) {
        // Mirrors the SQLiteStatement overload; the two must keep identical parameter positions.
        if (stmt != null && entity != null) {
            stmt.clearBindings();
 
            Long _id = entity.get_id();
            if (_id != null) {
                stmt.bindLong(1, _id);
            }
 
            Long assistantId = entity.getAssistantId();
            if (assistantId != null) {
                stmt.bindLong(2, assistantId);
            }
 
            String pcName = entity.getPcName();
            if (pcName != null) {
                stmt.bindString(3, pcName);
            }
 
            String pcUrl = entity.getPcUrl();
            if (pcUrl != null) {
                stmt.bindString(4, pcUrl);
            }
 
            String pcImgUrl = entity.getPcImgUrl();
            if (pcImgUrl != null) {
                stmt.bindString(5, pcImgUrl);
            }
 
            String pcUser = entity.getPcUser();
            if (pcUser != null) {
                stmt.bindString(6, pcUser);
            }
 
            Long iGameBelongId = entity.getIGameBelongId();
            if (iGameBelongId != null) {
                stmt.bindLong(7, iGameBelongId);
            }
 
            String pcIntroduce = entity.getPcIntroduce();
            if (pcIntroduce != null) {
                stmt.bindString(8, pcIntroduce);
            }
 
            String pcLanguage = entity.getPcLanguage();
            if (pcLanguage != null) {
                stmt.bindString(9, pcLanguage);
            }
        }
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        // The table has no key column, so a row never yields a key, whatever the cursor holds.
        return null;
    }    

    /** @inheritdoc */
    @Override
    public GameAssistantInfo readEntity(Cursor cursor, int offset) {
        return new GameAssistantInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // _id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // assistantId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // pcName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // pcUrl
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // pcImgUrl
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // pcUser
            cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6), // iGameBelongId
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // pcIntroduce
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8) // pcLanguage
        );
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, GameAssistantInfo entity, int offset) {
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setAssistantId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setPcName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPcUrl(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setPcImgUrl(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setPcUser(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setIGameBelongId(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
        entity.setPcIntroduce(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setPcLanguage(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
     }
    
    /** @inheritdoc */
    @Override
    protected Void updateKeyAfterInsert(GameAssistantInfo entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public Void getKey(GameAssistantInfo entity) {
        // Returns null even when _id is set, because _id is not declared as this DAO's key.
        return null;
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(GameAssistantInfo entity) {
        // Always false, so greenDAO treats every GameAssistantInfo as having no key.
        return false;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        // Lets greenDAO refill an existing object through the three-argument readEntity.
        return true;
    }
 
}
