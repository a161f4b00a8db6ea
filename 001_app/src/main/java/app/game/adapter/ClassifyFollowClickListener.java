/*
 * Forwards a tap on a classify item's follow button to the adapter's listener, passing the
 * holder's last bound position and category; the tap is dropped while no listener is set.
 */
package app.game.adapter;

import android.view.View;

public class ClassifyFollowClickListener implements View.OnClickListener {

    public final ClassifyGameAdapter.ClassifyGameViewHolder viewHolder;
    public final ClassifyGameAdapter adapter;

    public ClassifyFollowClickListener(ClassifyGameAdapter.ClassifyGameViewHolder viewHolder, ClassifyGameAdapter adapter) {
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
