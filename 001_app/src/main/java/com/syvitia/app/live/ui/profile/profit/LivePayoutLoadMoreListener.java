/*
 * Handles load-more for the withdrawal list. While the fragment's hasMore is false, it requests
 * the next page from the presenter, using the adapter's item count as the offset. Otherwise it
 * finishes load-more with false.
 */
package com.syvitia.app.live.ui.profile.profit;

import com.syvitia.app.live.ui.profile.profit.contract.WithdrawalContract;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;

final class LivePayoutLoadMoreListener implements LoadMoreHandler {
    final LivePayoutFragment fragment;

    LivePayoutLoadMoreListener(LivePayoutFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onLoadMore(LoadMoreContainer container) {
        // For example, 30 items shown means the next request starts at offset 30.
        if (!fragment.hasMore) {
            ((WithdrawalContract) fragment.getPresenter()).loadMoreWithdrawalInfo(fragment.payoutAdapter.getItems().size());
        } else {
            fragment.setLoadingEnabled(false);
        }
    }
}
