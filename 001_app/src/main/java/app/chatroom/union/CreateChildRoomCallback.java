package app.chatroom.union;

import com.syvitia.android.im.core.response.CreateChildChatRoomResponse;

import app.db.convert.IdentityResultCallback;
import app.listener.CacheHolder;
import app.resources.strings.CoreProvider;

/**
 * 创建子房间回调
 */
public class CreateChildRoomCallback extends IdentityResultCallback<CreateChildChatRoomResponse> {

    public final UnionModule unionModule;

    public CreateChildRoomCallback(UnionModule unionModule, CacheHolder cacheHolder) {
        super(cacheHolder);
        this.unionModule = unionModule;
    }

    @Override
    public void onResponse(int iRet, String pcErrMsg, int iSendDataLen, CreateChildChatRoomResponse result) {
        do {
            // A null result skips the refresh and the bookkeeping, but still reaches super and
            // sets needReload.
            if (result == null) {
                break;
            }

            // Refreshes the sns data when there are no unions, or only one whose info is found
            // for the returned room id. This runs whatever iRet is.
            if (unionModule.getUnionCount() == 0 || (unionModule.getUnionCount() == 1 && unionModule.getUnionInfo(result.iChatRoomId) != null)) {
                CoreProvider.getInstance().getFriendManager().refreshSnsData();
            }
            if (iRet == 0 && result != null) {
                // Uses the provider's union module, not the field.
                CoreProvider.getInstance().getUnionModule().onChildRoomCreated(result);
            }
        } while (false);
        super.onResponse(iRet, pcErrMsg, iSendDataLen, result);
        // Set after super, so every response, including failures, asks for a reload.
        unionModule.needReload = true;
    }
}
