/*
 * Reloads the points list screen through refreshData each time a pull-to-refresh begins.
 */
package app.setting.listener;

import com.syvitia.android.fenbevo.ui.setting.NewPointsListActivity;

import in.srain.cube.views.ptr.PtrDefaultHandler;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class NewPointsListRefreshHandler extends PtrDefaultHandler {
    public final NewPointsListActivity activity;

    public NewPointsListRefreshHandler(NewPointsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        activity.refreshData();
    }
}
