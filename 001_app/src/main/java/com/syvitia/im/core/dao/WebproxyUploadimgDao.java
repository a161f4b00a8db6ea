/*
 * Maps WebproxyUploadimg objects, through a DAO bound to MomentDaoSession, to a table whose key is
 * the _id column, declared INTEGER PRIMARY KEY AUTOINCREMENT. The bindValues overloads write
 * fields at parameter index ordinal + 1, and the readEntity methods read them at offset + ordinal,
 * so Properties, column order, bind indexes and cursor offsets must stay aligned. After an insert,
 * updateKeyAfterInsert copies the row id SQLite generated back into the entity.
 */
package com.syvitia.im.core.dao;

import app.dao.MomentDaoSession;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;
import android.text.TextUtils;

import com.syvitia.im.core.dao.model.WebproxyUploadimg;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "WEBPROXY_UPLOADIMG".
*/
public class WebproxyUploadimgDao extends AbstractDao<WebproxyUploadimg, Long> {

    public static String TABLENAME = "WEBPROXY_UPLOADIMG";

    /**
     * Properties of entity WebproxyUploadimg, for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ClientId = new Property(1, String.class, "clientId", false, "CLIENT_ID");
        public final static Property Type = new Property(2, Integer.class, "type", false, "TYPE");
        public final static Property Time = new Property(3, Long.class, "time", false, "TIME");
        public final static Property FileSize = new Property(4, Long.class, "fileSize", false, "FILE_SIZE");
    }


    public WebproxyUploadimgDao(DaoConfig config, MomentDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {

        final String tableName = TABLENAME;

        TABLENAME = TextUtils.isEmpty(tableName) ? TABLENAME : tableName;

        // The ifNotExists flag is not consulted, because the statement always carries IF NOT
        // EXISTS. No index is created for this table.
        String sql = getCreateTableSql(true, tableName);

        if (!TextUtils.isEmpty(sql)){
            db.execSQL(sql);
        }
    }

    public static String getCreateTableSql(boolean ifNotExists, String tableName) {
        StringBuilder constraint = new StringBuilder("CREATE TABLE IF NOT EXISTS ");

        constraint.append("\"").append(tableName).append("\" (");
        // With AUTOINCREMENT, SQLite does not reuse a row id, even after the row with the highest
        // id is deleted. A null id left unbound makes SQLite assign the next one.
        constraint.append("\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ,"); // 0: id
        constraint.append("\"CLIENT_ID\" TEXT,"); // 1: clientId
        constraint.append("\"TYPE\" INTEGER,"); // 2: type
        constraint.append("\"TIME\" INTEGER,"); // 3: time
        constraint.append("\"FILE_SIZE\" INTEGER"); // 4: fileSize
        constraint.append(");");
        return constraint.toString();
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(WebproxyUploadimg entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(WebproxyUploadimg entity) {
        return entity.getId() != null;
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, WebproxyUploadimg entity) {
        if (stmt == null || entity == null) {
            return;
        }
        // Clearing first ensures that a null id reaches SQLite as NULL, so an id is generated.
        // Otherwise a value left over from a previous entity would be inserted under that old id.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String clientId = entity.getClientId();
        if (clientId != null) {
            stmt.bindString(2, clientId);
        }
 
        Integer type = entity.getType();
        if (type != null) {
            // The Integer is widened to long for binding and is read back with getInt.
            stmt.bindLong(3, type);
        }
 
        Long time = entity.getTime();
        if (time != null) {
            stmt.bindLong(4, time);
        }
 
        Long fileSize = entity.getFileSize();
        if (fileSize != null) {
            stmt.bindLong(5, fileSize);
        }
    }

    /**
     * Binds the same values as the SQLiteStatement overload, through greenDAO's DatabaseStatement
     * wrapper.
     */
    @Override
    protected void bindValues(DatabaseStatement stmt, WebproxyUploadimg entity) {
        if (stmt == null || entity == null) {
            return;
        }
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String clientId = entity.getClientId();
        if (clientId != null) {
            stmt.bindString(2, clientId);
        }
 
        Integer type = entity.getType();
        if (type != null) {
            stmt.bindLong(3, type);
        }
 
        Long time = entity.getTime();
        if (time != null) {
            stmt.bindLong(4, time);
        }
 
        Long fileSize = entity.getFileSize();
        if (fileSize != null) {
            stmt.bindLong(5, fileSize);
        }
    }

    @Override
    public WebproxyUploadimg readEntity(Cursor cursor, int offset) {
        // With offset 2, id is read from column 2 and fileSize from column 6. Any SQL NULL becomes
        // a null field.
        return new WebproxyUploadimg(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // clientId
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // type
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // time
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4) // fileSize
        );
    }
     
    @Override
    public void readEntity(Cursor cursor, WebproxyUploadimg entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setClientId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setType(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setTime(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setFileSize(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(WebproxyUploadimg entity, long rowId) {
        // rowId is the id SQLite assigned. Writing it back lets the same object be updated or
        // deleted by key afterwards; for example, the first insert into a new table gives rowId 1,
        // so the entity's id becomes 1.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is read at offset + 0 because _id is the first column.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }
}
