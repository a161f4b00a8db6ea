/*
 * Receives a RecyclerView view holder that is reported as detached.
 */
package app.ui.swipe.callback;

import android.support.v7.widget.RecyclerView;

public interface SwipeViewHolderListener {
    void onViewHolderDetached(RecyclerView.ViewHolder viewHolder);
}
