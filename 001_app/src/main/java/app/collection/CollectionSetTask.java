/*
 * Listener task that passes three counts to each listener's onCollectionCount in the order first,
 * second, third given to the constructor, so callers must supply them in the order the listener
 * expects.
 */
package app.collection;

import app.listener.collection.CollectionListener;
import app.task.listener.ListenerTask;

public class CollectionSetTask extends ListenerTask<CollectionListener> {

    private final CollectionModule module;
    private final int first;
    private final int second;
    private final int third;

    public CollectionSetTask(CollectionModule module, int first, int second, int third) {
        super();
        this.module = module;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public void notifyListener(CollectionListener listener) throws Exception {
        listener.onCollectionCount(first, second, third);
    }
}
