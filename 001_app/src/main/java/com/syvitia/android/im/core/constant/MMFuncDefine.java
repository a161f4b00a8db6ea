/*
 * Defines integer codes as public static final int fields named MMFunc_..., one per function, with
 * no methods and no shared state. Header comments group the fields by feature area, but values are
 * not in numeric order inside or across groups, so a code's nearest values can sit far apart in
 * the file. Code that needs a function number reads a field here directly; nothing in this class
 * validates, maps or looks values up. Every field has a literal initializer, so all are
 * compile-time constants and can serve as switch case labels.
 */
package com.syvitia.android.im.core.constant;

/**
 * Only constants live here. Java copies a compile-time constant's value into every class that
 * reads it, so after changing a number here, each class that uses it must be recompiled or it
 * keeps the old value.
 */
public class MMFuncDefine {
	/**
	 * The codes in this opening run span 101 to 150, with MMFunc_NewSyncData (510) and
	 * MMFunc_ModPwd (394) mixed in. Check the whole file, not just this block, before picking a
	 * new number.
	 */
	public static final int MMFunc_Auth = 101;
	public static final int MMFunc_Reg = 102; //用户邮件跟期体验系列的注册
	public static final int MMFunc_EmailOpt = 103;
	public static final int MMFunc_SendMsg = 104;
	public static final int MMFunc_SearchContact = 106;
	public static final int MMFunc_GetUserHeadImg = 107;
	public static final int MMFunc_GetUserGames = 108;
	public static final int MMFunc_GameAttrList = 112;
	public static final int MMFunc_UpdateGroupPermission = 113;
	public static final int MMFunc_CreateChatRoom = 119;
	public static final int MMFunc_SetTranslateInfo = 121;
	public static final int MMFunc_QueryTranslateInfo = 122;
	public static final int MMFunc_GetAwsTempCredentials = 123;
	public static final int MMFunc_WartimeMeeting = 125;
	/**
	 * A separate registration code from MMFunc_Reg (102). Callers pick one of the two by field
	 * name, so renaming or renumbering either one changes which function a caller selects.
	 */
	public static final int MMFunc_NewReg = 126;
	public static final int MMFunc_UploadVoice = 127;
	public static final int MMFunc_InviteMobileContact = 130;
	public static final int MMFunc_VerifyUser = 137;
	public static final int MMFunc_LbsFind = 148;
	public static final int MMFunc_LbsLiveRoomFind = 150;
	/**
	 * Sits among the 1xx codes, but its neighbours by value are MMFunc_NewInitData (511) and
	 * MMFunc_SyncGroupMember (512), declared much further down.
	 */
	public static final int MMFunc_NewSyncData = 510;
	/**
	 * Its value lies inside the 391–399 chat-room range declared under the Voip room header.
	 */
	public static final int MMFunc_ModPwd = 394; //修改密码

    //media transcoder
    public static final int MMFunc_CreateTranscoderJob = 607; //create transcoder job

    /**
     * Written in hex: 0x00b4 is 180 and 0x00b5 is 181. These come right after
     * MMFunc_DelChatRoomMember (179), so a search by decimal value must also match these two
     * literals.
     */
    public static final int MMFunc_ModVoipRoom = 0x00b4;
    public static final int MMFunc_VoipNewChannel = 0x00b5;
    //视频、语音用
    public static final int MMFunc_VoipInvite = 170;
    public static final int MMFunc_VoipCancelInvite = 171;
    public static final int MMFunc_VoipAnswer = 172;
    public static final int MMFunc_VoipShutDown = 173;
    public static final int MMFunc_VoipSync = 174;
    public static final int MMFunc_UploadEmoji = 175;
    public static final int MMFunc_DelChatRoomMember = 179;

	/**
	 * Belongs by value to the 193–198 run declared further down (MMFunc_VoipReport through
	 * MMFunc_QueryUserGroupsVoip). It sits next to MMFunc_CreateWarVoipChannel (194) by name only.
	 */
	public static final int MMFunc_NewCreateWarVoipChannel = 197;

    //pubuser
    public static final int MMFunc_AddPubUser = 700; //添加/关注一个公众号
    public static final int MMFunc_GetPubUserProfile = 701; //获取一个公众号的Profile
    public static final int MMFunc_GetPubUserMsgHistory = 702; //获取一个公众号的历史消息列表
    public static final int MMFunc_ReportPubUserMsg = 703; //举报公众号某条消息
    /**
     * Separate from MMFunc_SendMsg (104). The two names select different numbers, so the field a
     * caller uses decides which function code goes out.
     */
    public static final int MMFunc_NewSendMsg = 704; //公众号发送消息
    public static final int MMFunc_ReportPubUser = 705; //举报公众号
    public static final int MMFunc_ClickPubUserMenu = 711; //公众号菜单点击统计请求

	/**
	 * Together with MMFunc_FollowUser through MMFunc_GetFollowingUser (730–732), this block covers
	 * 730–738, declared in two places.
	 */
	public static final int MMFunc_SnsSearchTag = 733; //查找Tag
	public static final int MMFunc_SnsHotPage = 736; //获取热门游戏首页
	public static final int MMFunc_SnsTagPage = 737; //获取tag信息
	public static final int MMFunc_SnsTagPageByHotness = 738; //按热度获取tag信息

	//GroupActivity
	public static final int MMFunc_PostGroupActivity = 660;				//发活动
	public static final int MMFunc_UpdateGroupActivity = 661;			//编辑组中活动
	public static final int MMFunc_ApplyActivity = 662;					//活动申请操作
	public static final int MMFunc_EnterActivityGroup = 663;			//加入活动中组
	public static final int MMFunc_GetActivityInfo = 664;				//获取活动信息
	public static final int MMFunc_GetGroupActivityList = 665;			//获取组活动列表
	public static final int MMFunc_GetUserActivityList = 666;			//获取用户的活动列表
	public static final int MMFunc_GetGroupActivityStat = 667;          //拉取活动参加人数统计
	public static final int MMFunc_SnsActivityPage = 668;               //获取最新活动本
	public static final int MMFunc_UpdateUserActivityExtInfo = 669; //更新用户活动扩展信息

	//卡片
	public static final int MMFunc_GetUserCard = 800; //获取用户卡片信息
	public static final int MMFunc_GetActivityCenter = 801; //获取活动中心主页信息
	public static final int MMFunc_GetActivityBoxContent = 802; //获取盲盒内容

	//老虎机
	public static final int MMFunc_QueryLastBirthVipUsers = 822; //获取最近生日有资产的用户
	public static final int MMFunc_GetVipUserInfo = 821;		 //获取客户的资产信息
	public static final int MMFunc_EditVipUserInfo = 820;		 //更新客户资产信息
	public static final int MMFunc_Skin = 860;					 //更换操作台皮肤
	public static final int MMFunc_GongLve = 850;				 //获取公略

	//邀请好友
	public static final int MMFunc_GetInviteStats = 880; //获取邀请活动统计
	public static final int MMFunc_SetInvitor = 881; //由被邀请人设置邀请人
	//游戏评价
	public static final int MMFunc_GetGameProfile = 890; //获取游戏信息
	public static final int MMFunc_GetGameEvaluation = 891; //获取游戏评价
	public static final int MMFunc_OpGameEvaluation = 892; //操作游戏评价

	//信息社区
	public static final int MMFunc_InformationTimeLine = 900; //获取信息时间线
	public static final int MMFunc_InformationModules = 901; //获取信息模块
	public static final int MMFunc_GetInformationComments = 902; //获取信息评论列表
	public static final int MMFunc_GetInformationReplyComments = 903; //获取信息评论回复列表
	public static final int MMFunc_InformationComment = 904; //对信息进行评论/回复
	public static final int MMFunc_InformationOp = 905; //对信息进行操作（点赞/评论/点赞评论/分享/查看）
	public static final int MMFunc_InformationDetail = 906; //获取信息详细数据
	public static final int MMFunc_GetUnReadInfoMentionCount = 907; //获取信息社区未读@消息数量
	public static final int MMFunc_GetInfoMentionMsg = 908; //获取信息@消息列表
	public static final int MMFunc_GetInfoSpecifyComment = 909; //获取我的评论或回复到我的信息
	public static final int MMFunc_AddInfoScanCount = 910; //上报一个信息的浏览记数
	public static final int MMFunc_GetGCListForInfo = 913; //游戏中心分类信息官方头条
	public static final int MMFunc_GetCommentByCommentId = 914; //通过评论ID下拉对应的评论链

	//特色专区
	public static final int MMFunc_GetSpecialInfoProfile = 915; //特色专区基本信息
	public static final int MMFunc_GetSpecialInfoList = 917; //特色专区信息列表
	public static final int MMFunc_GetVideoComments = 918; //获取视频评论列表
	public static final int MMFunc_GetVideoReplyComments = 919; //获取视频评论回复列表
	public static final int MMFunc_SpecialInfoComment = 916; //对专区信息进行评论/回复
	public static final int MMFunc_GetInfoLangs = 912;
	public static final int MMFunc_GetInfoSpecifyReplyComment = 911; //获取我的回复到我指定的信息评论
	public static final int MMFunc_VideoOp = 921; //对视频进行操作
	public static final int MMFunc_GetUnReadVideoMentionCount = 922; //获取视频未读@消息数量
	public static final int MMFunc_GetVideoMentionMsg = 923; //获取视频@消息列表
	public static final int MMFunc_GetVideoSpecifyComment = 924; //获取我的评论或回复到我的视频
	public static final int MMFunc_GetVideoLikeList = 925; //获取某个视频点赞列表
	public static final int MMFunc_GetHistoryVideoItem = 926; //提供点击列表"版块"时

	//抽卡
	public static final int MMFunc_FetchUserCardList = 927; //获取用户卡片列表
	public static final int MMFunc_GetCardPoolList = 928; //获取卡池列表
	public static final int MMFunc_GetCurDrawCardRule = 929; //获取卡牌屋规则
	public static final int MMFunc_DrawCard = 930; //抽卡
	public static final int MMFunc_GetRecentDrawCardList = 931; //获取最新抽卡消息
	public static final int MMFunc_GetCardAlbumList = 932; //获取专辑信息列表
	public static final int MMFunc_GetCardRankList = 933; //获取排行榜列表
	public static final int MMFunc_CollectAllCard = 934; //集齐全部卡牌
	public static final int MMFunc_MergeChipCard = 935; //合成碎片卡牌

	//社区
	//主播排行
	public static final int MMFunc_GetTopGamerList = 750;			//获取top gamer list
	public static final int MMFunc_TopGamerQualification = 752;		//top gamer qualification
	public static final int MMFunc_RecommendTopGamer = 751;			//recommend top gamer
	public static final int MMFunc_GetLatestTopGamer = 753;			//获取最新top gamer

	//问答
	public static final int MMFunc_AskSearch = 620;					//搜索提问
	public static final int MMFunc_AskPost = 621;					//发表提问
	public static final int MMFunc_AskExPost = 624;					//发表提问扩展
	public static final int MMFunc_GetAskProfile = 622;				//获取提问
	public static final int MMFunc_AskComment = 623;				//回复提问
	public static final int MMFunc_GetAskCommentPage = 630;			//获取提问评论
	public static final int MMFunc_GetAskReplyCommentPage = 631;	//获取提问评论回复
	public static final int MMFunc_AskTopicInfo = 626;				//获取话题信息
	public static final int MMFunc_AskLine = 627;					//分页拉取提问时间线
	public static final int MMFunc_AskEliteLine = 632;				//分页拉取精华时间线
	public static final int MMFunc_AskObjectOp = 628;				//提问or评论操作
	public static final int MMFunc_AskUserPage = 629;				//用户问答主页

	//主播
	public static final int MMFunc_CheckLiveByMobile = 769;		//检查手机直播
	public static final int MMFunc_FansList = 770;				//粉丝列表
	public static final int MMFunc_OpenLive = 760;				//开启直播

	//直播列表
	public static final int MMFunc_CheckLiveVideo = 771;		//刷新直播状态
	public static final int MMFunc_GetLiveList = 761;			//获取直播列表（首页）
	public static final int MMFunc_GetLiveProfile = 762;		//获取直播间
	public static final int MMFunc_GetLiveTagPage = 763;		//获取tag下的直播列表
	public static final int MMFunc_SearchLive = 764;			//直播搜索
	public static final int MMFunc_GetLiveHotSearch = 765;		//热搜词列表
	public static final int MMFunc_GetHistoryVideo = 767;		//获取某个版块历史视频

	public static final int MMFunc_RecommendLive = 766;		//获取置顶推荐

	//	直播弹幕页面
	public static final int MMFunc_LiveVideoView = 768;			//记录直播间的入库，退出的信息
	/**
	 * These follow codes sit under the barrage header, yet their 730–732 values join the
	 * MMFunc_Sns... codes at 733 and 736–738.
	 */
	public static final int MMFunc_FollowUser = 730; //添加/关注/订阅一个视频直播主播
	public static final int MMFunc_GetFollowedUser = 731; //获取主播的粉丝列表
	public static final int MMFunc_GetFollowingUser = 732; //获取用户的关注列表

	//评论
	public static final int MMFunc_VideoComment = 785;		//视频评论

    /**
     * This group runs 209–218 with gaps, plus MMFunc_MMSnsGetComment, which uses 410 in the
     * chat-room range.
     */
    public static final int MMFunc_MMSnsPost = 209;
    public static final int MMFunc_MMSnsObjectDetail = 210; //获取对象详细资料（例如帖子）
    public static final int MMFunc_MMSnsTimeLine = 211;
    public static final int MMFunc_MMSnsUserPage = 212;
    public static final int MMFunc_MMSnsComment = 213;
    public static final int MMFunc_MMSnsSync = 214; //同步朋友圈消息
    public static final int MMFunc_MMSnsObjectOp = 218;//点赞、回复、阅读、收藏、删除
    public static final int MMFunc_MMSnsGetComment = 410;
    public static final int MMFunc_Activity1SetInviter = 294; //设置邀请者

    /**
     * MMFunc_TokenReg (303), declared later, is the next value after this one.
     */
    public static final int MMFunc_GetProfile = 302;

    public static final int MMFunc_CreateWarVoipChannel = 194;
    public static final int MMFunc_WarVoipChannelOp = 196;
    public static final int MMFunc_CloseWarVoipChannel = 195;
    public static final int MMFunc_QueryUserGroupsVoip = 198; //查询用户的实时通信群列表
    public static final int MMFunc_VoipReport = 193;

    public static final int MMFunc_GameInvateMsg = 605; //游戏邀请

    public static final int MMFunc_BindGame = 604; // 绑定游戏ID
    //Room room_point
    public static final int MMFunc_GetRoomPoints = 610; // 获取room的得分
    public static final int MMFunc_GetRoomPointsRankings = 611; //获取某一room的前N名
    public static final int MMFunc_GetUserPoints = 608; // 获取用户的得分
    public static final int MMFunc_GetUserPointsDetails = 609; // 获取用户的得分详情
    public static final int MMFunc_ReportAddPoints = 612; // 增加用户得分

    /**
     * The dice codes span 250–254. 253, MMFunc_GetDiceGameBetInfo, is declared separately further
     * down.
     */
    public static final int MMFunc_BetDice = 252; //押骰子
    public static final int MMFunc_GetSysHeadImg = 250; //获取系统头像列表
    public static final int MMFunc_GetGameList = 603; //获取主播、玩家尚未签约/尚未认证游戏列表
    public static final int MMFunc_GetDiceGameProfile = 251; //获取游戏基本资料
    public static final int MMFunc_GetDiceGameSimpleInfo = 254;
    //User group
    public static final int MMFunc_GetGroupProfile = 270;
    public static final int MMFunc_TransferGroup = 268;
    public static final int MMFunc_UpdateMemberInfo = 267;
    public static final int MMFunc_EnterGroupByQrcode = 262;
    public static final int MMFunc_UpdateFriend = 263;
    public static final int MMFunc_QueryServiceCategory = 255;
    public static final int MMFunc_QuitChatRoom = 248;
    public static final int MMFunc_CreateGroup = 257;
    public static final int MMFunc_AddGroupMember = 258;
    public static final int MMFunc_DelGroupMember = 259;
    public static final int MMFunc_QuitGroup = 260;
    //Channel
    public static final int MMFunc_CreateAdminChannel = 271;
    public static final int MMFunc_CreateChildChatRoom = 272;
    public static final int MMFunc_AddChildChatRoomMember = 273;

    public static final int MMFunc_QuitTempGroup = 266;
    public static final int MMFunc_EnterGroupByNum = 265;
    public static final int MMFunc_SearchGroupByNum = 264;

    public static final int MMFunc_BatchGetOnlineInfo = 606;//批量获取联系人在线信息
    // Voip room
    public static final int MMFunc_CloseChatRoom = 396;
    public static final int MMFunc_InviteChatRoomMember = 391;
    public static final int MMFunc_ReportGroup = 398;
    public static final int MMFunc_VerifyChatRoomMember = 392;
    public static final int MMFunc_FuzzySearchChatRoom = 399;
    public static final int MMFunc_AppNewUpdate = 405;
    public static final int MMFunc_SyncChatRoomNoticeByPage = 416;
    public static final int MMFunc_DelUser = 418;
    public static final int MMFunc_GetUserChatRoom = 420;
    public static final int MMFunc_GetDecalsListInfo = 423;
    public static final int MMFunc_GetMyDecalsList = 427;
    public static final int MMFunc_UpdateDecalsInfo = 428;
    public static final int MMFunc_ChatRoomPhotoPost = 430;
    public static final int MMFunc_UserPhotoUpload = 439;
    public static final int MMFunc_SyncGroupSignInRecord = 435;
    public static final int MMFunc_AddChatRoomNotice = 412;
    public static final int MMFunc_GetChatRoomProfile = 411;
    public static final int MMFunc_EditMemberTitleList = 434;
    public static final int MMFunc_SendNoticeUnReadNotify = 437;
    public static final int MMFunc_NewMeldeLorSubscribe = 468;
    public static final int MMFunc_SearchMeldeLorByPage = 447;
    public static final int MMFunc_ReceiveMeltaVikGift = 475;
    public static final int MMFunc_SetMemberRoomFlag = 442;
    public static final int MMFunc_GetUserMeltaVikRecord = 472;
    //聊天记录
    public static final int MMFunc_SyncHistoryMsg = 451;
    public static final int MMFunc_GetChatRoomShareFileByPage = 457;
    public static final int MMFunc_DelChatRoomShareFile = 458;
    public static final int MMFunc_GetChatRoomShareFileSize = 459;
    public static final int MMFunc_GetOnlineInfo = 464;
    public static final int MMFunc_TransferChatRoom = 455;
    public static final int MMFunc_ChatRoomShareFilePost = 456;
    //Gift bag
    public static final int MMFunc_UpdateMeldeLor = 446;
    public static final int MMFunc_VerifyPwd = 467;
    public static final int MMFunc_SendMeldeLor = 443;
    public static final int MMFunc_GetMeldeLorReceiveInfo = 445;

    //获取服务区时间
    public static final int MMFunc_GetServerTime = 269;
    public static final int MMFunc_NewReauth = 466;
    public static final int MMFunc_GetChatRoomMember = 454;
    public static final int MMFunc_ResetOnLineTimer = 623;

    /**
     * Together with MMFunc_DeleteActivity (830), this sits just above the 820–822 codes in the
     * 800s.
     */
    public static final int MMFunc_BatchVerifyChatRoom = 831; // 批量加入聊天群

    public static final int MMFunc_TokenReg = 303; //token登录
    public static final int MMFunc_batchSyncSetting = 480;
    //礼包中心
    public static final int MMFunc_GetMeltaVikWithGameByPage = 478;
    public static final int MMFunc_GetMeltaVikByPage = 473;
    public static final int MMFunc_GetMeltaVikMeldeLorProfile = 474;
    public static final int MMFunc_GetMeltaVikAllGame = 477;
    public static final int MMFunc_CheckMeltaVikGift = 476;
    public static final int MMFunc_CheckMeltaVikNewGiftBags = 479;

    public static final int MMFunc_GetDiceGameBetInfo = 253; //获取下注信息，最近开的几期等
    //TL组内新公告未读状态
    public static final int MMFunc_GetGroupNoticeReadFlag = 436;
    /**
     * Declared 709 then 708. Together with 710 and 711, they close the gap between the
     * public-account and collection ranges.
     */
    public static final int MMFunc_AddPlugin = 709; //插件添加请求
    public static final int MMFunc_GetPluginList = 708; //插件列表请求

    //收藏
    public static final int MMFunc_AddCollection = 712; //添加收藏
    public static final int MMFunc_ModCollection = 714; //修改收藏
    public static final int MMFunc_BatchModCollection = 717; //批量修改收藏
    public static final int MMFunc_GetCollection = 716; //获取单条收藏
    public static final int MMFunc_GetCollectionList = 713; //获取收藏列表
    public static final int MMFunc_GetUserTagList = 715; //获取用户Tag列表

    public static final int MMFunc_GetGameCategoryList = 710; //获取游戏分类列表请求

    //客户端提供新导航栏中心，接口如下
    //内部游戏信息
    public static final int MMFunc_SetUserGame = 556;
    //统计
    public static final int MMFunc_QueryGameStatis = 558;
    //查询的是游戏分组统计
    public static final int MMFunc_QueryGroupsByGame = 559;
    // 获取成就
    public static final int MMFunc_GetMedalDetail = 560;
    //签到
    public static final int MMFunc_DailySignIn = 562;
    //获取签到
    public static final int MMFunc_GetDailySignIn = 561;
    //用户游戏偏好
    public static final int MMFunc_SetUserGames = 563;
    //推荐群组
    public static final int MMFunc_QueryRecommendGroup = 564;

    //Buzzin room 相关接口
    public static final int MMFunc_SyncTalkRooms = 554; //同步用户区域内支持的自习室、开黑室
    public static final int MMFunc_FenneVanHeartbeat = 555; //开黑室、自习室心跳
    public static final int MMFunc_EnterFenneVan = 550; //进入开黑室、自习室上报
    public static final int MMFunc_QuitFenneVan = 551; //退出开黑室、自习室上报
    public static final int MMFunc_UpdateFenneVanMember = 553; //获取开黑室成员
    public static final int MMFunc_GetFenneVanHistoryMsg = 552; //获取开黑室历史消息
    public static final int MMFunc_FenneVanReport = 557;

    /**
     * These device, receipt and recall codes sit in 511–533 with the other 5xx codes nearby. 510
     * is declared at the top of the file.
     */
    public static final int MMFunc_F2FFriend = 526; // 设备相连

    public static final int MMFunc_PlugBindOpt = 525; //  已绑定关闭或显示，解绑，未绑定绑定上报
    public static final int MMFunc_MsgReadReceipt = 519; //消息已读回执

    public static final int MMFunc_RecallMsg = 515; //消息撤回
    public static final int MMFunc_NewInitData = 511; //数据1.1初始化同步
    public static final int MMFunc_SyncGroupMember = 512; //数据1.1同步用户组成员
    public static final int MMFunc_DeleteActivity = 830; //删除活动

    /**
     * Declared 532, 531, 530, 533. These four fill 530–533.
     */
    public static final int MMFunc_SetEmail = 532; //设置email
    public static final int MMFunc_ReportDecalsTaskProgress = 531;
    public static final int MMFunc_CheckDecalsTaskProgress = 530;
    public static final int MMFunc_CheckUserOperateTimes = 533;

    //动态相关
    public static final int MMFunc_CheckNewInfos = 899;

    /**
     * The largest value in the class. Anything that sizes a table by code value must allow for at
     * least 950.
     */
    public static final int MMFunc_CheckFunction = 950;
}
