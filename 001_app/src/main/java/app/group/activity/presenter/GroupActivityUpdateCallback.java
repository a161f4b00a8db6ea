/*
 * Receives the result of ActivityDetailPresenter.updateActivity and passes only the code to the
 * view's onNotJoined; the update response is not read.
 */
package app.group.activity.presenter;

import app.listener.CacheHolder;
import app.ref.RefTracker;

import com.syvitia.android.im.core.response.UpdateGroupActivityResponse;

public class GroupActivityUpdateCallback extends CacheHolder<UpdateGroupActivityResponse> {

    private final ActivityDetailPresenter presenter;

    public GroupActivityUpdateCallback(ActivityDetailPresenter presenter, RefTracker tracker) {
        super(tracker);

        this.presenter = presenter;
    }

    @Override
    public void onEvent2(int code, UpdateGroupActivityResponse response) {
        // Skipped while no view is attached.
        if (presenter.getView() != null) {
            presenter.getView().onNotJoined(code);
        }
    }
}
