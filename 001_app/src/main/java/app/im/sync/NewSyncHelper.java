/*
 * Serialises NewSyncData requests through shared static state. syncing marks a request in flight,
 * pendingSelector holds selector bits waiting to be sent, retryPending records that a retry could
 * not start, and lastSyncTime stamps the last start. scheduleSync and retrySync fill
 * pendingSelector and call startNewSync, which sends only when nothing is syncing, no new init is
 * running and the selector is positive. The NewSyncCallback reply reaches handleSyncResponse,
 * which continues with the returned continue flag or calls finishSync. finishSync then flushes any
 * pending selector or runs the final refresh and stores the app version.
 */
package app.im.sync;

import app.analytics2.IGGAgent;
import com.syvitia.android.im.core.constant.NetCmd;
import com.syvitia.android.im.core.model.SyncKey;
import com.syvitia.android.im.core.request.NewSyncDataRequest;
import com.syvitia.android.im.core.response.NewSyncDataResponse;
import com.syvitia.android.im.jni.JavaCallC;
import com.syvitia.android.im.jni.JavaCallCHelper;

import org.acra.ACRA;

import app.chat.room.ConvertUtil;
import app.game.storage.MingleConfig;
import app.game.storage.PrefsConfig;
import app.net.api.ApiManager;
import app.resources.strings.CoreHolder;
import app.resources.strings.CoreProvider;
import app.util.AppDebugFlags;
import com.syvitia.util2.AppUtil;
import app.util.Logger;

/**
 * NewSyncData 辅助类
 */
public class NewSyncHelper {

    /** API syncing标志位 */
    public static boolean syncing;
    /**
     * Selector bits waiting to be sent; a value above 0 is picked up by finishSync and
     * flushPendingSync.
     */
    public static long pendingSelector;
    /**
     * True when the last retrySync could not start, so flushPendingSync retries with scene 10
     * instead of scheduling with scene 1.
     */
    public static boolean retryPending;
    /**
     * Start time of the current request in milliseconds, used for the 120-second timeout.
     */
    public static long lastSyncTime;

    public static void finishSync() {
        // Passes the current syncing value, false after a handled reply, on to the core component.
        CoreProvider.getInstance().Ye().jj(syncing);
        if (pendingSelector != 0) {// 存在排队的需求，那么继续
            flushPendingSync();
        }else {
            CoreHolder.getOrCreate().jm().TYa();
            CoreHolder.getOrCreate().fl().TYa();
            CoreHolder.getOrCreate().qo().TYa();

            CoreProvider.getInstance().Po().Web();
            if (!CoreProvider.getInstance().jm().agb().ckb() && !CoreProvider.getInstance().qo().agb().ckb()) {
                CoreProvider.getInstance().jm().agb().ekb();
            }
            CoreHolder.getOrCreate().l().Cib();
            // 记录当前版本号
            updateLastAuthVersion();
        }
    }

    /**
     * 继续处理挂起的 sync 请求
     *
     */
    public static final void flushPendingSync() {
        if (pendingSelector > 0) {
            if (retryPending) {
                retrySync(pendingSelector);
            } else {
                scheduleSync(pendingSelector);
            }
        } else {
            // With nothing pending, ekb() runs only if neither jm() nor qo() reports ckb().
            if (!CoreProvider.getInstance().jm().agb().ckb() && !CoreProvider.getInstance().qo().agb().ckb()) {
                CoreProvider.getInstance().jm().agb().ekb();
            }
        }
    }

    /**
     * 更新最后一次的版本号
     */
    public static void updateLastAuthVersion() {
        PrefsConfig prefs = MingleConfig.getInstance();
        prefs.putInt2("app_last_auth_version_", AppUtil.getVersionCode(CoreProvider.getInstance().Zl()));
        prefs.commitChanges();
        Logger.logDebug("RequestNewSyncData", "updateLastAuthVersion");
    }

    /**
     * 处理 sync 返回的结果
     */
    public static void handleSyncResponse(int result, NewSyncDataResponse response, long scene) {
        try {
            // -461 is saved like a success, but the finally block continues or finishes only on 0,
            // so a -461 reply ends the chain without finishSync.
            if (result != 0 && result != -461) {
                Logger.logLinkError("Error: RequestNewSyncData, newSyncData");
                JavaCallC.logout(true);
            } else {
                saveSyncData(response, scene);
            }
        } finally {
            syncing = false;
            Logger.logLinkDebug("finally RequestNewSyncData newSyncData onResponse isDoingNewSyncData = false iRet = " + result);
            if (result == 0) {
                // 检查是否需要继续同步，如果是返回继续同步的flag
                if (response.iContinueFlag != 0) {
                    // A retry (scene 10) continues as scene 1, and the continue flag becomes the
                    // next selector; scene 10 with iContinueFlag 4 calls startNewSync(1, 4).
                    startNewSync(scene == 10 ? 1 : scene, response.iContinueFlag);
                } else {
                    finishSync();
                }
            }
        }

    }

    /**
     * 发起同步请求
     * @param scene 场景值
     */
    public static final boolean startNewSync(long scene, long selector) {
        // Returns true without sending while uk().Igb() holds, so retrySync does not mark a retry
        // pending.
        if (CoreProvider.getInstance().uk().Igb()) {
            Logger.logLinkError("return RequestNewSyncData newSyncData syncHistoryMsg");
            return true;
        }

        long currentTime = System.currentTimeMillis();
        long interval = currentTime - lastSyncTime;
        // A request in flight for over 120000 ms is treated as lost: the flag is cleared and an
        // analytics event sent, so this call may start a new one. Started at 10000 and called
        // again at 131000 gives an interval of 121000.
        if (syncing && interval > 1000 * 120) {
            syncing = false;
            IGGAgent.getInstance().onEvent("99000001");
            Logger.logLinkError("RequestNewSyncData newSyncData syncHistoryMsg TimeOut: " + interval);
        }

        boolean newInitRunning = NewInitHelper.isNewInitRunning();
        // iSelectorLegal is true when selector is 0 or negative, and then nothing is sent.
        boolean iSelectorLegal = (selector <= 0);
        // When refused here, pendingSelector keeps its bits and false is returned, which retrySync
        // stores in retryPending.
        if (!syncing && !newInitRunning && !iSelectorLegal) {
            boolean logined = CoreHolder.getOrCreate().Id().isLogined();
            if (!logined) {
                Logger.logLinkError("RETURN RequestNewSyncData newSyncData logined " + logined);
                return true;
            } else {
                // 更新标志位
                pendingSelector = 0;
                // pendingSelector was cleared just above because this request carries its bits;
                // later scheduleSync calls begin a new set.
                syncing = true;
                lastSyncTime = System.currentTimeMillis();
                Logger.logLinkDebug("RequestNewSyncData newSyncData isDoingNewSyncData = true  iScene = " + scene);

                // Scene 1 requests do not push the syncing state to Ye().jj.
                if (!(1 == scene)) {
                    CoreProvider.getInstance().Ye().jj(syncing);
                }

                try {
                    // 根据标志位生成一个 Sync
                    SyncKey buildSyncKey = SyncKeyUtil.buildSyncKeyForSelector(selector);
                    NewSyncDataRequest request = new NewSyncDataRequest();
                    request.iScene = scene;// 场景值
                    request.iSelector = selector;

                    byte[] buffer = JavaCallCHelper.ObjectToBuffer("SyncKey", buildSyncKey);
                    request.tKeyBuf.iLen = buffer.length;
                    request.tKeyBuf.pcBuff = buffer;

                    Logger.logLinkDebug("Message Data newSync start load");

                    ApiManager.getInstance().sendRequest(NetCmd.MM_NewSyncData, request, new NewSyncCallback(scene));
                } catch (Exception ex) {
                    // A failure while building or sending lowers syncing so later calls are not
                    // blocked until the timeout; true is still returned.
                    syncing = false;
                    Logger.logLinkError("RequestNewSyncData newSyncData onResponse Exception isDoingNewSyncData = false");
                    ACRA.getErrorReporter().handleException(ex, AppDebugFlags.debug);
                }
                return true;
            }
        } else {
            Logger.logLinkDebug("return RequestNewSyncData newSyncData State isDoingNewSyncData = " + syncing + " doingNewInit = " + newInitRunning + " iSelectorLegal = " + iSelectorLegal);
        }

        return false;
    }

    public static void reset() {
        pendingSelector = 0;
        syncing = false;
        lastSyncTime = 0;
    }

    /**
     * A positive flags value calls Dib() and retries those flags; zero or negative ends the cycle
     * through finishSync.
     */
    public final static void resumeSync(long flags) {
        if (flags > 0) {
            CoreProvider.getInstance().l().Dib();
            retrySync(flags);
        } else {
            finishSync();
        }
    }

    /**
     * 合并 flag 后发起同步
     */
    public static final void scheduleSync(long flag) {
        if (flag > 0) {
            // The new flag is merged into the bits already pending through ConvertUtil.setFlag,
            // then all pending bits are requested together as scene 1.
            pendingSelector = ConvertUtil.setFlag(flag, pendingSelector, true);
        } else {
            return;
        }
        startNewSync(1, pendingSelector);
    }

    public static  final void retrySync(long flags) {
        if (flags > 0) {
            pendingSelector = flags;
        } else {
            return;
        }
        // retryPending becomes true only when startNewSync returns false, meaning it was refused
        // for state or selector; the selector stays pending for flushPendingSync.
        retryPending = !startNewSync(10, pendingSelector);
    }

    public static final void saveSyncData(NewSyncDataResponse response, long scene) {
        SyncFactory.handleSyncResponse(response, scene);
    }
}
