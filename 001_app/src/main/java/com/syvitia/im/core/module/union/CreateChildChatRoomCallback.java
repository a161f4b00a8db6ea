/*
 * Handles the reply to creating a child chat room in the same order as room creation. It may
 * refresh the moment cache, saves the child union through saveCreatedChildUnion when the code is
 * 0, and forwards the reply. It then marks union data dirty.
 */
package com.syvitia.im.core.module.union;

import com.syvitia.android.im.core.response.CreateChildChatRoomResponse;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.api.a.IdentityCallback;
import com.syvitia.im.core.callback.ResultCallback;

public final class CreateChildChatRoomCallback extends IdentityCallback {
    final UnionModule unionModule;

    public CreateChildChatRoomCallback(UnionModule unionModule, ResultCallback resultCallback) {
        super(resultCallback);
        this.unionModule = unionModule;
    }

    @Override
    public final void onResponse(int code, String msg, int responseCmdId, Object data) {
        CreateChildChatRoomResponse createChildChatRoomResponse = (CreateChildChatRoomResponse) data;
        // the new room is the user's first union
        if (createChildChatRoomResponse != null && (this.unionModule.getUnionCount() == 0 || (this.unionModule.getUnionCount() == 1 && this.unionModule.getUnionById(createChildChatRoomResponse.iChatRoomId) != null))) {
            CoreModuleHolder.getInstance().getSnsModule().refreshMomentCache();
        }
        if (!(code != 0 || createChildChatRoomResponse == null)) {
            CoreModuleHolder.getInstance().getUnionModule().saveCreatedChildUnion(createChildChatRoomResponse);
        }
        super.onResponse(code, msg, responseCmdId, createChildChatRoomResponse);
        // Dirty is set on every reply, including failures.
        this.unionModule.dataDirty = true;
    }
}
