/*
 * Handles a pull-to-refresh on the follower list: a logged-in user reloads the list through the
 * activity, and any other user has the refresh stopped.
 */
package app.ui.follower;

import com.syvitia.android.fenbevo.ui.follower.FollowerListActivity;
import com.syvitia.android.pelvobex.R;

import app.parse.util.ToastUtil;

import in.srain.cube.views.ptr.PtrDefaultHandler;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class FollowerRefreshHandler extends PtrDefaultHandler {

    private final FollowerListActivity activity;

    public FollowerRefreshHandler(FollowerListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        if (!activity.isUserLoggedIn(false)) {
            // A logged-out user with items on screen only has the loading state cleared; with an
            // empty list, the refresh layout's cN is called and a network notice toast is shown.
            if (FollowerListActivity.getAdapter(activity).getItemCount() > 0) {
                FollowerListActivity.updateLoading(activity, false);
            } else {
                FollowerListActivity.getRefreshLayout(activity).cN();
                ToastUtil.showShort(activity.getString(R.string.announcement_network_txt));
            }
        } else {
            // Passes false to loadFollowers for this pull refresh.
            FollowerListActivity.loadFollowers(activity, false);
        }
    }
}
