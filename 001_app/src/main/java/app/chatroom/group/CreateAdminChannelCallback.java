/*
 * Handles the reply to an admin-channel creation request. On a zero code with a non-null response,
 * it records the new chat room under its parent room in the group room manager. It then passes the
 * reply to the base callback.
 */
package app.chatroom.group;

import app.im.engine.core.module.gameroom.GroupRoomManager;
import com.syvitia.android.im.core.response.CreateAdminChannelResponse;

import app.db.convert.IdentityResultCallback;
import app.listener.CacheHolder;

public class CreateAdminChannelCallback extends IdentityResultCallback<CreateAdminChannelResponse> {
    private final GroupRoomManager manager;

    public CreateAdminChannelCallback(GroupRoomManager manager, CacheHolder pcache) {
        super(pcache);
        this.manager = manager;
    }

    @Override
    public void onResponse(final int code, final String errMsg, final int requestType, final CreateAdminChannelResponse rsp) {
        if (code == 0 && rsp != null) {
            GroupRoomManager.updateAdminChannel(manager, rsp.iParentRoomId, rsp.iChatRoomId);
        }
        // The base handler runs on every path, success or failure, after any manager update.
        super.onResponse(code, errMsg, requestType, rsp);
    }
}
