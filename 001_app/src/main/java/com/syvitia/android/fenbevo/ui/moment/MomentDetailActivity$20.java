/*
 * Load-more handler for the comment list. It does nothing while isLoadingMore is set. Otherwise it
 * loads the next comments for a logged-in user, or ends the load-more state when the login check
 * fails.
 */
package com.syvitia.android.fenbevo.ui.moment;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;

final class MomentDetailActivity$20 implements LoadMoreHandler {

    final MomentDetailActivity activity;

    MomentDetailActivity$20(MomentDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLoadMore(LoadMoreContainer loadMoreContainer) {
        if (!this.activity.isLoadingMore) {
            if (this.activity.checkLogin(false)) {
                this.activity.loadMoreComments();
            } else {
                this.activity.finishLoadMore();
            }
        }
    }
}
