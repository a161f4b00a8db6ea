/*
 * Handles a Long id event by setting the presenter's transfer-pending flag and refreshing caches
 * for that id. It then tells the view, if attached, that the item was removed, passing the status
 * on unchanged.
 */
package app.union.activity;

import app.listener.CacheHolder;
import app.ref.RefTracker;

public class ExitGroupCallback extends CacheHolder<Long> {
    public final UnionActivityPresenter presenter;

    public ExitGroupCallback(UnionActivityPresenter presenter, RefTracker memberMonitor) {
        super(memberMonitor);
        this.presenter = presenter;
    }

    @Override
    public void onEvent2(int status, Long id) {
        UnionActivityPresenter.setTransferPending(this.presenter, true);
        UnionActivityPresenter.refreshCaches(id);
        if (UnionActivityPresenter.getView(this.presenter) != null) {
            UnionActivityPresenter.getView(this.presenter).onItemRemoved(status, id);
        }
    }
}
