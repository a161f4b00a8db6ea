/*
 * Builds one greenDAO session that owns a DAO for each entity type in the app's local database and
 * maps each entity class to its DAO. The constructor works in three ordered passes: it clones
 * every per-DAO configuration from the supplied map and gives each clone an identity scope, then
 * builds each DAO from its clone and this session, then registers each DAO under its entity class
 * in the base session. After construction, callers reach a DAO through its public final field or a
 * getter. They can also go through the base session's generic entity methods, which find the DAO
 * by the registered entity class. The clear method empties the entity caches held in the cloned
 * configurations without touching stored rows.
 */
package app.dao;

import com.syvitia.im.core.dao.ActivitiesDetailDao;
import com.syvitia.im.core.dao.ActivitiesReadStatusDao;
import com.syvitia.im.core.dao.ActivitiesTemplateDao;
import com.syvitia.im.core.dao.BindGameInfoDao;
import com.syvitia.im.core.dao.ChatMsgTablesDao;
import com.syvitia.im.core.dao.ChatRoomAttrLangDao;
import com.syvitia.im.core.dao.ChatRoomInfoDao;
import com.syvitia.im.core.dao.CollectionBeanDao;
import com.syvitia.im.core.dao.CollectionItemDao;
import com.syvitia.im.core.dao.CollectionTagDao;
import com.syvitia.im.core.dao.ContactTypeDao;
import com.syvitia.im.core.dao.FileMappingDao;
import com.syvitia.im.core.dao.GameCardInfoDao;
import com.syvitia.im.core.dao.GameProfileConfigDao;
import com.syvitia.im.core.dao.GameRoomInfoDao;
import com.syvitia.im.core.dao.GameRoomMemberInfoDao;
import com.syvitia.im.core.dao.GameTagsDao;
import com.syvitia.im.core.dao.MeldeLorHistoryDao;
import com.syvitia.im.core.dao.MeltaVikGiftInfoDao;
import com.syvitia.im.core.dao.GroupFileDao;
import com.syvitia.im.core.dao.GroupInfoDao;
import com.syvitia.im.core.dao.GroupKeyInfoDao;
import com.syvitia.im.core.dao.GroupMemberInfoDao;
import com.syvitia.im.core.dao.LiveNotificationDao;
import com.syvitia.im.core.dao.MedalInfoDao;
import com.syvitia.im.core.dao.MyActivitiesInfoDao;
import com.syvitia.im.core.dao.MyGameAssistantInfoDao;
import com.syvitia.im.core.dao.MyMeltaVikGiftDao;
import com.syvitia.im.core.dao.NoticeTempDao;
import com.syvitia.im.core.dao.ProfileAnchorInfoDao;
import com.syvitia.im.core.dao.PubUserAttrLangDao;
import com.syvitia.im.core.dao.PubUserInfoDao;
import com.syvitia.im.core.dao.RequestFriendDao;
import com.syvitia.im.core.dao.SettingDao;
import com.syvitia.im.core.dao.StickerAvatarDao;
import com.syvitia.im.core.dao.StickerFaceDao;
import com.syvitia.im.core.dao.StickerFaceItemDao;
import com.syvitia.im.core.dao.StickerFaceSavedDao;
import com.syvitia.im.core.dao.StickerInfoDao;
import com.syvitia.im.core.dao.StickerItemDao;
import com.syvitia.im.core.dao.StickerRecentDao;
import com.syvitia.im.core.dao.FenneVanInfoDao;
import com.syvitia.im.core.dao.TranslationCacheDao;
import com.syvitia.im.core.dao.UnionInfoDao;
import com.syvitia.im.core.dao.UnionMemberInfoDao;
import com.syvitia.im.core.dao.UnionMemberRequestDao;
import com.syvitia.im.core.dao.UnionMemberTitleDao;
import com.syvitia.im.core.dao.UnionNoticeDao;
import com.syvitia.im.core.dao.UnionSignRecordInfoDao;
import com.syvitia.im.core.dao.UserGameInfoDao;
import com.syvitia.im.core.dao.UserInfoDao;
import com.syvitia.im.core.dao.UserProfileEntityDao;
import com.syvitia.im.core.dao.model.ActivitiesDetail;
import com.syvitia.im.core.dao.model.ActivitiesReadStatus;
import com.syvitia.im.core.dao.model.ActivitiesTemplate;
import com.syvitia.im.core.dao.model.BindGameInfo;
import com.syvitia.im.core.dao.model.ChatMsgTables;
import com.syvitia.im.core.dao.model.ChatRoomAttrLang;
import com.syvitia.im.core.dao.model.ChatRoomInfo;
import com.syvitia.im.core.dao.model.CollectionBean;
import com.syvitia.im.core.dao.model.CollectionItem;
import com.syvitia.im.core.dao.model.CollectionTag;
import com.syvitia.im.core.dao.model.ContactType;
import com.syvitia.im.core.dao.model.FileMapping;
import com.syvitia.im.core.dao.model.GameCardInfo;
import com.syvitia.im.core.dao.model.GameProfileConfig;
import com.syvitia.im.core.dao.model.GameRoomInfo;
import com.syvitia.im.core.dao.model.GameRoomMemberInfo;
import com.syvitia.im.core.dao.model.GameTags;
import com.syvitia.im.core.dao.model.MeldeLorHistory;
import com.syvitia.im.core.dao.model.MeltaVikGiftInfo;
import com.syvitia.im.core.dao.model.GroupFile;
import com.syvitia.im.core.dao.model.GroupInfo;
import com.syvitia.im.core.dao.model.GroupKeyInfo;
import com.syvitia.im.core.dao.model.GroupMemberInfo;
import com.syvitia.im.core.dao.model.LiveNotification;
import com.syvitia.im.core.dao.model.MedalInfo;
import com.syvitia.im.core.dao.model.MyActivitiesInfo;
import com.syvitia.im.core.dao.model.MyGameAssistantInfo;
import com.syvitia.im.core.dao.model.MyMeltaVikGift;
import com.syvitia.im.core.dao.model.NoticeTemp;
import com.syvitia.im.core.dao.model.ProfileAnchorInfo;
import com.syvitia.im.core.dao.model.PubUserAttrLang;
import com.syvitia.im.core.dao.model.PubUserInfo;
import com.syvitia.im.core.dao.model.RequestFriend;
import com.syvitia.im.core.dao.model.Setting;
import com.syvitia.im.core.dao.model.StickerAvatar;
import com.syvitia.im.core.dao.model.StickerFace;
import com.syvitia.im.core.dao.model.StickerFaceItem;
import com.syvitia.im.core.dao.model.StickerFaceSaved;
import com.syvitia.im.core.dao.model.StickerInfo;
import com.syvitia.im.core.dao.model.StickerItem;
import com.syvitia.im.core.dao.model.StickerRecent;
import com.syvitia.im.core.dao.model.FenneVanInfo;
import com.syvitia.im.core.dao.model.TranslationCache;
import com.syvitia.im.core.dao.model.UnionInfo;
import com.syvitia.im.core.dao.model.UnionMemberInfo;
import com.syvitia.im.core.dao.model.UnionMemberRequest;
import com.syvitia.im.core.dao.model.UnionMemberTitle;
import com.syvitia.im.core.dao.model.UnionNotice;
import com.syvitia.im.core.dao.model.UnionSignRecordInfo;
import com.syvitia.im.core.dao.model.UserGameInfo;
import com.syvitia.im.core.dao.model.UserInfo;
import com.syvitia.im.core.dao.model.UserProfileEntity;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Master of DAO: knows all DAOs.
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * Per-session copies of the DAO configurations. They hold the table metadata and the identity
     * scope of each DAO. They are assigned once in the constructor and never replaced, so each DAO
     * and the clear method work on the same configuration object for the life of the session.
     */
    public final DaoConfig userInfoDaoConfig;
    public final DaoConfig contactTypeDaoConfig;
    public final DaoConfig groupInfoDaoConfig;
    public final DaoConfig groupMemberInfoDaoConfig;
    public final DaoConfig groupKeyInfoDaoConfig;
    public final DaoConfig requestFriendDaoConfig;
    public final DaoConfig stickerInfoDaoConfig;
    public final DaoConfig stickerItemDaoConfig;
    public final DaoConfig stickerRecentDaoConfig;
    public final DaoConfig stickerAvatarDaoConfig;
    public final DaoConfig chatMsgTablesDaoConfig;
    public final DaoConfig stickerFaceDaoConfig;
    public final DaoConfig stickerFaceItemDaoConfig;
    public final DaoConfig stickerFaceSavedDaoConfig;
    public final DaoConfig fileMappingDaoConfig;
    public final DaoConfig groupFileDaoConfig;
    public final DaoConfig unionInfoDaoConfig;
    public final DaoConfig unionMemberInfoDaoConfig;
    public final DaoConfig unionMemberTitleDaoConfig;
    public final DaoConfig unionNoticeDaoConfig;
    public final DaoConfig unionMemberRequestDaoConfig;
    public final DaoConfig gameRoomInfoDaoConfig;
    public final DaoConfig gameRoomMemberInfoDaoConfig;
    public final DaoConfig chatRoomInfoDaoConfig;
    public final DaoConfig chatRoomAttrLangDaoConfig;
    public final DaoConfig settingDaoConfig;
    public final DaoConfig meldeLorHistoryDaoConfig;
    public final DaoConfig unionSignRecordInfoDaoConfig;
    public final DaoConfig bindGameInfoDaoConfig;
    public final DaoConfig userGameInfoDaoConfig;
    public final DaoConfig pubUserInfoDaoConfig;
    public final DaoConfig pubUserAttrLangDaoConfig;
    public final DaoConfig myActivitiesInfoDaoConfig;
    public final DaoConfig activitiesDetailDaoConfig;
    public final DaoConfig activitiesTemplateDaoConfig;
    public final DaoConfig noticeTempDaoConfig;
    public final DaoConfig activitiesReadStatusDaoConfig;
    public final DaoConfig meltaVikGiftInfoDaoConfig;
    public final DaoConfig myMeltaVikGiftDaoConfig;
    public final DaoConfig myGameAssistantInfoDaoConfig;
    public final DaoConfig fenneVanInfoDaoConfig;
    public final DaoConfig collectionTagDaoConfig;
    public final DaoConfig collectionBeanDaoConfig;
    public final DaoConfig collectionItemDaoConfig;
    public final DaoConfig gameTagsDaoConfig;
    public final DaoConfig userProfileEntityDaoConfig;
    public final DaoConfig translationCacheDaoConfig;
    public final DaoConfig profileAnchorInfoDaoConfig;
    public final DaoConfig liveNotificationDaoConfig;
    public final DaoConfig medalInfoDaoConfig;
    public final DaoConfig gameCardInfoDaoConfig;
    public final DaoConfig gameProfileConfigDaoConfig;

    /**
     * One DAO per entity type. Each is built from the matching cloned configuration above and
     * bound to this session. Because every field is final and set with new in the constructor,
     * none is null once construction has finished.
     */
    public final UserInfoDao userInfoDao;
    public final ContactTypeDao contactTypeDao;
    public final GroupInfoDao groupInfoDao;
    public final GroupMemberInfoDao groupMemberInfoDao;
    public final GroupKeyInfoDao groupKeyInfoDao;
    public final RequestFriendDao requestFriendDao;
    public final StickerInfoDao stickerInfoDao;
    public final StickerItemDao stickerItemDao;
    public final StickerRecentDao stickerRecentDao;
    public final StickerAvatarDao stickerAvatarDao;
    public final ChatMsgTablesDao chatMsgTablesDao;
    public final StickerFaceDao stickerFaceDao;
    public final StickerFaceItemDao stickerFaceItemDao;
    public final StickerFaceSavedDao stickerFaceSavedDao;
    public final FileMappingDao fileMappingDao;
    public final GroupFileDao groupFileDao;
    public final UnionInfoDao unionInfoDao;
    public final UnionMemberInfoDao unionMemberInfoDao;
    public final UnionMemberTitleDao unionMemberTitleDao;
    public final UnionNoticeDao unionNoticeDao;
    public final UnionMemberRequestDao unionMemberRequestDao;
    public final GameRoomInfoDao gameRoomInfoDao;
    public final GameRoomMemberInfoDao gameRoomMemberInfoDao;
    public final ChatRoomInfoDao chatRoomInfoDao;
    public final ChatRoomAttrLangDao chatRoomAttrLangDao;
    public final SettingDao settingDao;
    public final MeldeLorHistoryDao meldeLorHistoryDao;
    public final UnionSignRecordInfoDao unionSignRecordInfoDao;
    public final BindGameInfoDao bindGameInfoDao;
    public final UserGameInfoDao userGameInfoDao;
    public final PubUserInfoDao pubUserInfoDao;
    public final PubUserAttrLangDao pubUserAttrLangDao;
    public final MyActivitiesInfoDao myActivitiesInfoDao;
    public final ActivitiesDetailDao activitiesDetailDao;
    public final ActivitiesTemplateDao activitiesTemplateDao;
    public final NoticeTempDao noticeTempDao;
    public final ActivitiesReadStatusDao activitiesReadStatusDao;
    public final MeltaVikGiftInfoDao meltaVikGiftInfoDao;
    public final MyMeltaVikGiftDao myMeltaVikGiftDao;
    public final MyGameAssistantInfoDao myGameAssistantInfoDao;
    public final FenneVanInfoDao fenneVanInfoDao;
    public final CollectionTagDao collectionTagDao;
    public final CollectionBeanDao collectionBeanDao;
    public final CollectionItemDao collectionItemDao;
    public final GameTagsDao gameTagsDao;
    public final UserProfileEntityDao userProfileEntityDao;
    public final TranslationCacheDao translationCacheDao;
    public final ProfileAnchorInfoDao profileAnchorInfoDao;
    public final LiveNotificationDao liveNotificationDao;
    public final MedalInfoDao medalInfoDao;
    public final GameCardInfoDao gameCardInfoDao;
    public final GameProfileConfigDao gameProfileConfigDao;

    /**
     * The map is keyed by DAO class, not by entity class. Each lookup below expects an entry for
     * that DAO class. The single type value sets the identity-scope policy for every DAO in the
     * session, so caching cannot be switched on for some entities and off for others here.
     */
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        // Must come first, as Java requires. The base session keeps this database and uses it for
        // its own helpers, such as running a block inside one transaction across several DAOs.
        super(db);

        // The map's configuration serves as a template and is cloned, so the identity scope
        // created next belongs to this session only. If the map has no entry for a DAO class, get
        // returns null and the clone call throws a NullPointerException, which aborts the whole
        // session build.
        userInfoDaoConfig = daoConfigMap.get(UserInfoDao.class).clone();
        // With IdentityScopeType.Session, greenDAO gives the config a cache that keeps one object
        // per primary key. For numeric keys it is a long-keyed scope, and for other keys an
        // object-keyed one. With IdentityScopeType.None no cache is created, and every load builds
        // a fresh entity object.
        userInfoDaoConfig.initIdentityScope(type);

        contactTypeDaoConfig = daoConfigMap.get(ContactTypeDao.class).clone();
        contactTypeDaoConfig.initIdentityScope(type);

        groupInfoDaoConfig = daoConfigMap.get(GroupInfoDao.class).clone();
        groupInfoDaoConfig.initIdentityScope(type);

        groupMemberInfoDaoConfig = daoConfigMap.get(GroupMemberInfoDao.class).clone();
        groupMemberInfoDaoConfig.initIdentityScope(type);

        groupKeyInfoDaoConfig = daoConfigMap.get(GroupKeyInfoDao.class).clone();
        groupKeyInfoDaoConfig.initIdentityScope(type);

        requestFriendDaoConfig = daoConfigMap.get(RequestFriendDao.class).clone();
        requestFriendDaoConfig.initIdentityScope(type);

        stickerInfoDaoConfig = daoConfigMap.get(StickerInfoDao.class).clone();
        stickerInfoDaoConfig.initIdentityScope(type);

        stickerItemDaoConfig = daoConfigMap.get(StickerItemDao.class).clone();
        stickerItemDaoConfig.initIdentityScope(type);

        stickerRecentDaoConfig = daoConfigMap.get(StickerRecentDao.class).clone();
        stickerRecentDaoConfig.initIdentityScope(type);

        stickerAvatarDaoConfig = daoConfigMap.get(StickerAvatarDao.class).clone();
        stickerAvatarDaoConfig.initIdentityScope(type);

        // The same clone-then-scope pair repeats for every entity. Adding a new entity means
        // adding one such pair, a DAO field built from it, a registration call, and a
        // clearIdentityScope call in clear. Otherwise the new DAO's cache would survive a
        // session-wide clear.
        chatMsgTablesDaoConfig = daoConfigMap.get(ChatMsgTablesDao.class).clone();
        chatMsgTablesDaoConfig.initIdentityScope(type);

        stickerFaceDaoConfig = daoConfigMap.get(StickerFaceDao.class).clone();
        stickerFaceDaoConfig.initIdentityScope(type);

        stickerFaceItemDaoConfig = daoConfigMap.get(StickerFaceItemDao.class).clone();
        stickerFaceItemDaoConfig.initIdentityScope(type);

        stickerFaceSavedDaoConfig = daoConfigMap.get(StickerFaceSavedDao.class).clone();
        stickerFaceSavedDaoConfig.initIdentityScope(type);

        fileMappingDaoConfig = daoConfigMap.get(FileMappingDao.class).clone();
        fileMappingDaoConfig.initIdentityScope(type);

        groupFileDaoConfig = daoConfigMap.get(GroupFileDao.class).clone();
        groupFileDaoConfig.initIdentityScope(type);

        unionInfoDaoConfig = daoConfigMap.get(UnionInfoDao.class).clone();
        unionInfoDaoConfig.initIdentityScope(type);

        unionMemberInfoDaoConfig = daoConfigMap.get(UnionMemberInfoDao.class).clone();
        unionMemberInfoDaoConfig.initIdentityScope(type);

        unionMemberTitleDaoConfig = daoConfigMap.get(UnionMemberTitleDao.class).clone();
        unionMemberTitleDaoConfig.initIdentityScope(type);

        unionNoticeDaoConfig = daoConfigMap.get(UnionNoticeDao.class).clone();
        unionNoticeDaoConfig.initIdentityScope(type);

        unionMemberRequestDaoConfig = daoConfigMap.get(UnionMemberRequestDao.class).clone();
        unionMemberRequestDaoConfig.initIdentityScope(type);

        gameRoomInfoDaoConfig = daoConfigMap.get(GameRoomInfoDao.class).clone();
        gameRoomInfoDaoConfig.initIdentityScope(type);

        gameRoomMemberInfoDaoConfig = daoConfigMap.get(GameRoomMemberInfoDao.class).clone();
        gameRoomMemberInfoDaoConfig.initIdentityScope(type);

        chatRoomInfoDaoConfig = daoConfigMap.get(ChatRoomInfoDao.class).clone();
        chatRoomInfoDaoConfig.initIdentityScope(type);

        chatRoomAttrLangDaoConfig = daoConfigMap.get(ChatRoomAttrLangDao.class).clone();
        chatRoomAttrLangDaoConfig.initIdentityScope(type);

        settingDaoConfig = daoConfigMap.get(SettingDao.class).clone();
        settingDaoConfig.initIdentityScope(type);

        meldeLorHistoryDaoConfig = daoConfigMap.get(MeldeLorHistoryDao.class).clone();
        meldeLorHistoryDaoConfig.initIdentityScope(type);

        unionSignRecordInfoDaoConfig = daoConfigMap.get(UnionSignRecordInfoDao.class).clone();
        unionSignRecordInfoDaoConfig.initIdentityScope(type);

        bindGameInfoDaoConfig = daoConfigMap.get(BindGameInfoDao.class).clone();
        bindGameInfoDaoConfig.initIdentityScope(type);

        userGameInfoDaoConfig = daoConfigMap.get(UserGameInfoDao.class).clone();
        userGameInfoDaoConfig.initIdentityScope(type);

        pubUserInfoDaoConfig = daoConfigMap.get(PubUserInfoDao.class).clone();
        pubUserInfoDaoConfig.initIdentityScope(type);

        pubUserAttrLangDaoConfig = daoConfigMap.get(PubUserAttrLangDao.class).clone();
        pubUserAttrLangDaoConfig.initIdentityScope(type);

        myActivitiesInfoDaoConfig = daoConfigMap.get(MyActivitiesInfoDao.class).clone();
        myActivitiesInfoDaoConfig.initIdentityScope(type);

        activitiesDetailDaoConfig = daoConfigMap.get(ActivitiesDetailDao.class).clone();
        activitiesDetailDaoConfig.initIdentityScope(type);

        activitiesTemplateDaoConfig = daoConfigMap.get(ActivitiesTemplateDao.class).clone();
        activitiesTemplateDaoConfig.initIdentityScope(type);

        noticeTempDaoConfig = daoConfigMap.get(NoticeTempDao.class).clone();
        noticeTempDaoConfig.initIdentityScope(type);

        activitiesReadStatusDaoConfig = daoConfigMap.get(ActivitiesReadStatusDao.class).clone();
        activitiesReadStatusDaoConfig.initIdentityScope(type);

        meltaVikGiftInfoDaoConfig = daoConfigMap.get(MeltaVikGiftInfoDao.class).clone();
        meltaVikGiftInfoDaoConfig.initIdentityScope(type);

        myMeltaVikGiftDaoConfig = daoConfigMap.get(MyMeltaVikGiftDao.class).clone();
        myMeltaVikGiftDaoConfig.initIdentityScope(type);

        myGameAssistantInfoDaoConfig = daoConfigMap.get(MyGameAssistantInfoDao.class).clone();
        myGameAssistantInfoDaoConfig.initIdentityScope(type);

        fenneVanInfoDaoConfig = daoConfigMap.get(FenneVanInfoDao.class).clone();
        fenneVanInfoDaoConfig.initIdentityScope(type);

        collectionTagDaoConfig = daoConfigMap.get(CollectionTagDao.class).clone();
        collectionTagDaoConfig.initIdentityScope(type);

        collectionBeanDaoConfig = daoConfigMap.get(CollectionBeanDao.class).clone();
        collectionBeanDaoConfig.initIdentityScope(type);

        collectionItemDaoConfig = daoConfigMap.get(CollectionItemDao.class).clone();
        collectionItemDaoConfig.initIdentityScope(type);

        gameTagsDaoConfig = daoConfigMap.get(GameTagsDao.class).clone();
        gameTagsDaoConfig.initIdentityScope(type);

        userProfileEntityDaoConfig = daoConfigMap.get(UserProfileEntityDao.class).clone();
        userProfileEntityDaoConfig.initIdentityScope(type);

        translationCacheDaoConfig = daoConfigMap.get(TranslationCacheDao.class).clone();
        translationCacheDaoConfig.initIdentityScope(type);

        profileAnchorInfoDaoConfig = daoConfigMap.get(ProfileAnchorInfoDao.class).clone();
        profileAnchorInfoDaoConfig.initIdentityScope(type);

        liveNotificationDaoConfig = daoConfigMap.get(LiveNotificationDao.class).clone();
        liveNotificationDaoConfig.initIdentityScope(type);

        medalInfoDaoConfig = daoConfigMap.get(MedalInfoDao.class).clone();
        medalInfoDaoConfig.initIdentityScope(type);

        gameCardInfoDaoConfig = daoConfigMap.get(GameCardInfoDao.class).clone();
        gameCardInfoDaoConfig.initIdentityScope(type);

        // This is the last configuration step. Every configuration is cloned and scoped before any
        // DAO is created, so each DAO constructor receives a configuration whose identity scope is
        // already settled.
        gameProfileConfigDaoConfig = daoConfigMap.get(GameProfileConfigDao.class).clone();
        gameProfileConfigDaoConfig.initIdentityScope(type);

        // Each DAO is given this session while the constructor is still running. DAO fields
        // assigned further down are still null at that moment, so no DAO constructor may reach
        // another DAO through the session. Moving the construction lines around does not change
        // this, because every DAO field starts out unassigned.
        userInfoDao = new UserInfoDao(userInfoDaoConfig, this);
        contactTypeDao = new ContactTypeDao(contactTypeDaoConfig, this);
        groupInfoDao = new GroupInfoDao(groupInfoDaoConfig, this);
        groupMemberInfoDao = new GroupMemberInfoDao(groupMemberInfoDaoConfig, this);
        groupKeyInfoDao = new GroupKeyInfoDao(groupKeyInfoDaoConfig, this);
        requestFriendDao = new RequestFriendDao(requestFriendDaoConfig, this);
        stickerInfoDao = new StickerInfoDao(stickerInfoDaoConfig, this);
        stickerItemDao = new StickerItemDao(stickerItemDaoConfig, this);
        stickerRecentDao = new StickerRecentDao(stickerRecentDaoConfig, this);
        stickerAvatarDao = new StickerAvatarDao(stickerAvatarDaoConfig, this);
        chatMsgTablesDao = new ChatMsgTablesDao(chatMsgTablesDaoConfig, this);
        stickerFaceDao = new StickerFaceDao(stickerFaceDaoConfig, this);
        stickerFaceItemDao = new StickerFaceItemDao(stickerFaceItemDaoConfig, this);
        stickerFaceSavedDao = new StickerFaceSavedDao(stickerFaceSavedDaoConfig, this);
        fileMappingDao = new FileMappingDao(fileMappingDaoConfig, this);
        groupFileDao = new GroupFileDao(groupFileDaoConfig, this);
        unionInfoDao = new UnionInfoDao(unionInfoDaoConfig, this);
        unionMemberInfoDao = new UnionMemberInfoDao(unionMemberInfoDaoConfig, this);
        unionMemberTitleDao = new UnionMemberTitleDao(unionMemberTitleDaoConfig, this);
        unionNoticeDao = new UnionNoticeDao(unionNoticeDaoConfig, this);
        unionMemberRequestDao = new UnionMemberRequestDao(unionMemberRequestDaoConfig, this);
        gameRoomInfoDao = new GameRoomInfoDao(gameRoomInfoDaoConfig, this);
        gameRoomMemberInfoDao = new GameRoomMemberInfoDao(gameRoomMemberInfoDaoConfig, this);
        chatRoomInfoDao = new ChatRoomInfoDao(chatRoomInfoDaoConfig, this);
        chatRoomAttrLangDao = new ChatRoomAttrLangDao(chatRoomAttrLangDaoConfig, this);
        settingDao = new SettingDao(settingDaoConfig, this);
        meldeLorHistoryDao = new MeldeLorHistoryDao(meldeLorHistoryDaoConfig, this);
        unionSignRecordInfoDao = new UnionSignRecordInfoDao(unionSignRecordInfoDaoConfig, this);
        bindGameInfoDao = new BindGameInfoDao(bindGameInfoDaoConfig, this);
        userGameInfoDao = new UserGameInfoDao(userGameInfoDaoConfig, this);
        pubUserInfoDao = new PubUserInfoDao(pubUserInfoDaoConfig, this);
        pubUserAttrLangDao = new PubUserAttrLangDao(pubUserAttrLangDaoConfig, this);
        myActivitiesInfoDao = new MyActivitiesInfoDao(myActivitiesInfoDaoConfig, this);
        activitiesDetailDao = new ActivitiesDetailDao(activitiesDetailDaoConfig, this);
        activitiesTemplateDao = new ActivitiesTemplateDao(activitiesTemplateDaoConfig, this);
        noticeTempDao = new NoticeTempDao(noticeTempDaoConfig, this);
        activitiesReadStatusDao = new ActivitiesReadStatusDao(activitiesReadStatusDaoConfig, this);
        meltaVikGiftInfoDao = new MeltaVikGiftInfoDao(meltaVikGiftInfoDaoConfig, this);
        myMeltaVikGiftDao = new MyMeltaVikGiftDao(myMeltaVikGiftDaoConfig, this);
        myGameAssistantInfoDao = new MyGameAssistantInfoDao(myGameAssistantInfoDaoConfig, this);
        fenneVanInfoDao = new FenneVanInfoDao(fenneVanInfoDaoConfig, this);
        collectionTagDao = new CollectionTagDao(collectionTagDaoConfig, this);
        collectionBeanDao = new CollectionBeanDao(collectionBeanDaoConfig, this);
        collectionItemDao = new CollectionItemDao(collectionItemDaoConfig, this);
        gameTagsDao = new GameTagsDao(gameTagsDaoConfig, this);
        userProfileEntityDao = new UserProfileEntityDao(userProfileEntityDaoConfig, this);
        translationCacheDao = new TranslationCacheDao(translationCacheDaoConfig, this);
        profileAnchorInfoDao = new ProfileAnchorInfoDao(profileAnchorInfoDaoConfig, this);
        liveNotificationDao = new LiveNotificationDao(liveNotificationDaoConfig, this);
        medalInfoDao = new MedalInfoDao(medalInfoDaoConfig, this);
        gameCardInfoDao = new GameCardInfoDao(gameCardInfoDaoConfig, this);
        gameProfileConfigDao = new GameProfileConfigDao(gameProfileConfigDaoConfig, this);

        // Registration fills the base session's map from entity class to DAO. This lets generic
        // calls such as insert(entity), update(entity), delete(entity) and load(UserInfo.class,
        // key) find the right DAO from the object's class. An entity class left unregistered makes
        // those generic calls fail with a DaoException, although its DAO field still works
        // directly.
        registerDao(UserInfo.class, userInfoDao);
        registerDao(ContactType.class, contactTypeDao);
        registerDao(GroupInfo.class, groupInfoDao);
        registerDao(GroupMemberInfo.class, groupMemberInfoDao);
        registerDao(GroupKeyInfo.class, groupKeyInfoDao);
        registerDao(RequestFriend.class, requestFriendDao);
        registerDao(StickerInfo.class, stickerInfoDao);
        registerDao(StickerItem.class, stickerItemDao);
        registerDao(StickerRecent.class, stickerRecentDao);
        registerDao(StickerAvatar.class, stickerAvatarDao);
        registerDao(ChatMsgTables.class, chatMsgTablesDao);
        registerDao(StickerFace.class, stickerFaceDao);
        registerDao(StickerFaceItem.class, stickerFaceItemDao);
        registerDao(StickerFaceSaved.class, stickerFaceSavedDao);
        registerDao(FileMapping.class, fileMappingDao);
        registerDao(GroupFile.class, groupFileDao);
        registerDao(UnionInfo.class, unionInfoDao);
        registerDao(UnionMemberInfo.class, unionMemberInfoDao);
        // The raw Class cast switches off the generic check that ties the entity class to the
        // DAO's entity type parameter. The call therefore compiles no matter how
        // UnionMemberTitleDao declares that parameter, and any mismatch would only show up at run
        // time, when the base session casts between entity and DAO.
        registerDao((Class) UnionMemberTitle.class, unionMemberTitleDao);
        registerDao(UnionNotice.class, unionNoticeDao);
        // UnionMemberRequest goes through the same raw-type registration. Its pairing with
        // unionMemberRequestDao is therefore not checked by the compiler either.
        registerDao((Class) UnionMemberRequest.class, unionMemberRequestDao);
        registerDao(GameRoomInfo.class, gameRoomInfoDao);
        registerDao(GameRoomMemberInfo.class, gameRoomMemberInfoDao);
        registerDao(ChatRoomInfo.class, chatRoomInfoDao);
        registerDao(ChatRoomAttrLang.class, chatRoomAttrLangDao);
        registerDao(Setting.class, settingDao);
        registerDao(MeldeLorHistory.class, meldeLorHistoryDao);
        registerDao(UnionSignRecordInfo.class, unionSignRecordInfoDao);
        registerDao(BindGameInfo.class, bindGameInfoDao);
        registerDao(UserGameInfo.class, userGameInfoDao);
        registerDao(PubUserInfo.class, pubUserInfoDao);
        registerDao(PubUserAttrLang.class, pubUserAttrLangDao);
        registerDao(MyActivitiesInfo.class, myActivitiesInfoDao);
        registerDao(ActivitiesDetail.class, activitiesDetailDao);
        registerDao(ActivitiesTemplate.class, activitiesTemplateDao);
        registerDao(NoticeTemp.class, noticeTempDao);
        registerDao(ActivitiesReadStatus.class, activitiesReadStatusDao);
        registerDao(MeltaVikGiftInfo.class, meltaVikGiftInfoDao);
        registerDao(MyMeltaVikGift.class, myMeltaVikGiftDao);
        registerDao(MyGameAssistantInfo.class, myGameAssistantInfoDao);
        registerDao(FenneVanInfo.class, fenneVanInfoDao);
        registerDao(CollectionTag.class, collectionTagDao);
        registerDao(CollectionBean.class, collectionBeanDao);
        registerDao(CollectionItem.class, collectionItemDao);
        registerDao(GameTags.class, gameTagsDao);
        registerDao(UserProfileEntity.class, userProfileEntityDao);
        registerDao(TranslationCache.class, translationCacheDao);
        registerDao(ProfileAnchorInfo.class, profileAnchorInfoDao);
        registerDao(LiveNotification.class, liveNotificationDao);
        registerDao(MedalInfo.class, medalInfoDao);
        registerDao(GameCardInfo.class, gameCardInfoDao);
        // The base session stores registrations in a map keyed by entity class. If the same entity
        // class were registered twice, the later DAO would replace the earlier one for generic
        // calls.
        registerDao(GameProfileConfig.class, gameProfileConfigDao);
    }

    /**
     * The override only delegates to the base registration, but because it is public, code holding
     * a DaoSession can add or replace an entity-to-DAO mapping after construction. Such a mapping
     * affects only the generic entity methods, not the typed fields and getters.
     */
    @Override
    public <T> void registerDao(Class<T> t, AbstractDao<T, ?> dao) {
        super.registerDao(t, dao);
    }

    /**
     * Empties the identity-scope cache of every DAO configuration owned by this session. Database
     * rows are left untouched. After a clear, the next load of a key reads the row again and
     * builds a new entity object. Objects that callers still hold stay usable, but they are no
     * longer the same instances that later loads return.
     */
    public void clear() {
        // Clearing works on the cloned configurations, so only this session's caches are affected.
        // The template configurations in the constructor's map keep no scope of their own here.
        userInfoDaoConfig.clearIdentityScope();

        contactTypeDaoConfig.clearIdentityScope();

        groupInfoDaoConfig.clearIdentityScope();

        groupMemberInfoDaoConfig.clearIdentityScope();

        groupKeyInfoDaoConfig.clearIdentityScope();

        requestFriendDaoConfig.clearIdentityScope();

        stickerInfoDaoConfig.clearIdentityScope();

        stickerItemDaoConfig.clearIdentityScope();

        stickerRecentDaoConfig.clearIdentityScope();

        stickerAvatarDaoConfig.clearIdentityScope();

        chatMsgTablesDaoConfig.clearIdentityScope();

        stickerFaceDaoConfig.clearIdentityScope();

        stickerFaceItemDaoConfig.clearIdentityScope();

        stickerFaceSavedDaoConfig.clearIdentityScope();

        fileMappingDaoConfig.clearIdentityScope();

        groupFileDaoConfig.clearIdentityScope();

        unionInfoDaoConfig.clearIdentityScope();

        unionMemberInfoDaoConfig.clearIdentityScope();

        unionMemberTitleDaoConfig.clearIdentityScope();

        unionNoticeDaoConfig.clearIdentityScope();

        unionMemberRequestDaoConfig.clearIdentityScope();

        gameRoomInfoDaoConfig.clearIdentityScope();

        gameRoomMemberInfoDaoConfig.clearIdentityScope();

        chatRoomInfoDaoConfig.clearIdentityScope();

        chatRoomAttrLangDaoConfig.clearIdentityScope();

        settingDaoConfig.clearIdentityScope();

        meldeLorHistoryDaoConfig.clearIdentityScope();

        unionSignRecordInfoDaoConfig.clearIdentityScope();

        bindGameInfoDaoConfig.clearIdentityScope();

        userGameInfoDaoConfig.clearIdentityScope();

        pubUserInfoDaoConfig.clearIdentityScope();

        pubUserAttrLangDaoConfig.clearIdentityScope();

        myActivitiesInfoDaoConfig.clearIdentityScope();

        activitiesDetailDaoConfig.clearIdentityScope();

        activitiesTemplateDaoConfig.clearIdentityScope();

        noticeTempDaoConfig.clearIdentityScope();

        activitiesReadStatusDaoConfig.clearIdentityScope();

        meltaVikGiftInfoDaoConfig.clearIdentityScope();

        myMeltaVikGiftDaoConfig.clearIdentityScope();

        myGameAssistantInfoDaoConfig.clearIdentityScope();

        fenneVanInfoDaoConfig.clearIdentityScope();

        collectionTagDaoConfig.clearIdentityScope();

        collectionBeanDaoConfig.clearIdentityScope();

        collectionItemDaoConfig.clearIdentityScope();

        gameTagsDaoConfig.clearIdentityScope();

        userProfileEntityDaoConfig.clearIdentityScope();

        translationCacheDaoConfig.clearIdentityScope();

        profileAnchorInfoDaoConfig.clearIdentityScope();

        liveNotificationDaoConfig.clearIdentityScope();

        medalInfoDaoConfig.clearIdentityScope();

        gameCardInfoDaoConfig.clearIdentityScope();

        // When the session was built with IdentityScopeType.None, the configurations have no
        // cache, and each clearIdentityScope call in this method does nothing.
        gameProfileConfigDaoConfig.clearIdentityScope();

    }

    /**
     * Returns the same object as the public userInfoDao field. The field is final and set once in
     * the constructor, so repeated calls always give the same DAO and callers may hold on to it
     * for as long as they use this session.
     */
    public UserInfoDao getUserInfoDao() {
        return userInfoDao;
    }

    public ContactTypeDao getContactTypeDao() {
        return contactTypeDao;
    }

    public GroupInfoDao getGroupInfoDao() {
        return groupInfoDao;
    }

    public GroupMemberInfoDao getGroupMemberInfoDao() {
        return groupMemberInfoDao;
    }

    public GroupKeyInfoDao getGroupKeyInfoDao() {
        return groupKeyInfoDao;
    }

    public RequestFriendDao getRequestFriendDao() {
        return requestFriendDao;
    }

    public StickerInfoDao getStickerInfoDao() {
        return stickerInfoDao;
    }

    public StickerItemDao getStickerItemDao() {
        return stickerItemDao;
    }

    public StickerRecentDao getStickerRecentDao() {
        return stickerRecentDao;
    }

    /**
     * The chat message DAO shares this session's identity-scope policy. With a session scope, two
     * loads of the same key through it return the same object until clear runs.
     */
    public ChatMsgTablesDao getChatMsgTablesDao() {
        return chatMsgTablesDao;
    }

    public FileMappingDao getFileMappingDao() {
        return fileMappingDao;
    }

    /**
     * Like every accessor here, this only reads a final field. It does not open a connection or
     * start a query; work against the database begins only when a method is called on the returned
     * DAO.
     */
    public UnionInfoDao getUnionInfoDao() {
        return unionInfoDao;
    }

    public UnionMemberInfoDao getUnionMemberInfoDao() {
        return unionMemberInfoDao;
    }

    public UnionMemberTitleDao getUnionMemberTitleDao() {
        return unionMemberTitleDao;
    }

    public UnionNoticeDao getUnionNoticeDao() {
        return unionNoticeDao;
    }

    public UnionMemberRequestDao getUnionMemberRequestDao() {
        return unionMemberRequestDao;
    }

    public GameRoomInfoDao getGameRoomInfoDao() {
        return gameRoomInfoDao;
    }

    public GameRoomMemberInfoDao getGameRoomMemberInfoDao() {
        return gameRoomMemberInfoDao;
    }

    public ChatRoomInfoDao getChatRoomInfoDao() {
        return chatRoomInfoDao;
    }

    public ChatRoomAttrLangDao getChatRoomAttrLangDao() {
        return chatRoomAttrLangDao;
    }

    /**
     * The settings DAO is returned as built in the constructor. Its cache is emptied by clear
     * together with every other DAO of this session.
     */
    public SettingDao getSettingDao() {
        return settingDao;
    }

    public MeldeLorHistoryDao getMeldeLorHistoryDao() {
        return meldeLorHistoryDao;
    }

    public UnionSignRecordInfoDao getUnionSignRecordInfoDao() {
        return unionSignRecordInfoDao;
    }

    public BindGameInfoDao getBindGameInfoDao() {
        return bindGameInfoDao;
    }

    public UserGameInfoDao getUserGameInfoDao() {
        return userGameInfoDao;
    }

    public PubUserInfoDao getPubUserInfoDao() {
        return pubUserInfoDao;
    }

    public PubUserAttrLangDao getPubUserAttrLangDao() {
        return pubUserAttrLangDao;
    }

    public MyActivitiesInfoDao getMyActivitiesInfoDao() {
        return myActivitiesInfoDao;
    }

    public ActivitiesDetailDao getActivitiesDetailDao() {
        return activitiesDetailDao;
    }

    public ActivitiesTemplateDao getActivitiesTemplateDao() {
        return activitiesTemplateDao;
    }

    public NoticeTempDao getNoticeTempDao() {
        return noticeTempDao;
    }

    public ActivitiesReadStatusDao getActivitiesReadStatusDao() {
        return activitiesReadStatusDao;
    }

    public MeltaVikGiftInfoDao getMeltaVikGiftInfoDao() {
        return meltaVikGiftInfoDao;
    }

    public MyMeltaVikGiftDao getMyMeltaVikGiftDao() {
        return myMeltaVikGiftDao;
    }

    public MyGameAssistantInfoDao getMyGameAssistantInfoDao() {
        return myGameAssistantInfoDao;
    }

    public FenneVanInfoDao getFenneVanInfoDao() {
        return fenneVanInfoDao;
    }

    public CollectionTagDao getCollectionTagDao() {
        return collectionTagDao;
    }

    public CollectionBeanDao getCollectionBeanDao() {
        return collectionBeanDao;
    }

    public CollectionItemDao getCollectionItemDao() {
        return collectionItemDao;
    }

    public GameTagsDao getGameTagsDao() {
        return gameTagsDao;
    }

    public UserProfileEntityDao getUserProfileEntityDao() {
        return userProfileEntityDao;
    }

    public TranslationCacheDao getTranslationCacheDao() {
        return translationCacheDao;
    }

    public ProfileAnchorInfoDao getProfileAnchorInfoDao() {
        return profileAnchorInfoDao;
    }

    public LiveNotificationDao getLiveNotificationDao() {
        return liveNotificationDao;
    }

    public MedalInfoDao getMedalInfoDao() {
        return medalInfoDao;
    }

    /**
     * The last accessor in the class. Each DAO can be reached both through its public field and
     * through a getter where one exists, and both paths lead to the same instance built in the
     * constructor.
     */
    public GameProfileConfigDao getGameProfileConfigDao() {
        return gameProfileConfigDao;
    }


}
