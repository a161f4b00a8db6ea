/*
 * Load-more handler for the block list: without network it only sets the activity's refresh state
 * to false, and with network it asks the activity to load more.
 */
package app.game.discussion.ui;

import com.syvitia.android.fenbevo.ui.game.GameManageBlackActivity;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;

public class GameManageBlackPullListener implements LoadMoreHandler {

	public final GameManageBlackActivity activity;

	public GameManageBlackPullListener(GameManageBlackActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLoadMore(LoadMoreContainer container) {
		if (!activity.checkNetwork(false)) {
			GameManageBlackActivity.updateRefreshState(activity, false);
		} else {
			GameManageBlackActivity.loadMore(activity);
		}
	}

}
