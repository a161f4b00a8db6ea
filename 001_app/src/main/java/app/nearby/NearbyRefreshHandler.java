/*
 * Pull-to-refresh handler for the nearby list. Logged-in users trigger setLoadingAndRequest with
 * false, the counterpart of load-more's true, while logged-out users get reloadEmpty instead of a
 * request.
 */
package app.nearby;

import com.syvitia.android.fenbevo.ui.nearby.NearbyActivity;

import in.srain.cube.views.ptr.PtrFrameLayout;

import in.srain.cube.views.ptr.PtrDefaultHandler;

public class NearbyRefreshHandler extends PtrDefaultHandler {

    public final NearbyActivity activity;

    public NearbyRefreshHandler(NearbyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        if (activity.isUserLoggedIn(false)) NearbyActivity.setLoadingAndRequest(activity, false);
        else NearbyActivity.reloadEmpty(activity);
    }
}
