/*
 * Pull-to-refresh handler for the like list, with the same branch as the load-more handler. A
 * false checkTopState(false) reloads from the start; otherwise it calls the activity's own
 * loadMore rather than the static helper.
 */
package app.moment.ui;

import com.syvitia.android.fenbevo.ui.sns.details.MomentLikeActivity;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

public class MomentLikeRefreshHandler extends PtrDefaultHandler {

    private final MomentLikeActivity activity;

    public MomentLikeRefreshHandler(MomentLikeActivity activity) {
        this.activity = activity;
    }

    // 刷新数据/加载数据
    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        if (!activity.checkTopState(false)) {
            MomentLikeActivity.refreshList(activity);
        } else {
            activity.loadMore();
        }
    }
}
