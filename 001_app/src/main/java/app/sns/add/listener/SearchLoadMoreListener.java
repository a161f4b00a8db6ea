/*
 * Handles load-more requests on the game-or-union search list by asking the presenter for the next
 * page, passing the current keyword and the activity's isNeedGameEmpty flag.
 */
package app.sns.add.listener;

import com.syvitia.android.fenbevo.ui.sns.add.SearchGameOrUnionActivity;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;

/**
 * 加载更多回调
 */
public class SearchLoadMoreListener implements LoadMoreHandler {

    public final SearchGameOrUnionActivity activity;

    public SearchLoadMoreListener(SearchGameOrUnionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore(LoadMoreContainer container) {
        // The search box stays disabled while the page loads. SearchResultCallback enables it
        // again in onPageLoaded or onSearchResultLoaded.
        SearchGameOrUnionActivity.getSearchEditText(activity).setEnabled(false);
         activity.getPresenter().loadList(false, SearchGameOrUnionActivity.getKeyWord(activity), SearchGameOrUnionActivity.isNeedGameEmpty(activity));
    }

}
