/*
 * Records the tapped comment as the current reply target (user name, nick name and position) on
 * the adapter, then forwards the tap to the adapter's item click listener.
 */
package app.news.adapter;

import android.view.View;

public class ReplyClickListener implements View.OnClickListener {
    public final NewsCommentAdapter.CommentViewHolder holder;
    public final NewsCommentAdapter adapter;

    public ReplyClickListener(NewsCommentAdapter.CommentViewHolder holder, NewsCommentAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        // The target fields are set before the listener runs, so the listener can read them
        // through getReplyUserName, getReplyNickName and getSelectedPosition.
        adapter.replyUserName = adapter.getItems().get(holder.position).pcUserName;
        adapter.replyNickName = adapter.getItems().get(holder.position).pcNickName;
        adapter.selectedPosition = holder.position;
        if (adapter.itemClickListener != null) {
            adapter.itemClickListener.onItemClick(view, holder.position);
        }
    }
}
