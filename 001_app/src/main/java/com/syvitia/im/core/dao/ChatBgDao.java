/*
 * Maps ChatBg entities to and from the CHAT_BG SQLite table for greenDAO's AbstractDao, which runs
 * the queries and calls back into the hooks below. The ordinals in Properties fix the column
 * order: bindValues writes field n to statement parameter n+1, and both readEntity methods read
 * field n from cursor column offset+n. All of these, the CREATE TABLE column list and the ChatBg
 * constructor must therefore keep the same order. The _id column is the key; a null id leaves its
 * parameter unbound, so SQLite assigns one, and updateKeyAfterInsert copies it back into the
 * entity.
 */
package com.syvitia.im.core.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;
import android.text.TextUtils;

import com.syvitia.im.core.dao.model.ChatBg;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "CHAT_BG".
*/
public class ChatBgDao extends AbstractDao<ChatBg, Long> {

    /**
     * createTable builds its SQL from this field at call time, so the table name used is whatever
     * the field holds at that moment.
     */
    public static String TABLENAME = "CHAT_BG";

    /**
     * Properties of entity ChatBg.
     */
    public static class Properties {
        /**
         * The first constructor argument is the property ordinal, which is also the zero-based
         * cursor column used by readEntity. The fourth argument marks the primary key and the last
         * is the SQL column name. Id is the only property passed true, matching the "_id" INTEGER
         * PRIMARY KEY column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property Disc = new Property(2, String.class, "disc", false, "DISC");
        public final static Property Org_url = new Property(3, String.class, "org_url", false, "ORG_URL");
        public final static Property Thumb_url = new Property(4, String.class, "thumb_url", false, "THUMB_URL");
        public final static Property Org_path = new Property(5, String.class, "org_path", false, "ORG_PATH");
        public final static Property Thumb_path = new Property(6, String.class, "thumb_path", false, "THUMB_PATH");
        public final static Property Status = new Property(7, Long.class, "status", false, "STATUS");
        public final static Property Source = new Property(8, Integer.class, "source", false, "SOURCE");
        public final static Property Create_time = new Property(9, Long.class, "create_time", false, "CREATE_TIME");
        public final static Property Author = new Property(10, String.class, "author", false, "AUTHOR");
        public final static Property Time_limit = new Property(11, String.class, "time_limit", false, "TIME_LIMIT");
        public final static Property Type1 = new Property(12, Integer.class, "type1", false, "TYPE1");
        public final static Property Type2 = new Property(13, Integer.class, "type2", false, "TYPE2");
        public final static Property Type3 = new Property(14, Integer.class, "type3", false, "TYPE3");
        public final static Property Type4 = new Property(15, Integer.class, "type4", false, "TYPE4");
        public final static Property Type5 = new Property(16, Integer.class, "type5", false, "TYPE5");
        public final static Property Type6 = new Property(17, Integer.class, "type6", false, "TYPE6");
        public final static Property Font_color1 = new Property(18, String.class, "font_color1", false, "FONT_COLOR1");
        public final static Property Font_color2 = new Property(19, String.class, "font_color2", false, "FONT_COLOR2");
        /**
         * Version has ordinal 20, so bindValues binds it at parameter 21 and readEntity reads it
         * at column offset + 20. A new property would take ordinal 21 and need the same position
         * in every method below and in the CREATE TABLE list.
         */
        public final static Property Version = new Property(20, Integer.class, "version", false, "VERSION");
    }


    /**
     * Passes the config and session to AbstractDao unchanged; this class keeps no instance state
     * of its own.
     */
    public ChatBgDao(DaoConfig config, app.dao.ChatDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table (always "IF NOT EXISTS"). */
    public static void createTable(Database db, boolean ifNotExists) {
        // Columns appear in Properties ordinal order, with Long and Integer fields stored as
        // INTEGER and String fields as TEXT. AUTOINCREMENT keeps SQLite from reusing the id of a
        // deleted row.
        String sql = "CREATE TABLE IF NOT EXISTS \"" + TABLENAME + "\" ("
                + "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ,"
                + "\"NAME\" TEXT,"
                + "\"DISC\" TEXT,"
                + "\"ORG_URL\" TEXT,"
                + "\"THUMB_URL\" TEXT,"
                + "\"ORG_PATH\" TEXT,"
                + "\"THUMB_PATH\" TEXT,"
                + "\"STATUS\" INTEGER,"
                + "\"SOURCE\" INTEGER,"
                + "\"CREATE_TIME\" INTEGER,"
                + "\"AUTHOR\" TEXT,"
                + "\"TIME_LIMIT\" TEXT,"
                + "\"TYPE1\" INTEGER,"
                + "\"TYPE2\" INTEGER,"
                + "\"TYPE3\" INTEGER,"
                + "\"TYPE4\" INTEGER,"
                + "\"TYPE5\" INTEGER,"
                + "\"TYPE6\" INTEGER,"
                + "\"FONT_COLOR1\" TEXT,"
                + "\"FONT_COLOR2\" TEXT,"
                + "\"VERSION\" INTEGER"
                + ");";
        if (!TextUtils.isEmpty(sql)) {
            db.execSQL(sql);
        }
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, ChatBg entity) {
        // A null statement or entity returns before clearBindings, leaving the statement
        // untouched.
        if (stmt == null || entity == null) {
            return;
        }
        // Clearing first is what turns a null field into SQL NULL. The per-field checks below skip
        // binding nulls, so a reused statement would otherwise keep the previous entity's value in
        // that slot.
        stmt.clearBindings();
 
        // A null id leaves parameter 1 as NULL, so on insert the INTEGER PRIMARY KEY column gets a
        // new rowid from SQLite; an id that is already set is written as is.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String name = entity.getName();
        // Strings are bound as TEXT exactly as given, so an empty string is stored as an empty
        // string and reads back as one; only null becomes NULL.
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        String disc = entity.getDisc();
        if (disc != null) {
            stmt.bindString(3, disc);
        }
 
        String org_url = entity.getOrg_url();
        if (org_url != null) {
            stmt.bindString(4, org_url);
        }
 
        String thumb_url = entity.getThumb_url();
        if (thumb_url != null) {
            stmt.bindString(5, thumb_url);
        }
 
        String org_path = entity.getOrg_path();
        if (org_path != null) {
            stmt.bindString(6, org_path);
        }
 
        String thumb_path = entity.getThumb_path();
        if (thumb_path != null) {
            stmt.bindString(7, thumb_path);
        }
 
        Long status = entity.getStatus();
        if (status != null) {
            stmt.bindLong(8, status);
        }
 
        Integer source = entity.getSource();
        // Integer fields are widened to long for bindLong and are read back through cursor.getInt
        // in readEntity.
        if (source != null) {
            stmt.bindLong(9, source);
        }
 
        Long create_time = entity.getCreate_time();
        if (create_time != null) {
            stmt.bindLong(10, create_time);
        }
 
        String author = entity.getAuthor();
        if (author != null) {
            stmt.bindString(11, author);
        }
 
        String time_limit = entity.getTime_limit();
        if (time_limit != null) {
            stmt.bindString(12, time_limit);
        }
 
        Integer type1 = entity.getType1();
        if (type1 != null) {
            stmt.bindLong(13, type1);
        }
 
        Integer type2 = entity.getType2();
        if (type2 != null) {
            stmt.bindLong(14, type2);
        }
 
        Integer type3 = entity.getType3();
        if (type3 != null) {
            stmt.bindLong(15, type3);
        }
 
        Integer type4 = entity.getType4();
        if (type4 != null) {
            stmt.bindLong(16, type4);
        }
 
        Integer type5 = entity.getType5();
        if (type5 != null) {
            stmt.bindLong(17, type5);
        }
 
        Integer type6 = entity.getType6();
        if (type6 != null) {
            stmt.bindLong(18, type6);
        }
 
        String font_color1 = entity.getFont_color1();
        if (font_color1 != null) {
            stmt.bindString(19, font_color1);
        }
 
        String font_color2 = entity.getFont_color2();
        if (font_color2 != null) {
            stmt.bindString(20, font_color2);
        }
 
        Integer version = entity.getVersion();
        if (version != null) {
            stmt.bindLong(21, version);
        }
    }

    @Override
    protected void bindValues(DatabaseStatement stmt, ChatBg entity) {
        // Applies the same mapping as the SQLiteStatement overload, but for greenDAO's
        // DatabaseStatement abstraction. The parameter indexes in the two overloads must stay
        // identical, or writes through one path would shift values into the wrong columns.
        if (stmt == null || entity == null) {
            return;
        }
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        String disc = entity.getDisc();
        if (disc != null) {
            stmt.bindString(3, disc);
        }
 
        String org_url = entity.getOrg_url();
        if (org_url != null) {
            stmt.bindString(4, org_url);
        }
 
        String thumb_url = entity.getThumb_url();
        if (thumb_url != null) {
            stmt.bindString(5, thumb_url);
        }
 
        String org_path = entity.getOrg_path();
        if (org_path != null) {
            stmt.bindString(6, org_path);
        }
 
        String thumb_path = entity.getThumb_path();
        if (thumb_path != null) {
            stmt.bindString(7, thumb_path);
        }
 
        Long status = entity.getStatus();
        if (status != null) {
            stmt.bindLong(8, status);
        }
 
        Integer source = entity.getSource();
        if (source != null) {
            stmt.bindLong(9, source);
        }
 
        Long create_time = entity.getCreate_time();
        if (create_time != null) {
            stmt.bindLong(10, create_time);
        }
 
        String author = entity.getAuthor();
        if (author != null) {
            stmt.bindString(11, author);
        }
 
        String time_limit = entity.getTime_limit();
        if (time_limit != null) {
            stmt.bindString(12, time_limit);
        }
 
        Integer type1 = entity.getType1();
        if (type1 != null) {
            stmt.bindLong(13, type1);
        }
 
        Integer type2 = entity.getType2();
        if (type2 != null) {
            stmt.bindLong(14, type2);
        }
 
        Integer type3 = entity.getType3();
        if (type3 != null) {
            stmt.bindLong(15, type3);
        }
 
        Integer type4 = entity.getType4();
        if (type4 != null) {
            stmt.bindLong(16, type4);
        }
 
        Integer type5 = entity.getType5();
        if (type5 != null) {
            stmt.bindLong(17, type5);
        }
 
        Integer type6 = entity.getType6();
        if (type6 != null) {
            stmt.bindLong(18, type6);
        }
 
        String font_color1 = entity.getFont_color1();
        if (font_color1 != null) {
            stmt.bindString(19, font_color1);
        }
 
        String font_color2 = entity.getFont_color2();
        if (font_color2 != null) {
            stmt.bindString(20, font_color2);
        }
 
        Integer version = entity.getVersion();
        if (version != null) {
            stmt.bindLong(21, version);
        }
    }

    @Override
    protected Long updateKeyAfterInsert(final ChatBg entity, long rowId) {
        // rowId is the SQLite rowid of the new row, which for an INTEGER PRIMARY KEY column equals
        // the _id value. For example, inserting an entity with a null id into a fresh table gives
        // rowId 1, and the entity's id becomes 1.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the key from the first column of the entity's block. offset is where that block
        // starts in the cursor row, so with offset 3 the id comes from column 3.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public ChatBg readEntity(Cursor cursor, int offset) {
        // Builds a new entity from columns offset through offset + 20. Each column is checked with
        // isNull first because getLong or getInt return 0 for a NULL, which would turn a missing
        // value into a real zero. The argument order must match the ChatBg constructor's parameter
        // order.
        return new ChatBg(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // disc
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // org_url
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // thumb_url
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // org_path
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // thumb_path
            cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7), // status
            cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8), // source
            cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9), // create_time
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // author
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // time_limit
            cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12), // type1
            cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13), // type2
            cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14), // type3
            cursor.isNull(offset + 15) ? null : cursor.getInt(offset + 15), // type4
            cursor.isNull(offset + 16) ? null : cursor.getInt(offset + 16), // type5
            cursor.isNull(offset + 17) ? null : cursor.getInt(offset + 17), // type6
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // font_color1
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // font_color2
            cursor.isNull(offset + 20) ? null : cursor.getInt(offset + 20) // version
        );
    }
     
    /**
     * Overwrites every field of an existing entity from the cursor, including the id, using the
     * same column layout as the constructor-based readEntity. The entity must not be null.
     */
    @Override
    public void readEntity(Cursor cursor, ChatBg entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDisc(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setOrg_url(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setThumb_url(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setOrg_path(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setThumb_path(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setStatus(cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7));
        entity.setSource(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
        entity.setCreate_time(cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9));
        entity.setAuthor(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setTime_limit(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setType1(cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12));
        entity.setType2(cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13));
        entity.setType3(cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14));
        entity.setType4(cursor.isNull(offset + 15) ? null : cursor.getInt(offset + 15));
        entity.setType5(cursor.isNull(offset + 16) ? null : cursor.getInt(offset + 16));
        entity.setType6(cursor.isNull(offset + 17) ? null : cursor.getInt(offset + 17));
        entity.setFont_color1(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setFont_color2(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        // Version is read at offset + 20, the last column of the block, so each entity spans 21
        // consecutive cursor columns.
        entity.setVersion(cursor.isNull(offset + 20) ? null : cursor.getInt(offset + 20));
     }
    
    @Override
    public Long getKey(ChatBg entity) {
        // Returns null both for a null entity and for an entity whose id is still null.
        return entity != null ? entity.getId() : null;
    }
    
    @Override
    public boolean hasKey(ChatBg entity) {
        // Unlike getKey, this dereferences entity directly, so a null argument throws
        // NullPointerException.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets the base class change the entity in place, for example by writing
        // the generated key back through updateKeyAfterInsert.
        return true;
    }
}
