/*
 * Maps FileMapping objects to rows of the FILE_MAPPING table for greenDAO, with an auto-assigned
 * numeric _id key and three text columns. createTable builds and runs the CREATE TABLE statement.
 * Both bindValues methods copy an object into an insert or update statement. The readKey and
 * readEntity methods turn a cursor row back into an object. After an insert, updateKeyAfterInsert
 * writes the new row id back into the object. All four paths use the same column order: _id,
 * FILE_URL, FILE_PATH, FILE_MD5.
 */
package com.syvitia.im.core.dao;

import app.dao.DaoSession;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;
import android.text.TextUtils;

import com.syvitia.im.core.dao.model.FileMapping;

/** 
 * DAO for table "FILE_MAPPING".
*/
public class FileMappingDao extends org.greenrobot.greendao.AbstractDao<FileMapping, Long> {

    /**
     * createTable reads this name each time it builds its SQL, and the field is public and not
     * final, so a new value assigned before createTable changes which table gets created.
     */
    public static String TABLENAME = "FILE_MAPPING";

    /**
     * Properties of entity FileMapping.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Each ordinal is the column's position relative to the cursor offset in readEntity, and
         * that ordinal plus one is its parameter index in bindValues; Id is the only property
         * flagged as primary key.
         */
        public final static org.greenrobot.greendao.Property Id = new org.greenrobot.greendao.Property(0, Long.class, "id", true, "_id");
        public final static org.greenrobot.greendao.Property FileUrl = new org.greenrobot.greendao.Property(1, String.class, "fileUrl", false, "FILE_URL");
        public final static org.greenrobot.greendao.Property FilePath = new org.greenrobot.greendao.Property(2, String.class, "filePath", false, "FILE_PATH");
        public final static org.greenrobot.greendao.Property FileMd5 = new org.greenrobot.greendao.Property(3, String.class, "fileMd5", false, "FILE_MD5");
    }


    public FileMappingDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        if(!TextUtils.isEmpty(TABLENAME)){TABLENAME = TABLENAME;}
        String constraint = "";
        StringBuilder sb = new StringBuilder();
        StringBuilder builder = sb.append("CREATE TABLE ");
        // ifNotExists is ignored: the table is always created only if it is missing
        builder.append("IF NOT EXISTS ");
        builder.append("\"");
        builder.append(TABLENAME);
        builder.append("\" (");
        // INTEGER PRIMARY KEY makes _id the SQLite rowid, so the row id that greenDAO receives
        // after an insert is the same value as _id.
        builder.append("\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT "+constraint+",");
        builder.append("\"FILE_URL\" TEXT"+constraint+",");
        builder.append("\"FILE_PATH\" TEXT"+constraint+",");
        builder.append("\"FILE_MD5\" TEXT"+constraint+"");
        builder.append(");");
        String sql = builder.toString();
        if(!TextUtils.isEmpty(sql)){db.execSQL(sql);}
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, FileMapping entity) {
        if (stmt != null && entity != null) {
            // greenDAO can reuse a statement for several entities, so without this clear, any slot
            // skipped below for a null field would keep the previous entity's value instead of
            // becoming NULL.
            stmt.clearBindings();
 
            // A null id is left unbound, so the insert passes NULL for _id and SQLite picks the
            // next key; a non-null id is inserted as given.
            Long id = entity.getId();
            if (id != null) {
                stmt.bindLong(1, id);
            }
 
            String fileUrl = entity.getFileUrl();
            if (fileUrl != null) {
                stmt.bindString(2, fileUrl);
            }
 
            String filePath = entity.getFilePath();
            if (filePath != null) {
                stmt.bindString(3, filePath);
            }
 
            String fileMd5 = entity.getFileMd5();
            if (fileMd5 != null) {
                stmt.bindString(4, fileMd5);
            }
        }
    }

    @Override
    protected void bindValues(org.greenrobot.greendao.database.DatabaseStatement stmt, FileMapping entity) {
        // Same binding as the SQLiteStatement overload, but through greenDAO's statement
        // abstraction; the two must keep identical parameter positions.
        if (stmt != null && entity != null) {
            stmt.clearBindings();
 
            Long id = entity.getId();
            if (id != null) {
                stmt.bindLong(1, id);
            }
 
            String fileUrl = entity.getFileUrl();
            if (fileUrl != null) {
                stmt.bindString(2, fileUrl);
            }
 
            String filePath = entity.getFilePath();
            if (filePath != null) {
                stmt.bindString(3, filePath);
            }
 
            String fileMd5 = entity.getFileMd5();
            if (fileMd5 != null) {
                stmt.bindString(4, fileMd5);
            }
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The offset lets this entity's columns start anywhere in a wider cursor row; _id is the
        // first of them.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public FileMapping readEntity(Cursor cursor, int offset) {
        return new FileMapping( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // fileUrl
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // filePath
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // fileMd5
        );
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, FileMapping entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setFileUrl(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setFilePath(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setFileMd5(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(FileMapping entity, long rowId) {
        // Copies the new key into the object, so a FileMapping inserted with a null id and stored
        // at rowid 5 returns 5 here and has getId() of 5 afterwards.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(FileMapping entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(FileMapping entity) {
        // An object whose id was never set or assigned by an insert reports no key.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO overwrite an existing object in place through the
        // three-argument readEntity.
        return true;
    }
 
}
