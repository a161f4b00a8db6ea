package app.game.discussion.ui;

import com.syvitia.android.fenbevo.ui.game.GameManageApplyActivity;

import e.a.a.a.b.f_2;

import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * When checkNetwork(false) returns false, calls loadApplies with false. Otherwise refreshes the
 * list.
 */
public class GameManageApplyRefreshHandler extends f_2 {

    public final GameManageApplyActivity activity;
    public GameManageApplyRefreshHandler(GameManageApplyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void e(PtrFrameLayout frame) {
        if (!activity.checkNetwork(false)) {
            GameManageApplyActivity.loadApplies(activity, false);
        } else {
            activity.refreshList(true);
        }
    }
}
