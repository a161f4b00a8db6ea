/*
 * Load-more handler for the profile moment list. When login fails it puts the footer into its
 * error state; otherwise it asks the activity for the page after the last moment shown.
 */
package com.syvitia.android.fenbevo.ui.profile;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;

final class ProfileLoadMoreListener implements LoadMoreHandler {

    final ProfileBaseActivity activity;
    ProfileLoadMoreListener(ProfileBaseActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onLoadMore(LoadMoreContainer loadMoreContainer) {
        if (!activity.checkLogin(false)) {
            activity.showLoadMoreError();
            return;
        }
        activity.loadMoments("");
    }
}
