/*
 * Maps GameTags objects to a nine-column SQLite table through greenDAO, and builds the SQL for
 * that table and a unique index on the tag content column. createTable runs the table statement
 * before the index statement. The bindValues pair copies fields into 1-based statement parameters.
 * The readEntity pair copies 0-based cursor columns back and turns SQL NULLs into Java nulls. As
 * in GameInfoDao, the key methods report that there is no key.
 */
package com.syvitia.im.core.dao;

import app.dao.DaoSession;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;
import android.text.TextUtils;

import com.syvitia.im.core.dao.model.GameTags;

/**
 * DAO for table "GAME_TAGS".
*/
public class GameTagsDao extends org.greenrobot.greendao.AbstractDao<GameTags, Long> {

    /**
     * Public and non-final, so it can be reassigned. createTable and getTagContentIndexSql read it
     * at call time, and the index SQL uses it both in the index name and as the target table.
     */
    public static String TABLENAME = "GAME_TAGS";

    /**
     * Properties of entity GameTags.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinals run from 0 to 8. Each one equals the cursor offset in readEntity and is one
         * below the bind index: Time is ordinal 5, cursor column offset+5 and bind index 6.
         * Integer-typed properties live in INTEGER columns and are bound with bindLong.
         */
        public final static org.greenrobot.greendao.Property _id = new org.greenrobot.greendao.Property(0, Long.class, "_id", false, "_ID");
        public final static org.greenrobot.greendao.Property TagId = new org.greenrobot.greendao.Property(1, String.class, "tagId", false, "TAG_ID");
        public final static org.greenrobot.greendao.Property TagContent = new org.greenrobot.greendao.Property(2, String.class, "tagContent", false, "TAG_CONTENT");
        public final static org.greenrobot.greendao.Property TagType = new org.greenrobot.greendao.Property(3, Integer.class, "tagType", false, "TAG_TYPE");
        public final static org.greenrobot.greendao.Property TagIcon = new org.greenrobot.greendao.Property(4, String.class, "tagIcon", false, "TAG_ICON");
        public final static org.greenrobot.greendao.Property Time = new org.greenrobot.greendao.Property(5, Long.class, "time", false, "TIME");
        public final static org.greenrobot.greendao.Property Isuse = new org.greenrobot.greendao.Property(6, Integer.class, "isuse", false, "ISUSE");
        public final static org.greenrobot.greendao.Property Type = new org.greenrobot.greendao.Property(7, Integer.class, "type", false, "TYPE");
        public final static org.greenrobot.greendao.Property CacheTagName = new org.greenrobot.greendao.Property(8, String.class, "cacheTagName", false, "CACHE_TAG_NAME");
    }


    /**
     * This DAO is built with a DaoSession, while GameInfoDao expects a GameDaoSession. Both
     * arguments go straight to AbstractDao.
     */
    public GameTagsDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table and its unique index; both are always created "IF NOT EXISTS". */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        if (!TextUtils.isEmpty(com.syvitia.im.core.dao.GameTagsDao.TABLENAME)) {
            TABLENAME = com.syvitia.im.core.dao.GameTagsDao.TABLENAME;
        }
        // The index depends on the table, so the table statement has to run first.
        String sql = com.syvitia.im.core.dao.GameTagsDao.getCreateTableSql(true, TABLENAME);
        if (!TextUtils.isEmpty(sql)) {
            db.execSQL(sql);
        }

        sql = com.syvitia.im.core.dao.GameTagsDao.getTagContentIndexSql(true);
        if (!TextUtils.isEmpty(sql)) {
            db.execSQL(sql);
        }
    }

    /**
     * Builds unique-index SQL over TAG_CONTENT for the current TABLENAME. By default it creates
     * IDX_GAME_TAGS_TAG_CONTENT_GAME_TAGS on GAME_TAGS. SQLite rejects a second row with the same
     * non-null content, while any number of rows may hold NULL there.
     */
    public static String getTagContentIndexSql(boolean ifNotExists){
        StringBuilder sql = new StringBuilder();
        sql.append("CREATE UNIQUE INDEX IF NOT EXISTS ");
        sql.append("[IDX_GAME_TAGS_TAG_CONTENT_" + TABLENAME + "] ON [" + TABLENAME + "] (\"TAG_CONTENT\");");
        return sql.toString();
    }

    /**
     * Column order here must match the Property ordinals, the bind indices and the cursor offsets.
     * None of the nine columns has a constraint.
     */
    public static String getCreateTableSql(boolean ifNotExists, String tableName){
        StringBuilder sql = new StringBuilder();
        sql.append("CREATE TABLE IF NOT EXISTS ");
        sql.append("\"" + tableName + "\" (");
        sql.append("\"_ID\" INTEGER," + // 0: _id
                "\"TAG_ID\" TEXT," + // 1: tagId
                "\"TAG_CONTENT\" TEXT," + // 2: tagContent
                "\"TAG_TYPE\" INTEGER," + // 3: tagType
                "\"TAG_ICON\" TEXT," + // 4: tagIcon
                "\"TIME\" INTEGER," + // 5: time
                "\"ISUSE\" INTEGER," + // 6: isuse
                "\"TYPE\" INTEGER," + // 7: type
                "\"CACHE_TAG_NAME\" TEXT);"); // 8: cacheTagName
        return sql.toString();
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    @Override
    protected void bindValues(SQLiteStatement stmt, GameTags entity) {
        if (stmt != null && entity != null) {
            // Resetting every parameter to NULL first means a skipped null field is stored as
            // NULL, not as the value left from the previous entity.
            stmt.clearBindings();
 
            Long _id = entity.get_id();
            if (_id != null) {
                stmt.bindLong(1, _id);
            }
 
            String tagId = entity.getTagId();
            if (tagId != null) {
                stmt.bindString(2, tagId);
            }
 
            String tagContent = entity.getTagContent();
            if (tagContent != null) {
                stmt.bindString(3, tagContent);
            }
 
            Integer tagType = entity.getTagType();
            if (tagType != null) {
                stmt.bindLong(4, tagType);
            }
 
            String tagIcon = entity.getTagIcon();
            if (tagIcon != null) {
                stmt.bindString(5, tagIcon);
            }
 
            Long time = entity.getTime();
            if (time != null) {
                stmt.bindLong(6, time);
            }
 
            Integer isuse = entity.getIsuse();
            if (isuse != null) {
                stmt.bindLong(7, isuse);
            }

            Integer type = entity.getType();
            if (type != null) {
                stmt.bindLong(8, type);
            }

            String cacheTagName = entity.getCacheTagName();
            if (cacheTagName != null) {
                stmt.bindString(9, cacheTagName);
            }
        }
    }

    @Override
    protected void bindValues(org.greenrobot.greendao.database.DatabaseStatement stmt, GameTags entity) {
        if (stmt != null && entity != null) {
            stmt.clearBindings();
 
            Long _id = entity.get_id();
            if (_id != null) {
                stmt.bindLong(1, _id);
            }
 
            String tagId = entity.getTagId();
            if (tagId != null) {
                stmt.bindString(2, tagId);
            }
 
            String tagContent = entity.getTagContent();
            if (tagContent != null) {
                stmt.bindString(3, tagContent);
            }
 
            Integer tagType = entity.getTagType();
            if (tagType != null) {
                stmt.bindLong(4, tagType);
            }
 
            String tagIcon = entity.getTagIcon();
            if (tagIcon != null) {
                stmt.bindString(5, tagIcon);
            }
 
            Long time = entity.getTime();
            if (time != null) {
                stmt.bindLong(6, time);
            }
 
            Integer isuse = entity.getIsuse();
            if (isuse != null) {
                stmt.bindLong(7, isuse);
            }

            Integer type = entity.getType();
            if (type != null) {
                stmt.bindLong(8, type);
            }

            String cacheTagName = entity.getCacheTagName();
            if (cacheTagName != null) {
                stmt.bindString(9, cacheTagName);
            }
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return null;
    }    

    @Override
    public GameTags readEntity(Cursor cursor, int offset) {
        GameTags entity = new GameTags(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // _id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // tagId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // tagContent
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // tagType
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // tagIcon
            cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5), // time
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6) // isuse
        );
        entity.setType(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setCacheTagName(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, GameTags entity, int offset) {
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTagId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTagContent(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTagType(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setTagIcon(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setTime(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
        entity.setIsuse(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setType(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setCacheTagName(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
     }
    
    @Override
    protected Long updateKeyAfterInsert(GameTags entity, long rowId) {
        return null;
    }
    
    @Override
    public Long getKey(GameTags entity) {
        return null;
    }

    @Override
    public boolean hasKey(GameTags entity) {
        return false;
    }

}
