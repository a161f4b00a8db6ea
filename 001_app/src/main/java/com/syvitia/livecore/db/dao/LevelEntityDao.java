/*
 * Maps LevelEntity objects to rows of a six-column keyless table through greenDAO. Static methods
 * build and drop the table, the bindValues overloads write _id, id_db, lv, reftype, icon and exp
 * into parameters 1 to 6, and the readEntity methods read columns offset+0 to offset+5 back in the
 * same order. With Void as the key type, every key hook returns null or false. The update methods
 * wrap writes in a session transaction, log and return 0 on failure, then clear the identity
 * caches. Passing a non-empty name to createTable or dropTable rewrites the shared static
 * TABLENAME.
 */
package com.syvitia.livecore.db.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.text.TextUtils;

import com.syvitia.livecore.db.dao.model.LevelEntity;
import com.syvitia.util2.LogUtils;

import java.util.concurrent.Callable;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;

/**
 * DAO for table "LEVEL_ENTITY".
*/
public class LevelEntityDao extends AbstractDao<LevelEntity, Void> {

    /**
     * Static and non-final: the named create and drop overloads replace it, and the one-argument
     * overloads and the update log tags then read the new value.
     */
    public static String TABLENAME = "LEVEL_ENTITY";

    /**
     * Properties of entity LevelEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
*/
    public static class Properties {
        /**
         * Ordinals 0 to 5 equal the cursor offsets in readEntity, and bind indexes are the ordinal
         * plus one; e.g. Icon is ordinal 4, read at offset+4 and bound at 5.
         */
        public final static Property _id = new Property(0, Long.class, "_id", false, "_ID");
        public final static Property Id_db = new Property(1, Integer.class, "id_db", false, "ID_DB");
        public final static Property Lv = new Property(2, Integer.class, "lv", false, "LV");
        public final static Property Reftype = new Property(3, Integer.class, "reftype", false, "REFTYPE");
        public final static Property Icon = new Property(4, String.class, "icon", false, "ICON");
        /**
         * Exp is a Long, unlike the Integer fields, so it is bound and read as 64-bit and a value
         * above Integer.MAX_VALUE, such as 3000000000, keeps its value.
         */
        public final static Property Exp = new Property(5, Long.class, "exp", false, "EXP");
    }


    public LevelEntityDao(org.greenrobot.greendao.internal.DaoConfig config) {
        super(config);
    }
    
    /**
     * The update methods depend on getSession(), which this constructor provides.
     */
    public LevelEntityDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSessionLive daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
    	createTable(db, ifNotExists, TABLENAME);
    }
    
    /**
     * A non-empty name overwrites TABLENAME before the SQL runs, so later unnamed calls act on
     * this table.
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
        // No column is a primary key or unique, so duplicate rows are accepted and _ID stays NULL
        // unless the entity sets it.
        return "CREATE TABLE " + constraint + "\"" + tablename + "\" (" + //
                "\"_ID\" INTEGER," + // 0: _id
                "\"ID_DB\" INTEGER," + // 1: id_db
                "\"LV\" INTEGER," + // 2: lv
                "\"REFTYPE\" INTEGER," + // 3: reftype
                "\"ICON\" TEXT," + // 4: icon
                "\"EXP\" INTEGER);"; // 5: exp
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
    	dropTable(db,ifExists,TABLENAME);
    }
    
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists, String tablename) {
        if (!TextUtils.isEmpty(tablename))
            TABLENAME = tablename;
    	// With ifExists false, a missing table makes execSQL throw.
    	String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"" + tablename + "\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, LevelEntity entity) {
    	if(stmt==null || entity==null){
    		return;
    	}
    	// Clears bindings left from the previous use of the statement, so a null field ends up
    	// NULL and does not keep an older value.
    	stmt.clearBindings();
 
        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
 
        Integer id_db = entity.getId_db();
        if (id_db != null) {
            stmt.bindLong(2, id_db);
        }
 
        Integer lv = entity.getLv();
        if (lv != null) {
            stmt.bindLong(3, lv);
        }
 
        Integer reftype = entity.getReftype();
        if (reftype != null) {
            stmt.bindLong(4, reftype);
        }
 
        String icon = entity.getIcon();
        if (icon != null) {
            stmt.bindString(5, icon);
        }
 
        Long exp = entity.getExp();
        if (exp != null) {
            stmt.bindLong(6, exp);
        }
    }

    /**
     * Mirrors the DatabaseStatement overload for the raw SQLiteStatement path; both must keep the
     * same index order.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, LevelEntity entity) {
    	if(stmt==null || entity==null){
    		return;
    	}
        stmt.clearBindings();
 
        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
 
        Integer id_db = entity.getId_db();
        if (id_db != null) {
            stmt.bindLong(2, id_db);
        }
 
        Integer lv = entity.getLv();
        if (lv != null) {
            stmt.bindLong(3, lv);
        }
 
        Integer reftype = entity.getReftype();
        if (reftype != null) {
            stmt.bindLong(4, reftype);
        }
 
        String icon = entity.getIcon();
        if (icon != null) {
            stmt.bindString(5, icon);
        }
 
        Long exp = entity.getExp();
        if (exp != null) {
            stmt.bindLong(6, exp);
        }
    }

    /** @inheritdoc */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        // The table has no key column, so there is nothing to read.
        return null;
    }    

    /** @inheritdoc */
    @Override
    public LevelEntity readEntity(Cursor cursor, int offset) {
        // The isNull checks turn NULL columns into null fields; e.g. a NULL EXP gives exp null
        // rather than 0L.
        return new LevelEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // _id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // id_db
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // lv
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // reftype
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // icon
            cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5) // exp
        );
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, LevelEntity entity, int offset) {
        // Refills an existing entity in place, including nulls, in the same column order as the
        // constructor call above.
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setId_db(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setLv(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setReftype(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setIcon(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setExp(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
     }
    
    /** @inheritdoc */
    @Override
    protected final Void updateKeyAfterInsert(LevelEntity entity, long rowId) {
        // The insert's rowId is dropped, because there is no key field to receive it.
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public Void getKey(LevelEntity entity) {
        return null;
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(LevelEntity entity) {
        // Always false, so greenDAO never finds a key on a LevelEntity.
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
		// Left at 0 whenever the transaction throws.
		int result=0;
		try{
			// The callable runs in a session transaction, so its write is committed only if it
			// returns normally.
			result=getSession().callInTx(new Callable<Integer>() {
				@Override
				public Integer call() throws Exception {				    
					// Uses the table name from the DAO config; the error log below uses the static
					// TABLENAME.
					String tablename = getTablename();
					return getSQLiteDatabase().update(tablename, cValues, where, whereArgs);
			}
		}).intValue();
		}catch (Exception e) {
			LogUtils.error(TABLENAME,"updateException '"+TABLENAME+"' e.getMessage = " + e.getMessage());
		}
		// Called even after a failure, so cached entities are dropped and the next read goes to
		// the database.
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
						// execSQL returns no row count, so the callable can only report 0.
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
		// Assumes the wrapped raw database is an android SQLiteDatabase; otherwise the cast throws
		// ClassCastException.
		return (SQLiteDatabase) getDatabase().getRawDatabase();
	}
	
	public void refresh(){
		// Each cache is cleared only if present, so a null cache is skipped.
		if(this.identityScope!=null){
        	identityScope.clear();
		}
		if(this.identityScopeLong!=null){
        	identityScopeLong.clear();
		}
	}
}
