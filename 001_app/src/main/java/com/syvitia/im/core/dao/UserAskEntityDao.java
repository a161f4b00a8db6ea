/*
 * Maps UserAskEntity objects to rows of an eight-column SQLite table for greenDAO's AbstractDao,
 * keyed by the user name string. createTable builds the table with PC_USER_NAME as a NOT NULL text
 * primary key. bindValues writes the eight fields to statement parameters 1 to 8, and readEntity
 * reads them back from cursor columns offset to offset + 7. The key methods all take the key from
 * pcUserName at column 1, so the Properties ordinals, column order, bind indexes and cursor
 * offsets must stay aligned for the key to be found. The _id field is a plain nullable column, not
 * the key.
 */
package com.syvitia.im.core.dao;

import app.dao.AskDaoSession;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;
import android.text.TextUtils;

import com.syvitia.im.core.dao.model.UserAskEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class UserAskEntityDao extends AbstractDao<UserAskEntity, String> {

    /**
     * Not final; createTable uses its value at call time as the table name.
     */
    public static String TABLENAME = "USER_ASK_ENTITY";

    public static class Properties {
        public final static Property _id = new Property(0, Long.class, "_id", false, "_ID");
        /**
         * The only property flagged as primary key (the true argument); readKey, hasKey and getKey
         * all work from this value.
         */
        public final static Property PcUserName = new Property(1, String.class, "pcUserName", true, "PC_USER_NAME");
        public final static Property ITotalLikedCount = new Property(2, Long.class, "iTotalLikedCount", false, "I_TOTAL_LIKED_COUNT");
        public final static Property ITotalRewardPoints = new Property(3, Long.class, "iTotalRewardPoints", false, "I_TOTAL_REWARD_POINTS");
        public final static Property ITotalAskCount = new Property(4, Long.class, "iTotalAskCount", false, "I_TOTAL_ASK_COUNT");
        public final static Property ITotalCommentCount = new Property(5, Long.class, "iTotalCommentCount", false, "I_TOTAL_COMMENT_COUNT");
        public final static Property IFoucsCount = new Property(6, Long.class, "iFoucsCount", false, "I_FOUCS_COUNT");
        public final static Property INewCommentedCount = new Property(7, Long.class, "iNewCommentedCount", false, "I_NEW_COMMENTED_COUNT");
    }

    /**
     * Bound to an AskDaoSession rather than a DaoSession.
     */
    public UserAskEntityDao(DaoConfig config, AskDaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        if (!TextUtils.isEmpty(TABLENAME)) {
            UserAskEntityDao.TABLENAME = TABLENAME;
        } else {
            TABLENAME = UserAskEntityDao.TABLENAME;
        }

        // IF NOT EXISTS is always used, regardless of ifNotExists. Because PC_USER_NAME is a TEXT
        // PRIMARY KEY, SQLite keeps _ID as an ordinary column rather than an alias for the row id,
        // so _ID values are neither generated nor required to be unique.
        String sql = "CREATE TABLE IF NOT EXISTS \"" + TABLENAME + "\" (" + //
                "\"_ID\" INTEGER," + // 0: _id
                "\"PC_USER_NAME\" TEXT PRIMARY KEY NOT NULL ," + // 1: pcUserName
                "\"I_TOTAL_LIKED_COUNT\" INTEGER," + // 2: iTotalLikedCount
                "\"I_TOTAL_REWARD_POINTS\" INTEGER," + // 3: iTotalRewardPoints
                "\"I_TOTAL_ASK_COUNT\" INTEGER," + // 4: iTotalAskCount
                "\"I_TOTAL_COMMENT_COUNT\" INTEGER," + // 5: iTotalCommentCount
                "\"I_FOUCS_COUNT\" INTEGER," + // 6: iFoucsCount
                "\"I_NEW_COMMENTED_COUNT\" INTEGER);"; // 7: iNewCommentedCount
        if (!TextUtils.isEmpty(sql)) {
            db.execSQL(sql);
        }
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, UserAskEntity entity) {
        if (null == stmt || null == entity) {
            return;
        }

        // Clears earlier bindings so that skipped null fields below end up NULL. If pcUserName is
        // null, parameter 2 stays NULL and an insert fails on the column's NOT NULL constraint.
        stmt.clearBindings();
 
        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);    //0
        }
 
        String pcUserName = entity.getPcUserName();
        if (pcUserName != null) {
            stmt.bindString(2, pcUserName);    //1
        }
 
        Long iTotalLikedCount = entity.getITotalLikedCount();
        if (iTotalLikedCount != null) {
            stmt.bindLong(3, iTotalLikedCount);    //2
        }
 
        Long iTotalRewardPoints = entity.getITotalRewardPoints();
        if (iTotalRewardPoints != null) {
            stmt.bindLong(4, iTotalRewardPoints);    //3
        }
 
        Long iTotalAskCount = entity.getITotalAskCount();
        if (iTotalAskCount != null) {
            stmt.bindLong(5, iTotalAskCount);    //4
        }
 
        Long iTotalCommentCount = entity.getITotalCommentCount();
        if (iTotalCommentCount != null) {
            stmt.bindLong(6, iTotalCommentCount);    //5
        }
 
        Long iFoucsCount = entity.getIFoucsCount();
        if (iFoucsCount != null) {
            stmt.bindLong(7, iFoucsCount);    //6
        }
 
        Long iNewCommentedCount = entity.getINewCommentedCount();
        if (iNewCommentedCount != null) {
            stmt.bindLong(8, iNewCommentedCount);    //7
        }
    }

    @Override
    protected void bindValues(DatabaseStatement stmt, UserAskEntity entity) {
        if (null == stmt || null == entity) {
            return;
        }

        stmt.clearBindings();
 
        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);    //0
        }
 
        String pcUserName = entity.getPcUserName();
        if (pcUserName != null) {
            stmt.bindString(2, pcUserName);    //1
        }
 
        Long iTotalLikedCount = entity.getITotalLikedCount();
        if (iTotalLikedCount != null) {
            stmt.bindLong(3, iTotalLikedCount);    //2
        }
 
        Long iTotalRewardPoints = entity.getITotalRewardPoints();
        if (iTotalRewardPoints != null) {
            stmt.bindLong(4, iTotalRewardPoints);    //3
        }
 
        Long iTotalAskCount = entity.getITotalAskCount();
        if (iTotalAskCount != null) {
            stmt.bindLong(5, iTotalAskCount);    //4
        }
 
        Long iTotalCommentCount = entity.getITotalCommentCount();
        if (iTotalCommentCount != null) {
            stmt.bindLong(6, iTotalCommentCount);    //5
        }
 
        Long iFoucsCount = entity.getIFoucsCount();
        if (iFoucsCount != null) {
            stmt.bindLong(7, iFoucsCount);    //6
        }
 
        Long iNewCommentedCount = entity.getINewCommentedCount();
        if (iNewCommentedCount != null) {
            stmt.bindLong(8, iNewCommentedCount);    //7
        }
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    @Override
    public UserAskEntity readEntity(Cursor cursor, int offset) {
        // Each column is checked with isNull, so SQL NULL maps to a Java null. The key is read at
        // offset + 1, matching readKey.
        return new UserAskEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // _id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // pcUserName
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // iTotalLikedCount
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // iTotalRewardPoints
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4), // iTotalAskCount
            cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5), // iTotalCommentCount
            cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6), // iFoucsCount
            cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7) // iNewCommentedCount
        );
    }
     
    @Override
    public void readEntity(Cursor cursor, UserAskEntity entity, int offset) {
        // Refills an existing entity using the same offsets as the constructor path, including the
        // key column.
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPcUserName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setITotalLikedCount(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setITotalRewardPoints(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setITotalAskCount(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        entity.setITotalCommentCount(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
        entity.setIFoucsCount(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
        entity.setINewCommentedCount(cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7));
     }
    
    @Override
    protected String updateKeyAfterInsert(UserAskEntity entity, long rowId) {
        return entity.getPcUserName();
    }
    
    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
    }    
    
    @Override
    public boolean hasKey(UserAskEntity entity) {
        return entity.getPcUserName() != null;
    }
    
    @Override
    public String getKey(UserAskEntity entity) {
        return entity != null ? entity.getPcUserName() : null;
    }
}
