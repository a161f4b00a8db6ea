package com.syvitia.android.fenbevo.ui.moment;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.d;

final class MomentLikeActivity$2 extends d {
    final MomentLikeActivity activity;

    MomentLikeActivity$2(MomentLikeActivity momentlikeactivity) {
        activity = momentlikeactivity;
    }

    @Override
    public final void e(PtrFrameLayout ptrframelayout) {
        if(!activity.checkLogin(false))
            activity.finishRefresh();
        else
            activity.loadData();
    }
}
