/*
 * Starts a pull-to-refresh of the application list. When checkNetwork(false) returns false it
 * calls the static loadApplies(activity, false); otherwise it calls the activity's own
 * loadApplies(true). The rest of the pull behaviour comes from PtrDefaultHandler.
 */
package app.game.discussion.ui;

import com.syvitia.android.fenbevo.ui.game.GameManageApplyActivity;

import in.srain.cube.views.ptr.PtrDefaultHandler;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class GameManageApplyRefreshHandler extends PtrDefaultHandler {

    public final GameManageApplyActivity activity;
    public GameManageApplyRefreshHandler(GameManageApplyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        if (!activity.checkNetwork(false)) {
            GameManageApplyActivity.loadApplies(activity, false);
        } else {
            activity.loadApplies(true);
        }
    }
}
