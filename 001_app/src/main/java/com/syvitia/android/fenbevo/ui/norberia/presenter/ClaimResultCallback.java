/*
 * Handles the result of GiftDetailPresenter.queryGameInfo. It forwards the result code and its
 * loading field to the view's onCheckResult, and does nothing once the presenter's view is null.
 */
package com.syvitia.android.fenbevo.ui.norberia.presenter;

import com.syvitia.im.core.callback.ResultCallback;
import com.syvitia.im.core.module.apicallback.ApiRecycler;

final class ClaimResultCallback extends ResultCallback {

    final GiftDetailPresenter presenter;
    final boolean loading;

    ClaimResultCallback(GiftDetailPresenter presenter, ApiRecycler recycler, boolean loading) {
        super(recycler);
        this.presenter = presenter;
        this.loading = false;
    }

    @Override
    public final void onResult(int code, Object data) {
        if(this.presenter.view != null) {
            this.presenter.view.onCheckResult(code, this.loading);
        }

    }
}
