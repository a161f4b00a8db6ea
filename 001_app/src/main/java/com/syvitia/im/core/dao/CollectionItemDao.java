/*
 * Maps CollectionItem entities to rows of a SQLite table through greenDAO's AbstractDao, keyed by
 * an auto-increment Long id. Static helpers build and run the CREATE TABLE statement and an index
 * on I_COLLECTION_ID. Both helpers depend on the shared static TABLENAME, which createTable can
 * overwrite, so the table name is process-wide state that changes what later index SQL targets.
 * Writes go through bindValues, which places 18 fields at parameter positions 1 to 18 in
 * Properties order, and reads go through readEntity and readKey, which take the same fields from
 * cursor columns offset+0 to offset+17. After an insert, updateKeyAfterInsert copies the new row
 * id back into the entity.
 */
package com.syvitia.im.core.dao;

import app.dao.DaoSession;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;
import android.text.TextUtils;

import com.syvitia.im.core.dao.model.CollectionItem;


import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "COLLECTION_ITEM".
*/
public class CollectionItemDao extends AbstractDao<CollectionItem, Long> {

    /**
     * Public, mutable and static, so every instance and every static helper sees the same value.
     * createTable with a non-empty name replaces it, and createIndexSql reads it each time it is
     * called.
     */
    public static String TABLENAME = "COLLECTION_ITEM";

    /**
     * Properties of entity CollectionItem.<br/>
     * Can be used for referencing column names.
    */
    public static class Properties {
        /**
         * Each Property's first argument is its ordinal. It equals the cursor offset used in
         * readEntity and is one less than the bind position in bindValues, so the column order
         * here, in createTableSql and in those methods must stay in step. Only Id is flagged as
         * the primary key, and it maps to "_id".
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ICollectionId = new Property(1, Long.class, "iCollectionId", false, "I_COLLECTION_ID");
        public final static Property ICollectionType = new Property(2, Long.class, "iCollectionType", false, "I_COLLECTION_TYPE");
        public final static Property SourceUserName = new Property(3, String.class, "sourceUserName", false, "SOURCE_USER_NAME");
        public final static Property SourceNickName = new Property(4, String.class, "sourceNickName", false, "SOURCE_NICK_NAME");
        public final static Property SourceHeadImg = new Property(5, String.class, "sourceHeadImg", false, "SOURCE_HEAD_IMG");
        public final static Property ICreateTime = new Property(6, Long.class, "iCreateTime", false, "I_CREATE_TIME");
        public final static Property TxtContent = new Property(7, String.class, "txtContent", false, "TXT_CONTENT");
        public final static Property LinkUrl = new Property(8, String.class, "linkUrl", false, "LINK_URL");
        public final static Property FileUrl = new Property(9, String.class, "fileUrl", false, "FILE_URL");
        public final static Property Thumbimgurl = new Property(10, String.class, "thumbimgurl", false, "THUMBIMGURL");
        public final static Property Length = new Property(11, Long.class, "length", false, "LENGTH");
        public final static Property DownloadPath = new Property(12, String.class, "downloadPath", false, "DOWNLOAD_PATH");
        public final static Property Translation = new Property(13, String.class, "translation", false, "TRANSLATION");
        /**
         * These last three properties are Integer rather than Long. They are read with getInt and
         * written with bindLong.
         */
        public final static Property SourceType = new Property(14, Integer.class, "sourceType", false, "SOURCE_TYPE");
        public final static Property ImgWidth = new Property(15, Integer.class, "imgWidth", false, "IMG_WIDTH");
        public final static Property ImgHeight = new Property(16, Integer.class, "imgHeight", false, "IMG_HEIGHT");
        public final static Property TNewContentItem = new Property(17, String.class, "tNewContentItem", false, "T_NEW_CONTENT_ITEM");
    }


    /**
     * Passes the config and session on to AbstractDao and does nothing else.
     */
    public CollectionItemDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table under the current table name. */
    public static void createTable(Database db, boolean ifNotExists) {
        // Delegates with the current TABLENAME, so the name-replacing branch of the three-argument
        // overload leaves TABLENAME as it was.
        createTable(db, ifNotExists, TABLENAME);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists, String newTableName) {
        // A non-empty name becomes the new shared TABLENAME before any SQL is built. For example,
        // createTable(db, true, "COLLECTION_ITEM_2") also makes later createIndexSql calls target
        // COLLECTION_ITEM_2.
        if (!TextUtils.isEmpty(newTableName)) {
            TABLENAME = newTableName;
        }
        // Uses TABLENAME, so an empty argument falls back to the current name.
        String sql = createTableSql(ifNotExists, TABLENAME);
        if (!TextUtils.isEmpty(sql)) {
            db.execSQL(sql);
        }

        // The index is created after the table because CREATE INDEX needs the table to exist. It
        // reads TABLENAME, which the step above may have just changed.
        sql = createIndexSql(ifNotExists);
        if (!TextUtils.isEmpty(sql)) {
            db.execSQL(sql);
        }
    }

    /**
     * Uses the argument as given and does not touch TABLENAME, unlike createTable. The column
     * order matches the Property ordinals. Because _id is INTEGER PRIMARY KEY AUTOINCREMENT,
     * inserting with a NULL id lets SQLite assign a fresh row id that is not reused.
     */
    public static String createTableSql(boolean ifNotExists, String newTableName) {
        return "CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") +
                "\"" + newTableName + "\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"I_COLLECTION_ID\" INTEGER," + // 1: iCollectionId
                "\"I_COLLECTION_TYPE\" INTEGER," + // 2: iCollectionType
                "\"SOURCE_USER_NAME\" TEXT," + // 3: sourceUserName
                "\"SOURCE_NICK_NAME\" TEXT," + // 4: sourceNickName
                "\"SOURCE_HEAD_IMG\" TEXT," + // 5: sourceHeadImg
                "\"I_CREATE_TIME\" INTEGER," + // 6: iCreateTime
                "\"TXT_CONTENT\" TEXT," + // 7: txtContent
                "\"LINK_URL\" TEXT," + // 8: linkUrl
                "\"FILE_URL\" TEXT," + // 9: fileUrl
                "\"THUMBIMGURL\" TEXT," + // 10: thumbimgurl
                "\"LENGTH\" INTEGER," + // 11: length
                "\"DOWNLOAD_PATH\" TEXT," + // 12: downloadPath
                "\"TRANSLATION\" TEXT," + // 13: translation
                "\"SOURCE_TYPE\" INTEGER," + // 14: sourceType
                "\"IMG_WIDTH\" INTEGER," + // 15: imgWidth
                "\"IMG_HEIGHT\" INTEGER," + // 16: imgHeight
                "\"T_NEW_CONTENT_ITEM\" TEXT);"; // 17: tNewContentItem
    }

    /**
     * Builds the index name by appending TABLENAME to a fixed prefix, so each table name gets its
     * own index name. With the default name the result is
     * IDX_COLLECTION_ITEM_I_COLLECTION_ID_COLLECTION_ITEM on [COLLECTION_ITEM]. With ifNotExists
     * true, running it again leaves an existing index in place.
     */
    public static String createIndexSql(boolean ifNotExists) {
        return "CREATE INDEX " + (ifNotExists ? "IF NOT EXISTS " : "") +
                "[IDX_COLLECTION_ITEM_I_COLLECTION_ID_" + TABLENAME + "] ON [" + TABLENAME
                + "] (\"I_COLLECTION_ID\");";
    }

    /**
     * Writes each non-null field to parameter position ordinal+1. A null statement or entity
     * returns without binding anything.
     */
    @Override
    public final void bindValues(DatabaseStatement stmt, CollectionItem entity) {
        if (stmt == null || entity == null) {
            return;
        }
        // Clearing first resets every parameter to NULL, so a reused statement does not carry the
        // previous entity's values into fields that are null here. Null fields are simply skipped
        // below.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id stays NULL, which makes SQLite choose the row id on insert. A set id is
        // written as it is.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long iCollectionId = entity.getICollectionId();
        if (iCollectionId != null) {
            stmt.bindLong(2, iCollectionId);
        }
 
        Long iCollectionType = entity.getICollectionType();
        if (iCollectionType != null) {
            stmt.bindLong(3, iCollectionType);
        }
 
        String sourceUserName = entity.getSourceUserName();
        if (sourceUserName != null) {
            stmt.bindString(4, sourceUserName);
        }
 
        String sourceNickName = entity.getSourceNickName();
        if (sourceNickName != null) {
            stmt.bindString(5, sourceNickName);
        }
 
        String sourceHeadImg = entity.getSourceHeadImg();
        if (sourceHeadImg != null) {
            stmt.bindString(6, sourceHeadImg);
        }
 
        Long iCreateTime = entity.getICreateTime();
        if (iCreateTime != null) {
            stmt.bindLong(7, iCreateTime);
        }
 
        String txtContent = entity.getTxtContent();
        if (txtContent != null) {
            stmt.bindString(8, txtContent);
        }
 
        String linkUrl = entity.getLinkUrl();
        if (linkUrl != null) {
            stmt.bindString(9, linkUrl);
        }
 
        String fileUrl = entity.getFileUrl();
        if (fileUrl != null) {
            stmt.bindString(10, fileUrl);
        }
 
        String thumbimgurl = entity.getThumbimgurl();
        if (thumbimgurl != null) {
            stmt.bindString(11, thumbimgurl);
        }
 
        Long length = entity.getLength();
        if (length != null) {
            stmt.bindLong(12, length);
        }
 
        String downloadPath = entity.getDownloadPath();
        if (downloadPath != null) {
            stmt.bindString(13, downloadPath);
        }
 
        String translation = entity.getTranslation();
        if (translation != null) {
            stmt.bindString(14, translation);
        }
 
        Integer sourceType = entity.getSourceType();
        if (sourceType != null) {
            // Integer values go through bindLong. Widening int to long loses nothing, and the
            // column is INTEGER.
            stmt.bindLong(15, sourceType);
        }
 
        Integer imgWidth = entity.getImgWidth();
        if (imgWidth != null) {
            stmt.bindLong(16, imgWidth);
        }
 
        Integer imgHeight = entity.getImgHeight();
        if (imgHeight != null) {
            stmt.bindLong(17, imgHeight);
        }
 
        String tNewContentItem = entity.getTNewContentItem();
        if (tNewContentItem != null) {
            stmt.bindString(18, tNewContentItem);
        }
    }

    /**
     * Performs the same binding as the DatabaseStatement overload, but for Android's
     * SQLiteStatement. A change to one overload must be made to the other to keep positions
     * aligned.
     */
    @Override
    public final void bindValues(SQLiteStatement stmt, CollectionItem entity) {
        if (stmt == null || entity == null) {
            return;
        }
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long iCollectionId = entity.getICollectionId();
        if (iCollectionId != null) {
            stmt.bindLong(2, iCollectionId);
        }
 
        Long iCollectionType = entity.getICollectionType();
        if (iCollectionType != null) {
            stmt.bindLong(3, iCollectionType);
        }
 
        String sourceUserName = entity.getSourceUserName();
        if (sourceUserName != null) {
            stmt.bindString(4, sourceUserName);
        }
 
        String sourceNickName = entity.getSourceNickName();
        if (sourceNickName != null) {
            stmt.bindString(5, sourceNickName);
        }
 
        String sourceHeadImg = entity.getSourceHeadImg();
        if (sourceHeadImg != null) {
            stmt.bindString(6, sourceHeadImg);
        }
 
        Long iCreateTime = entity.getICreateTime();
        if (iCreateTime != null) {
            stmt.bindLong(7, iCreateTime);
        }
 
        String txtContent = entity.getTxtContent();
        if (txtContent != null) {
            stmt.bindString(8, txtContent);
        }
 
        String linkUrl = entity.getLinkUrl();
        if (linkUrl != null) {
            stmt.bindString(9, linkUrl);
        }
 
        String fileUrl = entity.getFileUrl();
        if (fileUrl != null) {
            stmt.bindString(10, fileUrl);
        }
 
        String thumbimgurl = entity.getThumbimgurl();
        if (thumbimgurl != null) {
            stmt.bindString(11, thumbimgurl);
        }
 
        Long length = entity.getLength();
        if (length != null) {
            stmt.bindLong(12, length);
        }
 
        String downloadPath = entity.getDownloadPath();
        if (downloadPath != null) {
            stmt.bindString(13, downloadPath);
        }
 
        String translation = entity.getTranslation();
        if (translation != null) {
            stmt.bindString(14, translation);
        }
 
        Integer sourceType = entity.getSourceType();
        if (sourceType != null) {
            stmt.bindLong(15, sourceType);
        }
 
        Integer imgWidth = entity.getImgWidth();
        if (imgWidth != null) {
            stmt.bindLong(16, imgWidth);
        }
 
        Integer imgHeight = entity.getImgHeight();
        if (imgHeight != null) {
            stmt.bindLong(17, imgHeight);
        }
 
        String tNewContentItem = entity.getTNewContentItem();
        if (tNewContentItem != null) {
            stmt.bindString(18, tNewContentItem);
        }
    }

    /**
     * Returns the entity's id, or null for a null entity. hasKey builds on this.
     */
    @Override
    public Long getKey(CollectionItem entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * offset is the cursor column where this entity's columns start, so the entity can be read
     * from a wider result set. With offset 3, id comes from column 3 and tNewContentItem from
     * column 20. Each isNull check keeps SQL NULL as a null field instead of the 0 or empty value
     * the typed getters would return.
     */
    @Override
    public CollectionItem readEntity(Cursor cursor, int offset) {
        return new CollectionItem(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // iCollectionId
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // iCollectionType
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // sourceUserName
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // sourceNickName
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // sourceHeadImg
            cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6), // iCreateTime
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // txtContent
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // linkUrl
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // fileUrl
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // thumbimgurl
            cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11), // length
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // downloadPath
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // translation
            cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14), // sourceType
            cursor.isNull(offset + 15) ? null : cursor.getInt(offset + 15), // imgWidth
            cursor.isNull(offset + 16) ? null : cursor.getInt(offset + 16), // imgHeight
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17) // tNewContentItem
        );
    }

    /**
     * Refreshes an existing instance in place. Every field is overwritten, with null where the
     * column is NULL, so no old value survives.
     */
    @Override
    public void readEntity(Cursor cursor, CollectionItem entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setICollectionId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setICollectionType(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setSourceUserName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setSourceNickName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setSourceHeadImg(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setICreateTime(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
        entity.setTxtContent(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setLinkUrl(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setFileUrl(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setThumbimgurl(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setLength(cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11));
        entity.setDownloadPath(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setTranslation(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setSourceType(cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14));
        entity.setImgWidth(cursor.isNull(offset + 15) ? null : cursor.getInt(offset + 15));
        entity.setImgHeight(cursor.isNull(offset + 16) ? null : cursor.getInt(offset + 16));
        entity.setTNewContentItem(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
     }

    /**
     * Reads only the id column at offset+0 and returns null when it is NULL.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }     

    /**
     * rowId is the id SQLite assigned on insert. Storing it in the entity makes later getKey and
     * hasKey calls see the entity as persisted.
     */
    @Override
    public final Long updateKeyAfterInsert(CollectionItem entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

    /**
     * An entity counts as keyed only when its id is non-null. A null entity also gives false,
     * through getKey.
     */
    @Override
    protected boolean hasKey(CollectionItem entity) {
        return getKey(entity) != null;
    }
}
