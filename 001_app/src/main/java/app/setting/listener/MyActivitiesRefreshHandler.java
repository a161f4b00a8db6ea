/*
 * Pull-to-refresh handler for the activities list. With network it marks the load as a refresh and
 * requests activities; without network its reaction depends on whether the list already shows
 * items.
 */
package app.setting.listener;

import com.syvitia.android.fenbevo.ui.setting.MyActivitiesActivity;
import com.syvitia.android.pelvobex.R;

import app.parse.util.ToastUtil;

import in.srain.cube.views.ptr.PtrDefaultHandler;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class MyActivitiesRefreshHandler extends PtrDefaultHandler {

    private final MyActivitiesActivity activity;

    public MyActivitiesRefreshHandler(MyActivitiesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        if (!activity.checkNetwork(false)) {
            // With items on screen only the refreshing flag is cleared and no toast is shown; with
            // an empty list the refresh layout is stopped and a no-network toast appears.
            if (MyActivitiesActivity.getAdapter(activity).getCount() > 0) {
                MyActivitiesActivity.setRefreshingFor(activity, false);
            } else {
                MyActivitiesActivity.getRefreshLayout(activity).stopRefresh();
                ToastUtil.showShort(activity.getString(R.string.announcement_network_txt));
            }
        } else {
            // Set before the request so the loaded items reach updateActivities with false as the
            // second argument.
            MyActivitiesActivity.setIsRefresh(activity, true);
            MyActivitiesActivity.requestActivitiesFor(activity, true);
        }
    }
}
