/*
 * Passes a long press on a comment row to the adapter's listener, using the position fixed at
 * construction. Returning false leaves the press unconsumed, so a click may still follow.
 */
package app.moment.comment.detail;

import android.view.View;

public class CommentLongClickListener implements View.OnLongClickListener {
    public final CommentDetailAdapter.CommentViewHolder holder;
    public final int position;

    public CommentLongClickListener(CommentDetailAdapter.CommentViewHolder holder, int position) {
        this.holder = holder;
        this.position = position;
    }

        @Override
        public boolean onLongClick(View view) {
            if (holder.adapter.listener != null) {
                holder.adapter.listener.onContentLongClick(position, view);
            }

            return false;
        }
    }
