/*
 * Pull-to-refresh handler for the "more" recommended-groups list: with a network connection it
 * resets the page start to 0 and requests the first page again.
 */
package app.union.member;

import com.syvitia.android.fenbevo.ui.union.GroupsByRecommendMoreActivity;
import com.syvitia.android.pelvobex.R;

import app.parse.util.ToastUtil;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * Refresh: Reget recommendation group list
 */
public class RecommendPullRefreshHandler extends PtrDefaultHandler {

    public final GroupsByRecommendMoreActivity activity;

    public RecommendPullRefreshHandler(GroupsByRecommendMoreActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        if (!activity.checkNetwork(false)) {
            // When offline with items already listed, refreshing is switched off. With an empty
            // list, the pull indicator is completed and a network toast is shown.
            if (GroupsByRecommendMoreActivity.getAdapter(activity).getCount() > 0) {
                GroupsByRecommendMoreActivity.setRefreshing(activity, false);
            } else {
                GroupsByRecommendMoreActivity.getPtrLayout(activity).refreshComplete();
                ToastUtil.showShort(activity.getString(R.string.announcement_network_txt));
            }
        } else {
            // The start must be reset before the request so that the result callback replaces the
            // list instead of appending to it.
            GroupsByRecommendMoreActivity.setPageStart(activity, 0);
            GroupsByRecommendMoreActivity.requestGroups(activity);
        }
    }
}
