/*
 * Listener task that only calls onCollectionRefresh on each listener; BatchCollectionTask posts
 * one after forwarding its whole batch.
 */
package app.collection;

import app.listener.collection.CollectionListener;
import app.task.listener.ListenerTask;

public class CollectionRefreshTask extends ListenerTask<CollectionListener> {

    private final BatchCollectionTask task;

    public CollectionRefreshTask(BatchCollectionTask task) {
        super();
        this.task = task;
    }

    @Override
    public void notifyListener(CollectionListener listener) throws Exception {
        listener.onCollectionRefresh();
    }
}
