/*
 * Loads the next page of activity-center topics when the load-more container asks, starting at the
 * screen's stored skip offset; with no network it only resets the screen's loading state.
 */
package app.activity.union.listener;

import com.syvitia.android.fenbevo.ui.activities.ActiviesCenterActivity;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;

public class ActivityLoadListener implements LoadMoreHandler {

    public final ActiviesCenterActivity activity;

    public ActivityLoadListener(ActiviesCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore(in.srain.cube.views.loadmore.LoadMoreContainer container) {
        if (activity.checkNetworkAvailable(true)) {
            activity.getPresenter().loadTopics(ActiviesCenterActivity.getNextSkip(activity));
        } else {
            ActiviesCenterActivity.setLoadingState(activity, false);
        }
    }

}
