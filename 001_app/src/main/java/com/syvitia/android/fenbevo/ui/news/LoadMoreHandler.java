/*
 * Asks the presenter for the next page of questions when the list's load-more trigger fires,
 * sending the fragment's gameId and askTag with true where the refresh handler sends false.
 */
package com.syvitia.android.fenbevo.ui.news;

import com.syvitia.android.fenbevo.ui.news.mvp.AskListView;

import in.srain.cube.views.loadmore.LoadMoreContainer;

final class LoadMoreHandler implements in.srain.cube.views.loadmore.LoadMoreHandler {
    final NewsAskFragment fragment;

    LoadMoreHandler(NewsAskFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void onLoadMore(final LoadMoreContainer loadMoreContainer) {
        ((AskListView) fragment.getPresenter()).loadAskList(fragment.gameId, fragment.askTag, true);
    }
}
