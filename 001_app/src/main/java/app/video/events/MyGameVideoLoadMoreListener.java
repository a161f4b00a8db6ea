/*
 * Load-more handler for the user's own game video list. If the isUserLoggedIn(false) check fails,
 * it turns load-more off on MyGameVideoActivity. Otherwise the activity's checkLoadMoreOf decides
 * whether to fetch more.
 */
package app.video.events;

import com.syvitia.android.fenbevo.ui.video.MyGameVideoActivity;

import in.srain.cube.views.loadmore.LoadMoreHandler;
import in.srain.cube.views.loadmore.LoadMoreContainer;

public class MyGameVideoLoadMoreListener implements LoadMoreHandler {

    private final MyGameVideoActivity activity;

    public MyGameVideoLoadMoreListener(MyGameVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore(LoadMoreContainer event) {
        if (!activity.isUserLoggedIn(false)) {
            MyGameVideoActivity.setLoadMoreEnabledOf(activity, false);
        } else {
            MyGameVideoActivity.checkLoadMoreOf(activity);
        }
    }
}
