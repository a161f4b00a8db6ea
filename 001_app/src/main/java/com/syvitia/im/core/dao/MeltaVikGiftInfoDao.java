/*
 * Maps MeltaVikGiftInfo objects to rows of one SQLite table through greenDAO's AbstractDao, with
 * the text field llMeldeLorId as the primary key. createTable builds the table from the SQL that
 * getCreateTableSql returns. After that, the base class calls bindValues to write an entity's 35
 * fields into a prepared insert or update statement, and readEntity to turn a cursor row back into
 * an object. readKey, getKey and hasKey all take the key from llMeldeLorId, never from _id. The
 * Properties class, the CREATE TABLE text, both readEntity methods and both bindValues overloads
 * share one column order, so adding, removing or moving a column means changing all of them
 * together.
 */
package com.syvitia.im.core.dao;

import app.dao.DaoSession;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;
import android.text.TextUtils;

import com.syvitia.im.core.dao.model.MeltaVikGiftInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for MeltaVikGiftInfo rows, keyed by the String llMeldeLorId. Each column's position is
 * fixed in four places that must agree: the Property ordinal, the CREATE TABLE column order, the
 * cursor offset in readEntity, and the bind index, which is the ordinal plus 1.
 */
public class MeltaVikGiftInfoDao extends AbstractDao<MeltaVikGiftInfo, String> {

    /**
     * Public, static and not final, so createTable uses whatever value the field holds at the
     * moment it runs and puts it into the CREATE TABLE text.
     */
    public static String TABLENAME = "GIFT_CENTRE_GIFT_INFO";


    /**
     * Properties of entity MeltaVikGiftInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property takes its ordinal, Java type, field name, primary-key flag and column
         * name. _id is an ordinary nullable column here: its flag is false and the SQL gives it no
         * PRIMARY KEY, so SQLite does not use it as the row id.
         */
        public final static Property _id = new Property(0, Long.class, "_id", false, "_ID");
        /**
         * The only Property flagged as primary key. Its column name LL_GIFT_BAG_ID does not follow
         * from the field name, so query conditions should use this constant rather than a
         * hand-written column string. The same holds for the other MeldeLor properties below
         * except PcMeldeLorMark, whose column name does follow its field.
         */
        public final static Property LlMeldeLorId = new Property(1, String.class, "llMeldeLorId", true, "LL_GIFT_BAG_ID");
        public final static Property GameId = new Property(2, Long.class, "gameId", false, "GAME_ID");
        public final static Property PcMeldeLorName = new Property(3, String.class, "pcMeldeLorName", false, "PC_GIFT_BAG_NAME");
        public final static Property PcIntroduce = new Property(4, String.class, "pcIntroduce", false, "PC_INTRODUCE");
        public final static Property PcIcon = new Property(5, String.class, "pcIcon", false, "PC_ICON");
        public final static Property PcCoverImgUrl = new Property(6, String.class, "pcCoverImgUrl", false, "PC_COVER_IMG_URL");
        /**
         * Long properties map to INTEGER columns, are bound with bindLong and read with getLong.
         * SQLite INTEGER holds the full 64-bit range, so a Long value is not narrowed on the way
         * in or out.
         */
        public final static Property IPointsSpent = new Property(7, Long.class, "iPointsSpent", false, "I_POINTS_SPENT");
        /**
         * Float properties map to REAL columns. bindValues widens the value to double and
         * readEntity narrows it back with getFloat, so a float round-trips unchanged: 0.1f is
         * stored as the double 0.100000001490116... and read back as 0.1f.
         */
        public final static Property FDollarSpent = new Property(8, Float.class, "fDollarSpent", false, "F_DOLLAR_SPENT");
        public final static Property IMeldeLorStatus = new Property(9, Long.class, "iMeldeLorStatus", false, "I_GIFT_BAG_STATUS");
        public final static Property IReceivedMeldeLorNum = new Property(10, Long.class, "iReceivedMeldeLorNum", false, "I_RECEIVED_GIFT_BAG_NUM");
        public final static Property ILeftMeldeLorNum = new Property(11, Long.class, "iLeftMeldeLorNum", false, "I_LEFT_GIFT_BAG_NUM");
        public final static Property IShelveTime = new Property(12, Long.class, "iShelveTime", false, "I_SHELVE_TIME");
        public final static Property IOpenTime = new Property(13, Long.class, "iOpenTime", false, "I_OPEN_TIME");
        public final static Property IUnShelveTime = new Property(14, Long.class, "iUnShelveTime", false, "I_UN_SHELVE_TIME");
        public final static Property PcExchangeAddr = new Property(15, String.class, "pcExchangeAddr", false, "PC_EXCHANGE_ADDR");
        public final static Property PcGameName = new Property(16, String.class, "pcGameName", false, "PC_GAME_NAME");
        public final static Property PcGameIntroduce = new Property(17, String.class, "pcGameIntroduce", false, "PC_GAME_INTRODUCE");
        public final static Property PcGameDownloadUrl = new Property(18, String.class, "pcGameDownloadUrl", false, "PC_GAME_DOWNLOAD_URL");
        public final static Property IGameImgCount = new Property(19, Long.class, "iGameImgCount", false, "I_GAME_IMG_COUNT");
        /**
         * String properties map to TEXT. The DAO stores and returns the string as given and does
         * not look inside the text of list-like fields such as this one.
         */
        public final static Property PtGameImgList = new Property(20, String.class, "ptGameImgList", false, "PT_GAME_IMG_LIST");
        public final static Property ILeftGiftCount = new Property(21, Long.class, "iLeftGiftCount", false, "I_LEFT_GIFT_COUNT");
        public final static Property PtLeftGiftList = new Property(22, String.class, "ptLeftGiftList", false, "PT_LEFT_GIFT_LIST");
        public final static Property IBeTop = new Property(23, Long.class, "iBeTop", false, "I_BE_TOP");
        public final static Property IUserReceiveStatus = new Property(24, Long.class, "iUserReceiveStatus", false, "I_USER_RECEIVE_STATUS");
        public final static Property IReceiveFlag = new Property(25, Long.class, "iReceiveFlag", false, "I_RECEIVE_FLAG");
        public final static Property IFocusGame = new Property(26, Long.class, "iFocusGame", false, "I_FOCUS_GAME");
        /**
         * Ordinals 27 to 34, starting here, are the fields that readEntity(Cursor, int) fills
         * through setters after the constructor, not as constructor arguments.
         */
        public final static Property FDiscount = new Property(27, Float.class, "fDiscount", false, "F_DISCOUNT");
        public final static Property IDiscountExpTime = new Property(28, Long.class, "iDiscountExpTime", false, "I_DISCOUNT_EXP_TIME");
        public final static Property IDiscountPoints = new Property(29, Long.class, "iDiscountPoints", false, "I_DISCOUNT_POINTS");
        public final static Property IGrade = new Property(30, Long.class, "iGrade", false, "I_GRADE");
        public final static Property IMemberCount = new Property(31, Long.class, "iMemberCount", false, "I_MEMBER_COUNT");
        public final static Property IMemberLimit = new Property(32, Long.class, "iMemberLimit", false, "I_MEMBER_LIMIT");
        public final static Property IRoomId = new Property(33, Long.class, "iRoomId", false, "I_ROOM_ID");
        /**
         * The last ordinal is 34, so the table has 35 columns and the highest bind index is 35.
         */
        public final static Property PcMeldeLorMark = new Property(34, String.class, "pcMeldeLorMark", false, "PC_MELDE_LOR_MARK");
    }

    /**
     * Called to read a property value from a Cursor and write it to a Java object. Avoid expensive unnecessary type
     * checks and castings here.
     *
     * @param cursor
     *            The cursor to read from.
     * @param entity
     *            The java object to write the data to.
     * @param offset
     *            The offset within the cursor, at which data of the given entity starts - thus, the column index of the
     *            next field to read will be offset + 0.
     */
    @Override
    public void readEntity(Cursor cursor, MeltaVikGiftInfo entity, int offset) {
        // Fills an existing object in place, reading column offset + n for ordinal n. Each column
        // is tested with isNull first because getLong, getFloat and the other primitive getters
        // cannot return null, so the test keeps a missing value as null. With offset 0 the key
        // sits at column 1; if a join puts five columns of another table first, offset is 5 and
        // the key is read from column 6.
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        // Column offset + 1 holds the primary key; readKey reads the same position.
        entity.setLlMeldeLorId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setGameId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setPcMeldeLorName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setPcIntroduce(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setPcIcon(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setPcCoverImgUrl(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setIPointsSpent(cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7));
        // The REAL column is read with getFloat to match the Float field, the reverse of the
        // bindDouble widening in bindValues.
        entity.setFDollarSpent(cursor.isNull(offset + 8) ? null : cursor.getFloat(offset + 8));
        entity.setIMeldeLorStatus(cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9));
        entity.setIReceivedMeldeLorNum(cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10));
        entity.setILeftMeldeLorNum(cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11));
        entity.setIShelveTime(cursor.isNull(offset + 12) ? null : cursor.getLong(offset + 12));
        entity.setIOpenTime(cursor.isNull(offset + 13) ? null : cursor.getLong(offset + 13));
        entity.setIUnShelveTime(cursor.isNull(offset + 14) ? null : cursor.getLong(offset + 14));
        entity.setPcExchangeAddr(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setPcGameName(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setPcGameIntroduce(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setPcGameDownloadUrl(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setIGameImgCount(cursor.isNull(offset + 19) ? null : cursor.getLong(offset + 19));
        entity.setPtGameImgList(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setILeftGiftCount(cursor.isNull(offset + 21) ? null : cursor.getLong(offset + 21));
        entity.setPtLeftGiftList(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setIBeTop(cursor.isNull(offset + 23) ? null : cursor.getLong(offset + 23));
        entity.setIUserReceiveStatus(cursor.isNull(offset + 24) ? null : cursor.getLong(offset + 24));
        entity.setIReceiveFlag(cursor.isNull(offset + 25) ? null : cursor.getLong(offset + 25));
        entity.setIFocusGame(cursor.isNull(offset + 26) ? null : cursor.getLong(offset + 26));
        entity.setFDiscount(cursor.isNull(offset + 27) ? null : cursor.getFloat(offset + 27));
        entity.setIDiscountExpTime(cursor.isNull(offset + 28) ? null : cursor.getLong(offset + 28));
        entity.setIDiscountPoints(cursor.isNull(offset + 29) ? null : cursor.getLong(offset + 29));
        entity.setIGrade(cursor.isNull(offset + 30) ? null : cursor.getLong(offset + 30));
        entity.setIMemberCount(cursor.isNull(offset + 31) ? null : cursor.getLong(offset + 31));
        entity.setIMemberLimit(cursor.isNull(offset + 32) ? null : cursor.getLong(offset + 32));
        entity.setIRoomId(cursor.isNull(offset + 33) ? null : cursor.getLong(offset + 33));
        // Last column, offset + 34. A new column needs a matching line here, in readEntity(Cursor,
        // int), in both bindValues overloads, in Properties and in getCreateTableSql, all at the
        // same position.
        entity.setPcMeldeLorMark(cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34));
    }

    /**
     * Returns the entity's key after an insert; the row id is not used.
     */
    @Override
    protected String updateKeyAfterInsert(MeltaVikGiftInfo entity, long rowId) {
        // The key is the text llMeldeLorId, so the SQLite row id plays no part in identifying the
        // entity.
        return entity.getLlMeldeLorId();
    }

    /**
     * Passes the config and session to AbstractDao unchanged; this class keeps no instance state
     * of its own.
     */
    public MeltaVikGiftInfoDao(DaoConfig daoConfig, DaoSession daoSession) {
        super(daoConfig, daoSession);
    }

    /**
     * A constant true reported to AbstractDao, saying entities of this class may be modified by
     * the base class; the answer does not depend on any particular entity.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        if (!TextUtils.isEmpty(TABLENAME)){
            TABLENAME = TABLENAME;
        }

        // The SQL is built with IF NOT EXISTS, so running this on a database that already has the
        // table leaves the table and its rows untouched and raises no error.
        String sql = getCreateTableSql(true, TABLENAME);
        if (!TextUtils.isEmpty(sql)){
            // Runs the single CREATE statement; an SQLite error from execSQL propagates to the
            // caller.
            db.execSQL(sql);
        }
    }

    /**
     * 获取建表sql语句
     *
     * @param ifNotExists 未使用，语句始终带 IF NOT EXISTS
     * @param tableName  表名
     */
    public static String getCreateTableSql(boolean ifNotExists, String tableName){
        // Builds one statement in which the table name and every column name sit in double quotes,
        // so SQLite takes them literally as identifiers. Long fields become INTEGER, Float fields
        // REAL and String fields TEXT, in the same order as the Property ordinals.
        StringBuilder sql = new StringBuilder();
        // The PRIMARY KEY on LL_GIFT_BAG_ID makes a plain insert of a second row with the same
        // llMeldeLorId fail with a constraint error. greenDAO's insertOrReplace issues INSERT OR
        // REPLACE, which removes the old row and writes the new one instead.
        sql.append("CREATE TABLE IF NOT EXISTS \"").append(tableName).append("\" (");
        // _ID is a plain nullable INTEGER, not the row id. Because the key is TEXT, SQLite still
        // keeps its own hidden rowid for this table, and updateKeyAfterInsert ignores that value.
        sql.append("\"_ID\" INTEGER,");
        // NOT NULL with no default, so an entity whose llMeldeLorId is null cannot be inserted.
        sql.append("\"LL_GIFT_BAG_ID\" TEXT PRIMARY KEY NOT NULL ,");
        // From GAME_ID on, every column is nullable with no default, so a parameter that
        // bindValues leaves unbound stores NULL there.
        sql.append("\"GAME_ID\" INTEGER,");
        sql.append("\"PC_GIFT_BAG_NAME\" TEXT,");
        sql.append("\"PC_INTRODUCE\" TEXT,");
        sql.append("\"PC_ICON\" TEXT,");
        sql.append("\"PC_COVER_IMG_URL\" TEXT,");
        sql.append("\"I_POINTS_SPENT\" INTEGER,");
        // REAL columns hold the Float fields as 8-byte floating-point values.
        sql.append("\"F_DOLLAR_SPENT\" REAL,");
        sql.append("\"I_GIFT_BAG_STATUS\" INTEGER,");
        sql.append("\"I_RECEIVED_GIFT_BAG_NUM\" INTEGER,");
        sql.append("\"I_LEFT_GIFT_BAG_NUM\" INTEGER,");
        sql.append("\"I_SHELVE_TIME\" INTEGER,");
        sql.append("\"I_OPEN_TIME\" INTEGER,");
        sql.append("\"I_UN_SHELVE_TIME\" INTEGER,");
        sql.append("\"PC_EXCHANGE_ADDR\" TEXT,");
        sql.append("\"PC_GAME_NAME\" TEXT,");
        sql.append("\"PC_GAME_INTRODUCE\" TEXT,");
        sql.append("\"PC_GAME_DOWNLOAD_URL\" TEXT,");
        sql.append("\"I_GAME_IMG_COUNT\" INTEGER,");
        sql.append("\"PT_GAME_IMG_LIST\" TEXT,");
        sql.append("\"I_LEFT_GIFT_COUNT\" INTEGER,");
        sql.append("\"PT_LEFT_GIFT_LIST\" TEXT,");
        sql.append("\"I_BE_TOP\" INTEGER,");
        sql.append("\"I_USER_RECEIVE_STATUS\" INTEGER,");
        sql.append("\"I_RECEIVE_FLAG\" INTEGER,");
        sql.append("\"I_FOCUS_GAME\" INTEGER,");
        sql.append("\"F_DISCOUNT\" REAL,");
        sql.append("\"I_DISCOUNT_EXP_TIME\" INTEGER,");
        sql.append("\"I_DISCOUNT_POINTS\" INTEGER,");
        sql.append("\"I_GRADE\" INTEGER,");
        sql.append("\"I_MEMBER_COUNT\" INTEGER,");
        sql.append("\"I_MEMBER_LIMIT\" INTEGER,");
        sql.append("\"I_ROOM_ID\" INTEGER,");
        // The last column closes both the column list and the statement. Its position, 35th,
        // matches bind index 35 and cursor offset + 34.
        sql.append("\"PC_MELDE_LOR_MARK\" TEXT);");

        return sql.toString();
    }

    /**
     * Writes the entity into a prepared Android SQLiteStatement that AbstractDao uses for insert
     * and update. The bind index is the Property ordinal plus 1 because SQLite parameters count
     * from 1. A null field is skipped, which leaves its parameter unbound, and SQLite reads an
     * unbound parameter as NULL. For example, with gameId null and fDollarSpent 2.5f, parameter 3
     * stays unbound and parameter 9 gets 2.5. For an update, AbstractDao binds the key after this
     * call at index 36, one past the last column.
     */
    @Override
    protected void bindValues(SQLiteStatement stmt, MeltaVikGiftInfo entity) {
		// A null statement or entity makes the method return at once without touching any binding.
		if(null == stmt || null == entity){
			return;
		}
        // Statements are reused across entities, so old values must be cleared first. Without
        // this, a field that is null now would keep the previous entity's value in its slot
        // instead of becoming NULL.
        stmt.clearBindings();
 
        // _id is bound at index 1 like any other column; a null _id stores NULL in _ID and has no
        // effect on the key.
        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
 
        String llMeldeLorId = entity.getLlMeldeLorId();
        if (llMeldeLorId != null) {
            stmt.bindString(2, llMeldeLorId);
        }
 
        Long gameId = entity.getGameId();
        if (gameId != null) {
            stmt.bindLong(3, gameId);
        }
 
        String pcMeldeLorName = entity.getPcMeldeLorName();
        if (pcMeldeLorName != null) {
            stmt.bindString(4, pcMeldeLorName);
        }
 
        String pcIntroduce = entity.getPcIntroduce();
        if (pcIntroduce != null) {
            stmt.bindString(5, pcIntroduce);
        }
 
        String pcIcon = entity.getPcIcon();
        if (pcIcon != null) {
            stmt.bindString(6, pcIcon);
        }
 
        String pcCoverImgUrl = entity.getPcCoverImgUrl();
        if (pcCoverImgUrl != null) {
            stmt.bindString(7, pcCoverImgUrl);
        }
 
        Long iPointsSpent = entity.getIPointsSpent();
        if (iPointsSpent != null) {
            stmt.bindLong(8, iPointsSpent);
        }
 
        // Unboxes the Float before binding. The null check above is what prevents an unboxing
        // NullPointerException.
        Float fDollarSpent = entity.getFDollarSpent();
        if (fDollarSpent != null) {
            // bindDouble takes a double, so the float is widened exactly and loses nothing.
            stmt.bindDouble(9, fDollarSpent);
        }
 
        Long iMeldeLorStatus = entity.getIMeldeLorStatus();
        if (iMeldeLorStatus != null) {
            stmt.bindLong(10, iMeldeLorStatus);
        }
 
        Long iReceivedMeldeLorNum = entity.getIReceivedMeldeLorNum();
        if (iReceivedMeldeLorNum != null) {
            stmt.bindLong(11, iReceivedMeldeLorNum);
        }
 
        Long iLeftMeldeLorNum = entity.getILeftMeldeLorNum();
        if (iLeftMeldeLorNum != null) {
            stmt.bindLong(12, iLeftMeldeLorNum);
        }
 
        Long iShelveTime = entity.getIShelveTime();
        if (iShelveTime != null) {
            stmt.bindLong(13, iShelveTime);
        }
 
        Long iOpenTime = entity.getIOpenTime();
        if (iOpenTime != null) {
            stmt.bindLong(14, iOpenTime);
        }
 
        Long iUnShelveTime = entity.getIUnShelveTime();
        if (iUnShelveTime != null) {
            stmt.bindLong(15, iUnShelveTime);
        }
 
        String pcExchangeAddr = entity.getPcExchangeAddr();
        if (pcExchangeAddr != null) {
            stmt.bindString(16, pcExchangeAddr);
        }
 
        String pcGameName = entity.getPcGameName();
        if (pcGameName != null) {
            stmt.bindString(17, pcGameName);
        }
 
        String pcGameIntroduce = entity.getPcGameIntroduce();
        if (pcGameIntroduce != null) {
            stmt.bindString(18, pcGameIntroduce);
        }
 
        String pcGameDownloadUrl = entity.getPcGameDownloadUrl();
        if (pcGameDownloadUrl != null) {
            stmt.bindString(19, pcGameDownloadUrl);
        }
 
        Long iGameImgCount = entity.getIGameImgCount();
        if (iGameImgCount != null) {
            stmt.bindLong(20, iGameImgCount);
        }
 
        String ptGameImgList = entity.getPtGameImgList();
        if (ptGameImgList != null) {
            stmt.bindString(21, ptGameImgList);
        }
 
        Long iLeftGiftCount = entity.getILeftGiftCount();
        if (iLeftGiftCount != null) {
            stmt.bindLong(22, iLeftGiftCount);
        }
 
        String ptLeftGiftList = entity.getPtLeftGiftList();
        if (ptLeftGiftList != null) {
            stmt.bindString(23, ptLeftGiftList);
        }
 
        Long iBeTop = entity.getIBeTop();
        if (iBeTop != null) {
            stmt.bindLong(24, iBeTop);
        }
 
        Long iUserReceiveStatus = entity.getIUserReceiveStatus();
        if (iUserReceiveStatus != null) {
            stmt.bindLong(25, iUserReceiveStatus);
        }
 
        Long iReceiveFlag = entity.getIReceiveFlag();
        if (iReceiveFlag != null) {
            stmt.bindLong(26, iReceiveFlag);
        }
 
        Long iFocusGame = entity.getIFocusGame();
        if (iFocusGame != null) {
            stmt.bindLong(27, iFocusGame);
        }

        // From fDiscount on, the same skip-on-null rule applies; on the read side these fields
        // come back through setters rather than the constructor.
        Float fDiscount = entity.getFDiscount();
        if (fDiscount != null) {
            stmt.bindDouble(28, fDiscount);
        }

        Long iDiscountExpTime = entity.getIDiscountExpTime();
        if (iDiscountExpTime != null) {
            stmt.bindLong(29, iDiscountExpTime);
        }

        Long iDiscountPoints = entity.getIDiscountPoints();
        if (iDiscountPoints != null) {
            stmt.bindLong(30, iDiscountPoints);
        }

        Long iGrade = entity.getIGrade();
        if (iGrade != null) {
            stmt.bindLong(31, iGrade);
        }

        Long iMemberCount = entity.getIMemberCount();
        if (iMemberCount != null) {
            stmt.bindLong(32, iMemberCount);
        }

        Long iMemberLimit = entity.getIMemberLimit();
        if (iMemberLimit != null) {
            stmt.bindLong(33, iMemberLimit);
        }

        Long iRoomId = entity.getIRoomId();
        if (iRoomId != null) {
            stmt.bindLong(34, iRoomId);
        }

        String pcMeldeLorMark = entity.getPcMeldeLorMark();
        if (pcMeldeLorMark != null) {
            // Index 35 is the last column parameter. A column appended after pcMeldeLorMark would
            // take 36, and AbstractDao's key index for updates would move with the column count.
            stmt.bindString(35, pcMeldeLorMark);
        }
    }

    /**
     * Same bindings for greenDAO's DatabaseStatement wrapper. AbstractDao calls this overload or
     * the SQLiteStatement one depending on the statement it holds, so indexes and null rules must
     * stay identical in both.
     */
    @Override
    protected void bindValues(DatabaseStatement stmt, MeltaVikGiftInfo entity) {
		// As in the other overload, a null statement or entity returns before any binding is
		// changed.
		if(null == stmt || null == entity){
			return;
		}
        // Cleared for the same reason as in the SQLiteStatement overload: values from a previously
        // bound entity must not leak into fields that are null now.
        stmt.clearBindings();
 
        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
 
        String llMeldeLorId = entity.getLlMeldeLorId();
        if (llMeldeLorId != null) {
            stmt.bindString(2, llMeldeLorId);
        }
 
        Long gameId = entity.getGameId();
        if (gameId != null) {
            stmt.bindLong(3, gameId);
        }
 
        String pcMeldeLorName = entity.getPcMeldeLorName();
        if (pcMeldeLorName != null) {
            stmt.bindString(4, pcMeldeLorName);
        }
 
        String pcIntroduce = entity.getPcIntroduce();
        if (pcIntroduce != null) {
            stmt.bindString(5, pcIntroduce);
        }
 
        String pcIcon = entity.getPcIcon();
        if (pcIcon != null) {
            stmt.bindString(6, pcIcon);
        }
 
        String pcCoverImgUrl = entity.getPcCoverImgUrl();
        if (pcCoverImgUrl != null) {
            stmt.bindString(7, pcCoverImgUrl);
        }
 
        Long iPointsSpent = entity.getIPointsSpent();
        if (iPointsSpent != null) {
            stmt.bindLong(8, iPointsSpent);
        }
 
        // Widened to double exactly as in the other overload, and read back with getFloat in
        // readEntity.
        Float fDollarSpent = entity.getFDollarSpent();
        if (fDollarSpent != null) {
            stmt.bindDouble(9, fDollarSpent);
        }
 
        Long iMeldeLorStatus = entity.getIMeldeLorStatus();
        if (iMeldeLorStatus != null) {
            stmt.bindLong(10, iMeldeLorStatus);
        }
 
        Long iReceivedMeldeLorNum = entity.getIReceivedMeldeLorNum();
        if (iReceivedMeldeLorNum != null) {
            stmt.bindLong(11, iReceivedMeldeLorNum);
        }
 
        Long iLeftMeldeLorNum = entity.getILeftMeldeLorNum();
        if (iLeftMeldeLorNum != null) {
            stmt.bindLong(12, iLeftMeldeLorNum);
        }
 
        Long iShelveTime = entity.getIShelveTime();
        if (iShelveTime != null) {
            stmt.bindLong(13, iShelveTime);
        }
 
        Long iOpenTime = entity.getIOpenTime();
        if (iOpenTime != null) {
            stmt.bindLong(14, iOpenTime);
        }
 
        Long iUnShelveTime = entity.getIUnShelveTime();
        if (iUnShelveTime != null) {
            stmt.bindLong(15, iUnShelveTime);
        }
 
        String pcExchangeAddr = entity.getPcExchangeAddr();
        if (pcExchangeAddr != null) {
            stmt.bindString(16, pcExchangeAddr);
        }
 
        String pcGameName = entity.getPcGameName();
        if (pcGameName != null) {
            stmt.bindString(17, pcGameName);
        }
 
        String pcGameIntroduce = entity.getPcGameIntroduce();
        if (pcGameIntroduce != null) {
            stmt.bindString(18, pcGameIntroduce);
        }
 
        String pcGameDownloadUrl = entity.getPcGameDownloadUrl();
        if (pcGameDownloadUrl != null) {
            stmt.bindString(19, pcGameDownloadUrl);
        }
 
        Long iGameImgCount = entity.getIGameImgCount();
        if (iGameImgCount != null) {
            stmt.bindLong(20, iGameImgCount);
        }
 
        String ptGameImgList = entity.getPtGameImgList();
        if (ptGameImgList != null) {
            stmt.bindString(21, ptGameImgList);
        }
 
        Long iLeftGiftCount = entity.getILeftGiftCount();
        if (iLeftGiftCount != null) {
            stmt.bindLong(22, iLeftGiftCount);
        }
 
        String ptLeftGiftList = entity.getPtLeftGiftList();
        if (ptLeftGiftList != null) {
            stmt.bindString(23, ptLeftGiftList);
        }
 
        Long iBeTop = entity.getIBeTop();
        if (iBeTop != null) {
            stmt.bindLong(24, iBeTop);
        }
 
        Long iUserReceiveStatus = entity.getIUserReceiveStatus();
        if (iUserReceiveStatus != null) {
            stmt.bindLong(25, iUserReceiveStatus);
        }
 
        Long iReceiveFlag = entity.getIReceiveFlag();
        if (iReceiveFlag != null) {
            stmt.bindLong(26, iReceiveFlag);
        }
 
        Long iFocusGame = entity.getIFocusGame();
        if (iFocusGame != null) {
            stmt.bindLong(27, iFocusGame);
        }

        Float fDiscount = entity.getFDiscount();
        if (fDiscount != null) {
            stmt.bindDouble(28, fDiscount);
        }

        Long iDiscountExpTime = entity.getIDiscountExpTime();
        if (iDiscountExpTime != null) {
            stmt.bindLong(29, iDiscountExpTime);
        }

        Long iDiscountPoints = entity.getIDiscountPoints();
        if (iDiscountPoints != null) {
            stmt.bindLong(30, iDiscountPoints);
        }

        Long iGrade = entity.getIGrade();
        if (iGrade != null) {
            stmt.bindLong(31, iGrade);
        }

        Long iMemberCount = entity.getIMemberCount();
        if (iMemberCount != null) {
            stmt.bindLong(32, iMemberCount);
        }

        Long iMemberLimit = entity.getIMemberLimit();
        if (iMemberLimit != null) {
            stmt.bindLong(33, iMemberLimit);
        }

        Long iRoomId = entity.getIRoomId();
        if (iRoomId != null) {
            stmt.bindLong(34, iRoomId);
        }

        // Index 35, the same final parameter as in the SQLiteStatement overload.
        String pcMeldeLorMark = entity.getPcMeldeLorMark();
        if (pcMeldeLorMark != null) {
            stmt.bindString(35, pcMeldeLorMark);
        }
    }

    /**
     * Builds a new entity from one row, using the same column offsets and isNull tests as the
     * in-place readEntity, so both methods give equal objects for the same row.
     */
    @Override
    public MeltaVikGiftInfo readEntity(Cursor cursor, int offset) {
        // Columns 0 to 26 (27 values) are passed as positional constructor arguments, so their
        // order must match the constructor's parameter order exactly. Swapping two arguments of
        // the same type, such as two Longs, still compiles but stores values in the wrong fields.
        MeltaVikGiftInfo entity = new MeltaVikGiftInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // _id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // llMeldeLorId
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // gameId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // pcMeldeLorName
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // pcIntroduce
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // pcIcon
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // pcCoverImgUrl
            cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7), // iPointsSpent
            cursor.isNull(offset + 8) ? null : cursor.getFloat(offset + 8), // fDollarSpent
            cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9), // iMeldeLorStatus
            cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10), // iReceivedMeldeLorNum
            cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11), // iLeftMeldeLorNum
            cursor.isNull(offset + 12) ? null : cursor.getLong(offset + 12), // iShelveTime
            cursor.isNull(offset + 13) ? null : cursor.getLong(offset + 13), // iOpenTime
            cursor.isNull(offset + 14) ? null : cursor.getLong(offset + 14), // iUnShelveTime
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // pcExchangeAddr
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // pcGameName
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // pcGameIntroduce
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // pcGameDownloadUrl
            cursor.isNull(offset + 19) ? null : cursor.getLong(offset + 19), // iGameImgCount
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // ptGameImgList
            cursor.isNull(offset + 21) ? null : cursor.getLong(offset + 21), // iLeftGiftCount
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // ptLeftGiftList
            cursor.isNull(offset + 23) ? null : cursor.getLong(offset + 23), // iBeTop
            cursor.isNull(offset + 24) ? null : cursor.getLong(offset + 24), // iUserReceiveStatus
            cursor.isNull(offset + 25) ? null : cursor.getLong(offset + 25), // iReceiveFlag
            cursor.isNull(offset + 26) ? null : cursor.getLong(offset + 26) // iFocusGame
        );
        // Columns 27 to 34 are applied through setters after construction. Together with the 27
        // constructor arguments, this covers all 35 columns.
        entity.setFDiscount(cursor.isNull(offset + 27) ? null : cursor.getFloat(offset + 27));
        entity.setIDiscountExpTime(cursor.isNull(offset + 28) ? null : cursor.getLong(offset + 28));
        entity.setIDiscountPoints(cursor.isNull(offset + 29) ? null : cursor.getLong(offset + 29));
        entity.setIGrade(cursor.isNull(offset + 30) ? null : cursor.getLong(offset + 30));
        entity.setIMemberCount(cursor.isNull(offset + 31) ? null : cursor.getLong(offset + 31));
        entity.setIMemberLimit(cursor.isNull(offset + 32) ? null : cursor.getLong(offset + 32));
        entity.setIRoomId(cursor.isNull(offset + 33) ? null : cursor.getLong(offset + 33));
        // The last setter reads offset + 34, matching the last column of the CREATE TABLE text.
        entity.setPcMeldeLorMark(cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34));
        return entity;
    }

    /**
     * Reads only the key, from offset + 1 rather than offset + 0, because _ID comes first but is
     * not the key. AbstractDao can use this to look up an already loaded entity before building a
     * new one.
     */
    @Override
    public String readKey(Cursor cursor, int offset) {
        // A NULL key column yields null rather than an empty string.
        return cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
    }

    /**
     * A null entity gives a null key instead of throwing. AbstractDao's update binds the returned
     * value as the WHERE parameter after bindValues, and a null key there ends in a DaoException.
     */
    @Override
    public String getKey(MeltaVikGiftInfo entity) {
        if(entity != null) {
            return entity.getLlMeldeLorId();
        } else {
            return null;
        }
    }

    /**
     * AbstractDao.save calls this to choose between the two paths: with a non-null llMeldeLorId it
     * updates, and with a null one it inserts.
     */
    @Override    
    public boolean hasKey(MeltaVikGiftInfo entity) {
        // A null llMeldeLorId counts as having no key, even if _id is set. The entity is
        // dereferenced here without a null check.
        return entity.getLlMeldeLorId() != null;
    }
}
