/*
 * Maps SkinInfoNew entities to rows of a SQLite table keyed by I_SKIN_ID, built on greenDAO's
 * AbstractDao. Writing binds fourteen fields to statement parameters 1 to 14 in the same order as
 * the columns declared in createTableSql and the Properties ordinals 0 to 13. Reading takes them
 * back from cursor columns offset+0 to offset+13. The table name is a mutable static that
 * createTable can replace and that updateBySql's logging reads. updateBySql runs caller SQL inside
 * a session transaction and then clears the identity caches, so later loads do not hand back
 * entities cached before the change.
 */
package com.syvitia.im.core.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.text.TextUtils;

import com.syvitia.im.core.dao.model.SkinInfoNew;

import app.util.Logger;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.identityscope.IdentityScopeLong;
import org.greenrobot.greendao.Property;

/**
 * DAO for table "SKIN_INFO_NEW".
 */
public class SkinInfoNewDao extends AbstractDao<SkinInfoNew, Long> {

    /**
     * Not final: createTable with a non-empty name overwrites it, and every later two-argument
     * createTable call and updateBySql log message then uses the new value.
     */
    public static String TABLENAME = "SKIN_INFO_NEW";

    public SkinInfoNewDao(org.greenrobot.greendao.internal.DaoConfig config, app.dao.GameDaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Binds each field to its 1-based parameter position, which follows the column order. A null
     * field is left unbound and so stays NULL.
     */
    @Override
    public final void bindValues(org.greenrobot.greendao.database.DatabaseStatement stmt, SkinInfoNew entity) {
        if (stmt == null || entity == null) {
            return;
        }

        // Without this, a reused statement would keep the previous entity's value at any position
        // skipped because the field is null.
        stmt.clearBindings();

        // Position 1 is the INTEGER PRIMARY KEY. If it is left unbound, SQLite assigns a rowid on
        // insert, and updateKeyAfterInsert writes that rowid back to the entity.
        Long iSkinId = entity.getISkinId();
        if (iSkinId != null) {
            stmt.bindLong(1, iSkinId);
        }

        Integer iGameId = entity.getIGameId();
        if (iGameId != null) {
            stmt.bindLong(2, iGameId.intValue());
        }

        Integer iAttrCount = entity.getIAttrCount();
        if (iAttrCount != null) {
            stmt.bindLong(3, iAttrCount.intValue());
        }

        String ptAttrList = entity.getPtAttrList();
        if (ptAttrList != null) {
            stmt.bindString(4, ptAttrList);
        }

        String defaultName = entity.getDefaultName();
        if (defaultName != null) {
            stmt.bindString(5, defaultName);
        }

        String iSkinVersion = entity.getISkinVersion();
        if (iSkinVersion != null) {
            stmt.bindString(6, iSkinVersion);
        }

        String pcPkgUrl = entity.getPcPkgUrl();
        if (pcPkgUrl != null) {
            stmt.bindString(7, pcPkgUrl);
        }

        // The Long fields are auto-unboxed straight into bindLong, while the Integer fields go
        // through intValue() and widen to long.
        Long iPkgSize = entity.getIPkgSize();
        if (iPkgSize != null) {
            stmt.bindLong(8, iPkgSize);
        }

        String pcCoverUrl = entity.getPcCoverUrl();
        if (pcCoverUrl != null) {
            stmt.bindString(9, pcCoverUrl);
        }

        String ptPreviewUrl = entity.getPtPreviewUrl();
        if (ptPreviewUrl != null) {
            stmt.bindString(10, ptPreviewUrl);
        }

        String iSkinNewVersion = entity.getISkinNewVersion();
        if (iSkinNewVersion != null) {
            stmt.bindString(11, iSkinNewVersion);
        }

        Integer iSortVar = entity.getISortVar();
        if (iSortVar != null) {
            stmt.bindLong(12, iSortVar.intValue());
        }

        Integer isNewSkin = entity.getIsNewSkin();
        if (isNewSkin != null) {
            stmt.bindLong(13, isNewSkin.intValue());
        }

        Integer hasUpdate = entity.getHasUpdate();
        if (hasUpdate != null) {
            stmt.bindLong(14, hasUpdate.intValue());
        }
    }

    /**
     * Same binding as the overload above, but for the raw Android SQLiteStatement. Both overloads
     * must change together when a column is added or reordered.
     */
    @Override
    public final void bindValues(SQLiteStatement stmt, SkinInfoNew entity) {
        if (stmt == null || entity == null) {
            return;
        }

        stmt.clearBindings();

        Long iSkinId = entity.getISkinId();
        if (iSkinId != null) {
            stmt.bindLong(1, iSkinId);
        }

        Integer iGameId = entity.getIGameId();
        if (iGameId != null) {
            stmt.bindLong(2, iGameId.intValue());
        }

        Integer iAttrCount = entity.getIAttrCount();
        if (iAttrCount != null) {
            stmt.bindLong(3, iAttrCount.intValue());
        }

        String ptAttrList = entity.getPtAttrList();
        if (ptAttrList != null) {
            stmt.bindString(4, ptAttrList);
        }

        String defaultName = entity.getDefaultName();
        if (defaultName != null) {
            stmt.bindString(5, defaultName);
        }

        String iSkinVersion = entity.getISkinVersion();
        if (iSkinVersion != null) {
            stmt.bindString(6, iSkinVersion);
        }

        String pcPkgUrl = entity.getPcPkgUrl();
        if (pcPkgUrl != null) {
            stmt.bindString(7, pcPkgUrl);
        }

        Long iPkgSize = entity.getIPkgSize();
        if (iPkgSize != null) {
            stmt.bindLong(8, iPkgSize);
        }

        String pcCoverUrl = entity.getPcCoverUrl();
        if (pcCoverUrl != null) {
            stmt.bindString(9, pcCoverUrl);
        }

        String ptPreviewUrl = entity.getPtPreviewUrl();
        if (ptPreviewUrl != null) {
            stmt.bindString(10, ptPreviewUrl);
        }

        String iSkinNewVersion = entity.getISkinNewVersion();
        if (iSkinNewVersion != null) {
            stmt.bindString(11, iSkinNewVersion);
        }

        Integer iSortVar = entity.getISortVar();
        if (iSortVar != null) {
            stmt.bindLong(12, iSortVar.intValue());
        }

        Integer isNewSkin = entity.getIsNewSkin();
        if (isNewSkin != null) {
            stmt.bindLong(13, isNewSkin.intValue());
        }

        Integer hasUpdate = entity.getHasUpdate();
        if (hasUpdate != null) {
            stmt.bindLong(14, hasUpdate.intValue());
        }
    }

    /**
     * Fills an existing entity in place. offset is the cursor index of this entity's first column,
     * so with offset 3 the key comes from column 3 and hasUpdate from column 16. Checking isNull
     * first turns a SQL NULL into a Java null rather than a primitive value.
     */
    @Override
    public void readEntity(Cursor cursor, SkinInfoNew entity, int offset) {
        entity.setISkinId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setIGameId(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setIAttrCount(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setPtAttrList(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setDefaultName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setISkinVersion(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setPcPkgUrl(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setIPkgSize(cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7));
        entity.setPcCoverUrl(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setPtPreviewUrl(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setISkinNewVersion(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setISortVar(cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11));
        entity.setIsNewSkin(cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12));
        entity.setHasUpdate(cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13));
    }

    /**
     * Builds a new entity through the constructor. Its argument order must match column order 0 to
     * 13, with the same NULL-to-null handling as the method above.
     */
    @Override
    public SkinInfoNew readEntity(Cursor cursor, int offset) {
        return new SkinInfoNew(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
                cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1),
                cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2),
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3),
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4),
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5),
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6),
                cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7),
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8),
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9),
                cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10),
                cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11),
                cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12),
                cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13));
    }

    /**
     * A null entity yields a null key instead of throwing. hasKey relies on this, so it treats a
     * null entity the same as one without an id.
     */
    @Override
    public Long getKey(SkinInfoNew entity) {
        if (entity != null) {
            return entity.getISkinId();
        } else {
            return null;
        }
    }

    /**
     * Reads only the key column, which is the first of the entity's columns at offset.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * Copies the rowid produced by the insert into the entity, so an entity inserted with a null
     * id holds it afterwards. For example, rowId 42 sets iSkinId to 42 and returns 42.
     */
    @Override
    public final Long updateKeyAfterInsert(SkinInfoNew entity, long rowId) {
        entity.setISkinId(rowId);
        return rowId;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

    /**
     * The cast holds only when the greenDAO database wraps an Android SQLiteDatabase. Any other
     * backing throws ClassCastException.
     */
    public SQLiteDatabase getSQLiteDatabase() {
        return (SQLiteDatabase) getDatabase().getRawDatabase();
    }

    /**
     * Uses the current TABLENAME. Passing it back into the three-argument overload leaves the name
     * unchanged.
     */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        createTable(db, ifNotExists, TABLENAME);
    }


    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists, String tablenameExt) {

        // A null or empty name keeps the current TABLENAME. A non-empty one replaces it for the
        // whole class, for example "SKIN_INFO_NEW_2" becomes the name later createTable calls and
        // logs use.
        if (!TextUtils.isEmpty(tablenameExt)) {
            TABLENAME = tablenameExt;
        }

        String sql = createTableSql(ifNotExists, TABLENAME);

        if (!TextUtils.isEmpty(sql)) {
            db.execSQL(sql);
        }
    }

    /**
     * Builds the DDL from the flag and the given name. With ifNotExists true and "SKIN_INFO_NEW",
     * it starts CREATE TABLE IF NOT EXISTS "SKIN_INFO_NEW" (.
     */
    public static String createTableSql(boolean ifNotExists, String tablename) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";

        StringBuilder sqlBuilder = new StringBuilder();

        sqlBuilder.append("CREATE TABLE ").append(constraint).append("\"").append(tablename).append("\" (");

        // Column order here fixes the positions that readEntity reads and bindValues binds.
        // I_SKIN_ID as INTEGER PRIMARY KEY acts as the SQLite rowid.
        sqlBuilder.append("\"I_SKIN_ID\" INTEGER PRIMARY KEY ,");
        sqlBuilder.append("\"I_GAME_ID\" INTEGER,");
        sqlBuilder.append("\"I_ATTR_COUNT\" INTEGER,");
        sqlBuilder.append("\"PT_ATTR_LIST\" TEXT,");
        sqlBuilder.append("\"DEFAULT_NAME\" TEXT,");
        sqlBuilder.append("\"I_SKIN_VERSION\" TEXT,");
        sqlBuilder.append("\"PC_PKG_URL\" TEXT,");
        sqlBuilder.append("\"I_PKG_SIZE\" INTEGER,");
        sqlBuilder.append("\"PC_COVER_URL\" TEXT,");
        sqlBuilder.append("\"PT_PREVIEW_URL\" TEXT,");
        sqlBuilder.append("\"I_SKIN_NEW_VERSION\" TEXT,");
        sqlBuilder.append("\"I_SORT_VAR\" INTEGER,");
        sqlBuilder.append("\"IS_NEW_SKIN\" INTEGER,");
        sqlBuilder.append("\"HAS_UPDATE\" INTEGER);");


        return sqlBuilder.toString();
    }

    /**
     * Returns the Integer that UpdateBySqlCallable yields when run through the session's callInTx,
     * which wraps it in a transaction. On any exception it logs the table name, the SQL and the
     * message, and returns 0.
     */
    public int updateBySql(String sql) {

        int countEffect = 0;

        try {
            countEffect = getSession().callInTx(new UpdateBySqlCallable(this, sql)).intValue();
        } catch (Exception e) {
            Logger.e(TABLENAME, "updateException '" + TABLENAME + "' sql = '" + sql + "'  ; e.getMessage = " + e.getMessage());
        }

        // Runs even after a failure. The SQL bypasses the entity cache, so without clearing it,
        // loads could return entities cached before the statement ran.
        refresh();
        return countEffect;
    }


    /**
     * Clears identityScope and identityScopeLong. Each is touched only when non-null.
     */
    public void refresh() {
        if (identityScope != null) {
            identityScope.clear();
        }
        IdentityScopeLong<SkinInfoNew> scope = identityScopeLong;
        if (scope != null) {
            scope.clear();
        }
    }


    /**
     * Metadata for query building. Each ordinal equals the column's cursor index and its bind
     * position minus one, and only ISkinId carries the primary-key flag.
     */
    public static class Properties {
        public final static Property ISkinId = new Property(0, Long.class, "iSkinId", true, "I_SKIN_ID");
        public final static Property IGameId = new Property(1, Integer.class, "iGameId", false, "I_GAME_ID");
        public final static Property IAttrCount = new Property(2, Integer.class, "iAttrCount", false, "I_ATTR_COUNT");
        public final static Property PtAttrList = new Property(3, String.class, "ptAttrList", false, "PT_ATTR_LIST");
        public final static Property DefaultName = new Property(4, String.class, "defaultName", false, "DEFAULT_NAME");
        public final static Property ISkinVersion = new Property(5, String.class, "iSkinVersion", false, "I_SKIN_VERSION");
        public final static Property PcPkgUrl = new Property(6, String.class, "pcPkgUrl", false, "PC_PKG_URL");
        public final static Property IPkgSize = new Property(7, Long.class, "iPkgSize", false, "I_PKG_SIZE");
        public final static Property PcCoverUrl = new Property(8, String.class, "pcCoverUrl", false, "PC_COVER_URL");
        public final static Property PtPreviewUrl = new Property(9, String.class, "ptPreviewUrl", false, "PT_PREVIEW_URL");
        public final static Property ISkinNewVersion = new Property(10, String.class, "iSkinNewVersion", false, "I_SKIN_NEW_VERSION");
        public final static Property ISortVar = new Property(11, Integer.class, "iSortVar", false, "I_SORT_VAR");
        public final static Property IsNewSkin = new Property(12, Integer.class, "isNewSkin", false, "IS_NEW_SKIN");
        public final static Property HasUpdate = new Property(13, Integer.class, "hasUpdate", false, "HAS_UPDATE");
    }

    /**
     * True only for a non-null entity whose iSkinId is non-null. A new entity with a null id
     * therefore counts as keyless until insert assigns one.
     */
    @Override
    protected boolean hasKey(SkinInfoNew entity) {
        return getKey(entity) != null;
    }

    /**
     * Runs one update statement on this DAO's database.
     */
    public void executeUpdate(String sql) {
        // Unlike updateBySql, this runs the SQL directly, with no transaction, no exception
        // handling and no refresh. Cached entities may still show their old values, and errors
        // reach the caller.
        getDatabase().execSQL(sql);
    }
}
