/*
 * Maps StickerRecent objects to and from rows of the STICKER_RECENT SQLite table through the
 * greenDAO base DAO. createTable creates the ten-column table. The two bindValues overloads write
 * entity fields into statements by column position. readKey and both readEntity forms rebuild
 * values from a cursor, and updateKeyAfterInsert stores the new row id in the entity. Unlike
 * STICKER_ITEM, this table gets no secondary index, so rows are distinct only by _id. Nothing here
 * stops two rows with the same EMOJI_MD5 or STICKER_ID.
 */
package com.syvitia.im.core.dao;

import app.dao.DaoSession;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;
import android.text.TextUtils;

import com.syvitia.im.core.dao.model.StickerRecent;

/** 
 * DAO for table "STICKER_RECENT".
*/
public class StickerRecentDao extends org.greenrobot.greendao.AbstractDao<StickerRecent, Long> {

    /**
     * Not final, and createTable reads it when it runs, so the table it creates carries whatever
     * name is set here at that moment.
     */
    public static String TABLENAME = "STICKER_RECENT";

    /**
     * Properties of entity StickerRecent.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal n maps to bind index n+1 and cursor column offset+n. This order has to match the
         * CREATE statement and every bind and read below.
         */
        public final static org.greenrobot.greendao.Property Id = new org.greenrobot.greendao.Property(0, Long.class, "id", true, "_id");
        public final static org.greenrobot.greendao.Property EmojiType = new org.greenrobot.greendao.Property(1, Integer.class, "emojiType", false, "EMOJI_TYPE");
        public final static org.greenrobot.greendao.Property EmojiName = new org.greenrobot.greendao.Property(2, String.class, "emojiName", false, "EMOJI_NAME");
        public final static org.greenrobot.greendao.Property EmojiResId = new org.greenrobot.greendao.Property(3, Integer.class, "emojiResId", false, "EMOJI_RES_ID");
        public final static org.greenrobot.greendao.Property EmojiPath = new org.greenrobot.greendao.Property(4, String.class, "emojiPath", false, "EMOJI_PATH");
        public final static org.greenrobot.greendao.Property EmojiThumbPath = new org.greenrobot.greendao.Property(5, String.class, "emojiThumbPath", false, "EMOJI_THUMB_PATH");
        public final static org.greenrobot.greendao.Property EmojiUrl = new org.greenrobot.greendao.Property(6, String.class, "emojiUrl", false, "EMOJI_URL");
        public final static org.greenrobot.greendao.Property EmojiMd5 = new org.greenrobot.greendao.Property(7, String.class, "emojiMd5", false, "EMOJI_MD5");
        /**
         * Declared Boolean, but stored in an INTEGER column as 1 or 0, because SQLite has no
         * boolean type.
         */
        public final static org.greenrobot.greendao.Property IsGif = new org.greenrobot.greendao.Property(8, Boolean.class, "isGif", false, "IS_GIF");
        public final static org.greenrobot.greendao.Property StickerId = new org.greenrobot.greendao.Property(9, Long.class, "stickerId", false, "STICKER_ID");
    }


    public StickerRecentDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. The table is always created with IF NOT EXISTS. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        String tableName = TABLENAME;
        if(!TextUtils.isEmpty(tableName)) {
            TABLENAME = tableName;
        }
        // Only CREATE TABLE is run, with no index, so lookups on other columns scan the table. _id
        // is AUTOINCREMENT, so inserts without an id get a fresh key.
        String sql = "CREATE TABLE IF NOT EXISTS \"" + tableName + "\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"EMOJI_TYPE\" INTEGER," + // 1: emojiType
                "\"EMOJI_NAME\" TEXT," + // 2: emojiName
                "\"EMOJI_RES_ID\" INTEGER," + // 3: emojiResId
                "\"EMOJI_PATH\" TEXT," + // 4: emojiPath
                "\"EMOJI_THUMB_PATH\" TEXT," + // 5: emojiThumbPath
                "\"EMOJI_URL\" TEXT," + // 6: emojiUrl
                "\"EMOJI_MD5\" TEXT," + // 7: emojiMd5
                "\"IS_GIF\" INTEGER," + // 8: isGif
                "\"STICKER_ID\" INTEGER);"; // 9: stickerId
        if(!TextUtils.isEmpty(sql)) {
            db.execSQL(sql);
        }
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, StickerRecent entity) {
        if (stmt != null && entity != null) {
            // Clearing first makes every null field skipped below end up bound as SQL NULL rather
            // than a value left from the previous execution.
            stmt.clearBindings();
 
            Long id = entity.getId();
            // A null id leaves parameter 1 NULL, so an insert lets SQLite choose the key.
            if (id != null) {
                stmt.bindLong(1, id);
            }
 
            Integer emojiType = entity.getEmojiType();
            if (emojiType != null) {
                // The Integer is widened to long for binding. SQLite stores it as an INTEGER and
                // readEntity narrows it back with getInt.
                stmt.bindLong(2, emojiType);
            }
 
            String emojiName = entity.getEmojiName();
            if (emojiName != null) {
                stmt.bindString(3, emojiName);
            }
 
            Integer emojiResId = entity.getEmojiResId();
            if (emojiResId != null) {
                stmt.bindLong(4, emojiResId);
            }
 
            String emojiPath = entity.getEmojiPath();
            if (emojiPath != null) {
                stmt.bindString(5, emojiPath);
            }
 
            String emojiThumbPath = entity.getEmojiThumbPath();
            if (emojiThumbPath != null) {
                stmt.bindString(6, emojiThumbPath);
            }
 
            String emojiUrl = entity.getEmojiUrl();
            if (emojiUrl != null) {
                stmt.bindString(7, emojiUrl);
            }
 
            String emojiMd5 = entity.getEmojiMd5();
            if (emojiMd5 != null) {
                stmt.bindString(8, emojiMd5);
            }
 
            Boolean isGif = entity.getIsGif();
            if (isGif != null) {
                // true is stored as 1 and false as 0. A null isGif leaves the column NULL, which
                // reads back as null rather than false.
                stmt.bindLong(9, isGif ? 1L: 0L);
            }
 
            Long stickerId = entity.getStickerId();
            if (stickerId != null) {
                // Parameter 10 is the last column, STICKER_ID, which is ordinal 9 plus one.
                stmt.bindLong(10, stickerId);
            }
        }
    }

    @Override
    protected void bindValues(org.greenrobot.greendao.database.DatabaseStatement stmt, StickerRecent entity) {
        // Mirrors the SQLiteStatement overload exactly; both must change together when columns are
        // added or reordered.
        if (stmt != null && entity != null) {
            stmt.clearBindings();
 
            Long id = entity.getId();
            if (id != null) {
                stmt.bindLong(1, id);
            }
 
            Integer emojiType = entity.getEmojiType();
            if (emojiType != null) {
                stmt.bindLong(2, emojiType);
            }
 
            String emojiName = entity.getEmojiName();
            if (emojiName != null) {
                stmt.bindString(3, emojiName);
            }
 
            Integer emojiResId = entity.getEmojiResId();
            if (emojiResId != null) {
                stmt.bindLong(4, emojiResId);
            }
 
            String emojiPath = entity.getEmojiPath();
            if (emojiPath != null) {
                stmt.bindString(5, emojiPath);
            }
 
            String emojiThumbPath = entity.getEmojiThumbPath();
            if (emojiThumbPath != null) {
                stmt.bindString(6, emojiThumbPath);
            }
 
            String emojiUrl = entity.getEmojiUrl();
            if (emojiUrl != null) {
                stmt.bindString(7, emojiUrl);
            }
 
            String emojiMd5 = entity.getEmojiMd5();
            if (emojiMd5 != null) {
                stmt.bindString(8, emojiMd5);
            }
 
            Boolean isGif = entity.getIsGif();
            if (isGif != null) {
                stmt.bindLong(9, isGif ? 1L: 0L);
            }
 
            Long stickerId = entity.getStickerId();
            if (stickerId != null) {
                stmt.bindLong(10, stickerId);
            }
        }
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Tells the base DAO that StickerRecent rows may be updated after loading.
        return true;
    }
    
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Yields null when the _id column at the offset is SQL NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public StickerRecent readEntity(Cursor cursor, int offset) {
        // Reads columns offset through offset+9 in Property order. For example, with offset 0 the
        // isGif value comes from column 8 and stickerId from column 9. A NULL column gives a null
        // field.
        return new StickerRecent( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // emojiType
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // emojiName
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // emojiResId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // emojiPath
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // emojiThumbPath
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // emojiUrl
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // emojiMd5
            cursor.isNull(offset + 8) ? null : cursor.getShort(offset + 8) != 0, // isGif
            cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9) // stickerId
        );
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, StickerRecent entity, int offset) {
        // Sets all ten fields on an existing instance, nulls included, so a reload fully replaces
        // what the object held.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setEmojiType(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setEmojiName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setEmojiResId(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setEmojiPath(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setEmojiThumbPath(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setEmojiUrl(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setEmojiMd5(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        // Uses the same non-zero test as the constructor path, so both readEntity forms give the
        // same isGif.
        entity.setIsGif(cursor.isNull(offset + 8) ? null : cursor.getShort(offset + 8) != 0);
        entity.setStickerId(cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(StickerRecent entity, long rowId) {
        // Stores the row id SQLite generated on the entity, so later updates and deletes by key
        // hit the inserted row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(StickerRecent entity) {
        // Null-safe, unlike hasKey below, which calls getId directly and so needs a non-null
        // entity.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(StickerRecent entity) {
        // An entity with no id counts as not yet inserted.
        return entity.getId() != null;
    }

}
