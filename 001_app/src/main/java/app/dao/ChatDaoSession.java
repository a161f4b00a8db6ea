/*
 * Holds the nine chat DAOs for one greenDAO session over the chat database. The constructor clones
 * each configuration from the map a ChatDaoMaster builds and gives the clone this session's
 * identity scope. It then builds the DAO on that clone and registers the DAO under its entity
 * class. Callers reach DAOs through getters or the public fields, can drop all cached entities
 * with clear(), and can get the Android SQLiteDatabase behind the session.
 */
package app.dao;

import android.database.sqlite.SQLiteDatabase;

import com.syvitia.im.core.dao.ChatBgDao;
import com.syvitia.im.core.dao.ChatLoadInfoDao;
import com.syvitia.im.core.dao.ChatMsgDao;
import com.syvitia.im.core.dao.CustomEmojiDao;
import com.syvitia.im.core.dao.MsgCountDao;
import com.syvitia.im.core.dao.ReadStateDao;
import com.syvitia.im.core.dao.RecentMsgDao;
import com.syvitia.im.core.dao.RecentMsgHistoryKeyDao;
import com.syvitia.im.core.dao.ResendTableDao;
import com.syvitia.im.core.dao.model.ChatBg;
import com.syvitia.im.core.dao.model.ChatLoadInfo;
import com.syvitia.im.core.dao.model.ChatMsg;
import com.syvitia.im.core.dao.model.CustomEmoji;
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

public class ChatDaoSession extends AbstractDaoSession {

    /**
     * Cloned from the master's map so that the identity scope set up here belongs to this session
     * alone; other sessions built from the same map get their own.
     */
    public final DaoConfig chatBgDaoConfig;
    public final DaoConfig chatMsgDaoConfig;
    public final DaoConfig resendTableDaoConfig;
    public final DaoConfig msgCountDaoConfig;
    public final DaoConfig recentMsgDaoConfig;
    public final DaoConfig readStateDaoConfig;
    public final DaoConfig recentMsgHistoryKeyDaoConfig;
    public final DaoConfig customEmojiDaoConfig;
    public final DaoConfig chatLoadInfoDaoConfig;

    public final ChatBgDao chatBgDao;
    public final ChatMsgDao chatMsgDao;
    public final ResendTableDao resendTableDao;
    public final MsgCountDao msgCountDao;
    public final RecentMsgDao recentMsgDao;
    public final ReadStateDao readStateDao;
    public final RecentMsgHistoryKeyDao recentMsgHistoryKeyDao;
    public final CustomEmojiDao customEmojiDao;
    public final ChatLoadInfoDao chatLoadInfoDao;

    /**
     * Each get must find its class in the map, which ChatDaoMaster fills with these nine classes.
     * A DAO added here but not registered there makes get return null and clone throw
     * NullPointerException. Scopes are set before the DAO constructors run, because each DAO takes
     * its config's scope when built.
     */
    public ChatDaoSession(Database db, IdentityScopeType type, Map<
            Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        chatBgDaoConfig = daoConfigMap.get(ChatBgDao.class).clone();
        chatBgDaoConfig.initIdentityScope(type);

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

        customEmojiDaoConfig = daoConfigMap.get(CustomEmojiDao.class).clone();
        customEmojiDaoConfig.initIdentityScope(type);

        chatLoadInfoDaoConfig = daoConfigMap.get(ChatLoadInfoDao.class).clone();
        chatLoadInfoDaoConfig.initIdentityScope(type);

        chatBgDao = new ChatBgDao(chatBgDaoConfig, this);
        chatMsgDao = new ChatMsgDao(chatMsgDaoConfig, this);
        resendTableDao = new ResendTableDao(resendTableDaoConfig, this);
        msgCountDao = new MsgCountDao(msgCountDaoConfig, this);
        recentMsgDao = new RecentMsgDao(recentMsgDaoConfig, this);
        readStateDao = new ReadStateDao(readStateDaoConfig, this);
        recentMsgHistoryKeyDao = new RecentMsgHistoryKeyDao(recentMsgHistoryKeyDaoConfig, this);
        customEmojiDao = new CustomEmojiDao(customEmojiDaoConfig, this);
        chatLoadInfoDao = new ChatLoadInfoDao(chatLoadInfoDaoConfig, this);

        // Maps each entity class to its DAO for the session's generic entity methods.
        registerDao(ChatBg.class, chatBgDao);
        registerDao(ChatMsg.class, chatMsgDao);
        registerDao(ResendTable.class, resendTableDao);
        // The raw Class cast skips the compile-time check that the DAO's entity type matches
        // MsgCount; the same cast is used for ReadState below.
        registerDao((Class) MsgCount.class, msgCountDao);
        registerDao(RecentMsg.class, recentMsgDao);
        registerDao((Class) ReadState.class, readStateDao);
        registerDao(RecentMsgHistoryKey.class, recentMsgHistoryKeyDao);
        registerDao(CustomEmoji.class, customEmojiDao);
        registerDao(ChatLoadInfo.class, chatLoadInfoDao);
    }

    /**
     * msgCountDao and readStateDao have no getter and are reached through their public fields.
     */
    public RecentMsgDao getRecentMsgDao() {
        return recentMsgDao;
    }

    public ChatLoadInfoDao getChatLoadInfoDao() {
        return chatLoadInfoDao;
    }

    public ChatMsgDao getChatMsgDao() {
        return chatMsgDao;
    }

    public ChatBgDao getChatBgDao() {
        return chatBgDao;
    }

    public CustomEmojiDao getCustomEmojiDao() {
        return customEmojiDao;
    }

    public RecentMsgHistoryKeyDao getRecentMsgHistoryKeyDao() {
        return recentMsgHistoryKeyDao;
    }

    public ResendTableDao getResendTableDao() {
        return resendTableDao;
    }

    /**
     * Public override of greenDAO's protected method; it adds no behaviour.
     */
    @Override
    public <T> void registerDao(Class<T> entityClass, AbstractDao<T, ?> dao) {
        super.registerDao(entityClass, dao);
    }

    /**
     * Drops every cached entity in all nine DAOs, so the next query rebuilds objects from current
     * rows; nothing in the database changes.
     */
    public void clear() {
        chatBgDaoConfig.clearIdentityScope();
        chatMsgDaoConfig.clearIdentityScope();
        resendTableDaoConfig.clearIdentityScope();
        msgCountDaoConfig.clearIdentityScope();
        recentMsgDaoConfig.clearIdentityScope();
        readStateDaoConfig.clearIdentityScope();
        recentMsgHistoryKeyDaoConfig.clearIdentityScope();
        customEmojiDaoConfig.clearIdentityScope();
        chatLoadInfoDaoConfig.clearIdentityScope();
    }

    /**
     * Unwraps the greenDAO Database. The cast holds when the session was built on a
     * StandardDatabase, as ChatDaoMaster's SQLiteDatabase constructor supplies, and throws
     * ClassCastException if the raw object is some other type.
     */
    public SQLiteDatabase getSQLiteDatabase() {
        return (SQLiteDatabase) getDatabase().getRawDatabase();
    }

}
