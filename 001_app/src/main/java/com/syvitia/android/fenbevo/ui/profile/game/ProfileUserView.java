/*
 * Extends ProfileInfoView with another user's profile: the view reports friend, following-me and
 * mutual relations, applies follow changes, holds and validates the remark, checks games by int id
 * and refreshes the profile.
 */
package com.syvitia.android.fenbevo.ui.profile.game;

import com.syvitia.im.core.dao.model.UserGameInfo;
import com.syvitia.im.core.dao.model.UserInfo;

import java.util.List;

public interface ProfileUserView extends ProfileInfoView {
    boolean isFriend();
    boolean isFollowingMe();
    boolean isMutual();
    boolean applyFollowChange(boolean follow);
    String getRemark();
    boolean isRemarkValid(String userName);
    boolean isNickNameValid(String nickName);
    boolean hasGame(int id);
    boolean isGameOwned(int id);
    void setRemark(String remark);
    void refreshProfile();

    /**
     * Inherits all ProfileActionView callbacks, redeclaring onError, and adds load notices for
     * videos, photos, relation, room, games and user info, plus count, avatar, background, status
     * and per-game add or remove events.
     */
    interface ProfileUserCallback extends ProfileActionView {
        void onVideoLoaded();
        void onPhotosLoaded();
        void onRelationLoaded();
        void onCountUpdated (int followCount, int fansCount);
        void onRoomLoaded();
        void onBackgroundChanged(String photoId);
        void onUserGamesLoaded(List<UserGameInfo> list);
        void onUserInfoLoaded(UserInfo userInfo);
        void onAvatarUpdated(String avatar);
        @Override
        void onError (int errorCode);
        void onStatusChanged(int order);
        void onGameRemoved(int id);
        void onGameAdded(int id);
    }
}
