package com.syvitia.android.fenbevo.ui.profile;

import in.srain.cube.views.loadmore.a_2;
import in.srain.cube.views.loadmore.c;

/**
 * Load-more for the moment list: shows the error footer when not logged in, otherwise continues
 * after the last loaded moment.
 */
final class ProfileLoadMoreListener implements c {

    final ProfileBaseActivity activity;
    ProfileLoadMoreListener(ProfileBaseActivity activity) {
        this.activity = activity;
    }
    @Override
    public void a(a_2 loadMoreContainer) {
        if (!activity.checkLogin(false)) {
            activity.showLoadMoreError();
            return;
        }
        activity.loadMoments("");
    }
}
