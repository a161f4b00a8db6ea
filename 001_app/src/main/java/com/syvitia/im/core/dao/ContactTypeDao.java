/*
 * Maps ContactType objects to a SQLite table through greenDAO, keyed by the userName text.
 * createTable builds the table and two indexes directly, and bindValues writes an entity's nine
 * fields into statement parameters. The readEntity overloads, readKey and getKey rebuild objects
 * and keys from cursor rows. The column positions in the CREATE TABLE text, the one-based
 * parameter numbers, the cursor offsets and the Properties ordinals all have to line up. source is
 * held as an Integer and every other numeric field as a Long.
 */
package com.syvitia.im.core.dao;

import app.dao.DaoSession;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;
import android.text.TextUtils;

import com.syvitia.im.core.dao.model.ContactType;

/**
 * DAO for table "CONTACT_TYPE".
*/
public class ContactTypeDao extends org.greenrobot.greendao.AbstractDao<ContactType, Object> {

    /**
     * Non-final static name that createTable reads for the table and for both index names, so a
     * new value changes all three.
     */
    public static String TABLENAME = "CONTACT_TYPE";

    public ContactTypeDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table and its indexes. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        if(!TextUtils.isEmpty(TABLENAME)) TABLENAME = TABLENAME;
        // The schema text is built inline here, and it contains IF NOT EXISTS whatever ifNotExists
        // says, so running it again does nothing to an existing table. USER_NAME is the TEXT
        // primary key and must not be NULL.
        String sql = "CREATE TABLE IF NOT EXISTS \"" + TABLENAME + "\" (" + //
            "\"_ID\" INTEGER," + // 0: _id
            "\"USER_NAME\" TEXT PRIMARY KEY NOT NULL ," + // 1: userName
            "\"BIT_MASK\" INTEGER," + // 2: bitMask
            "\"BIT_VAL\" INTEGER," + // 3: bitVal
            "\"REMARK\" TEXT," + // 4: remark
            "\"SOURCE\" INTEGER," + // 5: source
            "\"CREATE_TIME\" INTEGER," + // 6: createTime
            "\"CONTACT_TYPE\" INTEGER," + // 7: contactType
            "\"JOIN_TIME\" INTEGER);"; // 8: joinTime
        // The table has to exist before the index statements below run against it.
        if(!TextUtils.isEmpty(sql)) db.execSQL(sql);
        // Index names end with the table name, so tables created under different names get
        // distinct indexes. With the default name, this one is
        // IDX_CONTACT_TYPE_USER_NAME_CONTACT_TYPE. Square brackets are SQLite identifier quoting.
        sql = "CREATE INDEX IF NOT EXISTS [IDX_CONTACT_TYPE_USER_NAME_" + TABLENAME + "] ON ["+ TABLENAME + "] (" +"\"USER_NAME\");";
        if(!TextUtils.isEmpty(sql)) db.execSQL(sql);
        // Second index, on CREATE_TIME, so queries that filter or sort by that column can use an
        // index instead of scanning the table.
        sql = "CREATE INDEX IF NOT EXISTS [IDX_CONTACT_TYPE_CREATE_TIME_" + TABLENAME + "] ON ["+ TABLENAME + "] (" +"\"CREATE_TIME\");";
        if(!TextUtils.isEmpty(sql)) db.execSQL(sql);
    }

    /**
     * Parameter numbers are the column position plus one: userName at position 1 is parameter 2,
     * and joinTime at position 8 is parameter 9. Null fields stay unbound and are stored as NULL,
     * so a null userName fails the NOT NULL key.
     */
    @Override
    protected void bindValues(org.greenrobot.greendao.database.DatabaseStatement stmt, ContactType entity) {
        if (stmt != null && entity != null) {
            // Reused statements keep earlier bindings, so they are cleared first.
            stmt.clearBindings();
 
            Long _id = entity.get_id();
            if (_id != null) {
                stmt.bindLong(1, _id);
            }
 
            String userName = entity.getUserName();
            if (userName != null) {
                stmt.bindString(2, userName);
            }
 
            Long bitMask = entity.getBitMask();
            if (bitMask != null) {
                stmt.bindLong(3, bitMask);
            }
 
            Long bitVal = entity.getBitVal();
            if (bitVal != null) {
                stmt.bindLong(4, bitVal);
            }
 
            String remark = entity.getRemark();
            if (remark != null) {
                stmt.bindString(5, remark);
            }
 
            Integer source = entity.getSource();
            // The Integer source is widened to long for binding, and readEntity reads it back with
            // getInt.
            if (source != null) {
                stmt.bindLong(6, source);
            }
 
            Long createTime = entity.getCreateTime();
            if (createTime != null) {
                stmt.bindLong(7, createTime);
            }
 
            Long contactType = entity.getContactType();
            if (contactType != null) {
                stmt.bindLong(8, contactType);
            }

            Long joinTime = entity.getJoinTime();
            if (joinTime != null) {
                stmt.bindLong(9, joinTime);
            }
        }
    }

    /**
     * Android SQLiteStatement form of the binding above. Both overloads must keep the same
     * parameter order.
     */
    @Override
    protected void bindValues(SQLiteStatement stmt, ContactType entity) {
        if (stmt != null && entity != null) {
            stmt.clearBindings();
 
            Long _id = entity.get_id();
            if (_id != null) {
                stmt.bindLong(1, _id);
            }
 
            String userName = entity.getUserName();
            if (userName != null) {
                stmt.bindString(2, userName);
            }
 
            Long bitMask = entity.getBitMask();
            if (bitMask != null) {
                stmt.bindLong(3, bitMask);
            }
 
            Long bitVal = entity.getBitVal();
            if (bitVal != null) {
                stmt.bindLong(4, bitVal);
            }
 
            String remark = entity.getRemark();
            if (remark != null) {
                stmt.bindString(5, remark);
            }
 
            Integer source = entity.getSource();
            if (source != null) {
                stmt.bindLong(6, source);
            }
 
            Long createTime = entity.getCreateTime();
            if (createTime != null) {
                stmt.bindLong(7, createTime);
            }
 
            Long contactType = entity.getContactType();
            if (contactType != null) {
                stmt.bindLong(8, contactType);
            }

            Long joinTime = entity.getJoinTime();
            if (joinTime != null) {
                stmt.bindLong(9, joinTime);
            }
        }
    }

    @Override
    public Object getKey(ContactType entity) {
        // Returns null for a null entity. Otherwise it returns userName, which may itself be null
        // before it is set.
        return entity != null ? entity.getUserName() : null;
    }

    @Override
    public boolean hasKey(ContactType entity) {
        // Needs a non-null entity. Returns true when userName is set.
        return entity.getUserName() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    /**
     * Reads positions offset to offset + 8. isNull is checked first, so SQL NULL stays null
     * instead of becoming 0.
     */
    @Override
    public ContactType readEntity(Cursor cursor, int offset) {
        ContactType entity = new ContactType( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // _id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // userName
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // bitMask
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // bitVal
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // remark
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // source
            cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6), // createTime
            cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7) // contactType
        );
        // joinTime is not a constructor argument, so it is set from position 8 afterwards.
        entity.setJoinTime(cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8));
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ContactType entity, int offset) {
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setBitMask(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setBitVal(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setRemark(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setSource(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setCreateTime(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
        entity.setContactType(cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7));
        entity.setJoinTime(cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8));
     }
    
    /**
     * The key is the userName text, so the rowid from the insert is ignored and the entity's
     * userName is returned as its key.
     */
    @Override
    protected Object updateKeyAfterInsert(ContactType entity, long rowId) {
        return entity.getUserName();
    }
    
    @Override
    public Object readKey(Cursor cursor, int offset) {
        // userName sits at position 1, so the key is read at offset + 1.
        return cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
    }

    /** Properties of entity ContactType. */
    public static class Properties{
        /**
         * Ordinals mirror the schema positions and are used when building queries. UserName is the
         * only property flagged as the primary key.
         */
        public final static org.greenrobot.greendao.Property _id = new org.greenrobot.greendao.Property(0, Long.class, "_id", false, "_ID");
        public final static org.greenrobot.greendao.Property UserName = new org.greenrobot.greendao.Property(1, String.class, "userName", true, "USER_NAME");
        public final static org.greenrobot.greendao.Property BitMask = new org.greenrobot.greendao.Property(2, Long.class, "bitMask", false, "BIT_MASK");
        public final static org.greenrobot.greendao.Property BitVal = new org.greenrobot.greendao.Property(3, Long.class, "bitVal", false, "BIT_VAL");
        public final static org.greenrobot.greendao.Property Remark = new org.greenrobot.greendao.Property(4, String.class, "remark", false, "REMARK");
        public final static org.greenrobot.greendao.Property Source = new org.greenrobot.greendao.Property(5, Integer.class, "source", false, "SOURCE");
        public final static org.greenrobot.greendao.Property CreateTime = new org.greenrobot.greendao.Property(6, Long.class, "createTime", false, "CREATE_TIME");
        public final static org.greenrobot.greendao.Property ContactType = new org.greenrobot.greendao.Property(7, Long.class, "contactType", false, "CONTACT_TYPE");
        public final static org.greenrobot.greendao.Property JoinTime = new org.greenrobot.greendao.Property(8, Long.class, "joinTime", false, "JOIN_TIME");
    }

}
