package app.collection;

import app.listener.collection.CollectionListenerBase;
import app.task.listener.ListenerTask;

/**
 * Listener task that passes the stored string to onCollectionUpdated on each collection listener
 * it is run over.
 */
public class CollectionUpdatedTask extends ListenerTask<CollectionListenerBase> {

    public final MessageHandler handler;

    public final String value;

    public CollectionUpdatedTask(MessageHandler handler, String paramValue) {
        this.handler = handler;

        value = paramValue;
    }

    @Override
    public void notifyListener(CollectionListenerBase listener) throws Exception {
        listener.onCollectionUpdated(value);
    }
}
