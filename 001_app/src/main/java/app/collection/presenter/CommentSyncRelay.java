/*
 * Listener that runs the base refresh handler and then asks the view of CollectionTagPresenter to
 * retry.
 */
package app.collection.presenter;

import app.listener.collection.CollectionListener;

public class CommentSyncRelay extends CollectionListener {

    public final CollectionTagPresenter presenter;

    public CommentSyncRelay(CollectionTagPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onCollectionRefresh() {
        super.onCollectionRefresh();
        CollectionTagPresenter.getView(presenter).onRetry();
    }
}
