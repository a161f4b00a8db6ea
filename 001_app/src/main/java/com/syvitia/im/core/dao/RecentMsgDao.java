/*
 * Maps RecentMsg entities to rows of a SQLite table for greenDAO: readEntity turns a cursor row
 * into an entity, bindValues fills a prepared statement, and Properties names the sixteen columns
 * by ordinal. Column position k here is cursor offset k, statement bind index k + 1 and Property
 * ordinal k. The CREATE TABLE text, readers, binders and Properties must therefore change
 * together. createTable can point the static TABLENAME at another table name before it builds the
 * table and its two indexes. executeUpdate runs raw SQL in a transaction and then clears the
 * identity caches, so later loads reread changed rows.
 */
package com.syvitia.im.core.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.text.TextUtils;

import com.syvitia.im.core.dao.model.RecentMsg;

import com.syvitia.util2.LogUtils;
import app.dao.RecentMsgExecSql;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.identityscope.IdentityScope;
import org.greenrobot.greendao.identityscope.IdentityScopeLong;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

public class RecentMsgDao extends AbstractDao<RecentMsg, Long> {
    /**
     * Static and non-final. createTable(db, ifNotExists, tableName) overwrites it with any
     * non-empty name, and the index builders and executeUpdate's log call read the current value,
     * so one call changes it for every instance in the process.
     */
    public static String TABLENAME = "RECENT_MSG";

    /**
     * Builds the unique index over (CHAT_TYPE, USER_NAME), so inserting a second row with the same
     * chat type and user name fails with a constraint error. SQLite treats NULLs as distinct in
     * unique indexes, so rows with a null user name are not limited by it. With ifNotExists,
     * rerunning on an existing schema does not throw.
     */
    public static String getChatTypeUserNameIndexSql(boolean ifNotExists) {
        StringBuilder sb = new StringBuilder();
        sb.append("CREATE UNIQUE INDEX ").append(ifNotExists? "IF NOT EXISTS " : "");
        // The index name embeds TABLENAME, e.g. table RECENT_MSG gives
        // IDX_RECENT_MSG_CHAT_TYPE_USER_NAME_RECENT_MSG, so tables created under different names
        // get different index names.
        sb.append("[IDX_RECENT_MSG_CHAT_TYPE_USER_NAME_"+TABLENAME+"] ON [").append(TABLENAME).append("] (");
        sb.append("\"CHAT_TYPE\",");   // 1: chatType
        sb.append("\"USER_NAME\");");  // 2: userName
        return sb.toString();
    }

    /**
     * Builds a non-unique index on TIME_STAMP, named and targeted through TABLENAME like the
     * unique index, so queries that filter or sort on the timestamp can use it.
     */
    public static String getTimeStampIndexSql(boolean ifNotExists) {
        StringBuilder sb = new StringBuilder();
        sb.append("CREATE INDEX ").append(ifNotExists? "IF NOT EXISTS " : "");
        sb.append("[IDX_RECENT_MSG_TIME_STAMP_"+TABLENAME+"] ON [").append(TABLENAME).append("] (");
        sb.append("\"TIME_STAMP\");");  // 8: timeStamp
        return sb.toString();
    }

    /**
     * Runs the SQL through a RecentMsgExecSql callable inside a session transaction and returns
     * its Integer result as an int. Any exception, including a NullPointerException from unboxing
     * a null result, is logged with the table name and SQL, and the method returns 0.
     */
    public int executeUpdate(String sql) {
        int value = 0;
        try {
            value = getSession().callInTx(new RecentMsgExecSql(this, sql)).intValue();
        } catch (Exception e) {
            LogUtils.error(TABLENAME, "updateException '"+TABLENAME+"'"+" sql = '"+sql+"'"+"  ; e.getMessage = "+e.getMessage());
        }
        // Runs whether or not the SQL succeeded: raw SQL changes rows without touching entities
        // greenDAO has cached, so later loads by key would otherwise return stale instances.
        refresh();
        return value;
    }

    /**
     * Returns the entity's id, or null when the entity itself is null; hasKey treats both cases as
     * unkeyed.
     */
    @Override
    public Long getKey(RecentMsg entity) {
        Long key = null;
        if (entity != null) {
            key = entity.getId();
        }
        return key;
    }

    /**
     * Unwraps greenDAO's Database wrapper. The cast assumes the raw object is Android's
     * SQLiteDatabase and throws ClassCastException for any other implementation.
     */
    public SQLiteDatabase getSQLiteDatabase () {
        return (SQLiteDatabase) getDatabase().getRawDatabase();
    }

    /**
     * Empties whichever identity scope this DAO holds, generic or long-keyed. Either may be null
     * when no scope is configured, hence the checks. Afterwards the next load by key builds a
     * fresh entity from the database.
     */
    public void refresh(){
        IdentityScope<Long, RecentMsg> identityScope = this.identityScope;
        if(null != identityScope) {
            identityScope.clear();
        }
        IdentityScopeLong<RecentMsg> identityScopeLong = this.identityScopeLong;
        if(null != identityScopeLong) {
            identityScopeLong.clear();
        }
    }

    /**
     * The DaoConfig supplies the statements and identity scope that AbstractDao works with.
     */
    public RecentMsgDao(DaoConfig config, app.dao.ChatDaoSession daoSession) {
        super(config,daoSession);
    }

    /**
     * Reads an entity from the current row & position inside the cursor. Although the cursor cannot be modified,
     * the cursor implementation may return different values every time you request the same position.
     * <p>
     * The offset values are relative to the given offset.
     * <p>
     * The returned entity must be fully initialized (including its primary key if any) and must not be a shared
     * instance.
     */
    @Override
    public RecentMsg readEntity(Cursor cursor, int offset) {
        // Each value is read at offset + n, with n the column's position in the CREATE TABLE text,
        // and a SQL NULL becomes a null field. Booleans are stored as integers and any non-zero
        // value reads as true, e.g. IS_SECRET 1 gives true, 0 gives false and NULL gives null.
        return new RecentMsg( //
        cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
        cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // chatType
        cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // userName
        cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // clientMsgId
        cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // msgType
        cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // chatDirection
        cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // content
        cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7), // status
        cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8), // timeStamp
        cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9), // newCount
        cursor.isNull(offset + 10) ? null : cursor.getShort(offset + 10) != 0, // isSecret
        cursor.isNull(offset + 11) ? null : cursor.getShort(offset + 11) != 0, // isNofity
        cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12), // newSecretCount
        cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // nickName
        cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // userHeadSmallImgUrl
        cursor.isNull(offset + 15) ? null : cursor.getInt(offset + 15) // groupType
        );
    }

    /**
     * Reads only the _id column at the given offset; a NULL id yields a null key.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * Uses the current TABLENAME, so after an earlier call with another name this targets that
     * table rather than RECENT_MSG.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        createTable(db, ifNotExists, TABLENAME);
    }
    public static void createTable(Database db, boolean ifNotExists, String tableName) {
        // redefine TABLENAME global variable
        if(!TextUtils.isEmpty(tableName)) {
            // Must happen before the index SQL is built below, because both index builders read
            // TABLENAME, not the tableName argument. An empty name leaves TABLENAME unchanged.
            TABLENAME = tableName;
        }
        // create table
        String sql = getCreateTableSql(ifNotExists, tableName);
        if(!TextUtils.isEmpty(sql)) {
            db.execSQL(sql);
        }
        // add index
        sql = getChatTypeUserNameIndexSql(ifNotExists);
        if(!TextUtils.isEmpty(sql)) {
            db.execSQL(sql);
        }
        sql = getTimeStampIndexSql(ifNotExists);
        if(!TextUtils.isEmpty(sql)) {
            db.execSQL(sql);
        }
    }

    /**
     * Column order here fixes the positions used everywhere else. _id is INTEGER PRIMARY KEY
     * AUTOINCREMENT, so SQLite assigns increasing row ids that are not reused after deletes.
     */
    public static String getCreateTableSql(boolean ifNotExists, String tableName) {
        StringBuilder sb = new StringBuilder();
        sb.append("CREATE TABLE ").append(ifNotExists? "IF NOT EXISTS " : "");
        sb.append("\"").append(tableName).append("\" (");
        sb.append("\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ,");// 0: id
        sb.append("\"CHAT_TYPE\" INTEGER,");// 1: chatType
        sb.append("\"USER_NAME\" TEXT,");// 2: userName
        sb.append("\"CLIENT_MSG_ID\" TEXT,");// 3: clientMsgId
        sb.append("\"MSG_TYPE\" INTEGER,");// 4: msgType
        sb.append("\"CHAT_DIRECTION\" INTEGER,");// 5: chatDirection
        sb.append("\"CONTENT\" TEXT,");// 6: content
        sb.append("\"STATUS\" INTEGER,");// 7: status
        sb.append("\"TIME_STAMP\" INTEGER,");// 8: timeStamp
        sb.append("\"NEW_COUNT\" INTEGER,");// 9: newCount
        sb.append("\"IS_SECRET\" INTEGER,");// 10: isSecret
        sb.append("\"IS_NOFITY\" INTEGER,");// 11: isNofity
        sb.append("\"NEW_SECRET_COUNT\" INTEGER,");// 12: newSecretCount
        sb.append("\"NICK_NAME\" TEXT,");// 13: nickName
        sb.append("\"USER_HEAD_SMALL_IMG_URL\" TEXT,");// 14: userHeadSmallImgUrl
        sb.append("\"GROUP_TYPE\" INTEGER");// 15: groupType
        sb.append(");");
        return sb.toString();
    }

    /**
     * Fills a greenDAO statement from the entity at bind positions 1 to 16, one past each column's
     * index. clearBindings runs first because greenDAO reuses its prepared statements. A null
     * field is simply skipped, and without the clear it would keep the previous entity's value
     * instead of binding NULL. A null statement or entity returns without binding anything.
     */
    @Override
    public final void bindValues(DatabaseStatement stmt, RecentMsg entity) {
        if(null == stmt || null == entity){
            return;
        }
       
        stmt.clearBindings();
        Long id = entity.getId();
        // A null id stays unbound, i.e. NULL, so SQLite assigns a new row id to the INTEGER
        // PRIMARY KEY on insert.
        if (null != id) {
            stmt.bindLong(1, id);
        }
 
        Integer chatType = entity.getChatType();
        if (null != chatType) {
            stmt.bindLong(2, chatType);
        }
 
        String userName = entity.getUserName();
        if (null != userName) {
            stmt.bindString(3, userName);
        }
 
        String clientMsgId = entity.getClientMsgId();
        if (null != clientMsgId) {
            stmt.bindString(4, clientMsgId);
        }
 
        Integer msgType = entity.getMsgType();
        if (null != msgType) {
            stmt.bindLong(5, msgType);
        }
 
        Integer chatDirection = entity.getChatDirection();
        if (null != chatDirection) {
            stmt.bindLong(6, chatDirection);
        }
 
        String content = entity.getContent();
        if (null != content) {
            stmt.bindString(7, content);
        }
 
        Integer status = entity.getStatus();
        if (null != status) {
            stmt.bindLong(8, status);
        }
 
        Long timeStamp = entity.getTimeStamp();
        if (null != timeStamp) {
            stmt.bindLong(9, timeStamp);
        }
 
        Integer newCount = entity.getNewCount();
        if (null != newCount) {
            stmt.bindLong(10, newCount);
        }
 
        Boolean isSecret = entity.getIsSecret();
        if (null != isSecret) {
            // Written as 1 or 0 to match readEntity, which reads any non-zero value as true.
            stmt.bindLong(11, isSecret?1L : 0L);
        }
 
        Boolean isNofity = entity.getIsNofity();
        if (null != isNofity) {
            stmt.bindLong(12, isNofity?1L : 0L);
        }
 
        Integer newSecretCount = entity.getNewSecretCount();
        if (null != newSecretCount) {
            stmt.bindLong(13, newSecretCount);
        }
 
        String nickName = entity.getNickName();
        if (null != nickName) {
            stmt.bindString(14, nickName);
        }
 
        String userHeadSmallImgUrl = entity.getUserHeadSmallImgUrl();
        if (null != userHeadSmallImgUrl) {
            stmt.bindString(15, userHeadSmallImgUrl);
        }
 
        Integer groupType = entity.getGroupType();
        if (null != groupType) {
            stmt.bindLong(16, groupType);
        }
    }

    /**
     * Same binding as the DatabaseStatement overload, but for Android's SQLiteStatement. Positions
     * and null handling must stay identical in both.
     */
    @Override
    public final void bindValues(SQLiteStatement stmt, RecentMsg entity) {
        if(null == stmt || null == entity){
            return;
        }
       
        stmt.clearBindings();
        Long id = entity.getId();
        if (null != id) {
            stmt.bindLong(1, id);
        }
 
        Integer chatType = entity.getChatType();
        if (null != chatType) {
            stmt.bindLong(2, chatType);
        }
 
        String userName = entity.getUserName();
        if (null != userName) {
            stmt.bindString(3, userName);
        }
 
        String clientMsgId = entity.getClientMsgId();
        if (null != clientMsgId) {
            stmt.bindString(4, clientMsgId);
        }
 
        Integer msgType = entity.getMsgType();
        if (null != msgType) {
            stmt.bindLong(5, msgType);
        }
 
        Integer chatDirection = entity.getChatDirection();
        if (null != chatDirection) {
            stmt.bindLong(6, chatDirection);
        }
 
        String content = entity.getContent();
        if (null != content) {
            stmt.bindString(7, content);
        }
 
        Integer status = entity.getStatus();
        if (null != status) {
            stmt.bindLong(8, status);
        }
 
        Long timeStamp = entity.getTimeStamp();
        if (null != timeStamp) {
            stmt.bindLong(9, timeStamp);
        }
 
        Integer newCount = entity.getNewCount();
        if (null != newCount) {
            stmt.bindLong(10, newCount);
        }
 
        Boolean isSecret = entity.getIsSecret();
        if (null != isSecret) {
            stmt.bindLong(11, isSecret?1L : 0L);
        }
 
        Boolean isNofity = entity.getIsNofity();
        if (null != isNofity) {
            stmt.bindLong(12, isNofity?1L : 0L);
        }
 
        Integer newSecretCount = entity.getNewSecretCount();
        if (null != newSecretCount) {
            stmt.bindLong(13, newSecretCount);
        }
 
        String nickName = entity.getNickName();
        if (null != nickName) {
            stmt.bindString(14, nickName);
        }
 
        String userHeadSmallImgUrl = entity.getUserHeadSmallImgUrl();
        if (null != userHeadSmallImgUrl) {
            stmt.bindString(15, userHeadSmallImgUrl);
        }
 
        Integer groupType = entity.getGroupType();
        if (null != groupType) {
            stmt.bindLong(16, groupType);
        }
    }

    /**
     * Overwrites every field of an existing entity using the same offsets as the constructing
     * readEntity. A NULL column sets the field to null rather than leaving its old value, and a
     * null entity throws NullPointerException.
     */
    @Override
    public void readEntity(Cursor cursor, RecentMsg entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setChatType(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setUserName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setClientMsgId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setMsgType(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setChatDirection(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setContent(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setStatus(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setTimeStamp(cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8));
        entity.setNewCount(cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9));
        entity.setIsSecret(cursor.isNull(offset + 10) ? null : cursor.getShort(offset + 10) != 0);
        entity.setIsNofity(cursor.isNull(offset + 11) ? null : cursor.getShort(offset + 11) != 0);
        entity.setNewSecretCount(cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12));
        entity.setNickName(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setUserHeadSmallImgUrl(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setGroupType(cursor.isNull(offset + 15) ? null : cursor.getInt(offset + 15));
    }

    /**
     * Copies the new SQLite row id into the entity. Because _id is an INTEGER PRIMARY KEY it
     * aliases the rowid, so e.g. rowId 42 means _id 42.
     */
    @Override
    public final Long updateKeyAfterInsert(RecentMsg entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    /**
     * Returns true, telling greenDAO that existing RecentMsg instances may be modified in place,
     * as the in-place readEntity and updateKeyAfterInsert do.
     */
    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
    /** Properties of entity RecentMsg.<br/>
    * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties{
        /**
         * Each Property gives ordinal, Java type, field name, primary-key flag and column name.
         * Ordinals must equal the cursor offsets, and only Id is flagged as the key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ChatType = new Property(1, Integer.class, "chatType", false, "CHAT_TYPE");
        public final static Property UserName = new Property(2, String.class, "userName", false, "USER_NAME");
        public final static Property ClientMsgId = new Property(3, String.class, "clientMsgId", false, "CLIENT_MSG_ID");
        public final static Property MsgType = new Property(4, Integer.class, "msgType", false, "MSG_TYPE");
        public final static Property ChatDirection = new Property(5, Integer.class, "chatDirection", false, "CHAT_DIRECTION");
        public final static Property Content = new Property(6, String.class, "content", false, "CONTENT");
        public final static Property Status = new Property(7, Integer.class, "status", false, "STATUS");
        public final static Property TimeStamp = new Property(8, Long.class, "timeStamp", false, "TIME_STAMP");
        public final static Property NewCount = new Property(9, Integer.class, "newCount", false, "NEW_COUNT");
        public final static Property IsSecret = new Property(10, Boolean.class, "isSecret", false, "IS_SECRET");
        public final static Property IsNofity = new Property(11, Boolean.class, "isNofity", false, "IS_NOFITY");
        public final static Property NewSecretCount = new Property(12, Integer.class, "newSecretCount", false, "NEW_SECRET_COUNT");
        public final static Property NickName = new Property(13, String.class, "nickName", false, "NICK_NAME");
        public final static Property UserHeadSmallImgUrl = new Property(14, String.class, "userHeadSmallImgUrl", false, "USER_HEAD_SMALL_IMG_URL");
        public final static Property GroupType = new Property(15, Integer.class, "groupType", false, "GROUP_TYPE");
    }

    /**
     * True only when the entity is non-null and its id is non-null.
     */
    @Override
    protected boolean hasKey(RecentMsg entity) {
        return getKey(entity) != null;
    }
}
