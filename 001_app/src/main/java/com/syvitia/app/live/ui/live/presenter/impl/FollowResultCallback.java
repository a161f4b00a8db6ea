/*
 * Finishes a successful follow change once the audience member is known, and copies the follow
 * value onto that member. When the target is the room's host, it also updates the room's follow
 * flag and notifies the view. On unfollow it records the current time in seconds in the live
 * module's unfollowTimes map, which sendChatMessage reads to block another follow action on the
 * host for 300 seconds. It always ends by passing the user id, key and follow value to the view.
 */
package com.syvitia.app.live.ui.live.presenter.impl;

import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.module.live.LiveModule;
import com.syvitia.app.live.ui.live.presenter.LiveRoomView;
import com.syvitia.livecore.model.RoomAudienceModel;

final class FollowResultCallback implements LiveRoomView.AudienceSelectListener {
    final int code;
    final FollowCallback callback;

    FollowResultCallback(FollowCallback callback, int code) {
        this.callback = callback;
        this.code = code;
    }

    @Override
    public final void onAudienceSelected(RoomAudienceModel target) {
        if (target != null) {
            target.followed = callback.follow;
        }
        if (callback.presenter.mLiveRoomModel != null && callback.presenter.mLiveRoomModel.userid == callback.userId) {
            callback.presenter.mLiveRoomModel.isfollow = callback.follow;
            callback.presenter.view.onLiveStopped();
            callback.presenter.view.onSeatChanged(code, callback.follow);
            if (callback.follow == 0) {
                LiveModule module = CoreModuleHolder.getInstance().getLiveModule();
                int userId = callback.userId;
                long nowseconds = System.currentTimeMillis() / 1000;
                module.unfollowTimes.put(userId, nowseconds);
            }
        }
        callback.presenter.view.onMessageReceived(callback.userId, callback.key, callback.follow);
        callback.presenter.view.onCountChanged(callback.follow);
    }
}
