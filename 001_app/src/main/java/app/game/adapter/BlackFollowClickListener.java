/*
 * Sends a click on a blocked user's follow button to onBlackItemFollow of the adapter's listener,
 * with the item fixed when the row was bound. With no listener set, the click does nothing.
 */
package app.game.adapter;

import android.view.View;

import com.syvitia.android.im.core.model.GameCommunityBlackItem;

public class BlackFollowClickListener implements View.OnClickListener {
    public final GameBlackListAdapter.BlackViewHolder  viewHolder;
    public final GameCommunityBlackItem item;

    public BlackFollowClickListener(GameBlackListAdapter.BlackViewHolder viewHolder, GameCommunityBlackItem item) {
        this.viewHolder = viewHolder;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        if (viewHolder.adapter.listener != null) {
            viewHolder.adapter.listener.onBlackItemFollow(item);
        }
    }
}
