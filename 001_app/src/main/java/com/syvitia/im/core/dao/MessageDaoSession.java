/*
 * Wires seven greenDAO DAOs over one database into a single session. First each DAO's shared
 * configuration is cloned and given an identity scope, then the DAOs are built on those copies,
 * and finally each is registered under its entity class. The session also exposes the underlying
 * Android SQLite handle for callers that need raw database access.
 */
package com.syvitia.im.core.dao;

import android.database.sqlite.SQLiteDatabase;

import com.syvitia.im.core.dao.model.ChatBg;
import com.syvitia.im.core.dao.model.ChatMsg;
import com.syvitia.im.core.dao.model.MsgCount;
import com.syvitia.im.core.dao.model.ReadState;
import com.syvitia.im.core.dao.model.RecentMsg;
import com.syvitia.im.core.dao.model.RecentMsgHistoryKey;
import com.syvitia.im.core.dao.model.ResendTable;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public final class MessageDaoSession extends AbstractDaoSession {

    /**
     * These configs are public, so callers can read table metadata. Once the constructor returns,
     * their identity scopes are the caches the DAOs actually use.
     */
    public final DaoConfig chatBgDaoConfig;
    public final DaoConfig resendTableDaoConfig;
    public final DaoConfig recentMsgDaoConfig;
    public final DaoConfig chatMsgDaoConfig;
    public final DaoConfig msgCountDaoConfig;
    public final DaoConfig recentMsgHistoryKeyDaoConfig;
    public final DaoConfig readStateDaoConfig;

    /**
     * These three DAOs are private. Outside code reaches them only through getDao with their
     * entity class, or through the session's generic entity methods.
     */
    private final ChatMsgDao chatMsgDao;
    private final MsgCountDao msgCountDao;
    private final ReadStateDao readStateDao;
    public final ChatBgDao chatBgDao;
    public final RecentMsgDao recentMsgDao;
    public final RecentMsgHistoryKeyDao recentMsgHistoryKeyDao;
    public final ResendTableDao resendTableDao;

    /**
     * Every DAO class used below needs an entry in the map. A missing key leads to a
     * NullPointerException on clone.
     */
    public MessageDaoSession(Database db, IdentityScopeType type,
                             Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
                                     daoConfigMap) {
        super(db);

        chatBgDaoConfig = daoConfigMap.get(ChatBgDao.class).clone();
        chatBgDaoConfig.initIdentityScope(type);

        // Cloning gives this session a config without a cache of its own. initIdentityScope then
        // adds one according to the type, and this must happen before the DAO below is built,
        // because the DAO reads the scope in its constructor.
        chatMsgDaoConfig = daoConfigMap.get(ChatMsgDao.class).clone();
        chatMsgDaoConfig.initIdentityScope(type);

        resendTableDaoConfig = daoConfigMap.get(ResendTableDao.class).clone();
        resendTableDaoConfig.initIdentityScope(type);

        msgCountDaoConfig = daoConfigMap.get(MsgCountDao.class).clone();
        msgCountDaoConfig.initIdentityScope(type);

        recentMsgDaoConfig = daoConfigMap.get(RecentMsgDao.class).clone();
        recentMsgDaoConfig.initIdentityScope(type);

        readStateDaoConfig = daoConfigMap.get(ReadStateDao.class).clone();
        readStateDaoConfig.initIdentityScope(type);

        recentMsgHistoryKeyDaoConfig = daoConfigMap.get(RecentMsgHistoryKeyDao.class).clone();
        recentMsgHistoryKeyDaoConfig.initIdentityScope(type);

        chatBgDao = new ChatBgDao(chatBgDaoConfig, this);
        chatMsgDao = new ChatMsgDao(chatMsgDaoConfig, this);
        resendTableDao = new ResendTableDao(resendTableDaoConfig, this);
        msgCountDao = new MsgCountDao(msgCountDaoConfig, this);
        recentMsgDao = new RecentMsgDao(recentMsgDaoConfig, this);
        readStateDao = new ReadStateDao(readStateDaoConfig, this);
        recentMsgHistoryKeyDao = new RecentMsgHistoryKeyDao(recentMsgHistoryKeyDaoConfig, this);

        registerDao(ChatBg.class, chatBgDao);
        registerDao(ChatMsg.class, chatMsgDao);
        registerDao(ResendTable.class, resendTableDao);
        // The raw cast skips the compile-time match between MsgCount and the DAO's entity type
        // parameter.
        registerDao((Class) MsgCount.class, msgCountDao);
        registerDao(RecentMsg.class, recentMsgDao);
        registerDao(ReadState.class, readStateDao);
        registerDao(RecentMsgHistoryKey.class, recentMsgHistoryKeyDao);
    }

    /**
     * Widens the protected inherited method to public and final, delegating unchanged.
     */
    @Override
    public final <T> void registerDao(Class<T> entityClass, AbstractDao<T, ?> dao) {
        super.registerDao(entityClass, dao);
    }

    /**
     * The cast succeeds only when the greenDAO Database wraps the framework SQLiteDatabase. Any
     * other wrapped database type would make this throw ClassCastException.
     */
    public SQLiteDatabase getSQLiteDatabase() {
        return (SQLiteDatabase) getDatabase().getRawDatabase();
    }
}
