/*
 * Pull-to-refresh handler for the profile moment list. It allows a pull based on the activity's
 * moment list and, when login passes, starts refreshMomentList and then the activity's
 * onPullRefreshed hook.
 */
package com.syvitia.android.fenbevo.ui.profile;

import android.view.View;

import com.syvitia.android.pelvobex.R;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;

final class ProfilePtrHandler extends PtrDefaultHandler {

    final ProfileBaseActivity activity;
    ProfilePtrHandler(ProfileBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout layout, View content, View headerContent) {
        // The content view passed in is ignored; the check runs against the moment list, so a pull
        // starts only when that list cannot scroll further up.
        return checkContentCanBePulledDown(layout, activity.contentListView, headerContent);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout layout) {
        // Without login, a list with rows ends the refresh with no more data, while an empty list
        // also gets the network text in the footer.
        if (!activity.checkLogin(false)) {
            if (activity.momentAdapter.getCount() > 0) {
                activity.finishRefresh(false);
            } else {
                activity.refreshLayout.refreshComplete();
                activity.setLoadMoreState(false, activity.getString(R.string.announcement_network_txt));
            }
            return;
        }
        activity.refreshMomentList();
        activity.onPullRefreshed();
    }
}
