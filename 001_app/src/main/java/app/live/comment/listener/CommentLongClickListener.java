/*
 * Opens the comment menu on a long press of the top comment and tells the menu whether the comment
 * belongs to the current user.
 */
package app.live.comment.listener;

import android.view.View;

import com.syvitia.android.fenbevo.ui.live.comment.VideoCommentMoreReplyActivity;

public class CommentLongClickListener implements View.OnLongClickListener {

    public final ReplyCommentListener owner;

    public CommentLongClickListener(ReplyCommentListener owner) {
        this.owner = owner;
    }

    @Override
    public boolean onLongClick(View view) {
        // Ownership is decided by comparing the comment author's user name with the current user
        // through the presenter.
        boolean self = owner.activity.getPresenter().isCurrentUser(VideoCommentMoreReplyActivity.getComment(owner.activity).pcUserName);
        VideoCommentMoreReplyActivity.showCommentMenu(owner.activity,
                VideoCommentMoreReplyActivity.getComment(owner.activity).iCommentId, VideoCommentMoreReplyActivity.getComment(owner.activity).pcContent, self);
        // Returning false leaves the long press unconsumed, so other handlers on the view still
        // see it.
        return false;
    }
}
