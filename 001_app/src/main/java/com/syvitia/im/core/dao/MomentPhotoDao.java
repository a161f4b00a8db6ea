/*
 * Stores MomentPhoto objects in a seven-column SQLite table through greenDAO's AbstractDao: a
 * generated row id, the moment id, a position index, a URL, a description, and a width and height.
 * Writes go through the two bindValues overloads, and reads go through readKey and the two
 * readEntity forms. updateKeyAfterInsert copies the row id SQLite assigns back onto a new entity.
 * The static createTable methods create the table and one index on MOMENT_ID. The index SQL reads
 * the mutable static TABLENAME when it is built, so it names whatever table was last set through
 * createTable.
 */
package com.syvitia.im.core.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;
import android.text.TextUtils;

import com.syvitia.im.core.dao.model.MomentPhoto;


import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

public class MomentPhotoDao extends AbstractDao<MomentPhoto, Long> {

    /**
     * Shared and rewritable: createTable replaces it with any non-empty name it is given, and
     * every later index statement uses that name.
     */
    public static String TABLENAME = "MOMENT_PHOTO";

    public static String createMomentIdIndexSql(boolean ifNotExists) {
        // Built from the current TABLENAME, giving IDX_MOMENT_PHOTO_MOMENT_ID_MOMENT_PHOTO ON
        // [MOMENT_PHOTO] by default. Calling it before createTable has stored a new name targets
        // the old table.
        return "CREATE INDEX " + (ifNotExists ? "IF NOT EXISTS " : "") + "[IDX_MOMENT_PHOTO_MOMENT_ID_" + TABLENAME + "] ON [" + TABLENAME + "] (\"MOMENT_ID\");";
    }

    /**
     * INDEX and DESC are SQL keywords, so the column names are double-quoted to be valid
     * identifiers, and any query naming these columns needs the same quoting. Column order here
     * must match the bind positions, cursor offsets and Property ordinals.
     */
    public static String createTableSql(boolean ifNotExists, String tableName) {
        return "CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "\"" + tableName + "\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"MOMENT_ID\" TEXT," + // 1: momentId
                "\"INDEX\" INTEGER," + // 2: index
                "\"URL\" TEXT," + // 3: url
                "\"DESC\" TEXT," + // 4: desc
                "\"WIDTH\" INTEGER," + // 5: width
                "\"HEIGHT\" INTEGER);"; // 6: height
    }

    public MomentPhotoDao(org.greenrobot.greendao.internal.DaoConfig config, app.dao.MomentDaoSession momentSession) {
        super(config, momentSession);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, MomentPhoto entity) {
        if (stmt == null || entity == null) {
            return;
        }
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String momentId = entity.getMomentId();
        if (momentId != null) {
            stmt.bindString(2, momentId);
        }

        Integer index = entity.getIndex();
        if (index != null) {
            stmt.bindLong(3, index);
        }

        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(4, url);
        }

        String desc = entity.getDesc();
        if (desc != null) {
            stmt.bindString(5, desc);
        }

        Integer width = entity.getWidth();
        if (width != null) {
            stmt.bindLong(6, width);
        }

        Integer height = entity.getHeight();
        if (height != null) {
            stmt.bindLong(7, height);
        }
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, MomentPhoto entity) {
        if (stmt == null || entity == null) {
            return;
        }
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String momentId = entity.getMomentId();
        if (momentId != null) {
            stmt.bindString(2, momentId);
        }

        Integer index = entity.getIndex();
        if (index != null) {
            stmt.bindLong(3, index);
        }

        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(4, url);
        }

        String desc = entity.getDesc();
        if (desc != null) {
            stmt.bindString(5, desc);
        }

        Integer width = entity.getWidth();
        if (width != null) {
            stmt.bindLong(6, width);
        }

        Integer height = entity.getHeight();
        if (height != null) {
            stmt.bindLong(7, height);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public MomentPhoto readEntity(Cursor cursor, int offset) {
        return new MomentPhoto(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // momentId
                cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // index
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // url
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // desc
                cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // width
                cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6) // height
        );
    }

    @Override
    public void readEntity(Cursor cursor, MomentPhoto entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMomentId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setIndex(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setUrl(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setDesc(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setWidth(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setHeight(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
    }

    @Override
    public final Long updateKeyAfterInsert(MomentPhoto entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(MomentPhoto entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property MomentId = new Property(1, String.class, "momentId", false, "MOMENT_ID");
        public final static Property Index = new Property(2, Integer.class, "index", false, "INDEX");
        public final static Property Url = new Property(3, String.class, "url", false, "URL");
        public final static Property Desc = new Property(4, String.class, "desc", false, "DESC");
        public final static Property Width = new Property(5, Integer.class, "width", false, "WIDTH");
        public final static Property Height = new Property(6, Integer.class, "height", false, "HEIGHT");
    }

    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        createTable(db, ifNotExists, TABLENAME);
    }

    // Creates the table and its index; a non-empty name replaces TABLENAME, which the index name uses.
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists, String tableName) {
        if (!TextUtils.isEmpty(tableName)) {
            TABLENAME = tableName;
        }
        // The table name here comes from the argument while the index SQL below uses TABLENAME;
        // with a non-empty argument the assignment above has made them the same name.
        String sql = createTableSql(ifNotExists, tableName);
        if (!TextUtils.isEmpty(sql)) {
            db.execSQL(sql);
        }
        sql = createMomentIdIndexSql(ifNotExists);
        if (!TextUtils.isEmpty(sql)) {
            db.execSQL(sql);
        }
    }

    @Override
    protected boolean hasKey(MomentPhoto entity) {
        return getKey(entity) != null;
    }
}
