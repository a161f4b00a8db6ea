/*
 * Feeds the success flag of each SNS flag-change event into ActivityDetailPresenter.setConnected,
 * ignoring the object id and the flag; it is registered by clearRecent.
 */
package app.group.activity.presenter;

import app.listener.sns.SnsListenerImpl;

public class ConnectionStateListener extends SnsListenerImpl {

    private final ActivityDetailPresenter presenter;

    public ConnectionStateListener(ActivityDetailPresenter presenter) {

        this.presenter = presenter;
    }

    @Override
    public void onSnsFlagChanged(String objectID, boolean isPraise, boolean success) {

        presenter.setConnected(success);
    }
}
