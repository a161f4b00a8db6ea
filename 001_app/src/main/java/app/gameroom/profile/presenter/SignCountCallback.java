/*
 * Shows the sign count on the presenter's view when the error code is zero and a view is attached.
 * The Long is narrowed with intValue, so a null value throws at that point.
 */
package app.gameroom.profile.presenter;

import app.listener.CacheHolder;
import app.ref.RefTracker;

public class SignCountCallback extends CacheHolder<Long> {

    public final UnionProfilePresenter presenter;

    public SignCountCallback(final UnionProfilePresenter presenter, final RefTracker tracker) {
        super(tracker);
        this.presenter = presenter;
    }

    @Override
    public void onEvent2(final int errCode, final Long response) {
        if (errCode == 0 && UnionProfilePresenter.getView(presenter) != null) {
            UnionProfilePresenter.getView(presenter).showSignCount(response.intValue());
        }
    }
}
