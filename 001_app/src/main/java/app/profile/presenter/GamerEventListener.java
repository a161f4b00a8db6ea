/*
 * Reacts to group and contact events for the user shown by UserProfilePresenter and forwards them
 * to its view. Most handlers first check, through the presenter's static accessors, that the view
 * is still set and, where a name is given, that it is the displayed user. Failures go to
 * onRequestError with a type code: 0 for a status change, 1 for a group error, 2 for a role
 * change. A clear event reloads the user info, and a successful status event refreshes contacts
 * before reporting the user as deleted.
 */
package app.profile.presenter;

import android.text.TextUtils;

import com.syvitia.im.core.dao.model.UserInfo;

import app.listener.group.GroupListenerBase;
import app.resources.strings.CoreProvider;
import com.syvitia.util2.LogUtils;

import java.util.List;

public class GamerEventListener extends GroupListenerBase {
    public final UserProfilePresenter presenter;

    public GamerEventListener(UserProfilePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onGroupClear() {
        if(UserProfilePresenter.getView(presenter)!= null) {
            presenter.requestUserInfo(UserProfilePresenter.getUserName(presenter));
        }
    }

    @Override
    public void onGroupRoleChanged(int result) {
        if(result == 0) {
            // On success, the stored user is read again from the local user module by the
            // displayed name and handed to the presenter to update.
            UserInfo userInfo = CoreProvider.getInstance().getUserModule().getUserInfo(UserProfilePresenter.getUserName(presenter));

            UserProfilePresenter.updateUserInfo(presenter, userInfo);
        }else {
            if (UserProfilePresenter.getView(presenter) != null) {
                UserProfilePresenter.getView(presenter).onRequestError(2, result);
            }
        }
    }

    @Override
    public void onMembersRemoved(List<String> userNames) {
        if(UserProfilePresenter.getView(presenter) != null) {
            // A null list, or one without the displayed user, is ignored.
            if(userNames != null  &&  userNames.contains(UserProfilePresenter.getUserName(presenter))) {
                UserProfilePresenter.getView(presenter).onRelationChanged();
            }
        }
    }

    @Override
    public void onGroupFlag(String username, boolean isFollowed) {
        LogUtils.debug(UserProfilePresenter.getTag(presenter), UserProfilePresenter.getTag(presenter) + " onFollowedStateChanged:userName :" + username + " isFollowed:" + isFollowed);
        if (UserProfilePresenter.getView(presenter) != null){
            // Forwarded for any user name, not only the displayed one.
            UserProfilePresenter.getView(presenter).onFollowStateChanged(username, isFollowed);
        }
    }

    @Override
    public void onGroupStatus(String groupName, int result) {
        // Empty or mismatched names are ignored, so status events for other groups do nothing.
        if(UserProfilePresenter.getView(presenter)!= null && !TextUtils.isEmpty(UserProfilePresenter.getUserName(presenter))) {
            if (UserProfilePresenter.getUserName(presenter).equals(groupName)) {
                if (result == 0) {
                    // Contacts are refreshed before the view hears of the deletion.
                    CoreProvider.getInstance().getUserModule().refreshContacts();

                    UserProfilePresenter.getView(presenter).onUserDeleted();
                } else {
                    UserProfilePresenter.getView(presenter).onRequestError(0, result);
                }
            }
        }
    }

    @Override
    public void onGroupError(int result, String groupName) {
        if(UserProfilePresenter.getView(presenter) != null) {
            // Exact, case-sensitive match against the displayed user name.
            if (UserProfilePresenter.getUserName(presenter) != null && UserProfilePresenter.getUserName(presenter).equals((groupName))) {
                if (result == 0) {
                    UserProfilePresenter.getView(presenter).onRelationChanged();
                } else {
                    UserProfilePresenter.getView(presenter).onRequestError(1, result);
                }
            }
        }
    }
}
