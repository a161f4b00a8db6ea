/*
 * Drives the account login lifecycle: it decides between a reauth with a stored session key, a
 * full login with saved credentials, and a guest login, then sends the matching request through
 * ApiManager. Replies go to handleLoginResult, which routes success to handlers that store
 * AccountHelpInfo, fill the base request, set the native login status and queue a
 * LoginStateNotifier for listeners. The authing flag keeps a second auth request from starting
 * while one is in flight, and reauthBlocked switches reauthIfNeeded from reauth to full login. The
 * static serverTime is set from each success response and then compared with the user's
 * registration time to detect new users. The "is_login" preference is set by markLoggedIn and
 * removed by cleanLoginFlag, and it enables every automatic login path; the URL config list is
 * cached and refetched once per calendar day or app version.
 */
package app.login2;

import com.syvitia.im.core.module.system.syncData.ServerNotifyManager;
import com.syvitia.im.core.module.system.syncData.NewInitSync;
import bolts.Task;

import app.analytics2.IGGAgent;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.syvitia.android.im.core.constant.NetCmd;
import com.syvitia.android.im.core.model.BindGameInfoItem;
import com.syvitia.android.im.core.model.GetUrlConfigItem;
import com.syvitia.android.im.core.model.ModUserInfo;
import com.syvitia.android.im.core.request.AuthRequest;
import com.syvitia.android.im.core.request.GetHistoryLoginRequest;
import com.syvitia.android.im.core.request.GetUrlConfigReq;
import com.syvitia.android.im.core.request.GuestLoginRequest;
import com.syvitia.android.im.core.request.NewReauthRequest;
import com.syvitia.android.im.core.request.QueryCommunityUserLastLoginReq;
import com.syvitia.android.im.core.response.AuthResponse;
import com.syvitia.android.im.core.response.GetHistoryLoginResponse;
import com.syvitia.android.im.core.response.GetUrlConfigResp;
import com.syvitia.android.im.core.response.GuestLoginResponse;
import com.syvitia.android.im.core.response.NewRegResponse;
import com.syvitia.android.im.core.response.QueryCommunityUserLastLoginResp;
import com.syvitia.android.im.jni.JavaCallC;
import com.syvitia.android.im.jni.JavaCallCHelper;
import com.syvitia.im.core.dao.model.AccountHelpInfo;
import com.syvitia.im.core.dao.model.AccountInfo;
import com.syvitia.im.core.dao.model.BindGameInfo;
import com.syvitia.im.core.eventbus.model.LoginEvent;
import com.syvitia.im.core.eventbus.model.UrlConfigBean;
import com.syvitia.im.core.module.account.model.LoginInfo;

import app.activity.refresh.LinkRefreshChecker;
import app.activity.refresh.RefreshScheduler;
import app.analytics.event.SignStepEvent;
import app.analytics.event.UserInstallAppsEvent;
import app.chat.msgxml.ChatSettings;
import app.chat.room.ConvertUtil;
import app.chat.room.LogHelper;
import app.db.convert.IdentityResultCallback;
import app.game.storage.MingleConfig;
import app.game.storage.PrefsConfig;
import app.im.sync.ContentSyncManager;
import app.listener.CacheHolder;
import app.listener.urlconfig.UrlConfigListener;
import app.net.api.ApiManager;
import app.net.api.BaseRequestHelper;
import app.net.api.ResponseListener;
import app.presenter.CallbackPresenter;
import app.presenter.PresenterBase;
import app.resources.strings.CoreHolder;
import app.resources.strings.CoreProvider;
import app.resources.strings.ExtendedCoreFacade;
import app.util.AppDebugFlags;
import com.syvitia.util2.AppUtil;
import app.util.DeviceUtils;
import com.syvitia.util2.LogUtils;
import app.util.Md5Utils;
import app.util.TimeUtils;
import live.notice.LiveNoticeManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import org.acra.ACRA;

/**
 * Listeners of type UrlConfigListener are registered on this presenter; results reach them as
 * notifier objects passed to addCallback, and getAuthSessions exposes the registered set.
 */
public class LoginModule extends CallbackPresenter<UrlConfigListener> {

    /**
     * Created lazily by getLoginInfo; saveLoginedUser reads its fields directly, so it must be set
     * before that call.
     */
    public LoginInfo loginInfo;
    /**
     * Set true by handleLoginResult for the -1, -65534 and -65535 codes and cleared by
     * markLoggedIn; while true, reauthIfNeeded runs preLogin2 instead of preReauth.
     */
    public boolean reauthBlocked = false;
    /**
     * Set before a reauth, guest or credential request is sent and cleared in the reply listener's
     * finally block or when sending throws; while it is true, startReAuth, guestLogin and
     * startLogin return without sending anything.
     */
    public boolean authing = false;
    /**
     * Overwritten from iSysTime in each success handler before handleLoginSuccess runs, because
     * that method compares it with info.iRegTime to decide whether the account is new.
     */
    public static long serverTime;
    /**
     * When true, startLogin sends iCancelDelete = 1 and reports an analytics event; otherwise it
     * sends 0.
     */
    public boolean cancelDelete = false;
    public int retryCount = 0;

    /**
     * Returns the value it stored, so a caller can set the time and use it in one expression.
     */
    public static long setServerTime(long serverTime) {
        LoginModule.serverTime = serverTime;
        return serverTime;
    }

    public LoginModule() {
    }

    /**
     * Lowercases before hashing, so "Abc" and "abc" give the same MD5 hex string; a null key gives
     * null instead of throwing.
     */
    public static String normalizeKey(String key) {
        if(key == null) {
            return null;
        } else {
            return Md5Utils.md5HexOfString(key.toLowerCase());
        }
    }

    public static long getServerTime() {
        return serverTime;
    }

    /**
     * Runs FlushTask through dispatchTask with FlushCallback as the result handler, and turns on
     * error logging for that callback first.
     */
    public void callLogout() {
        LogUtils.errorLink("LoginModule callLogout");
        FlushTask task = new FlushTask(this);
        FlushCallback callback = new FlushCallback(this);
        callback.enableErrorLogging();
        dispatchTask(task, callback);
    }


    /**
     * 重新验证登录状态，服务器未连接时先连接服务器
     */
    public void reauthIfNeeded() {
        // isLogined is false without a network connection, so going offline also falls through to
        // the checks below.
        if (isLogined()) {
            //无需验证
            LogUtils.debugLink("callServiceReauth isLogined true");
            return;
        }

        // "is_login" is written only by markLoggedIn and removed by cleanLoginFlag, so an absent
        // key means no account should be logged in automatically.
        Boolean isAutoLogin = MingleConfig.getInstance().getBoolean("is_login", false);
        if (!isAutoLogin) {
            //未设置自动登录
            LogUtils.errorLink("callServiceReauth isAutoLogin false");
            return;
        }

        // With no socket this call only starts a connection and sends no auth request.
        if (!host.getAppState().isSocketConnected()) {
            LogUtils.debugLink("callServiceReauth,onStartCommand INTENT_REAUTH: server not on line, start connectServer");
            host.getAppState().connectIfIdle();
        } else {
            // A blocked reauth means the last attempt failed with a session-level code, so a full
            // login with stored credentials is used instead of the session key.
            if (isReauthBlocked()) {
                preLogin2();
            } else {
                preReauth();
            }

            LogUtils.debugLink("callServiceReauth,onStartCommand INTENT_REAUTH: connect but not login, do reauth");
        }
    }

    /**
     * Parses the JSON list written by saveUrlConfigList and returns the first non-null item whose
     * iType matches; with nothing cached or no match it returns a new empty item rather than null.
     */
    public GetUrlConfigItem getUrlConfig(long iType) {
        String string;
        string = MingleConfig.getInstance().getString("get_config_url_list_1", "");
        if (!string.isEmpty()) {
            UrlConfigBean urlConfigBean = new Gson().fromJson(string, UrlConfigBean.class);
            if (!urlConfigBean.urlList.isEmpty()) {
                for (GetUrlConfigItem getUrlConfigItem : urlConfigBean.urlList) {
                    if (getUrlConfigItem != null)
                        if (iType == getUrlConfigItem.iType) {
                            return getUrlConfigItem;
                        }
                }
            }
        }
        return new GetUrlConfigItem();
    }

    /**
     * 发布配置信息
     */
    public void postConfigEvent() {
        GetUrlConfigItem item;
        try {
            // Type 3 is the item published to listeners; any exception while parsing the cache is
            // caught here.
            item = getUrlConfig(3);
        } catch (Exception e) {
            e.printStackTrace();
            item = null;
        }
        // getUrlConfig never returns null, so this check only stops the notifier after an
        // exception above.
        if (item == null) return;
        addCallback(new UrlConfigNotifier(this, item));
    }

    /**
     * 保存登录时的标志
     */
    public void saveLoginFlag(long flag) {
        // Stores iFuncFlag from the login response; every success handler calls this.
        PrefsConfig prefsConfig = MingleConfig.getInstance();
        prefsConfig.putLong2("key_login_flag", flag);
        prefsConfig.commitChanges();
    }

    public void fetchUrlConfig() {
        GetUrlConfigReq req = new GetUrlConfigReq();
        // Fetches when the cache was not written on the current calendar day or was written under
        // another app version code. Example: cached yesterday with the same version gives a fetch;
        // cached today under the current version gives none.
        if (!isUrlConfigToday() || !isConfigVersionCurrent()) {
            ApiManager.getInstance().sendRequest(NetCmd.MM_GetUrlConfig, req, new LoginConfigCallback(this));
        }
    }

    /**
     * 清理登录标志
     */
    public void cleanLoginFlag() {
        LogUtils.errorLink("LoginModule cleanLoginFlag");
        // Must run before the account is logged out below, because the keys it removes end with
        // the current user name.
        clearSnsTimestamps();

        // Runs LogoutContinuation 500 ms later and does not wait for it.
        scheduleClean();

        PrefsConfig prefsConfig = MingleConfig.getInstance();
        // Removing this key makes isLoggingOut true and stops reauthIfNeeded and preLogin2 from
        // logging in again.
        prefsConfig.remove2("is_login");
        prefsConfig.commitChanges();

        host.getPushManager().stopPush();
        host.getPushManager().setPushEnabled(false);
        IGGAgent.getInstance().clearUserId();
        host.getCommandQueue().resetAccountCache();
        host.getCommandQueue().logoutAccount();
        CoreProvider.getInstance().getAppState().stopConnectTimer();
        // Posted on the default EventBus after push, analytics and the account cache have been
        // cleared.
        org.greenrobot.eventbus.EventBus.getDefault().post(LoginEvent.STOP_SERVICE);
    }



    public void clearForceLogoutCode() {
        PrefsConfig prefsConfig = MingleConfig.getInstance();
        prefsConfig.remove2("force_logout_code");
        prefsConfig.commitChanges();
    }

    public void clearLoginedUser() {
        PrefsConfig prefsConfig = MingleConfig.getInstance();
        prefsConfig.remove2("logined_user");
        prefsConfig.remove2("logined_pwd");
        prefsConfig.remove2("logined_head");
        prefsConfig.remove2("logined_user_type");
        prefsConfig.commitChanges();
    }

    public void clearSnsTimestamps() {
        PrefsConfig prefsConfig = MingleConfig.getInstance();
        // Both keys end with the user name, so only the current account's timestamps are removed.
        prefsConfig.remove2("key_recommendsns_lasttime" + CoreProvider.getInstance().getCommandQueue().getUserName());
        prefsConfig.remove2("key_followsns_lasttime" + CoreProvider.getInstance().getCommandQueue().getUserName());
        prefsConfig.commitChanges();
    }

    public final Collection<UrlConfigListener> getAuthSessions() {
        return getCallbacks();
    }

    public int getForceLogoutCode() {
        // 0 means no code has been stored; saveForceLogoutCode writes it and markLoggedIn clears
        // it.
        return MingleConfig.getInstance().getInt("force_logout_code", 0);
    }




    public LoginInfo getLoginInfo() {
        // account and type are reread from preferences on every call, while other fields such as
        // pwdMd5 and head keep whatever was set before.
        if (loginInfo == null) {
            loginInfo = new LoginInfo();
        }
        loginInfo.account = getAccount();
        loginInfo.type = getLoginedUserType();
        return loginInfo;
    }


    public final boolean isReauthBlocked() {
        return reauthBlocked;
    }






    public void N2A_PushSetting(final int result, final String message, final int settingType, final String settingValue) {
        addCallback(new LoginErrorNotifier(this, result, message, settingType, settingValue));
    }

    /**
     * 功能描述:判断是否正在验证
     */
    public boolean isAuthBusy() {
        // Busy means a login request is in flight or the app state reports that the service is
        // connecting.
        return authing || CoreHolder.getOrCreate().getAppState().isServiceConnecting() ? true : false;
    }

    /**
     * 获取当前已登入的帐号类型
     *
     * @return 帐号类型 E_RegType
     */
    public int getLoginedUserType() {
        // Returns -1 when no account type has been saved.
        return MingleConfig.getInstance().getInt("logined_user_type", -1);
    }

    public boolean isGuestAccount() {
        // True only when a current account with help info exists and its registration type is 11,
        // the value preLogin2 marks as a guest account.
        boolean ret = false;
        AccountInfo accountInfo = host.getCommandQueue().getCurrentAccount();
        if (accountInfo != null) {
            AccountHelpInfo helpInfo = accountInfo.getAccountHelpInfo();
            if (helpInfo != null) {
                ret = helpInfo.getIRegType().intValue() == 11;
            }
        }

        return ret;
    }

    /**
     * 判断 配置是否为 当天
     */
    public boolean isUrlConfigToday() {
        String string = MingleConfig.getInstance().getString("get_config_url_list_1", "");
        LogUtils.debug(LoginModule.class.getSimpleName(), "LoginModule urlConfig:" + string);
        // An empty cache or an updateTime of 0 returns false, which makes fetchUrlConfig send a
        // request.
        if (!string.isEmpty()) {
            UrlConfigBean urlConfigBean = new Gson().fromJson(string, UrlConfigBean.class);
            if (urlConfigBean.updateTime != 0) {
                Date currentDate = new Date(TimeUtils.currentMillis());
                Date queryDate = new Date(urlConfigBean.updateTime);
                Calendar c1 = Calendar.getInstance();
                c1.setTime(currentDate);
                int day1 = c1.get(Calendar.DAY_OF_YEAR);
                Calendar c2 = Calendar.getInstance();
                c2.setTime(queryDate);
                int day2 = c2.get(Calendar.DAY_OF_YEAR);
                LogUtils.debug(LoginModule.class.getSimpleName(), "LoginModule urlConfig1:" + (day1 - day2 == 0));
                // Both day of year and year must match in the device's default calendar. Example:
                // a cache from Dec 31 checked on Jan 1 compares 365 with 1 and gives false; the
                // same day a year later fails the year check.
                return (day1 - day2) == 0 && c1.get(Calendar.YEAR) == c2.get(Calendar.YEAR);
            }
        }
        return false;
    }

    /**
     * 判断 配置是否为 当前版本
     */
    public boolean isConfigVersionCurrent() {
        int getConfigVersion = MingleConfig.getInstance().getInt("get_config_version", 0);
        // A stored version of 0 means the list was never saved, so this returns false.
        return (getConfigVersion != 0 && (AppUtil.getVersionCode(getContext())) == getConfigVersion);
    }

    public void preLogin2() {
        // Repeats the logged-in and auto-login checks because preReauth and reauthIfNeeded both
        // call this method.
        if (isLogined()) {
            return;
        }
        Boolean isAutoLogin = MingleConfig.getInstance().getBoolean("is_login", false);
        if (!isAutoLogin) {
            //未设置自动登录
            return;
        }
        if (!host.getAppState().isSocketConnected()) {
            LogUtils.debugLink("onStartCommand INTENT_LOGIN: server not on line, start connectServer");
            host.getAppState().connectIfIdle();
            return;
        }
        AccountInfo aInfo = host.getCommandQueue().getCurrentAccount();
        if (aInfo != null) {
            AccountHelpInfo accountHelpInfo = aInfo.getAccountHelpInfo();
            if (accountHelpInfo != null) {
                // 11: 游客帐号
                if (accountHelpInfo.getIRegType().intValue() == 11) {
                    guestLogin();
                    return;
                }

                String userName = accountHelpInfo.getAccountName();
                String passWord = accountHelpInfo.getUserPwd();
                if (!TextUtils.isEmpty(userName) && !TextUtils.isEmpty(passWord)) {
                    // A null holder makes startLogin handle the reply itself through
                    // handleLoginResult.
                    startLogin(userName, passWord, null);

                    return;
                }
                LogUtils.errorLink("LoginModule preLogin() passWord = null");
            }
            LogUtils.errorLink("LoginModule preLogin() accountHelpInfo = null");
        }
        // Reached when there is no current account, no help info, or an empty name or password; -2
        // goes to KickOutTask through postLoginError.
        postLoginError(-2);
        LogUtils.errorLink("LoginModule preLogin() Error");
    }

    /**
     * Reauth needs a stored session key; without one, or without account help info, this falls
     * back to a full login with the saved credentials.
     */
    public final void preReauth() {
        // With no current account this returns without any fallback login.
        AccountInfo aInfo = host.getCommandQueue().getCurrentAccount();
        if (aInfo == null) {
            LogUtils.errorLink("preReauth aInfo = null");
            return;
        }
        if (aInfo.getAccountHelpInfo() != null && !TextUtils.isEmpty(aInfo.getAccountHelpInfo().getSessionKey())) {
            int iUin = aInfo.getAccountHelpInfo().getUserId();
            byte[] sSessionKey = aInfo.getAccountHelpInfo().getSessionKey().getBytes();
            // The base request must carry the uin and session key before startReAuth builds its
            // request.
            BaseRequestHelper.fillBaseRequest(getContext(), iUin, sSessionKey, false);
            // χ 设置连接状态
            JavaCallC.setLoginStatus(false, iUin, null);
            // Native login status is reset to false with this uin before the reauth request is
            // sent.
            startReAuth();

            LogUtils.debug(LoginModule.class.getSimpleName(), "============================ JavaCallC.ReAuth()");
        } else {
            preLogin2();
        }
    }

    /**
     * 功能描述:重新验证
     */
    public int startReAuth() {
        // Returns 0 when a request is already in flight or sending throws; otherwise it returns
        // what sendRequest returns.
        if (authing) {
            LogHelper.reauth();
            return 0;
        }
        authing = true;
        LogUtils.errorLink("LoginModule startReAuth ==========");
        // 验证
        NewReauthRequest oRequest = new NewReauthRequest();
        try {
            oRequest.tRandomEncryKey.pcBuff = JavaCallC.IGGGetRandonKey();
            // 1 for an account with registration type 11, 0 otherwise.
            oRequest.iGuestFlag = isGuestAccount() ? 1L : 0L;
            return ApiManager.getInstance().sendRequest(NetCmd.MM_NewReauth, oRequest, new ReAuthCallback(this));
        } catch (Exception e) {
            // Cleared here because no reply will arrive to clear it.
            authing = false;
            LogUtils.errorLink("LoginModule startReAuth ========== end, Exception:" + e.getMessage());
            ACRA.getErrorReporter().handleException(e, AppDebugFlags.debug);
        }
        return 0;
    }

    public final void markLoggedIn() {
        // Unblocking also resets the RefreshScheduler and LinkRefreshChecker counters through
        // setReauthBlocked.
        setReauthBlocked(false);
        clearForceLogoutCode();
        PrefsConfig prefsConfig = MingleConfig.getInstance();
        prefsConfig.putBoolean2("is_login", true);
        // Saved with applyChanges, whereas most other writes in this class use commitChanges.
        prefsConfig.applyChanges();
    }


    /**
     * 保存登录的用户名和密码
     */
    public void saveLoginedUser() {
        PrefsConfig prefsConfig = MingleConfig.getInstance();
        prefsConfig.putString2("logined_user", loginInfo.account);
        prefsConfig.putInt2("logined_user_type", loginInfo.type);
        // An empty pwdMd5 leaves any previously saved password in place.
        if (!TextUtils.isEmpty(loginInfo.pwdMd5)) {
            prefsConfig.putString2("logined_pwd", loginInfo.pwdMd5);
        }
        prefsConfig.putString2("logined_head", loginInfo.head);
        prefsConfig.commitChanges();
    }

    /**
     * 功能描述:设置是否重新登入
     */
    public void setReauthBlocked(boolean reauthBlocked) {
        this.reauthBlocked = reauthBlocked;
        // Only unblocking resets the counters, so repeated blocking keeps counting refresh
        // attempts.
        if (!reauthBlocked) {
            RefreshScheduler.resetCount();
            LinkRefreshChecker.resetCount();
        }
    }

    /**
     * 重新登入失败
     *
     * @param iRet 错误码
     */
    public void postLoginError(final int iRet) {
        // The error code goes into a KickOutTask run through PresenterBase.wrapTask.
        PresenterBase.wrapTask(new KickOutTask(this, iRet));
    }

    public void setCancelDelete(boolean cancelDelete) {
        this.cancelDelete = cancelDelete;
    }

    public void saveForceLogoutCode(int code) {
        PrefsConfig prefsConfig = MingleConfig.getInstance();
        // The code is stored only while an account is marked as logged in; after cleanLoginFlag
        // the call writes nothing new.
        if (prefsConfig.getBoolean("is_login", false)) {
            prefsConfig.putInt2("force_logout_code", code);
        }
        prefsConfig.commitChanges();
    }

    public void setSkinSettingShow(boolean show) {
        LogUtils.debug(LoginModule.class.getSimpleName(), "updateShowSkinSetting " + show);
        PrefsConfig prefsConfig = MingleConfig.getInstance();
        prefsConfig.putBoolean2("key_skin_setting_show", show);
        prefsConfig.commitChanges();
    }

    /**
     * 设置是否要上传用户安装的app
     */
    public void setUploadUserInstallApps(boolean show) {
        PrefsConfig prefsConfig = MingleConfig.getInstance();
        prefsConfig.putBoolean2("is_upload_user_install_apps", show);
        prefsConfig.commitChanges();

        if (show) {
            // The install-apps event is built and sent on a background thread; the preference is
            // already committed before it runs.
            bolts.Task.callInBackground(() -> {
                UserInstallAppsEvent userInstallAppsEvent = new UserInstallAppsEvent();
                IGGAgent.getInstance().onEvent(userInstallAppsEvent);
                return null;
            });
        }
    }


    /**
     * 功能描述: 获取当前已登录的帐号
     */
    public String getAccount() {
        // Returns an empty string when no account has been saved.
        return MingleConfig.getInstance().getString("logined_user", "");
    }

    /**
     * 功能描述: 判断是否已经登录
     *
     * @return true:已登录, false:未登录
     */
    public boolean isLogined() {
        // Without a network this is false whatever the native side says.
        if (!DeviceUtils.isNetworkConnected(getContext())) {
            LogUtils.debugLink("-------image----------------0000000000000000--no net");
            return false;
        }
        try {
            return JavaCallCHelper.isLogined();
        } catch (Throwable e) {
            LogUtils.errorLink("LoginModule:Exception   " + e.getMessage());
        }
        return false;
    }

    public void guestLogin() {
        if (isLogined()) {
            LogUtils.errorLink("LoginModule guestLogin isLogined = true");
            return;
        }
        // Shares the authing flag with startLogin and startReAuth, so a request of any of the
        // three kinds blocks the others.
        if (authing) {
            LogUtils.errorLink("LoginModule guestLogin isAuthing = true");
            return;
        }
        authing = true;
        LogUtils.errorLink("LoginModule guestLogin ==========");
        try {
            //获取时区
            String zone = TimeUtils.timeZoneOffsetString();
            PrefsConfig prefsConfig = MingleConfig.getInstance();
            String language = MingleConfig.getLocalizedLanguage();
            String country = prefsConfig.getString("logined_country_name", "");
            // With no saved country name, the English name of the current country is sent.
            if (TextUtils.isEmpty(country)) {
                country = host.getNotificationCenter().getCurrentCountry().enName;
            }
            GuestLoginRequest request = new GuestLoginRequest();
            request.pcTimeZone = zone;
            request.pcLanguage = language;
            request.pcCountry = country;
            request.tRandomEncryKey.pcBuff = JavaCallC.IGGGetRandonKey();
            // No uin or session key exists yet, so the base request is filled with 0 and null.
            BaseRequestHelper.fillBaseRequest(getContext(), 0, null, false);
            ApiManager.getInstance().sendRequest(NetCmd.MM_GuestLogin, request, new ResponseListener<GuestLoginResponse>() {

                @Override
                public void onResponse(final int iRet, final String error, final int iErrType, final GuestLoginResponse response) {
                    try {
                        // A failed reply resets the native login status before listeners are told
                        // the result.
                        if (iRet != 0) {
                            // χ 设置连接状态
                            JavaCallC.setLoginStatus(false, 0, null);
                        }
                        handleLoginResult(iRet, null, response, true);
                    } finally {
                        // Cleared in finally so an exception in handleLoginResult still allows the
                        // next login.
                        authing = false;

                        LogUtils.errorLink("LoginModule guestLogin ==========" + "end");
                    }
                }
            });
        } catch (Exception e) {
            // Reached when building or sending the request throws; no reply will come to clear the
            // flag.
            authing = false;
            ACRA.getErrorReporter().handleException(e, AppDebugFlags.debug);
            LogUtils.errorLink("LoginModule guestLogin ==========" + "end");
        }
    }

    public void scheduleClean() {
        // Waits 500 ms before running LogoutContinuation; cleanLoginFlag calls this before
        // removing "is_login".
        bolts.Task.delay(500L).continueWith(new LogoutContinuation(this));
    }

    public void onRegisterResponse(NewRegResponse response) {
        handleRegisterSuccess(response);
    }

    /**
     * serverTime is set before handleLoginSuccess so its new-user check sees this reply's system
     * time.
     */
    public final void handleRegisterSuccess(NewRegResponse resp) {
        int iUin = (int) resp.iUin;
        ModUserInfo info = resp.tUserInfo;
        serverTime = resp.iSysTime;

        handleLoginSuccess(iUin, info, resp.sSessionKey, resp.tAccount.pcBuff, resp.tPwd.pcBuff);
        //reset webproxyinfo
        JavaCallC.setWebProxyInfo(resp.tWebProxyInfo, resp.tNewWebProxyInfo);

        String userName = CoreProvider.getInstance().getCommandQueue().getUserName();
        LogUtils.errorLink("LoginModule startReAuth onlineTimeLog:" + MingleConfig.getInstance().getInt("key_mypoint_online_time_" + userName, 0)
                + " remainTime:" + MingleConfig.getInstance().getLong("key_mypoint_remain_time_" + userName, 0)
                + " systemTime:" + MingleConfig.getInstance().getLong("key_mypoint_system_time_" + userName,0));
        LogUtils.errorLink("LoginModule startReAuth OnLineTimeLen:" + resp.iReportOnLineTimeLen + " LeftLenForResetTimer:" + resp.iLeftLenForResetTimer + " SysTime:" + resp.iSysTime);
        CoreProvider.getInstance().getDownloadManager().saveOnLineScores(resp.iSysTime,resp.iLeftLenForResetTimer,resp.ptOnLineSocreRoleList,resp.iReportOnLineTimeLen);

        LogUtils.errorLink("LoginModule registeSuccess");
        // 0 is passed because a registration reply carries no sync mode, unlike handleAuthSuccess.
        NewInitSync.requestNewInit(0);
        ServerNotifyManager.setPaused(false);
        saveLoginFlag(resp.iFuncFlag);
        LiveNoticeManager workerPool = CoreProvider.getInstance().getWorkerPool();
        workerPool.saveLiveUrls(resp.pcLiveSvrUrl, resp.pcLiveWebUrl);
        workerPool.setDefaultCover(resp.pcLiveCover);
        workerPool.saveOpenLive(resp.iOpenLive);
        workerPool.refreshRanking(resp.iFuncFlag);
        host.getTaskScheduler().syncServerTime(resp.iSysTime);
        // An account counts as new when the server time equals its registration time.
        if (resp.iSysTime == resp.tUserInfo.iRegTime) {
            host.getConnectionManager().setNewUser(true);
        } else {
            host.getConnectionManager().setNewUser(false);
        }

        setSkinSettingShow(resp.iUseSkinFunc == 1 ? true : false);
    }

    /**
     * The reply goes straight into the holder through IdentityResultCallback; nothing is stored
     * here.
     */
    public void requestHistoryLogin(CacheHolder<GetHistoryLoginResponse> holder) {
        GetHistoryLoginRequest m = new GetHistoryLoginRequest();
        m.pcLanguage = CoreProvider.getInstance().getCommandQueue().getLanguage();

        ApiManager.getInstance().sendRequest(NetCmd.MM_GetHistoryLogin, m, new IdentityResultCallback<GetHistoryLoginResponse>(holder));
        LogUtils.debugLink("LoginModule historyLogin ==========");
    }

    public void requestCommunityLastLogin(CacheHolder<QueryCommunityUserLastLoginResp> holder) {
        QueryCommunityUserLastLoginReq m = new QueryCommunityUserLastLoginReq();

        ApiManager.getInstance().sendRequest(NetCmd.MM_QueryCommunityUserLastLogin, m, new IdentityResultCallback<QueryCommunityUserLastLoginResp>(holder));
    }

    /**
     * Lets static callers run removeCallback on a given module with a given core.
     */
    public static void runCoreSetup(LoginModule module, ExtendedCoreFacade core) {
        module.removeCallback(core);
    }

    public final void handleAuthSuccess(AuthResponse resp) {
        int iUin = (int) resp.iUin;
        ModUserInfo info = resp.tUserInfo;
        serverTime = resp.iSysTime;
        // The sync mode is read before handleLoginSuccess and is later passed to ChatSettings and
        // NewInitSync.
        int imageLimitAndMode = host.getImageLoader().getSyncMode(info.tUserName.pcBuff, info.iSwitchStatus);
        handleLoginSuccess(iUin, info, resp.sSessionKey, resp.tAccount.pcBuff, resp.tPwd.pcBuff);

        String userName = CoreProvider.getInstance().getCommandQueue().getUserName();
        LogUtils.errorLink("LoginModule startReAuth onlineTimeLog:" + MingleConfig.getInstance().getInt("key_mypoint_online_time_" + userName, 0)
                + " remainTime:" + MingleConfig.getInstance().getLong("key_mypoint_remain_time_" + userName, 0)
                + " systemTime:" + MingleConfig.getInstance().getLong("key_mypoint_system_time_" + userName, 0));
        LogUtils.errorLink("LoginModule loginSuccess OnLineTimeLen" + resp.iReportOnLineTimeLen + " LeftLenForResetTimer:" + resp.iLeftLenForResetTimer + " SysTime:" + resp.iSysTime);
        CoreProvider.getInstance().getDownloadManager().saveOnLineScores(serverTime,resp.iLeftLenForResetTimer,resp.ptOnLineSocreRoleList,resp.iReportOnLineTimeLen);

        LogUtils.errorLink("LoginModule loginSuccess");
        // 0 leaves the stored sync history state unchanged.
        if (imageLimitAndMode != 0) {
            ChatSettings.setSyncHistoryState(info.tUserName.pcBuff, imageLimitAndMode);
        }
        ChatSettings.setKeyCreateRoom(String.valueOf(resp.iOpenCreateBigRoom));
        host.getTaskScheduler().syncServerTime(resp.iSysTime);
        JavaCallC.setWebProxyInfo(resp.tWebProxyInfo, resp.tNewWebProxyInfo);
        // Only entries with both a game id and an account id are stored, keyed to this uin;
        // insertOrReplaceInTx overwrites earlier rows in one transaction.
        if (resp.iBindGameCount > 0) {
            BindGameInfoItem[] ptBindGameList = resp.ptBindGameList;
            ArrayList<BindGameInfo> bgList = new ArrayList<>();
            for (BindGameInfoItem bgInfo : ptBindGameList) {
                if (TextUtils.isEmpty(bgInfo.tGameId.pcBuff)
                        || TextUtils.isEmpty(bgInfo.tAccountId.pcBuff)) {
                    continue;
                }
                BindGameInfo info1 = toBindGameInfo(resp.iUin, bgInfo);
                bgList.add(info1);
            }
            CoreHolder.getOrCreate().getAccountManager().getDaoSession().getBindGameInfoDao().insertOrReplaceInTx(bgList);
        }
        CoreProvider.getInstance().getCoreLogger().onStart();
        NewInitSync.requestNewInit(imageLimitAndMode);
        ServerNotifyManager.setPaused(false);
        saveLoginFlag(resp.iFuncFlag);
        LiveNoticeManager workerPool = CoreProvider.getInstance().getWorkerPool();
        workerPool.saveLiveUrls(resp.pcLiveSvrUrl, resp.pcLiveWebUrl);
        workerPool.setDefaultCover(resp.pcLiveCover);
        workerPool.saveOpenLive(resp.iOpenLive);
        workerPool.refreshRanking(resp.iFuncFlag);

        if (resp.iSysTime == resp.tUserInfo.iRegTime) {
            host.getConnectionManager().setNewUser(true);
        } else {
            host.getConnectionManager().setNewUser(false);
        }

        //请求配置信息
        fetchUrlConfig();
        CoreProvider.getInstance().getAppState().flushPending();
        setSkinSettingShow(resp.iUseSkinFunc == 1 ? true : false);
        setUploadUserInstallApps(resp.iGetUserAppSwitch == 1 ? true : false);
    }

    public void startLogin(String userName, String passWord, final CacheHolder<AuthResponse> holder) {
        // A guest may log in with credentials while already logged in; a logged-in full account
        // may not.
        if (isLogined() && !isGuestAccount()) {
            LogUtils.errorLink("LoginModule startLogin isLogined = true");
            return;
        }

        if (authing) {
            LogUtils.errorLink("LoginModule startLogin isAuthing = true");
            return;
        }
        authing = true;
        LogUtils.errorLink("LoginModule startLogin ==========");
        try {
            //获取时区
            String zone = TimeUtils.timeZoneOffsetString();
            PrefsConfig prefsConfig = MingleConfig.getInstance();
            String language = MingleConfig.getLocalizedLanguage();
            String country = prefsConfig.getString("logined_country_name", "");
            if (TextUtils.isEmpty(country)) {
                country = host.getNotificationCenter().getCurrentCountry().enName;
            }
            AuthRequest request = new AuthRequest();
            request.tAccount.pcBuff = userName;
            request.tPwd.pcBuff = passWord;
            request.pcTimeZone = zone;
            request.pcLanguage = language;
            request.pcCountry = country;
            request.tRandomEncryKey.pcBuff = JavaCallC.IGGGetRandonKey();

            // 登陆时是否取消删除
            if (cancelDelete) {
                request.iCancelDelete = 1;
                IGGAgent.getInstance().onEvent("04100102");
            } else {
                request.iCancelDelete = 0;
            }

            BaseRequestHelper.fillBaseRequest(getContext(), 0, null, false);
            // With a holder the reply goes to LoginCallback; otherwise the listener below handles
            // it like guestLogin.
            if (holder != null) {
                ApiManager.getInstance().sendRequest(NetCmd.MM_Auth, request, new LoginCallback(this, holder));
            } else {
                ApiManager.getInstance().sendRequest(NetCmd.MM_Auth, request, new ResponseListener<AuthResponse>() {

                    @Override
                    public void onResponse(final int iRet, final String error, final int iErrType, final AuthResponse response) {
                        try {
                            if (iRet != 0) {
                                // χ 设置连接状态
                                JavaCallC.setLoginStatus(false, 0, null);
                            }
                            handleLoginResult(iRet, response, null, false);
                        } finally {
                            // Cleared in finally so an exception in handleLoginResult still allows
                            // the next login.
                            authing = false;

                            LogUtils.errorLink("LoginModule startLogin ==========" + "end");
                        }
                    }
                });
            }
        } catch (Exception e) {
            authing = false;
            ACRA.getErrorReporter().handleException(e, AppDebugFlags.debug);
            LogUtils.errorLink("LoginModule startLogin ==========" + "end");
        }
    }

    public final void handleGuestSuccess(GuestLoginResponse response) {
        // Server notifications stay paused until handleGuestLogin resumes them after this method
        // returns.
        ServerNotifyManager.setPaused(true);
        LogUtils.debugLink("Auth Success");
        host.getCommandQueue().resetAccountCache();
        com.syvitia.im.core.CoreModuleHolder.getInstance().getAccountModule().markAccountHelpStale();

        markLoggedIn();

        String _unique_id = String.valueOf(response.iUin);
        IGGAgent.getInstance().bindUserId(_unique_id);
        IGGAgent.getInstance().setGuest(true);
        AccountHelpInfo accountHelpInfo = new AccountHelpInfo();
        accountHelpInfo.setUserId((int) response.iUin);
        accountHelpInfo.setUserName(response.pcUserName);
        accountHelpInfo.setSessionKey(ConvertUtil.bytesToString(response.sSessionKey, ""));
        accountHelpInfo.setIsLastLogin(1);
        accountHelpInfo.setIRegType((int) response.iRegType);
        // The saved row carries no account name or password, so preLogin2 later takes the guest
        // branch for it.
        host.getCommandQueue().getAccountHelpInfoDao().insertOrReplace(accountHelpInfo);
        LogUtils.debug(LoginModule.class.getSimpleName(), "======== login");
        BaseRequestHelper.fillBaseRequest(getContext(), (int) response.iUin, response.sSessionKey, false);
        ModUserInfo info = new ModUserInfo();
        // Only the low 8 bits of iRegType fit the byte field; for example 11 is stored as 11.
        info.cRegType = (byte) (response.iRegType & 0xFF);
        info.tUserName.pcBuff = response.pcUserName;
        info.pcLinkId = response.pcLinkId;
        info.pcSmallHeadImgUrl = response.pcSmallHeadImgUrl;
        host.getCommandQueue().saveModUserInfo(info, response.iUserStatus);
        // Native login status is set last, after the account row and base request are ready.
        JavaCallC.setLoginStatus(true, response.iUin, response.sSessionKey);
    }

    public void startDelayedLogin(int errorCode, String account, long nextTime) {
        // ReAuthTask gets the error code and nextTime; ReAuthResultCallback gets the code and
        // account for the result.
        ReAuthTask task = new ReAuthTask(this, errorCode, nextTime);
        ReAuthResultCallback callback = new ReAuthResultCallback(this, errorCode, account);
        callback.enableErrorLogging();
        dispatchTask(task, callback);
    }

    public final void removeCallback(ExtendedCoreFacade core) {
        // Starts clock, session, settings, tasks, image history and foreground socket state for
        // every account; the services in the block below are started only for non-guest accounts.
        core.getClock().setGuestMode(false);
        core.getSessionManager().loadDravavikCache();
        AccountSettings.applyLocalSettings(core.getCommandQueue().getCurrentAccount());
        core.getTaskScheduler().startTasks();
        core.getImageConfig().syncRecentHistory();
        CoreProvider.getInstance().getSocketClient().onForegroundChanged(true);
        if (!isGuestAccount()) {
            core.getPushManager().startPush();
            core.getLocationService().scheduleCheckUpdate(false);
            core.getContactManager().checkUpdate(false);
            JavaCallC.NewSynccheck();
            core.getFriendManager().refreshSnsData();

            ContentSyncManager.scheduleSync();
        }
    }

    /**
     * Returns true only when a guest reply failed with one of the three session codes and
     * LinkRefreshChecker ran a refresh.
     */
    public boolean handleLoginResult(int errorCode, AuthResponse authResp, GuestLoginResponse guestResp, boolean isGuest) {
        boolean linkRefreshed = false;
        AtomicBoolean failed = new AtomicBoolean(false);
        AtomicInteger result = new AtomicInteger(errorCode);
        try {
            if (errorCode == 0) {
                // A null authResp is taken as a guest reply even when isGuest is false.
                if (authResp == null || isGuest) {
                    handleGuestLogin(guestResp);
                } else {
                    handleAuthSuccess(authResp);
                }

            } else if (errorCode != -1 && errorCode!=-65534 && errorCode != -65535) {
                failed.set(true);

            } else {
                // Example: -65534 with isGuest false blocks reauth, schedules a refresh, leaves
                // failed false and returns false.
                setReauthBlocked(true);
                if (isGuest) {
                    linkRefreshed = LinkRefreshChecker.tryLinkRefresh();
                } else {
                    RefreshScheduler.scheduleRefresh();
                }
            }
        } catch (Exception e) {
            linkRefreshed = false;
            // An exception in a success handler is reported to listeners as -65535 while the log
            // line still shows the original code.
            result.set(-65535);
            ACRA.getErrorReporter().handleException(e, AppDebugFlags.debug);
        }
        LogUtils.debug(LoginModule.class.getSimpleName(), "============================ loginIRet: " + errorCode);
        // The notifier gets the atomic holders and the original code; it is queued for both
        // success and failure.
        addCallback(new LoginStateNotifier(this, linkRefreshed, result, failed, errorCode));
        return linkRefreshed;
    }

    public final void handleGuestLogin(GuestLoginResponse resp) {
        // Set before handleGuestSuccess so serverTime matches this reply.
        serverTime = resp.iSysTime;
        handleGuestSuccess(resp);
        CoreProvider.getInstance().getCoreLogger().onStart();
        NewInitSync.requestNewInit(0);
        CoreProvider.getInstance().getSocketClient().onForegroundChanged(true);
        // Guest mode is turned on here; removeCallback turns it off.
        CoreHolder.getOrCreate().getClock().setGuestMode(true);
        ServerNotifyManager.setPaused(false);
        saveLoginFlag(resp.iFuncFlag);
        LiveNoticeManager LiveNoticeManager = CoreProvider.getInstance().getWorkerPool();
        LiveNoticeManager.saveLiveUrls(resp.pcLiveSvrUrl, resp.pcLiveWebUrl);
        LiveNoticeManager.setDefaultCover(resp.pcLiveCover);
        LiveNoticeManager.saveOpenLive(resp.iOpenLive);
        LiveNoticeManager.refreshRanking(resp.iFuncFlag);
        setSkinSettingShow(resp.iUseSkinFunc == 1 ? true : false);
        setUploadUserInstallApps(resp.iGetUserAppSwitch == 1 ? true : false);
    }

    public final void handleLoginSuccess(int iUin, ModUserInfo info, byte[] sessionKey, String account, String password) {
        ServerNotifyManager.setPaused(true);

        LogUtils.debugLink("Auth Success");
        host.getCommandQueue().resetAccountCache();
        com.syvitia.im.core.CoreModuleHolder.getInstance().getAccountModule().markAccountHelpStale();

        markLoggedIn();
        String _unique_id = String.valueOf(iUin);
        IGGAgent.getInstance().bindUserId(_unique_id);
        IGGAgent.getInstance().setGuest(false);
        // Depends on the caller having set serverTime from the same reply first.
        boolean isNew = serverTime == info.iRegTime;
        // 注册类型 15: Google, 5: Facebook, 17: Apple
        if (isNew) {
            // Registration types are compared as unsigned byte values, using the codes listed in
            // the comment above.
            if (toUnsignedByte(info.cRegType) == 15) {
                SignStepEvent.report("newGoogle");
            } else if (toUnsignedByte(info.cRegType) == 5) {
                SignStepEvent.report("newFb");
            } else if (toUnsignedByte(info.cRegType) == 17) {
                SignStepEvent.report("newApple");
            }
            SignStepEvent.report("done");
            PrefsConfig prefsConfig = MingleConfig.getInstance();
            // The flag key ends with the user name and is written only for new accounts.
            prefsConfig.putBoolean2("is_new_user" + info.tUserName.pcBuff, isNew);
            prefsConfig.commitChanges();
        } else {
            if (toUnsignedByte(info.cRegType) == 15) {
                SignStepEvent.report("googleLogin");
            } else if (toUnsignedByte(info.cRegType) == 5) {
                SignStepEvent.report("fbLogin");
            } else if (toUnsignedByte(info.cRegType) == 17) {
                SignStepEvent.report("appleLogin");
            }
        }

        AccountHelpInfo accountHelpInfo = new AccountHelpInfo();
        accountHelpInfo.setUserId(iUin);
        accountHelpInfo.setUserName(info.tUserName.pcBuff);
        accountHelpInfo.setAccountName(account);
        // The stored account name and password are what preLogin2 reads for a later full login.
        accountHelpInfo.setUserPwd(password);
        // The session key is stored as a string; preReauth turns it back into bytes for the reauth
        // request.
        accountHelpInfo.setSessionKey(ConvertUtil.bytesToString(sessionKey, ""));
        accountHelpInfo.setIsLastLogin(1);
        accountHelpInfo.setIRegType(info.cRegType);
        host.getCommandQueue().getAccountHelpInfoDao().insertOrReplace(accountHelpInfo);
        LogUtils.debug(LoginModule.class.getSimpleName(), "======== login");
        // The base request gets this uin and session key before native login status is set below.
        BaseRequestHelper.fillBaseRequest(getContext(), iUin, sessionKey, false);
        host.getCommandQueue().saveModUserInfo(info, 0);
        JavaCallC.setLoginStatus(true, iUin, sessionKey);
    }

    /**
     * Reads the low byte as 0..255, for example 0xF1 gives 241 instead of -15.
     */
    public static int toUnsignedByte(int b) {
        return b & 0xFF;
    }

    public static BindGameInfo toBindGameInfo(long accountId, BindGameInfoItem input) {
        BindGameInfo bindGameInfo = new BindGameInfo();
        // The uin is stored as its decimal string.
        bindGameInfo.setAccountId(String.valueOf(accountId));
        bindGameInfo.setGameIcon(input.tGameIcon.pcBuff);
        bindGameInfo.setGameId(input.tGameId.pcBuff);
        bindGameInfo.setGameName(input.tGameName.pcBuff);
        bindGameInfo.setGameUserId(input.tAccountId.pcBuff);
        bindGameInfo.setRoleName(input.tRoleName.pcBuff);
        bindGameInfo.setSyncDataState((int) input.iSyncStatus);
        return bindGameInfo;
    }

    public final void saveUrlConfigList(GetUrlConfigResp resp) {
        UrlConfigBean urlConfigBean = new UrlConfigBean();
        // The response array is copied into a new ArrayList before being serialized.
        urlConfigBean.urlList = new ArrayList<>(Arrays.asList(resp.ptList));
        urlConfigBean.updateTime = TimeUtils.currentMillis();
        // The time stamp and app version code written here are what isUrlConfigToday and
        // isConfigVersionCurrent check.
        MingleConfig.getInstance().putString2("get_config_url_list_1", new Gson().toJson(urlConfigBean));
        MingleConfig.getInstance().putInt2("get_config_version", AppUtil.getVersionCode(getContext()));
        MingleConfig.getInstance().commitChanges();
        LogUtils.debug(LoginModule.class.getSimpleName(), "LoginModule checkConfigList:" + new Gson().toJson(urlConfigBean));
        // Listeners are told about the type 3 item only after the new list has been committed.
        postConfigEvent();
    }

    /**
     * Static access to the authing flag for callers outside this class.
     */
    public static void setAuthing(LoginModule module, boolean value) {
        module.authing = value;
    }

    /**
     * The core whose reset() tears down the session's state on logout and kick-out.
     */
    public static ExtendedCoreFacade getHandle(LoginModule module) {
        return module.host;
    }

    /**
     * True once cleanLoginFlag has removed is_login, so no automatic login or history sync
     * starts for an account that is logging out.
     */
    public boolean isLoggingOut() {
        return !MingleConfig.getInstance().getBoolean("is_login", false);
    }
}
