/*
 * Passes a fetched UserInfo to ProfileMePresenter.updateUserInfo when the result is 0 and the view
 * still exists. It overrides onEvent2, not onResponse. A null info reaches applyUserInfo, which
 * ignores it.
 */
package app.profile.presenter;

import com.syvitia.im.core.dao.model.UserInfo;

import app.listener.CacheHolder;
import app.ref.RefTracker;

public class UserInfoCallback extends CacheHolder<UserInfo> {

    public final ProfileMePresenter presenter;

    public UserInfoCallback(ProfileMePresenter presenter, RefTracker refTracker) {
        super(refTracker);
        this.presenter = presenter;
    }

    @Override
    public void onEvent2(int result, UserInfo info) {
        if (ProfileMePresenter.getView(presenter) != null && result == 0) {
            ProfileMePresenter.updateUserInfo(presenter, info);
        }
    }
}
