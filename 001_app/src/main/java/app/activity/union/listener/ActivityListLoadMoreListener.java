/*
 * Handles the load-more trigger at the bottom of the activity list. When the network check passes
 * and the adapter holds at least one item, it takes the last item's activity id and passes it to
 * the presenter's deleteActivityById. Otherwise it clears the refreshing state so the indicator
 * does not stay on.
 */
package app.activity.union.listener;

import com.syvitia.android.fenbevo.model.ActivitiesListBean;
import com.syvitia.android.fenbevo.ui.activities.UnionActiviesListActivity;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;

import java.util.List;

import group.activity.contract.ActivityListView;

public class ActivityListLoadMoreListener implements LoadMoreHandler {
    public final UnionActiviesListActivity activity;
    public final ActivityListView presenter;

    public ActivityListLoadMoreListener(UnionActiviesListActivity activity, ActivityListView presenter) {
        this.activity = activity;
        this.presenter = presenter;
    }

    @Override
    public void onLoadMore(LoadMoreContainer event) {
        List<ActivitiesListBean> list = UnionActiviesListActivity.getListAdapter(activity).getItems();
        // The non-empty check keeps list.size() - 1 from becoming -1 on an empty list.
        if (activity.checkNetwork(true) && list != null && !list.isEmpty()) {
            ActivitiesListBean bean = list.get(list.size() - 1);
            presenter.deleteActivityById(bean.detail.getLlActivityId());

        } else {
            UnionActiviesListActivity.setActivityRefreshing(activity, false);
        }
    }

}
