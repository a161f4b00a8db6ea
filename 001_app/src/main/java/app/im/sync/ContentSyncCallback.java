/*
 * Handles the reply to a content sync request started by ContentSyncManager.startContentSync and
 * decides whether to continue, finish or retry. It derives the next SyncKey from the reply and
 * marks the manager idle by setting syncState to -1. A successful initFlag-0 reply whose
 * iContinueFlag carries 256 starts the next page with the new key and the same room. Any other
 * successful reply completes the sync and runs a pending retry; a failed code only runs the retry.
 */
package app.im.sync;

import com.syvitia.android.im.core.model.SyncKey;
import com.syvitia.android.im.core.response.ContentSyncResponse;

import app.chat.room.ConvertUtil;
import app.net.api.ResponseListener;

public final class ContentSyncCallback implements ResponseListener<ContentSyncResponse> {
    public final SyncKey syncKey;
    public final int initFlag;
    public final long roomId;

    public ContentSyncCallback(SyncKey syncKey, int initFlag, long roomId) {
        this.syncKey = syncKey;
        this.initFlag = initFlag;
        this.roomId = roomId;
    }

    @Override
    public void onResponse(int code, String type, int errorCode, ContentSyncResponse response) {
        SyncKey newSyncKey;
        try {
            // If computing the key throws, the same follow-up runs with a null key, so
            // startContentSync falls back to stored keys, and the error is then rethrown.
            newSyncKey = ContentSyncManager.getNewSyncKey(code, response, syncKey);
        } catch (Throwable e) {
            ContentSyncManager.syncState.set(-1);

            if (code == 0) {
                if (initFlag != 0 || !ConvertUtil.hasFlag(256L, response.iContinueFlag)) {
                    ContentSyncManager.onSyncComplete();
                    ContentSyncManager.retryIfPending();
                } else {
                    ContentSyncManager.startContentSync(initFlag, null, roomId);
                }
            } else {
                ContentSyncManager.retryIfPending();
            }

            throw e;
        }

        // The state must be reset first, because startContentSync returns false while syncState is
        // not -1.
        ContentSyncManager.syncState.set(-1);

        if (code == 0) {
            if (initFlag != 0 || !ConvertUtil.hasFlag(256L, response.iContinueFlag)) {
                ContentSyncManager.onSyncComplete();
                ContentSyncManager.retryIfPending();
            } else {
                ContentSyncManager.startContentSync(initFlag, newSyncKey, roomId);
            }
        } else {
            ContentSyncManager.retryIfPending();
        }
    }
}
