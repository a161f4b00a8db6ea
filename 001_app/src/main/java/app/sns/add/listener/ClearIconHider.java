/*
 * A Runnable that, when run, turns off the clear icon of the search screen's edit text, so hiding
 * it can be queued instead of done at once.
 */
package app.sns.add.listener;

import com.syvitia.android.fenbevo.ui.sns.add.SearchGameOrUnionActivity;

public class ClearIconHider implements Runnable {
    public final SearchGameOrUnionActivity activity;

    public ClearIconHider(SearchGameOrUnionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        SearchGameOrUnionActivity.getSearchEditText(activity).setClearIconVisible(false);
    }
}
