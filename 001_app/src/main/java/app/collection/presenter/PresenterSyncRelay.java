/*
 * Registered by CollectionListPresenter.clearRecent; on a collection refresh event it runs the
 * base handler and then tells the list view to retry.
 */
package app.collection.presenter;

import app.listener.collection.CollectionListener;

public class PresenterSyncRelay extends CollectionListener {
    public final CollectionListPresenter presenter;

    public PresenterSyncRelay(CollectionListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onCollectionRefresh() {
        super.onCollectionRefresh();
        presenter.view.onRetry();
    }
}
