/*
 * Runnable that jumps the activity's comment list to its first item. The list view must exist when
 * this runs, because it is used without a null check.
 */
package app.news.listener;

import com.syvitia.android.fenbevo.ui.news.NewsCommentActivity;

public class CommentScrollToTopTask implements Runnable {
    private final NewsCommentActivity activity;

    public CommentScrollToTopTask(NewsCommentActivity newsCommentActivity) {
        this.activity = newsCommentActivity;
    }

    @Override
    public void run() {
        NewsCommentActivity.getRecycleList(this.activity).scrollToPosition(0);
    }
}
