/*
 * Starts a first-page reload of the viewed user's cards when the activity's list is pulled down;
 * it differs from the load-more listener only in passing true to onCardListLoaded.
 */
package com.syvitia.android.fenbevo.ui.card.album;

import android.view.View;

import com.syvitia.android.fenbevo.ui.card.presenter2.CardListView;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;

final class UserAlbumRefreshHandler extends PtrDefaultHandler {
    final CardUserAlbumActivity activity;

    UserAlbumRefreshHandler(CardUserAlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRefreshBegin(PtrFrameLayout frame) {
        // The presenter is looked up on every pull and must implement CardListView for this cast
        // to succeed.
        CardListView presenter = (CardListView) activity.getPresenter();
        presenter.onCardListLoaded(true, activity.userName);
    }

    @Override
    public final boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // Adds no condition of its own; PtrDefaultHandler decides whether a pull may start.
        return super.checkCanDoRefresh(frame, content, header);
    }
}
