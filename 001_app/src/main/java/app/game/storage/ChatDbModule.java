/*
 * Opens one greenDAO chat database per logged-in user and hands out a ChatMsgDao for each message
 * table. getDaoSession reads the current user id and calls initDao when needsInit finds no open
 * database, master or session, or finds a different user. initDao then drops the cached DAOs and
 * session, closes the old helper and opens link_chat.db in that user's directory. getChatDao
 * creates a table on first request, builds its DAO on the shared database and session, and records
 * the table name through the parent module. lock serializes user switches and table creation.
 */
package app.game.storage;

import org.greenrobot.greendao.AbstractDao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import app.dao.ChatDaoMaster;
import app.dao.ChatDaoSession;
import app.dao.DaoSession;
import app.resources.strings.CoreProvider;
import app.util.AppDebugFlags;
import app.util.DeviceUtils;
import com.syvitia.util2.LogUtils;

import com.syvitia.im.core.dao.ChatMsgDao;
import com.syvitia.im.core.dao.model.ChatMsg;
import com.syvitia.im.core.dao.model.ChatMsgTables;

import java.util.Collections;
import java.util.Map;

import android.support.v4.util.ArrayMap;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.internal.DaoConfig;

import org.acra.ACRA;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

public class ChatDbModule {
    public MainDbModule parentModule;
    public Context mContext;
    public Object lock = new Object();
    /**
     * 打开数据库失败时的剩余重试次数
     */
    public int reTry = 10;

    // 保存登录的userName
    public int userName;

    /**
     * 记录已开启的用户表TABLE名称
     */
    public Map<String, ChatMsgDao> daoMap = Collections.synchronizedMap(new ArrayMap<String, ChatMsgDao>());

    public ChatDaoSession daoSession;

    public ChatDaoMaster.DevOpenHelper mHelper;
    public ChatDaoMaster daoMaster;

    public SQLiteDatabase db;
    public SQLiteDatabase writableDb;

    public ChatDbModule(SQLiteDatabase db, Context context, MainDbModule parentModule) {
        this.db = db;
        mContext = context;
        this.parentModule = parentModule;
    }

    /**
     * Does nothing when the constructor received a null db. needsInit is checked again inside the
     * lock, so two threads asking for the same user open the database only once. If every open
     * attempt fails, writableDb is null and the method returns with daoSession still null, so
     * getDaoSession returns null.
     */
    public final void initDao(int userName) {
        if (db == null) {
            return;
        }

        synchronized (lock) {
            if (needsInit(userName)) {
                clearMapAndDao();
                this.userName = userName;
                // For user 42 this is the databases directory, then "42/", then "link_chat.db".
                String path = SysDbModule.getUserDbPath(mContext, this.userName) + "link_chat.db";
                if (DeviceUtils.isSdkAtLeast11()) {
                    mHelper = new ChatDaoMaster.DevOpenHelper(mContext, path, null, 11);
                } else {
                    mHelper = new ChatDaoMaster.DevOpenHelper(mContext, path, null);
                }
                openDatabase(mHelper);
                if (writableDb == null) {
                    return;
                }
                daoMaster = new ChatDaoMaster(writableDb);
                daoSession = daoMaster.newSession();

                LogUtils.errorLink("FenbeVo, DbModule Chat init");
            }
        }

    }

    /**
     * After initDao(5) succeeds, needsInit(5) is false and needsInit(7) is true, which makes the
     * next getDaoSession reopen the database for user 7.
     */
    public final boolean needsInit(int userName) {
        return (writableDb == null) || (daoSession == null) || (daoMaster == null) || (this.userName != userName);
    }

    /**
     * Retries by recursion. reTry is only ever decremented, so the 10 retries are shared by every
     * call on this object. Once they are used up the error is reported and writableDb is set to
     * null.
     */
    public final void openDatabase(ChatDaoMaster.DevOpenHelper helper) {
        try {
            writableDb = helper.getWritableDatabase();
        } catch (Throwable e) {
            // The test uses the value before the decrement, so with reTry at 10 the helper is
            // tried eleven times in all before the error is reported.
            if (reTry-- > 0) {
                openDatabase(helper);
            } else {
                writableDb = null;
                ACRA.getErrorReporter().handleException(e, AppDebugFlags.debug);
            }
        }
    }

    /**
     * Calls getDaoSession first so the current user's database is open before a table is touched.
     * The check outside the lock is a fast path; the repeated check inside it stops two threads
     * from creating and registering the same table.
     */
    public ChatMsgDao getChatDao(String table) {
        getDaoSession();

        if (!daoMap.containsKey(table)) {
            synchronized (lock) {
                if (!daoMap.containsKey(table)) {
                    StandardDatabase helper = new StandardDatabase(writableDb);
                    ChatMsgDao.createTable(helper, true, table);
                    daoMaster.registerDaoClass(ChatMsgDao.class);
                    DaoConfig config = new DaoConfig(helper, ChatMsgDao.class).clone();
                    config.initIdentityScope(IdentityScopeType.Session);
                    ChatMsgDao dao = new ChatMsgDao(config, daoSession);
                    daoSession.registerDao(ChatMsg.class, dao);
                    daoMap.put(table, dao);

                    // This local daoSession shadows the field and is the parent module's
                    // DaoSession. The table name and creation time are recorded there each time
                    // the table enters daoMap, including after a cache clear or a user switch.
                    DaoSession daoSession = parentModule.getDb();
                    AbstractDao fileTabelsDao = daoSession.getChatMsgTablesDao();
                    ChatMsgTables fileTables = new ChatMsgTables();
                    fileTables.setCreateTime(System.currentTimeMillis());
                    fileTables.setTableNname(table);
                    fileTabelsDao.insertOrReplace(fileTables);

                }
            }
        }
        return daoMap.get(table);
    }

    public final void clearMapAndDao() {
        clearDaoCache();

        if (daoSession != null) {
            daoSession.clear();
            daoSession = null;
        }

        if (mHelper != null) {
            mHelper.close();
            mHelper = null;
        }
        if (daoMaster != null) {
            daoMaster = null;
        }
    }

    public void clearDaoCache() {
        daoMap.clear();
    }

    public ChatDaoSession getDaoSession() {
        int userName = CoreProvider.getInstance().getCommandQueue().getCurrentUserId();
        if (needsInit(userName)) {
            initDao(userName);
        }
        return daoSession;
    }
}
