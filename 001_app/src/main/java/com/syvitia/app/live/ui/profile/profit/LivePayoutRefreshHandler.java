/*
 * Pull-to-refresh handler for the withdrawal list that reloads the first page through the
 * fragment's presenter and clears the fragment's forced-refresh flag.
 */
package com.syvitia.app.live.ui.profile.profit;

import android.view.View;

import com.syvitia.app.live.ui.profile.profit.contract.WithdrawalContract;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;

final class LivePayoutRefreshHandler extends PtrDefaultHandler {
    final LivePayoutFragment fragment;

    LivePayoutRefreshHandler(LivePayoutFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefreshBegin(PtrFrameLayout frame) {
        ((WithdrawalContract) fragment.getPresenter()).loadWithdrawalInfo();
        // Cleared right after the request, so a set isRefresh permits only one pull on a non-empty
        // list.
        fragment.isRefresh = false;
    }

    @Override
    public final boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View footer) {
        // A pull starts when the list is empty or isRefresh is set; with items shown and the flag
        // false, the gesture is refused.
        return fragment.payoutAdapter.getItems().size() == 0 || fragment.isRefresh;
    }
}
