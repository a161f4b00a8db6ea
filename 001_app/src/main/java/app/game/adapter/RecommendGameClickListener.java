/*
 * Calls the adapter listener's onItemClick with the recommended item's last bound position and
 * category when the game view is tapped, and does nothing if no listener is set.
 */
package app.game.adapter;

import android.view.View;

public class RecommendGameClickListener implements View.OnClickListener {

    public final RecommendGameAdapter.RecommendGameViewHolder viewHolder;
    public final RecommendGameAdapter adapter;

    public RecommendGameClickListener(RecommendGameAdapter.RecommendGameViewHolder viewHolder, RecommendGameAdapter adapter) {
        this.viewHolder = viewHolder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) {
            adapter.listener.onItemClick(viewHolder.position, v, viewHolder.gameCategory);
        }
    }
}
