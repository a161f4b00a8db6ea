/*
 * Handles the reply to the re-auth request; replies with any other command id only reach the
 * finally block. On success it pushes the uin, session key and proxy info to the native layer and
 * the base request, and gives the server time to the group manager. It then logs online-time data,
 * saves online scores, login flags and live settings, and syncs the scheduler's server time. Next
 * it stores the room and app-upload switches, and fetches the URL config last. On failure it
 * clears the native login status and passes time 0 to the group manager. The authing flag is
 * cleared in every case.
 */
package app.login2;

import com.syvitia.android.im.core.response.NewReauthResponse;
import com.syvitia.android.im.jni.JavaCallC;

import app.chat.msgxml.ChatSettings;
import app.game.storage.MingleConfig;
import app.game.storage.PrefsConfig;
import app.net.api.BaseRequestHelper;
import app.net.api.ResponseListener;
import app.resources.strings.CoreProvider;
import com.syvitia.util2.LogUtils;
import live.notice.LiveNoticeManager;

public class ReAuthCallback implements ResponseListener<NewReauthResponse> {
    public final LoginModule loginModule;

    public ReAuthCallback(LoginModule owner) {
        this.loginModule = owner;
    }

    @Override
    public void onResponse(int errorCode, String errorMessage, int cmdId, NewReauthResponse body) {
        try {
            // 10600003: re-auth command
            if (cmdId == 10600003) {
                if (errorCode == 0) {
                    JavaCallC.setLoginStatus(true, body.iUin, body.sSessionKey);
                    JavaCallC.setWebProxyInfo(body.tWebProxyInfo, body.tNewWebProxyInfo);
                    BaseRequestHelper.fillBaseRequest(loginModule.getContext(), (int) body.iUin, body.sSessionKey, false);
                    CoreProvider.getInstance().getGroupManager().startDelayedLogin(errorCode, errorMessage, body.iSysTime);
                    String account = CoreProvider.getInstance().getCommandQueue().getUserName();
                    PrefsConfig pref = MingleConfig.getInstance();
                    // Logs the online-time values stored locally for this account, keyed by user
                    // name, next to the server values on the following line so the two can be
                    // compared.
                    LogUtils.errorLink("LoginModule startReAuth onlineTimeLog:" + pref.getInt("key_mypoint_online_time_" + account, 0) + " remainTime:" + pref.getLong("key_mypoint_remain_time_" + account, 0L) + " systemTime:" + pref.getLong("key_mypoint_system_time_" + account, 0L));
                    LogUtils.errorLink("LoginModule startReAuth OnLineTimeLen:" + body.iReportOnLineTimeLen + " LeftLenForResetTimer:" + body.iLeftLenForResetTimer + " SysTime:" + body.iSysTime);
                    CoreProvider.getInstance().getDownloadManager().saveOnLineScores(body.iSysTime, body.iLeftLenForResetTimer, body.ptOnLineSocreRoleList, body.iReportOnLineTimeLen);
                    LogUtils.errorLink("LoginModule startReAuth success");
                    loginModule.saveLoginFlag(body.iFuncFlag);
                    LiveNoticeManager workerPool = CoreProvider.getInstance().getWorkerPool();
                    workerPool.saveLiveUrls(body.pcLiveSvrUrl, body.pcLiveWebUrl);
                    workerPool.saveOpenLive(body.iOpenLive);
                    workerPool.setDefaultCover(body.pcLiveCover);
                    workerPool.refreshRanking(body.iFuncFlag);
                    loginModule.host.getTaskScheduler().syncServerTime(body.iSysTime);
                    ChatSettings.setKeyCreateRoom(String.valueOf(body.iOpenCreateBigRoom));
                    // True only when iGetUserAppSwitch is exactly 1; for example, 0 or 2 gives
                    // false.
                    boolean uploadApps = !(body.iGetUserAppSwitch != 1);
                    loginModule.setUploadUserInstallApps(uploadApps);
                    // Comes after every session setting above is stored.
                    loginModule.fetchUrlConfig();
                } else {
                    JavaCallC.setLoginStatus(false, 0L, null);
                    CoreProvider.getInstance().getGroupManager().startDelayedLogin(errorCode, errorMessage, 0L);
                }
            }
        } finally {
            // Runs even if a step above throws, so a failed handler cannot leave re-auth marked as
            // in progress.
            LoginModule.setAuthing(loginModule, false);
            LogUtils.errorLink("LoginModule startReAuth ========== end, iRet = " + errorCode);
        }
    }
}
