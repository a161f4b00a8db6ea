/*
 * Passes every points details reply, success or failure, to PointsDetailsPresenter's view.
 */
package app.account.binding;

import com.syvitia.android.im.core.response.GetUserPointsDetailsResponse;

import app.listener.CacheHolder;
import app.ref.RefTracker;

public class PointsDetailsCallback extends CacheHolder<GetUserPointsDetailsResponse> {
    private final PointsDetailsPresenter presenter;

    public PointsDetailsCallback(PointsDetailsPresenter presenter, RefTracker router) {
        super(router);
        this.presenter = presenter;
    }

    @Override
    public void onEvent2(int errCode, GetUserPointsDetailsResponse response) {
        // The view gets errCode and the raw response and must check errCode itself; with no view,
        // the reply is dropped.
        if (presenter.view != null) {
            presenter.view.onDetailsLoaded(errCode, response);
        }
    }
}
