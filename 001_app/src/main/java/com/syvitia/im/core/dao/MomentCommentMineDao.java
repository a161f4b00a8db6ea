/*
 * Maps MomentCommentMine entities to rows of a SQLite table through greenDAO's AbstractDao, keyed
 * by a Long autoincrement _id. createTable builds a 44-column table, a unique index on (MOMENT_ID,
 * PC_CLIENT_ID) and a plain index on UNION_ID. On writes, greenDAO calls one of the two bindValues
 * overloads to fill statement parameters 1 to 43 from the entity's getters. After an insert it
 * calls updateKeyAfterInsert to copy the new row id back. On reads, the readEntity overloads turn
 * cursor columns, counted from an offset, into a new entity or refill an existing one. The extra
 * update method runs a raw SQLiteDatabase update inside a session transaction and then empties the
 * identity caches.
 */
package com.syvitia.im.core.dao;

import app.dao.MomentDaoSession;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.text.TextUtils;

import com.syvitia.im.core.dao.model.MomentCommentMine;
import com.syvitia.util2.LogUtils;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.concurrent.Callable;

/** 
 * DAO for table "MOMENT_COMMENT_MINE".
*/
public class MomentCommentMineDao extends AbstractDao<MomentCommentMine, Long> {

    /**
     * Table name used to build the CREATE TABLE and index statements and the update error log.
     * greenDAO's DaoConfig reads this static field by reflection when the config is built, and
     * getTablename() returns the value taken then. Changing the field later therefore alters the
     * SQL that createTable writes but not the table that the inherited queries and update()
     * address.
     */
    public static String TABLENAME = "MOMENT_COMMENT_MINE";

    /**
     * Properties of entity MomentCommentMine.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Each Property gives the entity ordinal, Java type, field name, primary-key flag and
         * column name. The ordinal is also the column's position in the table and its cursor
         * offset, and one less than its bind index, so Id at ordinal 0 is read at offset + 0 and
         * bound as parameter 1. Id is the only primary key and maps to _id, which SQLite treats as
         * the row id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * MomentId and PcClientId together form the unique index built in createTable, so two rows
         * with the same non-null pair cannot both be stored.
         */
        public final static Property MomentId = new Property(1, String.class, "momentId", false, "MOMENT_ID");
        public final static Property PcClientId = new Property(2, String.class, "pcClientId", false, "PC_CLIENT_ID");
        /**
         * UnionId has its own non-unique index, so many rows may share one value while lookups
         * filtered by this column can use the index.
         */
        public final static Property UnionId = new Property(3, String.class, "unionId", false, "UNION_ID");
        public final static Property CommentId = new Property(4, Long.class, "commentId", false, "COMMENT_ID");
        public final static Property UserName = new Property(5, String.class, "userName", false, "USER_NAME");
        public final static Property NickName = new Property(6, String.class, "nickName", false, "NICK_NAME");
        public final static Property Content = new Property(7, String.class, "content", false, "CONTENT");
        /**
         * Integer-typed properties live in INTEGER columns. The bind methods pass intValue() to
         * bindLong, which widens it, and readEntity reads them back with getInt; for example, a
         * type of 3 is stored as INTEGER 3 and comes back as 3.
         */
        public final static Property Type = new Property(8, Integer.class, "type", false, "TYPE");
        public final static Property ReplyId = new Property(9, Long.class, "replyId", false, "REPLY_ID");
        public final static Property ReplyUserName = new Property(10, String.class, "replyUserName", false, "REPLY_USER_NAME");
        public final static Property ReplyNickName = new Property(11, String.class, "replyNickName", false, "REPLY_NICK_NAME");
        public final static Property ReplyType = new Property(12, Integer.class, "replyType", false, "REPLY_TYPE");
        public final static Property AtUser = new Property(13, String.class, "atUser", false, "AT_USER");
        public final static Property Status = new Property(14, Integer.class, "status", false, "STATUS");
        public final static Property MomentUrl = new Property(15, String.class, "momentUrl", false, "MOMENT_URL");
        public final static Property MomentContent = new Property(16, String.class, "momentContent", false, "MOMENT_CONTENT");
        public final static Property MomentUsername = new Property(17, String.class, "momentUsername", false, "MOMENT_USERNAME");
        public final static Property ReplyContent = new Property(18, String.class, "replyContent", false, "REPLY_CONTENT");
        public final static Property Timestamp = new Property(19, Long.class, "timestamp", false, "TIMESTAMP");
        public final static Property ClientId = new Property(20, String.class, "clientId", false, "CLIENT_ID");
        public final static Property MomentAtUser = new Property(21, String.class, "momentAtUser", false, "MOMENT_AT_USER");
        public final static Property MomentNickname = new Property(22, String.class, "momentNickname", false, "MOMENT_NICKNAME");
        public final static Property NotifyType = new Property(23, Integer.class, "notifyType", false, "NOTIFY_TYPE");
        public final static Property Age = new Property(24, Integer.class, "age", false, "AGE");
        public final static Property Sex = new Property(25, Integer.class, "sex", false, "SEX");
        public final static Property MomentXml = new Property(26, String.class, "momentXml", false, "MOMENT_XML");
        public final static Property UnionName = new Property(27, String.class, "unionName", false, "UNION_NAME");
        public final static Property ITagCount = new Property(28, Integer.class, "iTagCount", false, "I_TAG_COUNT");
        public final static Property PllTagId = new Property(29, String.class, "pllTagId", false, "PLL_TAG_ID");
        public final static Property PcTagJson = new Property(30, String.class, "pcTagJson", false, "PC_TAG_JSON");
        public final static Property PcImgHead = new Property(31, String.class, "pcImgHead", false, "PC_IMG_HEAD");
        public final static Property ReferMomentID = new Property(32, String.class, "referMomentID", false, "REFER_MOMENT_ID");
        public final static Property ReferMomentUrl = new Property(33, String.class, "referMomentUrl", false, "REFER_MOMENT_URL");
        public final static Property ReferMomentContent = new Property(34, String.class, "referMomentContent", false, "REFER_MOMENT_CONTENT");
        public final static Property ReferUserName = new Property(35, String.class, "referUserName", false, "REFER_USER_NAME");
        public final static Property ReferNickName = new Property(36, String.class, "referNickName", false, "REFER_NICK_NAME");
        public final static Property ReferMomentXML = new Property(37, String.class, "referMomentXML", false, "REFER_MOMENT_XML");
        public final static Property ReferTagCount = new Property(38, Integer.class, "referTagCount", false, "REFER_TAG_COUNT");
        public final static Property ReferTagId = new Property(39, String.class, "referTagId", false, "REFER_TAG_ID");
        public final static Property ReferTagJson = new Property(40, String.class, "referTagJson", false, "REFER_TAG_JSON");
        public final static Property PcCommentImgJson = new Property(41, String.class, "pcCommentImgJson", false, "PC_COMMENT_IMG_JSON");
        /**
         * ICmdSeq is declared with primitive long.class, while ordinals 0 to 42 before it use
         * boxed types. The bind methods therefore bind it without a null check, and both
         * readEntity overloads read it with getLong without asking isNull.
         */
        public final static Property ICmdSeq = new Property(42, long.class, "iCmdSeq", false, "I_CMD_SEQ");
        public final static Property IGrade = new Property(43, Integer.class, "iGrade", false, "I_GRADE");
    }


    /**
     * The session passed here is what getSession() returns in update(), where its callInTx wraps
     * the raw update in a transaction. The config supplies the database, the table name and the
     * identity scope used by the base class.
     */
    public MomentCommentMineDao(DaoConfig config, MomentDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        if (!TextUtils.isEmpty(TABLENAME)) {
            MomentCommentMineDao.TABLENAME = TABLENAME;
        }        // 设置表名称 : CREATE TABLE  若不存在 IF NOT EXISTS " + TABLENAME +  "
        // Because the clause is always IF NOT EXISTS, running createTable against a database that
        // already has the table or either index leaves them as they are instead of raising an
        // error.
        String constraint = "IF NOT EXISTS ";
        String tableName = TABLENAME;
        // Columns appear in Property ordinal order, from _id first to I_GRADE last, and the insert
        // statements greenDAO builds list columns in that same order. A new column must therefore
        // go at the end here, in Properties at the next ordinal, and at the matching index in the
        // bind and read methods. INTEGER PRIMARY KEY AUTOINCREMENT makes _id the rowid and keeps
        // SQLite from reusing ids of deleted rows.
        String sql_CREATE_TABLE = "CREATE TABLE " + constraint + "\"" + tableName + "\" ("
                    + "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ,"
                    + "\"MOMENT_ID\" TEXT,"
                    + "\"PC_CLIENT_ID\" TEXT,"
                    + "\"UNION_ID\" TEXT,"
                    + "\"COMMENT_ID\" INTEGER,"
                    + "\"USER_NAME\" TEXT,"
                    + "\"NICK_NAME\" TEXT,"
                    + "\"CONTENT\" TEXT,"
                    + "\"TYPE\" INTEGER,"
                    + "\"REPLY_ID\" INTEGER,"
                    + "\"REPLY_USER_NAME\" TEXT,"
                    + "\"REPLY_NICK_NAME\" TEXT,"
                    + "\"REPLY_TYPE\" INTEGER,"
                    + "\"AT_USER\" TEXT,"
                    + "\"STATUS\" INTEGER,"
                    + "\"MOMENT_URL\" TEXT,"
                    + "\"MOMENT_CONTENT\" TEXT,"
                    + "\"MOMENT_USERNAME\" TEXT,"
                    + "\"REPLY_CONTENT\" TEXT,"
                    + "\"TIMESTAMP\" INTEGER,"
                    + "\"CLIENT_ID\" TEXT,"
                    + "\"MOMENT_AT_USER\" TEXT,"
                    + "\"MOMENT_NICKNAME\" TEXT,"
                    + "\"NOTIFY_TYPE\" INTEGER,"
                    + "\"AGE\" INTEGER,"
                    + "\"SEX\" INTEGER,"
                    + "\"MOMENT_XML\" TEXT,"
                    + "\"UNION_NAME\" TEXT,"
                    + "\"I_TAG_COUNT\" INTEGER,"
                    + "\"PLL_TAG_ID\" TEXT,"
                    + "\"PC_TAG_JSON\" TEXT,"
                    + "\"PC_IMG_HEAD\" TEXT,"
                    + "\"REFER_MOMENT_ID\" TEXT,"
                    + "\"REFER_MOMENT_URL\" TEXT,"
                    + "\"REFER_MOMENT_CONTENT\" TEXT,"
                    + "\"REFER_USER_NAME\" TEXT,"
                    + "\"REFER_NICK_NAME\" TEXT,"
                    + "\"REFER_MOMENT_XML\" TEXT,"
                    + "\"REFER_TAG_COUNT\" INTEGER,"
                    + "\"REFER_TAG_ID\" TEXT,"
                    + "\"REFER_TAG_JSON\" TEXT,"
                    + "\"PC_COMMENT_IMG_JSON\" TEXT,\"I_CMD_SEQ\" INTEGER,\"I_GRADE\" INTEGER);";
        if (!TextUtils.isEmpty(sql_CREATE_TABLE)) {
            db.execSQL(sql_CREATE_TABLE);
        }
        // 设置索引.
        String sql_CREATE_INDEX = "CREATE UNIQUE INDEX " + constraint + "[IDX_MOMENT_COMMENT_MINE_MOMENT_ID_PC_CLIENT_ID_" + tableName + "] ON [" + tableName + "] (\"MOMENT_ID\",\"PC_CLIENT_ID\");";
        // The unique index name carries the table name as a suffix, so each table name gets its
        // own index name. SQLite treats NULLs as distinct in a unique index, so rows whose
        // MOMENT_ID or PC_CLIENT_ID is null never collide. Two rows that both have MOMENT_ID "m1"
        // and PC_CLIENT_ID "c1" do collide, and the second insert fails with a constraint error.
        if (!TextUtils.isEmpty(sql_CREATE_INDEX)) {
            db.execSQL(sql_CREATE_INDEX);
        }
        
        // The variable is reused for the second index, which gets the same IF NOT EXISTS clause
        // and table-name suffix but no UNIQUE, so it only speeds lookups and never rejects rows.
        sql_CREATE_INDEX = "CREATE INDEX " + constraint + "[IDX_MOMENT_COMMENT_MINE_UNION_ID_" + tableName + "] ON [" + tableName + "] (\"UNION_ID\");";
        if (!TextUtils.isEmpty(sql_CREATE_INDEX)) {
            db.execSQL(sql_CREATE_INDEX);
        }
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(DatabaseStatement stmt, MomentCommentMine entity) {
        // A null statement or entity makes the method return before clearBindings, leaving the
        // statement exactly as it was.
        if (stmt == null || entity == null) {
            return;
        }
        // Insert statements are reused from one entity to the next, so earlier values are cleared
        // first. A parameter then left unbound because its field is null is written as SQL NULL,
        // not as the previous entity's value.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            // A null id leaves parameter 1 unbound, so the row is inserted with NULL for _id and
            // SQLite assigns the next autoincrement value, which updateKeyAfterInsert copies back.
            // A non-null id is bound as given, so the row is written with that exact _id.
            stmt.bindLong(1, id.longValue());
        }
 
        String momentId = entity.getMomentId();
        if (momentId != null) {
            // Bind indexes are the Property ordinal plus one. momentId has ordinal 1 and binds at
            // 2, pcClientId binds at 3, and so on up to pcCommentImgJson, at ordinal 41, binding
            // at 42.
            stmt.bindString(2, momentId);
        }
 
        String pcClientId = entity.getPcClientId();
        if (pcClientId != null) {
            stmt.bindString(3, pcClientId);
        }
 
        String unionId = entity.getUnionId();
        if (unionId != null) {
            stmt.bindString(4, unionId);
        }
 
        Long commentId = entity.getCommentId();
        if (commentId != null) {
            stmt.bindLong(5, commentId.longValue());
        }
 
        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(6, userName);
        }
 
        String nickName = entity.getNickName();
        if (nickName != null) {
            stmt.bindString(7, nickName);
        }
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(8, content);
        }
 
        Integer type = entity.getType();
        if (type != null) {
            // intValue() unboxes the Integer, and bindLong receives it widened to long; the same
            // pattern is used for replyType, status, notifyType, age, sex and the two tag counts.
            stmt.bindLong(9, type.intValue());
        }
 
        Long replyId = entity.getReplyId();
        if (replyId != null) {
            stmt.bindLong(10, replyId.longValue());
        }
 
        String replyUserName = entity.getReplyUserName();
        if (replyUserName != null) {
            stmt.bindString(11, replyUserName);
        }
 
        String replyNickName = entity.getReplyNickName();
        if (replyNickName != null) {
            stmt.bindString(12, replyNickName);
        }
 
        Integer replyType = entity.getReplyType();
        if (replyType != null) {
            stmt.bindLong(13, replyType.intValue());
        }
 
        String atUser = entity.getAtUser();
        if (atUser != null) {
            stmt.bindString(14, atUser);
        }
 
        Integer status = entity.getStatus();
        if (status != null) {
            stmt.bindLong(15, status.intValue());
        }
 
        String momentUrl = entity.getMomentUrl();
        if (momentUrl != null) {
            stmt.bindString(16, momentUrl);
        }
 
        String momentContent = entity.getMomentContent();
        if (momentContent != null) {
            stmt.bindString(17, momentContent);
        }
 
        String momentUsername = entity.getMomentUsername();
        if (momentUsername != null) {
            stmt.bindString(18, momentUsername);
        }
 
        String replyContent = entity.getReplyContent();
        if (replyContent != null) {
            stmt.bindString(19, replyContent);
        }
 
        Long timestamp = entity.getTimestamp();
        if (timestamp != null) {
            stmt.bindLong(20, timestamp.longValue());
        }
 
        String clientId = entity.getClientId();
        if (clientId != null) {
            stmt.bindString(21, clientId);
        }
 
        String momentAtUser = entity.getMomentAtUser();
        if (momentAtUser != null) {
            stmt.bindString(22, momentAtUser);
        }
 
        String momentNickname = entity.getMomentNickname();
        if (momentNickname != null) {
            stmt.bindString(23, momentNickname);
        }
 
        Integer notifyType = entity.getNotifyType();
        if (notifyType != null) {
            stmt.bindLong(24, notifyType.intValue());
        }
 
        Integer age = entity.getAge();
        if (age != null) {
            stmt.bindLong(25, age.intValue());
        }
 
        Integer sex = entity.getSex();
        if (sex != null) {
            stmt.bindLong(26, sex.intValue());
        }
 
        String momentXml = entity.getMomentXml();
        if (momentXml != null) {
            stmt.bindString(27, momentXml);
        }
 
        String unionName = entity.getUnionName();
        if (unionName != null) {
            stmt.bindString(28, unionName);
        }
 
        Integer iTagCount = entity.getITagCount();
        if (iTagCount != null) {
            stmt.bindLong(29, iTagCount.intValue());
        }
 
        String pllTagId = entity.getPllTagId();
        if (pllTagId != null) {
            stmt.bindString(30, pllTagId);
        }
 
        String pcTagJson = entity.getPcTagJson();
        if (pcTagJson != null) {
            stmt.bindString(31, pcTagJson);
        }
 
        String pcImgHead = entity.getPcImgHead();
        if (pcImgHead != null) {
            stmt.bindString(32, pcImgHead);
        }
 
        String referMomentID = entity.getReferMomentID();
        if (referMomentID != null) {
            stmt.bindString(33, referMomentID);
        }
 
        String referMomentUrl = entity.getReferMomentUrl();
        if (referMomentUrl != null) {
            stmt.bindString(34, referMomentUrl);
        }
 
        String referMomentContent = entity.getReferMomentContent();
        if (referMomentContent != null) {
            stmt.bindString(35, referMomentContent);
        }
 
        String referUserName = entity.getReferUserName();
        if (referUserName != null) {
            stmt.bindString(36, referUserName);
        }
 
        String referNickName = entity.getReferNickName();
        if (referNickName != null) {
            stmt.bindString(37, referNickName);
        }
 
        String referMomentXML = entity.getReferMomentXML();
        if (referMomentXML != null) {
            stmt.bindString(38, referMomentXML);
        }
 
        Integer referTagCount = entity.getReferTagCount();
        if (referTagCount != null) {
            stmt.bindLong(39, referTagCount.intValue());
        }
 
        String referTagId = entity.getReferTagId();
        if (referTagId != null) {
            stmt.bindString(40, referTagId);
        }
 
        String referTagJson = entity.getReferTagJson();
        if (referTagJson != null) {
            stmt.bindString(41, referTagJson);
        }
 
        String pcCommentImgJson = entity.getPcCommentImgJson();
        if (pcCommentImgJson != null) {
            stmt.bindString(42, pcCommentImgJson);
        }

        // ICmdSeq is a primitive long on the entity, so it is bound every time, with no null
        // branch. Parameter 43 is the last one this method sets.
        stmt.bindLong(43, entity.getICmdSeq());
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, MomentCommentMine entity) {
        // Same steps as the DatabaseStatement overload, but on Android's SQLiteStatement. Both
        // overloads must bind the same fields at the same indexes, so a change to one has to be
        // repeated in the other.
        if (stmt == null || entity == null) {
            return;
        }
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id.longValue());
        }
 
        String momentId = entity.getMomentId();
        if (momentId != null) {
            stmt.bindString(2, momentId);
        }
 
        String pcClientId = entity.getPcClientId();
        if (pcClientId != null) {
            stmt.bindString(3, pcClientId);
        }
 
        String unionId = entity.getUnionId();
        if (unionId != null) {
            stmt.bindString(4, unionId);
        }
 
        Long commentId = entity.getCommentId();
        if (commentId != null) {
            stmt.bindLong(5, commentId.longValue());
        }
 
        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(6, userName);
        }
 
        String nickName = entity.getNickName();
        if (nickName != null) {
            stmt.bindString(7, nickName);
        }
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(8, content);
        }
 
        Integer type = entity.getType();
        if (type != null) {
            stmt.bindLong(9, type.intValue());
        }
 
        Long replyId = entity.getReplyId();
        if (replyId != null) {
            stmt.bindLong(10, replyId.longValue());
        }
 
        String replyUserName = entity.getReplyUserName();
        if (replyUserName != null) {
            stmt.bindString(11, replyUserName);
        }
 
        String replyNickName = entity.getReplyNickName();
        if (replyNickName != null) {
            stmt.bindString(12, replyNickName);
        }
 
        Integer replyType = entity.getReplyType();
        if (replyType != null) {
            stmt.bindLong(13, replyType.intValue());
        }
 
        String atUser = entity.getAtUser();
        if (atUser != null) {
            stmt.bindString(14, atUser);
        }
 
        Integer status = entity.getStatus();
        if (status != null) {
            stmt.bindLong(15, status.intValue());
        }
 
        String momentUrl = entity.getMomentUrl();
        if (momentUrl != null) {
            stmt.bindString(16, momentUrl);
        }
 
        String momentContent = entity.getMomentContent();
        if (momentContent != null) {
            stmt.bindString(17, momentContent);
        }
 
        String momentUsername = entity.getMomentUsername();
        if (momentUsername != null) {
            stmt.bindString(18, momentUsername);
        }
 
        String replyContent = entity.getReplyContent();
        if (replyContent != null) {
            stmt.bindString(19, replyContent);
        }
 
        Long timestamp = entity.getTimestamp();
        if (timestamp != null) {
            stmt.bindLong(20, timestamp.longValue());
        }
 
        String clientId = entity.getClientId();
        if (clientId != null) {
            stmt.bindString(21, clientId);
        }
 
        String momentAtUser = entity.getMomentAtUser();
        if (momentAtUser != null) {
            stmt.bindString(22, momentAtUser);
        }
 
        String momentNickname = entity.getMomentNickname();
        if (momentNickname != null) {
            stmt.bindString(23, momentNickname);
        }
 
        Integer notifyType = entity.getNotifyType();
        if (notifyType != null) {
            stmt.bindLong(24, notifyType.intValue());
        }
 
        Integer age = entity.getAge();
        if (age != null) {
            stmt.bindLong(25, age.intValue());
        }
 
        Integer sex = entity.getSex();
        if (sex != null) {
            stmt.bindLong(26, sex.intValue());
        }
 
        String momentXml = entity.getMomentXml();
        if (momentXml != null) {
            stmt.bindString(27, momentXml);
        }
 
        String unionName = entity.getUnionName();
        if (unionName != null) {
            stmt.bindString(28, unionName);
        }
 
        Integer iTagCount = entity.getITagCount();
        if (iTagCount != null) {
            stmt.bindLong(29, iTagCount.intValue());
        }
 
        String pllTagId = entity.getPllTagId();
        if (pllTagId != null) {
            stmt.bindString(30, pllTagId);
        }
 
        String pcTagJson = entity.getPcTagJson();
        if (pcTagJson != null) {
            stmt.bindString(31, pcTagJson);
        }
 
        String pcImgHead = entity.getPcImgHead();
        if (pcImgHead != null) {
            stmt.bindString(32, pcImgHead);
        }
 
        String referMomentID = entity.getReferMomentID();
        if (referMomentID != null) {
            stmt.bindString(33, referMomentID);
        }
 
        String referMomentUrl = entity.getReferMomentUrl();
        if (referMomentUrl != null) {
            stmt.bindString(34, referMomentUrl);
        }
 
        String referMomentContent = entity.getReferMomentContent();
        if (referMomentContent != null) {
            stmt.bindString(35, referMomentContent);
        }
 
        String referUserName = entity.getReferUserName();
        if (referUserName != null) {
            stmt.bindString(36, referUserName);
        }
 
        String referNickName = entity.getReferNickName();
        if (referNickName != null) {
            stmt.bindString(37, referNickName);
        }
 
        String referMomentXML = entity.getReferMomentXML();
        if (referMomentXML != null) {
            stmt.bindString(38, referMomentXML);
        }
 
        Integer referTagCount = entity.getReferTagCount();
        if (referTagCount != null) {
            stmt.bindLong(39, referTagCount.intValue());
        }
 
        String referTagId = entity.getReferTagId();
        if (referTagId != null) {
            stmt.bindString(40, referTagId);
        }
 
        String referTagJson = entity.getReferTagJson();
        if (referTagJson != null) {
            stmt.bindString(41, referTagJson);
        }
 
        String pcCommentImgJson = entity.getPcCommentImgJson();
        if (pcCommentImgJson != null) {
            stmt.bindString(42, pcCommentImgJson);
        }

        // As in the other overload, ICmdSeq is bound unconditionally as the last parameter, 43.
        stmt.bindLong(43, entity.getICmdSeq());
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Column offset + 0 is _id, so the key is that column's value, or null when the row holds
        // NULL there. offset is where this entity's columns start in the cursor: 0 for a plain
        // query, and larger when its columns follow other columns in the same result row.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public MomentCommentMine readEntity(Cursor cursor, int offset) {
        // Builds a new entity by passing columns offset + 0 to offset + 41 to the constructor in
        // Property order. Each boxed column yields null when the cursor holds SQL NULL rather than
        // a default, so a missing age stays null instead of becoming 0. With offset 0, column 8 is
        // read with getInt into type, and column 19 is read with getLong into timestamp.
        MomentCommentMine entity = new MomentCommentMine( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // momentId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // pcClientId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // unionId
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4), // commentId
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // userName
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // nickName
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // content
            cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8), // type
            cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9), // replyId
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // replyUserName
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // replyNickName
            cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12), // replyType
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // atUser
            cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14), // status
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // momentUrl
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // momentContent
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // momentUsername
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // replyContent
            cursor.isNull(offset + 19) ? null : cursor.getLong(offset + 19), // timestamp
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // clientId
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // momentAtUser
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // momentNickname
            cursor.isNull(offset + 23) ? null : cursor.getInt(offset + 23), // notifyType
            cursor.isNull(offset + 24) ? null : cursor.getInt(offset + 24), // age
            cursor.isNull(offset + 25) ? null : cursor.getInt(offset + 25), // sex
            cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // momentXml
            cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27), // unionName
            cursor.isNull(offset + 28) ? null : cursor.getInt(offset + 28), // iTagCount
            cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29), // pllTagId
            cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30), // pcTagJson
            cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31), // pcImgHead
            cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32), // referMomentID
            cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33), // referMomentUrl
            cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34), // referMomentContent
            cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35), // referUserName
            cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36), // referNickName
            cursor.isNull(offset + 37) ? null : cursor.getString(offset + 37), // referMomentXML
            cursor.isNull(offset + 38) ? null : cursor.getInt(offset + 38), // referTagCount
            cursor.isNull(offset + 39) ? null : cursor.getString(offset + 39), // referTagId
            cursor.isNull(offset + 40) ? null : cursor.getString(offset + 40), // referTagJson
            cursor.isNull(offset + 41) ? null : cursor.getString(offset + 41) // pcCommentImgJson
        );
        // iCmdSeq is not a constructor argument, so it is set afterwards from column offset + 42.
        // It is read with getLong directly, since the field is a primitive long with no null
        // state.
        entity.setICmdSeq(cursor.getLong(offset + 42));
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, MomentCommentMine entity, int offset) {
        // Refills an existing entity in place from the same columns, setting every field from
        // offset + 0 to offset + 42. A value that is now NULL in the row therefore becomes null on
        // the entity rather than keeping its old value.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMomentId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPcClientId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setUnionId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCommentId(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        entity.setUserName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setNickName(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setContent(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setType(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
        entity.setReplyId(cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9));
        entity.setReplyUserName(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setReplyNickName(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setReplyType(cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12));
        entity.setAtUser(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setStatus(cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14));
        entity.setMomentUrl(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setMomentContent(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setMomentUsername(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setReplyContent(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setTimestamp(cursor.isNull(offset + 19) ? null : cursor.getLong(offset + 19));
        entity.setClientId(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setMomentAtUser(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setMomentNickname(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setNotifyType(cursor.isNull(offset + 23) ? null : cursor.getInt(offset + 23));
        entity.setAge(cursor.isNull(offset + 24) ? null : cursor.getInt(offset + 24));
        entity.setSex(cursor.isNull(offset + 25) ? null : cursor.getInt(offset + 25));
        entity.setMomentXml(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        entity.setUnionName(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        entity.setITagCount(cursor.isNull(offset + 28) ? null : cursor.getInt(offset + 28));
        entity.setPllTagId(cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29));
        entity.setPcTagJson(cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30));
        entity.setPcImgHead(cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31));
        entity.setReferMomentID(cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32));
        entity.setReferMomentUrl(cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33));
        entity.setReferMomentContent(cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34));
        entity.setReferUserName(cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35));
        entity.setReferNickName(cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36));
        entity.setReferMomentXML(cursor.isNull(offset + 37) ? null : cursor.getString(offset + 37));
        entity.setReferTagCount(cursor.isNull(offset + 38) ? null : cursor.getInt(offset + 38));
        entity.setReferTagId(cursor.isNull(offset + 39) ? null : cursor.getString(offset + 39));
        entity.setReferTagJson(cursor.isNull(offset + 40) ? null : cursor.getString(offset + 40));
        entity.setPcCommentImgJson(cursor.isNull(offset + 41) ? null : cursor.getString(offset + 41));
        // Same read as in the creating overload: iCmdSeq comes last, at offset + 42, with no
        // isNull check.
        entity.setICmdSeq(cursor.getLong(offset + 42));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(MomentCommentMine entity, long rowId) {
        // Called after an insert with the row id SQLite returned. Since _id is INTEGER PRIMARY
        // KEY, the row id is the _id value, and storing it gives the entity its key. For example,
        // an insert that yields row id 12 sets id to 12 and returns 12.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(MomentCommentMine entity) {
        // A null entity yields a null key rather than an exception. An entity whose id was never
        // set also yields null.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(MomentCommentMine entity) {
        // Unlike getKey, this reads entity directly, so the argument must not be null. An entity
        // counts as keyed only once its id is non-null, as it is after an insert or a load.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    /**
     * Updates every row matching a raw SQL where clause with the values in cValues, bypassing the
     * entity mapping. Keys in cValues are column names such as STATUS, not Property field names.
     * For example, cValues {STATUS=1} with where "MOMENT_ID=?" and whereArgs {"m1"} sets STATUS to
     * 1 on each row for that moment and returns how many rows changed.
     */
    public final int update(final ContentValues cValues, final String where, final String[] whereArgs) {
        int rows = 0;
        try {
            // callInTx runs the callable inside a transaction on the session's database and
            // commits only if the callable returns normally. On an exception the transaction ends
            // without commit and the exception is rethrown to the catch below.
            rows = getSession().callInTx(new Callable<Integer>() {
                @Override
                public Integer call() throws Exception {
                    // getTablename() gives the name held by the DaoConfig, not the current static
                    // TABLENAME. The raw database is cast to Android's SQLiteDatabase, so this
                    // works only when the session wraps that type; any other type throws
                    // ClassCastException, which the catch turns into a result of 0.
                    String tabName = getTablename();
                    // UPDATE <table_name> SET <column_name> = <value> [WHERE <conditions>]
                    return ((SQLiteDatabase) getDatabase().getRawDatabase()).update(tabName, cValues, where, whereArgs);
                }
            });
        } catch (Exception e) {
            // Any failure, such as a unique-index violation or a malformed where clause, is logged
            // under the static TABLENAME and becomes 0 changed rows. A caller therefore sees the
            // same result as for a where clause that matched nothing.
            LogUtils.error(TABLENAME, "updateException '" + TABLENAME + "' e.getMessage = " + e.getMessage());
            rows = 0;
        }
        
        // The raw update changes rows without passing through the entity cache, so cached entities
        // could still hold the old column values. Clearing the identity scope makes later loads
        // read fresh rows. This step runs even when the update failed and rows is 0.
        if (identityScope != null) {
            identityScope.clear();
        }
        
        // The base class also keeps a Long-keyed scope field, and it is cleared as well when set,
        // so no cached entity survives in either reference.
        if (this.identityScopeLong != null) {
            this.identityScopeLong.clear();
        }
        
        return rows;
    }
}
