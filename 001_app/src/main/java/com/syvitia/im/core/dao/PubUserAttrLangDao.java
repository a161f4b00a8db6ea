/*
 * Maps PubUserAttrLang objects to a SQLite table keyed by an auto-increment id, holding
 * per-language text fields for a user name. createTable creates the table and then a unique index
 * over the user name and language pair. bindValues writes entities into statements. readEntity and
 * readKey rebuild objects and keys from cursor rows, and updateKeyAfterInsert copies the new row
 * id back. queryByPcUserName builds a parameterised lookup by user name once, caches it on the
 * DAO, and gives each calling thread its own copy to run.
 */
package com.syvitia.im.core.dao;

import app.dao.DaoSession;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;
import android.text.TextUtils;

import com.syvitia.im.core.dao.model.PubUserAttrLang;

import java.util.List;

/**
 * DAO for table "PUB_USER_ATTR_LANG".
 */
public class PubUserAttrLangDao extends org.greenrobot.greendao.AbstractDao<PubUserAttrLang, Long> {

    /**
     * Public and not final; the table SQL and the index SQL each read the value it holds when they
     * are built.
     */
    public static String TABLENAME = "PUB_USER_ATTR_LANG";
    /**
     * Properties of entity PubUserAttrLang.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static org.greenrobot.greendao.Property Id = new org.greenrobot.greendao.Property(0, Long.class, "id", true, "_id");
        public final static org.greenrobot.greendao.Property PcUserName = new org.greenrobot.greendao.Property(1, String.class, "pcUserName", false, "PC_USER_NAME");
        public final static org.greenrobot.greendao.Property PcNickName = new org.greenrobot.greendao.Property(2, String.class, "pcNickName", false, "PC_NICK_NAME");
        public final static org.greenrobot.greendao.Property PcIntroduce = new org.greenrobot.greendao.Property(3, String.class, "pcIntroduce", false, "PC_INTRODUCE");
        /**
         * Ordinal 4: the language column, the second part of the unique index.
         */
        public final static org.greenrobot.greendao.Property PcLanguage = new org.greenrobot.greendao.Property(4, String.class, "pcLanguage", false, "PC_LANGUAGE");
    }

    /**
     * Built on the first call to queryByPcUserName and reused afterwards; it is only ever assigned
     * inside the synchronized block.
     */
    private org.greenrobot.greendao.query.Query<PubUserAttrLang> pcUserNameQuery;

    public PubUserAttrLangDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }
    
    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        if (!TextUtils.isEmpty(TABLENAME)) {
            TABLENAME = TABLENAME;
        }
        // Passes true whatever ifNotExists is, so rerunning against an existing table does not
        // fail.
        String sql = getCreateTableSql(true, TABLENAME);
        if (!TextUtils.isEmpty(sql)) {
            db.execSQL(sql);
        }
        // Must follow table creation because the index targets that table.
        sql = createPcUserNameLanguageIndexSql(true);
        if (!TextUtils.isEmpty(sql)) {
            db.execSQL(sql);
        }
    }

    /** Builds the unique user name and language index statement; the flag is ignored and "IF NOT EXISTS" is always used. */
    public static String createPcUserNameLanguageIndexSql(boolean ifNotExists) {
        StringBuilder indexBuilder = new StringBuilder();
        // UNIQUE makes an insert fail with a constraint error when another row already has the
        // same user name and language, for example "u1" with "en" twice. SQLite treats NULLs as
        // distinct, so rows with a NULL in either column are not limited.
        indexBuilder.append("CREATE UNIQUE INDEX ");
        indexBuilder.append("IF NOT EXISTS ");
        // The index name ends with TABLENAME, and the same name is used as the target; with the
        // default name both parts read PUB_USER_ATTR_LANG.
        indexBuilder.append("[IDX_PUB_USER_ATTR_LANG_PC_USER_NAME_PC_LANGUAGE_").append(TABLENAME).append("] ON [").append(TABLENAME).append("] (");
        indexBuilder.append("\"PC_USER_NAME\",\"PC_LANGUAGE\");");
        return indexBuilder.toString();
    }
    /** Builds the create table statement; the flag is ignored and "IF NOT EXISTS" is always used. */
    public static String getCreateTableSql(boolean ifNotExists, String tablename) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("CREATE TABLE ");
        stringBuilder.append("IF NOT EXISTS ");
        stringBuilder.append("\"").append(tablename).append("\" (");
        stringBuilder.append("\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ,"); // 0: id
        stringBuilder.append("\"PC_USER_NAME\" TEXT,"); // 1: pcUserName
        stringBuilder.append("\"PC_NICK_NAME\" TEXT,"); // 2: pcNickName
        stringBuilder.append("\"PC_INTRODUCE\" TEXT,"); // 3: pcIntroduce
        stringBuilder.append("\"PC_LANGUAGE\" TEXT);"); // 4: pcLanguage
        return stringBuilder.toString();
    }
    
    /**
     * Binds the five fields to parameters 1 to 5 in column order; null fields are skipped and
     * stored as NULL.
     */
    @Override
    protected void bindValues(SQLiteStatement stmt, PubUserAttrLang objEntity) {
        PubUserAttrLang entity = objEntity;
        if (stmt == null || entity == null) {
            return;
        }
        // Resets parameters left over from the previous entity on this reused statement.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves "_id" unbound, so SQLite assigns one on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String pcUserName = entity.getPcUserName();
        if (pcUserName != null) {
            stmt.bindString(2, pcUserName);
        }
 
        String pcNickName = entity.getPcNickName();
        if (pcNickName != null) {
            stmt.bindString(3, pcNickName);
        }
 
        String pcIntroduce = entity.getPcIntroduce();
        if (pcIntroduce != null) {
            stmt.bindString(4, pcIntroduce);
        }
 
        String pcLanguage = entity.getPcLanguage();
        if (pcLanguage != null) {
            stmt.bindString(5, pcLanguage);
        }
    }
 
    /**
     * Same mapping as the overload above, through greenDAO's statement wrapper; keep both in step.
     */
    @Override
    protected void bindValues(org.greenrobot.greendao.database.DatabaseStatement stmt, PubUserAttrLang objEntity) {
        PubUserAttrLang entity = objEntity;
        if (stmt == null || entity == null) {
            return;
        }
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String pcUserName = entity.getPcUserName();
        if (pcUserName != null) {
            stmt.bindString(2, pcUserName);
        }
 
        String pcNickName = entity.getPcNickName();
        if (pcNickName != null) {
            stmt.bindString(3, pcNickName);
        }
 
        String pcIntroduce = entity.getPcIntroduce();
        if (pcIntroduce != null) {
            stmt.bindString(4, pcIntroduce);
        }
 
        String pcLanguage = entity.getPcLanguage();
        if (pcLanguage != null) {
            stmt.bindString(5, pcLanguage);
        }
    }

    @Override
    public Long getKey(PubUserAttrLang objEntity) {
        PubUserAttrLang entity = objEntity;
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * The entity must not be null; getKey is the null-tolerant variant.
     */
    @Override
    public boolean hasKey(PubUserAttrLang objEntity) {
        return objEntity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    /**
     * Reads columns offset to offset plus 4; NULL columns become null fields.
     */
    @Override
    public PubUserAttrLang readEntity(Cursor cursor, int offset) {
        return new PubUserAttrLang(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // pcUserName
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // pcNickName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // pcIntroduce
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // pcLanguage
        );
    }
     
    /**
     * Refreshes an existing object in place with the same offsets and null handling as the method
     * above.
     */
    @Override
    public void readEntity(Cursor cursor, PubUserAttrLang objEntity, int offset) {
        PubUserAttrLang entity = objEntity;
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPcUserName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPcNickName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPcIntroduce(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setPcLanguage(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
     }
    
    /**
     * Stores the assigned row id on the entity; for example, rowId 7 sets id to 7 and returns 7.
     */
    @Override
    protected Long updateKeyAfterInsert(PubUserAttrLang objEntity, long rowId) {
        objEntity.setId(rowId);
        return rowId;
    }
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }
        
    /** Runs the lazily built, cached PC_USER_NAME query with the given user name as its parameter. */
    public final List<PubUserAttrLang> queryByPcUserName(String pcUserName) {
        // The lock makes the lazy build happen once even when several threads make their first
        // call at the same time.
        synchronized (this) {
            if (pcUserNameQuery == null) {
                org.greenrobot.greendao.query.QueryBuilder<PubUserAttrLang> queryBuilder = queryBuilder();
                // eq(null) only reserves a placeholder for the first parameter, which is set on
                // each call below.
                queryBuilder.where(Properties.PcUserName.eq(null));
                pcUserNameQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives this thread its own query instance, so setting the parameter does
        // not affect other threads that share the cached query.
        org.greenrobot.greendao.query.Query<PubUserAttrLang> query = pcUserNameQuery.forCurrentThread();
        // Index 0 is the one condition added above. A null user name compares with SQL "=", which
        // never matches, so the call returns an empty list.
        query.setParameter(0, pcUserName);
        return query.list();
    }

}
