/*
 * Refreshes SearchTagsActivity's tags and turns off its refreshing state only when
 * refreshTags(true) returns true; a false result leaves that state unchanged.
 */
package app.sns.add.listener;

import com.syvitia.android.fenbevo.ui.sns.add.SearchTagsActivity;

public class SearchTagsRefreshTask implements Runnable {
    
    private final SearchTagsActivity activity;
    
    
    public SearchTagsRefreshTask(SearchTagsActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void run() {
        if (activity.refreshTags(true)) {
            SearchTagsActivity.setRefreshing(activity, false);
        }
    }
    
}
