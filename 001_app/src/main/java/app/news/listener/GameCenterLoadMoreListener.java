/*
 * Asks the game center fragment's presenter for more timeline items, keyed by its belong id and
 * game id, when the list reaches its end.
 */
package app.news.listener;

import com.syvitia.android.fenbevo.ui.news.NewsGameCenterFragment;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;

public class GameCenterLoadMoreListener implements LoadMoreHandler {
    public final NewsGameCenterFragment owner;

    public GameCenterLoadMoreListener(NewsGameCenterFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onLoadMore(LoadMoreContainer container) {
        // Passes false, while GameCenterRefreshHandler passes true. The Ask listeners use the
        // opposite values for the same two paths.
        NewsGameCenterFragment.getPresenter(owner).loadTimeline(NewsGameCenterFragment.getBelongId(owner),
                NewsGameCenterFragment.getGameId(owner), false);
    }
}
