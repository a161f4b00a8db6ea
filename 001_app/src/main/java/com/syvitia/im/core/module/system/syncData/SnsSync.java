/*
 * Pulls SNS timeline data from the server with repeated sync requests under the SNS key bit 0x100.
 * requestSnsSync sends one request carrying the current key for that bit. The callback saves the
 * returned items and key through handleSnsSyncResponse and repeats while the server signals more.
 * Every response ends with a TimelineNotifier posted to the SnsManager, and one static flag keeps
 * at most one request in flight.
 */
package com.syvitia.im.core.module.system.syncData;

import com.syvitia.util2.AppConfig;
import com.syvitia.android.im.core.constant.NetCmd;
import com.syvitia.android.im.core.model.CmdItem;
import com.syvitia.android.im.core.model.SyncKey;
import com.syvitia.android.im.core.request.SnsSyncRequest;
import com.syvitia.android.im.core.response.Response;
import com.syvitia.android.im.core.response.SnsSyncResponse;
import com.syvitia.android.im.jni.JavaCallC;
import com.syvitia.im.core.ImCore;
import com.syvitia.im.core.api.ApiManager;
import com.syvitia.im.core.api.ResponseCallback;
import app.sns.SnsManager;
import com.syvitia.im.core.module.sns.TimelineNotifier;

import java.util.ArrayList;
import java.util.List;

import org.acra.ACRA;

/**
 * 同步sns数据
 *
 */
public final class SnsSync {

    /**
     * Volatile because the callback clears it outside the lock that sets it.
     */
    private static volatile boolean syncing;

    public static final void startSnsSync() {
        requestSnsSync(0, 0);
    }

    public static final void requestSnsSync(final int initFlag, final long roomId) {
        // The check and the set happen under the class lock, so two concurrent callers cannot both
        // start a request.
        synchronized (SnsSync.class) {
            if (syncing || !ImCore.getInstance().getLoginModule().isLogined()) {
                return;
            }
            syncing = true;
        }

        try {
            final SnsSyncRequest snsSyncRequest = new SnsSyncRequest();
            snsSyncRequest.iInitFlag = initFlag;
            // 0x100 is 256, which SyncKeyMapping maps to command key 9, so the key set sent covers
            // only the SNS key.
            snsSyncRequest.iSelector = 0x100;
            snsSyncRequest.iRoomId = roomId;

            SyncKey snsSyncKey = SyncKeyUtil.buildSyncKey(snsSyncRequest.iSelector);
            byte[] keyBuf = JavaCallC.ObjectToBuffer("SyncKey", snsSyncKey);
            snsSyncRequest.tKeyBuf.iLen = keyBuf.length;
            snsSyncRequest.tKeyBuf.pcBuff = keyBuf;

            ApiManager.getInstance().sendRequest(NetCmd.MM_MMSnsSync, snsSyncRequest, new ResponseCallback<Response>() {
                @Override
                public void onResponse(int errType, String errMsg, int reqId, Response data) {
                    final SnsSyncResponse response = (SnsSyncResponse) data;

                    try {
                        handleSnsSyncResponse(errType, response, initFlag, roomId);
                    } finally {
                        // Cleared before the follow-up so the recursive call is not rejected by
                        // its own flag.
                        syncing = false;
                        // Another round runs only when errType is 0 and the continue flag has the
                        // 0x100 bit; errType 207 is still saved as data below but does not
                        // continue.
                        if ((errType == 0) && ValueUtils.hasFlag(0x100, response.iContinueFlag)) {
                        	requestSnsSync(initFlag, roomId);
                        }
                    }
                }
            });
        } catch (Exception e) {
            syncing = false;
            ACRA.getErrorReporter().handleException(e, AppConfig.debug);
        }
    }

    public static final void handleSnsSyncResponse(int errType, final SnsSyncResponse response, final int initFlag, final long roomId) {
        int responseInitFlag = 0, objectCount = 0;
        boolean initFinished = false;
        SnsManager sm = ImCore.getInstance().getSnsManager();

        // Both 0 and 207 are treated as carrying data; any other error skips saving and only posts
        // the notifier with zero counts.
        if (errType == 0 || errType == 207) {
            List<CmdItem> snsInfos = new ArrayList<CmdItem>();
            List<CmdItem> snsObjects = new ArrayList<CmdItem>();
            for (CmdItem item : response.tCmdList.ptList) {
                // Items are split by command id 45 and 46; any other id in the response is
                // ignored.
                if (item.iCmdId == 45) {
                    snsInfos.add(item);
                } else if (item.iCmdId == 46) {
                    snsObjects.add(item);
                }
            }

            responseInitFlag = (int) response.iInitFlag;
            // The server's init flag of 0 marks the initial SNS load as finished.
            initFinished = response.iInitFlag == 0;
            objectCount = snsObjects.size();

            // Merge
            sm.saveSnsInfos(snsInfos);
            // The returned key buffer is decoded and stored, so the next request continues from
            // it.
            SyncKey curKey = (SyncKey) JavaCallC.BufferToObject("SyncKey", response.tKeyBuf.pcBuff);
            SyncKeyHandler.saveSyncKeys(curKey);
            sm.saveSnsObjects(snsObjects);
        }

        // Notify SnsData is updated
        sm.post(new TimelineNotifier(sm, errType, objectCount, responseInitFlag, initFinished));
    }
}
