/*
 * Load-more handler for the like list. When checkTopState(false) is false it reloads the list from
 * the start; otherwise it loads the next page. Both paths go through MomentLikeActivity's static
 * helpers.
 */
package app.moment.ui;

import com.syvitia.android.fenbevo.ui.sns.details.MomentLikeActivity;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;

public class MomentLikePullListener implements LoadMoreHandler {

    private final MomentLikeActivity activity;

    public MomentLikePullListener(MomentLikeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore(LoadMoreContainer container) {
        if (!activity.checkTopState(false)) {
            MomentLikeActivity.refreshList(activity);
        } else {
            MomentLikeActivity.loadMoreList(activity);
        }
    }
}
