/*
 * Maps FenneVanInfo entities to rows of a SQLite table through greenDAO's AbstractDao, keyed by
 * the Long held in iFenneVanId rather than by _id. createTable and getCreateTableSql define a
 * thirteen-column schema. The two bindValues overloads, the two readEntity methods and readKey all
 * depend on that same column order, so a change to one means changing all of them. update runs
 * caller-supplied SQL in a session transaction, and executeUpdate passes the SQL to a task run the
 * same way; both then drop the DAO's cached entities, because a raw statement changes rows without
 * the cache knowing.
 */
package com.syvitia.im.core.dao;

import app.dao.FenneVanInfoExecSqlTask;

import app.dao.DaoSession;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.text.TextUtils;

import com.syvitia.im.core.dao.model.FenneVanInfo;
import com.syvitia.util2.LogUtils;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.DatabaseStatement;

import java.util.concurrent.Callable;

/**
 * <h>FenneVanInfoDao</h>
 * <p/>
 * FenneVanInfo数据表对应的操作类
 */
public class FenneVanInfoDao extends AbstractDao<FenneVanInfo, Long> {
    /**
     * A mutable static, used both to build the create statement and to tag the error logs written
     * by update and executeUpdate.
     */
    public static String TABLENAME = "TALK_ROOM_INFO";



    /**
     * Everything is delegated to AbstractDao; the DAO keeps no state of its own apart from the
     * static TABLENAME.
     */
    public FenneVanInfoDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * @param ifNotExists 未使用，建表语句始终带 IF NOT EXISTS
     */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        String tableName = TABLENAME;
        if (!TextUtils.isEmpty(tableName)) {
            TABLENAME = tableName;
        }
        // Passes true whatever ifNotExists says. Running createTable on a table that already
        // exists therefore does nothing instead of failing.
        String sql = getCreateTableSql(true, tableName);
        if (!TextUtils.isEmpty(sql)) {
            db.execSQL(sql);
        }
    }

    /**
     * 获取创建表的Sql语句
     * @param TABLENAME 表名称
     * @return 创建表的Sql语句
     */
    public static String getCreateTableSql(boolean ifNotExists ,String TABLENAME){
        // ifNotExists is not read here. The column order fixes positions everywhere else: bind
        // index is position + 1 and cursor offset is position, so ORDER_ID at position 12 is bound
        // at 13 and read at offset + 12. I_TALK_ROOM_ID is INTEGER PRIMARY KEY, which makes it
        // SQLite's rowid alias, so an insert that leaves it NULL gets a fresh id. _ID is an
        // ordinary nullable integer with no constraint.
        return   "CREATE TABLE IF NOT EXISTS \"" + TABLENAME + "\" (" + //
                "\"_ID\" INTEGER," + // 0: _id
                "\"I_TALK_ROOM_ID\" INTEGER PRIMARY KEY ," + // 1: iFenneVanId
                "\"PC_TALK_USER_NAME\" TEXT," + // 2: pcTalkUserName
                "\"I_GAME_ID\" INTEGER," + // 3: iGameId
                "\"PC_GAME_NAME\" TEXT," + // 4: pcGameName
                "\"PC_GAME_SMALL_IMG\" TEXT," + // 5: pcGameSmallImg
                "\"PC_GAME_COVER_IMG\" TEXT," + // 6: pcGameCoverImg
                "\"I_MEMBER_COUNT\" INTEGER," + // 7: iMemberCount
                "\"I_IHEARTBEAT_TIMESPAN\" INTEGER," + // 8: iIHeartbeatTimespan
                "\"I_MEMBER_STATUS\" INTEGER," + // 9: iMemberStatus
                "\"I_MEMBER_FUNC_SWITCH_STATUS\" INTEGER," + // 10: iMemberFuncSwitchStatus
                "\"PC_TALK_ROOM_NAME\" TEXT," + // 11: pcFenneVanName
                "\"ORDER_ID\" INTEGER);"; // 12: orderId;
    }

    /**
     * Writes the thirteen fields into an insert or update statement at indexes 1 to 13, in
     * create-table order.
     */
    @Override
    protected void bindValues(SQLiteStatement stmt, FenneVanInfo entity) {
        if (stmt != null && entity != null) {
            // Cleared first because a null field is simply not bound. Without the clear, a reused
            // statement would keep the previous entity's value in that slot instead of writing
            // NULL.
            stmt.clearBindings();

            Long _id = entity.get_id();
            if (_id != null) {
                stmt.bindLong(1, _id);
            }

            // A null iFenneVanId leaves the primary key unbound (NULL), so SQLite picks the id on
            // insert and updateKeyAfterInsert then copies it into the entity.
            Long iFenneVanId = entity.getIFenneVanId();
            if (iFenneVanId != null) {
                stmt.bindLong(2, iFenneVanId);
            }

            String pcTalkUserName = entity.getPcTalkUserName();
            if (pcTalkUserName != null) {
                stmt.bindString(3, pcTalkUserName);
            }

            // Integer fields are widened to long for bindLong; readEntity narrows them back with
            // getInt.
            Integer iGameId = entity.getIGameId();
            if (iGameId != null) {
                stmt.bindLong(4, iGameId);
            }

            String pcGameName = entity.getPcGameName();
            if (pcGameName != null) {
                stmt.bindString(5, pcGameName);
            }

            String pcGameSmallImg = entity.getPcGameSmallImg();
            if (pcGameSmallImg != null) {
                stmt.bindString(6, pcGameSmallImg);
            }

            String pcGameCoverImg = entity.getPcGameCoverImg();
            if (pcGameCoverImg != null) {
                stmt.bindString(7, pcGameCoverImg);
            }

            Integer iMemberCount = entity.getIMemberCount();
            if (iMemberCount != null) {
                stmt.bindLong(8, iMemberCount);
            }

            Integer iIHeartbeatTimespan = entity.getIIHeartbeatTimespan();
            if (iIHeartbeatTimespan != null) {
                stmt.bindLong(9, iIHeartbeatTimespan);
            }

            Integer iMemberStatus = entity.getIMemberStatus();
            if (iMemberStatus != null) {
                stmt.bindLong(10, iMemberStatus);
            }

            Integer iMemberFuncSwitchStatus = entity.getIMemberFuncSwitchStatus();
            if (iMemberFuncSwitchStatus != null) {
                stmt.bindLong(11, iMemberFuncSwitchStatus);
            }

            String pcFenneVanName = entity.getPcFenneVanName();
            if (pcFenneVanName != null) {
                stmt.bindString(12, pcFenneVanName);
            }

            Integer orderId = entity.getOrderId();
            if(orderId != null ) {
                stmt.bindLong(13, orderId);
            }
        }
    }

    /**
     * Same bindings as the SQLiteStatement overload, through greenDAO's database wrapper. Keep the
     * two in step, or rows written by the two paths will differ.
     */
    @Override
    protected void bindValues(DatabaseStatement stmt, FenneVanInfo entity) {
        if (stmt != null && entity != null) {
            stmt.clearBindings();

            Long _id = entity.get_id();
            if (_id != null) {
                stmt.bindLong(1, _id);
            }

            Long iFenneVanId = entity.getIFenneVanId();
            if (iFenneVanId != null) {
                stmt.bindLong(2, iFenneVanId);
            }

            String pcTalkUserName = entity.getPcTalkUserName();
            if (pcTalkUserName != null) {
                stmt.bindString(3, pcTalkUserName);
            }

            Integer iGameId = entity.getIGameId();
            if (iGameId != null) {
                stmt.bindLong(4, iGameId);
            }

            String pcGameName = entity.getPcGameName();
            if (pcGameName != null) {
                stmt.bindString(5, pcGameName);
            }

            String pcGameSmallImg = entity.getPcGameSmallImg();
            if (pcGameSmallImg != null) {
                stmt.bindString(6, pcGameSmallImg);
            }

            String pcGameCoverImg = entity.getPcGameCoverImg();
            if (pcGameCoverImg != null) {
                stmt.bindString(7, pcGameCoverImg);
            }

            Integer iMemberCount = entity.getIMemberCount();
            if (iMemberCount != null) {
                stmt.bindLong(8, iMemberCount);
            }

            Integer iIHeartbeatTimespan = entity.getIIHeartbeatTimespan();
            if (iIHeartbeatTimespan != null) {
                stmt.bindLong(9, iIHeartbeatTimespan);
            }

            Integer iMemberStatus = entity.getIMemberStatus();
            if (iMemberStatus != null) {
                stmt.bindLong(10, iMemberStatus);
            }

            Integer iMemberFuncSwitchStatus = entity.getIMemberFuncSwitchStatus();
            if (iMemberFuncSwitchStatus != null) {
                stmt.bindLong(11, iMemberFuncSwitchStatus);
            }

            String pcFenneVanName = entity.getPcFenneVanName();
            if (pcFenneVanName != null) {
                stmt.bindString(12, pcFenneVanName);
            }

            Integer orderId = entity.getOrderId();
            if(orderId != null ) {
                stmt.bindLong(13, orderId);
            }
        }
    }

    @Override
    public Long getKey(FenneVanInfo entity) {
        // The key is iFenneVanId, the primary key column, not _id.
        return entity != null ? entity.getIFenneVanId() : null;
    }

    /**
     * Expects a non-null entity. Only iFenneVanId counts, so an entity that has just _id set is
     * treated as having no key.
     */
    @Override
    public boolean hasKey(FenneVanInfo entity) {
        return entity.getIFenneVanId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    /**
     * offset is where this entity's columns begin in the cursor row, and offset + n reads column n
     * of the create statement. Each column is checked with isNull first, so a NULL number comes
     * back as null rather than 0.
     */
    @Override
    public FenneVanInfo readEntity(Cursor cursor, int offset) {
        return new FenneVanInfo( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // _id
                cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // iFenneVanId
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // pcTalkUserName
                cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // iGameId
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // pcGameName
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // pcGameSmallImg
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // pcGameCoverImg
                cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7), // iMemberCount
                cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8), // iIHeartbeatTimespan
                cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9), // iMemberStatus
                cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10), // iMemberFuncSwitchStatus
                cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // pcFenneVanName
                cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12) // orderId
        );
    }

    /**
     * Refreshes an existing instance with the same offsets as the constructor form. Every field is
     * overwritten, with null where the column is NULL, so no earlier value survives.
     */
    @Override
    public void readEntity(Cursor cursor, FenneVanInfo entity, int offset) {
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setIFenneVanId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setPcTalkUserName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setIGameId(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setPcGameName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setPcGameSmallImg(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setPcGameCoverImg(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setIMemberCount(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setIIHeartbeatTimespan(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
        entity.setIMemberStatus(cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9));
        entity.setIMemberFuncSwitchStatus(cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10));
        entity.setPcFenneVanName(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setOrderId(cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12));
    }

    @Override
    protected Long updateKeyAfterInsert(FenneVanInfo entity, long rowId) {
        // The rowid is the I_TALK_ROOM_ID value, so it is written to iFenneVanId. _id is left
        // unchanged.
        entity.setIFenneVanId(rowId);
        return rowId;
    }

    /**
     * The key is the second column, so it is read at offset + 1; for example, with offset 3 it
     * comes from cursor column 4.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1);
    }

    /**
     * Properties of entity FenneVanInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals must match the create statement and the bind indexes minus one. Only
         * IFenneVanId is marked as the primary key.
         */
        public final static org.greenrobot.greendao.Property _id = new org.greenrobot.greendao.Property(0, Long.class, "_id", false, "_ID");
        /**
         * The only property flagged true as the primary key, matching getKey, readKey and
         * updateKeyAfterInsert, which all use iFenneVanId.
         */
        public final static org.greenrobot.greendao.Property IFenneVanId = new org.greenrobot.greendao.Property(1, Long.class, "iFenneVanId", true, "I_TALK_ROOM_ID");
        public final static org.greenrobot.greendao.Property PcTalkUserName = new org.greenrobot.greendao.Property(2, String.class, "pcTalkUserName", false, "PC_TALK_USER_NAME");
        public final static org.greenrobot.greendao.Property IGameId = new org.greenrobot.greendao.Property(3, Integer.class, "iGameId", false, "I_GAME_ID");
        public final static org.greenrobot.greendao.Property PcGameName = new org.greenrobot.greendao.Property(4, String.class, "pcGameName", false, "PC_GAME_NAME");
        public final static org.greenrobot.greendao.Property PcGameSmallImg = new org.greenrobot.greendao.Property(5, String.class, "pcGameSmallImg", false, "PC_GAME_SMALL_IMG");
        public final static org.greenrobot.greendao.Property PcGameCoverImg = new org.greenrobot.greendao.Property(6, String.class, "pcGameCoverImg", false, "PC_GAME_COVER_IMG");
        public final static org.greenrobot.greendao.Property IMemberCount = new org.greenrobot.greendao.Property(7, Integer.class, "iMemberCount", false, "I_MEMBER_COUNT");
        public final static org.greenrobot.greendao.Property IIHeartbeatTimespan = new org.greenrobot.greendao.Property(8, Integer.class, "iIHeartbeatTimespan", false, "I_IHEARTBEAT_TIMESPAN");
        public final static org.greenrobot.greendao.Property IMemberStatus = new org.greenrobot.greendao.Property(9, Integer.class, "iMemberStatus", false, "I_MEMBER_STATUS");
        public final static org.greenrobot.greendao.Property IMemberFuncSwitchStatus = new org.greenrobot.greendao.Property(10, Integer.class, "iMemberFuncSwitchStatus", false, "I_MEMBER_FUNC_SWITCH_STATUS");
        /**
         * Property name and column name differ here: a query on PcFenneVanName targets
         * PC_TALK_ROOM_NAME.
         */
        public final static org.greenrobot.greendao.Property PcFenneVanName = new org.greenrobot.greendao.Property(11, String.class, "pcFenneVanName", false, "PC_TALK_ROOM_NAME");
        public final static org.greenrobot.greendao.Property OrderId = new org.greenrobot.greendao.Property(12, Integer.class, "orderId", false, "ORDER_ID");
    }

    /**
     * 在事务中执行sql语句，之后清空实体缓存
     * @param sql 要执行的sql语句
     * @return 始终为0
     */
    public final int update(final String sql) {
        Integer effectedRows = 0;
        try {
            effectedRows = (Integer) getSession().callInTx(new Callable<Object>() {
                @Override
                public final Object call() throws Exception {
                    // Bypasses greenDAO's Database wrapper to reach the Android SQLiteDatabase.
                    // The cast holds only when the session sits on a plain SQLiteDatabase;
                    // otherwise the ClassCastException is caught below and logged.
                    SQLiteDatabase database = (SQLiteDatabase) getDatabase().getRawDatabase();
                    database.execSQL(sql);
                    return 0;
                }
            });
        } catch (Exception e) {
            // Any exception from the transaction, including a failing statement, ends here. The
            // log carries the table name and the full SQL text.
            LogUtils.error(TABLENAME, "updateException '" + TABLENAME + "' sql = '" + sql + "'  ; e.getMessage = " + e.getMessage());
        }
        // Both identity scopes are cleared whether or not the SQL ran, so later loads read fresh
        // rows instead of cached objects that may now disagree with the table. The null checks
        // cover a DAO configured without an identity scope.
        if (identityScope != null) {
            identityScope.clear();
        }
        if (identityScopeLong != null) {
            identityScopeLong.clear();
        }
        return effectedRows;
    }

    /**
     * Runs raw SQL in a transaction; an error is logged and 0 returned. Cached entities are
     * dropped afterwards, since the statement bypasses them.
     */
    public int executeUpdate(String sql) {
        int value = 0;
        try {
            // Whatever the task returns is converted with intValue. Any exception from the task or
            // from that conversion leaves value at 0.
            value = getSession().callInTx(new FenneVanInfoExecSqlTask(this, sql)).intValue();
        } catch (Exception e) {
            LogUtils.error(TABLENAME, "updateException sql = '" + sql + "' ; e.getMessage = " + e.getMessage());
        }
        // Runs after the try block, so cached entities are dropped even when the statement failed.
        detachAll();
        return value;
    }
}
