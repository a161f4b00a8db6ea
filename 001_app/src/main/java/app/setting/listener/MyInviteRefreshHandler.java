/*
 * Controls pull-to-refresh on the invite screen. Guest login turns the gesture off entirely;
 * otherwise the library's default scroll check decides, and a refresh reloads invites with false.
 */
package app.setting.listener;

import android.view.View;

import com.syvitia.android.fenbevo.ui.setting.MyInviteActivity;

import app.login.tips.LoginTipsManager;

import in.srain.cube.views.ptr.PtrDefaultHandler;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class MyInviteRefreshHandler extends PtrDefaultHandler {
    public final MyInviteActivity activity;

    public MyInviteRefreshHandler(MyInviteActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // Returning false here stops any pull from starting a refresh, whatever the scroll
        // position.
        if (LoginTipsManager.isGuestLoginEnabled()) {
            return false;
        }
        return super.checkCanDoRefresh(frame, content, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        activity.getPresenter().loadInvites(false);
    }
}
