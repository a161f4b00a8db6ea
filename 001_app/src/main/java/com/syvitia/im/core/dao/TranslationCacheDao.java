/*
 * Maps TranslationCache entities to a SQLite table of four columns: a nullable integer _ID and
 * three text columns. The schema, the bind indexes and the cursor offsets share one column order.
 * Every key-related override returns null or false, so greenDAO has no key to find, update or
 * delete an entity by; rows are reached through queries on the Properties columns.
 */
package com.syvitia.im.core.dao;

import app.dao.DaoSession;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;
import android.text.TextUtils;

import com.syvitia.im.core.dao.model.TranslationCache;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.DatabaseStatement;

/**
 * <h>TranslationCacheDao</h>
 * <p/>
 * TranslationCache数据表对应的操作类
 */
public class TranslationCacheDao extends AbstractDao<TranslationCache, Object> {

    public static String TABLENAME = "TRANSLATION_CACHE";

    public TranslationCacheDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * @param ifNotExists 未使用，建表语句始终带 IF NOT EXISTS
     */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        String tableName = TABLENAME;
        if(!TextUtils.isEmpty(tableName)){
            TABLENAME = tableName;
        }
        String sql = getCreateTableSql(true, tableName);
        if(!TextUtils.isEmpty(sql)){
            db.execSQL(sql);
        }
    }

    /**
     * 获取创建表的Sql语句
     * @param TABLENAME 表名称
     * @return 创建表的Sql语句
     */
    public static String getCreateTableSql(boolean ifNotExists ,String TABLENAME){
        // _ID is a plain INTEGER, not a primary key, so nothing fills it on insert and no
        // constraint blocks duplicates. Two inserts with the same CONTENT, TRANSLATION and
        // LANGUAGE give two rows.
        return    "CREATE TABLE IF NOT EXISTS \"" + TABLENAME + "\" (" + //
                "\"_ID\" INTEGER," + // 0: _id
                "\"CONTENT\" TEXT," + // 1: content
                "\"TRANSLATION\" TEXT," + // 2: translation
                "\"LANGUAGE\" TEXT);"; // 3: language;
    }

    /**
     * Binds the four fields at indexes 1 to 4 in create order. clearBindings comes first so a null
     * field is stored as NULL rather than the previous entity's value.
     */
    @Override
    protected void bindValues(SQLiteStatement stmt, TranslationCache entity) {
        if (stmt != null && entity != null) {
            stmt.clearBindings();

            Long _id = entity.get_id();
            if (_id != null) {
                stmt.bindLong(1, _id);
            }

            String content = entity.getContent();
            if (content != null) {
                stmt.bindString(2, content);
            }

            String translation = entity.getTranslation();
            if (translation != null) {
                stmt.bindString(3, translation);
            }

            String language = entity.getLanguage();
            if (language != null) {
                stmt.bindString(4, language);
            }
        }
    }

    /**
     * Same bindings through greenDAO's DatabaseStatement; keep it in step with the overload above.
     */
    @Override
    protected void bindValues(DatabaseStatement stmt, TranslationCache entity) {
        if (stmt != null && entity != null) {
            stmt.clearBindings();

            Long _id = entity.get_id();
            if (_id != null) {
                stmt.bindLong(1, _id);
            }

            String content = entity.getContent();
            if (content != null) {
                stmt.bindString(2, content);
            }

            String translation = entity.getTranslation();
            if (translation != null) {
                stmt.bindString(3, translation);
            }

            String language = entity.getLanguage();
            if (language != null) {
                stmt.bindString(4, language);
            }
        }
    }

    /**
     * Null for every entity: the table has no primary key to return, and _id is not used as one.
     */
    @Override
    public Object getKey(TranslationCache entity) {
        return null;
    }

    /**
     * False for every entity, so greenDAO's save always takes the insert path and never updates an
     * existing row.
     */
    @Override
    public boolean hasKey(TranslationCache entity) {
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    /**
     * offset + n reads column n of the create statement. The isNull checks keep NULL columns as
     * null.
     */
    @Override
    public TranslationCache readEntity(Cursor cursor, int offset) {
        return new TranslationCache( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // _id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // content
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // translation
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // language
        );
    }

    @Override
    public void readEntity(Cursor cursor, TranslationCache entity, int offset) {
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setContent(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTranslation(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setLanguage(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
    }

    /**
     * The row id SQLite assigns is not kept anywhere, and the entity's _id stays as it was.
     */
    @Override
    protected Object updateKeyAfterInsert(TranslationCache entity, long rowId) {
        return null;
    }

    /**
     * No key column exists, so every row reads back a null key.
     */
    @Override
    public Object readKey(Cursor cursor, int offset) {
        return null;
    }

    /**
     * Properties of entity TranslationCache.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static org.greenrobot.greendao.Property _id = new org.greenrobot.greendao.Property(0, Long.class, "_id", false, "_ID");
        public final static org.greenrobot.greendao.Property Content = new org.greenrobot.greendao.Property(1, String.class, "content", false, "CONTENT");
        public final static org.greenrobot.greendao.Property Translation = new org.greenrobot.greendao.Property(2, String.class, "translation", false, "TRANSLATION");
        public final static org.greenrobot.greendao.Property Language = new org.greenrobot.greendao.Property(3, String.class, "language", false, "LANGUAGE");
    }
}
