package app.game.discussion.ui;

import com.syvitia.android.fenbevo.ui.game.GameManageActivity;

import e.a.a.a.b.f_2;

import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * Any refresh of the manage screen reloads all of its data.
 */
public class GameManageRefreshHandler extends f_2 {

    public final GameManageActivity activity;
    public GameManageRefreshHandler(GameManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void e(PtrFrameLayout frame) {
        activity.refreshData();
    }
}
