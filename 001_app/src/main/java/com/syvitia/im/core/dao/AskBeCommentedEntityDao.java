/*
 * Maps AskBeCommentedEntity objects to rows of one SQLite table and back, through the hooks that
 * greenDAO's AbstractDao calls during inserts, updates, loads and refreshes. Four things must stay
 * in step: the ordinals in Properties, the column order in the CREATE TABLE text, the bind indexes
 * in bindValues (ordinal plus one) and the cursor offsets in readEntity. The row key is an
 * autoincrementing Long, and a unique index over LL_ID and L_COMMENT_ID refuses a second row with
 * the same pair. createTable has to run before any statement touches the table, and both it and
 * getCreateIndexSql read the mutable TABLENAME each time they are called.
 */
package com.syvitia.im.core.dao;

import app.dao.AskDaoSession;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;
import android.text.TextUtils;

import com.syvitia.im.core.dao.model.AskBeCommentedEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "ASK_BE_COMMENTED_ENTITY".
*/
public class AskBeCommentedEntityDao extends AbstractDao<AskBeCommentedEntity, Long> {

    /**
     * Not final, and read when createTable and getCreateIndexSql build their SQL, so a value
     * assigned before those calls changes both the table name and the index name.
     */
    public static String TABLENAME = "ASK_BE_COMMENTED_ENTITY";

    /**
     * Properties of entity AskBeCommentedEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The true flag marks "_id" as the primary key, and ordinal 0 is also the cursor offset
         * that readKey and readEntity use for it.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property LlId = new Property(1, String.class, "llId", false, "LL_ID");
        public final static Property StrTitle = new Property(2, String.class, "strTitle", false, "STR_TITLE");
        public final static Property StrCommentUserName = new Property(3, String.class, "strCommentUserName", false, "STR_COMMENT_USER_NAME");
        public final static Property StrCommentNickName = new Property(4, String.class, "strCommentNickName", false, "STR_COMMENT_NICK_NAME");
        public final static Property StrComment = new Property(5, String.class, "strComment", false, "STR_COMMENT");
        /**
         * Long properties are stored in INTEGER columns and bound with bindLong, so the full
         * 64-bit range survives a round trip.
         */
        public final static Property LCommentTime = new Property(6, Long.class, "lCommentTime", false, "L_COMMENT_TIME");
        public final static Property LCommentId = new Property(7, Long.class, "lCommentId", false, "L_COMMENT_ID");
        public final static Property IPrivacyFlag = new Property(8, Long.class, "iPrivacyFlag", false, "I_PRIVACY_FLAG");
        public final static Property PcCommentSmallHeadImg = new Property(9, String.class, "pcCommentSmallHeadImg", false, "PC_COMMENT_SMALL_HEAD_IMG");
        /**
         * Stored as INTEGER 1 or 0; readEntity turns any nonzero value back into true, so a stored
         * 2 also reads as true.
         */
        public final static Property BBestAnswer = new Property(10, Boolean.class, "bBestAnswer", false, "B_BEST_ANSWER");
    }


    /**
     * AbstractDao takes its table metadata and prepared statements from config; the session is
     * handed up unchanged.
     */
    public AskBeCommentedEntityDao(DaoConfig config, AskDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. The table is always created with IF NOT EXISTS. */
    public static void createTable(Database db, boolean ifNotExists) {
        if (!TextUtils.isEmpty(TABLENAME)) {
            TABLENAME = TABLENAME;
        }
        // The column order must match the Properties ordinals. Because _id is INTEGER PRIMARY KEY
        // AUTOINCREMENT, SQLite fills it on insert when it is NULL and does not reuse the id of a
        // deleted row.
        String createSql = "CREATE TABLE IF NOT EXISTS \"" + TABLENAME + "\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"LL_ID\" TEXT," + // 1: llId
                "\"STR_TITLE\" TEXT," + // 2: strTitle
                "\"STR_COMMENT_USER_NAME\" TEXT," + // 3: strCommentUserName
                "\"STR_COMMENT_NICK_NAME\" TEXT," + // 4: strCommentNickName
                "\"STR_COMMENT\" TEXT," + // 5: strComment
                "\"L_COMMENT_TIME\" INTEGER," + // 6: lCommentTime
                "\"L_COMMENT_ID\" INTEGER," + // 7: lCommentId
                "\"I_PRIVACY_FLAG\" INTEGER," + // 8: iPrivacyFlag
                "\"PC_COMMENT_SMALL_HEAD_IMG\" TEXT," + // 9: pcCommentSmallHeadImg
                "\"B_BEST_ANSWER\" INTEGER);"; // 10: bBestAnswer
        if (!TextUtils.isEmpty(createSql)) {
            db.execSQL(createSql);
        }
        // Runs after the table is created because CREATE INDEX needs the table to exist; both
        // statements use IF NOT EXISTS, so calling createTable again on an existing schema does
        // nothing.
        String createIndexSql = getCreateIndexSql(true);
        if (!TextUtils.isEmpty(createIndexSql)) {
            db.execSQL(createIndexSql);
        }
    }

    /**
     * With the default TABLENAME the index is named
     * IDX_ASK_BE_COMMENTED_ENTITY_LL_ID_L_COMMENT_ID_ASK_BE_COMMENTED_ENTITY, so each table name
     * gets its own index. Since SQLite treats NULLs in a unique index as distinct, rows whose
     * LL_ID or L_COMMENT_ID is null never collide; two rows with the same non-null pair make the
     * second plain insert fail with a constraint error.
     */
    public static String getCreateIndexSql(boolean ifNotExists) {
        String indexName = "[IDX_ASK_BE_COMMENTED_ENTITY_LL_ID_L_COMMENT_ID_" + TABLENAME + "]";
        String tabName = "[" + TABLENAME + "]";
        String createIndexSql = "CREATE UNIQUE INDEX IF NOT EXISTS " + indexName + " ON " + tabName + " (\"LL_ID\",\"L_COMMENT_ID\");";
        return createIndexSql;
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, AskBeCommentedEntity entity) {
        // Bindings are cleared first so that a statement reused for the previous entity does not
        // keep its values; a null field is then simply left unbound, which SQLite executes as
        // NULL.
        if (stmt != null && entity != null) {
            stmt.clearBindings();
 
            Long id = entity.getId();
            if (id != null) {
                // A null id is left unbound, so on insert SQLite picks the next id and
                // updateKeyAfterInsert copies it into the entity.
                stmt.bindLong(1, id);
            }
 
            String llId = entity.getLlId();
            if (llId != null) {
                stmt.bindString(2, llId);
            }
 
            String strTitle = entity.getStrTitle();
            if (strTitle != null) {
                stmt.bindString(3, strTitle);
            }
 
            String strCommentUserName = entity.getStrCommentUserName();
            if (strCommentUserName != null) {
                stmt.bindString(4, strCommentUserName);
            }
 
            String strCommentNickName = entity.getStrCommentNickName();
            if (strCommentNickName != null) {
                stmt.bindString(5, strCommentNickName);
            }
 
            String strComment = entity.getStrComment();
            if (strComment != null) {
                stmt.bindString(6, strComment);
            }
 
            Long lCommentTime = entity.getLCommentTime();
            if (lCommentTime != null) {
                stmt.bindLong(7, lCommentTime);
            }
 
            Long lCommentId = entity.getLCommentId();
            if (lCommentId != null) {
                stmt.bindLong(8, lCommentId);
            }
 
            Long iPrivacyFlag = entity.getIPrivacyFlag();
            if (iPrivacyFlag != null) {
                stmt.bindLong(9, iPrivacyFlag);
            }
 
            String pcCommentSmallHeadImg = entity.getPcCommentSmallHeadImg();
            if (pcCommentSmallHeadImg != null) {
                stmt.bindString(10, pcCommentSmallHeadImg);
            }
 
            Boolean bBestAnswer = entity.getBBestAnswer();
            if (bBestAnswer != null) {
                // Java Boolean becomes 1 for true and 0 for false, matching the INTEGER column and
                // the nonzero test in readEntity.
                stmt.bindLong(11, bBestAnswer ? 1L: 0L);
            }
        }
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(DatabaseStatement stmt, AskBeCommentedEntity entity) {
        // Same mapping as the SQLiteStatement overload, for greenDAO's Database wrapper; when a
        // column is added or moved, both overloads need the same change.
        if (stmt != null && entity != null) {
            stmt.clearBindings();
 
            Long id = entity.getId();
            if (id != null) {
                stmt.bindLong(1, id);
            }
 
            String llId = entity.getLlId();
            if (llId != null) {
                stmt.bindString(2, llId);
            }
 
            String strTitle = entity.getStrTitle();
            if (strTitle != null) {
                stmt.bindString(3, strTitle);
            }
 
            String strCommentUserName = entity.getStrCommentUserName();
            if (strCommentUserName != null) {
                stmt.bindString(4, strCommentUserName);
            }
 
            String strCommentNickName = entity.getStrCommentNickName();
            if (strCommentNickName != null) {
                stmt.bindString(5, strCommentNickName);
            }
 
            String strComment = entity.getStrComment();
            if (strComment != null) {
                stmt.bindString(6, strComment);
            }
 
            Long lCommentTime = entity.getLCommentTime();
            if (lCommentTime != null) {
                stmt.bindLong(7, lCommentTime);
            }
 
            Long lCommentId = entity.getLCommentId();
            if (lCommentId != null) {
                stmt.bindLong(8, lCommentId);
            }
 
            Long iPrivacyFlag = entity.getIPrivacyFlag();
            if (iPrivacyFlag != null) {
                stmt.bindLong(9, iPrivacyFlag);
            }
 
            String pcCommentSmallHeadImg = entity.getPcCommentSmallHeadImg();
            if (pcCommentSmallHeadImg != null) {
                stmt.bindString(10, pcCommentSmallHeadImg);
            }
 
            Boolean bBestAnswer = entity.getBBestAnswer();
            if (bBestAnswer != null) {
                stmt.bindLong(11, bBestAnswer ? 1L: 0L);
            }
        }
    }

    /** @inheritdoc */
    @Override
    public Long getKey(AskBeCommentedEntity entity) {
        // Gives null for a null entity instead of throwing, and null as well for an entity that
        // has not been inserted yet.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(AskBeCommentedEntity entity) {
        // A null id marks an entity that has no row yet; once updateKeyAfterInsert has set it,
        // this returns true.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets AbstractDao update existing rows and refill live entities through
        // the three-argument readEntity.
        return true;
    }
    
    /** @inheritdoc */
    @Override
    public AskBeCommentedEntity readEntity(Cursor cursor, int offset) {
        // offset is the cursor index of this entity's first column, so a query that puts other
        // columns in front still reads correctly; every isNull check keeps SQL NULL as Java null
        // rather than 0 or an empty string.
        return new AskBeCommentedEntity(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // llId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // strTitle
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // strCommentUserName
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // strCommentNickName
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // strComment
            cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6), // lCommentTime
            cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7), // lCommentId
            cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8), // iPrivacyFlag
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // pcCommentSmallHeadImg
            cursor.isNull(offset + 10) ? null : cursor.getShort(offset + 10) != 0 // bBestAnswer
        );
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, AskBeCommentedEntity entity, int offset) {
        // Overwrites every field of an existing object in place, using the same offsets as the
        // constructor path, so fields that are NULL in the row become null here too.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setLlId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setStrTitle(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setStrCommentUserName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setStrCommentNickName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setStrComment(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setLCommentTime(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
        entity.setLCommentId(cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7));
        entity.setIPrivacyFlag(cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8));
        entity.setPcCommentSmallHeadImg(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        // getShort on a NULL would give 0 (false), which is why isNull is checked first to keep a
        // missing flag as null.
        entity.setBBestAnswer(cursor.isNull(offset + 10) ? null : cursor.getShort(offset + 10) != 0);
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(AskBeCommentedEntity entity, long rowId) {
        // Since _id is INTEGER PRIMARY KEY it is the SQLite rowid, so the rowId returned by the
        // insert is the new key; it is written into the entity and also returned.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of the entity's block, at offset + 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }
}
