/*
 * Maps GroupKeyInfo entities to rows of an SQLite table for greenDAO, with one column per field
 * and a unique index on room and type. createTable builds the table and index. Writes go through
 * bindValues, which copies entity fields into insert or update parameters. Reads go through
 * readEntity and readKey, which turn cursor columns back into fields. The column order in
 * Properties, createTable, bindValues and readEntity must stay the same, because all four use
 * positions rather than names.
 */
package com.syvitia.im.core.dao;

import app.dao.DaoSession;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.text.TextUtils;

import com.syvitia.im.core.dao.model.GroupKeyInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "GROUP_KEY_INFO".
*/
public class GroupKeyInfoDao extends AbstractDao<GroupKeyInfo, Long> {

    /**
     * Not final, so a name assigned before createTable runs becomes both the table name and the
     * index name suffix.
     */
    public static String TABLENAME = "GROUP_KEY_INFO";

    /**
     * Properties of entity GroupKeyInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinals 0 to 7 are the column positions read by readEntity; bindValues uses ordinal
         * plus one as its 1-based parameter index.
         */
        public final static Property id = new Property(0, Long.class, "id", true, "_id");
        public final static Property RoomId = new Property(1, Long.class, "roomId", false, "ROOM_ID");
        public final static Property Type = new Property(2, Integer.class, "type", false, "TYPE");
        public final static Property maxMemberSeq = new Property(3, Long.class, "maxMemberSeq", false, "MAX_MEMBER_SEQ");
        public final static Property curMemberKey = new Property(4, Long.class, "curMemberKey", false, "CUR_MEMBER_KEY");
        public final static Property count = new Property(5, Long.class, "count", false, "COUNT");
        public final static Property resetFlag = new Property(6, Integer.class, "resetFlag", false, "RESET_FLAG");
        public final static Property flag = new Property(7, Long.class, "flag", false, "FLAG");
    }

    public GroupKeyInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
    	// The field is copied into a local of the same name, and a non-empty value is written back
    	// unchanged; all SQL below uses the local.
    	String TABLENAME = GroupKeyInfoDao.TABLENAME;
    	if (!TextUtils.isEmpty(TABLENAME)) {
            GroupKeyInfoDao.TABLENAME = TABLENAME;
    	}
    	
        // Create table; the flag is not consulted, creation always uses IF NOT EXISTS
        String constraint = "IF NOT EXISTS";
        // AUTOINCREMENT stops SQLite from handing a deleted row's _id to a new row; every other
        // column is a nullable INTEGER.
        String sql = "CREATE TABLE " + constraint + " \"" + TABLENAME + "\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"ROOM_ID\" INTEGER," + // 1: roomId
                "\"TYPE\" INTEGER," + // 2: type
                "\"MAX_MEMBER_SEQ\" INTEGER," + // 3: maxMemberSeq
                "\"CUR_MEMBER_KEY\" INTEGER," + // 4: curMemberKey
                "\"COUNT\" INTEGER," + // 5: count
                "\"RESET_FLAG\" INTEGER," + // 6: resetFlag
                "\"FLAG\" INTEGER);"; // 7: flag
        if (!TextUtils.isEmpty(sql)) {
            db.execSQL(sql);
        }
        
        // 创建索引
        sql = "CREATE UNIQUE INDEX " + constraint + " [IDX_GROUP_KEY_INFO_ROOM_ID_TYPE_" + TABLENAME + "] ON [" + TABLENAME + "]" +
                " (\"ROOM_ID\",\"TYPE\");";
        // Runs only after the table exists. The unique index allows at most one row per (ROOM_ID,
        // TYPE) pair, and a plain insert of a second row with the same pair fails with a
        // constraint error. SQLite treats NULLs as distinct here, so rows whose ROOM_ID or TYPE is
        // null never collide.
        if (!TextUtils.isEmpty(sql)) {
            db.execSQL(sql);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, GroupKeyInfo entity) {
        // Clearing first matters because the statement may be reused: a field that is null now
        // would otherwise keep the previous entity's value instead of binding NULL.
        stmt.clearBindings();
        
        // When id is null, parameter 1 stays NULL, and on insert SQLite assigns the next _id
        // itself.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long roomId = entity.getRoomId();
        if (roomId != null) {
            stmt.bindLong(2, roomId);
        }
 
        Integer type = entity.getType();
        if (type != null) {
            // Integer fields are widened to long, because SQLite stores all of these columns as
            // INTEGER.
            stmt.bindLong(3, type);
        }
 
        Long maxMemberSeq = entity.getMaxMemberSeq();
        if (maxMemberSeq != null) {
            stmt.bindLong(4, maxMemberSeq);
        }
 
        Long curMemberKey = entity.getCurMemberKey();
        if (curMemberKey != null) {
            stmt.bindLong(5, curMemberKey);
        }
 
        Long count = entity.getCount();
        if (count != null) {
            stmt.bindLong(6, count);
        }
 
        Integer resetFlag = entity.getResetFlag();
        if (resetFlag != null) {
            stmt.bindLong(7, resetFlag);
        }
 
        Long flag = entity.getFlag();
        if (flag != null) {
            stmt.bindLong(8, flag);
        }
    }

    /** @inheritdoc */
    @Override
    public final Long getKey(GroupKeyInfo entity) {
        // A null entity yields a null key instead of throwing.
        return entity != null ? entity.getId() : null;
    }

    /** @inheritdoc */
    @Override
    public final GroupKeyInfo readEntity(Cursor cursor, int offset) {
        // The isNull checks matter because Cursor.getLong returns 0 for a NULL column, so a NULL
        // COUNT comes back as null rather than 0L.
        return new GroupKeyInfo(
            cursor.isNull(0) ? null : cursor.getLong(0), // id
            cursor.isNull(1) ? null : cursor.getLong(1), // roomId
            cursor.isNull(2) ? null : cursor.getInt(2), // type
            cursor.isNull(3) ? null : cursor.getLong(3), // maxMemberSeq
            cursor.isNull(4) ? null : cursor.getLong(4), // curMemberKey
            cursor.isNull(5) ? null : cursor.getLong(5), // count
            cursor.isNull(6) ? null : cursor.getInt(6), // resetFlag
            cursor.isNull(7) ? null : cursor.getLong(7) // flag
        );
    }

    /** @inheritdoc */
    @Override
    public final void readEntity(Cursor cursor, GroupKeyInfo entity, int offset) {
        // Fills an existing instance with the same column-to-field mapping as the constructor form
        // above, for callers that refresh an entity in place.
        entity.setId(cursor.isNull(0) ? null : cursor.getLong(0));
        entity.setRoomId(cursor.isNull(1) ? null : cursor.getLong(1));
        entity.setType(cursor.isNull(2) ? null : cursor.getInt(2));
        entity.setMaxMemberSeq(cursor.isNull(3) ? null : cursor.getLong(3));
        entity.setCurMemberKey(cursor.isNull(4) ? null : cursor.getLong(4));
        entity.setCount(cursor.isNull(5) ? null : cursor.getLong(5));
        entity.setResetFlag(cursor.isNull(6) ? null : cursor.getInt(6));
        entity.setFlag(cursor.isNull(7) ? null : cursor.getLong(7));
     }
    
    /** @inheritdoc */
    @Override
    public final Long readKey(Cursor cursor, int offset) {
        // The key is the _id column at position 0.
        return cursor.isNull(0) ? null : cursor.getLong(0);
    }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(GroupKeyInfo entity, long rowId) {
        // Copies the row id produced by the insert into the entity. For example, the first insert
        // into an empty table returns 1 and the entity's id becomes 1. The returned value serves
        // as the key for the newly inserted entity.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    protected void bindValues(org.greenrobot.greendao.database.DatabaseStatement stmt, GroupKeyInfo entity) {
        // Unwraps greenDAO's statement wrapper and casts it; this works only when the raw
        // statement is an Android SQLiteStatement, and a ClassCastException is thrown otherwise.
        bindValues((SQLiteStatement) stmt.getRawStatement(), entity);
    }

    @Override
    protected boolean hasKey(GroupKeyInfo entity) {
        // A non-null id counts as having a key, so an entity that was never inserted reports
        // false.
        return getKey(entity) != null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        // Returning true lets greenDAO write the generated id back through updateKeyAfterInsert
        // after each insert.
        return true;
    }
}
