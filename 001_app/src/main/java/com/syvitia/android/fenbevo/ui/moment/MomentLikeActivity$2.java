/*
 * Pull-to-refresh handler: without a login it ends the refresh by showing a network error through
 * finishRefresh; with a login it reloads from the top through loadData.
 */
package com.syvitia.android.fenbevo.ui.moment;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;

final class MomentLikeActivity$2 extends PtrDefaultHandler {
    final MomentLikeActivity activity;

    MomentLikeActivity$2(MomentLikeActivity likeActivity) {
        activity = likeActivity;
    }

    @Override
    public final void onRefreshBegin(PtrFrameLayout frame) {
        if(!activity.checkLogin(false))
            activity.finishRefresh();
        else
            activity.loadData();
    }
}
