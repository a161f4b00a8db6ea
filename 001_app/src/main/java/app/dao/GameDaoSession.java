/*
 * Builds one greenDAO session over a single database that owns a DAO for each of twenty-one entity
 * types and maps each entity class to its DAO. The constructor works in three passes. It copies
 * each DAO's template config from the supplied map and gives the copy an identity scope of the
 * requested type. It then constructs each DAO from its copy with this session as owner, and
 * finally registers every DAO under its entity class. All fields are final, so the set of DAOs is
 * fixed for the session's life and callers reach them through getters or the public fields.
 */
package app.dao;

import com.syvitia.im.core.dao.AccountHelpInfoDao;
import com.syvitia.im.core.dao.AccountInfoDao;
import com.syvitia.im.core.dao.AccountSettingDao;
import com.syvitia.im.core.dao.ActivityCenterInfoDao;
import com.syvitia.im.core.dao.GameAssistantInfoDao;
import com.syvitia.im.core.dao.GameCategoryAttrLangDao;
import com.syvitia.im.core.dao.GameCategoryContentInfoDao;
import com.syvitia.im.core.dao.GameCategoryInfoDao;
import com.syvitia.im.core.dao.GameDetailInfoTableDao;
import com.syvitia.im.core.dao.GameDisturbInfoDao;
import com.syvitia.im.core.dao.GameInfoDao;
import com.syvitia.im.core.dao.InformationObjectEntityDao;
import com.syvitia.im.core.dao.MomentTopPhotoDao;
import com.syvitia.im.core.dao.NewGameCategoryInfoDao;
import com.syvitia.im.core.dao.DravavikDao;
import com.syvitia.im.core.dao.SearchTagModeDao;
import com.syvitia.im.core.dao.SelectGameDetailDao;
import com.syvitia.im.core.dao.SkinInfoDao;
import com.syvitia.im.core.dao.SkinInfoNewDao;
import com.syvitia.im.core.dao.SyncKeyInfoDao;
import com.syvitia.im.core.dao.SyncMultiKeyDao;
import com.syvitia.im.core.dao.model.AccountHelpInfo;
import com.syvitia.im.core.dao.model.AccountInfo;
import com.syvitia.im.core.dao.model.AccountSetting;
import com.syvitia.im.core.dao.model.ActivityCenterInfo;
import com.syvitia.im.core.dao.model.GameAssistantInfo;
import com.syvitia.im.core.dao.model.GameCategoryAttrLang;
import com.syvitia.im.core.dao.model.GameCategoryContentInfo;
import com.syvitia.im.core.dao.model.GameCategoryInfo;
import com.syvitia.im.core.dao.model.GameDetailInfoTable;
import com.syvitia.im.core.dao.model.GameDisturbInfo;
import com.syvitia.im.core.dao.model.GameInfo;
import com.syvitia.im.core.dao.model.InformationObjectEntity;
import com.syvitia.im.core.dao.model.MomentTopPhoto;
import com.syvitia.im.core.dao.model.NewGameCategoryInfo;
import com.syvitia.im.core.dao.model.Dravavik;
import com.syvitia.im.core.dao.model.SearchTagMode;
import com.syvitia.im.core.dao.model.SelectGameDetail;
import com.syvitia.im.core.dao.model.SkinInfo;
import com.syvitia.im.core.dao.model.SkinInfoNew;
import com.syvitia.im.core.dao.model.SyncKeyInfo;
import com.syvitia.im.core.dao.model.SyncMultiKey;

import java.util.Map;

import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * From AbstractDaoSession this class gets the database handle and the registry from entity class
 * to DAO that generic calls such as insert(entity) or load(class, key) consult. This subclass only
 * fills that registry and exposes the DAOs it built.
 */
public class GameDaoSession extends org.greenrobot.greendao.AbstractDaoSession {

    /**
     * Per-session copies of each DAO's configuration. Each holds the table metadata plus the
     * identity scope that caches loaded entities by key, and each is handed to just one DAO in the
     * constructor.
     */
    public final org.greenrobot.greendao.internal.DaoConfig accountInfoDaoConfig;
	
    public final org.greenrobot.greendao.internal.DaoConfig syncKeyInfoDaoConfig;
	
    public final org.greenrobot.greendao.internal.DaoConfig syncMultiKeyDaoConfig;
	
    public final org.greenrobot.greendao.internal.DaoConfig dravavikDaoConfig;
	
    public final org.greenrobot.greendao.internal.DaoConfig accountHelpInfoDaoConfig;
	
    public final org.greenrobot.greendao.internal.DaoConfig accountSettingDaoConfig;
	
    public final org.greenrobot.greendao.internal.DaoConfig newGameCategoryInfoDaoConfig;
	
    public final org.greenrobot.greendao.internal.DaoConfig gameCategoryAttrLangDaoConfig;
	
    public final org.greenrobot.greendao.internal.DaoConfig gameCategoryInfoDaoConfig;
	
    public final org.greenrobot.greendao.internal.DaoConfig momentTopPhotoDaoConfig;
	
    public final org.greenrobot.greendao.internal.DaoConfig gameInfoDaoConfig;
	
    public final org.greenrobot.greendao.internal.DaoConfig selectGameDetailDaoConfig;
	
    public final org.greenrobot.greendao.internal.DaoConfig gameAssistantInfoDaoConfig;
	
    public final org.greenrobot.greendao.internal.DaoConfig skinInfoDaoConfig;
	
    public final org.greenrobot.greendao.internal.DaoConfig skinInfoNewDaoConfig;
	
    public final org.greenrobot.greendao.internal.DaoConfig informationObjectEntityDaoConfig;
	
    public final org.greenrobot.greendao.internal.DaoConfig gameCategoryContentInfoDaoConfig;
	
	public final org.greenrobot.greendao.internal.DaoConfig activityCenterInfoDaoConfig;
	
	public final org.greenrobot.greendao.internal.DaoConfig searchTagModeDaoConfig;
	
	public final org.greenrobot.greendao.internal.DaoConfig gameDetailInfoTableDaoConfig;
	
	public final org.greenrobot.greendao.internal.DaoConfig gameDisturbInfoDaoConfig;
	
	/**
	 * One DAO per entity type, each bound to the matching config copy above and to this session.
	 * Being public and final, they can be read directly even where no getter exists.
	 */
	public final AccountInfoDao accountInfoDao;
	
    public final SyncKeyInfoDao syncKeyInfoDao;
	
    public final SyncMultiKeyDao syncMultiKeyDao;
	
    public final DravavikDao dravavikDao;
	
    public final AccountHelpInfoDao accountHelpInfoDao;
	
    public final AccountSettingDao accountSettingDao;
	
    public final NewGameCategoryInfoDao newGameCategoryInfoDao;
	
    public final GameCategoryAttrLangDao gameCategoryAttrLangDao;
	
    public final GameCategoryInfoDao gameCategoryInfoDao;
	
    public final MomentTopPhotoDao momentTopPhotoDao;
	
    public final GameInfoDao gameInfoDao;
	
    public final SelectGameDetailDao selectGameDetailDao;
	
    public final GameAssistantInfoDao gameAssistantInfoDao;
	
    public final SkinInfoDao skinInfoDao;
	
    public final SkinInfoNewDao skinInfoNewDao;
	
    public final InformationObjectEntityDao informationObjectEntityDao;
	
    public final GameCategoryContentInfoDao gameCategoryContentInfoDao;
	
	public final ActivityCenterInfoDao activityCenterInfoDao;
	
	public final SearchTagModeDao searchTagModeDao;

	public final GameDetailInfoTableDao gameDetailInfoTableDao;

	public final GameDisturbInfoDao gameDisturbInfoDao;

    /**
     * daoConfigMap must hold an entry for every DAO class used below. A missing entry makes get
     * return null, and the clone call that follows throws NullPointerException, aborting
     * construction. The type argument applies to every config alike, so all twenty-one DAOs share
     * one caching policy.
     */
    public GameDaoSession(org.greenrobot.greendao.database.Database db, IdentityScopeType type, Map<Class<? extends org.greenrobot.greendao.AbstractDao<?, ?>>,
            org.greenrobot.greendao.internal.DaoConfig> daoConfigMap) {
        // Hands the database to the parent, which keeps it for the session's generic operations.
        // Java requires this call before any field of this class is assigned.
        super(db);

        // Cloning gives this session its own config, so initIdentityScope on the next line changes
        // only the copy. The template in the shared map stays unchanged for any later session
        // built from the same map.
        accountInfoDaoConfig = daoConfigMap.get(AccountInfoDao.class).clone();
        // With IdentityScopeType.Session this sets up a cache in which loading the same key twice
        // returns the same object. With None no cache is kept, and each load builds a fresh
        // entity.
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

        newGameCategoryInfoDaoConfig = daoConfigMap.get(NewGameCategoryInfoDao.class).clone();
        newGameCategoryInfoDaoConfig.initIdentityScope(type);

        gameCategoryAttrLangDaoConfig = daoConfigMap.get(GameCategoryAttrLangDao.class).clone();
        gameCategoryAttrLangDaoConfig.initIdentityScope(type);

        gameCategoryInfoDaoConfig = daoConfigMap.get(GameCategoryInfoDao.class).clone();
        gameCategoryInfoDaoConfig.initIdentityScope(type);

        momentTopPhotoDaoConfig = daoConfigMap.get(MomentTopPhotoDao.class).clone();
        momentTopPhotoDaoConfig.initIdentityScope(type);

        gameInfoDaoConfig = daoConfigMap.get(GameInfoDao.class).clone();
        gameInfoDaoConfig.initIdentityScope(type);

        selectGameDetailDaoConfig = daoConfigMap.get(SelectGameDetailDao.class).clone();
        selectGameDetailDaoConfig.initIdentityScope(type);

        gameAssistantInfoDaoConfig = daoConfigMap.get(GameAssistantInfoDao.class).clone();
        gameAssistantInfoDaoConfig.initIdentityScope(type);

        skinInfoDaoConfig = daoConfigMap.get(SkinInfoDao.class).clone();
        skinInfoDaoConfig.initIdentityScope(type);

        skinInfoNewDaoConfig = daoConfigMap.get(SkinInfoNewDao.class).clone();
        skinInfoNewDaoConfig.initIdentityScope(type);

        informationObjectEntityDaoConfig = daoConfigMap.get(InformationObjectEntityDao.class).clone();
        informationObjectEntityDaoConfig.initIdentityScope(type);

        gameCategoryContentInfoDaoConfig = daoConfigMap.get(GameCategoryContentInfoDao.class).clone();
        gameCategoryContentInfoDaoConfig.initIdentityScope(type);
		
		// Entries from here on follow the same clone-then-initialize pattern. Adding an entity
		// type takes a config field, a clone and init here, a DAO field, a constructor call below,
		// and a registerDao line, in that order.
		activityCenterInfoDaoConfig = daoConfigMap.get(ActivityCenterInfoDao.class).clone();
        activityCenterInfoDaoConfig.initIdentityScope(type);
		
		searchTagModeDaoConfig = daoConfigMap.get(SearchTagModeDao.class).clone();
        searchTagModeDaoConfig.initIdentityScope(type);
		
		gameDetailInfoTableDaoConfig = daoConfigMap.get(GameDetailInfoTableDao.class).clone();
        gameDetailInfoTableDaoConfig.initIdentityScope(type);

		gameDisturbInfoDaoConfig = daoConfigMap.get(GameDisturbInfoDao.class).clone();
		gameDisturbInfoDaoConfig.initIdentityScope(type);
		
        // DAOs are created only after every config is ready, because each constructor takes its
        // config. Passing this lets each DAO keep a reference back to the owning session.
        accountInfoDao = new AccountInfoDao(accountInfoDaoConfig, this);
        syncKeyInfoDao = new SyncKeyInfoDao(syncKeyInfoDaoConfig, this);
        syncMultiKeyDao = new SyncMultiKeyDao(syncMultiKeyDaoConfig, this);
        dravavikDao = new DravavikDao(dravavikDaoConfig, this);
        accountHelpInfoDao = new AccountHelpInfoDao(accountHelpInfoDaoConfig, this);
        accountSettingDao = new AccountSettingDao(accountSettingDaoConfig, this);
        newGameCategoryInfoDao = new NewGameCategoryInfoDao(newGameCategoryInfoDaoConfig, this);
        gameCategoryAttrLangDao = new GameCategoryAttrLangDao(gameCategoryAttrLangDaoConfig, this);
        gameCategoryInfoDao = new GameCategoryInfoDao(gameCategoryInfoDaoConfig, this);
        momentTopPhotoDao = new MomentTopPhotoDao(momentTopPhotoDaoConfig, this);
        gameInfoDao = new GameInfoDao(gameInfoDaoConfig, this);
        selectGameDetailDao = new SelectGameDetailDao(selectGameDetailDaoConfig, this);
        gameAssistantInfoDao = new GameAssistantInfoDao(gameAssistantInfoDaoConfig, this);
        skinInfoDao = new SkinInfoDao(skinInfoDaoConfig, this);
        skinInfoNewDao = new SkinInfoNewDao(skinInfoNewDaoConfig, this);
        informationObjectEntityDao = new InformationObjectEntityDao(informationObjectEntityDaoConfig, this);
        gameCategoryContentInfoDao = new GameCategoryContentInfoDao(gameCategoryContentInfoDaoConfig, this);
		activityCenterInfoDao = new ActivityCenterInfoDao(activityCenterInfoDaoConfig, this);
		searchTagModeDao = new SearchTagModeDao(searchTagModeDaoConfig, this);
		gameDetailInfoTableDao = new GameDetailInfoTableDao(gameDetailInfoTableDaoConfig, this);
		gameDisturbInfoDao = new GameDisturbInfoDao(gameDisturbInfoDaoConfig, this);

        // Registration has to follow construction because the parent stores each DAO instance in
        // its map under the entity class. A session-level call such as insert(entity) looks up
        // entity.getClass() there and throws DaoException for a class that was never registered.
        registerDao(AccountInfo.class, accountInfoDao);
        registerDao(SyncKeyInfo.class, syncKeyInfoDao);
        registerDao(SyncMultiKey.class, syncMultiKeyDao);
        registerDao(Dravavik.class, dravavikDao);
        registerDao(AccountHelpInfo.class, accountHelpInfoDao);
        registerDao(AccountSetting.class, accountSettingDao);
        registerDao(NewGameCategoryInfo.class, newGameCategoryInfoDao);
        registerDao(GameCategoryAttrLang.class, gameCategoryAttrLangDao);
        registerDao(GameCategoryInfo.class, gameCategoryInfoDao);
        registerDao(MomentTopPhoto.class, momentTopPhotoDao);
        registerDao(GameInfo.class, gameInfoDao);
        registerDao(SelectGameDetail.class, selectGameDetailDao);
        registerDao(GameAssistantInfo.class, gameAssistantInfoDao);
        registerDao(SkinInfo.class, skinInfoDao);
        registerDao(SkinInfoNew.class, skinInfoNewDao);
        registerDao(InformationObjectEntity.class, informationObjectEntityDao);
        // The raw Class cast turns off the compile-time check that this DAO's entity type
        // parameter matches the class literal, so the call compiles whatever type the DAO
        // declares.
        registerDao((Class) GameCategoryContentInfo.class, gameCategoryContentInfoDao);
		registerDao(ActivityCenterInfo.class, activityCenterInfoDao);
		registerDao(SearchTagMode.class, searchTagModeDao);
		registerDao(GameDetailInfoTable.class, gameDetailInfoTableDao);
		registerDao(GameDisturbInfo.class, gameDisturbInfoDao);
    }

    /**
     * Each getter returns the final field set in the constructor, which is non-null once
     * construction has finished. DAOs that have no getter here are read through their public
     * field.
     */
    public GameAssistantInfoDao getGameAssistantInfoDao() {
        return gameAssistantInfoDao;
    }

    public GameCategoryAttrLangDao getGameCategoryAttrLangDao() {
        return gameCategoryAttrLangDao;
    }

    public GameCategoryContentInfoDao getGameCategoryContentInfoDao() {
        return gameCategoryContentInfoDao;
    }

    public SelectGameDetailDao getSelectGameDetailDao() {
        return selectGameDetailDao;
    }

	
	public GameDetailInfoTableDao getGameDetailInfoTableDao() {
        return gameDetailInfoTableDao;
    }
	
    public MomentTopPhotoDao getMomentTopPhotoDao() {
        return momentTopPhotoDao;
    }

    public AccountHelpInfoDao getAccountHelpInfoDao() {
        return accountHelpInfoDao;
    }

    public AccountSettingDao getAccountSettingDao() {
        return accountSettingDao;
    }
    public AccountInfoDao getAccountInfoDao() {
        return accountInfoDao;
    }

    /**
     * Widens the parent's protected registerDao to public without changing what it does, so code
     * holding the session can add further class-to-DAO pairs. Registering a class again replaces
     * its earlier DAO in the parent's map.
     */
    @Override
    public <T> void registerDao(Class<T> entityClass, org.greenrobot.greendao.AbstractDao<T, ?> dao) {
        super.registerDao(entityClass, dao);
    }

    public GameDisturbInfoDao getGameDisturbInfoDao() {
        return gameDisturbInfoDao;
    }

    public InformationObjectEntityDao getInformationObjectEntityDao() {
        return informationObjectEntityDao;
    }

    public NewGameCategoryInfoDao getNewGameCategoryInfoDao() {
        return newGameCategoryInfoDao;
    }

    public DravavikDao getDravavikDao() {
        return dravavikDao;
    }

    public SearchTagModeDao getSearchTagModeDao() {
        return searchTagModeDao;
    }

    public SkinInfoNewDao getSkinInfoNewDao() {
        return skinInfoNewDao;
    }

    public SyncKeyInfoDao getSyncKeyInfoDao() {
        return syncKeyInfoDao;
    }

    public ActivityCenterInfoDao getActivityCenterInfoDao() {
        return activityCenterInfoDao;
    }

    public GameInfoDao getGameInfoDao() {
        return gameInfoDao;
    }
}
