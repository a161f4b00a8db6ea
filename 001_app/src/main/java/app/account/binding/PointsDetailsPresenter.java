/*
 * Presenter that requests the user's points details and lets PointsDetailsCallback deliver them to
 * its listener.
 */
package app.account.binding;

import app.game.points.mvp.PointsDetailsView;
import app.lifecycle.delegate.ActivityDelegateImpl;
import app.resources.strings.CoreProvider;

public class PointsDetailsPresenter extends ActivityDelegateImpl implements PointsDetailsView {
    public PointsDetailsView.Listener view;

    public PointsDetailsPresenter(PointsDetailsView.Listener view) {
        this.view = view;
    }

    @Override
    public void refreshDetails() {
        // Each call issues a new request with a fresh callback tied to this presenter's router.
        CoreProvider.getInstance().getPointsModule().getUserPointsDetails(new PointsDetailsCallback(this, getRouter()));
    }
}
