/*
 * Reloads the question list from the presenter when pull-to-refresh begins, including the
 * autoRefresh in onCreateView, sending false where the load-more handler sends true.
 */
package com.syvitia.android.fenbevo.ui.news;

import com.syvitia.android.fenbevo.ui.news.mvp.AskListView;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;

final class RefreshHandler extends PtrDefaultHandler {
    final NewsAskFragment fragment;

    RefreshHandler(NewsAskFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void onRefreshBegin(PtrFrameLayout frame) {
        ((AskListView) fragment.getPresenter()).loadAskList(fragment.gameId, fragment.askTag, false);
    }
}
