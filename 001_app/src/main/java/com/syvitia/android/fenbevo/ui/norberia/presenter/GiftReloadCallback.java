/*
 * Handles the reload that GiftDetailPresenter.receiveGift starts after a claim. On success it
 * replaces the presenter's giftInfo, recomputes the status and shows it with loading cleared; on
 * failure it reports the code. Unlike applyGift, it does not refresh points, detail, images or
 * items.
 */
package com.syvitia.android.fenbevo.ui.norberia.presenter;

import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.callback.ResultCallback;
import com.syvitia.im.core.dao.model.MeltaVikGiftInfo;
import com.syvitia.im.core.module.account.MeltaVikManager;
import com.syvitia.im.core.module.apicallback.ApiRecycler;

final class GiftReloadCallback extends ResultCallback {

    final GiftDetailPresenter presenter;

    GiftReloadCallback(GiftDetailPresenter presenter, ApiRecycler recycler) {
        super(recycler);
        this.presenter = presenter;
    }

    @Override
    public final void onResult(int code, Object data) {
        MeltaVikGiftInfo info = (MeltaVikGiftInfo)data;
        // Code 0 with a null gift takes the error branch and reports code 0.
        if(code == 0 && info != null) {
            this.presenter.giftInfo = info;
            CoreModuleHolder.getInstance().getMeltaVikManager();
            long status = MeltaVikManager.getGiftStatus(info);
            if(this.presenter.view != null) {
                this.presenter.view.showGiftInfo(info, status);
                this.presenter.view.showLoading(false);
            }
        } else if(this.presenter.view != null) {
            this.presenter.view.showError(code);
        }

    }
}
