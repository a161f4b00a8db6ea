/*
 * Opens the chat database through greenDAO. The master registers nine DAO classes against one
 * database handle and hands their configurations to each new ChatDaoSession, while the nested
 * helpers create or upgrade the file. The schema version is tied to the number of chat upgrade
 * scripts, so a fresh file gets every table through createAllTables and an older file is passed to
 * DbUpdateHelper.upgradeChat. A DAO added here must also go into createAllTables and into
 * ChatDaoSession, whose constructor reads one config per class.
 */
package app.dao;

import android.annotation.TargetApi;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.db.schema.ChatUpgradeScripts;
import app.db.schema.CorruptionErrorHandler;
import app.db.schema.DbUpdateHelper;
import com.syvitia.util2.LogUtils;

import com.syvitia.im.core.dao.ChatBgDao;
import com.syvitia.im.core.dao.ChatLoadInfoDao;
import com.syvitia.im.core.dao.ChatMsgDao;
import com.syvitia.im.core.dao.CustomEmojiDao;
import com.syvitia.im.core.dao.MsgCountDao;
import com.syvitia.im.core.dao.ReadStateDao;
import com.syvitia.im.core.dao.RecentMsgDao;
import com.syvitia.im.core.dao.RecentMsgHistoryKeyDao;
import com.syvitia.im.core.dao.ResendTableDao;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

public class ChatDaoMaster extends AbstractDaoMaster {

    /**
     * One more than the script count: 4 scripts give version 5, and a file stored at version 3
     * then runs onUpgrade with 3 and 5 on its next open.
     */
    public static final int SCHEMA_VERSION = ChatUpgradeScripts.SQL.length + 1;

    public ChatDaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }

    public ChatDaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(ChatBgDao.class);
        registerDaoClass(ChatMsgDao.class);
        registerDaoClass(ResendTableDao.class);
        registerDaoClass(MsgCountDao.class);
        registerDaoClass(RecentMsgDao.class);
        registerDaoClass(ReadStateDao.class);
        registerDaoClass(RecentMsgHistoryKeyDao.class);
        registerDaoClass(CustomEmojiDao.class);
        registerDaoClass(ChatLoadInfoDao.class);
    }

    /**
     * Uses the Session identity scope, so within the returned session one row key maps to one
     * cached object.
     */
    public ChatDaoSession newSession() {
        return new ChatDaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public ChatDaoSession newSession(IdentityScopeType type) {
        return new ChatDaoSession(db, type, daoConfigMap);
    }

    /**
     * Overridden only to make greenDAO's protected registration method public.
     */
    @Override
    public void registerDaoClass(Class<? extends AbstractDao<?, ?>> daoClass) {
        super.registerDaoClass(daoClass);
    }

    /**
     * Creates underlying database table using DAOs.
     */
    public static void createAllTables(Database db, boolean ifNotExists) {
        ChatBgDao.createTable(db, ifNotExists);
        ChatMsgDao.createTable(db, ifNotExists);
        ResendTableDao.createTable(db, ifNotExists);
        MsgCountDao.createTable(db, ifNotExists);
        RecentMsgDao.createTable(db, ifNotExists);
        ReadStateDao.createTable(db, ifNotExists);
        RecentMsgHistoryKeyDao.createTable(db, ifNotExists);
        CustomEmojiDao.createTable(db, ifNotExists);
        ChatLoadInfoDao.createTable(db, ifNotExists);
    }

    /**
     * Both constructors pass SCHEMA_VERSION, so newVersion in onUpgrade and onDowngrade equals it.
     * Only the four-argument form installs CorruptionErrorHandler as the platform's corruption
     * handler; the three-argument form leaves the platform default.
     */
    public static abstract class OpenHelper extends SQLiteOpenHelper {

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            LogUtils.debugLink("DaoMasterChat: version = " + SCHEMA_VERSION);
            // With ifNotExists true, each table is created only if absent, so tables already in
            // the file are left as they are.
            createAllTables(new StandardDatabase(db), true);
        }

        // The version argument is ignored; SCHEMA_VERSION is always used.
        @TargetApi(11)
        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
            super(context, name, factory, SCHEMA_VERSION, new CorruptionErrorHandler());
        }
    }

    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            super.onDowngrade(db, oldVersion, newVersion);
            LogUtils.errorLink("DaoMasterChat: onDowngrade oldVersion = " + oldVersion + " to newVersion = " + newVersion);
        }

        /**
         * Reached when the stored version is below SCHEMA_VERSION; the whole range is passed on in
         * one call.
         */
        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            LogUtils.errorLink("DaoMasterChat: Upgrading from version " + oldVersion + " to " + newVersion);
            DbUpdateHelper.upgradeChat(db, oldVersion, newVersion);
        }

        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
            super(context, name, factory, version);
        }
    }

}
