/*
 * Keeps one greenDAO session open on the ask database of the current account (link_ask.db in that
 * account's folder) and replaces it when the logged-in account changes. getDaoSession checks
 * needsReopen once without the lock and again inside it, then discards the old session, helper and
 * master and builds new ones through openWritableDb. When opening fails, askDb is null,
 * getDaoSession returns null, and the next call tries again. The system database given to the
 * constructor is only tested for null, and it must be non-null for any reopen to happen.
 */
package com.syvitia.im.core.module.system;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.syvitia.im.core.CoreModuleHolder;
import app.dao.AskDaoMaster;
import app.dao.AskDaoMaster.AskDevOpenHelper;
import app.dao.AskDaoSession;
import com.syvitia.util2.AppConfig;
import com.syvitia.util2.DeviceUtil;
import com.syvitia.util2.LogUtils;

import org.acra.ACRA;

public final class AskDbModule {

	private Context					mContext;

	private SQLiteDatabase			sysDb;

	/**
	 * The account whose database is open. It starts at 0, and needsReopen compares it with the
	 * current user id.
	 */
	private int						accountId;

	private AskDaoMaster			askDaoMaster;
	private AskDaoSession			askDaoSession;
	private SQLiteDatabase			askDb;
	private AskDevOpenHelper		askOpenHelper;
	/**
	 * Makes threads take turns at the teardown and rebuild in getDaoSession.
	 */
	private Object					lock			= new Object();
	private int openRetryTimes					= 10;

	public AskDbModule(SQLiteDatabase db, Context context) {
		mContext = context;
		sysDb = db;
	}

	/**
	 * Retries opening up to openRetryTimes times. The counter is a field and is never reset, so
	 * those 10 retries are shared by every reopen this object ever does. If opening still fails,
	 * the error is reported and askDb is set to null.
	 */
	private void openWritableDb(AskDevOpenHelper helper) {
		while (true) {
			try {
				askDb = helper.getWritableDatabase();		
			} catch (Throwable e) {
				if(openRetryTimes --> 0){
					continue;
				}
				askDb = null;
				ACRA.getErrorReporter().handleException(e, AppConfig.debug);
			}
			break;
		}
	}

	/**
	 * 返回SessionDao
	 */
	public final AskDaoSession getDaoSession() {
		int currentAccountId = CoreModuleHolder.getInstance().getAccountModule().getCurrentUserId();
		// This first check takes no lock. The second check, inside the lock, stops a thread that
		// was waiting from rebuilding a session that another thread has just built. If sysDb is
		// null, nothing is reopened and the current session, which may be null, is returned.
		if (needsReopen(currentAccountId) && sysDb != null) {
			synchronized (lock) {
				if (needsReopen(currentAccountId)) {

					// 清空
					if (askDaoSession != null) {
						// Identity scopes cache entities for each DAO. Clearing them stops the
						// previous account's cached rows from showing up after the switch.
						askDaoSession.askTopicDaoConfig.clearIdentityScope();
						askDaoSession.askDaoConfig.clearIdentityScope();
						askDaoSession.userAskDaoConfig.clearIdentityScope();
						askDaoSession.myAskDaoConfig.clearIdentityScope();
						askDaoSession.askBeCommentedDaoConfig.clearIdentityScope();
						askDaoSession.askEliteDaoConfig.clearIdentityScope();
						askDaoSession.askLanguageDaoConfig.clearIdentityScope();
						askDaoSession = null;
					}
					if (askOpenHelper != null) {
						askOpenHelper.close();
						askOpenHelper = null;
					}
					if (askDaoMaster != null) {
						askDaoMaster = null;
					}

					// This is set before the open succeeds. If the open fails, askDb is null, so
					// needsReopen is still true on the next call.
					accountId = currentAccountId;

					String rootFilePath = SystemModule.getAccountRoot(mContext, currentAccountId);
                    String dbPath = rootFilePath + "link_ask.db";

                    if (DeviceUtil.isSdkAtLeast11()) {
                        askOpenHelper = new AskDevOpenHelper(mContext, dbPath, null,
                                11);
                    } else {
                        askOpenHelper = new AskDevOpenHelper(mContext, dbPath, null);
                    }
                    openWritableDb(askOpenHelper);
                    if (askDb == null) {
                        // The session and the master are both null at this point, so the caller
                        // gets null rather than the previous account's session.
                        return null;
                    }
                    askDaoMaster = new AskDaoMaster(askDb);
                    askDaoSession = askDaoMaster.newSession();
					LogUtils.errorLink("FenbeVo, DbModule Ask init");
				}
			}
		}

		return askDaoSession;
	}

	private boolean needsReopen(int currentAccountId) {
		return askDb == null || askDaoSession == null || askDaoMaster == null || accountId != currentAccountId;
	}
}
