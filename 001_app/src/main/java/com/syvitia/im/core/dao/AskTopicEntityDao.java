/*
 * Maps AskTopicEntity objects to rows of a six-column SQLite table and back for greenDAO.
 * createTable builds the table and a unique index on the topic id and language pair. The
 * bindValues overloads write an entity into a prepared statement, and the readEntity overloads
 * turn a cursor row into a new or existing entity. Both directions use the column order listed in
 * Properties, from _id at position 0 to pcTopicName at position 5. The key type is Void, so this
 * table has no key for the DAO to track.
 */
package com.syvitia.im.core.dao;

import app.dao.AskDaoSession;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;
import android.text.TextUtils;

import com.syvitia.im.core.dao.model.AskTopicEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "ASK_TOPIC_ENTITY".
*/
public class AskTopicEntityDao extends AbstractDao<AskTopicEntity, Void> {

    /**
     * Public and not final; createTable reads its value at call time for both the table name and
     * the index name.
     */
    public static String TABLENAME = "ASK_TOPIC_ENTITY";

    /**
     * Properties of entity AskTopicEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Each Property's first argument is its ordinal. It equals the column position in CREATE
         * TABLE and the cursor offset in readEntity, and the bind index is one more. No property
         * is marked as primary key.
         */
        public final static Property _id = new Property(0, Long.class, "_id", false, "_ID");
        public final static Property ITopicId = new Property(1, Long.class, "iTopicId", false, "I_TOPIC_ID");
        public final static Property PcSmallGameHeadImg = new Property(2, String.class, "pcSmallGameHeadImg", false, "PC_SMALL_GAME_HEAD_IMG");
        public final static Property CFoucs = new Property(3, Boolean.class, "cFoucs", false, "C_FOUCS");
        public final static Property PcLang = new Property(4, String.class, "pcLang", false, "PC_LANG");
        public final static Property PcTopicName = new Property(5, String.class, "pcTopicName", false, "PC_TOPIC_NAME");
    }

    public AskTopicEntityDao(DaoConfig config, AskDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The check below writes the same value back, so the name used is whatever TABLENAME held
        // on entry.
        String tableName = TABLENAME;
        if (!TextUtils.isEmpty(tableName)) {
            TABLENAME = tableName;
        }
        // the table and index are always created with IF NOT EXISTS
        String constraint = "IF NOT EXISTS ";
        String sql = "CREATE TABLE " + constraint + "\"" + tableName + "\" (" + //
                "\"_ID\" INTEGER," + // 0: _id
                "\"I_TOPIC_ID\" INTEGER," + // 1: iTopicId
                "\"PC_SMALL_GAME_HEAD_IMG\" TEXT," + // 2: pcSmallGameHeadImg
                "\"C_FOUCS\" INTEGER," + // 3: cFoucs
                "\"PC_LANG\" TEXT," + // 4: pcLang
                "\"PC_TOPIC_NAME\" TEXT);"; // 5: pcTopicName
        if (!TextUtils.isEmpty(sql)) db.execSQL(sql);
        // With the default name the index is
        // IDX_ASK_TOPIC_ENTITY_I_TOPIC_ID_PC_LANG_ASK_TOPIC_ENTITY. An insert that repeats an
        // existing (I_TOPIC_ID, PC_LANG) pair fails with a constraint error. Rows with NULL in
        // either column never collide, because SQLite treats NULLs in a unique index as distinct.
        sql = "CREATE UNIQUE INDEX " + constraint + "[IDX_ASK_TOPIC_ENTITY_I_TOPIC_ID_PC_LANG_" + TABLENAME + "]" + // 创建唯一索引
                " ON [" + TABLENAME + "]" +
                " (\"I_TOPIC_ID\",\"PC_LANG\");";
        if (!TextUtils.isEmpty(sql)) db.execSQL(sql);
    }

    /**
     * @inheritdoc
     */
    @Override
    public Void getKey(AskTopicEntity entity) {
        // The Void key gives nothing to extract; readKey, updateKeyAfterInsert and hasKey likewise
        // report no key.
        return null;
    }

    /**
     * @inheritdoc
     */
    @Override    
    protected void bindValues(SQLiteStatement stmt, AskTopicEntity entity) {
        if (stmt == null || entity == null) return;
        // Statements are reused across entities. Clearing first makes each field skipped below
        // because it is null bind as SQL NULL rather than keep the previous entity's value.
        stmt.clearBindings();
 
        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
 
        Long iTopicId = entity.getITopicId();
        if (iTopicId != null) {
            stmt.bindLong(2, iTopicId);
        }
 
        String pcSmallGameHeadImg = entity.getPcSmallGameHeadImg();
        if (pcSmallGameHeadImg != null) {
            stmt.bindString(3, pcSmallGameHeadImg);
        }
 
        Boolean cFoucs = entity.getCFoucs();
        if (cFoucs != null) {
            // true is stored as 1 and false as 0; readEntity maps any non-zero value back to true.
            stmt.bindLong(4, cFoucs ? 1L: 0L);
        }
 
        String pcLang = entity.getPcLang();
        if (pcLang != null) {
            stmt.bindString(5, pcLang);
        }
 
        String pcTopicName = entity.getPcTopicName();
        if (pcTopicName != null) {
            stmt.bindString(6, pcTopicName);
        }
    }

    /**
     * @inheritdoc
     */
    @Override
    protected void bindValues(DatabaseStatement stmt, AskTopicEntity entity) {
        // Same bindings as the SQLiteStatement overload, for greenDAO's Database wrapper; both
        // must change together when a column is added.
        if (stmt == null || entity == null) return;
        stmt.clearBindings();
 
        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
 
        Long iTopicId = entity.getITopicId();
        if (iTopicId != null) {
            stmt.bindLong(2, iTopicId);
        }
 
        String pcSmallGameHeadImg = entity.getPcSmallGameHeadImg();
        if (pcSmallGameHeadImg != null) {
            stmt.bindString(3, pcSmallGameHeadImg);
        }
 
        Boolean cFoucs = entity.getCFoucs();
        if (cFoucs != null) {
            stmt.bindLong(4, cFoucs ? 1L: 0L);
        }
 
        String pcLang = entity.getPcLang();
        if (pcLang != null) {
            stmt.bindString(5, pcLang);
        }
 
        String pcTopicName = entity.getPcTopicName();
        if (pcTopicName != null) {
            stmt.bindString(6, pcTopicName);
        }
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    /** @inheritdoc */
    @Override
    public AskTopicEntity readEntity(Cursor cursor, int offset) {
        // offset is the cursor column where this entity starts, so with offset 0 column 3 is
        // C_FOUCS. A NULL column yields a null field, never 0 or an empty string.
        return new AskTopicEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // _id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // iTopicId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // pcSmallGameHeadImg
            cursor.isNull(offset + 3) ? null : cursor.getShort(offset + 3) != 0, // cFoucs
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // pcLang
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // pcTopicName
        );
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, AskTopicEntity entity, int offset) {
        // Overwrites all six fields of the given entity, setting a field to null where its column
        // is NULL.
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setITopicId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setPcSmallGameHeadImg(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCFoucs(cursor.isNull(offset + 3) ? null : cursor.getShort(offset + 3) != 0);
        entity.setPcLang(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setPcTopicName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
     }
    
    /** @inheritdoc */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }    
    
    /** @inheritdoc */
    @Override
    protected Void updateKeyAfterInsert(AskTopicEntity entity, long rowId) {
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public boolean hasKey(AskTopicEntity entity) {
        return false;
    }
}
