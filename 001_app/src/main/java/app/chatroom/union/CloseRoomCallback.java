/*
 * Handles a close-room reply by flagging the union module for reload on success and reducing the
 * reply to the closed room's id.
 */
package app.chatroom.union;

import com.syvitia.android.im.core.response.CloseChatRoomResponse;

import app.listener.CacheHolder;
import app.db.convert.AbstractResultCallback;

public class CloseRoomCallback extends AbstractResultCallback<CloseChatRoomResponse, Long> {

    public final UnionModule unionModule;

    public CloseRoomCallback(UnionModule unionModule, CacheHolder cacheHolder) {
        super(cacheHolder);
        this.unionModule = unionModule;
    }

    @Override
    public void onResponse(int iRet, String pcErrMsg, int iSendDataLen, CloseChatRoomResponse result) {
        do {
            // The flag is set before the base callback runs, and only when iRet is 0 and a body is
            // present.
            if (iRet == 0 && result != null) {
                unionModule.needReload = true;
            }
        } while (false);
        super.onResponse(iRet, pcErrMsg, iSendDataLen, result);
    }

    @Override
    public Long transform(int iRet, String pcErrMsg, int iSendDataLen, CloseChatRoomResponse result) {
        // -1 stands for a missing body; the value does not depend on iRet.
        return result != null ? result.iChatRoomId : -1L;
    }
}
