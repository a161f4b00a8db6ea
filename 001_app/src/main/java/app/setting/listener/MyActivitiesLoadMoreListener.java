/*
 * Load-more handler for the activities list: with no network it stops the load-more indicator,
 * otherwise it clears the refresh flag and requests activities with false.
 */
package app.setting.listener;

import com.syvitia.android.fenbevo.ui.setting.MyActivitiesActivity;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;

public class MyActivitiesLoadMoreListener implements LoadMoreHandler {
    private final MyActivitiesActivity activity;

    public MyActivitiesLoadMoreListener(MyActivitiesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore(LoadMoreContainer container) {
        if (!activity.checkNetwork(false)) {
            MyActivitiesActivity.stopLoadMoreFor(activity);
        } else {
            // The flag is cleared before the request so that MyActivitiesLoadListener passes true
            // to updateActivities for the returned items.
            MyActivitiesActivity.setIsRefresh(activity, false);
            MyActivitiesActivity.requestActivitiesFor(activity, false);
        }
    }
}
