/*
 * Maps MyActivitiesInfo entities to rows of a SQLite table for greenDAO. Rows are keyed by the
 * text column LL_ACTIVITY_ID. createTable builds the schema through getCreateTableSql. The two
 * bindValues overloads write an entity's eight fields into statement parameters 1 to 8. The
 * readEntity overloads and readKey read them back from a cursor at an offset the caller gives.
 * Properties, the CREATE TABLE column list, the bind indexes and the cursor offsets all follow the
 * same column order, so adding or moving a column means changing all four together.
 */
package com.syvitia.im.core.dao;

import app.dao.DaoSession;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;
import android.text.TextUtils;

import com.syvitia.im.core.dao.model.MyActivitiesInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "MY_ACTIVITIES_INFO".
 */
public class MyActivitiesInfoDao extends AbstractDao<MyActivitiesInfo, String> {

    /**
     * Table name that createTable reads when it builds the schema. It is a static that is not
     * final, so any assignment to it changes which table later createTable calls create.
     */
    public static String TABLENAME = "MY_ACTIVITIES_INFO";

    /**
     * Properties of entity MyActivitiesInfo.
     */
    public static class Properties {
        /**
         * A Property's first argument is its column ordinal: readEntity reads cursor column offset
         * plus ordinal, and bindValues uses ordinal plus one as the parameter number. _ID is not
         * the key here, so it is an ordinary nullable INTEGER column.
         */
        public final static Property _id = new Property(0, Long.class, "_id", false, "_ID");
        /**
         * The only property whose primary-key flag (fourth argument) is true; getKey, hasKey,
         * readKey and updateKeyAfterInsert all work on this field.
         */
        public final static Property LlActivityId = new Property(1, String.class, "llActivityId", true, "LL_ACTIVITY_ID");
        public final static Property IChatRoomId = new Property(2, Long.class, "iChatRoomId", false, "I_CHAT_ROOM_ID");
        public final static Property TTopic = new Property(3, String.class, "tTopic", false, "T_TOPIC");
        public final static Property IBeginTime = new Property(4, Long.class, "iBeginTime", false, "I_BEGIN_TIME");
        public final static Property IActivityStatus = new Property(5, Long.class, "iActivityStatus", false, "I_ACTIVITY_STATUS");
        /**
         * The only Integer field: it is bound through bindLong but read back with getInt, so it
         * round-trips only within int range.
         */
        public final static Property IUserStatus = new Property(6, Integer.class, "iUserStatus", false, "I_USER_STATUS");
        public final static Property IGroupId = new Property(7, Long.class, "iGroupId", false, "I_GROUP_ID");
    }


    /**
     * Hands the config and session to AbstractDao unchanged; this class keeps no state of its own
     * besides the static table name.
     */
    public MyActivitiesInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The current TABLENAME value becomes the table name passed to the SQL builder.
        String constraint = TABLENAME;
        if (!TextUtils.isEmpty(constraint)) {
            TABLENAME = constraint;
        }
        // the table is always created with "IF NOT EXISTS"
        String sql = getCreateTableSql(true, constraint);
        // getCreateTableSql always returns a non-empty string, so this runs on every call, and IF
        // NOT EXISTS makes a repeat call on an existing table do nothing.
        if (!TextUtils.isEmpty(sql)) {
            db.execSQL(sql);
        }
    }

    /** Returns the SQL that creates the table with the given name; ifNotExists is not used. */
    public static String getCreateTableSql(boolean ifNotExists, String tableName) {
        String constraint = "IF NOT EXISTS ";
        StringBuilder stringBuilder = new StringBuilder();
        // The name is wrapped in double quotes and used as written, so the default gives CREATE
        // TABLE IF NOT EXISTS "MY_ACTIVITIES_INFO". LL_ACTIVITY_ID is TEXT PRIMARY KEY NOT NULL,
        // so a second row with the same id, or a row with a null id, fails the constraint. Because
        // the key is TEXT, SQLite keeps its hidden rowid separate from it.
        stringBuilder.append("CREATE TABLE ").append(constraint).append("\"").append(tableName).append("\" (").append("\"_ID\" INTEGER," + // 0: _id
                "\"LL_ACTIVITY_ID\" TEXT PRIMARY KEY NOT NULL ," + // 1: llActivityId
                "\"I_CHAT_ROOM_ID\" INTEGER," + // 2: iChatRoomId
                "\"T_TOPIC\" TEXT," + // 3: tTopic
                "\"I_BEGIN_TIME\" INTEGER," + // 4: iBeginTime
                "\"I_ACTIVITY_STATUS\" INTEGER," + // 5: iActivityStatus
                "\"I_USER_STATUS\" INTEGER," + // 6: iUserStatus
                "\"I_GROUP_ID\" INTEGER" + ");");
        return stringBuilder.toString();
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement statement, MyActivitiesInfo entity) {
        // Binds nothing if either argument is null.
        if(statement == null || entity == null) {
            return;
        }
        // Bindings are cleared first so that a null field below leaves its parameter unbound,
        // which SQLite reads as NULL, rather than keeping the previous entity's value.
        statement.clearBindings();

        Long _id = entity.get_id();
        if (_id != null) {
            statement.bindLong(1, _id);
        }

        String llActivityId = entity.getLlActivityId();
        if (llActivityId != null) {
            statement.bindString(2, llActivityId);
        }

        Long iChatRoomId = entity.getIChatRoomId();
        if (iChatRoomId != null) {
            statement.bindLong(3, iChatRoomId);
        }

        String tTopic = entity.getTTopic();
        if (tTopic != null) {
            statement.bindString(4, tTopic);
        }

        Long iBeginTime = entity.getIBeginTime();
        if (iBeginTime != null) {
            statement.bindLong(5, iBeginTime);
        }

        Long iActivityStatus = entity.getIActivityStatus();
        if (iActivityStatus != null) {
            statement.bindLong(6, iActivityStatus);
        }

        Integer iUserStatus = entity.getIUserStatus();
        if (iUserStatus != null) {
            // The Integer is widened to long for bindLong; SQLite stores both the same way.
            statement.bindLong(7, iUserStatus);
        }

        Long iGroupId = entity.getIGroupId();
        if (iGroupId != null) {
            statement.bindLong(8, iGroupId);
        }
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(DatabaseStatement statement, MyActivitiesInfo entity) {
        // Same binding as the SQLiteStatement overload, but through greenDAO's Database
        // abstraction; the two must change together.
        if(statement == null || entity == null) {
            return;
        }
        statement.clearBindings();

        Long _id = entity.get_id();
        if (_id != null) {
            statement.bindLong(1, _id);
        }

        String llActivityId = entity.getLlActivityId();
        if (llActivityId != null) {
            statement.bindString(2, llActivityId);
        }

        Long iChatRoomId = entity.getIChatRoomId();
        if (iChatRoomId != null) {
            statement.bindLong(3, iChatRoomId);
        }

        String tTopic = entity.getTTopic();
        if (tTopic != null) {
            statement.bindString(4, tTopic);
        }

        Long iBeginTime = entity.getIBeginTime();
        if (iBeginTime != null) {
            statement.bindLong(5, iBeginTime);
        }

        Long iActivityStatus = entity.getIActivityStatus();
        if (iActivityStatus != null) {
            statement.bindLong(6, iActivityStatus);
        }

        Integer iUserStatus = entity.getIUserStatus();
        if (iUserStatus != null) {
            statement.bindLong(7, iUserStatus);
        }

        Long iGroupId = entity.getIGroupId();
        if (iGroupId != null) {
            statement.bindLong(8, iGroupId);
        }
    }

    /** @inheritdoc */
    @Override
    public String getKey(MyActivitiesInfo entity) {
        // Returns null for a null entity; otherwise it returns the activity id, which may itself
        // be null.
        return entity != null ? entity.getLlActivityId() : null;
    }

    /** @inheritdoc */    
    @Override
    public boolean hasKey(MyActivitiesInfo entity) {
        // Unlike getKey, this reads the entity without a null check, so callers must pass a
        // non-null entity.
        return entity.getLlActivityId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    /** @inheritdoc */
    @Override
    public MyActivitiesInfo readEntity(Cursor cursor, int offset) {
        // Each column is read at offset plus ordinal, so with offset 3, T_TOPIC comes from cursor
        // column 6. SQL NULL becomes Java null rather than 0.
        return new MyActivitiesInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // _id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // llActivityId
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // iChatRoomId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // tTopic
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4), // iBeginTime
            cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5), // iActivityStatus
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // iUserStatus
            cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7) // iGroupId
        );
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, MyActivitiesInfo entity, int offset) {
        // Overwrites every field of the given entity, setting it to null wherever the column is
        // NULL.
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setLlActivityId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setIChatRoomId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setTTopic(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setIBeginTime(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        entity.setIActivityStatus(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
        entity.setIUserStatus(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setIGroupId(cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7));
     }
    
    /** @inheritdoc */
    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is the second column, so it is read at offset plus 1.
        return cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
    }    
    
    /** @inheritdoc */
    @Override
    protected String updateKeyAfterInsert(MyActivitiesInfo entity, long rowId) {
        // rowId is ignored because the TEXT key is not the rowid; the entity's own id is returned
        // unchanged.
        return entity.getLlActivityId();
    }
}
