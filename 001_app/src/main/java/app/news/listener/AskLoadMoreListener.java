/*
 * Asks the ask fragment's presenter for the next page of comments, keyed by the fragment's app and
 * game ids, when the list reaches its end.
 */
package app.news.listener;

import com.syvitia.android.fenbevo.ui.news.NewsAskFragment;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;

public class AskLoadMoreListener implements LoadMoreHandler {
    public final NewsAskFragment owner;

    public AskLoadMoreListener(NewsAskFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onLoadMore(LoadMoreContainer container) {
        // Passes true here, while AskRefreshHandler passes false and uses getPresenterAlt.
        NewsAskFragment.getPresenter(owner).loadComments(NewsAskFragment.getAppId(owner), NewsAskFragment.getGameId(owner), true);
    }
}
