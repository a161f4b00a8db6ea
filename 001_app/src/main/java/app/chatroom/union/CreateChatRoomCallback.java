/*
 * Handles a create-room response. It may refresh the friend manager's sns data, lets the union
 * module record the new room on success, runs the base response handling, and then sets
 * needReload.
 */
package app.chatroom.union;

import com.syvitia.android.im.core.response.CreateChatRoomResponse;

import app.resources.strings.CoreFacade;
import app.resources.strings.CoreProvider;
import app.listener.CacheHolder;
import app.db.convert.IdentityResultCallback;

public class CreateChatRoomCallback extends IdentityResultCallback<CreateChatRoomResponse> {
    private final UnionModule unionModule;

    public CreateChatRoomCallback(UnionModule unionModule, CacheHolder cacheHolder) {
        super(cacheHolder);
        this.unionModule = unionModule;
    }

    @Override
    public void onResponse(int errCode, String msg, int reqId, CreateChatRoomResponse result) {
        // This check does not look at errCode: the sns data can refresh whenever a response arrives
        // and the union count is 0, or 1 with this room.
        if (result != null && (unionModule.getUnionCount() == 0
                || (unionModule.getUnionCount() == 1
                && unionModule.getUnionInfo(result.iChatRoomId) != null)
        )) {
            CoreProvider.getInstance().getFriendManager().refreshSnsData();
        }

        // Reached through CoreProvider rather than the unionModule field; skipped on an error code
        // or a null result.
        if (errCode == 0 && result != null) {
            CoreFacade core = CoreProvider.getInstance();
            core.getUnionModule().onChatRoomCreated(result);
        }

        super.onResponse(errCode, msg, reqId, result);

        // Set after super.onResponse and without any condition, so the reload flag is raised even
        // when creation failed.
        unionModule.needReload = true;
    }
}
