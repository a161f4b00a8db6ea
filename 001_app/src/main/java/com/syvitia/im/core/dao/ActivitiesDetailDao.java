/*
 * Maps ActivitiesDetail objects to and from rows of an SQLite table through greenDAO's
 * AbstractDao, keyed by the text activity id rather than by a row number. Properties fixes an
 * ordinal for each field, and that ordinal is the column position in the CREATE statement, the
 * cursor offset in readEntity and, plus one, the bind index in bindValues. createTable builds the
 * schema from getCreateTableSql, and the two bindValues overloads write an entity into an insert
 * or update statement. The two readEntity methods and readKey read those same column positions
 * back, so the three places must change together when a column is added or moved.
 */
package com.syvitia.im.core.dao;

import app.dao.DaoSession;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;
import android.text.TextUtils;

import com.syvitia.im.core.dao.model.ActivitiesDetail;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "ACTIVITIES_DETAIL".
*/
public class ActivitiesDetailDao extends AbstractDao<ActivitiesDetail, String> {

    /**
     * Name used both for the CREATE statement and by the Properties column mapping; createTable
     * reads it and writes back the same value when it is non-empty.
     */
    public static String TABLENAME = "ACTIVITIES_DETAIL";

    /**
     * Properties of entity ActivitiesDetail.
    */
    public static class Properties {
        /**
         * Each Property carries its ordinal, Java type, field name, primary-key flag and column
         * name; ordinal 0 here is cursor offset 0 and bind index 1.
         */
        public final static Property _id = new Property(0, Long.class, "_id", false, "_ID");
        /**
         * The only property flagged as primary key, which is why the DAO's key type parameter is
         * String and why getKey, readKey and updateKeyAfterInsert all go through llActivityId.
         */
        public final static Property LlActivityId = new Property(1, String.class, "llActivityId", true, "LL_ACTIVITY_ID");
        public final static Property IChatRoomId = new Property(2, Long.class, "iChatRoomId", false, "I_CHAT_ROOM_ID");
        public final static Property TTopic = new Property(3, String.class, "tTopic", false, "T_TOPIC");
        public final static Property TIntroduce = new Property(4, String.class, "tIntroduce", false, "T_INTRODUCE");
        public final static Property IBeginTime = new Property(5, Long.class, "iBeginTime", false, "I_BEGIN_TIME");
        public final static Property IGroupId = new Property(6, Long.class, "iGroupId", false, "I_GROUP_ID");
        public final static Property IActivityStatus = new Property(7, Long.class, "iActivityStatus", false, "I_ACTIVITY_STATUS");
        public final static Property MemberCount = new Property(8, Long.class, "memberCount", false, "MEMBER_COUNT");
        public final static Property MembersList = new Property(9, String.class, "membersList", false, "MEMBERS_LIST");
        public final static Property IRemindTime = new Property(10, Long.class, "iRemindTime", false, "I_REMIND_TIME");
        public final static Property IMyApplyFlag = new Property(11, Long.class, "iMyApplyFlag", false, "I_MY_APPLY_FLAG");
        public final static Property IMemberLimit = new Property(12, Long.class, "iMemberLimit", false, "I_MEMBER_LIMIT");
        public final static Property TopicTranslation = new Property(13, String.class, "topicTranslation", false, "TOPIC_TRANSLATION");
        public final static Property IntroduceTranslation = new Property(14, String.class, "introduceTranslation", false, "INTRODUCE_TRANSLATION");
        public final static Property AdditionTranslation = new Property(15, String.class, "additionTranslation", false, "ADDITION_TRANSLATION");
        public final static Property AdditionText = new Property(16, String.class, "additionText", false, "ADDITION_TEXT");
        /**
         * Boolean is kept in an INTEGER column as 1 or 0, converted in bindValues and decoded in
         * readEntity.
         */
        public final static Property HasAddition = new Property(17, Boolean.class, "hasAddition", false, "HAS_ADDITION");
    }


    /**
     * The config carries the table's column metadata and the session links this DAO to the other
     * DAOs of the same database.
     */
    public ActivitiesDetailDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }
        
    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists){
        // The table name is taken from the static field, so the CREATE statement and later queries
        // use the same name.
        String tableName = TABLENAME;
        if (!TextUtils.isEmpty(tableName)) {
            TABLENAME = tableName;
        }
        // The statement built here always contains IF NOT EXISTS, so running createTable against a
        // database that already has the table leaves the existing rows untouched.
        String createTableStringSql = getCreateTableSql(true, tableName);
        if(!TextUtils.isEmpty(createTableStringSql)){
            db.execSQL(createTableStringSql);
        }
    }
    
    /**
     * Builds the full CREATE statement as one string, quoting every identifier so column names are
     * used exactly as written; the column order below must stay in step with the Properties
     * ordinals.
     */
    public static String getCreateTableSql(boolean ifNotExists,String tableName){
        StringBuilder builder = new StringBuilder();
        builder.append("CREATE TABLE IF NOT EXISTS \"").append(tableName).append("\" (");
        
        // _ID is a plain nullable INTEGER and not the row key, so two rows may share or lack an
        // _ID value.
        builder.append("\"_ID\" INTEGER,"); // 0: _id
        // A TEXT primary key means SQLite will refuse a second row with the same activity id on
        // plain insert and will refuse a row without one.
        builder.append("\"LL_ACTIVITY_ID\" TEXT PRIMARY KEY NOT NULL ,"); // 1: llActivityId
        builder.append("\"I_CHAT_ROOM_ID\" INTEGER,"); // 2: iChatRoomId
        builder.append("\"T_TOPIC\" TEXT,"); // 3: tTopic
        builder.append("\"T_INTRODUCE\" TEXT,"); // 4: tIntroduce
        builder.append("\"I_BEGIN_TIME\" INTEGER,"); // 5: iBeginTime
        builder.append("\"I_GROUP_ID\" INTEGER,"); // 6: iGroupId
        builder.append("\"I_ACTIVITY_STATUS\" INTEGER,"); // 7: iActivityStatus
        builder.append("\"MEMBER_COUNT\" INTEGER,"); // 8: memberCount
        builder.append("\"MEMBERS_LIST\" TEXT,"); // 9: membersList
        builder.append("\"I_REMIND_TIME\" INTEGER,"); // 10: iRemindTime
        builder.append("\"I_MY_APPLY_FLAG\" INTEGER,"); // 11: iMyApplyFlag
        builder.append("\"I_MEMBER_LIMIT\" INTEGER,"); // 12: iMemberLimit
        builder.append("\"TOPIC_TRANSLATION\" TEXT,"); // 13: topicTranslation
        builder.append("\"INTRODUCE_TRANSLATION\" TEXT,"); // 14: introduceTranslation
        builder.append("\"ADDITION_TRANSLATION\" TEXT,"); // 15: additionTranslation
        builder.append("\"ADDITION_TEXT\" TEXT,"); // 16: additionText
        // The last column closes the parenthesis and ends the statement; a new column added after
        // it must move this closing text with it.
        builder.append("\"HAS_ADDITION\" INTEGER);"); // 17: hasAddition
        return builder.toString();
    }

    /**
     * Fills a reused insert or update statement from the entity, binding property ordinal n at
     * index n+1, and does nothing when the statement or entity is null.
     */
    @Override
	protected void bindValues(SQLiteStatement stmt, ActivitiesDetail entity) {
        if(stmt != null && entity != null){
            // Statements are reused across entities, so without clearing, a field that is null now
            // would keep the value bound for the previous entity instead of becoming NULL.
            stmt.clearBindings();
     
            Long _id = entity.get_id();
            if (_id != null) {
                // Only non-null values are bound; a skipped index stays cleared and is written as
                // SQL NULL.
                stmt.bindLong(1, _id);
            }
     
            String llActivityId = entity.getLlActivityId();
            if (llActivityId != null) {
                stmt.bindString(2, llActivityId);
            }
     
            Long iChatRoomId = entity.getIChatRoomId();
            if (iChatRoomId != null) {
                stmt.bindLong(3, iChatRoomId);
            }
     
            String tTopic = entity.getTTopic();
            if (tTopic != null) {
                stmt.bindString(4, tTopic);
            }
     
            String tIntroduce = entity.getTIntroduce();
            if (tIntroduce != null) {
                stmt.bindString(5, tIntroduce);
            }
     
            Long iBeginTime = entity.getIBeginTime();
            if (iBeginTime != null) {
                stmt.bindLong(6, iBeginTime);
            }
     
            Long iGroupId = entity.getIGroupId();
            if (iGroupId != null) {
                stmt.bindLong(7, iGroupId);
            }
     
            Long iActivityStatus = entity.getIActivityStatus();
            if (iActivityStatus != null) {
                stmt.bindLong(8, iActivityStatus);
            }
     
            Long memberCount = entity.getMemberCount();
            if (memberCount != null) {
                stmt.bindLong(9, memberCount);
            }
     
            String membersList = entity.getMembersList();
            if (membersList != null) {
                stmt.bindString(10, membersList);
            }
     
            Long iRemindTime = entity.getIRemindTime();
            if (iRemindTime != null) {
                stmt.bindLong(11, iRemindTime);
            }
     
            Long iMyApplyFlag = entity.getIMyApplyFlag();
            if (iMyApplyFlag != null) {
                stmt.bindLong(12, iMyApplyFlag);
            }
     
            Long iMemberLimit = entity.getIMemberLimit();
            if (iMemberLimit != null) {
                stmt.bindLong(13, iMemberLimit);
            }
     
            String topicTranslation = entity.getTopicTranslation();
            if (topicTranslation != null) {
                stmt.bindString(14, topicTranslation);
            }
     
            String introduceTranslation = entity.getIntroduceTranslation();
            if (introduceTranslation != null) {
                stmt.bindString(15, introduceTranslation);
            }
     
            String additionTranslation = entity.getAdditionTranslation();
            if (additionTranslation != null) {
                stmt.bindString(16, additionTranslation);
            }
     
            String additionText = entity.getAdditionText();
            if (additionText != null) {
                stmt.bindString(17, additionText);
            }
     
            Boolean hasAddition = entity.getHasAddition();
            if (hasAddition != null) {
                // For example hasAddition true is written as 1 and false as 0; a null Boolean
                // leaves index 18 unbound, so the column stays NULL.
                stmt.bindLong(18, hasAddition ? 1L: 0L);
            }
        }
    }

    /**
     * Same mapping as the SQLiteStatement overload but through greenDAO's DatabaseStatement
     * wrapper; both must be edited together or the two write paths will store different columns.
     */
    @Override
    protected void bindValues(DatabaseStatement stmt, ActivitiesDetail entity) {
        if(stmt != null && entity != null){
            stmt.clearBindings();
     
            Long _id = entity.get_id();
            if (_id != null) {
                stmt.bindLong(1, _id);
            }
     
            String llActivityId = entity.getLlActivityId();
            if (llActivityId != null) {
                stmt.bindString(2, llActivityId);
            }
     
            Long iChatRoomId = entity.getIChatRoomId();
            if (iChatRoomId != null) {
                stmt.bindLong(3, iChatRoomId);
            }
     
            String tTopic = entity.getTTopic();
            if (tTopic != null) {
                stmt.bindString(4, tTopic);
            }
     
            String tIntroduce = entity.getTIntroduce();
            if (tIntroduce != null) {
                stmt.bindString(5, tIntroduce);
            }
     
            Long iBeginTime = entity.getIBeginTime();
            if (iBeginTime != null) {
                stmt.bindLong(6, iBeginTime);
            }
     
            Long iGroupId = entity.getIGroupId();
            if (iGroupId != null) {
                stmt.bindLong(7, iGroupId);
            }
     
            Long iActivityStatus = entity.getIActivityStatus();
            if (iActivityStatus != null) {
                stmt.bindLong(8, iActivityStatus);
            }
     
            Long memberCount = entity.getMemberCount();
            if (memberCount != null) {
                stmt.bindLong(9, memberCount);
            }
     
            String membersList = entity.getMembersList();
            if (membersList != null) {
                stmt.bindString(10, membersList);
            }
     
            Long iRemindTime = entity.getIRemindTime();
            if (iRemindTime != null) {
                stmt.bindLong(11, iRemindTime);
            }
     
            Long iMyApplyFlag = entity.getIMyApplyFlag();
            if (iMyApplyFlag != null) {
                stmt.bindLong(12, iMyApplyFlag);
            }
     
            Long iMemberLimit = entity.getIMemberLimit();
            if (iMemberLimit != null) {
                stmt.bindLong(13, iMemberLimit);
            }
     
            String topicTranslation = entity.getTopicTranslation();
            if (topicTranslation != null) {
                stmt.bindString(14, topicTranslation);
            }
     
            String introduceTranslation = entity.getIntroduceTranslation();
            if (introduceTranslation != null) {
                stmt.bindString(15, introduceTranslation);
            }
     
            String additionTranslation = entity.getAdditionTranslation();
            if (additionTranslation != null) {
                stmt.bindString(16, additionTranslation);
            }
     
            String additionText = entity.getAdditionText();
            if (additionText != null) {
                stmt.bindString(17, additionText);
            }
     
            Boolean hasAddition = entity.getHasAddition();
            if (hasAddition != null) {
                stmt.bindLong(18, hasAddition ? 1L: 0L);
            }
        }
    }



	@Override
    public String getKey(ActivitiesDetail entity) {
        // Returns the activity id used as the identity-scope and lookup key, or null for a null
        // entity.
        return entity != null ? entity.getLlActivityId() : null;
    }

    @Override
    public boolean hasKey(ActivitiesDetail entity) {
        // An entity whose activity id is still null counts as having no key, since the key is the
        // entity's own text value and not produced by the database.
        return entity.getLlActivityId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true allows greenDAO to refresh an existing instance in place through the
        // three-argument readEntity.
        return true;
    }

    /**
     * Builds a new entity from the cursor row starting at offset; with offset 0 column 0 becomes
     * _id and column 17 becomes hasAddition, so a SQL NULL in any column turns into a null field
     * rather than 0 or an empty string.
     */
    @Override
    public ActivitiesDetail readEntity(Cursor cursor, int offset) {
        return new ActivitiesDetail( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // _id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // llActivityId
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // iChatRoomId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // tTopic
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // tIntroduce
            cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5), // iBeginTime
            cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6), // iGroupId
            cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7), // iActivityStatus
            cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8), // memberCount
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // membersList
            cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10), // iRemindTime
            cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11), // iMyApplyFlag
            cursor.isNull(offset + 12) ? null : cursor.getLong(offset + 12), // iMemberLimit
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // topicTranslation
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // introduceTranslation
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // additionTranslation
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // additionText
            cursor.isNull(offset + 17) ? null : cursor.getShort(offset + 17) != 0 // hasAddition
        );
    }
     
    /**
     * Overwrites every field of an existing entity from the row, using the same offsets as the
     * constructor path so a refresh cannot leave a stale field behind.
     */
    @Override
    public void readEntity(Cursor cursor, ActivitiesDetail entity, int offset) {
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setLlActivityId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setIChatRoomId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setTTopic(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setTIntroduce(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setIBeginTime(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
        entity.setIGroupId(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
        entity.setIActivityStatus(cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7));
        entity.setMemberCount(cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8));
        entity.setMembersList(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setIRemindTime(cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10));
        entity.setIMyApplyFlag(cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11));
        entity.setIMemberLimit(cursor.isNull(offset + 12) ? null : cursor.getLong(offset + 12));
        entity.setTopicTranslation(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setIntroduceTranslation(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setAdditionTranslation(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setAdditionText(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        // A stored 1 reads as true and 0 as false; only NULL yields a null Boolean.
        entity.setHasAddition(cursor.isNull(offset + 17) ? null : cursor.getShort(offset + 17) != 0);
     }
    
    @Override
    protected String updateKeyAfterInsert(ActivitiesDetail entity, long rowId) {
        // The row id SQLite assigns on insert is ignored because the key is the text activity id
        // the entity already carries.
        return entity.getLlActivityId();
    }
    
    @Override
    public String readKey(Cursor cursor, int offset) {
        // Reads only the key column, which sits at position 1 after _ID, so offset+1 must follow
        // any reordering of the first two columns.
        return cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
    }
}
