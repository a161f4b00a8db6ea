/*
 * Load-more handler for the recommended groups list: it requests the next groups, or ends the
 * load-more state if the network check fails.
 */
package app.union.member;

import com.syvitia.android.fenbevo.ui.union.GroupsByRecommendMoreActivity;

import in.srain.cube.views.loadmore.LoadMoreHandler;
import in.srain.cube.views.loadmore.LoadMoreContainer;

public class RecommendMoreClickListener implements LoadMoreHandler {
    public final GroupsByRecommendMoreActivity activity;

    public RecommendMoreClickListener(GroupsByRecommendMoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore(LoadMoreContainer event) {
        if (!activity.checkNetwork(false)) {
            // Ending the load here keeps the helper from staying in its loading state with no
            // request under way.
            GroupsByRecommendMoreActivity.getLoadMoreHelper(activity).stopLoadMore();
            return;
        }
        GroupsByRecommendMoreActivity.requestGroups(activity);
    }
}
