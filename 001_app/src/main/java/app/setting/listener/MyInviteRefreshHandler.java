package app.setting.listener;

import android.view.View;

import com.syvitia.android.fenbevo.ui.setting.MyInviteActivity;

import app.login.tips.LoginTipsManager;

import e.a.a.a.b.f_2;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class MyInviteRefreshHandler extends f_2 {
    public final MyInviteActivity activity;

    public MyInviteRefreshHandler(MyInviteActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean a(PtrFrameLayout frame, View content, View header) {
        // While guest login is enabled this always returns false. Otherwise the result comes from
        // the parent class.
        if (LoginTipsManager.isGuestLoginEnabled()) {
            return false;
        }
        return super.a(frame, content, header);
    }

    @Override
    public void e(PtrFrameLayout frame) {
        // Passes false, while MyInviteLoadListener passes true.
        activity.getPresenter().loadInvites(false);
    }
}
