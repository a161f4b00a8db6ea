/*
 * Contract for a remark screen: the view validates a remark, while the nested callback receives
 * follow and report results, follow and fan counts, loaded user info, photo updates and error
 * codes.
 */
package com.syvitia.android.fenbevo.ui.profile.game;

import com.syvitia.app.framework.lm.presenter.ActivityPresenter;
import com.syvitia.im.core.dao.model.UserInfo;

public interface ProfileRemarkView extends ActivityPresenter {
    boolean isRemarkValid(String remark);

    interface ProfileRemarkCallback {
        void onFollowResult(int errorCode, String userId, String userName);
        void onCountUpdated (int followCount, int fansCount);
        void onReportResult(String reportType, int errorCode, String reportUserId, String userName);
        void onUserInfoLoaded(UserInfo userInfo);
        void onError (int errorCode);
        void onPhotoUpdated(String userName, String bgPath, String thumbPath);
    }
}
