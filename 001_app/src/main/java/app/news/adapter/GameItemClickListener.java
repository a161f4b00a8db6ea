/*
 * Forwards a tap on a game row to the listener stored in its holder, passing the holder's last
 * bound position; nothing happens while no listener is set.
 */
package app.news.adapter;

import android.view.View;

public class GameItemClickListener implements View.OnClickListener {
    private final GameCategoryAdapter.GameViewHolder holder;
    private final GameCategoryAdapter owner;

    public GameItemClickListener(GameCategoryAdapter.GameViewHolder holder, GameCategoryAdapter owner) {
        this.holder = holder;
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        if (holder.listener != null) {
            holder.listener.onItemClick(view, holder.position);
        }
    }
}
