/*
 * Handles a load-more request on the admin list by branching on activity.checkNetwork(false). A
 * false result calls loadAdmins(activity, false) and a true result calls reloadAdmins.
 * GameManageAdminRefreshHandler branches the same way but calls loadMembers(true) on the true
 * side.
 */
package app.game.discussion.ui;

import com.syvitia.android.fenbevo.ui.game.GameManageAdminActivity;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;

public class GameManageAdminLoadListener implements LoadMoreHandler {

    public final GameManageAdminActivity activity;
    public GameManageAdminLoadListener(GameManageAdminActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore(LoadMoreContainer event) {
        if (!activity.checkNetwork(false)) {
            GameManageAdminActivity.loadAdmins(activity, false);
        } else {
            GameManageAdminActivity.reloadAdmins(activity);
        }
    }
}
