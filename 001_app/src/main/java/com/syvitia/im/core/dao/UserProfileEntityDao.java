/*
 * Maps UserProfileEntity objects to rows of a table keyed by the text USER_NAME column. The
 * INTEGER _ID column is stored but is not the key. createTable builds the table and a USER_NAME
 * index from SQL assembled by the two static builders, and both builders depend on the mutable
 * static TABLENAME. The bindValues overloads write fields at parameter index property ordinal + 1,
 * and the readEntity methods read them from cursor column offset + ordinal. Properties, the CREATE
 * TABLE column order, the bind indexes and the cursor offsets must therefore stay in step. The key
 * methods tell greenDAO's AbstractDao that the primary key is userName rather than the SQLite
 * rowid.
 */
package com.syvitia.im.core.dao;

import app.dao.DaoSession;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;
import android.text.TextUtils;

import com.syvitia.im.core.dao.model.UserProfileEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "USER_PROFILE_ENTITY".
*/
public class UserProfileEntityDao extends AbstractDao<UserProfileEntity, String> {

    /**
     * Public and not final, so other code can reassign it. createIndexSql reads it on every call,
     * so a change alters both the index name and the table the index is built on.
     */
    public static String TABLENAME = "USER_PROFILE_ENTITY";

    /**
     * Properties of entity UserProfileEntity, for referencing column names.
     */
    public static class Properties {
        public final static Property _id = new Property(0, Long.class, "_id", false, "_ID");
        public final static Property UserName = new Property(1, String.class, "userName", true, "USER_NAME");
        public final static Property IUserTotalPoints = new Property(2, Long.class, "iUserTotalPoints", false, "I_USER_TOTAL_POINTS");
        public final static Property IFollowedUserCount = new Property(3, Long.class, "iFollowedUserCount", false, "I_FOLLOWED_USER_COUNT");
        public final static Property IFollowingUserCount = new Property(4, Long.class, "iFollowingUserCount", false, "I_FOLLOWING_USER_COUNT");
        public final static Property IWeAnswerCount = new Property(5, Long.class, "iWeAnswerCount", false, "I_WE_ANSWER_COUNT");
        public final static Property Followed = new Property(6, Long.class, "followed", false, "FOLLOWED");
        public final static Property Following = new Property(7, Long.class, "following", false, "FOLLOWING");
        public final static Property INewFollowingUserCount = new Property(8, Long.class, "iNewFollowingUserCount", false, "I_NEW_FOLLOWING_USER_COUNT");
        public final static Property IPostGainLikeNum = new Property(9, Long.class, "iPostGainLikeNum", false, "I_POST_GAIN_LIKE_NUM");
        public final static Property JsonCommunityInfo = new Property(10, String.class, "jsonCommunityInfo", false, "JSON_COMMUNITY_INFO");
    }


    public UserProfileEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table and its index. */
    public static void createTable(Database db, boolean ifNotExists) {

        final String tableName = TABLENAME;

        TABLENAME = TextUtils.isEmpty(tableName) ? TABLENAME : tableName;

        // The ifNotExists flag is not consulted. getCreateTableSql always emits IF NOT EXISTS, so
        // calling this when the table already exists changes nothing.
        String sql = getCreateTableSql(true, tableName);

        if (!TextUtils.isEmpty(sql)){
            db.execSQL(sql);
        }

        // Runs after the CREATE TABLE because the index refers to that table. It also uses IF NOT
        // EXISTS, so repeated calls are harmless.
        String sqlIndex = createIndexSql(true);

        if (!TextUtils.isEmpty(sqlIndex)) {
            db.execSQL(sqlIndex);
        }
    }

    /**
     * For TABLENAME "USER_PROFILE_ENTITY" this yields CREATE INDEX IF NOT EXISTS
     * [IDX_USER_PROFILE_ENTITY_USER_NAME_USER_PROFILE_ENTITY] ON [USER_PROFILE_ENTITY]
     * ("USER_NAME");. The table name is appended to the index name, so tables under different
     * names get distinct index names. The isIfExist argument is not consulted.
     */
    public static String createIndexSql(boolean isIfExist) {
        return "CREATE INDEX IF NOT EXISTS ["
                + "IDX_USER_PROFILE_ENTITY_USER_NAME_" + TABLENAME + "] ON ["
                + TABLENAME + "] (\"USER_NAME\");";
    }

    /**
     * Builds the statement for whatever name is passed in. The ifNotExists argument is not
     * consulted, and the columns are listed in Properties ordinal order.
     */
    public static String getCreateTableSql(boolean ifNotExists, String tableName) {
        StringBuilder constraint = new StringBuilder("CREATE TABLE IF NOT EXISTS ");

        constraint.append("\"").append(tableName).append("\" (");
        constraint.append("\"_ID\" INTEGER,"); // 0: _id
        // Because of the NOT NULL primary key, SQLite rejects an insert of an entity whose
        // userName is null, since bindValues leaves that parameter unbound.
        constraint.append("\"USER_NAME\" TEXT PRIMARY KEY NOT NULL ,");// 1: userName
        constraint.append("\"I_USER_TOTAL_POINTS\" INTEGER,"); // 2: iUserTotalPoints
        constraint.append("\"I_FOLLOWED_USER_COUNT\" INTEGER,"); // 3: iFollowedUserCount
        constraint.append("\"I_FOLLOWING_USER_COUNT\" INTEGER,"); // 4: iFollowingUserCount
        constraint.append("\"I_WE_ANSWER_COUNT\" INTEGER,"); // 5: iWeAnswerCount
        constraint.append("\"FOLLOWED\" INTEGER,"); // 6: followed
        constraint.append("\"FOLLOWING\" INTEGER,"); // 7: following
        constraint.append("\"I_NEW_FOLLOWING_USER_COUNT\" INTEGER,"); // 8: iNewFollowingUserCount
        constraint.append("\"I_POST_GAIN_LIKE_NUM\" INTEGER,"); // 9: iPostGainLikeNum
        constraint.append("\"JSON_COMMUNITY_INFO\" TEXT"); // 10: jsonCommunityInfo
        constraint.append(");");
        return constraint.toString();
    }

    /**
     * Returning true lets greenDAO refresh and update loaded instances in place through the
     * three-argument readEntity.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
   /** @inheritdoc */
    @Override
    public String getKey(UserProfileEntity entity) {
        if(entity != null) {
            return entity.getUserName();
        } else {
            return null;
        }
    }    

    /** @inheritdoc */
    @Override
    public boolean hasKey(UserProfileEntity entity) {
        return entity.getUserName() != null;
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, UserProfileEntity entity) {
        // A null statement or null entity returns early without binding anything.
        if (stmt == null || entity == null) {
            return;
        }
        // greenDAO reuses cached statements. Clearing first stops a value bound for a previous
        // entity from filling a column whose field is null now; unbound parameters go in as SQL
        // NULL.
        stmt.clearBindings();
 
        Long _id = entity.get_id();
        if (_id != null) {
            // Parameter indexes are 1-based, one above the Properties ordinal. For example, _id
            // (ordinal 0) binds at 1 and jsonCommunityInfo (ordinal 10) binds at 11.
            stmt.bindLong(1, _id);
        }
 
        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(2, userName);
        }
 
        Long iUserTotalPoints = entity.getIUserTotalPoints();
        if (iUserTotalPoints != null) {
            stmt.bindLong(3, iUserTotalPoints);
        }
 
        Long iFollowedUserCount = entity.getIFollowedUserCount();
        if (iFollowedUserCount != null) {
            stmt.bindLong(4, iFollowedUserCount);
        }
 
        Long iFollowingUserCount = entity.getIFollowingUserCount();
        if (iFollowingUserCount != null) {
            stmt.bindLong(5, iFollowingUserCount);
        }
 
        Long iWeAnswerCount = entity.getIWeAnswerCount();
        if (iWeAnswerCount != null) {
            stmt.bindLong(6, iWeAnswerCount);
        }
 
        Long followed = entity.getFollowed();
        if (followed != null) {
            stmt.bindLong(7, followed);
        }
 
        Long following = entity.getFollowing();
        if (following != null) {
            stmt.bindLong(8, following);
        }

        Long iNewFollowingUserCount = entity.getINewFollowingUserCount();
        if (iNewFollowingUserCount != null) {
            stmt.bindLong(9, iNewFollowingUserCount);
        }

        Long iPostGainLikeNum = entity.getIPostGainLikeNum();
        if (iPostGainLikeNum != null) {
            stmt.bindLong(10, iPostGainLikeNum);
        }

        String jsonCommunityInfo = entity.getJsonCommunityInfo();
        if (jsonCommunityInfo != null) {
            stmt.bindString(11, jsonCommunityInfo);
        }
    }

    /**
     * Binds the same values as the SQLiteStatement overload, through greenDAO's DatabaseStatement
     * wrapper, so the two overloads must be changed together.
     */
    @Override
    protected void bindValues(DatabaseStatement stmt, UserProfileEntity entity) {
        if (stmt == null || entity == null) {
            return;
        }
        stmt.clearBindings();
 
        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
 
        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(2, userName);
        }
 
        Long iUserTotalPoints = entity.getIUserTotalPoints();
        if (iUserTotalPoints != null) {
            stmt.bindLong(3, iUserTotalPoints);
        }
 
        Long iFollowedUserCount = entity.getIFollowedUserCount();
        if (iFollowedUserCount != null) {
            stmt.bindLong(4, iFollowedUserCount);
        }
 
        Long iFollowingUserCount = entity.getIFollowingUserCount();
        if (iFollowingUserCount != null) {
            stmt.bindLong(5, iFollowingUserCount);
        }
 
        Long iWeAnswerCount = entity.getIWeAnswerCount();
        if (iWeAnswerCount != null) {
            stmt.bindLong(6, iWeAnswerCount);
        }
 
        Long followed = entity.getFollowed();
        if (followed != null) {
            stmt.bindLong(7, followed);
        }
 
        Long following = entity.getFollowing();
        if (following != null) {
            stmt.bindLong(8, following);
        }

        Long iNewFollowingUserCount = entity.getINewFollowingUserCount();
        if (iNewFollowingUserCount != null) {
            stmt.bindLong(9, iNewFollowingUserCount);
        }

        Long iPostGainLikeNum = entity.getIPostGainLikeNum();
        if (iPostGainLikeNum != null) {
            stmt.bindLong(10, iPostGainLikeNum);
        }

        String jsonCommunityInfo = entity.getJsonCommunityInfo();
        if (jsonCommunityInfo != null) {
            stmt.bindString(11, jsonCommunityInfo);
        }
    }

    @Override
    public UserProfileEntity readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the row. With offset 3, userName is read
        // from column 4 and jsonCommunityInfo from column 13. An SQL NULL becomes a null field,
        // not 0 or an empty string. The constructor takes offsets 0 to 7, and the last three
        // columns are set afterwards through setters.
        UserProfileEntity entity = new UserProfileEntity(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // _id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // userName
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // iUserTotalPoints
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // iFollowedUserCount
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4), // iFollowingUserCount
            cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5), // iWeAnswerCount
            cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6), // followed
            cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7) // following
        );
        entity.setINewFollowingUserCount(cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8));
        entity.setIPostGainLikeNum(cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9));
        entity.setJsonCommunityInfo(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        return entity;
    }
     
    /**
     * Overwrites every field of an existing instance, including the key userName, from the same
     * positions the constructing overload uses.
     */
    @Override
    public void readEntity(Cursor cursor, UserProfileEntity entity, int offset) {
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setIUserTotalPoints(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setIFollowedUserCount(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setIFollowingUserCount(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        entity.setIWeAnswerCount(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
        entity.setFollowed(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
        entity.setFollowing(cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7));
        entity.setINewFollowingUserCount(cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8));
        entity.setIPostGainLikeNum(cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9));
        entity.setJsonCommunityInfo(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
     }
    
    /** @inheritdoc */
    @Override
    protected String updateKeyAfterInsert(UserProfileEntity entity, long rowId) {
        // The key is the userName already on the entity, so the SQLite rowId is not used and the
        // entity is left unchanged.
        return entity.getUserName();
    }
    
    /** @inheritdoc */
    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is read at offset + 1 because USER_NAME is the second column; offset + 0 holds
        // _ID.
        return cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
    }
}
