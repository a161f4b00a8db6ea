/*
 * Handles a long press on the parent comment by opening the activity's comment menu for that
 * comment, with a flag for whether the current user wrote it.
 */
package app.ask.listeners;

import android.view.View;

import com.syvitia.android.fenbevo.ui.ask.AskCommentMoreReplyActivity;

public class CommentLongPressListener implements View.OnLongClickListener {
    public final AskCommentReplyListener listener;

    public CommentLongPressListener(AskCommentReplyListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onLongClick(View v) {
        // Ownership is decided by the reply view from the comment author's user name, and the menu
        // gets the comment id and text plus 0L, an empty string and 0 as its last three arguments.
        boolean isMe = listener.activity.getReplyCommentView().isOwnComment(AskCommentMoreReplyActivity.getCommentInfo(listener.activity).pcUserName);
        AskCommentMoreReplyActivity.showCommentMenuOf(listener.activity, AskCommentMoreReplyActivity.getCommentInfo(listener.activity).iCommentId, AskCommentMoreReplyActivity.getCommentInfo(listener.activity).tContent.pcContent, isMe, 0L, "", 0);
        // Returning false leaves the long press unconsumed.
        return false;
    }
}
