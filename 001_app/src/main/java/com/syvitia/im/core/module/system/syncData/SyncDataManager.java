/*
 * Drives the incremental data sync after init. Server notifications and startSync add key bits to
 * pendingSelector. requestSyncData sends one NewSyncData request for those bits, clears the
 * pending mask once it really starts, and repeats while the server sets the continue flag. When a
 * run ends, finishSync starts another run if new bits arrived meanwhile, and otherwise tells the
 * contact, chat, room and message modules the sync is done. Requests are refused while sync is
 * paused, while this sync or the init sync runs, or when nobody is logged in, and refused bits
 * stay pending.
 */
package com.syvitia.im.core.module.system.syncData;

import com.syvitia.im.core.util.ValueUtils;

import com.syvitia.util2.AppConfig;
import app.util.Logger;
import com.syvitia.android.im.core.constant.NetCmd;
import com.syvitia.android.im.core.model.SyncKey;
import com.syvitia.android.im.core.request.NewSyncDataRequest;
import com.syvitia.android.im.core.response.NewSyncDataResponse;
import com.syvitia.android.im.core.response.Response;
import com.syvitia.android.im.jni.JavaCallC;
import com.syvitia.im.core.ImCore;
import com.syvitia.im.core.api.ApiManager;
import com.syvitia.im.core.api.ResponseCallback;

import org.acra.ACRA;

public final class SyncDataManager {

    /** 远程更新的凭证，用来判断是否有远程数据需要获取 */
    private static long pendingSelector;

    /**
     * Set while a NewSyncData request is outstanding; blocks new ones until the callback or the
     * error path clears it.
     */
    private static boolean syncing;

    /**
     * Runs the pending bits with scene 10, or, when none are pending, only sends the sync-end
     * notices without the module onSyncFinished calls.
     */
    public static final void resumeSync() {
        if (pendingSelector > 0) {
            scheduleSync(pendingSelector);
        } else {
            ImCore.getInstance().getContactModule().syncNotifier.notifySyncEnd();
            ImCore.getInstance().getChatRoomModule().syncNotifier.notifySyncEnd();
        }
    }

    private static void scheduleSync(long selector) {
        if (selector > 0) {
            pendingSelector = selector;
            requestSyncData(10, pendingSelector);
        }
    }

    /**
     * 服务器通知有新的数据可以获取
     */
    public static final void onNotifySync(long lSelector) {
        if (lSelector > 0) {
            // New bits are merged into those still pending, e.g. pending 2 plus a notify of 8
            // gives a request for 10.
            pendingSelector = ValueUtils.setFlag(lSelector, pendingSelector, true);
            requestSyncData(1L, pendingSelector);
        }
    }

    private static final void requestSyncData(final long scene, final long selector) {
        if (ImCore.getInstance().getAppStateModule().isSyncPaused())
            return;

        if (syncing || InitDataSync.isSyncing()) {
            return;
        }

        if ((selector <= 0) || !ImCore.getInstance().getLoginModule().isLogined()) {
            return;
        }
        // Pending bits are cleared only after all guards pass, so a refused request keeps them for
        // finishSync or resumeSync; bits arriving during this request collect afresh.
        pendingSelector = 0;
        syncing = true;
        // Notification-driven syncs (scene 1) do not mark the shared sync status; other scenes do.
        if (1L != scene) {
            ImCore.getInstance().getSyncStatus().setSyncing(syncing);
        }
        try {
            final SyncKey syncKey = SyncKeyUtil.buildSyncKey(selector);

            final NewSyncDataRequest syncDataRequest = new NewSyncDataRequest();
            syncDataRequest.iScene = scene;
            syncDataRequest.iSelector = selector;

            final byte[] synckeyBuf = JavaCallC.ObjectToBuffer("SyncKey", syncKey);
            syncDataRequest.tKeyBuf.iLen = synckeyBuf.length;
            syncDataRequest.tKeyBuf.pcBuff = synckeyBuf;

            ApiManager.getInstance().sendRequest(NetCmd.MM_NewSyncData, syncDataRequest, new ResponseCallback<Response>() {
                @Override
                public void onResponse(int errType, String errMsg, int reqId, Response data) {
                    final NewSyncDataResponse response = (NewSyncDataResponse) data;

                    try {
                        if (errType == 0) {
                        	handleSyncResponse(response, scene, selector);
                        } else {
                            Logger.error("Error: RequestNewSyncData, newSyncData");
                            // A failed request logs the user out and skips finishSync, so no
                            // completion notices are sent.
                            JavaCallC.logout(true);
                        }
                    } finally {
                        // Cleared before the continuation so the recursive requestSyncData passes
                        // its guard.
                        syncing = false;
                        if (errType == 0) {
                            if (response.iContinueFlag == 1) {
                                // Each continuation round reuses the same scene and selector.
                                requestSyncData(scene, selector);
                            } else {
                                finishSync();
                            }
                        }
                    }
                }
            });
        } catch (Exception e) {
            syncing = false;
            ACRA.getErrorReporter().handleException(e, AppConfig.debug);
        }
    }

    public static final void handleSyncResponse(final NewSyncDataResponse syncDataResponse, final long scene,
            final long selector) {

    	SyncKeyHandler.handleSyncData(syncDataResponse);

    }

    /**
     * syncdata 结束
     */
    private static void finishSync() {
    	// Copies the current local flag into the shared sync status.
    	ImCore.getInstance().getSyncStatus().setSyncing(syncing);
        // Bits that arrived during the run start another run through resumeSync instead of
        // finishing.
        if (pendingSelector != 0) {
        	resumeSync();
        } else {
            ImCore.getInstance().getContactModule().onSyncFinished();
            ImCore.getInstance().getChatModule().onSyncFinished();
            ImCore.getInstance().getChatRoomModule().onSyncFinished();
            ImCore.getInstance().getMessageModule().onDataSynced();

            ImCore.getInstance().getContactModule().syncNotifier.notifySyncEnd();
            ImCore.getInstance().getChatRoomModule().syncNotifier.notifySyncEnd();
        }
    }

    /**
     * A positive selector starts a run with scene 10; zero or negative finishes at once, which
     * sends the completion notices.
     */
    public static final void startSync(long selector) {
        if (selector > 0) {
        	scheduleSync(selector);
        } else {
            finishSync();
        }
    }

}
