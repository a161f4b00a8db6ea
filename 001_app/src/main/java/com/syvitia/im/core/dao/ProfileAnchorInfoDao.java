/*
 * Maps ProfileAnchorInfo objects to a SQLite table keyed by a text user name. The table's "_ID"
 * column is an ordinary nullable integer, not the key. createTable first creates the table and
 * then an index on USER_NAME; the index statement names the table, so it has to run second.
 * bindValues writes the nine fields into statement parameters. readEntity and readKey rebuild
 * objects and keys from cursor rows. Because the key comes from the entity itself,
 * updateKeyAfterInsert ignores the SQLite row id. The Properties ordinals, the column order in the
 * SQL, the bind indexes and the cursor offsets must all match.
 */
package com.syvitia.im.core.dao;

import app.dao.DaoSession;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;
import android.text.TextUtils;

import com.syvitia.im.core.dao.model.ProfileAnchorInfo;

/**
 * DAO for table "PROFILE_ANCHOR_INFO".
 */
public class ProfileAnchorInfoDao extends org.greenrobot.greendao.AbstractDao<ProfileAnchorInfo, String> {

    /**
     * Public and not final; both the table SQL and the index SQL read it when they are built, so
     * changing it before createTable changes the names used in both.
     */
    public static String TABLENAME = "PROFILE_ANCHOR_INFO";
    /**
     * Properties of entity ProfileAnchorInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Maps to "_ID" with the key flag false, so greenDAO does not treat it as the identity
         * even though its name looks like one.
         */
        public final static org.greenrobot.greendao.Property _id = new org.greenrobot.greendao.Property(0, Long.class, "_id", false, "_ID");
        /**
         * The key property: ordinal 1, stored as TEXT PRIMARY KEY NOT NULL.
         */
        public final static org.greenrobot.greendao.Property UserName = new org.greenrobot.greendao.Property(1, String.class, "userName", true, "USER_NAME");
        public final static org.greenrobot.greendao.Property IRoomId = new org.greenrobot.greendao.Property(2, Long.class, "iRoomId", false, "I_ROOM_ID");
        public final static org.greenrobot.greendao.Property ICAUId = new org.greenrobot.greendao.Property(3, Long.class, "iCAUId", false, "I_CAUID");
        public final static org.greenrobot.greendao.Property IAnchorLevel = new org.greenrobot.greendao.Property(4, Long.class, "iAnchorLevel", false, "I_ANCHOR_LEVEL");
        public final static org.greenrobot.greendao.Property IWealthLevel = new org.greenrobot.greendao.Property(5, Long.class, "iWealthLevel", false, "I_WEALTH_LEVEL");
        public final static org.greenrobot.greendao.Property IRoomStatus = new org.greenrobot.greendao.Property(6, Long.class, "iRoomStatus", false, "I_ROOM_STATUS");
        public final static org.greenrobot.greendao.Property PcRoomName = new org.greenrobot.greendao.Property(7, String.class, "pcRoomName", false, "PC_ROOM_NAME");
        public final static org.greenrobot.greendao.Property PcRoomCover = new org.greenrobot.greendao.Property(8, String.class, "pcRoomCover", false, "PC_ROOM_COVER");
    }


    public ProfileAnchorInfoDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }
    
    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        if (!TextUtils.isEmpty(TABLENAME)) {
            TABLENAME = TABLENAME;
        }
        // Passes true regardless of ifNotExists, so this step succeeds when the table already
        // exists.
        String sql = getCreateTableSql(true, TABLENAME);
        if (!TextUtils.isEmpty(sql)) {
            db.execSQL(sql);
        }
        // The table has to exist before this statement runs, because the index is declared ON that
        // table.
        sql = createUserNameIndexSql(true);
        if (!TextUtils.isEmpty(sql)) {
            db.execSQL(sql);
        }
    }

    /** Builds the user name index statement; the flag is ignored and "IF NOT EXISTS" is always used. */
    public static String createUserNameIndexSql(boolean ifNotExists) {
        StringBuilder indexBuilder = new StringBuilder();
        indexBuilder.append("CREATE INDEX ");
        indexBuilder.append("IF NOT EXISTS ");
        // The table name appears twice: once as a suffix of the index name and once as the target.
        // With the default name this gives [IDX_PROFILE_ANCHOR_INFO_USER_NAME_PROFILE_ANCHOR_INFO]
        // ON [PROFILE_ANCHOR_INFO].
        indexBuilder.append("[IDX_PROFILE_ANCHOR_INFO_USER_NAME_").append(TABLENAME).append("] ON [").append(TABLENAME).append("] (");
        indexBuilder.append("\"USER_NAME\");");
        return indexBuilder.toString();
    }
    /** Builds the create table statement; the flag is ignored and "IF NOT EXISTS" is always used. */
    public static String getCreateTableSql(boolean ifNotExists, String tablename) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("CREATE TABLE ");
        stringBuilder.append("IF NOT EXISTS ");
        stringBuilder.append("\"").append(tablename).append("\" (");
        stringBuilder.append("\"_ID\" INTEGER,"); // 0: _id
        // NOT NULL here means an entity whose userName is null cannot be inserted: the parameter
        // stays unbound and SQLite rejects the NULL.
        stringBuilder.append("\"USER_NAME\" TEXT PRIMARY KEY NOT NULL ,"); // 1: userName
        stringBuilder.append("\"I_ROOM_ID\" INTEGER,"); // 2: iRoomId
        stringBuilder.append("\"I_CAUID\" INTEGER,"); // 3: iCAUId
        stringBuilder.append("\"I_ANCHOR_LEVEL\" INTEGER,"); // 4: iAnchorLevel
        stringBuilder.append("\"I_WEALTH_LEVEL\" INTEGER,"); // 5: iWealthLevel
        stringBuilder.append("\"I_ROOM_STATUS\" INTEGER,"); // 6: iRoomStatus
        stringBuilder.append("\"PC_ROOM_NAME\" TEXT,"); // 7: pcRoomName
        stringBuilder.append("\"PC_ROOM_COVER\" TEXT);"); // 8: pcRoomCover
        return stringBuilder.toString();
    }
    
    /**
     * Binds the nine fields to parameters 1 to 9 in column order; each null field is skipped and
     * goes in as NULL.
     */
    @Override
    protected void bindValues(SQLiteStatement stmt, ProfileAnchorInfo objEntity) {
        ProfileAnchorInfo entity = objEntity;
        if (stmt == null || entity == null) {
            return;
        }
        // Needed because statements are reused, so a skipped field must not keep the previous
        // entity's value.
        stmt.clearBindings();
 
        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
 
        // Parameter 2 is the primary key column; leaving it unbound makes an insert fail on the
        // NOT NULL rule.
        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(2, userName);
        }
 
        Long iRoomId = entity.getIRoomId();
        if (iRoomId != null) {
            stmt.bindLong(3, iRoomId);
        }
 
        Long iCAUId = entity.getICAUId();
        if (iCAUId != null) {
            stmt.bindLong(4, iCAUId);
        }
 
        Long iAnchorLevel = entity.getIAnchorLevel();
        if (iAnchorLevel != null) {
            stmt.bindLong(5, iAnchorLevel);
        }
 
        Long iWealthLevel = entity.getIWealthLevel();
        if (iWealthLevel != null) {
            stmt.bindLong(6, iWealthLevel);
        }
 
        Long iRoomStatus = entity.getIRoomStatus();
        if (iRoomStatus != null) {
            stmt.bindLong(7, iRoomStatus);
        }
 
        String pcRoomName = entity.getPcRoomName();
        if (pcRoomName != null) {
            stmt.bindString(8, pcRoomName);
        }
 
        String pcRoomCover = entity.getPcRoomCover();
        if (pcRoomCover != null) {
            stmt.bindString(9, pcRoomCover);
        }
    }
 
    /**
     * Mirrors the overload above through greenDAO's statement wrapper; the indexes in both must
     * change together.
     */
    @Override
    protected void bindValues(org.greenrobot.greendao.database.DatabaseStatement stmt, ProfileAnchorInfo objEntity) {
        ProfileAnchorInfo entity = objEntity;
        if (stmt == null || entity == null) {
            return;
        }
        stmt.clearBindings();
 
        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
 
        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(2, userName);
        }
 
        Long iRoomId = entity.getIRoomId();
        if (iRoomId != null) {
            stmt.bindLong(3, iRoomId);
        }
 
        Long iCAUId = entity.getICAUId();
        if (iCAUId != null) {
            stmt.bindLong(4, iCAUId);
        }
 
        Long iAnchorLevel = entity.getIAnchorLevel();
        if (iAnchorLevel != null) {
            stmt.bindLong(5, iAnchorLevel);
        }
 
        Long iWealthLevel = entity.getIWealthLevel();
        if (iWealthLevel != null) {
            stmt.bindLong(6, iWealthLevel);
        }
 
        Long iRoomStatus = entity.getIRoomStatus();
        if (iRoomStatus != null) {
            stmt.bindLong(7, iRoomStatus);
        }
 
        String pcRoomName = entity.getPcRoomName();
        if (pcRoomName != null) {
            stmt.bindString(8, pcRoomName);
        }
 
        String pcRoomCover = entity.getPcRoomCover();
        if (pcRoomCover != null) {
            stmt.bindString(9, pcRoomCover);
        }
    }

    /**
     * Returns the user name as the key, and null for a null entity.
     */
    @Override
    public String getKey(ProfileAnchorInfo objEntity) {
        ProfileAnchorInfo entity = objEntity;
        if(entity != null) {
            return entity.getUserName();
        } else {
            return null;
        }
    }

    /**
     * The entity must not be null, since getUserName is called on it directly.
     */
    @Override
    public boolean hasKey(ProfileAnchorInfo objEntity) {
        return objEntity.getUserName() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    /**
     * Reads nine columns starting at offset; for example, offset 0 reads columns 0 to 8, and each
     * NULL column becomes a null field.
     */
    @Override
    public ProfileAnchorInfo readEntity(Cursor cursor, int offset) {
        return new ProfileAnchorInfo(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // _id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // userName
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // iRoomId
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // iCAUId
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4), // iAnchorLevel
            cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5), // iWealthLevel
            cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6), // iRoomStatus
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // pcRoomName
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8) // pcRoomCover
        );
    }
     
    /**
     * Overwrites every field of an existing object, including the key, using the same offsets as
     * the method above.
     */
    @Override
    public void readEntity(Cursor cursor, ProfileAnchorInfo objEntity, int offset) {
        ProfileAnchorInfo entity = objEntity;
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setIRoomId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setICAUId(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setIAnchorLevel(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        entity.setIWealthLevel(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
        entity.setIRoomStatus(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
        entity.setPcRoomName(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setPcRoomCover(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
     }
    
    /**
     * The row id is not used and nothing is written back, because the key is the user name the
     * entity already holds; for example, after inserting user name "a" this returns "a".
     */
    @Override
    protected String updateKeyAfterInsert(ProfileAnchorInfo objEntity, long rowId) {
        return objEntity.getUserName();
    }
    /**
     * The key column is the second column of the entity's block, so the offset here is plus one,
     * not plus zero as for the other entities.
     */
    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
    }
        
}
