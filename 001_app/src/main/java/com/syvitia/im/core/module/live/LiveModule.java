/*
 * Gathers the client side of the live feature into one module, which notifies its
 * LiveCallbackAdapter listeners through dispatchToListeners. Static helpers fill a request object
 * and send it through ApiManager, mostly wrapping the caller's ResultCallback in an
 * IdentityCallback; server URLs and the function flag live in MingleConfig. Instance methods keep
 * settings in the live_pref SharedPreferences, mostly under keys suffixed with the current
 * account's user name, and attach caches six of them in fields that the loaded flag switches the
 * getters to. System XML becomes LiveNotification rows plus a recent-list entry of type 5. Share
 * messages are built as XML, stored locally through the chat stats module, then sent through the
 * chat module, and parseShareXml reads the same attribute names back.
 */
package com.syvitia.im.core.module.live;

import com.syvitia.im.core.api.a.TransferCallback;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.syvitia.android.im.core.constant.NetCmd;
import com.syvitia.android.im.core.model.GameLiveRoomItem;
import com.syvitia.android.im.core.model.HistoryVideoItem;
import com.syvitia.android.im.core.request.CheckLiveByMobileRequest;
import com.syvitia.android.im.core.request.FansListRequest;
import com.syvitia.android.im.core.request.GetHistoryVideReq;
import com.syvitia.android.im.core.request.GetLiveHotSearchReq;
import com.syvitia.android.im.core.request.GetLiveListRequest;
import com.syvitia.android.im.core.request.GetLiveProfileRequest;
import com.syvitia.android.im.core.request.LbsLiveRoomRequest;
import com.syvitia.android.im.core.request.LiveVideoViewRequest;
import com.syvitia.android.im.core.request.RecommendLiveReq;
import com.syvitia.android.im.core.request.SearchLiveReq;
import com.syvitia.android.im.core.response.CheckLiveByMobileResponse;
import com.syvitia.android.im.core.response.FansListResponse;
import com.syvitia.android.im.core.response.GetHistoryVideResp;
import com.syvitia.android.im.core.response.GetLiveHotSearchResp;
import com.syvitia.android.im.core.response.GetLiveListResponse;
import com.syvitia.android.im.core.response.GetLiveProfileResponse;
import com.syvitia.android.im.core.response.LbsLiveRoomResponse;
import com.syvitia.android.im.core.response.LiveVideoViewResponse;
import com.syvitia.android.im.core.response.RecommendLiveResp;
import com.syvitia.android.im.core.response.SearchLiveResp;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.ExtendedModuleAccessor;
import com.syvitia.im.core.api.ApiManager;
import com.syvitia.im.core.api.a.IdentityCallback;
import com.syvitia.im.core.callback.CallbackMarker;
import com.syvitia.im.core.callback.ResultCallback;
import com.syvitia.im.core.async.AsyncCallbackTask;
import com.syvitia.im.core.dao.LiveNotificationDao;
import com.syvitia.im.core.dao.model.AccountInfo;
import com.syvitia.im.core.dao.model.ChatMsg;
import com.syvitia.im.core.dao.model.LiveNotification;
import com.syvitia.im.core.dao.model.ResendTable;
import com.syvitia.im.core.module.ListenerModule;
import com.syvitia.im.core.module.chat.ChatMessageManager;
import com.syvitia.im.core.module.chat.xml.XmlTagHandler;
import com.syvitia.im.core.module.chat.helper.ChatMsgHelper;
import com.syvitia.im.core.module.chat.helper.XmlParser;
import com.syvitia.im.core.module.chat.systemmsg.SystemMsgParser;
import com.syvitia.im.core.module.contact.ContactFlags;
import com.syvitia.im.core.module.contact.lookup.ContactLookup;
import com.syvitia.im.core.module.live.callback.LiveCallbackAdapter;
import com.syvitia.im.core.module.live.model.GoLiveLocalTemp;
import com.syvitia.im.core.module.live.model.LiveListBean;
import com.syvitia.im.core.module.system.MingleConfig;
import com.syvitia.im.core.module.system.model.LocationInfo;
import com.syvitia.im.core.moment.XmlWriter;
import com.syvitia.im.core.util.ChatIdUtil;
import com.syvitia.im.core.util.ValueUtils;
import com.syvitia.util2.FileUtils;
import com.syvitia.util2.LogUtils;
import com.syvitia.util2.xml.XmlAttributes;

import java.io.StringWriter;
import java.io.Writer;
import java.util.HashMap;

/**
 * 直播module
 */
public class LiveModule extends ListenerModule<LiveCallbackAdapter> {

    /**通知设置*/
    private int noticeSetting;
    /**是否显示消息通知*/
    private boolean showMsgNotice;
    /**是否显示礼物通知*/
    private boolean showGiftNotice;
    /**是否播放有礼物音效通知*/
    private boolean showGiftSoundNotice;
    /**播放守护进场音效通知*/
    private boolean showGuardInSound;
    /**默认封面*/
    private String defaultCover;
    /**是否已经加载*/
    private boolean loaded;

    /**直播本地存储*/
    public SharedPreferences sharedPreferences;

    public HashMap<Integer, Long> unfollowTimes = new HashMap<>();

    /**
     * Each getter below is called while loaded is still false, so it reads live_pref for the
     * account current at this moment instead of returning the field being filled. With no account
     * yet, the four notice flags are cached as false and the notice setting as 0, not the stored
     * defaults of true, and they stay so until a setter replaces them.
     */
    @Override
    public final void attach(ExtendedModuleAccessor ea) {
        super.attach(ea);

        noticeSetting = getNoticeSetting();
        showMsgNotice = isShowMsgNotice();
        showGiftNotice = isShowGiftNotice();
        showGiftSoundNotice = isShowGiftSoundNotice();
        showGuardInSound = isShowGuardInSound();
        defaultCover = getDefaultCover();

        // Set only after all six reads. From here on the six getters return their fields and never
        // touch storage again, so the setters are the only way to change what they report.
        loaded = true;
    }

    /**
     * 获取推荐直播
     *
     * @param iCAUId 用户ID
     * @param iTagId 直播间类型ID
     */
    public static void getRecommendLive(long iCAUId, long iTagId, ResultCallback<RecommendLiveResp> callback) {
        // Like every static request helper in this class, it uses no module state, so it can run
        // without an attached LiveModule; the caller's callback receives the reply through the
        // IdentityCallback wrapper.
        RecommendLiveReq req = new RecommendLiveReq();
        req.iCAUId = iCAUId;
        req.iTagId = iTagId;
        ApiManager.getInstance().sendRequest(NetCmd.MM_RecommendLive, req, new IdentityCallback<RecommendLiveResp>(callback));
    }

    /**
     * 获取历史视频
     *
     * @param iCAUId      用户ID
     * @param iRoomId     房间ID
     * @param iPageIndex  当前页数
     * @param iPageSize   每页条数
     */
    public static void getHistoryVideo(long iCAUId, long iRoomId, long iPageIndex, int iPageSize, ResultCallback<GetHistoryVideResp> callback) {
        // iPageIndex is a long and iPageSize an int; both are copied unchanged, with no range
        // check on this side.
        GetHistoryVideReq req = new GetHistoryVideReq();
        req.iCAUId = iCAUId;
        req.iRoomId = iRoomId;
        req.iPageIndex = iPageIndex;
        req.iPageSize = iPageSize;
        ApiManager.getInstance().sendRequest(NetCmd.MM_GetHistoryVideo, req, new IdentityCallback<GetHistoryVideResp>(callback));
    }

    public static void checkLiveByMobile(ResultCallback<CheckLiveByMobileResponse> callback) {
        // The request goes out with no fields set and the raw response is handed back;
        // requestLiveAccount sends the same command but reduces the reply to a Boolean.
        CheckLiveByMobileRequest req = new CheckLiveByMobileRequest();
        ApiManager.getInstance().sendRequest(NetCmd.MM_CheckLiveByMobile, req, new IdentityCallback<CheckLiveByMobileResponse>(callback));
    }

    public static void getLiveHotSearch(ResultCallback<GetLiveHotSearchResp> callback) {
        GetLiveHotSearchReq req = new GetLiveHotSearchReq();
        ApiManager.getInstance().sendRequest(NetCmd.MM_GetLiveHotSearch, req, new IdentityCallback<GetLiveHotSearchResp>(callback));
    }

    public static void searchLive(String pcKeyWord, int iPageSize, ResultCallback<SearchLiveResp> callback) {
        SearchLiveReq req = new SearchLiveReq();
        req.pcKeyWord = pcKeyWord;
        // One iPageSize sizes both the user list and the live list, and iLivePageMark is reset to
        // 0. The page index fields and iSearchType are not set here, unlike in searchLivePaged.
        req.iUserPageSize = iPageSize;
        req.iLivePageSize = iPageSize;
        req.iLivePageMark = 0;
        ApiManager.getInstance().sendRequest(NetCmd.MM_SearchLive, req, new IdentityCallback<SearchLiveResp>(callback));
    }

    public static void searchLivePaged(String keyWord, int searchType, int iPageIndex, int iPageSize, long iLivePageMark, ResultCallback<SearchLiveResp> callback) {
        SearchLiveReq req = new SearchLiveReq();
        req.pcKeyWord = keyWord;
        req.iSearchType = searchType;
        // The live page mark is copied for every search type, even when only the user page fields
        // are filled below.
        req.iLivePageMark = iLivePageMark;

        // 类型2分页直播，其他分页用户
        if (searchType == 2) {
            req.iLivePageIndex = iPageIndex;
            req.iLivePageSize = iPageSize;
        } else {
            req.iUserPageIndex = iPageIndex;
            req.iUserPageSize = iPageSize;
        }
        ApiManager.getInstance().sendRequest(NetCmd.MM_SearchLive, req, new IdentityCallback<SearchLiveResp>(callback));
    }

    public static void getLiveList(int iSelectBy, long iTagId, int iVideoOffset, int iSkip, ResultCallback<GetLiveListResponse> callback) {
        GetLiveListRequest req = new GetLiveListRequest();
        req.iSelectBy = iSelectBy;
        req.iTagId = iTagId;
        req.iVideoOffset = iVideoOffset;
        req.iSkip = iSkip;
        // iRoomType is fixed at 1 for every call, so callers of this helper cannot ask for another
        // room type.
        req.iRoomType = 1;
        ApiManager.getInstance().sendRequest(NetCmd.MM_GetLiveList, req, new IdentityCallback<GetLiveListResponse>(callback));
    }

    public static void viewLiveVideo(long iVideoId, ResultCallback<LiveVideoViewResponse> callback) {
        LiveVideoViewRequest req = new LiveVideoViewRequest();
        req.iVideoId = iVideoId;
        ApiManager.getInstance().sendRequest(NetCmd.MM_LiveVideoView, req, new IdentityCallback<LiveVideoViewResponse>(callback));
    }

    public static void getLiveProfile(int iUserId, ResultCallback<GetLiveProfileResponse> callback) {
        GetLiveProfileRequest req = new GetLiveProfileRequest();
        req.iUserId = iUserId;
        ApiManager.getInstance().sendRequest(NetCmd.MM_GetLiveProfile, req, new IdentityCallback<GetLiveProfileResponse>(callback));
    }

    /**
     * 保存直播服务器地址
     *
     * @param pcLiveSvrUrl 直播服务器地址
     * @param pcLiveWebUrl 直播网页地址
     */
    public static void saveLiveConfig(String pcLiveSvrUrl, String pcLiveWebUrl) {
        // Both values are logged as passed, including null, before they are stored.
        LogUtils.debugLink("saveLiveConfig pcLiveSvrUrl = " + pcLiveSvrUrl);
        LogUtils.debugLink("saveLiveConfig pcLiveWebUrl = " + pcLiveWebUrl);
        MingleConfig appConfig = MingleConfig.getInstance();
        appConfig.putString2("key_live_svrurl", pcLiveSvrUrl);
        appConfig.putString2("key_live_weburl", pcLiveWebUrl);
        appConfig.apply();
    }

    /**
     * Null is the default passed to getString, so this returns null until saveLiveConfig has
     * stored a value; the same holds for getLiveWebUrl.
     */
    public static String getLiveSvrUrl() {
        return MingleConfig.getInstance().getString("key_live_svrurl", null);
    }

    public static String getLiveWebUrl() {
        return MingleConfig.getInstance().getString("key_live_weburl", null);
    }

    /**
     * 保存最后选择的开播游戏信息
     *
     * @param gameid 游戏id
     */
    public final void saveGoLiveTemp(String gameid, String gameName, String gameImg, int mRecordVideoType, int type) {
        // Every accessor in this class opens live_pref on first use rather than in attach.
        // Whichever runs first creates the handle, and later calls reuse it; getAppContext must
        // already return a context by then.
        if (sharedPreferences == null) {
            sharedPreferences = getAppContext().getSharedPreferences("live_pref", Context.MODE_PRIVATE);
        }
        // With no account or no user name nothing is written and the call returns silently. The
        // key carries the user name, so each account keeps its own last choice.
        AccountInfo accountInfo = CoreModuleHolder.getInstance().getAccountInfo();
        if (accountInfo != null && accountInfo.getUserName() != null) {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            GoLiveLocalTemp item = new GoLiveLocalTemp();
            item.gameId = gameid;
            item.gameName = gameName;
            item.gameThumbUrl = gameImg;
            item.videoType = mRecordVideoType;
            item.screenModel = type;
            Gson gson = new Gson();
            // Saved as JSON under golivedata_ plus the user name. getGoLiveTemp reads it back with
            // a plain Gson into the same class, so a renamed GoLiveLocalTemp field would no longer
            // be filled from entries saved before.
            String result = gson.toJson(item);
            editor.putString("golivedata_" + accountInfo.getUserName(), result);
            editor.apply();
        }
    }

    public final GoLiveLocalTemp getGoLiveTemp() {
        GoLiveLocalTemp item = null;
        if (sharedPreferences == null) {
            sharedPreferences = getAppContext().getSharedPreferences("live_pref", Context.MODE_PRIVATE);
        }

        AccountInfo accountInfo = CoreModuleHolder.getInstance().getAccountInfo();
        if (accountInfo != null && accountInfo.getUserName() != null) {
            // Null comes back when there is no account, no user name, or nothing saved for this
            // account. A stored string that is not valid JSON makes fromJson throw instead.
            String result = sharedPreferences.getString("golivedata_" + accountInfo.getUserName(), null);
            if (result != null) {
                Gson gson = new Gson();
                item = gson.fromJson(result, GoLiveLocalTemp.class);
            }
        }

        return item;
    }

    /**
     * 设置通知设置
     * @param noticeSetting 通知设置
     */
    public final void setNoticeSetting(int noticeSetting) {
        if (sharedPreferences == null) {
            sharedPreferences = getAppContext().getSharedPreferences("live_pref", Context.MODE_PRIVATE);
        }

        AccountInfo accountInfo = CoreModuleHolder.getInstance().getAccountInfo();
        // The field is updated only together with the stored value. With no account both stay as
        // they were, and after attach the getter keeps reporting the old setting.
        if (accountInfo != null && accountInfo.getUserName() != null) {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putInt("notice_setting_" + accountInfo.getUserName(), noticeSetting);
            editor.apply();
            this.noticeSetting = noticeSetting;
        }
    }

    /**
     * 获取通知设置
     *
     * @return 通知设置
     */
    public final int getNoticeSetting() {
        // After attach this is only the cached field; the storage read below runs just during
        // attach and for any call made before it.
        if (loaded) {
            return noticeSetting;
        }
        if (sharedPreferences == null) {
            sharedPreferences = getAppContext().getSharedPreferences("live_pref", Context.MODE_PRIVATE);
        }

        int result = 0;
        AccountInfo accountInfo = CoreModuleHolder.getInstance().getAccountInfo();
        if (accountInfo != null && accountInfo.getUserName() != null) {
            // 0 is returned both when this account has stored nothing and when there is no
            // account.
            result = sharedPreferences.getInt("notice_setting_" + accountInfo.getUserName(), 0);
        }

        return result;
    }

    /**
     * 设置是否显示消息通知
     */
    public final void setShowMsgNotice(boolean showMsgNotice) {
        if (sharedPreferences == null) {
            sharedPreferences = getAppContext().getSharedPreferences("live_pref", Context.MODE_PRIVATE);
        }

        AccountInfo accountInfo = CoreModuleHolder.getInstance().getAccountInfo();
        if (accountInfo != null && accountInfo.getUserName() != null) {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putBoolean("show_msg_notice_" + accountInfo.getUserName(), showMsgNotice);
            editor.apply();
            this.showMsgNotice = showMsgNotice;
        }
    }

    /**
     * 设置是否显示礼物通知
     */
    public final void setShowGiftNotice(boolean showGiftNotice) {
        if (sharedPreferences == null) {
            sharedPreferences = getAppContext().getSharedPreferences("live_pref", Context.MODE_PRIVATE);
        }

        AccountInfo accountInfo = CoreModuleHolder.getInstance().getAccountInfo();
        if (accountInfo != null && accountInfo.getUserName() != null) {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putBoolean("show_gift_notice_" + accountInfo.getUserName(), showGiftNotice);
            editor.apply();
            this.showGiftNotice = showGiftNotice;
        }
    }

    /**
     * 设置是否播放有礼物音效通知
     */
    public final void setShowGiftSoundNotice(boolean showGiftSoundNotice) {
        if (sharedPreferences == null) {
            sharedPreferences = getAppContext().getSharedPreferences("live_pref", Context.MODE_PRIVATE);
        }

        AccountInfo accountInfo = CoreModuleHolder.getInstance().getAccountInfo();
        if (accountInfo != null && accountInfo.getUserName() != null) {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            // The key prefix show_gift_notice_sound_ must stay identical to the one
            // isShowGiftSoundNotice reads, or the setting is lost on the next start.
            editor.putBoolean("show_gift_notice_sound_" + accountInfo.getUserName(), showGiftSoundNotice);
            editor.apply();
            this.showGiftSoundNotice = showGiftSoundNotice;
        }
    }

    /**
     * 设置是否开启守护进场音效
     */
    public final void setShowGuardInSound(boolean showGuardInSound) {
        if (sharedPreferences == null) {
            sharedPreferences = getAppContext().getSharedPreferences("live_pref", Context.MODE_PRIVATE);
        }

        AccountInfo accountInfo = CoreModuleHolder.getInstance().getAccountInfo();
        if (accountInfo != null && accountInfo.getUserName() != null) {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putBoolean("show_guard_in_sound_" + accountInfo.getUserName(), showGuardInSound);
            editor.apply();
            this.showGuardInSound = showGuardInSound;
        }
    }

    /**
     * 设置默认封面
     */
    public final void setDefaultCover(String defaultCover) {
        if (sharedPreferences == null) {
            sharedPreferences = getAppContext().getSharedPreferences("live_pref", Context.MODE_PRIVATE);
        }

        // Unlike the per-account settings, the cover needs no account and uses one key without a
        // user name. Every account using live_pref shares it, and the cached field is always
        // updated.
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("default_cover", defaultCover);
        editor.apply();
        this.defaultCover = defaultCover;
    }

    /**
     * 获取默认封面
     */
    public final String getDefaultCover() {
        if (loaded) {
            return defaultCover;
        }
        if (sharedPreferences == null) {
            sharedPreferences = getAppContext().getSharedPreferences("live_pref", Context.MODE_PRIVATE);
        }
        // An empty string, not null, is returned when no cover has been stored.
        return sharedPreferences.getString("default_cover", "");
    }

    /**
     * @return 是否显示消息通知
     */
    public final boolean isShowMsgNotice() {
        if (loaded) {
            return showMsgNotice;
        }
        if (sharedPreferences == null) {
            sharedPreferences = getAppContext().getSharedPreferences("live_pref", Context.MODE_PRIVATE);
        }
        boolean result = false;
        AccountInfo accountInfo = CoreModuleHolder.getInstance().getAccountInfo();
        if (accountInfo != null && accountInfo.getUserName() != null) {
            // Defaults differ by case: an account that has stored nothing gets true here, but a
            // missing account gets false from the initial value above. The three other notice
            // flags follow the same pattern.
            result = sharedPreferences.getBoolean("show_msg_notice_" + accountInfo.getUserName(), true);
        }

        return result;
    }

    /**
     * @return 是否显示礼物通知
     */
    public final boolean isShowGiftNotice() {
        if (loaded) {
            return showGiftNotice;
        }
        if (sharedPreferences == null) {
            sharedPreferences = getAppContext().getSharedPreferences("live_pref", Context.MODE_PRIVATE);
        }
        boolean result = false;
        AccountInfo accountInfo = CoreModuleHolder.getInstance().getAccountInfo();
        if (accountInfo != null && accountInfo.getUserName() != null) {
            result = sharedPreferences.getBoolean("show_gift_notice_" + accountInfo.getUserName(), true);
        }

        return result;
    }

    /**
     * @return 是否播放有礼物声音通知
     */
    public final boolean isShowGiftSoundNotice() {
        if (loaded) {
            return showGiftSoundNotice;
        }
        if (sharedPreferences == null) {
            sharedPreferences = getAppContext().getSharedPreferences("live_pref", Context.MODE_PRIVATE);
        }
        boolean result = false;
        AccountInfo accountInfo = CoreModuleHolder.getInstance().getAccountInfo();
        if (accountInfo != null && accountInfo.getUserName() != null) {
            // Reads the show_gift_notice_sound_ key written by setShowGiftSoundNotice; if the two
            // prefixes differed, this would always return its default of true.
            result = sharedPreferences.getBoolean("show_gift_notice_sound_" + accountInfo.getUserName(), true);
        }

        return result;
    }

    /**
     * @return 是否开启守护进场音效
     */
    public final boolean isShowGuardInSound() {
        if (loaded) {
            return showGuardInSound;
        }
        if (sharedPreferences == null) {
            sharedPreferences = getAppContext().getSharedPreferences("live_pref", Context.MODE_PRIVATE);
        }
        boolean result = false;
        AccountInfo accountInfo = CoreModuleHolder.getInstance().getAccountInfo();
        if (accountInfo != null && accountInfo.getUserName() != null) {
            result = sharedPreferences.getBoolean("show_guard_in_sound_" + accountInfo.getUserName(), true);
        }

        return result;
    }


    /**
     * 打开直播界面时间
     *
     * @param time
     */
    public final void setOpenLiveTime(long time) {
        if (sharedPreferences == null) {
            sharedPreferences = getAppContext().getSharedPreferences("live_pref", Context.MODE_PRIVATE);
        }

        SharedPreferences.Editor editor = sharedPreferences.edit();
        // Stored under the global openlive key, not per account. isLiveOpen reads the same key and
        // counts any non-zero value as open, so setOpenLiveTime(0) makes it report closed.
        editor.putLong("openlive", time);
        editor.apply();
    }

    /**
     * 设置是否不使用rtmp
     */
    public final void setNoRtmp(boolean value) {
        if (sharedPreferences == null) {
            sharedPreferences = getAppContext().getSharedPreferences("live_pref", Context.MODE_PRIVATE);
        }

        SharedPreferences.Editor editor = sharedPreferences.edit();
        // A global key shared by all accounts; isNoRtmp reads false until this has stored true.
        editor.putBoolean("nortmp", value);
        editor.apply();
    }
    public final boolean isNoRtmp() {
        if (sharedPreferences == null) {
            sharedPreferences = getAppContext().getSharedPreferences("live_pref", Context.MODE_PRIVATE);
        }

        return sharedPreferences.getBoolean("nortmp", false);
    }

    /**
     * 通知监听者数据变化
     */
    public final void notifyDataChanged() {
        // The task casts each listener to LiveCallbackAdapter, the module's listener type; when
        // and on which thread notifyListener runs is left to dispatchToListeners.
        dispatchToListeners(new AsyncCallbackTask() {
            @Override
            public final void notifyListener(CallbackMarker l) throws Exception {
                ((LiveCallbackAdapter) l).onDataChanged();
            }
        });
    }

    public final LiveNotificationDao getNotificationDao() {
        // The DAO is looked up through the system module's DAO set on each call rather than kept
        // in a field.
        return this.core.getSystemModule().sysModule.getDaoSet().liveNotificationDao;
    }

    /**
     * 保存直播通知消息
     * @param message 系统消息内容
     * @param createTime 收到时间
     */
    public final void saveNotifications(String message, final long createTime) {
        // Every start tag named system, in any letter case, yields one notification, and all other
        // tags are ignored. A message with several such tags stores several rows, updates the
        // recent list and fires the event once per tag.
        XmlParser.parseXml(message, new XmlTagHandler() {
            @Override
            public final void onParserStartTag(XmlAttributes atts) {
                if ("system".equalsIgnoreCase(atts.getName())) {
                    LiveNotification liveNotification = new LiveNotification();
                    liveNotification.setUserName(atts.getAttributeValue("", "username"));

                    // Limited contacts are skipped entirely: no row is stored, the recent list is
                    // untouched and no event is dispatched.
                    if (!ContactFlags.isLimitedContact(liveNotification.getUserName())) {
                        String nickname = atts.getAttributeValue("", "nickname");
                        // The XML nickname is only the input to the contact lookup. The resolved
                        // name is what gets stored, put in the recent entry and sent with the
                        // event.
                        nickname = ContactLookup.resolveDisplayName(liveNotification.getUserName(), nickname);
                        liveNotification.setNickName(nickname);
                        liveNotification.setAvatar(atts.getAttributeValue("", "headimg"));
                        // level, cauid and carid are parsed with ValueUtils.parseLong, so that
                        // helper decides what an absent or non-numeric value becomes.
                        liveNotification.setLevel(ValueUtils.parseLong(atts.getAttributeValue("", "level")));
                        liveNotification.setContent(atts.getAttributeValue("", "content"));
                        liveNotification.setRoomName(atts.getAttributeValue("", "roomname"));
                        liveNotification.setRoomDesc(atts.getAttributeValue("", "roomdesc"));
                        liveNotification.setRoomCover(atts.getAttributeValue("", "roomcover"));
                        liveNotification.setRoomTag(atts.getAttributeValue("", "roomtag"));
                        liveNotification.setCAUId(ValueUtils.parseLong(atts.getAttributeValue("", "cauid")));
                        liveNotification.setRoomId(ValueUtils.parseLong(atts.getAttributeValue("", "carid")));
                        // The notification time is the caller's createTime, not a value from the
                        // XML, and the same time goes into the recent entry.
                        liveNotification.setTime(createTime);

                        getNotificationDao().insert(liveNotification);
                        core.getRecentMsgModule().updateRecentNotice(liveNotification.getUserName(), nickname, createTime);

                        // Event 62 reaches the chat recall module with the user name, the resolved
                        // nickname and 1, only after the row is inserted and the recent entry is
                        // updated.
                        core.getChatRecallModule().dispatchEvent(62, liveNotification.getUserName(), nickname, 1);
                    }
                }
            }
        });
    }

    public final void clearNotifications() {
        // Removes every stored row and then the recent entry of type 5, the same type
        // removeNotification drops when its delete empties the table.
        getNotificationDao().deleteAll();
        core.getRecentMsgModule().deleteRecentByType(5);
    }

    public final void removeNotification(LiveNotification data) {
        LiveNotificationDao liveNotificationDao = getNotificationDao();
        liveNotificationDao.queryBuilder().where(LiveNotificationDao.Properties.Id.eq(data.getId())).buildDelete().executeDeleteWithoutDetachingEntities();
        // The recent entry is removed only once no rows remain. With three rows, removing one
        // leaves two and keeps the entry; removing the last one drops it.
        if (liveNotificationDao.count() == 0) {
            core.getRecentMsgModule().deleteRecentByType(5);
        }
    }

    public final int sendHistoryVideoMsg(String toUserName, HistoryVideoItem videoItem, int mFlvHandler) {
        // core.getAccountInfo() must be non-null here; unlike the settings methods, the share
        // senders do no account check.
        String fromUserName = core.getAccountInfo().getUserName();
        // 发送消息
        String clientId = ChatMsgHelper.buildKey("IGG_TEXT", fromUserName, toUserName, System.currentTimeMillis());

        // The content is the XML from buildHistoryVideoXml, which is null if building failed; it
        // is used both for the local record and for the request.
        String content = buildHistoryVideoXml(videoItem, mFlvHandler);
        // The local record uses the current time in seconds and message type 35, as the other two
        // share senders do; the client id above was built from a separate read of the clock in
        // milliseconds.
        ChatMsg chatMsg = SystemMsgParser.buildChatMsg(clientId, System.currentTimeMillis() / 1000, 35, toUserName, content, null, false);
        // Length 3 marks this record as a history video share: resendLiveMsg checks it to resend
        // with command 143 instead of 142.
        chatMsg.setLength(3);
        // When the receiver is a group room id, the record also names the sender as the group
        // member.
        if (ChatIdUtil.isRoomId(toUserName)) {
            chatMsg.setGroupMemberName(fromUserName);
        }

        // save message for display.
        core.getChatStatsModule().insertMsg(chatMsg, false, true);

        ChatMessageManager chatManager = core.getChatModule();

        // send message.
        int result;
        // The message is already stored for display above, so it shows in the chat even when the
        // branch below sends nothing because the account is not logged in.
        if (core.getAccountSessionModule().isLogined()) {
            result = chatManager.sendMessageRequest(143, fromUserName, toUserName, content, clientId, null, 0, null, null, 0);
        } else {
            // No request is made; the chat module's network error code is returned and passed to
            // the failure handling like a real send result.
            result = chatManager.getNetworkErrorCode();
        }

        // Called for every result, including success; how a success code is treated is up to the
        // chat module.
        chatManager.handleSendFailure(chatMsg, result);
        return result;
    }

    public final int resendLiveMsg(ResendTable item) {
        String fromUserName = core.getAccountInfo().getUserName();
        // In this class only sendHistoryVideoMsg sets length 3. Its records resend with 143, and
        // game room or plain live text records with 142, the commands of their first send.
        if(item.getLength() == 3){
            return core.getChatModule().sendMessage(143, fromUserName, item.getChatFriend(), item.getContent(), item.getClientMsgID(), null, 0, null, null);
        } else {
            return core.getChatModule().sendMessage(142, fromUserName, item.getChatFriend(), item.getContent(), item.getClientMsgID(), null, 0, null, null);
        }
    }

    /**
     * 直播回放分享链接XML
     */
    private static String buildHistoryVideoXml(HistoryVideoItem videoItem, int mFlvHandler) {
        // Null is returned when any step throws, for example on a null videoItem or tVideoTag. The
        // exception is only printed and logged, and sendHistoryVideoMsg goes on with that null
        // content.
        String returnXml = null;
        XmlWriter xmlWriter = new XmlWriter();
        Writer writer = new StringWriter();
        try {
            xmlWriter.setOutput(writer);
            xmlWriter.startDocument("UTF-8", true);
            xmlWriter.startTag("", "msg");
            // The attribute names here, including the mixed-case iviewCount and iAnchorUin, are
            // the keys parseShareXml reads for share type 3; renaming one side alone loses that
            // field.
            xmlWriter.attribute("", "roomid", String.valueOf(videoItem.iRoomID));
            xmlWriter.attribute("", "videoid", String.valueOf(videoItem.iVideoId));
            // Null or empty strings are written as empty attributes rather than left out, so every
            // key is present in the output.
            xmlWriter.attribute("", "videourl", TextUtils.isEmpty(videoItem.pcVideoUrl) ? "" : videoItem.pcVideoUrl);
            xmlWriter.attribute("", "videocover", TextUtils.isEmpty(videoItem.pcVideoCover) ? "" : videoItem.pcVideoCover);
            xmlWriter.attribute("", "videotitle", TextUtils.isEmpty(videoItem.pcVideoTitle) ? "" : videoItem.pcVideoTitle);
            xmlWriter.attribute("", "adminusername", TextUtils.isEmpty(videoItem.pcAdminUserName) ? "" : videoItem.pcAdminUserName);
            // The nickname gets a trailing space when present, and parseShareXml hands it back
            // with that space.
            xmlWriter.attribute("", "adminnickname", TextUtils.isEmpty(videoItem.pcAdminNickName) ? "" : String.valueOf(videoItem.pcAdminNickName + " "));
            xmlWriter.attribute("", "adminlevel", String.valueOf(videoItem.iAdminLevel));
            xmlWriter.attribute("", "ifollowed", String.valueOf(videoItem.iFollowed));
            xmlWriter.attribute("", "iviewCount", String.valueOf(videoItem.iViewCount));
            xmlWriter.attribute("", "adminheadimg", TextUtils.isEmpty(videoItem.pcAdminHeadImg) ? "" : videoItem.pcAdminHeadImg);
            xmlWriter.attribute("", "sharemode", String.valueOf(mFlvHandler));
            xmlWriter.attribute("", "tagid", String.valueOf(videoItem.tVideoTag.iTagId));
            xmlWriter.attribute("", "iAnchorUin", String.valueOf(videoItem.iAnchorUin));
            xmlWriter.endTag("", "msg");
            xmlWriter.endDocument();

            returnXml = writer.toString();
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.debug("link", e.getMessage());
        } finally {
            // The writer is closed whether or not building succeeded; the string taken from it
            // before stays valid.
            FileUtils.close(writer);
        }
        return returnXml;
    }
    public final int sendGameRoomMsg(String toUserName, GameLiveRoomItem videoItem, int mFlvHandler) {
        String fromUserName = core.getAccountInfo().getUserName();
        // 发送消息
        String clientId = ChatMsgHelper.buildKey("IGG_TEXT", fromUserName, toUserName, System.currentTimeMillis());

        String content = buildGameRoomXml(videoItem, mFlvHandler);
        // Unlike sendHistoryVideoMsg, no length is set, so resendLiveMsg resends this record with
        // 142, the same command used below.
        ChatMsg chatMsg = SystemMsgParser.buildChatMsg(clientId, System.currentTimeMillis() / 1000, 35, toUserName, content, null, false);
        if (ChatIdUtil.isRoomId(toUserName)) {
            chatMsg.setGroupMemberName(fromUserName);
        }

        // save message for display.
        core.getChatStatsModule().insertMsg(chatMsg, false, true);

        ChatMessageManager chatManager = core.getChatModule();

        // send message.
        int result;
        if (core.getAccountSessionModule().isLogined()) {
            result = chatManager.sendMessageRequest(142, fromUserName, toUserName, content, clientId, null, 0, null, null, 0);
        } else {
            result = chatManager.getNetworkErrorCode();
        }

        chatManager.handleSendFailure(chatMsg, result);
        return result;
    }

    /**
     * 游戏直播分享链接XML
     */
    private static String buildGameRoomXml(GameLiveRoomItem videoItem, int mFlvHandler) {
        String returnXml = null;
        XmlWriter xmlWriter = new XmlWriter();
        Writer writer = new StringWriter();
        try {
            xmlWriter.setOutput(writer);
            xmlWriter.startDocument("UTF-8", true);
            xmlWriter.startTag("", "msg");
            xmlWriter.attribute("", "roomid", String.valueOf(videoItem.iRoomID));
            xmlWriter.attribute("", "cauid", String.valueOf(videoItem.iCAUid));
            xmlWriter.attribute("", "roomcover", TextUtils.isEmpty(videoItem.pcRoomCover) ? "" : videoItem.pcRoomCover);
            xmlWriter.attribute("", "roomname", TextUtils.isEmpty(videoItem.pcRoomName) ? "" : videoItem.pcRoomName);
            xmlWriter.attribute("", "adminheadimg", String.valueOf(videoItem.pcAdminHeadImg));
            xmlWriter.attribute("", "adminusername", String.valueOf(videoItem.pcAdminUserName));
            xmlWriter.attribute("", "adminnickname", String.valueOf(videoItem.pcAdminNickName + " "));
            xmlWriter.attribute("", "sharemode", String.valueOf(mFlvHandler));
            // tRoomTag is read without a null check; if it is null, the exception is caught below
            // and the method returns null.
            xmlWriter.attribute("", "tagid", String.valueOf(videoItem.tRoomTag.iTagId));
            xmlWriter.endTag("", "msg");
            xmlWriter.endDocument();

            returnXml = writer.toString();
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.debug("link", e.getMessage());
        } finally {
            FileUtils.close(writer);
        }
        return returnXml;
    }

    /**
     * 发送直播分享消息
     *
     * @param userName 接收者
     * @param content 消息内容
     * @return 发送结果
     */
    public final int sendLiveText(String userName, String content) {
        String fromUserName = core.getAccountInfo().getUserName();
        // 发送消息
        String clientId = ChatMsgHelper.buildKey("IGG_TEXT", fromUserName, userName, System.currentTimeMillis());
        // The content is sent exactly as passed, with no XML built and no length set, so a resend
        // goes out with 142 as here.
        ChatMsg chatMsg = SystemMsgParser.buildChatMsg(clientId, System.currentTimeMillis() / 1000, 35, userName, content, null, false);
        if (ChatIdUtil.isRoomId(userName)) {
            chatMsg.setGroupMemberName(fromUserName);
        }

        // save message for display.
        core.getChatStatsModule().insertMsg(chatMsg, false, true);

        ChatMessageManager chatManager = core.getChatModule();

        // send message.
        int result;
        if (core.getAccountSessionModule().isLogined()) {
            result = chatManager.sendMessageRequest(142, fromUserName, userName, content, clientId, null, 0, null, null, 0);
        } else {
            result = chatManager.getNetworkErrorCode();
        }

        chatManager.handleSendFailure(chatMsg, result);
        return result;
    }

    /**
     * 直播消息解析
     */
    public final LiveListBean parseShareXml(String xml, final int mShareType) {
        // A bean is always returned; if no msg tag is seen, its fields keep their initial values.
        final LiveListBean liveListBean = new LiveListBean();
        XmlParser.parseXml(xml, new XmlTagHandler() {
            @Override
            public void onParserStartTag(XmlAttributes atts) {
                super.onParserStartTag(atts);
                if ("msg".equalsIgnoreCase(atts.getName())) {
                    // The caller's share type picks the layout, not the XML. 3 reads the history
                    // video attributes written by buildHistoryVideoXml, and any other value reads
                    // the game room attributes of buildGameRoomXml.
                    if (mShareType == 3) {
                        String videoId = atts.getAttributeValue("", "videoid");
                        String roomId = atts.getAttributeValue("", "roomid");
                        String videoUrl = atts.getAttributeValue("", "videourl");
                        String videoCover = atts.getAttributeValue("", "videocover");
                        String videoTitle = atts.getAttributeValue("", "videotitle");
                        String adminUsername = atts.getAttributeValue("", "adminusername");
                        String adminNickname = atts.getAttributeValue("", "adminnickname");
                        String adminLevel = atts.getAttributeValue("", "adminlevel");
                        String iFollowed = atts.getAttributeValue("", "ifollowed");
                        String iViewCount = atts.getAttributeValue("", "iviewCount");
                        String adminheadimg = atts.getAttributeValue("", "adminheadimg");
                        String tagid = atts.getAttributeValue("", "tagid");
                        String iAnchorUin = atts.getAttributeValue("", "iAnchorUin");
                        HistoryVideoItem videoItem = new HistoryVideoItem();
                        videoItem.iRoomID = ValueUtils.parseLong(roomId);
                        videoItem.iVideoId = ValueUtils.parseLong(videoId);
                        videoItem.pcVideoUrl = videoUrl;
                        videoItem.pcVideoCover = videoCover;
                        videoItem.pcVideoTitle = videoTitle;
                        videoItem.pcAdminUserName = adminUsername;
                        // The nickname keeps the trailing space that buildHistoryVideoXml
                        // appended.
                        videoItem.pcAdminNickName = adminNickname;
                        videoItem.pcAdminHeadImg = adminheadimg;
                        videoItem.iAdminLevel = ValueUtils.parseInt(adminLevel);
                        videoItem.iFollowed = ValueUtils.parseInt(iFollowed);
                        videoItem.iViewCount = ValueUtils.parseInt(iViewCount);
                        // Only iTagId is set, so this relies on a new HistoryVideoItem already
                        // holding a tVideoTag; the same holds for tRoomTag below.
                        videoItem.tVideoTag.iTagId = ValueUtils.parseLong(tagid);
                        videoItem.iAnchorUin = ValueUtils.parseLong(iAnchorUin);
                        liveListBean.videoItem = videoItem;
                    } else {
                        String roomId = atts.getAttributeValue("", "roomid");
                        String roomCAUId = atts.getAttributeValue("", "cauid");
                        String roomCover = atts.getAttributeValue("", "roomcover");
                        String roomName = atts.getAttributeValue("", "roomname");
                        String adminheadimg = atts.getAttributeValue("", "adminheadimg");
                        String adminUsername = atts.getAttributeValue("", "adminusername");
                        String adminNickname = atts.getAttributeValue("", "adminnickname");
                        String tagid = atts.getAttributeValue("", "tagid");
                        GameLiveRoomItem roomItem = new GameLiveRoomItem();
                        roomItem.iRoomID = ValueUtils.parseLong(roomId);
                        // cauid is parsed with parseInt here, whereas saveNotifications parses its
                        // cauid attribute with parseLong.
                        roomItem.iCAUid = ValueUtils.parseInt(roomCAUId);
                        roomItem.pcRoomCover = roomCover;
                        roomItem.pcRoomName = roomName;
                        roomItem.pcAdminHeadImg = adminheadimg;
                        roomItem.pcAdminNickName = adminNickname;
                        roomItem.pcAdminUserName = adminUsername;
                        roomItem.tRoomTag.iTagId = ValueUtils.parseLong(tagid);
                        liveListBean.roomItem = roomItem;

                    }

                    // sharemode is read for both layouts. If the XML holds several msg tags, each
                    // one overwrites the bean, so the last wins.
                    String shareMode = atts.getAttributeValue("", "sharemode");
                    liveListBean.shareMode = ValueUtils.parseInt(shareMode);
                }
            }
        });
        return liveListBean;
    }

    /**
     * 获取粉丝列表
     *
     * @param iSelectBy 查询条件
     * @param callback 业务结果回调
     */
    public static void getFansList(int iSelectBy, final ResultCallback<FansListResponse> callback) {
        FansListRequest request = new FansListRequest();
        request.iSelectBy = iSelectBy;
        ApiManager.getInstance().sendRequest(NetCmd.MM_FansList, request, new IdentityCallback<FansListResponse>(callback));
    }

    /**
     * 收益红点状态缓存：-1未读取，0无，1有
     */
    private int earingRedState = -1;

    public final void clearEaringRed(boolean sync) {
        if (sharedPreferences == null) {
            sharedPreferences = getAppContext().getSharedPreferences("live_pref", Context.MODE_PRIVATE);
        }
        AccountInfo accountInfo = CoreModuleHolder.getInstance().getAccountInfo();
        if (accountInfo != null && accountInfo.getUserName() != null) {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            // The cache is set to 0 only together with the stored false, so with no account both
            // stay unchanged.
            earingRedState = 0;
            editor.putBoolean("earingred_" + accountInfo.getUserName(), false);
            editor.apply();
        }
    }

    public final boolean hasEaringRed() {
        boolean flag = false;
        // -1 means not read yet: storage is read once and cached as 1 or 0. Without an account
        // nothing is cached, so the next call reads again. The cache is not keyed by account, so
        // once set it is returned for any later account.
        if (earingRedState == -1) {
            if (sharedPreferences == null) {
                sharedPreferences = getAppContext().getSharedPreferences("live_pref", Context.MODE_PRIVATE);
            }

            AccountInfo accountInfo = CoreModuleHolder.getInstance().getAccountInfo();
            if (accountInfo != null && accountInfo.getUserName() != null) {
                flag = sharedPreferences.getBoolean("earingred_" + accountInfo.getUserName(), false);
                earingRedState = flag ? 1 : 0;
            }
        } else if (earingRedState == 1) {
            flag = true;
        } else {
            flag = false;
        }

        return flag;
    }

    /**
     * 保存上次检查红点的时间
     *
     * @param currentTime
     */
    public final void setCheckRedTime(long currentTime) {
        if (sharedPreferences == null) {
            sharedPreferences = getAppContext().getSharedPreferences("live_pref", Context.MODE_PRIVATE);
        }

        SharedPreferences.Editor editor = sharedPreferences.edit();
        // A global key shared by all accounts; getCheckRedTime returns 0 until a time has been
        // saved.
        editor.putLong("check_redtime", currentTime);
        editor.apply();
    }

    public final long getCheckRedTime() {
        if (sharedPreferences == null) {
            sharedPreferences = getAppContext().getSharedPreferences("live_pref", Context.MODE_PRIVATE);
        }

        return sharedPreferences.getLong("check_redtime", 0);
    }

    /**
     * 保存排行功能标志对应标识位
     *
     * @param iFlag 标识位
     */
    public final void setFuncFlag(long iFlag) {
        // The flag is logged at error level on every call.
        LogUtils.errorLink("RankingFuncFlag iFlag = " + iFlag);
        MingleConfig appConfig = MingleConfig.getInstance();
        appConfig.putLong2("key_live_funcflag", iFlag);
        // Written with commit, while saveLiveConfig uses apply, before the listeners are told.
        appConfig.commit();

        // Listeners receive isFuncFlagOn(), which each task reads back from the config, rather
        // than iFlag itself.
        dispatchToListeners(new AsyncCallbackTask() {
            @Override
            public void notifyListener(CallbackMarker l) throws Exception {
                ((LiveCallbackAdapter)l).onRecommendChanged(isFuncFlagOn());
            }
        });
    }

    public static boolean isFuncFlagOn() {
        long iFlag = MingleConfig.getInstance().getLong("key_live_funcflag", -1);
        // -1 is the default for an unset key, so nothing stored means off, and a stored -1 is
        // treated the same way even though all its bits are set. Any other value is on when
        // ValueUtils.hasFlag reports the 0x1 bit.
        return iFlag != -1 && ValueUtils.hasFlag(0x1L, iFlag);
    }

    /**
     * 通知监听者推荐内容变化
     *
     * @param forceRefresh 是否强制重新加载数据
     */
    public final void notifyRecommendChanged(final boolean forceRefresh) {
        // This fires onSelectionChanged with forceRefresh; onRecommendChanged is sent only from
        // setFuncFlag.
        dispatchToListeners(new AsyncCallbackTask() {
            @Override
            public void notifyListener(CallbackMarker l) throws Exception {
                ((LiveCallbackAdapter)l).onSelectionChanged(forceRefresh);
            }
        });
    }

    /**
     * 获取LBS开播列表
     *
     * @param tBaseLocationInfo 用户LbsInfo
     * @param iSkipCount        跳过条数
     * @param iFetchCount       获取条数
     * @param callback
     */
    public static void getLbsLiveRooms(LocationInfo tBaseLocationInfo, long iSkipCount, int iFetchCount, ResultCallback<LbsLiveRoomResponse> callback) {
        LbsLiveRoomRequest request = new LbsLiveRoomRequest();
        // A null location still sends the request, with latitude and longitude 0, instead of
        // skipping it.
        if (tBaseLocationInfo != null) {
            request.dLatitude = tBaseLocationInfo.fLatitude;
            request.dLongitude = tBaseLocationInfo.fLongitude;
        } else {
            request.dLatitude = 0;
            request.dLongitude = 0;
        }
        request.iFetchCount = iFetchCount;
        request.iSkipCount = iSkipCount;
        ApiManager.getInstance().sendRequest(NetCmd.MM_LbsLiveRoomFind, request,
                new IdentityCallback<LbsLiveRoomResponse>(callback));
    }

    /**
     * Asks the server whether the current account may go live from the phone: the callback gets
     * true when it is allowed (iAllow 1), false when not, and the error code on a failure.
     */
    public static void requestLiveAccount(ResultCallback<Boolean> callback) {
        CheckLiveByMobileRequest req = new CheckLiveByMobileRequest();
        ApiManager.getInstance().sendRequest(NetCmd.MM_CheckLiveByMobile, req,
                new TransferCallback<CheckLiveByMobileResponse, Boolean>(callback) {
                    @Override
                    protected Boolean transfer(int errCode, String errMsg, int responseCmdId, CheckLiveByMobileResponse data) {
                        // data is checked for null before iAllow is read, so a reply without a
                        // body gives false rather than throwing. Any iAllow other than 1, such as
                        // 0 or 2, also gives false.
                        return errCode == 0 && data != null && data.iAllow == 1L;
                    }
                });
    }

    /**
     * The live service's key pair for this app (strings live_private_key and live_public_key);
     * LiveCoreInitializer hands them to LiveCore.init, and live sign-in waits for a private key.
     */
    public static String getPrivateKey() {
        return CoreModuleHolder.getInstance().getAppContext().getString(com.syvitia.android.pelvobex.R.string.live_private_key);
    }

    public static String getPublicKey() {
        return CoreModuleHolder.getInstance().getAppContext().getString(com.syvitia.android.pelvobex.R.string.live_public_key);
    }

    /** The image host that uploaded pictures' relative "url" answers are joined to. */
    public final String getImageUrlPrefix() {
        return com.syvitia.livecore.util.SharedPreferencesUtils.getLiveImgPrefix(getAppContext());
    }

    /**
     * The unread total on the user's videos (their new comments and likes) that the live home's
     * badge shows, as the video comment module keeps it.
     */
    public final long getLiveCount() {
        // The comment module is fetched from the holder on each call and must be non-null; the
        // total is the sum of its two counts.
        com.syvitia.im.core.module.live.video.VideoCommentModule comments = CoreModuleHolder.getInstance().getVideoCommentModule();
        return comments.getCommentNoteCount() + comments.getLikeNoteCount();
    }

    /** Whether the account may go live: the server's iOpenLive flag that setOpenLiveTime stores (0 = not open). */
    public final boolean isLiveOpen() {
        if (sharedPreferences == null) {
            sharedPreferences = getAppContext().getSharedPreferences("live_pref", Context.MODE_PRIVATE);
        }
        // The openlive key is global rather than per account, so a value stored under one account
        // applies to all of them.
        return sharedPreferences.getLong("openlive", 0) != 0;
    }
}
