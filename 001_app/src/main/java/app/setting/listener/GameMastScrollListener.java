/*
 * Bridges fragment list scrolls to the hosting activity. Each scroll passes only the vertical
 * delta dy to the activity's static dispatchScroll; dx is dropped.
 */
package app.setting.listener;

import android.support.v7.widget.RecyclerView;

import com.syvitia.android.fenbevo.ui.setting.GameMastActivity;
import com.syvitia.android.fenbevo.ui.setting.GameMastFragment;

public class GameMastScrollListener implements GameMastFragment.OnRecyclerScrollListener {
    public final GameMastActivity activity;

    public GameMastScrollListener(GameMastActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        GameMastActivity.dispatchScroll(activity, dy);
    }
}
