/*
 * Keeps one writable database session per user for the main store, read through getDb. getDb asks
 * the account module for the current user id and calls openDb when needsReopen finds writableDb,
 * dao or store missing or a different uin. Under the lock, openDb re-checks, closes the previous
 * session and helper, opens the user's link_main.db with retries, and creates dao and store. The
 * old helper is closed and dropped before a new one is built.
 */
package app.game.storage;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import app.dao.DaoMaster;
import app.dao.DaoSession;
import app.resources.strings.CoreProvider;
import app.util.AppDebugFlags;
import app.util.DeviceUtils;
import com.syvitia.util2.LogUtils;

import org.acra.ACRA;

public class MainDbModule {
    public Context mContext;
    public SQLiteDatabase database;

    public Object lock = new Object();

    public DaoSession store;
    public DaoMaster dao;
    public DaoMaster.DevOpenHelper dbHelper;
    public SQLiteDatabase writableDb;

    public int uin;
    public int retryCount = 10;

    public MainDbModule(SQLiteDatabase database, Context mContext) {
        this.database = database;
        this.mContext = mContext;
    }

    public final boolean needsReopen(int uin) {
        return writableDb == null || store == null || dao == null || this.uin != uin;
    }

    public final void closeDb() {
        if (store != null) {
            store.clear();
            store = null;
        }

        if (dao != null) {
            dao = null;
        }

        if (dbHelper != null) {
            dbHelper.close();
            dbHelper = null;
        }
    }

    public final void openWritableDb(DaoMaster.DevOpenHelper devOpenHelper) {
        try {
            writableDb = devOpenHelper.getWritableDatabase();
        } catch (Throwable e) {
            // try few times
            if (retryCount-- > 0) {
                openWritableDb(devOpenHelper);
            } else {
                writableDb = null;
                ACRA.getErrorReporter().handleException(e, AppDebugFlags.debug);
            }
        }
    }

    public final void openDb(int uin) {
        // With no database passed to the constructor nothing is ever opened, so getDb keeps
        // returning null.
        if (database == null) {
            return;
        }

        boolean changed = false;
        synchronized (lock) {
            changed = needsReopen(uin);
            if (!changed) {
                return;
            }

            //重启或者切换了用户的时候，需要自动关闭前一次的db
            closeDb();

            this.uin = uin;

            String dbFilePath = SysDbModule.getUserDbPath(mContext, uin);
            // The string from SysDbModule.getUserDbPath is joined directly with link_main.db, so
            // it must already end where a file name can follow. The helper gets the extra argument
            // 11 only when DeviceUtils.isSdkAtLeast11 is true.
            dbFilePath += "link_main.db";

            if (DeviceUtils.isSdkAtLeast11()) {
                dbHelper = new DaoMaster.DevOpenHelper(mContext, dbFilePath, null, 11);
            } else {
                dbHelper = new DaoMaster.DevOpenHelper(mContext, dbFilePath, null);
            }

            openWritableDb(dbHelper);
            if (writableDb == null) {
                return;
            }

            dao = new DaoMaster(writableDb);
            store = dao.newSession();
            LogUtils.errorLink("FenbeVo, DbModule User init");
        }
    }

    public DaoSession getDb() {
        int uin = CoreProvider.getInstance().getAccountModule().getCurrentUserId();
        if (needsReopen(uin)) {
            openDb(uin);
        }

        return store;
    }
}
