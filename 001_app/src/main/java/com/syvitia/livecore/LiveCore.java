package com.syvitia.livecore;

import android.text.TextUtils;

import android.content.Context;
import android.preference.PreferenceManager;

import com.syvitia.android.pelvobex.R;
import com.syvitia.android.liveim.jni.JavaCallC;
import com.syvitia.im.core.api.ResponseCallback;
import com.syvitia.im.core.callback.ResultCallback;
import com.syvitia.livecore.im.ImBroadCastListener;
import com.syvitia.livecore.im.ImConfig;
import com.syvitia.livecore.im.ImConnectCallBack;
import com.syvitia.livecore.im.ImUtils;
import com.syvitia.livecore.im.JsonDefaultResponseCallback;
import com.syvitia.livecore.im.bean.respones.ApproveResponse;
import com.syvitia.livecore.im.bean.respones.ChangeLiveStatusResponse;
import com.syvitia.livecore.im.bean.respones.GameSetting;
import com.syvitia.livecore.im.bean.respones.GoToRoomRespones;
import com.syvitia.livecore.im.bean.respones.MeldeLorMemberRespones;
import com.syvitia.livecore.im.bean.respones.MeldeLorOpenRespones;
import com.syvitia.livecore.im.bean.respones.PropsVoiceResponse;
import com.syvitia.livecore.im.bean.respones.SpeedResponse;
import com.syvitia.livecore.model.ConfigData;
import com.syvitia.livecore.model.LiveGame;
import com.syvitia.livecore.model.LiveGameData;
import com.syvitia.livecore.model.LiveGameResponse;
import com.syvitia.livecore.model.LivePortResponse;
import com.syvitia.livecore.model.LiveRoomModel;
import com.syvitia.livecore.model.RequestGoLiveRtmpModel;
import com.syvitia.livecore.model.SignatureModel;
import com.syvitia.livecore.util.SharedPreferencesUtils;
import com.syvitia.livecore.im.bean.respones.DisableSendMsgResponse;
import com.syvitia.livecore.im.bean.respones.GagAdminResponse;
import com.syvitia.livecore.im.bean.respones.KickOutUserResponse;
import com.syvitia.livecore.im.bean.respones.SendMsgResponse;
import com.syvitia.livecore.model.ChatMsgBean;
import com.syvitia.livecore.model.RoomAudienceModel;
import java.util.concurrent.ConcurrentHashMap;
import com.syvitia.livecore.im.bean.respones.ClarityCustomResponse;
import com.syvitia.livecore.im.bean.respones.ClarityResponse;
import com.syvitia.livecore.im.bean.respones.RankingResponse;
import com.syvitia.livecore.model.BaseModel;
import com.syvitia.livecore.model.ConfigModel;
import com.syvitia.livecore.model.ImTimeSet;
import com.syvitia.livecore.model.request.BuyGuardModel;
import com.syvitia.livecore.model.GuardModel;
import com.syvitia.livecore.model.ConsumeModel;
import com.syvitia.livecore.model.FundAccountModel;
import com.syvitia.livecore.model.GiftIncome;
import com.syvitia.livecore.model.Gifts;
import com.syvitia.livecore.model.Level;
import com.syvitia.livecore.model.NewContributionTop;
import com.syvitia.livecore.model.NewRechargeModel;
import com.syvitia.livecore.model.RedPacketSet;
import com.syvitia.livecore.model.SettlmentModel;
import com.syvitia.livecore.model.UserModel;
import com.syvitia.livecore.model.WithDrawalInfoModel;
import com.syvitia.livecore.util.LiveStringUtils;
import com.syvitia.livecore.db.dao.LiveSearchModeDao;
import com.syvitia.livecore.db.dao.model.LiveSearchMode;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * The live service's entry point for the screens: each call sends its request through
 * UseCaseRepository and hands the reply's code, message and data to the callback on the main
 * thread. A request that fails before a reply arrives reports LIVE_COMMON_ERROR.
 */
public final class LiveCore {
    private static volatile LiveCore instance;

    private Context appContext;
    private UseCaseRepository repository;
    private String language;
    /** The member's live config from the last successful getMemeberConfigrationInfo. */
    private ConfigModel config;
    private ClarityCustomResponse customListClaritySet;
    private ClarityResponse customClaritySet;
    /** The members of the room being broadcast, by user id, as the room's IM reports them. */
    private final Map<Integer, RoomAudienceModel> members = new ConcurrentHashMap<>();

    private LiveCore() {
    }

    public static LiveCore getInstance() {
        if (instance == null) {
            synchronized (LiveCore.class) {
                if (instance == null) {
                    instance = new LiveCore();
                }
            }
        }
        return instance;
    }

    public boolean isInited() {
        return repository != null;
    }

    /**
     * Readies the requests; LiveCoreInitializer calls it once, with the live module's key pair, the
     * debug flag and the app's language.
     */
    public synchronized void init(Context context, String privateKey, String publicKey, boolean debug, String language) {
        appContext = context.getApplicationContext();
        repository = new UseCaseRepository(appContext, getApiUrl(appContext));
        this.language = language;
    }

    /**
     * The live service's address: the "live_api_url" setting, else the property live.api.url, else
     * the live_api_url string, which points at this machine.
     */
    static String getApiUrl(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getString("live_api_url", System.getProperty("live.api.url", context.getString(R.string.live_api_url)));
    }

    public Context getAppContext() {
        return appContext;
    }

    private static <T> void deliver(Observable<BaseModel<T>> request, final LiveApiCallBack<T> callBack) {
        request.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseModel<T>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (callBack != null) {
                            callBack.onResult(LiveErrorCode.LIVE_COMMON_ERROR, e.getMessage(), null);
                        }
                    }

                    @Override
                    public void onNext(BaseModel<T> model) {
                        if (callBack != null) {
                            callBack.onResult(model.code, model.msg, model.data);
                        }
                    }
                });
    }

    /** Sends the member's profile from the chat account to the live service. */
    public void postUserInfoToLive(String avatarUrl, Integer gender, String nickName, String email) {
        Map<String, Object> params = new HashMap<>();
        params.put("avtar", avatarUrl);
        params.put("gender", gender == null ? 0 : gender);
        params.put("nickname", nickName);
        params.put("email", email);
        deliver(repository.postUserInfoToLive(params), null);
    }

    public void getFundAccount(LiveApiCallBack<FundAccountModel> callBack) {
        deliver(repository.getFundAccount(), callBack);
    }

    public void getNewReChargeList(int offset, LiveApiCallBack<List<NewRechargeModel>> callBack) {
        deliver(repository.getNewReChargeList(offset), callBack);
    }

    public void getSettlementList(int offset, String language, LiveApiCallBack<List<SettlmentModel>> callBack) {
        deliver(repository.getSettlmentList(offset, language), callBack);
    }

    public void getConsumeList(int offset, String language, LiveApiCallBack<List<ConsumeModel>> callBack) {
        deliver(repository.getConsumeList(offset, language), callBack);
    }

    public void incomeGift(int offset, String language, int limit, String startTime, String endTime, int type,
                           LiveApiCallBack<List<GiftIncome>> callBack) {
        // the repository sends its first number as the offset and its third as the limit
        deliver(repository.incomeGift(offset, language, limit, startTime, endTime, type), callBack);
    }

    public void getNewWithDrawalInfo(String suin, int offset, int limit, long startTime, long endTime,
                                     LiveApiCallBack<List<WithDrawalInfoModel>> callBack) {
        deliver(repository.getNewWithDrawalInfo(suin, limit, offset, startTime, endTime), callBack);
    }

    /** userId 0 asks for the signed-in member. */
    public void getMemberInformation(int userId, LiveApiCallBack<UserModel> callBack) {
        Map<String, Object> params = new HashMap<>();
        params.put("userid", userId);
        deliver(repository.getMemeberInformation(params), callBack);
    }

    public void getBroadcasterContribution(int userId, int offset, int limit, LiveApiCallBack<List<NewContributionTop>> callBack) {
        Map<String, Object> params = new HashMap<>();
        params.put("userid", userId);
        params.put("offset", offset);
        params.put("limit", limit);
        deliver(repository.getNewBroadcasterContribution(params), callBack);
    }

    public void getRankingList(int type, LiveApiCallBack<RankingResponse> callBack) {
        Map<String, Object> params = new HashMap<>();
        params.put("type", type);
        deliver(repository.getRankingList(params), callBack);
    }

    /**
     * Short form of an amount: below 1,000 as LiveStringUtils formats it, then in thousands (K) or
     * millions (M) with one decimal.
     */
    public String getStrMoney(double money, boolean isDot) {
        if (Math.abs(money) >= 1000000) {
            return String.format(java.util.Locale.US, "%.1fM", money / 1000000);
        }
        if (Math.abs(money) >= 1000) {
            return String.format(java.util.Locale.US, "%.1fK", money / 1000);
        }
        return LiveStringUtils.getNumberFormat(money, isDot);
    }

    /**
     * Fetches the member's config (gifts, levels, red packet limits) in the language given to init
     * and keeps a successful answer for getGifts, getLevels and getRedPacketSet.
     */
    public void getMemeberConfigrationInfo(LiveApiCallBack<ConfigModel> callBack) {
        deliver(repository.getMemeberConfigrationInfo(language).doOnNext(new Action1<BaseModel<ConfigModel>>() {
            @Override
            public void call(BaseModel<ConfigModel> model) {
                if (model.code == 0 && model.data != null) {
                    config = model.data;
                }
            }
        }), callBack);
    }

    public List<Gifts> getGifts() {
        return config == null ? null : config.getGifts();
    }

    public List<Level> getLevels() {
        return config == null ? null : config.getLvs();
    }

    public RedPacketSet getRedPacketSet() {
        return config == null ? null : config.getRedpacket();
    }

    /** The room IM's gag and kick durations from the member configuration, once it has arrived. */
    public ImTimeSet getImTimeSet() {
        return config == null ? null : config.getImtime();
    }

    /** Sends count of the gift into the room (comboCount: the place of this batch in a combo). */
    public void sendGift(int giftId, int studioId, int count, int comboCount, LiveApiCallBack<Map<String, Integer>> callBack) {
        Map<String, Object> params = new HashMap<>();
        params.put("giftid", giftId);
        params.put("studioid", studioId);
        params.put("num", count);
        params.put("combo", comboCount);
        deliver(repository.sendGift(params), callBack);
    }

    /** Takes up the guard of the given kind in the room, against the member's coins. */
    public void fightForGuardians(int guardId, int studioId, LiveApiCallBack<BuyGuardModel> callBack) {
        Map<String, Object> params = new HashMap<>();
        params.put("guardid", guardId);
        params.put("studioid", studioId);
        deliver(repository.fightGuardians(params), callBack);
    }

    /** The room's guard: who holds it and for how long. */
    public void getGuardInfo(int studioId, LiveApiCallBack<GuardModel> callBack) {
        Map<String, Object> params = new HashMap<>();
        params.put("studioid", studioId);
        deliver(repository.getGuardInfo(params), callBack);
    }

    /** The server's lists of resolutions, frame rates and bitrates for the clarity picker. */
    public ClarityCustomResponse getCustomListClaritySet() {
        return customListClaritySet;
    }

    public void updateCustomListClaritySet(ClarityCustomResponse clarityCustom) {
        customListClaritySet = clarityCustom;
    }

    /** The clarity the broadcaster picked last. */
    public ClarityResponse getCustomClaritySet() {
        return customClaritySet;
    }

    public void updateCustomClaritySet(ClarityResponse clarity) {
        customClaritySet = clarity;
    }

    public void setAdministrator(String userId, int studioId, int isManager, LiveApiCallBack<String> callBack) {
        deliver(repository.setAdministrator(userId, studioId, isManager), callBack);
    }

    @SuppressWarnings("unchecked")
    public void getRoomAudience(int studioId, LiveApiCallBack<List<RoomAudienceModel>> callBack) {
        deliver((Observable<BaseModel<List<RoomAudienceModel>>>) repository.getRoomAudience(studioId), callBack);
    }

    @SuppressWarnings("unchecked")
    public void getRoomAdminGagMember(int studioId, LiveApiCallBack<GagAdminResponse> callBack) {
        deliver((Observable<BaseModel<GagAdminResponse>>) repository.getRoomAdminGagMember(studioId), callBack);
    }

    /** opType 0 gags the user, 1 lets them speak again; sent through the room's IM session. */
    public int disableSendMsg(int studioId, String imToken, long uin, int gagUserId, int opType, ResultCallback<DisableSendMsgResponse> callback) {
        return ImUtils.getInstance().disableSendMsg(studioId, imToken, uin, gagUserId, opType, new JsonDefaultResponseCallback<>(callback, DisableSendMsgResponse.class));
    }

    public int kickOutUser(int studioId, String imToken, long uin, int userId, ResultCallback<KickOutUserResponse> callback) {
        return ImUtils.getInstance().kickOutUser(studioId, imToken, uin, userId, new JsonDefaultResponseCallback<>(callback, KickOutUserResponse.class));
    }

    public int sendMsg(int studioId, String imToken, long uin, List<ChatMsgBean> msgs, ResultCallback<SendMsgResponse> callback) {
        return ImUtils.getInstance().sendMsg(studioId, imToken, uin, msgs, new JsonDefaultResponseCallback<>(callback, SendMsgResponse.class));
    }

    public void addMember(RoomAudienceModel member) {
        members.put(member.userid, member);
    }

    public void removeMember(long userId) {
        members.remove((int) userId);
    }

    public RoomAudienceModel getMember(int userId) {
        return members.get(userId);
    }

    /** The cached member with this user name, or null. */
    public RoomAudienceModel getMember(String username) {
        if (username == null) {
            return null;
        }
        for (RoomAudienceModel member : members.values()) {
            if (username.equals(member.username)) {
                return member;
            }
        }
        return null;
    }

    /** The streaming SDK the service picked for this member (sdk_type of the last settingConfig). */
    private int sdkMode;
    /** The server's clarity presets (sd, hd, fhd) from the last settingClarity. */
    private List<ClarityResponse> clarityList = new ArrayList<>();
    /** "host:port" of the speed test server from the last speedTest. */
    private String testSpeedSet;
    private List<GameSetting> gameSettingList = new ArrayList<>();
    private ConfigData configData;

    /** Drops what the last sign-in fetched, before a fresh sign-in. */
    public void reset() {
        config = null;
        configData = null;
        sdkMode = 0;
        clarityList = new ArrayList<>();
        testSpeedSet = null;
        members.clear();
    }

    /** First sign-in step: the password signs the request; the answer is the visitor signature. */
    public void getSignature(String password, LiveApiCallBack<SignatureModel> callBack) {
        deliver(repository.getSignature(password).doOnNext(new Action1<BaseModel<SignatureModel>>() {
            @Override
            public void call(BaseModel<SignatureModel> model) {
                if (model.code == 0 && model.data != null) {
                    SharedPreferencesUtils.setVisitorSignature(model.data.getSignature());
                }
            }
        }), callBack);
    }

    /** Second sign-in step: user id and password; the answer is the member's login signature. */
    public void getSignature(String userId, String password, LiveApiCallBack<SignatureModel> callBack) {
        deliver(repository.getSignature(userId, password).doOnNext(new Action1<BaseModel<SignatureModel>>() {
            @Override
            public void call(BaseModel<SignatureModel> model) {
                if (model.code == 0 && model.data != null) {
                    SharedPreferencesUtils.setLoginSignature(model.data.getSignature());
                }
            }
        }), callBack);
    }

    /**
     * The service's app config (image base address, currency), kept for getConfigData; the image
     * base address is stored for getImgServiceUrl.
     */
    public void getConfigInfo(LiveApiCallBack<ConfigData> callBack) {
        deliver(repository.getConfigData().doOnNext(new Action1<BaseModel<ConfigData>>() {
            @Override
            public void call(BaseModel<ConfigData> model) {
                if (model.code == 0 && model.data != null) {
                    configData = model.data;
                    SharedPreferencesUtils.setEntryPreference(appContext, SharedPreferencesUtils.KEY_IMG_SERVICE_URL, model.data.getBaseuri());
                }
            }
        }), callBack);
    }

    public ConfigData getConfigData() {
        return configData;
    }

    /** Fetches the studio settings and keeps their sdk_type for getSettingConfig. */
    public void settingConfig(LiveApiCallBack<Map<String, Integer>> callBack) {
        deliver(repository.settingConfig(new HashMap<String, Object>()).doOnNext(new Action1<BaseModel<Map<String, Integer>>>() {
            @Override
            public void call(BaseModel<Map<String, Integer>> model) {
                if (model.code == 0 && model.data != null && model.data.get("sdk_type") != null) {
                    sdkMode = ((Number) model.data.get("sdk_type")).intValue();
                }
            }
        }), callBack);
    }

    public int getSettingConfig() {
        return sdkMode;
    }

    public void setSchedule(long airTime, String title, String thumb, String gameId, int sdkType, LiveApiCallBack<Map<String, String>> callBack) {
        deliver(repository.setSchedule(airTime, title, thumb, gameId, sdkType), callBack);
    }

    public void getLiveRoomInfo(int studioId, LiveApiCallBack<LiveRoomModel> callBack) {
        Map<String, Object> params = new HashMap<>();
        params.put("studioid", studioId);
        deliver(repository.getLiveRoomInfo(params), callBack);
    }

    /** Push addresses for a new broadcast; across 1 asks for the cross-border route. */
    public void getPushStreamRtmpsUrl(int across, LiveApiCallBack<RequestGoLiveRtmpModel> callBack) {
        deliver(repository.getPushStreamRtmpsUrl(across), callBack);
    }

    public void getImInfo(LiveApiCallBack<LiveRoomModel.Im> callBack) {
        deliver(repository.getImInfo(), callBack);
    }

    public void reportLiveBegin(double longitude, double latitude, int eventId, LiveApiCallBack<String> callBack) {
        deliver(repository.reportLiveBegin(longitude, latitude, eventId), callBack);
    }

    public void reportLiveEnd(int eventId, LiveApiCallBack<String> callBack) {
        deliver(repository.reportLiveEnd(eventId), callBack);
    }

    public void heartBeat(int eventId, int studioId, LiveApiCallBack<String> callBack) {
        deliver(repository.heartBeat(eventId, studioId), callBack);
    }

    /** userIds: one id or several joined by commas. */
    public void getAudienceDetial(String userIds, int studioId, LiveApiCallBack<List<RoomAudienceModel>> callBack) {
        Map<String, Object> params = new HashMap<>();
        params.put("userids", userIds);
        params.put("studioid", studioId);
        deliver(repository.getAudienceDetail(params), callBack);
    }

    /** Asks for the speed test server and keeps its "host:port" for getTestSpeedSet. */
    public void speedTest(LiveApiCallBack<SpeedResponse> callBack) {
        deliver(repository.speedTest(new HashMap<String, Object>()).doOnNext(new Action1<BaseModel<SpeedResponse>>() {
            @Override
            public void call(BaseModel<SpeedResponse> model) {
                if (model.code == 0 && model.data != null && model.data.speed != null && !model.data.speed.isEmpty()) {
                    testSpeedSet = model.data.speed.get(0);
                }
            }
        }), callBack);
    }

    public String getTestSpeedSet() {
        return testSpeedSet;
    }

    /** Fetches the clarity presets by name (sd, hd, fhd) and keeps them for getClarityListSet. */
    public void settingClarity(LiveApiCallBack<Map<String, ClarityResponse>> callBack) {
        deliver(repository.settingClarity(new HashMap<String, Object>()).doOnNext(new Action1<BaseModel<Map<String, ClarityResponse>>>() {
            @Override
            public void call(BaseModel<Map<String, ClarityResponse>> model) {
                if (model.code == 0 && model.data != null) {
                    List<ClarityResponse> list = new ArrayList<>();
                    for (Map.Entry<String, ClarityResponse> e : model.data.entrySet()) {
                        if (e.getValue() != null) {
                            if (e.getValue().name == null) {
                                e.getValue().name = e.getKey();
                            }
                            list.add(e.getValue());
                        }
                    }
                    clarityList = list;
                }
            }
        }), callBack);
    }

    public List<ClarityResponse> getClarityListSet() {
        return clarityList;
    }

    public void settingCustomClarity(LiveApiCallBack<ClarityCustomResponse> callBack) {
        deliver(repository.settingCustomClarity(new HashMap<String, Object>()), callBack);
    }

    public void goliveApprove(LiveApiCallBack<ApproveResponse> callBack) {
        deliver(repository.goliveApprove(new HashMap<String, Object>()), callBack);
    }

    public List<GameSetting> getGameSettingListSet() {
        return gameSettingList;
    }

    public void updateGameSettingSet(List<GameSetting> settings) {
        gameSettingList = settings;
    }

    /**
     * The service's game items, fetched on the calling thread (callers run it in the background).
     * result is the service's code, or -1 when no answer came.
     */
    public LiveGameResponse getGameList() {
        return getGameList(new HashMap<String, Object>());
    }

    /**
     * The game items for a user, with the package of the game in front (empty when unknown) so the
     * service can put that game first; fetched on the calling thread like getGameList().
     */
    public LiveGameResponse getGameList(long userId, String packageName) {
        Map<String, Object> params = new HashMap<>();
        params.put("userid", userId);
        params.put("package", packageName);
        return getGameList(params);
    }

    private LiveGameResponse getGameList(Map<String, Object> params) {
        BaseModel<List<GameSetting>> model;
        try {
            model = repository.gameSetting(params).toBlocking().first();
        } catch (RuntimeException e) {
            return new LiveGameResponse(-1);
        }
        LiveGameResponse response = new LiveGameResponse(model.code);
        response.errMsg = model.msg;
        response.data = new LiveGameData();
        response.data.List = new ArrayList<>();
        if (model.data != null) {
            for (GameSetting setting : model.data) {
                LiveGame game = new LiveGame();
                game.GameItemId = String.valueOf(setting.gameid);
                game.ScreenMode = setting.cross;
                game.FrameRate = setting.fps;
                game.BitRate = setting.bitrate;
                game.Resolving = setting.definition;
                if (setting.resolution != null) {
                    game.Width = setting.resolution.width;
                    game.Height = setting.resolution.height;
                }
                response.data.List.add(game);
            }
        }
        response.data.Count = response.data.List.size();
        return response;
    }

    /**
     * Looks up (confirm false) or confirms (confirm true) the PC login that a scanned code names,
     * for the member's user id and password; fetched on the calling thread (callers run it in the
     * background). result is the service's code, or -1 when no answer came.
     */
    public LivePortResponse searchQRLogin(String qrCode, boolean confirm, String userId, String password) {
        Map<String, Object> params = new HashMap<>();
        params.put("qrcode", qrCode);
        params.put("confirm", confirm ? 1 : 0);
        params.put("userid", userId);
        params.put("password", password);
        return portResponse(repository.searchQRLogin(params));
    }

    /**
     * Hands the member's avatar urls and nickname to the PC login that a scanned code names;
     * fetched on the calling thread like searchQRLogin.
     */
    public LivePortResponse sendUserInfo(String qrCode, long userId, String smallHeadImgUrl, String bigHeadImgUrl, String nickName) {
        Map<String, Object> params = new HashMap<>();
        params.put("qrcode", qrCode);
        params.put("userid", userId);
        params.put("smallhead", smallHeadImgUrl);
        params.put("bighead", bigHeadImgUrl);
        params.put("nickname", nickName);
        return portResponse(repository.sendQRUserInfo(params));
    }

    private static LivePortResponse portResponse(Observable<BaseModel<HashMap<String, String>>> request) {
        BaseModel<HashMap<String, String>> model;
        try {
            model = request.toBlocking().first();
        } catch (RuntimeException e) {
            return new LivePortResponse(-1);
        }
        LivePortResponse response = new LivePortResponse(model.code);
        response.errMsg = model.msg;
        response.data = model.data;
        return response;
    }

    /** Uploads a picture (type 1: a broadcast cover); the answer's "url" is relative to the image host. */
    public void uploadImage(ByteArrayOutputStream image, int type, LiveApiCallBack<Map<String, String>> callBack) {
        deliver(repository.pushImage(type, image), callBack);
    }

    public void getVoiceList(String language, LiveApiCallBack<PropsVoiceResponse> callBack) {
        Map<String, Object> params = new HashMap<>();
        params.put("lang", language);
        deliver(repository.getPropsVoiceList(params), callBack);
    }

    /** Sends a lucky bag of num items of the given type into the broadcaster's room. */
    public void sendMeldeLor(int liveType, int type, int num, LiveApiCallBack<Map<String, Integer>> callBack) {
        Map<String, Object> params = new HashMap<>();
        params.put("livetype", liveType);
        params.put("type", type);
        params.put("num", num);
        deliver(repository.sendMeldeLor(params), callBack);
    }

    public void getMeldeLor(int packetId, LiveApiCallBack<MeldeLorOpenRespones> callBack) {
        Map<String, Object> params = new HashMap<>();
        params.put("packetid", packetId);
        deliver(repository.getMeldeLor(params), callBack);
    }

    /** Who has opened the lucky bag so far, and the bag's totals. */
    public void getMeldeLorList(int packetId, LiveApiCallBack<MeldeLorMemberRespones> callBack) {
        Map<String, Object> params = new HashMap<>();
        params.put("packetid", packetId);
        deliver(repository.getMeldeLorList(params), callBack);
    }

    /** Hands the URL that the live library's address check gives for url to the callback. */
    public void CheckUrl(String url, ResponseCallback<String> callback) {
        callback.onResponse(0, null, 0, JavaCallC.CheckUrl(url));
    }

    /** Removes the given videos (by their URLs, joined by commas) from the viewing history. */
    public void deleteHistoryLives(List<String> videoUrls, LiveApiCallBack<Map<String, String>> callBack) {
        Map<String, Object> params = new HashMap<>();
        params.put("urls", TextUtils.join(",", videoUrls));
        deliver(repository.deleteHistoryLives(params), callBack);
    }

    /**
     * Connects the room IM to the "live_im_host"/"live_im_port" settings, which default to this
     * machine.
     */
    public void autoConnectIm(ImConnectCallBack callBack) {
        android.content.SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(appContext);
        ImUtils.getInstance().connectIm(callBack, prefs.getString("live_im_host", "127.0.0.1"),
                prefs.getInt("live_im_port", ImConfig.IM_PORT));
    }

    public void disConnect(boolean isLogin) {
        ImUtils.getInstance().disConnect(isLogin);
    }

    public void finishIM(ImBroadCastListener listener) {
        ImUtils.getInstance().finishIM(listener);
    }

    public void addBroadCastCall(ImBroadCastListener listener) {
        ImUtils.getInstance().addBroadCastCall(listener);
    }

    public void removeBroadCastListener(ImBroadCastListener listener) {
        ImUtils.getInstance().removeBroadCastListener(listener);
    }

    public int goRoom(int studioId, int videoId, String userName, String countryCode, String imToken, long uin, ResultCallback<GoToRoomRespones> callback) {
        return ImUtils.getInstance().goRoom(studioId, videoId, userName, countryCode, imToken, uin, new JsonDefaultResponseCallback<>(callback, GoToRoomRespones.class));
    }

    public int changeLiveStatus(int studioId, int liveStatus, String imToken, long uin, ResultCallback<ChangeLiveStatusResponse> callback) {
        return ImUtils.getInstance().changeLiveStatus(studioId, liveStatus, imToken, uin, new JsonDefaultResponseCallback<>(callback, ChangeLiveStatusResponse.class));
    }

    /**
     * A room's session starts from its own member and its owner, whom the callers have just added;
     * the room's IM then adds and removes members until stopTempMemberManage.
     */
    public void startTempMemberManage(long uin, int ownerId) {
        members.keySet().retainAll(java.util.Arrays.asList((int) uin, ownerId));
    }

    public void stopTempMemberManage() {
        members.clear();
    }

    /** The guard prices (minimum and markup) from the member configuration, once it has arrived. */
    public com.syvitia.livecore.model.GuardSet getGuardSet() {
        return config == null ? null : config.getGuardset();
    }

    /** One page of the room's earlier guards, from offset on (the count of guards already shown). */
    public void getEarlierGuard(int studioId, int offset, LiveApiCallBack<java.util.List<com.syvitia.livecore.model.EarlierGuardModel>> callBack) {
        deliver(repository.getEarlierGuard(studioId, offset), callBack);
    }

    /** The app account (user name) behind a live user id. */
    public void getPelvobexUserInfo(int userId, LiveApiCallBack<com.syvitia.livecore.model.WgUserInfo> callBack) {
        deliver(repository.getWgUserInfo(userId), callBack);
    }

    /** Tells the room's IM the member's settings (hideLocation: whether the location stays hidden). */
    public int sendBatchSetting(int studioId, String imToken, long uin, int hideLocation, ResultCallback<com.syvitia.livecore.im.bean.respones.BatchSettingResponse> callback) {
        return ImUtils.getInstance().sendBatchSetting(studioId, imToken, uin, hideLocation, new JsonDefaultResponseCallback<>(callback, com.syvitia.livecore.im.bean.respones.BatchSettingResponse.class));
    }

    /** The room's latest chat messages of the live event, for the chat list on entering. */
    public int getRecentLiveMsg(int studioId, int eventId, String imToken, long uin, ResultCallback<com.syvitia.livecore.im.bean.respones.GetRecentChatMsgResp> callback) {
        return ImUtils.getInstance().getRecentLiveMsg(studioId, eventId, imToken, uin, new JsonDefaultResponseCallback<>(callback, com.syvitia.livecore.im.bean.respones.GetRecentChatMsgResp.class));
    }

    /** Sends charm points into the room (checkOnly 1 only asks whether they may be sent). */
    public int sendCharm(int studioId, String imToken, long uin, int checkOnly, int charmCount, ResultCallback<com.syvitia.livecore.im.bean.respones.SendCharmResponse> callback) {
        return ImUtils.getInstance().sendCharm(studioId, imToken, uin, checkOnly, charmCount, new JsonDefaultResponseCallback<>(callback, com.syvitia.livecore.im.bean.respones.SendCharmResponse.class));
    }

    /** One member of the room (specifyUin) as the room's IM knows it. */
    public int getRoomMember(int studioId, long specifyUin, String imToken, long uin, ResultCallback<com.syvitia.livecore.im.bean.respones.MemberRespones> callback) {
        return ImUtils.getInstance().getRoomMember(studioId, specifyUin, imToken, uin, new JsonDefaultResponseCallback<>(callback, com.syvitia.livecore.im.bean.respones.MemberRespones.class));
    }

    /**
     * A viewer's report of a live (type 1, index: the event id) or a replay (type 2, index: the
     * video id) of the anchor userId, for the reason picked (reportId) and its text; the request's
     * keys are the caller's argument names.
     */
    public void flagReport(int flag, int reportId, int type, int userId, int index, String reason, LiveApiCallBack<String> callBack) {
        Map<String, Object> params = new HashMap<>();
        params.put("flag", flag);
        params.put("reportid", reportId);
        params.put("type", type);
        params.put("userid", userId);
        params.put("index", index);
        params.put("reason", reason);
        deliver(repository.flagReport(params), callBack);
    }

    /** The live search's words in the live database (type 0: the server's hot keywords, 1: searches). */
    private com.syvitia.livecore.db.dao.LiveSearchModeDao searchModeDao() {
        return com.syvitia.livecore.db.dao.LiveDbModule.getInstance(appContext).getDaoSessionLiveSys().getLiveSearchModeDao();
    }

    /** The stored hot keywords, in the order the server listed them. */
    public List<LiveSearchMode> loadSearchHotTag() {
        return searchModeDao().queryBuilder().where(LiveSearchModeDao.Properties.Type.eq(0))
                .orderAsc(LiveSearchModeDao.Properties.UpdateTime).list();
    }

    /** The server's new hot keywords replace the stored ones. */
    public void saveSearchInput(List<LiveSearchMode> hotKeys) {
        LiveSearchModeDao dao = searchModeDao();
        dao.deleteInTx(dao.queryBuilder().where(LiveSearchModeDao.Properties.Type.eq(0)).list());
        dao.insertInTx(hotKeys);
    }

    /** A word the user searched: stored (once, as the newest) among the user's recent searches. */
    public void saveSearchInput(String username, String keyword) {
        LiveSearchModeDao dao = searchModeDao();
        dao.deleteInTx(dao.queryBuilder().where(LiveSearchModeDao.Properties.Type.eq(1),
                LiveSearchModeDao.Properties.Username.eq(username), LiveSearchModeDao.Properties.Content.eq(keyword)).list());
        dao.insert(new LiveSearchMode(null, 1, keyword, System.currentTimeMillis(), username));
    }

    /** The user's recent searches, newest first, at most limit of them. */
    public List<LiveSearchMode> loadSearchRecentTag(String username, int limit) {
        return searchModeDao().queryBuilder().where(LiveSearchModeDao.Properties.Type.eq(1),
                LiveSearchModeDao.Properties.Username.eq(username))
                .orderDesc(LiveSearchModeDao.Properties.UpdateTime).limit(limit).list();
    }

    /** Removes every stored search word. */
    public void clearAllSearchTag() {
        searchModeDao().deleteAll();
    }
}
