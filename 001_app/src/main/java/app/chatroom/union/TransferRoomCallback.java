/*
 * Handles a room transfer reply by flagging the union module for reload on success and passing the
 * code through.
 */
package app.chatroom.union;

import com.syvitia.android.im.core.response.TransferChatRoomResponse;

import app.db.convert.AbstractResultCallback;
import app.listener.CacheHolder;

public class TransferRoomCallback extends AbstractResultCallback<TransferChatRoomResponse, Integer> {

    public final UnionModule unionModule;

    public TransferRoomCallback(UnionModule unionModule, CacheHolder cacheHolder) {
        super(cacheHolder);
        this.unionModule = unionModule;
    }

    @Override
    public Integer transform(int iRet, String pcErrMsg, int iSendDataLen, TransferChatRoomResponse result) {
        do {
            if (iRet == 0 && result != null) {
                unionModule.needReload = true;
            }
        } while (false);
        // A missing body gives -1; otherwise iRet is returned as is, even if non-zero.
        return result != null ? iRet : -1;
    }
}
