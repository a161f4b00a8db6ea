/*
 * Holds integer function IDs for network requests as public static final int constants, grouped
 * loosely by feature and later by name, not by numeric order. The class has no methods or state;
 * callers pass or compare these numbers directly. The live-studio IDs from 530 to 545 reappear as
 * iMMFuncID values in NetCmd, which pairs them with request and response command IDs, and
 * MMFunc_SendMsg 104 does the same. MMFunc_ModPwd and MMFunc_ModPwdByMobile share 394, so the
 * number alone cannot tell them apart.
 */
package com.syvitia.livecore.im.bean;

/**
 * Every member is a compile-time constant, so its value is inlined into each calling class when
 * that class is compiled; changing a value here needs those classes rebuilt as well.
 */
public class MMFuncDefine {
    // Func
    public static final int MMFunc_Init = 121; // 初始化
    /**
     * 525 and 526 sit directly after the 520 to 524 run of MMFunc_EnterFenneVan,
     * MMFunc_QuitFenneVan, MMFunc_GetFenneVan, MMFunc_LbsFenneVanFind and MMFunc_LbsFindExt
     * declared further down.
     */
    public static final int MMFunc_Test = 525;
    public static final int MMFunc_Test2 = 526;
    /**
     * Sync variants also differ by number: 103 here, MMFunc_NewSync 138, MMFunc_NewSyncCheck 247,
     * MMFunc_SyncData 424 and MMFunc_NewSyncData 510.
     */
    public static final int MMFunc_Sync = 103; // 同步
    /**
     * 104 is also NetCmd.MM_SendMsg's iMMFuncID, which pairs this function with request command
     * 600012 and response command 10600012.
     */
    public static final int MMFunc_SendMsg = 104; // 发送消息
    public static final int MMFunc_GmailOper = 169; // GMAIL
    /**
     * Register and unregister come in pairs: MMFunc_IphoneReg 105 with 112, MMFunc_BlackBerryReg
     * 314 with 315, and MMFunc_WinphoneReg 201 with 202; only the last two pairs use adjacent
     * numbers.
     */
    public static final int MMFunc_IphoneReg = 105; // 苹果注册
    public static final int MMFunc_IphoneUnReg = 112; // 取消苹果注册
    public static final int MMFunc_BlackBerryReg = 314; // BlackBerry注册
    public static final int MMFunc_BlackBerryUnReg = 315; // 取消BlackBerry注册
    public static final int MMFunc_WinphoneReg = 201; // 微软注册
    public static final int MMFunc_WinphoneUnReg = 202; // 取消微软注册
    public static final int MMFunc_SearchContact = 106; // 搜索联系人
    public static final int MMFunc_Expose=166;
    /**
     * Safe-device IDs are split: bind 341 and add 342 here, while MMFunc_MMUpdateSafeDevice 361
     * and MMFunc_MMDelSafeDevice 362 are declared elsewhere.
     */
    public static final int MMFunc_BindSafeMobile = 341;    // 绑定安全手机
    public static final int MMFunc_AddSafeDevice   = 342;   // 添加安全设备
    /**
     * 107 to 120 run consecutively down to MMFunc_AddChatRoomMember, except 112, which belongs to
     * MMFunc_IphoneUnReg above.
     */
    public static final int MMFunc_GetVerifyImg = 107; // 获取验证码
    public static final int MMFunc_SendVerifyEmail = 108; // 发送验证消息EMAIL
    public static final int MMFunc_DownloadMsgImg = 109; // 下载消息图片
    public static final int MMFunc_UploadMsgImg = 110; // 上传消息图片
    public static final int MMFunc_ChatStatus = 111; // 聊天状态
    public static final int MMFunc_GetUpdateInfo = 113; // 获取更新信息
    public static final int MMFunc_GetUpdatePack = 114; // 获取更新包
    public static final int MMFunc_GetInviteFriend = 115; // 获取邀请好友列表
    public static final int MMFunc_SendInviteEmail = 116; // 发送邀请EMAIL
    public static final int MMFunc_SendPrivateMsg = 117; // 发送私有消息
    public static final int MMFunc_UploadPrivateMsgImg = 118; // 上传私聊图片消息
    public static final int MMFunc_CreateChatRoom = 119; // 创建聊天室
    public static final int MMFunc_AddChatRoomMember = 120; // 增加聊天室成员
    public static final int MMFunc_SendDomainEmail = 122; // 发送域邮箱
    /**
     * Registration also has MMFunc_NewReg 126 and MMFunc_BindMobileForReg 145 as separate IDs.
     */
    public static final int MMFunc_Reg = 102;
    /**
     * Authentication IDs are 101 here, MMFunc_ReAuth 246, MMFunc_NewAuth 380 and MMFunc_NewReauth
     * 466.
     */
    public static final int MMFunc_Auth = 101;
    public static final int MMFunc_BatchGetHeadImg = 123; // 批量获取头像
    public static final int MMFunc_SearchFriend = 124; // 搜索好友
    public static final int MMFunc_GetUserName = 125; // 获取用户名
    public static final int MMFunc_NewReg = 126;
    /**
     * Voice upload and download are 127 and 128; MMFunc_NewDownloadVoice 406 and
     * MMFunc_UploadInputVoice 349 are distinct IDs.
     */
    public static final int MMFunc_UploadVoice = 127; // 上传语音
    public static final int MMFunc_DownloadVoice = 128; // 下载语音
    public static final int MMFunc_SwithPushMail = 129; // swithpushmail设置
    public static final int MMFunc_UploadWeiboImg = 130; // 上传微博图片
    public static final int MMFunc_SendCard = 131; // 赠送名片
    public static final int MMFunc_MobileOpt = 132; // 手机号增删改查
    public static final int MMFunc_UploadMContact = 133; // 上传手机通讯录
    public static final int MMFunc_ModifyHeadImg = 134; // 修改头像
    public static final int MMFunc_NewGetInviteFriend = 135; // 获取邀请好友
    public static final int MMFunc_SyncFriend = 136; // 同步好友信息
    public static final int MMFunc_VerifyUser = 137; // 验证用户
    public static final int MMFunc_NewSync = 138; // NEWSYNC
    public static final int MMFunc_NewInit = 139; // NEWINIT信息
    public static final int MMFunc_BatchGetContactProfile = 140; // 批量获取联系人详细信息
    public static final int MMFunc_GetPSMImg = 141; // 获取psmimg
    public static final int MMFunc_GetMFriend = 142; // 获取手机好友
    public static final int MMFunc_GetQQGroup = 143; // 获取QQ群
    public static final int MMFunc_BindQQ = 144; // 绑定QQ
    public static final int MMFunc_BindMobileForReg = 145;    //手机号注册
    public static final int MMFunc_ShareFriendCard = 146; // 分享好友名片
    public static final int MMFunc_GetResetPwdUrl = 147; // 获取ResetPwd的url
    public static final int MMFunc_LbsFind = 148; // LBS搜索
    public static final int MMFunc_UploadVideo = 149; // 上传视频
    public static final int MMFunc_DownloadVideo = 150; // 下载视频
    public static final int MMFunc_AddGroupCard = 151; // 添加群名片
    /**
     * Bottle IDs run from 152 to 156, with MMFunc_SendFeedback 153 placed between count 152 and
     * throw 154.
     */
    public static final int MMFunc_GetBottleCount = 152; // 得到漂流瓶数目
    public static final int MMFunc_SendFeedback = 153; // 反馈
    public static final int MMFunc_ThrowBottle = 154; // 扔掉漂流瓶
    public static final int MMFunc_PickBottle = 155; // 捡起漂流瓶
    public static final int MMFunc_OpenBottle = 156; // 打开漂流瓶
    /**
     * High-resolution head images use 157 and 158, apart from MMFunc_ModifyHeadImg 134 and
     * MMFunc_BatchGetHeadImg 123.
     */
    public static final int MMFunc_UploadHDHeadImg = 157; // 上传高分辨率头像
    public static final int MMFunc_GetHDHeadImg = 158; // 获取HD头像
    public static final int MMFunc_GetPackageList = 159; // 获取包列表
    public static final int MMFunc_DownloadPackage = 160; // 下载表情包
    /**
     * Shake IDs here are 161 to 163 and 165; MMFunc_ShakeSync 204, MMFunc_ShakeMusic 367 and the
     * ShakeTranImg group 316 to 319 are declared elsewhere.
     */
    public static final int MMFunc_ShakeReport = 161; // 用户上报摇一摇上报
    public static final int MMFunc_ShakeGet = 162; // 获取摇一摇
    public static final int MMFunc_ShakeMatch = 163; // 摇一摇匹配
    public static final int MMFunc_Echo = 164; // Echo
    public static final int MMFunc_ShakeImg = 165;
    /**
     * QR lookup uses the separate ID MMFunc_SearchQRCode 195, and mailing a QR code uses
     * MMFunc_SendQRCodeByEmail 340.
     */
    public static final int MMFunc_GetQRCode = 168; // 获取QRCode
    /**
     * Voip calls run from 170 to 174 consecutively; further Voip IDs are 178, 192, 303, 305, 306,
     * 307 and 320.
     */
    public static final int MMFunc_VoipInvite = 170; // 语音邀请
    public static final int MMFunc_VoipCancelInvite = 171; // 取消语音邀请
    public static final int MMFunc_VoipAnswer = 172; // 接听语音
    public static final int MMFunc_VoipShutDown = 173; // 关闭语音
    public static final int MMFunc_VoipSync = 174; // 语音同步
    public static final int MMFunc_UploadEmoji = 175; // 上传更多表情图片
    public static final int MMFunc_DownloadEmoji = 176; // 下载更多表情图片
    public static final int MMFunc_GeneralSet = 177; // 通用设置
    public static final int MMFunc_VoipHeartBeat = 178; // 心跳测试
    /**
     * 179 removes chat room members; adding is 120 and fetching the member list is
     * MMFunc_GetChatRoomMember 454.
     */
    public static final int MMFunc_DelChatRoomMember = 179; // 删除聊天室成员
    /**
     * 180 is skipped here because it is MMFunc_GetMailOAuthUrl in the name-ordered block below.
     */
    public static final int MMFunc_CollectChatRoom = 181;    // 聊天室收藏
    public static final int MMFunc_GetContact = 182; // 获取联系人
    public static final int MMFunc_FaceBookAuth        = 183;   // FACEBOOK认证，绑定
    /**
     * Album and timeline listings come in page pairs, 184 with 196 for albums and 191 with 197 for
     * timeline photos; MMFunc_GetLatestTLPhoto is 198.
     */
    public static final int MMFunc_GetAlbumPhotoListFP = 184; // 第一页相册
    public static final int MMFunc_BatchGetAlbumPhoto = 185; // 批量获取相册图片
    public static final int MMFunc_BatchGetAlbumPhotoAttr = 186; // 批量获取图片属性
    public static final int MMFunc_UploadAlbumPhoto = 187; // 上传相册图片
    public static final int MMFunc_DownloadAlbumPhoto = 188;    // 下载相册图片
    public static final int MMFunc_DelAlbumPhoto = 189;    // 删除相册图片
    public static final int MMFunc_AlbumPhotoComment = 190;    // 相册评论
    public static final int MMFunc_GetTLPhotoListFP = 191;    // 第一页时间线图片
    public static final int MMFunc_VoipStat = 192;    // 语音STAT
    public static final int MMFunc_MassSend = 193; // 群发
    public static final int MMFunc_AlbumSync = 194;    // 相册同步
    public static final int MMFunc_SearchQRCode = 195; // 查询QR图片
    public static final int MMFunc_GetAlbumPhotoListNP = 196;    // 第二页相册
    public static final int MMFunc_GetTLPhotoListNP = 197;    // 第二页时间线图片
    public static final int MMFunc_GetPhotoCommentList = 199;    // TLPhotoComment
    public static final int MMFunc_AlbumLbs = 200;    // 相片LBS
    /**
     * 203 and 204 are MMFunc_AlbumOperation and MMFunc_ShakeSync, declared in the block below.
     */
    public static final int MMFunc_GetWeiBoURL = 205;
    public static final int MMFunc_VoiceAddr = 206;
    /**
     * MMSns IDs span 207 to 214 plus 216 and 218; 215 is MMFunc_GetLocation and 217 is
     * MMFunc_SetPassWd, both declared just below.
     */
    public static final int MMFunc_MMSnsUpload          = 207;   //朋友圈上传
    public static final int MMFunc_MMSnsDownload        = 208;   //朋友圈下载

    public static final int MMFunc_MMSnsPost            = 209;   // 新增数据
    public static final int MMFunc_MMSnsObjectDetail    = 210;   // 获得数据
    public static final int MMFunc_MMSnsTimeLine        = 211;   // 获得列表
    public static final int MMFunc_MMSnsUserPage        = 212;   // 获得列表
    public static final int MMFunc_MMSnsComment         = 213;   // 评论
    public static final int MMFunc_MMSnsSync            = 214;   // 同步
    public static final int MMFunc_MMSnsLbs             = 216;   // 周围朋友
    public static final int MMFunc_MMSnsObjectOp		= 218;   // 朋友圈对象操作
    /**
     * Password IDs are set 217 and verify 219 here, with MMFunc_NewSetPassWd 383,
     * MMFunc_NewVerifyPassWd 384 and MMFunc_QueryHasPasswd 255 elsewhere.
     */
    public static final int MMFunc_SetPassWd			= 217;    //设置密码
    public static final int MMFunc_VerifyPassWd 		= 219;    //验证密码
    /**
     * App attachment upload 220 and download 221 come right before MMFunc_SendAppMsg 222.
     */
    public static final int MMFunc_UploadAppAttach 		= 220;    //上传应用附件
    public static final int MMFunc_DownloadAppAttach	= 221;    //下载应用附件
    public static final int MMFunc_SendAppMsg           = 222;      // 发送应用消息
    public static final int MMFunc_GetLocation          = 215;      // 获得(反地址)
    /**
     * 282 sits between MMFunc_LogOutWebWx 281 and MMFunc_WebWxLoginConfirm 283 from the block
     * below.
     */
    public static final int MMFunc_LogOut = 282;    // 登出

    public static final int MMFunc_GetProfile   = 302;  // 拉取Profile
    public static final int MMFunc_SetPushSound = 304;// 设置推送声音
    public static final int MMFunc_GetAppInfo = 231;    // 获取应用信息
    public static final int MMFunc_ImportFriends = 230; // 导入好友
    public static final int MMFunc_GetRecommendAppList = 232;    // 获取推荐应用列表
    public static final int MMFunc_GetA8Key = 233;    // 获取A8KEY

    /**
     * 242 to 246 between these values are MMFunc_FreqBlock, MMFunc_GetQuestion, MMFunc_GetQACount,
     * MMFunc_UserInfoSet and MMFunc_ReAuth.
     */
    public static final int MMFunc_MMUploadMedia = 240;
    public static final int MMFunc_MMHandleImgMsg = 241;
    public static final int MMFunc_NewSyncCheck = 247;
    /**
     * Declared out of numeric order: search 249 comes before quit 248.
     */
    public static final int MMFunc_SearchChatRoom = 249;    // 搜索聊天室
    public static final int MMFunc_QuitChatRoom = 248;    // 退出聊天室
    public static final int MMFunc_StatReport           = 250;   // STAT REPORT
    public static final int MMFunc_StatusNotify         = 251;   // STATUS NOTIFY
    /**
     * 313 follows the report IDs 309 to 312 and is followed by MMFunc_BlackBerryReg 314.
     */
    public static final int MMFunc_ReportCrash = 313;   //Crash上报

    public static final int MMFunc_ReAuth = 246;    // 重新认证
    public static final int MMFunc_MMDelSafeDevice  = 362;      // 删除安全设备
    public static final int MMFunc_MMGetBrandList   = 363;      // 获取品牌列表

    /**
     * Sub-user IDs are create 350, update 351, MMFunc_UnbindSubUser 352 (declared below) and list
     * 353.
     */
    public static final int MMFunc_UpdateSubUser = 351; // 子账号修改资料
    public static final int MMFunc_GetSubUserList = 353; // 获取子账号列表
    public static final int MMFunc_CreateSubUser = 350; // 增加子账号
    public static final int MMFunc_DeleteCard = 357; // 删除名片
    /**
     * FenneVan IDs are scattered: 346 to 348 here, member list 336, MMFunc_ExitFenneVan 333, and
     * 520 to 524 for enter, quit, get and the two Lbs finds.
     */
    public static final int MMFunc_CreateFenneVan = 346;    // 创建语音聊天室
    public static final int MMFunc_AddFenneVanMember = 347;    // 加入语音聊天室
    public static final int MMFunc_DelFenneVanMember = 348;    // 退出语音聊天室
    public static final int MMFunc_GetFenneVanMember = 336;    // 获取语音聊天室成员
    public static final int MMFunc_GetFenneVan = 522;
    public static final int MMFunc_LbsFenneVanFind = 523;
    public static final int MMFunc_LbsFindExt = 524;
    public static final int MMFunc_EnterFenneVan = 520;
    public static final int MMFunc_QuitFenneVan = 521;
    public static final int MMFunc_UploadInputVoice = 349;    // upload input voice

    /**
     * Card IDs span 354 to 358, including MMFunc_DeleteCard 357 above; MMFunc_TransferCard 365 and
     * MMFunc_ParseCard 366 are declared below.
     */
    public static final int MMFunc_GetCardList = 354; // 获取名片列表
    public static final int MMFunc_InsertCard = 356; // 新增名片数据
    public static final int MMFunc_GetCardInfo = 355; // 获取名片详情

    public static final int MMFunc_GetCardImg = 358;    // 获取名片图片
    public static final int MMFunc_ClickCommand = 359;    // 点击通知
    public static final int MMFunc_MMSubmsgSync = 360;

    public static final int MMFunc_SyncUploadPlugFriends          = 401;

    //群
    public static final int MMFunc_CollectGroup = 261; // 收藏群
    public static final int MMFunc_DelGroupMember = 259; // 删除群成员
    public static final int MMFunc_AddGroupMember = 258; // 添加群成员
    public static final int MMFunc_QuitGroup = 260; // 直接退群
    public static final int MMFunc_CreateGroup = 257; // 创建群
    public static final int MMFunc_EmailOpt = 256; // 邮件操作
    public static final int MMFunc_PropertySurvey = 252;  // 属性调查
    public static final int MMFunc_GetQuestion = 243;  // 获取问题
    public static final int MMFunc_UserInfoSet = 245;  // 用户信息设置
    public static final int MMFunc_FreqBlock = 242;
    public static final int MMFunc_GetQACount = 244;  // 获取问题数量
    public static final int MMFunc_QueryHasPasswd = 255;  // 查询是否有密码
    public static final int MMFunc_UnBindQQ = 253;  // 删除绑定QQ号
    public static final int MMFunc_CheckUnBind = 254;
    /**
     * 371 and 372 close a 368 to 372 run with MMFunc_FindNBS 368, MMFunc_SearchNBS 369 and
     * MMFunc_GetNBSDetail 370.
     */
    public static final int MMFunc_GetObjectDetail      = 372;   // 根据ID查询objectdetail

    public static final int MMFunc_GetShowcaseInfo      = 371;
    /**
     * Cover image fetch is 388 and its upload counterpart is MMFunc_UploadCoverImg 387.
     */
    public static final int MMFunc_GetCoverImg   =388;
    public static final int MMFunc_SnsGetCity			= 301;
    public static final int MMFunc_UnbindMobileByQQ     = 300; // 通过QQ解绑手机号
    public static final int MMFunc_VoipGetRoomInfo      = 303; // 语音获取房间信息
    public static final int MMFunc_VoipInviteRemind = 306; // 邀请提醒
    /**
     * Report IDs 309 to 312 follow MMFunc_ReportStrategyCtrl 308, and crash reports use 313.
     */
    public static final int MMFunc_ReportClntPerf = 309; // 客户端Perf上报
    public static final int MMFunc_ReportKV = 310; // KV上报
    public static final int MMFunc_ReportAction = 311; // Action上报
    public static final int MMFunc_ReportCgiAccess = 312; // CgiAccess上报
    
    public static final int MMFunc_ShakeTranImgReport = 316; // 左右摇图片上报
    public static final int MMFunc_ShakeTranImgGet = 317; // 左右摇获取
    public static final int MMFunc_BatchGetShakeTranImg = 318; // 左右图片批量下载
    public static final int MMFunc_ShakeTranImgUnBind = 319; // 左右绑定解除
    public static final int MMFunc_VoipStatReport = 320;
    /**
     * Chat backup uses 321 to 328 for the upload and recover steps, plus 337 and 338 for the
     * database upload and recover.
     */
    public static final int MMFunc_BakChatUploadHead = 321;
    public static final int MMFunc_BakChatUploadEnd = 322;
    public static final int MMFunc_BakChatUploadMsg = 323;
    public static final int MMFunc_BakChatUploadMedia = 324;
    public static final int MMFunc_BakChatRecoverGetList = 325;
    public static final int MMFunc_BakChatRecoverHead = 326;
    public static final int MMFunc_BakChatRecoverData = 327;
    public static final int MMFunc_BakChatDelete = 328;
    public static final int MMFunc_BakChatUploadDB = 337;
    public static final int MMFunc_BakChatRecoverDB = 338;

    public static final int MMFunc_UploadVoiceRecognize = 329;
    public static final int MMFunc_VoiceAddrReport = 330;
    public static final int MMFunc_OpVoiceReminder = 331;
    public static final int MMFunc_ExitFenneVan = 333;
    /**
     * Talk IDs continue elsewhere as MMFunc_TalkInvite 364 and MMFunc_TalkStatReport 373.
     */
    public static final int MMFunc_TalkMicAction = 334;
    public static final int MMFunc_TalkNoop = 335;
    public static final int MMFunc_GrantBigChatRoom = 339;

    public static final int MMFunc_ReportStrategyCtrl = 308;

    /**
     * 343 and 344 sit right before MMFunc_SetEmailPwd 345.
     */
    public static final int MMFunc_SetMainAcct = 344;		// 设置主账号
    public static final int MMFunc_GetSetableMainAcct = 343;    // 获取可设置为主账号的邮件
    public static final int MMFunc_SendQRCodeByEmail = 340;	// byemail


    /**
     * 510 to 514 are MMFunc_NewSyncData, MMFunc_NewInitData, MMFunc_SyncGroupMember,
     * MMFunc_UploadBlob and MMFunc_MediaUpload.
     */
    public static final int MMFunc_MediaUpload 			= 514;      // 上传媒体
    public static final int MMFunc_NewInitData            = 511;
    public static final int MMFunc_NewSyncData            = 510;
    /**
     * P2P IDs are set info 460, get info 461, call 462, peek 463 and message 465; 464 between them
     * is MMFunc_GetOnlineInfo.
     */
    public static final int MMFunc_P2PCall = 462;

    public static final int MMFunc_ReportProfile        = 397;      // 上报个人信息

    /**
     * Chat room lookup by address 438 and by room point 441 surround the photo upload and post
     * pair 439 and 440.
     */
    public static final int MMFunc_SearchChatRoomByAddr =438;
    public static final int MMFunc_UserPhotoUpload      = 439;      // 上传随手拍照片
    public static final int MMFunc_UserPhotoPost        = 440;      // 随手拍发布
    public static final int MMFunc_SearchChatRoomByRoomPoint =441;
    /**
     * Live-studio IDs run from 530 to 545; 530, 531, 532, 533, 535, 536, 537, 543, 544 and 545 are
     * also NetCmd iMMFuncID values, e.g. 530 is MM_GoRoom with request 600105 and response
     * 10600105.
     */
    public static final int MMFunc_EnterStudio = 530; // 进入直播间请求
    /**
     * 533 is NetCmd.MM_GetRoomMember's function ID, whereas MMFunc_GetRoomMember below is 377.
     */
    public static final int MMFunc_GetStudioMembers = 533;
    public static final int MMFunc_GetList = 532; // 请求直播间列表
    /**
     * NetCmd has no entry with 542, so no request or response command ID is paired with this
     * function there.
     */
    public static final int MMFunc_GetStudioInfo = 542;
    public static final int MMFunc_SendGift = 531;
    public static final int MMFunc_SendCharm = 537;
    public static final int MMFunc_GagUser = 535; //禁言
    public static final int MMFunc_KickOutUser = 536; //踢人
    public static final int MMFunc_GetRecentChatMsg = 545; //拉取最近的聊天消息
    public static final int MMFunc_NewReauth = 466;


    public static final int MMFunc_chkCntDravavik =471;
    public static final int MMFunc_qryAllDravavik =470;
    public static final int MMFunc_batchSyncSetting = 480;
    public static final int MMFunc_batchSyncChatSetting =481;
    /**
     * Charm IDs 491 to 494 are distinct from MMFunc_SendCharm 537, which matches
     * NetCmd.MM_SendCharm.
     */
    public static final int MMFunc_charmLike =491;
    public static final int MMFunc_getCharmSee =493;
    public static final int MMFunc_getCharmLike =492;
    public static final int MMFunc_delMySee =494;
    public static final int MMfunc_batchDelSeeRec =495;
    public static final int MMFunc_getPositionByIp =501;
    public static final int MMFunc_directSend =502;
    public static final int MMFunc_promoteChatroom =503;

    public static final int MMFunc_GetSystemArgu = 452; // 获取系统参数
    public static final int MMFunc_GetChatRoomNumArgs = 453;
    public static final int MMFunc_GetOfflineMsg        = 451;  // 获取离线消息
    public static final int MMFunc_GetP2PInfo = 461;
    public static final int MMFunc_SetP2PInfo = 460;
    /**
     * 538, 540 and 541 fill the gaps around MMFunc_TakeSeat 539 and MMFunc_GetStudioInfo 542; none
     * of them has a NetCmd entry.
     */
    public static final int MMFunc_SendBroadcast = 538;
    public static final int MMFunc_SendFlyMsg = 540;
    public static final int MMFunc_SendPackageGift = 541;
    /**
     * NBS IDs are find 368, MMFunc_SearchNBS 369 (declared below) and detail 370.
     */
    public static final int MMFunc_GetNBSDetail         = 370;   // NBS详情
    public static final int MMFunc_FindNBS              = 368;   // NBS搜索
    public static final int MMFunc_GetOnlineInfo      = 464;

    /**
     * From here on constants are sorted by name; chat room notices use add 412, edit 413, delete
     * 414, sync 415 and sync by page 416.
     */
    public static final int MMFunc_AddChatRoomNotice = 412;
    public static final int MMFunc_AlbumOperation = 203;
    public static final int MMFunc_AppComment = 378;
    public static final int MMFunc_AppNewUpdate = 405;
    public static final int MMFunc_AppUpdate = 402;
    public static final int MMFunc_BanGroup = 400;
    /**
     * 543 and 544 match NetCmd.MMFunc_BatchSetting and NetCmd.MMFunc_ChangeLiveStatus, whose
     * request commands are 600127 and 600128.
     */
    public static final int MMFunc_BatchSetting = 543; // 批量设置接口
    public static final int MMFunc_ChangeLiveStatus = 544; // 设置房间直播状态接口
    public static final int MMFunc_ChatRoomCardShare = 437;
    public static final int MMFunc_ChatRoomPhotoPost = 430;
    public static final int MMFunc_ChatRoomPhotoUpload = 429;
    /**
     * Chat room share files use post 456, page list 457, delete 458 and size 459.
     */
    public static final int MMFunc_ChatRoomShareFilePost = 456;
    public static final int MMFunc_CheckContact = 518;
    public static final int MMFunc_CloseChatRoom = 396;
    public static final int MMFunc_DelChatRoomNotice = 414;
    public static final int MMFunc_DelChatRoomShareFile = 458;
    public static final int MMFunc_DelUser = 418;
    public static final int MMFunc_EditChatRoomNotice = 413;
    public static final int MMFunc_FriendPosition = 450;
    public static final int MMFunc_FuzzySearchChatRoom = 399;
    public static final int MMFunc_GetBeauSceneList = 433;
    public static final int MMFunc_GetCDNDns = 379;
    public static final int MMFunc_GetCert = 381;
    public static final int MMFunc_GetChatRoomMember = 454;
    public static final int MMFunc_GetChatRoomProfile = 411;
    public static final int MMFunc_GetChatRoomShareFileByPage = 457;
    public static final int MMFunc_GetChatRoomShareFileSize = 459;
    public static final int MMFunc_GetDecalsListInfo = 423;
    public static final int MMFunc_GetDecalsOneInfo = 422;
    public static final int MMFunc_GetLatestTLPhoto = 198;
    public static final int MMFunc_GetMailOAuthUrl = 180;
    public static final int MMFunc_GetMyDecalsList = 427;
    /**
     * 377 differs from NetCmd.MM_GetRoomMember's iMMFuncID 533, which equals
     * MMFunc_GetStudioMembers, so these similar names refer to different numbers.
     */
    public static final int MMFunc_GetRoomMember = 377;
    public static final int MMFunc_GetUserChatRoom = 420;
    public static final int MMFunc_GetVUserInfo = 167;
    public static final int MMFunc_GuestLogin = 407;
    public static final int MMFunc_InitData = 425;
    public static final int MMFunc_InviteChatRoomMember = 395;
    public static final int MMFunc_JoinLbsRoom = 376;
    public static final int MMFunc_LbsChatRoomFind = 391;
    public static final int MMFunc_LbsMatch = 385;
    public static final int MMFunc_LbsSet = 426;
    public static final int MMFunc_LogOutWebWx = 281;
    public static final int MMFunc_MMSnsGetComment = 410;
    public static final int MMFunc_MMSnsLbsFind = 409;
    public static final int MMFunc_MMSnsLocFind = 419;
    /**
     * SNS tag IDs run from 290 to 293: option 290, member option 291, list 292 and multi-member
     * set 293.
     */
    public static final int MMFunc_MMSnsTagList = 292;
    public static final int MMFunc_MMSnsTagMemMutilSet = 293;
    public static final int MMFunc_MMSnsTagMemberOption = 291;
    public static final int MMFunc_MMSnsTagOption = 290;
    public static final int MMFunc_MMUpdateSafeDevice = 361;
    /**
     * MMFunc_ModPwd and MMFunc_ModPwdByMobile both equal 394, so a received 394 cannot tell them
     * apart, and using both as case labels in one switch does not compile.
     */
    public static final int MMFunc_ModPwd = 394;
    public static final int MMFunc_ModPwdByMobile = 394;
    public static final int MMFunc_ModUserName = 393;
    public static final int MMFunc_MsgReadReceipt = 519;
    public static final int MMFunc_NewAuth = 380;
    public static final int MMFunc_NewDownloadVoice = 406;
    public static final int MMFunc_NewSetEmailPwd = 382;
    public static final int MMFunc_NewSetPassWd = 383;
    public static final int MMFunc_NewVerifyPassWd = 384;
    public static final int MMFunc_P2PMsg = 465;
    public static final int MMFunc_P2PPeek = 463;
    public static final int MMFunc_ParseCard = 366;
    public static final int MMFunc_PersonalCardShare = 436;
    public static final int MMFunc_PushSet = 389;
    public static final int MMFunc_RecallMsg = 515;
    public static final int MMFunc_RegEquipment = 374;
    public static final int MMFunc_RelayMsg = 417;
    public static final int MMFunc_Renewal = 404;
    public static final int MMFunc_ReportGroup = 398;
    public static final int MMFunc_ResetEquipment = 375;
    public static final int MMFunc_SearchNBS = 369;
    public static final int MMFunc_SetChatRoomMemberFlag = 408;
    public static final int MMFunc_SetEmailPwd = 345;
    public static final int MMFunc_SetMemberRoomFlag = 442;
    public static final int MMFunc_SetMyVoiceIntroduce = 516;
    public static final int MMFunc_ShakeMusic = 367;
    public static final int MMFunc_ShakeSync = 204;
    /**
     * 534 lies between MMFunc_GetStudioMembers 533 and MMFunc_GagUser 535 but has no NetCmd entry.
     */
    public static final int MMFunc_ShieldUser = 534;
    public static final int MMFunc_SnsObjectShare = 435;
    public static final int MMFunc_SyncChatRoomNotice = 415;
    public static final int MMFunc_SyncChatRoomNoticeByPage = 416;
    public static final int MMFunc_SyncData = 424;
    public static final int MMFunc_SyncGroupMember = 512;
    public static final int MMFunc_SyncLbsMatch = 386;
    public static final int MMFunc_TakeSeat = 539;
    public static final int MMFunc_TalkInvite = 364;
    public static final int MMFunc_TalkStatReport = 373;
    public static final int MMFunc_TransferCard = 365;
    public static final int MMFunc_TransferChatRoom = 455;
    public static final int MMFunc_UnbindSubUser = 352;
    public static final int MMFunc_UpdateDecalsInfo = 428;
    public static final int MMFunc_UploadBlob = 513;
    public static final int MMFunc_UploadCoverImg = 387;
    public static final int MMFunc_UploadGameInfo = 517;
    public static final int MMFunc_UploadPlugFriends = 390;
    public static final int MMFunc_VerifyChatRoomMember = 392;
    /**
     * Voip ack 305 and device info 307 sit on either side of MMFunc_VoipInviteRemind 306.
     */
    public static final int MMFunc_VoipAck = 305;
    public static final int MMFunc_VoipGetDeviceInfo = 307;
    public static final int MMFunc_WebWxLoginConfirm = 283;
    /**
     * A name with a lower-case letter sorts after the upper-case ones, so this constant closes the
     * name-ordered block.
     */
    public static final int MMFunc_nbChatRoomFind = 403;
}
