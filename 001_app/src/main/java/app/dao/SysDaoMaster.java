/*
 * Opens one greenDAO database. The constructor registers twenty-one DAO classes on one database
 * handle, newSession gives their configurations to a GameDaoSession, and the nested helpers create
 * or upgrade the file. A fresh file gets every table from createAllTables and an older one goes to
 * DbUpdateHelper.upgradeSystem; the version that decides between them follows GameUpgradeSql.SQL.
 * The class lists in the constructor and in createAllTables are identical and in the same order.
 * Adding a DAO to one list but not the other leaves a configuration without a table, or a table
 * without a configuration, on new installs.
 */
package app.dao;

import android.annotation.TargetApi;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.db.schema.CorruptionErrorHandler;
import com.syvitia.im.core.dao.migration.GameUpgradeSql;
import app.db.schema.DbUpdateHelper;
import com.syvitia.util2.LogUtils;

import com.syvitia.im.core.dao.AccountHelpInfoDao;
import com.syvitia.im.core.dao.AccountInfoDao;
import com.syvitia.im.core.dao.AccountSettingDao;
import com.syvitia.im.core.dao.ActivityCenterInfoDao;
import com.syvitia.im.core.dao.GameAssistantInfoDao;
import com.syvitia.im.core.dao.GameCategoryAttrLangDao;
import com.syvitia.im.core.dao.GameCategoryContentInfoDao;
import com.syvitia.im.core.dao.GameCategoryInfoDao;
import com.syvitia.im.core.dao.GameDetailInfoTableDao;
import com.syvitia.im.core.dao.GameDisturbInfoDao;
import com.syvitia.im.core.dao.GameInfoDao;
import com.syvitia.im.core.dao.InformationObjectEntityDao;
import com.syvitia.im.core.dao.MomentTopPhotoDao;
import com.syvitia.im.core.dao.NewGameCategoryInfoDao;
import com.syvitia.im.core.dao.DravavikDao;
import com.syvitia.im.core.dao.SearchTagModeDao;
import com.syvitia.im.core.dao.SelectGameDetailDao;
import com.syvitia.im.core.dao.SkinInfoDao;
import com.syvitia.im.core.dao.SkinInfoNewDao;
import com.syvitia.im.core.dao.SyncKeyInfoDao;
import com.syvitia.im.core.dao.SyncMultiKeyDao;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

public class SysDaoMaster extends AbstractDaoMaster {

    /**
     * Derived from the length of GameUpgradeSql.SQL: 10 entries give version 11, and 0 entries
     * give 1. Every entry appended raises the version, and devices with an older file then run
     * onUpgrade once on next open.
     */
    public static final int SCHEMA_VERSION = GameUpgradeSql.SQL.length + 1;

    /**
     * Wraps the Android handle in greenDAO's StandardDatabase and continues in the Database
     * constructor.
     */
    public SysDaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }

    /**
     * Each registration builds the configuration that GameDaoSession will clone; a class left out
     * here has no entry in daoConfigMap for a session to read.
     */
    public SysDaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(AccountInfoDao.class);
        registerDaoClass(SyncKeyInfoDao.class);
        registerDaoClass(SyncMultiKeyDao.class);
        registerDaoClass(DravavikDao.class);
        registerDaoClass(AccountHelpInfoDao.class);
        registerDaoClass(AccountSettingDao.class);
        registerDaoClass(NewGameCategoryInfoDao.class);
        registerDaoClass(GameCategoryAttrLangDao.class);
        registerDaoClass(GameCategoryInfoDao.class);
        registerDaoClass(MomentTopPhotoDao.class);
        registerDaoClass(GameInfoDao.class);
        registerDaoClass(SelectGameDetailDao.class);
        registerDaoClass(GameAssistantInfoDao.class);
        registerDaoClass(SkinInfoDao.class);
        registerDaoClass(SkinInfoNewDao.class);
        registerDaoClass(InformationObjectEntityDao.class);
        registerDaoClass(GameCategoryContentInfoDao.class);
        registerDaoClass(ActivityCenterInfoDao.class);
        registerDaoClass(SearchTagModeDao.class);
        registerDaoClass(GameDetailInfoTableDao.class);
        registerDaoClass(GameDisturbInfoDao.class);
    }

    /**
     * Session identity scope, so repeated loads of one key in the returned session yield the same
     * cached object.
     */
    public GameDaoSession newSession() {
        return new GameDaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    /**
     * Passing IdentityScopeType.None turns caching off for the returned session.
     */
    @Override
    public GameDaoSession newSession(IdentityScopeType type) {
        return new GameDaoSession(db, type, daoConfigMap);
    }

    /**
     * Public override of greenDAO's protected method; behaviour is the superclass's.
     */
    @Override
    public void registerDaoClass(Class<? extends AbstractDao<?, ?>> daoClass) {
        super.registerDaoClass(daoClass);
    }

    /**
     * Creates underlying database table using DAOs.
     */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // With ifNotExists false, each statement fails on a table that already exists, so onCreate
        // passes true.
        AccountInfoDao.createTable(db, ifNotExists);
        SyncKeyInfoDao.createTable(db, ifNotExists);
        SyncMultiKeyDao.createTable(db, ifNotExists);
        DravavikDao.createTable(db, ifNotExists);
        AccountHelpInfoDao.createTable(db, ifNotExists);
        AccountSettingDao.createTable(db, ifNotExists);
        NewGameCategoryInfoDao.createTable(db, ifNotExists);
        GameCategoryAttrLangDao.createTable(db, ifNotExists);
        GameCategoryInfoDao.createTable(db, ifNotExists);
        MomentTopPhotoDao.createTable(db, ifNotExists);
        GameInfoDao.createTable(db, ifNotExists);
        SelectGameDetailDao.createTable(db, ifNotExists);
        GameAssistantInfoDao.createTable(db, ifNotExists);
        SkinInfoDao.createTable(db, ifNotExists);
        SkinInfoNewDao.createTable(db, ifNotExists);
        InformationObjectEntityDao.createTable(db, ifNotExists);
        GameCategoryContentInfoDao.createTable(db, ifNotExists);
        ActivityCenterInfoDao.createTable(db, ifNotExists);
        SearchTagModeDao.createTable(db, ifNotExists);
        GameDetailInfoTableDao.createTable(db, ifNotExists);
        GameDisturbInfoDao.createTable(db, ifNotExists);
    }

    /**
     * The four-argument constructor registers CorruptionErrorHandler, which the platform calls
     * when it finds the file corrupt, while the three-argument one leaves the default handler.
     */
    public static abstract class OpenHelper extends SQLiteOpenHelper {

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // Called only when the file has no stored version yet, such as on a first install.
            LogUtils.debugLink("DaoMasterSys: version = " + SCHEMA_VERSION);
            createAllTables(new StandardDatabase(db), true);
        }

        // The version argument is ignored; SCHEMA_VERSION is always used.
        @TargetApi(11)
        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
            super(context, name, factory, SCHEMA_VERSION, new CorruptionErrorHandler());
        }
    }

    /**
     * The three-argument constructor reaches the superclass form without CorruptionErrorHandler,
     * and the four-argument one reaches the form with it.
     */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        /**
         * Reached when the stored version is above SCHEMA_VERSION, for instance after
         * GameUpgradeSql.SQL shrinks from 10 to 9 entries while a file stays at 11; the platform's
         * own handling runs before the log.
         */
        @Override
        public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            super.onDowngrade(db, oldVersion, newVersion);
            LogUtils.errorLink("DaoMasterSys: onDowngrade oldVersion = " + oldVersion + " to newVersion = " + newVersion);
        }

        /**
         * Reached when the stored version is lower: a file at 9 with 12 scripts yields one call
         * with 9 and 13, so the whole range arrives in a single call.
         */
        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            LogUtils.errorLink("DaoMasterSys: Upgrading from version " + oldVersion + " to " + newVersion);
            DbUpdateHelper.upgradeSystem(db, oldVersion, newVersion);
        }

        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
            super(context, name, factory, version);
        }
    }

}
