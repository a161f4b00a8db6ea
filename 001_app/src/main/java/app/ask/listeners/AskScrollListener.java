/*
 * Tracks scrolling of the question detail list. It switches the title bar mode by whether the
 * header avatar is still in view, and reports a "viewmore" event once the user scrolls deep
 * enough.
 */
package app.ask.listeners;

import android.widget.AbsListView;

import com.syvitia.android.fenbevo.ui.ask.AskDetailActivity;

import app.analytics.event.IssueUserEvent;

public class AskScrollListener implements AbsListView.OnScrollListener {

    private final AskDetailActivity activity;

    public AskScrollListener(final AskDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                         int totalItemCount) {
        // The first mode is used only while the header avatar is visible and the first visible row
        // is 0 or 1; scrolling further selects the other.
        if (AskDetailActivity.isViewVisible(activity.getBaseContext(), AskDetailActivity.getHeadAvatar(activity))
                && firstVisibleItem <= 1) {
            AskDetailActivity.forwardTitleBarMode(activity, true);
        } else {
            AskDetailActivity.forwardTitleBarMode(activity, false);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // The check runs only when scrolling stops, and is skipped while the report-pending flag
        // is set.
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && !AskDetailActivity.isReportPending(activity)) {
            if (AskDetailActivity.getAnswerListView(activity).getLastVisiblePosition() >= 5) {
                IssueUserEvent.reportIssueUser("viewmore",
                        AskDetailActivity.getAskId(activity), 0L, AskDetailActivity.getTopicId(activity),
                        AskDetailActivity.getOwnerName(activity), AskDetailActivity.getModuleTypeLabel(activity));
                // Setting the flag makes this listener report at most once while the flag stays
                // true; a last visible position of 5 or more triggers it.
                AskDetailActivity.setReportPending(activity, true);
            }
        }
    }
}
