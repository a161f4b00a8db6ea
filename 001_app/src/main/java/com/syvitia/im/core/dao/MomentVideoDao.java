/*
 * Maps MomentVideo entities to rows of a SQLite table for greenDAO, keyed by the MOMENTID text
 * column rather than the numeric _ID column. createTable builds the table and an index from the
 * two SQL helper methods. The two bindValues overloads write the fifteen fields into statement
 * slots 1 to 15 in Properties order, and readEntity and readKey read them back from cursor columns
 * offset+0 to offset+14. update runs a raw ContentValues update inside a session transaction, then
 * empties the identity caches so that later loads read the changed rows.
 */
package com.syvitia.im.core.dao;

import app.dao.MomentDaoSession;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.text.TextUtils;

import com.syvitia.im.core.dao.model.MomentVideo;
import com.syvitia.util2.LogUtils;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.concurrent.Callable;

/**
 * The key type is String because the entity is identified by its moment id.
 */
public class MomentVideoDao extends AbstractDao<MomentVideo, String> {
    public MomentVideoDao(DaoConfig config, MomentDaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * The create, index and log code all read this table name; it is a non-final static, so the
     * SQL they build uses whatever value it holds at call time.
     */
    public static String TABLENAME = "MOMENT_VIDEO";
    /**
     * Ordinals follow the column order of the create SQL and the cursor offsets. Only Momentid is
     * flagged as the primary key, so _id is an ordinary nullable column here.
     */
    public static class Properties {
        public final static Property _id = new Property(0, Long.class, "_id", false, "_ID");
        public final static Property Momentid = new Property(1, String.class, "momentid", true, "MOMENTID");
        public final static Property Mediaid = new Property(2, String.class, "mediaid", false, "MEDIAID");
        public final static Property Filepath = new Property(3, String.class, "filepath", false, "FILEPATH");
        public final static Property Thumbpath = new Property(4, String.class, "thumbpath", false, "THUMBPATH");
        public final static Property Url = new Property(5, String.class, "url", false, "URL");
        public final static Property Thumburl = new Property(6, String.class, "thumburl", false, "THUMBURL");
        public final static Property Width = new Property(7, Integer.class, "width", false, "WIDTH");
        public final static Property Height = new Property(8, Integer.class, "height", false, "HEIGHT");
        public final static Property Playlength = new Property(9, Long.class, "playlength", false, "PLAYLENGTH");
        public final static Property Currentlen = new Property(10, Long.class, "currentlen", false, "CURRENTLEN");
        public final static Property Maxlen = new Property(11, Long.class, "maxlen", false, "MAXLEN");
        public final static Property Status = new Property(12, Integer.class, "status", false, "STATUS");
        public final static Property Timestamp = new Property(13, Long.class, "timestamp", false, "TIMESTAMP");
        public final static Property TranscodeUrl = new Property(14, String.class, "transcodeUrl", false, "TRANSCODE_URL");
    }


    /**
     * Runs SQLiteDatabase.update on this table inside callInTx, with the caller's where clause and
     * arguments, and returns the number of rows changed. Any exception is logged under the table
     * name and the method then returns 0.
     */
    public final int update(final ContentValues cValues, final String where, final String[] whereArgs) {
        int updateResult = 0;
        try {
            updateResult = getSession().callInTx(new Callable<Integer>() {
                @Override
                public Integer call() throws Exception {
                    String tableName = getTablename();
                    // Casts the greenDAO wrapper's raw database to Android's SQLiteDatabase,
                    // because the ContentValues update call exists there; this needs the session
                    // to run on the standard Android database.
                    SQLiteDatabase database = (SQLiteDatabase) getDatabase().getRawDatabase();
                    return database.update(tableName, cValues, where, whereArgs);
                }
            });
        } catch (Exception e) {
            LogUtils.error(TABLENAME, "updateException '" + TABLENAME + "' e.getMessage = " + e.getMessage());
        }
        // The raw update bypasses the entity caches, so both identity scopes are cleared, even
        // after a failure. Without this, a later load could return a cached entity that still
        // holds the values from before the update.
        if (identityScope != null) {
            identityScope.clear();
        }
        if (identityScopeLong != null) {
            identityScopeLong.clear();
        }
        return updateResult;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String tableName = TABLENAME;
        if (!TextUtils.isEmpty(tableName)) {
            TABLENAME = tableName;
        }
        // The generated SQL always contains IF NOT EXISTS, whatever flag is given, so calling
        // createTable again on an existing database leaves the table and its data in place.
        String sql = getCreateTableSql(true, tableName);
        if (!TextUtils.isEmpty(sql)) {
            db.execSQL(sql);
        }
        // The index name embeds the table name: with TABLENAME "MOMENT_VIDEO" it becomes
        // IDX_MOMENT_VIDEO_MOMENTID_MOMENT_VIDEO, so each table name gets its own index.
        String sqlIndex = getCreateIndexSql(true);
        if (!TextUtils.isEmpty(sqlIndex)) {
            db.execSQL(sqlIndex);
        }
    }

    /** Returns the SQL that creates the table if it does not exist yet. */
    public static String getCreateTableSql(boolean ifNotExists, String tableName) {
        // This column order must stay in step with the Properties ordinals, the bind slots and the
        // cursor offsets. MOMENTID is the NOT NULL text primary key, so inserting an entity
        // without a moment id fails.
        String sql = "CREATE TABLE IF NOT EXISTS \"" + tableName + "\" (" + //
                "\"_ID\" INTEGER," + // 0: _id
                "\"MOMENTID\" TEXT PRIMARY KEY NOT NULL ," + // 1: momentid
                "\"MEDIAID\" TEXT," + // 2: mediaid
                "\"FILEPATH\" TEXT," + // 3: filepath
                "\"THUMBPATH\" TEXT," + // 4: thumbpath
                "\"URL\" TEXT," + // 5: url
                "\"THUMBURL\" TEXT," + // 6: thumburl
                "\"WIDTH\" INTEGER," + // 7: width
                "\"HEIGHT\" INTEGER," + // 8: height
                "\"PLAYLENGTH\" INTEGER," + // 9: playlength
                "\"CURRENTLEN\" INTEGER," + // 10: currentlen
                "\"MAXLEN\" INTEGER," + // 11: maxlen
                "\"STATUS\" INTEGER," + // 12: status
                "\"TIMESTAMP\" INTEGER," + // 13: timestamp
                "\"TRANSCODE_URL\" TEXT);"; // 14: transcodeUrl
        return sql;
    }

    /**
     * The SQL always contains IF NOT EXISTS and reads TABLENAME at call time.
     */
    public static String getCreateIndexSql(boolean ifNotExists) {
        String sql = "CREATE INDEX IF NOT EXISTS [IDX_MOMENT_VIDEO_MOMENTID_" + TABLENAME + "] ON [" + TABLENAME + "] (\"MOMENTID\");";
        return sql;
    }

    /**
     * Writes each non-null field into the slot equal to its property ordinal plus one; for
     * example, Mediaid (ordinal 2) goes to slot 3. clearBindings first resets every slot to NULL,
     * so null fields are stored as NULL instead of keeping a value bound for an earlier entity on
     * the reused statement. A null statement or entity returns without binding anything.
     */
    @Override
    protected void bindValues(SQLiteStatement stmt, MomentVideo object) {
        MomentVideo entity = object;
        if (stmt == null || entity == null) {
            return;
        }
        stmt.clearBindings();
 
        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
 
        String momentid = entity.getMomentid();
        if (momentid != null) {
            stmt.bindString(2, momentid);
        }
 
        String mediaid = entity.getMediaid();
        if (mediaid != null) {
            stmt.bindString(3, mediaid);
        }
 
        String filepath = entity.getFilepath();
        if (filepath != null) {
            stmt.bindString(4, filepath);
        }
 
        String thumbpath = entity.getThumbpath();
        if (thumbpath != null) {
            stmt.bindString(5, thumbpath);
        }
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(6, url);
        }
 
        String thumburl = entity.getThumburl();
        if (thumburl != null) {
            stmt.bindString(7, thumburl);
        }
 
        Integer width = entity.getWidth();
        if (width != null) {
            // The Integer width is widened to long because SQLite statements bind integers only
            // through bindLong.
            stmt.bindLong(8, width);
        }
 
        Integer height = entity.getHeight();
        if (height != null) {
            stmt.bindLong(9, height);
        }
 
        Long playlength = entity.getPlaylength();
        if (playlength != null) {
            stmt.bindLong(10, playlength);
        }
 
        Long currentlen = entity.getCurrentlen();
        if (currentlen != null) {
            stmt.bindLong(11, currentlen);
        }
 
        Long maxlen = entity.getMaxlen();
        if (maxlen != null) {
            stmt.bindLong(12, maxlen);
        }
 
        Integer status = entity.getStatus();
        if (status != null) {
            stmt.bindLong(13, status);
        }
 
        Long timestamp = entity.getTimestamp();
        if (timestamp != null) {
            stmt.bindLong(14, timestamp);
        }
 
        String transcodeUrl = entity.getTranscodeUrl();
        if (transcodeUrl != null) {
            stmt.bindString(15, transcodeUrl);
        }
    }

    /**
     * Same mapping as the SQLiteStatement overload, but through greenDAO's DatabaseStatement
     * wrapper; the two must stay identical when a column is added or moved.
     */
    @Override
    protected void bindValues(DatabaseStatement stmt, MomentVideo object) {
        MomentVideo entity = object;
        if (stmt == null || entity == null) {
            return;
        }
        stmt.clearBindings();

        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }

        String momentid = entity.getMomentid();
        if (momentid != null) {
            stmt.bindString(2, momentid);
        }

        String mediaid = entity.getMediaid();
        if (mediaid != null) {
            stmt.bindString(3, mediaid);
        }

        String filepath = entity.getFilepath();
        if (filepath != null) {
            stmt.bindString(4, filepath);
        }

        String thumbpath = entity.getThumbpath();
        if (thumbpath != null) {
            stmt.bindString(5, thumbpath);
        }

        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(6, url);
        }

        String thumburl = entity.getThumburl();
        if (thumburl != null) {
            stmt.bindString(7, thumburl);
        }

        Integer width = entity.getWidth();
        if (width != null) {
            stmt.bindLong(8, width);
        }

        Integer height = entity.getHeight();
        if (height != null) {
            stmt.bindLong(9, height);
        }

        Long playlength = entity.getPlaylength();
        if (playlength != null) {
            stmt.bindLong(10, playlength);
        }

        Long currentlen = entity.getCurrentlen();
        if (currentlen != null) {
            stmt.bindLong(11, currentlen);
        }

        Long maxlen = entity.getMaxlen();
        if (maxlen != null) {
            stmt.bindLong(12, maxlen);
        }

        Integer status = entity.getStatus();
        if (status != null) {
            stmt.bindLong(13, status);
        }

        Long timestamp = entity.getTimestamp();
        if (timestamp != null) {
            stmt.bindLong(14, timestamp);
        }

        String transcodeUrl = entity.getTranscodeUrl();
        if (transcodeUrl != null) {
            stmt.bindString(15, transcodeUrl);
        }
    }
    /**
     * Returns the moment id as the identity key, or null for a null entity.
     */
    @Override
    public String getKey(MomentVideo object) {
        MomentVideo entity = object;
        if(entity != null) {
            return entity.getMomentid();
        } else {
            return null;
        }
    }

    /**
     * Unlike getKey, this dereferences the object directly, so callers must pass a non-null
     * entity; an entity without a moment id has no key.
     */
    @Override
    public boolean hasKey(MomentVideo object) {
        return object.getMomentid() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    /**
     * Builds a new entity from fifteen consecutive columns starting at offset. Each SQL NULL
     * becomes a Java null rather than the 0 or empty value that the Cursor getters would return.
     * The offset lets the row be read from a query that places other columns before this table's
     * columns.
     */
    @Override
    public MomentVideo readEntity(Cursor cursor, int offset) {
        return new MomentVideo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // _id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // momentid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // mediaid
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // filepath
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // thumbpath
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // url
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // thumburl
            cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7), // width
            cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8), // height
            cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9), // playlength
            cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10), // currentlen
            cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11), // maxlen
            cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12), // status
            cursor.isNull(offset + 13) ? null : cursor.getLong(offset + 13), // timestamp
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14) // transcodeUrl
        );
    }
     
    /**
     * Refreshes an existing entity in place, using the same column mapping as the constructor
     * form.
     */
    @Override
    public void readEntity(Cursor cursor, MomentVideo object, int offset) {
        MomentVideo entity = object;
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMomentid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setMediaid(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setFilepath(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setThumbpath(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setUrl(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setThumburl(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setWidth(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setHeight(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
        entity.setPlaylength(cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9));
        entity.setCurrentlen(cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10));
        entity.setMaxlen(cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11));
        entity.setStatus(cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12));
        entity.setTimestamp(cursor.isNull(offset + 13) ? null : cursor.getLong(offset + 13));
        entity.setTranscodeUrl(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
     }
    
    /**
     * The key is the moment id the entity already holds; the SQLite row id from the insert is not
     * used, because the primary key is a text column.
     */
    @Override
    protected String updateKeyAfterInsert(MomentVideo object, long rowId) {
        return object.getMomentid();
    }
    
    /**
     * Reads column offset+1 (MOMENTID), not offset+0, because _ID is not the key here; with offset
     * 0, the key is the string in cursor column 1.
     */
    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
    }
}
