/*
 * Handles a user info reply. With code 0 and a user, it refreshes the presenter; otherwise it
 * calls onRequestError with type -1 and the code. Nothing happens while the view is null.
 */
package app.profile.presenter;

import com.syvitia.im.core.dao.model.UserInfo;

import app.listener.CacheHolder;
import app.ref.RefTracker;

public class UserInfoCallback2 extends CacheHolder<UserInfo> {
    public final UserProfilePresenter presenter;

    public UserInfoCallback2(UserProfilePresenter presenter, RefTracker refTracker) {
        super(refTracker);
        this.presenter = presenter;
    }

    @Override
    public void onEvent2(int result, UserInfo userInfo) {
        if(UserProfilePresenter.getView(presenter) != null) {
            if (result == 0 && userInfo != null) {
                UserProfilePresenter.refreshUserInfo(presenter,userInfo);
            }else{
                UserProfilePresenter.getView(presenter).onRequestError(-1, result);
            }
        }
    }
}
