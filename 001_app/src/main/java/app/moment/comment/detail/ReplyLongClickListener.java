/*
 * Opens the reply menu for the reply at the holder's stored position on long press. Returning
 * false leaves the long press unconsumed.
 */
package app.moment.comment.detail;

import android.view.View;

class ReplyLongClickListener implements View.OnLongClickListener {
    private final ReplyCommentAdapter.ReplyViewHolder viewHolder;
    private final ReplyCommentAdapter owner;

    ReplyLongClickListener(ReplyCommentAdapter.ReplyViewHolder viewHolder, ReplyCommentAdapter owner) {
        this.viewHolder = viewHolder;
        this.owner = owner;
    }

    @Override
    public boolean onLongClick(View v) {
        owner.showReplyMenu(viewHolder, owner.getItems().get(viewHolder.position));
        return false;
    }
}
