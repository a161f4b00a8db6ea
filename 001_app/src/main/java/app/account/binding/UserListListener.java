/*
 * Group listener for UserMutePresenter: added members make the view refresh with the presenter's
 * last changed user, and a group count status reaches the view as an error code, only when a view
 * is attached.
 */
package app.account.binding;

import app.listener.group.GroupListenerBase;

import java.util.List;

public class UserListListener extends GroupListenerBase {
    private final UserMutePresenter presenter;

    public UserListListener(UserMutePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onMembersAdded(List<String> usernames) {
        if (presenter.view != null) {
            presenter.view.onUserUpdated(presenter.currentUser);
        }
    }

    @Override
    public void onGroupCount(int status) {
        if (presenter.view != null) {
            presenter.view.onUserError(status);
        }
    }
}
