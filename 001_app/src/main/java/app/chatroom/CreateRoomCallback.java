/*
 * Handles the reply to a room-creation request. On success with a room item, it saves that item
 * through ChatRoomModule under the item's own iGroupId and marks the module's cache dirty. It then
 * forwards the unchanged reply to the caller's listener, if one was given.
 */
package app.chatroom;

import app.net.api.ResponseListener;

import com.syvitia.android.im.core.model.BigRoomItem;
import com.syvitia.android.im.core.response.CreateBigRoomResp;

public class CreateRoomCallback implements ResponseListener<CreateBigRoomResp> {
    public final ChatRoomModule chatRoomModule;
    public final ResponseListener callback;

    public CreateRoomCallback(ChatRoomModule chatRoomModule, ResponseListener callback) {
        this.chatRoomModule = chatRoomModule;
        this.callback = callback;
    }

    @Override
    public void onResponse(int errType, String errMsg, int errCode, CreateBigRoomResp resp) {
        // Both a zero errType and a non-null reply are needed; a failed call skips the save but
        // still reaches the forwarding step.
        if (errType == 0 && resp != null) {
            BigRoomItem roomItem = resp.tBigRoomItem;
            if (roomItem != null) {
                ChatRoomModule.accessSaveRoomItem(this.chatRoomModule, roomItem, roomItem.iGroupId);
                this.chatRoomModule.cacheDirty = true;
            }
        }
        if (this.callback != null) {
            this.callback.onResponse(errType, errMsg, errCode, resp);
        }
    }
}
