/*
 * Listener task that passes the stored string to onCollectionDeleted on each collection listener
 * it is run over.
 */
package app.collection;

import app.listener.collection.CollectionListenerBase;
import app.task.listener.ListenerTask;

public class CollectionDeletedTask extends ListenerTask<CollectionListenerBase> {

    public final MessageHandler handler;

    public final String value;

    public CollectionDeletedTask(MessageHandler handler, String paramValue) {
        this.handler = handler;
        value = paramValue;
    }

    @Override
    public void notifyListener(CollectionListenerBase listener) throws Exception {
        listener.onCollectionDeleted(value);
    }
}
