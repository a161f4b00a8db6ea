package app.core.main.module.feature.setting;


import com.syvitia.android.fenbevo.ui.setting.NewPointsListActivity;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * Pull-to-refresh handler of the points list: a pull asks the activity for the points details again.
 */
public class PointsRefreshHandler extends PtrDefaultHandler {

    public final NewPointsListActivity activity;

    public PointsRefreshHandler(NewPointsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        activity.requestData();
    }
}
