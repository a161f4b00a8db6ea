/*
 * Drives the NewInitData exchange. requestNewInit checks that no new init is running and the user
 * is logged in, raises the running flag, and sends scene, language, user name and serialized local
 * sync key with a NewInitCallback. That callback saves the data through saveNewInitData, clears
 * the flag, and either calls requestNewInit again or finishNewInit. applyNewInitResult refreshes
 * core components and hands over to NewSyncHelper to flush syncs queued while the new init ran.
 */
package app.im.sync;

import com.syvitia.android.im.core.constant.NetCmd;
import com.syvitia.android.im.core.model.SyncKey;
import com.syvitia.android.im.core.request.NewInitDataRequest;
import com.syvitia.android.im.core.response.NewInitDataResponse;
import com.syvitia.android.im.jni.JavaCallCHelper;

import org.acra.ACRA;

import app.game.storage.MingleConfig;
import app.net.api.ApiManager;
import app.resources.strings.CoreHolder;
import app.resources.strings.CoreProvider;
import app.util.AppDebugFlags;
import com.syvitia.util2.LogUtils;

public class NewInitHelper {

    public static boolean doingNewInit;

    public static void setNewInitFlag(boolean value) {
        setNewInitFlagNow(value);
    }

    /**
     * Writes the flag both into the core component and into doingNewInit, which isNewInitRunning
     * reads.
     */
    public static void setNewInitFlagNow(boolean value) {
        CoreHolder.getOrCreate().Ye().jj(value);
        doingNewInit = value;
    }


    /**
     * 完成 newinit
     */
    public static void finishNewInit(int scene) {
        applyNewInitResult(scene);
    }

    /**
     * 应用 newinit 的结果
     */
    public static void applyNewInitResult(int scene) {
        // When this is false, the component refresh steps and ContentSyncManager.scheduleSync run
        // before the steps that always run.
        boolean needCheckSdkInit = CoreHolder.getOrCreate().Id().Odb();
        if (!needCheckSdkInit) {
            CoreHolder.getOrCreate().jm().TYa();
            CoreHolder.getOrCreate().fl().TYa();
            CoreHolder.getOrCreate().qo().TYa();

            CoreHolder.getOrCreate().Po().Web();

            ContentSyncManager.scheduleSync();

            CoreHolder.getOrCreate().Pj().mhb();
            CoreHolder.getOrCreate().Pj().Og(0L);

        }

        CoreHolder.getOrCreate().pf().mj(true);

        CoreHolder.getOrCreate().Ci().Vcb();

        CoreHolder.getOrCreate().rp().oj(true);

        // Pending syncs are flushed unless all three hold: needCheckSdkInit is false, scene is 11
        // and uk().Igb() is true.
        if (needCheckSdkInit || scene != 11 || !CoreHolder.getOrCreate().uk().Igb()) {
            CoreHolder.getOrCreate().l().Dib();
            // 继续处理挂起的 sync 请求
            NewSyncHelper.flushPendingSync();
            CoreHolder.getOrCreate().zr().Ggb();
        }
    }

    public static final void requestNewInit(int scene) {
        boolean newInit = isNewInitRunning();
        if (newInit) {
            LogUtils.errorLink("RETURN RequestNewInit newInit doingNewInit " + newInit);
            return;
        }

        boolean logined = CoreHolder.getOrCreate().Id().isLogined();
        if (!logined) {
            LogUtils.errorLink("RETURN RequestNewInit newInit logined " + logined);
            return;
        }

        // 更新标志位
        setNewInitFlagNow(true);
        LogUtils.errorLink("RequestNewInit newInit isDoingNewInit = true");

        // The flag was raised before the request is built, so an exception while building or
        // sending lowers it again and is reported to ACRA; left raised, it would make every later
        // requestNewInit return early.
        try {
            String userName = CoreProvider.getInstance().pe().getUserName();
            String language = MingleConfig.getInstance().getLocalizedLanguage();
            SyncKey key = SyncKeyUtil.buildLocalSyncKey();

            NewInitDataRequest request = new NewInitDataRequest();
            request.iScene = scene;
            request.pcLanguage = language;
            request.tUserName.pcBuff = userName;

            // The sync key travels as a byte buffer, with its length stored alongside.
            byte[] buffer = JavaCallCHelper.ObjectToBuffer("SyncKey", key);
            request.tCurrentSynckey.iLen = buffer.length;
            request.tCurrentSynckey.pcBuff = buffer;

            LogUtils.debugLink("Message Data newinit start load");
            ApiManager.getInstance().sendRequest(NetCmd.MM_NewInitData, request, new NewInitCallback(scene));
        } catch (Exception ex) {
            // 异常时，同样更新标志位
            setNewInitFlagNow(false);
            Logger.logLinkError("RequestNewInit newInit Exception isDoingNewInit = false");
            ACRA.getErrorReporter().handleException(ex, AppDebugFlags.debug);
        }
    }

    public static boolean isNewInitRunning() {
        return doingNewInit;
    }

    public static final void saveNewInitData(NewInitDataResponse response) {
        SyncFactory.handleInitResponse(response);
    }

    /**
     * Clears only the local field; the value given to the core component in setNewInitFlagNow is
     * not touched.
     */
    public static void reset() {
        doingNewInit = false;
    }
}
