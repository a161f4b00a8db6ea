/*
 * Starts a first-page album reload when the fragment's list is pulled down, passing true to
 * loadAlbums where the load-more listener passes false.
 */
package com.syvitia.android.fenbevo.ui.card.album;

import android.view.View;

import com.syvitia.android.fenbevo.ui.card.presenter2.CardAlbumView;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;

final class AlbumRefreshHandler extends PtrDefaultHandler {
    final CardAlbumFragment fragment;

    AlbumRefreshHandler(CardAlbumFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefreshBegin(PtrFrameLayout frame) {
        // The presenter is fetched on every pull rather than stored, and it must implement
        // CardAlbumView for this cast to succeed.
        CardAlbumView presenter = (CardAlbumView) fragment.getPresenter();
        presenter.loadAlbums(true);
    }

    @Override
    public final boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // Adds no condition of its own; PtrDefaultHandler decides whether a pull may start.
        return super.checkCanDoRefresh(frame, content, header);
    }
}
