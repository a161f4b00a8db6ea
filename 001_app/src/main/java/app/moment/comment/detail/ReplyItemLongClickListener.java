/*
 * Handles a long press on a MoreCommentAdapter row by asking the adapter to show its menu for the
 * item at the holder's position. It returns false, so the view can still treat the release as a
 * click.
 */
package app.moment.comment.detail;

import android.view.View;

public class ReplyItemLongClickListener implements View.OnLongClickListener {
    public final MoreCommentAdapter.MoreCommentViewHolder holder;
    public final MoreCommentAdapter owner;

    public ReplyItemLongClickListener(MoreCommentAdapter.MoreCommentViewHolder holder, MoreCommentAdapter owner) {
        this.holder = holder;
        this.owner = owner;
    }

    @Override
    public boolean onLongClick(View v) {
        holder.adapter.showMenu(holder, holder.adapter.getItems().get(holder.position));
        return false;
    }
}
