package app.union.member;

import com.syvitia.android.fenbevo.ui.union.GroupsByRecommendMoreActivity;

import refresh.widget.pull.list.listener.PtrRefreshListener;
import refresh.widget.pull.list.listener.RefreshEvent;

/**
 * Load-more handler for the recommended groups list. With no network it ends the pending load-more
 * through stopLoadMore, because no request will be sent.
 */
public class RecommendMoreClickListener implements PtrRefreshListener {
    public final GroupsByRecommendMoreActivity activity;

    public RecommendMoreClickListener(GroupsByRecommendMoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(RefreshEvent event) {
        if (!activity.checkNetwork(false)) {
            GroupsByRecommendMoreActivity.getLoadMoreHelper(activity).stopLoadMore();
            return;
        }
        GroupsByRecommendMoreActivity.requestGroups(activity);
    }
}
