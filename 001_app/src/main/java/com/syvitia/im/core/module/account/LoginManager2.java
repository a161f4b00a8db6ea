/*
 * Runs the account's sign-in lifecycle: full password login, session-key reauth, handling of
 * registration and login replies, forced kick-out and logout, with results fanned out to
 * NotifyCallback listeners. Control usually enters at reauth(), which picks between connecting,
 * session reauth through startReAuth, and password login through preLogin2 and login. Replies go
 * to the account session module, which leads to handleAuthResult or reAuth; these persist the
 * session through saveLoginState and markLoggedIn, then schedule a retry or kick out. The authing
 * flag keeps a single auth request in flight at a time. The static serverTime, the needLogin flag
 * and MingleConfig keys such as "is_login" carry state between these calls.
 */
package com.syvitia.im.core.module.account;

import android.text.TextUtils;
import android.util.Log;

import com.syvitia.agent.IggAgent;
import com.syvitia.agent.config.AgentConfig;
import com.syvitia.agent.util.PrefsHelper;
import com.syvitia.android.im.core.constant.NetCmd;
import com.syvitia.android.im.core.model.BindGameInfoItem;
import com.syvitia.android.im.core.model.ModUserInfo;
import com.syvitia.android.im.core.request.AuthRequest;
import com.syvitia.android.im.core.request.NewReauthRequest;
import com.syvitia.android.im.core.response.AuthResponse;
import com.syvitia.android.im.core.response.NewReauthResponse;
import com.syvitia.android.im.core.response.NewRegResponse;
import com.syvitia.android.im.jni.JavaCallC;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.ExtendedModuleAccessor;
import com.syvitia.im.core.api.ApiManager;
import com.syvitia.im.core.api.BaseRequestHelper;
import com.syvitia.im.core.api.ResponseCallback;
import com.syvitia.im.core.api.a.IdentityCallback;
import com.syvitia.im.core.callback.CallbackMarker;
import com.syvitia.im.core.callback.ResultCallback;
import com.syvitia.im.core.callback.notify.NotifyCallback;
import com.syvitia.im.core.async.AsyncCallbackTask;
import com.syvitia.im.core.async.AsyncTaskContinuation;
import app.net.request.AsyncTaskExecutor;
import com.syvitia.im.core.event.SignStepReport;
import com.syvitia.im.core.dao.model.AccountHelpInfo;
import com.syvitia.im.core.dao.model.AccountInfo;
import com.syvitia.im.core.dao.model.BindGameInfo;
import com.syvitia.im.core.dao.model.Moment;
import com.syvitia.im.core.util.MomentUtils;
import com.syvitia.im.core.util.NetworkProbe;
import com.syvitia.im.core.util.ValueUtils;
import com.syvitia.im.core.eventbus.model.LiveFlowEvent;
import com.syvitia.im.core.eventbus.model.LoginEvent;
import com.syvitia.im.core.module.ListenerModule;
import com.syvitia.im.core.module.account.model.LoginInfo;
import com.syvitia.im.core.module.chat.ChatMessageManager;
import com.syvitia.im.core.module.chat.ResendPendingTask;
import com.syvitia.im.core.module.chat.helper.ChatSettings;
import com.syvitia.im.core.module.live.LiveModule;
import com.syvitia.im.core.module.account.retry.RetryBackoff;
import com.syvitia.im.core.module.points.PointsManager;
import com.syvitia.im.core.module.sns.SnsModule;
import com.syvitia.im.core.module.system.MingleConfig;
import com.syvitia.im.core.module.system.syncData.NewInitSync;
import com.syvitia.im.core.module.system.syncData.ServerNotifyManager;
import com.syvitia.im.core.module.system.syncData.SnsSyncManager;
import com.syvitia.util2.AppConfig;
import com.syvitia.util2.DeviceUtil;
import com.syvitia.util2.LogUtils;
import com.syvitia.util2.Md5Util;
import com.syvitia.util2.TimeUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import org.acra.ACRA;
import org.greenrobot.eventbus.EventBus;

/**
 * Listener notification and background work go through the inherited dispatchToListeners,
 * dispatchTask and getListeners helpers, and module access goes through the inherited core field.
 */
public class LoginManager2 extends ListenerModule<NotifyCallback> {

    /**
     * Created lazily by getLoginInfo; saveLoginInfo reads its fields with no null check, so
     * getLoginInfo must have run at least once first.
     */
    private LoginInfo       loginInfo;
    /**
     * Set true after auth or reauth failures, so that the next reauth() does a full password login
     * through preLogin2 instead of a session-key reauth; markLoggedIn clears it.
     */
    private boolean         needLogin           = false;

    /**
     * True from the moment login or startReAuth sends a request until its reply arrives or the
     * send throws; while it is set, login returns early and startReAuth only logs.
     */
    public  boolean         authing             = false;

    /**
     * Server clock taken from the last registration, login or successful reauth reply;
     * saveLoginState compares it with the user's registration time to tell a brand-new account
     * from a returning one.
     */
    private static long     serverTime          = 0;

    public static long getServerTime() {
        return serverTime;
    }

    public final void setNeedLogin(boolean need) {
        // Clearing the flag also restarts RetryBackoff's retry count, so the next failure is
        // counted from the start again.
        needLogin = need;

        if (!need) {
            RetryBackoff.resetRetryCount();
        }
    }

    public final boolean isLogined() {
        // Without a network connection the user is treated as not logged in
        if(!DeviceUtil.isNetworkConnected(getAppContext())){
            LogUtils.debugLink("-------image----------------0000000000000000--no net");
            return false;
        }
        return JavaCallC.isLogined();
    }

    /**
     * Chooses the recovery path: already logged in only logs; no stored "is_login" flag only logs
     * an error; no server connection starts a connect; needLogin goes to preLogin2; a stored
     * session key goes to startReAuth; an account with no key goes to preLogin2; and no current
     * account only logs.
     */
    public final void reauth() {
        if (isLogined()) {
            try {
                LogUtils.debugLink("callServiceReauth isLogined true");
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // "is_login" is written true by markLoggedIn and removed by cleanLoginFlag, so it is
            // set only if a session succeeded after the last logout.
            boolean isAutoLogin = Boolean.valueOf(MingleConfig.getInstance().getBoolean(
                    "is_login", false));

            if (!isAutoLogin) {
                LogUtils.errorLink("callServiceReauth isAutoLogin false");
            } else {
                if (!core.getSyncDataModule().isConnected()) {
                    LogUtils.debugLink("callServiceReauth,onStartCommand INTENT_REAUTH: server not on line, start connectServer");
                    core.getSyncDataModule().connectToServer();
                } else {
                    if (needLogin) {
                        preLogin2();
                    } else {
                        AccountInfo aInfo = core.getAccountModule().getCurrentAccount();
                        if (aInfo == null) {
                            LogUtils.errorLink("preReauth aInfo = null");
                        } else {
                            if (aInfo.getAccountHelpInfo() != null && !TextUtils.isEmpty(aInfo.getAccountHelpInfo().getSessionKey())) {
                                int mUserID = aInfo.getAccountHelpInfo().getUserId();
                                // saveLoginState stored the key as a UTF-8-decoded string;
                                // getBytes() turns it back into bytes with the platform default
                                // charset, which is UTF-8 on Android.
                                byte[] mSessionKey = aInfo.getAccountHelpInfo().getSessionKey().getBytes();
                                BaseRequestHelper.setBaseRequest(getAppContext(), mUserID, mSessionKey, false);
                                // Marks the native layer as not logged in for this user id until
                                // the reauth reply sets it true again.
                                JavaCallC.setLoginStatus(false, mUserID, null);

                                startReAuth();
                                LogUtils.debug("LoginModule", "============================ JavaCallC.ReAuth()");
                            } else {
                                preLogin2();
                            }
                        }
                    }
                    // Logged after every inner branch, including the preLogin2 and missing-account
                    // paths.
                    LogUtils.debugLink("callServiceReauth,onStartCommand INTENT_REAUTH: connect but not login, do reauth");
                }
            }
        }
    }

    /**
     * Sends one reauth request and returns the send result from sendRequest; it returns 0 when an
     * auth is already running or when sending threw.
     */
    private int startReAuth() {
        int iRet = 0;
        if (authing) {
            NetworkProbe.logReauth();
        } else {
            authing = true;
            LogUtils.errorLink("LoginModule startReAuth ==========");
            NewReauthRequest reauthReq = new NewReauthRequest();
            try {
                // Each request carries a fresh random key from the native layer.
                reauthReq.tRandomEncryKey.pcBuff = JavaCallC.IGGGetRandonKey();
                iRet = ApiManager.getInstance().sendRequest(
                        NetCmd.MM_NewReauth, reauthReq, new ResponseCallback() {

                            @Override
                            public final void onResponse(int iRet, String errMsg, int responseCmdId, Object data) {
                                NewReauthResponse resp = (NewReauthResponse) data;
                                try {
                                    // only the reply to the reauth command is handled
                                    if (responseCmdId == 10600003) {
                                        // On success, the native login state, web proxy info and
                                        // base request identity are all set before the account
                                        // session module gets the result and server time.
                                        if (iRet == 0) {
                                            JavaCallC.setLoginStatus(true, resp.iUin, resp.sSessionKey);
                                            JavaCallC.setWebProxyInfo(resp.tWebProxyInfo, resp.tNewWebProxyInfo);

                                            // iUin is narrowed to int, so a value above
                                            // Integer.MAX_VALUE would wrap to a negative id.
                                            BaseRequestHelper.setBaseRequest(getAppContext(), (int) resp.iUin, resp.sSessionKey, false);

                                            CoreModuleHolder.getInstance().getAccountSessionModule().reAuth(
                                                    iRet, errMsg, resp.iSysTime);

                                            String userName = CoreModuleHolder.getInstance().getAccountModule().getUserName();
                                            MingleConfig config = MingleConfig.getInstance();
                                            // Logs the stored online-time, remaining-time and
                                            // system-time counters; each key has the current user
                                            // name appended.
                                            LogUtils.errorLink("LoginModule startReAuth onlineTimeLog:"+config.getInt("key_mypoint_online_time_"+userName,0)
                                                    +" remainTime:"+config.getLong("key_mypoint_remain_time_" + userName,0)
                                                    +" systemTime:"+config.getLong("key_mypoint_system_time_" + userName,0)
                                            );
                                            LogUtils.errorLink("LoginModule startReAuth OnLineTimeLen:" + resp.iReportOnLineTimeLen +
                                                    " LeftLenForResetTimer:" + resp.iLeftLenForResetTimer + " SysTime:" + resp.iSysTime  );

                                            PointsManager pointsManager = CoreModuleHolder.getInstance().getGameModule();
                                            // Saves the online score roles together with the
                                            // server time and the timer values from this reply.
                                            pointsManager.saveScoreRoles(resp.iSysTime,
                                                    resp.iLeftLenForResetTimer, resp.ptOnLineSocreRoleList, resp.iReportOnLineTimeLen);
                                            // 开播控制
                                            LiveModule liveStreamModule = CoreModuleHolder.getInstance().getLiveStreamModule();
                                            liveStreamModule.saveLiveConfig(resp.pcLiveSvrUrl, resp.pcLiveWebUrl);
                                            liveStreamModule.setOpenLiveTime(resp.iOpenLive);
                                            liveStreamModule.setDefaultCover(resp.pcLiveCover);
                                            liveStreamModule.setFuncFlag(resp.iFuncFlag);
                                            // The function flag is also kept under
                                            // "activity_key_isupdate"; commit() writes it together
                                            // with the live settings step.
                                            MingleConfig.getInstance().putLong2("activity_key_isupdate", resp.iFuncFlag);
                                            MingleConfig.getInstance().commit();
                                        } else {
                                            // On failure the native state is cleared and the
                                            // session module gets server time 0.
                                            JavaCallC.setLoginStatus(false, 0, null);
                                            CoreModuleHolder.getInstance().getAccountSessionModule().reAuth(iRet, errMsg, 0);
                                        }
                                    }
                                } finally {
                                    // Runs for every reply that reaches this callback, whatever
                                    // its command id, so authing is cleared even when the
                                    // command-id branch is skipped.
                                    authing = false;
                                    LogUtils.errorLink("LoginModule startReAuth ========== end, iRet = " + iRet);
                                }
                            }
                        });
            } catch (Exception e) {
                // The send threw, so no reply will clear the flag; clearing it here keeps later
                // reauths from being refused for good.
                authing = false;
                LogUtils.errorLink("LoginModule startReAuth ========== end, Exception:" + e.getMessage());
                ACRA.getErrorReporter().handleException(e, AppConfig.debug);
            }
        }

        return iRet;
    }

    public final void preLogin2() {
        // Runs only when not logged in and the "is_login" flag is stored; it connects first if the
        // server link is down.
        if (!isLogined()) {
            boolean isLogin = Boolean.valueOf(MingleConfig.getInstance().getBoolean(
                    "is_login", false));
            if (isLogin) {
                if (!core.getSyncDataModule().isConnected()) {
                    LogUtils.debugLink("onStartCommand INTENT_LOGIN: server not on line, start connectServer");
                    core.getSyncDataModule().connectToServer();
                } else {
                    AccountInfo accountInfo = core.getAccountModule().getCurrentAccount();
                    if (accountInfo != null) {
                        AccountHelpInfo accountHelpInfo = accountInfo.getAccountHelpInfo();
                        if (accountHelpInfo != null) {
                            String account = accountHelpInfo.getAccountName();
                            String passWord = accountHelpInfo.getUserPwd();
                            // Uses the stored account name and password for a login with no result
                            // callback, so the reply goes through handleAuthResult.
                            if (!TextUtils.isEmpty(account) && !TextUtils.isEmpty(passWord)) {
                                login(account, passWord, null);
                                return;
                            } else {
                                LogUtils.errorLink("LoginModule preLogin() passWord = null");
                            }
                        }
                        LogUtils.errorLink("LoginModule preLogin() accountHelpInfo = null");
                    }
                    // Reached when there is no current account, no help info, or an empty account
                    // name or password; an empty credential also logs the help-info message
                    // because the code falls through.
                    kickOut(-2);
                    LogUtils.errorLink("LoginModule preLogin() Error");
                }
            }
        }
    }

    /** Clears an auth left in flight, so that the next login is not refused as already authing. */
    public final void resetLoginState() {
        authing = false;
    }

    /**
     * Sends a password auth request unless already logged in or another auth is pending; with a
     * resultCallback, only successful replies pass through handleAuthResult, and the caller then
     * gets the reply.
     */
    public final void login(final String account, final String pwd, final ResultCallback resultCallback) {
        if (isLogined()) {
            LogUtils.errorLink("LoginModule startLogin isLogined = true");
            return;
        } else if (authing) {
            LogUtils.errorLink("LoginModule startLogin isAuthing = true");
            return;
        }
        authing = true;
        LogUtils.errorLink("LoginModule startLogin ==========");
        try {
            final String timeZone = TimeUtil.getGmtOffset();
            MingleConfig config = MingleConfig.getInstance();
            final String language =  MingleConfig.getLanguageCode();
            String country = config.getString("logined_country_name", "");
            // Falls back to the English name of the current country when no country was saved at
            // the last login.
            if (TextUtils.isEmpty(country)) {
                country = core.getNotifyModule().getCurrentCountry().enName;
            }
            AuthRequest authReq = new AuthRequest();
            authReq.tAccount.pcBuff = account;
            authReq.tPwd.pcBuff = pwd;
            authReq.pcTimeZone = timeZone;
            authReq.pcLanguage = language;
            authReq.pcCountry = country;
            authReq.tRandomEncryKey.pcBuff = JavaCallC.IGGGetRandonKey();
            // Sets the base request to user 0 with no session key before the auth request is sent.
            BaseRequestHelper.setBaseRequest(getAppContext(), 0, null, false);
            if(resultCallback!=null) {
                // With a caller callback, failures skip handleAuthResult, so no retry is scheduled
                // and no kick-out happens on this path.
                ApiManager.getInstance().sendRequest(NetCmd.MM_Auth, authReq, new IdentityCallback(resultCallback) {

                    @Override
                    public final void onResponse(int iRet, String errMsg, int responseCmdId, Object data) {
                        final AuthResponse resp = (AuthResponse) data;
                        try {
                            if (iRet != 0) {
                                JavaCallC.setLoginStatus(false, 0, null);
                            } else {
                                CoreModuleHolder.getInstance().getAccountSessionModule().handleAuthResult(iRet, resp);
                            }
                            // Called after handleAuthResult, so the session is already stored when
                            // the caller sees a success.
                            super.onResponse(iRet, errMsg, responseCmdId, resp);
                        } finally {
                            authing = false;
                            LogUtils.errorLink("LoginModule startLogin ==========end");
                        }
                    }
                });
            }else {
                // With no callback, every reply goes through handleAuthResult, which schedules
                // retries or kicks out on failure.
                ApiManager.getInstance().sendRequest(NetCmd.MM_Auth, authReq, new ResponseCallback() {

                    @Override
                    public final void onResponse(int iRet, String errMsg, int responseCmdId, Object data) {
                        final AuthResponse resp = (AuthResponse) data;
                        try {
                            if (iRet != 0) {
                                JavaCallC.setLoginStatus(false, 0, null);
                            }
                            CoreModuleHolder.getInstance().getAccountSessionModule()
                                    .handleAuthResult(iRet, resp);
                        } finally {
                            authing = false;
                            LogUtils.errorLink("LoginModule startLogin ==========end");
                        }
                    }
                });
            }


        } catch (Exception e) {
            // The request was never sent, so the flag is cleared here; on this path the
            // resultCallback is never called.
            authing = false;
            ACRA.getErrorReporter().handleException(e, AppConfig.debug);
            LogUtils.errorLink("LoginModule startLogin ==========end");
        }
    }

    /**
     * Forwards the four push-setting values unchanged to every listener's onGcmSetting through
     * dispatchToListeners.
     */
    public final void N2A_PushSetting(final int portmanteauSetting, final String erv, final int restsec,
                                      final String erv2) {
        dispatchToListeners(new AsyncCallbackTask() {
            @Override
            public final void notifyListener(CallbackMarker marker) throws Exception {
                ((NotifyCallback) marker).onGcmSetting(portmanteauSetting, erv, restsec, erv2);
            }
        });
    }

    public final void handleRegSuccess(final NewRegResponse registResp) {
        // iUin is narrowed to int in the same way as in the login and reauth paths.
        final int loginUin = (int) registResp.iUin;
        final ModUserInfo userInfo = registResp.tUserInfo;
        // serverTime must be set before saveLoginState, which compares it with the registration
        // time to choose the new-account reports.
        serverTime = registResp.iSysTime;
        saveLoginState(loginUin, userInfo, registResp.sSessionKey, registResp.tAccount.pcBuff, registResp.tPwd.pcBuff);

        PointsManager pointsManager = CoreModuleHolder.getInstance().getGameModule();
        pointsManager.saveScoreRoles(serverTime,
                registResp.iLeftLenForResetTimer, registResp.ptOnLineSocreRoleList, registResp.iReportOnLineTimeLen);

        // PROXY.
        JavaCallC.setWebProxyInfo(registResp.tWebProxyInfo, registResp.tNewWebProxyInfo);

        // Registration always starts the initial sync with setting 0; login passes the value
        // returned by prepareSync instead.
        NewInitSync.requestNewInit(0);
        // saveLoginState paused server notifications; they resume only after the session and
        // points are stored.
        ServerNotifyManager.setPaused(false);

        // 开播控制
        LiveModule liveStreamModule = CoreModuleHolder.getInstance().getLiveStreamModule();
        liveStreamModule.saveLiveConfig(registResp.pcLiveSvrUrl, registResp.pcLiveWebUrl);
        liveStreamModule.setDefaultCover(registResp.pcLiveCover);
        liveStreamModule.setOpenLiveTime(registResp.iOpenLive);
        liveStreamModule.setFuncFlag(registResp.iFuncFlag);
        final long nowserverTime = registResp.iSysTime;
        // The flag is true only when server time equals registration time; for example iSysTime
        // 1000 and iRegTime 1000 give true, and 1000 and 999 give false.
        core.getRecentMsgModule().setHistorySyncFlag(nowserverTime == registResp.tUserInfo.iRegTime);

        MingleConfig.getInstance().putLong2("activity_key_isupdate", registResp.iFuncFlag);

        MingleConfig.getInstance().commit();
    }

    /**
     * Maps a login result: 0 stores the session, -1, -65534 and -65535 set needLogin and schedule
     * a retry, and any other code kicks out after the listeners are told; for example -3 sends
     * onLogin(-3) and then kickOut(-3).
     */
    public final void handleAuthResult(final int iRet, final AuthResponse resp) {
        // The lambda-style task can only capture final variables, so the outcome is held in
        // mutable atomics; compareAndSet makes kickOut run at most once, however many times
        // notifyListener is invoked.
        final AtomicBoolean kickout = new AtomicBoolean(false);
        final AtomicInteger loginIRet = new AtomicInteger(iRet);
        switch (iRet) {
            case 0:
                try {
                    handleLoginSuccess(resp);
                } catch (Exception e) {
                    // A success reply whose handling throws is reported to listeners as -65535 and
                    // does not kick out.
                    loginIRet.set(-65535);
                    ACRA.getErrorReporter().handleException(e, AppConfig.debug);
                }
                break;
            case -1:
            case -65534:
            case -65535:
                try {
                    setNeedLogin(true);
                    // 重试
                    RetryBackoff.scheduleRetry();
                } catch (Exception e) {
                    loginIRet.set(-65535);
                    ACRA.getErrorReporter().handleException(e, AppConfig.debug);
                }
                break;

            default:
                try {
                    kickout.set(true);
                } catch (Exception e) {
                    loginIRet.set(-65535);
                    ACRA.getErrorReporter().handleException(e, AppConfig.debug);
                }
                break;
        }
        // N2A_Login_Result
        LogUtils.debug("LoginModule", "============================ loginIRet: " + iRet);
        dispatchToListeners(new AsyncCallbackTask() {

            @Override
            public final void notifyListener(CallbackMarker marker) throws Exception {
                ((NotifyCallback) marker).onLogin(loginIRet.get());
                // The kick-out uses the server's original code, not loginIRet.
                if (kickout.compareAndSet(true, false)) {
                    LogUtils.errorLink("n2a_onLogin : iRet = " + iRet);
                    kickOut(iRet);
                }
            }
        });
    }

    /**
     * Applies a successful login reply: server time first, then the sync preparation, the stored
     * session, points, chat-history setting, proxy, bound games, an update check, the initial
     * sync, resumed notifications and live settings.
     */
    private void handleLoginSuccess(final AuthResponse resp) {
        final int loginUin = (int) resp.iUin;
        final ModUserInfo userInfo = resp.tUserInfo;
        serverTime = resp.iSysTime;

        byte[] loginKey = resp.sSessionKey;
        String account = resp.tAccount.pcBuff;
        String pwd = resp.tPwd.pcBuff;
        // Runs before saveLoginState; the returned value is used both for ChatSettings, when
        // non-zero, and for NewInitSync.
        int portmanteauSetting = core.getMessageSyncModule().prepareSync(userInfo.tUserName.pcBuff, userInfo.iSwitchStatus);

        saveLoginState(loginUin, userInfo, loginKey, account, pwd);

        String userName = CoreModuleHolder.getInstance().getAccountModule().getUserName();
        MingleConfig config = MingleConfig.getInstance();
        LogUtils.errorLink("LoginModule startReAuth onlineTimeLog:"+config.getInt("key_mypoint_online_time_"+userName,0)
                +" remainTime:"+config.getLong("key_mypoint_remain_time_" + userName,0)
                +" systemTime:"+config.getLong("key_mypoint_system_time_" + userName,0)
        );
        LogUtils.errorLink("LoginModule loginSuccess OnLineTimeLen" + resp.iReportOnLineTimeLen   +
                " LeftLenForResetTimer:" + resp.iLeftLenForResetTimer + " SysTime:" + resp.iSysTime);

        PointsManager pointsManager = CoreModuleHolder.getInstance().getGameModule();
        pointsManager.saveScoreRoles(serverTime,
                resp.iLeftLenForResetTimer, resp.ptOnLineSocreRoleList, resp.iReportOnLineTimeLen);

        //PROXY
        if (portmanteauSetting != 0) {
            ChatSettings.setSyncHistoryState(userInfo.tUserName.pcBuff, portmanteauSetting);
        }
        JavaCallC.setWebProxyInfo(resp.tWebProxyInfo, resp.tNewWebProxyInfo);
        // Walks the whole ptBindGameList array rather than iBindGameCount, and keeps only items
        // with a non-empty game id and account id; if every item is filtered out, an empty list is
        // passed to the DAO.
        if (resp.iBindGameCount > 0) {
            BindGameInfoItem[] ptBindGameList = resp.ptBindGameList;
            ArrayList<BindGameInfo> bindGameList = new ArrayList<>();
            for (BindGameInfoItem mBindGameInfoItem : ptBindGameList) {
                if (!TextUtils.isEmpty(mBindGameInfoItem.tGameId.pcBuff) && !TextUtils.isEmpty(mBindGameInfoItem.tAccountId.pcBuff)) {
                    // The stored account id is this user's uin; the item's own account id becomes
                    // the game user id.
                    BindGameInfo mBindGameInfo = toBindGameInfo(resp.iUin, mBindGameInfoItem);
                    bindGameList.add(mBindGameInfo);
                }
            }
            // insertOrReplaceInTx writes the whole list in one transaction.
            CoreModuleHolder.getInstance().getSystemModule().sysModule.getDaoSet().bindGameInfoDao.insertOrReplaceInTx(bindGameList);
        }

        // 检查更新
        CoreModuleHolder.getInstance().getAppUpdateModule().checkAppUpdate(false);

        NewInitSync.requestNewInit(portmanteauSetting);
        ServerNotifyManager.setPaused(false);

        // 开播控制
        LiveModule liveStreamModule = CoreModuleHolder.getInstance().getLiveStreamModule();
        liveStreamModule.saveLiveConfig(resp.pcLiveSvrUrl, resp.pcLiveWebUrl);
        liveStreamModule.setDefaultCover(resp.pcLiveCover);
        liveStreamModule.setOpenLiveTime(resp.iOpenLive);
        liveStreamModule.setFuncFlag(resp.iFuncFlag);
        final long nowserverTime = resp.iSysTime;
        core.getRecentMsgModule().setHistorySyncFlag(nowserverTime == resp.tUserInfo.iRegTime);

        MingleConfig.getInstance().putLong2("activity_key_isupdate", resp.iFuncFlag);

        MingleConfig.getInstance().commit();
    }

    /**
     * Stores a fresh session: it pauses server notifications, which callers resume, sets the login
     * flags, binds the agent user id, sends sign-up step reports, saves the help record, sets the
     * base request and user info, and marks the native layer logged in last.
     */
    private void saveLoginState(final int loginUin, ModUserInfo userInfo, byte[] loginKey, String account,
                                String pwd) {
        ServerNotifyManager.setPaused(true);

        LogUtils.debugLink("Auth Success");

        core.getAccountModule().markAccountHelpStale();
        app.resources.strings.CoreProvider.getInstance().getAccountModule().resetAccountCache();
        // Sets "is_login", clears needLogin and clears any stored force-logout code.
        markLoggedIn();

        IggAgent agent = IggAgent.getInstance();
        String userIdentifier = String.valueOf(loginUin);

        // The user id is bound unless the agent has no context while debug is on; in that case it
        // only logs.
        if (agent.mContext == null && AgentConfig.debug) {
            Log.e("IGGAgent",
                    "Must Transfer IGGAgent.init(Context mContext, String url, String language, String channel) before this");
        } else {
            agent.userId = userIdentifier;
            agent.saveConfig(agent.mContext);
            if (AgentConfig.debug) {
                Log.e("IGGAgent", "Bind userIdentifier success ");
            }
        }
        //LOGIN ONLY
        if (serverTime == userInfo.iRegTime) {
            if ((userInfo.cRegType&0xFF) == 15) {
                SignStepReport.report("newGoogle");
            } else if ((userInfo.cRegType&0xFF) == 5) {
                SignStepReport.report("newFb");
            }
            SignStepReport.report("done");
        } else {
            if ((userInfo.cRegType&0xFF) == 15) {
                SignStepReport.report("googleLogin");
            } else if ((userInfo.cRegType&0xFF) == 5) {
                SignStepReport.report("fbLogin");
            }
        }
        // Save help user information
        AccountHelpInfo accountHelpInfo = new AccountHelpInfo();
        accountHelpInfo.setUserId(loginUin);
        accountHelpInfo.setUserName(userInfo.tUserName.pcBuff);
        accountHelpInfo.setAccountName(account);
        accountHelpInfo.setUserPwd(pwd);
        // An undecodable or null key is stored as an empty string; reauth() treats an empty key as
        // missing and falls back to password login.
        accountHelpInfo.setSessionKey(ValueUtils.decodeUtf8(loginKey, ""));
        // Marks this help record as the last login.
        accountHelpInfo.setIsLastLogin(1);
        core.getSystemModule().sysDaoSession.accountHelpInfoDao.insertOrReplace(accountHelpInfo);
        // 保存个人信息
        LogUtils.debug("LoginModule", "======== login");
        BaseRequestHelper.setBaseRequest(getAppContext(), loginUin, loginKey, false);
        core.getAccountModule().saveUserInfo(userInfo);

        // Set only after the help record, base request and user info are saved.
        JavaCallC.setLoginStatus(true, loginUin, loginKey);
    }

    /**
     * Builds a bound-game record: the account id is the app user's uin as text, the game user id
     * comes from the item, and the sync status is narrowed to int.
     */
    public static BindGameInfo toBindGameInfo(long loginUin, BindGameInfoItem mBindGameInfoItem) {
        BindGameInfo mBindGameInfo = new BindGameInfo();
        mBindGameInfo.setAccountId(String.valueOf(loginUin));
        mBindGameInfo.setGameIcon(mBindGameInfoItem.tGameIcon.pcBuff);
        mBindGameInfo.setGameId(mBindGameInfoItem.tGameId.pcBuff);
        mBindGameInfo.setGameName(mBindGameInfoItem.tGameName.pcBuff);
        mBindGameInfo.setGameUserId(mBindGameInfoItem.tAccountId.pcBuff);
        mBindGameInfo.setRoleName(mBindGameInfoItem.tRoleName.pcBuff);
        mBindGameInfo.setSyncDataState((int) mBindGameInfoItem.iSyncStatus);
        return mBindGameInfo;
    }

    private void markLoggedIn() {
        // Clearing needLogin also resets the retry count through setNeedLogin.
        setNeedLogin(false);
        clearForceLogoutCode();
        MingleConfig config = MingleConfig.getInstance();
        config.putBoolean2("is_login", true);
        config.apply();
    }

    /**
     * Processes a reauth result in a background task: success restores the session and restarts
     * the dependent modules, and failures set needLogin, schedule a native logout or request a
     * kick-out. Each listener then gets onReAuth, and the kick-out runs only when the task returns
     * true.
     */
    public final void reAuth(final int iRet, final String errMsg, final long sysTime) {
        Callable<Boolean> task = new Callable<Boolean>() {
            @Override
            public final Boolean call() throws Exception {
                ExtendedModuleAccessor modules = CoreModuleHolder.getInstance();
                boolean isFinish = false;

                if (iRet == 0) {
                    LogUtils.debugLink("ReAuth Success");
                    markLoggedIn();
                    // markLoggedIn runs before the server time is updated and before the connect
                    // timer is stopped.
                    serverTime = sysTime;
                    modules.getSyncDataModule().stopConnectTimer();
                    SnsModule snsModule = modules.getSnsModule();
                    // 重发动态
                    if (MomentUtils.isLogined()) {
                        // Moments stored with status 15 are deleted from the local table before
                        // resendMoments runs; comments and options are resent whether or not such
                        // moments exist.
                        List<Moment> list = snsModule.momentDb.queryMomentsByStatus(15);
                        if (null != list && !list.isEmpty()) {
                            snsModule.momentDb.deleteMoments(list);
                            snsModule.resendMoments();
                        }
                        snsModule.resendComments();
                        snsModule.resendOptions();
                    }
                    // 缓存
                    modules.getCacheModule().resetDownloadingState();

                    modules.getAccountTokenModule().checkForNewGifts(false);

                    modules.getEventBusModule().checkDravavikUpdate();

                    modules.getAccountModule().getCurrentAccount();
                    // 更改语言
                    try {
                        String languangeId = MingleConfig.getInstance().getString("language_config", "");
                        // Pushes the stored language only when one was set; an empty value means
                        // none.
                        if (!"".equals(languangeId)) {
                            CoreModuleHolder.getInstance().getAccountModule().updateUserInfo(
                                    new ModUserInfoBuilder().setLanguage(languangeId));
                        }
                        int disturb = MingleConfig.getInstance().getInt("no_disturb", -1);
                        // -1 means the no-disturb mode was never stored, so nothing is synced.
                        if (disturb != -1) {
                            // push setting keys: 11 no-disturb switch, 12 begin hour, 13 end hour
                            int keys[];
                            int values[];
                            switch (disturb) {
                                case 0://关闭
                                    keys = new int[]{11};
                                    values = new int[]{0};
                                    CoreModuleHolder.getInstance().getPushModule().syncSettings(keys, values, -1, null);
                                    break;
                                case 1://打开
                                    // Begin and end come from config, then from the account
                                    // setting, then default to 23 and 8; with none stored this
                                    // sends keys {11,12,13} and values {1,23,8}.
                                    int begin = MingleConfig.getInstance().getInt("no_disturb_begin", -1);
                                    if (begin == -1) {
                                        String savedBegin = AccountSettingUtils.getAccountSetting("no_disturb_begin");
                                        // A stored value that is not a number throws
                                        // NumberFormatException; the catch below prints it, skips
                                        // the sync and lets the rest of the reauth continue.
                                        begin = (savedBegin != null) ? Integer.valueOf(savedBegin) : 23;
                                    }
                                    int end = MingleConfig.getInstance().getInt("no_disturb_end", -1);
                                    if (end == -1) {
                                        String savedEnd = AccountSettingUtils.getAccountSetting("no_disturb_end");
                                        end = (savedEnd != null) ? Integer.valueOf(savedEnd) : 8;
                                    }
                                    keys = new int[]{11, 12, 13};
                                    values = new int[]{1, begin, end};
                                    CoreModuleHolder.getInstance().getPushModule().syncSettings(keys, values, -1, null);
                                    break;
                                default:
                                    break;
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    ChatMessageManager chatModule = modules.getChatModule();
                    // Pending chat messages are resent on the shared executor rather than on this
                    // task's thread.
                    bolts.Task.call(new ResendPendingTask(chatModule), AsyncTaskExecutor.getExecutor());
                    // 更新search索引
                    modules.getContactSearchModule().rebuildSearchIndex();

                    modules.getNewsModule().refreshNews();
                    // 重新获取直播间数据
                    modules.getLiveModule().notifyRecommendChanged(true);

                    modules.getFennevanModule().syncTalkRooms(false);
                    // 同步监听
                    JavaCallC.NewSynccheck();

                    // 同步朋友圈信息
                    SnsSyncManager.startSnsSync();
                } else {
                    switch (iRet) {
                        // These codes only set needLogin, so the next reauth() goes through a full
                        // password login.
                        case -177:
                        case -1:
                        case -2:
                            setNeedLogin(true);
                            break;

                        // Listed on purpose so that these codes fall outside the default branch
                        // and never kick out.
                        case -65535:
                        case -65534:
                            break;

                        // These codes set needLogin and also schedule the native logout 500 ms
                        // later.
                        case 3889:
                        case 3890:
                        case 3891:
                            setNeedLogin(true);
                            logoutDelayed();
                            break;

                        default:
                            // Any other failure code makes the task return true, which kicks out
                            // in onFinished; for example iRet 5 leads to kickOut(5).
                            isFinish = true;
                            break;
                    }
                }

                return isFinish;
            }
        };

        AsyncTaskContinuation<Boolean, NotifyCallback> asyncTask = new AsyncTaskContinuation<Boolean, NotifyCallback>() {
            @Override
            public final void notifyListener(Boolean isKick, NotifyCallback marker) throws Exception {
                // Every listener gets the raw reauth code before the kick-out decision is made.
                marker.onReAuth(iRet, errMsg);
            }

            @Override
            public final void onFinished(bolts.Task<Boolean> task) {
                if (task != null) {
                    // The kick-out needs both a task and a result that unboxes to true.
                    boolean isKick = ValueUtils.unboxOrFalse(task.getResult());
                    if (isKick) {
                        LogUtils.errorLink("N2A_ReAuth_Result : iRet = " + iRet);
                        kickOut(iRet);
                    }
                }
            }
        };
        asyncTask.reportErrors = true;

        dispatchTask(task, asyncTask);
    }

    /**
     * Account and type are reloaded from config on every call, defaulting to "" and -1; pwdMd5 and
     * head keep whatever was last set in memory.
     */
    public final LoginInfo getLoginInfo() {
        if (null == loginInfo) {
            loginInfo = new LoginInfo();
        }
        MingleConfig mingleConfig = MingleConfig.getInstance();
        loginInfo.account = mingleConfig.getString("logined_user", "");
        loginInfo.type = mingleConfig.getInt("logined_user_type", -1);
        return loginInfo;
    }

    /**
     * An empty pwdMd5 leaves the previously stored "logined_pwd" in place; for example, saving
     * with an empty hash after a saved hash keeps the old one.
     */
    public final void saveLoginInfo() {
        MingleConfig config = MingleConfig.getInstance();
        config.putString2("logined_user", loginInfo.account);
        config.putInt2("logined_user_type", loginInfo.type);
        if (!TextUtils.isEmpty(loginInfo.pwdMd5)) {
            config.putString2("logined_pwd", loginInfo.pwdMd5);
        }
        config.putString2("logined_head", loginInfo.head);
        config.commit();
    }

    public static void clearForceLogoutCode() {
        // Called from markLoggedIn, so a successful session wipes any earlier kick-out reason.
        MingleConfig config = MingleConfig.getInstance();
        config.remove2("force_logout_code");
        config.commit();
    }

    /**
     * Removes all four login-info keys that saveLoginInfo writes.
     */
    public static void clearLoginInfo() {
        MingleConfig config = MingleConfig.getInstance();
        config.remove2("logined_user");
        config.remove2("logined_pwd");
        config.remove2("logined_head");
        config.remove2("logined_user_type");
        config.commit();
    }

    /**
     * Returns 0 when no kick-out code is stored.
     */
    public static int getForceLogoutCode() {
        MingleConfig config = MingleConfig.getInstance();
        return config.getInt("force_logout_code", 0);
    }

    /**
     * The code is written only while "is_login" is set, so it must be saved before cleanLoginFlag
     * removes that flag; commit() runs either way.
     */
    public static void saveForceLogoutCode(int forceLogoutCode) {
        MingleConfig config = MingleConfig.getInstance();
        boolean isAutoLogin = Boolean.valueOf(config.getBoolean("is_login", false));
        if (isAutoLogin) {
            config.putInt2("force_logout_code", forceLogoutCode);
        }
        config.commit();
    }

    /**
     * @param code 踢出原因
     */
    public final void kickOut(final int code) {
        // Runs in the background in a fixed order: save the code while "is_login" still exists,
        // clear the login state, reset both core holders, then post the kick-out event and a
        // live-flow event with value 2.
        bolts.Task.callInBackground(new Callable<Void>() {

            @Override
            public final Void call() throws Exception {
                saveForceLogoutCode(code);
                cleanLoginFlag();
                LogUtils.debug("kickOut", "kickOut");
                core.reset();
                app.resources.strings.CoreProvider.getInstance().reset();
                EventBus.getDefault().post(LoginEvent.KICK_OUT);
                EventBus.getDefault().post(new LiveFlowEvent(2));
                return null;
            }
        });
    }

    /**
     * Logs out on a background task: the listener set is captured before core.reset runs, then the
     * continuation puts it back into listeners before super.then sends onLogout to each listener.
     */
    public final void callLogout() {
        LogUtils.errorLink("LoginModule callLogout");
        Callable<Collection<NotifyCallback>> task = new Callable<Collection<NotifyCallback>>() {

            @Override
            public final Collection<NotifyCallback> call() throws Exception {
                cleanLoginFlag();
                Collection<NotifyCallback> result = getListeners();
                core.reset();
                app.resources.strings.CoreProvider.getInstance().reset();
                return result;
            }
        };

        AsyncTaskContinuation<Collection<NotifyCallback>, NotifyCallback> asyncTask = new AsyncTaskContinuation<Collection<NotifyCallback>, NotifyCallback>() {

            @Override
            public final void notifyListener(Collection<NotifyCallback> result, NotifyCallback marker)
                    throws Exception {
                marker.onLogout();
            }

            @Override
            public final Void then(bolts.Task<Collection<NotifyCallback>> task) throws Exception {
                // Assigned before super.then, so the listeners notified are those captured before
                // the reset.
                listeners = task.getResult();
                return super.then(task);
            }
        };
        asyncTask.reportErrors = true;
        dispatchTask(task, asyncTask);
    }

    /**
     * Tears down local login state: it schedules the native logout, removes "is_login", clears and
     * disables contact search, unbinds the agent user id, logs the account module out, drops the
     * current account, stops the connect timer and posts STOP_SERVICE.
     */
    public final void cleanLoginFlag() {
        LogUtils.errorLink("LoginModule cleanLoginFlag");
        // Only schedules the native logout; it runs 500 ms later, after the rest of this method.
        logoutDelayed();
        MingleConfig config = MingleConfig.getInstance();
        config.remove2("is_login");
        config.commit();
        // 更新search索引
        core.getContactSearchModule().clearSearchIndex();
        core.getContactSearchModule().setSearchEnabled(false);

        IggAgent agent = IggAgent.getInstance();
        agent.userId = "";
        PrefsHelper.remove(agent.mContext, "userId");
        core.getAccountModule().logout();
        core.getAccountModule().markAccountHelpStale();
        core.getAccountModule().currentAccount = null;
        CoreModuleHolder.getInstance().getSyncDataModule().stopConnectTimer();
        EventBus.getDefault().post(LoginEvent.STOP_SERVICE);
    }

    /**
     * Returns at once; the native logout(true) call runs in a continuation 500 ms later.
     */
    public final void logoutDelayed() {
        bolts.Task.delay(500L).continueWith(new bolts.Continuation<Void, Void>() {

            @Override
            public final Void then(bolts.Task<Void> task) throws Exception {
                JavaCallC.logout(true);
                return null;
            }
        });
    }

    /**
     * Lowercases before hashing, so "Abc" and "abc" give the same MD5 hex; a null input returns
     * null.
     */
    public static String toHashedLowerCase(String value) {
        return value == null ? null : Md5Util.md5Hex(value.toLowerCase());
    }
}
