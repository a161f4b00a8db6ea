/*
 * Maps ResendTable objects to rows of a SQLite table through greenDAO's AbstractDao, keyed by a
 * Long auto-increment id. createTable builds the 44-column table and a unique index on
 * CLIENT_MSG_ID. Four things follow the same 0..43 sequence: the Properties ordinals, the SQL
 * column order, the bind positions in both bindValues overloads and the cursor offsets in both
 * readEntity methods. A column that is added or moved must therefore be changed in all of them
 * together. On insert, AbstractDao binds the values, runs the statement and then calls
 * updateKeyAfterInsert to copy the new row id into the entity; hasKey and getKey tell it whether
 * an entity already has a row.
 */
package com.syvitia.im.core.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;
import android.text.TextUtils;

import com.syvitia.im.core.dao.model.ResendTable;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for ResendTable with Long keys. AbstractDao supplies the insert, update, delete, load and
 * query methods and calls back into the overrides below for binding, reading and key handling; the
 * class keeps no per-instance state of its own.
 */
public class ResendTableDao extends AbstractDao<ResendTable, Long> {
    /**
     * createTable uses this name for both the CREATE TABLE statement and the index name. It is
     * public and not final, so its value at the moment createTable runs decides which table is
     * created. Example: with RESEND_TABLE the index is named
     * IDX_RESEND_TABLE_CLIENT_MSG_ID_RESEND_TABLE.
     */
    public static java.lang.String TABLENAME = "RESEND_TABLE";

    /**
     * Column metadata for building query conditions, for example one on Properties.ClientMsgID.
     * Each Property holds its ordinal, Java type, entity field name, whether it is the primary key
     * and the SQL column name. The ordinal equals the column's position in createTable and its
     * cursor offset in readEntity, and is one less than its bind index.
     */
    public static class Properties {
        /**
         * The only property flagged as primary key; it maps to _id, which SQLite fills in itself
         * when the bound value is NULL.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Integer properties are stored in INTEGER columns, bound with bindLong and read back with
         * getInt.
         */
        public final static Property ServerMsgID = new Property(1, Integer.class, "serverMsgID", false, "SERVER_MSG_ID");
        /**
         * The unique index created in createTable covers this column, so no two rows can share the
         * same non-null clientMsgID.
         */
        public final static Property ClientMsgID = new Property(2, String.class, "clientMsgID", false, "CLIENT_MSG_ID");
        /**
         * Long properties are stored in INTEGER columns, which SQLite keeps as 64-bit values, so
         * the full Long range survives a round trip.
         */
        public final static Property Seq = new Property(3, Long.class, "seq", false, "SEQ");
        public final static Property MsgType = new Property(4, Integer.class, "msgType", false, "MSG_TYPE");
        public final static Property ChatFriend = new Property(5, String.class, "chatFriend", false, "CHAT_FRIEND");
        public final static Property ChatDirection = new Property(6, Integer.class, "chatDirection", false, "CHAT_DIRECTION");
        public final static Property Content = new Property(7, String.class, "content", false, "CONTENT");
        public final static Property FilePath = new Property(8, String.class, "filePath", false, "FILE_PATH");
        public final static Property Url = new Property(9, String.class, "url", false, "URL");
        public final static Property Length = new Property(10, Integer.class, "length", false, "LENGTH");
        public final static Property Width = new Property(11, Integer.class, "width", false, "WIDTH");
        public final static Property Height = new Property(12, Integer.class, "height", false, "HEIGHT");
        public final static Property TimeStamp = new Property(13, Long.class, "timeStamp", false, "TIME_STAMP");
        public final static Property Md5 = new Property(14, String.class, "md5", false, "MD5");
        public final static Property Status = new Property(15, Integer.class, "status", false, "STATUS");
        public final static Property ShowStatus = new Property(16, Integer.class, "showStatus", false, "SHOW_STATUS");
        /**
         * Boolean properties such as this one are written as 1 or 0 by bindValues and read back as
         * true for any non-zero value.
         */
        public final static Property OfflineBefore = new Property(17, Boolean.class, "offlineBefore", false, "OFFLINE_BEFORE");
        public final static Property Secret = new Property(18, Boolean.class, "secret", false, "SECRET");
        public final static Property DestroyDuration = new Property(19, Integer.class, "destroyDuration", false, "DESTROY_DURATION");
        public final static Property DestroyTime = new Property(20, Long.class, "destroyTime", false, "DESTROY_TIME");
        public final static Property OtherRead = new Property(21, Boolean.class, "otherRead", false, "OTHER_READ");
        public final static Property CopyEnable = new Property(22, Boolean.class, "copyEnable", false, "COPY_ENABLE");
        public final static Property ResereStr1 = new Property(23, String.class, "resereStr1", false, "RESERE_STR1");
        public final static Property ResereStr2 = new Property(24, String.class, "resereStr2", false, "RESERE_STR2");
        public final static Property ResereStr3 = new Property(25, String.class, "resereStr3", false, "RESERE_STR3");
        public final static Property ResereStr4 = new Property(26, String.class, "resereStr4", false, "RESERE_STR4");
        public final static Property ResereInt1 = new Property(27, Integer.class, "resereInt1", false, "RESERE_INT1");
        public final static Property ResereInt2 = new Property(28, Integer.class, "resereInt2", false, "RESERE_INT2");
        public final static Property ResereInt3 = new Property(29, Integer.class, "resereInt3", false, "RESERE_INT3");
        public final static Property ResereInt4 = new Property(30, Integer.class, "resereInt4", false, "RESERE_INT4");
        public final static Property Ext = new Property(31, String.class, "ext", false, "EXT");
        public final static Property MTranslation = new Property(32, String.class, "mTranslation", false, "M_TRANSLATION");
        public final static Property GroupMemberName = new Property(33, String.class, "groupMemberName", false, "GROUP_MEMBER_NAME");
        public final static Property GroupMemberDisplayName = new Property(34, String.class, "groupMemberDisplayName", false, "GROUP_MEMBER_DISPLAY_NAME");
        public final static Property SourceSeq = new Property(35, Long.class, "sourceSeq", false, "SOURCE_SEQ");
        public final static Property SourceUserName = new Property(36, String.class, "sourceUserName", false, "SOURCE_USER_NAME");
        public final static Property SourceServerMsgID = new Property(37, Integer.class, "sourceServerMsgID", false, "SOURCE_SERVER_MSG_ID");
        public final static Property IsGif = new Property(38, Integer.class, "isGif", false, "IS_GIF");
        public final static Property NickName = new Property(39, String.class, "nickName", false, "NICK_NAME");
        public final static Property Quality = new Property(40, Integer.class, "quality", false, "QUALITY");
        public final static Property OrgImg = new Property(41, String.class, "orgImg", false, "ORG_IMG");
        public final static Property MemberTitle = new Property(42, String.class, "memberTitle", false, "MEMBER_TITLE");
        /**
         * Last property, ordinal 43; bindValues binds it at position 44, the highest parameter
         * index.
         */
        public final static Property AccountId = new Property(43, String.class, "accountId", false, "ACCOUNT_ID");
    }

    /**
     * Passes the configuration and session to AbstractDao unchanged; AbstractDao prepares its
     * statements from the config.
     */
    public ResendTableDao(DaoConfig config, app.dao.ChatDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table; always uses IF NOT EXISTS. */
    public static void createTable(Database db, boolean ifNotExists) {
        TABLENAME = !TextUtils.isEmpty(TABLENAME) ? TABLENAME : TABLENAME;
        // The column order here is the source of the Property ordinals and cursor offsets: _id is
        // column 0 and ACCOUNT_ID is column 43. Booleans are declared INTEGER because SQLite has
        // no boolean type. Apart from _id, no column has NOT NULL or a default, so every other
        // field may be null.
        String sql = "CREATE TABLE IF NOT EXISTS \"" + TABLENAME + "\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"SERVER_MSG_ID\" INTEGER," + // 1: serverMsgID
                "\"CLIENT_MSG_ID\" TEXT," + // 2: clientMsgID
                "\"SEQ\" INTEGER," + // 3: seq
                "\"MSG_TYPE\" INTEGER," + // 4: msgType
                "\"CHAT_FRIEND\" TEXT," + // 5: chatFriend
                "\"CHAT_DIRECTION\" INTEGER," + // 6: chatDirection
                "\"CONTENT\" TEXT," + // 7: content
                "\"FILE_PATH\" TEXT," + // 8: filePath
                "\"URL\" TEXT," + // 9: url
                "\"LENGTH\" INTEGER," + // 10: length
                "\"WIDTH\" INTEGER," + // 11: width
                "\"HEIGHT\" INTEGER," + // 12: height
                "\"TIME_STAMP\" INTEGER," + // 13: timeStamp
                "\"MD5\" TEXT," + // 14: md5
                "\"STATUS\" INTEGER," + // 15: status
                "\"SHOW_STATUS\" INTEGER," + // 16: showStatus
                "\"OFFLINE_BEFORE\" INTEGER," + // 17: offlineBefore
                "\"SECRET\" INTEGER," + // 18: secret
                "\"DESTROY_DURATION\" INTEGER," + // 19: destroyDuration
                "\"DESTROY_TIME\" INTEGER," + // 20: destroyTime
                "\"OTHER_READ\" INTEGER," + // 21: otherRead
                "\"COPY_ENABLE\" INTEGER," + // 22: copyEnable
                "\"RESERE_STR1\" TEXT," + // 23: resereStr1
                "\"RESERE_STR2\" TEXT," + // 24: resereStr2
                "\"RESERE_STR3\" TEXT," + // 25: resereStr3
                "\"RESERE_STR4\" TEXT," + // 26: resereStr4
                "\"RESERE_INT1\" INTEGER," + // 27: resereInt1
                "\"RESERE_INT2\" INTEGER," + // 28: resereInt2
                "\"RESERE_INT3\" INTEGER," + // 29: resereInt3
                "\"RESERE_INT4\" INTEGER," + // 30: resereInt4
                "\"EXT\" TEXT," + // 31: ext
                "\"M_TRANSLATION\" TEXT," + // 32: mTranslation
                "\"GROUP_MEMBER_NAME\" TEXT," + // 33: groupMemberName
                "\"GROUP_MEMBER_DISPLAY_NAME\" TEXT," + // 34: groupMemberDisplayName
                "\"SOURCE_SEQ\" INTEGER," + // 35: sourceSeq
                "\"SOURCE_USER_NAME\" TEXT," + // 36: sourceUserName
                "\"SOURCE_SERVER_MSG_ID\" INTEGER," + // 37: sourceServerMsgID
                "\"IS_GIF\" INTEGER," + // 38: isGif
                "\"NICK_NAME\" TEXT," + // 39: nickName
                "\"QUALITY\" INTEGER," + // 40: quality
                "\"ORG_IMG\" TEXT," + // 41: orgImg
                "\"MEMBER_TITLE\" TEXT," + // 42: memberTitle
                "\"ACCOUNT_ID\" TEXT);"; // 43: accountId
        if (!TextUtils.isEmpty(sql)) {
            db.execSQL(sql);
        }
        // Because of this unique index, a plain insert of a second row with an existing
        // CLIENT_MSG_ID fails with a constraint error, while an insert-or-replace deletes the old
        // row first. SQLite treats NULLs as distinct in a unique index, so any number of rows may
        // have a null clientMsgID. The TABLENAME suffix keeps index names apart for different
        // table names.
        String index = "CREATE UNIQUE INDEX IF NOT EXISTS " + "[IDX_RESEND_TABLE_CLIENT_MSG_ID_" + TABLENAME + "] ON [" + TABLENAME + "] (\"CLIENT_MSG_ID\");";
        if (!TextUtils.isEmpty(index)) {
            db.execSQL(index);
        }
    }

    /**
     * Fills a prepared INSERT or UPDATE statement from the entity, for greenDAO's Database
     * wrapper. Bind indices are 1-based, so each field goes to its Property ordinal plus one; for
     * example clientMsgID, ordinal 2, is bound at 3. The order must match the column list that
     * AbstractDao builds from Properties.
     */
    @Override
    protected void bindValues(DatabaseStatement stmt, ResendTable entity) {
        if (stmt == null || entity == null) return;
        // Statements are reused between rows, so clearing comes first. Without it, a field that is
        // null now would keep the previous entity's value; after clearing, any parameter left
        // unbound is NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id leaves parameter 1 NULL, so SQLite assigns the next AUTOINCREMENT row id,
        // which updateKeyAfterInsert then stores in the entity.
        if (id != null) {
            stmt.bindLong(1, id);
        }
     
        Integer serverMsgID = entity.getServerMsgID();
        // Integer values are widened to long for bindLong, so the sign is kept; for example -1 is
        // stored as -1.
        if (serverMsgID != null) {
            stmt.bindLong(2, serverMsgID);
        }
     
        String clientMsgID = entity.getClientMsgID();
        // A null clientMsgID stays NULL, and the unique index does not treat NULLs as equal, so
        // several such rows can coexist.
        if (clientMsgID != null) {
            stmt.bindString(3, clientMsgID);
        }
     
        Long seq = entity.getSeq();
        if (seq != null) {
            stmt.bindLong(4, seq);
        }
     
        Integer msgType = entity.getMsgType();
        if (msgType != null) {
            stmt.bindLong(5, msgType);
        }
     
        String chatFriend = entity.getChatFriend();
        if (chatFriend != null) {
            stmt.bindString(6, chatFriend);
        }
     
        Integer chatDirection = entity.getChatDirection();
        if (chatDirection != null) {
            stmt.bindLong(7, chatDirection);
        }
     
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(8, content);
        }
     
        String filePath = entity.getFilePath();
        if (filePath != null) {
            stmt.bindString(9, filePath);
        }
     
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(10, url);
        }
     
        Integer length = entity.getLength();
        if (length != null) {
            stmt.bindLong(11, length);
        }
     
        Integer width = entity.getWidth();
        if (width != null) {
            stmt.bindLong(12, width);
        }
     
        Integer height = entity.getHeight();
        if (height != null) {
            stmt.bindLong(13, height);
        }
     
        // Long values such as this timestamp are bound directly, with no narrowing.
        Long timeStamp = entity.getTimeStamp();
        if (timeStamp != null) {
            stmt.bindLong(14, timeStamp);
        }
     
        String md5 = entity.getMd5();
        if (md5 != null) {
            stmt.bindString(15, md5);
        }
     
        Integer status = entity.getStatus();
        if (status != null) {
            stmt.bindLong(16, status);
        }
     
        Integer showStatus = entity.getShowStatus();
        if (showStatus != null) {
            stmt.bindLong(17, showStatus);
        }
     
        Boolean offlineBefore = entity.getOfflineBefore();
        if (offlineBefore != null) {
            // Booleans are stored as 1 or 0. A null Boolean is left unbound and so stored as NULL,
            // which readEntity turns back into null rather than false.
            stmt.bindLong(18, offlineBefore ? 1L: 0L);
        }
     
        Boolean secret = entity.getSecret();
        if (secret != null) {
            stmt.bindLong(19, secret ? 1L: 0L);
        }
     
        Integer destroyDuration = entity.getDestroyDuration();
        if (destroyDuration != null) {
            stmt.bindLong(20, destroyDuration);
        }
     
        Long destroyTime = entity.getDestroyTime();
        if (destroyTime != null) {
            stmt.bindLong(21, destroyTime);
        }
     
        Boolean otherRead = entity.getOtherRead();
        if (otherRead != null) {
            stmt.bindLong(22, otherRead ? 1L: 0L);
        }
     
        Boolean copyEnable = entity.getCopyEnable();
        if (copyEnable != null) {
            stmt.bindLong(23, copyEnable ? 1L: 0L);
        }
     
        String resereStr1 = entity.getResereStr1();
        if (resereStr1 != null) {
            stmt.bindString(24, resereStr1);
        }
     
        String resereStr2 = entity.getResereStr2();
        if (resereStr2 != null) {
            stmt.bindString(25, resereStr2);
        }
     
        String resereStr3 = entity.getResereStr3();
        if (resereStr3 != null) {
            stmt.bindString(26, resereStr3);
        }
     
        String resereStr4 = entity.getResereStr4();
        if (resereStr4 != null) {
            stmt.bindString(27, resereStr4);
        }
     
        Integer resereInt1 = entity.getResereInt1();
        if (resereInt1 != null) {
            stmt.bindLong(28, resereInt1);
        }
     
        Integer resereInt2 = entity.getResereInt2();
        if (resereInt2 != null) {
            stmt.bindLong(29, resereInt2);
        }
     
        Integer resereInt3 = entity.getResereInt3();
        if (resereInt3 != null) {
            stmt.bindLong(30, resereInt3);
        }
     
        Integer resereInt4 = entity.getResereInt4();
        if (resereInt4 != null) {
            stmt.bindLong(31, resereInt4);
        }
     
        String ext = entity.getExt();
        if (ext != null) {
            stmt.bindString(32, ext);
        }
     
        String mTranslation = entity.getMTranslation();
        if (mTranslation != null) {
            stmt.bindString(33, mTranslation);
        }
     
        String groupMemberName = entity.getGroupMemberName();
        if (groupMemberName != null) {
            stmt.bindString(34, groupMemberName);
        }
     
        String groupMemberDisplayName = entity.getGroupMemberDisplayName();
        if (groupMemberDisplayName != null) {
            stmt.bindString(35, groupMemberDisplayName);
        }
     
        Long sourceSeq = entity.getSourceSeq();
        if (sourceSeq != null) {
            stmt.bindLong(36, sourceSeq);
        }
     
        String sourceUserName = entity.getSourceUserName();
        if (sourceUserName != null) {
            stmt.bindString(37, sourceUserName);
        }
     
        Integer sourceServerMsgID = entity.getSourceServerMsgID();
        if (sourceServerMsgID != null) {
            stmt.bindLong(38, sourceServerMsgID);
        }
     
        Integer isGif = entity.getIsGif();
        if (isGif != null) {
            stmt.bindLong(39, isGif);
        }
     
        String nickName = entity.getNickName();
        if (nickName != null) {
            stmt.bindString(40, nickName);
        }
     
        Integer quality = entity.getQuality();
        if (quality != null) {
            stmt.bindLong(41, quality);
        }
     
        String orgImg = entity.getOrgImg();
        if (orgImg != null) {
            stmt.bindString(42, orgImg);
        }
     
        String memberTitle = entity.getMemberTitle();
        if (memberTitle != null) {
            stmt.bindString(43, memberTitle);
        }
     
        String accountId = entity.getAccountId();
        if (accountId != null) {
            // accountId at index 44 is the last parameter, and the statement's parameter count
            // must equal this number of columns.
            stmt.bindString(44, accountId);
        }
    }

    /**
     * Same binding as the overload above, but for Android's SQLiteStatement. Which overload runs
     * depends on the statement type AbstractDao is using, so any change to one must be made to the
     * other field by field.
     */
    @Override
    protected void bindValues(SQLiteStatement stmt, ResendTable entity) {
        if (stmt == null || entity == null) return;
        // Cleared for the same reason as in the other overload: a reused statement would otherwise
        // carry values from the previous entity into fields that are null now.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // As in the other overload, a null id leaves _id NULL so that SQLite assigns the row
            // id.
            stmt.bindLong(1, id);
        }
     
        Integer serverMsgID = entity.getServerMsgID();
        if (serverMsgID != null) {
            stmt.bindLong(2, serverMsgID);
        }
     
        String clientMsgID = entity.getClientMsgID();
        if (clientMsgID != null) {
            stmt.bindString(3, clientMsgID);
        }
     
        Long seq = entity.getSeq();
        if (seq != null) {
            stmt.bindLong(4, seq);
        }
     
        Integer msgType = entity.getMsgType();
        if (msgType != null) {
            stmt.bindLong(5, msgType);
        }
     
        String chatFriend = entity.getChatFriend();
        if (chatFriend != null) {
            stmt.bindString(6, chatFriend);
        }
     
        Integer chatDirection = entity.getChatDirection();
        if (chatDirection != null) {
            stmt.bindLong(7, chatDirection);
        }
     
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(8, content);
        }
     
        String filePath = entity.getFilePath();
        if (filePath != null) {
            stmt.bindString(9, filePath);
        }
     
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(10, url);
        }
     
        Integer length = entity.getLength();
        if (length != null) {
            stmt.bindLong(11, length);
        }
     
        Integer width = entity.getWidth();
        if (width != null) {
            stmt.bindLong(12, width);
        }
     
        Integer height = entity.getHeight();
        if (height != null) {
            stmt.bindLong(13, height);
        }
     
        Long timeStamp = entity.getTimeStamp();
        if (timeStamp != null) {
            stmt.bindLong(14, timeStamp);
        }
     
        String md5 = entity.getMd5();
        if (md5 != null) {
            stmt.bindString(15, md5);
        }
     
        Integer status = entity.getStatus();
        if (status != null) {
            stmt.bindLong(16, status);
        }
     
        Integer showStatus = entity.getShowStatus();
        if (showStatus != null) {
            stmt.bindLong(17, showStatus);
        }
     
        Boolean offlineBefore = entity.getOfflineBefore();
        if (offlineBefore != null) {
            // Same 1/0 encoding as the other overload; if the two differed, readEntity would
            // decode rows from one insert path differently from the other.
            stmt.bindLong(18, offlineBefore ? 1L: 0L);
        }
     
        Boolean secret = entity.getSecret();
        if (secret != null) {
            stmt.bindLong(19, secret ? 1L: 0L);
        }
     
        Integer destroyDuration = entity.getDestroyDuration();
        if (destroyDuration != null) {
            stmt.bindLong(20, destroyDuration);
        }
     
        Long destroyTime = entity.getDestroyTime();
        if (destroyTime != null) {
            stmt.bindLong(21, destroyTime);
        }
     
        Boolean otherRead = entity.getOtherRead();
        if (otherRead != null) {
            stmt.bindLong(22, otherRead ? 1L: 0L);
        }
     
        Boolean copyEnable = entity.getCopyEnable();
        if (copyEnable != null) {
            stmt.bindLong(23, copyEnable ? 1L: 0L);
        }
     
        String resereStr1 = entity.getResereStr1();
        if (resereStr1 != null) {
            stmt.bindString(24, resereStr1);
        }
     
        String resereStr2 = entity.getResereStr2();
        if (resereStr2 != null) {
            stmt.bindString(25, resereStr2);
        }
     
        String resereStr3 = entity.getResereStr3();
        if (resereStr3 != null) {
            stmt.bindString(26, resereStr3);
        }
     
        String resereStr4 = entity.getResereStr4();
        if (resereStr4 != null) {
            stmt.bindString(27, resereStr4);
        }
     
        Integer resereInt1 = entity.getResereInt1();
        if (resereInt1 != null) {
            stmt.bindLong(28, resereInt1);
        }
     
        Integer resereInt2 = entity.getResereInt2();
        if (resereInt2 != null) {
            stmt.bindLong(29, resereInt2);
        }
     
        Integer resereInt3 = entity.getResereInt3();
        if (resereInt3 != null) {
            stmt.bindLong(30, resereInt3);
        }
     
        Integer resereInt4 = entity.getResereInt4();
        if (resereInt4 != null) {
            stmt.bindLong(31, resereInt4);
        }
     
        String ext = entity.getExt();
        if (ext != null) {
            stmt.bindString(32, ext);
        }
     
        String mTranslation = entity.getMTranslation();
        if (mTranslation != null) {
            stmt.bindString(33, mTranslation);
        }
     
        String groupMemberName = entity.getGroupMemberName();
        if (groupMemberName != null) {
            stmt.bindString(34, groupMemberName);
        }
     
        String groupMemberDisplayName = entity.getGroupMemberDisplayName();
        if (groupMemberDisplayName != null) {
            stmt.bindString(35, groupMemberDisplayName);
        }
     
        Long sourceSeq = entity.getSourceSeq();
        if (sourceSeq != null) {
            stmt.bindLong(36, sourceSeq);
        }
     
        String sourceUserName = entity.getSourceUserName();
        if (sourceUserName != null) {
            stmt.bindString(37, sourceUserName);
        }
     
        Integer sourceServerMsgID = entity.getSourceServerMsgID();
        if (sourceServerMsgID != null) {
            stmt.bindLong(38, sourceServerMsgID);
        }
     
        Integer isGif = entity.getIsGif();
        if (isGif != null) {
            stmt.bindLong(39, isGif);
        }
     
        String nickName = entity.getNickName();
        if (nickName != null) {
            stmt.bindString(40, nickName);
        }
     
        Integer quality = entity.getQuality();
        if (quality != null) {
            stmt.bindLong(41, quality);
        }
     
        String orgImg = entity.getOrgImg();
        if (orgImg != null) {
            stmt.bindString(42, orgImg);
        }
     
        String memberTitle = entity.getMemberTitle();
        if (memberTitle != null) {
            stmt.bindString(43, memberTitle);
        }
     
        String accountId = entity.getAccountId();
        if (accountId != null) {
            // Position 44 ends the parameter list here too; both overloads must bind the same 44
            // positions.
            stmt.bindString(44, accountId);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the position of this table's first column: 0 for a plain query and larger when
        // these columns follow another table's in a join. Only the _id column is read, and a NULL
        // _id gives null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public ResendTable readEntity(Cursor cursor, int offset) {
        // Builds a new entity from columns offset through offset+43, in the order of the
        // constructor arguments. Each NULL column gives null. Booleans are read as a short and
        // compared with 0, so a stored 1 gives true, 0 gives false and NULL gives null. Example:
        // with offset 0, column 2 supplies clientMsgID.
        return new ResendTable( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // serverMsgID
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // clientMsgID
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // seq
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // msgType
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // chatFriend
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // chatDirection
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // content
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // filePath
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // url
            cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10), // length
            cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11), // width
            cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12), // height
            cursor.isNull(offset + 13) ? null : cursor.getLong(offset + 13), // timeStamp
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // md5
            cursor.isNull(offset + 15) ? null : cursor.getInt(offset + 15), // status
            cursor.isNull(offset + 16) ? null : cursor.getInt(offset + 16), // showStatus
            cursor.isNull(offset + 17) ? null : cursor.getShort(offset + 17) != 0, // offlineBefore
            cursor.isNull(offset + 18) ? null : cursor.getShort(offset + 18) != 0, // secret
            cursor.isNull(offset + 19) ? null : cursor.getInt(offset + 19), // destroyDuration
            cursor.isNull(offset + 20) ? null : cursor.getLong(offset + 20), // destroyTime
            cursor.isNull(offset + 21) ? null : cursor.getShort(offset + 21) != 0, // otherRead
            cursor.isNull(offset + 22) ? null : cursor.getShort(offset + 22) != 0, // copyEnable
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // resereStr1
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // resereStr2
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // resereStr3
            cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // resereStr4
            cursor.isNull(offset + 27) ? null : cursor.getInt(offset + 27), // resereInt1
            cursor.isNull(offset + 28) ? null : cursor.getInt(offset + 28), // resereInt2
            cursor.isNull(offset + 29) ? null : cursor.getInt(offset + 29), // resereInt3
            cursor.isNull(offset + 30) ? null : cursor.getInt(offset + 30), // resereInt4
            cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31), // ext
            cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32), // mTranslation
            cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33), // groupMemberName
            cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34), // groupMemberDisplayName
            cursor.isNull(offset + 35) ? null : cursor.getLong(offset + 35), // sourceSeq
            cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36), // sourceUserName
            cursor.isNull(offset + 37) ? null : cursor.getInt(offset + 37), // sourceServerMsgID
            cursor.isNull(offset + 38) ? null : cursor.getInt(offset + 38), // isGif
            cursor.isNull(offset + 39) ? null : cursor.getString(offset + 39), // nickName
            cursor.isNull(offset + 40) ? null : cursor.getInt(offset + 40), // quality
            cursor.isNull(offset + 41) ? null : cursor.getString(offset + 41), // orgImg
            cursor.isNull(offset + 42) ? null : cursor.getString(offset + 42), // memberTitle
            cursor.isNull(offset + 43) ? null : cursor.getString(offset + 43) // accountId
        );
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ResendTable entity, int offset) {
        // Overwrites every field of an existing entity from the cursor, including its id, to
        // refresh an object in place. Fields whose column is NULL are set to null, not left as
        // they were.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setServerMsgID(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setClientMsgID(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSeq(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setMsgType(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setChatFriend(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setChatDirection(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setContent(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setFilePath(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setUrl(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setLength(cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10));
        entity.setWidth(cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11));
        entity.setHeight(cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12));
        entity.setTimeStamp(cursor.isNull(offset + 13) ? null : cursor.getLong(offset + 13));
        entity.setMd5(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setStatus(cursor.isNull(offset + 15) ? null : cursor.getInt(offset + 15));
        entity.setShowStatus(cursor.isNull(offset + 16) ? null : cursor.getInt(offset + 16));
        // Same short-to-Boolean conversion as the other readEntity, so both paths give equal
        // values for the same row.
        entity.setOfflineBefore(cursor.isNull(offset + 17) ? null : cursor.getShort(offset + 17) != 0);
        entity.setSecret(cursor.isNull(offset + 18) ? null : cursor.getShort(offset + 18) != 0);
        entity.setDestroyDuration(cursor.isNull(offset + 19) ? null : cursor.getInt(offset + 19));
        entity.setDestroyTime(cursor.isNull(offset + 20) ? null : cursor.getLong(offset + 20));
        entity.setOtherRead(cursor.isNull(offset + 21) ? null : cursor.getShort(offset + 21) != 0);
        entity.setCopyEnable(cursor.isNull(offset + 22) ? null : cursor.getShort(offset + 22) != 0);
        entity.setResereStr1(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setResereStr2(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setResereStr3(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setResereStr4(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        entity.setResereInt1(cursor.isNull(offset + 27) ? null : cursor.getInt(offset + 27));
        entity.setResereInt2(cursor.isNull(offset + 28) ? null : cursor.getInt(offset + 28));
        entity.setResereInt3(cursor.isNull(offset + 29) ? null : cursor.getInt(offset + 29));
        entity.setResereInt4(cursor.isNull(offset + 30) ? null : cursor.getInt(offset + 30));
        entity.setExt(cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31));
        entity.setMTranslation(cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32));
        entity.setGroupMemberName(cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33));
        entity.setGroupMemberDisplayName(cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34));
        entity.setSourceSeq(cursor.isNull(offset + 35) ? null : cursor.getLong(offset + 35));
        entity.setSourceUserName(cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36));
        entity.setSourceServerMsgID(cursor.isNull(offset + 37) ? null : cursor.getInt(offset + 37));
        entity.setIsGif(cursor.isNull(offset + 38) ? null : cursor.getInt(offset + 38));
        entity.setNickName(cursor.isNull(offset + 39) ? null : cursor.getString(offset + 39));
        entity.setQuality(cursor.isNull(offset + 40) ? null : cursor.getInt(offset + 40));
        entity.setOrgImg(cursor.isNull(offset + 41) ? null : cursor.getString(offset + 41));
        entity.setMemberTitle(cursor.isNull(offset + 42) ? null : cursor.getString(offset + 42));
        // offset+43 is the last column read, so the cursor must hold at least 44 columns starting
        // at offset.
        entity.setAccountId(cursor.isNull(offset + 43) ? null : cursor.getString(offset + 43));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(ResendTable entity, long rowId) {
        // Called after a successful insert with SQLite's new row id; once the id is stored,
        // hasKey, update and delete treat the entity as persisted. Example: inserting with a null
        // id into a table that has never held a row gives rowId 1, and the entity's id becomes 1.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(ResendTable entity) {
        // Returns null for a null entity instead of throwing; otherwise returns the id, which
        // stays null until the entity has been inserted or loaded.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        // Returning true lets AbstractDao run update and refresh operations on this entity type.
        return true;
    }
    
    /** @inheritdoc */
    @Override
    public boolean hasKey(ResendTable entity) {
        // An entity counts as stored when its id is set. Unlike getKey, this requires a non-null
        // entity.
        return entity.getId() != null;
    }
}
