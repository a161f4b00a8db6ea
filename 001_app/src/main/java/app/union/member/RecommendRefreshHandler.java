/*
 * Pull-to-refresh handler for GroupsByRecommendActivity. When online, it asks the activity to
 * request groups again. When offline, it keeps any existing items by clearing the refreshing flag,
 * or ends the pull and toasts when the list is empty.
 */
package app.union.member;

import app.parse.util.ToastUtil;
import com.syvitia.android.fenbevo.ui.union.GroupsByRecommendActivity;
import com.syvitia.android.pelvobex.R;

import in.srain.cube.views.ptr.PtrDefaultHandler;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class RecommendRefreshHandler extends PtrDefaultHandler {

    private final GroupsByRecommendActivity activity;

    public RecommendRefreshHandler(GroupsByRecommendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout ptr) {
        boolean isNetConnected = activity.isNetworkAvailable(false);
        if (!isNetConnected) {
            // This checks getItemCount, where the game-list handler checks getCount.
            if (GroupsByRecommendActivity.getAdapter(activity).getItemCount() > 0) {
                GroupsByRecommendActivity.setRefreshing(activity, false);
            } else {
                GroupsByRecommendActivity.getPtrLayout(activity).refreshComplete();
                ToastUtil.showShort(activity.getString(R.string.announcement_network_txt));
            }
            return;
        }

        // Reload data
        GroupsByRecommendActivity.requestGroups(activity);
    }
}
