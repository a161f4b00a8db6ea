/*
 * Ends the loading state of UnionLvActivity: it hides the loading view, finishes the refresh and
 * makes the sliding panel visible.
 */
package app.union.member;

import android.view.View;

import com.syvitia.android.fenbevo.ui.union.UnionLvActivity;

public class UnionLoadRunnable implements Runnable {

    private final UnionLvActivity activity;

    public UnionLoadRunnable(UnionLvActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.showLoadingView(false);
        activity.finishRefresh();
        UnionLvActivity.getSlidingPanel(activity).setVisibility(View.VISIBLE);
    }
}
