/*
 * Issues the gift network requests for gift profiles, game lists, new-gift checks and daily
 * sign-in, and keeps the local gift and my-gift tables and two preference files in step with the
 * server. Response callbacks copy server fields into DAO rows and write them through the daos in
 * core's system module. The callback classes in this package reach back through manager.core and
 * the preference helpers. "gift_pref" holds the server/local time pair, new-gift count, last
 * shelve time and last check time, and "gift_pref_new" holds boolean flags. Server times are in
 * seconds, and toLocalTime converts them with the pair saved by saveServerTime.
 */
package com.syvitia.im.core.module.account;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.syvitia.android.im.core.constant.NetCmd;
import com.syvitia.android.im.core.model.GBCSimpleGameInfo;
import com.syvitia.android.im.core.model.GiftInfo;
import com.syvitia.android.im.core.model.SKBuiltinString_t;
import com.syvitia.android.im.core.request.CheckMeltaVikNewGiftBagsRequest;
import com.syvitia.android.im.core.request.DailySignInRequest;
import com.syvitia.android.im.core.request.GetDailySignInRequest;
import com.syvitia.android.im.core.request.GetMeltaVikAllGameRequest;
import com.syvitia.android.im.core.request.GetMeltaVikMeldeLorProfileRequest;
import com.syvitia.android.im.core.response.CheckMeltaVikNewGiftBagsResponse;
import com.syvitia.android.im.core.response.DailySignInResponse;
import com.syvitia.android.im.core.response.GetDailySignInResponse;
import com.syvitia.android.im.core.response.GetMeltaVikAllGameResponse;
import com.syvitia.android.im.core.response.GetMeltaVikMeldeLorProfileResponse;
import com.syvitia.im.core.api.ApiManager;
import com.syvitia.im.core.api.a.IdentityCallback;
import com.syvitia.im.core.api.a.TransferCallback;
import com.syvitia.im.core.callback.ResultCallback;
import com.syvitia.im.core.dao.MeltaVikGiftInfoDao;
import com.syvitia.im.core.dao.MyMeltaVikGiftDao;
import com.syvitia.im.core.dao.model.MeltaVikGiftInfo;
import com.syvitia.im.core.dao.model.MyMeltaVikGift;
import com.syvitia.im.core.eventbus.model.GiftEvent;
import com.syvitia.im.core.module.ListenerModule;
import com.syvitia.im.core.module.account.model.GiftGetResult;
import com.syvitia.util2.LogUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.greendao.query.WhereCondition;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

public class MeltaVikManager extends ListenerModule {

    /**
     * Preference key for the newest shelve time reported by the paged listing; checkForNewGifts
     * reads it, and it reads as 0 when unset.
     */
    public static String lastShelveTimeKey = "key_gift_lastShelveTime";
    /**
     * Preference key for the new-gift count: checkForNewGifts stores the server's count here, and
     * resetNewCount overwrites it with -1.
     */
    public static String newCountKey = "key_gift_newcount";
    /**
     * Set by GiftPageCallback to the result of the most recent successful page-0 load; null until
     * one succeeds.
     */
    public GiftGetResult refreshResult;

    /**
     * Orders gifts by shelve time, oldest first.
     */
    Comparator<MeltaVikGiftInfo> shelveTimeComparator = new Comparator<MeltaVikGiftInfo>() {
        @Override
        public int compare(MeltaVikGiftInfo lhs, MeltaVikGiftInfo rhs) {
            return Long.compare(lhs.getIShelveTime(), rhs.getIShelveTime());
        }
    };

    /**
     * Splits the comma-joined URLs stored by loadMeldeLorProfile. The returned list is fixed-size,
     * and an empty stored string gives one empty entry.
     */
    public static List<String> splitGameImages(MeltaVikGiftInfo giftInfo) {
        String[] urls = giftInfo.getPtGameImgList().split(",");
        return Arrays.asList(urls);
    }

    /**
     * Parses the comma-joined JSON stored by loadMeldeLorProfile as one JSON array with Gson.
     * An empty stored string gives a single null entry.
     */
    public static ArrayList<GiftInfo> splitLeftGifts(MeltaVikGiftInfo giftInfo) {
        String joined = giftInfo.getPtLeftGiftList();
        // The stored objects are separated by commas, so wrapping the text in brackets makes it a
        // JSON array: {..},{..} becomes [{..},{..}].
        GiftInfo[] giftInfos = joined.isEmpty() ? new GiftInfo[]{null}
                : new Gson().fromJson("[" + joined + "]", GiftInfo[].class);
        ArrayList<GiftInfo> result = new ArrayList<>();
        if (giftInfos.length > 0) {
            for (GiftInfo gi : giftInfos) {
                result.add(gi);
            }
        }
        return result;
    }

    /**
     * Fetches one gift's full profile and caches it in the gift table. When the server reports the
     * user has already received the gift, it also records it in the my-gift table. The callback
     * receives the built MeltaVikGiftInfo, or null if the response failed.
     */
    public final void loadMeldeLorProfile(final String id, final ResultCallback<MeltaVikGiftInfo> cb) {
        GetMeltaVikMeldeLorProfileRequest request = new GetMeltaVikMeldeLorProfileRequest();
        request.llMeldeLorId = id;
        ApiManager.getInstance().sendRequest(NetCmd.MM_GetMeltaVikMeldeLorProfile, request,
                new TransferCallback<GetMeltaVikMeldeLorProfileResponse, MeltaVikGiftInfo>(cb) {

                    MeltaVikGiftInfo giftInfo;

                    @Override
                    protected MeltaVikGiftInfo transfer(int code, String errMsg, int responseCmdId, GetMeltaVikMeldeLorProfileResponse data) {
                        return giftInfo;
                    }

                    @Override
                    public void onResponse(int code, String errMsg, int responseCmdId, GetMeltaVikMeldeLorProfileResponse data) {
                        if (code == 0 && data != null) {
                            // The server clock is saved first, so toLocalTime reflects this
                            // response.
                            saveServerTime(data.iSysTime);
                            giftInfo = new MeltaVikGiftInfo();
                            giftInfo.setLlMeldeLorId(data.llMeldeLorId);
                            giftInfo.setPcMeldeLorName(data.pcMeldeLorName);
                            giftInfo.setPcIntroduce(data.pcIntroduce);
                            giftInfo.setPcIcon(data.pcIcon);
                            giftInfo.setPcCoverImgUrl(data.pcCoverImgUrl);
                            giftInfo.setIPointsSpent(data.iPointsSpent);
                            giftInfo.setFDollarSpent(data.fDollarSpent);
                            giftInfo.setIMeldeLorStatus(data.iMeldeLorStatus);
                            giftInfo.setIReceivedMeldeLorNum(data.iReceivedMeldeLorNum);
                            giftInfo.setILeftMeldeLorNum(data.iLeftMeldeLorNum);
                            giftInfo.setIShelveTime(data.iShelveTime);
                            giftInfo.setIOpenTime(data.iOpenTime);
                            giftInfo.setIUnShelveTime(data.iUnShelveTime);
                            giftInfo.setPcExchangeAddr(data.pcExchangeAddr);
                            // 游戏专题
                            giftInfo.setPcGameName(data.pcGameName);
                            giftInfo.setPcGameIntroduce(data.pcGameIntroduce);
                            giftInfo.setPcGameDownloadUrl(data.pcGameDownloadUrl);
                            giftInfo.setIGameImgCount(data.iGameImgCount);
                            giftInfo.setIUserReceiveStatus(data.iUserReceiveStatus);
                            giftInfo.setIReceiveFlag(data.iReceiveFlag);
                            giftInfo.setIFocusGame(data.iFocusGame);
                            // 游戏快照
                            if (data.ptGameImgList != null) {
                                StringBuilder sb = new StringBuilder();
                                for (SKBuiltinString_t url1 : data.ptGameImgList) {
                                    sb.append(url1.pcBuff);
                                    sb.append(",");
                                }
                                // Guards the empty-list case, where there is no trailing comma to
                                // remove.
                                if (sb.length() > 0) {
                                    sb.deleteCharAt(sb.length() - 1);
                                }
                                giftInfo.setPtGameImgList(sb.toString());
                            }

                            // Leftover gifts are kept only when fDollarSpent and iLeftMeldeLorNum
                            // are both 0 and iLeftGiftCount is positive. Otherwise the count is
                            // stored as 0 and the JSON field is left unset.
                            if (data.ptLeftGiftList != null && data.fDollarSpent == 0 && data.iLeftMeldeLorNum == 0
                                    && data.iLeftGiftCount > 0) {
                                giftInfo.setILeftGiftCount(data.iLeftGiftCount);
                                StringBuilder sb = new StringBuilder();
                                for (GiftInfo inf : data.ptLeftGiftList) {  // infos from server
                                    // Each GiftInfo is written as one JSON object, and the objects
                                    // are joined by commas; splitLeftGifts reassembles this form
                                    // into a JSON array.
                                    sb.append(new Gson().toJson(inf));
                                    sb.append(",");
                                }
                                if (sb.length() > 0) {
                                    sb.deleteCharAt(sb.length() - 1);
                                }
                                giftInfo.setPtLeftGiftList(sb.toString());
                            } else {
                                giftInfo.setILeftGiftCount(0L);
                            }

                            giftInfo.subGameId = data.pcGamePkgId;
                            giftInfo.bigGameId = data.iGameBelongId;

                            // 插入已领取
                            if (giftInfo.getIUserReceiveStatus() == 1) {
                                MyMeltaVikGift info = new MyMeltaVikGift();
                                info.setLlMeldeLorId(giftInfo.getLlMeldeLorId());
                                info.setIReceiveTime(data.iMyReceiveTime);
                                info.setPcMeldeLorName(giftInfo.getPcMeldeLorName());
                                info.setPcIntroduce(giftInfo.getPcIntroduce());
                                info.setPcIcon(giftInfo.getPcIcon());
                                info.setTGiftContent(data.tMyGiftContent.pcRewordCode);
                                info.setPcExchangeAddr(giftInfo.getPcExchangeAddr());
                                info.setIPointsSpent(giftInfo.getIPointsSpent());
                                info.setGameBelongId(String.valueOf(data.iGameBelongId));
                                info.setGameSubId(data.pcGamePkgId);
                                core.getSystemModule().sysModule.getDaoSet().myMeltaVikGiftDao.insertOrReplace(info);
                            }
                            // 插入礼包表
                            core.getSystemModule().sysModule.getDaoSet().meltaVikGiftInfoDao.insertOrReplaceInTx(giftInfo);
                        }
                        super.onResponse(code, errMsg, responseCmdId, data);
                    }
                });
    }

    // 全部游戏
    public final void loadAllGames(final long beginIndex, final ResultCallback<ArrayList<GBCSimpleGameInfo>> cb) {
        GetMeltaVikAllGameRequest request = new GetMeltaVikAllGameRequest();
        request.iGameId = beginIndex;
        ApiManager.getInstance().sendRequest(NetCmd.MM_GetMeltaVikAllGame, request,
                new TransferCallback<GetMeltaVikAllGameResponse, ArrayList<GBCSimpleGameInfo>>(cb) {

                    ArrayList<GBCSimpleGameInfo> infoList = new ArrayList<>();

                    @Override
                    protected ArrayList<GBCSimpleGameInfo> transfer(int code, String errMsg, int responseCmdId, GetMeltaVikAllGameResponse data) {
                        return infoList;
                    }

                    @Override
                    public void onResponse(int code, String errMsg, int responseCmdId, GetMeltaVikAllGameResponse data) {
                        if (code == 0 && data != null) {
                            infoList.addAll(Arrays.asList(data.ptLeftGiftList));
                        }
                        super.onResponse(code, errMsg, responseCmdId, data);
                    }
                });
    }

    /**
     * Reads the cached table only, with no network request, newest shelve time first.
     */
    public final List<MeltaVikGiftInfo> listGiftsByShelveTime() {
        MeltaVikGiftInfoDao infoDao = core.getSystemModule().sysModule.getDaoSet().meltaVikGiftInfoDao;
        return infoDao.queryBuilder().orderDesc(MeltaVikGiftInfoDao.Properties.IShelveTime)
                .build().list();
    }

    /**
     * Returns every cached my-gift row, with no ordering requested.
     */
    public final List<MyMeltaVikGift> listMyGifts() {
        MyMeltaVikGiftDao myGiftDao = core.getSystemModule().sysModule.getDaoSet().myMeltaVikGiftDao;
        return myGiftDao.queryBuilder().build().list();
    }

    /**
     * Looks up the cached bag by LlMeldeLorId. ReceiveGiftCallback relies on this to find the bag
     * it just received.
     */
    public final MeltaVikGiftInfo findGiftById(String id) {
        MeltaVikGiftInfoDao infoDao = core.getSystemModule().sysModule.getDaoSet().meltaVikGiftInfoDao;

        // greenDAO's unique() gives null when no row matches, and ReceiveGiftCallback logs that
        // case as an error.
        return infoDao.queryBuilder().where(MeltaVikGiftInfoDao.Properties.LlMeldeLorId.eq(id))
                .build().unique();
    }

    /**
     * Finds a my-gift row by gift id, narrowed by reward code when one is given; a null or empty
     * code matches on id alone. When several rows match, the first one returned is used, and no
     * match gives null.
     */
    public final MyMeltaVikGift findMyGift(String id, String giftCode) {
        MyMeltaVikGiftDao myGiftDao = core.getSystemModule().sysModule.getDaoSet().myMeltaVikGiftDao;
        WhereCondition jBId = MyMeltaVikGiftDao.Properties.LlMeldeLorId.eq(id);
        if (TextUtils.isEmpty(giftCode)) {
            List<MyMeltaVikGift> mine = myGiftDao.queryBuilder().where(jBId)
                    .build().list();
            if (mine != null && mine.size() > 0) {
                return mine.get(0);
            }
        } else {
            WhereCondition jCode = MyMeltaVikGiftDao.Properties.TGiftContent.eq(giftCode);
            List<MyMeltaVikGift> mine = myGiftDao.queryBuilder().where(jBId, jCode)
                    .build().list();
            if (mine != null && mine.size() > 0) {
                return mine.get(0);
            }
        }
        return null;
    }

    // 礼包状态；info 为 null 时返回 0，服务器状态为 0 时按开放时间与上架时间计算
    public static long getGiftStatus(MeltaVikGiftInfo info) {
        long status = 0;
        if (info != null) {
            if (info.getIMeldeLorStatus() == 0) {
                long validTime = System.currentTimeMillis() / 1000;
                // Times are compared in seconds. With an open time of 100 and now at 200, the
                // status is 3. With an open time of 0 or still ahead, but a shelve time already
                // past, it is 1. With both times ahead, it stays 0.
                if (info.getIOpenTime() != 0 && info.getIOpenTime() < validTime) {
                    status = 3;
                } else if (info.getIShelveTime() < validTime) {
                    status = 1;
                }
            } else {
                // A nonzero server status is returned as it is, without looking at the clock.
                status = info.getIMeldeLorStatus();
            }
        }
        return status;
    }

    // 检查是否有新的礼包
    public final void checkForNewGifts(boolean force) {
        if (!force) {    // 尽量减小请求
            long lastCheck = getLongPref("gift_checkupdate_time");
            // Unforced checks run at most once an hour. If the last check was stored at 1000 s, a
            // call at 4500 s returns early, while one at 4600 s goes ahead. The time is stored
            // only on success, so a failure allows an immediate retry.
            if (System.currentTimeMillis() / 1000 - lastCheck < 3600) {
                return;
            }
        }
        CheckMeltaVikNewGiftBagsRequest request = new CheckMeltaVikNewGiftBagsRequest();
        long lastShelve = getLongPref(lastShelveTimeKey);
        request.iLastShelveTime = lastShelve;
        ApiManager.getInstance().sendRequest(NetCmd.MM_CheckMeltaVikNewGiftBags, request,
                new TransferCallback<CheckMeltaVikNewGiftBagsResponse, Boolean>((ResultCallback<Boolean>) null) {

                    @Override
                    protected Boolean transfer(int code, String errMsg, int responseCmdId, CheckMeltaVikNewGiftBagsResponse data) {
                        if (code == 0) {
                            LogUtils.debugLink("GiftModule:" + data.iNewCount + "new bags");
                            if (data.iNewCount > 0) {
                                GiftEvent event = new GiftEvent();
                                event.action = 2;
                                EventBus.getDefault().post(event);
                                return true;
                            } else {
                                return false;
                            }
                        }
                       return false;
                    }

                    @Override
                    public void onResponse(int code, String errMsg, int responseCmdId, CheckMeltaVikNewGiftBagsResponse data) {
                        if (code == 0) {
                            // The count and the last-check time are both written only on code 0.
                            putLongPref(newCountKey, data.iNewCount);
                            putLongPref("gift_checkupdate_time", System.currentTimeMillis() / 1000);  // 上次获取时间
                            LogUtils.debugLink("GiftModule: selTime" + data.iLastShelveTime);
                        }
                        super.onResponse(code, errMsg, responseCmdId, data);
                    }
                });
    }

    /**
     * Writes -1 as the new-gift count; GiftPageCallback calls this after every successful page.
     */
    public final void resetNewCount(int count) {
        putLongPref(newCountKey, -1);
    }

    /**
     * Stored in "gift_pref_new" rather than "gift_pref", so it is read back through
     * getBoolPref("gift_pref_new") and not through getLongPref.
     */
    public final void saveNewFlag(boolean newFlag) {
        SharedPreferences sp = getAppContext().getSharedPreferences("gift_pref_new", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        edit.putBoolean("gift_pref_new", newFlag);
        edit.apply();
    }

    /**
     * Whether the discover tab has shown the gift entry's new marker; kept beside the new flag in
     * "gift_pref_new" and read back through getBoolPref("find_new_shown").
     */
    public final void setFindNewShown(boolean shown) {
        SharedPreferences sp = getAppContext().getSharedPreferences("gift_pref_new", Context.MODE_PRIVATE);
        sp.edit().putBoolean("find_new_shown", shown).apply();
    }

    /**
     * Pairs the server time with the local clock, in seconds, at the moment of saving;
     * toLocalTime uses both.
     */
    public final void saveServerTime(long serverTime) {
        SharedPreferences sp = getAppContext().getSharedPreferences("gift_pref", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        edit.putLong("gift_server_time", serverTime);
        edit.putLong("gift_local_time", System.currentTimeMillis() / 1000);  // 本地时间
        edit.apply();
    }

    /**
     * Every long value shares the "gift_pref" file with the server time pair; apply() writes to
     * disk asynchronously.
     */
    public final void putLongPref(String key, long value) {
        SharedPreferences sp = getAppContext().getSharedPreferences("gift_pref", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        edit.putLong(key, value);
        edit.apply();
    }

    public final long getLongPref(String key) {
        SharedPreferences sp = getAppContext().getSharedPreferences("gift_pref", Context.MODE_PRIVATE);

        // An unset key reads as 0. For the last check time, this means the first unforced check
        // always runs; for the last shelve time, 0 is sent.
        return sp.getLong(key, 0);
    }

    public final boolean getBoolPref(String key) {
        SharedPreferences sp = getAppContext().getSharedPreferences("gift_pref_new", Context.MODE_PRIVATE);
        // Reads the "gift_pref_new" file, where unset keys read as false.
        return sp.getBoolean(key, false);
    }

    /**
     * A time on the server's clock (seconds) on this device's clock, by the offset saveServerTime
     * stored; returned unchanged until a nonzero server time and local time are stored.
     */
    public final long toLocalTime(long serverTime) {
        SharedPreferences sp = getAppContext().getSharedPreferences("gift_pref", Context.MODE_PRIVATE);

        long sTime = sp.getLong("gift_server_time", 0);
        if (sTime == 0) {
            return serverTime;
        }
        long lTime = sp.getLong("gift_local_time", 0);
        if (lTime == 0) {
            return serverTime;
        }
        // Adds the device-minus-server offset: with server time 1000 saved at local time 1030, a
        // server time of 2000 becomes 2030.
        return serverTime + lTime - sTime;
    }

    /**
     * Sends the request and hands cb to an IdentityCallback; nothing is stored locally.
     */
    public static void loadDailySignIn(ResultCallback<GetDailySignInResponse> cb) {
        GetDailySignInRequest request = new GetDailySignInRequest();
        ApiManager.getInstance().sendRequest(NetCmd.MM_GetDailySignIn, request, new IdentityCallback<>(cb));
    }

    /**
     * Sends DailySignInRequest the same way, with no local storage.
     */
    public static void dailySignIn(ResultCallback<DailySignInResponse> cb) {
        DailySignInRequest request = new DailySignInRequest();
        ApiManager.getInstance().sendRequest(NetCmd.MM_DailySignIn, request, new IdentityCallback<>(cb));
    }

}
