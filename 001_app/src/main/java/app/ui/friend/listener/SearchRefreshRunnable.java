/*
 * When run, performs the activity's search through its static runSearch entry point, so the search
 * happens on whichever thread or handler runs this Runnable.
 */
package app.ui.friend.listener;

import com.syvitia.android.fenbevo.ui.add.SearchContactActivity;

/**
 * Runs the search of the activity.
 */
public class SearchRefreshRunnable implements Runnable {
    public final SearchContactActivity activity;

    public SearchRefreshRunnable(SearchContactActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        SearchContactActivity.runSearch(activity);
    }
}
