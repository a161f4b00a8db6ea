/*
 * Holds the schema changes for database upgrades as a constant table of SQL strings, grouped into
 * one inner array per upgrade step. Each statement either adds a TEXT or INTEGER column with ALTER
 * TABLE ... ADD, or comes from a DAO helper that builds CREATE TABLE or index SQL. Table and
 * column names come from each DAO's TABLENAME and Properties.columnName, so renaming a DAO
 * property changes the SQL text. Later steps rely on earlier ones having run: GameRoomInfo is
 * created in step 3 and gains columns in steps 5 and 6. Likewise, ActivitiesDetail is created in
 * step 4 and extended in step 6.
 */
package com.syvitia.im.core.dao.migration;

import com.syvitia.im.core.dao.ActivitiesDetailDao;
import com.syvitia.im.core.dao.ActivitiesReadStatusDao;
import com.syvitia.im.core.dao.ActivitiesTemplateDao;
import com.syvitia.im.core.dao.BindGameInfoDao;
import com.syvitia.im.core.dao.CollectionBeanDao;
import com.syvitia.im.core.dao.CollectionItemDao;
import com.syvitia.im.core.dao.CollectionTagDao;
import com.syvitia.im.core.dao.GameCardInfoDao;
import com.syvitia.im.core.dao.GameRoomInfoDao;
import com.syvitia.im.core.dao.GameRoomMemberInfoDao;
import com.syvitia.im.core.dao.GameTagsDao;
import com.syvitia.im.core.dao.MeldeLorHistoryDao;
import com.syvitia.im.core.dao.MeltaVikGiftInfoDao;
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
import com.syvitia.im.core.dao.FenneVanInfoDao;
import com.syvitia.im.core.dao.TranslationCacheDao;
import com.syvitia.im.core.dao.UnionInfoDao;
import com.syvitia.im.core.dao.UnionMemberInfoDao;
import com.syvitia.im.core.dao.UnionMemberRequestDao;
import com.syvitia.im.core.dao.UnionMemberTitleDao;
import com.syvitia.im.core.dao.UnionNoticeDao;
import com.syvitia.im.core.dao.UserGameInfoDao;
import com.syvitia.im.core.dao.UserInfoDao;
import com.syvitia.im.core.dao.UserProfileEntityDao;

/** SQL statements run for each step of a database upgrade, one array per step. */
public final class DatabaseUpgradeSql {
    /**
     * The outer index identifies a step, so the 23 inner arrays must keep their positions.
     * Appending a new step at the end leaves earlier steps unchanged, while inserting or removing
     * one would shift every later index. The empty step at index 11 keeps the steps after it at
     * their positions. Within a step, the statements must stay in order: a table is created before
     * its indexes, and in step 17 MyMeltaVikGift is dropped, discarding its rows, then recreated
     * before its index is built. A column added without a DEFAULT reads as NULL in rows that
     * already exist.
     */
    public static final String[][] SQL = new String[][]{
            {
                    "ALTER TABLE " + UnionInfoDao.TABLENAME + " ADD "
                    + UnionInfoDao.Properties.TGameId.columnName
                    + " TEXT;" , // add TGameId column
                    "ALTER TABLE " + UnionInfoDao.TABLENAME + " ADD "
                    + UnionInfoDao.Properties.TGameSamllHeadImgUrl.columnName
                    + " TEXT;" , // add TGameSamllHeadImgUrl column
                    "ALTER TABLE " + UnionInfoDao.TABLENAME + " ADD "
                    + UnionInfoDao.Properties.TGameBigHeadImgUrl.columnName
                    + " TEXT;" , // add TGameBigHeadImgUrl column
                    UserGameInfoDao.getCreateTableSql(true, UserGameInfoDao.TABLENAME),
                    UserGameInfoDao.getUserNameIndexSql(true),
                    UserGameInfoDao.getUserNameRecordIdIndexSql(true),
                    PubUserInfoDao.createTableSql(true, PubUserInfoDao.TABLENAME),
                    PubUserInfoDao.createIndexSql(true),
                    PubUserAttrLangDao.getCreateTableSql(true, PubUserAttrLangDao.TABLENAME),
                    PubUserAttrLangDao.createPcUserNameLanguageIndexSql(true),

            },
            {
                    "ALTER TABLE " + MeldeLorHistoryDao.TABLENAME + " ADD "
                    + MeldeLorHistoryDao.Properties.IsRead.columnName
                    + " INTEGER;" , // add IsRead column
                    "ALTER TABLE " + UnionNoticeDao.TABLENAME + " ADD "
                    + UnionNoticeDao.Properties.IsRead.columnName
                    + " INTEGER;" , // add IsRead column
                    "ALTER TABLE " + UnionNoticeDao.TABLENAME + " ADD "
                    + UnionNoticeDao.Properties.Translation.columnName
                    + " TEXT;" , // add Translation column

                    "ALTER TABLE " + PubUserInfoDao.TABLENAME + " ADD "
                    + PubUserInfoDao.Properties.IDisabled.columnName
                    + " INTEGER;" , // add IDisabled column
                    "ALTER TABLE " + UnionInfoDao.TABLENAME + " ADD "
                    + UnionInfoDao.Properties.IGameLogicId.columnName
                    + " INTEGER;" , // add IGameLogicId column
                    "ALTER TABLE " + UnionInfoDao.TABLENAME + " ADD "
                    + UnionInfoDao.Properties.IGameBelong.columnName
                    + " INTEGER;" , // add IGameBelong column
            },
            {
                    "ALTER TABLE " + UnionInfoDao.TABLENAME + " ADD "
                    + UnionInfoDao.Properties.IGameLogicId.columnName
                    + " INTEGER;" , // add IGameLogicId column
                    "ALTER TABLE " + UnionInfoDao.TABLENAME + " ADD "
                    + UnionInfoDao.Properties.IGameBelong.columnName
                    + " INTEGER;" , // add IGameBelong column
            },
            {
                    GameRoomInfoDao.getCreateTableSql(true, GameRoomInfoDao.TABLENAME),
                    GameRoomInfoDao.getCreateIndexSql(true),
                    BindGameInfoDao.getCreateTableSql(true, BindGameInfoDao.TABLENAME),
                    BindGameInfoDao.getUniqueIndexSql(true),
                    GameRoomMemberInfoDao.getCreateTableSql(true, GameRoomMemberInfoDao.TABLENAME),
                    GameRoomMemberInfoDao.getUniqueIndexSql(true),
                    GameRoomMemberInfoDao.getUserNameIndexSql(true),
                    GameRoomMemberInfoDao.getRoomIndexSql(true),
                    GameRoomMemberInfoDao.getOnlineIndexSql(true),

                    "ALTER TABLE " + UnionMemberTitleDao.TABLENAME + " ADD "
                    + UnionMemberTitleDao.Properties.IndexOrder.columnName
                    + " INTEGER;" , // add IndexOrder column
                    "ALTER TABLE " + UnionMemberTitleDao.TABLENAME + " ADD "
                    + UnionMemberTitleDao.Properties.PermissionType.columnName
                    + " INTEGER;" , // add PermissionType column
            },
            {
                    "ALTER TABLE " + UnionMemberRequestDao.TABLENAME + " ADD "
                    + UnionMemberRequestDao.Properties.AdminUserName.columnName
                    + " TEXT;" , // add AdminUserName column
                    "ALTER TABLE " + UnionMemberRequestDao.TABLENAME + " ADD "
                    + UnionMemberRequestDao.Properties.AdminNickName.columnName
                    + " TEXT;" , // add AdminNickName column

                    "ALTER TABLE " + UnionMemberInfoDao.TABLENAME + " ADD "
                    + UnionMemberInfoDao.Properties.OnLineTime.columnName
                    + " INTEGER;" , // add OnLineTime column

                    "ALTER TABLE " + UnionMemberInfoDao.TABLENAME + " ADD "
                    + UnionMemberInfoDao.Properties.IsOnline.columnName
                    + " INTEGER;" , // add IsOnline column

                    "ALTER TABLE " + GameRoomMemberInfoDao.TABLENAME + " ADD "
                    + GameRoomMemberInfoDao.Properties.OnLineTime.columnName
                    + " INTEGER;" , // add OnLineTime column

                    "ALTER TABLE " + GameRoomMemberInfoDao.TABLENAME + " ADD "
                    + GameRoomMemberInfoDao.Properties.IsOnline.columnName
                    + " INTEGER;" , // add IsOnline column


                    "ALTER TABLE " + UnionNoticeDao.TABLENAME + " ADD "
                    + UnionNoticeDao.Properties.ITime.columnName
                    + " INTEGER;" , // add ITime column

                    MyActivitiesInfoDao.getCreateTableSql(true, MyActivitiesInfoDao.TABLENAME),
                    ActivitiesDetailDao.getCreateTableSql(true, ActivitiesDetailDao.TABLENAME),

                    ActivitiesTemplateDao.getCreateTableSql(true, ActivitiesTemplateDao.TABLENAME),
                    NoticeTempDao.getCreateTableSql(true, NoticeTempDao.TABLENAME),

                    ActivitiesReadStatusDao.getCreateTableSql(true, ActivitiesReadStatusDao.TABLENAME),

                    "ALTER TABLE " + PubUserInfoDao.TABLENAME + " ADD "
                    + PubUserInfoDao.Properties.IFlags.columnName
                    + " INTEGER;" , // add IFlags column

                    "ALTER TABLE " + GameRoomMemberInfoDao.TABLENAME + " ADD "
                    + GameRoomMemberInfoDao.Properties.PcBigHeadImgUrl.columnName
                    + " TEXT;" , // add PcBigHeadImgUrl column

            },
            {
                    "ALTER TABLE " + RequestFriendDao.TABLENAME + " ADD "
                    + RequestFriendDao.Properties.SourceAddition.columnName
                    + " TEXT;" , // add SourceAddition column


                    "ALTER TABLE " + UnionInfoDao.TABLENAME + " ADD "
                            + UnionInfoDao.Properties.IParentRoomId.columnName
                            + " INTEGER;" , // add IParentRoomId column

                    "ALTER TABLE " + UnionInfoDao.TABLENAME + " ADD "
                            + UnionInfoDao.Properties.IAdminChannelRoomId.columnName
                            + " INTEGER;" , // add IAdminChannelRoomId column

                    "ALTER TABLE " + UnionInfoDao.TABLENAME + " ADD "
                            + UnionInfoDao.Properties.IRoomType.columnName
                            + " INTEGER;" , // add IRoomType column


                    "ALTER TABLE " + GameRoomInfoDao.TABLENAME + " ADD "
                            + GameRoomInfoDao.Properties.IParentRoomId.columnName
                            + " INTEGER;" , // add IParentRoomId column

                    "ALTER TABLE " + GameRoomInfoDao.TABLENAME + " ADD "
                            + GameRoomInfoDao.Properties.IAdminChannelRoomId.columnName
                            + " INTEGER;" , // add IAdminChannelRoomId column

                    "ALTER TABLE " + GameRoomInfoDao.TABLENAME + " ADD "
                            + GameRoomInfoDao.Properties.IRoomType.columnName
                            + " INTEGER;" , // add IRoomType column
            },
            {

                    "ALTER TABLE " + UnionInfoDao.TABLENAME + " ADD "
                            + UnionInfoDao.Properties.LlWarChannelId.columnName
                            + " TEXT;" , // add LlWarChannelId column
                    "ALTER TABLE " + UnionInfoDao.TABLENAME + " ADD "
                            + UnionInfoDao.Properties.PcWarChannelCreator.columnName
                            + " TEXT;" , // add PcWarChannelCreator column

                    "ALTER TABLE " + GameRoomInfoDao.TABLENAME + " ADD "
                            + GameRoomInfoDao.Properties.LlWarChannelId.columnName
                            + " TEXT;" , // add LlWarChannelId column
                    "ALTER TABLE " + GameRoomInfoDao.TABLENAME + " ADD "
                            + GameRoomInfoDao.Properties.PcWarChannelCreator.columnName
                            + " TEXT;" , // add PcWarChannelCreator column
                    MeltaVikGiftInfoDao.getCreateTableSql(true, MeltaVikGiftInfoDao.TABLENAME),
                    MyMeltaVikGiftDao.createTableSql(true, MyMeltaVikGiftDao.TABLENAME),
                    "ALTER TABLE " + ActivitiesDetailDao.TABLENAME + " ADD "
                            + ActivitiesDetailDao.Properties.IMemberLimit.columnName
                            + " INTEGER;" , // add IMemberLimit column
                    MyGameAssistantInfoDao.getCreateTableSql(true, MyGameAssistantInfoDao.TABLENAME),
            },
            {

                    "ALTER TABLE " + PubUserInfoDao.TABLENAME + " ADD "
                            + PubUserInfoDao.Properties.PcMenu.columnName
                            + " TEXT;" , // add PcMenu column

                    //讨论组
                    FenneVanInfoDao.getCreateTableSql(true, FenneVanInfoDao.TABLENAME),
            },
            {
                    "ALTER TABLE " + UserGameInfoDao.TABLENAME + " ADD "
                            + UserGameInfoDao.Properties.IFlag.columnName
                            + " INTEGER;" , // add IFlag column
                    CollectionTagDao.getCreateTableSql(true, CollectionTagDao.TABLENAME),
                    CollectionBeanDao.getCreateTableSql(true, CollectionBeanDao.TABLENAME),
                    CollectionItemDao.createTableSql(true, CollectionItemDao.TABLENAME),
                    CollectionItemDao.createIndexSql(true),
            },

            {

                    "ALTER TABLE " + ActivitiesDetailDao.TABLENAME + " ADD "
                            + ActivitiesDetailDao.Properties.TopicTranslation.columnName
                            +" TEXT;" , // add TopicTranslation column

                    "ALTER TABLE " + ActivitiesDetailDao.TABLENAME + " ADD "
                            + ActivitiesDetailDao.Properties.IntroduceTranslation.columnName
                            +" TEXT;" , // add IntroduceTranslation column

                    "ALTER TABLE " + ActivitiesDetailDao.TABLENAME + " ADD "
                            + ActivitiesDetailDao.Properties.AdditionTranslation.columnName
                            +" TEXT;" , // add AdditionTranslation column


                    "ALTER TABLE " + ActivitiesDetailDao.TABLENAME + " ADD "
                            + ActivitiesDetailDao.Properties.AdditionText.columnName
                            +" TEXT;" , // add AdditionText column

                    "ALTER TABLE " + ActivitiesDetailDao.TABLENAME + " ADD "
                            + ActivitiesDetailDao.Properties.HasAddition.columnName
                            +" INTEGER;" , // add HasAddition column

                    GameTagsDao.getCreateTableSql(true, GameTagsDao.TABLENAME),
                    GameTagsDao.getTagContentIndexSql(true),

                    "ALTER TABLE " + UserGameInfoDao.TABLENAME + " ADD "
                            + UserGameInfoDao.Properties.GameTagId.columnName
                            +" TEXT;" , // add GameTagId column
                    "ALTER TABLE " + UserGameInfoDao.TABLENAME + " ADD "
                            + UserGameInfoDao.Properties.GameTagPostCount.columnName
                            +" INTEGER;" , // add GameTagPostCount column
                    "ALTER TABLE " + UserGameInfoDao.TABLENAME + " ADD "
                            + UserGameInfoDao.Properties.GameTagJson.columnName
                            +" TEXT;" , // add GameTagJson column

                    UserProfileEntityDao.getCreateTableSql(true, UserProfileEntityDao.TABLENAME),
                    UserProfileEntityDao.createIndexSql(true),
            } ,
            {
                    "ALTER TABLE " + UserGameInfoDao.TABLENAME + " ADD "
                            + UserGameInfoDao.Properties.PcGamePkgId.columnName
                            +" TEXT;" , // add PcGamePkgId column
                    "ALTER TABLE " + UserGameInfoDao.TABLENAME + " ADD "
                            + UserGameInfoDao.Properties.IGameBeloneId.columnName
                            +" INTEGER;" , // add IGameBeloneId column
                    TranslationCacheDao.getCreateTableSql(true, TranslationCacheDao.TABLENAME),

                    "ALTER TABLE " + UserInfoDao.TABLENAME + " ADD "
                            + UserInfoDao.Properties.ITopGamer.columnName
                            +" INTEGER;" , // add ITopGamer column

            },
            {

            },
            {
                    ProfileAnchorInfoDao.getCreateTableSql(true, ProfileAnchorInfoDao.TABLENAME),

                    ProfileAnchorInfoDao.createUserNameIndexSql(true),

                    LiveNotificationDao.createTableSql(true, LiveNotificationDao.TABLENAME),
                    "ALTER TABLE " + FenneVanInfoDao.TABLENAME + " ADD "
                            + FenneVanInfoDao.Properties.OrderId.columnName
                            +" INTEGER;" , // add OrderId column
                    "ALTER TABLE " + MyMeltaVikGiftDao.TABLENAME + " ADD "
                            + MyMeltaVikGiftDao.Properties.GameSubId.columnName
                            +" TEXT;" , // add GameSubId column
                    "ALTER TABLE " + MyMeltaVikGiftDao.TABLENAME + " ADD "
                            + MyMeltaVikGiftDao.Properties.GameBelongId.columnName
                            +" TEXT;" , // add GameBelongId column

                    MedalInfoDao.getCreateTableSql(true, MedalInfoDao.TABLENAME),
                    MedalInfoDao.getUniqueIndexSql(true)
            },
            {
                    "ALTER TABLE " + UserGameInfoDao.TABLENAME + " ADD "
                            + UserGameInfoDao.Properties.IPlayerCount.columnName
                            +" INTEGER;" , // add IPlayerCount column
                    "ALTER TABLE " + UserGameInfoDao.TABLENAME + " ADD "
                            + UserGameInfoDao.Properties.IGroupCount.columnName
                            +" INTEGER;" , // add IGroupCount column
                    "ALTER TABLE " + UserGameInfoDao.TABLENAME + " ADD "
                            + UserGameInfoDao.Properties.IGBCMeldeLorCount.columnName
                            +" INTEGER;" , // add IGBCMeldeLorCount column
                    "ALTER TABLE " + UserInfoDao.TABLENAME + " ADD "
                            + UserInfoDao.Properties.TalentSignature.columnName
                            +" TEXT;" , // add TalentSignature column
                    "ALTER TABLE " + UserInfoDao.TABLENAME + " ADD "
                            + UserInfoDao.Properties.IIdentityFlag.columnName
                            +" INTEGER;" , // add IIdentityFlag column
                    "ALTER TABLE " + RequestFriendDao.TABLENAME + " ADD "
                            + RequestFriendDao.Properties.IIdentityFlag.columnName
                            +" INTEGER;" , // add IIdentityFlag column

                    "ALTER TABLE " + UnionMemberInfoDao.TABLENAME + " ADD "
                            + UnionMemberInfoDao.Properties.IIdentityFlag.columnName
                            +" INTEGER;" , // add IIdentityFlag column
                    "ALTER TABLE " + UnionMemberRequestDao.TABLENAME + " ADD "
                            + UnionMemberRequestDao.Properties.IIdentityFlag.columnName
                            +" INTEGER;" , // add IIdentityFlag column

                    "ALTER TABLE " + GameRoomMemberInfoDao.TABLENAME + " ADD "
                            + GameRoomMemberInfoDao.Properties.IIdentityFlag.columnName
                            +" INTEGER;" , // add IIdentityFlag column

            },
            {
                    "ALTER TABLE " + PubUserInfoDao.TABLENAME + " ADD "
                            + PubUserInfoDao.Properties.IPubUserType.columnName
                            +" INTEGER;" , // add IPubUserType column

            },
            {
                    "ALTER TABLE " + UnionMemberInfoDao.TABLENAME + " ADD "
                            + UnionMemberInfoDao.Properties.IShutUpTime.columnName
                            + " INTEGER;", // add IShutUpTime column

                    "ALTER TABLE " + UnionMemberInfoDao.TABLENAME + " ADD "
                            + UnionMemberInfoDao.Properties.IShutUpSeconds.columnName
                            + " INTEGER;", // add IShutUpSeconds column

                    "ALTER TABLE " + PubUserInfoDao.TABLENAME + " ADD "
                            + PubUserInfoDao.Properties.GameSDKParams.columnName
                            + " TEXT;" , // add GameSDKParams column

                    "ALTER TABLE " + PubUserInfoDao.TABLENAME + " ADD "
                            + PubUserInfoDao.Properties.IGameBelongId.columnName
                            +" INTEGER;" , // add IGameBelongId column
            },
            {
                    "ALTER TABLE " + UserGameInfoDao.TABLENAME + " ADD "
                            + UserGameInfoDao.Properties.ILiveRoomCount.columnName
                            +" INTEGER;" , // add ILiveRoomCount column
            },
            {
                    GameCardInfoDao.getCreateTableSql(true, GameCardInfoDao.TABLENAME),
                    "DROP TABLE IF EXISTS \"" + MyMeltaVikGiftDao.TABLENAME + "\"", //此表无需保留数据
                    MyMeltaVikGiftDao.createTableSql(true, MyMeltaVikGiftDao.TABLENAME),
                    MyMeltaVikGiftDao.createIndexSql(true),
            },
            {
                    "ALTER TABLE " + UserGameInfoDao.TABLENAME + " ADD "
                            + UserGameInfoDao.Properties.IInformationCount.columnName
                            +" INTEGER;" , // add IInformationCount column
            },
            {
                    "ALTER TABLE " + GameTagsDao.TABLENAME + " ADD "
                            + GameTagsDao.Properties.Isuse.columnName
                            +" INTEGER;" , // add Isuse column
            },
            {
                    "ALTER TABLE " + UserInfoDao.TABLENAME + " ADD "
                            + UserInfoDao.Properties.PcLiveNotice.columnName
                            +" TEXT;" , // add PcLiveNotice column

                    "ALTER TABLE " + MeltaVikGiftInfoDao.TABLENAME + " ADD "
                            + MeltaVikGiftInfoDao.Properties.IReceiveFlag.columnName
                            +" INTEGER;" , // add IReceiveFlag column

                    "ALTER TABLE " + MeltaVikGiftInfoDao.TABLENAME + " ADD "
                            + MeltaVikGiftInfoDao.Properties.IFocusGame.columnName
                            +" INTEGER;" , // add IFocusGame column
            },
            {
                    "ALTER TABLE " + UserInfoDao.TABLENAME + " ADD "
                            + UserInfoDao.Properties.ICardAlbumCount.columnName
                            +" INTEGER;" , // add ICardAlbumCount column

                    "ALTER TABLE " + UserInfoDao.TABLENAME + " ADD "
                            + UserInfoDao.Properties.ICardCount.columnName
                            +" INTEGER;" , // add ICardCount column
            },
            {
                    "ALTER TABLE " + UserGameInfoDao.TABLENAME + " ADD "
                            + UserGameInfoDao.Properties.IPlatform.columnName
                            +" INTEGER;" , // add IPlatform column
            },
    };
}
