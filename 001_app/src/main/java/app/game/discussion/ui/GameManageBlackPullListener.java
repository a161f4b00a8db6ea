package app.game.discussion.ui;

import com.syvitia.android.fenbevo.ui.game.GameManageBlackActivity;

import e.a.a.a.a.a_2;
import e.a.a.a.a.d_2;

public class GameManageBlackPullListener implements d_2 {

	public final GameManageBlackActivity activity;

	public GameManageBlackPullListener(GameManageBlackActivity activity) {
		this.activity = activity;
	}

	@Override
	public void a(a_2 container) {
		// This is the same offline guard as the refresh handler: the state is cleared and no more
		// items are requested.
		if (!activity.checkNetwork(false)) {
			GameManageBlackActivity.updateRefreshState(activity, false);
		} else {
			GameManageBlackActivity.loadMore(activity);
		}
	}

}
