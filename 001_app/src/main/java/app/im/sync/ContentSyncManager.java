/*
 * Runs content sync so that only one request is in flight at a time, and a plain request refused
 * while busy is retried later. syncState is -1 when idle and otherwise holds the initFlag of the
 * running sync. ContentSyncCallback resets it to -1 when the reply arrives. pendingRetry records a
 * refused plain sync, and retryIfPending turns it into one sync started five seconds later.
 */
package app.im.sync;

import com.syvitia.android.im.core.constant.NetCmd;
import com.syvitia.android.im.core.model.SyncKey;
import com.syvitia.android.im.core.request.ContentSyncRequest;
import com.syvitia.android.im.core.response.ContentSyncResponse;
import com.syvitia.android.im.jni.JavaCallCHelper;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import org.acra.ACRA;

import bolts.Continuation;
import bolts.Task;
import app.net.api.ApiManager;
import app.resources.strings.CoreHolder;
import app.resources.strings.CoreProvider;
import app.util.AppDebugFlags;
import com.syvitia.util2.LogUtils;

public class ContentSyncManager {
    public static AtomicInteger syncState = new AtomicInteger(-1);
    public static AtomicBoolean pendingRetry = new AtomicBoolean(false);

    public static void retryIfPending() {
        // compareAndSet clears the flag and schedules at most once, even if several callers see it
        // set.
        if (pendingRetry.compareAndSet(true, false)) {
            scheduleSync();
        }
    }

    public static void scheduleSync() {
        // After 5000 ms a plain sync (initFlag 0, stored key, room 0) is started on the background
        // executor.
        Task.delay(5000L).continueWith(
                new Continuation<Void, Void>() {
                    @Override
                    public Void then(Task<Void> task) {
                        startContentSync(0, null, 0L);
                        return null;
                    }
                },
                Task.BACKGROUND_EXECUTOR);
    }

    public static boolean startContentSync(final int initFlag, final SyncKey syncKey, final long roomId) {
        int state = syncState.get();
        if (state != -1) {
            // Example: while an initFlag-1 sync runs, an initFlag-0 call is refused and sets
            // pendingRetry; a call refused while an initFlag-0 sync runs is dropped without
            // marking.
            if (state != 0 && initFlag == 0) {
                pendingRetry.set(true);
            }
            return false;
        }
        if (!CoreProvider.getInstance().getLoginModule().isLogined()) {
            // When logged out, any queued retry is cancelled as well.
            pendingRetry.set(false);
            return false;
        }

        // Another thread claimed the slot between get and compareAndSet; recursing re-runs the
        // busy and login checks.
        if (!syncState.compareAndSet(-1, initFlag)) {
            return startContentSync(initFlag, syncKey, roomId);
        }
        if (initFlag == 0) {
            pendingRetry.set(false);
        }
        try {
            ContentSyncRequest request = new ContentSyncRequest();
            request.iInitFlag = initFlag;
            request.iSelector = 256L;
            request.iRoomId = roomId;
            // Without a caller key, the stored keys for selector 256 are loaded through
            // SyncKeyUtil.
            SyncKey key = syncKey != null ? syncKey : SyncKeyUtil.buildSyncKeyForSelector(256L);
            if (AppDebugFlags.debug) {
                LogUtils.info("SnsSync", "snsSyncData - type: " + initFlag + " - " + key.ptKey[0].iVal);
            }
            byte[] keyBuff = JavaCallCHelper.ObjectToBuffer("SyncKey", key);
            request.tKeyBuf.iLen = keyBuff.length;
            request.tKeyBuf.pcBuff = keyBuff;
            ApiManager.getInstance().sendRequest(NetCmd.MM_ContentSync, request,
                    new ContentSyncCallback(key, initFlag, roomId));
        } catch (Exception e) {
            // If building or sending fails, the slot is released and a queued retry runs; the
            // method still returns true.
            syncState.set(-1);
            ContentSyncManager.retryIfPending();
            ACRA.getErrorReporter().handleException(e, AppDebugFlags.debug);
        }
        return true;
    }

    /**
     * Delegates to the SNS manager, which returns the next key from the reply code, reply and
     * previous key.
     */
    public static final SyncKey computeSyncKey(int code, ContentSyncResponse response, SyncKey sKey) {
        return CoreHolder.getOrCreate().getSnsManager().handleContentSyncResponse(code, response, sKey);
    }

    public static SyncKey getNewSyncKey(int code, ContentSyncResponse response, SyncKey sKey) {
        return computeSyncKey(code, response, sKey);
    }

    public static void onSyncComplete() {
    }
}
