package app.news.listener;

import com.syvitia.android.fenbevo.ui.news.NewsCommentActivity;

/**
 * Scrolls the comment list to a remembered position and clears that marker, so each marker applies
 * once.
 */
public class CommentScrollToPositionTask implements Runnable {
    private final NewsCommentActivity activity;

    public CommentScrollToPositionTask(NewsCommentActivity newsCommentActivity) {
        this.activity = newsCommentActivity;
    }

    @Override
    public void run() {
        int position;
        if (NewsCommentActivity.getRecycleList(this.activity) != null) {
            // Order of preference: the adapter's selected position, then the stored reply
            // position, then the last item. A marker that is used is reset to -1.
            if (NewsCommentActivity.getAdapter(this.activity).getSelectedPosition() != -1) {
                position = NewsCommentActivity.getAdapter(this.activity).getSelectedPosition();
                NewsCommentActivity.getAdapter(this.activity).clearSelectedPosition();
            } else if (NewsCommentActivity.getReplyPosition(this.activity) != -1) {
                position = NewsCommentActivity.getReplyPosition(this.activity);
                NewsCommentActivity.setReplyPosition(this.activity, -1);
            } else {
                // The last index is one less than the item count. With 5 items the target is
                // position 4.
                position = NewsCommentActivity.getAdapter(this.activity).getItemCount() - 1;
            }
            // Negative positions are skipped. Offset 0 aligns the item with the top edge.
            if (position >= 0) {
                NewsCommentActivity.getLayoutManager(this.activity).scrollToPositionWithOffset(position, 0);
            }
        }
    }
}
