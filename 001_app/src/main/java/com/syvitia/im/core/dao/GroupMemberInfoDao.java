/*
 * Stores GroupMemberInfo entities in an SQLite table for greenDAO, keyed by an autoincrement _id.
 * A unique index on room and user name keeps one row per member of a room, and separate indexes on
 * each of those two columns serve lookups by either one. bindValues turns fields into statement
 * parameters, and readEntity turns cursor columns back into fields. attachEntity gives each loaded
 * or inserted entity the DaoSession that the constructor stored. Column positions in Properties,
 * createTable, bindValues and readEntity must stay aligned.
 */
package com.syvitia.im.core.dao;

import app.dao.DaoSession;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.text.TextUtils;

import com.syvitia.im.core.dao.model.GroupMemberInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "GROUP_MEMBER_INFO".
*/
public class GroupMemberInfoDao extends AbstractDao<GroupMemberInfo, Long> {

    /**
     * Mutable, so the table name in effect when createTable runs decides the names of the table
     * and all three indexes.
     */
    public static String TABLENAME = "GROUP_MEMBER_INFO";

    /**
     * Properties of entity GroupMemberInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The first argument of each Property is its cursor column position; bindValues adds one
         * to it, since statement parameters are 1-based.
         */
        public final static Property id = new Property(0, Long.class, "id", true, "_id");
        public final static Property RoomId = new Property(1, Long.class, "roomId", false, "ROOM_ID");
        public final static Property type = new Property(2, Integer.class, "type", false, "TYPE");
        public final static Property UserName = new Property(3, String.class, "userName", false, "USER_NAME");
        public final static Property flag = new Property(4, Integer.class, "flag", false, "FLAG");
        public final static Property ModType = new Property(5, Integer.class, "modType", false, "MOD_TYPE");
        public final static Property IJoinTime = new Property(6, Long.class, "iJoinTime", false, "I_JOIN_TIME");
        public final static Property pcDisPlayName = new Property(7, String.class, "pcDisPlayName", false, "PC_DIS_PLAY_NAME");
    }

    /**
     * Kept so that attachEntity can hand it to entities; the superclass receives it too, through
     * the constructor.
     */
    private DaoSession daoSession;

    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
    	// Reads the static name into a shadowing local and, when it is non-empty, stores the same
    	// value back; the statements below are built from the local.
    	String TABLENAME = GroupMemberInfoDao.TABLENAME;
    	if (!TextUtils.isEmpty(TABLENAME)) {
            GroupMemberInfoDao.TABLENAME = TABLENAME;
    	}
    	
        // Create table; the flag is not consulted, creation always uses IF NOT EXISTS
        String constraint = "IF NOT EXISTS";
        // USER_NAME and PC_DIS_PLAY_NAME are TEXT, the other columns are INTEGER, and every column
        // except _id may be NULL.
        String sql = "CREATE TABLE " + constraint + " \"" + TABLENAME + "\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"ROOM_ID\" INTEGER," + // 1: roomId
                "\"TYPE\" INTEGER," + // 2: type
                "\"USER_NAME\" TEXT," + // 3: userName
                "\"FLAG\" INTEGER," + // 4: flag
                "\"MOD_TYPE\" INTEGER," + // 5: modType
                "\"I_JOIN_TIME\" INTEGER," + // 6: iJoinTime
                "\"PC_DIS_PLAY_NAME\" TEXT);"; // 7: pcDisPlayName
        if (!TextUtils.isEmpty(sql)) {
            db.execSQL(sql);
        }
        
        // 创建索引
        sql = "CREATE UNIQUE INDEX " + constraint + " [IDX_GROUP_MEMBER_INFO_ROOM_ID_USER_NAME_" + TABLENAME + "] ON [" + TABLENAME + "]" +
                " (\"ROOM_ID\",\"USER_NAME\");";
        // Each index statement runs only after the table exists. This index permits one row per
        // (ROOM_ID, USER_NAME) pair, so inserting the same user into the same room twice fails
        // with a constraint error. Because SQLite treats NULLs as distinct, rows with a null user
        // name are not held to this rule.
        if (!TextUtils.isEmpty(sql)) {
            db.execSQL(sql);
        }
        
        // 创建索引
        sql = "CREATE INDEX " + constraint + " [IDX_GROUP_MEMBER_INFO_USER_NAME_" + TABLENAME + "] ON [" + TABLENAME + "]" +
                " (\"USER_NAME\");";
        // A non-unique index on USER_NAME alone, so the same user may appear in many rooms.
        if (!TextUtils.isEmpty(sql)) {
            db.execSQL(sql);
        }
        
        // 创建索引
        sql = "CREATE INDEX " + constraint + " [IDX_GROUP_MEMBER_INFO_ROOM_ID_" + TABLENAME + "] ON [" + TABLENAME + "]" +
                " (\"ROOM_ID\");";
        // A non-unique index on ROOM_ID alone.
        if (!TextUtils.isEmpty(sql)) {
            db.execSQL(sql);
        }
    }

    public GroupMemberInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        // Stored only after super returns, so entities attached during construction would not
        // receive a session.
        this.daoSession = daoSession;
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, GroupMemberInfo entity) {
        // Without this clear, a null field would leave the parameter still bound to the previous
        // entity's value, since the null fields below are skipped rather than bound.
        stmt.clearBindings();
        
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
            stmt.bindLong(3, type);
        }
 
        String userName = entity.getUserName();
        if (userName != null) {
            // Strings are bound as TEXT, and a null name leaves parameter 4 NULL.
            stmt.bindString(4, userName);
        }
 
        Integer flag = entity.getFlag();
        if (flag != null) {
            stmt.bindLong(5, flag);
        }
 
        Integer modType = entity.getModType();
        if (modType != null) {
            stmt.bindLong(6, modType);
        }
 
        Long iJoinTime = entity.getIJoinTime();
        if (iJoinTime != null) {
            // Bound as a plain long, with no conversion between time units.
            stmt.bindLong(7, iJoinTime);
        }
 
        String pcDisPlayName = entity.getPcDisPlayName();
        if (pcDisPlayName != null) {
            stmt.bindString(8, pcDisPlayName);
        }
    }

    /** @inheritdoc */
    @Override
    public final Long getKey(GroupMemberInfo entity) {
        // Returns null both when the entity is null and when it has not been inserted yet.
        return entity != null ? entity.getId() : null;
    }

    /** @inheritdoc */
    @Override
    public final GroupMemberInfo readEntity(Cursor cursor, int offset) {
        // Null columns stay null rather than turning into 0: Cursor.getInt on a NULL FLAG would
        // give 0, so the isNull check keeps the two apart.
        return new GroupMemberInfo(
            cursor.isNull(0) ? null : cursor.getLong(0), // id
            cursor.isNull(1) ? null : cursor.getLong(1), // roomId
            cursor.isNull(2) ? null : cursor.getInt(2), // type
            cursor.isNull(3) ? null : cursor.getString(3), // userName
            cursor.isNull(4) ? null : cursor.getInt(4), // flag
            cursor.isNull(5) ? null : cursor.getInt(5), // modType
            cursor.isNull(6) ? null : cursor.getLong(6), // iJoinTime
            cursor.isNull(7) ? null : cursor.getString(7) // pcDisPlayName
        );
    }

    /** @inheritdoc */
    @Override
    public final void readEntity(Cursor cursor, GroupMemberInfo entity, int offset) {
        // Same column mapping as the constructor form, but it overwrites the fields of an entity
        // that already exists.
        entity.setId(cursor.isNull(0) ? null : cursor.getLong(0));
        entity.setRoomId(cursor.isNull(1) ? null : cursor.getLong(1));
        entity.setType(cursor.isNull(2) ? null : cursor.getInt(2));
        entity.setUserName(cursor.isNull(3) ? null : cursor.getString(3));
        entity.setFlag(cursor.isNull(4) ? null : cursor.getInt(4));
        entity.setModType(cursor.isNull(5) ? null : cursor.getInt(5));
        entity.setIJoinTime(cursor.isNull(6) ? null : cursor.getLong(6));
        entity.setPcDisPlayName(cursor.isNull(7) ? null : cursor.getString(7));
     }
    
    /** @inheritdoc */
    @Override
    public final Long readKey(Cursor cursor, int offset) {
        // Reads only the _id column, at position 0.
        return cursor.isNull(0) ? null : cursor.getLong(0);
    }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(GroupMemberInfo entity, long rowId) {
        // Copies the insert's row id into the entity, so an entity inserted with a null id comes
        // back holding the _id that SQLite assigned.
        entity.setId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    protected final void attachEntity(GroupMemberInfo entity) {
        // Runs greenDAO's own attach step first, then hands the stored session to the entity.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    protected void bindValues(org.greenrobot.greendao.database.DatabaseStatement stmt, GroupMemberInfo entity) {
        // Passes the underlying statement to the SQLiteStatement overload; the cast fails if the
        // database is not backed by Android's SQLite classes.
        bindValues((SQLiteStatement) stmt.getRawStatement(), entity);
    }

    @Override
    protected boolean hasKey(GroupMemberInfo entity) {
        // Defined as a non-null id from getKey.
        return getKey(entity) != null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        // Lets greenDAO set generated keys on entities after insert.
        return true;
    }
}
