/*
 * Runs on the UI thread after the background gift preload ends, whether or not the preload failed.
 * If a view is still attached, it hands the gift list to the view. When the current user is found
 * among the room members, it also reports that user's level.
 */
package com.syvitia.app.live.ui.live.presenter.impl;

import bolts.Continuation;
import bolts.Task;

import com.syvitia.livecore.model.RoomAudienceModel;

import java.util.List;

final class GiftCacheDoneContinuation implements Continuation<Object, Object> {
    final List giftList;
    final GiftConfigCallback callback;

    GiftCacheDoneContinuation(GiftConfigCallback callback, List giftList) {
        this.callback = callback;
        this.giftList = giftList;
    }

    @Override
    public final Object then(Task<Object> task) throws Exception {
        if (callback.presenter.view != null) {
            callback.presenter.view.onGiftsLoaded(giftList);
            RoomAudienceModel userSelf = callback.presenter.getCurrentAudience();
            if (userSelf != null) {
                callback.presenter.view.onStatusChanged(userSelf.lv);
            }
        }
        return null;

    }
}
