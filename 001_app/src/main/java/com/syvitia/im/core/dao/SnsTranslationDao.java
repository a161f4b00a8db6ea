/*
 * Maps SnsTranslation objects to rows of three columns, _id, TRANSLATION and TIMESTAMP, for the
 * greenDAO base class. The base class calls bindValues on writes and readEntity or readKey on
 * reads. Every method uses column positions that follow the Properties ordinals, and the row id of
 * an insert becomes the entity's id.
 */
package com.syvitia.im.core.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

public final class SnsTranslationDao extends org.greenrobot.greendao.AbstractDao<com.syvitia.im.core.dao.model.SnsTranslation, Long> {

    /** 表名 */
    public static String TABLENAME = "SNS_TRANSLATION";

    /**
     * There are no null checks here, so a null entity throws. Clearing first makes any null field
     * bind as SQL NULL, and slots 1 to 3 are the Properties ordinals plus one.
     */
    @Override
    protected void bindValues(SQLiteStatement statement, com.syvitia.im.core.dao.model.SnsTranslation entity) {
        statement.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            statement.bindLong(1, id);
        }

        String translation = entity.getTranslation();
        if (translation != null) {
            statement.bindString(2, translation);
        }

        Long timestamp = entity.getTimestamp();
        if (timestamp != null) {
            statement.bindLong(3, timestamp);
        }
    }
    @Override
    protected void bindValues(org.greenrobot.greendao.database.DatabaseStatement statement, com.syvitia.im.core.dao.model.SnsTranslation entity) {
    }

    @Override
    public Long getKey(com.syvitia.im.core.dao.model.SnsTranslation entity) {
        if (entity != null) {
            return entity.getId();
        }
        return null;
    }

    @Override
    protected boolean hasKey(com.syvitia.im.core.dao.model.SnsTranslation entity) {
        return false;
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }

    @Override
    public com.syvitia.im.core.dao.model.SnsTranslation readEntity(Cursor cursor, int i) {
        int idIndex = i + 0;
        return new com.syvitia.im.core.dao.model.SnsTranslation(
                cursor.isNull(idIndex) ? null : cursor.getLong(idIndex),
                cursor.isNull(i + 1) ? null : cursor.getString(i + 1),
                cursor.isNull(i + 2) ? null : Long.valueOf(cursor.getLong(i + 2))
        );
    }

    @Override
    public void readEntity(Cursor cursor, com.syvitia.im.core.dao.model.SnsTranslation entity, int i) {
        int idIndex = i + 0;
        entity.setId(cursor.isNull(idIndex) ? null : cursor.getLong(idIndex));
        entity.setTranslation(cursor.isNull(i + 1) ? null : cursor.getString(i + 1));
        entity.setTimestamp(cursor.isNull(i + 2) ? null : Long.valueOf(cursor.getLong(i + 2)));
    }

    @Override
    public Long readKey(Cursor cursor, int i) {
        return cursor.isNull(i + 0) ? null : cursor.getLong(i + 0);
    }

    @Override
    protected Long updateKeyAfterInsert(com.syvitia.im.core.dao.model.SnsTranslation entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    protected SnsTranslationDao() {
        super(null);
    }

    /**
     * Properties of entity SnsTranslation.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * _id is the key column, and each ordinal is the column's position relative to the cursor
         * offset.
         */
        public final static org.greenrobot.greendao.Property Id = new org.greenrobot.greendao.Property(0, Long.class, "id", true, "_id");
        public final static org.greenrobot.greendao.Property Translation = new org.greenrobot.greendao.Property(1, String.class, "translation", false, "TRANSLATION");
        public final static org.greenrobot.greendao.Property Timestamp = new org.greenrobot.greendao.Property(2, Long.class, "timestamp", false, "TIMESTAMP");
    }

}
