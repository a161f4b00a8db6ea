/*
 * Opens the shared link_sys.db on attach and uses it to build the system DAO session and the
 * helper modules for chat, sns and ask data. Those modules keep one database per account under
 * databases/<accountId>/. getSnsDaoSession does for link_sns.db what the ask and chat modules do
 * internally: it reopens the database for the current account, using the holder's lock and
 * checking both before and after taking it. attach has to run first, because the fields it sets
 * are null until then. Failing to open the system database throws, whereas failing to open the sns
 * database makes its getter return null.
 */
package com.syvitia.im.core.module.system;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;

import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.ExtendedModuleAccessor;
import app.dao.GameDaoSession;
import com.syvitia.im.core.dao.ChatMsgDao;
import app.dao.MomentDaoSession;
import app.dao.SnsDaoMaster;
import app.dao.SysDaoMaster;
import com.syvitia.im.core.module.ListenerModule;
import com.syvitia.util2.AppConfig;
import com.syvitia.util2.DeviceUtil;
import com.syvitia.util2.LogUtils;

import java.io.File;

import org.acra.ACRA;
import org.greenrobot.greendao.query.QueryBuilder;

public class SystemModule extends ListenerModule {

    public ChatDbModule chatDbModule;
    private DatabaseHolder snsDbModule;
    public AskDbModule askDbModule;
    public DbModule sysModule;
	public SQLiteDatabase sysDb;
	public SysDaoMaster sysDaoMaster;
	public GameDaoSession sysDaoSession;
	/**
	 * The number of retries left for opening the system database.
	 */
	public int openSysDatabaseTryTimes			= 10;

    /** Set when the app's language changed, so that the data kept in the old language is loaded again. */
    public boolean needReload;

    /**
     * For example, account 42 in package p gives /data/data/p/databases/42/ when the data
     * directory is /data. With a null context the database path is empty, so the result is just
     * "42/".
     */
    public static String getAccountRoot(Context context, int accountId) {
        return SystemModule.getDbFilePath(context) + String.valueOf(accountId) + File.separator;
    }

    public static String getDbFilePath(Context context) {
        String result = "";
        if (context != null) {
            result = Environment.getDataDirectory() + "/data/" + context.getPackageName() + "/databases/";
        }
        return result;
    }

    @Override
    public final void attach(ExtendedModuleAccessor accessor) {
        super.attach(accessor);
        
        String dbPath = getDbFilePath(mContext) + "link_sys.db";
        
        SysDaoMaster.DevOpenHelper helper ;
        if (DeviceUtil.isSdkAtLeast11()) {
        	helper = new SysDaoMaster.DevOpenHelper(mContext, dbPath, null, 11);
        } else {
        	helper = new SysDaoMaster.DevOpenHelper(mContext, dbPath, null);
        }

        // Throws IllegalStateException when the retries run out, so the code below never runs
        // without a database.
        openWritableDb(helper);
        
        sysDaoMaster = new SysDaoMaster(sysDb);
        sysDaoSession = sysDaoMaster.newSession();

        // All four modules share sysDb. The chat module also receives sysModule so that it can
        // record the names of new tables.
        sysModule = new DbModule(sysDb, mContext);
        chatDbModule = new ChatDbModule(sysDb, mContext, sysModule);
        snsDbModule = new DatabaseHolder(sysDb, mContext);
        askDbModule = new AskDbModule(sysDb, mContext);
        
        // SQL statements and bound values from greenDAO query builders are logged in every build
        // except release builds.
        QueryBuilder.LOG_SQL = !AppConfig.isRelease;
        QueryBuilder.LOG_VALUES = !AppConfig.isRelease;

        LogUtils.errorLink("FenbeVo, DbModule Sys init");
    }

    /**
     * openSysDatabaseTryTimes is never reset, so 10 retries are the total for this object. If all
     * fail, the error is reported and thrown.
     */
    private void openWritableDb(SysDaoMaster.DevOpenHelper helper) {
        while (true) {
            try {
            	sysDb = helper.getWritableDatabase();
            } catch (Throwable e) {
                if(openSysDatabaseTryTimes --> 0){
                    continue;
                }
                ACRA.getErrorReporter().handleException(e, AppConfig.debug);
                throw new IllegalStateException("Cannot open link_sys.db", e);
            }
            break;
        }
    }


    /**
     * 加载或创建聊天表
     * 
     * @param userName
     *            用户ID
     * @return ChatMsgDao
     */
    public final ChatMsgDao getChatMsgDao(String userName) {
       return chatDbModule.getChatMsgDao(userName);
    }

    /**
     * 每个账号对应一个数据库
     */
    public final MomentDaoSession getSnsDaoSession() {
        DatabaseHolder snsDbModule = this.snsDbModule;
        int currentAccountId = CoreModuleHolder.getInstance().getAccountModule().getCurrentUserId();
        if (snsDbModule.needsReopen(currentAccountId) && snsDbModule.database != null) {
            synchronized (snsDbModule.lock) {
                // Checked again under the holder's lock, so a thread that was waiting does not
                // rebuild a session that was built in the meantime.
                if (snsDbModule.needsReopen(currentAccountId)) {
                    if (snsDbModule.daoSession != null) {
                        MomentDaoSession snsDaoSession = snsDbModule.daoSession;
                        // Clears each sns DAO's identity scope so that entities cached for the
                        // previous account are not returned after the switch.
                        snsDaoSession.momentDaoConfig.clearIdentityScope();
                        snsDaoSession.momentCommentDaoConfig.clearIdentityScope();
                        snsDaoSession.webproxyUploadimgDaoConfig.clearIdentityScope();
                        snsDaoSession.momentTranslationDaoConfig.clearIdentityScope();
                        snsDaoSession.momentSettingDaoConfig.clearIdentityScope();
                        snsDaoSession.stickMomentDaoConfig.clearIdentityScope();
                        snsDaoSession.momentCommentMineDaoConfig.clearIdentityScope();
                        snsDaoSession.imageDownStatusDaoConfig.clearIdentityScope();
                        snsDaoSession.momentVideoDaoConfig.clearIdentityScope();
                        snsDaoSession.momentCommentDraftDaoConfig.clearIdentityScope();
                        snsDaoSession.momentActivitiesDaoConfig.clearIdentityScope();
                        snsDaoSession.momentMediaDaoConfig.clearIdentityScope();
                        snsDbModule.daoSession = null;
                    }
                    if (snsDbModule.openHelper != null) {
                        snsDbModule.openHelper.close();
                        snsDbModule.openHelper = null;
                    }
                    if (snsDbModule.daoMaster != null) {
                        snsDbModule.daoMaster = null;
                    }
                    // The account id is recorded in the holder's version field before the open is
                    // attempted.
                    snsDbModule.version = currentAccountId;
                    String dbPath = getAccountRoot(snsDbModule.mContext, currentAccountId) + "link_sns.db";
                    if (DeviceUtil.isSdkAtLeast11()) {
                        snsDbModule.openHelper = new SnsDaoMaster.DevOpenHelper(snsDbModule.mContext, dbPath, null, 11);
                    } else {
                        snsDbModule.openHelper = new SnsDaoMaster.DevOpenHelper(snsDbModule.mContext, dbPath, null);
                    }
                    snsDbModule.openWritableDatabase(snsDbModule.openHelper);
                    // If writableDb is null after the open, this returns null instead of building
                    // a master on it.
                    if (snsDbModule.writableDb == null) {
                        return null;
                    }
                    snsDbModule.daoMaster = new SnsDaoMaster(snsDbModule.writableDb);
                    snsDbModule.daoSession = snsDbModule.daoMaster.newSession();
                    LogUtils.errorLink("FenbeVo, DbModule Sns init");
                }
            }
        }
        return snsDbModule.daoSession;
    }

    /** At logout: the chat DAOs cached for the account's peers are dropped; tables and rows stay. */
    public final void resetState() {
        chatDbModule.clearDaoMap();
    }

    /** Push switched on or off for the account, on the push manager that login and logout switch. */
    public final void setPushEnabled(boolean enabled) {
        app.resources.strings.CoreProvider.getInstance().getPushManager().setPushEnabled(enabled);
    }
}
