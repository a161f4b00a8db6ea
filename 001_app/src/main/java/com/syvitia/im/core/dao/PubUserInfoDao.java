/*
 * Maps PubUserInfo objects to rows of the PUB_USER_INFO SQLite table through greenDAO's
 * AbstractDao, keyed by the text user name rather than by a row id. createTable builds the table
 * and then a unique index on PC_USER_NAME. Reads turn cursor columns 0 to 10 into entity fields,
 * and writes bind the same fields to statement parameters 1 to 11 in the same order. Properties,
 * the CREATE TABLE column list, readEntity and bindValues all rely on that one column order, so
 * adding or moving a column means changing all four together. Entities passed to attachEntity
 * receive the DaoSession this DAO was built with.
 */
package com.syvitia.im.core.dao;

import app.dao.DaoSession;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.text.TextUtils;

import com.syvitia.im.core.dao.model.PubUserInfo;

import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.Property;

public class PubUserInfoDao extends org.greenrobot.greendao.AbstractDao<PubUserInfo, String> {
    /**
     * Not final, so it can be reassigned; createTable and createIndexSql read its current value on
     * each call, and a new value changes the table and index names they produce.
     */
    public static String TABLENAME = "PUB_USER_INFO";
    /**
     * Kept only so attachEntity can hand this session to the entities passed to it.
     */
    private DaoSession daoSession;

    /**
     * Ordinals follow the column order of the CREATE TABLE statement: ordinal n is cursor column n
     * and statement parameter n+1 in the methods below. Only PcUserName is flagged as the primary
     * key.
     */
    public static class Properties {
        public static final Property _id = new Property(0, Long.class, "_id", false, "_ID");
        public static final Property PcUserName = new Property(1, String.class, "pcUserName", true, "PC_USER_NAME");
        public static final Property PcBigImgUrl = new Property(2, String.class, "pcBigImgUrl", false, "PC_BIG_IMG_URL");
        public static final Property PcSmallImgUrl = new Property(3, String.class, "pcSmallImgUrl", false, "PC_SMALL_IMG_URL");
        public static final Property PcBGImgUrl = new Property(4, String.class, "pcBGImgUrl", false, "PC_BGIMG_URL");
        public static final Property IDisabled = new Property(5, Long.class, "iDisabled", false, "I_DISABLED");
        public static final Property IFlags = new Property(6, Long.class, "iFlags", false, "I_FLAGS");
        public static final Property PcMenu = new Property(7, String.class, "pcMenu", false, "PC_MENU");
        public static final Property IPubUserType = new Property(8, Long.class, "iPubUserType", false, "I_PUB_USER_TYPE");
        public static final Property GameSDKParams = new Property(9, String.class, "gameSDKParams", false, "GAME_SDKPARAMS");
        public static final Property IGameBelongId = new Property(10, Long.class, "iGameBelongId", false, "I_GAME_BELONG_ID");
    }

    public PubUserInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        if (!TextUtils.isEmpty(TABLENAME)) {
            TABLENAME = TABLENAME;
        }
        // The generated statement always carries IF NOT EXISTS, whatever ifNotExists holds, so
        // running it against a database that already has the table leaves that table as it is.
        String _sql = createTableSql(true, TABLENAME);
        if (!TextUtils.isEmpty(_sql)) {
            db.execSQL(_sql);
        }
        // Runs after the table exists. The index covers the primary key column, and IF NOT EXISTS
        // lets DaoConfig repeated call succeed.
        String _uqsql = createIndexSql(true);
        if (!TextUtils.isEmpty(_uqsql)) {
            db.execSQL(_uqsql);
        }
    }

    /**
     * The column definitions are fixed; only the table name varies. _ID is a plain nullable
     * INTEGER rather than a rowid alias, because the primary key is the TEXT user name.
     */
    public static String createTableSql(boolean ifNotExists, String TABLENAME) {
        return "CREATE TABLE IF NOT EXISTS \"" + TABLENAME + "\" (\"_ID\" INTEGER,\"PC_USER_NAME\" TEXT PRIMARY KEY NOT NULL ,\"PC_BIG_IMG_URL\" TEXT,\"PC_SMALL_IMG_URL\" TEXT,\"PC_BGIMG_URL\" TEXT,\"I_DISABLED\" INTEGER,\"I_FLAGS\" INTEGER,\"PC_MENU\" TEXT,\"I_PUB_USER_TYPE\" INTEGER,\"GAME_SDKPARAMS\" TEXT,\"I_GAME_BELONG_ID\" INTEGER);";
    }

    /**
     * Uses the static TABLENAME both in the index name and as the target table. With the default
     * value this yields index IDX_PUB_USER_INFO_PC_USER_NAME_PUB_USER_INFO on [PUB_USER_INFO];
     * square brackets are identifier quoting that SQLite accepts.
     */
    public static String createIndexSql(boolean ifNotExists) {
        return "CREATE UNIQUE INDEX IF NOT EXISTS [IDX_PUB_USER_INFO_PC_USER_NAME_" + TABLENAME + "] ON [" + TABLENAME + "] (\"PC_USER_NAME\");";
    }

    @Override
    public final String readKey(Cursor cursor, int columnOffset) {
        // Column 1 is PC_USER_NAME, the primary key, so the key comes straight from it; a NULL
        // there yields a null key.
        return cursor.isNull(1) ? null : cursor.getString(1);
    }

    @Override
    public final String getKey(PubUserInfo entity) {
        PubUserInfo _entity = entity;
        // A null entity gives a null key instead of throwing, and hasKey then treats it as
        // keyless.
        return _entity != null ? _entity.getPcUserName() : null;
    }

    @Override
    public final PubUserInfo readEntity(Cursor cursor, int columnOffset) {
        // The constructor takes only the first seven columns, _ID through I_FLAGS, and the setters
        // below fill the last four. Each isNull check turns SQL NULL into a Java null rather than
        // 0 or an empty string.
        PubUserInfo entity = new PubUserInfo(cursor.isNull(0) ? null : Long.valueOf(cursor.getLong(0)), cursor.isNull(1) ? null : cursor.getString(1), cursor.isNull(2) ? null : cursor.getString(2), cursor.isNull(3) ? null : cursor.getString(3), cursor.isNull(4) ? null : cursor.getString(4), cursor.isNull(5) ? null : Long.valueOf(cursor.getLong(5)), cursor.isNull(6) ? null : Long.valueOf(cursor.getLong(6)));
        entity.setPcMenu(cursor.isNull(7) ? null : cursor.getString(7));
        entity.setIPubUserType(cursor.isNull(8) ? null : cursor.getLong(8));
        entity.setGameSDKParams(cursor.isNull(9) ? null : cursor.getString(9));
        entity.setIGameBelongId(cursor.isNull(10) ? null : cursor.getLong(10));
        return entity;
    }

    @Override
    public final void readEntity(Cursor cursor, PubUserInfo entity, int columnOffset) {
        // Refreshes an existing instance in place with all eleven columns. A column stored as NULL
        // resets its field to null rather than keeping the old value.
        PubUserInfo _entity = entity;
        _entity.set_id(cursor.isNull(0) ? null : Long.valueOf(cursor.getLong(0)));
        _entity.setPcUserName(cursor.isNull(1) ? null : cursor.getString(1));
        _entity.setPcBigImgUrl(cursor.isNull(2) ? null : cursor.getString(2));
        _entity.setPcSmallImgUrl(cursor.isNull(3) ? null : cursor.getString(3));
        _entity.setPcBGImgUrl(cursor.isNull(4) ? null : cursor.getString(4));
        _entity.setIDisabled(cursor.isNull(5) ? null : Long.valueOf(cursor.getLong(5)));
        _entity.setIFlags(cursor.isNull(6) ? null : Long.valueOf(cursor.getLong(6)));
        _entity.setPcMenu(cursor.isNull(7) ? null : cursor.getString(7));
        _entity.setIPubUserType(cursor.isNull(8) ? null : cursor.getLong(8));
        _entity.setGameSDKParams(cursor.isNull(9) ? null : cursor.getString(9));
        _entity.setIGameBelongId(cursor.isNull(10) ? null : cursor.getLong(10));
    }

    @Override
    protected final String updateKeyAfterInsert(PubUserInfo entity, long rowId) {
        // The row id that SQLite returns is not the key here. The key is the user name already set
        // on the entity, so that name is returned unchanged.
        return entity.getPcUserName();
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, PubUserInfo entity) {
        // Resets every parameter to NULL first. Without this, a field that is null on this entity
        // could keep a value bound for an earlier entity when the statement is reused.
        stmt.clearBindings();
        PubUserInfo _entity = entity;
        // Parameter n holds the column at position n in CREATE TABLE, from 1 for _ID to 11 for
        // I_GAME_BELONG_ID. A null field is skipped and so stays NULL after clearBindings.
        Long _id = _entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id.longValue());
        }
        String pcUserName = _entity.getPcUserName();
        // With DaoConfig null user name, parameter 2 stays NULL, so an insert fails on the NOT NULL
        // primary key.
        if (pcUserName != null) {
            stmt.bindString(2, pcUserName);
        }
        String pcBigImgUrl = _entity.getPcBigImgUrl();
        if (pcBigImgUrl != null) {
            stmt.bindString(3, pcBigImgUrl);
        }
        String pcSmallImgUrl = _entity.getPcSmallImgUrl();
        if (pcSmallImgUrl != null) {
            stmt.bindString(4, pcSmallImgUrl);
        }
        String pcBGImgUrl = _entity.getPcBGImgUrl();
        if (pcBGImgUrl != null) {
            stmt.bindString(5, pcBGImgUrl);
        }
        Long iDisabled = _entity.getIDisabled();
        if (iDisabled != null) {
            stmt.bindLong(6, iDisabled.longValue());
        }
        Long iFlags = _entity.getIFlags();
        if (iFlags != null) {
            stmt.bindLong(7, iFlags.longValue());
        }

        String pcMenu = _entity.getPcMenu();
        if (pcMenu != null) {
            stmt.bindString(8, pcMenu);
        }

        Long iPubUserType = _entity.getIPubUserType();
        if (iPubUserType != null) {
            // The Long is auto-unboxed here, and the null check above keeps that from throwing a
            // NullPointerException.
            stmt.bindLong(9, iPubUserType);
        }

        String gameSDKParams = _entity.getGameSDKParams();
        if (gameSDKParams != null) {
            stmt.bindString(10, gameSDKParams);
        }

        Long iGameBelongId = _entity.getIGameBelongId();
        if (iGameBelongId != null) {
            stmt.bindLong(11, iGameBelongId);
        }
    }

    @Override
    protected final void attachEntity(PubUserInfo entity) {
        // The base attach runs first, then the same instance receives the session stored by the
        // constructor.
        super.attachEntity(entity);
        entity.__setDaoSession(this.daoSession);
    }

    @Override
    protected void bindValues(org.greenrobot.greendao.database.DatabaseStatement stmt, PubUserInfo entity) {
        // Unwraps greenDAO's statement wrapper and delegates to the SQLiteStatement overload. This
        // needs the raw statement to be an Android SQLiteStatement; any other type fails with a
        // ClassCastException.
        bindValues((SQLiteStatement) stmt.getRawStatement(), entity);
    }

    @Override
    protected boolean hasKey(PubUserInfo entity) {
        // An entity counts as keyed only when getKey returns a non-null user name.
        return getKey(entity) != null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        // Returning true lets greenDAO update existing rows for these entities, matching them by
        // the user-name key.
        return true;
    }
}
