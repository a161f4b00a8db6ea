/*
 * Starts a pull-to-refresh of the admin list. When checkNetwork(false) returns false it calls
 * loadAdmins(activity, false); otherwise it asks the activity to loadMembers(true). The rest of
 * the pull behaviour comes from PtrDefaultHandler.
 */
package app.game.discussion.ui;

import com.syvitia.android.fenbevo.ui.game.GameManageAdminActivity;

import in.srain.cube.views.ptr.PtrDefaultHandler;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class GameManageAdminRefreshHandler extends PtrDefaultHandler {

    public final GameManageAdminActivity activity;
    public GameManageAdminRefreshHandler(GameManageAdminActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        if (!activity.checkNetwork(false)) {
            GameManageAdminActivity.loadAdmins(activity, false);
        } else {
            activity.loadMembers(true);
        }
    }
}
