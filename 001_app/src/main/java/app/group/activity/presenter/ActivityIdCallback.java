/*
 * Delivers a group id lookup to the detail presenter's view. Status 0 passes the result to
 * onGroupIdLoaded, any other status goes to onLoadFailed, and nothing happens when there is no
 * view.
 */
package app.group.activity.presenter;

import app.listener.CacheHolder;
import app.ref.RefTracker;

public class ActivityIdCallback extends CacheHolder<Long> {

    public final ActivityDetailPresenter presenter;


    public ActivityIdCallback(ActivityDetailPresenter presenter, RefTracker tracker) {
        super(tracker);
        this.presenter = presenter;
    }

    @Override
    public void onEvent2(int status, Long result) {
        if (status == 0) {
            if (presenter.getView() != null) {
                presenter.getView().onGroupIdLoaded(result);
            }
        } else {
            if (presenter.getView() != null) {
                presenter.getView().onLoadFailed(status);
            }
        }
    }
}
