/*
 * Forwards a tap on a reply row to the reply adapter's item click listener, using the row's stored
 * position; without a listener the tap does nothing.
 */
package app.news.adapter;

import android.view.View;

public class ReplyItemClickListener2 implements View.OnClickListener{
    public final NewsCommentReplyAdapter.ReplyViewHolder holder;
    public final NewsCommentReplyAdapter adapter;

    public ReplyItemClickListener2(NewsCommentReplyAdapter.ReplyViewHolder holder,NewsCommentReplyAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        if (adapter.itemClickListener != null) {
            adapter.itemClickListener.onItemClick(view, holder.position);
        }
    }
}
