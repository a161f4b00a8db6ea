/*
 * Opens the shared link_sys.db when attached, builds the modules that own the other databases and
 * exposes their sessions under several names. attach runs initSysDb first so db is open before
 * MainDbModule, ChatDbModule, DbModule and AskDbModule receive it. ChatDbModule also gets the
 * MainDbModule so it can record chat table names. The session getters forward to sysDao,
 * MainDbModule.getDb, ChatDbModule.getDaoSession, AskDbModule.getTable or DbModule.getSnsStore,
 * and per-user chat data lives in a separate file under a directory named after the user id.
 */
package app.game.storage;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;

import com.syvitia.im.core.dao.ChatMsgDao;

import app.dao.AskDaoSession;
import app.dao.ChatDaoSession;
import app.dao.DaoSession;
import app.dao.GameDaoSession;
import app.dao.MomentDaoSession;
import app.dao.SysDaoMaster;
import app.presenter.CallbackPresenter;
import app.resources.strings.ExtendedCoreFacade;
import app.util.AppDebugFlags;
import app.util.DeviceUtils;
import com.syvitia.util2.LogUtils;

import org.greenrobot.greendao.query.QueryBuilder;

import java.io.File;

import org.acra.ACRA;

public class SysDbModule extends CallbackPresenter {

    /**
     * Holds the SysDaoMaster despite its name; sysDao is the session it creates.
     */
    public SysDaoMaster sysDaoSession;

    public GameDaoSession sysDao;
    public MainDbModule sysDaoManager;

    public DbModule chatDaoManager;

    public AskDbModule linkDaoManager;

    public ChatDbModule chatModule;

    public SQLiteDatabase db;

    /**
     * Shared by all openSysDb calls on this object and never reset.
     */
    public int reTry = 10;

    public MomentDaoSession getChatSessionDao() {
        return chatDaoManager.getSnsStore();
    }

    public GameDaoSession getSysDao() {
        return sysDao;
    }

    /**
     * 获得用户数据保存目录
     */
    public static String getUserDbPath(Context context, int account) {
        // Account 42 gives the databases directory followed by "42" and the file separator. With a
        // null context the prefix is empty and the result is just "42/".
        String PATH = getDbDir(context);
        return PATH + String.valueOf(account) + File.separator;
    }

    public static String getDbDir(Context context) {
        if (context == null) {
            return "";
        }
        return Environment.getDataDirectory() + "/data/" + context.getPackageName() + "/databases/";
    }

    /**
     * Opens link_sys.db in the databases directory and builds its master and session. openSysDb
     * throws once its retries run out, so the master is never built on a null database.
     */
    @SuppressWarnings("WeakerAccess")
    public final void initSysDb() {

        String PATH = getDbDir(mContext);
        String mDbName = "link_sys.db";
        String dbPath = PATH + mDbName;
        SysDaoMaster.DevOpenHelper helper = null;
        if (DeviceUtils.isSdkAtLeast11()) {
            helper = new SysDaoMaster.DevOpenHelper(mContext, dbPath, null, 11);
        } else {
            helper = new SysDaoMaster.DevOpenHelper(mContext, dbPath, null);
        }
        openSysDb(helper);
        sysDaoSession = new SysDaoMaster(db);
        sysDao = sysDaoSession.newSession();
    }

    /**
     * initSysDb must run before the modules are built because each is given db, and ChatDbModule
     * needs sysDaoManager, so it comes after it. The greenDAO QueryBuilder flags are static, so
     * SQL and value logging is turned on globally in every non-release build.
     */
    @Override
    public void attach(ExtendedCoreFacade presenterContainer) {
        super.attach(presenterContainer);

        initSysDb();

        sysDaoManager = new MainDbModule(db, mContext);

        chatModule = new ChatDbModule(db, mContext, sysDaoManager);

        chatDaoManager = new DbModule(db, mContext);

        linkDaoManager = new AskDbModule(db, mContext);

        QueryBuilder.LOG_SQL = !AppDebugFlags.release;
        QueryBuilder.LOG_VALUES = !AppDebugFlags.release;

        LogUtils.errorLink("FenbeVo, DbModule Sys init");
    }

    public ChatMsgDao getChatDao(String table) {
        return chatModule.getChatDao(table);
    }

    public ChatMsgDao getChatMsgDao(String table) {
        return getChatDao(table);
    }

    public void clearChatDaoCache() {
        chatModule.clearDaoCache();
    }

    public DaoSession getSysSession() {
        return sysDaoManager.getDb();
    }

    public DaoSession getDaoSession() {
        return getSysSession();
    }

    // The sessions under the names that callers use.
    public DaoSession getStickerSession() {
        return getSysSession();
    }

    public DaoSession getCommonSession() {
        return getSysSession();
    }

    public DaoSession getBindGameSession() {
        return getSysSession();
    }

    public GameDaoSession getGameSession() {
        return sysDao;
    }

    /**
     * Returns the per-user chat session, as does getCustomEmojiSession, not the shared DaoSession
     * that getUserDaoSession returns.
     */
    public ChatDaoSession getUserSession() {
        return getChatSession();
    }

    public AskDaoSession getLinkSession() {
        return linkDaoManager.getTable();
    }

    /**
     * Goes through ChatDbModule.getDaoSession, so it can reopen the chat database for a newly
     * logged-in user and returns null if that open fails.
     */
    public ChatDaoSession getChatSession() {
        return chatModule.getDaoSession();
    }

    public ChatDaoSession getCustomEmojiSession() {
        return getChatSession();
    }

    public DaoSession getDatabase() {
        return getSysSession();
    }

    public DaoSession getUserDaoSession() {
        return getSysSession();
    }

    public MomentDaoSession getSnsDaoSession() {
        return getChatSessionDao();
    }

    public GameDaoSession getGameDaoSession() {
        return sysDao;
    }

    public GameDaoSession getSysDaoSession() {
        return sysDao;
    }

    /**
     * Unlike ChatDbModule.openDatabase, running out of retries reports the error and then throws,
     * so attach stops before any module is built. The return after the recursive call keeps a
     * later success from falling through to the report and the throw.
     */
    public final void openSysDb(SysDaoMaster.DevOpenHelper helper) {
        try {
            db = helper.getWritableDatabase();
        } catch (Throwable e) {
            if (reTry-- > 0) {
                openSysDb(helper);
                return;
            }
            ACRA.getErrorReporter().handleException(e, AppDebugFlags.debug);
            throw new IllegalStateException("Cannot open link_sys.db", e);
        }
    }

    /** Opens the current user's chat database (if it is not open yet) and returns its session. */
    public ChatDaoSession openUserSession() {
        return getChatSession();
    }
}
