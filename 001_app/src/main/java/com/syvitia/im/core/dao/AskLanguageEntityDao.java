/*
 * Maps AskLanguageEntity objects to rows of the ASK_LANGUAGE_ENTITY table through greenDAO's
 * AbstractDao, keyed by the text column STR_LANG_KEY. Properties, getCreateTableSql, both
 * bindValues methods and readEntity share one column order: ordinal n is bound at parameter n + 1
 * and read at cursor offset + n. createTable takes its SQL from getCreateTableSql using the
 * current static table name, so the statement text can also be built without running it.
 */
package com.syvitia.im.core.dao;

import app.dao.AskDaoSession;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;
import android.text.TextUtils;

import com.syvitia.im.core.dao.model.AskLanguageEntity;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "ASK_LANGUAGE_ENTITY".
*/
public class AskLanguageEntityDao extends AbstractDao<AskLanguageEntity, String> {

    public static String TABLENAME = "ASK_LANGUAGE_ENTITY";

    /**
     * Properties of entity AskLanguageEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property _id = new Property(0, Long.class, "_id", false, "_ID");
        /**
         * StrLangKey is the only primary-key property; getKey, hasKey, updateKeyAfterInsert and
         * readKey all use it, and the row id is never used as the key.
         */
        public final static Property StrLangKey = new Property(1, String.class, "strLangKey", true, "STR_LANG_KEY");
        public final static Property StrLangValue = new Property(2, String.class, "strLangValue", false, "STR_LANG_VALUE");
        /**
         * BFocus is a Boolean kept in an INTEGER column as 1 or 0.
         */
        public final static Property BFocus = new Property(3, Boolean.class, "bFocus", false, "B_FOCUS");
    }


    public AskLanguageEntityDao(DaoConfig config, AskDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table (always with IF NOT EXISTS). */
    public static void createTable(final Database db, final boolean ifNotExists) {
        String tableName = TABLENAME;
        if (!TextUtils.isEmpty(tableName)) {
            TABLENAME = tableName;
        }
        String sql = getCreateTableSql(true, tableName);
        if(!TextUtils.isEmpty(sql)) {
            db.execSQL(sql);
        }
    }

    /** Builds the CREATE TABLE statement; the flag is ignored and IF NOT EXISTS is always used. */
    public static String getCreateTableSql(final boolean ifNotExists, final String TABLENAME) {
        return "CREATE TABLE IF NOT EXISTS \"" + TABLENAME + "\" (" + //
                "\"_ID\" INTEGER," + // 0: _id
                "\"STR_LANG_KEY\" TEXT PRIMARY KEY NOT NULL ," + // 1: strLangKey
                "\"STR_LANG_VALUE\" TEXT," + // 2: strLangValue
                "\"B_FOCUS\" INTEGER);"; // 3: bFocus
    }

    @Override
    protected void bindValues(final SQLiteStatement stmt, final AskLanguageEntity entity) {
        if (stmt != null && entity != null) {
            // Clearing sets every parameter to NULL first, so a null field skipped below is stored
            // as NULL rather than carrying over from the previous entity.
            stmt.clearBindings();
 
            Long _id = entity.get_id();
            if (_id != null) {
                stmt.bindLong(1, _id);
            }
 
            String strLangKey = entity.getStrLangKey();
            if (strLangKey != null) {
                stmt.bindString(2, strLangKey);
            }
 
            String strLangValue = entity.getStrLangValue();
            if (strLangValue != null) {
                stmt.bindString(3, strLangValue);
            }
 
            Boolean bFocus = entity.getBFocus();
            if (bFocus != null) {
                // true is bound as 1 and false as 0; a null Boolean leaves the parameter NULL.
                stmt.bindLong(4, bFocus ? 1L: 0L);
            }
        }
    }

    /**
     * Must bind the same columns at the same indexes as the SQLiteStatement overload above.
     */
    @Override
    protected void bindValues(final DatabaseStatement stmt, final AskLanguageEntity entity) {
        if (stmt != null && entity != null) {
            stmt.clearBindings();
 
            Long _id = entity.get_id();
            if (_id != null) {
                stmt.bindLong(1, _id);
            }
 
            String strLangKey = entity.getStrLangKey();
            if (strLangKey != null) {
                stmt.bindString(2, strLangKey);
            }
 
            String strLangValue = entity.getStrLangValue();
            if (strLangValue != null) {
                stmt.bindString(3, strLangValue);
            }
 
            Boolean bFocus = entity.getBFocus();
            if (bFocus != null) {
                stmt.bindLong(4, bFocus ? 1L: 0L);
            }
        }
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    @Override
    public String getKey(AskLanguageEntity entity) {
        return entity != null ? entity.getStrLangKey() : null;
    }

    @Override
    public boolean hasKey(AskLanguageEntity entity) {
        return entity.getStrLangKey() != null;
    }

    @Override
    protected String updateKeyAfterInsert(AskLanguageEntity entity, long rowId) {
        // rowId is ignored because the key is STR_LANG_KEY, which the entity already holds.
        return entity.getStrLangKey();
    } 
    
    /** @inheritdoc */
    @Override
    public AskLanguageEntity readEntity(Cursor cursor, int offset) {
        // Any nonzero stored value reads back as true, so 1 gives true and 0 gives false; NULL
        // gives null because isNull is checked first.
        return new AskLanguageEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // _id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // strLangKey
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // strLangValue
            cursor.isNull(offset + 3) ? null : cursor.getShort(offset + 3) != 0 // bFocus
        );
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, AskLanguageEntity entity, int offset) {
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setStrLangKey(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setStrLangValue(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        // Sets every field, so a NULL column clears a value the instance held before.
        entity.setBFocus(cursor.isNull(offset + 3) ? null : cursor.getShort(offset + 3) != 0);
     }
    
    /** @inheritdoc */
    @Override
    public String readKey(Cursor cursor, int offset) {
        // STR_LANG_KEY is ordinal 1, hence offset + 1.
        return cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
    }

}
