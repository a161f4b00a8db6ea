/*
 * Builds one greenDAO session over a single database that wires up fifteen DAOs, one per entity
 * class imported above. The constructor works in three passes: it copies each DAO's shared
 * configuration and gives the copy an identity scope, then builds each DAO from its copy and this
 * session, then registers each DAO under its entity class. After that, callers use the public DAO
 * fields directly. The private ones, and any DAO looked up by entity class, go through the
 * session's registry, so the generic entity operations inherited from AbstractDaoSession resolve
 * to the same DAO instances.
 */
package com.syvitia.im.core.dao;

import com.syvitia.im.core.dao.model.AccountHelpInfo;
import com.syvitia.im.core.dao.model.AccountInfo;
import com.syvitia.im.core.dao.model.AccountSetting;
import com.syvitia.im.core.dao.model.ActivityCenterInfo;
import com.syvitia.im.core.dao.model.GameAssistantInfo;
import com.syvitia.im.core.dao.model.GameCategoryContentInfo;
import com.syvitia.im.core.dao.model.GameCategoryInfo;
import com.syvitia.im.core.dao.model.GameInfo;
import com.syvitia.im.core.dao.model.InformationObjectEntity;
import com.syvitia.im.core.dao.model.MomentTopPhoto;
import com.syvitia.im.core.dao.model.Dravavik;
import com.syvitia.im.core.dao.model.SelectGameDetail;
import com.syvitia.im.core.dao.model.SkinInfo;
import com.syvitia.im.core.dao.model.SyncKeyInfo;
import com.syvitia.im.core.dao.model.SyncMultiKey;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public final class AccountDaoSession extends AbstractDaoSession {

    /**
     * Each config is this session's own copy. The DAO built from it and this session therefore
     * share the one identity scope for that table.
     */
    private final DaoConfig syncMultiKeyDaoConfig;
    private final DaoConfig accountInfoDaoConfig;
    private final DaoConfig dravavikDaoConfig;
    private final DaoConfig syncKeyInfoDaoConfig;
    private final DaoConfig momentTopPhotoDaoConfig;
    private final DaoConfig gameInfoDaoConfig;
    private final DaoConfig gameAssistantInfoDaoConfig;
    private final DaoConfig gameCategoryInfoDaoConfig;
    private final DaoConfig gameCategoryContentInfoDaoConfig;
    private final DaoConfig accountHelpInfoDaoConfig;
    private final DaoConfig accountSettingDaoConfig;
    private final DaoConfig informationObjectEntityDaoConfig;
    private final DaoConfig activityCenterInfoDaoConfig;
    private final DaoConfig skinInfoDaoConfig;
    private final DaoConfig selectGameDetailDaoConfig;

    /**
     * Unlike the public DAOs below, this one is reachable from outside only through the registry
     * the constructor fills, for example getDao(SyncMultiKey.class).
     */
    private final SyncMultiKeyDao syncMultiKeyDao;
    /**
     * All DAO fields are final and are assigned exactly once in the constructor. Callers may hold
     * onto them for the life of the session.
     */
    public final AccountInfoDao accountInfoDao;
    public final DravavikDao dravavikDao;
    public final SyncKeyInfoDao syncKeyInfoDao;
    public final MomentTopPhotoDao momentTopPhotoDao;
    public final GameInfoDao gameInfoDao;
    public final AccountHelpInfoDao accountHelpInfoDao;
    public final AccountSettingDao accountSettingDao;
    public final InformationObjectEntityDao informationObjectEntityDao;
    public final SelectGameDetailDao selectGameDetailDao;
    public final GameAssistantInfoDao gameAssistantInfoDao;
    public final GameCategoryInfoDao gameCategoryInfoDao;
    public final GameCategoryContentInfoDao gameCategoryContentInfoDao;
    public final ActivityCenterInfoDao activityCenterInfoDao;
    public final SkinInfoDao skinInfoDao;

    /**
     * The map must contain an entry for every DAO class named below. If one is missing, get
     * returns null and the clone call throws NullPointerException, so no session is created. With
     * IdentityScopeType.None, entities are not cached. With Session, each DAO caches loaded
     * entities by key, so loading the same key twice returns the same object.
     */
    public AccountDaoSession(Database db, IdentityScopeType type,
                             Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
                                     daoConfigMap) {
        // Stores the database that every DAO here and the session's transaction helpers run
        // against.
        super(db);

        // The config from the map is cloned, not used directly. The copy starts without an
        // identity scope, so two sessions built from the same map do not share cached entities.
        accountInfoDaoConfig = daoConfigMap.get(AccountInfoDao.class).clone();
        // This has to happen before the DAO is constructed, because AbstractDao picks up the
        // identity scope from its config in its constructor. A DAO built earlier would run without
        // a cache.
        accountInfoDaoConfig.initIdentityScope(type);

        syncKeyInfoDaoConfig = daoConfigMap.get(SyncKeyInfoDao.class).clone();
        syncKeyInfoDaoConfig.initIdentityScope(type);

        syncMultiKeyDaoConfig = daoConfigMap.get(SyncMultiKeyDao.class).clone();
        syncMultiKeyDaoConfig.initIdentityScope(type);

        dravavikDaoConfig = daoConfigMap.get(DravavikDao.class).clone();
        dravavikDaoConfig.initIdentityScope(type);

        accountHelpInfoDaoConfig = daoConfigMap.get(AccountHelpInfoDao.class).clone();
        accountHelpInfoDaoConfig.initIdentityScope(type);

        accountSettingDaoConfig = daoConfigMap.get(AccountSettingDao.class).clone();
        accountSettingDaoConfig.initIdentityScope(type);

        momentTopPhotoDaoConfig = daoConfigMap.get(MomentTopPhotoDao.class).clone();
        momentTopPhotoDaoConfig.initIdentityScope(type);

        gameInfoDaoConfig = daoConfigMap.get(GameInfoDao.class).clone();
        gameInfoDaoConfig.initIdentityScope(type);

        selectGameDetailDaoConfig = daoConfigMap.get(SelectGameDetailDao.class).clone();
        selectGameDetailDaoConfig.initIdentityScope(type);

        gameAssistantInfoDaoConfig = daoConfigMap.get(GameAssistantInfoDao.class).clone();
        gameAssistantInfoDaoConfig.initIdentityScope(type);

        gameCategoryInfoDaoConfig = daoConfigMap.get(GameCategoryInfoDao.class).clone();
        gameCategoryInfoDaoConfig.initIdentityScope(type);

        skinInfoDaoConfig = daoConfigMap.get(SkinInfoDao.class).clone();
        skinInfoDaoConfig.initIdentityScope(type);

        informationObjectEntityDaoConfig = daoConfigMap.get(InformationObjectEntityDao.class).clone();
        informationObjectEntityDaoConfig.initIdentityScope(type);

        gameCategoryContentInfoDaoConfig = daoConfigMap.get(GameCategoryContentInfoDao.class)
                .clone();
        gameCategoryContentInfoDaoConfig.initIdentityScope(type);

        activityCenterInfoDaoConfig = daoConfigMap.get(ActivityCenterInfoDao.class).clone();
        activityCenterInfoDaoConfig.initIdentityScope(type);

        // By this point every config already has its identity scope. Each DAO also gets this
        // session, so related DAOs can reach one another through it.
        accountInfoDao = new AccountInfoDao(accountInfoDaoConfig, this);
        syncKeyInfoDao = new SyncKeyInfoDao(syncKeyInfoDaoConfig, this);
        syncMultiKeyDao = new SyncMultiKeyDao(syncMultiKeyDaoConfig, this);
        dravavikDao = new DravavikDao(dravavikDaoConfig, this);
        accountHelpInfoDao = new AccountHelpInfoDao(accountHelpInfoDaoConfig, this);
        accountSettingDao = new AccountSettingDao(accountSettingDaoConfig, this);
        momentTopPhotoDao = new MomentTopPhotoDao(momentTopPhotoDaoConfig, this);
        gameInfoDao = new GameInfoDao(gameInfoDaoConfig, this);
        selectGameDetailDao = new SelectGameDetailDao(selectGameDetailDaoConfig, this);
        gameAssistantInfoDao = new GameAssistantInfoDao(gameAssistantInfoDaoConfig, this);
        gameCategoryInfoDao = new GameCategoryInfoDao(gameCategoryInfoDaoConfig, this);
        skinInfoDao = new SkinInfoDao(skinInfoDaoConfig, this);
        informationObjectEntityDao = new InformationObjectEntityDao(informationObjectEntityDaoConfig, this);
        gameCategoryContentInfoDao = new GameCategoryContentInfoDao(gameCategoryContentInfoDaoConfig, this);
        activityCenterInfoDao = new ActivityCenterInfoDao(activityCenterInfoDaoConfig, this);

        // Registration fills the entity-class-to-DAO map behind getDao and the generic insert,
        // update, delete and load calls. A class that is never registered makes getDao throw
        // DaoException. Registering the same class twice keeps only the later DAO.
        registerDao(AccountInfo.class, accountInfoDao);
        registerDao(SyncKeyInfo.class, syncKeyInfoDao);
        registerDao(SyncMultiKey.class, syncMultiKeyDao);
        registerDao(Dravavik.class, dravavikDao);
        registerDao(AccountHelpInfo.class, accountHelpInfoDao);
        registerDao(AccountSetting.class, accountSettingDao);
        registerDao(MomentTopPhoto.class, momentTopPhotoDao);
        registerDao(GameInfo.class, gameInfoDao);
        registerDao(SelectGameDetail.class, selectGameDetailDao);
        registerDao(GameAssistantInfo.class, gameAssistantInfoDao);
        registerDao(GameCategoryInfo.class, gameCategoryInfoDao);
        registerDao(SkinInfo.class, skinInfoDao);
        registerDao(InformationObjectEntity.class, informationObjectEntityDao);
        // The raw Class cast lets this call compile without the compiler matching the entity class
        // to the DAO's entity type parameter.
        registerDao((Class) GameCategoryContentInfo.class, gameCategoryContentInfoDao);
        registerDao(ActivityCenterInfo.class, activityCenterInfoDao);
    }

    /**
     * The inherited method is protected. Overriding it here makes it public and final while
     * leaving the behaviour unchanged, since it simply delegates to the superclass.
     */
    @Override
    public final <T> void registerDao(Class<T> entityClass, AbstractDao<T, ?> dao) {
        super.registerDao(entityClass, dao);
    }
}
