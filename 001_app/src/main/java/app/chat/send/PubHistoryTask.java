/*
 * Reports a public-user history result to a ChatHistoryListener. Error codes other than 0 and -330
 * go to onHistoryCleared; otherwise the converted messages and the next skip index go to
 * onHistoryMessages.
 */
package app.chat.send;

import com.syvitia.android.im.core.response.GetPubUserMsgHistoryResponse;

import app.listener.chat.ChatHistoryListener;
import app.task.listener.ListenerTask;

import java.util.List;

public class PubHistoryTask extends ListenerTask<ChatHistoryListener> {

    public final PubHistoryCallback owner;
    public final int errCode;
    public final GetPubUserMsgHistoryResponse response;
    public final List members;

    public PubHistoryTask(PubHistoryCallback owner, int errCode, GetPubUserMsgHistoryResponse response, List members) {
        this.owner = owner;
        this.errCode = errCode;
        this.response = response;
        this.members = members;
    }

    @Override
    public void notifyListener(ChatHistoryListener chatHistoryListener) throws Exception {
        if (errCode != 0 && errCode != -330) {
            chatHistoryListener.onHistoryCleared(errCode);
        } else {
            // Code -330 is still delivered as messages but with the flag set, while code 0 sets it
            // false; response is read here, so a successful reply must not be null.
            boolean isPartial = errCode == -330;
            chatHistoryListener.onHistoryMessages(response.iNextSkip, members, isPartial);
        }
    }
}
