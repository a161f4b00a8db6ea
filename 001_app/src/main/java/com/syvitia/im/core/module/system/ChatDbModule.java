/*
 * Manages the chat database of each account (link_chat.db) and, inside it, one message table and
 * one DAO for each peer name. getDaoSession reopens the database whenever the current account
 * changes, and it clears the per-peer DAO cache first. getChatMsgDao calls getDaoSession first. On
 * a peer's first use it then creates that peer's table, registers a DAO for it, and records the
 * table name through the system DbModule. Both paths use the same lock and check their condition
 * both before and after taking it.
 */
package com.syvitia.im.core.module.system;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.support.v4.util.ArrayMap;

import com.syvitia.im.core.CoreModuleHolder;
import app.dao.ChatDaoMaster;
import com.syvitia.im.core.dao.ChatMsgDao;
import com.syvitia.im.core.dao.ChatMsgTablesDao;
import app.dao.ChatDaoSession;
import com.syvitia.im.core.dao.model.ChatMsg;
import com.syvitia.im.core.dao.model.ChatMsgTables;
import com.syvitia.util2.AppConfig;
import com.syvitia.util2.DeviceUtil;
import com.syvitia.util2.LogUtils;

import java.util.Collections;
import java.util.Map;

import org.acra.ACRA;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public final class ChatDbModule {

	private Context					mContext;
	private SQLiteDatabase			sysDb;
	private DbModule				sysModule;

	private int						accountId;

	private ChatDaoMaster			chatDaoMaster;
	private ChatDaoSession		chatDaoSession;
	private SQLiteDatabase			chatDb;
	private ChatDaoMaster.DevOpenHelper		chatOpenHelper;
	private Object					lock			= new Object();
	/**
	 * The number of open retries left. It is public, so code outside this class can read or set
	 * it.
	 */
	public int openRetryTimes					= 10;

	/**
	 * Maps each peer name to its DAO. The map is synchronized because containsKey and get are
	 * called without the lock. It is cleared on each account switch because the DAOs are built on
	 * the old database.
	 */
	private Map<String, ChatMsgDao> chatDaoMap
                                                    = Collections.synchronizedMap(new ArrayMap<String, ChatMsgDao>());

	public ChatDbModule(SQLiteDatabase db, Context context, DbModule baseDbModule) {
		sysDb = db;
		mContext = context;
		sysModule = baseDbModule;
	}

	/**
	 * Shares one never-reset counter across all calls, so at most 10 retries happen over the
	 * object's lifetime. On final failure chatDb is set to null.
	 */
	private void openWritableDb(ChatDaoMaster.DevOpenHelper helper) {
		while (true) {
			try {
				chatDb = helper.getWritableDatabase();
			} catch (Throwable e) {
				if(openRetryTimes --> 0){
					continue;
				}
				chatDb = null;
				ACRA.getErrorReporter().handleException(e, AppConfig.debug);
			}
			break;
		}
	}

	/**
	 * 创建聊天记录本地数据库dao
	 */
	public final ChatMsgDao getChatMsgDao(String toUserName) {
		// The return value is ignored. The call is made so that chatDb and chatDaoMaster belong to
		// the current account before the code below reads them.
		getDaoSession();   // 确保加载最新的session
		
		// The check without the lock skips locking for peers already cached. The check inside the
		// lock stops two threads from creating the same peer's table and DAO.
		if (!chatDaoMap.containsKey(toUserName)) {
			synchronized (lock) {
				if (!chatDaoMap.containsKey(toUserName)) {
					// Wraps the raw SQLite handle in greenDAO's database type, which createTable
					// and DaoConfig require.
					StandardDatabase db = new StandardDatabase(chatDb);
					// 创建聊天记录数据表
					ChatMsgDao.createTable(db, true, toUserName);
					chatDaoMaster.registerDaoClass(ChatMsgDao.class);
					// Each peer's DAO gets its own cloned DaoConfig with a session-scoped identity
					// scope, so entities cached for one peer are kept separate from another's.
					DaoConfig daoConfig = new DaoConfig(db, ChatMsgDao.class).clone();
					daoConfig.initIdentityScope(IdentityScopeType.Session);
					
					ChatMsgDao chatMsgDao;
					chatMsgDao = new ChatMsgDao(daoConfig, chatDaoSession);
					// The session keeps one DAO for each entity class, so this entry is always the
					// most recently created peer's DAO. Lookups for a particular peer go through
					// chatDaoMap instead.
					chatDaoSession.registerDao(ChatMsg.class, chatMsgDao);
					chatDaoMap.put(toUserName, chatMsgDao);
					
					// 将表名插入数据库
					ChatMsgTablesDao chatMsgTablesDao = sysModule.getDaoSet().chatMsgTablesDao;
					ChatMsgTables chatMsgTables = new ChatMsgTables();
					chatMsgTables.setCreateTime(System.currentTimeMillis());
					chatMsgTables.setTableNname(toUserName);
					chatMsgTablesDao.insertOrReplace(chatMsgTables);
				}
			}
		}

		return chatDaoMap.get(toUserName);
	}

	/**
	 * Drops only the cached DAOs. Tables and their recorded names stay, and the next getChatMsgDao
	 * call for a peer builds its DAO again.
	 */
	public final void clearDaoMap() {
		chatDaoMap.clear();
	}

	/**
	 * 返回SessionDao
	 */
	public final ChatDaoSession getDaoSession() {
		int currentAccountId = CoreModuleHolder.getInstance().getAccountModule().getCurrentUserId();
		if (needsReopen(currentAccountId) && sysDb != null) {
			synchronized (lock) {
				if (needsReopen(currentAccountId)) {

					// 清空
					clearDaoMap();
					if (chatDaoSession != null) {
						chatDaoSession.chatBgDaoConfig.clearIdentityScope();
						chatDaoSession.resendTableDaoConfig.clearIdentityScope();
						chatDaoSession.recentMsgDaoConfig.clearIdentityScope();
						chatDaoSession.chatMsgDaoConfig.clearIdentityScope();
						chatDaoSession.msgCountDaoConfig.clearIdentityScope();
						chatDaoSession.recentMsgHistoryKeyDaoConfig.clearIdentityScope();
						chatDaoSession.readStateDaoConfig.clearIdentityScope();
						chatDaoSession = null;
					}
					if (chatOpenHelper != null) {
						chatOpenHelper.close();
						chatOpenHelper = null;
					}
					if (chatDaoMaster != null) {
						chatDaoMaster = null;
					}

					// This is set before the open. If the open fails, chatDb is null, so
					// needsReopen stays true and the next call tries again.
					accountId = currentAccountId;

					String rootFilePath = SystemModule.getAccountRoot(mContext, currentAccountId);
					String dbPath = rootFilePath + "link_chat.db";

					if (DeviceUtil.isSdkAtLeast11()) {
						chatOpenHelper = new ChatDaoMaster.DevOpenHelper(mContext, dbPath, null, 11);
					} else {
						chatOpenHelper = new ChatDaoMaster.DevOpenHelper(mContext, dbPath, null);
					}
					openWritableDb(chatOpenHelper);
					if (chatDb == null) {
						// chatDaoMaster and chatDaoSession are already null here, so the caller
						// receives null rather than the previous account's objects.
						return null;
					}
					chatDaoMaster = new ChatDaoMaster(chatDb);
					chatDaoSession = chatDaoMaster.newSession();
					LogUtils.errorLink("FenbeVo, DbModule Chat init");
				}
			}
		}

		return chatDaoSession;
	}

	private boolean needsReopen(int currentAccountId) {
		return chatDb == null || chatDaoSession == null || chatDaoMaster == null || accountId != currentAccountId;
	}
}
