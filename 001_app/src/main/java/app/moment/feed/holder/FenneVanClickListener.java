/*
 * Click handler for a shared chat room that passes the holder's current position and moment to its
 * action listener, if one is set.
 */
package app.moment.feed.holder;

import android.view.View;

public class FenneVanClickListener implements View.OnClickListener {

    public final FenneVanShareHolder holder;

    public FenneVanClickListener(FenneVanShareHolder holder) {

        this.holder = holder;

    }

    @Override
    public void onClick(View v) {
        if (holder.actionListener != null) {
            holder.actionListener.onChatRoomClick(holder.position, holder.moment);
        }
    }
}
