/*
 * Runs the chat sync: sends a NewSyncData request for a selector bitmask, hands the reply to
 * SyncDispatcher and repeats while the server returns a continue flag. Static state holds
 * pendingSelector, the bits waiting to go out; isDoingNewSync, which blocks overlapping requests;
 * and lastSyncTime, which lets a request stuck over two minutes be dropped. mergeSelector adds
 * bits and sends at once. syncPending sends queued bits, or asks for a sync check when none wait.
 * A send is skipped while NewInitSync runs, before login or while received messages are shown, and
 * merged bits then stay pending.
 */
package com.syvitia.im.core.module.system.syncData;

import com.syvitia.agent.IggAgent;
import com.syvitia.android.im.core.constant.NetCmd;
import com.syvitia.android.im.core.model.SyncKey;
import com.syvitia.android.im.core.request.NewSyncDataRequest;
import com.syvitia.android.im.core.response.NewSyncDataResponse;
import com.syvitia.android.im.jni.JavaCallC;
import com.syvitia.im.core.module.invite.InviteManager;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.api.ApiManager;
import com.syvitia.im.core.api.ResponseCallback;
import com.syvitia.im.core.module.system.PatchModule;
import com.syvitia.im.core.util.ValueUtils;
import com.syvitia.util2.AppConfig;
import com.syvitia.util2.LogUtils;

import org.acra.ACRA;

/**
 * 聊天同步消息
 *
 */
public final class NewSyncManager {
    private static long pendingSelector = 0;
    private static boolean isDoingNewSync = false;
    private static long lastSyncTime = 0;

    /**
     * 后台同步
     */
    public static final void syncPending() {
        // A pending selector is sent with scene 10. Otherwise the server is asked whether new
        // messages wait (sync check), which starts a chat sync when they do.
        if (pendingSelector > 0) {
            setPendingSelector(pendingSelector);
        } else {
            JavaCallC.NewSynccheck();
        }
    }

    /**
     * Replaces any pending bits with this selector and tries to send it with scene 10; zero or
     * negative values change nothing.
     */
    private static void setPendingSelector(long iSelector) {
        if (iSelector > 0){
            pendingSelector = iSelector;
            doNewSync(10, pendingSelector);// scene=10的时候等待
        }
    }

    /**
     * 选择同步
     * @param : iSelector 选择器 1.同步手机联系人和tempContact ; 2.同步好友 ; 4.同步聊天和群组 ; 8.同步setting
     */
    public static final void mergeSelector(long iSelector) {
        // The merged value is sent with scene 1. It is cleared only if doNewSync gets past all its
        // checks, so a skipped send keeps the bits for syncPending.
        if (iSelector > 0) {
            pendingSelector = ValueUtils.setFlag(iSelector, pendingSelector, true);
            doNewSync(1, pendingSelector);
        }
    }

    /**
     * 发送同步命令
     * @param : iSelector 选择器 1.同步手机联系人和tempContact ; 2.同步好友 ; 4.同步聊天和群组 ; 8.同步setting
     */
    private static final void doNewSync(final long scene, final long iSelector) {
        // Returns before any state changes, so pendingSelector survives for a later call.
        if (CoreModuleHolder.getInstance().getMessageModule().isShowingRecvMsg()){
            LogUtils.errorLink("return RequestNewSyncData newSyncData syncHistoryMsg");
            return;
        }
        long timeDiff = System.currentTimeMillis() - lastSyncTime;
        // A sync still marked running after 120000 ms is treated as lost. The flag drops and an
        // analytics event is logged, so this request may go out. Example: last sync at t and now
        // t+130000 gives 130000 > 120000.
        if (isDoingNewSync && timeDiff > 120000L) {
            isDoingNewSync = false;
            IggAgent.getInstance().onEvent("99000001");
            LogUtils.errorLink("RequestNewSyncData newSyncData syncHistoryMsg TimeOut: " + timeDiff);
        }
        final boolean doingNewInit = NewInitSync.isDoingNewInit();
        // Holds true for a selector of zero or less, which stops the request below.
        final boolean iSelectorLegal = iSelector <= 0;
        // 如果正在新同步或者新初始化或者选择器参数不合法,返回并记录日志
        if (isDoingNewSync || doingNewInit || iSelectorLegal) {
            LogUtils.debugLink("return RequestNewSyncData newSyncData State isDoingNewSyncData = " + isDoingNewSync + " doingNewInit = " + doingNewInit + " iSelectorLegal = " + iSelectorLegal);
            return;
        }

        boolean logined = CoreModuleHolder.getInstance().getLoginModule().isLogined();
        // 如果没有登陆成功,返回并记录日志
        if (!logined) {
            LogUtils.errorLink("RETURN RequestNewSyncData newSyncData logined " + logined);
            return;
        }
        // 重置pendingSelector
        pendingSelector = 0;
        // 正在同步
        isDoingNewSync = true;
        //记录时间
        lastSyncTime = System.currentTimeMillis();
        // From here on the request is committed: pending bits are cleared and the start time is
        // stored for the timeout check above.
        LogUtils.debugLink("RequestNewSyncData newSyncData isDoingNewSyncData = true");
        // record state
        if (1L != scene) {
            CoreModuleHolder.getInstance().getSyncStatusModule().setSyncing(isDoingNewSync);
        }
        try {
            // The key is built for the selector's bits and serialized into tKeyBuf with its
            // length.
            SyncKey syncKey = SyncKeyFactory.buildSyncKeyForAccount(iSelector);

            NewSyncDataRequest req = new NewSyncDataRequest();
            req.iScene = scene;
            req.iSelector = iSelector;
            byte[] syncKeyArr = JavaCallC.ObjectToBuffer("SyncKey", syncKey);
            req.tKeyBuf.iLen = syncKeyArr.length;
            req.tKeyBuf.pcBuff = syncKeyArr;
            ApiManager.getInstance().sendRequest(NetCmd.MM_NewSyncData, req, new ResponseCallback() {
                @Override
                public void onResponse(int iRet, String msg, int responseCmdId, Object response) {
                    NewSyncDataResponse resp = (NewSyncDataResponse) response;
                    onNewSyncResponse(iRet, resp, scene);
                }
            });

        } catch (Exception ex) {
            // No reply will clear the flag after a failed send, so it is cleared here; otherwise
            // doNewSync would refuse calls until the two-minute timeout.
            isDoingNewSync = false;
            LogUtils.errorLink("RequestNewSyncData newSyncData onResponse Exception isDoingNewSyncData = false");
            ACRA.getErrorReporter().handleException(ex, AppConfig.debug);
        }
    }

    /**
     * Shared by doNewSync's callback and by the operate and user-info callbacks, which pass scene
     * 0. A non-zero iRet logs out. On success, a non-zero iContinueFlag becomes the next selector,
     * and zero ends the sync.
     */
    public static void onNewSyncResponse(int iRet, NewSyncDataResponse resp, long scene) {
        long newScene = scene;
        try {
            if (iRet == 0) {
                SyncDispatcher.handleSyncData(resp);
            } else {
                LogUtils.errorLink("Error: RequestNewSyncData, newSyncData");
                // logout
                JavaCallC.logout(true);
            }
        } finally {
            // Cleared before the follow-up so the chained doNewSync is not blocked by this sync's
            // own flag.
            isDoingNewSync = false;
            LogUtils.debugLink("finally RequestNewSyncData newSyncData onResponse isDoingNewSyncData = false iRet = " + iRet);
            if (iRet == 0) {
                if (resp.iContinueFlag != 0) {
                    // Example: scene 10 with continue flag 4 sends doNewSync(1, 4), while scene 0
                    // with flag 4 sends doNewSync(0, 4).
                    newScene = scene == 10 ? 1L : scene;
                    // 记录该次iContinueFlag, 下次doNewSync时传入
                    doNewSync(newScene, resp.iContinueFlag);
                } else {
                    // 同步结束, 清空状态
                    finishSync();
                }
            }
        }
    }

    /**
     * Passes the current flag, which is false when reached from onNewSyncResponse. Bits merged
     * during the sync are sent at once; otherwise the sync check and follow-up syncs start.
     */
    private static void finishSync() {
        CoreModuleHolder.getInstance().getSyncStatusModule().setSyncing(isDoingNewSync);

        if (pendingSelector != 0) {
            // 若存在操作待处理，则马上进行新的同步消息操作
            syncPending();
        } else {
            // 启动一个新的Sync操作
            JavaCallC.NewSynccheck();
            // 启动一个收藏同步操作
            CoreModuleHolder.getInstance().getCollectionModule().fetchCollectionList(0L, 0L, null);
            // 启动一个朋友圈同步操作
            SnsSyncManager.startSnsSync();
            // 同步一些邀请人好友相关的数据
            InviteManager.getInviteStats(0, null);
            SnsSyncManager.startSnsSync();
            PatchModule.checkOldVersion();
        }
    }

    /**
     * 同步结束
     *
     * @param plResumeSelector>0  接着同步 plResumeSelector对应的信息
     */
    public static final void requestSync(long plResumeSelector) {
        // A positive selector replaces the pending bits and is sent with scene 10; zero or less
        // ends the sync as if the server had no more data.
        if (plResumeSelector > 0) {
            setPendingSelector(plResumeSelector);
        } else {
            finishSync();
        }
    }

    /**
     * 切换账号时，重置状态
     */
    public static void reset() {
        // Puts the three static fields back to their starting values for the next account.
        pendingSelector = 0;
        isDoingNewSync = false;
        lastSyncTime = 0;
    }
}
