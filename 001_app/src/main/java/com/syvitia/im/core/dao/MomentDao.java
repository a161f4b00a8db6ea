/*
 * Maps Moment entities to and from rows of a SQLite table through greenDAO's AbstractDao, keyed by
 * the text column MOMENT_ID. createTable builds the table and four single-column indexes. The two
 * bindValues overloads copy entity getters into 1-based statement parameters, and the two
 * readEntity methods copy cursor columns back by 0-based offset. The Properties ordinals, the
 * column order in CREATE TABLE, the bind indices and the cursor offsets must therefore stay
 * aligned, with bind index = ordinal + 1 and cursor column = offset + ordinal. The static
 * TABLENAME is shared by createTable and by update's log message. update skips the entity mapping,
 * runs a raw ContentValues update inside a session transaction, and then empties the identity
 * caches so later loads read the rows again.
 */
package com.syvitia.im.core.dao;

import app.dao.MomentDaoSession;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.text.TextUtils;

import com.syvitia.im.core.dao.model.Moment;
import com.syvitia.util2.LogUtils;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.concurrent.Callable;

/**
 * DAO for table "MOMENT".
 */
public class MomentDao extends AbstractDao<Moment, String> {

    /**
     * Static and not final, so any code can reassign it. createTable takes the table name and the
     * index-name suffix from it each time it runs, and update uses it as the log tag. The SQL that
     * update runs takes its table name from the DaoConfig through getTablename() instead.
     */
    public static String TABLENAME = "MOMENT";

    /**
     * Properties of entity Moment.
     */
    public static class Properties {
        /**
         * Each Property gives ordinal, Java type, field name, primary-key flag and column name,
         * which are greenDAO's constructor arguments in that order. The ordinal equals the
         * column's position in CREATE TABLE and its cursor offset, and is one less than its bind
         * parameter, so _id at ordinal 0 binds as parameter 1.
         */
        public final static Property _id = new Property(0, Long.class, "_id", false, "_ID");
        /**
         * The only property flagged as primary key. Its String type is why the DAO is declared as
         * AbstractDao<Moment, String>, and its ordinal 1 is why readKey reads column offset + 1.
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
        /**
         * Longitude and Latitude are the only Double properties. They map to REAL columns, are
         * bound with bindDouble and are read back with getDouble, so changing either type means
         * changing all four places together.
         */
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
        /**
         * IExtFlag, IIdentityFlag and IAuthorFollowed are Long while most flags are Integer. They
         * are bound as 64-bit values and read with getLong, so switching one to Integer would also
         * require getInt in both readEntity methods.
         */
        public final static Property IExtFlag = new Property(32, Long.class, "iExtFlag", false, "I_EXT_FLAG");
        public final static Property LastCommentTime = new Property(33, Long.class, "lastCommentTime", false, "LAST_COMMENT_TIME");
        public final static Property PllTagId = new Property(34, String.class, "pllTagId", false, "PLL_TAG_ID");
        public final static Property PcTagJson = new Property(35, String.class, "pcTagJson", false, "PC_TAG_JSON");
        public final static Property ITagCount = new Property(36, Integer.class, "iTagCount", false, "I_TAG_COUNT");
        public final static Property IMomentType = new Property(37, Integer.class, "iMomentType", false, "I_MOMENT_TYPE");
        public final static Property IAwardCount = new Property(38, Integer.class, "iAwardCount", false, "I_AWARD_COUNT");
        public final static Property IAwardFlag = new Property(39, Integer.class, "iAwardFlag", false, "I_AWARD_FLAG");
        public final static Property LiveObj = new Property(40, String.class, "liveObj", false, "LIVE_OBJ");
        public final static Property IIdentityFlag = new Property(41, Long.class, "iIdentityFlag", false, "I_IDENTITY_FLAG");
        public final static Property IViewPrice = new Property(42, Integer.class, "iViewPrice", false, "I_VIEW_PRICE");
        public final static Property ICanViewFlag = new Property(43, Integer.class, "iCanViewFlag", false, "I_CAN_VIEW_FLAG");
        public final static Property IReferId = new Property(44, String.class, "iReferId", false, "I_REFER_ID");
        public final static Property NewsObj = new Property(45, String.class, "newsObj", false, "NEWS_OBJ");
        public final static Property Reportid = new Property(46, String.class, "reportid", false, "REPORTID");
        public final static Property IGameId = new Property(47, Integer.class, "iGameId", false, "I_GAME_ID");
        public final static Property PcTitle = new Property(48, String.class, "pcTitle", false, "PC_TITLE");
        public final static Property RoomObj = new Property(49, String.class, "roomObj", false, "ROOM_OBJ");
        public final static Property XmlContent = new Property(50, String.class, "xmlContent", false, "XML_CONTENT");
        public final static Property IAuthorFollowed = new Property(51, Long.class, "iAuthorFollowed", false, "I_AUTHOR_FOLLOWED");
        public final static Property TagActivitIds = new Property(52, String.class, "tagActivitIds", false, "TAG_ACTIVIT_IDS");
        public final static Property GameName = new Property(53, String.class, "gameName", false, "GAME_NAME");
        public final static Property GameAvatar = new Property(54, String.class, "gameAvatar", false, "GAME_AVATAR");
        /**
         * Declared with the primitive int.class, unlike the boxed Integer properties around it.
         * Both bindValues overloads bind it without a null check, and both readEntity methods read
         * it without the isNull test the boxed columns get.
         */
        public final static Property RecommendTop = new Property(55, int.class, "recommendTop", false, "RECOMMEND_TOP");
        public final static Property IViewFlag = new Property(56, Integer.class, "iViewFlag", false, "I_VIEW_FLAG");
        public final static Property IDeleteFlag = new Property(57, Integer.class, "iDeleteFlag", false, "I_DELETE_FLAG");
        /**
         * AddTime uses the primitive long.class and gets the same treatment as RecommendTop: it is
         * bound unconditionally at parameter 59 and read back without an isNull test.
         */
        public final static Property AddTime = new Property(58, long.class, "addTime", false, "ADD_TIME");
        public final static Property PcHeadImgFrameImg = new Property(59, String.class, "pcHeadImgFrameImg", false, "PC_HEAD_IMG_FRAME_IMG");
        public final static Property LocalshowType = new Property(60, String.class, "localshowType", false, "LOCALSHOW_TYPE");
        public final static Property LocalshowSecondType = new Property(61, String.class, "localshowSecondType", false, "LOCALSHOW_SECOND_TYPE");
        public final static Property IRewardCount = new Property(62, Integer.class, "iRewardCount", false, "I_REWARD_COUNT");
        public final static Property IGrade = new Property(63, Integer.class, "iGrade", false, "I_GRADE");
        public final static Property EnSnsObjectSource = new Property(64, Integer.class, "enSnsObjectSource", false, "EN_SNS_OBJECT_SOURCE");
        public final static Property ICommentFlag = new Property(65, Integer.class, "iCommentFlag", false, "I_COMMENT_FLAG");
        public final static Property SourceId = new Property(66, String.class, "sourceId", false, "SOURCE_ID");
        /**
         * Primitive long.class as well. Its bind parameter, 68, is the highest index either
         * bindValues overload sets, and its offset, 67, is the highest column either readEntity
         * method reads.
         */
        public final static Property IFansCount = new Property(67, long.class, "iFansCount", false, "I_FANS_COUNT");
        public final static Property IRewardFlag = new Property(68, Integer.class, "iRewardFlag", false, "I_REWARD_FLAG");
        public final static Property TotalAwardLikeCount = new Property(69, Integer.class, "totalAwardLikeCount", false, "TOTAL_AWARD_LIKE_COUNT");
        public final static Property ViewFlag = new Property(70, Integer.class, "viewFlag", false, "VIEW_FLAG");
        public final static Property InsertTime = new Property(71, Long.class, "insertTime", false, "INSERT_TIME");
    }


    /**
     * The DaoConfig gives AbstractDao the table name, column list and prepared statements. The
     * session is passed to the superclass, and update later reaches it through getSession() to run
     * its transaction.
     */
    public MomentDao(DaoConfig config, MomentDaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table and its indexes.
     * Both are always created with IF NOT EXISTS, whatever ifNotExists says.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // Reads the static name once, so the CREATE TABLE, the four index names and the write-back
        // below all use the same value even if another thread reassigns the field meanwhile.
        String tableName = TABLENAME;
        // Writes the value back only when it is neither null nor empty. Because the value was just
        // read from the same field, the field ends up holding what it held before.
        if (!TextUtils.isEmpty(tableName)){
            MomentDao.TABLENAME = tableName;
        }
        // Used in CREATE TABLE and in every CREATE INDEX. Calling createTable on a database that
        // already has the table and its indexes therefore changes nothing and raises no error.
        String constraint = "IF NOT EXISTS ";

        // Columns follow Properties ordinals 0 to 71 in order. _ID is a plain nullable INTEGER,
        // not a rowid alias, because PRIMARY KEY sits on the TEXT column MOMENT_ID. That column is
        // also NOT NULL, so SQLite rejects any row whose momentId is null when the insert
        // executes.
        String dbTableSql = "CREATE TABLE " + constraint + "\"" + tableName + "\" (" + //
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
                "\"I_EXT_FLAG\" INTEGER," + // 32: iExtFlag
                "\"LAST_COMMENT_TIME\" INTEGER," + // 33: lastCommentTime
                "\"PLL_TAG_ID\" TEXT," + // 34: pllTagId
                "\"PC_TAG_JSON\" TEXT," + // 35: pcTagJson
                "\"I_TAG_COUNT\" INTEGER," + // 36: iTagCount
                "\"I_MOMENT_TYPE\" INTEGER," + // 37: iMomentType
                "\"I_AWARD_COUNT\" INTEGER," + // 38: iAwardCount
                "\"I_AWARD_FLAG\" INTEGER," + // 39: iAwardFlag
                "\"LIVE_OBJ\" TEXT," + // 40: liveObj
                "\"I_IDENTITY_FLAG\" INTEGER," + // 41: iIdentityFlag
                "\"I_VIEW_PRICE\" INTEGER," + // 42: iViewPrice
                "\"I_CAN_VIEW_FLAG\" INTEGER," + // 43: iCanViewFlag
                "\"I_REFER_ID\" TEXT," + // 44: iReferId
                "\"NEWS_OBJ\" TEXT," + // 45: newsObj
                "\"REPORTID\" TEXT," + 
                "\"I_GAME_ID\" INTEGER," + // 47: iGameId
                "\"PC_TITLE\" TEXT," + // 48: pcTitle
                "\"ROOM_OBJ\" TEXT," + // 49: roomObj
                "\"XML_CONTENT\" TEXT," + // 50: xmlContent
                "\"I_AUTHOR_FOLLOWED\" INTEGER," + // 51: iAuthorFollowed
                "\"TAG_ACTIVIT_IDS\" TEXT," + // 52: tagActivitIds
                "\"GAME_NAME\" TEXT," + // 53: gameName
                "\"GAME_AVATAR\" TEXT," + // 54: gameAvatar
                "\"RECOMMEND_TOP\" INTEGER," + // 55: recommendTop
                "\"I_VIEW_FLAG\" INTEGER," + // 56: iViewFlag
                "\"I_DELETE_FLAG\" INTEGER," + // 57: iDeleteFlag
                "\"ADD_TIME\" INTEGER," + // 58: addTime
                "\"PC_HEAD_IMG_FRAME_IMG\" TEXT," + // 59: pcHeadImgFrameImg
                "\"LOCALSHOW_TYPE\" TEXT," + // 60: localshowType
                "\"LOCALSHOW_SECOND_TYPE\" TEXT," + // 61: localshowSecondType
                "\"I_REWARD_COUNT\" INTEGER," + // 62: iRewardCount
                "\"I_GRADE\" INTEGER," + // 63: iGrade
                "\"EN_SNS_OBJECT_SOURCE\" INTEGER," + // 64: enSnsObjectSource
                "\"I_COMMENT_FLAG\" INTEGER," + // 65: iCommentFlag
                "\"SOURCE_ID\" TEXT," + // 66: sourceId
                "\"I_FANS_COUNT\" INTEGER," + // 67: iFansCount
                "\"I_REWARD_FLAG\" INTEGER," + // 68: iRewardFlag
                "\"TOTAL_AWARD_LIKE_COUNT\" INTEGER," + // 69: totalAwardLikeCount
                "\"VIEW_FLAG\" INTEGER," + // 70: viewFlag
                "\"INSERT_TIME\" INTEGER);"; // 71: insertTime
        // The SQL is built from literals, so it is never empty and execSQL always runs. Android's
        // execSQL throws on an SQL error, and this method does not catch it, so the failure
        // reaches the caller.
        if (!TextUtils.isEmpty(dbTableSql)){
            db.execSQL(dbTableSql);
        }
        // Each index name ends with the table name. With TABLENAME "MOMENT" this statement creates
        // IDX_MOMENT_MOMENT_ID_MOMENT, so tables created under different names get distinct index
        // names. Square brackets quote the table and index identifiers, which SQLite accepts
        // alongside the double quotes used for the column.
        String dbIndexSql = "CREATE INDEX " + constraint + "[IDX_MOMENT_MOMENT_ID_" + tableName + "] ON [" + tableName + "] (" + "\"MOMENT_ID\");";
        if (!TextUtils.isEmpty(dbIndexSql)){
            db.execSQL(dbIndexSql);
        }
        // The indexes run after the table statement, because CREATE INDEX on a table that does not
        // yet exist fails. Each covers exactly one column; CLIENT_ID is indexed here.
        dbIndexSql = "CREATE INDEX " + constraint + "[IDX_MOMENT_CLIENT_ID_" + tableName + "] ON [" + tableName + "] (" + "\"CLIENT_ID\");";
        if (!TextUtils.isEmpty(dbIndexSql)){
            db.execSQL(dbIndexSql);
        }
        // USER_NAME gets its own single-column index under the same naming rule, for example
        // IDX_MOMENT_USER_NAME_MOMENT with the default name.
        dbIndexSql = "CREATE INDEX " + constraint + "[IDX_MOMENT_USER_NAME_" + tableName + "] ON [" + tableName + "] (" + "\"USER_NAME\");";
        if (!TextUtils.isEmpty(dbIndexSql)){
            db.execSQL(dbIndexSql);
        }
        // UNION_ID is the last index created. A failure in any earlier execSQL throws before this
        // point, leaving the later indexes uncreated for that call.
        dbIndexSql = "CREATE INDEX " + constraint + "[IDX_MOMENT_UNION_ID_" + tableName + "] ON [" + tableName + "] (" + "\"UNION_ID\");";
        if (!TextUtils.isEmpty(dbIndexSql)){
            db.execSQL(dbIndexSql);
        }
    }

    /**
     * Returning true lets greenDAO's update and refresh operations accept Moment entities. Those
     * operations locate rows by the key that getKey returns, the momentId.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    /**
     * Copies entity fields into a statement greenDAO has prepared, using parameter n + 1 for
     * Properties ordinal n; for example, clientId at ordinal 2 goes into parameter 3. The
     * parameters run from 1 (_id) to 68 (iFansCount) in ordinal order.
     */
    @Override
    protected void bindValues(SQLiteStatement stmt, Moment entity) {
        // A null statement or entity returns without binding anything. Because clearBindings below
        // is then skipped, the statement keeps whatever bindings it already held.
        if (stmt == null || entity == null) {
            return;
        }
        // Resets every parameter to NULL before binding. Statements are reused across entities and
        // null fields are skipped rather than bound, so without this reset a null field would be
        // written with the previous entity's value.
        stmt.clearBindings();

        // _id is optional and is not the key. When it is null, parameter 1 stays NULL from the
        // reset above, and the row stores NULL in _ID.
        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }

        // momentId is the primary key. When it is null, parameter 2 stays NULL, and executing the
        // statement fails on the NOT NULL constraint of MOMENT_ID.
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

        // Boxed Integer values widen to long for bindLong. SQLite stores them in INTEGER columns,
        // and readEntity narrows them back with getInt.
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

        // timestamp is a Long, so it passes to bindLong without widening. readEntity restores it
        // with getLong at offset + 13.
        Long timestamp = entity.getTimestamp();
        if (timestamp != null) {
            stmt.bindLong(14, timestamp);
        }

        // Parameters 15 and 16 take the coordinates as doubles. A null coordinate leaves its REAL
        // column NULL, and readEntity then sets it back to null rather than 0.0.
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

        // Each remaining nullable field follows the same pattern: read the getter once into a
        // local, then bind only when it is non-null, relying on the reset for NULL.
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

        // iExtFlag is bound at 33 with the full 64-bit value. Binding it through an int would cut
        // off the high bits.
        Long iExtFlag = entity.getIExtFlag();
        if (iExtFlag != null) {
            stmt.bindLong(33, iExtFlag);
        }

        Long lastCommentTime = entity.getLastCommentTime();
        if (lastCommentTime != null) {
            stmt.bindLong(34, lastCommentTime);
        }

        String pllTagId = entity.getPllTagId();
        if (pllTagId != null) {
            stmt.bindString(35, pllTagId);
        }

        String pcTagJson = entity.getPcTagJson();
        if (pcTagJson != null) {
            stmt.bindString(36, pcTagJson);
        }

        Integer iTagCount = entity.getITagCount();
        if (iTagCount != null) {
            stmt.bindLong(37, iTagCount);
        }

        Integer iMomentType = entity.getIMomentType();
        if (iMomentType != null) {
            stmt.bindLong(38, iMomentType);
        }

        Integer iAwardCount = entity.getIAwardCount();
        if (iAwardCount != null) {
            stmt.bindLong(39, iAwardCount);
        }

        Integer iAwardFlag = entity.getIAwardFlag();
        if (iAwardFlag != null) {
            stmt.bindLong(40, iAwardFlag);
        }

        String liveObj = entity.getLiveObj();
        if (liveObj != null) {
            stmt.bindString(41, liveObj);
        }

        Long iIdentityFlag = entity.getIIdentityFlag();
        if (iIdentityFlag != null) {
            stmt.bindLong(42, iIdentityFlag);
        }

        Integer iViewPrice = entity.getIViewPrice();
        if (iViewPrice != null) {
            stmt.bindLong(43, iViewPrice);
        }

        Integer iCanViewFlag = entity.getICanViewFlag();
        if (iCanViewFlag != null) {
            stmt.bindLong(44, iCanViewFlag);
        }

        String iReferId = entity.getIReferId();
        if (iReferId != null) {
            stmt.bindString(45, iReferId);
        }

        String newsObj = entity.getNewsObj();
        if (newsObj != null) {
            stmt.bindString(46, newsObj);
        }

        // reportid binds at 47, ordinal 46. Its column line in CREATE TABLE is the only one
        // without an ordinal note, but its position there still matches this index.
        String reportid = entity.getReportid();
        if (reportid != null) {
            stmt.bindString(47, reportid);
        }

        Integer iGameId = entity.getIGameId();
        if (iGameId != null) {
            stmt.bindLong(48, iGameId);
        }

        String pcTitle = entity.getPcTitle();
        if (pcTitle != null) {
            stmt.bindString(49, pcTitle);
        }

        String roomObj = entity.getRoomObj();
        if (roomObj != null) {
            stmt.bindString(50, roomObj);
        }

        String xmlContent = entity.getXmlContent();
        if (xmlContent != null) {
            stmt.bindString(51, xmlContent);
        }

        Long iAuthorFollowed = entity.getIAuthorFollowed();
        if (iAuthorFollowed != null) {
            stmt.bindLong(52, iAuthorFollowed);
        }

        String tagActivitIds = entity.getTagActivitIds();
        if (tagActivitIds != null) {
            stmt.bindString(53, tagActivitIds);
        }

        String gameName = entity.getGameName();
        if (gameName != null) {
            stmt.bindString(54, gameName);
        }

        String gameAvatar = entity.getGameAvatar();
        if (gameAvatar != null) {
            stmt.bindString(55, gameAvatar);
        }

        // recommendTop is bound unconditionally, with no null check. This overload therefore
        // always writes a value to parameter 56.
        stmt.bindLong(56, entity.getRecommendTop());

        Integer iViewFlag = entity.getIViewFlag();
        if (iViewFlag != null) {
            stmt.bindLong(57, iViewFlag);
        }

        Integer iDeleteFlag = entity.getIDeleteFlag();
        if (iDeleteFlag != null) {
            stmt.bindLong(58, iDeleteFlag);
        }

        // addTime is bound unconditionally at parameter 59, the same pattern as recommendTop.
        stmt.bindLong(59, entity.getAddTime());

        String pcHeadImgFrameImg = entity.getPcHeadImgFrameImg();
        if (pcHeadImgFrameImg != null) {
            stmt.bindString(60, pcHeadImgFrameImg);
        }

        String localshowType = entity.getLocalshowType();
        if (localshowType != null) {
            stmt.bindString(61, localshowType);
        }

        String localshowSecondType = entity.getLocalshowSecondType();
        if (localshowSecondType != null) {
            stmt.bindString(62, localshowSecondType);
        }

        Integer iRewardCount = entity.getIRewardCount();
        if (iRewardCount != null) {
            stmt.bindLong(63, iRewardCount);
        }

        Integer iGrade = entity.getIGrade();
        if (iGrade != null) {
            stmt.bindLong(64, iGrade);
        }

        Integer enSnsObjectSource = entity.getEnSnsObjectSource();
        if (enSnsObjectSource != null) {
            stmt.bindLong(65, enSnsObjectSource);
        }

        Integer iCommentFlag = entity.getICommentFlag();
        if (iCommentFlag != null) {
            stmt.bindLong(66, iCommentFlag);
        }

        String sourceId = entity.getSourceId();
        if (sourceId != null) {
            stmt.bindString(67, sourceId);
        }

        // The final binding, parameter 68. It is unconditional like the other primitive
        // properties.
        stmt.bindLong(68, entity.getIFansCount());
    }

    /**
     * Mirrors the SQLiteStatement overload line for line, with the same indices, against
     * greenDAO's DatabaseStatement wrapper. greenDAO uses the other overload when the underlying
     * statement is an Android SQLiteStatement and this one otherwise, so any column change must be
     * made in both.
     */
    @Override
    protected void bindValues(DatabaseStatement stmt, Moment entity) {
        // Same silent return on a null statement or entity as the other overload, again leaving
        // existing bindings in place.
        if (stmt == null || entity == null) {
            return;
        }
        // The same reset to NULL, needed for the same reason: the skipped null fields depend on it
        // to avoid carrying over earlier values.
        stmt.clearBindings();

        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }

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

        // timestamp, iExtFlag, lastCommentTime, iIdentityFlag and iAuthorFollowed are the Long
        // fields bound here with bindLong from a boxed Long.
        Long timestamp = entity.getTimestamp();
        if (timestamp != null) {
            stmt.bindLong(14, timestamp);
        }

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

        // Parameter 33 matches ordinal 32 in Properties and column 32 in CREATE TABLE; all three
        // must move together if a column is inserted before it.
        Long iExtFlag = entity.getIExtFlag();
        if (iExtFlag != null) {
            stmt.bindLong(33, iExtFlag);
        }

        Long lastCommentTime = entity.getLastCommentTime();
        if (lastCommentTime != null) {
            stmt.bindLong(34, lastCommentTime);
        }

        String pllTagId = entity.getPllTagId();
        if (pllTagId != null) {
            stmt.bindString(35, pllTagId);
        }

        String pcTagJson = entity.getPcTagJson();
        if (pcTagJson != null) {
            stmt.bindString(36, pcTagJson);
        }

        Integer iTagCount = entity.getITagCount();
        if (iTagCount != null) {
            stmt.bindLong(37, iTagCount);
        }

        Integer iMomentType = entity.getIMomentType();
        if (iMomentType != null) {
            stmt.bindLong(38, iMomentType);
        }

        Integer iAwardCount = entity.getIAwardCount();
        if (iAwardCount != null) {
            stmt.bindLong(39, iAwardCount);
        }

        Integer iAwardFlag = entity.getIAwardFlag();
        if (iAwardFlag != null) {
            stmt.bindLong(40, iAwardFlag);
        }

        String liveObj = entity.getLiveObj();
        if (liveObj != null) {
            stmt.bindString(41, liveObj);
        }

        Long iIdentityFlag = entity.getIIdentityFlag();
        if (iIdentityFlag != null) {
            stmt.bindLong(42, iIdentityFlag);
        }

        Integer iViewPrice = entity.getIViewPrice();
        if (iViewPrice != null) {
            stmt.bindLong(43, iViewPrice);
        }

        Integer iCanViewFlag = entity.getICanViewFlag();
        if (iCanViewFlag != null) {
            stmt.bindLong(44, iCanViewFlag);
        }

        String iReferId = entity.getIReferId();
        if (iReferId != null) {
            stmt.bindString(45, iReferId);
        }

        String newsObj = entity.getNewsObj();
        if (newsObj != null) {
            stmt.bindString(46, newsObj);
        }

        // Same index 47 as the other overload; a mismatch between the overloads would store a
        // field in different columns depending on which statement type greenDAO holds.
        String reportid = entity.getReportid();
        if (reportid != null) {
            stmt.bindString(47, reportid);
        }

        Integer iGameId = entity.getIGameId();
        if (iGameId != null) {
            stmt.bindLong(48, iGameId);
        }

        String pcTitle = entity.getPcTitle();
        if (pcTitle != null) {
            stmt.bindString(49, pcTitle);
        }

        String roomObj = entity.getRoomObj();
        if (roomObj != null) {
            stmt.bindString(50, roomObj);
        }

        String xmlContent = entity.getXmlContent();
        if (xmlContent != null) {
            stmt.bindString(51, xmlContent);
        }

        Long iAuthorFollowed = entity.getIAuthorFollowed();
        if (iAuthorFollowed != null) {
            stmt.bindLong(52, iAuthorFollowed);
        }

        String tagActivitIds = entity.getTagActivitIds();
        if (tagActivitIds != null) {
            stmt.bindString(53, tagActivitIds);
        }

        String gameName = entity.getGameName();
        if (gameName != null) {
            stmt.bindString(54, gameName);
        }

        String gameAvatar = entity.getGameAvatar();
        if (gameAvatar != null) {
            stmt.bindString(55, gameAvatar);
        }

        // The unconditional primitive binds at 56, 59 and 68 match the other overload exactly.
        stmt.bindLong(56, entity.getRecommendTop());

        Integer iViewFlag = entity.getIViewFlag();
        if (iViewFlag != null) {
            stmt.bindLong(57, iViewFlag);
        }

        Integer iDeleteFlag = entity.getIDeleteFlag();
        if (iDeleteFlag != null) {
            stmt.bindLong(58, iDeleteFlag);
        }

        stmt.bindLong(59, entity.getAddTime());

        String pcHeadImgFrameImg = entity.getPcHeadImgFrameImg();
        if (pcHeadImgFrameImg != null) {
            stmt.bindString(60, pcHeadImgFrameImg);
        }

        String localshowType = entity.getLocalshowType();
        if (localshowType != null) {
            stmt.bindString(61, localshowType);
        }

        String localshowSecondType = entity.getLocalshowSecondType();
        if (localshowSecondType != null) {
            stmt.bindString(62, localshowSecondType);
        }

        Integer iRewardCount = entity.getIRewardCount();
        if (iRewardCount != null) {
            stmt.bindLong(63, iRewardCount);
        }

        Integer iGrade = entity.getIGrade();
        if (iGrade != null) {
            stmt.bindLong(64, iGrade);
        }

        Integer enSnsObjectSource = entity.getEnSnsObjectSource();
        if (enSnsObjectSource != null) {
            stmt.bindLong(65, enSnsObjectSource);
        }

        Integer iCommentFlag = entity.getICommentFlag();
        if (iCommentFlag != null) {
            stmt.bindLong(66, iCommentFlag);
        }

        String sourceId = entity.getSourceId();
        if (sourceId != null) {
            stmt.bindString(67, sourceId);
        }

        // Last binding in this overload, matching the last one in the SQLiteStatement version.
        stmt.bindLong(68, entity.getIFansCount());
    }

    /**
     * Returns the primary key from column offset + 1. The offset is where this entity's columns
     * start in the cursor: 0 for a plain table query, larger when another table's columns come
     * first. With offset 0 this reads column 1, MOMENT_ID, and a NULL there yields null.
     */
    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
    }    

    @Override
    public Moment readEntity(Cursor cursor, int offset) {
        // Builds the entity in two phases. The constructor takes ordinals 0 to 46 in order, ending
        // with reportid, and setters fill ordinals 47 to 67. Each boxed column is tested with
        // isNull first, so a NULL column becomes null instead of the cursor's numeric or string
        // default.
        Moment entity = new Moment( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // _id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // momentId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // clientId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // userName
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // unionId
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // nickName
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // content
            cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7), // mediaCount
            cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8), // commentCount
            cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9), // likeCount
            cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10), // likeFlag
            cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11), // privacy
            cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12), // status
            cursor.isNull(offset + 13) ? null : cursor.getLong(offset + 13), // timestamp
            cursor.isNull(offset + 14) ? null : cursor.getDouble(offset + 14), // longitude
            cursor.isNull(offset + 15) ? null : cursor.getDouble(offset + 15), // latitude
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // address
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // atUser
            cursor.isNull(offset + 18) ? null : cursor.getInt(offset + 18), // type
            cursor.isNull(offset + 19) ? null : cursor.getInt(offset + 19), // readCount
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // mobileType
            cursor.isNull(offset + 21) ? null : cursor.getInt(offset + 21), // network
            cursor.isNull(offset + 22) ? null : cursor.getInt(offset + 22), // sex
            cursor.isNull(offset + 23) ? null : cursor.getInt(offset + 23), // age
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // htmlUrl
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // htmlTitle
            cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // htmlImage
            cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27), // groupId
            cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28), // shareAppInfo
            cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29), // htmlHost
            cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30), // headImgUrl
            cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31), // activityId
            cursor.isNull(offset + 32) ? null : cursor.getLong(offset + 32), // iExtFlag
            cursor.isNull(offset + 33) ? null : cursor.getLong(offset + 33), // lastCommentTime
            cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34), // pllTagId
            cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35), // pcTagJson
            cursor.isNull(offset + 36) ? null : cursor.getInt(offset + 36), // iTagCount
            cursor.isNull(offset + 37) ? null : cursor.getInt(offset + 37), // iMomentType
            cursor.isNull(offset + 38) ? null : cursor.getInt(offset + 38), // iAwardCount
            cursor.isNull(offset + 39) ? null : cursor.getInt(offset + 39), // iAwardFlag
            cursor.isNull(offset + 40) ? null : cursor.getString(offset + 40), // liveObj
            cursor.isNull(offset + 41) ? null : cursor.getLong(offset + 41), // iIdentityFlag
            cursor.isNull(offset + 42) ? null : cursor.getInt(offset + 42), // iViewPrice
            cursor.isNull(offset + 43) ? null : cursor.getInt(offset + 43), // iCanViewFlag
            cursor.isNull(offset + 44) ? null : cursor.getString(offset + 44), // iReferId
            cursor.isNull(offset + 45) ? null : cursor.getString(offset + 45), // newsObj
            cursor.isNull(offset + 46) ? null : cursor.getString(offset + 46) // reportid
        );
        // The setters continue at offset + 47, the column right after reportid. A field moved into
        // the constructor must be removed from this list, and a field moved out must be added.
        entity.setIGameId(cursor.isNull(offset + 47) ? null : cursor.getInt(offset + 47));
        entity.setPcTitle(cursor.isNull(offset + 48) ? null : cursor.getString(offset + 48));
        entity.setRoomObj(cursor.isNull(offset + 49) ? null : cursor.getString(offset + 49));
        entity.setXmlContent(cursor.isNull(offset + 50) ? null : cursor.getString(offset + 50));
        entity.setIAuthorFollowed(cursor.isNull(offset + 51) ? null : cursor.getLong(offset + 51));
        entity.setTagActivitIds(cursor.isNull(offset + 52) ? null : cursor.getString(offset + 52));
        entity.setGameName(cursor.isNull(offset + 53) ? null : cursor.getString(offset + 53));
        entity.setGameAvatar(cursor.isNull(offset + 54) ? null : cursor.getString(offset + 54));
        // recommendTop is read with no isNull test, matching its primitive property type. addTime
        // at offset + 58 and iFansCount at offset + 67 are read the same way.
        entity.setRecommendTop(cursor.getInt(offset + 55));
        entity.setIViewFlag(cursor.isNull(offset + 56) ? null : cursor.getInt(offset + 56));
        entity.setIDeleteFlag(cursor.isNull(offset + 57) ? null : cursor.getInt(offset + 57));
        entity.setAddTime(cursor.getLong(offset + 58));
        entity.setPcHeadImgFrameImg(cursor.isNull(offset + 59) ? null : cursor.getString(offset + 59));
        entity.setLocalshowType(cursor.isNull(offset + 60) ? null : cursor.getString(offset + 60));
        entity.setLocalshowSecondType(cursor.isNull(offset + 61) ? null : cursor.getString(offset + 61));
        entity.setIRewardCount(cursor.isNull(offset + 62) ? null : cursor.getInt(offset + 62));
        entity.setIGrade(cursor.isNull(offset + 63) ? null : cursor.getInt(offset + 63));
        entity.setEnSnsObjectSource(cursor.isNull(offset + 64) ? null : cursor.getInt(offset + 64));
        entity.setICommentFlag(cursor.isNull(offset + 65) ? null : cursor.getInt(offset + 65));
        entity.setSourceId(cursor.isNull(offset + 66) ? null : cursor.getString(offset + 66));
        // offset + 67 is the last column read, and it matches bind parameter 68.
        entity.setIFansCount(cursor.getLong(offset + 67));
        return entity;
    }
     
    /**
     * Refreshes an existing entity in place, with the same offsets as the constructor-based
     * overload but using setters for every column, including the key at offset + 1. The same
     * object is kept, and every field this method sets is overwritten from the cursor.
     */
    @Override
    public void readEntity(Cursor cursor, Moment entity, int offset) {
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
        entity.setLastCommentTime(cursor.isNull(offset + 33) ? null : cursor.getLong(offset + 33));
        entity.setPllTagId(cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34));
        entity.setPcTagJson(cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35));
        entity.setITagCount(cursor.isNull(offset + 36) ? null : cursor.getInt(offset + 36));
        entity.setIMomentType(cursor.isNull(offset + 37) ? null : cursor.getInt(offset + 37));
        entity.setIAwardCount(cursor.isNull(offset + 38) ? null : cursor.getInt(offset + 38));
        entity.setIAwardFlag(cursor.isNull(offset + 39) ? null : cursor.getInt(offset + 39));
        entity.setLiveObj(cursor.isNull(offset + 40) ? null : cursor.getString(offset + 40));
        entity.setIIdentityFlag(cursor.isNull(offset + 41) ? null : cursor.getLong(offset + 41));
        entity.setIViewPrice(cursor.isNull(offset + 42) ? null : cursor.getInt(offset + 42));
        entity.setICanViewFlag(cursor.isNull(offset + 43) ? null : cursor.getInt(offset + 43));
        entity.setIReferId(cursor.isNull(offset + 44) ? null : cursor.getString(offset + 44));
        entity.setNewsObj(cursor.isNull(offset + 45) ? null : cursor.getString(offset + 45));
        entity.setReportid(cursor.isNull(offset + 46) ? null : cursor.getString(offset + 46));
        entity.setIGameId(cursor.isNull(offset + 47) ? null : cursor.getInt(offset + 47));
        entity.setPcTitle(cursor.isNull(offset + 48) ? null : cursor.getString(offset + 48));
        entity.setRoomObj(cursor.isNull(offset + 49) ? null : cursor.getString(offset + 49));
        entity.setXmlContent(cursor.isNull(offset + 50) ? null : cursor.getString(offset + 50));
        entity.setIAuthorFollowed(cursor.isNull(offset + 51) ? null : cursor.getLong(offset + 51));
        entity.setTagActivitIds(cursor.isNull(offset + 52) ? null : cursor.getString(offset + 52));
        entity.setGameName(cursor.isNull(offset + 53) ? null : cursor.getString(offset + 53));
        entity.setGameAvatar(cursor.isNull(offset + 54) ? null : cursor.getString(offset + 54));
        entity.setRecommendTop(cursor.getInt(offset + 55));
        entity.setIViewFlag(cursor.isNull(offset + 56) ? null : cursor.getInt(offset + 56));
        entity.setIDeleteFlag(cursor.isNull(offset + 57) ? null : cursor.getInt(offset + 57));
        entity.setAddTime(cursor.getLong(offset + 58));
        entity.setPcHeadImgFrameImg(cursor.isNull(offset + 59) ? null : cursor.getString(offset + 59));
        entity.setLocalshowType(cursor.isNull(offset + 60) ? null : cursor.getString(offset + 60));
        entity.setLocalshowSecondType(cursor.isNull(offset + 61) ? null : cursor.getString(offset + 61));
        entity.setIRewardCount(cursor.isNull(offset + 62) ? null : cursor.getInt(offset + 62));
        entity.setIGrade(cursor.isNull(offset + 63) ? null : cursor.getInt(offset + 63));
        entity.setEnSnsObjectSource(cursor.isNull(offset + 64) ? null : cursor.getInt(offset + 64));
        entity.setICommentFlag(cursor.isNull(offset + 65) ? null : cursor.getInt(offset + 65));
        entity.setSourceId(cursor.isNull(offset + 66) ? null : cursor.getString(offset + 66));
        entity.setIFansCount(cursor.getLong(offset + 67));
    }
    
    /**
     * The key is the MOMENT_ID text the entity already carries, so the SQLite rowId from the
     * insert is ignored. Neither the key nor _id is filled from it.
     */
    @Override
    protected String updateKeyAfterInsert(Moment entity, long rowId) {
        return entity.getMomentId();
    }
    
    /**
     * Null-safe: a null entity yields a null key instead of an exception.
     */
    @Override
    public String getKey(Moment entity) {
        if(entity != null) {
            return entity.getMomentId();
        } else {
            return null;
        }
    }

    /**
     * Unlike getKey, this dereferences the entity directly, so callers must pass a non-null
     * entity. An entity counts as keyed as soon as momentId is non-null.
     */
    @Override    
    public boolean hasKey(Moment entity) {
        return entity.getMomentId() != null;
    }

    /**
     * Applies a raw ContentValues update to the rows matching where and whereArgs, without going
     * through the entity mapping. It returns the number of rows changed, or 0 when the update
     * throws. Keys in values must be column names such as LIKE_COUNT, not Java field names.
     */
    public final int update(final ContentValues values, final String where, final String[] whereArgs) {
        // Stays 0 when callInTx throws, which is the same value returned when no row matches.
        int ret = 0;
        try {
            // callInTx runs the Callable in a transaction on the session's database. The
            // transaction commits when the Callable returns and rolls back when it throws; the
            // exception then reaches the catch below.
            ret = getSession().callInTx(new Callable<Integer>() {
                @Override
                public Integer call() throws Exception {
                    // Unwraps greenDAO's Database to Android's SQLiteDatabase, because update with
                    // ContentValues is an Android API. If the raw database is another type, the
                    // cast throws ClassCastException, which the catch below logs.
                    SQLiteDatabase db = (SQLiteDatabase) getDatabase().getRawDatabase();

                    // Uses the DaoConfig table name rather than the static TABLENAME. With a null
                    // where, Android's update changes every row of the table.
                    return db.update(MomentDao.this.getTablename(), values, where, whereArgs);
                }
            });
        } catch (Exception e) {
            // The error is logged under TABLENAME and swallowed; nothing is rethrown to the
            // caller.
            LogUtils.error(TABLENAME, "updateException '" + TABLENAME + "' e.getMessage = " + e.getMessage());
        }
        // The identity cache may hold Moment objects whose fields no longer match rows changed by
        // raw SQL. It is emptied after every call, even when the update failed or changed nothing,
        // so later loads build entities again from the database. Objects already handed out are
        // not updated.
        if (identityScope != null) {
            identityScope.clear();
        }
        // AbstractDao sets identityScopeLong only when the cache is long-keyed. With this DAO's
        // String key it is normally null, and the check covers that case.
        if (identityScopeLong != null) {
            identityScopeLong.clear();
        }

        return ret;
    }
}
