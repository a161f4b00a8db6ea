/*
 * Shows a room points reply on the presenter's view when the error code is zero and a view is
 * attached. The response is passed on unchecked, so a null body reaches the view as null; failures
 * produce no output.
 */
package app.gameroom.profile.presenter;

import com.syvitia.android.im.core.response.GetRoomPointsResponse;

import app.listener.CacheHolder;
import app.ref.RefTracker;

public class RoomPointsCallback extends CacheHolder<GetRoomPointsResponse> {

    public final UnionProfilePresenter presenter;

    public RoomPointsCallback(final UnionProfilePresenter presenter, final RefTracker tracker) {
        super(tracker);
        this.presenter = presenter;
    }

    @Override
    public void onEvent2(final int errCode, final GetRoomPointsResponse response) {
        if (errCode == 0 && UnionProfilePresenter.getView(presenter) != null) {
            UnionProfilePresenter.getView(presenter).showRoomPoints(response);
        }
    }
}
