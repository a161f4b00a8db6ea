/*
 * Applies a follow or unfollow answer from the server to the locally stored profile of the target
 * user. It then hands the response to the base callback and, on success, tells listeners about the
 * new follow state. The local row is written before the base handling runs, so anything that
 * handling triggers reads the changed profile.
 */
package com.syvitia.im.core.module.contact;

import com.syvitia.android.im.core.response.FollowUserResponse;
import com.syvitia.im.core.api.a.RetCodeCallback;
import com.syvitia.im.core.callback.ResultCallback;
import com.syvitia.im.core.dao.UserProfileEntityDao;
import com.syvitia.im.core.dao.model.UserProfileEntity;

    final class FollowUserCallback extends RetCodeCallback {
        final FriendModule friendModule;
        final String userName;
        final boolean follow;

        FollowUserCallback(FriendModule friendModule, ResultCallback<Integer> callback, String userName, boolean isFollow) {
            super(callback);
            this.friendModule = friendModule;
            this.userName = userName;
            follow = isFollow;
        }

        @Override
        public void onResponse(int retCode, String errorMsg, int responseCmdId, Object data) {
            FollowUserResponse response = (FollowUserResponse) data;
            // 修改UserProfile
            UserProfileEntityDao dao = friendModule.getUserProfileEntityDao();
            UserProfileEntity profileEntity = dao.load(userName);
            if (retCode == 0 && profileEntity != null) {
                profileEntity.setFollowed((long) (follow ? 1 : 0));
                long originCount = profileEntity.getIFollowingUserCount();
                // The count moves by one and never goes below zero: with 5, a follow gives 6; with
                // 0, an unfollow gives max(0, -1) = 0.
                profileEntity.setIFollowingUserCount(Math.max(0L, originCount + (follow ? 1L : -1L)));
                dao.update(profileEntity);
            }
            super.onResponse(retCode, errorMsg, responseCmdId, response);
            // Listeners are told whenever retCode is 0, even when no local profile existed to
            // update.
            if (retCode == 0) {
                friendModule.dispatchToListeners(new FollowUserNotifyTask(FollowUserCallback.this));
            }
        }
    }
