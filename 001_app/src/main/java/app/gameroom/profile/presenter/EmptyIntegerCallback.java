/*
 * Integer-result callback for the union profile presenter, registered through its RefTracker;
 * onEvent2 ignores both the error code and the value.
 */
package app.gameroom.profile.presenter;

import app.listener.CacheHolder;
import app.ref.RefTracker;

public class EmptyIntegerCallback extends CacheHolder<Integer> {

    public final UnionProfilePresenter presenter;

    public EmptyIntegerCallback(final UnionProfilePresenter presenter, final RefTracker tracker) {
        super(tracker);
        this.presenter = presenter;
    }

    @Override
    public void onEvent2(final int errCode, final Integer response) {
    }
}
