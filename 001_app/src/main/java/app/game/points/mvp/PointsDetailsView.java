/*
 * Delegate that refreshes points details, reported through a listener with the task id and the
 * response.
 */
package app.game.points.mvp;

import com.syvitia.android.im.core.response.GetUserPointsDetailsResponse;

import app.lifecycle.delegate.ActivityDelegate;

public interface PointsDetailsView extends ActivityDelegate {
    void refreshDetails();

    interface Listener {
        void onDetailsLoaded(int taskId, GetUserPointsDetailsResponse detailsResponse);
    }
}
