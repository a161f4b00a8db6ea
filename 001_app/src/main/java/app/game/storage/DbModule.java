/*
 * Holds one user's database session for SNS data and opens it lazily. getSnsStore reads the
 * current user id and reopens when the writable database, master or session is missing, or when
 * the user has changed. openDb runs under a lock: it closes the old session, builds a helper for
 * that user's file, opens it writable with retries, then creates the master and a new session from
 * it.
 */
package app.game.storage;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import app.dao.MomentDaoSession;
import app.dao.SnsDaoMaster;
import app.resources.strings.CoreProvider;
import app.util.AppDebugFlags;
import app.util.DeviceUtils;
import com.syvitia.util2.LogUtils;

import org.acra.ACRA;

public class DbModule {
    public Context mContext;
    public SnsDaoMaster dao;
    public SQLiteDatabase database;
    public SnsDaoMaster.DevOpenHelper dbHelper;
    public MomentDaoSession snsStore;
    public int userId;
    /**
     * Guards openDb so only one thread reopens at a time.
     */
    public Object lock = new Object();
    /**
     * Decremented on each failed open and not restored after a later success.
     */
    public int retryCount = 10;
    public SQLiteDatabase writableDb;

    public DbModule(SQLiteDatabase database, Context context) {
        this.mContext = context;
        this.database = database;
    }

    /**
     * Releases in dependency order: the session first, then the helper that owns the connection.
     * writableDb keeps its old reference, but snsStore and dao being null are enough for
     * needsReopen to force a reopen.
     */
    public final void closeDb() {
        if (this.snsStore != null) {
            this.snsStore.clear();
            this.snsStore = null;
        }
        if (this.dbHelper != null) {
            this.dbHelper.close();
            this.dbHelper = null;
        }
        if (this.dao != null) {
            this.dao = null;
        }
    }

    public final boolean needsReopen(int userId) {
        return (this.writableDb == null) || (this.snsStore == null) || (this.dao == null) || (this.userId != userId);
    }

    public final void openDb(int userId) {
        // The database given to the constructor is only checked for null; the working database
        // comes from the helper.
        if (this.database == null) {
            return;
        }
        synchronized (this.lock) {
            // Rechecked under the lock because getSnsStore tests needsReopen without it; a second
            // thread that waited here returns once the first thread has opened the database.
            if (!this.needsReopen(userId)) {
                return;
            }
            this.closeDb();
            this.userId = userId;
            String dbPath = SysDbModule.getUserDbPath(this.mContext, userId) + "link_sns.db";
            if (DeviceUtils.isSdkAtLeast11()) {
                this.dbHelper = new SnsDaoMaster.DevOpenHelper(this.mContext, dbPath, null, 11);
            } else {
                this.dbHelper = new SnsDaoMaster.DevOpenHelper(this.mContext, dbPath, null);
            }
            this.openWritableDb(this.dbHelper);
            // On failure dao and snsStore stay null, so the next getSnsStore call tries again.
            if (this.writableDb == null) {
                return;
            }
            this.dao = new SnsDaoMaster(this.writableDb);
            this.snsStore = this.dao.newSession();
            LogUtils.errorLink("FenbeVo, DbModule Sns init");
            return;
        }
    }

    // retries until the shared retry budget is used up, then reports the error
    public final void openWritableDb(SnsDaoMaster.DevOpenHelper helper) {
        try {
            this.writableDb = helper.getWritableDatabase();
            return;
        } catch (Throwable e) {
            // Example: starting at 10, the first open plus ten retries make eleven attempts before
            // the error is reported, and retryCount ends at -1.
            if (this.retryCount-- > 0) {
                this.openWritableDb(helper);
                return;
            }
            this.writableDb = null;
            ACRA.getErrorReporter().handleException(e, AppDebugFlags.debug);
        }
    }

    /**
     * Returns null when the database could not be opened.
     */
    public MomentDaoSession getSnsStore() {
        int i = CoreProvider.getInstance().getCommandQueue().getCurrentUserId();
        if (this.needsReopen(i)) {
            this.openDb(i);
        }
        return this.snsStore;
    }
}
