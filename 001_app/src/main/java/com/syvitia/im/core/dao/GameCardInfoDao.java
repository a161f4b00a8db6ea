/*
 * Maps GameCardInfo objects to rows of the GAME_CARD_INFO table for greenDAO, keyed by a
 * caller-supplied text card id rather than a generated number. createTable runs the SQL built by
 * getCreateTableSql, which also accepts another table name. The bindValues methods write the ten
 * fields into statement parameters 1 to 10, and the readEntity methods read them back from cursor
 * offsets 0 to 9. The key callbacks read the key from getICardId and never from the SQLite row id,
 * so the caller must set the id before inserting.
 */
package com.syvitia.im.core.dao;

import app.dao.DaoSession;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;
import android.text.TextUtils;

import com.syvitia.im.core.dao.model.GameCardInfo;

/** 
 * DAO for table "GAME_CARD_INFO".
*/
public class GameCardInfoDao extends org.greenrobot.greendao.AbstractDao<GameCardInfo, String> {

    /**
     * createTable passes this field to getCreateTableSql each time, so a new value assigned
     * beforehand changes the table it creates.
     */
    public static String TABLENAME = "GAME_CARD_INFO";

    /**
     * Properties of entity GameCardInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * ICardId is the only primary-key property and a String, so keys come from the caller. The
         * integer-valued fields ICount, IFlag and IStatus are Integer properties stored in INTEGER
         * columns.
         */
        public final static org.greenrobot.greendao.Property ICardId = new org.greenrobot.greendao.Property(0, String.class, "iCardId", true, "I_CARD_ID");
        public final static org.greenrobot.greendao.Property PcCardImg = new org.greenrobot.greendao.Property(1, String.class, "pcCardImg", false, "PC_CARD_IMG");
        public final static org.greenrobot.greendao.Property PcCardIcon = new org.greenrobot.greendao.Property(2, String.class, "pcCardIcon", false, "PC_CARD_ICON");
        public final static org.greenrobot.greendao.Property PcSource = new org.greenrobot.greendao.Property(3, String.class, "pcSource", false, "PC_SOURCE");
        public final static org.greenrobot.greendao.Property ICount = new org.greenrobot.greendao.Property(4, Integer.class, "iCount", false, "I_COUNT");
        public final static org.greenrobot.greendao.Property IFlag = new org.greenrobot.greendao.Property(5, Integer.class, "iFlag", false, "I_FLAG");
        public final static org.greenrobot.greendao.Property PcCardName = new org.greenrobot.greendao.Property(6, String.class, "pcCardName", false, "PC_CARD_NAME");
        public final static org.greenrobot.greendao.Property PcCardBgImg = new org.greenrobot.greendao.Property(7, String.class, "pcCardBgImg", false, "PC_CARD_BG_IMG");
        public final static org.greenrobot.greendao.Property PcCardBigImg = new org.greenrobot.greendao.Property(8, String.class, "pcCardBigImg", false, "PC_CARD_BIG_IMG");
        public final static org.greenrobot.greendao.Property IStatus = new org.greenrobot.greendao.Property(9, Integer.class, "iStatus", false, "I_STATUS");
    }


    /**
     * Built with the DaoSession type that FileMappingDao also uses.
     */
    public GameCardInfoDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        if(!TextUtils.isEmpty(TABLENAME)){TABLENAME = TABLENAME;}
        StringBuilder sb = new StringBuilder();
        // Unlike GameAssistantInfoDao, no index is created here beyond the one SQLite keeps for
        // the primary key.
        StringBuilder builder = sb.append(getCreateTableSql(true,TABLENAME));
        String sql = builder.toString();
        if(!TextUtils.isEmpty(sql)){db.execSQL(sql);}
    }
    
    /**
     * tableName goes into the SQL exactly as given, between double quotes, so the same column
     * layout can be created under any table name.
     */
    public static String getCreateTableSql(boolean ifNotExists,String tableName){
    	StringBuilder builder = new StringBuilder();
        
        builder.append("CREATE TABLE ");
        // ifNotExists is ignored: the table is always created only if it is missing
        builder.append("IF NOT EXISTS ");
        builder.append("\"");
        builder.append(tableName);
        builder.append("\" (");
        // A TEXT primary key is not a rowid alias, so the SQLite row id that greenDAO sees after
        // an insert has nothing to do with I_CARD_ID, and NOT NULL rejects a row whose card id is
        // missing.
        builder.append("\"I_CARD_ID\" TEXT PRIMARY KEY NOT NULL ,"); // 0: iCardId
        builder.append("\"PC_CARD_IMG\" TEXT,"); // 1: pcCardImg
        builder.append("\"PC_CARD_ICON\" TEXT,"); // 2: pcCardIcon
        builder.append("\"PC_SOURCE\" TEXT,"); // 3: pcSource
        // INTEGER columns hold the Integer fields; values go in through bindLong and come back out
        // through getInt.
        builder.append("\"I_COUNT\" INTEGER,"); // 4: iCount
        builder.append("\"I_FLAG\" INTEGER,"); // 5: iFlag
        builder.append("\"PC_CARD_NAME\" TEXT,"); // 6: pcCardName
        builder.append("\"PC_CARD_BG_IMG\" TEXT,"); // 7: pcCardBgImg
        builder.append("\"PC_CARD_BIG_IMG\" TEXT,"); // 8: pcCardBigImg
        builder.append("\"I_STATUS\" INTEGER"); // 9: iStatus

        builder.append(");");
        return builder.toString();
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, GameCardInfo entity) {
        if (stmt != null && entity != null) {
            // Clears the values left from a previous use, so skipped null fields become NULL
            // instead of keeping old data.
            stmt.clearBindings();
 
            String iCardId = entity.getICardId();
            if (iCardId != null) {
                // A null card id leaves parameter 1 unbound, so the insert passes NULL, and SQLite
                // rejects it because of the NOT NULL constraint.
                stmt.bindString(1, iCardId);
            }
 
            String pcCardImg = entity.getPcCardImg();
            if (pcCardImg != null) {
                stmt.bindString(2, pcCardImg);
            }
 
            String pcCardIcon = entity.getPcCardIcon();
            if (pcCardIcon != null) {
                stmt.bindString(3, pcCardIcon);
            }
 
            String pcSource = entity.getPcSource();
            if (pcSource != null) {
                stmt.bindString(4, pcSource);
            }
 
            Integer iCount = entity.getICount();
            if (iCount != null) {
                // SQLite statements have no int binder, so each Integer is widened to long; for
                // example, an iCount of 3 is stored as the INTEGER 3.
                stmt.bindLong(5, iCount);
            }
 
            Integer iFlag = entity.getIFlag();
            if (iFlag != null) {
                stmt.bindLong(6, iFlag);
            }
 
            String pcCardName = entity.getPcCardName();
            if (pcCardName != null) {
                stmt.bindString(7, pcCardName);
            }
 
            String pcCardBgImg = entity.getPcCardBgImg();
            if (pcCardBgImg != null) {
                stmt.bindString(8, pcCardBgImg);
            }
 
            String pcCardBigImg = entity.getPcCardBigImg();
            if (pcCardBigImg != null) {
                stmt.bindString(9, pcCardBigImg);
            }
 
            Integer iStatus = entity.getIStatus();
            if (iStatus != null) {
                stmt.bindLong(10, iStatus);
            }
        }
    }

    @Override
    protected void bindValues(org.greenrobot.greendao.database.DatabaseStatement stmt, GameCardInfo entity) {
        // Mirrors the SQLiteStatement overload; both must keep parameter positions 1 to 10 in the
        // same order.
        if (stmt != null && entity != null) {
            stmt.clearBindings();
 
            String iCardId = entity.getICardId();
            if (iCardId != null) {
                stmt.bindString(1, iCardId);
            }
 
            String pcCardImg = entity.getPcCardImg();
            if (pcCardImg != null) {
                stmt.bindString(2, pcCardImg);
            }
 
            String pcCardIcon = entity.getPcCardIcon();
            if (pcCardIcon != null) {
                stmt.bindString(3, pcCardIcon);
            }
 
            String pcSource = entity.getPcSource();
            if (pcSource != null) {
                stmt.bindString(4, pcSource);
            }
 
            Integer iCount = entity.getICount();
            if (iCount != null) {
                stmt.bindLong(5, iCount);
            }
 
            Integer iFlag = entity.getIFlag();
            if (iFlag != null) {
                stmt.bindLong(6, iFlag);
            }
 
            String pcCardName = entity.getPcCardName();
            if (pcCardName != null) {
                stmt.bindString(7, pcCardName);
            }
 
            String pcCardBgImg = entity.getPcCardBgImg();
            if (pcCardBgImg != null) {
                stmt.bindString(8, pcCardBgImg);
            }
 
            String pcCardBigImg = entity.getPcCardBigImg();
            if (pcCardBigImg != null) {
                stmt.bindString(9, pcCardBigImg);
            }
 
            Integer iStatus = entity.getIStatus();
            if (iStatus != null) {
                stmt.bindLong(10, iStatus);
            }
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The card id is the key and the first of this entity's columns, read from the given
        // offset.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public GameCardInfo readEntity(Cursor cursor, int offset) {
        // Integer columns come back through getInt, which matches the Integer fields because
        // bindValues only ever stores int-range values there.
        return new GameCardInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // iCardId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // pcCardImg
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // pcCardIcon
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // pcSource
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // iCount
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // iFlag
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // pcCardName
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // pcCardBgImg
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // pcCardBigImg
            cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9) // iStatus
        );
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, GameCardInfo entity, int offset) {
        // Overwrites every field of the given object, including the key, with the row at this
        // offset.
        entity.setICardId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setPcCardImg(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPcCardIcon(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPcSource(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setICount(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setIFlag(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setPcCardName(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setPcCardBgImg(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setPcCardBigImg(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setIStatus(cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9));
     }
    
    /** @inheritdoc */
    @Override
    protected String updateKeyAfterInsert(GameCardInfo entity, long rowId) {
        // The row id SQLite assigns is discarded because the key is the card id that the caller
        // already set; for example, an entity inserted with id "c1" returns "c1" whatever row id
        // it gets.
        return entity.getICardId();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(GameCardInfo entity) {
        if(entity != null) {
            return entity.getICardId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(GameCardInfo entity) {
        // Only a non-null card id counts as a key, so an object created without one reports no
        // key.
        return entity.getICardId() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        // Lets greenDAO refill existing GameCardInfo objects in place through the three-argument
        // readEntity.
        return true;
    }
 
}
