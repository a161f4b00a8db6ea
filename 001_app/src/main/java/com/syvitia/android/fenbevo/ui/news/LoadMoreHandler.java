package com.syvitia.android.fenbevo.ui.news;

import com.syvitia.android.fenbevo.ui.news.presenter.AskListPresenter;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;

/**
 * Load-more trigger; asks the presenter with true, where RefreshHandler passes false.
 */
final class LoadMoreHandler implements LoadMoreHandler {
    final NewsAskFragment fragment;

    LoadMoreHandler(NewsAskFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void a(final LoadMoreContainer loadMoreContainer) {
        ((AskListPresenter) fragment.getPresenter()).loadAskList(fragment.gameId, fragment.askTag, true);
    }
}
