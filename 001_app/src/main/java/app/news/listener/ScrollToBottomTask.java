/*
 * Runnable that, once the reply list's recycler view exists, passes the adapter's item count and 0
 * to the activity's layout manager.
 */
package app.news.listener;

import com.syvitia.android.fenbevo.ui.news.NewsCommentMoreReplyActivity;

public class ScrollToBottomTask implements Runnable {
    public final NewsCommentMoreReplyActivity activity;

    public ScrollToBottomTask(NewsCommentMoreReplyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // A null recycler view means nothing runs. Any count, including 0 for an empty adapter,
        // passes the check.
        if (NewsCommentMoreReplyActivity.getRecyclerView(this.activity) != null) {
            int itemCount = NewsCommentMoreReplyActivity.getCommentAdapter(this.activity).getItemCount();
            if (itemCount >= 0) {
                NewsCommentMoreReplyActivity.getLayoutManager(this.activity).Va(itemCount, 0);
            }
        }
    }
}
