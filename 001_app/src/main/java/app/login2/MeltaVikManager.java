/*
 * Gift manager built on the presenter's host. Each fetch method fills a request model and sends it
 * through ApiManager with a callback object that delivers the result to the caller's CacheHolder.
 * Local data comes from two greenDAO tables: the gift catalogue (MeltaVikGiftInfo) and the gifts
 * the user holds (MyMeltaVikGift). Timestamps and counters live in the "gift_pref" preference file
 * and booleans in "gift_pref_new". The build methods copy server models into these entities,
 * turning lists into comma-joined strings that the split and parse methods read back. Static
 * wrappers let the callback classes reach the host, the builders and the shared giftResult field.
 */
package app.login2;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.syvitia.android.im.core.constant.NetCmd;
import com.syvitia.android.im.core.model.GBCSimpleGameInfo;
import com.syvitia.android.im.core.model.MeltaVikGiftSimpleInfo;
import com.syvitia.android.im.core.model.MeltaVikReceiveRecord;
import com.syvitia.android.im.core.model.GiftInfo;
import com.syvitia.android.im.core.model.SKBuiltinString_t;
import com.syvitia.android.im.core.request.CheckMeltaVikGiftRequest;
import com.syvitia.android.im.core.request.CheckMeltaVikNewGiftBagsRequest;
import com.syvitia.android.im.core.request.GetCommodityListReq;
import com.syvitia.android.im.core.request.GetDailySignInRequest;
import com.syvitia.android.im.core.request.GetMeltaVikAllGameRequest;
import com.syvitia.android.im.core.request.GetMeltaVikByPageRequest;
import com.syvitia.android.im.core.request.GetMeltaVikMeldeLorProfileRequest;
import com.syvitia.android.im.core.request.GetMeltaVikWithGameByPageRequest;
import com.syvitia.android.im.core.request.GetOrderDetailReq;
import com.syvitia.android.im.core.request.GetUserMeltaVikRecordRequest;
import com.syvitia.android.im.core.request.NewMeldeLorSubscribeRequest;
import com.syvitia.android.im.core.request.ReceiveMeltaVikGiftRequest;
import com.syvitia.android.im.core.response.GetCommodityListResp;
import com.syvitia.android.im.core.response.GetDailySignInResponse;
import com.syvitia.android.im.core.response.GetMeltaVikMeldeLorProfileResponse;
import com.syvitia.android.im.core.response.GetOrderDetailResp;
import com.syvitia.android.im.core.response.GetUserMeltaVikRecordResponse;
import com.syvitia.im.core.dao.MeltaVikGiftInfoDao;
import com.syvitia.im.core.dao.MyMeltaVikGiftDao;
import com.syvitia.im.core.dao.model.MeltaVikGiftInfo;
import com.syvitia.im.core.dao.model.MyMeltaVikGift;
import com.syvitia.im.core.module.account.model.GiftGetResult;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

import app.resources.strings.ExtendedCoreFacade;
import app.listener.CacheHolder;
import app.presenter.CallbackPresenter;
import app.net.api.ApiManager;
import app.db.convert.IdentityResultCallback;
import app.util.TimeUtils;
import bolts.Task;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

public class MeltaVikManager extends CallbackPresenter {
    /**
     * Key in "gift_pref" whose stored value checkNewGiftBags sends as the last shelve time; it
     * reads 0 until something saves it.
     */
    public static String lastShelveTimeKey = "key_gift_lastShelveTime";
    /**
     * Key in "gift_pref" for the new-gift counter, which is stored as a long.
     */
    public static String newCountKey = "key_gift_newcount";
    /**
     * Comparator over catalogue entries, created with a reference to this manager; its ordering is
     * defined in ShelveTimeComparator.
     */
    public Comparator<MeltaVikGiftInfo> shelveTimeComparator = new ShelveTimeComparator(this);
    /**
     * Last gift page result, written only through the static setGiftResult and null until that
     * runs.
     */
    public GiftGetResult giftResult;


    /**
     * Null input returns null without touching Gson. Any other text is mapped onto GiftInfo by a
     * new Gson instance, and malformed JSON makes Gson throw.
     */
    public static GiftInfo parseGiftInfo(String inputJson) {
        if(inputJson == null) {
            return null;
        }
        Gson gson = new Gson();
        return gson.fromJson(inputJson, GiftInfo.class);
    }

    public GiftGetResult getGiftResult() {
        return giftResult;
    }

    public MeltaVikGiftInfo findMeltaVikGift(String llMeldeLorId) {
        // The DAO is fetched from the host's session on every call. The lookup filters on the gift
        // id alone, and greenDAO's unique() returns null when no row matches and throws when more
        // than one does.
        AbstractDao<MeltaVikGiftInfo, ?> giftDao = host.getDbModule().getDaoSession().getMeltaVikGiftInfoDao();
        WhereCondition cond = MeltaVikGiftInfoDao.Properties.LlMeldeLorId.eq(llMeldeLorId);
        QueryBuilder<MeltaVikGiftInfo> queryBuilder = giftDao.queryBuilder();
        queryBuilder.where(cond);
        return queryBuilder.unique();
    }

    public MyMeltaVikGift findMyGift(String llMeldeLorId, String giftContent) {
        AbstractDao<MyMeltaVikGift, ?> myGiftDao = host.getDbModule().getDaoSession().getMyMeltaVikGiftDao();
        WhereCondition cond = MyMeltaVikGiftDao.Properties.LlMeldeLorId.eq(llMeldeLorId);
        // A null or empty giftContent matches on the id alone. Otherwise the id and the content
        // must both match. Either way the first row of the unordered result is returned, or null
        // when none match.
        if(TextUtils.isEmpty(giftContent)) {
            QueryBuilder<MyMeltaVikGift> queryBuilder = myGiftDao.queryBuilder();
            queryBuilder.where(cond);
            List<MyMeltaVikGift> result = queryBuilder.list();
            if(result != null && result.size() > 0) {
                return result.get(0);
            }
        } else {
            WhereCondition cond2 = MyMeltaVikGiftDao.Properties.TGiftContent.eq(giftContent);
            QueryBuilder<MyMeltaVikGift> queryBuilder = myGiftDao.queryBuilder();
            queryBuilder.where(cond, cond2);
            List<MyMeltaVikGift> result = queryBuilder.list();
            if(result != null && result.size() > 0) {
                return result.get(0);
            }
        }

        return null;
    }

    public void checkNewGiftBags(final CacheHolder<Boolean> callback) {
        CheckMeltaVikNewGiftBagsRequest request = new CheckMeltaVikNewGiftBagsRequest();
        // Sends the saved last shelve time, or 0 when none was saved. checkUpdate calls this with
        // a null callback.
        request.iLastShelveTime = getLongPref(lastShelveTimeKey);
        ApiManager.getInstance().sendRequest(NetCmd.MM_CheckMeltaVikNewGiftBags, request, new NewGiftBagsCallback(this, callback));
    }

    public void saveLongPref(String key, long val) {
        // Long values go to "gift_pref", while saveBooleanPref writes to "gift_pref_new". apply()
        // commits in memory at once and writes to disk in the background.
        SharedPreferences pref = getContext().getSharedPreferences("gift_pref", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putLong(key, val);
        editor.apply();
    }

    public long getLongPref(String key) {
        SharedPreferences pref = getContext().getSharedPreferences("gift_pref", Context.MODE_PRIVATE);
        return pref.getLong(key, 0);
    }

    public void saveBooleanPref(String key, boolean val) {
        // Writes booleans to "gift_pref_new", the same file that hasNewGiftFlag reads.
        SharedPreferences pref = getContext().getSharedPreferences("gift_pref_new", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean(key, val);
        editor.apply();
    }

    public long getNewCount() {
        return getLongPref(newCountKey);
    }

    /**
     * The int is widened to a long so that getNewCount, which reads through getLongPref, finds a
     * value of the same type.
     */
    public void setNewCount(int val) {
        saveLongPref(newCountKey, val);
    }

    public List<MyMeltaVikGift> queryMyGifts() {
        // Returns every held gift row with no ordering or filter.
        AbstractDao<MyMeltaVikGift, ?> myGiftDao = host.getDbModule().getDaoSession().getMyMeltaVikGiftDao();
        QueryBuilder<MyMeltaVikGift> queryBuilder = myGiftDao.queryBuilder();
        return queryBuilder.list();
    }

    public List<MeltaVikGiftInfo> queryGiftsByShelveTime() {
        AbstractDao<MeltaVikGiftInfo, ?> giftDao = host.getDbModule().getDaoSession().getMeltaVikGiftInfoDao();
        QueryBuilder<MeltaVikGiftInfo> queryBuilder = giftDao.queryBuilder();
        // Sorts newest shelve time first, so the list starts with the most recently shelved gift.
        queryBuilder.orderDesc(MeltaVikGiftInfoDao.Properties.IShelveTime);
        return queryBuilder.list();
    }

    public void fetchGiftPage(String lastMeldeLorId, long pageIndex, long pageSize, final CacheHolder<GiftGetResult> callback) {
        GetMeltaVikByPageRequest request = new GetMeltaVikByPageRequest();
        // Paging uses the page index, the page size and the last gift id from the previous page.
        // GiftPageCallback receives the response.
        request.iPageIndex = pageIndex;
        request.llLastMeldeLorId = lastMeldeLorId;
        request.iPageSize = pageSize;
        ApiManager.getInstance().sendRequest(NetCmd.MM_GetMeltaVikByPage, request, new GiftPageCallback(this, callback));
    }

    public void fetchGiftPageByGame(long gameId, String gamePackageId, String lastMeldeLorId, long pageIndex, long pageSize, final CacheHolder<GiftGetResult> callback) {
        // Same paging as fetchGiftPage, narrowed to one game by both its numeric id and its
        // package id.
        GetMeltaVikWithGameByPageRequest request = new GetMeltaVikWithGameByPageRequest();
        request.iGameId = gameId;
        request.llLastMeldeLorId = lastMeldeLorId;
        request.iPageIndex = pageIndex;
        request.iPageSize = pageSize;
        request.pcGamePkgId = gamePackageId;
        ApiManager.getInstance().sendRequest(NetCmd.MM_GetMeltaVikWithGameByPage, request, new GiftWithGameCallback(this, callback));
    }

    /*
    批量查询持有的礼包码
     */
    public void fetchRecordPage(final String lastMeldeLorId, long pageIndex, long pageSize, final CacheHolder<GetUserMeltaVikRecordResponse> callback) {
        GetUserMeltaVikRecordRequest request = new GetUserMeltaVikRecordRequest();
        request.iPageIndex = pageIndex;
        request.llLastMeldeLorId = lastMeldeLorId;
        request.iPageSize = pageSize;
        // The callback also receives lastMeldeLorId.
        ApiManager.getInstance().sendRequest(NetCmd.MM_GetUserMeltaVikRecord, request, new UserGiftRecordCallback(this, callback, lastMeldeLorId));
    }

    public void fetchAllGameList(final CacheHolder<ArrayList<GBCSimpleGameInfo>> callback) {
        // Passes game id 0 so the request carries no specific game.
        fetchAllGames(0, callback);
    }

    /*
    从服务器检查礼包码
     */
    public void checkMeldeLor(String llMeldeLorId, final CacheHolder<ArrayList<GiftInfo>> callback) {
        // Asks the server about a single gift id. CheckGiftCallback turns the reply into the list
        // of GiftInfo.
        CheckMeltaVikGiftRequest request = new CheckMeltaVikGiftRequest();
        request.llMeldeLorId = llMeldeLorId;
        ApiManager.getInstance().sendRequest(NetCmd.MM_CheckMeltaVikGift, request, new CheckGiftCallback(this, callback));
    }

    public void fetchAllGames(long gameId, final CacheHolder<ArrayList<GBCSimpleGameInfo>> callback) {
        GetMeltaVikAllGameRequest request = new GetMeltaVikAllGameRequest();
        // Shared by fetchAllGameList (id 0) and by callers that name one game.
        request.iGameId = gameId;
        ApiManager.getInstance().sendRequest(NetCmd.MM_GetMeltaVikAllGame, request, new AllGameCallback(this, callback));
    }

    public void fetchCommodityList(long skip, long take, final CacheHolder<GetCommodityListResp> callback) {
        // Skip/take paging. IdentityResultCallback hands the response type straight to the holder.
        GetCommodityListReq req = new GetCommodityListReq();
        req.iSkip = skip;
        req.iTake = take;
        ApiManager.getInstance().sendRequest(NetCmd.MM_GetCommodityList, req, new IdentityResultCallback(callback));
    }

    public void fetchCommodities(long skip, long take, final CacheHolder<GetCommodityListResp> callback) {
        // Plain alias that forwards unchanged to fetchCommodityList.
        fetchCommodityList(skip, take, callback);
    }

    public void fetchOrderDetail(String orderId, long commodityId, final CacheHolder<GetOrderDetailResp> callback) {
        // The order is identified by both its order id and its commodity id, and the response is
        // passed through as-is.
        GetOrderDetailReq req = new GetOrderDetailReq();
        req.iCommodityId = commodityId;
        req.llOrderId = orderId;
        ApiManager.getInstance().sendRequest(NetCmd.MM_GetOrderDetail, req, new IdentityResultCallback(callback));
    }

    public void fetchGiftProfile(String llMeldeLorId, final CacheHolder<MeltaVikGiftInfo> callback) {
        GetMeltaVikMeldeLorProfileRequest request = new GetMeltaVikMeldeLorProfileRequest();
        // MeldeLorProfileCallback receives the profile response. profileToGiftInfo lets such
        // callbacks turn it into an entity through buildGiftInfo.
        request.llMeldeLorId = llMeldeLorId;
        ApiManager.getInstance().sendRequest(NetCmd.MM_GetMeltaVikMeldeLorProfile, request, new MeldeLorProfileCallback(this, callback));
    }

    public final MeltaVikGiftInfo buildGiftInfoFromSimple(MeltaVikGiftSimpleInfo simpleInfo) {
        // Copies only the summary fields. Exchange address, game details, images and left-gift
        // data keep the new entity's defaults, so only a profile built by buildGiftInfo fills
        // them.
        MeltaVikGiftInfo item = new MeltaVikGiftInfo();
        item.setLlMeldeLorId(simpleInfo.llMeldeLorId);
        item.setPcMeldeLorName(simpleInfo.pcMeldeLorName);
        item.setPcIntroduce(simpleInfo.pcIntroduce);
        item.setPcIcon(simpleInfo.pcIcon);
        item.setPcCoverImgUrl(simpleInfo.pcCoverImgUrl);
        item.setIPointsSpent(simpleInfo.iPointsSpent);
        item.setFDollarSpent(simpleInfo.fDollarSpent);
        item.setIMeldeLorStatus(simpleInfo.iMeldeLorStatus);
        item.setIReceivedMeldeLorNum(simpleInfo.iReceivedMeldeLorNum);
        item.setILeftMeldeLorNum(simpleInfo.iLeftMeldeLorNum);
        item.setIShelveTime(simpleInfo.iShelveTime);
        item.setIOpenTime(simpleInfo.iOpenTime);
        item.setIUnShelveTime(simpleInfo.iUnShelveTime);
        item.setIBeTop(simpleInfo.iBeTop);
        item.setIUserReceiveStatus(simpleInfo.iUserReceiveStatus);
        item.setIReceiveFlag(simpleInfo.iReceiveFlag);
        item.setFDiscount(simpleInfo.fDiscount);
        item.setIDiscountPoints(simpleInfo.iDiscountPoints);
        return item;
    }

    public final MeltaVikGiftInfo buildGiftInfo(GetMeltaVikMeldeLorProfileResponse mResp) {
        // Builds a full catalogue entry from a profile response. Besides the summary fields it
        // copies the game, discount, member and room fields, and it flattens the two lists into
        // strings below.
        MeltaVikGiftInfo item = new MeltaVikGiftInfo();
        item.setLlMeldeLorId(mResp.llMeldeLorId);
        item.setPcMeldeLorName(mResp.pcMeldeLorName);
        item.setPcIntroduce(mResp.pcIntroduce);
        item.setPcIcon(mResp.pcIcon);
        item.setPcCoverImgUrl(mResp.pcCoverImgUrl);
        item.setIPointsSpent(mResp.iPointsSpent);
        item.setFDollarSpent(mResp.fDollarSpent);
        item.setIMeldeLorStatus(mResp.iMeldeLorStatus);
        item.setIReceivedMeldeLorNum(mResp.iReceivedMeldeLorNum);
        item.setILeftMeldeLorNum(mResp.iLeftMeldeLorNum);
        item.setIShelveTime(mResp.iShelveTime);
        item.setIOpenTime(mResp.iOpenTime);
        item.setIUnShelveTime(mResp.iUnShelveTime);
        item.setPcExchangeAddr(mResp.pcExchangeAddr);
        item.setPcGameName(mResp.pcGameName);
        item.setPcMeldeLorMark(mResp.pcMeldeLorMark);
        item.setPcGameIntroduce(mResp.pcGameIntroduce);
        item.setPcGameDownloadUrl(mResp.pcGameDownloadUrl);
        item.setIGameImgCount(mResp.iGameImgCount);
        item.setIUserReceiveStatus(mResp.iUserReceiveStatus);
        item.setIReceiveFlag(mResp.iReceiveFlag);
        item.setIFocusGame(mResp.iFocusGame);
        item.setFDiscount(mResp.fDiscount);
        item.setIDiscountExpTime(mResp.iDiscountExpTime);
        item.setIDiscountPoints(mResp.iDiscountPoints);
        item.setIMemberLimit(mResp.iMemberLimit);
        item.setIMemberCount(mResp.iMemberCount);
        item.setIRoomId(mResp.iRoomId);
        item.setIGrade(mResp.iGrade);

        /*当前礼包的截图*/
        if(mResp.ptGameImgList != null){
            // Joins image URLs with commas and then drops the trailing comma. Two entries "a" and
            // "b" become "a,b", and an empty list gives "". A null list leaves the field unset.
            StringBuilder builder = new StringBuilder();
            for(SKBuiltinString_t sk : mResp.ptGameImgList){
                builder.append(sk.pcBuff);
                builder.append(",");
            }
            if(builder.length() > 0) {
                builder.deleteCharAt(builder.length() - 1);
            }
            item.setPtGameImgList(builder.toString());
        }

        // Left gift codes are kept only when fDollarSpent is 0, iLeftMeldeLorNum is 0 and
        // iLeftGiftCount is positive. In every other case the count is forced to 0 and the list
        // stays unset.
        if(mResp.ptLeftGiftList != null && mResp.fDollarSpent == 0 && mResp.iLeftMeldeLorNum == 0  && mResp.iLeftGiftCount > 0 ) {
            /*剩余礼包逐个转为JSON，以逗号拼接保存*/
            item.setILeftGiftCount(mResp.iLeftGiftCount);
            // Each left gift is serialized with giftInfoToJson and the trailing separator is
            // removed, as with the image list.
            StringBuilder builder = new StringBuilder();
            for(GiftInfo giftObj : mResp.ptLeftGiftList){
                String code = giftInfoToJson(giftObj);
                builder.append(code);
                builder.append(",");
            }
            if(builder.length() > 0) {
                builder.deleteCharAt(builder.length() - 1);
            }
            item.setPtLeftGiftList(builder.toString());
        }else{
            item.setILeftGiftCount(0L);
        }
        return item;
    }

    public static String giftInfoToJson(GiftInfo gift) {
        // Serializes with a new Gson instance each call; a null gift yields the text "null".
        Gson gson = new Gson();
        return gson.toJson(gift);
    }

    public void subscribeNewGift(long iGameId, String pcGamePkgId, boolean flag, final CacheHolder<Boolean> callback) {
        NewMeldeLorSubscribeRequest request = new NewMeldeLorSubscribeRequest();
        request.iGameId = iGameId;
        request.pcGamePkgId = pcGamePkgId;
        // The boolean is sent as 1 for subscribe and 0 for unsubscribe.
        request.iNewMeldeLorSubscribe = flag?1:0;
        ApiManager.getInstance().sendRequest(NetCmd.MM_NewMeldeLorSubscribe, request, new MeldeLorSubscribeCallback(this, callback));
    }

    public void fetchDailySignIn(long gameId, final CacheHolder<GetDailySignInResponse> callback) {
        GetDailySignInRequest request = new GetDailySignInRequest();
        // Always sends the sign-in flag as 1 for the given game.
        request.iSignIn = 1;
        request.iGameId = gameId;
        ApiManager.getInstance().sendRequest(NetCmd.MM_GetDailySignIn, request, new IdentityResultCallback(callback));
    }


    public void receiveGift(String llMeldeLorId, final CacheHolder<Long> callback) {
        // Requests the gift with this id for the user. ReceiveGiftCallback reports a Long to the
        // holder.
        ReceiveMeltaVikGiftRequest request = new ReceiveMeltaVikGiftRequest();
        request.llMeldeLorId = llMeldeLorId;
        ApiManager.getInstance().sendRequest(NetCmd.MM_ReceiveMeltaVikGift, request, new ReceiveGiftCallback(this, callback));
    }

    /*状态为0时，按上架时间和开放时间推算当前状态*/
    public long getGiftStatus(MeltaVikGiftInfo meltaVikGift) {
        // A null gift reports status 0.
        if(meltaVikGift == null) {
            return 0;
        }
        long result = 0;
        long gbStatus = meltaVikGift.getIMeldeLorStatus();

        // A stored nonzero status is returned unchanged. With status 0 the result starts at 0,
        // becomes 1 once the shelve time has passed and becomes 3 once a nonzero open time has
        // passed. The open-time check runs last, so it wins. Example at now=150: shelve 100 and
        // open 200 give 1; shelve 300 and open 120 give 3; open 0 can never give 3.
        if(gbStatus == 0){
            long curTime = (TimeUtils.currentSeconds());

            long shelveTime = (meltaVikGift.getIShelveTime());
            if(shelveTime < curTime) {
                result = 1;
            }

            long openTime = (meltaVikGift.getIOpenTime());
            if(openTime != 0 && openTime < curTime) {
                result = 3;
            }
        }else{
            result = gbStatus;
        }
        return result;
    }

    public final MyMeltaVikGift buildMyGift(MeltaVikGiftInfo giftInfo, long lReceiveTime, GiftInfo mDatas) {
        // Combines a catalogue entry with the caller's receive time and the reward code from
        // mDatas, which must not be null. Unlike buildMyGiftFromRecord it leaves game belong id,
        // game sub id and commodity id unset.
        MyMeltaVikGift mGift = new MyMeltaVikGift();
        mGift.setLlMeldeLorId(giftInfo.getLlMeldeLorId());
        mGift.setIReceiveTime(lReceiveTime);

        mGift.setPcMeldeLorName(giftInfo.getPcMeldeLorName());
        mGift.setPcIntroduce(giftInfo.getPcIntroduce());
        mGift.setPcIcon(giftInfo.getPcIcon());
        mGift.setTGiftContent(mDatas.pcRewordCode);
        mGift.setPcExchangeAddr(giftInfo.getPcExchangeAddr());
        mGift.setIPointsSpent(giftInfo.getIPointsSpent());
        return mGift;
    }

    public final MyMeltaVikGift buildMyGiftFromRecord(MeltaVikReceiveRecord mMeldeLorInfo) {
        // Builds a held gift from a server receive record. tGiftContent must be non-null because
        // its reward code is read. The numeric iGameBelongId is stored as its decimal string, so
        // 42 becomes "42".
        MyMeltaVikGift mGift = new MyMeltaVikGift();
        mGift.setLlMeldeLorId(mMeldeLorInfo.llMeldeLorId);
        mGift.setIReceiveTime(mMeldeLorInfo.iReceiveTime);
        mGift.setPcMeldeLorName(mMeldeLorInfo.pcMeldeLorName);
        mGift.setPcIntroduce(mMeldeLorInfo.pcIntroduce);
        mGift.setPcIcon(mMeldeLorInfo.pcIcon);
        mGift.setTGiftContent(mMeldeLorInfo.tGiftContent.pcRewordCode);
        mGift.setPcExchangeAddr(mMeldeLorInfo.pcExchangeAddr);
        mGift.setIPointsSpent(mMeldeLorInfo.iPointsSpent);
        mGift.setGameBelongId(String.valueOf(mMeldeLorInfo.iGameBelongId));
        mGift.setGameSubId(mMeldeLorInfo.pcGamePkgId);
        mGift.setICommodityId(mMeldeLorInfo.iCommodityId);
        return mGift;
    }

    public List<String> splitGameImages(MeltaVikGiftInfo itemData) {
        // Reverses the comma join from buildGiftInfo and requires the image string to be set. An
        // empty string yields a single "" element. The list from Arrays.asList is fixed-size.
        String apple = itemData.getPtGameImgList();
        return Arrays.asList(apple.split(","));
    }

    public ArrayList<GiftInfo> parseLeftGifts(MeltaVikGiftInfo mDatas){
        String leftList = mDatas.getPtLeftGiftList();
        // Splits the stored left-gift string on commas and parses each piece with parseGiftInfo,
        // keeping null results in the list.
        String[] gifts = leftList.split(",");
        ArrayList<GiftInfo> collect = new ArrayList<>();
        // split can return an empty array, for example for the input ",", and then the list comes
        // back empty.
        if(gifts.length > 0){
            for(String code: gifts){
                GiftInfo info = parseGiftInfo(code);
                collect.add(info);
            }
        }
        return collect;
    }

    public boolean hasNewGiftFlag(String llLastMeldeLorId) {
        // The gift id itself is the key in "gift_pref_new"; an id never flagged reads false.
        SharedPreferences pref = getContext().getSharedPreferences("gift_pref_new", Context.MODE_PRIVATE);
        return pref.getBoolean(llLastMeldeLorId, false);
    }

    public void setNewGiftFlag(boolean val) {
        // Stores the flag under the fixed key "gift_pref_new", so only
        // hasNewGiftFlag("gift_pref_new") reads this value back.
        saveBooleanPref("gift_pref_new", val);
    }

    /*非用户触发时，距上次检查不足一小时则跳过；延迟后检查是否有新礼包*/
    public void checkUpdate(boolean userClick) {
        if(!userClick) {
            // The throttle time is read from "gift_pref" and defaults to 0, which always counts as
            // more than an hour ago.
            long lastCheckTime = getLongPref("gift_checkupdate_time");
            long current = TimeUtils.currentSeconds();
            // 60 * 60 is one hour in seconds, matching TimeUtils.currentSeconds.
            if(current - lastCheckTime < 60 * 60) {
                return;
            }
        }
        // Even a user click waits 65000 ms, that is 65 seconds, before checking. The check then
        // runs on the Bolts background executor with no callback.
        Task.delay(65000L).continueWith((task)-> {
            checkNewGiftBags(null);
            return null;
        }, Task.BACKGROUND_EXECUTOR);
    }

    /*按保存的服务器时间与本地时间的差值换算*/
    public long adjustServerTime(long serverTime) {
        // Uses the pair stored by saveServerTime. If either saved value is 0 the input comes back
        // unchanged.
        SharedPreferences pref = getContext().getSharedPreferences("gift_pref", Context.MODE_PRIVATE);
        long savedServerTime = pref.getLong("gift_server_time", 0);
        if(savedServerTime == 0) {
            return serverTime;
        }
        long savedLocalTime = pref.getLong("gift_local_time", 0);
        if(savedLocalTime == 0) {
            return serverTime;
        }
        // Adds the saved local-minus-server offset. With saved server 1000 and local 1010, an
        // input of 2000 gives 2010.
        return serverTime + savedLocalTime - savedServerTime;
    }

    public void saveServerTime(long serverTime) {
        SharedPreferences pref = getContext().getSharedPreferences("gift_pref", Context.MODE_PRIVATE);
        // Both timestamps go into one editor and one apply, so the server time and its local
        // counterpart are saved together.
        SharedPreferences.Editor editor = pref.edit();
        editor.putLong("gift_server_time", serverTime);
        editor.putLong("gift_local_time", TimeUtils.currentSeconds());
        editor.apply();
    }

    /*以下静态方法供回调类访问*/
    public static ExtendedCoreFacade getNetCore(MeltaVikManager mgr) {
        // These seven accessors (getNetCore through getSessionCore) all return the same host
        // object and differ only in name.
        return mgr.host;
    }

    public static ExtendedCoreFacade getChatCore(MeltaVikManager mgr) {
        return mgr.host;
    }

    public static ExtendedCoreFacade getUserCore(MeltaVikManager mgr) {
        return mgr.host;
    }

    public static ExtendedCoreFacade getGiftCore(MeltaVikManager mgr) {
        return mgr.host;
    }

    public static ExtendedCoreFacade getImCore(MeltaVikManager mgr) {
        return mgr.host;
    }

    public static ExtendedCoreFacade getAccountCore(MeltaVikManager mgr) {
        return mgr.host;
    }

    public static ExtendedCoreFacade getSessionCore(MeltaVikManager mgr) {
        return mgr.host;
    }

    public static MeltaVikGiftInfo simpleToGiftInfo(MeltaVikManager mgr, MeltaVikGiftSimpleInfo simpleInfo) {
        return mgr.buildGiftInfoFromSimple(simpleInfo);
    }

    public static GiftGetResult setGiftResult(MeltaVikManager mgr, GiftGetResult mResult) {
        // Stores the result on the manager and returns the same object, so a callback can assign
        // and pass it on in one expression.
        mgr.giftResult = mResult;
        return mResult;
    }

    public static MyMeltaVikGift toMyGift(MeltaVikManager mgr, MeltaVikReceiveRecord mMeldeLorInfo) {
        return mgr.buildMyGiftFromRecord(mMeldeLorInfo);
    }

    public static MeltaVikGiftInfo profileToGiftInfo(MeltaVikManager mgr, GetMeltaVikMeldeLorProfileResponse mResp) {
        return mgr.buildGiftInfo(mResp);
    }

    public static MyMeltaVikGift infoToMyGift(MeltaVikManager mgr, MeltaVikGiftInfo giftInfo, long lReceiveTime, GiftInfo mDatas) {
        return mgr.buildMyGift(giftInfo, lReceiveTime, mDatas);
    }
}
