/*
 * Queued task that hands a batch of messages, as given to PubMsgManager.dispatchMsgList, to a
 * MomentListener through onMomentMessages.
 */
package app.chat.send;

import app.listener.collection.MomentListener;
import app.task.listener.ListenerTask;

import java.util.ArrayList;

public class ChatMsgBatchTask extends ListenerTask<MomentListener> {
    public final PubMsgManager owner;
    public final ArrayList msgList;

    public ChatMsgBatchTask(PubMsgManager owner, ArrayList msgList) {
        this.owner = owner;
        this.msgList = msgList;
    }

    @Override
    public void notifyListener(MomentListener momentListener) throws Exception {
        // The list is passed as received, not copied, and the second argument is null here.
        momentListener.onMomentMessages(msgList, null);
    }
}
