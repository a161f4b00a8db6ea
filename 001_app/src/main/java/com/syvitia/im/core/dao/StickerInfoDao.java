/*
 * Converts StickerInfo entities to and from rows of the STICKER_INFO SQLite table, building on
 * greenDAO's AbstractDao with a Long row id as the key. Four places form one positional contract:
 * the column list in createTable, the ordinals in Properties, the 1-based bind positions in both
 * bindValues methods, and the cursor offsets in readEntity. A column added or moved must be
 * changed in all of them together. Writes go through bindValues, reads go through readKey and
 * readEntity, and the row id of an insert flows back into the entity via updateKeyAfterInsert. A
 * bulk update method runs a raw SQL update inside a session transaction, then empties greenDAO's
 * entity cache so later loads do not return stale objects.
 */
package com.syvitia.im.core.dao;

import app.dao.DaoSession;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.text.TextUtils;

import com.syvitia.im.core.dao.model.StickerInfo;
import com.syvitia.util2.LogUtils;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.concurrent.Callable;

/**
 * The generic arguments fix the entity type and the key type. The key is the _id column, handled
 * as a boxed Long so that null can mean the entity has no row yet.
 */
public class StickerInfoDao extends AbstractDao<StickerInfo, Long> {

    /**
     * Used as the SQL table name in createTable and as the log tag in update. The update method
     * itself takes its table name from the base class's getTablename.
     */
    public static String TABLENAME = "STICKER_INFO";

    /**
     * Properties of entity StickerInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column position: readEntity reads it at offset plus this
         * ordinal, and bindValues binds it at ordinal plus one. The boolean marks the primary key,
         * which is only Id, and its column is named _id rather than the upper-case form used by
         * the other properties.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        /**
         * StickId maps to a column declared UNIQUE, so two rows cannot share a non-null value and
         * inserting a duplicate fails with a constraint error. Any number of rows may hold NULL
         * here, because SQLite treats NULLs in a unique column as distinct.
         */
        public final static Property StickId = new Property(2, Long.class, "stickId", false, "STICK_ID");
        public final static Property DisplayName = new Property(3, String.class, "displayName", false, "DISPLAY_NAME");
        public final static Property IconPath = new Property(4, String.class, "iconPath", false, "ICON_PATH");
        public final static Property State = new Property(5, Integer.class, "state", false, "STATE");
        public final static Property Url = new Property(6, String.class, "url", false, "URL");
        public final static Property Desc = new Property(7, String.class, "desc", false, "DESC");
        public final static Property Condition = new Property(8, String.class, "condition", false, "CONDITION");
        public final static Property Format = new Property(9, Integer.class, "format", false, "FORMAT");
        public final static Property Type = new Property(10, Integer.class, "type", false, "TYPE");
        public final static Property Author = new Property(11, String.class, "author", false, "AUTHOR");
        /**
         * Price is the only floating-point property. It is stored as REAL and moved with
         * bindDouble and getDouble.
         */
        public final static Property Price = new Property(12, Double.class, "price", false, "PRICE");
        public final static Property Size = new Property(13, Integer.class, "size", false, "SIZE");
        public final static Property Source = new Property(14, Integer.class, "source", false, "SOURCE");
        public final static Property Createtime = new Property(15, Long.class, "createtime", false, "CREATETIME");
        public final static Property ImportTime = new Property(16, Long.class, "importTime", false, "IMPORT_TIME");
        public final static Property Version = new Property(17, String.class, "version", false, "VERSION");
        public final static Property CoverMd5 = new Property(18, String.class, "coverMd5", false, "COVER_MD5");
        public final static Property IsMine = new Property(19, Integer.class, "isMine", false, "IS_MINE");
        public final static Property Sort = new Property(20, Integer.class, "sort", false, "SORT");
        public final static Property Status = new Property(21, Long.class, "status", false, "STATUS");
        public final static Property Count = new Property(22, Integer.class, "count", false, "COUNT");
        public final static Property Thumbs = new Property(23, String.class, "thumbs", false, "THUMBS");
        public final static Property IsFromstore = new Property(24, Integer.class, "isFromstore", false, "IS_FROMSTORE");
        public final static Property IconActiveUrl = new Property(25, String.class, "iconActiveUrl", false, "ICON_ACTIVE_URL");
        public final static Property IconInactiveUrl = new Property(26, String.class, "iconInactiveUrl", false, "ICON_INACTIVE_URL");
        public final static Property PcEmojiIconUrlPrefix = new Property(27, String.class, "pcEmojiIconUrlPrefix", false, "PC_EMOJI_ICON_URL_PREFIX");
        public final static Property IsHide = new Property(28, Integer.class, "isHide", false, "IS_HIDE");
        public final static Property Remark = new Property(29, String.class, "remark", false, "REMARK");
        public final static Property LimitTime = new Property(30, String.class, "limitTime", false, "LIMIT_TIME");
    }


    /**
     * The config carries this table's metadata and compiled statements. The session is what update
     * later reaches through getSession to open its transaction.
     */
    public StickerInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }
    
    /** Creates the underlying database table; the table is always created with IF NOT EXISTS. */
    public static void createTable(Database db, boolean ifNotExists) {
        if (!TextUtils.isEmpty(TABLENAME)){
            TABLENAME = TABLENAME;
        }
        // The column order below must match the Properties ordinals. AUTOINCREMENT on _id makes
        // SQLite hand out ids that never reuse the id of a deleted row.
        String sql = "CREATE TABLE IF NOT EXISTS \"" + TABLENAME + "\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"NAME\" TEXT," + // 1: name
                "\"STICK_ID\" INTEGER UNIQUE ," + // 2: stickId
                "\"DISPLAY_NAME\" TEXT," + // 3: displayName
                "\"ICON_PATH\" TEXT," + // 4: iconPath
                "\"STATE\" INTEGER," + // 5: state
                "\"URL\" TEXT," + // 6: url
                "\"DESC\" TEXT," + // 7: desc
                "\"CONDITION\" TEXT," + // 8: condition
                "\"FORMAT\" INTEGER," + // 9: format
                "\"TYPE\" INTEGER," + // 10: type
                "\"AUTHOR\" TEXT," + // 11: author
                "\"PRICE\" REAL," + // 12: price
                "\"SIZE\" INTEGER," + // 13: size
                "\"SOURCE\" INTEGER," + // 14: source
                "\"CREATETIME\" INTEGER," + // 15: createtime
                "\"IMPORT_TIME\" INTEGER," + // 16: importTime
                "\"VERSION\" TEXT," + // 17: version
                "\"COVER_MD5\" TEXT," + // 18: coverMd5
                "\"IS_MINE\" INTEGER," + // 19: isMine
                "\"SORT\" INTEGER," + // 20: sort
                "\"STATUS\" INTEGER," + // 21: status
                "\"COUNT\" INTEGER," + // 22: count
                "\"THUMBS\" TEXT," + // 23: thumbs
                "\"IS_FROMSTORE\" INTEGER," + // 24: isFromstore
                "\"ICON_ACTIVE_URL\" TEXT," + // 25: iconActiveUrl
                "\"ICON_INACTIVE_URL\" TEXT," + // 26: iconInactiveUrl
                "\"PC_EMOJI_ICON_URL_PREFIX\" TEXT," + // 27: pcEmojiIconUrlPrefix
                "\"IS_HIDE\" INTEGER," + // 28: isHide
                "\"REMARK\" TEXT," + // 29: remark
                "\"LIMIT_TIME\" TEXT);"; // 30: limitTime
        if (!TextUtils.isEmpty(sql)) {
            // Because of IF NOT EXISTS, running this against a database that already has the table
            // changes nothing, including its set of columns. Columns added to the statement later
            // therefore never reach an existing table through this method.
            db.execSQL(sql);
        }
    }
    
    /**
     * Used with Android's SQLiteStatement. Positions are 1-based, so each field binds at its
     * Properties ordinal plus one; for example, limitTime has ordinal 30 and binds at 31.
     */
    @Override
    protected void bindValues(SQLiteStatement stmt, StickerInfo entity) {
        // A null statement or entity returns at once, leaving any earlier bindings on the
        // statement as they were.
        if (stmt == null || entity == null) return;
        // Clearing first is what turns a null field into SQL NULL. Compiled statements are reused,
        // so without this a skipped bind would keep the previous entity's value for that column.
        stmt.clearBindings();
        
        Long id = entity.getId();
        // A null id leaves position 1 unbound, which is NULL. On insert SQLite then assigns a new
        // row id, and updateKeyAfterInsert writes it back.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        Long stickId = entity.getStickId();
        if (stickId != null) {
            stmt.bindLong(3, stickId);
        }
 
        String displayName = entity.getDisplayName();
        if (displayName != null) {
            stmt.bindString(4, displayName);
        }
 
        String iconPath = entity.getIconPath();
        if (iconPath != null) {
            stmt.bindString(5, iconPath);
        }
 
        Integer state = entity.getState();
        if (state != null) {
            // Integer fields are widened with bindLong, since the statement has no int binder;
            // readEntity turns them back with getInt.
            stmt.bindLong(6, state.intValue());
        }
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(7, url);
        }
 
        String desc = entity.getDesc();
        if (desc != null) {
            stmt.bindString(8, desc);
        }
 
        String condition = entity.getCondition();
        if (condition != null) {
            stmt.bindString(9, condition);
        }
 
        Integer format = entity.getFormat();
        if (format != null) {
            stmt.bindLong(10, format.intValue());
        }
 
        Integer type = entity.getType();
        if (type != null) {
            stmt.bindLong(11, type.intValue());
        }
 
        String author = entity.getAuthor();
        if (author != null) {
            stmt.bindString(12, author);
        }
 
        Double price = entity.getPrice();
        if (price != null) {
            stmt.bindDouble(13, price);
        }
 
        Integer size = entity.getSize();
        if (size != null) {
            stmt.bindLong(14, size.intValue());
        }
 
        Integer source = entity.getSource();
        if (source != null) {
            stmt.bindLong(15, source.intValue());
        }
 
        Long createtime = entity.getCreatetime();
        if (createtime != null) {
            stmt.bindLong(16, createtime);
        }
 
        Long importTime = entity.getImportTime();
        if (importTime != null) {
            stmt.bindLong(17, importTime);
        }
 
        String version = entity.getVersion();
        if (version != null) {
            stmt.bindString(18, version);
        }
 
        String coverMd5 = entity.getCoverMd5();
        if (coverMd5 != null) {
            stmt.bindString(19, coverMd5);
        }
 
        Integer isMine = entity.getIsMine();
        if (isMine != null) {
            stmt.bindLong(20, isMine.intValue());
        }
 
        Integer sort = entity.getSort();
        if (sort != null) {
            stmt.bindLong(21, sort.intValue());
        }
 
        Long status = entity.getStatus();
        if (status != null) {
            stmt.bindLong(22, status);
        }
 
        Integer count = entity.getCount();
        if (count != null) {
            stmt.bindLong(23, count.intValue());
        }
 
        String thumbs = entity.getThumbs();
        if (thumbs != null) {
            stmt.bindString(24, thumbs);
        }
 
        Integer isFromstore = entity.getIsFromstore();
        if (isFromstore != null) {
            stmt.bindLong(25, isFromstore.intValue());
        }
 
        String iconActiveUrl = entity.getIconActiveUrl();
        if (iconActiveUrl != null) {
            stmt.bindString(26, iconActiveUrl);
        }
 
        String iconInactiveUrl = entity.getIconInactiveUrl();
        if (iconInactiveUrl != null) {
            stmt.bindString(27, iconInactiveUrl);
        }
 
        String pcEmojiIconUrlPrefix = entity.getPcEmojiIconUrlPrefix();
        if (pcEmojiIconUrlPrefix != null) {
            stmt.bindString(28, pcEmojiIconUrlPrefix);
        }
 
        Integer isHide = entity.getIsHide();
        if (isHide != null) {
            stmt.bindLong(29, isHide.intValue());
        }
 
        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(30, remark);
        }
 
        String limitTime = entity.getLimitTime();
        if (limitTime != null) {
            stmt.bindString(31, limitTime);
        }
    }

    /**
     * Binds exactly as the SQLiteStatement overload does, but for greenDAO's DatabaseStatement
     * wrapper. The two overloads must keep identical positions, or rows written through one would
     * read back shifted.
     */
    @Override
    protected void bindValues(DatabaseStatement stmt, StickerInfo entity) {
        if (stmt == null || entity == null) return;
        stmt.clearBindings();
        
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        Long stickId = entity.getStickId();
        if (stickId != null) {
            stmt.bindLong(3, stickId);
        }
 
        String displayName = entity.getDisplayName();
        if (displayName != null) {
            stmt.bindString(4, displayName);
        }
 
        String iconPath = entity.getIconPath();
        if (iconPath != null) {
            stmt.bindString(5, iconPath);
        }
 
        Integer state = entity.getState();
        if (state != null) {
            stmt.bindLong(6, state.intValue());
        }
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(7, url);
        }
 
        String desc = entity.getDesc();
        if (desc != null) {
            stmt.bindString(8, desc);
        }
 
        String condition = entity.getCondition();
        if (condition != null) {
            stmt.bindString(9, condition);
        }
 
        Integer format = entity.getFormat();
        if (format != null) {
            stmt.bindLong(10, format.intValue());
        }
 
        Integer type = entity.getType();
        if (type != null) {
            stmt.bindLong(11, type.intValue());
        }
 
        String author = entity.getAuthor();
        if (author != null) {
            stmt.bindString(12, author);
        }
 
        Double price = entity.getPrice();
        if (price != null) {
            stmt.bindDouble(13, price);
        }
 
        Integer size = entity.getSize();
        if (size != null) {
            stmt.bindLong(14, size.intValue());
        }
 
        Integer source = entity.getSource();
        if (source != null) {
            stmt.bindLong(15, source.intValue());
        }
 
        Long createtime = entity.getCreatetime();
        if (createtime != null) {
            stmt.bindLong(16, createtime);
        }
 
        Long importTime = entity.getImportTime();
        if (importTime != null) {
            stmt.bindLong(17, importTime);
        }
 
        String version = entity.getVersion();
        if (version != null) {
            stmt.bindString(18, version);
        }
 
        String coverMd5 = entity.getCoverMd5();
        if (coverMd5 != null) {
            stmt.bindString(19, coverMd5);
        }
 
        Integer isMine = entity.getIsMine();
        if (isMine != null) {
            stmt.bindLong(20, isMine.intValue());
        }
 
        Integer sort = entity.getSort();
        if (sort != null) {
            stmt.bindLong(21, sort.intValue());
        }
 
        Long status = entity.getStatus();
        if (status != null) {
            stmt.bindLong(22, status);
        }
 
        Integer count = entity.getCount();
        if (count != null) {
            stmt.bindLong(23, count.intValue());
        }
 
        String thumbs = entity.getThumbs();
        if (thumbs != null) {
            stmt.bindString(24, thumbs);
        }
 
        Integer isFromstore = entity.getIsFromstore();
        if (isFromstore != null) {
            stmt.bindLong(25, isFromstore.intValue());
        }
 
        String iconActiveUrl = entity.getIconActiveUrl();
        if (iconActiveUrl != null) {
            stmt.bindString(26, iconActiveUrl);
        }
 
        String iconInactiveUrl = entity.getIconInactiveUrl();
        if (iconInactiveUrl != null) {
            stmt.bindString(27, iconInactiveUrl);
        }
 
        String pcEmojiIconUrlPrefix = entity.getPcEmojiIconUrlPrefix();
        if (pcEmojiIconUrlPrefix != null) {
            stmt.bindString(28, pcEmojiIconUrlPrefix);
        }
 
        Integer isHide = entity.getIsHide();
        if (isHide != null) {
            stmt.bindLong(29, isHide.intValue());
        }
 
        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(30, remark);
        }
 
        String limitTime = entity.getLimitTime();
        if (limitTime != null) {
            stmt.bindString(31, limitTime);
        }
    }

    /**
     * Reads only the id column at the given offset, returning null when it is NULL. This lets the
     * base class look up an already loaded entity in its cache without building a new object.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    
    
    /** @inheritdoc */
    @Override
    public StickerInfo readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row, and each field is read at
        // offset plus its ordinal; with offset 5, for example, remark is read from column 34. The
        // arguments must follow the order of StickerInfo's constructor parameters. Java only
        // checks their types, so two String fields swapped here would still compile.
        return new StickerInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // stickId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // displayName
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // iconPath
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // state
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // url
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // desc
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // condition
            cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9), // format
            cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10), // type
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // author
            cursor.isNull(offset + 12) ? null : cursor.getDouble(offset + 12), // price
            cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13), // size
            cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14), // source
            cursor.isNull(offset + 15) ? null : cursor.getLong(offset + 15), // createtime
            cursor.isNull(offset + 16) ? null : cursor.getLong(offset + 16), // importTime
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // version
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // coverMd5
            cursor.isNull(offset + 19) ? null : cursor.getInt(offset + 19), // isMine
            cursor.isNull(offset + 20) ? null : cursor.getInt(offset + 20), // sort
            cursor.isNull(offset + 21) ? null : cursor.getLong(offset + 21), // status
            cursor.isNull(offset + 22) ? null : cursor.getInt(offset + 22), // count
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // thumbs
            cursor.isNull(offset + 24) ? null : cursor.getInt(offset + 24), // isFromstore
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // iconActiveUrl
            cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // iconInactiveUrl
            cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27), // pcEmojiIconUrlPrefix
            cursor.isNull(offset + 28) ? null : cursor.getInt(offset + 28), // isHide
            cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29), // remark
            cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30) // limitTime

            );
    }
    
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, StickerInfo entity, int offset) {
        // Overwrites every field of an existing instance, setting null wherever the column is
        // NULL, so no value from before the reload survives.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setStickId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setDisplayName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setIconPath(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setState(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setUrl(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setDesc(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setCondition(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setFormat(cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9));
        entity.setType(cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10));
        entity.setAuthor(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setPrice(cursor.isNull(offset + 12) ? null : cursor.getDouble(offset + 12));
        entity.setSize(cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13));
        entity.setSource(cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14));
        entity.setCreatetime(cursor.isNull(offset + 15) ? null : cursor.getLong(offset + 15));
        entity.setImportTime(cursor.isNull(offset + 16) ? null : cursor.getLong(offset + 16));
        entity.setVersion(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setCoverMd5(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setIsMine(cursor.isNull(offset + 19) ? null : cursor.getInt(offset + 19));
        entity.setSort(cursor.isNull(offset + 20) ? null : cursor.getInt(offset + 20));
        entity.setStatus(cursor.isNull(offset + 21) ? null : cursor.getLong(offset + 21));
        entity.setCount(cursor.isNull(offset + 22) ? null : cursor.getInt(offset + 22));
        entity.setThumbs(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setIsFromstore(cursor.isNull(offset + 24) ? null : cursor.getInt(offset + 24));
        entity.setIconActiveUrl(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setIconInactiveUrl(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        entity.setPcEmojiIconUrlPrefix(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        entity.setIsHide(cursor.isNull(offset + 28) ? null : cursor.getInt(offset + 28));
        entity.setRemark(cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29));
        entity.setLimitTime(cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(StickerInfo entity, long rowId) {
        // rowId is the id SQLite returned for the insert. Storing it on the entity lets later
        // update or delete calls find the same row; the same value is also returned, boxed, as the
        // key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(StickerInfo entity) {
        // Returns null for a null entity instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(StickerInfo entity) {
        // A non-null id is taken to mean the entity already has a row in the table.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        // Returning true lets the base class run update operations for this entity type.
        return true;
    }
    
    /**
     * Sets the columns in cValues on every row matching where and whereArgs, and returns how many
     * rows changed. A null where updates every row of the table, as SQLiteDatabase.update does.
     * The result is 0 if anything throws.
     */
    public final int update(final ContentValues cValues, final String where,final String[] whereArgs){
        int result = 0;
        try {
            // callInTx runs the body in a transaction on the session's database and passes on any
            // exception from it, which the catch below turns into a log entry.
            result = getSession().callInTx(new Callable<Integer>() {
                @Override
                public Integer call() throws Exception {
                        String tablename = getTablename();
                        // The cast works only when the wrapped database is a plain Android
                        // SQLiteDatabase. Any other type throws ClassCastException inside the
                        // transaction, and the catch handles it like any other failure.
                        return ((SQLiteDatabase) getDatabase().getRawDatabase())
                                .update(tablename, cValues, where, whereArgs);
                }});
        } catch (Exception e) {
            // Failures are logged under TABLENAME and not rethrown. Callers therefore get 0 both
            // when no row matched and when the update failed.
            LogUtils.error(TABLENAME, "updateException '" + TABLENAME + "' e.getMessage = " + e.getMessage());
        }
        // The raw update bypasses greenDAO's identity cache, so cached entities could still hold
        // the old column values. Clearing the scopes forces later loads to read fresh rows, and
        // this happens even when the update failed.
        if (identityScope != null) {
            identityScope.clear();
        }
        if (identityScopeLong != null) {
            identityScopeLong.clear();
        }
        return result;
    }
}
