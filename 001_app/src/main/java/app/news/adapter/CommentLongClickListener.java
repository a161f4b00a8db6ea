/*
 * Handles a long press on a top-level comment row: it opens the adapter's comment menu for the
 * bound comment, then tells the adapter callback, if one is set.
 */
package app.news.adapter;

import android.view.View;

public class CommentLongClickListener implements View.OnLongClickListener {
    public final NewsCommentAdapter.CommentViewHolder holder;
    public final NewsCommentAdapter adapter;

    public CommentLongClickListener(NewsCommentAdapter.CommentViewHolder holder,NewsCommentAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public boolean onLongClick(View view) {
        adapter.showCommentMenu(holder, adapter.getItems().get(holder.position));
        if (adapter.mCallback != null) {
            adapter.mCallback.onCommentLongPressed();
        }
        // Returning false reports the long press as not consumed by this listener.
        return false;
    }
}
