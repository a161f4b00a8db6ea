/*
 * Forwards each scroll of the fragment's RecyclerView, with its dx and dy, to the fragment's own
 * scroll listener, after the base class runs.
 */
package app.setting.listener;

import android.support.v7.widget.RecyclerView;

import com.syvitia.android.fenbevo.ui.setting.GameMastFragment;

public class GameMastRecyclerScrollListener extends RecyclerView.OnScrollListener {
    public final GameMastFragment activity;

    public GameMastRecyclerScrollListener(GameMastFragment activity) {
        this.activity = activity;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // The fragment's listener is optional, so the call is skipped when it is null.
        if (activity.scrollListener != null) {
            activity.scrollListener.onScrolled(recyclerView,dx,dy);
        }
    }
}
