/*
 * Maps GroupFile entities to and from the GROUP_FILE SQLite table for greenDAO. createTable builds
 * the table and a unique index on the group and item pair; AbstractDao then calls bindValues to
 * fill insert and update statements, and readEntity and readKey to turn cursor rows back into
 * objects. The column order is a shared contract: Property ordinals, the CREATE TABLE column list,
 * the 1-based bind slots and the 0-based cursor indexes all follow the same sequence, so adding or
 * moving a field means changing every one of them together. The Long primary key is the SQLite
 * rowid, written back into the entity after insert.
 */
package com.syvitia.im.core.dao;

import app.dao.DaoSession;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.text.TextUtils;

import com.syvitia.im.core.dao.model.GroupFile;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Keyed by a Long id; greenDAO's generic insert, load, update and delete paths call back into the
 * overrides below.
 */
public class GroupFileDao extends AbstractDao<GroupFile, Long> {

    /**
     * Not final, and createTable reads it when building both the table name and the index name, so
     * both use whatever value it holds at that moment.
     */
    public static String TABLENAME = "GROUP_FILE";

    /**
     * Properties of entity GroupFile.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 with the primary-key flag set; the column name _id matches the first column of
         * the CREATE TABLE below.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Groupid = new Property(1, String.class, "groupid", false, "GROUPID");
        public final static Property Itemid = new Property(2, Integer.class, "itemid", false, "ITEMID");
        /**
         * Each ordinal N is also the cursor column index read for the field, and N + 1 is its bind
         * slot; for example FileType has ordinal 3, is read with cursor.getInt(3) and is bound at
         * index 4.
         */
        public final static Property FileType = new Property(3, Integer.class, "fileType", false, "FILE_TYPE");
        public final static Property FileName = new Property(4, String.class, "fileName", false, "FILE_NAME");
        public final static Property Introduce = new Property(5, String.class, "introduce", false, "INTRODUCE");
        public final static Property FileSize = new Property(6, Long.class, "fileSize", false, "FILE_SIZE");
        public final static Property FileUrl = new Property(7, String.class, "fileUrl", false, "FILE_URL");
        public final static Property SmallUrl = new Property(8, String.class, "smallUrl", false, "SMALL_URL");
        public final static Property BigUrl = new Property(9, String.class, "bigUrl", false, "BIG_URL");
        public final static Property CreateTime = new Property(10, Long.class, "createTime", false, "CREATE_TIME");
        public final static Property UpdateTime = new Property(11, Long.class, "updateTime", false, "UPDATE_TIME");
        public final static Property Creator = new Property(12, String.class, "creator", false, "CREATOR");
        public final static Property CNick = new Property(13, String.class, "cNick", false, "C_NICK");
        public final static Property Resver = new Property(14, String.class, "resver", false, "RESVER");
        public final static Property FileMd5 = new Property(15, String.class, "fileMd5", false, "FILE_MD5");
        public final static Property FileState = new Property(16, Integer.class, "fileState", false, "FILE_STATE");
    }


    /**
     * Passes the table configuration and the owning session straight to AbstractDao, which
     * prepares the statements that bindValues later fills.
     */
    public GroupFileDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // The statement always carries IF NOT EXISTS, so running it against a database that
        // already has the table or index leaves them unchanged rather than failing.
        String constraint = "IF NOT EXISTS";
        String tableName = TABLENAME;
        if (!TextUtils.isEmpty(tableName)) {
            TABLENAME = tableName;
        }
        // _id is declared INTEGER PRIMARY KEY AUTOINCREMENT, which in SQLite makes it an alias of
        // the rowid and keeps ids from being reused after deletes; every other column is nullable.
        String sql = "CREATE TABLE " + constraint + " \"" + tableName + "\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"GROUPID\" TEXT," + // 1: groupid
                "\"ITEMID\" INTEGER," + // 2: itemid
                "\"FILE_TYPE\" INTEGER," + // 3: fileType
                "\"FILE_NAME\" TEXT," + // 4: fileName
                "\"INTRODUCE\" TEXT," + // 5: introduce
                "\"FILE_SIZE\" INTEGER," + // 6: fileSize
                "\"FILE_URL\" TEXT," + // 7: fileUrl
                "\"SMALL_URL\" TEXT," + // 8: smallUrl
                "\"BIG_URL\" TEXT," + // 9: bigUrl
                "\"CREATE_TIME\" INTEGER," + // 10: createTime
                "\"UPDATE_TIME\" INTEGER," + // 11: updateTime
                "\"CREATOR\" TEXT," + // 12: creator
                "\"C_NICK\" TEXT," + // 13: cNick
                "\"RESVER\" TEXT," + // 14: resver
                "\"FILE_MD5\" TEXT," + // 15: fileMd5
                "\"FILE_STATE\" INTEGER);"; // 16: fileState
        if (!TextUtils.isEmpty(sql)) {
            db.execSQL(sql);
        }
        // Add Index
        sql = "CREATE UNIQUE INDEX "
                +constraint+" [IDX_GROUP_FILE_GROUPID_ITEMID_" + TABLENAME + "] " +
                "ON [" + TABLENAME + "] " +
                "(\"GROUPID\",\"ITEMID\");";
        // The unique index on (GROUPID, ITEMID) makes SQLite reject a second row with the same
        // group and item pair; SQLite treats NULLs as distinct in unique indexes, so rows with a
        // null groupid or itemid are not blocked by it.
        if (!TextUtils.isEmpty(sql)) {
            db.execSQL(sql);
        }
    }

    /** Binds values according to the type into the prepared statement. */
    @Override
    protected void bindValues(SQLiteStatement stmt, GroupFile entity) {
        // Statements are reused across entities, so clearing first makes a null field bind as SQL
        // NULL instead of keeping the previous entity's value.
        stmt.clearBindings();

        // A null id leaves slot 1 unbound, so on insert SQLite assigns the next AUTOINCREMENT
        // value.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String groupid = entity.getGroupid();
        if (groupid != null) {
            stmt.bindString(2, groupid);
        }

        Integer itemid = entity.getItemid();
        if (itemid != null) {
            // Integer fields are widened to long for bindLong; the column is INTEGER, so the value
            // comes back intact through cursor.getInt.
            stmt.bindLong(3, itemid);
        }

        Integer fileType = entity.getFileType();
        if (fileType != null) {
            stmt.bindLong(4, fileType);
        }

        String fileName = entity.getFileName();
        if (fileName != null) {
            stmt.bindString(5, fileName);
        }

        String introduce = entity.getIntroduce();
        if (introduce != null) {
            stmt.bindString(6, introduce);
        }

        Long fileSize = entity.getFileSize();
        if (fileSize != null) {
            stmt.bindLong(7, fileSize);
        }

        String fileUrl = entity.getFileUrl();
        if (fileUrl != null) {
            stmt.bindString(8, fileUrl);
        }

        String smallUrl = entity.getSmallUrl();
        if (smallUrl != null) {
            stmt.bindString(9, smallUrl);
        }

        String bigUrl = entity.getBigUrl();
        if (bigUrl != null) {
            stmt.bindString(10, bigUrl);
        }

        Long createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindLong(11, createTime);
        }

        Long updateTime = entity.getUpdateTime();
        if (updateTime != null) {
            stmt.bindLong(12, updateTime);
        }

        String creator = entity.getCreator();
        if (creator != null) {
            stmt.bindString(13, creator);
        }

        String cNick = entity.getCNick();
        if (cNick != null) {
            stmt.bindString(14, cNick);
        }

        String resver = entity.getResver();
        if (resver != null) {
            stmt.bindString(15, resver);
        }

        String fileMd5 = entity.getFileMd5();
        if (fileMd5 != null) {
            stmt.bindString(16, fileMd5);
        }

        Integer fileState = entity.getFileState();
        if (fileState != null) {
            // Slot 17 is the last parameter, matching the 17 columns; the bind index is always the
            // Property ordinal plus one.
            stmt.bindLong(17, fileState);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the key from column 0 whatever offset is passed, so it depends on the cursor
        // starting with _id; a null column yields a null key.
        return cursor.isNull(0) ? null : cursor.getLong(0);
    }

    /** @inheritdoc */
    @Override
    public GroupFile readEntity(Cursor cursor, int offset) {
        // Builds a new entity column by column in Property order, mapping each SQL NULL to a Java
        // null rather than to 0 or an empty string, so absent sizes or times stay distinguishable
        // from zero.
        return new GroupFile( //
                cursor.isNull(0) ? null : cursor.getLong(0), // id
                cursor.isNull(1) ? null : cursor.getString(1), // groupid
                cursor.isNull(2) ? null : cursor.getInt(2), // itemid
                cursor.isNull(3) ? null : cursor.getInt(3), // fileType
                cursor.isNull(4) ? null : cursor.getString(4), // fileName
                cursor.isNull(5) ? null : cursor.getString(5), // introduce
                cursor.isNull(6) ? null : cursor.getLong(6), // fileSize
                cursor.isNull(7) ? null : cursor.getString(7), // fileUrl
                cursor.isNull(8) ? null : cursor.getString(8), // smallUrl
                cursor.isNull(9) ? null : cursor.getString(9), // bigUrl
                cursor.isNull(10) ? null : cursor.getLong(10), // createTime
                cursor.isNull(11) ? null : cursor.getLong(11), // updateTime
                cursor.isNull(12) ? null : cursor.getString(12), // creator
                cursor.isNull(13) ? null : cursor.getString(13), // cNick
                cursor.isNull(14) ? null : cursor.getString(14), // resver
                cursor.isNull(15) ? null : cursor.getString(15), // fileMd5
                cursor.isNull(16) ? null : cursor.getInt(16) // fileState
        );
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, GroupFile entity, int offset) {
        // Refreshes an existing instance in place with the same column mapping as the constructor
        // path, overwriting every field including the id.
        entity.setId(cursor.isNull(0) ? null : cursor.getLong(0));
        entity.setGroupid(cursor.isNull(1) ? null : cursor.getString(1));
        entity.setItemid(cursor.isNull(2) ? null : cursor.getInt(2));
        entity.setFileType(cursor.isNull(3) ? null : cursor.getInt(3));
        entity.setFileName(cursor.isNull(4) ? null : cursor.getString(4));
        entity.setIntroduce(cursor.isNull(5) ? null : cursor.getString(5));
        entity.setFileSize(cursor.isNull(6) ? null : cursor.getLong(6));
        entity.setFileUrl(cursor.isNull(7) ? null : cursor.getString(7));
        entity.setSmallUrl(cursor.isNull(8) ? null : cursor.getString(8));
        entity.setBigUrl(cursor.isNull(9) ? null : cursor.getString(9));
        entity.setCreateTime(cursor.isNull(10) ? null : cursor.getLong(10));
        entity.setUpdateTime(cursor.isNull(11) ? null : cursor.getLong(11));
        entity.setCreator(cursor.isNull(12) ? null : cursor.getString(12));
        entity.setCNick(cursor.isNull(13) ? null : cursor.getString(13));
        entity.setResver(cursor.isNull(14) ? null : cursor.getString(14));
        entity.setFileMd5(cursor.isNull(15) ? null : cursor.getString(15));
        entity.setFileState(cursor.isNull(16) ? null : cursor.getInt(16));
    }

    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(GroupFile entity, long rowId) {
        // After insert the rowid is the _id value, so it is copied into the entity and returned as
        // the key; for example an insert that gets rowid 42 leaves entity.getId() at 42.
        entity.setId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(GroupFile entity) {
        // Returns null for a null entity as well as for one that has never been inserted.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    protected void bindValues(org.greenrobot.greendao.database.DatabaseStatement stmt, GroupFile entity) {
        // Unwraps greenDAO's statement wrapper to the Android SQLiteStatement so both overloads
        // share one binding routine; the cast requires the session to be backed by the standard
        // Android database.
        bindValues((SQLiteStatement) stmt.getRawStatement(), entity);
    }

    @Override
    protected boolean hasKey(GroupFile entity) {
        // An entity counts as stored only once its id is non-null, which lets AbstractDao tell
        // entities not yet inserted from stored ones.
        return getKey(entity) != null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        // Allows AbstractDao to update and refresh GroupFile rows in place instead of treating
        // them as insert-only.
        return true;
    }
}
