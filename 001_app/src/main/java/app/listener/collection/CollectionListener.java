/*
 * Concrete listener with empty hooks for collection events: an item added, counts reported as
 * three ints, an item removed by long id, and a refresh.
 */
package app.listener.collection;

import com.syvitia.im.core.dao.model.CollectionItem;

import app.listener.Listener;

public class CollectionListener implements Listener
{
    public void onCollectionItemAdded(final int a, final CollectionItem b) {
    }

    public void onCollectionCount(final int a, final int b, final int c) {
    }

    public void onCollectionRemoved(final int a, final long b) {
    }

    public void onCollectionRefresh() {
    }
}
