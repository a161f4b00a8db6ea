/*
 * Maps AccountInfo objects to and from rows of one SQLite table through greenDAO, keyed by the
 * userName text column. The Properties ordinals, the column list in createTable, the 1-based bind
 * positions in both bindValues overloads and the cursor offsets in both readEntity methods all
 * follow one column order. A column added or moved must therefore change in each of those places
 * together. Writes go through bindValues, which clears the statement and binds each non-null
 * field, while reads go through readKey and the two readEntity methods, which turn SQL NULL back
 * into Java null. Every entity this DAO attaches is given the session held here, and the table
 * must exist, through createTable, before any read or write can reach it.
 */
package com.syvitia.im.core.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;
import android.text.TextUtils;

import com.syvitia.im.core.dao.model.AccountInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "ACCOUNT_INFO".
*/
public class AccountInfoDao extends AbstractDao<AccountInfo, String> {

    /**
     * Public, static and not final, so any code can reassign it; createTable builds both the table
     * SQL and the index SQL from whatever value it holds when that method runs.
     */
    public static String TABLENAME = "ACCOUNT_INFO";

    /**
     * Properties of entity AccountInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Each Property holds an ordinal, the Java type, the field name, a primary-key flag and
         * the column name. The ordinal equals the cursor offset used by readEntity and is one less
         * than the bind position, so UserName is ordinal 0, read at offset + 0 and bound at
         * position 1. It is the only property whose primary-key flag is true, which matches the
         * TEXT PRIMARY KEY column in createTable.
         */
        public final static Property UserName = new Property(0, String.class, "userName", true, "USER_NAME");
        /**
         * An ordinary nullable INTEGER column here, not the table key; getKey, readKey and
         * updateKeyAfterInsert all use userName instead, so this value plays no part in finding a
         * row.
         */
        public final static Property _id = new Property(1, Long.class, "_id", false, "_ID");
        public final static Property PcLinkId = new Property(2, String.class, "pcLinkId", false, "PC_LINK_ID");
        public final static Property NickName = new Property(3, String.class, "nickName", false, "NICK_NAME");
        public final static Property BindMobile = new Property(4, String.class, "bindMobile", false, "BIND_MOBILE");
        /**
         * Long-typed properties map to INTEGER columns and are read back with getLong, so values
         * outside the int range survive a round trip.
         */
        public final static Property Status = new Property(5, Long.class, "status", false, "STATUS");
        public final static Property BitFlag = new Property(6, Long.class, "bitFlag", false, "BIT_FLAG");
        /**
         * Integer-typed properties also map to INTEGER columns; bindValues widens them to long
         * when binding, and readEntity narrows them back with getInt.
         */
        public final static Property Sex = new Property(7, Integer.class, "sex", false, "SEX");
        public final static Property BirthYear = new Property(8, Integer.class, "birthYear", false, "BIRTH_YEAR");
        public final static Property BirthMonth = new Property(9, Integer.class, "birthMonth", false, "BIRTH_MONTH");
        public final static Property BirthDay = new Property(10, Integer.class, "birthDay", false, "BIRTH_DAY");
        public final static Property Age = new Property(11, Long.class, "age", false, "AGE");
        public final static Property PcSignature = new Property(12, String.class, "pcSignature", false, "PC_SIGNATURE");
        public final static Property PcLanguage = new Property(13, String.class, "pcLanguage", false, "PC_LANGUAGE");
        public final static Property PcCountry = new Property(14, String.class, "pcCountry", false, "PC_COUNTRY");
        public final static Property PcProvince = new Property(15, String.class, "pcProvince", false, "PC_PROVINCE");
        public final static Property PcCity = new Property(16, String.class, "pcCity", false, "PC_CITY");
        public final static Property PcHeadImgMD5 = new Property(17, String.class, "pcHeadImgMD5", false, "PC_HEAD_IMG_MD5");
        public final static Property PcSmallHeadImgUrl = new Property(18, String.class, "pcSmallHeadImgUrl", false, "PC_SMALL_HEAD_IMG_URL");
        public final static Property PcBigHeadImgUrl = new Property(19, String.class, "pcBigHeadImgUrl", false, "PC_BIG_HEAD_IMG_URL");
        public final static Property PcOrgHeadImgUrl = new Property(20, String.class, "pcOrgHeadImgUrl", false, "PC_ORG_HEAD_IMG_URL");
        public final static Property PcCoverImgMD5 = new Property(21, String.class, "pcCoverImgMD5", false, "PC_COVER_IMG_MD5");
        public final static Property PcBigCoverImgUrl = new Property(22, String.class, "pcBigCoverImgUrl", false, "PC_BIG_COVER_IMG_URL");
        public final static Property PcOrgCoverImgUrl = new Property(23, String.class, "pcOrgCoverImgUrl", false, "PC_ORG_COVER_IMG_URL");
        public final static Property PcVoiceUrl = new Property(24, String.class, "pcVoiceUrl", false, "PC_VOICE_URL");
        public final static Property SwitchStatus = new Property(25, Long.class, "switchStatus", false, "SWITCH_STATUS");
        /**
         * The column names here put an underscore wherever an upper-case letter follows a
         * lower-case one and then upper-case everything, so pcVKUid gives PC_VKUID, with no break
         * inside the run VKU.
         */
        public final static Property PcVKUid = new Property(26, String.class, "pcVKUid", false, "PC_VKUID");
        public final static Property FBUserID = new Property(27, String.class, "fBUserID", false, "F_BUSER_ID");
        public final static Property PcGoogleId = new Property(28, String.class, "pcGoogleId", false, "PC_GOOGLE_ID");
        public final static Property BindEmail = new Property(29, String.class, "bindEmail", false, "BIND_EMAIL");
        /**
         * The only field name that starts with an upper-case letter; its getter and setter are
         * getPendingEmail and setPendingEmail, and the column is PENDING_EMAIL.
         */
        public final static Property PendingEmail = new Property(30, String.class, "PendingEmail", false, "PENDING_EMAIL");
        public final static Property RegType = new Property(31, Integer.class, "regType", false, "REG_TYPE");
        /**
         * Four parallel Long columns, ordinals 32 to 35, bound at positions 33 to 36 and read at
         * offsets 32 to 35.
         */
        public final static Property MonitorFlag0 = new Property(32, Long.class, "monitorFlag0", false, "MONITOR_FLAG0");
        public final static Property MonitorFlag1 = new Property(33, Long.class, "monitorFlag1", false, "MONITOR_FLAG1");
        public final static Property MonitorFlag2 = new Property(34, Long.class, "monitorFlag2", false, "MONITOR_FLAG2");
        public final static Property MonitorFlag3 = new Property(35, Long.class, "monitorFlag3", false, "MONITOR_FLAG3");
        public final static Property PyInitial = new Property(36, String.class, "pyInitial", false, "PY_INITIAL");
        public final static Property QuanPin = new Property(37, String.class, "quanPin", false, "QUAN_PIN");
        public final static Property PcLiveNotice = new Property(38, String.class, "pcLiveNotice", false, "PC_LIVE_NOTICE");
        public final static Property ICardAlbumCount = new Property(39, Long.class, "iCardAlbumCount", false, "I_CARD_ALBUM_COUNT");
        public final static Property ICardCount = new Property(40, Long.class, "iCardCount", false, "I_CARD_COUNT");
        public final static Property LastModifyTime = new Property(41, Long.class, "lastModifyTime", false, "LAST_MODIFY_TIME");
        public final static Property IIdentityFlag = new Property(42, Long.class, "iIdentityFlag", false, "I_IDENTITY_FLAG");
        /**
         * Ordinals 43 to 46 are the four properties that readEntity fills through setters rather
         * than through the AccountInfo constructor, though binding and column order treat them
         * like all the others.
         */
        public final static Property IGrade = new Property(43, Integer.class, "iGrade", false, "I_GRADE");
        public final static Property IHeadImgFrameId = new Property(44, Long.class, "iHeadImgFrameId", false, "I_HEAD_IMG_FRAME_ID");
        public final static Property PcHeadImgFrameImg = new Property(45, String.class, "pcHeadImgFrameImg", false, "PC_HEAD_IMG_FRAME_IMG");
        /**
         * The last ordinal, so the table has 47 columns and bind positions run from 1 to 47.
         */
        public final static Property PcTopGamerType = new Property(46, String.class, "pcTopGamerType", false, "PC_TOP_GAMER_TYPE");
    }

    /**
     * The session given to the constructor, kept so attachEntity can hand the same object to each
     * entity it attaches.
     */
    private app.dao.GameDaoSession daoSession;

    /**
     * Both arguments go to the greenDAO base class, and the session is also stored for
     * attachEntity below.
     */
    public AccountInfoDao(DaoConfig config, app.dao.GameDaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table; the table is always created with IF NOT EXISTS. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The name is copied out of TABLENAME and written back only when non-empty, so the
        // statements below always use TABLENAME as it stands when this method is called.
        String tableName = TABLENAME;
        if (!TextUtils.isEmpty(tableName)) {
            TABLENAME = tableName;
        }
        // The same prefix goes into the CREATE INDEX statement as well, so calling this method
        // again on a database that already holds the table and index leaves both in place and
        // raises no error.
        String constraint = "IF NOT EXISTS ";
        // Column order here must follow the Properties ordinals. USER_NAME is the only NOT NULL
        // column, so every other field may be stored as NULL, which bindValues relies on when it
        // leaves a null field unbound.
        String sql = "CREATE TABLE " + constraint + "\"" + TABLENAME + "\" (" +
                "\"USER_NAME\" TEXT PRIMARY KEY NOT NULL ," + // 0: userName
                "\"_ID\" INTEGER," + // 1: _id
                "\"PC_LINK_ID\" TEXT," + // 2: pcLinkId
                "\"NICK_NAME\" TEXT," + // 3: nickName
                "\"BIND_MOBILE\" TEXT," + // 4: bindMobile
                "\"STATUS\" INTEGER," + // 5: status
                "\"BIT_FLAG\" INTEGER," + // 6: bitFlag
                "\"SEX\" INTEGER," + // 7: sex
                "\"BIRTH_YEAR\" INTEGER," + // 8: birthYear
                "\"BIRTH_MONTH\" INTEGER," + // 9: birthMonth
                "\"BIRTH_DAY\" INTEGER," + // 10: birthDay
                "\"AGE\" INTEGER," + // 11: age
                "\"PC_SIGNATURE\" TEXT," + // 12: pcSignature
                "\"PC_LANGUAGE\" TEXT," + // 13: pcLanguage
                "\"PC_COUNTRY\" TEXT," + // 14: pcCountry
                "\"PC_PROVINCE\" TEXT," + // 15: pcProvince
                "\"PC_CITY\" TEXT," + // 16: pcCity
                "\"PC_HEAD_IMG_MD5\" TEXT," + // 17: pcHeadImgMD5
                "\"PC_SMALL_HEAD_IMG_URL\" TEXT," + // 18: pcSmallHeadImgUrl
                "\"PC_BIG_HEAD_IMG_URL\" TEXT," + // 19: pcBigHeadImgUrl
                "\"PC_ORG_HEAD_IMG_URL\" TEXT," + // 20: pcOrgHeadImgUrl
                "\"PC_COVER_IMG_MD5\" TEXT," + // 21: pcCoverImgMD5
                "\"PC_BIG_COVER_IMG_URL\" TEXT," + // 22: pcBigCoverImgUrl
                "\"PC_ORG_COVER_IMG_URL\" TEXT," + // 23: pcOrgCoverImgUrl
                "\"PC_VOICE_URL\" TEXT," + // 24: pcVoiceUrl
                "\"SWITCH_STATUS\" INTEGER," + // 25: switchStatus
                "\"PC_VKUID\" TEXT," + // 26: pcVKUid
                "\"F_BUSER_ID\" TEXT," + // 27: fBUserID
                "\"PC_GOOGLE_ID\" TEXT," + // 28: pcGoogleId
                "\"BIND_EMAIL\" TEXT," + // 29: bindEmail
                "\"PENDING_EMAIL\" TEXT," + // 30: PendingEmail
                "\"REG_TYPE\" INTEGER," + // 31: regType
                "\"MONITOR_FLAG0\" INTEGER," + // 32: monitorFlag0
                "\"MONITOR_FLAG1\" INTEGER," + // 33: monitorFlag1
                "\"MONITOR_FLAG2\" INTEGER," + // 34: monitorFlag2
                "\"MONITOR_FLAG3\" INTEGER," + // 35: monitorFlag3
                "\"PY_INITIAL\" TEXT," + // 36: pyInitial
                "\"QUAN_PIN\" TEXT," + // 37: quanPin
                "\"PC_LIVE_NOTICE\" TEXT," + // 38: pcLiveNotice
                "\"I_CARD_ALBUM_COUNT\" INTEGER," + // 39: iCardAlbumCount
                "\"I_CARD_COUNT\" INTEGER," + // 40: iCardCount
                "\"LAST_MODIFY_TIME\" INTEGER," + // 41: lastModifyTime
                "\"I_IDENTITY_FLAG\" INTEGER," + // 42: iIdentityFlag
                "\"I_GRADE\" INTEGER," + // 43: iGrade
                "\"I_HEAD_IMG_FRAME_ID\" INTEGER," + // 44: iHeadImgFrameId
                "\"PC_HEAD_IMG_FRAME_IMG\" TEXT," + // 45: pcHeadImgFrameImg
                "\"PC_TOP_GAMER_TYPE\" TEXT);"; // 46: pcTopGamerType
        if (!TextUtils.isEmpty(sql)) {
            // Runs the CREATE TABLE directly; the index below needs the table to exist first, so
            // this statement must come before it.
            db.execSQL(sql);
        }
        // Add Indexes
        sql = "CREATE INDEX " + constraint + "[IDX_ACCOUNT_INFO_PC_LINK_ID_" + TABLENAME + "] ON [" + TABLENAME + "]" +
                " (\"PC_LINK_ID\");";
        // The index on PC_LINK_ID is named from the fixed prefix plus TABLENAME, so with the
        // default name it is IDX_ACCOUNT_INFO_PC_LINK_ID_ACCOUNT_INFO, and a different table name
        // yields a different index name; it lets SQLite find rows by that column without scanning
        // the whole table.
        if (!TextUtils.isEmpty(sql)) {
            db.execSQL(sql);
        }
    }

    /**
     * Fills a prepared statement for this table from one entity: position n receives the property
     * with ordinal n - 1. If either argument is null nothing is done, not even the clear, so the
     * statement keeps whatever it held before.
     */
    @Override
    protected void bindValues(DatabaseStatement stmt, AccountInfo entity) {
        if (stmt != null && entity != null) {
            // The same statement can be bound again for another entity, and clearing first resets
            // every position to NULL; without it, a null field, which is skipped below rather than
            // bound, would keep the previous entity's value.
            stmt.clearBindings();
 
            String userName = entity.getUserName();
            if (userName != null) {
                // Position 1 is USER_NAME; if userName is null it stays NULL, and the NOT NULL
                // constraint on that column makes the database reject the write.
                stmt.bindString(1, userName);
            }
 
            Long _id = entity.get_id();
            if (_id != null) {
                // Bound as a plain column value at position 2; because the key column is text,
                // this does not set the row id SQLite keeps for the table.
                stmt.bindLong(2, _id);
            }
 
            String pcLinkId = entity.getPcLinkId();
            if (pcLinkId != null) {
                stmt.bindString(3, pcLinkId);
            }
 
            String nickName = entity.getNickName();
            if (nickName != null) {
                stmt.bindString(4, nickName);
            }
 
            String bindMobile = entity.getBindMobile();
            if (bindMobile != null) {
                stmt.bindString(5, bindMobile);
            }
 
            Long status = entity.getStatus();
            if (status != null) {
                stmt.bindLong(6, status);
            }
 
            Long bitFlag = entity.getBitFlag();
            if (bitFlag != null) {
                stmt.bindLong(7, bitFlag);
            }
 
            Integer sex = entity.getSex();
            if (sex != null) {
                // Integer values are widened to long, because the statement binds integers only as
                // long; readEntity narrows them back with getInt.
                stmt.bindLong(8, sex);
            }
 
            Integer birthYear = entity.getBirthYear();
            if (birthYear != null) {
                stmt.bindLong(9, birthYear);
            }
 
            Integer birthMonth = entity.getBirthMonth();
            if (birthMonth != null) {
                stmt.bindLong(10, birthMonth);
            }
 
            Integer birthDay = entity.getBirthDay();
            if (birthDay != null) {
                stmt.bindLong(11, birthDay);
            }
 
            Long age = entity.getAge();
            if (age != null) {
                stmt.bindLong(12, age);
            }
 
            String pcSignature = entity.getPcSignature();
            if (pcSignature != null) {
                stmt.bindString(13, pcSignature);
            }
 
            String pcLanguage = entity.getPcLanguage();
            if (pcLanguage != null) {
                stmt.bindString(14, pcLanguage);
            }
 
            String pcCountry = entity.getPcCountry();
            if (pcCountry != null) {
                stmt.bindString(15, pcCountry);
            }
 
            String pcProvince = entity.getPcProvince();
            if (pcProvince != null) {
                stmt.bindString(16, pcProvince);
            }
 
            String pcCity = entity.getPcCity();
            if (pcCity != null) {
                stmt.bindString(17, pcCity);
            }
 
            String pcHeadImgMD5 = entity.getPcHeadImgMD5();
            if (pcHeadImgMD5 != null) {
                stmt.bindString(18, pcHeadImgMD5);
            }
 
            String pcSmallHeadImgUrl = entity.getPcSmallHeadImgUrl();
            if (pcSmallHeadImgUrl != null) {
                stmt.bindString(19, pcSmallHeadImgUrl);
            }
 
            String pcBigHeadImgUrl = entity.getPcBigHeadImgUrl();
            if (pcBigHeadImgUrl != null) {
                stmt.bindString(20, pcBigHeadImgUrl);
            }
 
            String pcOrgHeadImgUrl = entity.getPcOrgHeadImgUrl();
            if (pcOrgHeadImgUrl != null) {
                stmt.bindString(21, pcOrgHeadImgUrl);
            }
 
            String pcCoverImgMD5 = entity.getPcCoverImgMD5();
            if (pcCoverImgMD5 != null) {
                stmt.bindString(22, pcCoverImgMD5);
            }
 
            String pcBigCoverImgUrl = entity.getPcBigCoverImgUrl();
            if (pcBigCoverImgUrl != null) {
                stmt.bindString(23, pcBigCoverImgUrl);
            }
 
            String pcOrgCoverImgUrl = entity.getPcOrgCoverImgUrl();
            if (pcOrgCoverImgUrl != null) {
                stmt.bindString(24, pcOrgCoverImgUrl);
            }
 
            String pcVoiceUrl = entity.getPcVoiceUrl();
            if (pcVoiceUrl != null) {
                stmt.bindString(25, pcVoiceUrl);
            }
 
            Long switchStatus = entity.getSwitchStatus();
            if (switchStatus != null) {
                stmt.bindLong(26, switchStatus);
            }
 
            String pcVKUid = entity.getPcVKUid();
            if (pcVKUid != null) {
                stmt.bindString(27, pcVKUid);
            }
 
            String fBUserID = entity.getFBUserID();
            if (fBUserID != null) {
                stmt.bindString(28, fBUserID);
            }
 
            String pcGoogleId = entity.getPcGoogleId();
            if (pcGoogleId != null) {
                stmt.bindString(29, pcGoogleId);
            }
 
            String bindEmail = entity.getBindEmail();
            if (bindEmail != null) {
                stmt.bindString(30, bindEmail);
            }
 
            String PendingEmail = entity.getPendingEmail();
            if (PendingEmail != null) {
                // The local keeps the upper-case field name; position 31 is ordinal 30,
                // PENDING_EMAIL.
                stmt.bindString(31, PendingEmail);
            }
 
            Integer regType = entity.getRegType();
            if (regType != null) {
                // Widened to long like the other Integer fields; a null regType leaves REG_TYPE as
                // NULL rather than 0.
                stmt.bindLong(32, regType);
            }
 
            Long monitorFlag0 = entity.getMonitorFlag0();
            if (monitorFlag0 != null) {
                stmt.bindLong(33, monitorFlag0);
            }
 
            Long monitorFlag1 = entity.getMonitorFlag1();
            if (monitorFlag1 != null) {
                stmt.bindLong(34, monitorFlag1);
            }
 
            Long monitorFlag2 = entity.getMonitorFlag2();
            if (monitorFlag2 != null) {
                stmt.bindLong(35, monitorFlag2);
            }
 
            Long monitorFlag3 = entity.getMonitorFlag3();
            if (monitorFlag3 != null) {
                stmt.bindLong(36, monitorFlag3);
            }
 
            String pyInitial = entity.getPyInitial();
            if (pyInitial != null) {
                stmt.bindString(37, pyInitial);
            }
 
            String quanPin = entity.getQuanPin();
            if (quanPin != null) {
                stmt.bindString(38, quanPin);
            }
 
            String pcLiveNotice = entity.getPcLiveNotice();
            if (pcLiveNotice != null) {
                stmt.bindString(39, pcLiveNotice);
            }
 
            Long iCardAlbumCount = entity.getICardAlbumCount();
            if (iCardAlbumCount != null) {
                stmt.bindLong(40, iCardAlbumCount);
            }
 
            Long iCardCount = entity.getICardCount();
            if (iCardCount != null) {
                stmt.bindLong(41, iCardCount);
            }
 
            Long lastModifyTime = entity.getLastModifyTime();
            if (lastModifyTime != null) {
                stmt.bindLong(42, lastModifyTime);
            }
 
            Long iIdentityFlag = entity.getIIdentityFlag();
            if (iIdentityFlag != null) {
                stmt.bindLong(43, iIdentityFlag);
            }

            Integer iGrade = entity.getIGrade();
            if (iGrade != null) {
                // The first of the four last fields; it binds at ordinal + 1 like every other
                // field even though readEntity handles it through a setter.
                stmt.bindLong(44, iGrade);
            }

            Long iHeadImgFrameId = entity.getIHeadImgFrameId();
            if (iHeadImgFrameId != null) {
                stmt.bindLong(45, iHeadImgFrameId);
            }

            String pcHeadImgFrameImg = entity.getPcHeadImgFrameImg();
            if (pcHeadImgFrameImg != null) {
                stmt.bindString(46, pcHeadImgFrameImg);
            }

            String pcTopGamerType = entity.getPcTopGamerType();
            if (pcTopGamerType != null) {
                // Position 47 is the last. A new column needs a bind here, a matching one in the
                // SQLiteStatement overload, and entries in Properties, createTable and both
                // readEntity methods.
                stmt.bindString(47, pcTopGamerType);
            }
        }
    }

    /**
     * Binds the same positions as the DatabaseStatement overload, but on Android's own statement
     * type. The two bodies must stay equal position by position, or a row written through one path
     * would hold its fields in different columns from a row written through the other.
     */
    @Override
    protected void bindValues(SQLiteStatement stmt, AccountInfo entity) {
        if (stmt != null && entity != null) {
            // Cleared for the same reason as in the other overload: skipped null fields must end
            // up NULL, not keep the last entity's values.
            stmt.clearBindings();
 
            String userName = entity.getUserName();
            if (userName != null) {
                stmt.bindString(1, userName);
            }
 
            Long _id = entity.get_id();
            if (_id != null) {
                // Bound at position 2 as an ordinary value, as in the other overload; it is not
                // the key.
                stmt.bindLong(2, _id);
            }
 
            String pcLinkId = entity.getPcLinkId();
            if (pcLinkId != null) {
                stmt.bindString(3, pcLinkId);
            }
 
            String nickName = entity.getNickName();
            if (nickName != null) {
                stmt.bindString(4, nickName);
            }
 
            String bindMobile = entity.getBindMobile();
            if (bindMobile != null) {
                stmt.bindString(5, bindMobile);
            }
 
            Long status = entity.getStatus();
            if (status != null) {
                stmt.bindLong(6, status);
            }
 
            Long bitFlag = entity.getBitFlag();
            if (bitFlag != null) {
                stmt.bindLong(7, bitFlag);
            }
 
            Integer sex = entity.getSex();
            if (sex != null) {
                // Widened from Integer to long as in the other overload.
                stmt.bindLong(8, sex);
            }
 
            Integer birthYear = entity.getBirthYear();
            if (birthYear != null) {
                stmt.bindLong(9, birthYear);
            }
 
            Integer birthMonth = entity.getBirthMonth();
            if (birthMonth != null) {
                stmt.bindLong(10, birthMonth);
            }
 
            Integer birthDay = entity.getBirthDay();
            if (birthDay != null) {
                stmt.bindLong(11, birthDay);
            }
 
            Long age = entity.getAge();
            if (age != null) {
                stmt.bindLong(12, age);
            }
 
            String pcSignature = entity.getPcSignature();
            if (pcSignature != null) {
                stmt.bindString(13, pcSignature);
            }
 
            String pcLanguage = entity.getPcLanguage();
            if (pcLanguage != null) {
                stmt.bindString(14, pcLanguage);
            }
 
            String pcCountry = entity.getPcCountry();
            if (pcCountry != null) {
                stmt.bindString(15, pcCountry);
            }
 
            String pcProvince = entity.getPcProvince();
            if (pcProvince != null) {
                stmt.bindString(16, pcProvince);
            }
 
            String pcCity = entity.getPcCity();
            if (pcCity != null) {
                stmt.bindString(17, pcCity);
            }
 
            String pcHeadImgMD5 = entity.getPcHeadImgMD5();
            if (pcHeadImgMD5 != null) {
                stmt.bindString(18, pcHeadImgMD5);
            }
 
            String pcSmallHeadImgUrl = entity.getPcSmallHeadImgUrl();
            if (pcSmallHeadImgUrl != null) {
                stmt.bindString(19, pcSmallHeadImgUrl);
            }
 
            String pcBigHeadImgUrl = entity.getPcBigHeadImgUrl();
            if (pcBigHeadImgUrl != null) {
                stmt.bindString(20, pcBigHeadImgUrl);
            }
 
            String pcOrgHeadImgUrl = entity.getPcOrgHeadImgUrl();
            if (pcOrgHeadImgUrl != null) {
                stmt.bindString(21, pcOrgHeadImgUrl);
            }
 
            String pcCoverImgMD5 = entity.getPcCoverImgMD5();
            if (pcCoverImgMD5 != null) {
                stmt.bindString(22, pcCoverImgMD5);
            }
 
            String pcBigCoverImgUrl = entity.getPcBigCoverImgUrl();
            if (pcBigCoverImgUrl != null) {
                stmt.bindString(23, pcBigCoverImgUrl);
            }
 
            String pcOrgCoverImgUrl = entity.getPcOrgCoverImgUrl();
            if (pcOrgCoverImgUrl != null) {
                stmt.bindString(24, pcOrgCoverImgUrl);
            }
 
            String pcVoiceUrl = entity.getPcVoiceUrl();
            if (pcVoiceUrl != null) {
                stmt.bindString(25, pcVoiceUrl);
            }
 
            Long switchStatus = entity.getSwitchStatus();
            if (switchStatus != null) {
                stmt.bindLong(26, switchStatus);
            }
 
            String pcVKUid = entity.getPcVKUid();
            if (pcVKUid != null) {
                stmt.bindString(27, pcVKUid);
            }
 
            String fBUserID = entity.getFBUserID();
            if (fBUserID != null) {
                stmt.bindString(28, fBUserID);
            }
 
            String pcGoogleId = entity.getPcGoogleId();
            if (pcGoogleId != null) {
                stmt.bindString(29, pcGoogleId);
            }
 
            String bindEmail = entity.getBindEmail();
            if (bindEmail != null) {
                stmt.bindString(30, bindEmail);
            }
 
            String PendingEmail = entity.getPendingEmail();
            if (PendingEmail != null) {
                // Position 31, PENDING_EMAIL, the same as in the other overload.
                stmt.bindString(31, PendingEmail);
            }
 
            Integer regType = entity.getRegType();
            if (regType != null) {
                stmt.bindLong(32, regType);
            }
 
            Long monitorFlag0 = entity.getMonitorFlag0();
            if (monitorFlag0 != null) {
                stmt.bindLong(33, monitorFlag0);
            }
 
            Long monitorFlag1 = entity.getMonitorFlag1();
            if (monitorFlag1 != null) {
                stmt.bindLong(34, monitorFlag1);
            }
 
            Long monitorFlag2 = entity.getMonitorFlag2();
            if (monitorFlag2 != null) {
                stmt.bindLong(35, monitorFlag2);
            }
 
            Long monitorFlag3 = entity.getMonitorFlag3();
            if (monitorFlag3 != null) {
                stmt.bindLong(36, monitorFlag3);
            }
 
            String pyInitial = entity.getPyInitial();
            if (pyInitial != null) {
                stmt.bindString(37, pyInitial);
            }
 
            String quanPin = entity.getQuanPin();
            if (quanPin != null) {
                stmt.bindString(38, quanPin);
            }
 
            String pcLiveNotice = entity.getPcLiveNotice();
            if (pcLiveNotice != null) {
                stmt.bindString(39, pcLiveNotice);
            }
 
            Long iCardAlbumCount = entity.getICardAlbumCount();
            if (iCardAlbumCount != null) {
                stmt.bindLong(40, iCardAlbumCount);
            }
 
            Long iCardCount = entity.getICardCount();
            if (iCardCount != null) {
                stmt.bindLong(41, iCardCount);
            }
 
            Long lastModifyTime = entity.getLastModifyTime();
            if (lastModifyTime != null) {
                stmt.bindLong(42, lastModifyTime);
            }
 
            Long iIdentityFlag = entity.getIIdentityFlag();
            if (iIdentityFlag != null) {
                stmt.bindLong(43, iIdentityFlag);
            }

            Integer iGrade = entity.getIGrade();
            if (iGrade != null) {
                stmt.bindLong(44, iGrade);
            }

            Long iHeadImgFrameId = entity.getIHeadImgFrameId();
            if (iHeadImgFrameId != null) {
                stmt.bindLong(45, iHeadImgFrameId);
            }

            String pcHeadImgFrameImg = entity.getPcHeadImgFrameImg();
            if (pcHeadImgFrameImg != null) {
                stmt.bindString(46, pcHeadImgFrameImg);
            }

            String pcTopGamerType = entity.getPcTopGamerType();
            if (pcTopGamerType != null) {
                // The last position, 47, matching ordinal 46 and the last column in createTable.
                stmt.bindString(47, pcTopGamerType);
            }
        }
    }

    /**
     * Runs the base attach first and then stores this DAO's session on the entity through
     * __setDaoSession, so every entity this DAO attaches carries the same session object.
     */
    @Override
    protected void attachEntity(AccountInfo entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // Reads only the key from the first column of this table's block in the row; offset is
        // where that block starts, and SQL NULL comes back as null rather than an empty string.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public AccountInfo readEntity(Cursor cursor, int offset) {
        // Builds a new entity from 47 columns starting at offset. Each column is tested with
        // isNull first because getLong, getInt and getString then cannot give null for an absent
        // value. For example, a row with AGE NULL and SEX 1 gives age null and sex 1, not age 0.
        AccountInfo entity = new AccountInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // userName
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // _id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // pcLinkId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // nickName
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // bindMobile
            cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5), // status
            cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6), // bitFlag
            cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7), // sex
            cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8), // birthYear
            cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9), // birthMonth
            cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10), // birthDay
            cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11), // age
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // pcSignature
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // pcLanguage
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // pcCountry
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // pcProvince
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // pcCity
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // pcHeadImgMD5
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // pcSmallHeadImgUrl
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // pcBigHeadImgUrl
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // pcOrgHeadImgUrl
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // pcCoverImgMD5
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // pcBigCoverImgUrl
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // pcOrgCoverImgUrl
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // pcVoiceUrl
            cursor.isNull(offset + 25) ? null : cursor.getLong(offset + 25), // switchStatus
            cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // pcVKUid
            cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27), // fBUserID
            cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28), // pcGoogleId
            cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29), // bindEmail
            cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30), // PendingEmail
            cursor.isNull(offset + 31) ? null : cursor.getInt(offset + 31), // regType
            cursor.isNull(offset + 32) ? null : cursor.getLong(offset + 32), // monitorFlag0
            cursor.isNull(offset + 33) ? null : cursor.getLong(offset + 33), // monitorFlag1
            cursor.isNull(offset + 34) ? null : cursor.getLong(offset + 34), // monitorFlag2
            cursor.isNull(offset + 35) ? null : cursor.getLong(offset + 35), // monitorFlag3
            cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36), // pyInitial
            cursor.isNull(offset + 37) ? null : cursor.getString(offset + 37), // quanPin
            cursor.isNull(offset + 38) ? null : cursor.getString(offset + 38), // pcLiveNotice
            cursor.isNull(offset + 39) ? null : cursor.getLong(offset + 39), // iCardAlbumCount
            cursor.isNull(offset + 40) ? null : cursor.getLong(offset + 40), // iCardCount
            cursor.isNull(offset + 41) ? null : cursor.getLong(offset + 41), // lastModifyTime
            cursor.isNull(offset + 42) ? null : cursor.getLong(offset + 42) // iIdentityFlag
        );
        // The constructor takes only ordinals 0 to 42, so the four remaining columns, I_GRADE
        // through PC_TOP_GAMER_TYPE, are read here through setters; a column added later must be
        // set here too unless the constructor grows to take it.
        entity.setIGrade(cursor.isNull(offset + 43) ? null : cursor.getInt(offset + 43));
        entity.setIHeadImgFrameId(cursor.isNull(offset + 44) ? null : cursor.getLong(offset + 44));
        entity.setPcHeadImgFrameImg(cursor.isNull(offset + 45) ? null : cursor.getString(offset + 45));
        entity.setPcTopGamerType(cursor.isNull(offset + 46) ? null : cursor.getString(offset + 46));
        // The entity returned is not yet attached; the greenDAO base class decides when
        // attachEntity runs on it.
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, AccountInfo entity, int offset) {
        // Overwrites every field of an existing entity, all 47 through setters, so a NULL column
        // clears any value the entity held before instead of keeping it.
        entity.setUserName(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.set_id(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setPcLinkId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setNickName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setBindMobile(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setStatus(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
        entity.setBitFlag(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
        entity.setSex(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setBirthYear(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
        entity.setBirthMonth(cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9));
        entity.setBirthDay(cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10));
        entity.setAge(cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11));
        entity.setPcSignature(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setPcLanguage(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setPcCountry(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setPcProvince(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setPcCity(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setPcHeadImgMD5(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setPcSmallHeadImgUrl(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setPcBigHeadImgUrl(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setPcOrgHeadImgUrl(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setPcCoverImgMD5(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setPcBigCoverImgUrl(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setPcOrgCoverImgUrl(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setPcVoiceUrl(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setSwitchStatus(cursor.isNull(offset + 25) ? null : cursor.getLong(offset + 25));
        entity.setPcVKUid(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        entity.setFBUserID(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        entity.setPcGoogleId(cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28));
        entity.setBindEmail(cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29));
        entity.setPendingEmail(cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30));
        entity.setRegType(cursor.isNull(offset + 31) ? null : cursor.getInt(offset + 31));
        entity.setMonitorFlag0(cursor.isNull(offset + 32) ? null : cursor.getLong(offset + 32));
        entity.setMonitorFlag1(cursor.isNull(offset + 33) ? null : cursor.getLong(offset + 33));
        entity.setMonitorFlag2(cursor.isNull(offset + 34) ? null : cursor.getLong(offset + 34));
        entity.setMonitorFlag3(cursor.isNull(offset + 35) ? null : cursor.getLong(offset + 35));
        entity.setPyInitial(cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36));
        entity.setQuanPin(cursor.isNull(offset + 37) ? null : cursor.getString(offset + 37));
        entity.setPcLiveNotice(cursor.isNull(offset + 38) ? null : cursor.getString(offset + 38));
        entity.setICardAlbumCount(cursor.isNull(offset + 39) ? null : cursor.getLong(offset + 39));
        entity.setICardCount(cursor.isNull(offset + 40) ? null : cursor.getLong(offset + 40));
        entity.setLastModifyTime(cursor.isNull(offset + 41) ? null : cursor.getLong(offset + 41));
        entity.setIIdentityFlag(cursor.isNull(offset + 42) ? null : cursor.getLong(offset + 42));
        // Here the last four columns are set in the same run as the rest, so this path and the
        // constructor path give equal field values for the same row.
        entity.setIGrade(cursor.isNull(offset + 43) ? null : cursor.getInt(offset + 43));
        entity.setIHeadImgFrameId(cursor.isNull(offset + 44) ? null : cursor.getLong(offset + 44));
        entity.setPcHeadImgFrameImg(cursor.isNull(offset + 45) ? null : cursor.getString(offset + 45));
        // The last offset, 46; both readers and both binders must end at the same column.
        entity.setPcTopGamerType(cursor.isNull(offset + 46) ? null : cursor.getString(offset + 46));
     }
    
    /** @inheritdoc */
    @Override
    protected String updateKeyAfterInsert(AccountInfo entity, long rowId) {
        // The row id SQLite returns from the insert is not used; the key is whatever userName the
        // entity already held when it was inserted.
        return entity.getUserName();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(AccountInfo entity) {
        // A null entity gives a null key instead of an exception.
        if(entity != null) {
            return entity.getUserName();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(AccountInfo entity) {
        // Expects a non-null entity, unlike getKey; an entity counts as having a key as soon as
        // userName is set.
        return entity.getUserName() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO's update calls write this entity back to its existing row,
        // which is matched by the userName key.
        return true;
    }
}
