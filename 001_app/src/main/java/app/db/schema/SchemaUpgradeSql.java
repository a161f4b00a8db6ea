/*
 * Holds schema changes as SQL text: one public constant whose rows are upgrade steps and whose
 * entries are single statements. Each ALTER statement is built from a DAO class's TABLENAME and
 * Properties column names. CREATE TABLE and CREATE INDEX text comes whole from DAO helper methods.
 * A table or column renamed in a DAO therefore flows into these strings without editing them here.
 * The helpers are called once, when this class is first initialized, and nothing in this class
 * executes the SQL.
 */
package app.db.schema;

import com.syvitia.im.core.dao.ActivitiesDetailDao;
import com.syvitia.im.core.dao.ActivitiesReadStatusDao;
import com.syvitia.im.core.dao.ActivitiesTemplateDao;
import com.syvitia.im.core.dao.BindGameInfoDao;
import com.syvitia.im.core.dao.ChatRoomAttrLangDao;
import com.syvitia.im.core.dao.ChatRoomInfoDao;
import com.syvitia.im.core.dao.CollectionBeanDao;
import com.syvitia.im.core.dao.CollectionItemDao;
import com.syvitia.im.core.dao.CollectionTagDao;
import com.syvitia.im.core.dao.ContactTypeDao;
import com.syvitia.im.core.dao.GameCardInfoDao;
import com.syvitia.im.core.dao.GameProfileConfigDao;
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

/**
 * 升级sql语句表(第一维表示升级步骤，第二维表示sql语句)
 */
public class SchemaUpgradeSql {

    /**
     * Row position is the step index, so new steps belong at the end: deleting or reordering a row
     * shifts every later step, and the empty row at index 11 adds no statements but still occupies
     * its index. Order inside a row matters too: a table is created before its indexes, and each
     * ALTER targets a table made in this or an earlier row, such as UserGameInfoDao's table,
     * created in row 0 and altered from row 8 on. Added columns have no default, so existing rows
     * read NULL. The DROP TABLE step discards every stored row of that gift table before
     * recreating it.
     */
    public final static String[][] SQL = {

            new String[]{"ALTER TABLE " + UnionInfoDao.TABLENAME + " ADD " + UnionInfoDao.Properties.TGameId.columnName + " TEXT;",
                    "ALTER TABLE " + UnionInfoDao.TABLENAME + " ADD " + UnionInfoDao.Properties.TGameSamllHeadImgUrl.columnName + " TEXT;",
                    "ALTER TABLE " + UnionInfoDao.TABLENAME + " ADD " + UnionInfoDao.Properties.TGameBigHeadImgUrl.columnName + " TEXT;",
                    UserGameInfoDao.getCreateTableSql(true, UserGameInfoDao.TABLENAME),
                    UserGameInfoDao.getUserNameIndexSql(true),
                    UserGameInfoDao.getUserNameRecordIdIndexSql(true),
                    PubUserInfoDao.createTableSql(true, PubUserInfoDao.TABLENAME),
                    PubUserInfoDao.createIndexSql(true),
                    PubUserAttrLangDao.getCreateTableSql(true, PubUserAttrLangDao.TABLENAME),
                    PubUserAttrLangDao.createPcUserNameLanguageIndexSql(true)},

            new String[]{"ALTER TABLE " + MeldeLorHistoryDao.TABLENAME + " ADD " + MeldeLorHistoryDao.Properties.IsRead.columnName + " INTEGER;",
                    "ALTER TABLE " + UnionNoticeDao.TABLENAME + " ADD " + UnionNoticeDao.Properties.IsRead.columnName + " INTEGER;",
                    "ALTER TABLE " + UnionNoticeDao.TABLENAME + " ADD " + UnionNoticeDao.Properties.Translation.columnName + " TEXT;",
                    "ALTER TABLE " + PubUserInfoDao.TABLENAME + " ADD " + PubUserInfoDao.Properties.IDisabled.columnName + " INTEGER;",
                    "ALTER TABLE " + UnionInfoDao.TABLENAME + " ADD " + UnionInfoDao.Properties.IGameLogicId.columnName + " INTEGER;",
                    "ALTER TABLE " + UnionInfoDao.TABLENAME + " ADD " + UnionInfoDao.Properties.IGameBelong.columnName + " INTEGER;"
            },

            new String[]{"ALTER TABLE " + UnionInfoDao.TABLENAME + " ADD " + UnionInfoDao.Properties.IGameLogicId.columnName + " INTEGER;",
                    "ALTER TABLE " + UnionInfoDao.TABLENAME + " ADD " + UnionInfoDao.Properties.IGameBelong.columnName + " INTEGER;"},

            new String[]{GameRoomInfoDao.getCreateTableSql(true, GameRoomInfoDao.TABLENAME),
                    GameRoomInfoDao.getCreateIndexSql(true),
                    BindGameInfoDao.getCreateTableSql(true, BindGameInfoDao.TABLENAME),
                    BindGameInfoDao.getUniqueIndexSql(true),
                    GameRoomMemberInfoDao.getCreateTableSql(true, GameRoomMemberInfoDao.TABLENAME),
                    GameRoomMemberInfoDao.getJoinTimeIndexSql(true),
                    GameRoomMemberInfoDao.getRoomIdIndexSql(true),
                    GameRoomMemberInfoDao.getRoomIdAccountIdIndexSql(true),
                    GameRoomMemberInfoDao.getAccountIdIndexSql(true),
                    "ALTER TABLE " + UnionMemberTitleDao.TABLENAME + " ADD " + UnionMemberTitleDao.Properties.IndexOrder.columnName + " INTEGER;",
                    "ALTER TABLE " + UnionMemberTitleDao.TABLENAME + " ADD " + UnionMemberTitleDao.Properties.PermissionType.columnName + " INTEGER;"},

            new String[]{"ALTER TABLE " + UnionMemberRequestDao.TABLENAME + " ADD " + UnionMemberRequestDao.Properties.AdminUserName.columnName + " TEXT;",
                    "ALTER TABLE " + UnionMemberRequestDao.TABLENAME + " ADD " + UnionMemberRequestDao.Properties.AdminNickName.columnName + " TEXT;",
                    "ALTER TABLE " + UnionMemberInfoDao.TABLENAME + " ADD " + UnionMemberInfoDao.Properties.OnLineTime.columnName + " INTEGER;",
                    "ALTER TABLE " + UnionMemberInfoDao.TABLENAME + " ADD " + UnionMemberInfoDao.Properties.IsOnline.columnName + " INTEGER;",
                    "ALTER TABLE " + GameRoomMemberInfoDao.TABLENAME + " ADD " + GameRoomMemberInfoDao.Properties.OnLineTime.columnName + " INTEGER;",
                    "ALTER TABLE " + GameRoomMemberInfoDao.TABLENAME + " ADD " + GameRoomMemberInfoDao.Properties.IsOnline.columnName + " INTEGER;",
                    "ALTER TABLE " + UnionNoticeDao.TABLENAME + " ADD " + UnionNoticeDao.Properties.ITime.columnName + " INTEGER;",
                    MyActivitiesInfoDao.getCreateTableSql(true, MyActivitiesInfoDao.TABLENAME),
                    ActivitiesDetailDao.getCreateTableSql(true, ActivitiesDetailDao.TABLENAME),
                    ActivitiesTemplateDao.getCreateTableSql(true, ActivitiesTemplateDao.TABLENAME),
                    NoticeTempDao.getCreateTableSql(true, NoticeTempDao.TABLENAME),
                    ActivitiesReadStatusDao.getCreateTableSql(true, ActivitiesReadStatusDao.TABLENAME),
                    "ALTER TABLE " + PubUserInfoDao.TABLENAME + " ADD " + PubUserInfoDao.Properties.IFlags.columnName + " INTEGER;",
                    "ALTER TABLE " + GameRoomMemberInfoDao.TABLENAME + " ADD " + GameRoomMemberInfoDao.Properties.PcBigHeadImgUrl.columnName + " TEXT;"},

            new String[]{"ALTER TABLE " + RequestFriendDao.TABLENAME + " ADD " + RequestFriendDao.Properties.SourceAddition.columnName + " TEXT;",
                    "ALTER TABLE " + UnionInfoDao.TABLENAME + " ADD " + UnionInfoDao.Properties.IParentRoomId.columnName + " INTEGER;",
                    "ALTER TABLE " + UnionInfoDao.TABLENAME + " ADD " + UnionInfoDao.Properties.IAdminChannelRoomId.columnName + " INTEGER;",
                    "ALTER TABLE " + UnionInfoDao.TABLENAME + " ADD " + UnionInfoDao.Properties.IRoomType.columnName + " INTEGER;",
                    "ALTER TABLE " + GameRoomInfoDao.TABLENAME + " ADD " + GameRoomInfoDao.Properties.IParentRoomId.columnName + " INTEGER;",
                    "ALTER TABLE " + GameRoomInfoDao.TABLENAME + " ADD " + GameRoomInfoDao.Properties.IAdminChannelRoomId.columnName + " INTEGER;",
                    "ALTER TABLE " + GameRoomInfoDao.TABLENAME + " ADD " + GameRoomInfoDao.Properties.IRoomType.columnName + " INTEGER;"},

            new String[]{"ALTER TABLE " + UnionInfoDao.TABLENAME + " ADD " + UnionInfoDao.Properties.LlWarChannelId.columnName + " TEXT;",
                    "ALTER TABLE " + UnionInfoDao.TABLENAME + " ADD " + UnionInfoDao.Properties.PcWarChannelCreator.columnName + " TEXT;",
                    "ALTER TABLE " + GameRoomInfoDao.TABLENAME + " ADD " + GameRoomInfoDao.Properties.LlWarChannelId.columnName + " TEXT;",
                    "ALTER TABLE " + GameRoomInfoDao.TABLENAME + " ADD " + GameRoomInfoDao.Properties.PcWarChannelCreator.columnName + " TEXT;",
                    MeltaVikGiftInfoDao.getCreateTableSql(true, MeltaVikGiftInfoDao.TABLENAME),
                    MyMeltaVikGiftDao.createTableSql(true, MyMeltaVikGiftDao.TABLENAME),
                    "ALTER TABLE " + ActivitiesDetailDao.TABLENAME + " ADD " + ActivitiesDetailDao.Properties.IMemberLimit.columnName + " INTEGER;",
                    MyGameAssistantInfoDao.getCreateTableSql(true, MyGameAssistantInfoDao.TABLENAME)
            },

            new String[]{"ALTER TABLE " + PubUserInfoDao.TABLENAME + " ADD " + PubUserInfoDao.Properties.PcMenu.columnName + " TEXT;",
                    FenneVanInfoDao.getCreateTableSql(true, FenneVanInfoDao.TABLENAME)
            },

            new String[]{"ALTER TABLE " + UserGameInfoDao.TABLENAME + " ADD " + UserGameInfoDao.Properties.IFlag.columnName + " INTEGER;",
                    CollectionTagDao.getCreateTableSql(true, CollectionTagDao.TABLENAME),
                    CollectionBeanDao.getCreateTableSql(true, CollectionBeanDao.TABLENAME),
                    CollectionItemDao.createTableSql(true, CollectionItemDao.TABLENAME),
                    CollectionItemDao.createIndexSql(true)},

            new String[]{"ALTER TABLE " + ActivitiesDetailDao.TABLENAME + " ADD " + ActivitiesDetailDao.Properties.TopicTranslation.columnName + " TEXT;",
                    "ALTER TABLE " + ActivitiesDetailDao.TABLENAME + " ADD " + ActivitiesDetailDao.Properties.IntroduceTranslation.columnName + " TEXT;",
                    "ALTER TABLE " + ActivitiesDetailDao.TABLENAME + " ADD " + ActivitiesDetailDao.Properties.AdditionTranslation.columnName + " TEXT;",
                    "ALTER TABLE " + ActivitiesDetailDao.TABLENAME + " ADD " + ActivitiesDetailDao.Properties.AdditionText.columnName + " TEXT;",
                    "ALTER TABLE " + ActivitiesDetailDao.TABLENAME + " ADD " + ActivitiesDetailDao.Properties.HasAddition.columnName + " INTEGER;",
                    GameTagsDao.getCreateTableSql(true, GameTagsDao.TABLENAME),
                    GameTagsDao.getTagContentIndexSql(true),
                    "ALTER TABLE " + UserGameInfoDao.TABLENAME + " ADD " + UserGameInfoDao.Properties.GameTagId.columnName + " TEXT;",
                    "ALTER TABLE " + UserGameInfoDao.TABLENAME + " ADD " + UserGameInfoDao.Properties.GameTagPostCount.columnName + " INTEGER;",
                    "ALTER TABLE " + UserGameInfoDao.TABLENAME + " ADD " + UserGameInfoDao.Properties.GameTagJson.columnName + " TEXT;",
                    UserProfileEntityDao.getCreateTableSql(true, UserProfileEntityDao.TABLENAME),
                    UserProfileEntityDao.createIndexSql(true)},

            new String[]{"ALTER TABLE " + UserGameInfoDao.TABLENAME + " ADD " + UserGameInfoDao.Properties.PcGamePkgId.columnName + " TEXT;",
                    "ALTER TABLE " + UserGameInfoDao.TABLENAME + " ADD " + UserGameInfoDao.Properties.IGameBeloneId.columnName + " INTEGER;",
                    TranslationCacheDao.getCreateTableSql(true, TranslationCacheDao.TABLENAME),
                    "ALTER TABLE " + UserInfoDao.TABLENAME + " ADD " + UserInfoDao.Properties.ITopGamer.columnName + " INTEGER;"},

            new String[]{},

            new String[]{ProfileAnchorInfoDao.getCreateTableSql(true, ProfileAnchorInfoDao.TABLENAME),
                    ProfileAnchorInfoDao.createUserNameIndexSql(true),
                    LiveNotificationDao.createTableSql(true, LiveNotificationDao.TABLENAME),
                    "ALTER TABLE " + FenneVanInfoDao.TABLENAME + " ADD " + FenneVanInfoDao.Properties.OrderId.columnName + " INTEGER;",
                    "ALTER TABLE " + MyMeltaVikGiftDao.TABLENAME + " ADD " + MyMeltaVikGiftDao.Properties.GameSubId.columnName + " TEXT;",
                    "ALTER TABLE " + MyMeltaVikGiftDao.TABLENAME + " ADD " + MyMeltaVikGiftDao.Properties.GameBelongId.columnName + " TEXT;",
                    MedalInfoDao.getCreateTableSql(true, MedalInfoDao.TABLENAME),
                    MedalInfoDao.getUniqueIndexSql(true)},

            new String[]{"ALTER TABLE " + UserGameInfoDao.TABLENAME + " ADD " + UserGameInfoDao.Properties.IPlayerCount.columnName + " INTEGER;",
                    "ALTER TABLE " + UserGameInfoDao.TABLENAME + " ADD " + UserGameInfoDao.Properties.IGroupCount.columnName + " INTEGER;",
                    "ALTER TABLE " + UserGameInfoDao.TABLENAME + " ADD " + UserGameInfoDao.Properties.IGBCMeldeLorCount.columnName + " INTEGER;",
                    "ALTER TABLE " + UserInfoDao.TABLENAME + " ADD " + UserInfoDao.Properties.TalentSignature.columnName + " TEXT;",
                    "ALTER TABLE " + UserInfoDao.TABLENAME + " ADD " + UserInfoDao.Properties.IIdentityFlag.columnName + " INTEGER;",
                    "ALTER TABLE " + RequestFriendDao.TABLENAME + " ADD " + RequestFriendDao.Properties.IIdentityFlag.columnName + " INTEGER;",
                    "ALTER TABLE " + UnionMemberInfoDao.TABLENAME + " ADD " + UnionMemberInfoDao.Properties.IIdentityFlag.columnName + " INTEGER;",
                    "ALTER TABLE " + UnionMemberRequestDao.TABLENAME + " ADD " + UnionMemberRequestDao.Properties.IIdentityFlag.columnName + " INTEGER;",
                    "ALTER TABLE " + GameRoomMemberInfoDao.TABLENAME + " ADD " + GameRoomMemberInfoDao.Properties.IIdentityFlag.columnName + " INTEGER;"
            },

            new String[]{"ALTER TABLE " + PubUserInfoDao.TABLENAME + " ADD " + PubUserInfoDao.Properties.IPubUserType.columnName + " INTEGER;"},

            new String[]{"ALTER TABLE " + UnionMemberInfoDao.TABLENAME + " ADD " + UnionMemberInfoDao.Properties.IShutUpTime.columnName + " INTEGER;",
                    "ALTER TABLE " + UnionMemberInfoDao.TABLENAME + " ADD " + UnionMemberInfoDao.Properties.IShutUpSeconds.columnName + " INTEGER;",
                    "ALTER TABLE " + PubUserInfoDao.TABLENAME + " ADD " + PubUserInfoDao.Properties.GameSDKParams.columnName + " TEXT;",
                    "ALTER TABLE " + PubUserInfoDao.TABLENAME + " ADD " + PubUserInfoDao.Properties.IGameBelongId.columnName + " INTEGER;"},

            /*新增游戏直播房间数*/
            new String[]{"ALTER TABLE " + UserGameInfoDao.TABLENAME + " ADD " + UserGameInfoDao.Properties.ILiveRoomCount.columnName + " INTEGER;"},

            new String[]{GameCardInfoDao.getCreateTableSql(true, GameCardInfoDao.TABLENAME),//游戏名片数据表
                    "DROP TABLE IF EXISTS " + '"' + MyMeltaVikGiftDao.TABLENAME + '"',//重建我的礼包表
                    MyMeltaVikGiftDao.createTableSql(true, MyMeltaVikGiftDao.TABLENAME),
                    MyMeltaVikGiftDao.createIndexSql(true)},

            /*游戏信息总数*/
            new String[]{"ALTER TABLE " + UserGameInfoDao.TABLENAME + " ADD " + UserGameInfoDao.Properties.IInformationCount.columnName + " INTEGER;"},

            new String[]{"ALTER TABLE " + GameTagsDao.TABLENAME + " ADD " + GameTagsDao.Properties.Isuse.columnName + " INTEGER;"},

            new String[]{"ALTER TABLE " + UserInfoDao.TABLENAME + " ADD " + UserInfoDao.Properties.PcLiveNotice.columnName + " TEXT;",
                    //礼包盒子数据表
                    "ALTER TABLE " + MeltaVikGiftInfoDao.TABLENAME + " ADD " + MeltaVikGiftInfoDao.Properties.IReceiveFlag.columnName + " INTEGER;",
                    "ALTER TABLE " + MeltaVikGiftInfoDao.TABLENAME + " ADD " + MeltaVikGiftInfoDao.Properties.IFocusGame.columnName + " INTEGER;"},

            new String[]{"ALTER TABLE " + UserInfoDao.TABLENAME + " ADD " + UserInfoDao.Properties.ICardAlbumCount.columnName + " INTEGER;",//主页卡册数
                    "ALTER TABLE " + UserInfoDao.TABLENAME + " ADD " + UserInfoDao.Properties.ICardCount.columnName + " INTEGER;"},//主页包含名片数

            /*增加游戏平台类型*/
            new String[]{"ALTER TABLE " + UserGameInfoDao.TABLENAME + " ADD " + UserGameInfoDao.Properties.IPlatform.columnName + " INTEGER;"},

            new String[]{"ALTER TABLE " + GameTagsDao.TABLENAME + " ADD " + GameTagsDao.Properties.Type.columnName + " INTEGER;",
                    "ALTER TABLE " + GameTagsDao.TABLENAME + " ADD " + GameTagsDao.Properties.CacheTagName.columnName + " TEXT;"},

            /*头像挂件、大神类型等数据*/
            new String[]{"ALTER TABLE " + UserInfoDao.TABLENAME + " ADD " + UserInfoDao.Properties.PcTopGamerType.columnName + " TEXT;",//大神类型名称
                    "ALTER TABLE " + UserInfoDao.TABLENAME + " ADD " + UserInfoDao.Properties.PcHeadImgFrameImg.columnName + " TEXT;",//头像挂件图片url
                    "ALTER TABLE " + UserInfoDao.TABLENAME + " ADD " + UserInfoDao.Properties.IHeadImgFrameId.columnName + " INTEGER;",//头像挂件ID
                    "ALTER TABLE " + CollectionItemDao.TABLENAME + " ADD " + CollectionItemDao.Properties.TNewContentItem.columnName + " TEXT;",//最新内容
                    "ALTER TABLE " + MeltaVikGiftInfoDao.TABLENAME + " ADD " + MeltaVikGiftInfoDao.Properties.FDiscount.columnName + " REAL;",//折扣
                    "ALTER TABLE " + MeltaVikGiftInfoDao.TABLENAME + " ADD " + MeltaVikGiftInfoDao.Properties.IDiscountPoints.columnName + " INTEGER;",//折扣后积分
                    "ALTER TABLE " + MeltaVikGiftInfoDao.TABLENAME + " ADD " + MeltaVikGiftInfoDao.Properties.IDiscountExpTime.columnName + " INTEGER;",//过期时间
                    "ALTER TABLE " + CollectionBeanDao.TABLENAME + " ADD " + CollectionBeanDao.Properties.Moment.columnName + " TEXT;"//原帖moment
            },

            // 添加游戏资料配置表
            new String[]{GameProfileConfigDao.buildCreateTableSql(true, GameProfileConfigDao.TABLENAME)},

            new String[]{"ALTER TABLE " + UserProfileEntityDao.TABLENAME + " ADD " + UserProfileEntityDao.Properties.JsonCommunityInfo.columnName + " TEXT;"
            },

            new String[]{"ALTER TABLE " + CollectionBeanDao.TABLENAME + " ADD " + CollectionBeanDao.Properties.MomentId.columnName + " TEXT;"},

            new String[]{"ALTER TABLE " + MyMeltaVikGiftDao.TABLENAME + " ADD " + MyMeltaVikGiftDao.Properties.ICommodityId.columnName + " INTEGER;",
                    "ALTER TABLE " + MeltaVikGiftInfoDao.TABLENAME + " ADD " + MeltaVikGiftInfoDao.Properties.IMemberCount.columnName + " INTEGER;",//参与人数
                    "ALTER TABLE " + MeltaVikGiftInfoDao.TABLENAME + " ADD " + MeltaVikGiftInfoDao.Properties.IMemberLimit.columnName + " INTEGER;",//人数限制
                    "ALTER TABLE " + MeltaVikGiftInfoDao.TABLENAME + " ADD " + MeltaVikGiftInfoDao.Properties.IRoomId.columnName + " INTEGER;"//房间ID
            },

            /*帖子被点赞数*/
            new String[]{"ALTER TABLE " + UserProfileEntityDao.TABLENAME + " ADD " + UserProfileEntityDao.Properties.IPostGainLikeNum.columnName + " INTEGER;",
                    ChatRoomInfoDao.buildCreateTableSql(true, ChatRoomInfoDao.TABLENAME),
                    ChatRoomAttrLangDao.createTableSql(true, ChatRoomAttrLangDao.TABLENAME),
                    "ALTER TABLE " + ContactTypeDao.TABLENAME + " ADD " + ContactTypeDao.Properties.JoinTime.columnName + " INTEGER;"//加入时间
            },

            new String[]{//群成员结束封禁时间
                    "ALTER TABLE " + ChatRoomInfoDao.TABLENAME + " ADD " + ChatRoomInfoDao.Properties.IMemberBannedTime.columnName + " INTEGER;"},

            new String[]{"ALTER TABLE " + UserInfoDao.TABLENAME + " ADD " + UserInfoDao.Properties.IUin.columnName + " INTEGER;",
                    "ALTER TABLE " + UserProfileEntityDao.TABLENAME + " ADD " + UserProfileEntityDao.Properties.INewFollowingUserCount.columnName + " INTEGER;",//新关注数
                    "ALTER TABLE " + UserGameInfoDao.TABLENAME + " ADD " + UserGameInfoDao.Properties.IPlayerCardStatus.columnName + " INTEGER;",//游戏卡片可见状态
                    "ALTER TABLE " + UserGameInfoDao.TABLENAME + " ADD " + UserGameInfoDao.Properties.JsonGPlayerCardItemInfo.columnName + " TEXT;",//游戏卡片json数据
                    "ALTER TABLE " + UserGameInfoDao.TABLENAME + " ADD " + UserGameInfoDao.Properties.IPlayerCardCreateTime.columnName + " INTEGER;",//游戏卡片创建时间
                    "ALTER TABLE " + UserGameInfoDao.TABLENAME + " ADD " + UserGameInfoDao.Properties.IPlayerCardLikeFlag.columnName + " INTEGER;",//游戏卡片是否点赞
                    "ALTER TABLE " + UserGameInfoDao.TABLENAME + " ADD " + UserGameInfoDao.Properties.IPlayerCardLikeCount.columnName + " INTEGER;",//游戏卡片点赞数
                    "ALTER TABLE " + UserGameInfoDao.TABLENAME + " ADD " + UserGameInfoDao.Properties.LlPlayerCardId.columnName + " TEXT;",//游戏名片id
                    "ALTER TABLE " + UserGameInfoDao.TABLENAME + " ADD " + UserGameInfoDao.Properties.PcPlayerCardScreenshotUrl.columnName + " TEXT;",//游戏名片截图图片url
                    "ALTER TABLE " + ChatRoomInfoDao.TABLENAME + " ADD " + ChatRoomInfoDao.Properties.INeedPassWord.columnName + " INTEGER;",//群聊是否需要密码才能加入
                    "ALTER TABLE " + ChatRoomInfoDao.TABLENAME + " ADD " + ChatRoomInfoDao.Properties.INotAllowJoin.columnName + " INTEGER;",//群聊是否允许群外用户加入
                    "ALTER TABLE " + ChatRoomInfoDao.TABLENAME + " ADD " + ChatRoomInfoDao.Properties.PcAnnouncements.columnName + " TEXT;",//群公告
                    "ALTER TABLE " + ChatRoomInfoDao.TABLENAME + " ADD " + ChatRoomInfoDao.Properties.IsAlreadyShown.columnName + " INTEGER;",//是否公开展示
                    "ALTER TABLE " + ChatRoomInfoDao.TABLENAME + " ADD " + ChatRoomInfoDao.Properties.IRecommendRequestTime.columnName + " INTEGER;",//推荐群聊请求时间
                    "ALTER TABLE " + ChatRoomInfoDao.TABLENAME + " ADD " + ChatRoomInfoDao.Properties.JoinPassWord.columnName + " TEXT;",//加入群密码
                    "ALTER TABLE " + UnionNoticeDao.TABLENAME + " ADD " + UnionNoticeDao.Properties.ILastShowTime.columnName + " INTEGER;",//公告上次出现在界面的时间
                    "ALTER TABLE " + UserGameInfoDao.TABLENAME + " ADD " + UserGameInfoDao.Properties.IPlayerCardType.columnName + " INTEGER;",//游戏卡片类型
                    "ALTER TABLE " + UserGameInfoDao.TABLENAME + " ADD " + UserGameInfoDao.Properties.IIsBindGame.columnName + " INTEGER;",//是否绑定该游戏
                    "ALTER TABLE " + UserGameInfoDao.TABLENAME + " ADD " + UserGameInfoDao.Properties.PcGameBanner.columnName + " TEXT;",//游戏资料banner图
            },

            new String[]{"ALTER TABLE " + ChatRoomInfoDao.TABLENAME + " ADD " + ChatRoomInfoDao.Properties.IsAlreadyShownAddList.columnName + " INTEGER;",//群聊是否公开在群聊列表
                    "ALTER TABLE " + ChatRoomInfoDao.TABLENAME + " ADD " + ChatRoomInfoDao.Properties.IsAlreadyShare.columnName + " INTEGER;",//是否已分享
            },

            new String[]{"ALTER TABLE " + UserGameInfoDao.TABLENAME + " ADD " + UserGameInfoDao.Properties.IFollowNum.columnName + " INTEGER;",//关注数
                    "ALTER TABLE " + UserGameInfoDao.TABLENAME + " ADD " + UserGameInfoDao.Properties.ISnsCount.columnName + " INTEGER;",//社区数量
                    "ALTER TABLE " + UserGameInfoDao.TABLENAME + " ADD " + UserGameInfoDao.Properties.ISnsAddCount.columnName + " INTEGER;",//社区新增数量
                    "ALTER TABLE " + MeltaVikGiftInfoDao.TABLENAME + " ADD " + MeltaVikGiftInfoDao.Properties.PcMeldeLorMark.columnName + " TEXT;",//礼包标记
            },

            new String[]{"ALTER TABLE " + UserInfoDao.TABLENAME + " ADD " + UserInfoDao.Properties.IGrade.columnName + " INTEGER;",//用户等级
            },

            new String[]{"ALTER TABLE " + MeltaVikGiftInfoDao.TABLENAME + " ADD " + MeltaVikGiftInfoDao.Properties.IGrade.columnName + " INTEGER;",//礼包等级限制
            },

            new String[]{"ALTER TABLE " + UserInfoDao.TABLENAME + " ADD " + UserInfoDao.Properties.IViewTime.columnName + " INTEGER;",//上次访问时间
            }

    };

}
