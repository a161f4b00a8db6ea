/*
 * Receives the result of the batch delete sent by GroupActivityListPresenter.deleteSelected and
 * forwards just the code to the list view's onListError; the response payload is not read.
 */
package app.group.activity.presenter;

import app.listener.CacheHolder;
import app.ref.RefTracker;

import com.syvitia.android.im.core.response.DeleteActivityResponse;

public class ActivityDeleteCallback extends CacheHolder<DeleteActivityResponse> {

    private final GroupActivityListPresenter presenter;

    public ActivityDeleteCallback(GroupActivityListPresenter presenter, RefTracker tracker) {
        super(tracker);

        this.presenter = presenter;
    }

    @Override
    public void onEvent2(int code, DeleteActivityResponse response) {

        // Does nothing when the view reference is null.
        if (presenter.getView() != null) {
            presenter.getView().onListError(code);
        }
    }
}
