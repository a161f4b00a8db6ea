package app.video.events;

import com.syvitia.android.fenbevo.ui.video.MyGameVideoActivity;

import pulltorefresh.loadmore.PtrRefreshListener;
import pulltorefresh.loadmore.RefreshEvent;

public class MyGameVideoLoadMoreListener implements PtrRefreshListener {

    private final MyGameVideoActivity activity;

    public MyGameVideoLoadMoreListener(MyGameVideoActivity activity) {
        this.activity = activity;
    }

    /**
     * Loading more needs a login; without one, load-more is switched off instead.
     */
    @Override
    public void onLoadMore(RefreshEvent event) {
        if (!activity.isUserLoggedIn(false)) {
            MyGameVideoActivity.setLoadMoreEnabledOf(activity, false);
        } else {
            MyGameVideoActivity.checkLoadMoreOf(activity);
        }
    }
}
