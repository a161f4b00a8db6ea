/*
 * A listener task queued by MessageHandler.setShowRecving that forwards the receiving state to a
 * CollectionListenerBase: true calls onCollectionStart and false calls onCollectionEnd.
 */
package app.collection;

import app.listener.collection.CollectionListenerBase;
import app.task.listener.ListenerTask;

public class RecvingCallback extends ListenerTask<CollectionListenerBase> {
    public final MessageHandler owner;
    public final boolean showing;

    public RecvingCallback(MessageHandler owner, boolean showing) {
        this.owner = owner;
        this.showing = showing;
    }

    @Override
    public void notifyListener(CollectionListenerBase callback) throws Exception {
        if (showing) {
            callback.onCollectionStart();
        } else {
            callback.onCollectionEnd();
        }
    }
}
