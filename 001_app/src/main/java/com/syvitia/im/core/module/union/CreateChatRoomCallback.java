/*
 * Handles the reply to creating a chat room. It may refresh the moment cache, saves the new union
 * when the code is 0, and forwards the reply. After that it marks the union module's data as
 * dirty.
 */
package com.syvitia.im.core.module.union;

import com.syvitia.android.im.core.response.CreateChatRoomResponse;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.api.a.IdentityCallback;
import com.syvitia.im.core.callback.ResultCallback;

public final class CreateChatRoomCallback extends IdentityCallback {
    final UnionModule unionModule;

    public CreateChatRoomCallback(UnionModule unionModule, ResultCallback resultCallback) {
        super(resultCallback);
        this.unionModule = unionModule;
    }

    @Override
    public final void onResponse(int code, String msg, int responseCmdId, Object data) {
        CreateChatRoomResponse createChatRoomResponse = (CreateChatRoomResponse) data;
        // the new room is the user's first union
        if (createChatRoomResponse != null && (this.unionModule.getUnionCount() == 0 || (this.unionModule.getUnionCount() == 1 && this.unionModule.getUnionById(createChatRoomResponse.iChatRoomId) != null))) {
            CoreModuleHolder.getInstance().getSnsModule().refreshMomentCache();
        }
        if (!(code != 0 || createChatRoomResponse == null)) {
            CoreModuleHolder.getInstance().getUnionModule().saveCreatedUnion(createChatRoomResponse);
        }
        super.onResponse(code, msg, responseCmdId, createChatRoomResponse);
        // Set on every reply, failed or not, and only after the parent callback returns.
        this.unionModule.dataDirty = true;
    }
}
