/*
 * Pull-to-refresh handler for the points screen that reloads through loadData when a refresh
 * begins.
 */
package app.setting.listener;

import android.view.View;

import com.syvitia.android.fenbevo.ui.setting.NewPointsActivity;

import in.srain.cube.views.ptr.PtrDefaultHandler;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class NewPointsRefreshHandler extends PtrDefaultHandler {
    public final NewPointsActivity activity;

    public NewPointsRefreshHandler(NewPointsActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // Always returns false, so a pull gesture never starts a refresh; onRefreshBegin runs only
        // when a refresh is started some other way.
        return false;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        activity.loadData();
    }
}
