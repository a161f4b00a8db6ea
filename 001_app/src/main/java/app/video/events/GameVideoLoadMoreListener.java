package app.video.events;

import com.syvitia.android.fenbevo.ui.video.GameVideoActivity;

import pulltorefresh.loadmore.PtrRefreshListener;
import pulltorefresh.loadmore.RefreshEvent;

public class GameVideoLoadMoreListener implements PtrRefreshListener {

    private final GameVideoActivity activity;

    public GameVideoLoadMoreListener(GameVideoActivity activity) {
        this.activity = activity;
    }

    /**
     * Loading more needs a login; without one, load-more is switched off instead.
     */
    @Override
    public void onLoadMore(RefreshEvent event) {
        if (!activity.isUserLoggedIn(false)) {
            GameVideoActivity.setLoadMoreEnabledOf(activity, false);
        } else {
            GameVideoActivity.checkLoadMoreOf(activity);
        }
    }
}
