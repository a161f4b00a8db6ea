/*
 * Load-more handler for the nearby list. A logged-out user gets refreshList instead of a request,
 * while a logged-in user triggers setLoadingAndRequest with true, where pull-to-refresh passes
 * false.
 */
package app.nearby;

import com.syvitia.android.fenbevo.ui.nearby.NearbyActivity;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;

public class NearbyLoadListener implements LoadMoreHandler {

    public final NearbyActivity activity;

    public NearbyLoadListener(NearbyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore(LoadMoreContainer event) {
        if (!activity.isUserLoggedIn(false)) NearbyActivity.refreshList(activity);
        else NearbyActivity.setLoadingAndRequest(activity, true);
    }
}
