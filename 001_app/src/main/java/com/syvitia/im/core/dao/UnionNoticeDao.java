/*
 * Maps UnionNotice objects to rows of a ten-column SQLite table for greenDAO's AbstractDao.
 * createTable builds the table and a unique index on the union and notice id pair. The two
 * bindValues overloads copy an entity's fields into statement parameters 1 to 10. The two
 * readEntity methods copy them back from a cursor row, starting at a column offset the caller
 * gives. The Properties ordinals, the CREATE TABLE column order, the bind indexes and the cursor
 * offsets are matched only by position, so they must stay in the same order. No column is a
 * primary key, and the key methods report no key for any entity.
 */
package com.syvitia.im.core.dao;

import app.dao.DaoSession;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;
import android.text.TextUtils;

import com.syvitia.im.core.dao.model.UnionNotice;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class UnionNoticeDao extends AbstractDao<UnionNotice, Object> {

    /**
     * Public and not final, so other code can reassign it; createTable reads its current value on
     * each call and builds both the table name and the index name from it.
     */
    public static String TABLENAME = "UNION_NOTICE";

    /**
     * Each Property gives an ordinal, Java type, field name, primary-key flag and column name. The
     * ordinal equals the column's position: TTitle at ordinal 5 is read at cursor column offset +
     * 5 and bound at parameter 6.
     */
    public static class Properties {
        public final static Property _id = new Property(0, Long.class, "_id", false, "_ID");
        public final static Property UnionId = new Property(1, Long.class, "unionId", false, "UNION_ID");
        /**
         * Integer rather than Long like the other ids: bindValues widens it with bindLong and
         * readEntity reads it back with getInt.
         */
        public final static Property NoticeId = new Property(2, Integer.class, "NoticeId", false, "NOTICE_ID");
        public final static Property IBeTop = new Property(3, Long.class, "iBeTop", false, "I_BE_TOP");
        public final static Property PcCreator = new Property(4, String.class, "pcCreator", false, "PC_CREATOR");
        public final static Property TTitle = new Property(5, String.class, "tTitle", false, "T_TITLE");
        /**
         * Stored in an INTEGER column as 1 or 0.
         */
        public final static Property IsRead = new Property(6, Boolean.class, "isRead", false, "IS_READ");
        public final static Property Translation = new Property(7, String.class, "translation", false, "TRANSLATION");
        public final static Property ITime = new Property(8, Long.class, "iTime", false, "I_TIME");
        public final static Property ILastShowTime = new Property(9, Long.class, "iLastShowTime", false, "I_LAST_SHOW_TIME");
    }

    public UnionNoticeDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        if (!TextUtils.isEmpty(TABLENAME)) {
            UnionNoticeDao.TABLENAME = TABLENAME;
        } else {
            TABLENAME = UnionNoticeDao.TABLENAME;
        }

        // The ifNotExists argument is not consulted: the statement always carries IF NOT EXISTS,
        // so a call on a database that already has the table leaves the table and its rows in
        // place. No column is declared NOT NULL or PRIMARY KEY.
        String sql = "CREATE TABLE IF NOT EXISTS \"" + TABLENAME + "\" (" + //
                "\"_ID\" INTEGER," + // 0: _id
                "\"UNION_ID\" INTEGER," + // 1: unionId
                "\"NOTICE_ID\" INTEGER," + // 2: NoticeId
                "\"I_BE_TOP\" INTEGER," + // 3: iBeTop
                "\"PC_CREATOR\" TEXT," + // 4: pcCreator
                "\"T_TITLE\" TEXT," + // 5: tTitle
                "\"IS_READ\" INTEGER," + // 6: isRead
                "\"TRANSLATION\" TEXT," + // 7: translation
                "\"I_TIME\" INTEGER," + // 8: iTime
                "\"I_LAST_SHOW_TIME\" INTEGER);"; // 9: iLastShowTime
        if (!TextUtils.isEmpty(sql)) {
            db.execSQL(sql);
        }

        // Rejects a second row with the same UNION_ID and NOTICE_ID pair, so storing the same
        // notice twice fails with a constraint error. SQLite treats NULLs as distinct in a unique
        // index, so rows with a null union or notice id are not blocked.
        sql = "CREATE UNIQUE INDEX IF NOT EXISTS [IDX_UNION_NOTICE_UNION_ID_NOTICE_ID_" + TABLENAME + "] ON [" + TABLENAME + "] (\"UNION_ID\",\"NOTICE_ID\");";
        if (!TextUtils.isEmpty(sql)) {
            db.execSQL(sql);
        }
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, UnionNotice entity) {
        if (null == stmt || null == entity) {
            return;
        }

        // Clears parameters left from the previous entity on a reused statement. Without it, a
        // null field below would keep the earlier entity's value instead of being NULL, since null
        // fields are skipped and not bound.
        stmt.clearBindings();
 
        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);    //0
        }
 
        Long unionId = entity.getUnionId();
        if (unionId != null) {
            stmt.bindLong(2, unionId);    //1
        }
 
        Integer NoticeId = entity.getNoticeId();
        if (NoticeId != null) {
            stmt.bindLong(3, NoticeId);    //2
        }
 
        Long iBeTop = entity.getIBeTop();
        if (iBeTop != null) {
            stmt.bindLong(4, iBeTop);    //3
        }
 
        String pcCreator = entity.getPcCreator();
        if (pcCreator != null) {
            stmt.bindString(5, pcCreator);    //4
        }
 
        String tTitle = entity.getTTitle();
        if (tTitle != null) {
            stmt.bindString(6, tTitle);    //5
        }
 
        Boolean isRead = entity.getIsRead();
        if (isRead != null) {
            // true binds 1 and false binds 0; readEntity turns any non-zero stored value back into
            // true.
            stmt.bindLong(7, isRead ? 1L : 0L);    //6
        }
 
        String translation = entity.getTranslation();
        if (translation != null) {
            stmt.bindString(8, translation);    //7
        }
 
        Long iTime = entity.getITime();
        if (iTime != null) {
            stmt.bindLong(9, iTime);    //8
        }

        Long iLastShowTime = entity.getILastShowTime();
        if (iLastShowTime != null) {
            // Parameter 10 is the last column, I_LAST_SHOW_TIME; the parameter count must match
            // the table's ten columns.
            stmt.bindLong(10, iLastShowTime);
        }
    }

    @Override
    protected void bindValues(DatabaseStatement stmt, UnionNotice entity) {
        if (null == stmt || null == entity) {
            return;
        }

        stmt.clearBindings();
 
        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);    //0
        }
 
        Long unionId = entity.getUnionId();
        if (unionId != null) {
            stmt.bindLong(2, unionId);    //1
        }
 
        Integer NoticeId = entity.getNoticeId();
        if (NoticeId != null) {
            stmt.bindLong(3, NoticeId);    //2
        }
 
        Long iBeTop = entity.getIBeTop();
        if (iBeTop != null) {
            stmt.bindLong(4, iBeTop);    //3
        }
 
        String pcCreator = entity.getPcCreator();
        if (pcCreator != null) {
            stmt.bindString(5, pcCreator);    //4
        }
 
        String tTitle = entity.getTTitle();
        if (tTitle != null) {
            stmt.bindString(6, tTitle);    //5
        }
 
        Boolean isRead = entity.getIsRead();
        if (isRead != null) {
            stmt.bindLong(7, isRead ? 1L : 0L);    //6
        }
 
        String translation = entity.getTranslation();
        if (translation != null) {
            stmt.bindString(8, translation);    //7
        }
 
        Long iTime = entity.getITime();
        if (iTime != null) {
            stmt.bindLong(9, iTime);    //8
        }

        Long iLastShowTime = entity.getILastShowTime();
        if (iLastShowTime != null) {
            stmt.bindLong(10, iLastShowTime);
        }
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    @Override
    public UnionNotice readEntity(Cursor cursor, int offset) {
        // Builds a new entity from the row at offset. Each column is checked with isNull first, so
        // SQL NULL becomes a Java null instead of 0. The constructor takes only the first nine
        // columns.
        UnionNotice entity = new UnionNotice( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // _id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // unionId
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // NoticeId
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // iBeTop
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // pcCreator
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // tTitle
            cursor.isNull(offset + 6) ? null : cursor.getShort(offset + 6) != 0, // isRead
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // translation
            cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8) // iTime
        );
        // I_LAST_SHOW_TIME is not a constructor argument, so it is set afterwards; without this
        // line it would be null on every loaded notice.
        entity.setILastShowTime(cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9));
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, UnionNotice entity, int offset) {
        // Refills an existing entity in place, using the same column offsets and null handling as
        // the constructor path above.
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUnionId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setNoticeId(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setIBeTop(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setPcCreator(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setTTitle(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setIsRead(cursor.isNull(offset + 6) ? null : cursor.getShort(offset + 6) != 0);
        entity.setTranslation(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setITime(cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8));
        entity.setILastShowTime(cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9));
     }
    
    @Override
    protected Object updateKeyAfterInsert(UnionNotice entity, long rowId) {
        return null;
    }
    
    @Override
    public Object readKey(Cursor cursor, int offset) {
        return null;
    }    
    
    @Override
    public boolean hasKey(UnionNotice entity) {
        return false;
    }
    
    @Override
    public Object getKey(UnionNotice entity) {
        return null;
    }
}
