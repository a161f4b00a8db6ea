/*
 * Receives follow-state changes through the group listener base, logs them, and forwards the user
 * name and new state to the view.
 */
package app.sns.detail.presenter;

import app.listener.group.GroupListenerBase;
import com.syvitia.util2.LogUtils;

/**
 * 关注状态改变
 */
public class FollowStateListener extends GroupListenerBase {
    private final SnsDetailPresenter presenter;

    public FollowStateListener(SnsDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onGroupFlag(String username, boolean isFollowed) {
        LogUtils.debug("SnsDetailPresenter", "SnsDetailPresenter onFollowedStateChanged:userName :"
                + username + " isFollowed:" + isFollowed);
        // The change is logged even when no view is attached. It is forwarded only when a view
        // exists.
        if (SnsDetailPresenter.getView(presenter) != null) {
            SnsDetailPresenter.getView(presenter).onFollowChanged(username, isFollowed);
        }
    }
}
