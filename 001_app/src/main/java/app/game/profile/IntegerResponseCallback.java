package app.game.profile;

import app.listener.CacheHolder;
import app.ref.RefTracker;

/**
 * Handler given to followUser. The response itself is not forwarded anywhere.
 */
public class IntegerResponseCallback extends CacheHolder<Integer> {

    public final GameProfilePresenter presenter;

    public IntegerResponseCallback(GameProfilePresenter presenter, RefTracker tracker) {
        super(tracker);
        this.presenter = presenter;
    }

    @Override
    public void onEvent2(int errCode, Integer in) {
    }
}
