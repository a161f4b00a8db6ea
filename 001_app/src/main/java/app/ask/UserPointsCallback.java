/*
 * Passes the user's points to the AskPostPresenter view on event 0. Any other event is dropped,
 * and the view gets no call at all.
 */
package app.ask;

import com.syvitia.android.im.core.response.GetUserPointsResponse;

import app.listener.CacheHolder;
import app.ref.RefTracker;

public class UserPointsCallback extends CacheHolder<GetUserPointsResponse> {
    private final AskPostPresenter presenter;

    public UserPointsCallback(AskPostPresenter presenter, RefTracker tracker) {
        super(tracker);
        this.presenter = presenter;
    }

    @Override
    public void onEvent2(int event, GetUserPointsResponse data) {
        if (event == 0) {
            AskPostPresenter.getView(presenter).onUserPointsLoaded(data);
        }
    }
}
