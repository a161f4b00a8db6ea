package com.syvitia.android.fenbevo.ui.news;

import com.syvitia.android.fenbevo.ui.news.presenter.AskListPresenter;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.d;

/**
 * Pull-to-refresh trigger; asks the presenter with false, where LoadMoreHandler passes true.
 */
final class RefreshHandler extends d {
    final NewsAskFragment fragment;

    RefreshHandler(NewsAskFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void e(PtrFrameLayout frame) {
        ((AskListPresenter) fragment.getPresenter()).loadAskList(fragment.gameId, fragment.askTag, false);
    }
}
