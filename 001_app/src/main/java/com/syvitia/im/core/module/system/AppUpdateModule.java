/*
 * Sets the shared request header for the native layer and checks the server for a newer app build.
 * checkAppUpdate sends at most one request per hour unless forced. onUpdateResponse then stores
 * the offer in MingleConfig on a background task and notifies listeners. hasNewVersion later reads
 * those stored values without any network call. The throttle and onUpdateResponse share the
 * "app_update_checktime" key, kept in seconds, which links the two. getServerTime is a separate
 * request that reduces the reply to a number of seconds.
 */
package com.syvitia.im.core.module.system;

import android.content.Context;
import android.text.TextUtils;

import com.syvitia.android.im.core.constant.NetCmd;
import com.syvitia.android.im.core.model.AuthBgImg;
import com.syvitia.android.im.core.model.StartPage;
import com.syvitia.android.im.core.request.AppNewUpdateRequest;
import com.syvitia.android.im.core.request.GetServerTimeRequest;
import com.syvitia.android.im.core.response.AppNewUpdateResponse;
import com.syvitia.android.im.core.response.GetServerTimeResponse;
import com.syvitia.android.im.jni.JavaCallC;
import com.syvitia.android.im.msg.BaseRequest;
import com.syvitia.app.common.AppConfig;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.api.ApiManager;
import com.syvitia.im.core.api.ResponseCallback;
import com.syvitia.im.core.api.a.TransferCallback;
import com.syvitia.im.core.callback.CallbackMarker;
import com.syvitia.im.core.callback.ResultCallback;
import com.syvitia.im.core.callback.common.DefaultCallbackAdapter;
import com.syvitia.im.core.dao.model.AccountInfo;
import com.syvitia.im.core.module.ListenerModule;
import com.syvitia.im.core.module.activities.ActivityModule;
import com.syvitia.im.core.module.activities.StartPageTask;
import com.syvitia.im.core.async.AsyncCallbackTask;
import com.syvitia.im.core.async.AsyncTaskContinuation;
import com.syvitia.util2.AppUtil;
import com.syvitia.util2.DeviceUtil;
import com.syvitia.util2.LogUtils;

import java.io.File;
import java.util.concurrent.Callable;

/**
 * 检查服务器上当前是否有新版本可用
 */
public class AppUpdateModule extends ListenerModule<DefaultCallbackAdapter> {

    /**
     * Fills a BaseRequest with account, device, version and channel data and hands it to the
     * native layer through JavaCallC.SetBaseRequest. A null sTicket leaves sSessionKey as
     * BaseRequest sets it by default, and the monitor flags are copied only when an account is
     * loaded.
     */
    public final void setBaseRequestInfo(int uin, String sTicket) {
        Context context = getAppContext();

        BaseRequest baseRequest = new BaseRequest();
        baseRequest.iScene = 0;
        baseRequest.iUin = uin;
        baseRequest.sDeviceType = AppConfig.DEVICE_TYPE.getBytes();
        baseRequest.iClientVersion = AppUtil.getVersionCode(context);
        baseRequest.cDeviceID = DeviceUtil.getDeviceIdBytes(context);
        MingleConfig config = MingleConfig.getInstance();
        // Builds a semicolon-terminated list of key=value pairs, for example
        // down=X;lang=Y;adx_channel=Z; with nothing after adx_channel= when no af_channel is
        // stored.
        baseRequest.strDownFrom = "down=" + config.getClientInfo() + ";lang=" + MingleConfig.getLanguageCode() + ";adx_channel="+config.getString("af_channel", "") + ";";
        if (sTicket != null) {
            baseRequest.sSessionKey = sTicket.getBytes();
        }
        AccountInfo accountInfo = CoreModuleHolder.getInstance().getAccountInfo();
        if (accountInfo != null) {
            // Writes slots 0 to 3 of the array that BaseRequest provides, so that array must hold
            // at least four entries.
            baseRequest.iMonitorFlag[0] = accountInfo.getMonitorFlag0();
            baseRequest.iMonitorFlag[1] = accountInfo.getMonitorFlag1();
            baseRequest.iMonitorFlag[2] = accountInfo.getMonitorFlag2();
            baseRequest.iMonitorFlag[3] = accountInfo.getMonitorFlag3();
        }
        JavaCallC.SetBaseRequest(baseRequest);
    }

    /**
     * 检查APP是否有可用的更新包.
     *
     * @param force
     *            忽略上次检查的间隔时间而强制执行检查
     * @return 返回{@code true} 表示正在检查更新
     */
    public final boolean checkAppUpdate(boolean force) {
        // The stored time and now are both in seconds. Example: a last check at 10000 and now at
        // 13000 gives 3000, which is under 3600, so no request is sent and false is returned. The
        // time is stored only after a successful reply, so a failed check does not hold off the
        // next one.
        if (!force) {
            long lastCheckTime = MingleConfig.getInstance().getLong("app_update_checktime", 0l);
            long now = System.currentTimeMillis() / 1000;

            if (now - lastCheckTime < 60 * 60) {
                return false;
            }
        }

        MingleConfig config = MingleConfig.getInstance();
        // Screen size falls back to 720 x 1080 when nothing is stored and goes into the request as
        // the pixel width and length.
        int displaywidth = config.getInt("display_width_new", 720);
        int displayheight = config.getInt("display_height_new", 1080);
        LogUtils.debugLink("displaywidth "+ displaywidth);
        LogUtils.debugLink("displayheight "+ displayheight);


        AppNewUpdateRequest request = new AppNewUpdateRequest();
        request.iLanguageType = MingleConfig.getInstance().getInt("lan_type", 1003);
        request.iChannel = 0l;
        request.iPixelWide = displaywidth;
        request.iPixelLong = displayheight;

        ApiManager.getInstance().sendRequest(NetCmd.MM_AppNewUpdate, request, new ResponseCallback() {
            @Override
            public void onResponse(int errCode, String errMsg, int requestCode, Object response) {
                AppNewUpdateResponse rsp = (AppNewUpdateResponse) response;
                // A null body ends handling here. The stored offer and the listeners are not
                // touched, and no start page task runs.
                if (rsp != null) {
                    onUpdateResponse(errCode, errMsg, rsp);

                    ActivityModule activityModule = CoreModuleHolder.getInstance().getActivityModule();
                    long startPageCount = rsp.iStartPageCount;
                    StartPage[] startPageList = rsp.ptStartPageList;
                    // Start pages from the same reply go to StartPageTask on a background thread
                    // whatever errCode says, after onUpdateResponse has queued its own work.
                    bolts.Task.callInBackground(new StartPageTask(activityModule,startPageCount,startPageList));
                }
            }
        });

        // True only means the request was sent, not that an update exists.
        return true;
    }

    /**
     * 查询缓存记录，判断是否存在新版本
     */
    public final boolean hasNewVersion() {
        Context context = getAppContext();
        long appVersionCode = AppUtil.getVersionCode(context);
        MingleConfig config = MingleConfig.getInstance();
        long appUpdateNewVersionLong = config.getLong("app_update_new_version_long", appVersionCode);

        // 记录不存在，或者没记录的无新版本
        if (appUpdateNewVersionLong <= appVersionCode) {
            return false;
        }

        // An absent type counts as 3, which this method treats as no update even when the stored
        // version is newer. Example: installed 120, stored 125 and stored type 1 give true, while
        // stored type 3 gives false.
        int appUpdateType = config.getInt("app_update_type", 3);
        if (appUpdateType == 3) {
            return false;
        }

        return true;
    }

    public final void onUpdateResponse(int errCode, String errMsg, AppNewUpdateResponse response) {
        // Reply fields are copied into finals before the errCode check so the background task and
        // the listener callback can capture them. The title and content objects are read here for
        // every reply, successful or not.
        final long newVersion = response.iNewVersion;
        final String url = response.pcUrl;
        final byte forceFlag = response.cForceUpdateFlag;
        final String title = response.tUpdateTitle.pcBuff;
        final String content = response.tUpdateContent.pcBuff;
        final long gradeFlag = response.iGradeFlag;
        final AuthBgImg[] authBgImgs = response.ptAuthBgImgList;

        if (errCode == 0) {
            final Context context = this.getAppContext();
            dispatchTask(new Callable<Object>() {
                @Override
                public Object call() throws Exception {
                    MingleConfig config = MingleConfig.getInstance();
                    // Offer fields are overwritten only when the server's version is above the
                    // installed one, so a reply with an older or equal version keeps any offer
                    // stored earlier. The force flag byte is stored as the app_update_type that
                    // hasNewVersion reads.
                    if (AppUtil.getVersionCode(context) < newVersion) {
                        config.putString2("app_update_title", title);
                        config.putString2("app_update_content", content);
                        config.putLong2("app_update_new_version_long", newVersion);
                        config.putString2("app_update_url", url);
                        config.putInt2("app_update_type", forceFlag);
                    }

                    long now = System.currentTimeMillis() / 1000;
                    // Stored on every successful reply, so the hourly throttle in checkAppUpdate
                    // restarts even when no newer version came.
                    config.putLong2("app_update_checktime", now);

                    // 身份验证页面的背景图片地址
                    if (authBgImgs == null || authBgImgs.length == 0) {
                        config.remove2("app_update_authbgimglist");
                    } else {
                        StringBuilder destString = new StringBuilder();
                        for (int i = 0, len = authBgImgs.length; i < len; ++i) {
                            AuthBgImg item = authBgImgs[i];
                            if(!TextUtils.isEmpty(item.pcImgUrl)){
                                // An image is downloaded only when it is not cached yet and Wi-Fi
                                // is enabled. Its URL is listed either way, so the stored list can
                                // name files that are not on disk.
                                File file = core.getFileCache().getCacheFile(item.pcImgUrl);
                                if (file == null || !file.exists()) {
                                    if (DeviceUtil.isWifiEnabled2(core.getAppContext())) {
                                        core.getFileCache().saveToCache(item.pcImgUrl);
                                    }
                                }
                                // Joins the non-empty URLs with commas. For the URLs a, empty and
                                // b, the stored value is a,b.
                                if (destString.length() > 0) {
                                    destString.append(",");
                                }
                                destString.append(item.pcImgUrl);
                            }
                        }
                        // When every entry had an empty URL, the key is removed rather than stored
                        // empty.
                        if (destString.length() == 0) {
                            config.remove2("app_update_authbgimglist");
                        } else {
                            config.putString2("app_update_authbgimglist", destString.toString());
                        }
                    }

                    // All the writes above are committed together here, once per successful reply.
                    config.commit();

                    return true;
                }
            }, new AsyncTaskContinuation() {
                // Listeners get onEvent with the reply's values whether or not the offer was
                // stored.
                @Override
                public void notifyListener(Object voidresult, CallbackMarker listener) throws Exception {
                    ((DefaultCallbackAdapter) listener).onEvent(newVersion, url, forceFlag, title, content, gradeFlag);
                }
            });
        } else {
            // A non-zero errCode skips all storage, including the check time, and only reports the
            // code and message through onStatus.
            dispatchToListeners(new AsyncCallbackTask() {
                @Override
                public void notifyListener(CallbackMarker listener) throws Exception {
                    ((DefaultCallbackAdapter) listener).onStatus(errCode, errMsg);
                }
            });
        }
    }

    /** Set at start when the installed version differs from the one of the last start. */
    private boolean upgraded;

    public final void setUpgraded(boolean upgraded) {
        this.upgraded = upgraded;
    }

    /**
     * Asks the server for its clock. The callback gets the server time in seconds, or 0 when no
     * reply body came.
     */
    public final void getServerTime(ResultCallback<Long> callback) {
        ApiManager.getInstance().sendRequest(NetCmd.MM_GetServerTime, new GetServerTimeRequest(),
                new TransferCallback<GetServerTimeResponse, Long>(callback) {
                    @Override
                    protected Long transfer(int ret, String errMsg, int total, GetServerTimeResponse data) {
                        return data != null ? data.iServerTime : 0L;
                    }
                });
    }
}
