/*
 * Shows the user's available points on the gift view, and does nothing when no view is attached.
 */
package app.meltavik;

import app.listener.CacheHolder;
import app.ref.RefTracker;
import com.syvitia.android.im.core.response.GetUserPointsResponse;

public class UserPointsCallback extends CacheHolder<GetUserPointsResponse> {

    public final UserGiftPresenter presenter;

    public UserPointsCallback(UserGiftPresenter presenter, RefTracker tracker) {
        super(tracker);
        this.presenter = presenter;
    }

    @Override
    public void onEvent2(int errorCode, GetUserPointsResponse response) {
        if (UserGiftPresenter.getListener(presenter) == null) return;

        // On failure or a null response the view still receives the error code, with 0 points in
        // place of a balance.
        if (errorCode == 0 && response != null) {
            UserGiftPresenter.getListener(presenter).showCount(errorCode, response.iUserAvailablePoints);
        } else {
            UserGiftPresenter.getListener(presenter).showCount(errorCode, 0);
        }
    }
}
