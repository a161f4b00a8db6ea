/*
 * Relays SNS flag-change events to the group activity list view, passing the object id, the flag
 * and success through to onRefreshResult; GroupActivityListPresenter.clearRecent registers it.
 */
package app.group.activity.presenter;

import app.listener.sns.SnsListenerImpl;

public class ActivityStatusListener extends SnsListenerImpl {

    private final GroupActivityListPresenter presenter;

    public ActivityStatusListener(GroupActivityListPresenter presenter) {

        this.presenter = presenter;
    }

    @Override
    public void onSnsFlagChanged(String objectID, boolean isPraise, boolean success) {

        if (presenter.getView() != null) {
            presenter.getView().onRefreshResult(objectID, isPraise, success);
        }
    }
}
