/*
 * Delivers one chat message to a MomentListener, doing nothing when the message is null.
 */
package app.chat.send;

import com.syvitia.im.core.dao.model.ChatMsg;

import app.listener.collection.MomentListener;
import app.task.listener.ListenerTask;

public class SaveMsgTask extends ListenerTask<MomentListener> {

    public final PubMsgManager pubMsgManager;
    public final ChatMsg chatMsg;

    public SaveMsgTask(PubMsgManager pubMsgManager, ChatMsg chatMsg) {
        this.pubMsgManager = pubMsgManager;
        this.chatMsg = chatMsg;
    }

    @Override
    public void notifyListener(MomentListener listener) throws Exception {
        // A null message is dropped silently, so the listener is never called with null.
        if (chatMsg == null) {
            return;
        }
        listener.onMomentMessage(chatMsg);
    }

}
