/*
 * Maps RequestFriend objects to rows of the REQUEST_FRIEND SQLite table through greenDAO's
 * AbstractDao, keyed by the USER_NAME text column rather than the numeric _ID column. The
 * Properties ordinals fix the order of all 25 columns, and that same order is used by the table
 * SQL, both bindValues overloads and both readEntity overloads: a statement parameter index is the
 * ordinal plus one, and a cursor index is the offset plus the ordinal. greenDAO calls bindValues
 * when writing rows and readKey or readEntity when loading them, using getKey and hasKey to find
 * the matching identity-cache entry. The update method runs caller-supplied SQL in a session
 * transaction and then empties the identity caches, so later loads read the changed rows from the
 * database.
 */
package com.syvitia.im.core.dao;

import app.dao.DaoSession;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.text.TextUtils;

import com.syvitia.im.core.dao.model.RequestFriend;
import com.syvitia.util2.LogUtils;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.concurrent.Callable;

/**
 * The String type argument is the key type, so entities are cached and looked up by user name. The
 * Long _id field is not used as the key.
 */
public class RequestFriendDao extends AbstractDao<RequestFriend, String> {
    /**
     * Both createTable and the error log in update read this field when they run, so they use
     * whatever value it holds at that moment.
     */
    public static String TABLENAME = "REQUEST_FRIEND";

    /**
     * Each Property holds its ordinal, Java type, field name, primary-key flag and column name. A
     * new column must take the next ordinal and be added at the same position in the CREATE TABLE
     * text, both bindValues methods, both readEntity methods and the RequestFriend constructor
     * call.
     */
    public static class Properties {
        /**
         * Stored as a nullable plain INTEGER column. It is not the primary key, so SQLite does not
         * make it an alias of the row id.
         */
        public static final Property _id = new Property(0, Long.class, "_id", false, "_ID");
        /**
         * This is the only property whose primary-key flag is true. It matches USER_NAME TEXT
         * PRIMARY KEY NOT NULL in the table SQL, and readKey reads the key from this ordinal.
         */
        public static final Property UserName = new Property(1, String.class, "userName", true, "USER_NAME");
        public static final Property NickName = new Property(2, String.class, "nickName", false, "NICK_NAME");
        public static final Property PyInitial = new Property(3, String.class, "pyInitial", false, "PY_INITIAL");
        public static final Property QuanPin = new Property(4, String.class, "quanPin", false, "QUAN_PIN");
        public static final Property Sex = new Property(5, Integer.class, "sex", false, "SEX");
        public static final Property PcCountry = new Property(6, String.class, "pcCountry", false, "PC_COUNTRY");
        public static final Property PcProvince = new Property(7, String.class, "pcProvince", false, "PC_PROVINCE");
        public static final Property PcCity = new Property(8, String.class, "pcCity", false, "PC_CITY");
        public static final Property PcSignature = new Property(9, String.class, "pcSignature", false, "PC_SIGNATURE");
        public static final Property PcHeadImgMd5 = new Property(10, String.class, "pcHeadImgMd5", false, "PC_HEAD_IMG_MD5");
        public static final Property PcSmallImgUrl = new Property(11, String.class, "pcSmallImgUrl", false, "PC_SMALL_IMG_URL");
        public static final Property BirthYear = new Property(12, Integer.class, "birthYear", false, "BIRTH_YEAR");
        public static final Property BirthMonth = new Property(13, Integer.class, "birthMonth", false, "BIRTH_MONTH");
        public static final Property BirthDay = new Property(14, Integer.class, "birthDay", false, "BIRTH_DAY");
        public static final Property Scene = new Property(15, Integer.class, "scene", false, "SCENE");
        public static final Property SourceAddition = new Property(16, String.class, "sourceAddition", false, "SOURCE_ADDITION");
        public static final Property Headimgbig = new Property(17, String.class, "headimgbig", false, "HEADIMGBIG");
        public static final Property Ticket = new Property(18, String.class, "ticket", false, "TICKET");
        public static final Property Opcode = new Property(19, Integer.class, "opcode", false, "OPCODE");
        public static final Property Relationship = new Property(20, String.class, "relationship", false, "RELATIONSHIP");
        public static final Property Content = new Property(21, String.class, "content", false, "CONTENT");
        public static final Property CreateTime = new Property(22, Long.class, "createTime", false, "CREATE_TIME");
        /**
         * A Boolean kept in an INTEGER column: bindValues writes true as 1 and false as 0, and
         * readEntity turns any nonzero value back into true.
         */
        public static final Property UnRead = new Property(23, Boolean.class, "unRead", false, "UN_READ");
        public static final Property IIdentityFlag = new Property(24, Long.class, "iIdentityFlag", false, "I_IDENTITY_FLAG");
    }

    /**
     * The config supplies the table and column metadata. The session supplies the transaction
     * helper that update(String) uses through getSession().
     */
    public RequestFriendDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Builds the CREATE TABLE statement from TABLENAME and runs it on the given database. The
     * columns are listed in Properties ordinal order.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        if (!TextUtils.isEmpty(TABLENAME)) {
            TABLENAME = TABLENAME;
        }
        // Because the text always includes IF NOT EXISTS, running it against a database that
        // already has the table leaves the old table as it is. Columns added to this list later
        // will not appear in an existing table.
        String sql = "CREATE TABLE IF NOT EXISTS \"" + TABLENAME + "\" (" + "\"_ID\" INTEGER," + "\"USER_NAME\" TEXT PRIMARY KEY NOT NULL ," + "\"NICK_NAME\" TEXT," + "\"PY_INITIAL\" TEXT," + "\"QUAN_PIN\" TEXT," + "\"SEX\" INTEGER," + "\"PC_COUNTRY\" TEXT," + "\"PC_PROVINCE\" TEXT," + "\"PC_CITY\" TEXT," + "\"PC_SIGNATURE\" TEXT," + "\"PC_HEAD_IMG_MD5\" TEXT," + "\"PC_SMALL_IMG_URL\" TEXT," + "\"BIRTH_YEAR\" INTEGER," + "\"BIRTH_MONTH\" INTEGER," + "\"BIRTH_DAY\" INTEGER," + "\"SCENE\" INTEGER," + "\"SOURCE_ADDITION\" TEXT," + "\"HEADIMGBIG\" TEXT," + "\"TICKET\" TEXT," + "\"OPCODE\" INTEGER," + "\"RELATIONSHIP\" TEXT," + "\"CONTENT\" TEXT," + "\"CREATE_TIME\" INTEGER," + "\"UN_READ\" INTEGER," + "\"I_IDENTITY_FLAG\" INTEGER);";

        if (!TextUtils.isEmpty(sql)) {
            db.execSQL(sql);
        }
    }

    /**
     * Returning true lets greenDAO's update and save paths write changes to existing RequestFriend
     * rows.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    /**
     * Binds each non-null field to parameter ordinal+1 of the compiled SQLite statement. For
     * example, nickName (ordinal 2) goes to parameter 3. If stmt or entity is null, nothing is
     * cleared or bound.
     */
    @Override
    protected void bindValues(SQLiteStatement stmt, RequestFriend entity) {
        if (stmt != null && entity != null) {
            // greenDAO reuses compiled statements, so clearing first makes every null field below
            // bind as SQL NULL. Without it, a null field would keep the previous entity's value.
            stmt.clearBindings();

            Long _id = entity.get_id();
            if (_id != null) {
                stmt.bindLong(1, _id.longValue());
            }

            String userName = entity.getUserName();
            // A null userName leaves parameter 2 as NULL, and the NOT NULL constraint on USER_NAME
            // then makes SQLite reject the row.
            if (userName != null) {
                stmt.bindString(2, userName);
            }

            String nickName = entity.getNickName();
            if (nickName != null) {
                stmt.bindString(3, nickName);
            }

            String pyInitial = entity.getPyInitial();
            if (pyInitial != null) {
                stmt.bindString(4, pyInitial);
            }

            String quanPin = entity.getQuanPin();
            if (quanPin != null) {
                stmt.bindString(5, quanPin);
            }

            Integer sex = entity.getSex();
            if (sex != null) {
                // Integer fields are widened to long because SQLite statements only bind 64-bit
                // integers.
                stmt.bindLong(6, sex.intValue());
            }

            String pcCountry = entity.getPcCountry();
            if (pcCountry != null) {
                stmt.bindString(7, pcCountry);
            }

            String pcProvince = entity.getPcProvince();
            if (pcProvince != null) {
                stmt.bindString(8, pcProvince);
            }

            String pcCity = entity.getPcCity();
            if (pcCity != null) {
                stmt.bindString(9, pcCity);
            }

            String pcSignature = entity.getPcSignature();
            if (pcSignature != null) {
                stmt.bindString(10, pcSignature);
            }

            String pcHeadImgMd5 = entity.getPcHeadImgMd5();
            if (pcHeadImgMd5 != null) {
                stmt.bindString(11, pcHeadImgMd5);
            }

            String pcSmallImgUrl = entity.getPcSmallImgUrl();
            if (pcSmallImgUrl != null) {
                stmt.bindString(12, pcSmallImgUrl);
            }

            Integer birthYear = entity.getBirthYear();
            if (birthYear != null) {
                stmt.bindLong(13, birthYear.intValue());
            }

            Integer birthMonth = entity.getBirthMonth();
            if (birthMonth != null) {
                stmt.bindLong(14, birthMonth.intValue());
            }

            Integer birthDay = entity.getBirthDay();
            if (birthDay != null) {
                stmt.bindLong(15, birthDay.intValue());
            }

            Integer scene = entity.getScene();
            if (scene != null) {
                stmt.bindLong(16, scene.intValue());
            }

            String sourceAddition = entity.getSourceAddition();
            if (sourceAddition != null) {
                stmt.bindString(17, sourceAddition);
            }

            String headimgbig = entity.getHeadimgbig();
            if (headimgbig != null) {
                stmt.bindString(18, headimgbig);
            }

            String ticket = entity.getTicket();
            if (ticket != null) {
                stmt.bindString(19, ticket);
            }

            Integer opcode = entity.getOpcode();
            if (opcode != null) {
                stmt.bindLong(20, opcode.intValue());
            }

            String relationship = entity.getRelationship();
            if (relationship != null) {
                stmt.bindString(21, relationship);
            }

            String content = entity.getContent();
            if (content != null) {
                stmt.bindString(22, content);
            }

            Long createTime = entity.getCreateTime();
            if (createTime != null) {
                stmt.bindLong(23, createTime.longValue());
            }

            Boolean unRead = entity.getUnRead();
            if (unRead != null) {
                // The Boolean becomes 1L or 0L because the UN_READ column is an INTEGER. A null
                // Boolean leaves the column NULL, which is read back as null, not false.
                stmt.bindLong(24, unRead.booleanValue() ? 1L : 0L);
            }

            Long iIdentityFlag = entity.getIIdentityFlag();
            if (iIdentityFlag != null) {
                stmt.bindLong(25, iIdentityFlag.longValue());
            }
        }
    }

    /**
     * Same parameter layout as the SQLiteStatement overload, but for greenDAO's DatabaseStatement
     * wrapper. Both overloads must change together, or rows written through one path would have
     * columns in different places.
     */
    @Override
    protected void bindValues(DatabaseStatement stmt, RequestFriend entity) {
        if (stmt != null && entity != null) {
            stmt.clearBindings();

            Long _id = entity.get_id();
            if (_id != null) {
                stmt.bindLong(1, _id.longValue());
            }

            String userName = entity.getUserName();
            if (userName != null) {
                stmt.bindString(2, userName);
            }

            String nickName = entity.getNickName();
            if (nickName != null) {
                stmt.bindString(3, nickName);
            }

            String pyInitial = entity.getPyInitial();
            if (pyInitial != null) {
                stmt.bindString(4, pyInitial);
            }

            String quanPin = entity.getQuanPin();
            if (quanPin != null) {
                stmt.bindString(5, quanPin);
            }

            Integer sex = entity.getSex();
            if (sex != null) {
                stmt.bindLong(6, sex.intValue());
            }

            String pcCountry = entity.getPcCountry();
            if (pcCountry != null) {
                stmt.bindString(7, pcCountry);
            }

            String pcProvince = entity.getPcProvince();
            if (pcProvince != null) {
                stmt.bindString(8, pcProvince);
            }

            String pcCity = entity.getPcCity();
            if (pcCity != null) {
                stmt.bindString(9, pcCity);
            }

            String pcSignature = entity.getPcSignature();
            if (pcSignature != null) {
                stmt.bindString(10, pcSignature);
            }

            String pcHeadImgMd5 = entity.getPcHeadImgMd5();
            if (pcHeadImgMd5 != null) {
                stmt.bindString(11, pcHeadImgMd5);
            }

            String pcSmallImgUrl = entity.getPcSmallImgUrl();
            if (pcSmallImgUrl != null) {
                stmt.bindString(12, pcSmallImgUrl);
            }

            Integer birthYear = entity.getBirthYear();
            if (birthYear != null) {
                stmt.bindLong(13, birthYear.intValue());
            }

            Integer birthMonth = entity.getBirthMonth();
            if (birthMonth != null) {
                stmt.bindLong(14, birthMonth.intValue());
            }

            Integer birthDay = entity.getBirthDay();
            if (birthDay != null) {
                stmt.bindLong(15, birthDay.intValue());
            }

            Integer scene = entity.getScene();
            if (scene != null) {
                stmt.bindLong(16, scene.intValue());
            }

            String sourceAddition = entity.getSourceAddition();
            if (sourceAddition != null) {
                stmt.bindString(17, sourceAddition);
            }

            String headimgbig = entity.getHeadimgbig();
            if (headimgbig != null) {
                stmt.bindString(18, headimgbig);
            }

            String ticket = entity.getTicket();
            if (ticket != null) {
                stmt.bindString(19, ticket);
            }

            Integer opcode = entity.getOpcode();
            if (opcode != null) {
                stmt.bindLong(20, opcode.intValue());
            }

            String relationship = entity.getRelationship();
            if (relationship != null) {
                stmt.bindString(21, relationship);
            }

            String content = entity.getContent();
            if (content != null) {
                stmt.bindString(22, content);
            }

            Long createTime = entity.getCreateTime();
            if (createTime != null) {
                stmt.bindLong(23, createTime.longValue());
            }

            Boolean unRead = entity.getUnRead();
            if (unRead != null) {
                // The int literal is widened to long, so the stored values are the same 1 and 0 as
                // in the other overload.
                stmt.bindLong(24, (unRead.booleanValue() ? 1 : 0));
            }

            Long iIdentityFlag = entity.getIIdentityFlag();
            if (iIdentityFlag != null) {
                stmt.bindLong(25, iIdentityFlag.longValue());
            }
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is the USER_NAME column, ordinal 1, so it is read at offset+1. With offset 0
        // that is cursor column 1. A NULL there gives a null key.
        return cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
    }

    /**
     * Builds a new RequestFriend from the cursor row. The offset lets the entity's columns start
     * partway through a wider row; for example, with offset 3, _ID is at index 3 and USER_NAME at
     * index 4.
     */
    @Override
    public RequestFriend readEntity(Cursor cursor, int offset) {
        int idIndex = offset + 0;
        int userNameIndex = offset + 1;
        int nickNameIndex = offset + 2;
        int pyInitialIndex = offset + 3;
        int quanPinIndex = offset + 4;
        int sexIndex = offset + 5;
        int pcCountryIndex = offset + 6;
        int pcProvinceIndex = offset + 7;
        int pcCityIndex = offset + 8;
        int pcSignatureIndex = offset + 9;
        int pcHeadImgMd5Index = offset + 10;
        int pcSmallImgUrlIndex = offset + 11;
        int birthYearIndex = offset + 12;
        int birthMonthIndex = offset + 13;
        int birthDayIndex = offset + 14;
        int sceneIndex = offset + 15;
        int sourceAdditionIndex = offset + 16;
        int headimgbigIndex = offset + 17;
        int ticketIndex = offset + 18;
        int opcodeIndex = offset + 19;
        int relationshipIndex = offset + 20;
        int contentIndex = offset + 21;
        int createTimeIndex = offset + 22;
        int unReadIndex = offset + 23;
        int iIdentityFlagIndex = offset + 24;
        // Constructor arguments are passed in ordinal order, each read at offset+ordinal. A NULL
        // column becomes a null wrapper rather than 0, false or an empty string. UN_READ is read
        // with getShort and compared to zero, so a stored 1 gives true and 0 gives false.
        return new RequestFriend(cursor.isNull(idIndex) ? null : Long.valueOf(cursor.getLong(idIndex)), cursor.isNull(userNameIndex) ? null : cursor.getString(userNameIndex), cursor.isNull(nickNameIndex) ? null : cursor.getString(nickNameIndex), cursor.isNull(pyInitialIndex) ? null : cursor.getString(pyInitialIndex), cursor.isNull(quanPinIndex) ? null : cursor.getString(quanPinIndex), cursor.isNull(sexIndex) ? null : Integer.valueOf(cursor.getInt(sexIndex)), cursor.isNull(pcCountryIndex) ? null : cursor.getString(pcCountryIndex), cursor.isNull(pcProvinceIndex) ? null : cursor.getString(pcProvinceIndex), cursor.isNull(pcCityIndex) ? null : cursor.getString(pcCityIndex), cursor.isNull(pcSignatureIndex) ? null : cursor.getString(pcSignatureIndex), cursor.isNull(pcHeadImgMd5Index) ? null : cursor.getString(pcHeadImgMd5Index), cursor.isNull(pcSmallImgUrlIndex) ? null : cursor.getString(pcSmallImgUrlIndex), cursor.isNull(birthYearIndex) ? null : Integer.valueOf(cursor.getInt(birthYearIndex)), cursor.isNull(birthMonthIndex) ? null : Integer.valueOf(cursor.getInt(birthMonthIndex)), cursor.isNull(birthDayIndex) ? null : Integer.valueOf(cursor.getInt(birthDayIndex)), cursor.isNull(sceneIndex) ? null : Integer.valueOf(cursor.getInt(sceneIndex)), cursor.isNull(sourceAdditionIndex) ? null : cursor.getString(sourceAdditionIndex), cursor.isNull(headimgbigIndex) ? null : cursor.getString(headimgbigIndex), cursor.isNull(ticketIndex) ? null : cursor.getString(ticketIndex), cursor.isNull(opcodeIndex) ? null : Integer.valueOf(cursor.getInt(opcodeIndex)), cursor.isNull(relationshipIndex) ? null : cursor.getString(relationshipIndex), cursor.isNull(contentIndex) ? null : cursor.getString(contentIndex), cursor.isNull(createTimeIndex) ? null : Long.valueOf(cursor.getLong(createTimeIndex)), cursor.isNull(unReadIndex) ? null : Boolean.valueOf(cursor.getShort(unReadIndex) != 0), cursor.isNull(iIdentityFlagIndex) ? null : Long.valueOf(cursor.getLong(iIdentityFlagIndex)));
    }

    /**
     * Refreshes an existing instance in place with the same column layout as the other readEntity.
     * Every field is overwritten, including the user-name key, and NULL columns set the matching
     * field to null.
     */
    @Override
    public void readEntity(Cursor cursor, RequestFriend entity, int offset) {
        int idIndex = offset + 0;
        entity.set_id(cursor.isNull(idIndex) ? null : Long.valueOf(cursor.getLong(idIndex)));
        int userNameIndex = offset + 1;
        entity.setUserName(cursor.isNull(userNameIndex) ? null : cursor.getString(userNameIndex));
        int nickNameIndex = offset + 2;
        entity.setNickName(cursor.isNull(nickNameIndex) ? null : cursor.getString(nickNameIndex));
        int pyInitialIndex = offset + 3;
        entity.setPyInitial(cursor.isNull(pyInitialIndex) ? null : cursor.getString(pyInitialIndex));
        int quanPinIndex = offset + 4;
        entity.setQuanPin(cursor.isNull(quanPinIndex) ? null : cursor.getString(quanPinIndex));
        int sexIndex = offset + 5;
        entity.setSex(cursor.isNull(sexIndex) ? null : Integer.valueOf(cursor.getInt(sexIndex)));
        int pcCountryIndex = offset + 6;
        entity.setPcCountry(cursor.isNull(pcCountryIndex) ? null : cursor.getString(pcCountryIndex));
        int pcProvinceIndex = offset + 7;
        entity.setPcProvince(cursor.isNull(pcProvinceIndex) ? null : cursor.getString(pcProvinceIndex));
        int pcCityIndex = offset + 8;
        entity.setPcCity(cursor.isNull(pcCityIndex) ? null : cursor.getString(pcCityIndex));
        int pcSignatureIndex = offset + 9;
        entity.setPcSignature(cursor.isNull(pcSignatureIndex) ? null : cursor.getString(pcSignatureIndex));
        int pcHeadImgMd5Index = offset + 10;
        entity.setPcHeadImgMd5(cursor.isNull(pcHeadImgMd5Index) ? null : cursor.getString(pcHeadImgMd5Index));
        int pcSmallImgUrlIndex = offset + 11;
        entity.setPcSmallImgUrl(cursor.isNull(pcSmallImgUrlIndex) ? null : cursor.getString(pcSmallImgUrlIndex));
        int birthYearIndex = offset + 12;
        entity.setBirthYear(cursor.isNull(birthYearIndex) ? null : Integer.valueOf(cursor.getInt(birthYearIndex)));
        int birthMonthIndex = offset + 13;
        entity.setBirthMonth(cursor.isNull(birthMonthIndex) ? null : Integer.valueOf(cursor.getInt(birthMonthIndex)));
        int birthDayIndex = offset + 14;
        entity.setBirthDay(cursor.isNull(birthDayIndex) ? null : Integer.valueOf(cursor.getInt(birthDayIndex)));
        int sceneIndex = offset + 15;
        entity.setScene(cursor.isNull(sceneIndex) ? null : Integer.valueOf(cursor.getInt(sceneIndex)));
        int sourceAdditionIndex = offset + 16;
        entity.setSourceAddition(cursor.isNull(sourceAdditionIndex) ? null : cursor.getString(sourceAdditionIndex));
        int headimgbigIndex = offset + 17;
        entity.setHeadimgbig(cursor.isNull(headimgbigIndex) ? null : cursor.getString(headimgbigIndex));
        int ticketIndex = offset + 18;
        entity.setTicket(cursor.isNull(ticketIndex) ? null : cursor.getString(ticketIndex));
        int opcodeIndex = offset + 19;
        entity.setOpcode(cursor.isNull(opcodeIndex) ? null : Integer.valueOf(cursor.getInt(opcodeIndex)));
        int relationshipIndex = offset + 20;
        entity.setRelationship(cursor.isNull(relationshipIndex) ? null : cursor.getString(relationshipIndex));
        int contentIndex = offset + 21;
        entity.setContent(cursor.isNull(contentIndex) ? null : cursor.getString(contentIndex));
        int createTimeIndex = offset + 22;
        entity.setCreateTime(cursor.isNull(createTimeIndex) ? null : Long.valueOf(cursor.getLong(createTimeIndex)));
        int unReadIndex = offset + 23;
        entity.setUnRead(cursor.isNull(unReadIndex) ? null : Boolean.valueOf(cursor.getShort(unReadIndex) != 0));
        int iIdentityFlagIndex = offset + 24;
        entity.setIIdentityFlag(cursor.isNull(iIdentityFlagIndex) ? null : Long.valueOf(cursor.getLong(iIdentityFlagIndex)));
    }

    /**
     * The SQLite row id from the insert is discarded. The key is the user name the caller already
     * set, and _id is not filled from the row id.
     */
    @Override
    protected String updateKeyAfterInsert(RequestFriend entity, long rowId) {
        return entity.getUserName();
    }

    /**
     * A null entity gives a null key instead of throwing.
     */
    @Override
    public String getKey(RequestFriend entity) {
        return entity != null ? entity.getUserName() : null;
    }

    /**
     * getUserName is called directly, so the entity must be non-null here. A row counts as keyed
     * only when its user name is set.
     */
    @Override
    public boolean hasKey(RequestFriend entity) {
        return entity.getUserName() != null;
    }

    // Runs raw SQL inside a transaction, then drops the cached entities.
    public final int update(final String sql) {
        int rowCount = 0;
        try {
            // callInTx runs the Callable inside a transaction on the session's database. An
            // exception thrown from call() leaves the transaction unmarked, so it is rolled back
            // and the exception reaches the catch block below.
            rowCount = getSession().callInTx(new Callable<Integer>() {
                @Override
                public Integer call() throws Exception {
                    ((SQLiteDatabase) RequestFriendDao.this.getDatabase().getRawDatabase()).execSQL(sql);
                    // On success the result is always 0, not the number of rows the SQL changed.
                    return Integer.valueOf(0);
                }
            }).intValue();
        } catch (Exception e) {
            // Failures are logged with the full SQL text and not rethrown; -1 is returned so
            // callers can tell a failed statement from a successful one.
            LogUtils.error(TABLENAME, "updateException '" + TABLENAME + "' sql = '" + sql + "'  ; e.getMessage = " + e.getMessage());
            rowCount = -1;
        }

        // This runs after both success and failure. Raw SQL changes rows without going through the
        // DAO, so cached RequestFriend objects may no longer match the table. Clearing the cache
        // makes the next load rebuild them from the database. The field is null when the session
        // was set up without an identity scope.
        if (this.identityScope != null) {
            this.identityScope.clear();
        }
        // Checked on its own because it can be null independently of identityScope. It is cleared
        // for the same reason as the cache above.
        if (this.identityScopeLong != null) {
            this.identityScopeLong.clear();
        }
        // The value is 0 when the SQL ran and committed, or -1 when it threw.
        return rowCount;
    }
}
