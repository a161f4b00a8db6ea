/*
 * Maps a send response to a chat room id for the base result callback, which is built around the
 * given cache holder.
 */
package app.chatroom.union;

import com.syvitia.android.im.core.response.SendMeldeLorResponse;

import app.listener.CacheHolder;
import app.db.convert.AbstractResultCallback;

public class SendMeldeLorCallback extends AbstractResultCallback<SendMeldeLorResponse, Long> {

    public final UnionModule unionModule;

    public SendMeldeLorCallback(UnionModule unionModule, CacheHolder<Long> cacheHolder) {
        super(cacheHolder);
        this.unionModule = unionModule;
    }

    @Override
    public Long transform(int errorCode, String errMsg, int result, SendMeldeLorResponse response) {
        // errorCode, errMsg and result are ignored here. A null response gives 0L, so a real id of
        // 0 looks the same as no response.
        if (response != null) {
            return response.iChatRoomId;
        }
        return 0L;
    }
}
