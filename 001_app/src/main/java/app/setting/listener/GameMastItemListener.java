/*
 * Forwards scroll events from GameMastFragment's list to GameMastListActivity, passing only the
 * vertical delta dy; the horizontal delta and the RecyclerView itself are not used.
 */
package app.setting.listener;

import android.support.v7.widget.RecyclerView;

import com.syvitia.android.fenbevo.ui.setting.GameMastFragment;
import com.syvitia.android.fenbevo.ui.setting.GameMastListActivity;

public class GameMastItemListener implements GameMastFragment.OnListScrollListener {

    private final GameMastListActivity activity;

    public GameMastItemListener(GameMastListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        activity.handleScroll(dy);
    }
}
