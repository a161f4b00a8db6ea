/*
 * Result callback for batch chat-room verify responses, with the same behavior as its non-quiet
 * counterpart: transform returns null for every error code and response, so the holder never
 * receives a value.
 */
package app.chatroom.union;

import com.syvitia.android.im.core.response.BatchVerifyChatRoomResponse;

import app.listener.CacheHolder;
import app.db.convert.AbstractResultCallback;

public class BatchVerifyQuietCallback extends AbstractResultCallback<BatchVerifyChatRoomResponse, Void> {
    private final UnionModule unionModule;

    public BatchVerifyQuietCallback(UnionModule unionModule, CacheHolder cacheHolder) {
        super(cacheHolder);
        this.unionModule = unionModule;
    }

    @Override
    public Void transform(int errCode, String msg, int reqId, BatchVerifyChatRoomResponse result) {
        return null;
    }
}
