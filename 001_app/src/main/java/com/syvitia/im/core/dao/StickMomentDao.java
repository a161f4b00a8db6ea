/*
 * Maps StickMoment entities to the STICK_MOMENT table for greenDAO. createTable builds the table
 * and four indexes, bindValues writes an entity's 33 fields into an insert or update statement,
 * and readEntity fills an entity from a cursor row. The key is the text MOMENT_ID, which must be
 * set before insert; _ID is an ordinary nullable integer, not SQLite's row id. A field with
 * Property ordinal n uses bind slot n plus one and cursor column offset plus n, and
 * getCreateTableSql lists the columns in the same order, so a column added or moved must change in
 * all four places.
 */
package com.syvitia.im.core.dao;

import app.dao.MomentDaoSession;

import android.database.Cursor;

import com.syvitia.im.core.dao.model.StickMoment;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for the moments pinned to the top of a feed (table STICK_MOMENT in link_sns.db). Its columns
 * are the first 33 of MomentDao's, in the same order, keyed by MOMENT_ID.
 */
public class StickMomentDao extends AbstractDao<StickMoment, String> {

    /**
     * createTable, dropTable and all four index statements use this name; only getCreateTableSql
     * can take another.
     */
    public static final String TABLENAME = "STICK_MOMENT";

    /**
     * Ordinals run from 0 to 32 with no gaps and give the column positions. The fourth argument
     * marks the key and is true only for MomentId, so greenDAO keys load, update and delete on
     * MOMENT_ID.
     */
    public static class Properties {
        /**
         * Here _id is not the key and its column is plain INTEGER, so a null _id is stored as NULL
         * and no row id is assigned to it.
         */
        public final static Property _id = new Property(0, Long.class, "_id", false, "_ID");
        /**
         * This is the only property marked as key. Its column is the table's primary key, and
         * readKey, getKey and hasKey all go through it.
         */
        public final static Property MomentId = new Property(1, String.class, "momentId", true, "MOMENT_ID");
        public final static Property ClientId = new Property(2, String.class, "clientId", false, "CLIENT_ID");
        public final static Property UserName = new Property(3, String.class, "userName", false, "USER_NAME");
        public final static Property UnionId = new Property(4, String.class, "unionId", false, "UNION_ID");
        public final static Property NickName = new Property(5, String.class, "nickName", false, "NICK_NAME");
        public final static Property Content = new Property(6, String.class, "content", false, "CONTENT");
        public final static Property MediaCount = new Property(7, Integer.class, "mediaCount", false, "MEDIA_COUNT");
        public final static Property CommentCount = new Property(8, Integer.class, "commentCount", false, "COMMENT_COUNT");
        public final static Property LikeCount = new Property(9, Integer.class, "likeCount", false, "LIKE_COUNT");
        public final static Property LikeFlag = new Property(10, Integer.class, "likeFlag", false, "LIKE_FLAG");
        public final static Property Privacy = new Property(11, Integer.class, "privacy", false, "PRIVACY");
        public final static Property Status = new Property(12, Integer.class, "status", false, "STATUS");
        public final static Property Timestamp = new Property(13, Long.class, "timestamp", false, "TIMESTAMP");
        public final static Property Longitude = new Property(14, Double.class, "longitude", false, "LONGITUDE");
        public final static Property Latitude = new Property(15, Double.class, "latitude", false, "LATITUDE");
        public final static Property Address = new Property(16, String.class, "address", false, "ADDRESS");
        public final static Property AtUser = new Property(17, String.class, "atUser", false, "AT_USER");
        public final static Property Type = new Property(18, Integer.class, "type", false, "TYPE");
        public final static Property ReadCount = new Property(19, Integer.class, "readCount", false, "READ_COUNT");
        public final static Property MobileType = new Property(20, String.class, "mobileType", false, "MOBILE_TYPE");
        public final static Property Network = new Property(21, Integer.class, "network", false, "NETWORK");
        public final static Property Sex = new Property(22, Integer.class, "sex", false, "SEX");
        public final static Property Age = new Property(23, Integer.class, "age", false, "AGE");
        public final static Property HtmlUrl = new Property(24, String.class, "htmlUrl", false, "HTML_URL");
        public final static Property HtmlTitle = new Property(25, String.class, "htmlTitle", false, "HTML_TITLE");
        public final static Property HtmlImage = new Property(26, String.class, "htmlImage", false, "HTML_IMAGE");
        public final static Property GroupId = new Property(27, String.class, "groupId", false, "GROUP_ID");
        public final static Property ShareAppInfo = new Property(28, String.class, "shareAppInfo", false, "SHARE_APP_INFO");
        public final static Property HtmlHost = new Property(29, String.class, "htmlHost", false, "HTML_HOST");
        public final static Property HeadImgUrl = new Property(30, String.class, "headImgUrl", false, "HEAD_IMG_URL");
        public final static Property ActivityId = new Property(31, String.class, "activityId", false, "ACTIVITY_ID");
        public final static Property IExtFlag = new Property(32, Long.class, "iExtFlag", false, "I_EXT_FLAG");
    }

    /**
     * The config passed on to greenDAO's base class carries this table's properties and prepared
     * statements.
     */
    public StickMomentDao(DaoConfig config, MomentDaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * The table must exist before the index statements run, so this order matters. With
     * ifNotExists false, a second call throws at CREATE TABLE; with true, each statement is
     * skipped for objects already present.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        db.execSQL(getCreateTableSql(ifNotExists, TABLENAME));
        db.execSQL(createClientIdIndexSql(ifNotExists));
        db.execSQL(createMomentIdIndexSql(ifNotExists));
        db.execSQL(createUnionIdIndexSql(ifNotExists));
        db.execSQL(createUserNameIndexSql(ifNotExists));
    }

    /**
     * SQLite drops the table's indexes along with it, so no separate index drops are needed. With
     * ifExists false, a missing table throws.
     */
    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"" + TABLENAME + "\"");
    }

    /**
     * tableName lets the same 33-column layout be built under another name; createTable passes
     * TABLENAME. MOMENT_ID is TEXT PRIMARY KEY NOT NULL, so an insert with a null momentId fails.
     * A second insert with the same momentId also fails unless it is an insert-or-replace.
     */
    public static String getCreateTableSql(boolean ifNotExists, String tableName) {
        return "CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "\"" + tableName + "\" (" + //
                "\"_ID\" INTEGER," + // 0: _id
                "\"MOMENT_ID\" TEXT PRIMARY KEY NOT NULL ," + // 1: momentId
                "\"CLIENT_ID\" TEXT," + // 2: clientId
                "\"USER_NAME\" TEXT," + // 3: userName
                "\"UNION_ID\" TEXT," + // 4: unionId
                "\"NICK_NAME\" TEXT," + // 5: nickName
                "\"CONTENT\" TEXT," + // 6: content
                "\"MEDIA_COUNT\" INTEGER," + // 7: mediaCount
                "\"COMMENT_COUNT\" INTEGER," + // 8: commentCount
                "\"LIKE_COUNT\" INTEGER," + // 9: likeCount
                "\"LIKE_FLAG\" INTEGER," + // 10: likeFlag
                "\"PRIVACY\" INTEGER," + // 11: privacy
                "\"STATUS\" INTEGER," + // 12: status
                "\"TIMESTAMP\" INTEGER," + // 13: timestamp
                "\"LONGITUDE\" REAL," + // 14: longitude
                "\"LATITUDE\" REAL," + // 15: latitude
                "\"ADDRESS\" TEXT," + // 16: address
                "\"AT_USER\" TEXT," + // 17: atUser
                "\"TYPE\" INTEGER," + // 18: type
                "\"READ_COUNT\" INTEGER," + // 19: readCount
                "\"MOBILE_TYPE\" TEXT," + // 20: mobileType
                "\"NETWORK\" INTEGER," + // 21: network
                "\"SEX\" INTEGER," + // 22: sex
                "\"AGE\" INTEGER," + // 23: age
                "\"HTML_URL\" TEXT," + // 24: htmlUrl
                "\"HTML_TITLE\" TEXT," + // 25: htmlTitle
                "\"HTML_IMAGE\" TEXT," + // 26: htmlImage
                "\"GROUP_ID\" TEXT," + // 27: groupId
                "\"SHARE_APP_INFO\" TEXT," + // 28: shareAppInfo
                "\"HTML_HOST\" TEXT," + // 29: htmlHost
                "\"HEAD_IMG_URL\" TEXT," + // 30: headImgUrl
                "\"ACTIVITY_ID\" TEXT," + // 31: activityId
                "\"I_EXT_FLAG\" INTEGER);";
    }

    /**
     * Each index method builds its statement against TABLENAME with a fixed index name, whatever
     * name getCreateTableSql was given. ifNotExists works as it does in createTable.
     */
    public static String createClientIdIndexSql(boolean ifNotExists) {
        return "CREATE INDEX " + (ifNotExists ? "IF NOT EXISTS " : "") + "IDX_STICK_MOMENT_CLIENT_ID ON \"" + TABLENAME + "\" (\"CLIENT_ID\");";
    }

    public static String createMomentIdIndexSql(boolean ifNotExists) {
        return "CREATE INDEX " + (ifNotExists ? "IF NOT EXISTS " : "") + "IDX_STICK_MOMENT_MOMENT_ID ON \"" + TABLENAME + "\" (\"MOMENT_ID\");";
    }

    public static String createUnionIdIndexSql(boolean ifNotExists) {
        return "CREATE INDEX " + (ifNotExists ? "IF NOT EXISTS " : "") + "IDX_STICK_MOMENT_UNION_ID ON \"" + TABLENAME + "\" (\"UNION_ID\");";
    }

    public static String createUserNameIndexSql(boolean ifNotExists) {
        return "CREATE INDEX " + (ifNotExists ? "IF NOT EXISTS " : "") + "IDX_STICK_MOMENT_USER_NAME ON \"" + TABLENAME + "\" (\"USER_NAME\");";
    }

    /**
     * After clearBindings a null field leaves its slot unbound, so the column is stored as NULL.
     * Integer fields go in with bindLong and the two Double fields with bindDouble, matching the
     * INTEGER and REAL columns. For example, an entity with momentId "m1", likeCount 3 and every
     * other field null binds only slot 2 to "m1" and slot 10 to 3.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, StickMoment entity) {
        stmt.clearBindings();
        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
        // Slot 2 holds the key; if it is left unbound, the insert hits the NOT NULL constraint on
        // MOMENT_ID.
        String momentId = entity.getMomentId();
        if (momentId != null) {
            stmt.bindString(2, momentId);
        }
        String clientId = entity.getClientId();
        if (clientId != null) {
            stmt.bindString(3, clientId);
        }
        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(4, userName);
        }
        String unionId = entity.getUnionId();
        if (unionId != null) {
            stmt.bindString(5, unionId);
        }
        String nickName = entity.getNickName();
        if (nickName != null) {
            stmt.bindString(6, nickName);
        }
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(7, content);
        }
        Integer mediaCount = entity.getMediaCount();
        if (mediaCount != null) {
            stmt.bindLong(8, mediaCount);
        }
        Integer commentCount = entity.getCommentCount();
        if (commentCount != null) {
            stmt.bindLong(9, commentCount);
        }
        Integer likeCount = entity.getLikeCount();
        if (likeCount != null) {
            stmt.bindLong(10, likeCount);
        }
        Integer likeFlag = entity.getLikeFlag();
        if (likeFlag != null) {
            stmt.bindLong(11, likeFlag);
        }
        Integer privacy = entity.getPrivacy();
        if (privacy != null) {
            stmt.bindLong(12, privacy);
        }
        Integer status = entity.getStatus();
        if (status != null) {
            stmt.bindLong(13, status);
        }
        // Timestamp has Property ordinal 13, so it binds to slot 14 here and is read from offset
        // plus 13 in readEntity; every field follows this plus-one shift.
        Long timestamp = entity.getTimestamp();
        if (timestamp != null) {
            stmt.bindLong(14, timestamp);
        }
        // Longitude and latitude are the only floating-point fields, in slots 15 and 16, and
        // readEntity reads them back with getDouble.
        Double longitude = entity.getLongitude();
        if (longitude != null) {
            stmt.bindDouble(15, longitude);
        }
        Double latitude = entity.getLatitude();
        if (latitude != null) {
            stmt.bindDouble(16, latitude);
        }
        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(17, address);
        }
        String atUser = entity.getAtUser();
        if (atUser != null) {
            stmt.bindString(18, atUser);
        }
        Integer type = entity.getType();
        if (type != null) {
            stmt.bindLong(19, type);
        }
        Integer readCount = entity.getReadCount();
        if (readCount != null) {
            stmt.bindLong(20, readCount);
        }
        String mobileType = entity.getMobileType();
        if (mobileType != null) {
            stmt.bindString(21, mobileType);
        }
        Integer network = entity.getNetwork();
        if (network != null) {
            stmt.bindLong(22, network);
        }
        Integer sex = entity.getSex();
        if (sex != null) {
            stmt.bindLong(23, sex);
        }
        Integer age = entity.getAge();
        if (age != null) {
            stmt.bindLong(24, age);
        }
        String htmlUrl = entity.getHtmlUrl();
        if (htmlUrl != null) {
            stmt.bindString(25, htmlUrl);
        }
        String htmlTitle = entity.getHtmlTitle();
        if (htmlTitle != null) {
            stmt.bindString(26, htmlTitle);
        }
        String htmlImage = entity.getHtmlImage();
        if (htmlImage != null) {
            stmt.bindString(27, htmlImage);
        }
        String groupId = entity.getGroupId();
        if (groupId != null) {
            stmt.bindString(28, groupId);
        }
        String shareAppInfo = entity.getShareAppInfo();
        if (shareAppInfo != null) {
            stmt.bindString(29, shareAppInfo);
        }
        String htmlHost = entity.getHtmlHost();
        if (htmlHost != null) {
            stmt.bindString(30, htmlHost);
        }
        String headImgUrl = entity.getHeadImgUrl();
        if (headImgUrl != null) {
            stmt.bindString(31, headImgUrl);
        }
        String activityId = entity.getActivityId();
        if (activityId != null) {
            stmt.bindString(32, activityId);
        }
        // Slot 33 is the last placeholder, matching the 33 columns greenDAO's statements list from
        // Properties.
        Long iExtFlag = entity.getIExtFlag();
        if (iExtFlag != null) {
            stmt.bindLong(33, iExtFlag);
        }
    }

    /**
     * Wraps the raw SQLiteStatement so that both overloads share the one binding list above, and
     * only that method needs changing when a column changes.
     */
    @Override
    protected final void bindValues(android.database.sqlite.SQLiteStatement stmt, StickMoment entity) {
        bindValues(new org.greenrobot.greendao.database.StandardDatabaseStatement(stmt), entity);
    }

    /**
     * The key column has ordinal 1, so it is read at offset plus one, not at offset as a row-id
     * key would be.
     */
    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
    }

    /**
     * Builds an empty entity and lets the three-argument readEntity fill it, so both readers share
     * one column list.
     */
    @Override
    public StickMoment readEntity(Cursor cursor, int offset) {
        StickMoment entity = new StickMoment();
        readEntity(cursor, entity, offset);
        return entity;
    }

    /**
     * offset is the cursor column where this entity's 33 columns start. Each field is set to null
     * when its column is NULL, so a stored NULL count comes back as null, not 0. Counts and flags
     * are read with getInt, and TIMESTAMP and I_EXT_FLAG with getLong, to suit the entity's
     * Integer and Long fields.
     */
    @Override
    public void readEntity(Cursor cursor, StickMoment entity, int offset) {
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMomentId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setClientId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setUserName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setUnionId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setNickName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setContent(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setMediaCount(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setCommentCount(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
        entity.setLikeCount(cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9));
        entity.setLikeFlag(cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10));
        entity.setPrivacy(cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11));
        entity.setStatus(cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12));
        entity.setTimestamp(cursor.isNull(offset + 13) ? null : cursor.getLong(offset + 13));
        entity.setLongitude(cursor.isNull(offset + 14) ? null : cursor.getDouble(offset + 14));
        entity.setLatitude(cursor.isNull(offset + 15) ? null : cursor.getDouble(offset + 15));
        entity.setAddress(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setAtUser(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setType(cursor.isNull(offset + 18) ? null : cursor.getInt(offset + 18));
        entity.setReadCount(cursor.isNull(offset + 19) ? null : cursor.getInt(offset + 19));
        entity.setMobileType(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setNetwork(cursor.isNull(offset + 21) ? null : cursor.getInt(offset + 21));
        entity.setSex(cursor.isNull(offset + 22) ? null : cursor.getInt(offset + 22));
        entity.setAge(cursor.isNull(offset + 23) ? null : cursor.getInt(offset + 23));
        entity.setHtmlUrl(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setHtmlTitle(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setHtmlImage(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        entity.setGroupId(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        entity.setShareAppInfo(cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28));
        entity.setHtmlHost(cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29));
        entity.setHeadImgUrl(cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30));
        entity.setActivityId(cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31));
        entity.setIExtFlag(cursor.isNull(offset + 32) ? null : cursor.getLong(offset + 32));
    }

    /**
     * rowId is ignored because MOMENT_ID, set before insert, is already the key; _id keeps
     * whatever value the entity had.
     */
    @Override
    protected final String updateKeyAfterInsert(StickMoment entity, long rowId) {
        return entity.getMomentId();
    }

    /**
     * Returns null for a null entity or for one whose momentId is unset.
     */
    @Override
    public String getKey(StickMoment entity) {
        return entity != null ? entity.getMomentId() : null;
    }

    /**
     * This needs a non-null entity. greenDAO's save updates when this is true and inserts when it
     * is false, so a moment whose momentId is set is saved through update.
     */
    @Override
    public boolean hasKey(StickMoment entity) {
        return entity.getMomentId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
