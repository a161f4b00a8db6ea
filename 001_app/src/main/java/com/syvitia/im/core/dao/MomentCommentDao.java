/*
 * Maps MomentComment objects to and from rows of one SQLite table through greenDAO's AbstractDao,
 * keyed by a Long row id. createTable builds the table and an index on MOMENT_ID, and must run
 * before any read or write against it. On a write, bindValues copies each non-null getter value
 * into its statement parameter, and after an insert updateKeyAfterInsert stores the row id SQLite
 * assigned back in the entity. On a read, readKey and the two readEntity overloads turn cursor
 * columns back into fields, either into a new object or into one the caller passes in. Column
 * positions are shared by Properties, the CREATE statement, the bind indexes and the cursor
 * indexes, so they must change together.
 */
package com.syvitia.im.core.dao;

import app.dao.MomentDaoSession;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.text.TextUtils;

import com.syvitia.im.core.dao.model.MomentComment;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * The type arguments fix the entity as MomentComment and the key as Long, which is why getKey,
 * readKey and updateKeyAfterInsert all deal in Long values.
 */
public class MomentCommentDao extends AbstractDao<MomentComment, Long> {

    /**
     * Read by createTable for both the table name and the index name; since the field is static
     * and not final, the value in place when createTable runs decides both, e.g. "MOMENT_COMMENT"
     * yields the index IDX_MOMENT_COMMENT_MOMENT_ID_MOMENT_COMMENT.
     */
    public static String TABLENAME = "MOMENT_COMMENT";
    /**
     * Properties of entity MomentComment, mapping its fields to table columns.
     */
    public static class Properties {
        /**
         * Id is the only property flagged as primary key, mapped to "_id", the INTEGER PRIMARY KEY
         * AUTOINCREMENT column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * MomentId is stored as TEXT and is the only column besides _id that gets an index.
         */
        public final static Property MomentId = new Property(1, String.class, "momentId", false, "MOMENT_ID");
        /**
         * CommentId is a separate column from _id and carries no UNIQUE constraint, so two rows
         * may hold the same commentId.
         */
        public final static Property CommentId = new Property(2, Long.class, "commentId", false, "COMMENT_ID");
        public final static Property UserName = new Property(3, String.class, "userName", false, "USER_NAME");
        public final static Property NickName = new Property(4, String.class, "nickName", false, "NICK_NAME");
        public final static Property Content = new Property(5, String.class, "content", false, "CONTENT");
        /**
         * Integer properties such as Type and Status live in INTEGER columns; bindValues widens
         * them with bindLong and readEntity narrows them back with getInt.
         */
        public final static Property Type = new Property(6, Integer.class, "type", false, "TYPE");
        public final static Property ReplyId = new Property(7, Long.class, "replyId", false, "REPLY_ID");
        public final static Property ReplyUserName = new Property(8, String.class, "replyUserName", false, "REPLY_USER_NAME");
        public final static Property ReplyNickName = new Property(9, String.class, "replyNickName", false, "REPLY_NICK_NAME");
        public final static Property AtUser = new Property(10, String.class, "atUser", false, "AT_USER");
        public final static Property Status = new Property(11, Integer.class, "status", false, "STATUS");
        public final static Property MomentUsername = new Property(12, String.class, "momentUsername", false, "MOMENT_USERNAME");
        public final static Property ReplyContent = new Property(13, String.class, "replyContent", false, "REPLY_CONTENT");
        public final static Property Timestamp = new Property(14, Long.class, "timestamp", false, "TIMESTAMP");
        public final static Property ClientId = new Property(15, String.class, "clientId", false, "CLIENT_ID");
        /**
         * Ordinals continue without gaps, so a new column needs the next ordinal, a matching
         * CREATE entry at that position, bind index ordinal plus one and cursor index ordinal.
         */
        public static final Property MomentAtUser = new Property(16, String.class, "momentAtUser", false, "MOMENT_AT_USER");
        public static final Property SaveSource = new Property(17, Integer.class, "saveSource", false, "SAVE_SOURCE");
        public static final Property IAwardCount = new Property(18, Integer.class, "iAwardCount", false, "I_AWARD_COUNT");
        public static final Property IAwardLike = new Property(19, Integer.class, "iAwardLike", false, "I_AWARD_LIKE");
        public static final Property IHotFlag = new Property(20, Long.class, "iHotFlag", false, "I_HOT_FLAG");
        public static final Property IIdentityFlag = new Property(21, Long.class, "iIdentityFlag", false, "I_IDENTITY_FLAG");
        public static final Property IIllegal = new Property(22, Long.class, "iIllegal", false, "I_ILLEGAL");
        public static final Property ILikeFlag = new Property(23, Long.class, "iLikeFlag", false, "I_LIKE_FLAG");
        public static final Property IReplyCount = new Property(24, Long.class, "iReplyCount", false, "I_REPLY_COUNT");
        public static final Property IRewardCount = new Property(25, Long.class, "iRewardCount", false, "I_REWARD_COUNT");
        public static final Property ITagCount = new Property(26, Integer.class, "iTagCount", false, "I_TAG_COUNT");
        public static final Property ITotalLikeCount = new Property(27, Long.class, "iTotalLikeCount", false, "I_TOTAL_LIKE_COUNT");
        public static final Property ITotalReplyCount = new Property(28, Long.class, "iTotalReplyCount", false, "I_TOTAL_REPLY_COUNT");
        public static final Property PcHeadImg = new Property(29, String.class, "pcHeadImg", false, "PC_HEAD_IMG");
        public static final Property PcHeadImgFrameImg = new Property(30, String.class, "pcHeadImgFrameImg", false, "PC_HEAD_IMG_FRAME_IMG");
        public static final Property PcImg = new Property(31, String.class, "pcImg", false, "PC_IMG");
        public static final Property PcTagJson = new Property(32, String.class, "pcTagJson", false, "PC_TAG_JSON");
        public static final Property PllTagId = new Property(33, String.class, "pllTagId", false, "PLL_TAG_ID");
        public static final Property PtReplyList = new Property(34, String.class, "ptReplyList", false, "PT_REPLY_LIST");
        public static final Property IRewardFlag = new Property(35, Integer.class, "iRewardFlag", false, "I_REWARD_FLAG");
    }

    /**
     * Passes both arguments straight to AbstractDao; this class keeps no instance fields of its
     * own, so statement handling and any caching live in the base class.
     */
    public MomentCommentDao(DaoConfig config, MomentDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        String tableName = TABLENAME;
    	if(!TextUtils.isEmpty(tableName)) {
            TABLENAME = tableName;
        }
        // Column order here must match the Properties ordinals. No column but _id has a
        // constraint, so a null field written by bindValues is stored as NULL. AUTOINCREMENT keeps
        // SQLite from reusing the id of a deleted row. IF NOT EXISTS makes a repeat call do
        // nothing when the table exists, so it never adds columns to an older table.
        String sql = "CREATE TABLE IF NOT EXISTS \"" + tableName + "\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"MOMENT_ID\" TEXT," + // 1: momentId
                "\"COMMENT_ID\" INTEGER," + // 2: commentId
                "\"USER_NAME\" TEXT," + // 3: userName
                "\"NICK_NAME\" TEXT," + // 4: nickName
                "\"CONTENT\" TEXT," + // 5: content
                "\"TYPE\" INTEGER," + // 6: type
                "\"REPLY_ID\" INTEGER," + // 7: replyId
                "\"REPLY_USER_NAME\" TEXT," + // 8: replyUserName
                "\"REPLY_NICK_NAME\" TEXT," + // 9: replyNickName
                "\"AT_USER\" TEXT," + // 10: atUser
                "\"STATUS\" INTEGER," + // 11: status
                "\"MOMENT_USERNAME\" TEXT," + // 12: momentUsername
                "\"REPLY_CONTENT\" TEXT," + // 13: replyContent
                "\"TIMESTAMP\" INTEGER," + // 14: timestamp
                "\"CLIENT_ID\" TEXT," + // 15: clientId
                "\"MOMENT_AT_USER\" TEXT," + // 16: momentAtUser
                "\"SAVE_SOURCE\" INTEGER," + // 17: saveSource
                "\"I_AWARD_COUNT\" INTEGER," + // 18: iAwardCount
                "\"I_AWARD_LIKE\" INTEGER," + // 19: iAwardLike
                "\"I_HOT_FLAG\" INTEGER," + // 20: iHotFlag
                "\"I_IDENTITY_FLAG\" INTEGER," + // 21: iIdentityFlag
                "\"I_ILLEGAL\" INTEGER," + // 22: iIllegal
                "\"I_LIKE_FLAG\" INTEGER," + // 23: iLikeFlag
                "\"I_REPLY_COUNT\" INTEGER," + // 24: iReplyCount
                "\"I_REWARD_COUNT\" INTEGER," + // 25: iRewardCount
                "\"I_TAG_COUNT\" INTEGER," + // 26: iTagCount
                "\"I_TOTAL_LIKE_COUNT\" INTEGER," + // 27: iTotalLikeCount
                "\"I_TOTAL_REPLY_COUNT\" INTEGER," + // 28: iTotalReplyCount
                "\"PC_HEAD_IMG\" TEXT," + // 29: pcHeadImg
                "\"PC_HEAD_IMG_FRAME_IMG\" TEXT," + // 30: pcHeadImgFrameImg
                "\"PC_IMG\" TEXT," + // 31: pcImg
                "\"PC_TAG_JSON\" TEXT," + // 32: pcTagJson
                "\"PLL_TAG_ID\" TEXT," + // 33: pllTagId
                "\"PT_REPLY_LIST\" TEXT," + // 34: ptReplyList
                "\"I_REWARD_FLAG\" INTEGER);"; // 35: iRewardFlag
        if (!TextUtils.isEmpty(sql)) {
            db.execSQL(sql);
        }

        // Add Indexes
        sql = "CREATE INDEX IF NOT EXISTS [IDX_MOMENT_COMMENT_MOMENT_ID_" + TABLENAME + "] ON [" + TABLENAME + "] (\"MOMENT_ID\");";

        if (!TextUtils.isEmpty(sql)) {
            db.execSQL(sql);
        }
    }

    /**
     * Reads the key straight from column 0, the _id column, returning null when that column is
     * NULL; a row with _id 42 gives Long 42.
     */
    @Override
    public final Long readKey(Cursor cursor, int offset) {
        return !cursor.isNull(0) ? Long.valueOf(cursor.getLong(0)) : null;
    }

    /**
     * Parameter n receives the property whose ordinal is n-1, so bind indexes run one above the
     * cursor indexes used when reading.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, MomentComment entity) {
        MomentComment comment = entity;
        // Clearing first sets every parameter to NULL, so a field whose getter returns null is
        // written as NULL rather than as a value left from an earlier bind of the same statement.
        stmt.clearBindings();
 
        // A null id leaves parameter 1 NULL, and on insert SQLite then assigns the next
        // AUTOINCREMENT id, which updateKeyAfterInsert copies back; a non-null id is written as
        // given, and a plain INSERT of an id that already exists fails on the primary key.
        Long id = comment.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String momentId = comment.getMomentId();
        if (momentId != null) {
            stmt.bindString(2, momentId);
        }
 
        Long commentId = comment.getCommentId();
        if (commentId != null) {
            stmt.bindLong(3, commentId);
        }
 
        String userName = comment.getUserName();
        if (userName != null) {
            stmt.bindString(4, userName);
        }
 
        String nickName = comment.getNickName();
        if (nickName != null) {
            stmt.bindString(5, nickName);
        }
 
        String content = comment.getContent();
        if (content != null) {
            stmt.bindString(6, content);
        }
 
        // bindLong widens the Integer, so a type of 3 is stored as the INTEGER 3 and read back by
        // getInt as 3.
        Integer type = comment.getType();
        if (type != null) {
            stmt.bindLong(7, type);
        }
 
        Long replyId = comment.getReplyId();
        if (replyId != null) {
            stmt.bindLong(8, replyId);
        }
 
        String replyUserName = comment.getReplyUserName();
        if (replyUserName != null) {
            stmt.bindString(9, replyUserName);
        }
 
        String replyNickName = comment.getReplyNickName();
        if (replyNickName != null) {
            stmt.bindString(10, replyNickName);
        }
 
        String atUser = comment.getAtUser();
        if (atUser != null) {
            stmt.bindString(11, atUser);
        }
 
        Integer status = comment.getStatus();
        if (status != null) {
            stmt.bindLong(12, status);
        }
 
        String momentUsername = comment.getMomentUsername();
        if (momentUsername != null) {
            stmt.bindString(13, momentUsername);
        }
 
        String replyContent = comment.getReplyContent();
        if (replyContent != null) {
            stmt.bindString(14, replyContent);
        }
 
        Long timestamp = comment.getTimestamp();
        if (timestamp != null) {
            stmt.bindLong(15, timestamp);
        }
 
        String clientId = comment.getClientId();
        if (clientId != null) {
            stmt.bindString(16, clientId);
        }

        String momentAtUser = comment.getMomentAtUser();
        if (momentAtUser != null) {
            stmt.bindString(17, momentAtUser);
        }

        Integer saveSource = comment.getSaveSource();
        if (saveSource != null) {
            stmt.bindLong(18, saveSource);
        }

        Integer iAwardCount = comment.getIAwardCount();
        if (iAwardCount != null) {
            stmt.bindLong(19, iAwardCount);
        }

        Integer iAwardLike = comment.getIAwardLike();
        if (iAwardLike != null) {
            stmt.bindLong(20, iAwardLike);
        }

        Long iHotFlag = comment.getIHotFlag();
        if (iHotFlag != null) {
            stmt.bindLong(21, iHotFlag);
        }

        Long iIdentityFlag = comment.getIIdentityFlag();
        if (iIdentityFlag != null) {
            stmt.bindLong(22, iIdentityFlag);
        }

        Long iIllegal = comment.getIIllegal();
        if (iIllegal != null) {
            stmt.bindLong(23, iIllegal);
        }

        Long iLikeFlag = comment.getILikeFlag();
        if (iLikeFlag != null) {
            stmt.bindLong(24, iLikeFlag);
        }

        Long iReplyCount = comment.getIReplyCount();
        if (iReplyCount != null) {
            stmt.bindLong(25, iReplyCount);
        }

        Long iRewardCount = comment.getIRewardCount();
        if (iRewardCount != null) {
            stmt.bindLong(26, iRewardCount);
        }

        Integer iTagCount = comment.getITagCount();
        if (iTagCount != null) {
            stmt.bindLong(27, iTagCount);
        }

        Long iTotalLikeCount = comment.getITotalLikeCount();
        if (iTotalLikeCount != null) {
            stmt.bindLong(28, iTotalLikeCount);
        }

        Long iTotalReplyCount = comment.getITotalReplyCount();
        if (iTotalReplyCount != null) {
            stmt.bindLong(29, iTotalReplyCount);
        }

        String pcHeadImg = comment.getPcHeadImg();
        if (pcHeadImg != null) {
            stmt.bindString(30, pcHeadImg);
        }

        String pcHeadImgFrameImg = comment.getPcHeadImgFrameImg();
        if (pcHeadImgFrameImg != null) {
            stmt.bindString(31, pcHeadImgFrameImg);
        }

        String pcImg = comment.getPcImg();
        if (pcImg != null) {
            stmt.bindString(32, pcImg);
        }

        String pcTagJson = comment.getPcTagJson();
        if (pcTagJson != null) {
            stmt.bindString(33, pcTagJson);
        }

        String pllTagId = comment.getPllTagId();
        if (pllTagId != null) {
            stmt.bindString(34, pllTagId);
        }

        String ptReplyList = comment.getPtReplyList();
        if (ptReplyList != null) {
            stmt.bindString(35, ptReplyList);
        }
    }

    /**
     * Returns null both for a null entity and for one whose id is still unset, such as one never
     * inserted; hasKey relies on this, treating both as having no key.
     */
    @Override
    public final Long getKey(MomentComment entity) {
        MomentComment comment = entity;
        return comment != null ? comment.getId() : null;
    }

    /**
     * Builds a new MomentComment from the cursor's current row by fixed column index, turning each
     * NULL column into a null field. Columns 0 to 17 go through the constructor and the rest
     * through setters afterwards, so the constructor's argument order must match columns 0 to 17.
     */
    @Override
    public final MomentComment readEntity(Cursor cursor, int offset) {
        MomentComment comment = new MomentComment( //
            cursor.isNull(0) ? null : Long.valueOf(cursor.getLong(0)), // id
        	cursor.isNull(1) ? null : cursor.getString(1), // momentId
            cursor.isNull(2) ? null : Long.valueOf(cursor.getLong(2)), // commentId
            cursor.isNull(3) ? null : cursor.getString(3), // userName
            cursor.isNull(4) ? null : cursor.getString(4), // nickName
            cursor.isNull(5) ? null : cursor.getString(5), // content
            cursor.isNull(6) ? null : Integer.valueOf(cursor.getInt(6)), // type
            cursor.isNull(7) ? null : Long.valueOf(cursor.getLong(7)), // replyId
            cursor.isNull(8) ? null : cursor.getString(8), // replyUserName
            cursor.isNull(9) ? null : cursor.getString(9), // replyNickName
            cursor.isNull(10) ? null : cursor.getString(10), // atUser
            cursor.isNull(11) ? null : Integer.valueOf(cursor.getInt(11)), // status
            cursor.isNull(12) ? null : cursor.getString(12), // momentUsername
            cursor.isNull(13) ? null : cursor.getString(13), // replyContent
            cursor.isNull(14) ? null : Long.valueOf(cursor.getLong(14)), // timestamp
            cursor.isNull(15) ? null : cursor.getString(15), // clientId
            cursor.isNull(16) ? null : cursor.getString(16), // momentAtUser
            cursor.isNull(17) ? null : Integer.valueOf(cursor.getInt(17)) // saveSource
        );
        // From column 18 on, each conditional yields null for a NULL column and otherwise a boxed
        // int or long; an I_TAG_COUNT of 4 becomes Integer 4.
        comment.setIAwardCount(cursor.isNull(18) ? null : cursor.getInt(18));
        comment.setIAwardLike(cursor.isNull(19) ? null : cursor.getInt(19));
        comment.setIHotFlag(cursor.isNull(20) ? null : cursor.getLong(20));
        comment.setIIdentityFlag(cursor.isNull(21) ? null : cursor.getLong(21));
        comment.setIIllegal(cursor.isNull(22) ? null : cursor.getLong(22));
        comment.setILikeFlag(cursor.isNull(23) ? null : cursor.getLong(23));
        comment.setIReplyCount(cursor.isNull(24) ? null : cursor.getLong(24));
        comment.setIRewardCount(cursor.isNull(25) ? null : cursor.getLong(25));
        comment.setITagCount(cursor.isNull(26) ? null : cursor.getInt(26));
        comment.setITotalLikeCount(cursor.isNull(27) ? null : cursor.getLong(27));
        comment.setITotalReplyCount(cursor.isNull(28) ? null : cursor.getLong(28));
        comment.setPcHeadImg(cursor.isNull(29) ? null : cursor.getString(29));
        comment.setPcHeadImgFrameImg(cursor.isNull(30) ? null : cursor.getString(30));
        comment.setPcImg(cursor.isNull(31) ? null : cursor.getString(31));
        comment.setPcTagJson(cursor.isNull(32) ? null : cursor.getString(32));
        comment.setPllTagId(cursor.isNull(33) ? null : cursor.getString(33));
        comment.setPtReplyList(cursor.isNull(34) ? null : cursor.getString(34));
        return comment;
    }
     
    /**
     * Refreshes an existing entity from the current row, using the same indexes as the other
     * readEntity, so the object keeps its identity while its values change; every field read here
     * is replaced, with null where the column is NULL.
     */
    @Override
    public final void readEntity(Cursor cursor, MomentComment entity, int offset) {
        MomentComment comment = entity;
        // The id is replaced too, so afterwards the entity's key is whatever column 0 of this row
        // holds.
        comment.setId(cursor.isNull(0) ? null : Long.valueOf(cursor.getLong(0)));
        comment.setMomentId(cursor.isNull(1) ? null : cursor.getString(1));
        comment.setCommentId(cursor.isNull(2) ? null : Long.valueOf(cursor.getLong(2)));
        comment.setUserName(cursor.isNull(3) ? null : cursor.getString(3));
        comment.setNickName(cursor.isNull(4) ? null : cursor.getString(4));
        comment.setContent(cursor.isNull(5) ? null : cursor.getString(5));
        comment.setType(cursor.isNull(6) ? null : Integer.valueOf(cursor.getInt(6)));
        comment.setReplyId(cursor.isNull(7) ? null : Long.valueOf(cursor.getLong(7)));
        comment.setReplyUserName(cursor.isNull(8) ? null : cursor.getString(8));
        comment.setReplyNickName(cursor.isNull(9) ? null : cursor.getString(9));
        comment.setAtUser(cursor.isNull(10) ? null : cursor.getString(10));
        comment.setStatus(cursor.isNull(11) ? null : Integer.valueOf(cursor.getInt(11)));
        comment.setMomentUsername(cursor.isNull(12) ? null : cursor.getString(12));
        comment.setReplyContent(cursor.isNull(13) ? null : cursor.getString(13));
        comment.setTimestamp(cursor.isNull(14) ? null : Long.valueOf(cursor.getLong(14)));
        comment.setClientId(cursor.isNull(15) ? null : cursor.getString(15));
        comment.setMomentAtUser(cursor.isNull(16) ? null : cursor.getString(16));
        comment.setSaveSource(cursor.isNull(17) ? null : Integer.valueOf(cursor.getInt(17)));
        comment.setIAwardCount(cursor.isNull(18) ? null : cursor.getInt(18));
        comment.setIAwardLike(cursor.isNull(19) ? null : cursor.getInt(19));
        comment.setIHotFlag(cursor.isNull(20) ? null : cursor.getLong(20));
        comment.setIIdentityFlag(cursor.isNull(21) ? null : cursor.getLong(21));
        comment.setIIllegal(cursor.isNull(22) ? null : cursor.getLong(22));
        comment.setILikeFlag(cursor.isNull(23) ? null : cursor.getLong(23));
        comment.setIReplyCount(cursor.isNull(24) ? null : cursor.getLong(24));
        comment.setIRewardCount(cursor.isNull(25) ? null : cursor.getLong(25));
        comment.setITagCount(cursor.isNull(26) ? null : cursor.getInt(26));
        comment.setITotalLikeCount(cursor.isNull(27) ? null : cursor.getLong(27));
        comment.setITotalReplyCount(cursor.isNull(28) ? null : cursor.getLong(28));
        comment.setPcHeadImg(cursor.isNull(29) ? null : cursor.getString(29));
        comment.setPcHeadImgFrameImg(cursor.isNull(30) ? null : cursor.getString(30));
        comment.setPcImg(cursor.isNull(31) ? null : cursor.getString(31));
        comment.setPcTagJson(cursor.isNull(32) ? null : cursor.getString(32));
        comment.setPllTagId(cursor.isNull(33) ? null : cursor.getString(33));
        comment.setPtReplyList(cursor.isNull(34) ? null : cursor.getString(34));
    }

    /**
     * Receives the row id SQLite returned for the insert; storing it in the entity lets a later
     * update or delete of the same object find its row. Example: inserting with a null id when 41
     * is the highest id ever used gives rowId 42, so the entity's id becomes 42 and 42 is
     * returned.
     */
    @Override
    protected final Long updateKeyAfterInsert(MomentComment entity, long rowId) {
        MomentComment comment = entity;
        comment.setId(rowId);
        return rowId;
    }

    /**
     * Unwraps the greenDAO statement and delegates to the SQLiteStatement version above, so both
     * paths bind the same way. The cast holds only when the raw statement is an android
     * SQLiteStatement; any other type throws ClassCastException.
     */
    @Override
    protected void bindValues(org.greenrobot.greendao.database.DatabaseStatement stmt, MomentComment entity) {
        bindValues((SQLiteStatement) stmt.getRawStatement(), entity);
    }

    /**
     * True exactly when the entity is non-null and its id is set; an entity never inserted, or
     * built with a null id, reports no key.
     */
    @Override
    protected boolean hasKey(MomentComment entity) {
        return getKey(entity) != null;
    }

    /**
     * Returning true tells AbstractDao that stored rows of this entity may be updated in place,
     * which needs a non-null id to locate the row.
     */
    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
}
