/*
 * Handles the reply to quitting a chat room. On success it tells the union module that the room
 * changed, then forwards the reply. transfer yields the quit room's id as a Long.
 */
package com.syvitia.im.core.module.union;

import com.syvitia.android.im.core.response.QuitChatRoomResponse;
import com.syvitia.im.core.api.a.TransferCallback;
import com.syvitia.im.core.callback.ResultCallback;

public final class QuitChatRoomCallback extends TransferCallback {
    final UnionModule unionModule;

    public QuitChatRoomCallback(UnionModule unionModule, ResultCallback resultCallback) {
        super(resultCallback);
        this.unionModule = unionModule;
    }

    @Override
    public final void onResponse(int code, String msg, int responseCmdId, Object data) {
        QuitChatRoomResponse quitChatRoomResponse = (QuitChatRoomResponse) data;
        if (code == 0 && quitChatRoomResponse != null) {
            // The room id is read from the nested tQuitChatRoom, not from the top level of the
            // reply.
            this.unionModule.notifyUnionChanged(quitChatRoomResponse.tQuitChatRoom.iChatRoomId);
        }
        super.onResponse(code, msg, responseCmdId, quitChatRoomResponse);
    }

    @Override
    protected final Object transfer(int code, String msg, int responseCmdId, Object data) {
        QuitChatRoomResponse quitChatRoomResponse = (QuitChatRoomResponse) data;
        if (quitChatRoomResponse != null) {
            return Long.valueOf(quitChatRoomResponse.tQuitChatRoom.iChatRoomId);
        }
        // A null body gives -1 instead of an id, whatever the code.
        return Long.valueOf(-1L);
    }
}
