/*
 * Maps CollectionBean objects to rows of a SQLite table through greenDAO. createTable runs the
 * schema text that getCreateTableSql builds. The two bindValues overloads copy an entity's fields
 * into statement parameters, and the readEntity overloads, readKey and getKey turn cursor rows
 * back into objects and keys. Four things have to agree: the column order in the schema, the
 * one-based parameter numbers, the cursor offsets and the Properties ordinals. A column that is
 * added or moved must be changed in each of them. I_COLLECTION_ID is the primary key, and its
 * value is written back into the entity after an insert.
 */
package com.syvitia.im.core.dao;

import app.dao.DaoSession;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;
import android.text.TextUtils;

import com.syvitia.im.core.dao.model.CollectionBean;

/**
 * DAO for table "COLLECTION_BEAN".
*/
public class CollectionBeanDao extends org.greenrobot.greendao.AbstractDao<CollectionBean, Long> {

    /**
     * Table name read by createTable and passed into the schema text. It is a non-final static
     * field, so any code that assigns it changes the name that every later createTable call uses.
     */
    public static String TABLENAME = "COLLECTION_BEAN";

    public CollectionBeanDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        if(!TextUtils.isEmpty(TABLENAME)) TABLENAME = TABLENAME;
        // The ifNotExists argument is not passed on and true is always sent. The SQL built below
        // contains IF NOT EXISTS in any case, so calling createTable on a database that already
        // has the table leaves that table as it is.
        String sql = getCreateTableSql(true, TABLENAME);
        if(!TextUtils.isEmpty(sql)) db.execSQL(sql);
    }

    /**
     * Builds the CREATE TABLE text for whatever table name is given, and the ifNotExists argument
     * does not change it. The trailing comment on each column gives its zero-based position, which
     * is also the cursor offset readEntity uses and the ordinal in Properties.
     */
    public static String getCreateTableSql(boolean ifNotExists, String tableName){
        // I_COLLECTION_ID is declared INTEGER PRIMARY KEY, which in SQLite makes it an alias of
        // the rowid. An insert that leaves it NULL gets a fresh rowid as its value, and
        // updateKeyAfterInsert copies that number back into the entity.
        String sql = "CREATE TABLE IF NOT EXISTS \"" + tableName + "\" (" + //
            "\"_ID\" INTEGER," + // 0: _id
            "\"I_COLLECTION_ID\" INTEGER PRIMARY KEY ," + // 1: iCollectionId
            "\"TAG_CONTENT\" TEXT," + // 2: tagContent
            "\"I_COLLECTION_TYPE\" INTEGER," + // 3: iCollectionType
            "\"SOURCE_USER_NAME\" TEXT," + // 4: sourceUserName
            "\"SOURCE_NICK_NAME\" TEXT," + // 5: sourceNickName
            "\"SOURCE_HEAD_IMG\" TEXT," + // 6: sourceHeadImg
            "\"I_CREATE_TIME\" INTEGER," + // 7: iCreateTime
            "\"I_UPDATE_TIME\" INTEGER," + // 8: iUpdateTime
            "\"COL_USER_NICK_NAME\" TEXT," + // 9: colUserNickName
            "\"MOMENT_ID\" TEXT," + // 10: momentId
            "\"MOMENT\" TEXT);"; // 11: moment
        return sql;
    }

    /**
     * Fills a prepared greenDAO statement from the entity, and does nothing when either argument
     * is null. Parameter numbers are one-based, so each is the column position plus one:
     * tagContent at position 2 goes to parameter 3, and momentId at position 10 goes to parameter
     * 11.
     */
    @Override
    protected void bindValues(org.greenrobot.greendao.database.DatabaseStatement stmt, CollectionBean entity) {
        if (stmt != null && entity != null) {
            // Statements are reused between entities, and SQLite keeps bindings across executions.
            // Without this clear, a field that is null now would keep the previous entity's value
            // instead of becoming NULL.
            stmt.clearBindings();
 
            Long _id = entity.get_id();
            // A null field is left unbound, and SQLite treats an unbound parameter as NULL, so
            // null values are stored as NULL rather than as zero or empty text.
            if (_id != null) {
                stmt.bindLong(1, _id);
            }
 
            Long iCollectionId = entity.getICollectionId();
            // When iCollectionId is null, parameter 2 stays NULL on insert, and SQLite assigns the
            // next rowid to the key column.
            if (iCollectionId != null) {
                stmt.bindLong(2, iCollectionId);
            }
 
            String tagContent = entity.getTagContent();
            if (tagContent != null) {
                stmt.bindString(3, tagContent);
            }
 
            Long iCollectionType = entity.getICollectionType();
            if (iCollectionType != null) {
                stmt.bindLong(4, iCollectionType);
            }
 
            String sourceUserName = entity.getSourceUserName();
            if (sourceUserName != null) {
                stmt.bindString(5, sourceUserName);
            }
 
            String sourceNickName = entity.getSourceNickName();
            if (sourceNickName != null) {
                stmt.bindString(6, sourceNickName);
            }
 
            String sourceHeadImg = entity.getSourceHeadImg();
            if (sourceHeadImg != null) {
                stmt.bindString(7, sourceHeadImg);
            }
 
            Long iCreateTime = entity.getICreateTime();
            if (iCreateTime != null) {
                stmt.bindLong(8, iCreateTime);
            }
 
            Long iUpdateTime = entity.getIUpdateTime();
            if (iUpdateTime != null) {
                stmt.bindLong(9, iUpdateTime);
            }
 
            String colUserNickName = entity.getColUserNickName();
            if (colUserNickName != null) {
                stmt.bindString(10, colUserNickName);
            }

            String momentId = entity.getMomentId();
            if (momentId != null) {
                stmt.bindString(11, momentId);
            }
        }
    }

    /**
     * Same binding as the overload above, but for Android's own SQLiteStatement. Both overloads
     * must keep identical parameter numbers, or rows written through one path would be read back
     * with fields in the wrong places.
     */
    @Override
    protected void bindValues(SQLiteStatement stmt, CollectionBean entity) {
        if (stmt != null && entity != null) {
            stmt.clearBindings();
 
            Long _id = entity.get_id();
            if (_id != null) {
                stmt.bindLong(1, _id);
            }
 
            Long iCollectionId = entity.getICollectionId();
            if (iCollectionId != null) {
                stmt.bindLong(2, iCollectionId);
            }
 
            String tagContent = entity.getTagContent();
            if (tagContent != null) {
                stmt.bindString(3, tagContent);
            }
 
            Long iCollectionType = entity.getICollectionType();
            if (iCollectionType != null) {
                stmt.bindLong(4, iCollectionType);
            }
 
            String sourceUserName = entity.getSourceUserName();
            if (sourceUserName != null) {
                stmt.bindString(5, sourceUserName);
            }
 
            String sourceNickName = entity.getSourceNickName();
            if (sourceNickName != null) {
                stmt.bindString(6, sourceNickName);
            }
 
            String sourceHeadImg = entity.getSourceHeadImg();
            if (sourceHeadImg != null) {
                stmt.bindString(7, sourceHeadImg);
            }
 
            Long iCreateTime = entity.getICreateTime();
            if (iCreateTime != null) {
                stmt.bindLong(8, iCreateTime);
            }
 
            Long iUpdateTime = entity.getIUpdateTime();
            if (iUpdateTime != null) {
                stmt.bindLong(9, iUpdateTime);
            }
 
            String colUserNickName = entity.getColUserNickName();
            if (colUserNickName != null) {
                stmt.bindString(10, colUserNickName);
            }

            String momentId = entity.getMomentId();
            if (momentId != null) {
                stmt.bindString(11, momentId);
            }
        }
    }

    @Override
    public Long getKey(CollectionBean entity) {
        // Returns the primary key value. The result is null when there is no entity or when the
        // entity has no key yet.
        return entity != null ? entity.getICollectionId() : null;
    }

    /**
     * Unlike getKey, this expects a non-null entity. It reports whether iCollectionId is set.
     */
    @Override
    public boolean hasKey(CollectionBean entity) {
        return entity.getICollectionId() != null;
    }

    /**
     * Returning true lets the base class write the key produced by an insert back into the entity
     * through updateKeyAfterInsert.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    /**
     * Builds a new entity from one cursor row, reading this table's columns from offset onward.
     * The same code therefore works when these columns follow other columns in a joined query.
     * Each column is checked with isNull first, so SQL NULL becomes a null field rather than 0.
     */
    @Override
    public CollectionBean readEntity(Cursor cursor, int offset) {
        CollectionBean entity = new CollectionBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // _id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // iCollectionId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // tagContent
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // iCollectionType
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // sourceUserName
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // sourceNickName
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // sourceHeadImg
            cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7), // iCreateTime
            cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8), // iUpdateTime
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9) // colUserNickName
        );
        // momentId is not among the constructor arguments, so it is set afterwards from position
        // 10.
        entity.setMomentId(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        return entity;
    }

    /**
     * Overwrites the fields of an existing entity from positions 0 to 10 of the row at offset.
     * These are the same columns the other readEntity fills.
     */
    @Override
    public void readEntity(Cursor cursor, CollectionBean entity, int offset) {
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setICollectionId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setTagContent(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setICollectionType(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setSourceUserName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setSourceNickName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setSourceHeadImg(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setICreateTime(cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7));
        entity.setIUpdateTime(cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8));
        entity.setColUserNickName(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setMomentId(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
     }
    
    /**
     * Because I_COLLECTION_ID is the rowid alias, the rowid SQLite reports for the insert is the
     * key itself. A row inserted as rowid 42 leaves the entity with iCollectionId 42, and 42 is
     * returned as the key.
     */
    @Override
    protected Long updateKeyAfterInsert(CollectionBean entity, long rowId) {
        entity.setICollectionId(rowId);
        return rowId;
    }
    
    /**
     * The key is the second column, so it is read at offset + 1, not at offset.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1);
    }

    /** Properties of entity CollectionBean. */
    public static class Properties{
        /**
         * Column descriptors used to build queries. The first argument is the column position and
         * must match the schema order. The fourth argument marks the primary key and is true only
         * for ICollectionId.
         */
        public final static org.greenrobot.greendao.Property _id = new org.greenrobot.greendao.Property(0, Long.class, "_id", false, "_ID");
        public final static org.greenrobot.greendao.Property ICollectionId = new org.greenrobot.greendao.Property(1, Long.class, "iCollectionId", true, "I_COLLECTION_ID");
        public final static org.greenrobot.greendao.Property TagContent = new org.greenrobot.greendao.Property(2, String.class, "tagContent", false, "TAG_CONTENT");
        public final static org.greenrobot.greendao.Property ICollectionType = new org.greenrobot.greendao.Property(3, Long.class, "iCollectionType", false, "I_COLLECTION_TYPE");
        public final static org.greenrobot.greendao.Property SourceUserName = new org.greenrobot.greendao.Property(4, String.class, "sourceUserName", false, "SOURCE_USER_NAME");
        public final static org.greenrobot.greendao.Property SourceNickName = new org.greenrobot.greendao.Property(5, String.class, "sourceNickName", false, "SOURCE_NICK_NAME");
        public final static org.greenrobot.greendao.Property SourceHeadImg = new org.greenrobot.greendao.Property(6, String.class, "sourceHeadImg", false, "SOURCE_HEAD_IMG");
        public final static org.greenrobot.greendao.Property ICreateTime = new org.greenrobot.greendao.Property(7, Long.class, "iCreateTime", false, "I_CREATE_TIME");
        public final static org.greenrobot.greendao.Property IUpdateTime = new org.greenrobot.greendao.Property(8, Long.class, "iUpdateTime", false, "I_UPDATE_TIME");
        public final static org.greenrobot.greendao.Property ColUserNickName = new org.greenrobot.greendao.Property(9, String.class, "colUserNickName", false, "COL_USER_NICK_NAME");
        public final static org.greenrobot.greendao.Property MomentId = new org.greenrobot.greendao.Property(10, String.class, "momentId", false, "MOMENT_ID");
        public final static org.greenrobot.greendao.Property Moment = new org.greenrobot.greendao.Property(11, String.class, "moment", false, "MOMENT");
    }

}
