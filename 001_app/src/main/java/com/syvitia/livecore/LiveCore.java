package com.syvitia.livecore;

import android.content.Context;
import android.preference.PreferenceManager;

import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.api.a.IdentityCallback;
import com.syvitia.im.core.callback.ResultCallback;
import com.syvitia.livecore.im.ImUtils;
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
     * The live service's address: the "live_api_url" setting, else the live_api_url string, which
     * points at this machine.
     */
    static String getApiUrl(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getString("live_api_url", context.getString(R.string.live_api_url));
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
        deliver(repository.incomeGift(limit, language, offset, startTime, endTime, type), callBack);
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
        return ImUtils.getInstance().disableSendMsg(studioId, imToken, uin, gagUserId, opType, new IdentityCallback<>(callback));
    }

    public int kickOutUser(int studioId, String imToken, long uin, int userId, ResultCallback<KickOutUserResponse> callback) {
        return ImUtils.getInstance().kickOutUser(studioId, imToken, uin, userId, new IdentityCallback<>(callback));
    }

    public int sendMsg(int studioId, String imToken, long uin, List<ChatMsgBean> msgs, ResultCallback<SendMsgResponse> callback) {
        return ImUtils.getInstance().sendMsg(studioId, imToken, uin, msgs, new IdentityCallback<>(callback));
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
}
