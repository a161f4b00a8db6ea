/*
 * Maps HistoryEntity objects to rows of a keyless SQLite table through greenDAO. Static methods
 * create or drop the table, the bindValues overloads write the fourteen fields into statement
 * parameters 1 to 14, and the readEntity methods read them back from cursor columns offset+0 to
 * offset+13, in the same order as Properties. Because the key type is Void, every key hook returns
 * null or false, so no row can be found by key. The two update methods run their writes in a
 * session transaction and then clear the identity caches. The static TABLENAME is shared by all
 * callers and is replaced whenever a non-empty name is passed to createTable or dropTable.
 */
package com.syvitia.livecore.db.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.text.TextUtils;

import com.syvitia.livecore.db.dao.model.HistoryEntity;
import com.syvitia.util2.LogUtils;

import java.util.concurrent.Callable;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;

/**
 * DAO for table "HISTORY_ENTITY".
*/
public class HistoryEntityDao extends AbstractDao<HistoryEntity, Void> {

    /**
     * Mutable and shared by every instance: the named createTable and dropTable overloads
     * overwrite it, and afterwards the one-argument overloads and the log tags in update use the
     * new name.
     */
    public static String TABLENAME = "HISTORY_ENTITY";

    /**
     * Properties of entity HistoryEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
*/
    public static class Properties {
        /**
         * Each ordinal matches the cursor offset used in readEntity, and the ordinal plus one is
         * the bind index used in bindValues; e.g. Title has ordinal 12, is read at offset+12 and
         * bound at index 13, so reordering a column means changing all three places.
         */
        public final static Property _id = new Property(0, Long.class, "_id", false, "_ID");
        public final static Property LoginUserId = new Property(1, Integer.class, "loginUserId", false, "LOGIN_USER_ID");
        public final static Property Userid = new Property(2, Integer.class, "userid", false, "USERID");
        public final static Property Studioid = new Property(3, Integer.class, "studioid", false, "STUDIOID");
        public final static Property Nickname = new Property(4, String.class, "nickname", false, "NICKNAME");
        public final static Property Avtar = new Property(5, String.class, "avtar", false, "AVTAR");
        public final static Property Lvicon = new Property(6, String.class, "lvicon", false, "LVICON");
        public final static Property Viewer = new Property(7, Integer.class, "viewer", false, "VIEWER");
        public final static Property Olstatus = new Property(8, Integer.class, "olstatus", false, "OLSTATUS");
        public final static Property Airtime = new Property(9, Integer.class, "airtime", false, "AIRTIME");
        public final static Property Neartime = new Property(10, Integer.class, "neartime", false, "NEARTIME");
        public final static Property Thumb = new Property(11, String.class, "thumb", false, "THUMB");
        public final static Property Title = new Property(12, String.class, "title", false, "TITLE");
        public final static Property Tags = new Property(13, String.class, "tags", false, "TAGS");
    }


    public HistoryEntityDao(org.greenrobot.greendao.internal.DaoConfig config) {
        super(config);
    }
    
    /**
     * The update methods call getSession(), and this constructor is the one that hands the DAO a
     * session.
     */
    public HistoryEntityDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSessionLive daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
    	// Passes the current static name, so the named overload reassigns TABLENAME to the value
    	// it already holds.
    	createTable(db, ifNotExists, TABLENAME);
    }
    
    /**
     * A non-empty name replaces TABLENAME before the SQL is built, so later calls without a name
     * target this table.
     */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists, String tablename) {
        if (!TextUtils.isEmpty(tablename))
            TABLENAME = tablename;
        String sql = getCreateTableSql(ifNotExists, tablename);
        if (!TextUtils.isEmpty(sql)) {
            db.execSQL(sql);
        }
    }

    public static String getCreateTableSql(boolean ifNotExists, String tablename) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // _ID is a plain INTEGER column, not a primary key, so SQLite assigns it nothing on insert
        // and it stays NULL unless the entity sets it. STUDIOID is UNIQUE, so a plain insert of a
        // second row with the same non-null studio id fails with a constraint error, while several
        // rows may still hold NULL there.
        return "CREATE TABLE " + constraint + "\"" + tablename + "\" (" + //
                "\"_ID\" INTEGER," + // 0: _id
                "\"LOGIN_USER_ID\" INTEGER," + // 1: loginUserId
                "\"USERID\" INTEGER," + // 2: userid
                "\"STUDIOID\" INTEGER UNIQUE ," + // 3: studioid
                "\"NICKNAME\" TEXT," + // 4: nickname
                "\"AVTAR\" TEXT," + // 5: avtar
                "\"LVICON\" TEXT," + // 6: lvicon
                "\"VIEWER\" INTEGER," + // 7: viewer
                "\"OLSTATUS\" INTEGER," + // 8: olstatus
                "\"AIRTIME\" INTEGER," + // 9: airtime
                "\"NEARTIME\" INTEGER," + // 10: neartime
                "\"THUMB\" TEXT," + // 11: thumb
                "\"TITLE\" TEXT," + // 12: title
                "\"TAGS\" TEXT);";
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
    	dropTable(db,ifExists,TABLENAME);
    }
    
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists, String tablename) {
        if (!TextUtils.isEmpty(tablename))
            TABLENAME = tablename;
    	// With ifExists false, dropping a table that does not exist makes execSQL throw; with
    	// true, that case does nothing.
    	String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"" + tablename + "\"";
        db.execSQL(sql);
    }

    /**
     * Binding used on the DatabaseStatement path; the SQLiteStatement overload below binds the
     * same way, and both must follow the column order of the create SQL.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, HistoryEntity entity) {
    	if(stmt==null || entity==null){
    		return;
    	}
    	// Statements are reused from one insert to the next, so clearing first stops a value from
    	// the previous entity staying bound where this entity has null; an unbound parameter is
    	// written as NULL.
    	stmt.clearBindings();
 
        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
 
        // Integer fields are widened to long for bindLong, and a null field is skipped, so its
        // column is stored as NULL.
        Integer loginUserId = entity.getLoginUserId();
        if (loginUserId != null) {
            stmt.bindLong(2, loginUserId);
        }
 
        Integer userid = entity.getUserid();
        if (userid != null) {
            stmt.bindLong(3, userid);
        }
 
        Integer studioid = entity.getStudioid();
        if (studioid != null) {
            stmt.bindLong(4, studioid);
        }
 
        String nickname = entity.getNickname();
        if (nickname != null) {
            stmt.bindString(5, nickname);
        }
 
        String avtar = entity.getAvtar();
        if (avtar != null) {
            stmt.bindString(6, avtar);
        }
 
        String lvicon = entity.getLvicon();
        if (lvicon != null) {
            stmt.bindString(7, lvicon);
        }
 
        Integer viewer = entity.getViewer();
        if (viewer != null) {
            stmt.bindLong(8, viewer);
        }
 
        Integer olstatus = entity.getOlstatus();
        if (olstatus != null) {
            stmt.bindLong(9, olstatus);
        }
 
        Integer airtime = entity.getAirtime();
        if (airtime != null) {
            stmt.bindLong(10, airtime);
        }
 
        Integer neartime = entity.getNeartime();
        if (neartime != null) {
            stmt.bindLong(11, neartime);
        }
 
        String thumb = entity.getThumb();
        if (thumb != null) {
            stmt.bindString(12, thumb);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(13, title);
        }
 
        String tags = entity.getTags();
        if (tags != null) {
            stmt.bindString(14, tags);
        }
    }

    /**
     * Same binding as the DatabaseStatement overload, for when greenDAO works on a raw
     * SQLiteStatement.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, HistoryEntity entity) {
    	if(stmt==null || entity==null){
    		return;
    	}
        stmt.clearBindings();
 
        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
 
        Integer loginUserId = entity.getLoginUserId();
        if (loginUserId != null) {
            stmt.bindLong(2, loginUserId);
        }
 
        Integer userid = entity.getUserid();
        if (userid != null) {
            stmt.bindLong(3, userid);
        }
 
        Integer studioid = entity.getStudioid();
        if (studioid != null) {
            stmt.bindLong(4, studioid);
        }
 
        String nickname = entity.getNickname();
        if (nickname != null) {
            stmt.bindString(5, nickname);
        }
 
        String avtar = entity.getAvtar();
        if (avtar != null) {
            stmt.bindString(6, avtar);
        }
 
        String lvicon = entity.getLvicon();
        if (lvicon != null) {
            stmt.bindString(7, lvicon);
        }
 
        Integer viewer = entity.getViewer();
        if (viewer != null) {
            stmt.bindLong(8, viewer);
        }
 
        Integer olstatus = entity.getOlstatus();
        if (olstatus != null) {
            stmt.bindLong(9, olstatus);
        }
 
        Integer airtime = entity.getAirtime();
        if (airtime != null) {
            stmt.bindLong(10, airtime);
        }
 
        Integer neartime = entity.getNeartime();
        if (neartime != null) {
            stmt.bindLong(11, neartime);
        }
 
        String thumb = entity.getThumb();
        if (thumb != null) {
            stmt.bindString(12, thumb);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(13, title);
        }
 
        String tags = entity.getTags();
        if (tags != null) {
            stmt.bindString(14, tags);
        }
    }

    /** @inheritdoc */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        // With Void as the key type there is no key column, so null comes back for any row.
        return null;
    }    

    /** @inheritdoc */
    @Override
    public HistoryEntity readEntity(Cursor cursor, int offset) {
        // Columns are read from offset onward because a joined query can place this entity's
        // columns after other tables' columns. The isNull checks keep NULL as null, since getInt
        // on a NULL column gives 0; e.g. a row with NULL VIEWER yields viewer null rather than 0.
        return new HistoryEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // _id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // loginUserId
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // userid
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // studioid
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // nickname
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // avtar
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // lvicon
            cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7), // viewer
            cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8), // olstatus
            cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9), // airtime
            cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10), // neartime
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // thumb
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // title
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13) // tags
        );
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, HistoryEntity entity, int offset) {
        // Overwrites every field of the given entity in place, setting null wherever the column is
        // NULL, so nothing from the entity's earlier state survives.
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setLoginUserId(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setUserid(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setStudioid(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setNickname(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setAvtar(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setLvicon(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setViewer(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setOlstatus(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
        entity.setAirtime(cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9));
        entity.setNeartime(cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10));
        entity.setThumb(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setTitle(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setTags(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
     }
    
    /** @inheritdoc */
    @Override
    protected final Void updateKeyAfterInsert(HistoryEntity entity, long rowId) {
        // The SQLite rowId is discarded and _id keeps whatever value the entity had before the
        // insert.
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public Void getKey(HistoryEntity entity) {
        return null;
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(HistoryEntity entity) {
        // Always false, so greenDAO sees every entity as lacking a key and key-based loads,
        // updates and deletes have nothing to work with.
        return false;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

	

    /**
	 * 在事务中更新本表
	 * @param cValues
	 *            要更新的值
	 * @param where
	 *            条件表达式
	 * @param whereArgs
	 *            条件参数
	 * @return  受影响的行数，异常时返回0
	 */
	public int update(final ContentValues cValues,final String where,final String[] whereArgs) {
		// Stays 0 unless the transaction returns normally, so any exception leads to a return
		// value of 0.
		int result=0;
		try{
			// callInTx runs the callable inside a transaction that is committed only if the
			// callable returns without throwing.
			result=getSession().callInTx(new Callable<Integer>() {
				@Override
				public Integer call() throws Exception {				    
					// The table name comes from the DAO config rather than the static TABLENAME,
					// which is what the log line below uses.
					String tablename = getTablename();
					// SQLiteDatabase.update returns the number of rows changed, e.g. 3 when the
					// where clause matches three rows; a null where clause updates every row.
					return getSQLiteDatabase().update(tablename, cValues, where, whereArgs);
			}
		}).intValue();
		}catch (Exception e) {
			LogUtils.error(TABLENAME,"updateException '"+TABLENAME+"' e.getMessage = " + e.getMessage());
		}
		// Runs whether or not the update failed, dropping cached entities so later loads read the
		// changed rows and not stale in-memory copies.
		refresh();
		return result;
	}

	// 在事务中执行SQL，始终返回0
	public int update(final String sql) {
		int result = 0;
		try {
			result = getSession()
					.callInTx(new Callable<Integer>() {
					@Override
					public Integer call() throws Exception {
						int ret = 0;
						// execSQL runs one statement and reports no row count, which is why ret is
						// never changed.
						getSQLiteDatabase().execSQL(sql);
						return ret;
					}
				}).intValue();
		} catch (Exception e) {
			LogUtils.error(TABLENAME, "updateException '"+TABLENAME+"' sql = '" + sql
							+ "'  ; e.getMessage = " + e.getMessage());
		}
		refresh();
		return result;
	}
	
	public SQLiteDatabase getSQLiteDatabase() {
		// The cast holds only when greenDAO wraps an android SQLiteDatabase; any other raw
		// database type throws ClassCastException here.
		return (SQLiteDatabase) getDatabase().getRawDatabase();
	}
	
	public void refresh(){
		// identityScope and identityScopeLong are greenDAO's entity caches; either may be null,
		// hence the separate checks.
		if(this.identityScope!=null){
        	identityScope.clear();
		}
		if(this.identityScopeLong!=null){
        	identityScopeLong.clear();
		}
	}

}
