package com.syvitia.livecore;

import android.content.Context;
import android.preference.PreferenceManager;

import com.syvitia.android.pelvobex.R;
import com.syvitia.livecore.im.bean.respones.RankingResponse;
import com.syvitia.livecore.model.BaseModel;
import com.syvitia.livecore.model.ConsumeModel;
import com.syvitia.livecore.model.FundAccountModel;
import com.syvitia.livecore.model.GiftIncome;
import com.syvitia.livecore.model.NewContributionTop;
import com.syvitia.livecore.model.NewRechargeModel;
import com.syvitia.livecore.model.SettlmentModel;
import com.syvitia.livecore.model.UserModel;
import com.syvitia.livecore.model.WithDrawalInfoModel;
import com.syvitia.livecore.util.LiveStringUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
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
}
