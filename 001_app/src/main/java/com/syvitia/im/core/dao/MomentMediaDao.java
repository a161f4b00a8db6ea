/*
 * Maps MomentMedia objects to rows of a SQLite table for greenDAO and adds a bulk update that
 * works on raw column values. createTable builds the table plus three indexes, one of them unique
 * over the pair of MOMENT_ID and MEDIA_ID. bindValues writes the fifteen fields into statement
 * parameters 1 to 15, and readEntity reads them back from cursor columns in the order set by
 * Properties, with isOriginal stored as 0 or 1. update runs a plain SQL UPDATE inside a session
 * transaction and then calls refresh, which empties greenDAO's identity caches so later loads
 * build entities from the changed rows rather than returning cached objects.
 */
package com.syvitia.im.core.dao;

import app.dao.MomentDaoSession;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.text.TextUtils;

import com.syvitia.im.core.dao.model.MomentMedia;
import com.syvitia.util2.LogUtils;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.concurrent.Callable;

/**
 * DAO keyed by the Long _id column; besides greenDAO's hooks it uses the identity-scope fields
 * inherited from AbstractDao in refresh.
 */
public class MomentMediaDao extends AbstractDao<MomentMedia, Long> {

    /**
     * Public and not final; createTable and every index name read its current value.
     */
    public static String TABLENAME = "MOMENT_MEDIA";

    /**
     * The table is created before the indexes that refer to it, and every statement uses IF NOT
     * EXISTS, so repeated calls add nothing to a database that already has this schema.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String tableName = TABLENAME;
        if (!TextUtils.isEmpty(tableName)) {
            TABLENAME = tableName;
        }
        String value = "CREATE TABLE IF NOT EXISTS \"" + tableName + "\" ("
                + "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ,"
                + "\"MOMENT_ID\" TEXT,"
                + "\"MEDIA_ID\" TEXT,"
                + "\"CLIENT_ID\" TEXT,"
                + "\"FILE_PATH\" TEXT,"
                + "\"URL_SMALL\" TEXT,"
                + "\"URL_BIG\" TEXT,"
                + "\"TYPE\" INTEGER,"
                + "\"STATUS\" INTEGER,"
                + "\"TIMESTAMP\" INTEGER,"
                + "\"IS_ORIGINAL\" INTEGER,"
                + "\"WIDTH\" INTEGER,"
                + "\"HEIGTH\" INTEGER,"
                + "\"URL_ORIGINAL\" TEXT,"
                + "\"QUALITY_TYPE\" INTEGER);";
        if (!TextUtils.isEmpty(value)) {
            db.execSQL(value);
        }
        // With the default name this gives IDX_MOMENT_MEDIA_MOMENT_ID_MOMENT_MEDIA; the table-name
        // suffix keeps index names distinct if TABLENAME is changed.
        String indexName = "IDX_MOMENT_MEDIA_MOMENT_ID_" + TABLENAME;
        String createTable = "CREATE INDEX IF NOT EXISTS [" + indexName + "] ON [" + TABLENAME + "] (\"MOMENT_ID\");";
        if (!TextUtils.isEmpty(createTable)) {
            db.execSQL(createTable);
        }
        // A separate index lets lookups by MEDIA_ID alone use an index, since the composite one
        // below leads with MOMENT_ID.
        indexName = "IDX_MOMENT_MEDIA_MEDIA_ID_" + TABLENAME;
        createTable = "CREATE INDEX IF NOT EXISTS [" + indexName + "] ON [" + TABLENAME + "] (\"MEDIA_ID\");";
        if (!TextUtils.isEmpty(createTable)) {
            db.execSQL(createTable);
        }
        // UNIQUE makes a plain insert fail for a second row with the same pair, for example two
        // rows with MOMENT_ID "m1" and MEDIA_ID "p1"; SQLite treats NULLs as distinct in unique
        // indexes, so rows whose MEDIA_ID is NULL do not collide.
        indexName = "IDX_MOMENT_MEDIA_MOMENT_ID_MEDIA_ID_" + TABLENAME;
        createTable = "CREATE UNIQUE INDEX IF NOT EXISTS [" + indexName + "] ON [" + TABLENAME + "] (\"MOMENT_ID\",\"MEDIA_ID\");";
        if (!TextUtils.isEmpty(createTable)) {
            db.execSQL(createTable);
        }
    }

    public MomentMediaDao(DaoConfig config, MomentDaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Ordinal n maps to cursor column offset + n in readEntity and to statement parameter n + 1 in
     * bindValues; the column names must match those in createTable exactly.
     */
    public static class Properties {
        public final static Property Id = new Property( 0, Long.class , "id", true, "_id");
        public final static Property MomentId = new Property( 1, String.class , "momentId", false, "MOMENT_ID");
        public final static Property MediaId = new Property( 2, String.class , "mediaId", false, "MEDIA_ID");
        public final static Property ClientId = new Property( 3, String.class , "clientId", false, "CLIENT_ID");
        public final static Property FilePath = new Property( 4, String.class , "filePath", false, "FILE_PATH");
        public final static Property UrlSmall = new Property( 5, String.class , "urlSmall", false, "URL_SMALL");
        public final static Property UrlBig = new Property( 6, String.class , "urlBig", false, "URL_BIG");
        public final static Property Type = new Property( 7, Integer.class , "type", false, "TYPE");
        public final static Property Status = new Property( 8, Integer.class , "status", false, "STATUS");
        public final static Property Timestamp = new Property( 9, Long.class , "timestamp", false, "TIMESTAMP");
        public final static Property IsOriginal = new Property( 10, Boolean.class , "isOriginal", false, "IS_ORIGINAL");
        public final static Property Width = new Property( 11, Integer.class , "width", false, "WIDTH");
        public final static Property Heigth = new Property( 12, Integer.class , "heigth", false, "HEIGTH");
        public final static Property UrlOriginal = new Property( 13, String.class , "urlOriginal", false, "URL_ORIGINAL");
        public final static Property QualityType = new Property( 14, Integer.class , "qualityType", false, "QUALITY_TYPE");
    }

    /**
     * Returning true marks the entity as mutable to greenDAO, matching the setters used by
     * updateKeyAfterInsert and the three-argument readEntity.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    /**
     * Runs an SQL UPDATE on this table with a caller-supplied WHERE clause and its '?' arguments,
     * bypassing entity binding, and returns the number of rows changed; for example, setting
     * STATUS to 2 where three rows match returns 3. cValues is keyed by column name, such as
     * Properties.Status.columnName. callInTx runs the update inside a transaction on the session.
     */
    public final int update(ContentValues cValues, String where, String[] whereArgs) {
        int count = 0;
        try {
            count = this.getSession().callInTx(new Callable<Integer>() {
                @Override
                public Integer call() throws Exception {
                    // The table name comes from this DAO's configuration rather than from the
                    // static TABLENAME field.
                    String tbName = MomentMediaDao.this.getTablename();
                    // The cast reaches Android's SQLiteDatabase.update, which takes ContentValues
                    // and returns the affected row count; a raw database of another type would
                    // throw ClassCastException, which the catch below logs.
                    return ((SQLiteDatabase)MomentMediaDao.this.getDatabase().getRawDatabase()).update(tbName, cValues, where, whereArgs);
                }
            });
        }
        catch(Exception e) {
            // The exception is not rethrown; count stays 0, and the caches below are still
            // cleared.
            LogUtils.error(TABLENAME, "updateException '" + TABLENAME + "' e.getMessage = " + e.getMessage());
        }
        // Rows were changed behind the identity scope, so drop cached entities
        refresh();
        return count;
    }

    /**
     * Either field is null when the DaoConfig has no identity scope, hence the checks. After
     * clearing, loads build fresh entity objects from the database, while objects already handed
     * out keep their old field values.
     */
    public final void refresh() {
        if(identityScope != null) {
            identityScope.clear();
        }
        if(identityScopeLong != null) {
            identityScopeLong.clear();
        }
    }
    /**
     * Parameter n holds the field at Property ordinal n-1. clearBindings resets every slot to NULL
     * first, so each null field is written as SQL NULL rather than a value from an earlier bind. A
     * null id leaves _id NULL for AUTOINCREMENT to fill.
     */
    @Override
    protected void bindValues(SQLiteStatement stmt, MomentMedia entity) {
        if (stmt == null || entity == null) {
            return;
        }
        stmt.clearBindings();

        Long id = entity.getId();
        if (null != id) {
            stmt.bindLong( 1, id.longValue());
        }

        String momentId = entity.getMomentId();
        if (null != momentId) {
            stmt.bindString( 2, momentId);
        }

        String mediaId = entity.getMediaId();
        if (null != mediaId) {
            stmt.bindString( 3, mediaId);
        }

        String clientId = entity.getClientId();
        if (null != clientId) {
            stmt.bindString( 4, clientId);
        }

        String filePath = entity.getFilePath();
        if (null != filePath) {
            stmt.bindString( 5, filePath);
        }

        String urlSmall = entity.getUrlSmall();
        if (null != urlSmall) {
            stmt.bindString( 6, urlSmall);
        }

        String urlBig = entity.getUrlBig();
        if (null != urlBig) {
            stmt.bindString( 7, urlBig);
        }

        Integer type = entity.getType();
        if (null != type) {
            stmt.bindLong( 8, type.intValue());
        }

        Integer status = entity.getStatus();
        if (null != status) {
            stmt.bindLong( 9, status.intValue());
        }

        Long timestamp = entity.getTimestamp();
        if (null != timestamp) {
            stmt.bindLong( 10, timestamp.longValue());
        }

        Boolean isOriginal = entity.getIsOriginal();
        if (null != isOriginal) {
            // Stored as 1 for true and 0 for false; readEntity turns any nonzero value back into
            // true.
            stmt.bindLong( 11, isOriginal ? 1L: 0L);
        }

        Integer width = entity.getWidth();
        if (null != width) {
            stmt.bindLong( 12, width.intValue());
        }

        Integer heigth = entity.getHeigth();
        // The Integer is widened to long because SQLite binds integers as 64-bit values.
        if (null != heigth) {
            stmt.bindLong( 13, heigth.intValue());
        }

        String urlOriginal = entity.getUrlOriginal();
        if (null != urlOriginal) {
            stmt.bindString( 14, urlOriginal);
        }

        Integer qualityType = entity.getQualityType();
        if (null != qualityType) {
            stmt.bindLong( 15, qualityType.intValue());
        }
    }

    /**
     * Same binding as the SQLiteStatement overload above, through greenDAO's Database wrapper;
     * both must change together when a column is added.
     */
    @Override
    protected void bindValues(DatabaseStatement stmt, MomentMedia entity) {
        if (stmt == null || entity == null) {
            return;
        }
        stmt.clearBindings();

        Long id = entity.getId();
        if (null != id) {
            stmt.bindLong( 1, id.longValue());
        }

        String momentId = entity.getMomentId();
        if (null != momentId) {
            stmt.bindString( 2, momentId);
        }

        String mediaId = entity.getMediaId();
        if (null != mediaId) {
            stmt.bindString( 3, mediaId);
        }

        String clientId = entity.getClientId();
        if (null != clientId) {
            stmt.bindString( 4, clientId);
        }

        String filePath = entity.getFilePath();
        if (null != filePath) {
            stmt.bindString( 5, filePath);
        }

        String urlSmall = entity.getUrlSmall();
        if (null != urlSmall) {
            stmt.bindString( 6, urlSmall);
        }

        String urlBig = entity.getUrlBig();
        if (null != urlBig) {
            stmt.bindString( 7, urlBig);
        }

        Integer type = entity.getType();
        if (null != type) {
            stmt.bindLong( 8, type.intValue());
        }

        Integer status = entity.getStatus();
        if (null != status) {
            stmt.bindLong( 9, status.intValue());
        }

        Long timestamp = entity.getTimestamp();
        if (null != timestamp) {
            stmt.bindLong( 10, timestamp.longValue());
        }

        Boolean isOriginal = entity.getIsOriginal();
        if (null != isOriginal) {
            stmt.bindLong( 11, isOriginal ? 1L: 0L);
        }

        Integer width = entity.getWidth();
        if (null != width) {
            stmt.bindLong( 12, width.intValue());
        }

        Integer heigth = entity.getHeigth();
        if (null != heigth) {
            stmt.bindLong( 13, heigth.intValue());
        }

        String urlOriginal = entity.getUrlOriginal();
        if (null != urlOriginal) {
            stmt.bindString( 14, urlOriginal);
        }

        Integer qualityType = entity.getQualityType();
        if (null != qualityType) {
            stmt.bindLong( 15, qualityType.intValue());
        }
    }

    /**
     * The key is the first of the entity's columns, so it is read at offset itself; a NULL _id
     * yields null.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * offset is where this entity's columns begin in the cursor, 0 for a plain load. NULL columns
     * become null fields, so isOriginal keeps three states: a stored 1 reads as true, 0 as false,
     * and NULL as null.
     */
    @Override
    public MomentMedia readEntity(Cursor cursor, int offset) {
        return new MomentMedia( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // momentId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // mediaId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // clientId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // filePath
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // urlSmall
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // urlBig
            cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7), // type
            cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8), // status
            cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9), // timestamp
            cursor.isNull(offset + 10) ? null : cursor.getShort(offset + 10) != 0, // isOriginal
            cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11), // width
            cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12), // heigth
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // urlOriginal
            cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14) // qualityType
        );
    }

    /**
     * Refills an existing instance in place with the same column mapping, so references already
     * held see the current row.
     */
    @Override
    public void readEntity(Cursor cursor, MomentMedia entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMomentId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setMediaId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setClientId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setFilePath(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setUrlSmall(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setUrlBig(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setType(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setStatus(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
        entity.setTimestamp(cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9));
        entity.setIsOriginal(cursor.isNull(offset + 10) ? null : cursor.getShort(offset + 10) != 0);
        entity.setWidth(cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11));
        entity.setHeigth(cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12));
        entity.setUrlOriginal(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setQualityType(cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14));
     }

    /**
     * rowId is what SQLite returned for the insert; because _id is INTEGER PRIMARY KEY it equals
     * the row's key, so the entity now carries the id that later updates and deletes use.
     */
    @Override
    protected Long updateKeyAfterInsert(MomentMedia entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    /**
     * A null entity gives a null key instead of failing.
     */
    @Override
    public Long getKey(MomentMedia entity) {
        if(entity != null) {
            return entity.getId();
        }
        else {
            return null;
        }
    }

    /**
     * greenDAO uses this to tell a stored entity, with its id set, from a new one whose id is
     * still null.
     */
    @Override
    public boolean hasKey(MomentMedia entity) {
        return entity.getId() != null;
    }
}
