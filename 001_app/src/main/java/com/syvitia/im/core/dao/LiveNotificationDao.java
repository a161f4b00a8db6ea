/*
 * Maps LiveNotification entities to rows of a SQLite table through greenDAO's AbstractDao. The
 * Properties ordinals, the column order in createTableSql, the 1-based bind positions in both
 * bindValues overloads and the 0-based cursor offsets in both readEntity methods all follow one
 * column order and must change together. Writes go through bindValues, reads through readEntity
 * and readKey, and after an insert updateKeyAfterInsert copies the SQLite row id back into the
 * entity. The table name is a mutable static shared by all instances, and createTableNamed can
 * replace it.
 */
package com.syvitia.im.core.dao;

import app.dao.DaoSession;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;
import android.text.TextUtils;

import com.syvitia.im.core.dao.model.LiveNotification;


import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

/** 
 * DAO for table "LIVE_NOTIFICATION".
*/
public class LiveNotificationDao extends AbstractDao<LiveNotification, Long> {

    /**
     * Not final: starts as LIVE_NOTIFICATION and is overwritten by createTableNamed whenever that
     * method gets a non-empty name, so a later read of this field sees the last such name.
     */
    public static String TABLENAME = "LIVE_NOTIFICATION";

    /**
     * Properties of entity LiveNotification.<br/>
     * Can be used for referencing column names.
    */
    public static class Properties {
        /**
         * Each ordinal is the column's index in createTableSql and its cursor offset in
         * readEntity, and it is one less than its bind position. Adding a column needs a new
         * ordinal here, a column in the DDL, a bind at ordinal plus one in both bindValues
         * overloads and a read at offset plus ordinal in both readEntity methods. Id is the only
         * primary-key property and maps to _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserName = new Property(1, String.class, "userName", false, "USER_NAME");
        public final static Property NickName = new Property(2, String.class, "nickName", false, "NICK_NAME");
        public final static Property Avatar = new Property(3, String.class, "avatar", false, "AVATAR");
        public final static Property Level = new Property(4, Long.class, "level", false, "LEVEL");
        public final static Property Content = new Property(5, String.class, "content", false, "CONTENT");
        public final static Property RoomName = new Property(6, String.class, "roomName", false, "ROOM_NAME");
        public final static Property RoomDesc = new Property(7, String.class, "roomDesc", false, "ROOM_DESC");
        public final static Property RoomCover = new Property(8, String.class, "roomCover", false, "ROOM_COVER");
        public final static Property RoomTag = new Property(9, String.class, "roomTag", false, "ROOM_TAG");
        /**
         * The Java property name CAUId is kept as is, while the column name is upper-cased to
         * CAUID.
         */
        public final static Property CAUId = new Property(10, Long.class, "CAUId", false, "CAUID");
        public final static Property RoomId = new Property(11, Long.class, "roomId", false, "ROOM_ID");
        public final static Property Time = new Property(12, Long.class, "time", false, "TIME");
    }


    /**
     * All statement and session handling comes from AbstractDao, and this class only supplies the
     * row mapping.
     */
    public LiveNotificationDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
 * Creates the underlying database table.
 */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // Passes the current TABLENAME, which may already be a name set by an earlier
        // createTableNamed call; reassigning that same value changes nothing.
        createTableNamed(db, ifNotExists, TABLENAME);
    }



    public static String createTableSql(boolean ifNotExists, String tableName){
        // The _id column is INTEGER PRIMARY KEY AUTOINCREMENT, so an insert that leaves position 1
        // unbound gets a row id from SQLite. For example, createTableSql(true, "X") yields CREATE
        // TABLE IF NOT EXISTS "X" followed by the thirteen columns.
        return "CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "\"" + tableName + "\" (" +
           "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
           "\"USER_NAME\" TEXT," + // 1: userName
           "\"NICK_NAME\" TEXT," + // 2: nickName
           "\"AVATAR\" TEXT," + // 3: avatar
           "\"LEVEL\" INTEGER," + // 4: level
           "\"CONTENT\" TEXT," + // 5: content
           "\"ROOM_NAME\" TEXT," + // 6: roomName
           "\"ROOM_DESC\" TEXT," + // 7: roomDesc
           "\"ROOM_COVER\" TEXT," + // 8: roomCover
           "\"ROOM_TAG\" TEXT," + // 9: roomTag
           "\"CAUID\" INTEGER," + // 10: CAUId
           "\"ROOM_ID\" INTEGER," + // 11: roomId
           "\"TIME\" INTEGER" + //12: time
           ");";
    }
    
    /**
 * Creates the underlying database table under the given name, which also becomes TABLENAME when not empty.
 */
    public static void createTableNamed(org.greenrobot.greendao.database.Database db, boolean ifExists, String tn) {
        // TABLENAME is reassigned only for a non-empty name, while the SQL below is built from tn
        // as passed in either case.
        if(!TextUtils.isEmpty(tn)){
            TABLENAME = tn;
        }
        String sql = createTableSql(ifExists, tn);
        if(!TextUtils.isEmpty(sql)){
            db.execSQL(sql);
        }
    }
    
    
    
    

    /**
 * @inheritdoc
 */
    @Override
    public final void bindValues(DatabaseStatement stmt, LiveNotification entity) {
        if (stmt != null && entity != null) {
            // The statement may be reused from one entity to the next. A null field is skipped and
            // not bound, and a skipped parameter reads as NULL only because the bindings were
            // cleared here; without the clear it would keep the previous entity's value.
            stmt.clearBindings();
 
            // An entity with a null id leaves _id unbound, so SQLite assigns the key on insert.
            Long id = entity.getId();
            if (id != null) {
                stmt.bindLong(1, id);
            }
         
            String userName = entity.getUserName();
            if (userName != null) {
                // Bind positions are 1-based SQL parameters: userName has ordinal 1 and binds at
                // position 2.
                stmt.bindString(2, userName);
            }
         
            String nickName = entity.getNickName();
            if (nickName != null) {
                stmt.bindString(3, nickName);
            }
         
            String avatar = entity.getAvatar();
            if (avatar != null) {
                stmt.bindString(4, avatar);
            }
         
            Long level = entity.getLevel();
            if (level != null) {
                stmt.bindLong(5, level);
            }
         
            String content = entity.getContent();
            if (content != null) {
                stmt.bindString(6, content);
            }
         
            String roomName = entity.getRoomName();
            if (roomName != null) {
                stmt.bindString(7, roomName);
            }
         
            String roomDesc = entity.getRoomDesc();
            if (roomDesc != null) {
                stmt.bindString(8, roomDesc);
            }
         
            String roomCover = entity.getRoomCover();
            if (roomCover != null) {
                stmt.bindString(9, roomCover);
            }
         
            String roomTag = entity.getRoomTag();
            if (roomTag != null) {
                stmt.bindString(10, roomTag);
            }
         
            Long CAUId = entity.getCAUId();
            if (CAUId != null) {
                stmt.bindLong(11, CAUId);
            }
         
            Long roomId = entity.getRoomId();
            if (roomId != null) {
                stmt.bindLong(12, roomId);
            }
         
            Long time = entity.getTime();
            if (time != null) {
                // Position 13 is the last and matches Time, ordinal 12.
                stmt.bindLong(13, time);
            }
        }
    }

    /**
 * @inheritdoc
 */
    @Override
    public final void bindValues(SQLiteStatement stmt, LiveNotification entity) {
        // Must bind in the same order and at the same positions as the DatabaseStatement overload above.
        if (stmt != null && entity != null) {
            // Clearing here matters for the same reason as in the overload above: skipped null
            // fields must not inherit values from the last bind.
            stmt.clearBindings();
 
            Long id = entity.getId();
            if (id != null) {
                stmt.bindLong(1, id);
            }
         
            String userName = entity.getUserName();
            if (userName != null) {
                stmt.bindString(2, userName);
            }
         
            String nickName = entity.getNickName();
            if (nickName != null) {
                stmt.bindString(3, nickName);
            }
         
            String avatar = entity.getAvatar();
            if (avatar != null) {
                stmt.bindString(4, avatar);
            }
         
            Long level = entity.getLevel();
            if (level != null) {
                stmt.bindLong(5, level);
            }
         
            String content = entity.getContent();
            if (content != null) {
                stmt.bindString(6, content);
            }
         
            String roomName = entity.getRoomName();
            if (roomName != null) {
                stmt.bindString(7, roomName);
            }
         
            String roomDesc = entity.getRoomDesc();
            if (roomDesc != null) {
                stmt.bindString(8, roomDesc);
            }
         
            String roomCover = entity.getRoomCover();
            if (roomCover != null) {
                stmt.bindString(9, roomCover);
            }
         
            String roomTag = entity.getRoomTag();
            if (roomTag != null) {
                stmt.bindString(10, roomTag);
            }
         
            Long CAUId = entity.getCAUId();
            if (CAUId != null) {
                stmt.bindLong(11, CAUId);
            }
         
            Long roomId = entity.getRoomId();
            if (roomId != null) {
                stmt.bindLong(12, roomId);
            }
         
            Long time = entity.getTime();
            if (time != null) {
                // Position 13 here, like position 13 in the other overload, stays aligned with the
                // thirteenth column, TIME.
                stmt.bindLong(13, time);
            }
        }
    }


    /**
 * @inheritdoc
 */
    @Override
    public void readEntity(Cursor cursor, LiveNotification entity, int offset) {
        // Fills an existing entity in place. The offset is where this entity's columns start in
        // the cursor row, so offset 0 reads id from column 0 and time from column 12. The isNull
        // checks keep SQL NULL as Java null, where getLong or getString alone would not.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setNickName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setAvatar(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setLevel(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        entity.setContent(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setRoomName(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setRoomDesc(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setRoomCover(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setRoomTag(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        // Column offset + 10 is CAUID, which readEntity(Cursor, int) also passes as the eleventh
        // constructor argument.
        entity.setCAUId(cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10));
        entity.setRoomId(cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11));
        entity.setTime(cursor.isNull(offset + 12) ? null : cursor.getLong(offset + 12));
     }
    
    /**
 * @inheritdoc
 */
    @Override
    public final Long updateKeyAfterInsert(LiveNotification entity, long rowId) {
        // The row id that SQLite assigned on insert is stored in the entity, so later updates and
        // deletes can find the row through getKey.
        entity.setId(rowId);
        return rowId;
    }
    
    /**
 * @inheritdoc
 */
    @Override
    public Long getKey(LiveNotification entity) {
        // A null entity yields a null key and does not throw.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
 * @inheritdoc
 */
    @Override    
    public final boolean isEntityUpdateable() {
        // Returning true marks entities as writable, which the key write-back in
        // updateKeyAfterInsert needs.
        return true;
    }
    

    /**
 * @inheritdoc
 */

    @Override
    public LiveNotification readEntity(Cursor cursor, int offset) {
        // Builds a new entity and passes columns as positional constructor arguments, so the
        // argument order must match the LiveNotification constructor as well as the column order.
        return new LiveNotification(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // userName
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // nickName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // avatar
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4), // level
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // content
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // roomName
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // roomDesc
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // roomCover
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // roomTag
            cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10), // CAUId
            cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11), // roomId
            cursor.isNull(offset + 12) ? null : cursor.getLong(offset + 12) // time
 );
    }
    
    /**
 * @inheritdoc
 */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the first column of the entity, _id, and returns null for a row whose key
        // column is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    protected boolean hasKey(LiveNotification entity) {
        // Takes the key through getKey, so a null entity or an entity not yet inserted, whose id
        // is still null, counts as having no key.
        return getKey(entity) != null;
    }
}
