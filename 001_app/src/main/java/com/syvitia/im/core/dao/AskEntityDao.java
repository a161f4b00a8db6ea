/*
 * Maps AskEntity objects to and from rows of the ASK_ENTITY SQLite table through greenDAO's
 * AbstractDao. The Properties list, the column list in createTable, the parameter indexes in both
 * bindValues methods and the cursor offsets in readEntity all follow one column order, so a column
 * that is added or moved must be changed in all of them together. Writes go from an entity through
 * bindValues into a prepared statement, and reads go from a cursor through readEntity or readKey.
 * Rows are keyed by the text column LL_ID rather than by the SQLite row id, which is why the key
 * type is String.
 */
package com.syvitia.im.core.dao;

import app.dao.AskDaoSession;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;
import android.text.TextUtils;

import com.syvitia.im.core.dao.model.AskEntity;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "ASK_ENTITY".
*/
public class AskEntityDao extends AbstractDao<AskEntity, String> {

    /**
     * Public and non-final, so other code can change it; createTable reads it at call time and
     * builds its SQL from whatever value it holds then.
     */
    public static String TABLENAME = "ASK_ENTITY";

    /**
     * Properties of entity AskEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Each Property gives its ordinal, Java type, field name, primary-key flag and column
         * name. The ordinal equals the cursor offset used in readEntity and is one less than the
         * bind index: for example, ICreateTime is ordinal 4, bound at index 5 and read at offset +
         * 4.
         */
        public final static Property _id = new Property(0, Long.class, "_id", false, "_ID");
        /**
         * LlId is the only property flagged as primary key; it maps to LL_ID, declared TEXT
         * PRIMARY KEY NOT NULL, and getKey, hasKey and readKey all use it.
         */
        public final static Property LlId = new Property(1, String.class, "llId", true, "LL_ID");
        public final static Property PcUserName = new Property(2, String.class, "pcUserName", false, "PC_USER_NAME");
        public final static Property PcNickName = new Property(3, String.class, "pcNickName", false, "PC_NICK_NAME");
        /**
         * Properties declared Long are read with getLong and those declared Integer with getInt;
         * both kinds are bound through bindLong because they sit in INTEGER columns.
         */
        public final static Property ICreateTime = new Property(4, Long.class, "iCreateTime", false, "I_CREATE_TIME");
        public final static Property ITotalCommentCount = new Property(5, Integer.class, "iTotalCommentCount", false, "I_TOTAL_COMMENT_COUNT");
        public final static Property IContentExCount = new Property(6, Integer.class, "iContentExCount", false, "I_CONTENT_EX_COUNT");
        public final static Property IPrivacyFlag = new Property(7, Long.class, "iPrivacyFlag", false, "I_PRIVACY_FLAG");
        public final static Property IRewardPoints = new Property(8, Long.class, "iRewardPoints", false, "I_REWARD_POINTS");
        public final static Property ITopicCount = new Property(9, Integer.class, "iTopicCount", false, "I_TOPIC_COUNT");
        public final static Property ICommentCount = new Property(10, Integer.class, "iCommentCount", false, "I_COMMENT_COUNT");
        public final static Property TContent = new Property(11, String.class, "tContent", false, "T_CONTENT");
        public final static Property PtContentExList = new Property(12, String.class, "ptContentExList", false, "PT_CONTENT_EX_LIST");
        public final static Property PtTopicList = new Property(13, String.class, "ptTopicList", false, "PT_TOPIC_LIST");
        public final static Property PtCommentJson = new Property(14, String.class, "ptCommentJson", false, "PT_COMMENT_JSON");
        public final static Property IIdentityFlag = new Property(15, Long.class, "iIdentityFlag", false, "I_IDENTITY_FLAG");
    }


    /**
     * The config and session go straight to AbstractDao; this class keeps no instance state of its
     * own.
     */
    public AskEntityDao(DaoConfig config, AskDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table (always with IF NOT EXISTS). */
    public static void createTable(final Database db, final boolean ifNotExists) {
        String tableName = TABLENAME;
        if (!TextUtils.isEmpty(tableName)) {
            TABLENAME = tableName;
        }
        // IF NOT EXISTS is part of the statement whatever ifNotExists says, so running this
        // against a database that already has the table leaves that table and its rows unchanged,
        // and it does not alter an existing table whose columns differ.
        String sql = "CREATE TABLE IF NOT EXISTS \"" + tableName + "\" (" + //
                "\"_ID\" INTEGER," + // 0: _id
                "\"LL_ID\" TEXT PRIMARY KEY NOT NULL ," + // 1: llId
                "\"PC_USER_NAME\" TEXT," + // 2: pcUserName
                "\"PC_NICK_NAME\" TEXT," + // 3: pcNickName
                "\"I_CREATE_TIME\" INTEGER," + // 4: iCreateTime
                "\"I_TOTAL_COMMENT_COUNT\" INTEGER," + // 5: iTotalCommentCount
                "\"I_CONTENT_EX_COUNT\" INTEGER," + // 6: iContentExCount
                "\"I_PRIVACY_FLAG\" INTEGER," + // 7: iPrivacyFlag
                "\"I_REWARD_POINTS\" INTEGER," + // 8: iRewardPoints
                "\"I_TOPIC_COUNT\" INTEGER," + // 9: iTopicCount
                "\"I_COMMENT_COUNT\" INTEGER," + // 10: iCommentCount
                "\"T_CONTENT\" TEXT," + // 11: tContent
                "\"PT_CONTENT_EX_LIST\" TEXT," + // 12: ptContentExList
                "\"PT_TOPIC_LIST\" TEXT," + // 13: ptTopicList
                "\"PT_COMMENT_JSON\" TEXT," + // 14: ptCommentJson
                "\"I_IDENTITY_FLAG\" INTEGER);"; // 15: iIdentityFlag
        // The SQL is a fixed non-empty string, so this check passes and execSQL runs on every
        // call.
        if(!TextUtils.isEmpty(sql)) {
            db.execSQL(sql);
        }
    }

    @Override
    protected void bindValues(final SQLiteStatement stmt, final AskEntity entity) {
        // With a null statement or entity nothing is bound.
        if (stmt != null && entity != null) {
            // The statement is reused across entities; clearing first sets every parameter to
            // NULL, so a field skipped below because it is null is stored as NULL instead of
            // keeping the previous entity's value.
            stmt.clearBindings();
 
            // _id goes into an ordinary INTEGER column, not the row id, so a null _id simply
            // stores NULL.
            Long _id = entity.get_id();
            if (_id != null) {
                // Parameter indexes are 1-based, one more than the Property ordinal.
                stmt.bindLong(1, _id);
            }
 
            String llId = entity.getLlId();
            if (llId != null) {
                // LL_ID is declared NOT NULL, so when llId is null the parameter stays NULL and
                // SQLite rejects the write with a constraint error.
                stmt.bindString(2, llId);
            }
 
            String pcUserName = entity.getPcUserName();
            if (pcUserName != null) {
                stmt.bindString(3, pcUserName);
            }
 
            String pcNickName = entity.getPcNickName();
            if (pcNickName != null) {
                stmt.bindString(4, pcNickName);
            }
 
            Long iCreateTime = entity.getICreateTime();
            if (iCreateTime != null) {
                stmt.bindLong(5, iCreateTime);
            }
 
            Integer iTotalCommentCount = entity.getITotalCommentCount();
            if (iTotalCommentCount != null) {
                // The Integer widens to long for bindLong; reading it back with getInt returns the
                // same value.
                stmt.bindLong(6, iTotalCommentCount);
            }
 
            Integer iContentExCount = entity.getIContentExCount();
            if (iContentExCount != null) {
                stmt.bindLong(7, iContentExCount);
            }
 
            Long iPrivacyFlag = entity.getIPrivacyFlag();
            if (iPrivacyFlag != null) {
                stmt.bindLong(8, iPrivacyFlag);
            }
 
            Long iRewardPoints = entity.getIRewardPoints();
            if (iRewardPoints != null) {
                stmt.bindLong(9, iRewardPoints);
            }
 
            Integer iTopicCount = entity.getITopicCount();
            if (iTopicCount != null) {
                stmt.bindLong(10, iTopicCount);
            }
 
            Integer iCommentCount = entity.getICommentCount();
            if (iCommentCount != null) {
                stmt.bindLong(11, iCommentCount);
            }
 
            String tContent = entity.getTContent();
            if (tContent != null) {
                stmt.bindString(12, tContent);
            }
 
            String ptContentExList = entity.getPtContentExList();
            if (ptContentExList != null) {
                stmt.bindString(13, ptContentExList);
            }
 
            String ptTopicList = entity.getPtTopicList();
            if (ptTopicList != null) {
                stmt.bindString(14, ptTopicList);
            }
 
            String ptCommentJson = entity.getPtCommentJson();
            if (ptCommentJson != null) {
                stmt.bindString(15, ptCommentJson);
            }
 
            Long iIdentityFlag = entity.getIIdentityFlag();
            if (iIdentityFlag != null) {
                stmt.bindLong(16, iIdentityFlag);
            }
        }
    }

    /**
     * Binds the same values as the SQLiteStatement overload, for greenDAO's Database wrapper; the
     * two must list the same columns at the same indexes, or rows written through one path would
     * read back differently.
     */
    @Override
    protected void bindValues(final DatabaseStatement stmt, final AskEntity entity) {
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
 
            String pcUserName = entity.getPcUserName();
            if (pcUserName != null) {
                stmt.bindString(3, pcUserName);
            }
 
            String pcNickName = entity.getPcNickName();
            if (pcNickName != null) {
                stmt.bindString(4, pcNickName);
            }
 
            Long iCreateTime = entity.getICreateTime();
            if (iCreateTime != null) {
                stmt.bindLong(5, iCreateTime);
            }
 
            Integer iTotalCommentCount = entity.getITotalCommentCount();
            if (iTotalCommentCount != null) {
                stmt.bindLong(6, iTotalCommentCount);
            }
 
            Integer iContentExCount = entity.getIContentExCount();
            if (iContentExCount != null) {
                stmt.bindLong(7, iContentExCount);
            }
 
            Long iPrivacyFlag = entity.getIPrivacyFlag();
            if (iPrivacyFlag != null) {
                stmt.bindLong(8, iPrivacyFlag);
            }
 
            Long iRewardPoints = entity.getIRewardPoints();
            if (iRewardPoints != null) {
                stmt.bindLong(9, iRewardPoints);
            }
 
            Integer iTopicCount = entity.getITopicCount();
            if (iTopicCount != null) {
                stmt.bindLong(10, iTopicCount);
            }
 
            Integer iCommentCount = entity.getICommentCount();
            if (iCommentCount != null) {
                stmt.bindLong(11, iCommentCount);
            }
 
            String tContent = entity.getTContent();
            if (tContent != null) {
                stmt.bindString(12, tContent);
            }
 
            String ptContentExList = entity.getPtContentExList();
            if (ptContentExList != null) {
                stmt.bindString(13, ptContentExList);
            }
 
            String ptTopicList = entity.getPtTopicList();
            if (ptTopicList != null) {
                stmt.bindString(14, ptTopicList);
            }
 
            String ptCommentJson = entity.getPtCommentJson();
            if (ptCommentJson != null) {
                stmt.bindString(15, ptCommentJson);
            }
 
            Long iIdentityFlag = entity.getIIdentityFlag();
            if (iIdentityFlag != null) {
                stmt.bindLong(16, iIdentityFlag);
            }
        }
    }

    /**
     * Entities are mutable, as the setter-based readEntity below requires.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    /**
     * A null entity gives a null key instead of throwing.
     */
    @Override
    public String getKey(AskEntity entity) {
        return entity != null ? entity.getLlId() : null;
    }

    /**
     * Only a non-null LL_ID counts as having a key; an empty string still counts.
     */
    @Override
    public boolean hasKey(AskEntity entity) {
        return entity.getLlId() != null;
    }

    /**
     * The row id SQLite returns is ignored because the key is LL_ID, which the entity already
     * holds before the insert, so nothing is written back to the entity.
     */
    @Override
    protected String updateKeyAfterInsert(AskEntity entity, long rowId) {
        return entity.getLlId();
    } 
    
    /** @inheritdoc */
    @Override
    public AskEntity readEntity(Cursor cursor, int offset) {
        // Builds a fresh entity from the columns starting at offset, which is nonzero when these
        // columns follow others in a joined query. Each SQL NULL becomes a Java null rather than 0
        // or an empty string, because isNull is checked before the typed getter, which would
        // otherwise return a default.
        return new AskEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // _id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // llId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // pcUserName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // pcNickName
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4), // iCreateTime
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // iTotalCommentCount
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // iContentExCount
            cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7), // iPrivacyFlag
            cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8), // iRewardPoints
            cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9), // iTopicCount
            cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10), // iCommentCount
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // tContent
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // ptContentExList
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // ptTopicList
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // ptCommentJson
            cursor.isNull(offset + 15) ? null : cursor.getLong(offset + 15) // iIdentityFlag
        );
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, AskEntity entity, int offset) {
        // Overwrites every field of an existing instance from the same offsets, so a NULL column
        // clears a value the entity held before.
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setLlId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPcUserName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPcNickName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setICreateTime(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        entity.setITotalCommentCount(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setIContentExCount(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setIPrivacyFlag(cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7));
        entity.setIRewardPoints(cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8));
        entity.setITopicCount(cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9));
        entity.setICommentCount(cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10));
        entity.setTContent(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setPtContentExList(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setPtTopicList(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setPtCommentJson(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setIIdentityFlag(cursor.isNull(offset + 15) ? null : cursor.getLong(offset + 15));
     }
    
    /** @inheritdoc */
    @Override
    public String readKey(Cursor cursor, int offset) {
        // Reads only LL_ID, at offset + 1 because that is its ordinal, without building the
        // entity.
        return cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
    }

}
