/*
 * Pull-to-refresh handler for the block list: it checks the network with argument false and ends
 * the refresh state when offline. Otherwise it calls refreshData(true).
 */
package app.game.discussion.ui;

import com.syvitia.android.fenbevo.ui.game.GameManageBlackActivity;

import in.srain.cube.views.ptr.PtrDefaultHandler;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class GameManageBlackRefreshHandler extends PtrDefaultHandler {

	public final GameManageBlackActivity activity;

	public GameManageBlackRefreshHandler(GameManageBlackActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefreshBegin(PtrFrameLayout frame) {
		if (!activity.checkNetwork(false)) {
			GameManageBlackActivity.updateRefreshState(activity, false);
		} else {
			activity.refreshData(true);
		}
	}

}
