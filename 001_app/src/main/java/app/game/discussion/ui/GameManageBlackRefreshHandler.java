package app.game.discussion.ui;

import com.syvitia.android.fenbevo.ui.game.GameManageBlackActivity;

import e.a.a.a.b.f_2;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class GameManageBlackRefreshHandler extends f_2 {

	public final GameManageBlackActivity activity;

	public GameManageBlackRefreshHandler(GameManageBlackActivity activity) {
		this.activity = activity;
	}

	@Override
	public void e(PtrFrameLayout frame) {
		// Offline, the refresh state is set back to false and no load is started.
		if (!activity.checkNetwork(false)) {
			GameManageBlackActivity.updateRefreshState(activity, false);
		} else {
			activity.refreshData(true);
		}
	}

}
