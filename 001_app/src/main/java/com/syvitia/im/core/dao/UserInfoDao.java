/*
 * Maps UserInfo objects to and from rows of a fifty-column SQLite table keyed by the text column
 * USER_NAME, building on the greenDAO AbstractDao base class. createTable creates the table and
 * two indexes. Several places describe the same column order and must change together when a
 * column is added, removed or reordered: the Properties ordinals, the column list in the CREATE
 * TABLE text, the 1-based parameter indexes in both bindValues overloads, and the cursor offsets
 * in both readEntity methods. On write, the base class fills an insert or update statement through
 * bindValues. On read, it takes a cursor row through readKey and readEntity, and attachEntity
 * passes this DAO's session to each entity it attaches.
 */
package com.syvitia.im.core.dao;

import app.dao.DaoSession;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;
import android.text.TextUtils;

import com.syvitia.im.core.dao.model.UserInfo;

/**
 * The key type String matches the USER_NAME primary key. Every key method below (readKey, getKey,
 * hasKey, updateKeyAfterInsert) works from userName rather than from a numeric row id.
 */
public class UserInfoDao extends org.greenrobot.greendao.AbstractDao<UserInfo, String> {
	/**
	 * Not final: createTable reads this value each time it runs and uses it for the table name and
	 * for both index names, so changing it before that call changes all three.
	 */
	public static String TABLENAME = "USER_INFO";
	
	/**
	 * Properties of entity UserInfo.<br/>
	 * Can be used for QueryBuilder and for referencing column names.
	 */
	public static class Properties {
		/**
		 * Each Property pairs an ordinal with a field name and a column name. The ordinal equals
		 * the cursor column offset used by readEntity and is one less than the parameter index
		 * used by bindValues. Only this one passes true as the primary-key flag, matching
		 * USER_NAME TEXT PRIMARY KEY NOT NULL in createTable.
		 */
		public final static org.greenrobot.greendao.Property UserName = new org.greenrobot.greendao.Property(0, String.class, "userName", true, "USER_NAME");
		/**
		 * _ID is declared in createTable as a plain nullable INTEGER, not as the primary key, so
		 * it is stored and read like any other optional number; row identity comes from USER_NAME.
		 */
		public final static org.greenrobot.greendao.Property _id = new org.greenrobot.greendao.Property(1, Long.class, "_id", false, "_ID");
		public final static org.greenrobot.greendao.Property PcLinkId = new org.greenrobot.greendao.Property(2, String.class, "pcLinkId", false, "PC_LINK_ID");
		public final static org.greenrobot.greendao.Property NickName = new org.greenrobot.greendao.Property(3, String.class, "nickName", false, "NICK_NAME");
		public final static org.greenrobot.greendao.Property BindMobile = new org.greenrobot.greendao.Property(4, String.class, "bindMobile", false, "BIND_MOBILE");
		public final static org.greenrobot.greendao.Property Status = new org.greenrobot.greendao.Property(5, Long.class, "status", false, "STATUS");
		public final static org.greenrobot.greendao.Property BitFlag = new org.greenrobot.greendao.Property(6, Long.class, "bitFlag", false, "BIT_FLAG");
		public final static org.greenrobot.greendao.Property Sex = new org.greenrobot.greendao.Property(7, Integer.class, "sex", false, "SEX");
		public final static org.greenrobot.greendao.Property BirthYear = new org.greenrobot.greendao.Property(8, Integer.class, "birthYear", false, "BIRTH_YEAR");
		public final static org.greenrobot.greendao.Property BirthMonth = new org.greenrobot.greendao.Property(9, Integer.class, "birthMonth", false, "BIRTH_MONTH");
		public final static org.greenrobot.greendao.Property BirthDay = new org.greenrobot.greendao.Property(10, Integer.class, "birthDay", false, "BIRTH_DAY");
		/**
		 * Age is a Long while the three birth fields are Integer, so readEntity reads this column
		 * with getLong and those with getInt.
		 */
		public final static org.greenrobot.greendao.Property Age = new org.greenrobot.greendao.Property(11, Long.class, "age", false, "AGE");
		public final static org.greenrobot.greendao.Property PcSignature = new org.greenrobot.greendao.Property(12, String.class, "pcSignature", false, "PC_SIGNATURE");
		public final static org.greenrobot.greendao.Property PcLanguage = new org.greenrobot.greendao.Property(13, String.class, "pcLanguage", false, "PC_LANGUAGE");
		public final static org.greenrobot.greendao.Property PcCountry = new org.greenrobot.greendao.Property(14, String.class, "pcCountry", false, "PC_COUNTRY");
		public final static org.greenrobot.greendao.Property PcProvince = new org.greenrobot.greendao.Property(15, String.class, "pcProvince", false, "PC_PROVINCE");
		public final static org.greenrobot.greendao.Property PcCity = new org.greenrobot.greendao.Property(16, String.class, "pcCity", false, "PC_CITY");
		public final static org.greenrobot.greendao.Property PcHeadImgMD5 = new org.greenrobot.greendao.Property(17, String.class, "pcHeadImgMD5", false, "PC_HEAD_IMG_MD5");
		public final static org.greenrobot.greendao.Property PcSmallHeadImgUrl = new org.greenrobot.greendao.Property(18, String.class, "pcSmallHeadImgUrl", false, "PC_SMALL_HEAD_IMG_URL");
		public final static org.greenrobot.greendao.Property PcBigHeadImgUrl = new org.greenrobot.greendao.Property(19, String.class, "pcBigHeadImgUrl", false, "PC_BIG_HEAD_IMG_URL");
		public final static org.greenrobot.greendao.Property PcOrgHeadImgUrl = new org.greenrobot.greendao.Property(20, String.class, "pcOrgHeadImgUrl", false, "PC_ORG_HEAD_IMG_URL");
		public final static org.greenrobot.greendao.Property PcCoverImgMD5 = new org.greenrobot.greendao.Property(21, String.class, "pcCoverImgMD5", false, "PC_COVER_IMG_MD5");
		public final static org.greenrobot.greendao.Property PcBigCoverImgUrl = new org.greenrobot.greendao.Property(22, String.class, "pcBigCoverImgUrl", false, "PC_BIG_COVER_IMG_URL");
		public final static org.greenrobot.greendao.Property PcOrgCoverImgUrl = new org.greenrobot.greendao.Property(23, String.class, "pcOrgCoverImgUrl", false, "PC_ORG_COVER_IMG_URL");
		public final static org.greenrobot.greendao.Property PcVoiceUrl = new org.greenrobot.greendao.Property(24, String.class, "pcVoiceUrl", false, "PC_VOICE_URL");
		public final static org.greenrobot.greendao.Property SwitchStatus = new org.greenrobot.greendao.Property(25, Long.class, "switchStatus", false, "SWITCH_STATUS");
		public final static org.greenrobot.greendao.Property PcVKUid = new org.greenrobot.greendao.Property(26, String.class, "pcVKUid", false, "PC_VKUID");
		/**
		 * The column name F_BUSER_ID is used exactly as written; the CREATE TABLE text and any
		 * query built from this Property must use the same spelling to reach the same column.
		 */
		public final static org.greenrobot.greendao.Property FBUserID = new org.greenrobot.greendao.Property(27, String.class, "fBUserID", false, "F_BUSER_ID");
		public final static org.greenrobot.greendao.Property PcGoogleId = new org.greenrobot.greendao.Property(28, String.class, "pcGoogleId", false, "PC_GOOGLE_ID");
		public final static org.greenrobot.greendao.Property BindEmail = new org.greenrobot.greendao.Property(29, String.class, "bindEmail", false, "BIND_EMAIL");
		public final static org.greenrobot.greendao.Property PendingEmail = new org.greenrobot.greendao.Property(30, String.class, "PendingEmail", false, "PENDING_EMAIL");
		public final static org.greenrobot.greendao.Property RegType = new org.greenrobot.greendao.Property(31, Integer.class, "regType", false, "REG_TYPE");
		public final static org.greenrobot.greendao.Property MonitorFlag0 = new org.greenrobot.greendao.Property(32, Long.class, "monitorFlag0", false, "MONITOR_FLAG0");
		public final static org.greenrobot.greendao.Property MonitorFlag1 = new org.greenrobot.greendao.Property(33, Long.class, "monitorFlag1", false, "MONITOR_FLAG1");
		public final static org.greenrobot.greendao.Property MonitorFlag2 = new org.greenrobot.greendao.Property(34, Long.class, "monitorFlag2", false, "MONITOR_FLAG2");
		public final static org.greenrobot.greendao.Property MonitorFlag3 = new org.greenrobot.greendao.Property(35, Long.class, "monitorFlag3", false, "MONITOR_FLAG3");
		public final static org.greenrobot.greendao.Property PyInitial = new org.greenrobot.greendao.Property(36, String.class, "pyInitial", false, "PY_INITIAL");
		public final static org.greenrobot.greendao.Property QuanPin = new org.greenrobot.greendao.Property(37, String.class, "quanPin", false, "QUAN_PIN");
		public final static org.greenrobot.greendao.Property PcLiveNotice = new org.greenrobot.greendao.Property(38, String.class, "pcLiveNotice", false, "PC_LIVE_NOTICE");
		public final static org.greenrobot.greendao.Property ICardAlbumCount = new org.greenrobot.greendao.Property(39, Long.class, "iCardAlbumCount", false, "I_CARD_ALBUM_COUNT");
		public final static org.greenrobot.greendao.Property ICardCount = new org.greenrobot.greendao.Property(40, Long.class, "iCardCount", false, "I_CARD_COUNT");
		public final static org.greenrobot.greendao.Property ITopGamer = new org.greenrobot.greendao.Property(41, Long.class, "iTopGamer", false, "I_TOP_GAMER");
		public final static org.greenrobot.greendao.Property TalentSignature = new org.greenrobot.greendao.Property(42, String.class, "talentSignature", false, "TALENT_SIGNATURE");
		public final static org.greenrobot.greendao.Property IIdentityFlag = new org.greenrobot.greendao.Property(43, Long.class, "iIdentityFlag", false, "I_IDENTITY_FLAG");
		/**
		 * Integer properties such as this one are read back with Cursor.getInt but written with
		 * bindLong, which widens the value; both end up in an INTEGER column, so nothing is lost
		 * on the way in.
		 */
		public final static org.greenrobot.greendao.Property IGrade = new org.greenrobot.greendao.Property(44, Integer.class, "iGrade", false, "I_GRADE");
		public final static org.greenrobot.greendao.Property IHeadImgFrameId = new org.greenrobot.greendao.Property(45, Long.class, "iHeadImgFrameId", false, "I_HEAD_IMG_FRAME_ID");
		public final static org.greenrobot.greendao.Property IUin = new org.greenrobot.greendao.Property(46, Long.class, "iUin", false, "I_UIN");
		public final static org.greenrobot.greendao.Property IViewTime = new org.greenrobot.greendao.Property(47, Long.class, "iViewTime", false, "I_VIEW_TIME");
		public final static org.greenrobot.greendao.Property PcHeadImgFrameImg = new org.greenrobot.greendao.Property(48, String.class, "pcHeadImgFrameImg", false, "PC_HEAD_IMG_FRAME_IMG");
		/**
		 * Ordinal 49 is the last of the fifty columns. Traced through the code, it is cursor
		 * offset + 49 in readEntity, bind index 50 in bindValues, and the last entry,
		 * PC_TOP_GAMER_TYPE, in the CREATE TABLE text.
		 */
		public final static org.greenrobot.greendao.Property PcTopGamerType = new org.greenrobot.greendao.Property(49, String.class, "pcTopGamerType", false, "PC_TOP_GAMER_TYPE");
	}

	/**
	 * Held so that attachEntity can hand the session to each entity; the base class gets the same
	 * session through the constructor.
	 */
	private DaoSession daoSession;


	/**
	 * The session goes both to the superclass and into the field, because attachEntity needs it
	 * for every entity attached after construction.
	 */
	public UserInfoDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
		super(config, daoSession);
        this.daoSession = daoSession;
	}

	/** Creates the underlying database table. */
	public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
		// The non-empty check writes the same value back into TABLENAME, so the table and index
		// names below are whatever TABLENAME held on entry.
		String tableName = TABLENAME;
		if (!TextUtils.isEmpty(tableName)) {
			TABLENAME = tableName;
		}
		// The statement always carries IF NOT EXISTS, so running it on a database that already has
		// the table leaves the table and its rows untouched. Columns appear in ordinal order with
		// USER_NAME first. Long and Integer properties become INTEGER and String properties become
		// TEXT, and all of them except the key are nullable.
		String createSQL = "CREATE TABLE IF NOT EXISTS \"" + tableName
				+ "\" (\"USER_NAME\" TEXT PRIMARY KEY NOT NULL ,\"_ID\" INTEGER,\"PC_LINK_ID\" TEXT,\"NICK_NAME\" TEXT,\"BIND_MOBILE\" TEXT,\"STATUS\" INTEGER,\"BIT_FLAG\" INTEGER,\"SEX\" INTEGER,\"BIRTH_YEAR\" INTEGER,\"BIRTH_MONTH\" INTEGER,\"BIRTH_DAY\" INTEGER,\"AGE\" INTEGER,\"PC_SIGNATURE\" TEXT,\"PC_LANGUAGE\" TEXT,\"PC_COUNTRY\" TEXT,\"PC_PROVINCE\" TEXT,\"PC_CITY\" TEXT,\"PC_HEAD_IMG_MD5\" TEXT,\"PC_SMALL_HEAD_IMG_URL\" TEXT,\"PC_BIG_HEAD_IMG_URL\" TEXT,\"PC_ORG_HEAD_IMG_URL\" TEXT,\"PC_COVER_IMG_MD5\" TEXT,\"PC_BIG_COVER_IMG_URL\" TEXT,\"PC_ORG_COVER_IMG_URL\" TEXT,\"PC_VOICE_URL\" TEXT,\"SWITCH_STATUS\" INTEGER,\"PC_VKUID\" TEXT,\"F_BUSER_ID\" TEXT,\"PC_GOOGLE_ID\" TEXT,\"BIND_EMAIL\" TEXT,\"PENDING_EMAIL\" TEXT,\"REG_TYPE\" INTEGER,\"MONITOR_FLAG0\" INTEGER,\"MONITOR_FLAG1\" INTEGER,\"MONITOR_FLAG2\" INTEGER,\"MONITOR_FLAG3\" INTEGER,\"PY_INITIAL\" TEXT,\"QUAN_PIN\" TEXT,\"PC_LIVE_NOTICE\" TEXT,\"I_CARD_ALBUM_COUNT\" INTEGER,\"I_CARD_COUNT\" INTEGER,\"I_TOP_GAMER\" INTEGER,\"TALENT_SIGNATURE\" TEXT,\"I_IDENTITY_FLAG\" INTEGER,\"I_GRADE\" INTEGER,\"I_HEAD_IMG_FRAME_ID\" INTEGER,\"I_UIN\" INTEGER,\"I_VIEW_TIME\" INTEGER,\"PC_HEAD_IMG_FRAME_IMG\" TEXT,\"PC_TOP_GAMER_TYPE\" TEXT);";
		if (!TextUtils.isEmpty(createSQL)) {
			// The table statement runs first because the CREATE INDEX statements below name this
			// table and cannot run against a table that does not exist.
			db.execSQL(createSQL);
		}
		// Add Indexes
		String comSQL = "CREATE INDEX IF NOT EXISTS [IDX_USER_INFO_PC_LINK_ID_" + TABLENAME + "] ON [" + TABLENAME + "]" +
				" (\"PC_LINK_ID\");";
		// The index name embeds the table name. With TABLENAME equal to USER_INFO, this creates
		// IDX_USER_INFO_PC_LINK_ID_USER_INFO on USER_INFO(PC_LINK_ID), and a different table name
		// yields a different index name. Square brackets quote the identifiers, which SQLite
		// accepts, and IF NOT EXISTS makes repeat calls do nothing.
		if (!TextUtils.isEmpty(comSQL)) {
			db.execSQL(comSQL);
		}
		
		// Same naming scheme for the USER_NAME index: with USER_INFO it produces
		// IDX_USER_INFO_USER_NAME_USER_INFO, also guarded by IF NOT EXISTS.
		comSQL="CREATE INDEX IF NOT EXISTS [IDX_USER_INFO_USER_NAME_" + TABLENAME + "] ON [" + TABLENAME + "]" +
				" (\"USER_NAME\");";
		if (!TextUtils.isEmpty(comSQL)) {
			db.execSQL(comSQL);
		}
	}

	/** @inheritdoc */
	@Override
	protected void bindValues(org.greenrobot.greendao.database.DatabaseStatement stmt, UserInfo entity) {
		// A null statement or entity returns before anything is cleared or bound, so the statement
		// keeps whatever bindings it already had.
		if (stmt == null || entity == null) {
			return;
		}
		// Clearing first resets every parameter to NULL. Because each field below is bound only
		// when non-null, this step makes a null field reach its column as NULL; without it, a
		// reused statement would keep the previous entity's value in that slot.
		stmt.clearBindings();
	 
		// Parameter indexes are 1-based, so each one is the Property ordinal plus one: userName is
		// ordinal 0 and binds at 1. A null userName leaves parameter 1 NULL, which the NOT NULL
		// primary key rejects on insert.
		String userName = entity.getUserName();
		if (userName != null) {
			stmt.bindString(1, userName);
		}
	 
		Long _id = entity.get_id();
		if (_id != null) {
			// _id binds at 2 as an ordinary column. Because the primary key is TEXT, SQLite still
			// keeps its own hidden rowid, and that rowid, not _ID, is what an insert reports back
			// to updateKeyAfterInsert.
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
	 
		// Integer fields go through bindLong after Java unboxes and widens them; for example, sex
		// 2 binds as 2L at index 8.
		Integer sex = entity.getSex();
		if (sex != null) {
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
	 
		String pendingEmail = entity.getPendingEmail();
		if (pendingEmail != null) {
			stmt.bindString(31, pendingEmail);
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
	 
		Long iTopGamer = entity.getITopGamer();
		if (iTopGamer != null) {
			stmt.bindLong(42, iTopGamer);
		}
	 
		String talentSignature = entity.getTalentSignature();
		if (talentSignature != null) {
			stmt.bindString(43, talentSignature);
		}
	 
		Long iIdentityFlag = entity.getIIdentityFlag();
		if (iIdentityFlag != null) {
			stmt.bindLong(44, iIdentityFlag);
		}

		// Indexes 45 to 50 match ordinals 44 to 49. These six fields are the ones readEntity fills
		// through setters rather than through the constructor.
		Integer iGrade = entity.getIGrade();
		if (iGrade != null) {
		    stmt.bindLong(45, iGrade);
		}

		Long iHeadImgFrameId = entity.getIHeadImgFrameId();
		if (iHeadImgFrameId != null) {
		    stmt.bindLong(46, iHeadImgFrameId);
		}

		Long iUin = entity.getIUin();
		if (iUin != null) {
		    stmt.bindLong(47, iUin);
		}

		Long iViewTime = entity.getIViewTime();
		if (iViewTime != null) {
		    stmt.bindLong(48, iViewTime);
		}

		String pcHeadImgFrameImg = entity.getPcHeadImgFrameImg();
		if (pcHeadImgFrameImg != null) {
		    stmt.bindString(49, pcHeadImgFrameImg);
		}

		// Index 50 is the last parameter. A new column would need a bind at 51 here and in the
		// SQLiteStatement overload, besides the schema, Properties and readEntity changes.
		String pcTopGamerType = entity.getPcTopGamerType();
		if (pcTopGamerType != null) {
		    stmt.bindString(50, pcTopGamerType);
		}
	}

	/**
	 * Calls the base class first and then stores this DAO's session in the entity, so that every
	 * entity attached through the base class carries the same session afterwards.
	 */
	@Override
	protected void attachEntity(UserInfo entity) {
		super.attachEntity(entity);
		entity.__setDaoSession(daoSession);
	}

	/**
	 * Android SQLiteStatement variant of the binding above, with the same null guard,
	 * clearBindings step and index mapping. The two overloads must stay identical, since either
	 * may be used depending on the statement type in play.
	 */
	@Override
	protected void bindValues(SQLiteStatement stmt, UserInfo entity) {
		if (stmt == null || entity == null) {
			return;
		}
		stmt.clearBindings();
	 
		String userName = entity.getUserName();
		if (userName != null) {
			stmt.bindString(1, userName);
		}
	 
		Long _id = entity.get_id();
		if (_id != null) {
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
	 
		String pendingEmail = entity.getPendingEmail();
		if (pendingEmail != null) {
			stmt.bindString(31, pendingEmail);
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
	 
		Long iTopGamer = entity.getITopGamer();
		if (iTopGamer != null) {
			stmt.bindLong(42, iTopGamer);
		}
	 
		String talentSignature = entity.getTalentSignature();
		if (talentSignature != null) {
			stmt.bindString(43, talentSignature);
		}
	 
		Long iIdentityFlag = entity.getIIdentityFlag();
		if (iIdentityFlag != null) {
			stmt.bindLong(44, iIdentityFlag);
		}

		// Same tail as the other overload: bind indexes 45 to 50 must agree with readEntity
		// offsets 44 to 49.
		Integer iGrade = entity.getIGrade();
		if (iGrade != null) {
		    stmt.bindLong(45, iGrade);
		}

		Long iHeadImgFrameId = entity.getIHeadImgFrameId();
		if (iHeadImgFrameId != null) {
		    stmt.bindLong(46, iHeadImgFrameId);
		}

		Long iUin = entity.getIUin();
		if (iUin != null) {
		    stmt.bindLong(47, iUin);
		}

		Long iViewTime = entity.getIViewTime();
		if (iViewTime != null) {
		    stmt.bindLong(48, iViewTime);
		}

		String pcHeadImgFrameImg = entity.getPcHeadImgFrameImg();
		if (pcHeadImgFrameImg != null) {
		    stmt.bindString(49, pcHeadImgFrameImg);
		}

		String pcTopGamerType = entity.getPcTopGamerType();
		if (pcTopGamerType != null) {
		    stmt.bindString(50, pcTopGamerType);
		}
	}

	/**
	 * Reads only the key column at offset + 0, USER_NAME. offset is where this entity's columns
	 * begin in the cursor row, so with offset 3 the key comes from column 3. An SQL NULL there
	 * yields a null key.
	 */
	@Override
	public String readKey(Cursor cursor, int offset) {
		return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
	}	

	/** @inheritdoc */
	@Override
	public UserInfo readEntity(Cursor cursor, int offset) {
		// Builds a new UserInfo from fifty consecutive columns starting at offset. The constructor
		// receives columns offset+0 to offset+43, and the last six are set afterwards. Each column
		// is tested with isNull first because getLong and getInt return 0 for SQL NULL: a row
		// whose SEX is NULL gives sex null, while a stored 0 gives 0.
		UserInfo entity = new UserInfo( //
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
			cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30), // pendingEmail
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
			cursor.isNull(offset + 41) ? null : cursor.getLong(offset + 41), // iTopGamer
			cursor.isNull(offset + 42) ? null : cursor.getString(offset + 42), // talentSignature
			cursor.isNull(offset + 43) ? null : cursor.getLong(offset + 43) // iIdentityFlag
		);
		// Columns offset+44 to offset+49 go through setters because the constructor call above
		// takes only the first forty-four values. A new column must be added either here or to the
		// constructor, and also to the in-place readEntity below.
		entity.setIGrade(cursor.isNull(offset + 44) ? null : cursor.getInt(offset + 44));
		entity.setIHeadImgFrameId(cursor.isNull(offset + 45) ? null : cursor.getLong(offset + 45));
		entity.setIUin(cursor.isNull(offset + 46) ? null : cursor.getLong(offset + 46));
		entity.setIViewTime(cursor.isNull(offset + 47) ? null : cursor.getLong(offset + 47));
		entity.setPcHeadImgFrameImg(cursor.isNull(offset + 48) ? null : cursor.getString(offset + 48));
		entity.setPcTopGamerType(cursor.isNull(offset + 49) ? null : cursor.getString(offset + 49));
         
		return entity;
	}
	 
	/** @inheritdoc */
	@Override
	public void readEntity(Cursor cursor, UserInfo entity, int offset) {
		// Refreshes an existing instance in place, overwriting all fifty fields, key included,
		// from the same offsets as the constructor path. A NULL column therefore clears the field
		// instead of leaving the old value.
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
		entity.setITopGamer(cursor.isNull(offset + 41) ? null : cursor.getLong(offset + 41));
		entity.setTalentSignature(cursor.isNull(offset + 42) ? null : cursor.getString(offset + 42));
		entity.setIIdentityFlag(cursor.isNull(offset + 43) ? null : cursor.getLong(offset + 43));
		entity.setIGrade(cursor.isNull(offset + 44) ? null : cursor.getInt(offset + 44));
		entity.setIHeadImgFrameId(cursor.isNull(offset + 45) ? null : cursor.getLong(offset + 45));
		entity.setIUin(cursor.isNull(offset + 46) ? null : cursor.getLong(offset + 46));
		entity.setIViewTime(cursor.isNull(offset + 47) ? null : cursor.getLong(offset + 47));
		entity.setPcHeadImgFrameImg(cursor.isNull(offset + 48) ? null : cursor.getString(offset + 48));
		entity.setPcTopGamerType(cursor.isNull(offset + 49) ? null : cursor.getString(offset + 49));
	}

	 /**
	  * rowId is not used. The key is the text USER_NAME, which the entity already carried when it
	  * was bound for the insert, so the key after insert is that same value.
	  */
	 @Override
	protected String updateKeyAfterInsert(UserInfo entity, long rowId) {
		return entity.getUserName();
	}	

	/** @inheritdoc */
	@Override
	public String getKey(UserInfo entity) {
		// Null-safe: a null entity yields a null key instead of an exception.
		if(entity != null) {
			return entity.getUserName();
		} else {
			return null;
		}
	}

	/** @inheritdoc */
	@Override    
	public boolean hasKey(UserInfo entity) {
		// Unlike getKey, this reads the entity without a null check, so it needs a non-null
		// argument. An entity counts as keyed whenever userName is non-null, even when it is an
		// empty string.
		return entity.getUserName() != null;
	}

	/** @inheritdoc */
	@Override
	protected final boolean isEntityUpdateable() {
		// Returns the same constant for every entity, so the answer never depends on an entity's
		// fields or on database state.
		return true;
	}
	
}
