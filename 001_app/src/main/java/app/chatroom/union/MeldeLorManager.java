package app.chatroom.union;

import com.syvitia.android.im.core.constant.NetCmd;
import com.syvitia.android.im.core.request.UpdateMeldeLorRequest;
import com.syvitia.android.im.core.response.UpdateMeldeLorResponse;

import app.listener.CacheHolder;
import app.net.api.ApiManager;
import app.db.convert.IdentityResultCallback;

/**
 * 礼包管理
 */
public class MeldeLorManager {

    /**
     * 更新礼包
     */
    public void updateMeldeLorDetails(long iChatRoomId, String llMeldeLorId, String pcMeldeLorName,
                                     String pcIntroduce, int iSignInDaysLimit,
                                     CacheHolder<String> callback) {
        // Sends name, introduction and sign-in day limit for an existing id; the caller gets back
        // only llMeldeLorId, through MeldeLorIdCallback.
        UpdateMeldeLorRequest request = new UpdateMeldeLorRequest();
        request.iOptFlag = 14;
        request.iChatRoomId = iChatRoomId;
        request.llMeldeLorId = llMeldeLorId;
        request.pcMeldeLorName = pcMeldeLorName;
        request.pcIntroduce = pcIntroduce;
        request.tReceiveCondition.iSignInDaysLimit = iSignInDaysLimit;
        ApiManager.getInstance().sendRequest(NetCmd.MM_UpdateMeldeLor, request, new MeldeLorIdCallback(this, callback));
    }

    /**
     * 修改已有礼包
     */
    public void updateMeldeLorFlag(long iChatRoomId, String llMeldeLorId, CacheHolder<UpdateMeldeLorResponse> callback) {
        // Sends only room, id and flag 1; unlike updateMeldeLorDetails, the caller receives the
        // whole response unchanged.
        UpdateMeldeLorRequest request = new UpdateMeldeLorRequest();
        request.iChatRoomId = iChatRoomId;
        request.llMeldeLorId = llMeldeLorId;
        request.iOptFlag = 1;
        ApiManager.getInstance().sendRequest(NetCmd.MM_UpdateMeldeLor, request, new IdentityResultCallback<UpdateMeldeLorResponse>(callback));
    }
}
