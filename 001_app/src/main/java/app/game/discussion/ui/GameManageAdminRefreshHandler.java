package app.game.discussion.ui;

import com.syvitia.android.fenbevo.ui.game.GameManageAdminActivity;

import e.a.a.a.b.f_2;

import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * When checkNetwork(false) returns false, calls loadAdmins with false. Otherwise refreshes the
 * list.
 */
public class GameManageAdminRefreshHandler extends f_2 {

    public final GameManageAdminActivity activity;
    public GameManageAdminRefreshHandler(GameManageAdminActivity activity) {
        this.activity = activity;
    }

    @Override
    public void e(PtrFrameLayout frame) {
        if (!activity.checkNetwork(false)) {
            GameManageAdminActivity.loadAdmins(activity, false);
        } else {
            activity.refreshList(true);
        }
    }
}
