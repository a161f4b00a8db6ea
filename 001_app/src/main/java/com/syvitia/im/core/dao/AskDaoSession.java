/*
 * Builds a greenDAO session that ties one Database to the seven ask-related entity tables. The
 * constructor runs in three passes. It takes each DAO's config template from the caller's map,
 * clones it and gives the clone an identity scope of the requested type. It then builds each DAO
 * on its clone, and last registers each DAO under its entity class. Registration must come last
 * because the session's generic entity calls find a DAO by the entity's class.
 */
package com.syvitia.im.core.dao;

import com.syvitia.im.core.dao.model.AskBeCommentedEntity;
import com.syvitia.im.core.dao.model.AskEliteEntity;
import com.syvitia.im.core.dao.model.AskEntity;
import com.syvitia.im.core.dao.model.AskLanguageEntity;
import com.syvitia.im.core.dao.model.AskTopicEntity;
import com.syvitia.im.core.dao.model.MyAskEntity;
import com.syvitia.im.core.dao.model.UserAskEntity;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Holds the seven configs and DAOs as public final fields, so callers can use a DAO directly or
 * through the inherited getDao(Class) lookup.
 */
public final class AskDaoSession extends AbstractDaoSession {
    public final DaoConfig askTopicEntityDaoConfig;
    public final DaoConfig askEntityDaoConfig;
    public final DaoConfig userAskEntityDaoConfig;
    public final DaoConfig myAskEntityDaoConfig;
    public final DaoConfig askBeCommentedEntityDaoConfig;
    public final DaoConfig askEliteEntityDaoConfig;
    public final DaoConfig askLanguageEntityDaoConfig;

    public final AskTopicEntityDao askTopicEntityDao;
    public final AskEntityDao askEntityDao;
    public final UserAskEntityDao userAskEntityDao;
    public final MyAskEntityDao myAskEntityDao;
    public final AskBeCommentedEntityDao askBeCommentedEntityDao;
    public final AskEliteEntityDao askEliteEntityDao;
    public final AskLanguageEntityDao askLanguageEntityDao;

    /**
     * daoConfigMap must hold an entry for each of the seven DAO classes. A missing entry makes get
     * return null and the clone call throw NullPointerException, so no session is built.
     */
    public AskDaoSession(Database db, IdentityScopeType type,
                         Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
                                 daoConfigMap) {
        super(db);

        // Cloning keeps the identity scope set on the next line on this session's own copy, which
        // leaves the map's template free for other sessions built from the same map.
        askTopicEntityDaoConfig = daoConfigMap.get(AskTopicEntityDao.class).clone();
        askTopicEntityDaoConfig.initIdentityScope(type);

        askEntityDaoConfig = daoConfigMap.get(AskEntityDao.class).clone();
        askEntityDaoConfig.initIdentityScope(type);

        userAskEntityDaoConfig = daoConfigMap.get(UserAskEntityDao.class).clone();
        userAskEntityDaoConfig.initIdentityScope(type);

        myAskEntityDaoConfig = daoConfigMap.get(MyAskEntityDao.class).clone();
        myAskEntityDaoConfig.initIdentityScope(type);

        askBeCommentedEntityDaoConfig = daoConfigMap.get(AskBeCommentedEntityDao.class).clone();
        askBeCommentedEntityDaoConfig.initIdentityScope(type);

        askEliteEntityDaoConfig = daoConfigMap.get(AskEliteEntityDao.class).clone();
        askEliteEntityDaoConfig.initIdentityScope(type);

        askLanguageEntityDaoConfig = daoConfigMap.get(AskLanguageEntityDao.class).clone();
        askLanguageEntityDaoConfig.initIdentityScope(type);

        // Each DAO copies the identity scope out of its config when it is constructed, which is
        // why every initIdentityScope call above has to run first.
        askTopicEntityDao = new AskTopicEntityDao(askTopicEntityDaoConfig, this);
        askEntityDao = new AskEntityDao(askEntityDaoConfig, this);
        userAskEntityDao = new UserAskEntityDao(userAskEntityDaoConfig, this);
        myAskEntityDao = new MyAskEntityDao(myAskEntityDaoConfig, this);
        askBeCommentedEntityDao = new AskBeCommentedEntityDao(askBeCommentedEntityDaoConfig, this);
        askEliteEntityDao = new AskEliteEntityDao(askEliteEntityDaoConfig, this);
        askLanguageEntityDao = new AskLanguageEntityDao(askLanguageEntityDaoConfig, this);

        registerDao(AskTopicEntity.class, askTopicEntityDao);
        registerDao(AskEntity.class, askEntityDao);
        registerDao(UserAskEntity.class, userAskEntityDao);
        registerDao(MyAskEntity.class, myAskEntityDao);
        registerDao(AskBeCommentedEntity.class, askBeCommentedEntityDao);
        registerDao(AskEliteEntity.class, askEliteEntityDao);
        registerDao(AskLanguageEntity.class, askLanguageEntityDao);
    }

    /**
     * Widens the inherited protected registerDao to public and only delegates to it.
     */
    @Override
    public final <T> void registerDao(Class<T> entityClass, AbstractDao<T, ?> dao) {
        super.registerDao(entityClass, dao);
    }
}
