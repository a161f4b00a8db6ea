/*
 * Receives the result of ActivityDetailPresenter.reportActivity and forwards only the code to the
 * view's onMemberLimit, ignoring the Integer payload.
 */
package app.group.activity.presenter;

import app.listener.CacheHolder;
import app.ref.RefTracker;

public class ActivityReportCallback extends CacheHolder<Integer> {

    private final ActivityDetailPresenter presenter;

    public ActivityReportCallback(ActivityDetailPresenter presenter, RefTracker tracker) {
        super(tracker);

        this.presenter = presenter;
    }

    @Override
    public void onEvent2(int code, Integer response) {
        // No call is made when there is no view.
        if (presenter.getView() != null) {
            presenter.getView().onMemberLimit(code);
        }
    }
}
