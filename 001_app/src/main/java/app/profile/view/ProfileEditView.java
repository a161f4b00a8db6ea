/*
 * Contract for viewing and editing a profile: remark, follow permission, authorization checks,
 * privacy and blocking queries, and saving a UserProfileEntity with an int result. The listener
 * extends ProfileStatsView, so the same object shows header data. It also receives edit progress,
 * results and errors, loaded user info, top gamers, and name, remark and flag changes.
 */
package app.profile.view;

import com.syvitia.android.im.core.model.TopGamer;
import com.syvitia.im.core.dao.model.UserInfo;
import com.syvitia.im.core.dao.model.UserProfileEntity;

import java.util.List;

public interface ProfileEditView extends ProfileInfoView {
    boolean setAllowFollow(boolean allow);

    long getUserIdValue();

    void setUserName(String userName);

    boolean isSyncEnabled();

    boolean isAuthorized(int authType);

    boolean isRemarkSet(String remark);

    boolean checkUserName(String userId);

    boolean isPrivateProfile();

    void refreshRemark();

    int saveProfileEntity(UserProfileEntity entity);

    String getRemark();

    UserInfo getUserInfo();

    void setUserId(long userId);

    void setRemarkAndFlag(String remark, boolean private_);

    void clearEditState();

    boolean isGrantable(int authType);

    boolean isBlocked();

    public interface ProfileEditListener extends ProfileStatsView {
        void onTextResult(int textType, String result);

        void onUserInfoLoaded(UserInfo userInfo);

        void onEditSaved();

        void onEditResult(int editType, int userId);

        void onEditStarted();

        void onEditStep(int step);

        void onEditAborted(int reason);

        void onEditCancelled();

        void onEditError(int error);

        void onEditReset();

        void onEditFinished();

        void onNameChanged(String name);

        /**
         * Redeclared from ProfileStatsView with the same signature.
         */
        @Override
        void setGrade(int grade);

        void onTopGamersLoaded(List<TopGamer> topGamers);

        void onFlagChanged(String flag, boolean privateMode);

        void onRemarkChanged(String remark);
    }
}
