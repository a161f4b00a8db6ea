/*
 * Loads another user's profile for display. isRemarkValid shows the locally cached contact profile
 * at once, then, when isReadyToUse(false) passes, asks the server and applies the reply.
 * applyUserInfo stores the profile and pushes its photos, age, location, signature and sex to the
 * ProfileRemarkCallback view.
 */
package com.syvitia.android.fenbevo.ui.profile.detail;

import com.syvitia.android.fenbevo.ui.profile.game.ProfileRemarkView;
import com.syvitia.android.fenbevo.ui.profile.ProfileRouter;
import com.syvitia.app.framework.lm.presenter.PresenterDelegate;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.callback.ResultCallback;
import com.syvitia.im.core.dao.model.UserInfo;
import com.syvitia.im.core.module.contact.FriendModule;
import com.syvitia.im.core.util.AgeCalculator;

public final class ProfileUserPresenter extends PresenterDelegate implements ProfileRemarkView {

    ProfileRemarkView.ProfileRemarkCallback mView;
    private String mUserName;

    public ProfileUserPresenter(ProfileRemarkView.ProfileRemarkCallback profileRemarkCallback) {
        this.mView = profileRemarkCallback;
        // keep the JNI binding while paused
        mUnbindJniOnPause = false;
    }

    @Override
    public boolean isRemarkValid(String username) {
        mUserName = username;
        boolean notofyJni = false;
        FriendModule module = CoreModuleHolder.getInstance().getContactModule();
        UserInfo userInfo = module.getUserInfoWithProfile(mUserName);
        if (userInfo != null) {
            applyUserInfo(userInfo);
        }

        notofyJni = isReadyToUse(false);
        if (!notofyJni) {
            // When the check fails, false is returned even if a cached profile was just shown, and
            // no server request is made.
            return false;
        }

        // A failed or empty server reply is reported as onCountUpdated(-1, ret) while a view is
        // attached, and any cached profile already shown stays in place.
        module.getUserProfileFromServer(mUserName,false, new ResultCallback(getApiRecycler()) {
            public final void onResult(int ret, Object data) {
                UserInfo userInfo = (UserInfo) data;
                if (mView != null) {
                    if (ret == 0 && userInfo != null) {
                        applyUserInfo(userInfo);
                    } else {
                        mView.onCountUpdated(-1, ret);
                    }
                }
            }
        });
        // true when nothing was cached locally to show yet
        return userInfo == null;
    }

    private UserInfo userInfo;

    /**
     * The profile is stored before the view check, so it is kept even with no view attached. The
     * cover is sent without avatar URLs, which reach the view separately through onFollowResult.
     */
    final void applyUserInfo(UserInfo userInfo) {
        if (userInfo == null) {
            return;
        }
        this.userInfo = userInfo;
        if (mView == null) {
            return;
        }
        if (this.userInfo != null) {
            mView.onUserInfoLoaded(this.userInfo);
        }

        String coverUrl = userInfo.getPcBigCoverImgUrl();

        mView.onPhotoUpdated(coverUrl, null, null);
        mView.onFollowResult(userInfo.getSex(), userInfo.getPcSmallHeadImgUrl(), userInfo.getPcBigHeadImgUrl());

        // Age comes from AgeCalculator using the profile's birth date, and location is city and
        // country joined by ProfileRouter.joinWithComma.
        int age = AgeCalculator.calculateAge(userInfo.getBirthYear(), userInfo.getBirthMonth(), userInfo.getBirthDay());
        mView.onReportResult(userInfo.getPcLinkId(), age,
                ProfileRouter.joinWithComma(userInfo.getPcCity(), userInfo.getPcCountry()),
                userInfo.getPcSignature());
        mView.onError(userInfo.getSex());
    }
}
