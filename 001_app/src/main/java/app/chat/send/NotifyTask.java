/*
 * Carries one moment action event, with its message id, file URL and count, to a MomentListener.
 */
package app.chat.send;

import app.listener.collection.MomentListener;
import app.task.listener.ListenerTask;

public class NotifyTask extends ListenerTask<MomentListener> {

    public final PubMsgManager pubMsgManager;
    public final int action;
    public final String msgId;
    public final String fileUrl;
    public final int count;

    public NotifyTask(PubMsgManager pubMsgManager, int action, String msgId, String fileUrl, int count) {
        this.pubMsgManager = pubMsgManager;
        this.action = action;
        this.msgId = msgId;
        this.fileUrl = fileUrl;
        this.count = count;
    }

    @Override
    public void notifyListener(MomentListener listener) throws Exception {
        // The values are passed on exactly as they were given to the constructor.
        listener.onMomentAction(action, msgId, fileUrl, count);
    }
}
