/*
 * Handles the reply to closing a chat room. On success it tells the union module that the room
 * changed, then hands the reply to TransferCallback. transfer yields the closed room's id as a
 * Long.
 */
package com.syvitia.im.core.module.union;

import com.syvitia.android.im.core.response.CloseChatRoomResponse;
import com.syvitia.im.core.api.a.TransferCallback;
import com.syvitia.im.core.callback.ResultCallback;

public final class CloseChatRoomCallback extends TransferCallback {
    final UnionModule unionModule;

    public CloseChatRoomCallback(UnionModule unionModule, ResultCallback resultCallback) {
        super(resultCallback);
        this.unionModule = unionModule;
    }

    @Override
    public final void onResponse(int code, String msg, int responseCmdId, Object data) {
        CloseChatRoomResponse closeChatRoomResponse = (CloseChatRoomResponse) data;
        if (code == 0 && closeChatRoomResponse != null) {
            this.unionModule.notifyUnionChanged(closeChatRoomResponse.iChatRoomId);
        }
        super.onResponse(code, msg, responseCmdId, closeChatRoomResponse);
    }

    @Override
    protected final Object transfer(int code, String msg, int responseCmdId, Object data) {
        CloseChatRoomResponse closeChatRoomResponse = (CloseChatRoomResponse) data;
        if (closeChatRoomResponse != null) {
            return Long.valueOf(closeChatRoomResponse.iChatRoomId);
        }
        // A null body yields -1 rather than an id, whatever the code. For example, a body with
        // iChatRoomId 42 yields 42L.
        return Long.valueOf(-1L);
    }
}
