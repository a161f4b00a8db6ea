/*
 * Runs when a profile query finishes and reads the profile from the local user module, not from
 * the reply. It stores the profile on the presenter's user info even when the view is gone. Then,
 * on code 0, it updates follow status and counts and tells the view when the user is followed;
 * other codes call onProfileLoadFailed.
 */
package app.profile.presenter;

import com.syvitia.im.core.dao.model.UserProfileEntity;

import app.listener.CacheHolder;
import app.ref.RefTracker;
import app.resources.strings.CoreProvider;

/**
 * 查询完成后回调
 */
public class UserProfileCallback extends CacheHolder<Integer> {
    public final UserProfilePresenter presenter;

    public UserProfileCallback(UserProfilePresenter presenter, RefTracker refTracker) {
        super(refTracker);
        this.presenter = presenter;
    }

    @Override
    public void onEvent2(int result, Integer integer) {
        UserProfileEntity userProfile = CoreProvider.getInstance().getUserModule().getUserProfile(UserProfilePresenter.getUserName(presenter));
        UserProfilePresenter.getUserInfo2(presenter).userProfile = userProfile;
        if (UserProfilePresenter.getView(presenter) == null) {
            return;
        }

        if (result == 0) {
            UserProfilePresenter.updateFollowStatus(presenter, userProfile);
            UserProfilePresenter.refreshProfileCounts(presenter, userProfile);
            if (presenter.isFollowed()) {
                UserProfilePresenter.getView(presenter).onFollowedProfileLoaded();
            }
        } else {
            UserProfilePresenter.getView(presenter).onProfileLoadFailed(result);
        }
    }
}
