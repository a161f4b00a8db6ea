/*
 * Yields the chat room id from a SendMeldeLorResponse as a Long, or 0 when the body is null. The
 * code is not checked, so a failed reply with a body still yields its id.
 */
package com.syvitia.im.core.module.union;

import com.syvitia.android.im.core.response.SendMeldeLorResponse;
import com.syvitia.im.core.api.a.TransferCallback;
import com.syvitia.im.core.callback.ResultCallback;

public final class SendMeldeLorCallback extends TransferCallback {
    final UnionModule unionModule;

    public SendMeldeLorCallback(UnionModule unionModule, ResultCallback resultCallback) {
        super(resultCallback);
        this.unionModule = unionModule;
    }

    @Override
    protected final Object transfer(int code, String msg, int responseCmdId, Object data) {
        SendMeldeLorResponse resp = (SendMeldeLorResponse) data;
        return resp != null ? Long.valueOf(resp.iChatRoomId) : Long.valueOf(0L);
    }
}
