/*
 * Load-more handler for the likes list. Without a login it ends with finishRefresh's network
 * error; with a login it asks the presenter for more rows through refresh(unionId, false), where
 * loadData passes true.
 */
package com.syvitia.android.fenbevo.ui.moment;

import com.syvitia.android.fenbevo.ui.moment.presenter.MomentCommentPresenter;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;

final class MomentLikeActivity$3 implements LoadMoreHandler {
    final MomentLikeActivity activity;

    MomentLikeActivity$3(MomentLikeActivity likeActivity) {
        activity = likeActivity;
    }

    @Override
    public final void onLoadMore(LoadMoreContainer container) {
        if(!activity.checkLogin(false))
            activity.finishRefresh();
        else
            ((MomentCommentPresenter)activity.getPresenter()).refresh(activity.unionId, false);
    }
}
