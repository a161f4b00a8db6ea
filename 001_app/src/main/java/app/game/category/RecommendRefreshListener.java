/*
 * When the load-more container asks for the next page, calls reload(false) on the fragment's
 * presenter.
 */
package app.game.category;

import com.syvitia.android.fenbevo.ui.main.game.community.RecommendAttentionFragment;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;

public class RecommendRefreshListener implements LoadMoreHandler {
    private final RecommendAttentionFragment fragment;

    public RecommendRefreshListener(RecommendAttentionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore(LoadMoreContainer event) {
        // The object from getLoadPresenter is cast to CategoryPresenter, so an object of any other
        // type throws ClassCastException here.
        CategoryPresenter categoryPresenter = (CategoryPresenter) RecommendAttentionFragment.getLoadPresenter(fragment);
        categoryPresenter.reload(false);
    }
}
