/*
 * Reports a long press on a comment's content to the adapter listener, using a position fixed when
 * the listener was built.
 */
package app.moment.comment.detail;

import android.view.View;

public class CommentLongClickListener2 implements View.OnLongClickListener {
    public final MomentCommentAdapter.CommentViewHolder holder;
    public final int position;

    public CommentLongClickListener2(MomentCommentAdapter.CommentViewHolder holder, int position) {
        this.holder = holder;
        // The position is captured at construction rather than resolved at press time, so it only
        // matches while the row index stays unchanged.
        this.position = position;
    }

    @Override
    public boolean onLongClick(final View v) {
        if (holder.owner.getListener() != null) {
            holder.owner.getListener().onContentLongClick(position,
                    v);
        }

        // Returning false leaves the long press unconsumed, so Android may still run other
        // long-click handling, such as showing a context menu.
        return false;
    }
}
