/*
 * Refreshes the presenter whenever an updated user has the displayed user name; updates for other
 * users, or null updates, are ignored.
 */
package app.profile.presenter;

import com.syvitia.im.core.dao.model.UserInfo;

import app.listener.group.GroupListenerBase;

public class UserInfoListener extends GroupListenerBase {
    public final UserProfilePresenter presenter;

    public UserInfoListener(UserProfilePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onUserUpdated(UserInfo userInfo) {
        if (userInfo != null && userInfo.getUserName().equals(UserProfilePresenter.getUserName(presenter))) {
            UserProfilePresenter.refreshUserInfo(presenter, userInfo);
        }
    }
}
