/*
 * Maps GroupInfo entities to and from the GROUP_INFO SQLite table for greenDAO, keyed by the text
 * column GROUP_USER_NAME. createTable creates the table, bindValues fills prepared statements from
 * an entity, and the two readEntity methods rebuild or refresh an entity from a cursor row.
 * Property ordinals, the CREATE TABLE column order, the 1-based bind slots and the 0-based cursor
 * indexes follow one sequence, so a new field must be added to all of them in the same position.
 * Because the key is a string supplied by the caller, inserts do not assign it; the separate _ID
 * column is stored like any other nullable integer.
 */
package com.syvitia.im.core.dao;

import app.dao.DaoSession;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.text.TextUtils;

import com.syvitia.im.core.dao.model.GroupInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Keyed by String, so every lookup and update goes through the groupUserName value rather than a
 * numeric id.
 */
public class GroupInfoDao extends AbstractDao<GroupInfo, String> {

    public static String TABLENAME = "GROUP_INFO";

    /**
     * Properties of entity GroupInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * RowId has the primary-key flag false; it maps to an ordinary INTEGER column _ID and is
         * not the SQLite rowid.
         */
        public final static Property RowId = new Property(0, Long.class, "_id", false, "_ID");
        /**
         * GroupUserName is the primary key at ordinal 1, which is why readKey reads column 1 and
         * getKey returns the entity's groupUserName.
         */
        public final static Property GroupUserName = new Property(1, String.class, "groupUserName", true, "GROUP_USER_NAME");
        public final static Property GroupId = new Property(2, Long.class, "groupId", false, "GROUP_ID");
        public final static Property GroupType = new Property(3, Integer.class, "groupType", false, "GROUP_TYPE");
        public final static Property GroupNickName = new Property(4, String.class, "groupNickName", false, "GROUP_NICK_NAME");
        public final static Property TPYInitial = new Property(5, String.class, "tPYInitial", false, "T_PYINITIAL");
        public final static Property QuanPin = new Property(6, String.class, "quanPin", false, "QUAN_PIN");
        public final static Property Topic = new Property(7, String.class, "topic", false, "TOPIC");
        public final static Property PcAddress = new Property(8, String.class, "pcAddress", false, "PC_ADDRESS");
        public final static Property RoomMemberCount = new Property(9, Long.class, "roomMemberCount", false, "ROOM_MEMBER_COUNT");
        public final static Property PcChatRoomOwner = new Property(10, String.class, "pcChatRoomOwner", false, "PC_CHAT_ROOM_OWNER");
        public final static Property MaxMemberCount = new Property(11, Long.class, "maxMemberCount", false, "MAX_MEMBER_COUNT");
        public final static Property MemberMaxSeq = new Property(12, Long.class, "memberMaxSeq", false, "MEMBER_MAX_SEQ");
        public final static Property Status = new Property(13, Integer.class, "status", false, "STATUS");
    }


    public GroupInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // IF NOT EXISTS is always included, so calling this when GROUP_INFO already exists does
        // nothing; no index is created for this table.
        String constraint = "IF NOT EXISTS";
        String tableName = TABLENAME;
        if (!TextUtils.isEmpty(tableName)) {
            TABLENAME = tableName;
        }
        // GROUP_USER_NAME is TEXT PRIMARY KEY NOT NULL, so inserting an entity with a null name,
        // or with a name already stored, fails with a constraint error.
        String sql = "CREATE TABLE " + constraint + " \"" + tableName + "\" (" + //
                "\"_ID\" INTEGER," + // 0: rowId
                "\"GROUP_USER_NAME\" TEXT PRIMARY KEY NOT NULL ," + // 1: groupUserName
                "\"GROUP_ID\" INTEGER," + // 2: groupId
                "\"GROUP_TYPE\" INTEGER," + // 3: groupType
                "\"GROUP_NICK_NAME\" TEXT," + // 4: groupNickName
                "\"T_PYINITIAL\" TEXT," + // 5: tPYInitial
                "\"QUAN_PIN\" TEXT," + // 6: quanPin
                "\"TOPIC\" TEXT," + // 7: topic
                "\"PC_ADDRESS\" TEXT," + // 8: pcAddress
                "\"ROOM_MEMBER_COUNT\" INTEGER," + // 9: roomMemberCount
                "\"PC_CHAT_ROOM_OWNER\" TEXT," + // 10: pcChatRoomOwner
                "\"MAX_MEMBER_COUNT\" INTEGER," + // 11: maxMemberCount
                "\"MEMBER_MAX_SEQ\" INTEGER," + // 12: memberMaxSeq
                "\"STATUS\" INTEGER);"; // 13: STATUS
        if (!TextUtils.isEmpty(sql)) {
            db.execSQL(sql);
        }
    }

    /** Binds values according to the type into the prepared statement. */
    @Override
    protected void bindValues(SQLiteStatement stmt, GroupInfo entity) {
        // Clearing first makes any null field bind as SQL NULL rather than inheriting the value
        // left by the previous entity on this reused statement.
        stmt.clearBindings();

        // Slot 1 holds _ID; unlike an autoincrement key, it is only stored if the entity already
        // carries a value, and stays NULL otherwise.
        Long rowId = entity.get_id();
        if (rowId != null) {
            stmt.bindLong(1, rowId);
        }

        String groupUserName = entity.getGroupUserName();
        if (groupUserName != null) {
            // A null groupUserName leaves slot 2 as NULL, which the NOT NULL primary key turns
            // into a failed insert.
            stmt.bindString(2, groupUserName);
        }

        Long groupId = entity.getGroupId();
        if (groupId != null) {
            stmt.bindLong(3, groupId);
        }

        Integer groupType = entity.getGroupType();
        if (groupType != null) {
            stmt.bindLong(4, groupType);
        }

        String groupNickName = entity.getGroupNickName();
        if (groupNickName != null) {
            stmt.bindString(5, groupNickName);
        }

        String tPYInitial = entity.getTPYInitial();
        if (tPYInitial != null) {
            stmt.bindString(6, tPYInitial);
        }

        String quanPin = entity.getQuanPin();
        if (quanPin != null) {
            stmt.bindString(7, quanPin);
        }

        String topic = entity.getTopic();
        if (topic != null) {
            stmt.bindString(8, topic);
        }

        String pcAddress = entity.getPcAddress();
        if (pcAddress != null) {
            stmt.bindString(9, pcAddress);
        }

        Long roomMemberCount = entity.getRoomMemberCount();
        if (roomMemberCount != null) {
            stmt.bindLong(10, roomMemberCount);
        }

        String pcChatRoomOwner = entity.getPcChatRoomOwner();
        if (pcChatRoomOwner != null) {
            stmt.bindString(11, pcChatRoomOwner);
        }

        Long maxMemberCount = entity.getMaxMemberCount();
        if (maxMemberCount != null) {
            stmt.bindLong(12, maxMemberCount);
        }

        Long memberMaxSeq = entity.getMemberMaxSeq();
        if (memberMaxSeq != null) {
            stmt.bindLong(13, memberMaxSeq);
        }

        // Slot 14 is the last of the 14 columns; each slot is the Property ordinal plus one, so
        // Status at ordinal 13 binds at 14.
        Integer status = entity.getStatus();
        if (status != null) {
            stmt.bindLong(14, status);
        }
    }

    /** @inheritdoc */
    @Override
    public String readKey(Cursor cursor, int offset) {
        // Reads the key from column 1 whatever offset is passed, so it relies on the cursor
        // returning columns in table order.
        return cursor.isNull(1) ? null : cursor.getString(1);
    }

    /** @inheritdoc */
    @Override
    public GroupInfo readEntity(Cursor cursor, int offset) {
        // Constructs the entity from columns 0 to 13 in Property order, turning each SQL NULL into
        // a Java null so missing counts or sequence numbers are not mistaken for zero.
        return new GroupInfo( //
                cursor.isNull(0) ? null : cursor.getLong(0), // rowId
                cursor.isNull(1) ? null : cursor.getString(1), // groupUserName
                cursor.isNull(2) ? null : cursor.getLong(2), // groupId
                cursor.isNull(3) ? null : cursor.getInt(3), // groupType
                cursor.isNull(4) ? null : cursor.getString(4), // groupNickName
                cursor.isNull(5) ? null : cursor.getString(5), // tPYInitial
                cursor.isNull(6) ? null : cursor.getString(6), // quanPin
                cursor.isNull(7) ? null : cursor.getString(7), // topic
                cursor.isNull(8) ? null : cursor.getString(8), // pcAddress
                cursor.isNull(9) ? null : cursor.getLong(9), // roomMemberCount
                cursor.isNull(10) ? null : cursor.getString(10), // pcChatRoomOwner
                cursor.isNull(11) ? null : cursor.getLong(11), // maxMemberCount
                cursor.isNull(12) ? null : cursor.getLong(12), // memberMaxSeq
                cursor.isNull(13)? null : cursor.getInt(13)  //STATUS
        );
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, GroupInfo entity, int offset) {
        // Overwrites every field of an existing instance, key included, with the same
        // index-to-field mapping as the constructor path.
        entity.set_id(cursor.isNull(0) ? null : cursor.getLong(0));
        entity.setGroupUserName(cursor.isNull(1) ? null : cursor.getString(1));
        entity.setGroupId(cursor.isNull(2) ? null : cursor.getLong(2));
        entity.setGroupType(cursor.isNull(3) ? null : cursor.getInt(3));
        entity.setGroupNickName(cursor.isNull(4) ? null : cursor.getString(4));
        entity.setTPYInitial(cursor.isNull(5) ? null : cursor.getString(5));
        entity.setQuanPin(cursor.isNull(6) ? null : cursor.getString(6));
        entity.setTopic(cursor.isNull(7) ? null : cursor.getString(7));
        entity.setPcAddress(cursor.isNull(8) ? null : cursor.getString(8));
        entity.setRoomMemberCount(cursor.isNull(9) ? null : cursor.getLong(9));
        entity.setPcChatRoomOwner(cursor.isNull(10) ? null : cursor.getString(10));
        entity.setMaxMemberCount(cursor.isNull(11) ? null : cursor.getLong(11));
        entity.setMemberMaxSeq(cursor.isNull(12) ? null : cursor.getLong(12));
        entity.setStatus(cursor.isNull(13) ? null : cursor.getInt(13));
    }

    /** @inheritdoc */
    @Override
    protected String updateKeyAfterInsert(GroupInfo entity, long rowId) {
        // The key is the caller-supplied groupUserName, so the rowid from the insert is not stored
        // anywhere; the entity's existing key is returned unchanged.
        return entity.getGroupUserName();
    }

    /** @inheritdoc */
    @Override
    public String getKey(GroupInfo entity) {
        // Returns null for a null entity or for one with no groupUserName yet.
        if (entity != null) {
            return entity.getGroupUserName();
        } else {
            return null;
        }
    }

    @Override
    protected void bindValues(org.greenrobot.greendao.database.DatabaseStatement stmt, GroupInfo entity) {
        // Shares one binding routine by unwrapping to the Android SQLiteStatement; the cast holds
        // only when the session runs on the standard Android database.
        bindValues((SQLiteStatement) stmt.getRawStatement(), entity);
    }

    @Override
    protected boolean hasKey(GroupInfo entity) {
        // An entity has a key as soon as groupUserName is set, even if no row with that name has
        // been written yet.
        return getKey(entity) != null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        // Lets AbstractDao update and refresh existing GroupInfo rows by their groupUserName.
        return true;
    }
}
