/*
 * Clears the presenter's quit-pending flag on every result. It then passes the status and the
 * presenter's introduction text to the view's onMessageError; the Boolean value is never read.
 */
package app.union.activity;

import app.listener.CacheHolder;
import app.ref.RefTracker;

public class JoinRequestCallback extends CacheHolder<Boolean> {
    public final UnionActivityPresenter presenter;

    public JoinRequestCallback(UnionActivityPresenter presenter, RefTracker tracker) {
        super(tracker);
        this.presenter = presenter;
    }

    @Override
    public void onEvent2(int status, Boolean accepted) {
        UnionActivityPresenter.setQuitPending(this.presenter, false);
        UnionActivityPresenter.getView(this.presenter).onMessageError(status, this.presenter.getIntroduction());
    }
}
