/*
 * When run, gives the activity's search input focus and then opens the soft keyboard on it. As a
 * Runnable it can be posted to run later rather than called directly.
 */
package app.ui.friend.listener;

import com.syvitia.android.fenbevo.ui.add.SearchContactActivity;

import com.syvitia.util2.KeyboardUtil;

/**
 * Focuses the search input and shows the keyboard for it.
 */
public class SearchFocusRunnable implements Runnable {
    public final SearchContactActivity activity;

    public SearchFocusRunnable(SearchContactActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        SearchContactActivity.getSearchInput(activity).requestFocus();
        KeyboardUtil.showKeyboard(SearchContactActivity.getSearchInput(activity));
    }
}
