/*
 * Ends the presenter's loading state on every reply. Then, if a view is attached, it passes the
 * error code and the user's nickname to the view's sign error display; the Boolean result itself
 * is never read.
 */
package app.gameroom.profile.presenter;

import app.listener.CacheHolder;
import app.ref.RefTracker;

public class JoinStatusCallback extends CacheHolder<Boolean> {

    public final UnionProfilePresenter presenter;

    public JoinStatusCallback(final UnionProfilePresenter presenter, final RefTracker tracker) {
        super(tracker);
        this.presenter = presenter;
    }

    @Override
    public void onEvent2(final int errCode, final Boolean response) {
        UnionProfilePresenter.setLoading(presenter, false);
        if (UnionProfilePresenter.getView(presenter) == null) {
            return;
        }
        UnionProfilePresenter.getView(presenter).showSignError(errCode,
                presenter.getUserNickName());
    }
}
