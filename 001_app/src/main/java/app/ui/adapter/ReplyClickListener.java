/*
 * Handles a tap on a reply row by recording the reply's author in the adapter, then forwarding the
 * tap to the adapter's item click listener if one is set.
 */
package app.ui.adapter;

import android.view.View;

public class ReplyClickListener implements View.OnClickListener{
    private final NewsReplyAdapter.CommentViewHolder holder;
    private final NewsReplyAdapter adapter;

    public ReplyClickListener(NewsReplyAdapter.CommentViewHolder holder, NewsReplyAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // Reads the reply at the holder's last bound position.
        adapter.replyUserName = adapter.getItems().get(holder.position).pcUserName;
        adapter.replyNickName = adapter.getItems().get(holder.position).pcNickName;
        if (NewsReplyAdapter.getItemClickListener(adapter) != null) {
            NewsReplyAdapter.getItemClickListener(adapter).onItemClick(v, holder.position);
        }
    }
}
