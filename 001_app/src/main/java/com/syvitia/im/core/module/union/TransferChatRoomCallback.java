/*
 * Handles the reply to a chat room transfer. On success it lets UnionManager.onChatRoomTransferred
 * update local state for the reply's room id, then returns the ret code, forced to -1 when no
 * reply arrived.
 */
package com.syvitia.im.core.module.union;

import com.syvitia.android.im.core.response.Response;
import com.syvitia.android.im.core.response.TransferChatRoomResponse;
import com.syvitia.im.core.api.callback.ResponseDispatcher;
import com.syvitia.im.core.listener.ResultListener;

public final class TransferChatRoomCallback extends ResponseDispatcher
{

    final UnionManager this$0;

    public TransferChatRoomCallback(UnionManager manager, ResultListener listener)
    {
        super(listener);
        this$0 = manager;
    }

    @Override
    protected final Object convertResponse(int retCode, String errMsg, int errCode, Response response)
    {
        TransferChatRoomResponse transferResponse = (TransferChatRoomResponse)response;
        if (retCode == 0 && transferResponse != null)
        {
            UnionManager.onChatRoomTransferred(this$0, transferResponse.iChatRoomId);
        }
        // A non-zero retCode that comes with a reply passes through unchanged; only a missing
        // reply becomes -1.
        if (transferResponse == null)
        {
            retCode = -1;
        }
        return Integer.valueOf(retCode);
    }
}
