/*
 * Listens for collection refresh events and, after the superclass handling, tells the view to
 * reload through onRetry.
 */
package app.collection.presenter;

import app.listener.collection.CollectionListener;

/**
 * 功能描述：数据刷新时候的逻辑
 */
public class DataRefreshListener extends CollectionListener {

    private final MomentCollectionPresenter presenter;

    public DataRefreshListener(MomentCollectionPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onCollectionRefresh() {
        super.onCollectionRefresh();
        presenter.view.onRetry();
    }
}
