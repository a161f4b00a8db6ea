/*
 * Handles a long press on the header comment by opening the activity's more-menu with that
 * comment's ID, its text and whether the current user wrote it.
 */
package app.news.listener;

import android.view.View;

import com.syvitia.android.fenbevo.ui.news.NewsCommentMoreReplyActivity;

/**评论长按
 */
public class CommentLongClickListener implements View.OnLongClickListener {
    public final CommentViewCallback viewCallback;

    public CommentLongClickListener(CommentViewCallback viewCallback) {
        this.viewCallback = viewCallback;
    }

    @Override
    public boolean onLongClick(View v) {
        // The presenter compares the stored comment's user name with the logged-in user, and the
        // result goes to showMoreMenuOf unchanged.
        boolean isSelf = this.viewCallback.activity.getPresenter().isCurrentUser(NewsCommentMoreReplyActivity.getComment(this.viewCallback.activity).pcUserName);
        NewsCommentMoreReplyActivity newsCommentMoreReplyActivity = this.viewCallback.activity;
        NewsCommentMoreReplyActivity.showMoreMenuOf(newsCommentMoreReplyActivity, NewsCommentMoreReplyActivity.getComment(newsCommentMoreReplyActivity).iCommentId,
                NewsCommentMoreReplyActivity.getComment(this.viewCallback.activity).pcContent, isSelf);
        // Returning false reports the long press to the view as not consumed.
        return false;
    }

}
