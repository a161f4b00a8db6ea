/*
 * Ties six greenDAO entity DAOs to one SQLite database: the constructor registers each DAO class,
 * sessions are built from the registered configs, and the nested open helpers create every table
 * on first open and hand version changes to DbUpdateHelper. newDevSession chains these: it opens a
 * writable database through DevOpenHelper, wraps it for greenDAO and returns a session. A table
 * added here must also be created in createAllTables, registered in the constructor and wired into
 * DaoSessionLive.
 */
package com.syvitia.livecore.db.dao;

import android.annotation.TargetApi;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Build;

import com.syvitia.livecore.db.dao.helper.DbUpdateHelper;
import com.syvitia.livecore.db.dao.helper.LinkDatabaseErrorHandler;
import com.syvitia.livecore.db.dao.helper.UpdateDbLive;
import com.syvitia.util2.LogUtils;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO: knows all DAOs.
 */
public class DaoMasterLive extends AbstractDaoMaster
{
    /**
     * Version is one more than the number of upgrade statements, so with four entries in
     * UpdateDbLive.SQL it is 5, and with none it is 1; adding an entry raises the version and
     * makes existing installs go through onUpgrade.
     */
    public static final int SCHEMA_VERSION = UpdateDbLive.SQL.length + 1;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists)
    {
        // With ifNotExists true, as onCreate passes, tables that already exist are left as they
        // are instead of failing the create.
        GiftsEntityDao.createTable(db, ifNotExists);
        GuardEntityDao.createTable(db, ifNotExists);
        HistoryEntityDao.createTable(db, ifNotExists);
        LevelEntityDao.createTable(db, ifNotExists);
        MotorEntityDao.createTable(db, ifNotExists);
        LiveSearchModeDao.createTable(db, ifNotExists);
    }

    /** Opens the database through {@link DevOpenHelper} and creates a new session. */
    public static DaoSessionLive newDevSession(Context context, String name)
    {
        // getWritableDatabase is where SQLiteOpenHelper compares the stored version with
        // SCHEMA_VERSION and calls onCreate, onUpgrade or onDowngrade before returning.
        SQLiteDatabase db = new DaoMasterLive.DevOpenHelper(context, name, null).getWritableDatabase();
        StandardDatabase wrapper = new StandardDatabase(db);
        return (new DaoMasterLive(wrapper)).newSession();
    }

    public DaoMasterLive(SQLiteDatabase db)
    {
        this(new StandardDatabase(db));
    }

    public DaoMasterLive(Database db)
    {
        super(db, SCHEMA_VERSION);
        registerDaoClass(GiftsEntityDao.class);
        registerDaoClass(GuardEntityDao.class);
        registerDaoClass(HistoryEntityDao.class);
        registerDaoClass(LevelEntityDao.class);
        registerDaoClass(MotorEntityDao.class);
        registerDaoClass(LiveSearchModeDao.class);
    }

    @Override
    public DaoSessionLive newSession()
    {
        // Default sessions use the Session identity scope, so entities are cached by key for the
        // life of the session.
        return new DaoSessionLive(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public DaoSessionLive newSession(IdentityScopeType type)
    {
        return new DaoSessionLive(db, type, daoConfigMap);
    }

    @Override
    public void registerDaoClass(Class<? extends org.greenrobot.greendao.AbstractDao<?, ?>> daoClass)
    {
        super.registerDaoClass(daoClass);
    }

    /**
     * Calls {@link #createAllTables} in {@link #onCreate}.
     */
    public static abstract class OpenHelper extends SQLiteOpenHelper
    {
        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory)
        {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @TargetApi(Build.VERSION_CODES.HONEYCOMB)
        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version)
        {
            // Passes LinkDatabaseErrorHandler to SQLiteOpenHelper; that constructor form needs API
            // level 11, which the TargetApi annotation marks.
            super(context, name, factory, SCHEMA_VERSION, new LinkDatabaseErrorHandler());
        }

        @Override
        public void onCreate(SQLiteDatabase db)
        {
            LogUtils.debugLink("DaoMasterLive: version = " + SCHEMA_VERSION);
            // Wraps the raw database because createAllTables works on greenDAO's Database type.
            createAllTables(new StandardDatabase(db), true);
        }
    }

    /** Upgrades the schema through {@link DbUpdateHelper}. */
    public static class DevOpenHelper extends OpenHelper
    {
        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory)
        {
            super(context, name, factory);
        }

        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version)
        {
            super(context, name, factory, version);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
        {
            LogUtils.errorLink("DaoMasterLive: Upgrading from version " + oldVersion + " to " + newVersion);
            DbUpdateHelper.onUpgradeLive(db, oldVersion, newVersion);
        }

        @Override
        public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion)
        {
            // The SQLiteOpenHelper base implementation throws, so a database whose stored version
            // is higher than SCHEMA_VERSION fails to open.
            super.onDowngrade(db, oldVersion, newVersion);
            LogUtils.errorLink("DaoMasterLive: onDowngrade oldVersion = " + oldVersion + " to newVersion = " + newVersion);
        }

    }

}
