/*
 * Handles the member configuration reply requested by leaveRoom. A nonzero code only shows an
 * error toast, and processing still goes on with the gift list cached in LiveCore. A free-gift
 * entry in the reply sets the GiftCounter limit from its surplus. When gifts exist, their images
 * are preloaded on a background thread and the list is then delivered on the UI thread.
 */
package com.syvitia.app.live.ui.live.presenter.impl;

import bolts.Task;

import com.syvitia.app.live.broadcast.GiftCounter;
import com.syvitia.app.live.login.LiveErrorHelper;
import com.syvitia.im.core.module.apicallback.ApiRecycler;
import com.syvitia.livecore.LiveApiCallBack;
import com.syvitia.livecore.LiveCore;
import com.syvitia.livecore.model.ConfigModel;
import com.syvitia.livecore.model.Gifts;

import java.util.List;

final class GiftConfigCallback extends LiveApiCallBack {
    final LiveBottomPresenter presenter;

    GiftConfigCallback(LiveBottomPresenter presenter, ApiRecycler recycler) {
        super(recycler);
        this.presenter = presenter;
    }

    @Override
    public final void onResult(int iCode, String errmsg, Object data) {
        ConfigModel resData = (ConfigModel) data;
        if (iCode != 0) {
            LiveErrorHelper.showErrorToast(iCode, errmsg);
        }
        final List<Gifts> emoticonlist = LiveCore.getInstance().getGifts();
        if (resData != null && resData.getFreegift() != null) {
            GiftCounter.getInstance().limit = resData.getFreegift().surplus;
        }
        // A missing or empty gift list stops here, so the view never receives onGiftsLoaded from
        // this path.
        if (emoticonlist == null || emoticonlist.size() <= 0) return;
        Task.callInBackground(new GiftImagePreloadTask(this, emoticonlist))
                .continueWith(new GiftCacheDoneContinuation(this, emoticonlist), Task.UI_THREAD_EXECUTOR, null);
    }
}
