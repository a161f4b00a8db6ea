/*
 * Forwards a tap on a reply row to the adapter's item click listener with the holder's bound
 * position, and does nothing when no listener is set.
 */
package app.moment.hotcomment.adapter;

import android.view.View;

public class ReplyClickListener2 implements View.OnClickListener {
    public final ReplyAdapter.ReplyViewHolder holder;
    public final ReplyAdapter adapter;

    public ReplyClickListener2(ReplyAdapter.ReplyViewHolder holder, ReplyAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        if (ReplyAdapter.getItemListener(adapter) != null) {
            ReplyAdapter.getItemClickListener(adapter).onItemClick(view, holder.position);
        }
    }
}
