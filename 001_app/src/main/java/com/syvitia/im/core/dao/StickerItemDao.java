/*
 * Maps StickerItem objects to and from rows of the STICKER_ITEM SQLite table through the greenDAO
 * base DAO. createTable builds the table and a unique index on MD5. The two bindValues overloads
 * copy entity fields into insert or update statements. readKey and both readEntity forms rebuild
 * values from a cursor, and updateKeyAfterInsert writes the new row id back into the entity. The
 * Properties ordinals, the CREATE column order, the bind indexes and the cursor offsets must all
 * agree, so a new column has to be added in every one of these places.
 */
package com.syvitia.im.core.dao;

import app.dao.DaoSession;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;
import android.text.TextUtils;

import com.syvitia.im.core.dao.model.StickerItem;

/** 
 * DAO for table "STICKER_ITEM".
*/
public class StickerItemDao extends org.greenrobot.greendao.AbstractDao<StickerItem, Long> {

    /**
     * Not final, and createTable reads it at call time: its value names both the table and the
     * unique index, so changing it before createTable changes both names.
     */
    public static String TABLENAME = "STICKER_ITEM";

    /**
     * Properties of entity StickerItem.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Each Property holds the column ordinal, Java type, field name, primary-key flag and SQL
         * column name. Ordinal n is the statement bind index n+1 and cursor column offset+n.
         */
        public final static org.greenrobot.greendao.Property Id = new org.greenrobot.greendao.Property(0, Long.class, "id", true, "_id");
        public final static org.greenrobot.greendao.Property Md5 = new org.greenrobot.greendao.Property(1, String.class, "md5", false, "MD5");
        public final static org.greenrobot.greendao.Property GroupId = new org.greenrobot.greendao.Property(2, Long.class, "groupId", false, "GROUP_ID");
        public final static org.greenrobot.greendao.Property Name = new org.greenrobot.greendao.Property(3, String.class, "name", false, "NAME");
        public final static org.greenrobot.greendao.Property ThumbPath = new org.greenrobot.greendao.Property(4, String.class, "thumbPath", false, "THUMB_PATH");
        public final static org.greenrobot.greendao.Property FilePath = new org.greenrobot.greendao.Property(5, String.class, "filePath", false, "FILE_PATH");
    }


    public StickerItemDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. The table is always created with IF NOT EXISTS. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        String tableName = TABLENAME;
        if(!TextUtils.isEmpty(tableName)) {
            TABLENAME = tableName;
        }
        // The _id column is INTEGER PRIMARY KEY AUTOINCREMENT, so a row inserted with no id gets
        // the next row id from SQLite. Columns follow the Property ordinals 0 to 5.
        String sql = "CREATE TABLE IF NOT EXISTS \"" + tableName + "\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"MD5\" TEXT," + // 1: md5
                "\"GROUP_ID\" INTEGER," + // 2: groupId
                "\"NAME\" TEXT," + // 3: name
                "\"THUMB_PATH\" TEXT," + // 4: thumbPath
                "\"FILE_PATH\" TEXT);"; // 5: filePath
        if(!TextUtils.isEmpty(sql)) {
            db.execSQL(sql);
        }

        // Add Indexes
        StringBuilder stringBuilderIndex = null;
        
        // With the default table name this gives "IDX_STICKER_ITEM_MD5_STICKER_ITEM".
        String index_STICKER_ITEM_MD5 = "IDX_STICKER_ITEM_MD5_" + TABLENAME;
        
        stringBuilderIndex = new StringBuilder();
        // UNIQUE makes a second row with the same non-null MD5 fail with a constraint error.
        // SQLite still allows several rows whose MD5 is NULL.
        stringBuilderIndex.append("CREATE UNIQUE INDEX ");
        stringBuilderIndex.append("IF NOT EXISTS");
        stringBuilderIndex.append(" [");
        stringBuilderIndex.append(index_STICKER_ITEM_MD5);
        stringBuilderIndex.append("] ON [");
        stringBuilderIndex.append(TABLENAME);
        
        stringBuilderIndex.append("] (");
        
        stringBuilderIndex.append("\"MD5\"");
        stringBuilderIndex.append(");");
        
        if(!TextUtils.isEmpty(stringBuilderIndex.toString().trim())) {
            db.execSQL(stringBuilderIndex.toString());
        }
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, StickerItem entity) {
        // If the statement or the entity is null, nothing is bound and no exception is raised
        // here.
        if (stmt != null && entity != null) {
            // Clears values left from the statement's previous use. Any field skipped below as
            // null is then bound as SQL NULL and does not carry over an old value.
            stmt.clearBindings();
 
            Long id = entity.getId();
            // A null id leaves parameter 1 as NULL, so on insert SQLite assigns the AUTOINCREMENT
            // key.
            if (id != null) {
                stmt.bindLong(1, id);
            }
 
            String md5 = entity.getMd5();
            if (md5 != null) {
                stmt.bindString(2, md5);
            }
 
            Long groupId = entity.getGroupId();
            if (groupId != null) {
                stmt.bindLong(3, groupId);
            }
 
            String name = entity.getName();
            if (name != null) {
                stmt.bindString(4, name);
            }
 
            String thumbPath = entity.getThumbPath();
            if (thumbPath != null) {
                stmt.bindString(5, thumbPath);
            }
 
            String filePath = entity.getFilePath();
            if (filePath != null) {
                stmt.bindString(6, filePath);
            }
        }
    }

    @Override
    protected void bindValues(org.greenrobot.greendao.database.DatabaseStatement stmt, StickerItem entity) {
        // Same binding as the SQLiteStatement overload above; a column change has to be made in
        // both.
        if (stmt != null && entity != null) {
            stmt.clearBindings();
 
            Long id = entity.getId();
            if (id != null) {
                stmt.bindLong(1, id);
            }
 
            String md5 = entity.getMd5();
            if (md5 != null) {
                stmt.bindString(2, md5);
            }
 
            Long groupId = entity.getGroupId();
            if (groupId != null) {
                stmt.bindLong(3, groupId);
            }
 
            String name = entity.getName();
            if (name != null) {
                stmt.bindString(4, name);
            }
 
            String thumbPath = entity.getThumbPath();
            if (thumbPath != null) {
                stmt.bindString(5, thumbPath);
            }
 
            String filePath = entity.getFilePath();
            if (filePath != null) {
                stmt.bindString(6, filePath);
            }
        }
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Tells the base DAO that StickerItem rows may be updated after they are loaded.
        return true;
    }
    
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns null when _id is SQL NULL; otherwise the key column sits at the given offset.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public StickerItem readEntity(Cursor cursor, int offset) {
        // Columns are read in Property order starting at offset. With offset 3, id comes from
        // column 3 and filePath from column 8. Every NULL column becomes a null field.
        return new StickerItem( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // md5
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // groupId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // name
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // thumbPath
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // filePath
        );
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, StickerItem entity, int offset) {
        // Overwrites every field of an existing instance, including with nulls, so no earlier
        // value survives a refresh.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMd5(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setGroupId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setThumbPath(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setFilePath(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(StickerItem entity, long rowId) {
        // Copies the row id SQLite assigned into the entity, so a later update or delete finds the
        // same row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(StickerItem entity) {
        // getKey returns null for a null entity. hasKey below dereferences its argument, so it
        // needs a non-null entity.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(StickerItem entity) {
        return entity.getId() != null;
    }

}
