/*
 * Runs the app update check and a few related server calls. checkUpdate skips when the stored
 * check time is less than an hour old; otherwise it waits 30 seconds and calls requestAppUpdate,
 * which sends the stored display size and language. UpdateResponseCallback passes the reply to
 * onUpdateResponse. On success it stores the offer through ConfigSaveTask and notifies listeners
 * through UpdateInfoTask; on error it notifies through UpdateErrorTask. isUpdateAvailable reads
 * the stored offer back, and setBaseRequest fills the request header handed to the native layer.
 */
package app.game.storage;

import android.content.Context;
import android.text.TextUtils;

import com.syvitia.android.im.core.constant.NetCmd;
import com.syvitia.android.im.core.model.AuthBgImg;
import com.syvitia.android.im.core.request.AppNewUpdateRequest;
import com.syvitia.android.im.core.request.GetClientConfigReq;
import com.syvitia.android.im.core.request.GetServerTimeRequest;
import com.syvitia.android.im.core.response.AppNewUpdateResponse;
import com.syvitia.android.im.core.response.GetClientConfigResp;
import com.syvitia.android.im.jni.JavaCallCHelper;
import com.syvitia.android.im.msg.BaseRequest;
import com.syvitia.im.core.dao.model.AccountInfo;

import app.callback.stub.DefaultCallback;
import app.listener.CacheHolder;
import app.net.api.ApiManager;
import app.presenter.CallbackPresenter;
import app.db.convert.IdentityResultCallback;
import app.resources.AppConfig;
import app.resources.strings.CoreProvider;
import com.syvitia.util2.AppUtil;
import app.util.DeviceUtils;
import com.syvitia.util2.LogUtils;
import app.util.TimeUtils;

import app.task.TaskRunner;
import bolts.Task;

import java.io.File;

public class UpdateManager extends CallbackPresenter<DefaultCallback> {


    public String updateUrl;

    /**
     * With no stored version, the default equals the installed one, so the answer is false. E.g.
     * installed 120, stored 125 and type 1 gives true, but a stored or missing type (default 3) of
     * 3 gives false.
     */
    public boolean isUpdateAvailable() {
        long versionCode = AppUtil.getVersionCode(getContext());
        long cfgVersionCode = MingleConfig.getInstance().getLong("app_update_new_version_long", versionCode);

        if (cfgVersionCode > versionCode) {
            if (MingleConfig.getInstance().getInt("app_update_type", 3) != 3) {
                return true;
            }
        }

        return false;
    }

    public void setBaseRequest(int iUin, String sessionKey) {
        Context context = getContext();

        BaseRequest baseRequest = new BaseRequest();
        baseRequest.iScene = 0;
        baseRequest.iUin = iUin;
        baseRequest.sDeviceType = AppConfig.platformTag.getBytes();
        baseRequest.iClientVersion = AppUtil.getVersionCode(context);
        baseRequest.cDeviceID = DeviceUtils.getUuidBytes(context);

        MingleConfig cs = MingleConfig.getInstance();
        // Built as down=<channel>;lang=<language>;adx_channel=<af_channel or empty>; ending with a
        // semicolon.
        baseRequest.strDownFrom = "down=" + cs.getChannel() + ";lang=" + MingleConfig.getLocalizedLanguage()
                + ";adx_channel=" + cs.getString("af_channel", "") + ";";

        if (sessionKey != null)
            baseRequest.sSessionKey = sessionKey.getBytes();

        AccountInfo account = CoreProvider.getInstance().getAccountInfo();
        // Monitor flag slots 0 to 3 are copied only when an account exists; otherwise they keep
        // what BaseRequest starts with.
        if (account != null) {
            baseRequest.iMonitorFlag[0] = account.getMonitorFlag0();
            baseRequest.iMonitorFlag[1] = account.getMonitorFlag1();
            baseRequest.iMonitorFlag[2] = account.getMonitorFlag2();
            baseRequest.iMonitorFlag[3] = account.getMonitorFlag3();
        }

        JavaCallCHelper.SetBaseRequest(baseRequest);
    }

    public void setUpdateUrl(String url) {
        this.updateUrl = url;
    }

    public String getUpdateUrl() {
        return updateUrl;
    }

    /**
     * Defaults to 1003 when no lan_type is stored; sent as iLanguageType.
     */
    public final int getLanguageType() {
        return MingleConfig.getInstance().getInt("lan_type", 1003);
    }

    public void checkUpdate(boolean ignoreTime) {
        if (!ignoreTime) {
            long v = MingleConfig.getInstance().getLong("app_update_checktime", 0);

            // Skips when less than 3600 seconds have passed since the stored check; e.g. last
            // check 10000 and now 12000 gives 2000, so nothing is scheduled. The check time is
            // written only by ConfigSaveTask, after a successful reply.
            if ((TimeUtils.currentSeconds() - v) < 1 * 60 * 60) {
                return;
            }
        }

        // Delay the update request by 30 seconds
        Task.delay(1000 * 30)
                .continueWith(task -> {
                    // Runs on the UI thread after the delay and repeats the hour test, since a
                    // reply during those 30 seconds may have updated the check time.
                    requestAppUpdate(ignoreTime);
                    return null;
                }, Task.UI_THREAD_EXECUTOR);
    }

    public boolean requestAppUpdate(boolean ignoreTime) {
        if (!ignoreTime) {
            long v = MingleConfig.getInstance().getLong("app_update_checktime", 0);

            if ((TimeUtils.currentSeconds() - v) < 1 * 60 * 60) {
                return false;
            }
        }

        int displayWidth;
        int displayHeight;

        MingleConfig config = MingleConfig.getInstance();
        displayWidth = config.getInt("display_width_new", 720);
        displayHeight = config.getInt("display_height_new", 1080);

        LogUtils.debugLink("displaywidth " + displayWidth);
        LogUtils.debugLink("displayheight " + displayHeight);

        AppNewUpdateRequest request = new AppNewUpdateRequest();
        request.iLanguageType = getLanguageType();
        request.iChannel = 0L;
        request.iPixelWide = displayWidth;
        request.iPixelLong = displayHeight;

        // The callback holds this manager so the reply reaches onUpdateResponse; true means only
        // that the request was handed to ApiManager.
        UpdateResponseCallback ureslbk = new UpdateResponseCallback(this);
        ApiManager.getInstance().sendRequest(NetCmd.MM_AppNewUpdate, request, ureslbk);
        return true;
    }

    public void getServerTime(CacheHolder<Long> listener) {
        GetServerTimeRequest t = new GetServerTimeRequest();

        ServerTimeCallback c = new ServerTimeCallback(this, listener);
        ApiManager.getInstance().sendRequest(NetCmd.MM_GetServerTime, t, c);
    }

    public static void applyAuthBgImgs(UpdateManager manager, AuthBgImg[] authbgimgs, MingleConfig cs) {
        manager.saveAuthBgImgs(authbgimgs, cs);
    }

    /**
     * Stores the non-empty image urls joined by commas, and removes the key when the array is null
     * or empty or holds only empty urls; e.g. urls a, empty, b store a,b. A url missing from the
     * file store is cached only on Wi-Fi but is listed either way.
     */
    public final void saveAuthBgImgs(AuthBgImg[] authbgimgs, MingleConfig mingleConfig) {
        if (authbgimgs == null || authbgimgs.length == 0) {
            mingleConfig.remove2("app_update_authbgimglist");
        } else {
            StringBuilder sb = new StringBuilder();
            for (int i = 0, len = authbgimgs.length; i < len; i++) {
                AuthBgImg img = authbgimgs[i];
                if (!TextUtils.isEmpty(img.pcImgUrl)) {
                    File file = host.getFileStore().get(img.pcImgUrl);
                    if (file == null || !file.exists()) {
                        if (DeviceUtils.isWifiConnected(host.getContext())) {
                            host.getFileStore().putCache(CoreProvider.getInstance().getContext(), img.pcImgUrl);
                        }
                    }

                    if (sb.length() > 0)
                        sb.append(",");
                    sb.append(img.pcImgUrl);
                }
            }

            if (sb.length() == 0) {
                mingleConfig.remove2("app_update_authbgimglist");
            } else {
                mingleConfig.putString2("app_update_authbgimglist", sb.toString());
            }
        }
    }

    public void onUpdateResponse(int flag, String body, AppNewUpdateResponse appNewUpdateResponse) {
        // Every field is read before the flag is tested, so tUpdateTitle and tUpdateContent must
        // be non-null even on an error reply.
        long newVersion = appNewUpdateResponse.iNewVersion;
        String url = appNewUpdateResponse.pcUrl;
        byte forceFlag = appNewUpdateResponse.cForceUpdateFlag;
        String title = appNewUpdateResponse.tUpdateTitle.pcBuff;
        String content = appNewUpdateResponse.tUpdateContent.pcBuff;
        long audUpdFlag = appNewUpdateResponse.iGradeFlag;
        AuthBgImg[] authbgimgs = appNewUpdateResponse.ptAuthBgImgList;

        if (flag == 0) {
            // ok
            ConfigSaveTask configTask = new ConfigSaveTask(this,
                    getContext(),
                    newVersion,
                    title,
                    content,
                    url,
                    forceFlag,
                    authbgimgs);
            // The same forceFlag byte is stored by ConfigSaveTask as app_update_type, which
            // isUpdateAvailable treats as no update when it equals 3.
            UpdateInfoTask infoTask = new UpdateInfoTask(this,
                    newVersion,
                    url,
                    forceFlag,
                    title,
                    content,
                    audUpdFlag);

            dispatchTask(configTask, infoTask);
        } else {
            // error
            UpdateErrorTask task = new UpdateErrorTask(this, flag, body);
            attach(task);
        }
    }

    public void getClientConfig(int iType, String sCurNum, long iGameId, CacheHolder<GetClientConfigResp> cacheHolder) {
        GetClientConfigReq request = new GetClientConfigReq();
        request.iType = iType;
        request.llSnsId = sCurNum;
        request.iGameId = iGameId;

        ApiManager.getInstance().sendRequest(NetCmd.MM_GetClientConfig,
                request,
                new IdentityResultCallback<>(cacheHolder)
        );

    }

    /** Set by LoginModule: true after a guest login, false after an account login. */
    public boolean guestMode;

    public void setGuestMode(boolean guestMode) {
        this.guestMode = guestMode;
    }
}
