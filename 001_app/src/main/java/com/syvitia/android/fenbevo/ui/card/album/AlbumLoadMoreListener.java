/*
 * Bridges the pull-to-refresh library's load-more callback to the album presenter, so reaching the
 * end of the fragment's list asks for a follow-up page.
 */
package com.syvitia.android.fenbevo.ui.card.album;

import com.syvitia.android.fenbevo.ui.card.presenter2.CardAlbumView;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;

final class AlbumLoadMoreListener implements LoadMoreHandler {
    final CardAlbumFragment fragment;

    AlbumLoadMoreListener(CardAlbumFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onLoadMore(LoadMoreContainer loadMoreContainer) {
        CardAlbumView presenter = (CardAlbumView) fragment.getPresenter();
        // False marks the non-refresh case; AlbumRefreshHandler passes true for a first-page
        // reload.
        presenter.loadAlbums(false);
    }
}
