/*
 * Opens the Sns database through greenDAO. The constructor registers sixteen DAO classes on one
 * database handle, newSession hands their configurations to a MomentDaoSession, and the nested
 * helpers build a fresh file or upgrade an old one. The schema version comes from the number of
 * moment upgrade scripts, so a new file gets every table through createAllTables while an older
 * one goes to DbUpdateHelper.upgradeSns. Registration and createAllTables list the same classes in
 * the same order; a new DAO belongs in both, or a fresh install would lack its table.
 */
package app.dao;

import android.annotation.TargetApi;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.db.schema.CorruptionErrorHandler;
import app.db.schema.DbUpdateHelper;
import app.db.schema.MomentUpgradeScripts;
import com.syvitia.util2.LogUtils;

import com.syvitia.im.core.dao.ImageDownStatusDao;
import com.syvitia.im.core.dao.MomentActionDao;
import com.syvitia.im.core.dao.MomentActivitiesDao;
import com.syvitia.im.core.dao.MomentCommentDao;
import com.syvitia.im.core.dao.MomentCommentDraftDao;
import com.syvitia.im.core.dao.MomentCommentMineDao;
import com.syvitia.im.core.dao.MomentDao;
import com.syvitia.im.core.dao.MomentMediaDao;
import com.syvitia.im.core.dao.MomentPhotoDao;
import com.syvitia.im.core.dao.MomentReportDao;
import com.syvitia.im.core.dao.MomentReportNewDao;
import com.syvitia.im.core.dao.MomentSettingDao;
import com.syvitia.im.core.dao.MomentTranslationDao;
import com.syvitia.im.core.dao.MomentVideoDao;
import com.syvitia.im.core.dao.StickMomentDao;
import com.syvitia.im.core.dao.WebproxyUploadimgDao;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

public class SnsDaoMaster extends AbstractDaoMaster {

    /**
     * Appending to MomentUpgradeScripts.SQL raises the version: 7 entries give 8. Removing an
     * entry lowers it, and a file already at the higher version then reaches onDowngrade instead.
     */
    public static final int SCHEMA_VERSION = MomentUpgradeScripts.SQL.length + 1;

    public SnsDaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }

    /**
     * super stores db, and each registerDaoClass builds a configuration for its DAO class that
     * every later session clones, so registration finishes before any newSession call.
     */
    public SnsDaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(MomentDao.class);
        registerDaoClass(MomentCommentDao.class);
        registerDaoClass(MomentCommentMineDao.class);
        registerDaoClass(MomentMediaDao.class);
        registerDaoClass(MomentTranslationDao.class);
        registerDaoClass(MomentSettingDao.class);
        registerDaoClass(MomentCommentDraftDao.class);
        registerDaoClass(ImageDownStatusDao.class);
        registerDaoClass(MomentVideoDao.class);
        registerDaoClass(MomentActivitiesDao.class);
        registerDaoClass(WebproxyUploadimgDao.class);
        registerDaoClass(StickMomentDao.class);
        registerDaoClass(MomentPhotoDao.class);
        registerDaoClass(MomentActionDao.class);
        registerDaoClass(MomentReportDao.class);
        registerDaoClass(MomentReportNewDao.class);
    }

    /**
     * Session identity scope: each row key maps to one cached object within the returned session.
     */
    public MomentDaoSession newSession() {
        return new MomentDaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public MomentDaoSession newSession(IdentityScopeType type) {
        return new MomentDaoSession(db, type, daoConfigMap);
    }

    /**
     * Public override of greenDAO's protected method, with no added behaviour.
     */
    @Override
    public void registerDaoClass(Class<? extends AbstractDao<?, ?>> daoClass) {
        super.registerDaoClass(daoClass);
    }

    /**
     * Creates underlying database table using DAOs.
     */
    public static void createAllTables(Database db, boolean ifNotExists) {
        MomentDao.createTable(db, ifNotExists);
        MomentCommentDao.createTable(db, ifNotExists);
        MomentCommentMineDao.createTable(db, ifNotExists);
        MomentMediaDao.createTable(db, ifNotExists);
        MomentTranslationDao.createTable(db, ifNotExists);
        MomentSettingDao.createTable(db, ifNotExists);
        MomentCommentDraftDao.createTable(db, ifNotExists);
        ImageDownStatusDao.createTable(db, ifNotExists);
        MomentVideoDao.createTable(db, ifNotExists);
        MomentActivitiesDao.createTable(db, ifNotExists);
        WebproxyUploadimgDao.createTable(db, ifNotExists);
        StickMomentDao.createTable(db, ifNotExists);
        MomentPhotoDao.createTable(db, ifNotExists);
        MomentActionDao.createTable(db, ifNotExists);
        MomentReportDao.createTable(db, ifNotExists);
        MomentReportNewDao.createTable(db, ifNotExists);
    }

    /**
     * Both constructors ask the platform for SCHEMA_VERSION, so newVersion in onUpgrade and
     * onDowngrade always equals it. The four-argument form adds CorruptionErrorHandler as the
     * handler the platform calls on a corrupt file; the other keeps the default.
     */
    public static abstract class OpenHelper extends SQLiteOpenHelper {

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            LogUtils.debugLink("DaoMasterSns: version = " + SCHEMA_VERSION);
            // Creation with IF NOT EXISTS leaves any table already present untouched.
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

        /**
         * Runs when the file's stored version exceeds SCHEMA_VERSION; the platform's own handling
         * is invoked before the log line.
         */
        @Override
        public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            super.onDowngrade(db, oldVersion, newVersion);
            LogUtils.errorLink("DaoMasterSns: onDowngrade oldVersion = " + oldVersion + " to newVersion = " + newVersion);
        }

        /**
         * Runs once per open when the stored version is lower, with the whole range in one call,
         * for example 3 to 8.
         */
        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            LogUtils.errorLink("DaoMasterSns: Upgrading from version " + oldVersion + " to " + newVersion);
            DbUpdateHelper.upgradeSns(db, oldVersion, newVersion);
        }

        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
            super(context, name, factory, version);
        }
    }

}
