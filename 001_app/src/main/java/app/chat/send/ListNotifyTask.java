/*
 * Forwards a list of items to a MomentListener in one call.
 */
package app.chat.send;

import app.listener.collection.MomentListener;
import app.task.listener.ListenerTask;

import java.util.ArrayList;

public class ListNotifyTask extends ListenerTask<MomentListener> {

    public final PubMsgManager pubMsgManager;
    public final ArrayList items;

    public ListNotifyTask(PubMsgManager pubMsgManager, ArrayList items) {
        this.pubMsgManager = pubMsgManager;
        this.items = items;
    }

    @Override
    public void notifyListener(MomentListener listener) throws Exception {
        // The first argument is always null; only the list is passed.
        listener.onMomentMessages(null, items);
    }
}
