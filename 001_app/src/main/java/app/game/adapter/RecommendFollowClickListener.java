/*
 * Sends a tap on a recommended game's follow button to the adapter's listener, with the holder's
 * last bound position and category; without a listener set, the tap is ignored.
 */
package app.game.adapter;

import android.view.View;

public class RecommendFollowClickListener implements View.OnClickListener {

    public final RecommendGameAdapter.RecommendGameViewHolder viewHolder;
    public final RecommendGameAdapter adapter;

    public RecommendFollowClickListener(RecommendGameAdapter.RecommendGameViewHolder viewHolder, RecommendGameAdapter adapter) {
        this.viewHolder = viewHolder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) {
            adapter.listener.onFollowClick(viewHolder.position, v, viewHolder.gameCategory);
        }
    }
}
