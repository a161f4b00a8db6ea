/*
 * Keeps ActivityListPresenter's hasMore in step with SNS status changes and forwards each change
 * to the view.
 */
package app.account.binding;

import app.listener.sns.SnsListenerImpl;

/**
 * Listener for handling activity status updates.
 */
public class ActivityStatusCallback extends SnsListenerImpl {
    private final ActivityListPresenter presenter;

    public ActivityStatusCallback(ActivityListPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * hasMore is stored even when no view is attached, so hasMore() stays current.
     */
    @Override
    public void onSnsFlagChanged(String activityId, boolean result, boolean hasMore) {
        presenter.hasMore = hasMore;
        if (presenter.view != null) {
            presenter.view.onActivityStatus(activityId, result, hasMore);
        }
    }
}
