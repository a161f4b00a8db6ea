/*
 * Builds one greenDAO session over a shared database holding twelve DAOs for the entity classes
 * imported above. The constructor clones each DAO's shared configuration from the map and attaches
 * an identity scope of the requested type. It then constructs each DAO from its own copy with this
 * session as owner, and registers each DAO by entity class. After that, callers use the public DAO
 * fields directly, while the two private DAOs are reachable only through the session's registry.
 */
package com.syvitia.im.core.dao;

import com.syvitia.im.core.dao.model.ImageDownStatus;
import com.syvitia.im.core.dao.model.Moment;
import com.syvitia.im.core.dao.model.MomentActivities;
import com.syvitia.im.core.dao.model.MomentComment;
import com.syvitia.im.core.dao.model.MomentCommentDraft;
import com.syvitia.im.core.dao.model.MomentCommentMine;
import com.syvitia.im.core.dao.model.MomentMedia;
import com.syvitia.im.core.dao.model.MomentSetting;
import com.syvitia.im.core.dao.model.MomentTranslation;
import com.syvitia.im.core.dao.model.MomentVideo;
import com.syvitia.im.core.dao.model.StickMoment;
import com.syvitia.im.core.dao.model.WebproxyUploadimg;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public final class MomentDaoSession extends AbstractDaoSession {

    /**
     * The configs are public so callers can read table names and properties. After construction,
     * each holds the identity scope its DAO caches entities in.
     */
    public final DaoConfig momentDaoConfig;
    public final DaoConfig momentCommentDaoConfig;
    public final DaoConfig webproxyUploadimgDaoConfig;
    public final DaoConfig momentTranslationDaoConfig;
    public final DaoConfig momentSettingDaoConfig;
    public final DaoConfig stickMomentDaoConfig;
    public final DaoConfig momentCommentMineDaoConfig;
    public final DaoConfig imageDownStatusDaoConfig;
    public final DaoConfig momentVideoDaoConfig;
    public final DaoConfig momentCommentDraftDaoConfig;
    public final DaoConfig momentActivitiesDaoConfig;
    public final DaoConfig momentMediaDaoConfig;

    /**
     * The sticky-moment and image-status DAOs are private. Other code reaches them only by entity
     * class through getDao or the inherited generic insert, update and load methods.
     */
    private final StickMomentDao stickMomentDao;
    private final ImageDownStatusDao imageDownStatusDao;
    public final MomentDao momentDao;
    public final WebproxyUploadimgDao webproxyUploadimgDao;
    public final MomentCommentDao momentCommentDao;
    public final MomentTranslationDao momentTranslationDao;
    public final MomentCommentMineDao momentCommentMineDao;
    public final MomentVideoDao momentVideoDao;
    public final MomentCommentDraftDao momentCommentDraftDao;
    public final MomentSettingDao momentSettingDao;
    public final MomentActivitiesDao momentActivitiesDao;
    public final MomentMediaDao momentMediaDao;

    /**
     * The map must hold a config for each of the twelve DAO classes below, otherwise get returns
     * null and clone throws NullPointerException. Passing IdentityScopeType.Session means that,
     * for example, loading the same Moment key twice returns one shared object until the scope is
     * cleared. Passing None turns that caching off.
     */
    public MomentDaoSession(Database db, IdentityScopeType type,
                            Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
                                    daoConfigMap) {
        // Every DAO and transaction run by this session goes through this one database.
        super(db);

        // Each config is cloned first so the identity scope belongs to this session alone. It is
        // then initialized before any DAO is built, because the DAO reads its scope from the
        // config when constructed.
        momentDaoConfig = daoConfigMap.get(MomentDao.class).clone();
        momentDaoConfig.initIdentityScope(type);

        momentCommentDaoConfig = daoConfigMap.get(MomentCommentDao.class).clone();
        momentCommentDaoConfig.initIdentityScope(type);

        momentCommentMineDaoConfig = daoConfigMap.get(MomentCommentMineDao.class).clone();
        momentCommentMineDaoConfig.initIdentityScope(type);

        momentMediaDaoConfig = daoConfigMap.get(MomentMediaDao.class).clone();
        momentMediaDaoConfig.initIdentityScope(type);

        momentTranslationDaoConfig = daoConfigMap.get(MomentTranslationDao.class).clone();
        momentTranslationDaoConfig.initIdentityScope(type);

        momentSettingDaoConfig = daoConfigMap.get(MomentSettingDao.class).clone();
        momentSettingDaoConfig.initIdentityScope(type);

        momentCommentDraftDaoConfig = daoConfigMap.get(MomentCommentDraftDao.class).clone();
        momentCommentDraftDaoConfig.initIdentityScope(type);

        imageDownStatusDaoConfig = daoConfigMap.get(ImageDownStatusDao.class).clone();
        imageDownStatusDaoConfig.initIdentityScope(type);

        momentVideoDaoConfig = daoConfigMap.get(MomentVideoDao.class).clone();
        momentVideoDaoConfig.initIdentityScope(type);

        momentActivitiesDaoConfig = daoConfigMap.get(MomentActivitiesDao.class).clone();
        momentActivitiesDaoConfig.initIdentityScope(type);

        webproxyUploadimgDaoConfig = daoConfigMap.get(WebproxyUploadimgDao.class).clone();
        webproxyUploadimgDaoConfig.initIdentityScope(type);

        stickMomentDaoConfig = daoConfigMap.get(StickMomentDao.class).clone();
        stickMomentDaoConfig.initIdentityScope(type);

        // Building the DAOs only after all configs are initialized ensures each one picks up a
        // ready identity scope. Passing this gives every DAO a reference back to the session.
        momentDao = new MomentDao(momentDaoConfig, this);
        momentCommentDao = new MomentCommentDao(momentCommentDaoConfig, this);
        momentCommentMineDao = new MomentCommentMineDao(momentCommentMineDaoConfig, this);
        momentMediaDao = new MomentMediaDao(momentMediaDaoConfig, this);
        momentTranslationDao = new MomentTranslationDao(momentTranslationDaoConfig, this);
        momentSettingDao = new MomentSettingDao(momentSettingDaoConfig, this);
        momentCommentDraftDao = new MomentCommentDraftDao(momentCommentDraftDaoConfig, this);
        imageDownStatusDao = new ImageDownStatusDao(imageDownStatusDaoConfig, this);
        momentVideoDao = new MomentVideoDao(momentVideoDaoConfig, this);
        momentActivitiesDao = new MomentActivitiesDao(momentActivitiesDaoConfig, this);
        webproxyUploadimgDao = new WebproxyUploadimgDao(webproxyUploadimgDaoConfig, this);
        stickMomentDao = new StickMomentDao(stickMomentDaoConfig, this);

        // Registration fills the map from entity class to DAO. Without it, getDao for that class
        // throws DaoException and the generic entity methods cannot find a DAO. Registering a
        // class again replaces the earlier entry.
        registerDao(Moment.class, momentDao);
        // The raw Class casts here and for MomentVideo let the call compile without the compiler
        // checking that the entity class matches the DAO's type parameter.
        registerDao((Class) MomentComment.class, momentCommentDao);
        registerDao(MomentCommentMine.class, momentCommentMineDao);
        registerDao(MomentMedia.class, momentMediaDao);
        registerDao(MomentTranslation.class, momentTranslationDao);
        registerDao(MomentSetting.class, momentSettingDao);
        registerDao(MomentCommentDraft.class, momentCommentDraftDao);
        registerDao(ImageDownStatus.class, imageDownStatusDao);
        registerDao((Class) MomentVideo.class, momentVideoDao);
        registerDao(MomentActivities.class, momentActivitiesDao);
        registerDao(WebproxyUploadimg.class, webproxyUploadimgDao);
        registerDao(StickMoment.class, stickMomentDao);
    }

    /**
     * Makes the inherited protected method public and final while simply delegating to the
     * superclass.
     */
    @Override
    public final <T> void registerDao(Class<T> entityClass, AbstractDao<T, ?> dao) {
        super.registerDao(entityClass, dao);
    }

}
