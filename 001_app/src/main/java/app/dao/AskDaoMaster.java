/*
 * Sets up greenDAO for the Ask*EntityDao classes. createAllTables builds their tables on a new
 * file, the constructor registers the same DAO classes, and newSession hands those configurations
 * to an AskDaoSession. On open, AskDevOpenHelper runs onCreate for a new file and
 * DbUpdateHelper.upgradeAsk when the stored version is lower than SCHEMA_VERSION; when the stored
 * version is higher, the open fails in the framework's downgrade.
 */
package app.dao;

import android.annotation.TargetApi;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.db.schema.AskUpgradeScripts;
import app.db.schema.CorruptionErrorHandler;
import app.db.schema.DbUpdateHelper;
import com.syvitia.util2.LogUtils;

import com.syvitia.im.core.dao.AskBeCommentedEntityDao;
import com.syvitia.im.core.dao.AskEliteEntityDao;
import com.syvitia.im.core.dao.AskEntityDao;
import com.syvitia.im.core.dao.AskLanguageEntityDao;
import com.syvitia.im.core.dao.AskTopicEntityDao;
import com.syvitia.im.core.dao.MyAskEntityDao;
import com.syvitia.im.core.dao.UserAskEntityDao;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.StandardDatabase;

import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO: knows all DAOs.
*/
public class AskDaoMaster extends AbstractDaoMaster {
    /**
     * One version per upgrade script plus the base schema: with 4 scripts the version is 5, and a
     * file stored at version 3 gets onUpgrade(db, 3, 5).
     */
    public static final int SCHEMA_VERSION = AskUpgradeScripts.SQL.length + 1;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // Passing true makes each CREATE TABLE use IF NOT EXISTS, so running this over tables that
        // already exist does not fail.
        AskTopicEntityDao.createTable(db, ifNotExists);
        AskEntityDao.createTable(db, ifNotExists);
        UserAskEntityDao.createTable(db, ifNotExists);
        MyAskEntityDao.createTable(db, ifNotExists);
        AskBeCommentedEntityDao.createTable(db, ifNotExists);
        AskEliteEntityDao.createTable(db, ifNotExists);
        AskLanguageEntityDao.createTable(db, ifNotExists);
    }
    
    @Override
    public void registerDaoClass(Class<? extends AbstractDao<?, ?>> daoClass) {
        super.registerDaoClass(daoClass);
    }

    public static abstract class AskBaseOpenHelper extends SQLiteOpenHelper {
        public AskBaseOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @TargetApi(11)
        public AskBaseOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
            // The version argument is ignored in favor of SCHEMA_VERSION, and
            // CorruptionErrorHandler is installed through the constructor that is only available
            // from API 11.
            super(context, name, factory, SCHEMA_VERSION, new CorruptionErrorHandler());
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            LogUtils.debugLink("DaoMasterAsk: version = " + SCHEMA_VERSION);
            // Wraps the raw database in greenDAO's Database interface, then creates every table at
            // the current version.
            createAllTables(new StandardDatabase(db), true);
        }
    }

    public static class AskDevOpenHelper extends AskBaseOpenHelper {
        public AskDevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        public AskDevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
            super(context, name, factory, version);
        }

        @Override
        public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // The framework default throws SQLiteException here, so a file written at a newer
            // schema version cannot be opened with this helper.
            super.onDowngrade(db, oldVersion, newVersion);
            LogUtils.errorLink("DaoMasterAsk: "
                    + "onDowngrade oldVersion = " + oldVersion + " to newVersion = " + newVersion);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            LogUtils.errorLink("DaoMasterAsk: "
                    + "Upgrading from version " + oldVersion + " to " + newVersion);
            // Runs inside the framework's open transaction, so a thrown exception rolls the
            // upgrade back and leaves oldVersion stored.
            DbUpdateHelper.upgradeAsk(db, oldVersion, newVersion);
        }

    }

    public AskDaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }

    public AskDaoMaster(Database db) {
        // Each registration below adds a DaoConfig to daoConfigMap; keep this list matched with
        // createAllTables so every DAO a session builds has a table.
        super(db, SCHEMA_VERSION);
        registerDaoClass(AskTopicEntityDao.class);
        registerDaoClass(AskEntityDao.class);
        registerDaoClass(UserAskEntityDao.class);
        registerDaoClass(MyAskEntityDao.class);
        registerDaoClass(AskBeCommentedEntityDao.class);
        registerDaoClass(AskEliteEntityDao.class);
        registerDaoClass(AskLanguageEntityDao.class);
    }
    
    public AskDaoSession newSession() {
        return new AskDaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public AskDaoSession newSession(IdentityScopeType type) {
        return new AskDaoSession(db, type, daoConfigMap);
    }

}
