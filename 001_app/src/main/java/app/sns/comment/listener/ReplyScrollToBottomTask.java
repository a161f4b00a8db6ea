/*
 * When run, scrolls the reply list to the position equal to the adapter's item count, with offset
 * 0. It does nothing while the recycler view is missing.
 */
package app.sns.comment.listener;

import com.syvitia.android.fenbevo.ui.sns.comment.MomentCommentReplyActivity;

/**
 * 回复列表滚动到底部
 */
public class ReplyScrollToBottomTask implements Runnable {
    public final MomentCommentReplyActivity activity;

    public ReplyScrollToBottomTask(final MomentCommentReplyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (MomentCommentReplyActivity.getRecyclerView(activity) != null) {
            int size = MomentCommentReplyActivity.getAdapter(activity).getItemCount();
            // With 4 items the scroll target is position 4, and with none it is position 0.
            if (size >= 0) {
                MomentCommentReplyActivity.getLayoutManager(activity).scrollToPositionWithOffset(size, 0);
            }
        }
    }
}
