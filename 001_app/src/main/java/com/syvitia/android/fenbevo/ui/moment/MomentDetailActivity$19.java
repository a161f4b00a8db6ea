/*
 * Pull-to-refresh handler. A logged-in user whose moment has already loaded gets the initial data
 * reloaded.
 */
package com.syvitia.android.fenbevo.ui.moment;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

final class MomentDetailActivity$19 extends PtrDefaultHandler {
    final MomentDetailActivity activity;

    MomentDetailActivity$19(MomentDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
        // When checkLogin(false) fails, the pull indicator is closed right away and load more is
        // disabled, so the list does not keep showing a refresh. With no moment loaded yet,
        // nothing is requested.
        if (activity.checkLogin(false)) {
            if (this.activity.moment != null) {
                this.activity.loadInitialData();
            }
        } else {
            this.activity.pullRefreshLayout.refreshComplete();
            this.activity.pullRefreshLayout.getLoadMoreContainer().setLoadMoreEnabled(false);
        }
    }
}
