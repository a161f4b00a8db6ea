/*
 * Registered by CollectionItemPresenter.clearRecent. On a collection refresh event it asks both
 * the item view and the list listener to retry, skipping whichever is unset.
 */
package app.collection.presenter;

import app.listener.collection.CollectionListener;

public class CollectionSyncRelay extends CollectionListener {

    public final CollectionItemPresenter presenter;

    public CollectionSyncRelay(CollectionItemPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onCollectionRefresh() {
        // The base handler runs before the listeners are told to retry.
        super.onCollectionRefresh();
        if (CollectionItemPresenter.getCollectionView(presenter) != null) {
            CollectionItemPresenter.getCollectionView(presenter).onRetry();
        }
        if (CollectionItemPresenter.getItemListener(presenter) != null) {
            CollectionItemPresenter.getItemListener(presenter).onRetry();
        }
    }
}
