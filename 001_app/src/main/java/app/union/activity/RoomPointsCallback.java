/*
 * Passes a room points response to the view's onPointsLoaded only when status is 0. Other statuses
 * are ignored, and with status 0 a null response is passed on as null.
 */
package app.union.activity;

import com.syvitia.android.im.core.response.GetRoomPointsResponse;

import app.listener.CacheHolder;
import app.ref.RefTracker;

public class RoomPointsCallback extends CacheHolder<GetRoomPointsResponse> {
    public final UnionActivityPresenter presenter;

    public RoomPointsCallback(UnionActivityPresenter presenter, RefTracker tracker) {
        super(tracker);
        this.presenter = presenter;
    }

    @Override
    public void onEvent2(int status, GetRoomPointsResponse response) {
        if (status == 0) {
            UnionActivityPresenter.getView(presenter).onPointsLoaded(response);
        }
    }
}
