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
 * Session over sixteen moment-related tables. Each table gets its own config copy, its own DAO and
 * a registration against its entity class, all done once in the constructor; every field is final,
 * so none is replaced afterwards.
 */
public class MomentDaoSession extends k.c.b.c_2{

    public final k.c.b.c.a_2 momentDaoConfig;
	
    public final k.c.b.c.a_2 momentCommentDaoConfig;
	
    public final k.c.b.c.a_2 momentCommentMineDaoConfig;
	
    public final k.c.b.c.a_2 momentMediaDaoConfig;
	
    public final k.c.b.c.a_2 momentTranslationDaoConfig;
	
    public final k.c.b.c.a_2 momentSettingDaoConfig;
	
    public final k.c.b.c.a_2 momentCommentDraftDaoConfig;

    public final k.c.b.c.a_2 imageDownStatusDaoConfig;
	
    public final k.c.b.c.a_2 momentVideoDaoConfig;
	
    public final k.c.b.c.a_2 momentActivitiesDaoConfig;

	public final k.c.b.c.a_2 webproxyUploadimgDaoConfig;
	
	public final k.c.b.c.a_2 stickMomentDaoConfig;
	
	public final k.c.b.c.a_2 momentPhotoDaoConfig;
	
	public final k.c.b.c.a_2 momentActionDaoConfig;

	public final k.c.b.c.a_2 momentReportDaoConfig;
	
	public final k.c.b.c.a_2 momentReportNewDaoConfig;
	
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
	 * Every DAO class used below must have an entry in daoConfigMap. Map.get gives null for a
	 * missing key, and the clone() after it then throws NullPointerException, so the session is
	 * never built. The same type goes to all sixteen configs.
	 */
	public MomentDaoSession(k.c.b.a.a_2 db, IdentityScopeType type, Map<Class<? extends k.c.b.a_2<?, ?>>,
            k.c.b.c.a_2> daoConfigMap) {
        super(db);

        // The config is cloned first, so a(type) is called on the clone and not on the object held
        // by daoConfigMap.
        momentDaoConfig = daoConfigMap.get(MomentDao.class).clone();
        momentDaoConfig.a(type);

        momentCommentDaoConfig = daoConfigMap.get(MomentCommentDao.class).clone();
        momentCommentDaoConfig.a(type);

        momentCommentMineDaoConfig = daoConfigMap.get(MomentCommentMineDao.class).clone();
        momentCommentMineDaoConfig.a(type);

        momentMediaDaoConfig = daoConfigMap.get(MomentMediaDao.class).clone();
        momentMediaDaoConfig.a(type);

        momentTranslationDaoConfig = daoConfigMap.get(MomentTranslationDao.class).clone();
        momentTranslationDaoConfig.a(type);

        momentSettingDaoConfig = daoConfigMap.get(MomentSettingDao.class).clone();
        momentSettingDaoConfig.a(type);

        momentCommentDraftDaoConfig = daoConfigMap.get(MomentCommentDraftDao.class).clone();
        momentCommentDraftDaoConfig.a(type);

        imageDownStatusDaoConfig = daoConfigMap.get(ImageDownStatusDao.class).clone();
        imageDownStatusDaoConfig.a(type);

        momentVideoDaoConfig = daoConfigMap.get(MomentVideoDao.class).clone();
        momentVideoDaoConfig.a(type);

        momentActivitiesDaoConfig = daoConfigMap.get(MomentActivitiesDao.class).clone();
        momentActivitiesDaoConfig.a(type);

		webproxyUploadimgDaoConfig = daoConfigMap.get(WebproxyUploadimgDao.class).clone();
		webproxyUploadimgDaoConfig.a(type);
		
		stickMomentDaoConfig = daoConfigMap.get(StickMomentDao.class).clone();
		stickMomentDaoConfig.a(type);
		
		momentPhotoDaoConfig = daoConfigMap.get(MomentPhotoDao.class).clone();
		momentPhotoDaoConfig.a(type);
		
		momentActionDaoConfig = daoConfigMap.get(MomentActionDao.class).clone();
		momentActionDaoConfig.a(type);
		
		momentReportDaoConfig = daoConfigMap.get(MomentReportDao.class).clone();
		momentReportDaoConfig.a(type);
		
		momentReportNewDaoConfig = daoConfigMap.get(MomentReportNewDao.class).clone();
		momentReportNewDaoConfig.a(type);
		
        // DAOs are built only after all sixteen configs are assigned, because each constructor
        // takes its config. Reading a final config field before its assignment will not compile.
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

        // Registration comes last because it passes the DAO instances built above. Each entity
        // class must be paired with the DAO for its table, e.g. Moment with momentDao.
        a(Moment.class, momentDao);
        a(MomentComment.class, momentCommentDao);
        a(MomentCommentMine.class, momentCommentMineDao);
        a(MomentMedia.class, momentMediaDao);
        a(MomentTranslation.class, momentTranslationDao);
        a(MomentSetting.class, momentSettingDao);
        a(MomentCommentDraft.class, momentCommentDraftDao);
        a(ImageDownStatus.class, imageDownStatusDao);
        a(MomentVideo.class, momentVideoDao);
        a(MomentActivities.class, momentActivitiesDao);

        a(WebproxyUploadimg.class, webproxyUploadimgDao);
        a(StickMoment.class, stickMomentDao);
        a(MomentPhoto.class, momentPhotoDao);
        a(MomentAction.class, momentActionDao);
        a(MomentReport.class, momentReportDao);
        a(MomentReportNew.class, momentReportNewDao);
    }

    /**
     * StickMomentDao and MomentReportDao have no getter here; callers read the public final fields
     * stickMomentDao and momentReportDao.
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
     * Forwards to super with the same arguments and adds no behaviour of its own.
     */
    @Override
    public <T> void a(Class<T> entityClass, k.c.b.a_2<T, ?> dao) {
        super.a(entityClass, dao);
    }

    public WebproxyUploadimgDao getWebproxyUploadimgDao() {
        return webproxyUploadimgDao;
    }

    /**
     * Calls jIb() on exactly the sixteen configs set up in the constructor. A table added there
     * needs a line here too, or its config is skipped. The DAOs and the registrations are not
     * touched.
     */
    public void clear(){
        momentDaoConfig.jIb();
        momentCommentDaoConfig.jIb();
        momentCommentMineDaoConfig.jIb();
        momentMediaDaoConfig.jIb();
        momentTranslationDaoConfig.jIb();
        momentSettingDaoConfig.jIb();
        momentCommentDraftDaoConfig.jIb();
        imageDownStatusDaoConfig.jIb();
        momentVideoDaoConfig.jIb();
        momentActivitiesDaoConfig.jIb();
        webproxyUploadimgDaoConfig.jIb();
        stickMomentDaoConfig.jIb();
        momentPhotoDaoConfig.jIb();
        momentActionDaoConfig.jIb();
        momentReportDaoConfig.jIb();
        momentReportNewDaoConfig.jIb();
    }
	
}
