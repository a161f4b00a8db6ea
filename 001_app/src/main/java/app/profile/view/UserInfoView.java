/*
 * Contract implemented by OtherUserPresenter, whose loadUserInfo starts loading one user's
 * profile. The listener gets the profile and its parts, with the cover call carrying only the big
 * cover url. A failed request arrives as onUpdateResult(-1, code).
 */
package app.profile.view;

import com.syvitia.im.core.dao.model.UserInfo;

import app.lifecycle.delegate.ActivityDelegate;

public interface UserInfoView extends ActivityDelegate {
    boolean loadUserInfo(String userId);

    public interface UserInfoListener {
        void onBasicsUpdated(String linkId, int age, String location, String signature);

        void onCoverUpdated(String coverUrl, String smallUrl, String bigUrl);

        void onUpdateResult(int status, int error);

        void onAvatarUpdated(int sex, String smallUrl, String bigUrl);

        void setGrade(int grade);

        void onUserInfoLoaded(UserInfo info);
    }
}
