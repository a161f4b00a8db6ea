/*
 * Maps MyAskEntity objects to the MY_ASK_ENTITY table for greenDAO, with no primary key. The key
 * type is Void, and getKey, hasKey, readKey and updateKeyAfterInsert all report that there is no
 * key. Instead, rows are kept distinct by a unique index over LL_ID and USER_NAME, which
 * createTable adds right after creating the table. bindValues writes the thirteen fields to
 * parameters 1 to 13, and readEntity reads them back from cursor columns offset to offset plus 12.
 * Both follow the same order as Properties and the CREATE TABLE list. The DAO is constructed with
 * an AskDaoSession.
 */
package com.syvitia.im.core.dao;

import app.dao.AskDaoSession;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;
import android.text.TextUtils;

import com.syvitia.im.core.dao.model.MyAskEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "MY_ASK_ENTITY".
 */
public class MyAskEntityDao extends AbstractDao<MyAskEntity, Void> {

    /**
     * createTable reads this for both the table name and the index name, so changing it renames
     * both.
     */
    public static String TABLENAME = "MY_ASK_ENTITY";

    /**
     * Properties of entity MyAskEntity.
     */
    public static class Properties {
        /**
         * _ID is a plain nullable INTEGER here; no property in this class is flagged as a primary
         * key.
         */
        public final static Property _id = new Property(0, Long.class, "_id", false, "_ID");
        /**
         * LL_ID and USER_NAME together make up the unique index that createTable builds.
         */
        public final static Property LlId = new Property(1, String.class, "llId", false, "LL_ID");
        public final static Property TContent = new Property(2, String.class, "tContent", false, "T_CONTENT");
        public final static Property ICreateTime = new Property(3, Long.class, "iCreateTime", false, "I_CREATE_TIME");
        public final static Property ITotalCommentCount = new Property(4, Integer.class, "iTotalCommentCount", false, "I_TOTAL_COMMENT_COUNT");
        public final static Property IContentExCount = new Property(5, Integer.class, "iContentExCount", false, "I_CONTENT_EX_COUNT");
        /**
         * The PT_ columns are stored as TEXT, and this DAO writes and returns them unchanged
         * without parsing them.
         */
        public final static Property PtContentExList = new Property(6, String.class, "ptContentExList", false, "PT_CONTENT_EX_LIST");
        public final static Property ITopicCount = new Property(7, Integer.class, "iTopicCount", false, "I_TOPIC_COUNT");
        public final static Property PtTopicList = new Property(8, String.class, "ptTopicList", false, "PT_TOPIC_LIST");
        public final static Property INewCommentCount = new Property(9, Integer.class, "iNewCommentCount", false, "I_NEW_COMMENT_COUNT");
        public final static Property PtCommentJson = new Property(10, String.class, "ptCommentJson", false, "PT_COMMENT_JSON");
        public final static Property IType = new Property(11, Integer.class, "iType", false, "I_TYPE");
        public final static Property UserName = new Property(12, String.class, "userName", false, "USER_NAME");
    }


    /**
     * Passes the config and AskDaoSession to AbstractDao unchanged.
     */
    public MyAskEntityDao(DaoConfig config, AskDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table and its unique index; ifNotExists is not used. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The table name is taken from TABLENAME and reused for the index statement below.
        String tableName = TABLENAME;
        if (!TextUtils.isEmpty(tableName)) {
            String name = tableName;
            TABLENAME = name;
        }
        StringBuilder stringBuilder = new StringBuilder();
        // Every column is nullable and there is no PRIMARY KEY, so SQLite tells rows apart only by
        // its hidden rowid, which this DAO never reads.
        stringBuilder.append("CREATE TABLE ").append("IF NOT EXISTS ").append("\"").append(TABLENAME).append("\" (").append("\"_ID\" INTEGER," + // 0: _id
                "\"LL_ID\" TEXT," + // 1: llId
                "\"T_CONTENT\" TEXT," + // 2: tContent
                "\"I_CREATE_TIME\" INTEGER," + // 3: iCreateTime
                "\"I_TOTAL_COMMENT_COUNT\" INTEGER," + // 4: iTotalCommentCount
                "\"I_CONTENT_EX_COUNT\" INTEGER," + // 5: iContentExCount
                "\"PT_CONTENT_EX_LIST\" TEXT," + // 6: ptContentExList
                "\"I_TOPIC_COUNT\" INTEGER," + // 7: iTopicCount
                "\"PT_TOPIC_LIST\" TEXT," + // 8: ptTopicList
                "\"I_NEW_COMMENT_COUNT\" INTEGER," + // 9: iNewCommentCount
                "\"PT_COMMENT_JSON\" TEXT," + // 10: ptCommentJson
                "\"I_TYPE\" INTEGER," + // 11: iType
                "\"USER_NAME\" TEXT);");
        String sql = stringBuilder.toString();
        // The table has to exist before the index statement below runs. IF NOT EXISTS on both
        // statements lets createTable run again over an existing schema without error.
        if (!TextUtils.isEmpty(sql)) {
            db.execSQL(sql);
        }
        // A fresh builder, so the index SQL does not start with the table SQL.
        stringBuilder = new StringBuilder();
        // The table name is added to the index name, giving
        // IDX_MY_ASK_ENTITY_LL_ID_USER_NAME_MY_ASK_ENTITY for the default table. A second insert
        // with the same LL_ID and USER_NAME fails the unique constraint. SQLite treats NULLs as
        // distinct in a unique index, so rows with a null LL_ID or USER_NAME never collide.
        stringBuilder.append("CREATE UNIQUE INDEX ").append("IF NOT EXISTS ").append("[IDX_MY_ASK_ENTITY_LL_ID_USER_NAME").append("_").append(TABLENAME).append("] ON ").append("[").append(TABLENAME).append("] ").append("(\"LL_ID\",\"USER_NAME\");");
        sql = stringBuilder.toString();
        if (!TextUtils.isEmpty(sql)) {
            db.execSQL(sql);
        }
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement statement, MyAskEntity entity) {
        // Binds nothing if either argument is null.
        if(statement == null || entity == null) {
            return;
        }
        // Bindings are cleared so that a null field leaves its parameter as NULL instead of the
        // previous entity's value.
        statement.clearBindings();

        Long _id = entity.get_id();
        if (_id != null) {
            statement.bindLong(1, _id);
        }

        String llId = entity.getLlId();
        if (llId != null) {
            statement.bindString(2, llId);
        }

        String tContent = entity.getTContent();
        if (tContent != null) {
            statement.bindString(3, tContent);
        }

        Long iCreateTime = entity.getICreateTime();
        if (iCreateTime != null) {
            statement.bindLong(4, iCreateTime);
        }

        // The Integer counts are widened to long for bindLong.
        Integer iTotalCommentCount = entity.getITotalCommentCount();
        if (iTotalCommentCount != null) {
            statement.bindLong(5, iTotalCommentCount);
        }

        Integer iContentExCount = entity.getIContentExCount();
        if (iContentExCount != null) {
            statement.bindLong(6, iContentExCount);
        }

        String ptContentExList = entity.getPtContentExList();
        if (ptContentExList != null) {
            statement.bindString(7, ptContentExList);
        }

        Integer iTopicCount = entity.getITopicCount();
        if (iTopicCount != null) {
            statement.bindLong(8, iTopicCount);
        }

        String ptTopicList = entity.getPtTopicList();
        if (ptTopicList != null) {
            statement.bindString(9, ptTopicList);
        }

        Integer iNewCommentCount = entity.getINewCommentCount();
        if (iNewCommentCount != null) {
            statement.bindLong(10, iNewCommentCount);
        }

        String ptCommentJson = entity.getPtCommentJson();
        if (ptCommentJson != null) {
            statement.bindString(11, ptCommentJson);
        }

        Integer iType = entity.getIType();
        if (iType != null) {
            statement.bindLong(12, iType);
        }

        String userName = entity.getUserName();
        if (userName != null) {
            // USER_NAME is the last parameter, 13, which matches ordinal 12 plus one.
            statement.bindString(13, userName);
        }
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(DatabaseStatement statement, MyAskEntity entity) {
        // Same binding as the SQLiteStatement overload, through greenDAO's Database abstraction;
        // keep the two identical.
        if(statement == null || entity == null) {
            return;
        }
        statement.clearBindings();

        Long _id = entity.get_id();
        if (_id != null) {
            statement.bindLong(1, _id);
        }

        String llId = entity.getLlId();
        if (llId != null) {
            statement.bindString(2, llId);
        }

        String tContent = entity.getTContent();
        if (tContent != null) {
            statement.bindString(3, tContent);
        }

        Long iCreateTime = entity.getICreateTime();
        if (iCreateTime != null) {
            statement.bindLong(4, iCreateTime);
        }

        Integer iTotalCommentCount = entity.getITotalCommentCount();
        if (iTotalCommentCount != null) {
            statement.bindLong(5, iTotalCommentCount);
        }

        Integer iContentExCount = entity.getIContentExCount();
        if (iContentExCount != null) {
            statement.bindLong(6, iContentExCount);
        }

        String ptContentExList = entity.getPtContentExList();
        if (ptContentExList != null) {
            statement.bindString(7, ptContentExList);
        }

        Integer iTopicCount = entity.getITopicCount();
        if (iTopicCount != null) {
            statement.bindLong(8, iTopicCount);
        }

        String ptTopicList = entity.getPtTopicList();
        if (ptTopicList != null) {
            statement.bindString(9, ptTopicList);
        }

        Integer iNewCommentCount = entity.getINewCommentCount();
        if (iNewCommentCount != null) {
            statement.bindLong(10, iNewCommentCount);
        }

        String ptCommentJson = entity.getPtCommentJson();
        if (ptCommentJson != null) {
            statement.bindString(11, ptCommentJson);
        }

        Integer iType = entity.getIType();
        if (iType != null) {
            statement.bindLong(12, iType);
        }

        String userName = entity.getUserName();
        if (userName != null) {
            statement.bindString(13, userName);
        }
    }

    /** @inheritdoc */
    @Override
    public Void getKey(MyAskEntity entity) {
        // There is no key column, so null is returned for every entity and no entity can be found
        // again by key.
        return null;
    }

    /** @inheritdoc */    
    @Override
    public boolean hasKey(MyAskEntity entity) {
        // Returns false for every entity, including null, because the entity is never read.
        return false;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    /** @inheritdoc */
    @Override
    public MyAskEntity readEntity(Cursor cursor, int offset) {
        // Each column is read at offset plus ordinal, so with offset 0, USER_NAME comes from
        // cursor column 12. SQL NULL becomes Java null.
        return new MyAskEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // _id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // llId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // tContent
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // iCreateTime
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // iTotalCommentCount
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // iContentExCount
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // ptContentExList
            cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7), // iTopicCount
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // ptTopicList
            cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9), // iNewCommentCount
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // ptCommentJson
            cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11), // iType
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12) // userName
        );
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, MyAskEntity entity, int offset) {
        // Overwrites all thirteen fields of the given entity, setting each one whose column is
        // NULL to null.
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setLlId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTContent(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setICreateTime(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setITotalCommentCount(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setIContentExCount(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setPtContentExList(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setITopicCount(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setPtTopicList(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setINewCommentCount(cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9));
        entity.setPtCommentJson(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setIType(cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11));
        entity.setUserName(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
     }
    
    /** @inheritdoc */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        // There is no key column, so nothing is read from the cursor.
        return null;
    }    
    
    /** @inheritdoc */
    @Override
    protected Void updateKeyAfterInsert(MyAskEntity entity, long rowId) {
        // The rowId SQLite assigned is discarded, and the entity gets no key after insert.
        return null;
    }
}
