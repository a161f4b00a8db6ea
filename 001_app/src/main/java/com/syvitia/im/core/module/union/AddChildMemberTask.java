/*
 * Handles the reply to adding members to a child chat room. It saves the returned members locally,
 * then passes the reply on to IdentityCallback.
 */
package com.syvitia.im.core.module.union;

import com.syvitia.android.im.core.response.AddChildChatRoomMemberResponse;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.api.a.IdentityCallback;
import com.syvitia.im.core.callback.ResultCallback;

public final class AddChildMemberTask extends IdentityCallback {
    final UnionModule unionModule;

    public AddChildMemberTask(UnionModule unionModule, ResultCallback resultCallback) {
        super(resultCallback);
        this.unionModule = unionModule;
    }

    @Override
    public final void onResponse(int code, String msg, int responseCmdId, Object data) {
        AddChildChatRoomMemberResponse addChildChatRoomMemberResponse = (AddChildChatRoomMemberResponse) data;
        // Saving happens only when the code is 0 and the body is non-null. The save goes through
        // the UnionModule from CoreModuleHolder, not the unionModule field.
        if (!(code != 0 || addChildChatRoomMemberResponse == null)) {
            CoreModuleHolder.getInstance().getUnionModule().saveChildRoomMembers(addChildChatRoomMemberResponse);
        }
        super.onResponse(code, msg, responseCmdId, addChildChatRoomMemberResponse);
    }
}
