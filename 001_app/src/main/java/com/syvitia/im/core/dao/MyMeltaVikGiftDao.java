/*
 * Maps MyMeltaVikGift entities onto a SQLite table that has no primary key, as a greenDAO
 * AbstractDao. Static helpers build and run the CREATE TABLE statement and a unique index over the
 * gift bag id and gift content columns. The instance methods bind entity fields into statements
 * and read cursor rows back into entities. Column order is the shared contract: Properties
 * ordinals, the column list in createTableSql, the 1-based bind positions and the cursor offsets
 * must all line up. The static TABLENAME is shared state that createTable can overwrite, and
 * createIndexSql and the one-name createTable overload read its current value.
 */
package com.syvitia.im.core.dao;

import app.dao.DaoSession;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;
import android.text.TextUtils;

import com.syvitia.im.core.dao.model.MyMeltaVikGift;


import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

/**
 * DAO for table MY_GIFT_CENTRE_GIFT.
*/
public class MyMeltaVikGiftDao extends AbstractDao<MyMeltaVikGift, Void> {

    /**
     * Mutable and shared by every caller of this class: createTable replaces it with any non-empty
     * name it is given, and createIndexSql and the two-argument createTable use whatever value is
     * current when they run.
     */
    public static String TABLENAME = "MY_GIFT_CENTRE_GIFT";
    /**
     * Column properties of entity MyMeltaVikGift.
    */
    public static class Properties {
        /**
         * Each ordinal is the column's place in createTableSql and its offset from the cursor
         * start in readEntity, and its bind position is the ordinal plus one; reordering or
         * inserting a property means changing all of these together. No property is marked as
         * primary key, matching the Void key type.
         */
        public final static Property _id = new Property(0, Long.class, "_id", false, "_ID");
        public final static Property LlMeldeLorId = new Property(1, String.class, "llMeldeLorId", false, "LL_GIFT_BAG_ID");
        public final static Property IReceiveTime = new Property(2, Long.class, "iReceiveTime", false, "I_RECEIVE_TIME");
        public final static Property PcMeldeLorName = new Property(3, String.class, "pcMeldeLorName", false, "PC_GIFT_BAG_NAME");
        public final static Property PcIntroduce = new Property(4, String.class, "pcIntroduce", false, "PC_INTRODUCE");
        public final static Property PcIcon = new Property(5, String.class, "pcIcon", false, "PC_ICON");
        public final static Property TGiftContent = new Property(6, String.class, "tGiftContent", false, "T_GIFT_CONTENT");
        public final static Property PcExchangeAddr = new Property(7, String.class, "pcExchangeAddr", false, "PC_EXCHANGE_ADDR");
        public final static Property IPointsSpent = new Property(8, Long.class, "iPointsSpent", false, "I_POINTS_SPENT");
        public final static Property GameBelongId = new Property(9, String.class, "gameBelongId", false, "GAME_BELONG_ID");
        public final static Property GameSubId = new Property(10, String.class, "gameSubId", false, "GAME_SUB_ID");
        public final static Property ICommodityId = new Property(11, Long.class, "iCommodityId", false, "I_COMMODITY_ID");
    }
    
    public MyMeltaVikGiftDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Builds the CREATE TABLE statement for the given table name. */
    public static String createTableSql(boolean ifNotExists, String tableName) {
        // Uses the tableName argument rather than TABLENAME, so it can build SQL for any name
        // without touching the shared field. _ID is declared as a plain INTEGER, not PRIMARY KEY,
        // so SQLite enforces no uniqueness on it.
        StringBuilder sb = new StringBuilder();
        sb.append("CREATE TABLE ").append(ifNotExists? "IF NOT EXISTS ": "");
        sb.append("\"").append(tableName).append("\" (");
        sb.append("\"_ID\" INTEGER," + // 0: _id
        		"\"LL_GIFT_BAG_ID\" TEXT," + // 1: llMeldeLorId
        		"\"I_RECEIVE_TIME\" INTEGER," + // 2: iReceiveTime
        		"\"PC_GIFT_BAG_NAME\" TEXT," + // 3: pcMeldeLorName
        		"\"PC_INTRODUCE\" TEXT," + // 4: pcIntroduce
        		"\"PC_ICON\" TEXT," + // 5: pcIcon
        		"\"T_GIFT_CONTENT\" TEXT," + // 6: tGiftContent
        		"\"PC_EXCHANGE_ADDR\" TEXT," + // 7: pcExchangeAddr
        		"\"I_POINTS_SPENT\" INTEGER," + // 8: iPointsSpent
        		"\"GAME_BELONG_ID\" TEXT," + // 9: gameBelongId
        		"\"GAME_SUB_ID\" TEXT," + // 10: gameSubId
        		"\"I_COMMODITY_ID\" INTEGER);"); // 11: iCommodityId
        return sb.toString();
    }
    
    /** Builds the unique index on (LL_GIFT_BAG_ID, T_GIFT_CONTENT) for the current TABLENAME. */
    public static String createIndexSql(boolean ifNotExists) {
        StringBuilder sb = new StringBuilder();
        // Appending the table name keeps index names distinct when several tables of this layout
        // exist, because SQLite index names share one namespace per database; with the default
        // name the result is
        // IDX_MY_GIFT_CENTRE_GIFT_LL_GIFT_BAG_ID_T_GIFT_CONTENT_MY_GIFT_CENTRE_GIFT.
        String uniqueKey = "IDX_MY_GIFT_CENTRE_GIFT_LL_GIFT_BAG_ID_T_GIFT_CONTENT_" + TABLENAME;
        sb.append("CREATE UNIQUE INDEX ").append(ifNotExists? "IF NOT EXISTS ": "");
        sb.append("[").append(uniqueKey).append("] ON ");
        sb.append("[").append(TABLENAME).append("] ");
        // Inserting a second row with the same gift bag id and gift content fails this constraint;
        // SQLite treats NULLs as distinct in unique indexes, so rows where either column is null
        // never collide.
        sb.append("(\"LL_GIFT_BAG_ID\",\"T_GIFT_CONTENT\");");
        return sb.toString();
    }
    
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
    		// TABLENAME is non-empty by default, so this reassigns it to its own value and creates
    		// the table under the current name.
    		MyMeltaVikGiftDao.createTable(db, ifNotExists, MyMeltaVikGiftDao.TABLENAME);
    }
    
    /** Creates the table and its unique index; a non-empty name replaces TABLENAME. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists, String tableName) {
    	// This must run before createIndexSql, which reads TABLENAME: with tableName "GIFT_A",
    	// TABLENAME becomes GIFT_A and the index is then built on [GIFT_A] as well. An empty or
    	// null name leaves TABLENAME as it was.
    	if(!TextUtils.isEmpty(tableName)){
    		TABLENAME = tableName;
    	}
        String sql = createTableSql(ifNotExists, tableName);
        if(!TextUtils.isEmpty(sql))
        	db.execSQL(sql);
        String indexSql = createIndexSql(ifNotExists);
        if(!TextUtils.isEmpty(indexSql))
        	db.execSQL(indexSql);
    }

    // Binds the entity's columns to the statement.
    @Override
    public final void bindValues(DatabaseStatement stmt, MyMeltaVikGift entity) {
        // A null statement or entity returns before clearBindings, so nothing is bound or cleared.
        if (stmt == null || entity == null) {
            return;
        }
        // Clearing first makes every null field below end up as SQL NULL instead of a value left
        // from an earlier binding of this statement.
        stmt.clearBindings();
 
        Long _id = entity.get_id();
        if (_id != null) {
            // Bind positions are 1-based, so each one is the property ordinal plus one. For
            // example, llMeldeLorId with ordinal 1 binds at position 2.
            stmt.bindLong(1, _id);
        }
 
        String llMeldeLorId = entity.getLlMeldeLorId();
        if (llMeldeLorId != null) {
            stmt.bindString(2, llMeldeLorId);
        }
 
        Long iReceiveTime = entity.getIReceiveTime();
        if (iReceiveTime != null) {
            stmt.bindLong(3, iReceiveTime);
        }
 
        String pcMeldeLorName = entity.getPcMeldeLorName();
        if (pcMeldeLorName != null) {
            stmt.bindString(4, pcMeldeLorName);
        }
 
        String pcIntroduce = entity.getPcIntroduce();
        if (pcIntroduce != null) {
            stmt.bindString(5, pcIntroduce);
        }
 
        String pcIcon = entity.getPcIcon();
        if (pcIcon != null) {
            stmt.bindString(6, pcIcon);
        }
 
        // Together with llMeldeLorId at position 2 this value forms the unique index key, so
        // binding a pair already in the table makes the insert fail.
        String tGiftContent = entity.getTGiftContent();
        if (tGiftContent != null) {
            stmt.bindString(7, tGiftContent);
        }
 
        String pcExchangeAddr = entity.getPcExchangeAddr();
        if (pcExchangeAddr != null) {
            stmt.bindString(8, pcExchangeAddr);
        }
 
        Long iPointsSpent = entity.getIPointsSpent();
        if (iPointsSpent != null) {
            stmt.bindLong(9, iPointsSpent);
        }
 
        String gameBelongId = entity.getGameBelongId();
        if (gameBelongId != null) {
            stmt.bindString(10, gameBelongId);
        }
 
        String gameSubId = entity.getGameSubId();
        if (gameSubId != null) {
            stmt.bindString(11, gameSubId);
        }
 
        Long iCommodityId = entity.getICommodityId();
        if (iCommodityId != null) {
            stmt.bindLong(12, iCommodityId);
        }
    }

    // Binds the entity's columns to the Android statement.
    @Override
    public final void bindValues(SQLiteStatement stmt, MyMeltaVikGift entity) {
        // Same null checks, clearing and positions as the DatabaseStatement version above, for the
        // Android SQLiteStatement type; a column change has to be made in both.
        if (stmt == null || entity == null) {
            return;
        }
        stmt.clearBindings();
 
        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
 
        String llMeldeLorId = entity.getLlMeldeLorId();
        if (llMeldeLorId != null) {
            stmt.bindString(2, llMeldeLorId);
        }
 
        Long iReceiveTime = entity.getIReceiveTime();
        if (iReceiveTime != null) {
            stmt.bindLong(3, iReceiveTime);
        }
 
        String pcMeldeLorName = entity.getPcMeldeLorName();
        if (pcMeldeLorName != null) {
            stmt.bindString(4, pcMeldeLorName);
        }
 
        String pcIntroduce = entity.getPcIntroduce();
        if (pcIntroduce != null) {
            stmt.bindString(5, pcIntroduce);
        }
 
        String pcIcon = entity.getPcIcon();
        if (pcIcon != null) {
            stmt.bindString(6, pcIcon);
        }
 
        String tGiftContent = entity.getTGiftContent();
        if (tGiftContent != null) {
            stmt.bindString(7, tGiftContent);
        }
 
        String pcExchangeAddr = entity.getPcExchangeAddr();
        if (pcExchangeAddr != null) {
            stmt.bindString(8, pcExchangeAddr);
        }
 
        Long iPointsSpent = entity.getIPointsSpent();
        if (iPointsSpent != null) {
            stmt.bindLong(9, iPointsSpent);
        }
 
        String gameBelongId = entity.getGameBelongId();
        if (gameBelongId != null) {
            stmt.bindString(10, gameBelongId);
        }
 
        String gameSubId = entity.getGameSubId();
        if (gameSubId != null) {
            stmt.bindString(11, gameSubId);
        }
 
        Long iCommodityId = entity.getICommodityId();
        if (iCommodityId != null) {
            stmt.bindLong(12, iCommodityId);
        }
    }

    // Reads the key; the table has none.
    @Override
    public Void readKey(Cursor cursor, int offset) {
        // The key type is Void, so there is no key column to read and null is returned whatever
        // the row holds.
        return null;
    }    

    // Reads a new entity from the cursor row starting at offset.
    @Override
    public MyMeltaVikGift readEntity(Cursor cursor, int offset) {
        // Offsets are relative so the entity can start at any column of a wider row; with offset
        // 3, for example, iReceiveTime is read from column 5. The isNull checks map SQL NULL to a
        // null field instead of calling the typed getter on it.
        return new MyMeltaVikGift( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // _id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // llMeldeLorId
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // iReceiveTime
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // pcMeldeLorName
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // pcIntroduce
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // pcIcon
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // tGiftContent
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // pcExchangeAddr
            cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8), // iPointsSpent
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // gameBelongId
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // gameSubId
            cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11) // iCommodityId
        );
    }
     
    // Fills an existing entity from the cursor row starting at offset.
    @Override
    public void readEntity(Cursor cursor, MyMeltaVikGift entity, int offset) {
        // Every field is written, nulls included, so no value from the entity's earlier state
        // survives the reload.
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setLlMeldeLorId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setIReceiveTime(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setPcMeldeLorName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setPcIntroduce(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setPcIcon(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setTGiftContent(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setPcExchangeAddr(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setIPointsSpent(cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8));
        entity.setGameBelongId(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setGameSubId(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setICommodityId(cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11));
     }
    
    /**
     * The rowId that SQLite assigned is discarded and the entity's _id is left as it was, since
     * there is no key property to set.
     */
    @Override
    public final Void updateKeyAfterInsert(MyMeltaVikGift entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }

    /**
     * No key can be taken from the entity because the key type is Void.
     */
    @Override
    public Void getKey(MyMeltaVikGift entity) {
        return null;
    }

    @Override    
    public final boolean isEntityUpdateable() {
        return true;
    }

    @Override
    protected boolean hasKey(MyMeltaVikGift entity) {
        // Derived from getKey, which returns null for every entity, so this is always false.
        return getKey(entity) != null;
    }
}
