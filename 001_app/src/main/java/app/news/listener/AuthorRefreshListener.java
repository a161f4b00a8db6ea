/*
 * Load-more handler for the author news list. It asks the presenter for this user name's news with
 * false, whereas the pull-to-refresh path in AuthorPtrHandler passes true.
 */
package app.news.listener;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;
import com.syvitia.android.fenbevo.ui.news.NewsGameCenterAuthorActivity;

public class AuthorRefreshListener implements LoadMoreHandler {
    public final NewsGameCenterAuthorActivity activity;

    public AuthorRefreshListener(NewsGameCenterAuthorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore(LoadMoreContainer refreshEvent) {
        activity.getPresenter().loadAuthorNews(NewsGameCenterAuthorActivity.getUserName(activity), false);
    }
}
