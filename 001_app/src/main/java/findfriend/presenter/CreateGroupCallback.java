/*
 * Relays group events to the presenter's inviteListener. A dismissed group is reported as an
 * invite error carrying the group name, and a create result passes its error code and response
 * through unchanged. Both are dropped when no listener is set.
 */
package findfriend.presenter;

import app.listener.group.GroupListener;
import com.syvitia.android.im.core.response.CreateGroupResponse;

public class CreateGroupCallback extends GroupListener {

    public final GroupMemberSearchPresenter presenter;

    public CreateGroupCallback(GroupMemberSearchPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onGroupDismissed(String groupName) {
        if (presenter.inviteListener != null) {
            presenter.inviteListener.onInviteError(groupName);
        }
    }

    @Override
    public void onGroupCreateResult(int errCode, CreateGroupResponse createGroupResponse) {
        if (presenter.inviteListener != null) {
            presenter.inviteListener.onInviteResult(errCode, createGroupResponse);
        }
    }
}
