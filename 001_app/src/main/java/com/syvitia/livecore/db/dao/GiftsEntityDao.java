package com.syvitia.livecore.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;
import android.text.TextUtils;

import com.syvitia.livecore.db.dao.model.GiftsEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;

/**
 * DAO for table "GIFTS_ENTITY" (the gift list of the live config). Like HistoryEntityDao and
 * LevelEntityDao it has no key:
 * _ID is a plain column.
 */
public class GiftsEntityDao extends AbstractDao<GiftsEntity, Void> {

    /**
     * Public, static and not final, so createTable with a non-empty custom name replaces it for
     * every later reader of this field.
     */
    public static String TABLENAME = "GIFTS_ENTITY";

    /**
     * Properties of entity GiftsEntity; the position is the column's in getCreateTableSql.
     */
    public static class Properties {
        /**
         * Each ordinal must match the column's position in getCreateTableSql and its cursor offset
         * in readEntity; its bind index is one higher. The false argument marks the property as
         * not a primary key, and no property here is marked as one.
         */
        public final static Property _id = new Property(0, Long.class, "_id", false, "_ID");
        public final static Property Id = new Property(1, Integer.class, "id", false, "ID");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
        public final static Property Lv = new Property(3, Integer.class, "lv", false, "LV");
        public final static Property Isguard = new Property(4, Integer.class, "isguard", false, "ISGUARD");
        public final static Property Icon = new Property(5, String.class, "icon", false, "ICON");
        public final static Property Swf = new Property(6, String.class, "swf", false, "SWF");
        public final static Property Desc = new Property(7, String.class, "desc", false, "DESC");
        public final static Property Coin = new Property(8, Integer.class, "coin", false, "COIN");
        public final static Property Type = new Property(9, Integer.class, "type", false, "TYPE");
        public final static Property Langdata = new Property(10, String.class, "langdata", false, "LANGDATA");
        public final static Property Continuity = new Property(11, Integer.class, "continuity", false, "CONTINUITY");
        public final static Property Sicon = new Property(12, String.class, "sicon", false, "SICON");
    }

    /**
     * greenDAO builds the DAO from this config, which holds the table's columns and prepared
     * statements.
     */
    public GiftsEntityDao(org.greenrobot.greendao.internal.DaoConfig config) {
        super(config);
    }

    public GiftsEntityDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSessionLive daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // Uses whatever TABLENAME holds at call time, which an earlier call with a custom name may
        // already have changed.
        createTable(db, ifNotExists, TABLENAME);
    }

    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists, String tablename) {
        // An empty or null name leaves TABLENAME unchanged, but the SQL below is still built from
        // the given tablename.
        if (!TextUtils.isEmpty(tablename))
            TABLENAME = tablename;
        db.execSQL(getCreateTableSql(ifNotExists, tablename));
    }

    public static String getCreateTableSql(boolean ifNotExists, String tablename) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // No column has PRIMARY KEY or NOT NULL, so every field may be NULL and identical rows can
        // coexist. For example, ifNotExists true and the default name give CREATE TABLE IF NOT
        // EXISTS "GIFTS_ENTITY" (...).
        return "CREATE TABLE " + constraint + "\"" + tablename + "\" (" + //
                "\"_ID\" INTEGER," + // 0: _id
                "\"ID\" INTEGER," + // 1: id
                "\"NAME\" TEXT," + // 2: name
                "\"LV\" INTEGER," + // 3: lv
                "\"ISGUARD\" INTEGER," + // 4: isguard
                "\"ICON\" TEXT," + // 5: icon
                "\"SWF\" TEXT," + // 6: swf
                "\"DESC\" TEXT," + // 7: desc
                "\"COIN\" INTEGER," + // 8: coin
                "\"TYPE\" INTEGER," + // 9: type
                "\"LANGDATA\" TEXT," + // 10: langdata
                "\"CONTINUITY\" INTEGER," + // 11: continuity
                "\"SICON\" TEXT);"; // 12: sicon
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, GiftsEntity entity) {
        // Prepared statements are reused across entities. Clearing first makes each skipped null
        // field bind as SQL NULL instead of keeping the previous entity's value.
        stmt.clearBindings();
        Long _id = entity.get_id();
        if (_id != null) {
            // Bind positions are 1-based, one above the Property ordinal; for example, name has
            // ordinal 2 and binds at 3.
            stmt.bindLong(1, _id);
        }
        Integer id = entity.getId();
        if (id != null) {
            // The Integer is unboxed and widened to long, because the statement binds integer
            // values only as long.
            stmt.bindLong(2, id);
        }
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
        Integer lv = entity.getLv();
        if (lv != null) {
            stmt.bindLong(4, lv);
        }
        Integer isguard = entity.getIsguard();
        if (isguard != null) {
            stmt.bindLong(5, isguard);
        }
        String icon = entity.getIcon();
        if (icon != null) {
            stmt.bindString(6, icon);
        }
        String swf = entity.getSwf();
        if (swf != null) {
            stmt.bindString(7, swf);
        }
        String desc = entity.getDesc();
        if (desc != null) {
            stmt.bindString(8, desc);
        }
        Integer coin = entity.getCoin();
        if (coin != null) {
            stmt.bindLong(9, coin);
        }
        Integer type = entity.getType();
        if (type != null) {
            stmt.bindLong(10, type);
        }
        String langdata = entity.getLangdata();
        if (langdata != null) {
            stmt.bindString(11, langdata);
        }
        Integer continuity = entity.getContinuity();
        if (continuity != null) {
            stmt.bindLong(12, continuity);
        }
        String sicon = entity.getSicon();
        if (sicon != null) {
            stmt.bindString(13, sicon);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, GiftsEntity entity) {
        // Wraps Android's native statement in greenDAO's adapter so both overloads share one
        // binding routine.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        // The key type is Void, so no key is ever read from a row.
        return null;
    }

    @Override
    public GiftsEntity readEntity(Cursor cursor, int offset) {
        GiftsEntity entity = new GiftsEntity();
        // The offset is the cursor index of _ID. Each column is read at offset plus its Property
        // ordinal, so a query can place these columns after others.
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, GiftsEntity entity, int offset) {
        // The isNull check keeps SQL NULL as Java null, where getLong or getInt would return 0. A
        // row with a NULL COIN therefore gives getCoin() == null, not 0.
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setId(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setLv(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setIsguard(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setIcon(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setSwf(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setDesc(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setCoin(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
        entity.setType(cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9));
        entity.setLangdata(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setContinuity(cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11));
        // SICON is the last column, at offset + 12, so a cursor must supply thirteen columns from
        // offset onward.
        entity.setSicon(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
    }

    @Override
    protected final Void updateKeyAfterInsert(GiftsEntity entity, long rowId) {
        return null;
    }

    @Override
    public Void getKey(GiftsEntity entity) {
        return null;
    }

    @Override
    public boolean hasKey(GiftsEntity entity) {
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
