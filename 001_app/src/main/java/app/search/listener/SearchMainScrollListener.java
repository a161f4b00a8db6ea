/*
 * Loads more chat log results for the search main activity's local result list on scroll state
 * changes. It only acts when the list uses a StaggeredGridLayoutManager and a local adapter
 * exists. The local search type must also be SEARCH_CHAT_LOG_EXPAND, and fewer items must be
 * loaded than the total count.
 */
package app.search.listener;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;

import com.syvitia.android.fenbevo.ui.search.SearchMainActivity;
import com.syvitia.android.fenbevo.ui.search.model.LocalSearchType;

public class SearchMainScrollListener extends RecyclerView.OnScrollListener {

    private final SearchMainActivity searchActivity;


    public SearchMainScrollListener(SearchMainActivity searchActivity) {
        this.searchActivity = searchActivity;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager layoutManager = (StaggeredGridLayoutManager) manager;
            int[] positions = layoutManager.h(null);
            // The local adapter can be null, so the listener returns before reading its item
            // count.
            if (SearchMainActivity.getLocalAdapter(searchActivity) == null) {
                return;
            }
            int itemCount = SearchMainActivity.getLocalAdapter(searchActivity).getItemCount();
            // load the next page of chat log results when close to the end of the list
            if (SearchMainActivity.getLocalSearchType(searchActivity) == LocalSearchType.SEARCH_CHAT_LOG_EXPAND && itemCount < SearchMainActivity.getTotalCount(searchActivity)) {
                // Worked example: with 30 items the threshold is 20, so a first position of 21
                // requests the next batch and 20 does not.
                if (positions[0] > itemCount - 10) {
                    // The request reuses the activity's current local type, keyword, user name,
                    // total count and official flag. It passes true as the last flag, where
                    // SearchKeywordWatcher passes false.
                    searchActivity.getPresenter().loadResults(SearchMainActivity.getLocalSearchType(searchActivity), SearchMainActivity.getKeyWord(searchActivity),
                            SearchMainActivity.getUserName(searchActivity), SearchMainActivity.getTotalCount(searchActivity), SearchMainActivity.isOfficial(searchActivity), true);
                }
            }
        }
    }
}
