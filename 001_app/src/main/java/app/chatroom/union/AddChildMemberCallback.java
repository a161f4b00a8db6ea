/*
 * Handles the server reply to adding a member to a child chat room. A successful, non-null
 * response goes to the union module obtained from CoreProvider, not to the stored unionModule
 * field.
 */
package app.chatroom.union;

import com.syvitia.android.im.core.response.AddChildChatRoomMemberResponse;

import app.db.convert.IdentityResultCallback;
import app.listener.CacheHolder;
import app.resources.strings.CoreProvider;

public class AddChildMemberCallback extends IdentityResultCallback<AddChildChatRoomMemberResponse> {
    public final UnionModule unionModule;

    public AddChildMemberCallback(UnionModule unionModule, CacheHolder callback) {
        super(callback);
        this.unionModule = unionModule;
    }

    @Override
    public void onResponse(int errorCode, String error, int authType, AddChildChatRoomMemberResponse response) {
        if (errorCode == 0 && response != null) {
            CoreProvider.getInstance().getUnionModule().onChildMemberAdded(response);
        }
        // This runs after the success branch, so the base callback gets the reply on failure as
        // well.
        super.onResponse(errorCode, error, authType, response);
    }
}
