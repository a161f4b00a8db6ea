/*
 * Sends a click on a whole blocked-user row to onBlackItemClick of the adapter's listener, with
 * the position and item fixed when the row was bound.
 */
package app.game.adapter;

import android.view.View;

import com.syvitia.android.im.core.model.GameCommunityBlackItem;

public class BlackItemClickListener implements View.OnClickListener {
    public final GameBlackListAdapter.BlackViewHolder  viewHolder;
    public final int                                   position;
    public final GameCommunityBlackItem item;

    public BlackItemClickListener(GameBlackListAdapter.BlackViewHolder viewHolder, int position, GameCommunityBlackItem item) {
        this.viewHolder = viewHolder;
        this.position = position;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // The listener is read when the click happens, so one set after binding still gets it. A
        // null listener drops the click.
        if (viewHolder.adapter.listener != null) {
            viewHolder.adapter.listener.onBlackItemClick(position, item);
        }
    }
}
