package com.syvitia.android.fenbevo.ui.card.album;

import com.syvitia.android.fenbevo.ui.card.presenter2.CardAlbumView;

import in.srain.cube.views.loadmore.a_2;
import in.srain.cube.views.loadmore.c;

/**
 * Load-more callback that requests the next page of albums.
 */
final class AlbumLoadMoreListener implements c {
    final CardAlbumFragment fragment;

    AlbumLoadMoreListener(CardAlbumFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void a(a_2 loadMoreContainer) {
        CardAlbumView presenter = (CardAlbumView) fragment.getPresenter();
        // false is the non-refresh flag, so the page is appended in onAlbumsLoaded.
        presenter.loadAlbums(false);
    }
}
