/*
 * Delivers recommended moments, loaded for a group's game, to the UnionCallback of the
 * SnsUnionPresenter that asked.
 */
package app.feed.askobject;

import com.syvitia.im.core.dao.model.Moment;

import java.util.List;

import app.listener.CacheHolder;
import app.ref.RefTracker;

public class MomentListCallback extends CacheHolder<List<Moment>> {
    public final SnsUnionPresenter presenter;

    public MomentListCallback(SnsUnionPresenter presenter, RefTracker refTracker) {
        super(refTracker);
        this.presenter = presenter;
    }

    @Override
    public void onEvent2(int errorCode, List<Moment> errorMsg) {
        // Only a zero code with a non-empty list reaches the callback. Errors and empty results
        // are dropped silently, so the callback never receives an empty list.
        if (errorCode == 0 && !errorMsg.isEmpty()) {
            if (presenter.callback != null) {
                presenter.callback.onUnionMomentsLoaded(errorMsg);
            }
        }
    }
}
