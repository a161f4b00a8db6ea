/*
 * Click handler for the game card button in UserGameFocusAdapter. It passes the UserGameInfo
 * captured at bind time to onGameClick, but only when the adapter's listener is set at click time.
 */
package user.profile.adapters;

import android.view.View;

import com.syvitia.im.core.dao.model.UserGameInfo;

public class GameCardClickListener implements View.OnClickListener {
	public final UserGameFocusAdapter adapter;
	public final UserGameInfo gameInfo;

	public GameCardClickListener(UserGameFocusAdapter userGameFocusAdapter, UserGameInfo gameInfo) {
		this.adapter = userGameFocusAdapter;
		this.gameInfo = gameInfo;
	}

	@Override
	public void onClick(View v) {
		if (adapter.listener != null) {
			adapter.listener.onGameClick(gameInfo);
		}
	}
}
