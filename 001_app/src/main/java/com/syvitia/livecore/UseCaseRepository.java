/*
 * Wraps each server call of the live app in a method that fills a parameter map, serializes it
 * with JsonUtil, and passes a signed header map, plus the map itself when there are parameters, to
 * the service that RestClient exposes. The Observable from that service comes back unchanged.
 * Headers come from getRequestHead, or from getRequestHeadUploadImage for PNG uploads. Both join
 * the action code, the body text and a signature string and MD5-hash the result into CHECKSUM. The
 * signature is read from SharedPreferences on every call, so a newly stored value applies to the
 * next request. RestClient gets its base URL once, in the constructor, while sendGoLiveLog and
 * getNewWithDrawalInfo assemble a full URL of their own.
 */
package com.syvitia.livecore;

import android.content.Context;
import android.text.TextUtils;

import com.syvitia.util2.AppUtil;
import com.syvitia.util2.DeviceUtil;
import com.syvitia.util2.LogUtils;
import com.syvitia.util2.Md5Util;
import com.syvitia.android.liveim.jni.JavaCallC;
import com.syvitia.app.common.AppConfig;
import com.syvitia.livecore.im.bean.respones.ApproveResponse;
import com.syvitia.livecore.im.bean.respones.ClarityCustomResponse;
import com.syvitia.livecore.im.bean.respones.ClarityResponse;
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
import com.syvitia.livecore.model.BankAccount;
import com.syvitia.livecore.model.BaseModel;
import com.syvitia.livecore.model.BroadcastSummary;
import com.syvitia.livecore.model.CategoryAnchor;
import com.syvitia.livecore.model.ComboModel;
import com.syvitia.livecore.model.ConfigData;
import com.syvitia.livecore.model.ConfigModel;
import com.syvitia.livecore.model.ConsumeModel;
import com.syvitia.livecore.model.ContributionTop;
import com.syvitia.livecore.model.Country;
import com.syvitia.livecore.model.Currency;
import com.syvitia.livecore.model.EarlierGuardModel;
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
import com.syvitia.livecore.net.RestClient;
import com.syvitia.livecore.util.JsonUtil;
import com.syvitia.livecore.util.LiveStringUtils;
import com.syvitia.livecore.util.SharedPreferencesUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.http.Body;

import rx.Observable;

/**
 * Scoped as a javax.inject singleton, so one injector hands every caller the same instance, and
 * with it the same configured RestClient and Context.
 */
@Singleton
public class UseCaseRepository {
    /**
     * Created during field initialisation, so it already exists when the constructor calls init.
     * getService() is asked for again in every request method rather than cached in a field here.
     */
    private RestClient myClient = new RestClient();
    private Context mContext;

    @Inject
    public UseCaseRepository(Context context, String url) {
        // init has to run before any request method does, because every one of them goes through
        // myClient.getService(). The url argument is passed on to it exactly as given.
        myClient.init(url);
        // Used afterwards for SharedPreferencesUtils.getSignature, for the AppUtil version lookups
        // and for DeviceUtil.getAndroidID, all of which run while a header is built.
        mContext = context;
    }

    /**
     * 获取签名
     */
    public Observable<BaseModel<SignatureModel>> getSignature(String signature) {
        // Logs a fixed marker under the tag userCase before building the request.
        LogUtils.info("userCase", "1");
        // Unlike the other calls, the caller's string itself becomes the SIGNATURE header and the
        // checksum suffix under action 0-1-1. No body map is sent, so the checksum covers only the
        // action code and that string.
        return getObservable(myClient.getService().getSignature(getRequestHead("0-1-1", signature, "")));
    }

    public Observable<BaseModel<SignatureModel>> getSignature(String wegamerSuin, String wegamerToken) {
        // Second overload, for action 6-1-1. It sends uid and token as the body and signs with the
        // stored signature instead of one passed in by the caller.
        Map<String, Object> params = new HashMap<>();
        params.put("uid", wegamerSuin);
        params.put("token", wegamerToken);
        return getObservable(myClient.getService().getSignature(getRequestHead(
                "6-1-1", SharedPreferencesUtils.getSignature(mContext),
                JsonUtil.MapToJson(params)), params));
    }

    public static final String MSG_SERVER_RETURN = "msg";
    public static final String CODE_SERVER_RETURN = "code";


    /** ****************************用户请求******************************* */

    /**
     * 获取配置配置
     */
    public Observable<BaseModel<ConfigData>> getConfigData() {
        // The map is empty but still serialized. The checksum therefore covers the JSON text of an
        // empty map, not an empty body as in the parameterless calls. Only the header reaches the
        // service.
        HashMap<String, Object> params = new HashMap<String, Object>();
        return getObservable(myClient.getService()
                .getConfigData(getRequestHead("0-1-8",
                        SharedPreferencesUtils.getSignature(mContext), JsonUtil.MapToJson(params))));
    }

    /**
     * 版本升级提升
     */
    public Observable<BaseModel<VersionModel>> versionUpgrade(int clientId, String appcode) {
        Map<String, Object> params = new HashMap<String, Object>();
        // clientId is sent under the key version, not under a client-id key, and type is always 0.
        // The same map is hashed and sent, so CHECKSUM matches the body.
        params.put("version", clientId);
        params.put("type", 0);
        params.put("appcode", appcode);
        return getObservable(myClient.getService().versionUpgrade(getRequestHead(
                "0-1-2", SharedPreferencesUtils.getSignature(mContext),
                JsonUtil.MapToJson(params)), params));
    }

    /**
     * 推送图片日志
     */
    public Observable<BaseModel<Map<String, String>>> pushImage(int clientId, ByteArrayOutputStream baos) {
        // The bytes are copied out of the stream once and used twice: as the middle of the
        // checksum input and as the PNG request body. That keeps the two identical.
        byte[] imgBytes = baos.toByteArray();
        RequestBody requestFile = RequestBody.create(MediaType.parse("image/png"), imgBytes);
        // clientId travels as its own service argument rather than inside a JSON map, because the
        // body here is raw image data.
        return getObservable(myClient.getService().pushImage(
                getRequestHeadUploadImage("0-1-3",
                        SharedPreferencesUtils.getSignature(mContext), imgBytes), clientId, requestFile));
    }


    /**
     * 客户端反馈日志
     */
    public Observable<BaseModel<Map<String, String>>> feedBack(int clientId, String os, String version, String msg, String attachs) {
        Map<String, Object> params = new HashMap<String, Object>();
        // Each argument goes under its own key, with clientId spelled clientid; attachs is passed
        // through as one string.
        params.put("clientid", clientId);
        params.put("os", os);
        params.put("version", version);
        params.put("msg", msg);
        params.put("attachs", attachs);
        return getObservable(myClient.getService().feedBack(
                getRequestHead("0-1-4",
                        SharedPreferencesUtils.getSignature(mContext), JsonUtil.MapToJson(params)), params));
    }

    /**
     * 清除后台缓存
     */
    public Observable<BaseModel<Map<String, String>>> clearCache(int anchorid) {
        Map<String, Object> params = new HashMap<String, Object>();
        // anchorid is the only body key for action 0-1-5.
        params.put("anchorid", anchorid);
        return getObservable(myClient.getService().clearCache(
                getRequestHead("0-1-5",
                        SharedPreferencesUtils.getSignature(mContext), JsonUtil.MapToJson(params)), params));
    }

    /**
     * 流启动、停止事件指标统计
     */
    public Observable<BaseModel<Map<String, String>>> reportTraffic(String anchorid, int timestamp, double avgrate, double avfrate,
                                                             double fps, String ntype) {
        Map<String, Object> params = new HashMap<String, Object>();
        // Argument names and wire keys differ: anchorid goes as studioid, timestamp as eventid,
        // avgrate as averfps, avfrate as averflow, fps as avercamfps and ntype as net. Renaming
        // the Java parameters does not change the request, but changing these key strings does.
        params.put("studioid", anchorid);
        params.put("eventid", timestamp);
        params.put("averfps", avgrate);
        params.put("averflow", avfrate);
        params.put("avercamfps", fps);
        params.put("net", ntype);
        return getObservable(myClient.getService().reportPushStreamData(
                getRequestHead("0-1-6",
                        SharedPreferencesUtils.getSignature(mContext), JsonUtil.MapToJson(params)), params));
    }

    /**
     * 启动后推送启动到后台
     */
    public Observable<BaseModel<Map<String, String>>> sendLunchEvent(int type) {
        Map<String, Object> params = new HashMap<String, Object>();
        // app is always the string "1" and only optype changes with the caller's type.
        params.put("app", "1");
        params.put("optype", type);
        return getObservable(myClient.getService().sendLunchEvent(
                getRequestHead("0-1-7",
                        SharedPreferencesUtils.getSignature(mContext), JsonUtil.MapToJson(params)), params));
    }

    /**
     * 登录
     */
    public Observable<BaseModel<Map<String, String>>> login(Map<String, Object> params) {
        // The caller's map is serialized here for the checksum and is also the body. The map must
        // therefore not change before the request body is written, or CHECKSUM will no longer
        // match what is sent.
        return getObservable(myClient.getService().login(getRequestHead(
                "1-1-1", SharedPreferencesUtils.getSignature(mContext),
                JsonUtil.MapToJson(params)), params));
    }

    /**
     * FB登录注册
     */
    public Observable<BaseModel<Map<String, String>>> FBRegister(Map<String, Object> params) {
        // Same pattern as login under action 1-1-3; the keys are whatever the caller put in the
        // map.
        return getObservable(myClient.getService().FBRegister(getRequestHead(
                "1-1-3", SharedPreferencesUtils.getSignature(mContext),
                JsonUtil.MapToJson(params)), params));
    }

    /**
     * 登出
     */
    public Observable<BaseModel<Map<String, String>>> logout() {
        // No body is sent, so the checksum covers only the action code and the stored signature.
        // The empty JSON argument makes getRequestHead log its paramJson-empty error, but the
        // header is still built.
        return getObservable(myClient.getService().logout(getRequestHead(
                "1-1-4", SharedPreferencesUtils.getSignature(mContext), "")));
    }

    /**
     * 注册（邮件）
     *
     * @param params 注册的参数
     */
    public Observable<BaseModel<Map<String, String>>> register(Map<String, Object> params) {
        // The registration fields come entirely from the caller's map; this method only signs and
        // forwards it under action 1-2-1.
        return getObservable(myClient.getService().register(getRequestHead(
                "1-2-1", SharedPreferencesUtils.getSignature(mContext),
                JsonUtil.MapToJson(params)), params));
    }

    /**
     * check account
     */
    public Observable<BaseModel<Map<String, Integer>>> checkRegister(int vtype, String params) {
        // A LinkedHashMap iterates vtype before vdata, in insertion order, unlike the HashMap most
        // methods use, so JsonUtil sees the keys in a fixed order.
        Map<String, Object> map = new LinkedHashMap<String, Object>();
        map.put("vtype", vtype);
        map.put("vdata", params);
        return getObservable(myClient.getService().checkRegister(getRequestHead(
                "1-2-2", SharedPreferencesUtils.getSignature(mContext),
                JsonUtil.MapToJson(map)), map));
    }

    /**
     * resend Email Verification
     */
    public Observable<BaseModel<Map<String, String>>> resendEmailVerification() {
        // Parameterless call under action 1-2-3; it relies on the stored signature to identify
        // whose verification email is resent.
        return getObservable(myClient.getService().resendVerificationEmail(getRequestHead(
                "1-2-3", SharedPreferencesUtils.getSignature(mContext), "")));
    }

    /**
     * 忘记密码
     */
    public Observable<BaseModel<Map<String, String>>> forgetPassword(Map<String, Object> params) {
        // The string 1-1-2 is what goes into the ACTION header and into the checksum, whatever the
        // method's position in this class.
        return getObservable(myClient.getService().forgetPassword(getRequestHead(
                "1-1-2", SharedPreferencesUtils.getSignature(mContext),
                JsonUtil.MapToJson(params)), params));
    }


    /**
     * 获取一个分类下的主播
     */
    public Observable<BaseModel<List<CategoryAnchor>>> getBroadcasterByCategory(Map<String, Object> params) {
        // The caller supplies the category and paging keys; this method only computes the header
        // and passes header and map to getAnchorForCategory.
        return getObservable(myClient.getService().getAnchorForCategory(getRequestHead(
                "2-1-1", SharedPreferencesUtils.getSignature(mContext),
                JsonUtil.MapToJson(params)), params));
    }

    /**
     * 主播排行榜
     */
    public Observable<BaseModel<List<RankAnchor>>> getBroadCasterByRank(Map<String, Object> params) {
        // Same shape as the category list, but under action 2-1-2 and returning RankAnchor items.
        return getObservable(myClient.getService().getAnchorForRank(getRequestHead(
                "2-1-2", SharedPreferencesUtils.getSignature(mContext),
                JsonUtil.MapToJson(params)), params));
    }

    /**
     * 主播观看人数排行
     */
    public Observable<BaseModel<List<RankAnchor>>> getBroadcasterByNumberofViewers(Map<String, Object> params) {
        // Shares the RankAnchor result type with the rank call; only the action code 2-1-3 and the
        // service method differ.
        return getObservable(myClient.getService().getAnchorForAudience(getRequestHead(
                "2-1-3", SharedPreferencesUtils.getSignature(mContext),
                JsonUtil.MapToJson(params)), params));
    }

    /**
     * 搜索主播
     */
    public Observable<BaseModel<List<SearchAnchor>>> searchBroadcaster(Map<String, Object> params) {
        // The search terms come in the caller's map, and the reply is parsed into SearchAnchor
        // items.
        return getObservable(myClient.getService().searchAuthor(getRequestHead(
                "2-1-4", SharedPreferencesUtils.getSignature(mContext),
                JsonUtil.MapToJson(params)), params));
    }

    /**
     * 获取搜索热词
     */
    public Observable<BaseModel<List<String>>> getHotWords() {
        // Parameterless, so the checksum is taken over action 2-1-5 and the signature alone.
        return getObservable(myClient.getService().getHotWords(getRequestHead(
                "2-1-5", SharedPreferencesUtils.getSignature(mContext), "")));
    }

    /**
     * 获取未访问观众推荐关注主播列表
     */
    public Observable<BaseModel<List<RankAnchor>>> getFollowerSuggestions() {
        // No body is sent; the reply reuses the RankAnchor type of the ranking calls.
        return getObservable(myClient.getService().getFollowerSuggestions(getRequestHead(
                "2-1-7", SharedPreferencesUtils.getSignature(mContext), "")));
    }

    /**
     * 关注一个主播
     */
    public Observable<BaseModel<String>> followBroadcaster(Map<String, Object> params) {
        // The service method is addOrCancelAttention. Nothing here picks following or unfollowing,
        // so any such choice has to be a key in the caller's map.
        return getObservable(myClient.getService().addOrCancelAttention(getRequestHead(
                "3-1-1", SharedPreferencesUtils.getSignature(mContext),
                JsonUtil.MapToJson(params)), params));
    }

    /**
     * 预约直播间
     */
    public Observable<BaseModel<String>> subscribeStudio(Map<String, Object> params) {
        // The studio to reserve is identified only by the caller's map under action 3-1-2.
        return getObservable(myClient.getService().subscriptionLive(getRequestHead(
                "3-1-2", SharedPreferencesUtils.getSignature(mContext),
                JsonUtil.MapToJson(params)), params));
    }

    /**
     * 消息列表
     */
    public Observable<BaseModel<List<MessageModel>>> getNotificationList(Map<String, Object> params) {
        // Paging and filtering keys for the message list come from the caller's map.
        return getObservable(myClient.getService().getMessageList(getRequestHead(
                "3-2-1", SharedPreferencesUtils.getSignature(mContext),
                JsonUtil.MapToJson(params)), params));
    }

    /**
     * 设置消息列表
     */
    public Observable<BaseModel<String>> readOrRemoveNotifications(Map<String, Object> params) {
        // One service call, readOrDelMessage, covers both reading and removing. This method
        // chooses neither, so any selector must be in the caller's map.
        return getObservable(myClient.getService().readOrDelMessage(getRequestHead(
                "3-2-2", SharedPreferencesUtils.getSignature(mContext),
                JsonUtil.MapToJson(params)), params));
    }

    /**
     * 未读消息数
     */
    public Observable<BaseModel<Map<String, Object>>> unreadMessageNumber() {
        // The reply payload is an untyped string-to-object map, so callers must read and cast the
        // count fields themselves.
        return getObservable(myClient.getService().unreadMessageNumber(getRequestHead(
                "3-2-3", SharedPreferencesUtils.getSignature(mContext), "")));
    }

    /**
     * 获取用户信息
     */
    public Observable<BaseModel<UserModel>> getMemeberInformation(Map<String, Object> params) {
        // The user to look up is named in the caller's map; the reply is parsed into UserModel.
        return getObservable(myClient.getService().getUserInformationDetail(getRequestHead(
                "3-3-1", SharedPreferencesUtils.getSignature(mContext),
                JsonUtil.MapToJson(params)), params));
    }

    /**
     * 主播的贡献榜
     */
    public Observable<BaseModel<List<ContributionTop>>> getBroadcasterContribution(Map<String, Object> params) {
        // Returns ContributionTop items under action 3-3-2. The newer variant below uses a
        // different action and type.
        return getObservable(myClient.getService().getAnchorContributionTop(getRequestHead(
                "3-3-2", SharedPreferencesUtils.getSignature(mContext),
                JsonUtil.MapToJson(params)), params));
    }

    /**
     * 新主播的贡献榜
     */
    public Observable<BaseModel<List<NewContributionTop>>> getNewBroadcasterContribution(Map<String, Object> params) {
        // Uses action 6-3-4 and the NewContributionTop type, through getNewAnchorContributionTop
        // rather than the older contribution endpoint.
        return getObservable(myClient.getService().getNewAnchorContributionTop(getRequestHead(
                "6-3-4", SharedPreferencesUtils.getSignature(mContext),
                JsonUtil.MapToJson(params)), params));
    }

    /**
     * 获取用户关注列表
     */
    public Observable<BaseModel<List<CategoryAnchor>>> getUserFollowingList(@Body Map<String, Object> params) {
        // The @Body annotation on this parameter is on a plain method, so the map still reaches
        // the service only as the explicit argument below, under action 3-3-3.
        return getObservable(myClient.getService().getAnchorAttentionList(
                getRequestHead(
                        "3-3-3", SharedPreferencesUtils.getSignature(mContext), JsonUtil.MapToJson(params)),
                params));
    }

    /**
     * 获取粉丝列表
     */
    public Observable<BaseModel<List<CategoryAnchor>>> getFollowerList(@Body Map<String, Object> params) {
        // Same list item type as the following list, CategoryAnchor, but under action 3-3-4
        // through getAnchorFansList.
        return getObservable(myClient.getService().getAnchorFansList(getRequestHead(
                "3-3-4", SharedPreferencesUtils.getSignature(mContext), JsonUtil.MapToJson(params)),
                params));
    }

    /**
     * 修改用户/订阅用户信息
     */
    public Observable<BaseModel<String>> updateMemeberInfo(@Body Map<String, Object> params) {
        // Sends whatever profile fields the caller puts in the map under action 3-3-5; the reply
        // is a plain string payload.
        return getObservable(myClient.getService().modifyUserInfo(getRequestHead(
                "3-3-5", SharedPreferencesUtils.getSignature(mContext), JsonUtil.MapToJson(params)),
                params));
    }

    /**
     * 资金账户
     */
    public Observable<BaseModel<FundAccountModel>> getFundAccount() {
        // Parameterless; the account is identified by the stored signature alone.
        return getObservable(myClient.getService().fundAccount(getRequestHead(
                "3-3-6", SharedPreferencesUtils.getSignature(mContext), "")));
    }

    /**
     * 同步用户信息到直播
     */
    public Observable<BaseModel<String>> postUserInfoToLive(@Body Map<String, Object> params) {
        // Action 6-1-4; the fields to sync come from the caller's map.
        return getObservable(myClient.getService().postUserInfoToLive(getRequestHead(
                "6-1-4", SharedPreferencesUtils.getSignature(mContext),
                JsonUtil.MapToJson(params)), params));
    }

    /**
     * 解锁用户名
     */
    public Observable<BaseModel<String>> unlockUsername() {
        // Sends exactly the same request as deblockingAccountName, with the same service method
        // and action 3-3-7, so the two behave identically.
        return getObservable(myClient.getService().deblockingAccountName(getRequestHead(
                "3-3-7", SharedPreferencesUtils.getSignature(mContext), "")));
    }

    /**
     * 解锁用户名
     */
    public Observable<BaseModel<String>> deblockingAccountName() {
        // Same request as unlockUsername; the two must keep the same action code if they are to
        // stay equivalent.
        return getObservable(myClient.getService().deblockingAccountName(getRequestHead(
                "3-3-7", SharedPreferencesUtils.getSignature(mContext), "")));
    }

    /**
     * 上传图片
     */
    public Observable<BaseModel<List<AnchorPhotoModel.PhotoInfo>>> uploadImages(@Body Map<String, Object> params) {
        // Despite the upload name, this sends a JSON map and not raw bytes. pushImage, by
        // contrast, signs the image bytes directly.
        return getObservable(myClient.getService().uploadImage(getRequestHead(
                "3-4-1", SharedPreferencesUtils.getSignature(mContext),
                JsonUtil.MapToJson(params)), params));
    }

    /**
     * 删除相册图片
     */
    public Observable<BaseModel<String>> deleteImage(@Body Map<String, Object> params) {
        // The image to delete is named in the caller's map under action 3-4-2.
        return getObservable(myClient.getService().delImage(getRequestHead(
                "3-4-2", SharedPreferencesUtils.getSignature(mContext),
                JsonUtil.MapToJson(params)), params));
    }

    /**
     * 给图片点赞
     */
    public Observable<BaseModel<String>> likeImage(@Body Map<String, Object> params) {
        // Action 3-4-3; the target image is named in the caller's map.
        return getObservable(myClient.getService().likeImage(getRequestHead(
                "3-4-3", SharedPreferencesUtils.getSignature(mContext),
                JsonUtil.MapToJson(params)), params));
    }

    /**
     * 獲取主播相冊
     */
    public Observable<BaseModel<AnchorPhotoModel>> getbroadcasterPhotoAlbum(@Body Map<String, Object> params) {
        // Returns an AnchorPhotoModel whose PhotoInfo type is also the result of uploadImages.
        return getObservable(myClient.getService().getAnchorPhotoAlbum(getRequestHead(
                "3-4-4", SharedPreferencesUtils.getSignature(mContext),
                JsonUtil.MapToJson(params)), params));
    }


    /**
     * 邮箱绑定
     */
    public Observable<BaseModel<String>> bindEmail(String email) {
        // The address is the only body key for action 3-5-1.
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("email", email);
        return getObservable(myClient.getService().bindEmail(getRequestHead(
                "3-5-1", SharedPreferencesUtils.getSignature(mContext),
                JsonUtil.MapToJson(params)), params));
    }

    /***
     * FB邮箱绑定
     */
    public Observable<BaseModel<String>> FBbindEmail(String accessToken) {
        // The access token goes under the key fbToken; the service method is FBBindEmil.
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("fbToken", accessToken);
        return getObservable(myClient.getService().FBBindEmil(getRequestHead(
                "3-5-2", SharedPreferencesUtils.getSignature(mContext),
                JsonUtil.MapToJson(params)), params));
    }

    /***
     * 绑定paypal
     */
    public Observable<BaseModel<String>> updatePaypal(String email, String firstname, String lastname) {
        // The three arguments map one to one onto email, firstname and lastname under action
        // 3-6-5.
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("email", email);
        params.put("firstname", firstname);
        params.put("lastname", lastname);
        return getObservable(myClient.getService().updatePaypal(getRequestHead(
                "3-6-5", SharedPreferencesUtils.getSignature(mContext),
                JsonUtil.MapToJson(params)), params));
    }

    /***
     * 获取paypal信息
     */
    public Observable<BaseModel<PaypalModel>> getPaypal() {
        // Parameterless read of the stored PayPal data under action 3-6-6.
        return getObservable(myClient.getService().getPaypal(getRequestHead(
                "3-6-6", SharedPreferencesUtils.getSignature(mContext), "")));
    }

    /***
     * 绑定银行卡
     */
    public Observable<BaseModel<String>> addBankCardInfo(String stripeToken, BandCardInfo bandcardinfo, String verfycode) {
        // Copies each BandCardInfo field into a key of the same name, and verfycode goes under
        // photo. bandcardinfo must be non-null because its fields are read directly.
        Map<String, Object> params = new HashMap<>();
        params.put("stripeToken", stripeToken);
        params.put("firstname", bandcardinfo.firstname);
        params.put("lastname", bandcardinfo.lastname);
        params.put("birthday", bandcardinfo.birthday);
        params.put("country", bandcardinfo.country);
        params.put("currency", bandcardinfo.currency);
        params.put("postalcode", bandcardinfo.postalcode);
        params.put("line1", bandcardinfo.line1);
        params.put("bankaccount", bandcardinfo.bankaccount);
        params.put("tranum", bandcardinfo.tranum);
        params.put("insnum", bandcardinfo.insnum);
        params.put("accountnum", bandcardinfo.accountnum);
        params.put("routnum", bandcardinfo.routnum);
        params.put("photo", verfycode);
        return getObservable(myClient.getService().addBankCardInfo(getRequestHead(
                "3-6-7", SharedPreferencesUtils.getSignature(mContext),
                JsonUtil.MapToJson(params)), params));
    }

    /***
     * 绑定银行卡
     */
    public Observable<BaseModel<String>> addBankCard(BankAccount bankAccount) {
        // Getter-to-key mapping: getBankAccountNo goes to bankaccount, getTransitNo to tranum,
        // getBranchNo to insnum and getPhoto to photo. The action 3-6-3 and the service call are
        // the same as in the nine-argument overload.
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("firstname", bankAccount.getFirstName());
        params.put("lastname", bankAccount.getLastName());
        params.put("birthday", bankAccount.getBirthday());
        params.put("country", bankAccount.getCountry());
        params.put("currency", bankAccount.getCurrency());
        params.put("bankaccount", bankAccount.getBankAccountNo());
        params.put("tranum", bankAccount.getTransitNo());
        params.put("insnum", bankAccount.getBranchNo());
        params.put("photo", bankAccount.getPhoto());
        return getObservable(myClient.getService().addBankCard(getRequestHead(
                "3-6-3", SharedPreferencesUtils.getSignature(mContext),
                JsonUtil.MapToJson(params)), params));
    }

    /***
     * 获取银行卡信息
     */
    public Observable<BaseModel<BandCardInfo>> getBankCardInfo() {
        // Returns the same BandCardInfo type that addBankCardInfo reads its fields from.
        return getObservable(myClient.getService().getBankCardInfo(getRequestHead(
                "3-6-8", SharedPreferencesUtils.getSignature(mContext), "")));
    }

    /**
     * 线下充值
     */
    public Observable<BaseModel<Map<String, String>>> getOfflineGift() {
        // Parameterless under action 3-6-10; the reply is a plain string map.
        return getObservable(myClient.getService().getOfflineGift(getRequestHead(
                "3-6-10", SharedPreferencesUtils.getSignature(mContext), "")));
    }


    /**
     * 设置消息通知
     */
    public Observable<BaseModel<String>> memberNotificationSettings(String field, int value, int type) {
        // Sends one switch per call: field and value are forwarded as given along with type, so
        // changing several switches takes several calls.
        Map<String, Object> params = new HashMap<>();
        params.put("field", field);
        params.put("value", value);
        params.put("type", type);
        return getObservable(myClient.getService().memberNotificationSettings(getRequestHead(
                "3-5-3", SharedPreferencesUtils.getSignature(mContext),
                JsonUtil.MapToJson(params)), params));
    }

    /**
     * 获取消息开关
     */
    public Observable<BaseModel<NotificationSettingModel>> getNotifySetting() {
        // Reads the switches back as a NotificationSettingModel under action 3-5-4.
        return getObservable(myClient.getService().getNotificationSettings(getRequestHead(
                "3-5-4", SharedPreferencesUtils.getSignature(mContext), "")));
    }


    /**
     * 第三方登录列表
     */
    public Observable<BaseModel<List<ThirdPartyModel>>> getThirdParty() {
        // Parameterless; the list of third-party entries comes back as ThirdPartyModel items.
        return getObservable(myClient.getService().getThirdParty(getRequestHead(
                "3-5-5", SharedPreferencesUtils.getSignature(mContext), "")));
    }


    /**
     * 收益提现
     */
    public Observable<BaseModel<List<WithDrawalInfoModel>>> getwithDrawalInfo(int limit, int offset, long startTime, long endTIme) {
        Map<String, Object> params = new HashMap<>();
        params.put("offset", limit);
        params.put("limit", offset);
        // A date range is added only when both bounds are positive. If either is 0 or negative,
        // the request carries no startime or endtime at all.
        if (startTime > 0 && endTIme > 0) {
            // 格式化为2017-09-01, 这样的格式
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
            String start = sdf.format(startTime);
            String end = sdf.format(endTIme);
            params.put("startime", start);
            params.put("endtime", end);
        }
        // The map, including any date strings, is hashed and sent together, so the checksum covers
        // the range.
        return getObservable(myClient.getService().getWithDrawalInformation(getRequestHead(
                "3-6-1", SharedPreferencesUtils.getSignature(mContext),
                JsonUtil.MapToJson(params)), params));
    }

    /**
     * 收益提现(新)
     */
    public Observable<BaseModel<List<WithDrawalInfoModel>>> getNewWithDrawalInfo(String suin, int limit, int offset, long startTime, long endTIme) {
        Map<String, Object> params = new HashMap<>();
        params.put("offset", limit);
        params.put("limit", offset);
        // Same date rule as getwithDrawalInfo: the range is added only when both bounds are
        // positive.
        if (startTime > 0 && endTIme > 0) {
            // 格式化为2017-09-01, 这样的格式
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
            String start = sdf.format(startTime);
            String end = sdf.format(endTIme);
            params.put("startime", start);
            params.put("endtime", end);
        }
        // The header is built with an empty action code, so ACTION is empty and the checksum input
        // is just the JSON followed by the signature.
        Map<String, String> head = getRequestHead("", SharedPreferencesUtils.getSignature(mContext), JsonUtil.MapToJson(params));
        // wegamersuin is added after the checksum has been computed, so it is not part of the
        // hashed data.
        head.put("wegamersuin", suin);
        // The endpoint is a full URL built from AppConfig.baseUrl through getLivePortUrl, with
        // ac=5 in the query, instead of a fixed service path.
        String url = getLivePortUrl() + "/live/Withdraw.php?ac=5";
        // The URL is replaced by whatever JavaCallC.CheckUrl returns before it is handed to the
        // service.
        url = JavaCallC.CheckUrl(url);
        return getObservable(myClient.getService().getNewWithDrawalInformation(head, url, params));
    }

    /**
     * 直播日志
     */
    public Observable<BaseModel<String>> sendGoLiveLog(Map<String, Object> params) {
        // This call uses a time-based URL token instead of the header scheme, so no ACTION,
        // SIGNATURE or CHECKSUM header is built for it.
        String url = AppConfig.uploadLogUrl;
        String appkey = "wglc";
        long time = System.currentTimeMillis();
        // The token is the MD5 hex of the bare upload URL, the millisecond time and the fixed app
        // key, joined as text. It is computed before the query is appended, so the hashed URL
        // contains neither timestamp nor token.
        String token = Md5Util.md5Hex(url + time + appkey);
        // Example: with base U and time 1700000000000, the final URL is
        // U?timestamp=1700000000000&token= followed by the digest of U, that number and the app
        // key.
        url += "?timestamp=" + time + "&token=" + token;
        return getObservable(myClient.getService().sendGoLiveLog(url, params));
    }


    /**
     * 获取直播用的本地域名
     */
    private String getLivePortUrl() {
        // Reads the static AppConfig.baseUrl on each call, so a changed value is picked up by the
        // next withdrawal-list request.
        return AppConfig.baseUrl;
    }

    /**
     * 提现
     */
    public Observable<BaseModel<String>> putWithDrawal(int currency) {
        Map<String, Object> params = new HashMap<>();
        // The amount arrives in the parameter named currency and is sent under the key money,
        // under action 3-6-2.
        params.put("money", currency);
        return getObservable(myClient.getService().putWithDrawal(getRequestHead(
                "3-6-2", SharedPreferencesUtils.getSignature(mContext),
                JsonUtil.MapToJson(params)), params));
    }

    /**
     * 提现
     */
    public Observable<BaseModel<String>> putWithDrawal(int type, int currency) {
        Map<String, Object> params = new HashMap<>();
        // Two-argument variant with its own action 3-6-9 that also sends type; both overloads call
        // the same putWithDrawal service method.
        params.put("type", type);
        params.put("money", currency);
        return getObservable(myClient.getService().putWithDrawal(getRequestHead(
                "3-6-9", SharedPreferencesUtils.getSignature(mContext),
                JsonUtil.MapToJson(params)), params));
    }

    /***
     * 绑定银行卡
     */
    public Observable<BaseModel<String>> addBankCard(String firstName, String lastName, String birthday,
                                              Country country, Currency currency, String bankacctNum,
                                              String transitNum, String finanNum, String verfycode) {
        Map<String, Object> params = new HashMap<>();
        // Country and Currency go into the map as objects, so their form in the JSON, and
        // therefore in the checksum, depends on how JsonUtil serializes those types. finanNum goes
        // under insnum and verfycode under photo.
        params.put("firstname", firstName);
        params.put("lastname", lastName);
        params.put("birthday", birthday);
        params.put("country", country);
        params.put("currency", currency);
        params.put("bankaccount", bankacctNum);
        params.put("tranum", transitNum);
        params.put("insnum", finanNum);
        params.put("photo", verfycode);
        return getObservable(myClient.getService().addBankCard(getRequestHead(
                "3-6-3", SharedPreferencesUtils.getSignature(mContext),
                JsonUtil.MapToJson(params)), params));
    }

    /***
     * 收益统计
     */
    public Observable<BaseModel<List<GiftIncome>>> incomeGift(int limit, String deviceLan, int offset, String startTime, String endtime, int type) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("offset", limit);
        params.put("limit", offset);
        // The dates are the caller's strings, sent without formatting, unlike the millisecond
        // bounds of the withdrawal queries. type goes under reftype and deviceLan under lang.
        params.put("startime", startTime);
        params.put("endtime", endtime);
        params.put("reftype", type);
        params.put("lang", deviceLan);
        return getObservable(myClient.getService().incomeGift(getRequestHead(
                "3-6-4", SharedPreferencesUtils.getSignature(mContext),
                JsonUtil.MapToJson(params)), params));
    }

    /**
     * 充值列表
     */
    public Observable<BaseModel<List<ComboModel>>> getComboList() {
        // Parameterless list of recharge packages under action 3-7-1.
        return getObservable(myClient.getService().getComboList(getRequestHead(
                "3-7-1", SharedPreferencesUtils.getSignature(mContext), "")));
    }

    /**
     * 苹果支付
     */
    public Observable<BaseModel<String>> applePay(String comboid) {
        Map<String, Object> params = new HashMap<String, Object>();
        // The package id is sent under the key id.
        params.put("id", comboid);
        return getObservable(myClient.getService().applePay(getRequestHead(
                "3-7-2", SharedPreferencesUtils.getSignature(mContext),
                JsonUtil.MapToJson(params)), params));
    }

    /**
     * google支付
     */
    public Observable<BaseModel<ReloadCoinModel>> googlePay(Map<String, Object> params) {
        // The purchase details come in the caller's map; the reply is parsed into ReloadCoinModel.
        return getObservable(myClient.getService().googlePay(getRequestHead(
                "3-7-5", SharedPreferencesUtils.getSignature(mContext),
                JsonUtil.MapToJson(params)), params));
    }

    /**
     * 消费列表
     */
    public Observable<BaseModel<List<ConsumeModel>>> getConsumeList(int offset, String language) {
        Map<String, Object> params = new HashMap<String, Object>();
        // Only offset and lang are sent; no limit key is included.
        params.put("offset", offset);
        params.put("lang", language);
        return getObservable(myClient.getService().getConsumeList(getRequestHead(
                "3-7-3", SharedPreferencesUtils.getSignature(mContext),
                JsonUtil.MapToJson(params)), params));
    }

    /**
     * 结算列表
     */
    public Observable<BaseModel<List<SettlmentModel>>> getSettlmentList(int offset, String language) {
        Map<String, Object> params = new HashMap<String, Object>();
        // Same body shape as the consume list, but under action 6-2-3 and returning SettlmentModel
        // items.
        params.put("offset", offset);
        params.put("lang", language);
        return getObservable(myClient.getService().getSettlmentList(getRequestHead(
                "6-2-3", SharedPreferencesUtils.getSignature(mContext),
                JsonUtil.MapToJson(params)), params));
    }

    /**
     * 充值列表
     */
    public Observable<BaseModel<List<RechargeModel>>> getReChargeList(int offset) {
        Map<String, Object> params = new HashMap<String, Object>();
        // The offset is the only paging key for action 3-7-4.
        params.put("offset", offset);
        return getObservable(myClient.getService().getReChargeList(getRequestHead(
                "3-7-4", SharedPreferencesUtils.getSignature(mContext),
                JsonUtil.MapToJson(params)), params));
    }

    /**
     * 充值列表(新)
     */
    public Observable<BaseModel<List<NewRechargeModel>>> getNewReChargeList(int offset) {
        Map<String, Object> params = new HashMap<String, Object>();
        // Same body as getReChargeList but under action 6-2-1, returning NewRechargeModel items.
        params.put("offset", offset);
        return getObservable(myClient.getService().getNewReChargeList(getRequestHead(
                "6-2-1", SharedPreferencesUtils.getSignature(mContext),
                JsonUtil.MapToJson(params)), params));
    }


    /**
     * 主播主机列表
     */
    public Observable<BaseModel<List<MainListModel>>> getMainStudiosList(Map<String, Object> params) {
        // The list filters come from the caller's map under action 4-1-1.
        return getObservable(myClient.getService().getMainList(getRequestHead(
                "4-1-1", SharedPreferencesUtils.getSignature(mContext),
                JsonUtil.MapToJson(params)), params));
    }

    /**
     * 我的关注列表
     */
    public Observable<BaseModel<List<MainListModel>>> getMyFollowing(Map<String, Object> params) {
        // Same MainListModel result as the studio list, but under action 4-1-2 through
        // getAttention.
        return getObservable(myClient.getService().getAttention(getRequestHead(
                "4-1-2", SharedPreferencesUtils.getSignature(mContext),
                JsonUtil.MapToJson(params)), params));
    }


    /**
     * 直播分类
     */
    public Observable<BaseModel<List<LiveCategoryModel>>> liveCategoryList() {
        // Parameterless under action 4-1-3.
        return getObservable(myClient.getService().liveCategoryList(getRequestHead(
                "4-1-3", SharedPreferencesUtils.getSignature(mContext), "")));
    }

    /**
     * 直播类目标签
     */
    public Observable<BaseModel<List<Tag>>> liveTagList() {
        // Uses the same action code 4-1-3 as liveCategoryList but a different service method. Both
        // send no body, so their CHECKSUM values are identical for the same signature.
        return getObservable(myClient.getService().liveTagList(getRequestHead(
                "4-1-3", SharedPreferencesUtils.getSignature(mContext), "")));
    }

    /**
     * 主页banner
     */
    public Observable<BaseModel<List<HomeAdsBannerModel>>> homeBannerList() {
        // Parameterless banner list under action 4-1-4.
        return getObservable(myClient.getService().homeBannerList(getRequestHead(
                "4-1-4", SharedPreferencesUtils.getSignature(mContext), "")));
    }

    /**
     * 主播访问历史
     */
    public Observable<BaseModel<List<HistoryModel>>> getVisitHistoryofStudio(Map<String, Object> params) {
        // The paging keys come from the caller's map; the reply is HistoryModel items.
        return getObservable(myClient.getService().getHistoryVisit(getRequestHead(
                "4-2-1", SharedPreferencesUtils.getSignature(mContext),
                JsonUtil.MapToJson(params)), params));
    }

    /**
     * 主播订阅历史
     */
    public Observable<BaseModel<List<HistoryModel>>> getMySubscribed() {
        // Parameterless, so the list is tied to the stored signature only.
        return getObservable(myClient.getService().getSubscribe(getRequestHead(
                "4-2-2", SharedPreferencesUtils.getSignature(mContext), "")));
    }

    /**
     * 獲取直播间信息
     */
    public Observable<BaseModel<LiveRoomModel>> getLiveRoomInfo(Map<String, Object> params) {
        // The room is identified by the caller's map; the reply is a LiveRoomModel, whose nested
        // Im type is also returned by getImInfo.
        return getObservable(myClient.getService().getLiveRoomInfo(getRequestHead(
                "5-1-1", SharedPreferencesUtils.getSignature(mContext),
                JsonUtil.MapToJson(params)), params));
    }

    /**
     * 獲取直播间守护信息
     */
    public Observable<BaseModel<GuardModel>> getGuardInfo(Map<String, Object> params) {
        // Action 5-1-9; the room key comes from the caller's map.
        return getObservable(myClient.getService().getGuardInfo(getRequestHead(
                "5-1-9", SharedPreferencesUtils.getSignature(mContext),
                JsonUtil.MapToJson(params)), params));
    }

    /**
     * 獲取wg用户信息
     */
    public Observable<BaseModel<WgUserInfo>> getWgUserInfo(int userid) {
        Map<String, Object> params = new HashMap<String, Object>();
        // The numeric userid is the only body key, under action 6-1-2.
        params.put("userid", userid);
        return getObservable(myClient.getService().getWgUserInfo(getRequestHead(
                "6-1-2", SharedPreferencesUtils.getSignature(mContext),
                JsonUtil.MapToJson(params)), params));
    }

    /**
     * 获取rtmp地址
     *
     * @param across 是否跨国
     */
    public Observable<BaseModel<RequestGoLiveRtmpModel>> getNewRtmpsUrl(int across) {
        Map<String, Object> params = new HashMap<String, Object>();
        // Same action 5-6-1 and across key as getPushStreamRtmpsUrl(int), but through the
        // getNewRtmpsUrl service method.
        params.put("across", across);
        return getObservable(myClient.getService().getNewRtmpsUrl(getRequestHead(
                "5-6-1", SharedPreferencesUtils.getSignature(mContext),
                JsonUtil.MapToJson(params)), params));
    }

    /**
     * 获取用户配置信息
     */
    public Observable<BaseModel<ConfigModel>> getMemeberConfigrationInfo(String lang) {
        Map<String, Object> params = new HashMap<String, Object>();
        // lang is the only key, so the configuration text follows the language the caller passes.
        params.put("lang", lang);
        return getObservable(myClient.getService().getConfigInfo(getRequestHead(
                "5-1-2", SharedPreferencesUtils.getSignature(mContext),
                JsonUtil.MapToJson(params)), params));
    }

    /**
     * 获取直播历史
     */
    public Observable<BaseModel<List<LiveHistoryModel>>> getLiveHistoryInfo(int anchorid, int offset, int limit) {
        Map<String, Object> params = new HashMap<String, Object>();
        // anchorid, offset and limit are all sent; the reply is a page of LiveHistoryModel items.
        params.put("anchorid", anchorid);
        params.put("offset", offset);
        params.put("limit", limit);
        return getObservable(myClient.getService().getLiveHistoryInfo(getRequestHead(
                "5-1-3", SharedPreferencesUtils.getSignature(mContext),
                JsonUtil.MapToJson(params)), params));
    }

    /**
     * 获取IM信息
     */
    public Observable<BaseModel<LiveRoomModel.Im>> getImInfo() {
        // Parameterless; the reply is the LiveRoomModel.Im part on its own.
        return getObservable(myClient.getService().getIMInfo(getRequestHead(
                "5-1-4", SharedPreferencesUtils.getSignature(mContext), "")));
    }

    /**
     * (观众)举报
     */
    public Observable<BaseModel<String>> flagReport(Map<String, Object> params) {
        // The report contents come entirely from the caller's map under action 5-2-1.
        return getObservable(myClient.getService().report(getRequestHead(
                "5-2-1", SharedPreferencesUtils.getSignature(mContext),
                JsonUtil.MapToJson(params)), params));
    }

    /**
     * (冲榜)送礼物
     */
    public Observable<BaseModel<Map<String, Integer>>> sendGift(Map<String, Object> params) {
        // The gift details come from the caller's map; the reply is a string-to-integer map.
        return getObservable(myClient.getService().giveGift(getRequestHead(
                "5-2-2", SharedPreferencesUtils.getSignature(mContext),
                JsonUtil.MapToJson(params)), params));
    }

    /**
     * (观众)购买守护
     */
    public Observable<BaseModel<BuyGuardModel>> buyGuardians(Map<String, Object> params) {
        // Buying and fighting for a guard both return BuyGuardModel but use different actions,
        // 5-2-3 and 5-2-4.
        return getObservable(myClient.getService().buyGuard(getRequestHead(
                "5-2-3", SharedPreferencesUtils.getSignature(mContext),
                JsonUtil.MapToJson(params)), params));
    }

    /**
     * (冲榜)守护
     */
    public Observable<BaseModel<BuyGuardModel>> fightGuardians(Map<String, Object> params) {
        // Same shape as buyGuardians, through the fightGuard service method.
        return getObservable(myClient.getService().fightGuard(getRequestHead(
                "5-2-4", SharedPreferencesUtils.getSignature(mContext),
                JsonUtil.MapToJson(params)), params));
    }

    /**
     * (观众)房间守护列表
     */
    public Observable<BaseModel<List<RoomAudienceModel>>> getGuardianList(String studioid) {
        Map<String, Object> params = new HashMap<String, Object>();
        // studioid is passed as a string here, while getEarlierGuard puts an int under the same
        // key.
        params.put("studioid", studioid);
        return getObservable(myClient.getService().getGuarder(getRequestHead(
                "5-3-1", SharedPreferencesUtils.getSignature(mContext),
                JsonUtil.MapToJson(params)), params));
    }

    /**
     * (观众)房间观众列表(发言与不发言人员列表)
     */
    public Observable<BaseModel<List<RoomAudienceModel>>> getAudienceList(Map<String, Object> params) {
        // Shares the getAudienceList service method with getAudienceDetail; only the action code,
        // 5-3-2 here, differs.
        return getObservable(myClient.getService().getAudienceList(getRequestHead(
                "5-3-2", SharedPreferencesUtils.getSignature(mContext),
                JsonUtil.MapToJson(params)), params));
    }

    /**
     * (观众)贡献/冲榜
     */
    public Observable<BaseModel<List<RoomAudienceModel>>> getContributors(String studioid, int offset, int limit) {
        Map<String, Object> params = new HashMap<String, Object>();
        // studioid, offset and limit define the page of contributors.
        params.put("studioid", studioid);
        params.put("offset", offset);
        params.put("limit", limit);
        return getObservable(myClient.getService().getContributionList(getRequestHead(
                "5-3-3", SharedPreferencesUtils.getSignature(mContext),
                JsonUtil.MapToJson(params)), params));
    }

    /**
     * 查询直播间用户信息
     */
    public Observable<BaseModel<RoomAudienceModel>> getUserMemberInfo(String userid, String studioid) {
        // A LinkedHashMap keeps userid before studioId in iteration order.
        LinkedHashMap<String, Object> params = new LinkedHashMap<String, Object>();
        params.put("userid", userid);
        params.put("studioId", studioid);
        return getObservable(myClient.getService().getUserMemberInfo(getRequestHead(
                "5-3-4", SharedPreferencesUtils.getSignature(mContext),
                JsonUtil.MapToJson(params)), params));
    }

    /**
     * 获取昨天我的直播总结
     */
    public Observable<BaseModel<BroadcastSummary>> getBroadcastSummary() {
        // Parameterless under action 5-4-4; the reply is a BroadcastSummary.
        return getObservable(myClient.getService().getBroadcastSummary(getRequestHead(
                "5-4-4", SharedPreferencesUtils.getSignature(mContext), "")));
    }

    /**
     * 设置管理员
     */
    public Observable<BaseModel<String>> setAdministrator(String suin, int sid, int flag) {
        Map<String, Object> params = new HashMap<String, Object>();
        // The parameter names differ from the keys: sid goes under studioid, suin under userid and
        // flag under ismanager.
        params.put("studioid", sid);
        params.put("userid", suin);
        params.put("ismanager", flag);
        return getObservable(myClient.getService().setAdministrator(getRequestHead(
                "5-3-5", SharedPreferencesUtils.getSignature(mContext),
                JsonUtil.MapToJson(params)), params));
    }

    /**
     * 查询所有历史守护
     */
    public Observable<BaseModel<List<EarlierGuardModel>>> getEarlierGuard(int studioId, int offset) {
        Map<String, Object> params = new HashMap<>();
        // The offset pages through the history for the given studio.
        params.put("studioid", studioId);
        params.put("offset", offset);
        return getObservable(myClient.getService().getEarlierGuard(getRequestHead(
                "5-3-6", SharedPreferencesUtils.getSignature(mContext),
                JsonUtil.MapToJson(params)), params));
    }

    /**
     * 直播间-取房间观看用户
     */
    public Observable getRoomAudience(int studioId) {
        // Declared with a raw Observable, so callers get no compile-time reply type and must cast
        // what they receive.
        Map<String, Object> params = new HashMap<>();
        params.put("studioid", studioId);
        return getObservable(myClient.getService().getRoomAudience(getRequestHead(
                "5-3-7", SharedPreferencesUtils.getSignature(mContext),
                JsonUtil.MapToJson(params)), params));
    }

    /**
     * 直播间-取普通管理员回和禁言用户
     */
    public Observable getRoomAdminGagMember(int studioId) {
        // Raw Observable like getRoomAudience, under action 5-3-8.
        Map<String, Object> params = new HashMap<>();
        params.put("studioid", studioId);
        return getObservable(myClient.getService().getRoomAdminGagMember(getRequestHead(
                "5-3-8", SharedPreferencesUtils.getSignature(mContext),
                JsonUtil.MapToJson(params)), params));
    }

    /**
     * 创建工作间
     */
    @Deprecated
    public Observable<BaseModel<Map<String, String>>> getPushStreamRtmpUrl() {
        // Marked deprecated. It returns a plain string map through getStreamUrl, while
        // getPushStreamRtmpsUrl returns a RequestGoLiveRtmpModel through getStreamUrls.
        return getObservable(myClient.getService().getStreamUrl(getRequestHead(
                "5-4-1", SharedPreferencesUtils.getSignature(mContext), "")));
    }

    /**
     * 工作间设置
     */
    public Observable<BaseModel<Map<String, Integer>>> settingConfig(Map<String, Object> params) {
        // The room settings come from the caller's map; the reply is a string-to-integer map.
        return getObservable(myClient.getService().settingConfig(getRequestHead(
                "5-4-7", SharedPreferencesUtils.getSignature(mContext),
                JsonUtil.MapToJson(params)), params));
    }


    /**
     * 上报直播场次启动信息
     *
     * @param lon longitude
     * @param lat latitude
     */
    public Observable<BaseModel<String>> reportLiveBegin(double lon, double lat, int eventid) {
        // Begin, end and heartbeat all go through the same reportLiveStatus service method. They
        // differ only in action code (6-4-2, 6-4-3 and 5-6-4) and in their body keys; longitude
        // and latitude are sent as doubles.
        Map<String, Object> params = new HashMap<>();
        params.put("eventid", eventid);
        params.put("longitude", lon);
        params.put("latitude", lat);
        return getObservable(myClient.getService().reportLiveStatus(getRequestHead(
                "6-4-2", SharedPreferencesUtils.getSignature(mContext),
                JsonUtil.MapToJson(params)), params));
    }

    /**
     * 上报直播场次结束信息
     */
    public Observable<BaseModel<String>> reportLiveEnd(int eventid) {
        Map<String, Object> params = new HashMap<>();
        // eventid is the only key, so it must be the same id that reportLiveBegin sent.
        params.put("eventid", eventid);
        return getObservable(myClient.getService().reportLiveStatus(getRequestHead(
                "6-4-3", SharedPreferencesUtils.getSignature(mContext),
                JsonUtil.MapToJson(params)), params));
    }

    /**
     * 直播心跳
     *
     * @param eventid  唯一id
     * @param studioid 主播 id
     */
    public Observable<BaseModel<String>> heartBeat(int eventid, int studioid) {
        Map<String, Object> params = new HashMap<>();
        // Sends both eventid and studioid under action 5-6-4 through the same service method as
        // the begin and end reports.
        params.put("eventid", eventid);
        params.put("studioid", studioid);
        return getObservable(myClient.getService().reportLiveStatus(getRequestHead(
                "5-6-4", SharedPreferencesUtils.getSignature(mContext),
                JsonUtil.MapToJson(params)), params));
    }

    /**
     * 上报播放状态
     *
     * @param eventid 唯一标识
     * @param state   播放状态
     * @param across  是否跨国播放
     */
    public Observable<BaseModel<Map<String, String>>> reportPlayStatus(int eventid, int state, int across) {
        Map<String, Object> params = new HashMap<>();
        // state goes under status and across under its own name, under action 5-4-2.
        params.put("eventid", eventid);
        params.put("status", state);
        params.put("across", across);
        return getObservable(myClient.getService().reportPlayStatus(getRequestHead(
                "5-4-2", SharedPreferencesUtils.getSignature(mContext),
                JsonUtil.MapToJson(params)), params));
    }

    /**
     * 直播间预约
     *
     * @param gameId 游戏id
     */
    public Observable<BaseModel<Map<String, String>>> setSchedule(long airTime, String title, String thumb, String gameId, int sdk_Type) {
        Map<String, Object> params = new HashMap<>();
        // airTime is sent as the long it arrives as, with no date formatting.
        params.put("airtime", airTime);
        // tagids is always sent as an empty string; this method has no parameter for tags.
        params.put("tagids", "");
        params.put("title", title);
        params.put("sdk_type", sdk_Type);
        // A null or empty thumb becomes an empty string, so the key is always present.
        // TextUtils.isEmpty treats null and an empty string alike.
        if (!TextUtils.isEmpty(thumb)) {
            params.put("thumb", thumb);
        } else {
            params.put("thumb", "");
        }
        //添加游戏id
        params.put("gameid", gameId);
        return getObservable(myClient.getService().setSchedule(getRequestHead(
                "6-4-1", SharedPreferencesUtils.getSignature(mContext),
                JsonUtil.MapToJson(params)), params));
    }

    /**
     * 提供开播所需的推流链接
     */
    public Observable<BaseModel<RequestGoLiveRtmpModel>> getPushStreamRtmpsUrl() {
        // This no-argument form uses action 5-4-6 with no body; the one-argument overload below
        // uses 5-6-1 and sends across.
        return getObservable(myClient.getService().getStreamUrls(getRequestHead(
                "5-4-6", SharedPreferencesUtils.getSignature(mContext), "")));
    }

    /**
     * 获取直播房间直播信息
     */
    public Observable<BaseModel<LiveRoomModel>> fetchSchedule() {
        return null;
    }

    /**
     * 提供播流所需的推流链接
     */
    public Observable<BaseModel<RequestGoLiveRtmpModel>> getPushStreamRtmpsUrl(int useWhichIsp) {
        Map<String, Object> params = new HashMap<>();
        // useWhichIsp is sent under the key across, the same key getNewRtmpsUrl uses.
        params.put("across", useWhichIsp);
        return getObservable(myClient.getService().getStreamUrls(getRequestHead(
                "5-6-1", SharedPreferencesUtils.getSignature(mContext),
                JsonUtil.MapToJson(params)), params));
    }

    /**
     * 获取观众数据
     */
    public Observable<BaseModel<List<RoomAudienceModel>>> getAudienceDetail(Map<String, Object> params) {
        // Same service method as getAudienceList but under action 6-3-3.
        return getObservable(myClient.getService().getAudienceList(getRequestHead(
                "6-3-3", SharedPreferencesUtils.getSignature(mContext),
                JsonUtil.MapToJson(params)), params));
    }

    /**
     * 接收观看过直播后的反馈
     */
    public Observable<BaseModel<Map<String, String>>> addVideoPageviews(Map<String, Object> params) {
        // The feedback fields come entirely from the caller's map under action 6-3-2.
        return getObservable(myClient.getService().addVideoPageviews(getRequestHead(
                "6-3-2", SharedPreferencesUtils.getSignature(mContext),
                JsonUtil.MapToJson(params)), params));
    }

    /**
     * 直播间-删除观看历史
     */
    public Observable<BaseModel<Map<String, String>>> deleteHistoryLives(Map<String, Object> params) {
        // The history entries to delete are named in the caller's map under action 6-3-5.
        return getObservable(myClient.getService().deleteHistoryLives(getRequestHead(
                "6-3-5", SharedPreferencesUtils.getSignature(mContext),
                JsonUtil.MapToJson(params)), params));
    }

    /**
     * 发红包
     */
    public Observable<BaseModel<Map<String, Integer>>> sendMeldeLor(Map<String, Object> params) {
        // Send, open and list of red packets use actions 6-5-1, 6-5-2 and 6-5-3, each with its own
        // service method and reply type.
        return getObservable(myClient.getService().sendMeldeLor(getRequestHead(
                "6-5-1", SharedPreferencesUtils.getSignature(mContext),
                JsonUtil.MapToJson(params)), params));
    }

    /**
     * 开红包
     */
    public Observable<BaseModel<MeldeLorOpenRespones>> getMeldeLor(Map<String, Object> params) {
        // The reply is parsed into MeldeLorOpenRespones.
        return getObservable(myClient.getService().getMeldeLor(getRequestHead(
                "6-5-2", SharedPreferencesUtils.getSignature(mContext),
                JsonUtil.MapToJson(params)), params));
    }

    /**
     * 红包列表
     */
    public Observable<BaseModel<MeldeLorMemberRespones>> getMeldeLorList(Map<String, Object> params) {
        // The reply is parsed into MeldeLorMemberRespones.
        return getObservable(myClient.getService().getMeldeLorList(getRequestHead(
                "6-5-3", SharedPreferencesUtils.getSignature(mContext),
                JsonUtil.MapToJson(params)), params));
    }

    /**
     * 道具列表
     */
    public Observable<BaseModel<PropsResponse>> getPropsList(Map<String, Object> params) {
        // Action 6-4-5; the reply is one PropsResponse rather than a list.
        return getObservable(myClient.getService().getPropsList(getRequestHead(
                "6-4-5", SharedPreferencesUtils.getSignature(mContext),
                JsonUtil.MapToJson(params)), params));
    }

    /**
     * 道具语音上麦价格列表
     */
    public Observable<BaseModel<PropsVoiceResponse>> getPropsVoiceList(Map<String, Object> params) {
        // Action 6-4-8; the reply is parsed into PropsVoiceResponse.
        return getObservable(myClient.getService().getPropsVoiceList(getRequestHead(
                "6-4-8", SharedPreferencesUtils.getSignature(mContext),
                JsonUtil.MapToJson(params)), params));
    }

    /**
     * 购买道具
     */
    public Observable<BaseModel<Map<String, Integer>>> buyProps(Map<String, Object> params) {
        // The purchase details come from the caller's map; the reply is a string-to-integer map,
        // like sendGift.
        return getObservable(myClient.getService().buyProps(getRequestHead(
                "6-4-6", SharedPreferencesUtils.getSignature(mContext),
                JsonUtil.MapToJson(params)), params));
    }

    /**
     * 运营商测速推荐
     */
    public Observable<BaseModel<SpeedResponse>> speedTest(Map<String, Object> params) {
        // Action 6-4-4; the probe data to send comes from the caller's map.
        return getObservable(myClient.getService().speedTest(
                getRequestHead("6-4-4", SharedPreferencesUtils.getSignature(mContext),
                        JsonUtil.MapToJson(params)), params));
    }

    /**
     * 开播频率
     */
    public Observable<BaseModel<ApproveResponse>> goliveApprove(Map<String, Object> params) {
        // Action 6-4-9; the reply is parsed into ApproveResponse.
        return getObservable(myClient.getService().goliveApprove(getRequestHead(
                "6-4-9", SharedPreferencesUtils.getSignature(mContext),
                JsonUtil.MapToJson(params)), params));
    }

    /**
     * 获取全部游戏列表
     */
    public Observable<BaseModel<List<GameSetting>>> gameSetting(Map<String, Object> params) {
        // Action 6-4-11; the reply is a list of GameSetting.
        return getObservable(myClient.getService().gameSetting(getRequestHead(
                "6-4-11", SharedPreferencesUtils.getSignature(mContext),
                JsonUtil.MapToJson(params)), params));
    }

    /**
     * 开放直播间高清直播流
     */
    public Observable<BaseModel<Map<String, ClarityResponse>>> settingClarity(Map<String, Object> params) {
        // The reply payload is a map from string keys to ClarityResponse values.
        return getObservable(myClient.getService().settingClarity(getRequestHead(
                "6-4-7", SharedPreferencesUtils.getSignature(mContext),
                JsonUtil.MapToJson(params)), params));
    }

    /**
     * 开放直播间自定义直播流
     */
    public Observable<BaseModel<ClarityCustomResponse>> settingCustomClarity(Map<String, Object> params) {
        // Custom clarity uses action 6-4-10 and a single ClarityCustomResponse, unlike
        // settingClarity's map.
        return getObservable(myClient.getService().settingCustomClarity(getRequestHead(
                "6-4-10", SharedPreferencesUtils.getSignature(mContext),
                JsonUtil.MapToJson(params)), params));
    }

    /**
     * 贡献榜
     */
    public Observable<BaseModel<RankingResponse>> getRankingList(Map<String, Object> params) {
        // Action 6-6-1; the reply is parsed into RankingResponse.
        return getObservable(myClient.getService().getRankingList(getRequestHead(
                "6-6-1", SharedPreferencesUtils.getSignature(mContext),
                JsonUtil.MapToJson(params)), params));
    }


    /**
     * get the request header
     */
    private Map<String, String> getRequestHead(String api, String sign, String params) {
        // Both emptiness checks only log, and the header is still built. A null sign or params is
        // logged but then throws NullPointerException at getBytes, which the catch below turns
        // into a null header.
        if (TextUtils.isEmpty(sign)) {
            LogUtils.error("UseCaseRepository", "signature empty action = " + api);
        }
        if (TextUtils.isEmpty(params)) {
            LogUtils.error("UseCaseRepository", "paramJson empty action = " + api);
        }
        Map<String, String> header;
        try {
            String checkSum;
            // Order matters: the digest input is the action, then the JSON text, then the
            // signature, with no separators. For action 3-6-2 and JSON J it hashes the bytes of
            // "3-6-2", then J, then the signature. Reordering the parts, adding a separator or
            // changing one character of J gives a different CHECKSUM.
            List<byte[]> byteList = new ArrayList<byte[]>();
            // String.getBytes uses the platform default charset, UTF-8 on Android, so non-ASCII
            // text in the JSON is hashed as UTF-8 bytes.
            byte[] actionBytes = api.getBytes();
            byte[] signBytes = sign.getBytes();
            byteList.add(actionBytes);
            byteList.add(params.getBytes());
            byteList.add(signBytes);
            // MD5
            checkSum = LiveStringUtils.md5(streamCopy(byteList));
            LogUtils.debug("RequestHead!!", checkSum);
            // LinkedHashMap keeps the headers in insertion order when iterated.
            header = new LinkedHashMap<String, String>();
            header.put("ACTION", api);
            header.put("SIGNATURE", sign);
            header.put("CHECKSUM", checkSum);
            // User-Agent carries the version name and appversion the version code, both prefixed
            // with android-.
            header.put("User-Agent", "android-" + AppUtil.getVersionName(mContext));
            header.put("appversion", "android-" + AppUtil.getVersionCode(mContext));
            header.put("DEVTOKEN", DeviceUtil.getAndroidID(mContext));
        } catch (Exception e) {
            // Any exception, including one from the AppUtil or DeviceUtil lookups, yields a null
            // header rather than a partly filled one, and that null is what the request method
            // passes to the service.
            header = null;
            e.printStackTrace();
            LogUtils.error("UseCaseRepository", "getRequestHead  Exception e = " + e.getMessage());
        }
        return header;
    }

    /**
     * Same checksum layout as getRequestHead, but the middle part is the raw image bytes. There is
     * no try/catch, so an exception here propagates to pushImage's caller. It adds Content-Type
     * image/png and omits appversion.
     */
    private Map<String, String> getRequestHeadUploadImage(String action, String sign, byte[] params) {
        String checkSum;
        List<byte[]> byteList = new ArrayList<byte[]>();
        byte[] actionBytes = action.getBytes();
        byte[] signBytes = sign.getBytes();
        byteList.add(actionBytes);
        byteList.add(params);
        byteList.add(signBytes);
        // MD5
        checkSum = LiveStringUtils.md5(streamCopy(byteList));
        Map<String, String> header = new LinkedHashMap<String, String>();
        header.put("ACTION", action);
        header.put("SIGNATURE", sign);
        header.put("CHECKSUM", checkSum);
        header.put("Content-Type", "image/png");
        header.put("User-Agent", "android-" + AppUtil.getVersionName(mContext));
        header.put("DEVTOKEN", DeviceUtil.getAndroidID(mContext));
        return header;
    }


    /**
     * Concatenates the arrays in list order into one new array, which is what both header builders
     * hash. A null element throws NullPointerException, which this method does not catch.
     */
    public static byte[] streamCopy(List<byte[]> arr) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        try {
            for (int i = 0; i < arr.size(); i++) {
                byte[] data = arr.get(i);
                baos.write(data);
            }
            // If a write throws IOException, the method falls through to return null, and
            // LiveStringUtils.md5 then receives null.
            baos.flush();
            return baos.toByteArray();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                // Closing a ByteArrayOutputStream has no effect; the IOException it declares is
                // ignored here.
                baos.close();
            } catch (IOException e) {
            }
        }
        return null;
    }

    /**
     * Returns its argument unchanged and adds no scheduling, retry or error handling. Callers must
     * choose threads and handle errors on the returned Observable themselves.
     */
    private static <T> Observable<BaseModel<T>> getObservable(Observable<BaseModel<T>> observable) {
        return observable;
    }

    /**
     * 扫码登录
     */
    public Observable<BaseModel<HashMap<String, String>>> searchQRLogin(Map<String, Object> params) {
        // Action 0-2-1; the reply payload is typed as a concrete HashMap rather than a Map.
        return getObservable(myClient.getService().searchQRLogin(getRequestHead(
                "0-2-1", SharedPreferencesUtils.getSignature(mContext),
                JsonUtil.MapToJson(params)), params));
    }

    /**
     * 扫码登录时发送用户资料
     */
    public Observable<BaseModel<HashMap<String, String>>> sendQRUserInfo(Map<String, Object> params) {
        // Action 0-2-2; the user data to send comes from the caller's map.
        return getObservable(myClient.getService().sendQRUserInfo(getRequestHead(
                "0-2-2", SharedPreferencesUtils.getSignature(mContext),
                JsonUtil.MapToJson(params)), params));
    }
}
