/*
 * Passes a tap on a followed-game row to the adapter's listener with the holder's last bound
 * position and game; nothing happens if no listener is set.
 */
package app.game.adapter;

import android.view.View;

public class FocusGameClickListener implements View.OnClickListener {

    public final FocusGameAdapter.FocusGameViewHolder viewHolder;
    public final FocusGameAdapter adapter;

    public FocusGameClickListener(FocusGameAdapter.FocusGameViewHolder viewHolder, FocusGameAdapter adapter) {
        this.viewHolder = viewHolder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) {
            adapter.listener.onItemClick(viewHolder.position, v, viewHolder.userGameInfo);
        }
    }
}
