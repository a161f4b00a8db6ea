/*
 * Forwards a tap on a classify item's game view to the adapter's listener's onItemClick, with the
 * holder's last bound position and category; it does nothing while no listener is set.
 */
package app.game.adapter;

import android.view.View;

public class ClassifyGameClickListener implements View.OnClickListener {

    public final ClassifyGameAdapter.ClassifyGameViewHolder viewHolder;
    public final ClassifyGameAdapter adapter;

    public ClassifyGameClickListener(ClassifyGameAdapter.ClassifyGameViewHolder viewHolder, ClassifyGameAdapter adapter) {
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
