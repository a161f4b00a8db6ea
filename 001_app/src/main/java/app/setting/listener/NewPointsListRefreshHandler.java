package app.setting.listener;

import com.syvitia.android.fenbevo.ui.setting.NewPointsListActivity;

import e.a.a.a.b.f_2;

import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * Only the reload is overridden here. NewPointsRefreshHandler also forces its other hook to return
 * false.
 */
public class NewPointsListRefreshHandler extends f_2 {
    public final NewPointsListActivity activity;

    public NewPointsListRefreshHandler(NewPointsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void e(PtrFrameLayout frame) {
        activity.refreshData();
    }
}
