/*
 * Maps InformationObjectEntity objects to rows of one SQLite table through greenDAO's AbstractDao,
 * with Void as the key type so that no column serves as a key. buildCreateTableSql and createTable
 * define the 24 columns, and Properties describes the same columns. Each bindValues overload
 * writes an entity into statement parameters 1 to 24, and the two readEntity methods read those
 * columns back from a cursor starting at a given offset. All of these share one column order:
 * Property ordinal n is cursor column offset+n and statement parameter n+1, so adding or moving a
 * column means changing each of them together. The table name is kept in the static TABLENAME,
 * which createTable can overwrite for the whole class.
 */
package com.syvitia.im.core.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;
import android.text.TextUtils;

import com.syvitia.im.core.dao.model.InformationObjectEntity;


import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

/** 
 * DAO for table "INFORMATION_OBJECT_ENTITY".
*/
public class InformationObjectEntityDao extends AbstractDao<InformationObjectEntity, Void>

{

    /**
     * Shared by every instance of the class. createTable with a non-empty name replaces it, so a
     * later createTable(db, ifNotExists) call creates the table under that replaced name and not
     * under "INFORMATION_OBJECT_ENTITY".
     */
    public static String TABLENAME = "INFORMATION_OBJECT_ENTITY";
    /** Properties of entity InformationObjectEntity, used for referencing column names.
     */
    public static class Properties
    {
        /**
         * Each Property gives its ordinal, Java type, entity field name, primary-key flag and
         * column name. The ordinal is the column's position, which readEntity adds to its offset
         * and bindValues turns into parameter ordinal+1. None is flagged as primary key, which
         * matches the Void key type.
         */
        public final static Property _id = new Property(0, Long.class, "_id", false, "_ID");
        public final static Property LlId = new Property(1, String.class, "llId", false, "LL_ID");
        public final static Property PcUsername = new Property(2, String.class, "pcUsername", false, "PC_USERNAME");
        public final static Property PcNickname = new Property(3, String.class, "pcNickname", false, "PC_NICKNAME");
        public final static Property ICreateTime = new Property(4, Long.class, "iCreateTime", false, "I_CREATE_TIME");
        public final static Property PcTitle = new Property(5, String.class, "pcTitle", false, "PC_TITLE");
        public final static Property IObjectType = new Property(6, Long.class, "iObjectType", false, "I_OBJECT_TYPE");
        public final static Property PcObjectDesc = new Property(7, String.class, "pcObjectDesc", false, "PC_OBJECT_DESC");
        public final static Property PtCoverList = new Property(8, String.class, "ptCoverList", false, "PT_COVER_LIST");
        public final static Property IGameId = new Property(9, Long.class, "iGameId", false, "I_GAME_ID");
        public final static Property PcLang = new Property(10, String.class, "pcLang", false, "PC_LANG");
        public final static Property IModuleId = new Property(11, Long.class, "iModuleId", false, "I_MODULE_ID");
        public final static Property ILikeFlag = new Property(12, Long.class, "iLikeFlag", false, "I_LIKE_FLAG");
        public final static Property ITotalLikeCount = new Property(13, Long.class, "iTotalLikeCount", false, "I_TOTAL_LIKE_COUNT");
        public final static Property ITotalCommentCount = new Property(14, Long.class, "iTotalCommentCount", false, "I_TOTAL_COMMENT_COUNT");
        public final static Property IScannedCount = new Property(15, Long.class, "iScannedCount", false, "I_SCANNED_COUNT");
        public final static Property PtTagList = new Property(16, String.class, "ptTagList", false, "PT_TAG_LIST");
        public final static Property IIdentityFlag = new Property(17, Long.class, "iIdentityFlag", false, "I_IDENTITY_FLAG");
        public final static Property IRecommendFlag = new Property(18, Long.class, "iRecommendFlag", false, "I_RECOMMEND_FLAG");
        /**
         * iIndex, showType and iFocusGame are Integer while the other numeric columns are Long.
         * readEntity reads these three with getInt, and bindValues widens them to long for
         * bindLong.
         */
        public final static Property IIndex = new Property(19, Integer.class, "iIndex", false, "I_INDEX");
        public final static Property ShowType = new Property(20, Integer.class, "showType", false, "SHOW_TYPE");
        public final static Property PcGameName = new Property(21, String.class, "pcGameName", false, "PC_GAME_NAME");
        public final static Property PcGameIcon = new Property(22, String.class, "pcGameIcon", false, "PC_GAME_ICON");
        /**
         * Ordinal 23 is the last column, so one entity spans cursor columns offset to offset+23
         * and statement parameters 1 to 24.
         */
        public final static Property IFocusGame = new Property(23, Integer.class, "iFocusGame", false, "I_FOCUS_GAME");
    }



    /**
     * Passes both arguments unchanged to AbstractDao. This class keeps no instance fields of its
     * own, only the static table name.
     */
    public InformationObjectEntityDao(DaoConfig config, app.dao.GameDaoSession daoSession)
    {
        super(config, daoSession);
    }

    /**
     * The parameter TABLENAME shadows the static field, so the SQL uses the name passed in, not
     * the class's current name. The columns carry no PRIMARY KEY, NOT NULL or UNIQUE constraint,
     * so duplicate rows and null values are all accepted. With ifNotExists true the statement
     * reads CREATE TABLE IF NOT EXISTS, so a repeat call on an existing table does nothing instead
     * of failing.
     */
    public static String buildCreateTableSql(boolean ifNotExists, String TABLENAME){
        // The trailing comment on each column gives its ordinal. This order must stay the same as
        // in Properties, both readEntity methods and both bindValues overloads, or values land in
        // the wrong fields.
        String CREATE_TABLE = "CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "\"" + TABLENAME + "\" (" + //
                "\"_ID\" INTEGER," + // 0: _id
                "\"LL_ID\" TEXT," + // 1: llId
                "\"PC_USERNAME\" TEXT," + // 2: pcUsername
                "\"PC_NICKNAME\" TEXT," + // 3: pcNickname
                "\"I_CREATE_TIME\" INTEGER," + // 4: iCreateTime
                "\"PC_TITLE\" TEXT," + // 5: pcTitle
                "\"I_OBJECT_TYPE\" INTEGER," + // 6: iObjectType
                "\"PC_OBJECT_DESC\" TEXT," + // 7: pcObjectDesc
                "\"PT_COVER_LIST\" TEXT," + // 8: ptCoverList
                "\"I_GAME_ID\" INTEGER," + // 9: iGameId
                "\"PC_LANG\" TEXT," + // 10: pcLang
                "\"I_MODULE_ID\" INTEGER," + // 11: iModuleId
                "\"I_LIKE_FLAG\" INTEGER," + // 12: iLikeFlag
                "\"I_TOTAL_LIKE_COUNT\" INTEGER," + // 13: iTotalLikeCount
                "\"I_TOTAL_COMMENT_COUNT\" INTEGER," + // 14: iTotalCommentCount
                "\"I_SCANNED_COUNT\" INTEGER," + // 15: iScannedCount
                "\"PT_TAG_LIST\" TEXT," + // 16: ptTagList
                "\"I_IDENTITY_FLAG\" INTEGER," + // 17: iIdentityFlag
                "\"I_RECOMMEND_FLAG\" INTEGER," + // 18: iRecommendFlag
                "\"I_INDEX\" INTEGER," + // 19: iIndex
                "\"SHOW_TYPE\" INTEGER," + // 20: showType
                "\"PC_GAME_NAME\" TEXT," + // 21: pcGameName
                "\"PC_GAME_ICON\" TEXT," + // 22: pcGameIcon
                "\"I_FOCUS_GAME\" INTEGER);"; // 23: iFocusGame
        return  CREATE_TABLE;
    }
    /**
     * Builds a new entity from the 24 columns starting at offset. With offset 0, _ID is cursor
     * column 0 and I_FOCUS_GAME is column 23. With offset 5, as in a cursor that has five other
     * columns first, they become columns 5 and 28.
     */
    @Override
    public InformationObjectEntity readEntity(Cursor cursor, int offset)
    {
        // The isNull check comes before each getter because getLong, getInt and getString are not
        // relied on to give null for a NULL column. This way an absent count stays null in the
        // entity and is not confused with a stored zero.
        return new InformationObjectEntity( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // _id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // llId
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // pcUsername
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // pcNickname
                cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4), // iCreateTime
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // pcTitle
                cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6), // iObjectType
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // pcObjectDesc
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // ptCoverList
                cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9), // iGameId
                cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // pcLang
                cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11), // iModuleId
                cursor.isNull(offset + 12) ? null : cursor.getLong(offset + 12), // iLikeFlag
                cursor.isNull(offset + 13) ? null : cursor.getLong(offset + 13), // iTotalLikeCount
                cursor.isNull(offset + 14) ? null : cursor.getLong(offset + 14), // iTotalCommentCount
                cursor.isNull(offset + 15) ? null : cursor.getLong(offset + 15), // iScannedCount
                cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // ptTagList
                cursor.isNull(offset + 17) ? null : cursor.getLong(offset + 17), // iIdentityFlag
                cursor.isNull(offset + 18) ? null : cursor.getLong(offset + 18), // iRecommendFlag
                cursor.isNull(offset + 19) ? null : cursor.getInt(offset + 19), // iIndex
                cursor.isNull(offset + 20) ? null : cursor.getInt(offset + 20), // showType
                cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // pcGameName
                cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // pcGameIcon
                cursor.isNull(offset + 23) ? null : cursor.getInt(offset + 23) // iFocusGame
        );
    }

    /**
     * Creates the table under the current TABLENAME. Passing the field into the three-argument
     * form assigns it to itself, so the stored name does not change.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        createTable(db, ifNotExists, TABLENAME);
    }

    /**
     * Creates the table named tableName. When that name is non-empty, the method first records it
     * in the static TABLENAME.
     */
    public static void createTable(Database db, boolean ifNotExists, String tableName) {
        // For example, createTable(db, true, "X") sets TABLENAME to "X", so a following
        // createTable(db, true) also targets "X". A null or empty name leaves TABLENAME as it was.
        if(!TextUtils.isEmpty(tableName)) {
            TABLENAME = tableName;
        }
        String CREATE_TABLE = buildCreateTableSql(ifNotExists, tableName);
        if (TextUtils.isEmpty(CREATE_TABLE)) {
            return;
        }
        // Runs the statement directly. An SQL error, such as an existing table when ifNotExists is
        // false, is thrown from this call.
        db.execSQL(CREATE_TABLE);
    }

    /** @inheritdoc */
    @Override
    public final void bindValues(DatabaseStatement stmt, InformationObjectEntity entity) {
        // A null statement or entity makes the method return without binding anything, and the
        // statement keeps its previous bindings.
        if (stmt == null || entity == null) {
            return;
        }
        // Bindings stay on a reused statement until they are cleared. Clearing first makes every
        // null field skipped below bind as SQL NULL. Otherwise, an entity with a null title bound
        // after one titled "a" would be written with "a".
        stmt.clearBindings();

        // Parameter indexes are 1-based. _id at ordinal 0 goes to index 1, and iFocusGame at
        // ordinal 23 goes to index 24. A null _id is stored as NULL, since the column has no key
        // constraint.
        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
 
        String llId = entity.getLlId();
        if (llId != null) {
            stmt.bindString(2, llId);
        }
 
        String pcUsername = entity.getPcUsername();
        if (pcUsername != null) {
            stmt.bindString(3, pcUsername);
        }
 
        String pcNickname = entity.getPcNickname();
        if (pcNickname != null) {
            stmt.bindString(4, pcNickname);
        }
 
        Long iCreateTime = entity.getICreateTime();
        if (iCreateTime != null) {
            stmt.bindLong(5, iCreateTime);
        }
 
        String pcTitle = entity.getPcTitle();
        if (pcTitle != null) {
            stmt.bindString(6, pcTitle);
        }
 
        Long iObjectType = entity.getIObjectType();
        if (iObjectType != null) {
            stmt.bindLong(7, iObjectType);
        }
 
        String pcObjectDesc = entity.getPcObjectDesc();
        if (pcObjectDesc != null) {
            stmt.bindString(8, pcObjectDesc);
        }
 
        String ptCoverList = entity.getPtCoverList();
        if (ptCoverList != null) {
            stmt.bindString(9, ptCoverList);
        }
 
        Long iGameId = entity.getIGameId();
        if (iGameId != null) {
            stmt.bindLong(10, iGameId);
        }
 
        String pcLang = entity.getPcLang();
        if (pcLang != null) {
            stmt.bindString(11, pcLang);
        }
 
        Long iModuleId = entity.getIModuleId();
        if (iModuleId != null) {
            stmt.bindLong(12, iModuleId);
        }
 
        Long iLikeFlag = entity.getILikeFlag();
        if (iLikeFlag != null) {
            stmt.bindLong(13, iLikeFlag);
        }
 
        Long iTotalLikeCount = entity.getITotalLikeCount();
        if (iTotalLikeCount != null) {
            stmt.bindLong(14, iTotalLikeCount);
        }
 
        Long iTotalCommentCount = entity.getITotalCommentCount();
        if (iTotalCommentCount != null) {
            stmt.bindLong(15, iTotalCommentCount);
        }
 
        Long iScannedCount = entity.getIScannedCount();
        if (iScannedCount != null) {
            stmt.bindLong(16, iScannedCount);
        }
 
        String ptTagList = entity.getPtTagList();
        if (ptTagList != null) {
            stmt.bindString(17, ptTagList);
        }
 
        Long iIdentityFlag = entity.getIIdentityFlag();
        if (iIdentityFlag != null) {
            stmt.bindLong(18, iIdentityFlag);
        }
 
        Long iRecommendFlag = entity.getIRecommendFlag();
        if (iRecommendFlag != null) {
            stmt.bindLong(19, iRecommendFlag);
        }
 
        // The Integer is widened to long for bindLong with no loss. readEntity reads it back with
        // getInt, so the value round-trips unchanged.
        Integer iIndex = entity.getIIndex();
        if (iIndex != null) {
            stmt.bindLong(20, iIndex);
        }
 
        Integer showType = entity.getShowType();
        if (showType != null) {
            stmt.bindLong(21, showType);
        }
 
        String pcGameName = entity.getPcGameName();
        if (pcGameName != null) {
            stmt.bindString(22, pcGameName);
        }
 
        String pcGameIcon = entity.getPcGameIcon();
        if (pcGameIcon != null) {
            stmt.bindString(23, pcGameIcon);
        }
 
        Integer iFocusGame = entity.getIFocusGame();
        if (iFocusGame != null) {
            // Index 24 is the last placeholder, so the statement this fills must have exactly the
            // 24 columns in Properties order.
            stmt.bindLong(24, iFocusGame);
        }
    }

    /** @inheritdoc */
    @Override
    public final void bindValues(SQLiteStatement stmt, InformationObjectEntity entity) {
        // Binds the same fields to the same indexes as the DatabaseStatement overload, but on
        // Android's SQLiteStatement. The two must change together so a row is written identically
        // through either statement type.
        if (stmt == null || entity == null) {
            return;
        }
        // Clears old values for the same reason as in the other overload: a field skipped as null
        // must end up NULL, not keep a value left from the previous entity.
        stmt.clearBindings();

        Long _id = entity.get_id();
        // Index 1 again holds _id. From here on, each index is the field's Property ordinal plus
        // one, as in the other overload.
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
 
        String llId = entity.getLlId();
        if (llId != null) {
            stmt.bindString(2, llId);
        }
 
        String pcUsername = entity.getPcUsername();
        if (pcUsername != null) {
            stmt.bindString(3, pcUsername);
        }
 
        String pcNickname = entity.getPcNickname();
        if (pcNickname != null) {
            stmt.bindString(4, pcNickname);
        }
 
        Long iCreateTime = entity.getICreateTime();
        if (iCreateTime != null) {
            stmt.bindLong(5, iCreateTime);
        }
 
        String pcTitle = entity.getPcTitle();
        if (pcTitle != null) {
            stmt.bindString(6, pcTitle);
        }
 
        Long iObjectType = entity.getIObjectType();
        if (iObjectType != null) {
            stmt.bindLong(7, iObjectType);
        }
 
        String pcObjectDesc = entity.getPcObjectDesc();
        if (pcObjectDesc != null) {
            stmt.bindString(8, pcObjectDesc);
        }
 
        String ptCoverList = entity.getPtCoverList();
        if (ptCoverList != null) {
            stmt.bindString(9, ptCoverList);
        }
 
        Long iGameId = entity.getIGameId();
        if (iGameId != null) {
            stmt.bindLong(10, iGameId);
        }
 
        String pcLang = entity.getPcLang();
        if (pcLang != null) {
            stmt.bindString(11, pcLang);
        }
 
        Long iModuleId = entity.getIModuleId();
        if (iModuleId != null) {
            stmt.bindLong(12, iModuleId);
        }
 
        Long iLikeFlag = entity.getILikeFlag();
        if (iLikeFlag != null) {
            stmt.bindLong(13, iLikeFlag);
        }
 
        Long iTotalLikeCount = entity.getITotalLikeCount();
        if (iTotalLikeCount != null) {
            stmt.bindLong(14, iTotalLikeCount);
        }
 
        Long iTotalCommentCount = entity.getITotalCommentCount();
        if (iTotalCommentCount != null) {
            stmt.bindLong(15, iTotalCommentCount);
        }
 
        Long iScannedCount = entity.getIScannedCount();
        if (iScannedCount != null) {
            stmt.bindLong(16, iScannedCount);
        }
 
        String ptTagList = entity.getPtTagList();
        if (ptTagList != null) {
            stmt.bindString(17, ptTagList);
        }
 
        Long iIdentityFlag = entity.getIIdentityFlag();
        if (iIdentityFlag != null) {
            stmt.bindLong(18, iIdentityFlag);
        }
 
        Long iRecommendFlag = entity.getIRecommendFlag();
        if (iRecommendFlag != null) {
            stmt.bindLong(19, iRecommendFlag);
        }
 
        // Widened from Integer to long exactly as in the other overload. A change to one of these
        // two blocks needs the same change in the other.
        Integer iIndex = entity.getIIndex();
        if (iIndex != null) {
            stmt.bindLong(20, iIndex);
        }
 
        Integer showType = entity.getShowType();
        if (showType != null) {
            stmt.bindLong(21, showType);
        }
 
        String pcGameName = entity.getPcGameName();
        if (pcGameName != null) {
            stmt.bindString(22, pcGameName);
        }
 
        String pcGameIcon = entity.getPcGameIcon();
        if (pcGameIcon != null) {
            stmt.bindString(23, pcGameIcon);
        }
 
        Integer iFocusGame = entity.getIFocusGame();
        if (iFocusGame != null) {
            // Last binding, index 24, matching I_FOCUS_GAME as the final column in the CREATE
            // TABLE text.
            stmt.bindLong(24, iFocusGame);
        }
    }

    /** @inheritdoc */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        // Always returns null whatever the cursor holds, because with Void as key type no column
        // is read as a key.
        return null;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, InformationObjectEntity entity, int offset) {
        // Refills an existing entity in place from the same 24 columns and offsets as the
        // constructing readEntity. Every setter runs, so a NULL column overwrites the field's
        // earlier value with null instead of keeping it.
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setLlId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPcUsername(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPcNickname(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setICreateTime(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        entity.setPcTitle(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setIObjectType(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
        entity.setPcObjectDesc(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setPtCoverList(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setIGameId(cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9));
        entity.setPcLang(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setIModuleId(cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11));
        entity.setILikeFlag(cursor.isNull(offset + 12) ? null : cursor.getLong(offset + 12));
        entity.setITotalLikeCount(cursor.isNull(offset + 13) ? null : cursor.getLong(offset + 13));
        entity.setITotalCommentCount(cursor.isNull(offset + 14) ? null : cursor.getLong(offset + 14));
        entity.setIScannedCount(cursor.isNull(offset + 15) ? null : cursor.getLong(offset + 15));
        entity.setPtTagList(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setIIdentityFlag(cursor.isNull(offset + 17) ? null : cursor.getLong(offset + 17));
        entity.setIRecommendFlag(cursor.isNull(offset + 18) ? null : cursor.getLong(offset + 18));
        // Reads with getInt to match the Integer type of iIndex, showType and iFocusGame. The
        // other numeric fields use getLong.
        entity.setIIndex(cursor.isNull(offset + 19) ? null : cursor.getInt(offset + 19));
        entity.setShowType(cursor.isNull(offset + 20) ? null : cursor.getInt(offset + 20));
        entity.setPcGameName(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setPcGameIcon(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setIFocusGame(cursor.isNull(offset + 23) ? null : cursor.getInt(offset + 23));
     }
    
    /** @inheritdoc */
    @Override
    public Void getKey(InformationObjectEntity entity) {
        // Returns null for every entity, so no entity has an identifying key in this DAO.
        return null;
    }

    /** @inheritdoc */
    @Override
    public final boolean isEntityUpdateable() {
        // Reports that entities of this type can be updated. Even so, getKey still yields no key
        // for any of them.
        return true;
    }

    /** @inheritdoc */
    @Override
    public final Void updateKeyAfterInsert(InformationObjectEntity entity, long rowId) {
        // Ignores rowId and returns null, so the row id SQLite assigns on insert is not written
        // back into the entity. _id keeps whatever value the caller set, possibly null.
        return null;
    }

    @Override
    protected boolean hasKey(InformationObjectEntity entity) {
        // Always false, because getKey above returns null for every entity.
        return getKey(entity) != null;
    }
}
