/*
 * Handles the reply to transferring a chat room. transfer itself notifies the union module of the
 * change on success, then yields the reply code, or -1 when the body is null.
 */
package com.syvitia.im.core.module.union;

import com.syvitia.android.im.core.response.TransferChatRoomResponse;
import com.syvitia.im.core.api.a.TransferCallback;
import com.syvitia.im.core.callback.ResultCallback;

public final class TransferChatRoomTask extends TransferCallback {
    final UnionModule unionModule;

    public TransferChatRoomTask(UnionModule unionModule, ResultCallback resultCallback) {
        super(resultCallback);
        this.unionModule = unionModule;
    }

    @Override
    protected final Object transfer(int code, String msg, int responseCmdId, Object data) {
        TransferChatRoomResponse transferChatRoomResponse = (TransferChatRoomResponse) data;
        if (code == 0 && transferChatRoomResponse != null) {
            this.unionModule.notifyUnionChanged(transferChatRoomResponse.iChatRoomId);
        }
        // A non-null body returns the code even when it is non-zero; for example, code 5 yields 5.
        return transferChatRoomResponse != null ? Integer.valueOf(code) : Integer.valueOf(-1);
    }
}
