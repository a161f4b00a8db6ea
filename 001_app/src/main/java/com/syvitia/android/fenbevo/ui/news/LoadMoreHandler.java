package com.syvitia.android.fenbevo.ui.news;

import com.syvitia.android.fenbevo.ui.news.presenter.AskListPresenter;

import in.srain.cube.views.loadmore.a_2;
import in.srain.cube.views.loadmore.c;

/**
 * Load-more trigger; asks the presenter with true, where RefreshHandler passes false.
 */
final class LoadMoreHandler implements c {
    final NewsAskFragment fragment;

    LoadMoreHandler(NewsAskFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void a(final a_2 loadMoreContainer) {
        ((AskListPresenter) fragment.getPresenter()).loadAskList(fragment.gameId, fragment.askTag, true);
    }
}
