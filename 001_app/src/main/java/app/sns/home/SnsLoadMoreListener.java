/*
 * Handles a load-more request by fetching the next page after the adapter's last moment id, unless
 * the fragment still has cached data or its source type is 6.
 */
package app.sns.home;

import com.syvitia.android.fenbevo.ui.sns.home.SnsBaseFragment;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;

public class SnsLoadMoreListener implements LoadMoreHandler {

    public final SnsBaseFragment<?> fragment;

    public SnsLoadMoreListener(SnsBaseFragment<?> fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore(LoadMoreContainer event) {
        // In those two cases no request is made; only the search key is cleared.
        if (SnsBaseFragment.hasCachedData(fragment, true) || fragment.getSourceType() == 6) {
            fragment.setSearchKey("");
            return;
        }
        fragment.loadMoreData(fragment.momentAdapter.getLastMomentId());
    }
}
