/*
 * Maps MedalInfo objects to rows of a nine-column SQLite table through greenDAO, and creates the
 * table with a unique index over the pair of medal id and chatroom id. createTable must run before
 * any insert or query. It builds the table before the index because the index refers to that
 * table. The two bindValues overloads write entity fields into statement parameters, and the two
 * readEntity methods copy cursor columns back, all in the column order that getCreateTableSql and
 * Properties declare. The entity has no key, so every key hook returns null or false.
 */
package com.syvitia.im.core.dao;

import app.dao.DaoSession;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;
import android.text.TextUtils;

import com.syvitia.im.core.dao.model.MedalInfo;

public class MedalInfoDao extends org.greenrobot.greendao.AbstractDao<MedalInfo, Object> {

    /**
     * Mutable, and createTable and getUniqueIndexSql read it at call time, so a value set here
     * before createTable decides which table and index names are created.
     */
    public static String TABLENAME = "MEDAL_INFO";
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        String tableName = TABLENAME;
        if (!TextUtils.isEmpty(tableName)) {
            TABLENAME = tableName;
        }

        // The table must exist before the index statement below can refer to it, and IF NOT EXISTS
        // keeps a repeat call from failing.
        String sql = getCreateTableSql(true, tableName);
        if (!TextUtils.isEmpty(sql)) {
            db.execSQL(sql);
        }

        sql = getUniqueIndexSql(true);
        if (!TextUtils.isEmpty(sql)) {
            db.execSQL(sql);
        }

    }

    /**
     * The table name goes into the index name, so each table name gets its own index; for
     * MEDAL_INFO the index is IDX_MEDAL_INFO_I_MEDAL_ID_CHATROOM_ID_MEDAL_INFO. SQLite treats
     * NULLs as distinct in a unique index, so rows with a null medal id or a null chatroom id are
     * not held unique.
     */
    public static String getUniqueIndexSql(boolean ifNotExists) {
        String tableName = TABLENAME;
        return  "CREATE UNIQUE INDEX IF NOT EXISTS " + "[IDX_MEDAL_INFO_I_MEDAL_ID_CHATROOM_ID_" + tableName + "] ON [" + tableName + "]" +" (\"I_MEDAL_ID\",\"CHATROOM_ID\");";
    }

    /**
     * Column order here is the contract for binding and reading: column position n is bind
     * parameter n+1 and cursor column offset+n.
     */
    public static String getCreateTableSql(boolean ifNotExists, String tableName) {
        return "CREATE TABLE IF NOT EXISTS " + "\"" + tableName + "\" (" +
                "\"I_MEDAL_ID\" INTEGER," + // 0: iMedalId
                "\"CHATROOM_ID\" INTEGER," + // 1: chatroomId
                "\"I_MEDAL_TYPE\" INTEGER," + // 2: iMedalType
                "\"T_IMG_URL\" TEXT," + // 3: tImgUrl
                "\"T_MEDAL_NAME\" TEXT," + // 4: tMedalName
                "\"T_GET_WAY\" TEXT," + // 5: tGetWay
                "\"T_SKILL_INTRO\" TEXT," + // 6: tSkillIntro
                "\"I_VALID_BEGIN_TIME\" INTEGER," + // 7: iValidBeginTime
                "\"I_VALID_END_TIME\" INTEGER);"; // 8: iValidEndTime
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    /**
     * Statement parameters are 1-based, so column 0 (I_MEDAL_ID) is parameter 1 and column 8
     * (I_VALID_END_TIME) is parameter 9.
     */
    @Override
    protected void bindValues(SQLiteStatement stmt, MedalInfo entity) {
        if (stmt != null && entity != null) {
            // Bindings are cleared first because a statement can be reused across rows; a null
            // field then leaves its parameter NULL instead of carrying the value from the previous
            // row.
            stmt.clearBindings();
 
            Long iMedalId = entity.getIMedalId();
            if (iMedalId != null) {
                stmt.bindLong(1, iMedalId);
            }
 
            Long chatroomId = entity.getChatroomId();
            if (chatroomId != null) {
                stmt.bindLong(2, chatroomId);
            }
 
            Long iMedalType = entity.getIMedalType();
            if (iMedalType != null) {
                stmt.bindLong(3, iMedalType);
            }
 
            String tImgUrl = entity.getTImgUrl();
            if (tImgUrl != null) {
                stmt.bindString(4, tImgUrl);
            }
 
            String tMedalName = entity.getTMedalName();
            if (tMedalName != null) {
                stmt.bindString(5, tMedalName);
            }
 
            String tGetWay = entity.getTGetWay();
            if (tGetWay != null) {
                stmt.bindString(6, tGetWay);
            }
 
            String tSkillIntro = entity.getTSkillIntro();
            if (tSkillIntro != null) {
                stmt.bindString(7, tSkillIntro);
            }
 
            Long iValidBeginTime = entity.getIValidBeginTime();
            if (iValidBeginTime != null) {
                stmt.bindLong(8, iValidBeginTime);
            }
 
            Long iValidEndTime = entity.getIValidEndTime();
            if (iValidEndTime != null) {
                stmt.bindLong(9, iValidEndTime);
            }
        }
    }

    /**
     * Same mapping as the SQLiteStatement overload, for greenDAO's DatabaseStatement wrapper, so a
     * column change must be made in both.
     */
    @Override
    protected void bindValues(org.greenrobot.greendao.database.DatabaseStatement stmt, MedalInfo entity) {
        if (stmt != null && entity != null) {
            stmt.clearBindings();
 
            Long iMedalId = entity.getIMedalId();
            if (iMedalId != null) {
                stmt.bindLong(1, iMedalId);
            }
 
            Long chatroomId = entity.getChatroomId();
            if (chatroomId != null) {
                stmt.bindLong(2, chatroomId);
            }
 
            Long iMedalType = entity.getIMedalType();
            if (iMedalType != null) {
                stmt.bindLong(3, iMedalType);
            }
 
            String tImgUrl = entity.getTImgUrl();
            if (tImgUrl != null) {
                stmt.bindString(4, tImgUrl);
            }
 
            String tMedalName = entity.getTMedalName();
            if (tMedalName != null) {
                stmt.bindString(5, tMedalName);
            }
 
            String tGetWay = entity.getTGetWay();
            if (tGetWay != null) {
                stmt.bindString(6, tGetWay);
            }
 
            String tSkillIntro = entity.getTSkillIntro();
            if (tSkillIntro != null) {
                stmt.bindString(7, tSkillIntro);
            }
 
            Long iValidBeginTime = entity.getIValidBeginTime();
            if (iValidBeginTime != null) {
                stmt.bindLong(8, iValidBeginTime);
            }
 
            Long iValidEndTime = entity.getIValidEndTime();
            if (iValidEndTime != null) {
                stmt.bindLong(9, iValidEndTime);
            }
        }
    }

    /**
     * Properties of entity MedalInfo.<br/>
     * Can be used for referencing column names.
    */
    public static class Properties {
        /**
         * The first argument is the column ordinal that readEntity and bindValues use, and the
         * false flag marks that no property is the primary key.
         */
        public final static org.greenrobot.greendao.Property IMedalId = new org.greenrobot.greendao.Property(0, Long.class, "iMedalId", false, "I_MEDAL_ID");
        public final static org.greenrobot.greendao.Property ChatroomId = new org.greenrobot.greendao.Property(1, Long.class, "chatroomId", false, "CHATROOM_ID");
        public final static org.greenrobot.greendao.Property IMedalType = new org.greenrobot.greendao.Property(2, Long.class, "iMedalType", false, "I_MEDAL_TYPE");
        public final static org.greenrobot.greendao.Property TImgUrl = new org.greenrobot.greendao.Property(3, String.class, "tImgUrl", false, "T_IMG_URL");
        public final static org.greenrobot.greendao.Property TMedalName = new org.greenrobot.greendao.Property(4, String.class, "tMedalName", false, "T_MEDAL_NAME");
        public final static org.greenrobot.greendao.Property TGetWay = new org.greenrobot.greendao.Property(5, String.class, "tGetWay", false, "T_GET_WAY");
        public final static org.greenrobot.greendao.Property TSkillIntro = new org.greenrobot.greendao.Property(6, String.class, "tSkillIntro", false, "T_SKILL_INTRO");
        public final static org.greenrobot.greendao.Property IValidBeginTime = new org.greenrobot.greendao.Property(7, Long.class, "iValidBeginTime", false, "I_VALID_BEGIN_TIME");
        public final static org.greenrobot.greendao.Property IValidEndTime = new org.greenrobot.greendao.Property(8, Long.class, "iValidEndTime", false, "I_VALID_END_TIME");
    } ;

    public MedalInfoDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }
    
    /**
     * With no key column, this returns null for every row, and the key hooks below likewise report
     * no key, so lookups and changes by key have nothing to work with.
     */
    @Override
    public Object readKey(Cursor cursor, int offset) {
        return null;
    }    

    /** @inheritdoc */
    @Override
    public Object getKey(MedalInfo entity) {
        return null;
    }

    /** @inheritdoc */
    @Override    
    protected Object updateKeyAfterInsert(MedalInfo entity, long rowId) {
        // The rowId from the insert is not kept, because the entity has no field to hold it.
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public boolean hasKey(MedalInfo entity) {
        return false;
    }

    /**
     * Overwrites all nine fields of an existing entity in place. Offset is the cursor column where
     * this entity's columns start, so with offset 4 the medal id is read from column 4 and the end
     * time from column 12.
     */
    @Override
    public void readEntity(Cursor cursor, MedalInfo entity, int offset) {
        // isNull is checked before each getter so a SQL NULL stays null in the entity rather than
        // becoming whatever the getter yields for NULL.
        entity.setIMedalId(cursor.isNull(offset + 0) ?        null : cursor.getLong(offset + 0));
        entity.setChatroomId(cursor.isNull(offset + 1) ?        null : cursor.getLong(offset + 1));
        entity.setIMedalType(cursor.isNull(offset + 2) ?        null : cursor.getLong(offset + 2));
        entity.setTImgUrl(cursor.isNull(offset + 3) ?        null : cursor.getString(offset + 3));
        entity.setTMedalName(cursor.isNull(offset + 4) ?        null : cursor.getString(offset + 4));
        entity.setTGetWay(cursor.isNull(offset + 5) ?        null : cursor.getString(offset + 5));
        entity.setTSkillIntro(cursor.isNull(offset + 6) ?        null : cursor.getString(offset + 6));
        entity.setIValidBeginTime(cursor.isNull(offset + 7) ?        null : cursor.getLong(offset + 7));
        entity.setIValidEndTime(cursor.isNull(offset + 8) ?        null : cursor.getLong(offset + 8));
    }
    
    @Override
    public MedalInfo readEntity(Cursor cursor, int offset) {
        // Constructor arguments follow the column order, so any change to the columns or to the
        // MedalInfo constructor must keep them aligned.
        return new MedalInfo(
            cursor.isNull(offset + 0) ?        null : cursor.getLong(offset + 0), // iMedalId
            cursor.isNull(offset + 1) ?        null : cursor.getLong(offset + 1), // chatroomId
            cursor.isNull(offset + 2) ?        null : cursor.getLong(offset + 2), // iMedalType
            cursor.isNull(offset + 3) ?        null : cursor.getString(offset + 3), // tImgUrl
            cursor.isNull(offset + 4) ?        null : cursor.getString(offset + 4), // tMedalName
            cursor.isNull(offset + 5) ?        null : cursor.getString(offset + 5), // tGetWay
            cursor.isNull(offset + 6) ?        null : cursor.getString(offset + 6), // tSkillIntro
            cursor.isNull(offset + 7) ?        null : cursor.getLong(offset + 7), // iValidBeginTime
            cursor.isNull(offset + 8) ?        null : cursor.getLong(offset + 8) // iValidEndTime
        );
    }
     
}
