/*
 * Hands out one greenDAO ChatMsgDao per chat id, each backed by its own table in a per-account
 * "link_chat.db". getChatMsgDao calls ensureSession first, which reopens the database, master and
 * session whenever the current ImCore user differs from the one that is open. It then creates the
 * chat's table on first use, caches the DAO in daoCache and records the table name in
 * ChatMsgTables. Rebuilding and cache writes both happen under the one lock object, so an account
 * switch and table creation do not interleave.
 */
package com.syvitia.im.core.module.system;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import app.util.Logger;
import com.syvitia.util.NetworkUtils;
import com.syvitia.im.core.ImCore;
import app.dao.ChatDaoMaster;
import app.dao.ChatDaoSession;
import com.syvitia.im.core.dao.ChatMsgDao;
import com.syvitia.im.core.dao.ChatMsgTablesDao;
import com.syvitia.im.core.dao.model.ChatMsg;
import com.syvitia.im.core.dao.model.ChatMsgTables;

import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.HashMap;

public final class ChatDaoManager {
    private Context mContext;
    private Object lock = new Object();
    /**
     * Every open attempt on this instance shares this counter and each failure spends one, so the
     * retries across all account switches together are capped by this value.
     */
    public int retryCount = 10;
    private DbModule accountProvider;
    /**
     * Keyed by chat id and emptied on every account switch, because each cached DAO is bound to
     * the previous account's database.
     */
    public HashMap<String, ChatMsgDao> daoCache = new HashMap<String, ChatMsgDao>();
    private SQLiteDatabase writableDb;
    private ChatDaoMaster daoMaster;
    private ChatDaoSession daoSession;
    private ChatDaoMaster.DevOpenHelper openHelper;
    /**
     * Id of the account whose database is open; ensureSession compares it with the current user to
     * detect a switch.
     */
    private int accountId;
    private SQLiteDatabase initialDb;

    public ChatDaoManager(SQLiteDatabase initialDb, Context mContext, DbModule accountProvider) {
        this.initialDb = initialDb;
        this.mContext = mContext;
        this.accountProvider = accountProvider;
    }

    /**
     * Retries by recursion: a failure with budget left calls itself before logging, so if the
     * database never opens, attempts continue until retryCount reaches zero and writableDb stays
     * null, which ensureSession treats as failure.
     */
    private void openWritableDatabase(ChatDaoMaster.DevOpenHelper helper) {
        try {
            writableDb = helper.getWritableDatabase();
        } catch (Throwable ex) {
            if (retryCount-- > 0) {
                openWritableDatabase(helper);
            }
            Logger.error("openChatDatabase DaoMasterChat Throwable : " + ex.getMessage());
        }
    }

    /**
     * ensureSession runs first so the DAO binds to the current account's database. The containsKey
     * check runs under the lock, which stops two threads from both creating the table and DAO for
     * one chat id.
     */
    public final ChatMsgDao getChatMsgDao(String chatId){
        synchronized (lock) {
            ensureSession();
            if (!daoCache.containsKey(chatId)) {
                // The true flag makes creation a no-op when the table already exists from an
                // earlier run, so only the DAO and index row are new.
                ChatMsgDao.createTable(new StandardDatabase(writableDb), true, chatId);
                daoMaster.registerDaoClass(ChatMsgDao.class);
                final DaoConfig identityScopeManager = new DaoConfig(
                        new StandardDatabase(writableDb), ChatMsgDao.class).clone();
                identityScopeManager.initIdentityScope(IdentityScopeType.Session);
                ChatMsgDao daoChat = new ChatMsgDao(identityScopeManager, daoSession);
                daoSession.registerDao(ChatMsg.class, daoChat);
                daoCache.put(chatId, daoChat);

                // Adds the table name and its creation time to the account's table index in the
                // other DAO set.
                ChatMsgTablesDao chatMsgTablesDao = accountProvider.getDaoSet().chatMsgTablesDao;
                ChatMsgTables chatMsgTables = new ChatMsgTables();
                chatMsgTables.setCreateTime(System.currentTimeMillis());
                chatMsgTables.setTableNname(chatId);
                chatMsgTablesDao.insertOrReplace(chatMsgTables);
            }
            return daoCache.get(chatId);
        }
    }

    /**
     * The staleness test runs once without the lock to skip locking when nothing changed, and
     * again inside it so only one thread rebuilds. Nothing is opened while initialDb is null, and
     * the result is null if the open failed.
     */
    public final ChatDaoSession ensureSession() {
        int accountId = ImCore.getInstance().getAccountModule().getCurrentUserId();
        if (isSessionStale(accountId) && initialDb != null) {
            synchronized (lock) {
                if (isSessionStale(accountId)) {
                    daoCache.clear();
                    if (daoSession != null) {
                        // Drop the cached entities of every DAO in the old session
                        daoSession.clear();
                        daoSession = null;
                    }
                    if (openHelper != null) {
                        openHelper.close();
                        openHelper = null;
                    }
                    if (daoMaster != null) {
                        daoMaster = null;
                    }
                    // Set before the open, but a failed open leaves daoSession and daoMaster null,
                    // so isSessionStale stays true and the next call tries again.
                    this.accountId = accountId;
                    String path = SystemModule.getAccountRoot(mContext, accountId);
                    String PATH = path + "link_chat.db";
                    // Either pins the helper to schema version 11 or lets the helper use its own
                    // default version.
                    if(NetworkUtils.useFixedDbVersion()) {
                        openHelper = new ChatDaoMaster.DevOpenHelper(mContext, PATH, null, 11);
                    } else {
                        openHelper = new ChatDaoMaster.DevOpenHelper(mContext, PATH, null);
                    }
                    // Cleared first so that a failed open cannot leave the previous account's
                    // handle in use.
                    writableDb = null;
                    openWritableDatabase(openHelper);
                    if (writableDb != null) {
                        daoMaster = new ChatDaoMaster(writableDb);
                        daoSession = daoMaster.newSession(IdentityScopeType.Session);
                    }
                }
            }
        }
        return daoSession;
    }
    private boolean isSessionStale(int id) {
        return (writableDb == null || daoSession == null ||
                daoMaster == null || (accountId != id));
    }
}
