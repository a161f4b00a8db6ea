/*
 * Contract for the user information screen. The outer interface answers permission, relationship
 * and sex checks and gets or sets the remark. UserInfoCallback carries results back: update and
 * remark outcomes, errors, nickname, user info, chat room and game displays.
 */
package com.syvitia.android.fenbevo.ui.profile.contract;

import com.syvitia.android.fenbevo.ui.base.LifecycleListener;
import com.syvitia.android.im.core.model.UserChatRoomInfo;
import com.syvitia.im.core.dao.model.UserGameInfo;
import com.syvitia.im.core.dao.model.UserInfo;

import java.util.List;

public interface UserInfoView extends LifecycleListener {

    boolean isPrivacyEnabled(boolean isPrivacyOn);

    boolean canEditNickName();

    boolean canEditRemark();

    boolean isFriendOf(String userName);

    boolean isBlocked(String userName);

    boolean isFollowed(String userName);

    void setRemark(String remark);

    boolean isSexMale(int sex);

    boolean isSexFemale(int sex);

    String getRemark();

    /**
     * Besides the data displays, the callback has four numbered onShowStep methods. The interface
     * itself fixes no order among them, so any sequence depends on the code that calls them.
     */
    interface UserInfoCallback {
        void onUpdateResult(int errorCode, int status, String remark, String key);

        void onRemarkSet(int errorCode, String userName, String remark);

        void onUpdateError(int errorCode, int errorMsg);

        void onStatusChanged2(int errorCode);

        void setNickName(String nickName);

        void showNickNames(String nickNames, String remark);

        void showUserInfo(UserInfo info);

        void showChatRooms(UserChatRoomInfo[] userChatRoomInfos);

        void showUserGames(List<UserGameInfo> gameInfos);

        void onShowStepOne();

        void onShowStepTwo();

        void onShowStepThree();

        void onShowStepFour();

    }
}
