/*
 * Forwards a click on an admin row to onAdminAction of the adapter's listener, with the position
 * and item fixed when the row was bound. The listener is read at click time, so one set later
 * still gets the click, and a null listener makes the click do nothing.
 */
package app.game.adapter;

import android.view.View;

import app.game.community.AdminItem;

public class AdminItemClickListener implements View.OnClickListener {
    public final GameAdminAdapter.AdminViewHolder  viewHolder;
    public final int                               position;
    public final AdminItem                         item;

    public AdminItemClickListener(GameAdminAdapter.AdminViewHolder viewHolder, int position, AdminItem item) {
        this.viewHolder = viewHolder;
        this.position = position;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        if (viewHolder.adapter.listener != null) {
            viewHolder.adapter.listener.onAdminAction(position, item);
        }
    }
}
