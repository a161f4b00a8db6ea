/*
 * Load-more handler for the game video list. If the isUserLoggedIn(false) check fails, it turns
 * load-more off on the activity. Otherwise the activity's checkLoadMoreOf decides whether to fetch
 * more.
 */
package app.video.events;

import com.syvitia.android.fenbevo.ui.video.GameVideoActivity;

import in.srain.cube.views.loadmore.LoadMoreHandler;
import in.srain.cube.views.loadmore.LoadMoreContainer;

public class GameVideoLoadMoreListener implements LoadMoreHandler {

    private final GameVideoActivity activity;

    public GameVideoLoadMoreListener(GameVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore(LoadMoreContainer event) {
        if (!activity.isUserLoggedIn(false)) {
            GameVideoActivity.setLoadMoreEnabledOf(activity, false);
        } else {
            GameVideoActivity.checkLoadMoreOf(activity);
        }
    }
}
