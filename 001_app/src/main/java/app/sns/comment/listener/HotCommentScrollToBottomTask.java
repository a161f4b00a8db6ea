/*
 * When run, scrolls the hot-comment list so that its last item sits at offset 0. It does nothing
 * while the list view is missing.
 */
package app.sns.comment.listener;

import com.syvitia.android.fenbevo.ui.sns.comment.SnsHotCommentActivity;

/**
 * 热评列表滚动到底部
 */
public class HotCommentScrollToBottomTask implements Runnable {
    public final SnsHotCommentActivity activity;

    public HotCommentScrollToBottomTask(final SnsHotCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (SnsHotCommentActivity.getListView(activity) != null) {
            int size = SnsHotCommentActivity.getCommentAdapter(activity).getItemCount();
            // With 3 items the target is position 2. An empty list is left where it is.
            if (size > 0) {
                SnsHotCommentActivity.getLayoutManager(activity).scrollToPositionWithOffset(size - 1, 0);
            }
        }
    }
}
