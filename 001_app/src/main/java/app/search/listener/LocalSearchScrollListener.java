/*
 * Loads more chat log results for the local search activity when the list's scroll state changes.
 * It only acts when the list has a StaggeredGridLayoutManager, the search type is
 * SEARCH_CHAT_LOG_EXPAND and the adapter holds fewer items than the activity's total count. Once
 * the first value read from the layout manager passes the last ten items, it asks the presenter
 * for results with the final flag set to true.
 */
package app.search.listener;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;

import com.syvitia.android.fenbevo.ui.search.LocalSearchActivity;
import com.syvitia.android.fenbevo.ui.search.model.LocalSearchType;

public class LocalSearchScrollListener extends RecyclerView.OnScrollListener {

    private final LocalSearchActivity searchActivity;


    public LocalSearchScrollListener(LocalSearchActivity searchActivity) {
        this.searchActivity = searchActivity;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        // Other layout managers are ignored, so this paging only happens with a staggered grid.
        if (manager instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager layoutManager = (StaggeredGridLayoutManager) manager;
            int[] positions = layoutManager.h(null);

            int itemCount = LocalSearchActivity.getAdapter(searchActivity).getItemCount();
            // load the next page of chat log results when close to the end of the list
            if (LocalSearchActivity.getSearchType(searchActivity) == LocalSearchType.SEARCH_CHAT_LOG_EXPAND && itemCount < LocalSearchActivity.getTotalCount(searchActivity)) {
                // Worked example: with 50 items the threshold is 40, so a first position of 41 or
                // more sends a request and 40 does not.
                if (positions[0] > itemCount - 10) {
                    searchActivity.getPresenter().loadResults(LocalSearchActivity.getSearchType(searchActivity), LocalSearchActivity.getKeyWord(searchActivity),
                            LocalSearchActivity.getUserName(searchActivity), LocalSearchActivity.getTotalCount(searchActivity), LocalSearchActivity.isOfficial(searchActivity), true);
                }
            }
        }
    }
}
