/*
 * Group-module listener created by FriendVerifyPresenter.clearRecent. It turns onMembersAdded into
 * onVerifyComplete and onGroupCount into onVerifyRejected; events are dropped while the presenter
 * has no listener.
 */
package app.ui.friend.request;

import app.listener.group.GroupListenerBase;

import java.util.List;

/**
 * Forwards group callbacks to the presenter's listener.
 */
public class VerifyCallbackProxy extends GroupListenerBase {
    public VerifyCallbackProxy(FriendVerifyPresenter presenter) {
        this.presenter = presenter;
    }

    public final FriendVerifyPresenter presenter;

    @Override
    public void onMembersAdded(List<String> userNames) {
        if (FriendVerifyPresenter.getListener(presenter) != null) {
            FriendVerifyPresenter.getListener(presenter).onVerifyComplete(userNames);
        }
    }

    @Override
    public void onGroupCount(int code) {
        // The listener is looked up on every event, so any later change to presenter.listener
        // takes effect.
        if (FriendVerifyPresenter.getListener(presenter) != null) {
            FriendVerifyPresenter.getListener(presenter).onVerifyRejected(code);
        }
    }
}
