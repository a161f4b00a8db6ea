/*
 * Maps gift bag history rows between the table named by TABLENAME and MeldeLorHistory objects,
 * using greenDAO's AbstractDao with a String key. The key is the text column LL_GIFT_BAG_ID.
 * createTable creates the table and then two indexes, bindValues writes the eleven fields to
 * parameters 1 to 11, and both readEntity methods read columns 0 to 10 in the same order. On
 * insert the key comes from the entity's llMeldeLorId, and when reading it comes from cursor
 * column 2. hasKey depends on that value being non-null. executeSql and executeUpdate run raw SQL
 * through callInTx and then drop cached entities.
 */
package com.syvitia.im.core.dao;

import com.syvitia.util2.LogUtils;

import app.dao.MeldeLorHistoryExecSql;

import app.dao.DaoSession;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.text.TextUtils;

import app.util.Logger;
import com.syvitia.im.core.dao.model.MeldeLorHistory;

import org.greenrobot.greendao.internal.DaoConfig;

import java.util.concurrent.Callable;

/**
 * DAO for table "GIFT_BAG_HISTORY".
 */
public class MeldeLorHistoryDao extends org.greenrobot.greendao.AbstractDao<MeldeLorHistory, String> {

    /**
     * Properties of entity MeldeLorHistory.
     */
    public static class Properties {
        /**
         * Ordinals match the column order; the bind index is the ordinal plus one. MeldeLorId,
         * ordinal 2 and flagged true, is the primary key: it is bound at 3 and read back as the
         * key from column 2.
         */
        public final static org.greenrobot.greendao.Property Id = new org.greenrobot.greendao.Property(0, Long.class, "_id", false, "_ID");
        public final static org.greenrobot.greendao.Property IChatRoomId = new org.greenrobot.greendao.Property(1, Long.class, "iChatRoomId", false, "I_CHAT_ROOM_ID");
        public final static org.greenrobot.greendao.Property MeldeLorId = new org.greenrobot.greendao.Property(2, String.class, "llMeldeLorId", true, "LL_GIFT_BAG_ID");
        public final static org.greenrobot.greendao.Property MeldeLorName = new org.greenrobot.greendao.Property(3, String.class, "pcMeldeLorName", false, "PC_GIFT_BAG_NAME");
        public final static org.greenrobot.greendao.Property Introduce = new org.greenrobot.greendao.Property(4, String.class, "pcIntroduce", false, "PC_INTRODUCE");
        public final static org.greenrobot.greendao.Property Count = new org.greenrobot.greendao.Property(5, Long.class, "iCount", false, "I_COUNT");
        public final static org.greenrobot.greendao.Property ICreateTime = new org.greenrobot.greendao.Property(6, Long.class, "iCreateTime", false, "I_CREATE_TIME");
        public final static org.greenrobot.greendao.Property CreatorUserName = new org.greenrobot.greendao.Property(7, String.class, "pcCreatorUserName", false, "PC_CREATOR_USER_NAME");
        public final static org.greenrobot.greendao.Property CreatorNickName = new org.greenrobot.greendao.Property(8, String.class, "pcCreatorNickName", false, "PC_CREATOR_NICK_NAME");
        public final static org.greenrobot.greendao.Property SignInDaysLimit = new org.greenrobot.greendao.Property(9, Long.class, "iSignInDaysLimit", false, "I_SIGN_IN_DAYS_LIMIT");
        public final static org.greenrobot.greendao.Property IsRead = new org.greenrobot.greendao.Property(10, Boolean.class, "isRead", false, "IS_READ");
    }

    /**
     * Mutable and read when it is used. With the default value, the chat room index is named
     * IDX_GIFT_BAG_HISTORY_I_CHAT_ROOM_ID_GIFT_BAG_HISTORY.
     */
    public static String TABLENAME = "GIFT_BAG_HISTORY";

    public MeldeLorHistoryDao(DaoConfig config, DaoSession session) {
        super(config, session);
    }

    /**
     * The CREATE TABLE text is built inline from the local tableName, while the two index
     * statements read TABLENAME directly. Both values are the same unless TABLENAME changes during
     * the call.
     */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        String tableName = TABLENAME;
        if (!TextUtils.isEmpty(tableName)) {
            TABLENAME = tableName;
        }
        // The key is LL_GIFT_BAG_ID, DaoConfig TEXT column. _ID is therefore an ordinary nullable INTEGER,
        // and the SQLite rowid is DaoConfig separate value from the key.
        String sql = "CREATE TABLE IF NOT EXISTS \"" + tableName + "\" (" +
                "\"_ID\" INTEGER," + // 0: _id
                "\"I_CHAT_ROOM_ID\" INTEGER," + // 1: iChatRoomId
                "\"LL_GIFT_BAG_ID\" TEXT PRIMARY KEY NOT NULL ," + // 2: llMeldeLorId
                "\"PC_GIFT_BAG_NAME\" TEXT," + // 3: pcMeldeLorName
                "\"PC_INTRODUCE\" TEXT," + // 4: pcIntroduce
                "\"I_COUNT\" INTEGER," + // 5: iCount
                "\"I_CREATE_TIME\" INTEGER," + // 6: iCreateTime
                "\"PC_CREATOR_USER_NAME\" TEXT," + // 7: pcCreatorUserName
                "\"PC_CREATOR_NICK_NAME\" TEXT," + // 8: pcCreatorNickName
                "\"I_SIGN_IN_DAYS_LIMIT\" INTEGER," + // 9: iSignInDaysLimit
                "\"IS_READ\" INTEGER);"; // 10: isRead
        if (!TextUtils.isEmpty(sql)) {
            db.execSQL(sql);
        }

        // Creating the indexes
        String idx_ChatRoomId = "CREATE INDEX IF NOT EXISTS [IDX_GIFT_BAG_HISTORY_I_CHAT_ROOM_ID_" + TABLENAME + "] ON [" + TABLENAME + "] (\"I_CHAT_ROOM_ID\");";
        // The indexes are created after the table because CREATE INDEX needs the table to exist.
        // Both use IF NOT EXISTS, so a repeated createTable call does not fail.
        if (!TextUtils.isEmpty(idx_ChatRoomId)) {
            db.execSQL(idx_ChatRoomId);
        }
        String idx_MeldeLorId = "CREATE INDEX IF NOT EXISTS [IDX_GIFT_BAG_HISTORY_LL_GIFT_BAG_ID_" + TABLENAME + "] ON [" + TABLENAME + "] (\"LL_GIFT_BAG_ID\");";
        if (!TextUtils.isEmpty(idx_MeldeLorId)) {
            db.execSQL(idx_MeldeLorId);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, MeldeLorHistory objEntity) {
        MeldeLorHistory entity = objEntity;
        // Unbound parameters are NULL. Clearing keeps DaoConfig previous entity's values out of the
        // columns whose field is null here.
        stmt.clearBindings();
 
        Long id = entity.get_id();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long iChatRoomId = entity.getIChatRoomId();
        if (iChatRoomId != null) {
            stmt.bindLong(2, iChatRoomId);
        }
 
        // LL_GIFT_BAG_ID is declared NOT NULL. An entity whose llMeldeLorId is null leaves
        // parameter 3 unbound, and the insert then fails on that constraint.
        String llMeldeLorId = entity.getLlMeldeLorId();
        if (llMeldeLorId != null) {
            stmt.bindString(3, llMeldeLorId);
        }
 
        String pcMeldeLorName = entity.getPcMeldeLorName();
        if (pcMeldeLorName != null) {
            stmt.bindString(4, pcMeldeLorName);
        }
 
        String pcIntroduce = entity.getPcIntroduce();
        if (pcIntroduce != null) {
            stmt.bindString(5, pcIntroduce);
        }
 
        Long iCount = entity.getICount();
        if (iCount != null) {
            stmt.bindLong(6, iCount);
        }
 
        Long iCreateTime = entity.getICreateTime();
        if (iCreateTime != null) {
            stmt.bindLong(7, iCreateTime);
        }
 
        String pcCreatorUserName = entity.getPcCreatorUserName();
        if (pcCreatorUserName != null) {
            stmt.bindString(8, pcCreatorUserName);
        }
 
        String pcCreatorNickName = entity.getPcCreatorNickName();
        if (pcCreatorNickName != null) {
            stmt.bindString(9, pcCreatorNickName);
        }
 
        Long iSignInDaysLimit = entity.getISignInDaysLimit();
        if (iSignInDaysLimit != null) {
            stmt.bindLong(10, iSignInDaysLimit);
        }
 
        Boolean isRead = entity.getIsRead();
        if (isRead != null) {
            // Booleans are stored as integers: true binds 1 and false binds 0. readEntity turns
            // them back with getShort != 0.
            stmt.bindLong(11, isRead ? 1L: 0L);
        }
    }

    @Override
    public final MeldeLorHistory readEntity(Cursor cursor, int offset) {
        // Builds the entity from absolute columns 0 to 10 without adding offset. The cursor must
        // therefore start with this table's columns in schema order, and a NULL column gives a
        // null field.
        return new MeldeLorHistory(
            cursor.isNull(0) ? null : cursor.getLong(0), // id
            cursor.isNull(1) ? null : cursor.getLong(1), // iChatRoomId
            cursor.isNull(2) ? null : cursor.getString(2), // llMeldeLorId
            cursor.isNull(3) ? null : cursor.getString(3), // pcMeldeLorName
            cursor.isNull(4) ? null : cursor.getString(4), // pcIntroduce
            cursor.isNull(5) ? null : cursor.getLong(5), // iCount
            cursor.isNull(6) ? null : cursor.getLong(6), // iCreateTime
            cursor.isNull(7) ? null : cursor.getString(7), // pcCreatorUserName
            cursor.isNull(8) ? null : cursor.getString(8), // pcCreatorNickName
            cursor.isNull(9) ? null : cursor.getLong(9), // iSignInDaysLimit
            cursor.isNull(10) ? null : cursor.getShort(10) != 0 // isRead
        );
    }
     
    @Override
    public final void readEntity(Cursor cursor, MeldeLorHistory objEntity, int offset) {
        MeldeLorHistory entity = objEntity;

        entity.set_id(cursor.isNull(0) ? null : cursor.getLong(0));
        entity.setIChatRoomId(cursor.isNull(1) ? null : cursor.getLong(1));
        entity.setLlMeldeLorId(cursor.isNull(2) ? null : cursor.getString(2));
        entity.setPcMeldeLorName(cursor.isNull(3) ? null : cursor.getString(3));
        entity.setPcIntroduce(cursor.isNull(4) ? null : cursor.getString(4));
        entity.setICount(cursor.isNull(5) ? null : cursor.getLong(5));
        entity.setICreateTime(cursor.isNull(6) ? null : cursor.getLong(6));
        entity.setPcCreatorUserName(cursor.isNull(7) ? null : cursor.getString(7));
        entity.setPcCreatorNickName(cursor.isNull(8) ? null : cursor.getString(8));
        entity.setISignInDaysLimit(cursor.isNull(9) ? null : cursor.getLong(9));
        // Any nonzero value reads as true, so a stored 2 becomes true. A NULL gives null rather
        // than false.
        entity.setIsRead(cursor.isNull(10) ? null : cursor.getShort(10) != 0);
     }
    
    @Override
    protected final String updateKeyAfterInsert(MeldeLorHistory entity, long rowId) {
        // rowId is not used. With DaoConfig TEXT primary key the rowid differs from the key, so the key
        // comes from the entity.
        return entity.getLlMeldeLorId();
    }
    
    @Override
    public final String readKey(Cursor cursor, int offset) {
        // Column 2 matches the key's ordinal in Properties. A NULL there produces a null key.
        return cursor.isNull(2) ? null : cursor.getString(2);
    }    

    @Override
    public final String getKey(MeldeLorHistory entity) {
        MeldeLorHistory meldeLor = entity;
        // A null entity gives DaoConfig null key instead of throwing.
        return meldeLor != null ? meldeLor.getLlMeldeLorId() : null;
    }

    /**
     * Returns 0 both on success and when the statement throws; DaoConfig failure shows only in the log.
     */
    public final int executeSql(final String sql) {
        int result =0;
        try {
            result = getSession().callInTx(new Callable<Integer>(){

                @Override
                public Integer call() throws Exception {
                    getDatabase().execSQL(sql);
                    return Integer.valueOf(0);
                }
                
            }).intValue();
           
        }
        catch (Exception e) {
            Logger.log(TABLENAME,"updateException '" + TABLENAME + "' sql = '" + sql + "'  ; e.getMessage = " + e.getMessage());
            result = 0;
        }

        // Both scopes are cleared after success and after failure, because the raw SQL may have
        // changed rows that the scopes still hold.
        if (identityScope!=null){
            identityScope.clear();
        }
        if (identityScopeLong!=null){
            identityScopeLong.clear();
        }
        
        return result;
        
    }

    @Override
    protected void bindValues(org.greenrobot.greendao.database.DatabaseStatement stmt, MeldeLorHistory entity) {
        // Unwraps greenDAO's wrapper so both bindValues entry points share one body. The cast
        // succeeds only for an Android SQLiteStatement.
        bindValues((SQLiteStatement) stmt.getRawStatement(), entity);
    }

    @Override
    protected boolean hasKey(MeldeLorHistory entity) {
        // True only when llMeldeLorId is non-null, since getKey returns that field.
        return getKey(entity) != null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }

    /** Runs one raw SQL statement in a transaction; the cached entities are dropped afterwards. */
    public int executeUpdate(String sql) {
        int value = 0;
        try {
            // The returned value comes from MeldeLorHistoryExecSql. On an exception, value stays 0
            // and the error is logged through LogUtils.
            value = getSession().callInTx(new MeldeLorHistoryExecSql(this, sql)).intValue();
        } catch (Exception e) {
            LogUtils.error(TABLENAME, "updateException sql = '" + sql + "' ; e.getMessage = " + e.getMessage());
        }
        // detachAll runs whether or not the statement succeeded, so later loads reread rows from
        // the database.
        detachAll();
        return value;
    }
}
