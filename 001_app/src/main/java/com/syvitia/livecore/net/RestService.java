/*
 * Declares the client's HTTP API as a Retrofit interface. Retrofit builds an implementation in
 * which each method becomes one request that returns an RxJava 1 Observable. Nearly every method
 * POSTs to the same "/api" path with a header map and usually a Map body, so the path alone cannot
 * tell the server which operation is meant. The caller-built headers and body must carry that
 * distinction. Most replies are decoded into BaseModel<T>, where T is the payload type of that
 * call. The exceptions are the @Url posts, the raw RequestBody upload and the single GET that
 * returns EventExample directly.
 */
package com.syvitia.livecore.net;

import com.syvitia.livecore.im.bean.respones.ApproveResponse;
import com.syvitia.livecore.im.bean.respones.ClarityCustomResponse;
import com.syvitia.livecore.im.bean.respones.ClarityResponse;
import com.syvitia.livecore.im.bean.respones.GagAdminResponse;
import com.syvitia.livecore.im.bean.respones.GameSetting;
import com.syvitia.livecore.im.bean.respones.MeldeLorMemberRespones;
import com.syvitia.livecore.im.bean.respones.MeldeLorOpenRespones;
import com.syvitia.livecore.im.bean.respones.PropsResponse;
import com.syvitia.livecore.im.bean.respones.PropsVoiceResponse;
import com.syvitia.livecore.im.bean.respones.RankingResponse;
import com.syvitia.livecore.im.bean.respones.SpeedResponse;
import com.syvitia.livecore.model.AnchorPhotoModel;
import com.syvitia.livecore.model.BandCardInfo;
import com.syvitia.livecore.model.BaseModel;
import com.syvitia.livecore.model.BroadcastSummary;
import com.syvitia.livecore.model.CategoryAnchor;
import com.syvitia.livecore.model.ComboModel;
import com.syvitia.livecore.model.ConfigData;
import com.syvitia.livecore.model.ConfigModel;
import com.syvitia.livecore.model.ConsumeModel;
import com.syvitia.livecore.model.ContributionTop;
import com.syvitia.livecore.model.EarlierGuardModel;
import com.syvitia.livecore.model.EventExample;
import com.syvitia.livecore.model.FundAccountModel;
import com.syvitia.livecore.model.GiftIncome;
import com.syvitia.livecore.model.GuardModel;
import com.syvitia.livecore.model.HistoryModel;
import com.syvitia.livecore.model.HomeAdsBannerModel;
import com.syvitia.livecore.model.LiveCategoryModel;
import com.syvitia.livecore.model.LiveHistoryModel;
import com.syvitia.livecore.model.LiveRoomModel;
import com.syvitia.livecore.model.MainListModel;
import com.syvitia.livecore.model.MessageModel;
import com.syvitia.livecore.model.NewContributionTop;
import com.syvitia.livecore.model.NewRechargeModel;
import com.syvitia.livecore.model.NotificationSettingModel;
import com.syvitia.livecore.model.PaypalModel;
import com.syvitia.livecore.model.RankAnchor;
import com.syvitia.livecore.model.RechargeModel;
import com.syvitia.livecore.model.ReloadCoinModel;
import com.syvitia.livecore.model.RequestGoLiveRtmpModel;
import com.syvitia.livecore.model.RoomAudienceModel;
import com.syvitia.livecore.model.SearchAnchor;
import com.syvitia.livecore.model.SettlmentModel;
import com.syvitia.livecore.model.SignatureModel;
import com.syvitia.livecore.model.Tag;
import com.syvitia.livecore.model.ThirdPartyModel;
import com.syvitia.livecore.model.UserModel;
import com.syvitia.livecore.model.VersionModel;
import com.syvitia.livecore.model.WgUserInfo;
import com.syvitia.livecore.model.WithDrawalInfoModel;
import com.syvitia.livecore.model.request.BuyGuardModel;

import java.util.List;
import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

import rx.Observable;

public interface RestService {
    /**
     * 用户注册
     */
    @POST("/api")
    Observable<BaseModel<Map<String, String>>> register(@HeaderMap Map<String,String> headerMap, @Body Map<String,Object> params);

    /**
     * 用户登录
     */
    @POST("/api")
    Observable<BaseModel<Map<String, String>>> login(@HeaderMap Map<String,String> headerMap, @Body Map<String,Object> params);

    /**
     * 用户登出
     */
    @POST("/api")
    Observable<BaseModel<Map<String, String>>> logout(@HeaderMap Map<String,String> headerMap);

    /**
     * 查询是否已经被注册
     */
    @POST("/api")
    Observable<BaseModel<Map<String, Integer>>> checkRegister(@HeaderMap Map<String,String> headerMap, @Body Map<String,Object> params);

    /**
     * 第三方登陆接口
     */
    @POST("/api")
    Observable<BaseModel<Map<String, String>>> FBRegister(@HeaderMap Map<String, String> headers,@Body Map<String,Object> params);

    /**
     * 第三方账号绑定邮箱
     */
    @POST("/api")
    Observable<BaseModel<String>> FBBindEmil(@HeaderMap Map<String, String> headers, @Body Map<String,Object> params);

    /**
     * 获取用户信息
     */
    @POST("/api")
    Observable<BaseModel<UserModel>> getUserInformationDetail(@HeaderMap Map<String,String> headerMap, @Body Map<String,Object> params);

    /**
     * 修改用户信息
     */
    @POST("/api")
    Observable<BaseModel<String>> modifyUserInfo(@HeaderMap Map<String,String> headerMap, @Body Map<String,Object> params);

    /**
     * 提交反馈
     */
    @POST("/api")
    Observable<BaseModel<Map<String, String>>> feedBack(@HeaderMap Map<String,String> headerMap, @Body Map<String,Object> params);

    /**
     * 忘记密码
     */
    @POST("/api")
    Observable<BaseModel<Map<String, String>>> forgetPassword(@HeaderMap Map<String,String> headerMap, @Body Map<String,Object> params);

    /**
     * 获取配置数据
     */
    @POST("/api")
    Observable<BaseModel<ConfigData>> getConfigData(@HeaderMap Map<String,String> headerMap);

    /**
     * 获取开播订阅用户列表
     */
    @POST("/api")
    Observable<BaseModel<List<HistoryModel>>> getSubscribe(@HeaderMap Map<String,String> headerMap);

    /**
     * 账号解封
     */
    @POST("/api")
    Observable<BaseModel<String>> deblockingAccountName(@HeaderMap Map<String,String> headerMap);

    /**
     * 版本升级检查
     */
    @POST("/api")
    Observable<BaseModel<VersionModel>> versionUpgrade(@HeaderMap Map<String,String> headerMap, @Body Map<String,Object> params);


/*****************************************消息  --start**************************************************************/
    /**
     * 获取消息列表
     */
    @POST("/api")
    Observable<BaseModel<List<MessageModel>>> getMessageList(@HeaderMap Map<String,String> headerMap, @Body Map<String,Object> params);

    /**
     * 获取消息未读数
     */
    @POST("/api")
    Observable<BaseModel<Map<String, Object>>> unreadMessageNumber(@HeaderMap Map<String,String> headerMap);

    /**
     * 将消息标记为已读或删除
     */
    @POST("/api")
    Observable<BaseModel<String>> readOrDelMessage(@HeaderMap Map<String,String> headerMap, @Body Map<String,Object> params);

    /**
     * 设置房管
     */
    @POST("/api")
    Observable<BaseModel<String>> setAdministrator(@HeaderMap Map<String,String> headerMap, @Body Map<String,Object> params);

    /**
     * 获取房管/禁言成员
     */
    @POST("/api")
    Observable<BaseModel<GagAdminResponse>> getRoomAdminGagMember(@HeaderMap Map<String,String> headerMap, @Body Map<String,Object> params);

/*****************************************消息  --end**************************************************************/


/******************************************签名 --start************************************************************/

    /**
     * 获取签名
     */
    @POST("/api")
    Observable<BaseModel<SignatureModel>> getSignature(@HeaderMap Map<String,String> headerMap, @Body Map<String,Object> params);
    /**
     * 获取签名
     */
    @POST("/api")
    Observable<BaseModel<SignatureModel>> getSignature(@HeaderMap Map<String,String> headerMap);

/******************************************签名 --end************************************************************/


/******************************************主页 --start************************************************************/

    /**
     * 获取首页列表
     */
    @POST("/api")
    Observable<BaseModel<List<MainListModel>>> getMainList(@HeaderMap Map<String,String> headerMap, @Body Map<String, Object> params);

    /**
     * 首页广告位获取接口
     */
    @POST("/api")
    Observable<BaseModel<List<HomeAdsBannerModel>>> homeBannerList(@HeaderMap Map<String,String> headerMap);


    /******************************************主页 --end************************************************************/

    /******************************************直播间 --start************************************************************/

    /**
     * 获取直播分类列表
     */
    @POST("/api")
    Observable<BaseModel<List<LiveCategoryModel>>> liveCategoryList(@HeaderMap Map<String,String> headerMap);

    /**
     * 获取直播标签列表
     */
    @POST("/api")
    Observable<BaseModel<List<Tag>>> liveTagList(@HeaderMap Map<String,String> headerMap);

    /**
     * 获取推流地址
     */
    @Deprecated
    @POST("/api")
    Observable<BaseModel<Map<String, String>>> getStreamUrl(@HeaderMap Map<String,String> headerMap);

    /**
     * 请求开播，获取url
     */
    @POST("/api")
    Observable<BaseModel<RequestGoLiveRtmpModel>> getStreamUrls(@HeaderMap Map<String,String> headerMap, @Body Map<String, Object> params);

    /**
     * 请求开播，获取url
     */
    @POST("/api")
    Observable<BaseModel<RequestGoLiveRtmpModel>> getStreamUrls(@HeaderMap Map<String,String> headerMap);

    /**
     * 开播审核
     */
    @POST("/api")
    Observable<BaseModel<ApproveResponse>> goliveApprove(@HeaderMap Map<String,String> headerMap, @Body Map<String,Object> params);

    /**
     * 上报直播状态
     */
    @POST("/api")
    Observable<BaseModel<String>> reportLiveStatus(@HeaderMap Map<String,String> headerMap, @Body Map<String,Object> params);

    /**
     * 预约开播
     */
    @POST("/api")
    Observable<BaseModel<String>> subscriptionLive(@HeaderMap Map<String,String> headerMap, @Body Map<String,Object> params);

    /**
     * 设置开播计划
     */
    @POST("/api")
    Observable<BaseModel<Map<String, String>>> setSchedule(@HeaderMap Map<String,String> headerMap, @Body Map<String,Object> params);

    /**
     * 获取历史直播信息
     */
    @POST("/api")
    Observable<BaseModel<List<LiveHistoryModel>>> getLiveHistoryInfo(@HeaderMap Map<String,String> headerMap, @Body Map<String,Object> params);

    /**
     * 获取IM信息
     */
    @POST("/api")
    Observable<BaseModel<LiveRoomModel.Im>> getIMInfo(@HeaderMap Map<String,String> headerMap);


    /******************************************直播间 --end************************************************************/


    /******************************************个人信息 --start************************************************************/

    /**
     * 上传图片
     */
    @POST("/api")
    Observable<BaseModel<List<AnchorPhotoModel.PhotoInfo>>> uploadImage(@HeaderMap Map<String,String> headerMap, @Body Map<String,Object> params);


    /**
     * 获取主播形象相册
     */
    @POST("/api")
    Observable<BaseModel<AnchorPhotoModel>> getAnchorPhotoAlbum(@HeaderMap Map<String,String> headerMap, @Body Map<String,Object> params);

    /**
     * 删除相册图片
     */
    @POST("/api")
    Observable<BaseModel<String>> delImage(@HeaderMap Map<String,String> headerMap, @Body Map<String,Object> params);

    /**
     * 点赞相册图片
     */
    @POST("/api")
    Observable<BaseModel<String>> likeImage(@HeaderMap Map<String,String> headerMap, @Body Map<String,Object> params);

    /**
     * 图片上传
     */
    @POST("/api")
    Observable<BaseModel<Map<String, String>>> pushImage(@HeaderMap Map<String, String> headers, @Query("otype") int type, @Body RequestBody body);

    /**
     * 向直播端提交用户信息
     */
    @POST("/api")
    Observable<BaseModel<String>> postUserInfoToLive(@HeaderMap Map<String,String> headerMap, @Body Map<String,Object> params);


    /******************************************个人信息 --end************************************************************/

    /*****************************************礼物--start***************************************************************/

    /**
     * 获取礼物列表
     */
    @POST("/api")
    Observable<BaseModel<PropsResponse>> getPropsList(@HeaderMap Map<String,String> headerMap, @Body Map<String, Object> params);

    /**
     * 获取声音道具列表
     */
    @POST("/api")
    Observable<BaseModel<PropsVoiceResponse>> getPropsVoiceList(@HeaderMap Map<String,String> headerMap, @Body Map<String, Object> params);

    /**
     * 购买道具
     */
    @POST("/api")
    Observable<BaseModel<Map<String, Integer>>> buyProps(@HeaderMap Map<String,String> headerMap, @Body Map<String,Object> params);

    /**
     * 给予礼物
     */
    @POST("/api")
    Observable<BaseModel<Map<String, Integer>>> giveGift(@HeaderMap Map<String,String> headerMap, @Body Map<String,Object> params);


    /*****************************************礼物--end***************************************************************/

    /**
     * 推送开播日志接口
     */
    @POST
    Observable<BaseModel<String>> sendGoLiveLog(@Url String url, @Body Map<String,Object> params);

    /**
     * 心跳检测
     */
    @POST("/api")
    Observable<BaseModel<String>> heartBeat(@HeaderMap Map<String,String> headerMap, @Body Map<String,Object> params);

    /**
     * 获取余额
     */
    @POST("/api")
    Observable<BaseModel<FundAccountModel>> fundAccount(@HeaderMap Map<String,String> headerMap);

    /**
     * 获取直播间的游戏项接口
     */
    @POST("/api")
    Observable<BaseModel<List<GameSetting>>> gameSetting(@HeaderMap Map<String,String> headerMap, @Body Map<String,Object> params);

    /**
     * 获取历史访问接口
     */
    @POST("/api")
    Observable<BaseModel<List<HistoryModel>>> getHistoryVisit(@HeaderMap Map<String,String> headerMap, @Body Map<String,Object> params);

    /**
     * 获取我关注的主播接口
     */
    @POST("/api")
    Observable<BaseModel<List<MainListModel>>> getAttention(@HeaderMap Map<String,String> headerMap, @Body Map<String,Object> params);

    /**
     * 删除历史直播
     */
    @POST("/api")
    Observable<BaseModel<Map<String, String>>> deleteHistoryLives(@HeaderMap Map<String,String> headerMap, @Body Map<String,Object> params);

    /**
     * 绑定邮箱接口
     */
    @POST("/api")
    Observable<BaseModel<String>> bindEmail(@HeaderMap Map<String,String> headerMap, @Body Map<String,Object> params);

    /**
     * 对绑定邮箱再次发送邮件
     */
    @POST("/api")
    Observable<BaseModel<Map<String, String>>> resendVerificationEmail(@HeaderMap Map<String,String> params);

    /**
     * 一键清除缓存
     */
    @POST("/api")
    Observable<BaseModel<Map<String, String>>> clearCache(@HeaderMap Map<String,String> headerMap, @Body Map<String,Object> params);

    /**
     * 查询守护信息
     */
    @POST("/api")
    Observable<BaseModel<GuardModel>> getGuardInfo(@HeaderMap Map<String,String> headerMap, @Body Map<String,Object> params);

    /**
     * 获取WG游戏用户信息接口
     */
    @POST("/api")
    Observable<BaseModel<WgUserInfo>> getWgUserInfo(@HeaderMap Map<String,String> headerMap, @Body Map<String,Object> params);

    /**
     * 争夺守护
     */
    @POST("/api")
    Observable<BaseModel<BuyGuardModel>> fightGuard(@HeaderMap Map<String,String> headerMap, @Body Map<String,Object> params);

    /**
     * 获取直播间观众
     */
    @POST("/api")
    Observable<BaseModel<List<RoomAudienceModel>>> getRoomAudience(@HeaderMap Map<String,String> headerMap, @Body Map<String,Object> params);

    /**
     * 获取观众列表
     */
    @POST("/api")
    Observable<BaseModel<List<RoomAudienceModel>>> getAudienceList(@HeaderMap Map<String,String> headerMap, @Body Map<String,Object> params);


    /**
     * 上报推流数据
     */
    @POST("/api")
    Observable<BaseModel<Map<String, String>>> reportPushStreamData(@HeaderMap Map<String,String> headerMap, @Body Map<String,Object> params);

    /**
     * 保存设置
     */
    @POST("/api")
    Observable<BaseModel<Map<String, Integer>>> settingConfig(@HeaderMap Map<String,String> headerMap, @Body Map<String,Object> params);

    /**
     * 修改通知设置
     */
    @POST("/api")
    Observable<BaseModel<String>> memberNotificationSettings(@HeaderMap Map<String,String> headerMap, @Body Map<String,Object> params);

    /**
     * 上报播放状态
     */
    @POST("/api")
    Observable<BaseModel<Map<String, String>>> reportPlayStatus(@HeaderMap Map<String,String> headerMap, @Body Map<String,Object> params);

    /**
     * 获取用户信息（观众端点击用户头像获取资料）
     */
    @POST("/api")
    Observable<BaseModel<RoomAudienceModel>> getUserMemberInfo(@HeaderMap Map<String,String> headerMap, @Body Map<String,Object> params);

    /**
     * 获取贡献榜
     */
    @POST("/api")
    Observable<BaseModel<List<RoomAudienceModel>>> getContributionList(@HeaderMap Map<String,String> headerMap, @Body Map<String,Object> params);

    /**
     * 获取主播贡献榜
     */
    @POST("/api")
    Observable<BaseModel<List<ContributionTop>>> getAnchorContributionTop(@HeaderMap Map<String,String> headerMap, @Body Map<String,Object> params);

    /**
     * 获取主播贡献榜（新）
     */
    @POST("/api")
    Observable<BaseModel<List<NewContributionTop>>> getNewAnchorContributionTop(@HeaderMap Map<String,String> headerMap, @Body Map<String,Object> params);

    /**
     * 获取排行榜
     */
    @POST("/api")
    Observable<BaseModel<RankingResponse>> getRankingList(@HeaderMap Map<String,String> headerMap, @Body Map<String,Object> params);

    /**
     * 赠送礼包
     */
    @POST("/api")
    Observable<BaseModel<Map<String, Integer>>> sendMeldeLor(@HeaderMap Map<String,String> headerMap, @Body Map<String,Object> params);

    /**
     * 获取所有连击礼物
     */
    @POST("/api")
    Observable<BaseModel<List<ComboModel>>> getComboList(@HeaderMap Map<String,String> headerMap);

    /**
     * 获取礼包列表
     */
    @POST("/api")
    Observable<BaseModel<MeldeLorMemberRespones>> getMeldeLorList(@HeaderMap Map<String,String> headerMap, @Body Map<String,Object> params);

    /**
     * 获取礼包
     */
    @POST("/api")
    Observable<BaseModel<MeldeLorOpenRespones>> getMeldeLor(@HeaderMap Map<String,String> headerMap, @Body Map<String,Object> params);

    /**
     * 获取银行卡信息接口
     */
    @POST("/api")
    Observable<BaseModel<BandCardInfo>> getBankCardInfo(@HeaderMap Map<String,String> headerMap);

    /**
     * 提交银行卡信息接口
     */
    @POST("/api")
    Observable<BaseModel<String>> addBankCardInfo(@HeaderMap Map<String,String> headerMap, @Body Map<String,Object> params);

    /**
     * 获取充值列表
     */
    @POST("/api")
    Observable<BaseModel<List<NewRechargeModel>>> getNewReChargeList(@HeaderMap Map<String,String> headerMap, @Body Map<String,Object> params);

    /**
     * 获取结算记录
     */
    @POST("/api")
    Observable<BaseModel<List<SettlmentModel>>> getSettlmentList(@HeaderMap Map<String, String> headerMap, @Body Map<String, Object> params);

    /**
     * 获取观众端可关注/取关主播的列表接口
     */
    @POST("/api")
    Observable<BaseModel<List<RankAnchor>>> getAnchorForAudience(@HeaderMap Map<String,String> headerMap, @Body Map<String,Object> params);

    /**
     * 获取主播排行列表
     */
    @POST("/api")
    Observable<BaseModel<List<RankAnchor>>> getAnchorForRank(@HeaderMap Map<String,String> headerMap, @Body Map<String,Object> params);

    /**
     * 获取观众端可关注/取关主播的列表接口按分类展示
     */
    @POST("/api")
    Observable<BaseModel<List<CategoryAnchor>>> getAnchorForCategory(@HeaderMap Map<String,String> headerMap, @Body Map<String,Object> params);

    /**
     * 获取主播关注列表
     */
    @POST("/api")
    Observable<BaseModel<List<CategoryAnchor>>> getAnchorAttentionList(@HeaderMap Map<String,String> headerMap, @Body Map<String,Object> params);

    /**
     * 关注/取消关注
     */
    @POST("/api")
    Observable<BaseModel<String>> addOrCancelAttention(@HeaderMap Map<String,String> headerMap, @Body Map<String,Object> params);

    /**
     * 获取主播粉丝列表
     */
    @POST("/api")
    Observable<BaseModel<List<CategoryAnchor>>> getAnchorFansList(@HeaderMap Map<String,String> headerMap, @Body Map<String,Object> params);

    /**
     * 搜索主播
     */
    @POST("/api")
    Observable<BaseModel<List<SearchAnchor>>> searchAuthor(@HeaderMap Map<String,String> headerMap, @Body Map<String,Object> params);

    /**
     * 获取热搜关键词
     */
    @POST("/api")
    Observable<BaseModel<List<String>>> getHotWords(@HeaderMap Map<String, String> headers);

    /**
     * 添加视频访问量接口
     */
    @POST("/api")
    Observable<BaseModel<Map<String, String>>> addVideoPageviews(@HeaderMap Map<String, String> headers, @Body Map<String, Object> params);

    /**
     * 获取开播通知设置
     */
    @POST("/api")
    Observable<BaseModel<NotificationSettingModel>> getNotificationSettings(@HeaderMap Map<String, String> headers);

    /**
     * Submits a report and decodes the reply payload as a plain String inside BaseModel. Like its
     * neighbours it shares the "/api" path, so the header map and the params body are the only
     * things that make the server treat this as a report. Callers must put the operation name and
     * the reported details in them. Retrofit throws if either map is null.
     */
    @POST("/api")
    Observable<BaseModel<String>> report(@HeaderMap Map<String, String> headers, @Body Map<String, Object> params);

    /**
     * 获取离线礼物信息
     */
    @POST("/api")
    Observable<BaseModel<Map<String, String>>> getOfflineGift(@HeaderMap Map<String, String> headers);

    /**
     * 配置信息获取
     */
    @POST("/api")
    Observable<BaseModel<ConfigModel>> getConfigInfo(@HeaderMap Map<String, String> headers, @Body Map<String, Object> params);

    /**
     * 获取消费列表
     */
    @POST("/api")
    Observable<BaseModel<List<ConsumeModel>>> getConsumeList(@HeaderMap Map<String, String> headers, @Body Map<String, Object> params);

    /**
     * 获取直播间早期护卫数据
     */
    @POST("/api")
    Observable<BaseModel<List<EarlierGuardModel>>> getEarlierGuard(@HeaderMap Map<String, String> headers, @Body Map<String, Object> params);

    /**
     * 获取直播间信息
     */
    @POST("/api")
    Observable<BaseModel<LiveRoomModel>> getLiveRoomInfo(@HeaderMap Map<String, String> headers, @Body Map<String, Object> params);

    /**
     * 上报启动事件
     */
    @POST("/api")
    Observable<BaseModel<Map<String, String>>> sendLunchEvent(@HeaderMap Map<String, String> headers, @Body Map<String, Object> params);

    /**
     * 获取充值列表
     */
    @POST("/api")
    Observable<BaseModel<List<RechargeModel>>> getReChargeList(@HeaderMap Map<String, String> headers, @Body Map<String, Object> params);

    /*****************************************守护--start***************************************************************/
    /**
     * 获取直播总结
     */
    @POST("/api")
    Observable<BaseModel<BroadcastSummary>> getBroadcastSummary(@HeaderMap Map<String, String> headers);

    /**
     * 获取守护者列表
     */
    @POST("/api")
    Observable<BaseModel<List<RoomAudienceModel>>> getGuarder(@HeaderMap Map<String, String> headers, @Body Map<String, Object> params);

    /**
     * 购买守护
     */
    @POST("/api")
    Observable<BaseModel<BuyGuardModel>> buyGuard(@HeaderMap Map<String, String> headers, @Body Map<String, Object> params);
    /*****************************************守护--end***************************************************************/

    /*****************************************主播圈--start***************************************************************/

    /**
     * 获取推荐关注列表
     */
    @POST("/api")
    Observable<BaseModel<List<RankAnchor>>> getFollowerSuggestions(@HeaderMap Map<String, String> headers);

    /*****************************************主播圈--end***************************************************************/

    /**
     * 获取提现信息
     */
    @POST
    Observable<BaseModel<List<WithDrawalInfoModel>>> getNewWithDrawalInformation(@HeaderMap Map<String,String> headerMap, @Url String url, @Body Map<String,Object> params);

    /**
     * 获取提现信息
     */
    @POST("/api")
    Observable<BaseModel<List<WithDrawalInfoModel>>> getWithDrawalInformation(@HeaderMap Map<String,String> headerMap, @Body Map<String,Object> params);

    /**
     * 获取推流地址
     */
    @POST("/api")
    Observable<BaseModel<RequestGoLiveRtmpModel>> getNewRtmpsUrl(@HeaderMap Map<String, String> headers, @Body Map<String,Object> params);

    /**
     * 获取礼物收入
     */
    @POST("/api")
    Observable<BaseModel<List<GiftIncome>>> incomeGift(@HeaderMap Map<String,String> headerMap, @Body Map<String,Object> params);

    /**
     * Google Play 支付
     */
    @POST("/api")
    Observable<BaseModel<ReloadCoinModel>> googlePay(@HeaderMap Map<String,String> headerMap,@Body Map<String,Object> params);

    /**
     * Apple 支付
     */
    @POST("/api")
    Observable<BaseModel<String>> applePay(@HeaderMap Map<String,String> headerMap, @Body Map<String,Object> params);

    /**
     * 提交提现
     */
    @POST("/api")
    Observable<BaseModel<String>> putWithDrawal(@HeaderMap Map<String,String> headerMap, @Body Map<String,Object> params);

    /**
     * 获取第三方支付
     */
    @POST("/api")
    Observable<BaseModel<List<ThirdPartyModel>>> getThirdParty(@HeaderMap Map<String,String> headerMap);

    /**
     * 获取PayPal信息
     */
    @POST("/api")
    Observable<BaseModel<PaypalModel>> getPaypal(@HeaderMap Map<String,String> headerMap);

    /**
     * Sends changed PayPal details as the params body and reads back a String payload. It pairs
     * with getPaypal, which takes only headers and returns a PaypalModel, so a screen can load the
     * current values first and then post the edited ones here. Both go to "/api", so the header
     * map must tell the two calls apart.
     */
    @POST("/api")
    Observable<BaseModel<String>> updatePaypal(@HeaderMap Map<String,String> headerMap,@Body Map<String,Object> params);

    /**
     * Posts bank card details and expects a String payload, the same shape as addBankCardInfo. The
     * two differ only in their Java parameter names, so any difference in what the server does
     * must come from the headers and body each caller builds. Use getBankCardInfo to read back
     * what was stored.
     */
    @POST("/api")
    Observable<BaseModel<String>> addBankCard(@HeaderMap Map<String, String> headers, @Body Map<String, Object> params);

    /**
     * 线路测速
     */
    @POST("/api")
    Observable<BaseModel<SpeedResponse>> speedTest(@HeaderMap Map<String, String> headers, @Body Map<String,Object> params);

    /**
     * 获取推荐和热门事件
     */
    @GET("/v2/suggest/popular/event/")
    Observable<EventExample> getSuggestedAndPopularEventsV2(@Query("token") String token,@Query("searchDt") String searchDt);


    /*****************************************清晰度设置--start***************************************************************/

    /**
     * 保存观众设置的清晰度接口
     */
    @POST("/api")
    Observable<BaseModel<Map<String, ClarityResponse>>> settingClarity(@HeaderMap Map<String, String> headers, @Body Map<String,Object> params);

    /**
     * 保存自定义清晰度
     */
    @POST("/api")
    Observable<BaseModel<ClarityCustomResponse>> settingCustomClarity(@HeaderMap Map<String, String> headers, @Body Map<String,Object> params);

    /*****************************************清晰度设置  --end***************************************************************/


    /**
     * 扫码登录: looks up or confirms the PC login that a scanned code names
     */
    @POST("/api")
    Observable<BaseModel<HashMap<String, String>>> searchQRLogin(@HeaderMap Map<String,String> headerMap, @Body Map<String,Object> params);

    /**
     * 扫码登录: hands the member's avatar and nickname to the PC login that a scanned code names
     */
    @POST("/api")
    Observable<BaseModel<HashMap<String, String>>> sendQRUserInfo(@HeaderMap Map<String,String> headerMap, @Body Map<String,Object> params);
}
