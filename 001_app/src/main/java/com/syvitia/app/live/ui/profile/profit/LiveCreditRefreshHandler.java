/*
 * Pull-to-refresh handler for the credit list that reloads the first page through the fragment's
 * presenter.
 */
package com.syvitia.app.live.ui.profile.profit;

import android.view.View;

import com.syvitia.app.live.ui.profile.profit.contract.GiftIncomeContract;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;

final class LiveCreditRefreshHandler extends PtrDefaultHandler {
    final LiveCreditFragment fragment;

    LiveCreditRefreshHandler(LiveCreditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefreshBegin(PtrFrameLayout frame) {
        ((GiftIncomeContract) fragment.getPresenter()).loadGiftIncome();
    }
    /**
     * A pull is allowed only while the adapter holds no items, so once records are shown the
     * gesture no longer triggers a refresh.
     */
    @Override
    public final boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View footer) {
        return fragment.creditAdapter.getItems().size() == 0;
    }
}
