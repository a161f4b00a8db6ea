/*
 * Pull-to-refresh handler for the user's own game videos. If the login check fails, it turns
 * load-more off and loads nothing. If it passes, it reloads through loadDataOf(activity, true).
 */
package app.video.events;

import com.syvitia.android.fenbevo.ui.video.MyGameVideoActivity;

import in.srain.cube.views.ptr.PtrFrameLayout;

import pulltorefresh.handler.DefaultRefreshHandler;

public class MyGameVideoRefreshHandler extends DefaultRefreshHandler {

    private final MyGameVideoActivity activity;

    public MyGameVideoRefreshHandler(MyGameVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(PtrFrameLayout frame) {
        if (!activity.isUserLoggedIn(false)) {
            MyGameVideoActivity.setLoadMoreEnabledOf(activity, false);
        } else {
            MyGameVideoActivity.loadDataOf(activity, true);
        }
    }
}
