/*
 * Load-more handler for the game gift list. It requests the next page when canLoadMore passes, and
 * otherwise calls setHasMore with false.
 */
package app.norberia.ui;

import com.syvitia.android.fenbevo.ui.norberia.NorbeRiaGameGiftListFragment;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;

public class GiftListLoadMoreListener implements LoadMoreHandler {

    public final NorbeRiaGameGiftListFragment fragment;

    public GiftListLoadMoreListener(NorbeRiaGameGiftListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore(LoadMoreContainer source) {
        if (NorbeRiaGameGiftListFragment.canLoadMore(fragment, false)) {
            NorbeRiaGameGiftListFragment.loadMore(fragment);
        }
        else {
            // When no more can be loaded, the more flag is cleared instead of retrying.
            NorbeRiaGameGiftListFragment.setHasMore(fragment, false);
        }
    }

}
