/*
 * Group-module listener registered by GroupAvatarPresenter.clearRecent. It relays a group sync to
 * the current view as onStart, and an invite result as onError with code, description and op code
 * unchanged. Both are dropped while the view is null.
 */
package app.group.profile;

import app.listener.group.GroupListener;

public class ProfileCallbackForwarder extends GroupListener {

    private final GroupAvatarPresenter presenter;

    public ProfileCallbackForwarder(GroupAvatarPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onGroupSync() {
        if (GroupAvatarPresenter.getView(presenter) != null) {
            GroupAvatarPresenter.getView(presenter).onStart();
        }
    }

    @Override
    public void onGroupInviteResult(int errorCode, String errorDesc, int opCode) {
        if (GroupAvatarPresenter.getView(presenter) != null) {
            GroupAvatarPresenter.getView(presenter).onError(errorCode, errorDesc, opCode);
        }
    }
}
