/*
 * Builds one greenDAO session over a single database holding sixteen DAOs, and lets callers drop
 * all of their cached entities in one call. The constructor copies each template config from the
 * given map and initializes its identity scope. It then creates each DAO from its copy with this
 * session as owner, and registers each DAO under its entity class. clear() walks the same sixteen
 * configs and empties their identity scopes, after which loads read rows from the database again
 * instead of returning cached objects.
 */
package app.dao;

import com.syvitia.im.core.dao.ImageDownStatusDao;
import com.syvitia.im.core.dao.MomentActionDao;
import com.syvitia.im.core.dao.MomentActivitiesDao;
import com.syvitia.im.core.dao.MomentCommentDao;
import com.syvitia.im.core.dao.MomentCommentDraftDao;
import com.syvitia.im.core.dao.MomentCommentMineDao;
import com.syvitia.im.core.dao.MomentDao;
import com.syvitia.im.core.dao.MomentMediaDao;
import com.syvitia.im.core.dao.MomentPhotoDao;
import com.syvitia.im.core.dao.MomentReportDao;
import com.syvitia.im.core.dao.MomentReportNewDao;
import com.syvitia.im.core.dao.MomentSettingDao;
import com.syvitia.im.core.dao.MomentTranslationDao;
import com.syvitia.im.core.dao.MomentVideoDao;
import com.syvitia.im.core.dao.StickMomentDao;
import com.syvitia.im.core.dao.WebproxyUploadimgDao;
import com.syvitia.im.core.dao.model.ImageDownStatus;
import com.syvitia.im.core.dao.model.Moment;
import com.syvitia.im.core.dao.model.MomentAction;
import com.syvitia.im.core.dao.model.MomentActivities;
import com.syvitia.im.core.dao.model.MomentComment;
import com.syvitia.im.core.dao.model.MomentCommentDraft;
import com.syvitia.im.core.dao.model.MomentCommentMine;
import com.syvitia.im.core.dao.model.MomentMedia;
import com.syvitia.im.core.dao.model.MomentPhoto;
import com.syvitia.im.core.dao.model.MomentReport;
import com.syvitia.im.core.dao.model.MomentReportNew;
import com.syvitia.im.core.dao.model.MomentSetting;
import com.syvitia.im.core.dao.model.MomentTranslation;
import com.syvitia.im.core.dao.model.MomentVideo;
import com.syvitia.im.core.dao.model.StickMoment;
import com.syvitia.im.core.dao.model.WebproxyUploadimg;

import java.util.Map;

import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * The parent AbstractDaoSession supplies the database and the class-to-DAO registry behind generic
 * calls such as insert(entity) or loadAll(class). This subclass fills that registry, exposes the
 * DAOs, and adds a way to reset their caches.
 */
public class MomentDaoSession extends org.greenrobot.greendao.AbstractDaoSession {

    /**
     * Session-owned config copies. Each carries table metadata and the identity scope that clear()
     * empties, and each is given to one DAO only.
     */
    public final org.greenrobot.greendao.internal.DaoConfig momentDaoConfig;
	
    public final org.greenrobot.greendao.internal.DaoConfig momentCommentDaoConfig;
	
    public final org.greenrobot.greendao.internal.DaoConfig momentCommentMineDaoConfig;
	
    public final org.greenrobot.greendao.internal.DaoConfig momentMediaDaoConfig;
	
    public final org.greenrobot.greendao.internal.DaoConfig momentTranslationDaoConfig;
	
    public final org.greenrobot.greendao.internal.DaoConfig momentSettingDaoConfig;
	
    public final org.greenrobot.greendao.internal.DaoConfig momentCommentDraftDaoConfig;

    public final org.greenrobot.greendao.internal.DaoConfig imageDownStatusDaoConfig;
	
    public final org.greenrobot.greendao.internal.DaoConfig momentVideoDaoConfig;
	
    public final org.greenrobot.greendao.internal.DaoConfig momentActivitiesDaoConfig;

	public final org.greenrobot.greendao.internal.DaoConfig webproxyUploadimgDaoConfig;
	
	public final org.greenrobot.greendao.internal.DaoConfig stickMomentDaoConfig;
	
	public final org.greenrobot.greendao.internal.DaoConfig momentPhotoDaoConfig;
	
	public final org.greenrobot.greendao.internal.DaoConfig momentActionDaoConfig;

	public final org.greenrobot.greendao.internal.DaoConfig momentReportDaoConfig;
	
	public final org.greenrobot.greendao.internal.DaoConfig momentReportNewDaoConfig;
	
	/**
	 * DAO instances built once in the constructor from the configs above. Being public and final,
	 * they can be read without a getter and never change after construction.
	 */
	public final MomentDao momentDao;
	
    public final MomentCommentDao momentCommentDao;
	
    public final MomentCommentMineDao momentCommentMineDao;
	
    public final MomentMediaDao momentMediaDao;
	
    public final MomentTranslationDao momentTranslationDao;

    public final MomentSettingDao momentSettingDao;
	
    public final MomentCommentDraftDao momentCommentDraftDao;
	
    public final ImageDownStatusDao imageDownStatusDao;
	
    public final MomentVideoDao momentVideoDao;
	
    public final MomentActivitiesDao momentActivitiesDao;
	
	public final WebproxyUploadimgDao webproxyUploadimgDao;
	
	public final StickMomentDao stickMomentDao;
	
	public final MomentPhotoDao momentPhotoDao;
	
	public final MomentActionDao momentActionDao;
	
	public final MomentReportDao momentReportDao;
	
	public final MomentReportNewDao momentReportNewDao;
	
	/**
	 * Every DAO class referenced below needs an entry in daoConfigMap. A missing one makes get
	 * return null, and the clone call then throws NullPointerException. The single type argument
	 * sets the caching policy for all sixteen configs at once.
	 */
	public MomentDaoSession(org.greenrobot.greendao.database.Database db, IdentityScopeType type, Map<Class<? extends org.greenrobot.greendao.AbstractDao<?, ?>>,
            org.greenrobot.greendao.internal.DaoConfig> daoConfigMap) {
        // Must come first under Java rules. The parent keeps the database for the session's
        // generic operations.
        super(db);

        // Working on a clone means initIdentityScope and the later clearIdentityScope touch only
        // this session's copy, while the template in the shared map stays untouched.
        momentDaoConfig = daoConfigMap.get(MomentDao.class).clone();
        // A Session scope caches entities by key, so repeated loads of one key return the same
        // object until clear() runs. A None scope caches nothing.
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

		// New entity types follow the same sequence: a config field, a clone and init here, a DAO
		// field and constructor call below, a registerDao line, and a clearIdentityScope line in
		// clear().
		webproxyUploadimgDaoConfig = daoConfigMap.get(WebproxyUploadimgDao.class).clone();
		webproxyUploadimgDaoConfig.initIdentityScope(type);
		
		stickMomentDaoConfig = daoConfigMap.get(StickMomentDao.class).clone();
		stickMomentDaoConfig.initIdentityScope(type);
		
		momentPhotoDaoConfig = daoConfigMap.get(MomentPhotoDao.class).clone();
		momentPhotoDaoConfig.initIdentityScope(type);
		
		momentActionDaoConfig = daoConfigMap.get(MomentActionDao.class).clone();
		momentActionDaoConfig.initIdentityScope(type);
		
		momentReportDaoConfig = daoConfigMap.get(MomentReportDao.class).clone();
		momentReportDaoConfig.initIdentityScope(type);
		
		momentReportNewDaoConfig = daoConfigMap.get(MomentReportNewDao.class).clone();
		momentReportNewDaoConfig.initIdentityScope(type);
		
        // DAOs are built only after all configs exist, since each constructor takes its config.
        // Passing this ties each DAO to this session.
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
        momentPhotoDao = new MomentPhotoDao(momentPhotoDaoConfig, this);
        momentActionDao = new MomentActionDao(momentActionDaoConfig, this);
        momentReportDao = new MomentReportDao(momentReportDaoConfig, this);
        momentReportNewDao = new MomentReportNewDao(momentReportNewDaoConfig, this);

        // Each DAO is stored in the parent's registry under its entity class. Generic session
        // calls find a DAO via entity.getClass(), so an unregistered class makes them throw
        // DaoException.
        registerDao(Moment.class, momentDao);
        // The raw Class cast skips the compile-time check that the DAO's entity type matches this
        // class literal. The same cast is used for MomentVideo below.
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
        registerDao(MomentPhoto.class, momentPhotoDao);
        registerDao(MomentAction.class, momentActionDao);
        registerDao(MomentReport.class, momentReportDao);
        registerDao(MomentReportNew.class, momentReportNewDao);
    }

    /**
     * Getters return the final DAO fields assigned in the constructor. DAOs without a getter here,
     * such as the one for StickMoment, are reached through their public field.
     */
    public MomentActivitiesDao getMomentActivitiesDao() {
        return momentActivitiesDao;
    }

    public MomentCommentDao getMomentCommentDao() {
        return momentCommentDao;
    }

    public MomentCommentDraftDao getMomentCommentDraftDao() {
        return momentCommentDraftDao;
    }

    public MomentCommentMineDao getMomentCommentMineDao() {
        return momentCommentMineDao;
    }

    public MomentDao getMomentDao() {
        return momentDao;
    }

    public MomentMediaDao getMomentMediaDao() {
        return momentMediaDao;
    }

    public MomentActionDao getMomentActionDao() {
        return momentActionDao;
    }

    public MomentSettingDao getMomentSettingDao() {
        return momentSettingDao;
    }

    public MomentPhotoDao getMomentPhotoDao() {
        return momentPhotoDao;
    }

    public MomentReportNewDao getMomentReportNewDao() {
        return momentReportNewDao;
    }

    public MomentTranslationDao getMomentTranslationDao() {
        return momentTranslationDao;
    }

    public MomentVideoDao getMomentVideoDao() {
        return momentVideoDao;
    }

    /**
     * Raises the parent's protected registerDao to public while keeping its behavior, so outside
     * code can add class-to-DAO pairs. A second registration for the same class replaces the
     * first.
     */
    @Override
    public <T> void registerDao(Class<T> entityClass, org.greenrobot.greendao.AbstractDao<T, ?> dao) {
        super.registerDao(entityClass, dao);
    }

    public WebproxyUploadimgDao getWebproxyUploadimgDao() {
        return webproxyUploadimgDao;
    }

    /**
     * Empties the entity cache of each of the sixteen configs, so later loads through any DAO here
     * rebuild entities from current rows. Entities already held by callers keep their values.
     * Updates run by direct SQL, such as the Callable update classes in this package, bypass these
     * caches, so cached entities stay stale until this runs.
     */
    public void clear(){
        momentDaoConfig.clearIdentityScope();
        momentCommentDaoConfig.clearIdentityScope();
        momentCommentMineDaoConfig.clearIdentityScope();
        momentMediaDaoConfig.clearIdentityScope();
        momentTranslationDaoConfig.clearIdentityScope();
        momentSettingDaoConfig.clearIdentityScope();
        momentCommentDraftDaoConfig.clearIdentityScope();
        imageDownStatusDaoConfig.clearIdentityScope();
        momentVideoDaoConfig.clearIdentityScope();
        momentActivitiesDaoConfig.clearIdentityScope();
        webproxyUploadimgDaoConfig.clearIdentityScope();
        stickMomentDaoConfig.clearIdentityScope();
        momentPhotoDaoConfig.clearIdentityScope();
        momentActionDaoConfig.clearIdentityScope();
        momentReportDaoConfig.clearIdentityScope();
        momentReportNewDaoConfig.clearIdentityScope();
    }
	
}
