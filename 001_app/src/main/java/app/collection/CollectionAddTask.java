/*
 * Listener task that reports an added collection item: notifyListener hands the type and
 * CollectionItem given at construction, unchanged, to each listener's onCollectionItemAdded.
 */
package app.collection;

import com.syvitia.im.core.dao.model.CollectionItem;

import app.listener.collection.CollectionListener;
import app.task.listener.ListenerTask;

public class CollectionAddTask extends ListenerTask<CollectionListener> {

    private final CollectionModule module;
    private final int type;
    private final CollectionItem collectionItem;

    public CollectionAddTask(CollectionModule module, int type, CollectionItem collectionItem) {
        super();
        this.module = module;
        this.type = type;
        this.collectionItem = collectionItem;
    }

    @Override
    public void notifyListener(CollectionListener listener) throws Exception {
        listener.onCollectionItemAdded(type, collectionItem);
    }
}
