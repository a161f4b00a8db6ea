/*
 * Handles a load-more request on the application list by branching on
 * activity.checkNetwork(false). A false result calls loadApplies(activity, false) and a true
 * result calls reloadApplies. GameManageApplyRefreshHandler branches the same way but calls
 * loadApplies(true) on the true side.
 */
package app.game.discussion.ui;

import com.syvitia.android.fenbevo.ui.game.GameManageApplyActivity;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;

public class GameManageApplyLoadListener implements LoadMoreHandler {

    public final GameManageApplyActivity activity;
    public GameManageApplyLoadListener(GameManageApplyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore(LoadMoreContainer event) {
        if (!activity.checkNetwork(false)) {
            GameManageApplyActivity.loadApplies(activity, false);
        } else {
            GameManageApplyActivity.reloadApplies(activity);
        }
    }
}
