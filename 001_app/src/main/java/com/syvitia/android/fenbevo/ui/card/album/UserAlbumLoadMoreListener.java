/*
 * Requests the next page of the viewed user's cards when the activity's grid reaches its end,
 * passing false and the activity's userName to the presenter.
 */
package com.syvitia.android.fenbevo.ui.card.album;

import com.syvitia.android.fenbevo.ui.card.presenter2.CardListView;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;

final class UserAlbumLoadMoreListener implements LoadMoreHandler {
    final CardUserAlbumActivity activity;

    UserAlbumLoadMoreListener(CardUserAlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLoadMore(LoadMoreContainer loadMoreContainer) {
        CardListView presenter = (CardListView) activity.getPresenter();
        // userName is read at call time, so it is whatever onCreate restored from the bundle or
        // intent.
        presenter.onCardListLoaded(false, activity.userName);
    }
}
