/*
 * Loads another user's profile and pushes it to a UserInfoListener. loadUserInfo first applies any
 * profile the friend module has cached. When logged in, it then requests a fresh one, and its
 * OtherUserInfoCallback comes back through updateUserInfo into applyUserInfo. As a result, the
 * view can be filled twice for one load.
 */
package app.profile.presenter;

import com.syvitia.im.core.dao.model.UserInfo;

import app.group.module.FriendModule;
import app.lifecycle.delegate.ActivityDelegateImpl;
import com.syvitia.android.fenbevo.ui.profile.ProfileRouter;
import app.profile.view.UserInfoView;
import app.resources.strings.CoreProvider;
import app.chat.room.FormatUtil;

public class OtherUserPresenter extends ActivityDelegateImpl implements UserInfoView {

    /**
     * Id passed to the most recent loadUserInfo, which the remote request also uses.
     */
    public String userName;
    public UserInfo userInfo;
    public UserInfoView.UserInfoListener view;

    public OtherUserPresenter(UserInfoView.UserInfoListener view) {
        this.view = view;
        setResumeEnabled(false);
    }

    public static UserInfoView.UserInfoListener getView(OtherUserPresenter presenter) {
        return presenter.view;
    }

    // Returns true only when a remote request was started and nothing was cached.
    @Override
    public boolean loadUserInfo(String userId) {
        userName = userId;
        FriendModule friendModule = CoreProvider.getInstance().getFriendModule();
        UserInfo cached = friendModule.getUserWithProfile(userId);
        if (cached != null) {
            applyUserInfo(cached);
        }
        boolean isLoggedIn = isUserLoggedIn(false);
        if (isLoggedIn) {
            CoreProvider.getInstance().getFriendModule().requestProfile(userName, false, new OtherUserInfoCallback(this, getRouter()));
        }
        // Example: a cached profile while logged in gives false, nothing cached while logged in
        // gives true, and logged out gives false whatever the cache holds.
        return isLoggedIn && cached == null;
    }

    public final void notifyViewUserInfo(UserInfo info) {
        // Checks the stored field, not the argument. applyUserInfo sets the field before calling,
        // so its call always passes this check.
        if (userInfo == null) {
            return;
        }
        view.onUserInfoLoaded(info);
    }

    public final void applyUserInfo(UserInfo userInfo) {
        if (userInfo == null) {
            return;
        }
        this.userInfo = userInfo;
        // The profile is stored before the view check, so it is kept even when there is no view.
        if (view != null) {
            notifyViewUserInfo(userInfo);
            // The cover gets only the big cover url, with the small and big head slots null.
            view.onCoverUpdated(userInfo.getPcBigCoverImgUrl(), null, null);
            view.onAvatarUpdated(userInfo.getSex(), userInfo.getPcSmallHeadImgUrl(), userInfo.getPcBigHeadImgUrl());
            // Age is computed only when every birth field is set; otherwise it stays 0.
            int age = 0;
            if (userInfo.getBirthYear() != null && userInfo.getBirthMonth() != null && userInfo.getBirthDay() != null) {
                age = FormatUtil.getAge(userInfo.getBirthYear().intValue(), userInfo.getBirthMonth().intValue(), userInfo.getBirthDay().intValue());
            }
            String location = ProfileRouter.joinWithComma(userInfo.getPcCity(), userInfo.getPcCountry());
            view.onBasicsUpdated(userInfo.getPcLinkId(), age, location, userInfo.getPcSignature());
            view.setGrade(userInfo.getSex());
        }
    }

    public static void updateUserInfo(OtherUserPresenter presenter, UserInfo userInfo) {
        presenter.applyUserInfo(userInfo);
    }
}
