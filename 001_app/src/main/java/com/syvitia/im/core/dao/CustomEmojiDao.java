/*
 * Maps CustomEmoji objects to rows of a SQLite table and back for greenDAO, using the text column
 * CUSTOMID as the primary key. The static createTable methods build and run the CREATE TABLE
 * statement under a table name held in the static TABLENAME. The two bindValues overloads write an
 * entity's fields into an insert or update statement. The readKey and readEntity methods rebuild
 * keys and entities from cursor columns. All of them depend on one fixed column order: the
 * Properties ordinals, the CREATE TABLE column list, the 1-based bind positions and the 0-based
 * cursor offsets must agree.
 */
package com.syvitia.im.core.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;
import android.text.TextUtils;

import com.syvitia.im.core.dao.model.CustomEmoji;


import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "CUSTOM_EMOJI".
 */
public class CustomEmojiDao extends AbstractDao<CustomEmoji, String> {

    /**
     * Mutable and static, so every instance and every later createTable call sees whatever name
     * createTable last stored here.
     */
    public static String TABLENAME = "CUSTOM_EMOJI";

    /**
     * Properties of entity CustomEmoji.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each ordinal is the column's cursor index relative to the offset, and one less than its
         * bind position; the true flag marks customid as the primary key.
         */
        public final static Property Customid = new Property(0, String.class, "customid", true, "CUSTOMID");
        public final static Property ContentXml = new Property(1, String.class, "contentXml", false, "CONTENT_XML");
        public final static Property ThumbW = new Property(2, String.class, "thumbW", false, "THUMB_W");
        public final static Property ThumbH = new Property(3, String.class, "thumbH", false, "THUMB_H");
        public final static Property Cdnbigimgurl = new Property(4, String.class, "cdnbigimgurl", false, "CDNBIGIMGURL");
        public final static Property Cdnthumburl = new Property(5, String.class, "cdnthumburl", false, "CDNTHUMBURL");
        public final static Property IsGif = new Property(6, Boolean.class, "isGif", false, "IS_GIF");
        public final static Property Type = new Property(7, Integer.class, "type", false, "TYPE");
        public final static Property UpdateTime = new Property(8, Long.class, "updateTime", false, "UPDATE_TIME");
        public final static Property Issystem = new Property(9, Boolean.class, "issystem", false, "ISSYSTEM");
    }

    /**
     * The session type comes from the app.dao package, so this DAO is created through that chat
     * session rather than a shared one.
     */
    public CustomEmojiDao(DaoConfig config, app.dao.ChatDaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists, String tableName) {
        // A null or empty name keeps the current TABLENAME; any other name replaces it for the
        // whole process, and the overload without a name then uses the new value.
        if (!TextUtils.isEmpty(tableName)) {
            TABLENAME = tableName;
        }
        // The statement is built from TABLENAME after the assignment above, so it uses the new
        // name if one was given and the previous name otherwise.
        String sql = buildCreateTableSql(ifNotExists, TABLENAME);
        if (!TextUtils.isEmpty(sql)) {
            db.execSQL(sql);
        }
    }

    /**
     * Builds the CREATE TABLE statement for the given table name.
     *
     * @param ifNotExists the if not exists
     * @param tableName   the table name
     *
     * @return the string
     */
    public static String buildCreateTableSql(boolean ifNotExists, String tableName) {
        // For example, ifNotExists true and the name CUSTOM_EMOJI give CREATE TABLE IF NOT EXISTS
        // "CUSTOM_EMOJI" ( ... ); with false the guard is dropped and SQLite raises an error if
        // the table already exists.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        return "CREATE TABLE " + constraint + "\"" + tableName + "\" (" + //
                "\"CUSTOMID\" TEXT PRIMARY KEY NOT NULL ," + // 0: customid
                "\"CONTENT_XML\" TEXT," + // 1: contentXml
                "\"THUMB_W\" TEXT," + // 2: thumbW
                "\"THUMB_H\" TEXT," + // 3: thumbH
                "\"CDNBIGIMGURL\" TEXT," + // 4: cdnbigimgurl
                "\"CDNTHUMBURL\" TEXT," + // 5: cdnthumburl
                "\"IS_GIF\" INTEGER," + // 6: isGif
                "\"TYPE\" INTEGER," + // 7: type
                "\"UPDATE_TIME\" INTEGER," + // 8: updateTime
                "\"ISSYSTEM\" INTEGER);"; // 9: issystem
    }

    /**
     * Creates the table under the current table name.
     *
     * @param db          the db
     * @param ifNotExists the if not exists
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // Passes the current name, which the three-argument method writes back to TABLENAME
        // unchanged.
        createTable(db, ifNotExists, TABLENAME);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, CustomEmoji entity) {
        if (stmt != null && entity != null) {
            // Statements are reused between entities, so bindings are cleared first; any field
            // skipped below because it is null is then bound as NULL, not the value left from the
            // previous entity.
            stmt.clearBindings();

            String customid = entity.getCustomid();
            if (customid != null) {
                // A null customid leaves position 1 as NULL, which the NOT NULL primary key column
                // rejects when the row is written.
                stmt.bindString(1, customid);
            }

            String contentXml = entity.getContentXml();
            if (contentXml != null) {
                stmt.bindString(2, contentXml);
            }

            String thumbW = entity.getThumbW();
            if (thumbW != null) {
                stmt.bindString(3, thumbW);
            }

            String thumbH = entity.getThumbH();
            if (thumbH != null) {
                stmt.bindString(4, thumbH);
            }

            String cdnbigimgurl = entity.getCdnbigimgurl();
            if (cdnbigimgurl != null) {
                stmt.bindString(5, cdnbigimgurl);
            }

            String cdnthumburl = entity.getCdnthumburl();
            if (cdnthumburl != null) {
                stmt.bindString(6, cdnthumburl);
            }

            Boolean isGif = entity.getIsGif();
            if (isGif != null) {
                // Booleans are stored as 1 or 0; readEntity turns any non-zero value back into
                // true.
                stmt.bindLong(7, isGif ? 1L : 0L);
            }

            Integer type = entity.getType();
            if (type != null) {
                // The Integer type is widened to long because SQLite binds all integers as 64-bit
                // values.
                stmt.bindLong(8, type);
            }

            Long updateTime = entity.getUpdateTime();
            if (updateTime != null) {
                stmt.bindLong(9, updateTime);
            }

            Boolean issystem = entity.getIssystem();
            if (issystem != null) {
                stmt.bindLong(10, issystem ? 1L : 0L);
            }
        }
    }

    /**
     * Same bindings for the platform SQLiteStatement; when a column changes, both overloads have
     * to change with it.
     */
    @Override
    public final void bindValues(SQLiteStatement stmt, CustomEmoji entity) {
        if (stmt != null && entity != null) {
            stmt.clearBindings();

            String customid = entity.getCustomid();
            if (customid != null) {
                stmt.bindString(1, customid);
            }

            String contentXml = entity.getContentXml();
            if (contentXml != null) {
                stmt.bindString(2, contentXml);
            }

            String thumbW = entity.getThumbW();
            if (thumbW != null) {
                stmt.bindString(3, thumbW);
            }

            String thumbH = entity.getThumbH();
            if (thumbH != null) {
                stmt.bindString(4, thumbH);
            }

            String cdnbigimgurl = entity.getCdnbigimgurl();
            if (cdnbigimgurl != null) {
                stmt.bindString(5, cdnbigimgurl);
            }

            String cdnthumburl = entity.getCdnthumburl();
            if (cdnthumburl != null) {
                stmt.bindString(6, cdnthumburl);
            }

            Boolean isGif = entity.getIsGif();
            if (isGif != null) {
                stmt.bindLong(7, isGif ? 1L : 0L);
            }

            Integer type = entity.getType();
            if (type != null) {
                stmt.bindLong(8, type);
            }

            Long updateTime = entity.getUpdateTime();
            if (updateTime != null) {
                stmt.bindLong(9, updateTime);
            }

            Boolean issystem = entity.getIssystem();
            if (issystem != null) {
                stmt.bindLong(10, issystem ? 1L : 0L);
            }
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor row, so the key is the first
        // of them.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public CustomEmoji readEntity(Cursor cursor, int offset) {
        // Constructor arguments follow the column order; a NULL column gives a null field rather
        // than 0, false or an empty string.
        return new CustomEmoji( //
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // customid
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // contentXml
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // thumbW
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // thumbH
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // cdnbigimgurl
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // cdnthumburl
                cursor.isNull(offset + 6) ? null : cursor.getShort(offset + 6) != 0, // isGif
                cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7), // type
                cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8), // updateTime
                cursor.isNull(offset + 9) ? null : cursor.getShort(offset + 9) != 0 // issystem
        );
    }

    @Override
    public void readEntity(Cursor cursor, CustomEmoji entity, int offset) {
        // Overwrites every field of the given entity, including setting fields to null for NULL
        // columns, so no value from its previous state survives.
        entity.setCustomid(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setContentXml(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setThumbW(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setThumbH(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCdnbigimgurl(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCdnthumburl(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setIsGif(cursor.isNull(offset + 6) ? null : cursor.getShort(offset + 6) != 0);
        entity.setType(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setUpdateTime(cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8));
        entity.setIssystem(cursor.isNull(offset + 9) ? null : cursor.getShort(offset + 9) != 0);
    }

    @Override
    public String getKey(CustomEmoji entity) {
        if (entity != null) {
            // The key is the entity's customid, and a null entity gives a null key.
            return entity.getCustomid();
        } else {
            return null;
        }
    }

    @Override
    public final String updateKeyAfterInsert(CustomEmoji entity, long rowId) {
        // The key is text that the caller supplies, so the SQLite rowId is ignored and the
        // entity's existing customid is returned.
        return entity.getCustomid();
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

    @Override
    protected boolean hasKey(CustomEmoji entity) {
        // An entity whose customid is null is treated as having no key.
        return getKey(entity) != null;
    }
}
