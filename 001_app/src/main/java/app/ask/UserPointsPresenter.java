/*
 * Shows the user's total points and fetches them at most once per successful load. refreshData
 * answers from the cached total when it has one; otherwise it starts a request.
 * UserPointsCallback2 fills the cache through setTotalPoints and reports through getView.
 */
package app.ask;

import app.lifecycle.delegate.ActivityDelegateImpl;
import app.ask.reply.view.AskRefreshView;
import app.resources.strings.CoreProvider;

public class UserPointsPresenter extends ActivityDelegateImpl implements AskRefreshView {
    /** -1 until the points have been fetched */
    public long iUserTotalPoints = -1;

    public RefreshCallback view;

    public UserPointsPresenter(RefreshCallback view) {
        this.view = view;
    }

    public static long getTotalPoints(UserPointsPresenter presenter) {
        return presenter.iUserTotalPoints;
    }

    public static RefreshCallback getView(UserPointsPresenter presenter) {
        return presenter.view;
    }

    @Override
    public void refreshData() {
        // Once a value is cached, refreshes answer with code 0 and make no request. A new fetch
        // happens only while the total is still -1.
        if (iUserTotalPoints != -1) {
            if (view != null) {
                view.onRefreshed(0, iUserTotalPoints);
            }
        } else {
            // Each call made while the total is -1 starts its own request. Two quick refreshes
            // therefore send two requests.
            CoreProvider.getInstance().getPointsModule().getUserPoints(new UserPointsCallback2(this, getRouter()));
        }
    }

    public static long setTotalPoints(UserPointsPresenter presenter, long totalPoints) {
        presenter.iUserTotalPoints = totalPoints;
        return totalPoints;
    }
}
