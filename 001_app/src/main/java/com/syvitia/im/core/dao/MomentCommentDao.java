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
 * DAO for MomentComment rows in MOMENT_COMMENT. Every method addresses columns by fixed position,
 * so the Properties ordinals, the CREATE TABLE column order, the bind indexes and the cursor
 * indexes must stay in step.
 */
public class MomentCommentDao extends AbstractDao<MomentComment, Long> {

    /**
     * Not final, so createTable and the index name read whatever value it holds at call time.
     */
    public static String TABLENAME = "MOMENT_COMMENT";
    /**
     * Properties of entity MomentComment, mapping its fields to table columns.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the primary key "_id", which readKey, getKey and updateKeyAfterInsert all
         * depend on.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property MomentId = new Property(1, String.class, "momentId", false, "MOMENT_ID");
        public final static Property CommentId = new Property(2, Long.class, "commentId", false, "COMMENT_ID");
        public final static Property UserName = new Property(3, String.class, "userName", false, "USER_NAME");
        public final static Property NickName = new Property(4, String.class, "nickName", false, "NICK_NAME");
        public final static Property Content = new Property(5, String.class, "content", false, "CONTENT");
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
         * Ordinals 16 and 17 follow CLIENT_ID (15), so these two bind at indexes 17 and 18 and are
         * read from cursor columns 16 and 17.
         */
        public static final Property momentAtUserProperty = new Property(16, String.class, "momentAtUser", false, "MOMENT_AT_USER");
        public static final Property saveSourceProperty = new Property(17, Integer.class, "saveSource", false, "SAVE_SOURCE");
    }

    public MomentCommentDao(DaoConfig config, MomentDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        String tableName = TABLENAME;
    	if(!TextUtils.isEmpty(tableName)) {
            TABLENAME = tableName;
        }
        // IF NOT EXISTS leaves an existing table and its rows untouched on repeated calls, so an
        // existing table never gains columns added to this statement.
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
                "\"SAVE_SOURCE\" INTEGER);"; // 17: saveSource
        if (!TextUtils.isEmpty(sql)) {
            db.execSQL(sql);
        }

        // Add Indexes
        sql = "CREATE INDEX IF NOT EXISTS [IDX_MOMENT_COMMENT_MOMENT_ID_" + TABLENAME + "] ON [" + TABLENAME + "] (\"MOMENT_ID\");";

        if (!TextUtils.isEmpty(sql)) {
            db.execSQL(sql);
        }
    }

    @Override
    public final Long readKey(Cursor cursor, int offset) {
        // The key is always taken from column 0, so the cursor must select "_id" first.
        return !cursor.isNull(0) ? Long.valueOf(cursor.getLong(0)) : null;
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, MomentComment entity) {
        MomentComment comment = (MomentComment) entity;
        // The statement can be reused across rows. Clearing it first makes each null field below
        // go in as SQL NULL instead of the previous row's value.
        stmt.clearBindings();
 
        // Bind indexes are 1-based, one more than the ordinal: id (ordinal 0) binds at 1 and
        // saveSource (ordinal 17) at 18. A null id stays NULL so SQLite assigns the rowid.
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
 
        // Integer fields are bound with bindLong and read back with getInt.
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
    }

    @Override
    public final Long getKey(MomentComment entity) {
        MomentComment comment = (MomentComment) entity;
        // A null entity yields a null key rather than an exception.
        return comment != null ? comment.getId() : null;
    }

    @Override
    public final MomentComment readEntity(Cursor cursor, int offset) {
        // Arguments must follow the MomentComment constructor's parameter order. NULL columns
        // become null, never 0 or an empty string.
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
        return comment;
    }
     
    @Override
    public final void readEntity(Cursor cursor, MomentComment entity, int offset) {
        MomentComment comment = (MomentComment) entity;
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
    }

    @Override
    protected final Long updateKeyAfterInsert(MomentComment entity, long rowId) {
        MomentComment comment = (MomentComment) entity;
        // Writes the rowid SQLite assigned back into the entity so it keeps its key after insert.
        comment.setId(rowId);
        return rowId;
    }

    @Override
    protected void bindValues(org.greenrobot.greendao.database.DatabaseStatement stmt, MomentComment entity) {
        bindValues((SQLiteStatement) stmt.getRawStatement(), entity);
    }

    @Override
    protected boolean hasKey(MomentComment entity) {
        return getKey(entity) != null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
}
