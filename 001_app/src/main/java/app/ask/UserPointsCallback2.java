/*
 * Receives the user's available points for UserPointsPresenter. It caches the value on success and
 * reports the cached total to the view on every outcome.
 */
package app.ask;

import app.listener.CacheHolder;
import app.ref.RefTracker;

import com.syvitia.android.im.core.response.GetUserPointsResponse;

public class UserPointsCallback2 extends CacheHolder<GetUserPointsResponse> {

    public final UserPointsPresenter presenter;

    public UserPointsCallback2(UserPointsPresenter presenter, RefTracker tracker) {
        super(tracker);
        this.presenter = presenter;
    }

    @Override
    public void onEvent2(int errCode, GetUserPointsResponse response) {
        if (errCode == 0 && response != null) {
            // Only a successful response replaces the cached total.
            UserPointsPresenter.setTotalPoints(presenter, response.iUserAvailablePoints);
        }
        if (UserPointsPresenter.getView(presenter) != null) {
            // On failure the view gets the error code with the previous total, which is still -1
            // if no fetch has ever succeeded.
            UserPointsPresenter.getView(presenter).onRefreshed(errCode, UserPointsPresenter.getTotalPoints(presenter));
        }
    }
}
