/*
 * Forwards the outcome of a nearby count query to the presenter's listener, if one is set, passing
 * the error code to onCountUpdated and ignoring the returned Integer.
 */
package app.nearby2;

import app.listener.CacheHolder;
import app.ref.RefTracker;

public class LbsCountCallback extends CacheHolder<Integer> {
    public final NearbyPresenter presenter;

    public LbsCountCallback(NearbyPresenter presenter, RefTracker router) {
        super(router);
        this.presenter = presenter;
    }

    @Override
    public void onEvent2(int error, Integer iRet) {
        if (NearbyPresenter.getListener(presenter) != null) {
            NearbyPresenter.getListener(presenter).onCountUpdated(error);
        }
    }
}
