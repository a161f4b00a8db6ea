/*
 * Receives a public user's message history reply and converts each returned AddMsg into a ChatMsg
 * through the album manager. It then hands that list, with the error code and the response, to a
 * PubHistoryTask queued on the owning PubUserMsgService.
 */
package app.chat.send;

import com.syvitia.android.im.core.model.AddMsg;
import com.syvitia.android.im.core.response.GetPubUserMsgHistoryResponse;
import com.syvitia.im.core.dao.model.ChatMsg;

import app.resources.strings.CoreProvider;
import app.net.api.ResponseListener;

import java.util.ArrayList;
import java.util.List;

public class PubHistoryCallback implements ResponseListener<GetPubUserMsgHistoryResponse> {
    public final PubUserMsgService owner;

    public PubHistoryCallback(PubUserMsgService owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(int errCode, String errMsg, int callbackData, GetPubUserMsgHistoryResponse response) {
        // The list stays empty for any code other than 0 or -330, or when the reply has no message
        // list; entries that convert to null are dropped.
        List members = new ArrayList();
        if (errCode == 0 || errCode == -330) {
            AddMsg[] msgArray = response.ptMsgList;
            if (msgArray != null) {
                for (AddMsg msg : msgArray) {
                    ChatMsg chatMsg = CoreProvider.getInstance().getAlbumManager().toChatMsg(msg, false);
                    if (chatMsg != null) {
                        members.add(chatMsg);
                    }
                }
            }
        }
        PubHistoryTask task = new PubHistoryTask(this, errCode, response, members);
        // The task is queued even on error, so listeners still get a call.
        PubUserMsgService.dispatchCallback(owner, task);
    }
}
