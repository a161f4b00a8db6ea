/*
 * Watches membership and count events to settle the follow button of the displayed user. When that
 * user is among the added members and a follow change is pending, it compares the pending state
 * with ContactFlags. Once they agree, it sets the button state and clears the pending marker.
 */
package app.profile.presenter;

import app.group.module.ContactFlags;
import app.listener.group.GroupListenerBase;

import java.util.List;

public class GamerRelationListener extends GroupListenerBase {
    public final UserProfilePresenter presenter;

    public GamerRelationListener(UserProfilePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onMembersAdded(List<String> users) {
        if(UserProfilePresenter.getView(presenter) == null) {
            return;
        }
        if (GroupListenerBase.findMember(UserProfilePresenter.getUserName(presenter), users) == null) {
            return;
        }

        // -1 means no pending change and 1 means a follow was requested. Example: pending 1 with
        // ContactFlags reporting followed gives button state 5 and resets pending to -1. If they
        // disagree, pending stays and only the button is refreshed.
        if(UserProfilePresenter.getFollowState(presenter) != -1){
            boolean isFollowed = UserProfilePresenter.getFollowState(presenter) == 1;
            if(ContactFlags.isFollowed(UserProfilePresenter.getUserName(presenter)) == isFollowed) {
                UserProfilePresenter.getView(presenter).setButtonState(isFollowed ? 5 : UserProfilePresenter.getRelation(presenter));
                UserProfilePresenter.setFollowState(presenter, -1);
            }
            UserProfilePresenter.getView(presenter).refreshFollowButton();
        }
    }

    @Override
    public void onGroupCount(int count) {
        if (UserProfilePresenter.getView(presenter) != null) {
            UserProfilePresenter.getView(presenter).onRequestError(2, count);
        }
    }
}
