/*
 * Forwards a long press on a reply row to the reply adapter's item listener as onItemLongClick
 * with the row's stored position.
 */
package app.news.adapter;

import android.view.View;

public class ReplyItemLongClickListener2 implements View.OnLongClickListener {
    public final NewsCommentReplyAdapter.ReplyViewHolder holder;
    public final NewsCommentReplyAdapter adapter;

    public ReplyItemLongClickListener2(NewsCommentReplyAdapter.ReplyViewHolder holder,NewsCommentReplyAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public boolean onLongClick(View view) {
        if (adapter.itemClickListener != null) {
            adapter.itemClickListener.onItemLongClick(holder.position);
        }
        // The long press is always reported as not consumed, whether or not a listener ran.
        return false;
    }
}
