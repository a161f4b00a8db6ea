/*
 * Maps MomentCommentDraft objects to rows of a SQLite table for greenDAO, which calls these hooks
 * when it inserts, updates, loads or deletes entities. createTable must run before the DAO is
 * used; it builds the table and an index on MOMENTID. On writes, bindValues copies the entity's
 * eight fields into statement parameters 1 to 8. On reads, readEntity pulls the same fields back
 * from cursor columns starting at a given offset, in the order set by Properties. The row id links
 * both directions: updateKeyAfterInsert stores the id SQLite assigned, and getKey and hasKey
 * report it to greenDAO.
 */
package com.syvitia.im.core.dao;

import app.dao.MomentDaoSession;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;
import android.text.TextUtils;

import com.syvitia.im.core.dao.model.MomentCommentDraft;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO keyed by the Long _id column; greenDAO builds it from a DaoConfig that describes this
 * table's columns.
 */
public class MomentCommentDraftDao extends AbstractDao<MomentCommentDraft, Long> {

    /**
     * Public and not final, so any code can change it; createTable and the index name read its
     * current value.
     */
    public static String TABLENAME = "MOMENT_COMMENT_DRAFT";

    /**
     * The table DDL runs before the index DDL because the index refers to the table; both
     * statements use IF NOT EXISTS, so calling this on a database that already has them leaves it
     * unchanged.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String str = TABLENAME;
        if (!TextUtils.isEmpty(str)) {
            TABLENAME = str;
        }
        String value = "CREATE TABLE IF NOT EXISTS \"" + str + "\" ("
                + "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ,"
                + "\"MOMENTID\" TEXT,"
                + "\"FLAG\" INTEGER,"
                + "\"COMMENTID\" INTEGER,"
                + "\"CONTENT\" TEXT,"
                + "\"TIMESTAMP\" INTEGER,"
                + "\"AT_USER_NAME\" TEXT,"
                + "\"AT_NICK_NAME\" TEXT);";
        if (!TextUtils.isEmpty(value)) {
            db.execSQL(value);
        }
        // With the default name this gives IDX_MOMENT_COMMENT_DRAFT_MOMENTID_MOMENT_COMMENT_DRAFT;
        // the index serves lookups of drafts by MOMENTID.
        String indexName = "IDX_MOMENT_COMMENT_DRAFT_MOMENTID_" + TABLENAME;
        str = "CREATE INDEX IF NOT EXISTS [" + indexName + "] ON [" + TABLENAME + "] (\"MOMENTID\");";
        if (!TextUtils.isEmpty(str)) {
            db.execSQL(str);
        }
    }

    public MomentCommentDraftDao(DaoConfig config, MomentDaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Each Property's ordinal is its column's position relative to the read offset, and its last
     * argument is the SQL column name, so the order here must match createTable, bindValues and
     * readEntity.
     */
    public static class Properties {
        public final static Property Id = new Property( 0, Long.class , "id", true, "_id");
        public final static Property Momentid = new Property( 1, String.class , "momentid", false, "MOMENTID");
        public final static Property Flag = new Property( 2, Integer.class , "flag", false, "FLAG");
        public final static Property Commentid = new Property( 3, Long.class , "commentid", false, "COMMENTID");
        public final static Property Content = new Property( 4, String.class , "content", false, "CONTENT");
        public final static Property Timestamp = new Property( 5, Long.class , "timestamp", false, "TIMESTAMP");
        public final static Property AtUserName = new Property( 6, String.class , "atUserName", false, "AT_USER_NAME");
        public final static Property AtNickName = new Property( 7, String.class , "atNickName", false, "AT_NICK_NAME");
    }

    /**
     * Returning true marks the entity as mutable to greenDAO, matching the setters that
     * updateKeyAfterInsert and the three-argument readEntity call.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    /**
     * Parameter n holds the field at Property ordinal n-1. clearBindings resets every slot to NULL
     * first, so a null field such as a missing content is written as SQL NULL, not a value left
     * from an earlier bind on the same statement. For a new draft whose id is null, _id stays NULL
     * and SQLite's AUTOINCREMENT chooses the key.
     */
    @Override
    protected void bindValues(SQLiteStatement stmt, MomentCommentDraft entity) {
        if (stmt == null || entity == null) {
            return;
        }
        stmt.clearBindings();

        Long id = entity.getId();
        if (null != id) {
            stmt.bindLong( 1, id.longValue());
        }

        String momentid = entity.getMomentid();
        if (null != momentid) {
            stmt.bindString( 2, momentid);
        }

        Integer flag = entity.getFlag();
        if (null != flag) {
            // The Integer flag is widened to long because SQLite binds integers as 64-bit values.
            stmt.bindLong( 3, flag.intValue());
        }

        Long commentid = entity.getCommentid();
        if (null != commentid) {
            stmt.bindLong( 4, commentid.longValue());
        }

        String content = entity.getContent();
        if (null != content) {
            stmt.bindString( 5, content);
        }

        Long timestamp = entity.getTimestamp();
        if (null != timestamp) {
            stmt.bindLong( 6, timestamp.longValue());
        }

        String atUserName = entity.getAtUserName();
        if (null != atUserName) {
            stmt.bindString( 7, atUserName);
        }

        String atNickName = entity.getAtNickName();
        if (null != atNickName) {
            stmt.bindString( 8, atNickName);
        }
    }

    /**
     * Same binding as the SQLiteStatement overload above, through greenDAO's Database wrapper;
     * both must change together when a column is added.
     */
    @Override
    protected void bindValues(DatabaseStatement stmt, MomentCommentDraft entity) {
        if (stmt == null || entity == null) {
            return;
        }
        stmt.clearBindings();

        Long id = entity.getId();
        if (null != id) {
            stmt.bindLong( 1, id.longValue());
        }

        String momentid = entity.getMomentid();
        if (null != momentid) {
            stmt.bindString( 2, momentid);
        }

        Integer flag = entity.getFlag();
        if (null != flag) {
            stmt.bindLong( 3, flag.intValue());
        }

        Long commentid = entity.getCommentid();
        if (null != commentid) {
            stmt.bindLong( 4, commentid.longValue());
        }

        String content = entity.getContent();
        if (null != content) {
            stmt.bindString( 5, content);
        }

        Long timestamp = entity.getTimestamp();
        if (null != timestamp) {
            stmt.bindLong( 6, timestamp.longValue());
        }

        String atUserName = entity.getAtUserName();
        if (null != atUserName) {
            stmt.bindString( 7, atUserName);
        }

        String atNickName = entity.getAtNickName();
        if (null != atNickName) {
            stmt.bindString( 8, atNickName);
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
     * offset is where this entity's columns begin in the cursor, 0 for a plain load; with offset
     * 3, content would come from column 7. A NULL column becomes a null field rather than 0 or an
     * empty string.
     */
    @Override
    public MomentCommentDraft readEntity(Cursor cursor, int offset) {
        return new MomentCommentDraft( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // momentid
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // flag
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // commentid
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // content
            cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5), // timestamp
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // atUserName
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7) // atNickName
        );
    }

    /**
     * Refills an existing instance in place with the same column mapping, so references already
     * held see the current row.
     */
    @Override
    public void readEntity(Cursor cursor, MomentCommentDraft entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMomentid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setFlag(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setCommentid(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setContent(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setTimestamp(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
        entity.setAtUserName(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setAtNickName(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
     }

    /**
     * rowId is what SQLite returned for the insert; because _id is INTEGER PRIMARY KEY it equals
     * the row's key, so the entity now carries the id that later updates and deletes use.
     */
    @Override
    protected Long updateKeyAfterInsert(MomentCommentDraft entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    /**
     * A null entity gives a null key instead of failing.
     */
    @Override
    public Long getKey(MomentCommentDraft entity) {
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
    public boolean hasKey(MomentCommentDraft entity) {
        return entity.getId() != null;
    }
}
