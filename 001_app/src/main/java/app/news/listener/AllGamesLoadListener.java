/*
 * Handles load-more requests for the all-games list by calling the fragment's setLoadingState with
 * false. The container passed in is not used, and no data request is made here.
 */
package app.news.listener;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;
import com.syvitia.android.fenbevo.ui.news.NewsAllGamesFragment;

public class AllGamesLoadListener implements LoadMoreHandler {
    public final NewsAllGamesFragment fragment;

    public AllGamesLoadListener(NewsAllGamesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore(LoadMoreContainer refreshEvent) {
        fragment.setLoadingState(false);
    }
}
