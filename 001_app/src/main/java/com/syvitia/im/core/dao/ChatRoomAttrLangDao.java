/*
 * greenDAO data-access object mapping ChatRoomAttrLang entities to a table with an autoincrement
 * _id key plus room id, nickname and language columns, and a unique index over room id and
 * language. createTable records the given table name in the static TABLENAME, which the index SQL
 * then reads. Writes bind entity fields into slots 1 to 4, and reads take cursor columns offset+0
 * to offset+3 in the same order. After an insert the generated row id is copied into the entity.
 * findByRoomId caches one compiled query and gives each thread its own copy.
 */
package com.syvitia.im.core.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;
import android.text.TextUtils;

import com.syvitia.im.core.dao.model.ChatRoomAttrLang;


import java.util.List;

import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.Property;

/** 
 * DAO for table "CHAT_ROOM_ATTR_LANG".
 */
public class ChatRoomAttrLangDao extends AbstractDao<ChatRoomAttrLang, Long> {

    /**
     * Shared and mutable: createTable replaces it with any non-empty argument, and
     * createUniqueIndexSql reads it.
     */
    public static String TABLENAME = "CHAT_ROOM_ATTR_LANG";


    /**
     * Properties of entity ChatRoomAttrLang.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The fourth argument marks _id as the primary key property, the one getKey and readKey
         * work with.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property RoomId = new Property(1, Long.class, "roomId", false, "ROOM_ID");
        public final static Property PcNickName = new Property(2, String.class, "pcNickName", false, "PC_NICK_NAME");
        public final static Property PcLanguage = new Property(3, String.class, "pcLanguage", false, "PC_LANGUAGE");
    }
    /**
     * Built lazily on the first findByRoomId call under the DAO's lock and reused afterwards.
     */
    public Query<ChatRoomAttrLang> roomIdQuery;


    public ChatRoomAttrLangDao(org.greenrobot.greendao.internal.DaoConfig config, app.dao.DaoSession daoSession) {
        super(config, daoSession);
    }

    /** 
     * Creates the underlying database table using the current table name. 
     */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        createTable(db, ifNotExists, TABLENAME);
    }
    
    /** 
     * Creates the underlying database table. 
     */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists, String tableName) {
        if(!TextUtils.isEmpty(tableName)){
            TABLENAME = tableName;
        }
        String sql = createTableSql(ifNotExists,tableName);
        if(!TextUtils.isEmpty(sql)){
            db.execSQL(sql);
        }
        // The index name ends with the current TABLENAME, so tables created under different names
        // get distinct indexes.
        String createUniqueIndexSql = createUniqueIndexSql(ifNotExists);
        if(!TextUtils.isEmpty(createUniqueIndexSql)){
            db.execSQL(createUniqueIndexSql);
        }
    }
    public static String createTableSql(boolean ifNotExists,String tableName){
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is INTEGER PRIMARY KEY AUTOINCREMENT, so SQLite assigns ids that are never reused
        // when the column is left unbound.
        return "CREATE TABLE " + constraint + "\"" + tableName + "\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"ROOM_ID\" INTEGER," + // 1: roomId
                "\"PC_NICK_NAME\" TEXT," + // 2: pcNickName
                "\"PC_LANGUAGE\" TEXT);"; // 3: pcLanguage
    }

    public static String createUniqueIndexSql(boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // A second row with the same room id and language makes the insert fail, for example two
        // rows for room 7 with language en.
        return "CREATE UNIQUE INDEX " + constraint + "[IDX_CHAT_ROOM_ATTR_LANG_ROOM_ID_PC_LANGUAGE_" + TABLENAME + "] ON " +
                "[" +TABLENAME +"] (\"ROOM_ID\",\"PC_LANGUAGE\");";
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, ChatRoomAttrLang entity) {
        if (stmt != null && entity != null) {
            stmt.clearBindings();

            Long id = entity.getId();
            // A null id leaves slot 1 unbound after clearBindings, so it is NULL and SQLite
            // generates the key on insert.
            if (id != null) {
                stmt.bindLong(1, id);
            }
 
            Long roomId = entity.getRoomId();
            if (roomId != null) {
                stmt.bindLong(2, roomId);
            }
 
            String pcNickName = entity.getPcNickName();
            if (pcNickName != null) {
                stmt.bindString(3, pcNickName);
            }
 
            String pcLanguage = entity.getPcLanguage();
            if (pcLanguage != null) {
                stmt.bindString(4, pcLanguage);
            }
        }
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, ChatRoomAttrLang entity) {
        if (stmt != null && entity != null) {
            // The binding order must stay identical to the DatabaseStatement overload above.
            stmt.clearBindings();

            Long id = entity.getId();
            if (id != null) {
                stmt.bindLong(1, id);
            }
 
            Long roomId = entity.getRoomId();
            if (roomId != null) {
                stmt.bindLong(2, roomId);
            }
 
            String pcNickName = entity.getPcNickName();
            if (pcNickName != null) {
                stmt.bindString(3, pcNickName);
            }
 
            String pcLanguage = entity.getPcLanguage();
            if (pcLanguage != null) {
                stmt.bindString(4, pcLanguage);
            }
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the key alone from column offset+0, the same position readEntity uses for id.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public ChatRoomAttrLang readEntity(Cursor cursor, int offset) {
        return new ChatRoomAttrLang( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // roomId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // pcNickName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // pcLanguage
        );
    }
     
    @Override
    public void readEntity(Cursor cursor, ChatRoomAttrLang entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setRoomId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setPcNickName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPcLanguage(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }
    
    @Override
    public final Long updateKeyAfterInsert(ChatRoomAttrLang entity, long rowId) {
        // Copies the generated row id into the entity, so a freshly inserted entity then has a key
        // and can be updated or deleted by it.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(ChatRoomAttrLang entity) {
        // A null entity yields no key rather than throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

    /**
     * Returns the entries whose room id equals the given one; the query is built once and reused.
     */
    public List<ChatRoomAttrLang> findByRoomId(Long roomId) {
        // Locking on the DAO keeps two threads from building the shared query at the same time.
        synchronized (this) {
            if (roomIdQuery == null) {
                org.greenrobot.greendao.query.QueryBuilder<ChatRoomAttrLang> queryBuilder = queryBuilder();
                // The null is a placeholder for parameter 0, filled in on each call below.
                queryBuilder.where(Properties.RoomId.eq(null));
                roomIdQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives this thread its own query instance, so setting the parameter does
        // not disturb other threads using the cached query.
        Query<ChatRoomAttrLang> query = roomIdQuery.forCurrentThread();
        query.setParameter(0, roomId);
        return query.list();
    }

    @Override
    protected boolean hasKey(ChatRoomAttrLang entity) {
        // True once the entity has a non-null id, such as after an insert sets it.
        return getKey(entity) != null;
    }
}
