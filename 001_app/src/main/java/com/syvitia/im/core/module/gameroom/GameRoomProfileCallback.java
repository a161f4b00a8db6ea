/*
 * Turns a chat room profile response into the result handed to the wrapped callback. On success, a
 * room of type 2000 is saved through GameRoomModule.saveRoomProfile, the module's lastRoomId and
 * lastEnterTime are set, and the saved room is returned. Any other room type is passed to the
 * union module and yields null, as does a network error.
 */
package com.syvitia.im.core.module.gameroom;

import com.syvitia.android.im.core.response.GetChatRoomProfileResponse;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.api.a.TransferCallback;
import com.syvitia.im.core.dao.model.GameRoomInfo;
import com.syvitia.im.core.module.apicallback.SoftApiCallback;

public class GameRoomProfileCallback extends TransferCallback {

    final GameRoomModule module;

    public GameRoomProfileCallback(GameRoomModule module, SoftApiCallback callback) {
        super(callback);
        this.module = module;
    }

    @Override
    protected Object transfer(int netErrCode, String pErrMsg, int responseCmdId, Object data) {
        GetChatRoomProfileResponse response = (GetChatRoomProfileResponse) data;
        if (netErrCode == 0) {
            if (response.tRoomInfo.iRoomType == 2000L) {
                GameRoomInfo info = this.module.saveRoomProfile(response);
                this.module.lastRoomId = info.getRoomId();
                this.module.lastEnterTime = System.currentTimeMillis();
                return info;
            } else {
                CoreModuleHolder.getInstance().getUnionModule().buildUnionInfo(response);
            }
        }
        return null;
    }

}
