/*
 * Keeps one row per activity id holding an optional numeric _ID and an insert time, mapped to
 * ActivitiesReadStatus objects through greenDAO's AbstractDao. The ordinals in Properties are the
 * column positions in the CREATE statement and readEntity and, plus one, the bind indexes in
 * bindValues. createTable builds the table from getCreateTableSql, the two bindValues overloads
 * write an entity, and readEntity and readKey read the same positions back.
 */
package com.syvitia.im.core.dao;

import app.dao.DaoSession;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;
import android.text.TextUtils;

import com.syvitia.im.core.dao.model.ActivitiesReadStatus;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "ACTIVITIES_READ_STATUS".
*/
public class ActivitiesReadStatusDao extends AbstractDao<ActivitiesReadStatus, String> {

    /**
     * Table name shared by the CREATE statement and the Properties mapping; createTable reads it
     * before building the SQL.
     */
    public static String TABLENAME = "ACTIVITIES_READ_STATUS";

    /**
     * Properties of entity ActivitiesReadStatus.
    */
    public static class Properties {
        public final static Property _id = new Property(0, Long.class, "_id", false, "_ID");
        /**
         * The only primary-key property, so the String activity id is the DAO's key and a second
         * row for the same id is refused on plain insert.
         */
        public final static Property LlActivityId = new Property(1, String.class, "llActivityId", true, "LL_ACTIVITY_ID");
        /**
         * Ordinal 2 is read at offset+2 and bound at index 3.
         */
        public final static Property InsertTime = new Property(2, Long.class, "insertTime", false, "INSERT_TIME");
    }


    public ActivitiesReadStatusDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }
        
    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists){
        // createTable always issues CREATE TABLE IF NOT EXISTS, so calling it on a database that
        // already holds the table keeps its rows.
        String tableName = TABLENAME;
        if (!TextUtils.isEmpty(tableName)) {
            TABLENAME = tableName;
        }
        String createTableStringSql = getCreateTableSql(true, tableName);
        if(!TextUtils.isEmpty(createTableStringSql)){
            db.execSQL(createTableStringSql);
        }
    }
    
    public static String getCreateTableSql(boolean ifNotExists,String tableName){
        StringBuilder builder = new StringBuilder();
        builder.append("CREATE TABLE IF NOT EXISTS \"").append(tableName).append("\" (");
        
        builder.append("\"_ID\" INTEGER,"); // 0: _id
        // _ID above is an ordinary INTEGER column; uniqueness is enforced only on LL_ACTIVITY_ID.
        builder.append("\"LL_ACTIVITY_ID\" TEXT PRIMARY KEY NOT NULL ,"); // 1: llActivityId
        builder.append("\"INSERT_TIME\" INTEGER);"); // 2: insertTime
        return builder.toString();
    }

    /**
     * Binds property ordinal n at index n+1 after clearing earlier bindings, so a null field is
     * written as SQL NULL instead of reusing the previous entity's value.
     */
    @Override
	protected void bindValues(SQLiteStatement stmt, ActivitiesReadStatus entity) {
        if(stmt != null && entity != null){
            stmt.clearBindings();
     
            Long _id = entity.get_id();
            if (_id != null) {
                stmt.bindLong(1, _id);
            }
     
            String llActivityId = entity.getLlActivityId();
            if (llActivityId != null) {
                stmt.bindString(2, llActivityId);
            }
     
            Long insertTime = entity.getInsertTime();
            if (insertTime != null) {
                stmt.bindLong(3, insertTime);
            }
        }
    }

    /**
     * Same three bindings through greenDAO's DatabaseStatement wrapper; both overloads must stay
     * in step when a column changes.
     */
    @Override
    protected void bindValues(DatabaseStatement stmt, ActivitiesReadStatus entity) {
        if(stmt != null && entity != null){
            stmt.clearBindings();
     
            Long _id = entity.get_id();
            if (_id != null) {
                stmt.bindLong(1, _id);
            }
     
            String llActivityId = entity.getLlActivityId();
            if (llActivityId != null) {
                stmt.bindString(2, llActivityId);
            }
     
            Long insertTime = entity.getInsertTime();
            if (insertTime != null) {
                stmt.bindLong(3, insertTime);
            }
        }
    }



	@Override
    public String getKey(ActivitiesReadStatus entity) {
        // Returns the activity id as the entity's key, or null when no entity is given.
        return entity != null ? entity.getLlActivityId() : null;
    }

    @Override
    public boolean hasKey(ActivitiesReadStatus entity) {
        // An entity without an activity id is treated as having no key, since the database does
        // not generate one.
        return entity.getLlActivityId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    /**
     * With offset 0, column 0 fills _id, column 1 llActivityId and column 2 insertTime; a SQL NULL
     * gives a null field rather than 0.
     */
    @Override
    public ActivitiesReadStatus readEntity(Cursor cursor, int offset) {
        return new ActivitiesReadStatus( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // _id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // llActivityId
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2) // insertTime
        );
    }
     
    /**
     * Refreshes an existing instance field by field from the same offsets, which greenDAO uses
     * because isEntityUpdateable returns true.
     */
    @Override
    public void readEntity(Cursor cursor, ActivitiesReadStatus entity, int offset) {
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setLlActivityId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setInsertTime(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
     }
    
    @Override
    protected String updateKeyAfterInsert(ActivitiesReadStatus entity, long rowId) {
        // The SQLite row id from the insert is not used; the key stays the text activity id the
        // entity already holds.
        return entity.getLlActivityId();
    }
    
    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key column is the second one, hence offset+1.
        return cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
    }
}
