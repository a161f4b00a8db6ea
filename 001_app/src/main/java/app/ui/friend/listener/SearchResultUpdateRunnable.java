/*
 * Applies a newly chosen result tab. It stores the position as the activity's type and passes the
 * activity's search type to the presenter. It then refreshes the adapter's load-more state and
 * selected tab, and redraws the list.
 */
package app.ui.friend.listener;

import com.syvitia.android.fenbevo.ui.add.SearchContactActivity;

/**
 * Switches the selected result type and refreshes the result list.
 */
public class SearchResultUpdateRunnable implements Runnable {
    public final SearchContactActivity activity;
    public final int                   position;

    public SearchResultUpdateRunnable(SearchContactActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void run() {
        SearchContactActivity.setType(activity, position);
        activity.getPresenter().setType(SearchContactActivity.getSearchType(activity));

        // This must come after the presenter's type is set, because canLoadMore checks the results
        // entry at that type index.
        SearchContactActivity.getResultAdapter(activity).setCanLoadMore(activity.getPresenter().canLoadMore());

        SearchContactActivity.getResultAdapter(activity).setSelectedType(position);
        SearchContactActivity.getResultAdapter(activity).notifyDataSetChanged();
    }
}
