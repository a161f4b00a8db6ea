/*
 * Pull-to-refresh handler for the activity list. With network available it asks the presenter to
 * load activities with the argument "0". Otherwise it clears the refreshing state at once, since
 * no load is started that could end the pull animation.
 */
package app.activity.union.listener;

import com.syvitia.android.fenbevo.ui.activities.UnionActiviesListActivity;

import in.srain.cube.views.ptr.PtrFrameLayout;

import refresh.lib.view.pull.handler.PullRefreshHandler;
import group.activity.contract.ActivityListView;

public class ActivityListRefreshHandler extends PullRefreshHandler {
    public final UnionActiviesListActivity activity;
    public final ActivityListView presenter;

    public ActivityListRefreshHandler(UnionActiviesListActivity activity, ActivityListView presenter) {
        this.activity = activity;
        this.presenter = presenter;
    }

    @Override
    public void onRefreshStart(PtrFrameLayout frame) {
        if (activity.checkNetwork(true)) {
            presenter.loadActivities("0");
        } else {
            UnionActiviesListActivity.setActivityRefreshing(activity, false);
        }
    }

}
