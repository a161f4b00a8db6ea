/*
 * Runs the SNS sync with one request at a time. runningInitFlag acts as a slot: -1 means idle, and
 * any other value is the initFlag of the running request. A plain sync (initFlag 0) arriving while
 * a non-zero-flag request runs sets pendingResync, and it is replayed once that request ends. Each
 * reply goes to the SNS module, which returns the next key. Plain syncs repeat while bit 256 of
 * iContinueFlag is set.
 */
package com.syvitia.im.core.module.system.syncData;

import com.syvitia.android.im.core.constant.NetCmd;
import com.syvitia.android.im.core.model.KeyVal;
import com.syvitia.android.im.core.model.SyncKey;
import com.syvitia.android.im.core.request.SnsSyncRequest;
import com.syvitia.android.im.core.response.SnsSyncResponse;
import com.syvitia.android.im.jni.JavaCallC;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.api.ApiManager;
import com.syvitia.im.core.api.ResponseCallback;
import com.syvitia.im.core.util.ValueUtils;
import com.syvitia.util2.AppConfig;
import com.syvitia.util2.LogUtils;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import org.acra.ACRA;

/**
 * 朋友圈同步
 *
 */
public final class SnsSyncManager {
    private static AtomicInteger runningInitFlag = new AtomicInteger(-1);
    private static AtomicBoolean pendingResync = new AtomicBoolean(false);

    /**
     * sync the sns seq
     */
    public static void startSnsSync() {
        snsSync(0, null, 0);
    }

    /**
     * 根据 oplog flag 来决定是否需要 sync
     *
     * @param snsFlag
     * @return true if sync is called, otherwise false.
     */
    public static boolean syncSnsWithValue(int initFlag, long snsFlag, long snsRoomId) {
        boolean isCalled = false;
        // Starts only for a non-zero initFlag while no SNS sync holds the slot; otherwise returns
        // false and nothing is sent.
        if (initFlag != 0 && runningInitFlag.get() == -1) {
            SyncKey syncKey;
            // A usable snsFlag becomes a one-entry key under key 9, the id SyncFlagMapping pairs
            // with server bit 256. For -1 or 0, the account's stored key is used, and a first
            // value of 0 is sent as -1.
            if (snsFlag != -1 && snsFlag != 0) {
                KeyVal keyVal = new KeyVal();
                keyVal.iKey = 9L;
                keyVal.iVal = snsFlag;
                syncKey = new SyncKey();
                syncKey.iKeyCount = 1;
                syncKey.ptKey = new KeyVal[]{keyVal};
            } else {
                syncKey = SyncKeyFactory.buildSyncKeyForAccount(256L);
                if (syncKey.ptKey[0].iVal == 0) {
                    syncKey.ptKey[0].iVal = -1;
                }
            }

            isCalled = snsSync(initFlag, syncKey, snsRoomId);
        }

        return isCalled;
    }

    /**
     * Returns true once this call has claimed the slot; returns false when logged out, when
     * another caller holds the slot, or when the request was queued or dropped.
     */
    public static boolean snsSync( final int initFlag, final SyncKey key,final long snsRoomId) {
        boolean isCalled = false;
        int curFlag = runningInitFlag.get();
        if (curFlag == -1) {// 当前没有进行同步操作
            // Logged out: any queued resync is discarded along with this request.
            if (!CoreModuleHolder.getInstance().getLoginModule().isLogined()) {
                pendingResync.set(false);
                return false;
            }

            // compareAndSet closes the gap between the read above and claiming the slot, so two
            // callers cannot both send.
            if (!runningInitFlag.compareAndSet(-1, initFlag)) {
                // Another caller claimed the slot first; treat it as a running sync.
                int otherFlag = runningInitFlag.get();
                if (initFlag == 0 && otherFlag != 0 && otherFlag != -1) {
                    pendingResync.set(true);
                }
                return false;
            }
            // A plain sync about to run covers any queued plain resync, so the queue flag is
            // cleared.
            if (initFlag == 0) {
                // turn off flag: pendingResync
                pendingResync.set(false);
            }
            isCalled = true;

            try {
                SnsSyncRequest request = new SnsSyncRequest();
                request.iInitFlag = initFlag;
                request.iSelector = 256L;
                request.iRoomId = snsRoomId;
                final SyncKey saveKey;
                // With no key given, the account's stored key for selector 256 is used.
                if (key == null) {
                    saveKey = SyncKeyFactory.buildSyncKeyForAccount(256L);
                } else {
                    saveKey = key;
                }
                if (AppConfig.debug) {
                    LogUtils.info("SnsSync", "snsSyncData - type: " + initFlag + " - " + saveKey.ptKey[0].iVal);
                }
                byte[] syncKeys = JavaCallC.ObjectToBuffer("SyncKey", saveKey);
                request.tKeyBuf.iLen = syncKeys.length;
                request.tKeyBuf.pcBuff = syncKeys;

                ApiManager.getInstance().sendRequest(NetCmd.MM_MMSnsSync, request, new ResponseCallback() {

                    @Override
                    public void onResponse(int errType, String errMsg, int iFlag, Object response) {
                        SnsSyncResponse res = (SnsSyncResponse) response;
                        SyncKey syncKey = null;

                        // The slot is freed in finally, so an exception in the SNS module's
                        // handler still lets the next sync start.
                        try {
                            syncKey = CoreModuleHolder.getInstance().getSnsModule().handleSyncResponse(errType, res, saveKey);
                        } finally {
                            // turn off flag: iInitFlag
                            runningInitFlag.set(-1);
                            if (errType == 0) {
                                // Only plain syncs continue. Bit 256 in iContinueFlag repeats with
                                // the key the SNS module returned; otherwise a queued plain sync
                                // runs now.
                                if (initFlag == 0 && ValueUtils.hasFlag(256L, res.iContinueFlag)) {
                                    snsSync( initFlag, syncKey,snsRoomId);
                                } else {
                                    resyncIfPending();
                                }
                            } else {
                                resyncIfPending();
                            }
                        }
                    }

                });
            } catch (Exception e) {
                // turn off flag: iInitFlag
                runningInitFlag.set(-1);
                resyncIfPending();

                // 统计上报
                ACRA.getErrorReporter().handleException(e, AppConfig.debug);
            }
        } else if (curFlag != 0) {// 当前是Init操作等待resync
            // Only a plain sync is queued behind a running non-zero request; another non-zero
            // request is dropped, and a plain sync during a plain sync is dropped too.
            if (initFlag == 0) {
                pendingResync.set(true);
            }
        }

        return isCalled;
    }

    /**
     * compareAndSet consumes the queued flag once, so concurrent callers start at most one resync.
     */
    private static void resyncIfPending() {
        if (pendingResync.compareAndSet(true, false)) {
            snsSync( 0, null,0);
        }
    }
}
