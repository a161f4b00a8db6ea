/*
 * On a successful quit, deletes the room from the union module before the base handling runs.
 * transform then reduces the result to the quit room's id, or to -1 when there is no response.
 */
package app.chatroom.union;

import com.syvitia.android.im.core.response.QuitChatRoomResponse;

import app.listener.CacheHolder;
import app.db.convert.AbstractResultCallback;

public class QuitChatRoomCallback extends AbstractResultCallback<QuitChatRoomResponse, Long> {
    private final UnionModule unionModule;

    public QuitChatRoomCallback(UnionModule unionModule, CacheHolder cacheHolder) {
        super(cacheHolder);
        this.unionModule = unionModule;
    }

    @Override
    public void onResponse(int errCode, String msg, int reqId, QuitChatRoomResponse result) {
        if (errCode == 0 && result != null) {
            unionModule.deleteUnion(result.tQuitChatRoom.iChatRoomId);
        }

        super.onResponse(errCode, msg, reqId, result);
    }

    @Override
    public Long transform(int errCode, String msg, int reqId, QuitChatRoomResponse result) {
        if (result != null) {
            // Taken whenever a response exists, even with a nonzero error code; in that case
            // onResponse has skipped the deletion.
            return result.tQuitChatRoom.iChatRoomId;
        }
        return -1L;
    }
}
