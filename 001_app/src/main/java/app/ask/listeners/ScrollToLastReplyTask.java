/*
 * Runnable that scrolls the reply list to the adapter's item count. It does nothing while the
 * activity has no recycler view.
 */
package app.ask.listeners;

import com.syvitia.android.fenbevo.ui.ask.AskCommentMoreReplyActivity;

public class ScrollToLastReplyTask implements Runnable {
    public final AskCommentMoreReplyActivity activity;

    public ScrollToLastReplyTask(AskCommentMoreReplyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (AskCommentMoreReplyActivity.getRecyclerView(activity) != null) {
            int i = AskCommentMoreReplyActivity.getAdapter(activity).getItemCount();
            if (i >= 0) {
                // An offset of 0 places the target position at the start edge of the list.
                AskCommentMoreReplyActivity.getLayoutManager(activity).scrollToPositionWithOffset(i, 0);
            }
        }
    }
}
