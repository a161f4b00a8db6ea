/*
 * Maps UnionMemberRequest entities to rows of a SQLite table through greenDAO. createTable builds
 * the table and a unique index. The two bindValues overloads write an entity's fifteen fields into
 * a statement, and the two readEntity methods rebuild an entity from a cursor row. Several
 * positions must stay in step: the Property ordinal, the CREATE TABLE column order, the bind index
 * minus one, and the cursor offset. Adding or moving a column therefore means changing every one
 * of these methods together. Every column is nullable, and no column serves as the entity key.
 */
package com.syvitia.im.core.dao;

import app.dao.DaoSession;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;
import android.text.TextUtils;

import com.syvitia.im.core.dao.model.UnionMemberRequest;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Dao扩盟入群邀请请求成员转换
 */
public class UnionMemberRequestDao extends AbstractDao<UnionMemberRequest, Long> {

    /**
     * Not final: createTable reads it at call time, both for the table name and as the suffix of
     * the unique index name.
     */
    public static String TABLENAME = "UNION_MEMBER_REQUEST";

    /**
     * The properties of the table
     */
    public static class Properties {
        /**
         * The first argument is the ordinal, which is also the column's position in the table and
         * in a cursor row. The false flag marks that none of these is the primary key.
         */
        public final static Property _id = new Property(0, Long.class, "_id", false, "_ID");
        public final static Property UnionId = new Property(1, Long.class, "unionId", false, "UNION_ID");
        public final static Property PcUserName = new Property(2, String.class, "pcUserName", false, "PC_USER_NAME");
        public final static Property Opcode = new Property(3, Integer.class, "opcode", false, "OPCODE");
        public final static Property PcVerifyMemberTicket = new Property(4, String.class, "pcVerifyMemberTicket", false, "PC_VERIFY_MEMBER_TICKET");
        public final static Property PcVerifyContent = new Property(5, String.class, "pcVerifyContent", false, "PC_VERIFY_CONTENT");
        public final static Property NickName = new Property(6, String.class, "nickName", false, "NICK_NAME");
        public final static Property CreateTime = new Property(7, Long.class, "createTime", false, "CREATE_TIME");
        public final static Property ChatroomNickName = new Property(8, String.class, "chatroomNickName", false, "CHATROOM_NICK_NAME");
        public final static Property ChatroomSmallHeadImgUrl = new Property(9, String.class, "chatroomSmallHeadImgUrl", false, "CHATROOM_SMALL_HEAD_IMG_URL");
        public final static Property UserSmallHeadImgUrl = new Property(10, String.class, "userSmallHeadImgUrl", false, "USER_SMALL_HEAD_IMG_URL");
        /**
         * A Boolean kept in an INTEGER column as 1 or 0; the conversion happens in bindValues and
         * readEntity.
         */
        public final static Property IsInvite = new Property(11, Boolean.class, "isInvite", false, "IS_INVITE");
        public final static Property AdminUserName = new Property(12, String.class, "adminUserName", false, "ADMIN_USER_NAME");
        public final static Property AdminNickName = new Property(13, String.class, "adminNickName", false, "ADMIN_NICK_NAME");
        public final static Property IIdentityFlag = new Property(14, Long.class, "iIdentityFlag", false, "I_IDENTITY_FLAG");
    }

    /**
     * Both arguments pass unchanged to AbstractDao, which builds insert, update and query
     * operations on top of the methods below.
     */
    public UnionMemberRequestDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table (always with IF NOT EXISTS).
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String tableName = TABLENAME;
        if (!TextUtils.isEmpty(tableName)) {
            TABLENAME = tableName;
        }
        // No column has a NOT NULL or PRIMARY KEY constraint, so any column, _ID included, may
        // hold NULL. Calling this on a database where the table already exists leaves the table
        // and its rows unchanged.
        String table = "CREATE TABLE IF NOT EXISTS \"" + tableName + "\" (" + //
                "\"_ID\" INTEGER," + // 0: _id
                "\"UNION_ID\" INTEGER," + // 1: unionId
                "\"PC_USER_NAME\" TEXT," + // 2: pcUserName
                "\"OPCODE\" INTEGER," + // 3: opcode
                "\"PC_VERIFY_MEMBER_TICKET\" TEXT," + // 4: pcVerifyMemberTicket
                "\"PC_VERIFY_CONTENT\" TEXT," + // 5: pcVerifyContent
                "\"NICK_NAME\" TEXT," + // 6: nickName
                "\"CREATE_TIME\" INTEGER," + // 7: createTime
                "\"CHATROOM_NICK_NAME\" TEXT," + // 8: chatroomNickName
                "\"CHATROOM_SMALL_HEAD_IMG_URL\" TEXT," + // 9: chatroomSmallHeadImgUrl
                "\"USER_SMALL_HEAD_IMG_URL\" TEXT," + // 10: userSmallHeadImgUrl
                "\"IS_INVITE\" INTEGER," + // 11: isInvite
                "\"ADMIN_USER_NAME\" TEXT," + // 12: adminUserName
                "\"ADMIN_NICK_NAME\" TEXT," + // 13: adminNickName
                "\"I_IDENTITY_FLAG\" INTEGER);"; // 14: iIdentityFlag
        if (!TextUtils.isEmpty(table)) {
            db.execSQL(table);
        }
        // Unique on the pair (UNION_ID, PC_USER_NAME): once a row with union 7 and user name "a"
        // exists, a plain insert of that same pair fails. SQLite treats NULLs as distinct, so rows
        // with NULL in either column escape the rule. The name ends in TABLENAME, so each table
        // name gets its own index name.
        String index = "CREATE UNIQUE INDEX IF NOT EXISTS [IDX_UNION_MEMBER_REQUEST_UNION_ID_PC_USER_NAME_" + TABLENAME + //
                "] ON [" + TABLENAME + "] (" + //
                "\"UNION_ID\"," + // 1: unionId
                "\"PC_USER_NAME\");"; // 2: pcUserName
        if (!TextUtils.isEmpty(index)) {
            db.execSQL(index);
        }
    }

    /**
     * Allows greenDAO to refresh an existing instance in place through the three-argument
     * readEntity.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, UnionMemberRequest object) {
        UnionMemberRequest entity = object;
        // With a null statement or a null entity, nothing is bound and the method returns quietly.
        if (stmt == null || entity == null) {
            return;
        }
        // Clears earlier values because statements are reused. Any field skipped below for being
        // null is then written as SQL NULL, not as the previous entity's value.
        stmt.clearBindings();

        Long _id = entity.get_id();
        if (_id != null) {
            // Bind indices are 1-based and equal the Property ordinal plus one, so _id (ordinal 0)
            // binds to 1 and iIdentityFlag (ordinal 14) binds to 15.
            stmt.bindLong(1, _id);
        }

        Long unionId = entity.getUnionId();
        if (unionId != null) {
            stmt.bindLong(2, unionId);
        }

        String pcUserName = entity.getPcUserName();
        if (pcUserName != null) {
            stmt.bindString(3, pcUserName);
        }

        Integer opcode = entity.getOpcode();
        if (opcode != null) {
            // The Integer widens to long here; readEntity reads it back with getInt.
            stmt.bindLong(4, opcode);
        }

        String pcVerifyMemberTicket = entity.getPcVerifyMemberTicket();
        if (pcVerifyMemberTicket != null) {
            stmt.bindString(5, pcVerifyMemberTicket);
        }

        String pcVerifyContent = entity.getPcVerifyContent();
        if (pcVerifyContent != null) {
            stmt.bindString(6, pcVerifyContent);
        }

        String nickName = entity.getNickName();
        if (nickName != null) {
            stmt.bindString(7, nickName);
        }

        Long createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindLong(8, createTime);
        }

        String chatroomNickName = entity.getChatroomNickName();
        if (chatroomNickName != null) {
            stmt.bindString(9, chatroomNickName);
        }

        String chatroomSmallHeadImgUrl = entity.getChatroomSmallHeadImgUrl();
        if (chatroomSmallHeadImgUrl != null) {
            stmt.bindString(10, chatroomSmallHeadImgUrl);
        }

        String userSmallHeadImgUrl = entity.getUserSmallHeadImgUrl();
        if (userSmallHeadImgUrl != null) {
            stmt.bindString(11, userSmallHeadImgUrl);
        }

        Boolean isInvite = entity.getIsInvite();
        if (isInvite != null) {
            // True is stored as 1 and false as 0, and a null Boolean stays NULL, so the column
            // holds three states.
            stmt.bindLong(12, isInvite ? 1L : 0L);
        }

        String adminUserName = entity.getAdminUserName();
        if (adminUserName != null) {
            stmt.bindString(13, adminUserName);
        }

        String adminNickName = entity.getAdminNickName();
        if (adminNickName != null) {
            stmt.bindString(14, adminNickName);
        }

        Long iIdentityFlag = entity.getIIdentityFlag();
        if (iIdentityFlag != null) {
            stmt.bindLong(15, iIdentityFlag);
        }
    }

    /**
     * Uses the same indices and conversions as the SQLiteStatement overload, but for greenDAO's
     * Database abstraction. Any change to one overload must be made to the other.
     */
    @Override
    protected void bindValues(DatabaseStatement stmt, UnionMemberRequest object) {
        UnionMemberRequest entity = object;
        if (stmt == null || entity == null) {
            return;
        }
        stmt.clearBindings();

        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }

        Long unionId = entity.getUnionId();
        if (unionId != null) {
            stmt.bindLong(2, unionId);
        }

        String pcUserName = entity.getPcUserName();
        if (pcUserName != null) {
            stmt.bindString(3, pcUserName);
        }

        Integer opcode = entity.getOpcode();
        if (opcode != null) {
            stmt.bindLong(4, opcode);
        }

        String pcVerifyMemberTicket = entity.getPcVerifyMemberTicket();
        if (pcVerifyMemberTicket != null) {
            stmt.bindString(5, pcVerifyMemberTicket);
        }

        String pcVerifyContent = entity.getPcVerifyContent();
        if (pcVerifyContent != null) {
            stmt.bindString(6, pcVerifyContent);
        }

        String nickName = entity.getNickName();
        if (nickName != null) {
            stmt.bindString(7, nickName);
        }

        Long createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindLong(8, createTime);
        }

        String chatroomNickName = entity.getChatroomNickName();
        if (chatroomNickName != null) {
            stmt.bindString(9, chatroomNickName);
        }

        String chatroomSmallHeadImgUrl = entity.getChatroomSmallHeadImgUrl();
        if (chatroomSmallHeadImgUrl != null) {
            stmt.bindString(10, chatroomSmallHeadImgUrl);
        }

        String userSmallHeadImgUrl = entity.getUserSmallHeadImgUrl();
        if (userSmallHeadImgUrl != null) {
            stmt.bindString(11, userSmallHeadImgUrl);
        }

        Boolean isInvite = entity.getIsInvite();
        if (isInvite != null) {
            stmt.bindLong(12, isInvite ? 1L : 0L);
        }

        String adminUserName = entity.getAdminUserName();
        if (adminUserName != null) {
            stmt.bindString(13, adminUserName);
        }

        String adminNickName = entity.getAdminNickName();
        if (adminNickName != null) {
            stmt.bindString(14, adminNickName);
        }

        Long iIdentityFlag = entity.getIIdentityFlag();
        if (iIdentityFlag != null) {
            stmt.bindLong(15, iIdentityFlag);
        }
    }

    /**
     * Builds a new entity from the row's columns starting at offset. With offset 0, isInvite sits
     * in column 11; with offset 3, it sits in column 14. Each column is null-checked first, so SQL
     * NULL becomes a null field rather than 0.
     */
    @Override
    public UnionMemberRequest readEntity(Cursor cursor, int offset) {
        // Arguments are passed in column order, from _id through iIdentityFlag.
        return new UnionMemberRequest( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // _id
                cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // unionId
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // pcUserName
                cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // opcode
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // pcVerifyMemberTicket
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // pcVerifyContent
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // nickName
                cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7), // createTime
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // chatroomNickName
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // chatroomSmallHeadImgUrl
                cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // userSmallHeadImgUrl
                cursor.isNull(offset + 11) ? null : cursor.getShort(offset + 11) != 0, // isInvite
                cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // adminUserName
                cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // adminNickName
                cursor.isNull(offset + 14) ? null : cursor.getLong(offset + 14) // iIdentityFlag
        );
    }

    /**
     * Overwrites every field of the given entity from the row, writing null where a column is
     * NULL, so none of its earlier values survive. The conversions match the other readEntity.
     */
    @Override
    public void readEntity(Cursor cursor, UnionMemberRequest object, int offset) {
        UnionMemberRequest group = object;
        group.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        group.setUnionId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        group.setPcUserName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        group.setOpcode(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        group.setPcVerifyMemberTicket(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        group.setPcVerifyContent(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        group.setNickName(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        group.setCreateTime(cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7));
        group.setChatroomNickName(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        group.setChatroomSmallHeadImgUrl(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        group.setUserSmallHeadImgUrl(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        // Any non-zero stored value reads as true: 1 gives true and 0 gives false.
        group.setIsInvite(cursor.isNull(offset + 11) ? null : cursor.getShort(offset + 11) != 0);
        group.setAdminUserName(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        group.setAdminNickName(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        group.setIIdentityFlag(cursor.isNull(offset + 14) ? null : cursor.getLong(offset + 14));
    }

    /**
     * Returns null, so the SQLite row id from an insert is not written back into the entity; _id
     * keeps whatever the caller set.
     */
    @Override
    protected Long updateKeyAfterInsert(UnionMemberRequest entity, long rowId) {
        return null;
    }

    /**
     * Every entity reports a null key, and hasKey reports false, so greenDAO has no key to load,
     * update or delete by for this table. Rows are reached through queries on the Properties, such
     * as the UNION_ID and PC_USER_NAME pair.
     */
    @Override
    public Long getKey(UnionMemberRequest entity) {
        return null;
    }

    @Override
    public boolean hasKey(UnionMemberRequest entity) {
        return false;
    }

    /**
     * Reads no key from the cursor, consistent with getKey.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return null;
    }
}
