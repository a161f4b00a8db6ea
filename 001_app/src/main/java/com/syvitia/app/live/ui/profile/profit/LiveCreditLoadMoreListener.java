/*
 * Handles load-more for the credit list. While the fragment's hasMore is false, it asks the
 * presenter for the next page, using the adapter's current size as the offset. Otherwise it
 * finishes load-more with false.
 */
package com.syvitia.app.live.ui.profile.profit;

import com.syvitia.app.live.ui.profile.profit.contract.GiftIncomeContract;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;

final class LiveCreditLoadMoreListener implements LoadMoreHandler {
    final LiveCreditFragment fragment;

    LiveCreditLoadMoreListener(LiveCreditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onLoadMore(LoadMoreContainer container) {
        // For example, with 20 items shown the request asks for records from offset 20.
        if (!fragment.hasMore) {
            ((GiftIncomeContract) fragment.getPresenter()).loadMoreGiftIncome(fragment.creditAdapter.getItems().size());
        } else {
            fragment.setLoadingEnabled(false);
        }
    }
}
