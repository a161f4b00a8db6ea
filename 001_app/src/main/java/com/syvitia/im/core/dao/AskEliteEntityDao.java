/*
 * Maps AskEliteEntity objects to rows of a SQLite table through greenDAO's AbstractDao, using a
 * text key, LL_ID, instead of a generated number. The _ID column is an ordinary nullable integer
 * that the database never fills by itself, and the key sits in the second column, so key handling
 * reads position 1. getCreateTableSql takes the table name as a parameter, so the same schema text
 * can be built for any table name; createTable applies it to TABLENAME and creates no index. As
 * elsewhere, Properties ordinals, CREATE TABLE column order, bind indexes (ordinal plus one) and
 * cursor offsets must match.
 */
package com.syvitia.im.core.dao;

import app.dao.AskDaoSession;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;
import android.text.TextUtils;

import com.syvitia.im.core.dao.model.AskEliteEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "ASK_ELITE_ENTITY".
*/
public class AskEliteEntityDao extends AbstractDao<AskEliteEntity, String> {

    /**
     * Read by createTable when the table is created, so a value assigned beforehand decides which
     * table it builds.
     */
    public static String TABLENAME = "ASK_ELITE_ENTITY";

    /**
     * Properties of entity AskEliteEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 but marked false: _id is plain data here, and the key is LlId below with true.
         */
        public final static Property _id = new Property(0, Long.class, "_id", false, "_ID");
        public final static Property LlId = new Property(1, String.class, "llId", true, "LL_ID");
        public final static Property TContent = new Property(2, String.class, "tContent", false, "T_CONTENT");
        public final static Property PcUserName = new Property(3, String.class, "pcUserName", false, "PC_USER_NAME");
        public final static Property PcNickName = new Property(4, String.class, "pcNickName", false, "PC_NICK_NAME");
        public final static Property ICreateTime = new Property(5, Long.class, "iCreateTime", false, "I_CREATE_TIME");
        /**
         * Integer counts are stored in INTEGER columns, widened to long when bound and read back
         * with getInt.
         */
        public final static Property ITotalCommentCount = new Property(6, Integer.class, "iTotalCommentCount", false, "I_TOTAL_COMMENT_COUNT");
        public final static Property IContentExCount = new Property(7, Integer.class, "iContentExCount", false, "I_CONTENT_EX_COUNT");
        public final static Property PtContentExList = new Property(8, String.class, "ptContentExList", false, "PT_CONTENT_EX_LIST");
        public final static Property IPrivacyFlag = new Property(9, Long.class, "iPrivacyFlag", false, "I_PRIVACY_FLAG");
        public final static Property IRewardPoints = new Property(10, Long.class, "iRewardPoints", false, "I_REWARD_POINTS");
        public final static Property ITopicCount = new Property(11, Integer.class, "iTopicCount", false, "I_TOPIC_COUNT");
        public final static Property PtTopicList = new Property(12, String.class, "ptTopicList", false, "PT_TOPIC_LIST");
        public final static Property TComment = new Property(13, String.class, "tComment", false, "T_COMMENT");
    }


    /**
     * AbstractDao takes its table metadata and prepared statements from config; the session is
     * handed up unchanged.
     */
    public AskEliteEntityDao(DaoConfig config, AskDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. The table is always created with IF NOT EXISTS. */
    public static void createTable(Database db, boolean ifNotExists) {
        if (!TextUtils.isEmpty(TABLENAME)) {
            TABLENAME = TABLENAME;
        }

        // Unlike the comment table, no index is created here; the primary key on LL_ID already
        // enforces one row per id.
        String createSql = getCreateTableSql(true, TABLENAME);
        if (!TextUtils.isEmpty(createSql)) {
            db.execSQL(createSql);
        }
    }

    /**
     * The name is wrapped in double quotes, so getCreateTableSql(true, "X") yields CREATE TABLE IF
     * NOT EXISTS "X" followed by the fourteen columns. LL_ID TEXT PRIMARY KEY NOT NULL makes a
     * plain insert fail when llId is null or already present. A text primary key is not the rowid,
     * so SQLite still keeps a hidden rowid alongside it.
     */
    public static String getCreateTableSql (boolean ifNotExists, String tableName) {

        String createSql = "CREATE TABLE IF NOT EXISTS \"" + tableName + "\" (" +
                "\"_ID\" INTEGER," + // 0: _id
                "\"LL_ID\" TEXT PRIMARY KEY NOT NULL ," + // 1: llId
                "\"T_CONTENT\" TEXT," + // 2: tContent
                "\"PC_USER_NAME\" TEXT," + // 3: pcUserName
                "\"PC_NICK_NAME\" TEXT," + // 4: pcNickName
                "\"I_CREATE_TIME\" INTEGER," + // 5: iCreateTime
                "\"I_TOTAL_COMMENT_COUNT\" INTEGER," + // 6: iTotalCommentCount
                "\"I_CONTENT_EX_COUNT\" INTEGER," + // 7: iContentExCount
                "\"PT_CONTENT_EX_LIST\" TEXT," + // 8: ptContentExList
                "\"I_PRIVACY_FLAG\" INTEGER," + // 9: iPrivacyFlag
                "\"I_REWARD_POINTS\" INTEGER," + // 10: iRewardPoints
                "\"I_TOPIC_COUNT\" INTEGER," + // 11: iTopicCount
                "\"PT_TOPIC_LIST\" TEXT," + // 12: ptTopicList
                "\"T_COMMENT\" TEXT);"; // 13: tComment

        return createSql;
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, AskEliteEntity entity) {
        if (stmt != null && entity != null) {
            // Bindings are cleared first so that a reused statement does not carry over values
            // from the previous entity; fields left unbound are written as NULL.
            stmt.clearBindings();
 
            Long _id = entity.get_id();
            // _id is not a key column, so when it is null nothing fills it and the row keeps NULL.
            if (_id != null) {
                stmt.bindLong(1, _id);
            }
 
            String llId = entity.getLlId();
            if (llId != null) {
                // llId has to be set before insert: left unbound it is NULL, and the NOT NULL key
                // constraint rejects the row.
                stmt.bindString(2, llId);
            }
 
            String tContent = entity.getTContent();
            if (tContent != null) {
                stmt.bindString(3, tContent);
            }
 
            String pcUserName = entity.getPcUserName();
            if (pcUserName != null) {
                stmt.bindString(4, pcUserName);
            }
 
            String pcNickName = entity.getPcNickName();
            if (pcNickName != null) {
                stmt.bindString(5, pcNickName);
            }
 
            Long iCreateTime = entity.getICreateTime();
            if (iCreateTime != null) {
                stmt.bindLong(6, iCreateTime);
            }
 
            Integer iTotalCommentCount = entity.getITotalCommentCount();
            if (iTotalCommentCount != null) {
                // An Integer is widened to long here; readEntity reads it back with getInt, so
                // values outside the int range would not survive.
                stmt.bindLong(7, iTotalCommentCount);
            }
 
            Integer iContentExCount = entity.getIContentExCount();
            if (iContentExCount != null) {
                stmt.bindLong(8, iContentExCount);
            }
 
            String ptContentExList = entity.getPtContentExList();
            if (ptContentExList != null) {
                stmt.bindString(9, ptContentExList);
            }
 
            Long iPrivacyFlag = entity.getIPrivacyFlag();
            if (iPrivacyFlag != null) {
                stmt.bindLong(10, iPrivacyFlag);
            }

            Long iRewardPoints = entity.getIRewardPoints();
            if (iRewardPoints != null) {
                stmt.bindLong(11, iRewardPoints);
            }
 
            Integer iTopicCount = entity.getITopicCount();
            if (iTopicCount != null) {
                stmt.bindLong(12, iTopicCount);
            }
 
            String ptTopicList = entity.getPtTopicList();
            if (ptTopicList != null) {
                stmt.bindString(13, ptTopicList);
            }
 
            String tComment = entity.getTComment();
            if (tComment != null) {
                stmt.bindString(14, tComment);
            }
        }
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(DatabaseStatement stmt, AskEliteEntity entity) {
        // Same mapping as the SQLiteStatement overload, for greenDAO's Database wrapper; both
        // overloads need the same change when a column is added or moved.
        if (stmt != null && entity != null) {
            stmt.clearBindings();
 
            Long _id = entity.get_id();
            if (_id != null) {
                stmt.bindLong(1, _id);
            }
 
            String llId = entity.getLlId();
            if (llId != null) {
                stmt.bindString(2, llId);
            }
 
            String tContent = entity.getTContent();
            if (tContent != null) {
                stmt.bindString(3, tContent);
            }
 
            String pcUserName = entity.getPcUserName();
            if (pcUserName != null) {
                stmt.bindString(4, pcUserName);
            }
 
            String pcNickName = entity.getPcNickName();
            if (pcNickName != null) {
                stmt.bindString(5, pcNickName);
            }
 
            Long iCreateTime = entity.getICreateTime();
            if (iCreateTime != null) {
                stmt.bindLong(6, iCreateTime);
            }
 
            Integer iTotalCommentCount = entity.getITotalCommentCount();
            if (iTotalCommentCount != null) {
                stmt.bindLong(7, iTotalCommentCount);
            }
 
            Integer iContentExCount = entity.getIContentExCount();
            if (iContentExCount != null) {
                stmt.bindLong(8, iContentExCount);
            }
 
            String ptContentExList = entity.getPtContentExList();
            if (ptContentExList != null) {
                stmt.bindString(9, ptContentExList);
            }
 
            Long iPrivacyFlag = entity.getIPrivacyFlag();
            if (iPrivacyFlag != null) {
                stmt.bindLong(10, iPrivacyFlag);
            }

            Long iRewardPoints = entity.getIRewardPoints();
            if (iRewardPoints != null) {
                stmt.bindLong(11, iRewardPoints);
            }
 
            Integer iTopicCount = entity.getITopicCount();
            if (iTopicCount != null) {
                stmt.bindLong(12, iTopicCount);
            }
 
            String ptTopicList = entity.getPtTopicList();
            if (ptTopicList != null) {
                stmt.bindString(13, ptTopicList);
            }
 
            String tComment = entity.getTComment();
            if (tComment != null) {
                stmt.bindString(14, tComment);
            }
        }
    }

    /** @inheritdoc */
    @Override
    public String getKey(AskEliteEntity entity) {
        // The key is the text llId; a null entity gives null instead of throwing.
        if(entity != null) {
            return entity.getLlId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(AskEliteEntity entity) {
        // True once llId is set, which can be before any insert, because the caller supplies the
        // key.
        return entity.getLlId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets AbstractDao update rows by llId and refill live entities through the
        // three-argument readEntity.
        return true;
    }
    
    /** @inheritdoc */
    @Override
    public AskEliteEntity readEntity(Cursor cursor, int offset) {
        // offset is the cursor index of this entity's first column, and llId is at offset + 1;
        // isNull checks keep SQL NULL as Java null rather than 0 or an empty string.
        return new AskEliteEntity(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // _id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // llId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // tContent
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // pcUserName
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // pcNickName
            cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5), // iCreateTime
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // iTotalCommentCount
            cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7), // iContentExCount
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // ptContentExList
            cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9), // iPrivacyFlag
            cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10), // iRewardPoints
            cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11), // iTopicCount
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // ptTopicList
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13) // tComment
        );
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, AskEliteEntity entity, int offset) {
        // Overwrites every field of an existing object, including llId, with the row's values at
        // the same offsets as the constructor path.
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setLlId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTContent(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPcUserName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setPcNickName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setICreateTime(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
        entity.setITotalCommentCount(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setIContentExCount(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setPtContentExList(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setIPrivacyFlag(cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9));
        entity.setIRewardPoints(cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10));
        entity.setITopicCount(cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11));
        entity.setPtTopicList(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setTComment(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
     }
    
    /** @inheritdoc */
    @Override
    protected String updateKeyAfterInsert(AskEliteEntity entity, long rowId) {
        // The SQLite rowId is not stored, since it is not this table's key; the llId the caller
        // set before inserting is returned as the key, and the entity is left unchanged.
        return entity.getLlId();
    }
    
    /** @inheritdoc */
    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key column is second in each entity's block, hence offset + 1 rather than offset + 0
        // as in tables keyed by _id.
        return cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
    }
}
