/*
 * On a long press, opens the adapter's more menu for the reply at the holder's last bound
 * position.
 */
package app.ui.adapter;

import android.view.View;

public class ReplyLongClickListener implements View.OnLongClickListener {
    private final NewsReplyAdapter.CommentViewHolder holder;
    private final NewsReplyAdapter adapter;

    public ReplyLongClickListener(NewsReplyAdapter.CommentViewHolder holder, NewsReplyAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public boolean onLongClick(View v) {
        adapter.showMoreMenu(holder, adapter.getItems().get(holder.position));
        // Returning false reports the long press as unhandled to the view system.
        return false;
    }
}
