package app.collection;

import app.listener.collection.CollectionListenerBase;
import app.task.listener.ListenerTask;

/**
 * Queued by MessageHandler.saveAfPushContent once the pushed content is stored, so listeners (the
 * recent chat tab) refresh what they show of it.
 */
public class ApplyTrAction extends ListenerTask<CollectionListenerBase> {
    public final MessageHandler owner;
    public final String content;

    public ApplyTrAction(MessageHandler owner, String content) {
        this.owner = owner;
        this.content = content;
    }

    @Override
    public void notifyListener(CollectionListenerBase callback) throws Exception {
        callback.onCollectionDeleted(content);
    }
}
