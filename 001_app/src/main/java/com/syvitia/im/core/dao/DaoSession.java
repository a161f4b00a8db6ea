/*
 * Builds the app's main greenDAO session, which ties one Database to a DAO for each entity class
 * imported above. The constructor runs in three passes. First it clones each DAO's config template
 * from the caller's map and gives the clone an identity scope of the requested type. Next it
 * constructs every DAO on its clone with this session as owner, and finally it registers each DAO
 * under its entity class. The passes must stay in that order: a DAO reads its scope when it is
 * built, and lookups by entity class work only after registration.
 */
package com.syvitia.im.core.dao;

import com.syvitia.im.core.dao.model.ActivitiesDetail;
import com.syvitia.im.core.dao.model.ActivitiesReadStatus;
import com.syvitia.im.core.dao.model.ActivitiesTemplate;
import com.syvitia.im.core.dao.model.BindGameInfo;
import com.syvitia.im.core.dao.model.ChatMsgTables;
import com.syvitia.im.core.dao.model.CollectionBean;
import com.syvitia.im.core.dao.model.CollectionItem;
import com.syvitia.im.core.dao.model.CollectionTag;
import com.syvitia.im.core.dao.model.ContactType;
import com.syvitia.im.core.dao.model.FileMapping;
import com.syvitia.im.core.dao.model.GameCardInfo;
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
 * The superclass keeps the entity-to-DAO map that is filled below, and it supplies the generic
 * insert, update, delete, load and transaction methods that work through this session.
 */
public final class DaoSession extends AbstractDaoSession {
    /**
     * Each config field holds this session's own clone, carrying the table metadata and the
     * identity scope chosen at construction; because the fields are public, callers can read that
     * state straight from them.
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

    /**
     * One DAO per entity; callers read the public ones directly, while the private ones further
     * down can be reached only through getDao with their entity class.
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
    /**
     * Private like the sticker face, sticker face item, sticker face saved and group file DAOs;
     * the registration pass is what still makes them reachable from other code.
     */
    private final StickerAvatarDao stickerAvatarDao;
    public final ChatMsgTablesDao chatMsgTablesDao;
    private final StickerFaceDao stickerFaceDao;
    private final StickerFaceItemDao stickerFaceItemDao;
    private final StickerFaceSavedDao stickerFaceSavedDao;
    public final FileMappingDao fileMappingDao;
    private final GroupFileDao groupFileDao;
    public final UnionInfoDao unionInfoDao;
    public final UnionMemberInfoDao unionMemberInfoDao;
    public final UnionMemberTitleDao unionMemberTitleDao;
    public final UnionNoticeDao unionNoticeDao;
    public final UnionMemberRequestDao unionMemberRequestDao;
    public final GameRoomInfoDao gameRoomInfoDao;
    public final GameRoomMemberInfoDao gameRoomMemberInfoDao;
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

    /**
     * type is applied to every table alike, so one session cannot mix scoped and unscoped DAOs,
     * and initIdentityScope throws IllegalArgumentException for any value other than None or
     * Session, null included. daoConfigMap must map each DAO class used below to a config;
     * otherwise get returns null, clone throws NullPointerException, and construction stops before
     * any DAO exists.
     */
    public DaoSession(Database db, IdentityScopeType type,
                      Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
                              daoConfigMap) {
        // Java requires the superclass call first; the superclass keeps db for the session's
        // transaction helpers, while each DAO runs its SQL through the database held in its own
        // config.
        super(db);

        // clone gives this session a config of its own, so the identity scope created on the next
        // line is not shared with any other session built from the same map, and the template in
        // the map stays unscoped for reuse.
        userInfoDaoConfig = daoConfigMap.get(UserInfoDao.class).clone();
        // With IdentityScopeType.Session this creates a cache keyed by primary key: loading the
        // same UserInfo row twice through userInfoDao returns one object, so a change made through
        // either reference is seen by both. With IdentityScopeType.None no cache is made and each
        // load builds a new object.
        userInfoDaoConfig.initIdentityScope(type);

        // Each clone-then-scope pair touches only its own config, so the order of the pairs within
        // this block has no effect; what matters is that all of them finish before the first DAO
        // is built.
        contactTypeDaoConfig = daoConfigMap.get(ContactTypeDao.class).clone();
        contactTypeDaoConfig.initIdentityScope(type);

        // Whether the cache is long-keyed or object-keyed follows from the config's primary key
        // type: a numeric key gets a long-keyed scope, and any other key type gets a general
        // object-keyed one.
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

        // The config stays a public field even though the matching DAO is private, so callers can
        // still read its table metadata and scope.
        stickerAvatarDaoConfig = daoConfigMap.get(StickerAvatarDao.class).clone();
        stickerAvatarDaoConfig.initIdentityScope(type);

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

        // The map is only read here; nothing in this constructor puts into or removes from
        // daoConfigMap, so the caller can pass the same map to build further sessions.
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

        // Configs, DAOs and registrations follow one shared order across the three passes. Adding
        // an entity therefore means adding a config field and a DAO field, a clone-and-scope pair,
        // a constructor call and a registration, each in its own pass.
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

        // Last config: from here on every config field is non-null and scoped, which is the state
        // the DAO constructors below depend on.
        gameCardInfoDaoConfig = daoConfigMap.get(GameCardInfoDao.class).clone();
        gameCardInfoDaoConfig.initIdentityScope(type);

        // Each DAO constructor copies the identity scope and database out of the config it
        // receives, so running this pass before initIdentityScope would leave the DAO without its
        // scope. Passing this records the session as the DAO's owner.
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
        // Every DAO is given the same session object, so once registration is done, any DAO can
        // reach any other registered DAO through it.
        unionInfoDao = new UnionInfoDao(unionInfoDaoConfig, this);
        unionMemberInfoDao = new UnionMemberInfoDao(unionMemberInfoDaoConfig, this);
        unionMemberTitleDao = new UnionMemberTitleDao(unionMemberTitleDaoConfig, this);
        unionNoticeDao = new UnionNoticeDao(unionNoticeDaoConfig, this);
        unionMemberRequestDao = new UnionMemberRequestDao(unionMemberRequestDaoConfig, this);
        gameRoomInfoDao = new GameRoomInfoDao(gameRoomInfoDaoConfig, this);
        gameRoomMemberInfoDao = new GameRoomMemberInfoDao(gameRoomMemberInfoDaoConfig, this);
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
        // After the last DAO is built every DAO exists, but the session cannot yet resolve any
        // entity class to its DAO.
        gameCardInfoDao = new GameCardInfoDao(gameCardInfoDaoConfig, this);

        // Registering fills the superclass map from entity class to DAO. Session calls such as
        // insert(entity) or load(UserInfo.class, key) look up the DAO by its exact class and throw
        // DaoException when none is registered.
        registerDao(UserInfo.class, userInfoDao);
        registerDao(ContactType.class, contactTypeDao);
        registerDao(GroupInfo.class, groupInfoDao);
        registerDao(GroupMemberInfo.class, groupMemberInfoDao);
        registerDao(GroupKeyInfo.class, groupKeyInfoDao);
        registerDao(RequestFriend.class, requestFriendDao);
        registerDao(StickerInfo.class, stickerInfoDao);
        registerDao(StickerItem.class, stickerItemDao);
        registerDao(StickerRecent.class, stickerRecentDao);
        // From this line on, getDao(StickerAvatar.class) returns the private stickerAvatarDao,
        // which is the only way other code reaches it.
        registerDao(StickerAvatar.class, stickerAvatarDao);
        registerDao(ChatMsgTables.class, chatMsgTablesDao);
        registerDao(StickerFace.class, stickerFaceDao);
        registerDao(StickerFaceItem.class, stickerFaceItemDao);
        registerDao(StickerFaceSaved.class, stickerFaceSavedDao);
        registerDao(FileMapping.class, fileMappingDao);
        registerDao(GroupFile.class, groupFileDao);
        registerDao(UnionInfo.class, unionInfoDao);
        registerDao(UnionMemberInfo.class, unionMemberInfoDao);
        // The raw Class cast lets this call compile without the compiler matching the DAO's entity
        // type parameter to UnionMemberTitle; at run time the map simply stores the pair as given.
        registerDao((Class) UnionMemberTitle.class, unionMemberTitleDao);
        registerDao(UnionNotice.class, unionNoticeDao);
        // Same raw cast as for UnionMemberTitle, here for UnionMemberRequest.
        registerDao((Class) UnionMemberRequest.class, unionMemberRequestDao);
        registerDao(GameRoomInfo.class, gameRoomInfoDao);
        registerDao(GameRoomMemberInfo.class, gameRoomMemberInfoDao);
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
        // Final registration: after it every imported entity class resolves to its DAO, and the
        // superclass's getAllDaos returns every DAO built above.
        registerDao(GameCardInfo.class, gameCardInfoDao);
    }

    /**
     * Overrides only to raise the superclass's protected method to public, so code outside the
     * package can register further entity and DAO pairs.
     */
    @Override
    public final <T> void registerDao(Class<T> entityClass, AbstractDao<T, ?> dao) {
        // Registering an entity class a second time replaces its earlier DAO, because the
        // superclass stores the pair with a map put.
        super.registerDao(entityClass, dao);
    }
}
