package app.setting.listener;

import android.view.View;

import com.syvitia.android.fenbevo.ui.setting.NewPointsActivity;

import e.a.a.a.b.f_2;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class NewPointsRefreshHandler extends f_2 {
    public final NewPointsActivity activity;

    public NewPointsRefreshHandler(NewPointsActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean a(PtrFrameLayout frame, View content, View header) {
        // Always returns false without consulting the parent class. NewPointsListRefreshHandler
        // keeps the inherited result instead.
        return false;
    }

    @Override
    public void e(PtrFrameLayout frame) {
        activity.refreshData();
    }
}
