/*
 * Receives the result of the apply request sent by ActivityDetailPresenter.applyActivity and
 * passes only the result code to the view's onNotFound; the response body is ignored.
 */
package app.group.activity.presenter;

import app.listener.CacheHolder;
import app.ref.RefTracker;

import com.syvitia.android.im.core.response.ApplyActivityResponse;

public class ActivityApplyCallback extends CacheHolder<ApplyActivityResponse> {

    private final ActivityDetailPresenter presenter;

    public ActivityApplyCallback(ActivityDetailPresenter presenter, RefTracker tracker) {
        super(tracker);

        this.presenter = presenter;
    }


    @Override
    public void onEvent2(int code, ApplyActivityResponse response) {
        // The view can be null, so the code is dropped when none is attached.
        if (presenter.getView() != null) {
            presenter.getView().onNotFound(code);
        }
    }
}
