/*
 * Maps ReadState objects to the READ_STATE table with greenDAO, storing a chat friend and a RESVER
 * text for each message id. createTable issues a single CREATE TABLE statement. readKey and
 * readEntity read cursor columns 0 to 3, and bindValues writes the same four fields to parameters
 * 1 to 4, so all of them share the column order set in Properties. Unlike PubUserInfoDao, it
 * neither keeps its session nor passes it to entities.
 */
package com.syvitia.im.core.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.text.TextUtils;

import com.syvitia.im.core.dao.model.ReadState;

import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.Property;

/**
 * Keyed by CLIENT_MSG_ID. _ID is DaoConfig plain nullable column. This DAO is built with DaoConfig ChatDaoSession
 * rather than DaoConfig CoreDaoSession.
 */
public class ReadStateDao extends org.greenrobot.greendao.AbstractDao<ReadState, String> {
    /**
     * Not final; createTable builds its statement from whatever value this holds at call time.
     */
    public static String TABLENAME = "READ_STATE";

    /**
     * Ordinal n is cursor column n and statement parameter n+1; only clientMsgId is flagged as the
     * primary key.
     */
    public static class Properties {
        public static final Property _id = new Property(0, Long.class, "_id", false, "_ID");
        public static final Property clientMsgId = new Property(1, String.class, "clientMsgId", true, "CLIENT_MSG_ID");
        public static final Property chatFriend = new Property(2, String.class, "chatFriend", false, "CHAT_FRIEND");
        public static final Property resver = new Property(3, String.class, "resver", false, "RESVER");
    }

    /**
     * The session goes only to the base class. It is not stored, and no attachEntity override
     * hands it to entities.
     */
    public ReadStateDao(DaoConfig config, app.dao.ChatDaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * The statement always includes IF NOT EXISTS, whatever ifNotExists holds, so calling this
     * again leaves an existing table as it is.
     */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        if (!TextUtils.isEmpty(TABLENAME)) {
            TABLENAME = TABLENAME;
        }
        // No separate index is created. SQLite already gives DaoConfig TEXT PRIMARY KEY its own automatic
        // unique index.
        String _sql = "CREATE TABLE IF NOT EXISTS \"" + TABLENAME + "\" (\"_ID\" INTEGER,\"CLIENT_MSG_ID\" TEXT PRIMARY KEY NOT NULL ,\"CHAT_FRIEND\" TEXT,\"RESVER\" TEXT);";
        if (!TextUtils.isEmpty(_sql)) {
            db.execSQL(_sql);
        }
    }

    @Override
    public final String readKey(Cursor cursor, int columnOffset) {
        // Reads the primary key from column 1; SQL NULL becomes a null key.
        return cursor.isNull(1) ? null : cursor.getString(1);
    }

    @Override
    public final String getKey(ReadState entity) {
        ReadState _entity = entity;
        return _entity != null ? _entity.getClientMsgId() : null;
    }

    @Override
    public final ReadState readEntity(Cursor cursor, int columnOffset) {
        // All four columns go through the constructor in column order, and each NULL becomes a
        // Java null.
        return new ReadState(cursor.isNull(0) ? null : Long.valueOf(cursor.getLong(0)), cursor.isNull(1) ? null : cursor.getString(1), cursor.isNull(2) ? null : cursor.getString(2), cursor.isNull(3) ? null : cursor.getString(3));
    }

    @Override
    public final void readEntity(Cursor cursor, ReadState entity, int columnOffset) {
        // Overwrites every field of the given instance, so a column stored as NULL clears what the
        // instance held.
        ReadState _entity = entity;
        _entity.set_id(cursor.isNull(0) ? null : Long.valueOf(cursor.getLong(0)));
        _entity.setClientMsgId(cursor.isNull(1) ? null : cursor.getString(1));
        _entity.setChatFriend(cursor.isNull(2) ? null : cursor.getString(2));
        _entity.setResver(cursor.isNull(3) ? null : cursor.getString(3));
    }

    @Override
    protected final String updateKeyAfterInsert(ReadState entity, long rowId) {
        // The SQLite row id is not used, because the key is the message id already set on the
        // entity.
        return entity.getClientMsgId();
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ReadState entity) {
        // Clearing first stops a null field from inheriting a value bound for an earlier entity on
        // a reused statement. Each null field is then left unbound and stored as NULL.
        stmt.clearBindings();
        ReadState _entity = entity;
        Long _id = _entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id.longValue());
        }
        String clientMsgId = _entity.getClientMsgId();
        // A null message id leaves parameter 2 NULL, and the NOT NULL primary key then makes the
        // insert fail.
        if (clientMsgId != null) {
            stmt.bindString(2, clientMsgId);
        }
        String chatFriend = _entity.getChatFriend();
        if (chatFriend != null) {
            stmt.bindString(3, chatFriend);
        }
        String resver = _entity.getResver();
        if (resver != null) {
            stmt.bindString(4, resver);
        }
    }

    @Override
    protected void bindValues(org.greenrobot.greendao.database.DatabaseStatement stmt, ReadState entity) {
        // Delegates to the SQLiteStatement overload, which needs the raw statement to be an
        // Android SQLiteStatement, or the cast throws.
        bindValues((SQLiteStatement) stmt.getRawStatement(), entity);
    }

    @Override
    protected boolean hasKey(ReadState entity) {
        // An entity is keyed only when its message id is non-null.
        return getKey(entity) != null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        // Allows updates of existing rows, which are located by message id.
        return true;
    }
}
