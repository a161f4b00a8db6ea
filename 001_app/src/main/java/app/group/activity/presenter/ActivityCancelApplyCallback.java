/*
 * Handles the result of ActivityDetailPresenter.cancelApply, which reuses the repository's
 * applyActivity call with type 2L; only the code reaches the view, through onCreateFailed.
 */
package app.group.activity.presenter;

import app.listener.CacheHolder;
import app.ref.RefTracker;

import com.syvitia.android.im.core.response.ApplyActivityResponse;

public class ActivityCancelApplyCallback extends CacheHolder<ApplyActivityResponse> {

    private final ActivityDetailPresenter presenter;

    public ActivityCancelApplyCallback(ActivityDetailPresenter presenter, RefTracker tracker) {
        super(tracker);

        this.presenter = presenter;
    }

    @Override
    public void onEvent2(int code, ApplyActivityResponse response) {
        // Skipped when the presenter has no view.
        if (presenter.getView() != null) {
            presenter.getView().onCreateFailed(code);
        }
    }
}
