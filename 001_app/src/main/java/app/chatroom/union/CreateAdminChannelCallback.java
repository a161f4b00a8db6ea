/*
 * Handles the reply to creating an admin channel. In transform, a successful, non-null response
 * first records its parent room id and chat room id on the union module, and then the base
 * transform runs.
 */
package app.chatroom.union;

import com.syvitia.android.im.core.response.CreateAdminChannelResponse;

import app.db.convert.IdentityResultCallback;
import app.listener.CacheHolder;

public class CreateAdminChannelCallback extends IdentityResultCallback<CreateAdminChannelResponse> {
    public final UnionModule unionModule;

    public CreateAdminChannelCallback(UnionModule unionModule, CacheHolder holder) {
        super(holder);
        this.unionModule = unionModule;
    }

    @Override
    public CreateAdminChannelResponse transform(int errorCode, String error, int authType, CreateAdminChannelResponse data) {
        if (errorCode == 0 && data != null) {
            unionModule.setAdminChannelId(data.iParentRoomId, data.iChatRoomId);
        }
        super.transform(errorCode, error, authType, data);
        // The base transform's return value is ignored; the response object as received is the
        // result.
        return data;
    }
}
