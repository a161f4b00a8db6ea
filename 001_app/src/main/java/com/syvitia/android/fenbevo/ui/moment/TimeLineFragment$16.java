/*
 * Loads the next page when the load-more trigger fires and the fragment allows it; otherwise the
 * load-more indicator is stopped.
 */
package com.syvitia.android.fenbevo.ui.moment;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;

final class TimeLineFragment$16 implements LoadMoreHandler {
    final TimeLineFragment fragment;

    TimeLineFragment$16(TimeLineFragment timeLineFragment) {
        this.fragment = timeLineFragment;
    }

    @Override
    public final void onLoadMore(LoadMoreContainer loadMoreContainer) {
        if (TimeLineFragment.canLoadMore(this.fragment, false)) {
            // Tab 6 pages by hotSkip as text, so a skip of 20 is passed as "20"; other tabs pass
            // an empty string.
            if (this.fragment.tabType == 6) {
                this.fragment.loadMore(String.valueOf(this.fragment.hotSkip));
            } else {
                this.fragment.loadMore("");
            }
        } else {
            this.fragment.stopLoadMore();
        }
    }
}
