package com.syvitia.android.fenbevo.ui.moment;

import com.syvitia.android.fenbevo.ui.moment.presenter.MomentCommentPresenter;

import in.srain.cube.views.loadmore.a_2;
import in.srain.cube.views.loadmore.c;

final class MomentLikeActivity$3 implements c {
    final MomentLikeActivity activity;

    MomentLikeActivity$3(MomentLikeActivity momentlikeactivity) {
        activity = momentlikeactivity;
    }

    @Override
    public final void a(a_2 container) {
        if(!activity.checkLogin(false))
            activity.finishRefresh();
        else
            ((MomentCommentPresenter)activity.getPresenter()).refresh(activity.unionId, false);
    }
}
