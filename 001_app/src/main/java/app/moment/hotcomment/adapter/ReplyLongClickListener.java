/*
 * Looks up the reply at the holder's bound position and opens the adapter's action menu for it.
 * Returning false reports the long click as not consumed.
 */
package app.moment.hotcomment.adapter;

import android.view.View;

public class ReplyLongClickListener implements View.OnLongClickListener {
    public final ReplyAdapter.ReplyViewHolder holder;
    public final ReplyAdapter adapter;

    public ReplyLongClickListener(ReplyAdapter.ReplyViewHolder holder, ReplyAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public boolean onLongClick(View view) {
        this.adapter.showMenu(this.holder, this.adapter.getItems().get(this.holder.position));
        return false;
    }
}
