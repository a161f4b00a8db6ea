/*
 * Game-select handler used to create a union from a game profile. It takes the chosen entry from
 * the dialog's list. If the network check passes, it opens the union creation screen with that
 * entry's game id and the profile's default name and icon.
 */
package app.game.discussion.ui;

import com.syvitia.android.fenbevo.model.SelectGameBean;
import com.syvitia.android.fenbevo.ui.game.GameProfileActivityNew;
import com.syvitia.android.fenbevo.ui.union.CreateUnionActivity;
import com.syvitia.android.im.core.model.GameDetailInfo;
import com.syvitia.im.core.dao.model.SelectGameDetail;

import app.profile.listener.SelectGameDialog;

public class GameProfileUnionCreateListener implements SelectGameDialog.OnGameSelectedListener {

	public final GameProfileActivityNew activity;
	public final GameDetailInfo gameDetailInfo;

	public GameProfileUnionCreateListener(GameProfileActivityNew activity, GameDetailInfo gameDetailInfo) {
		this.activity = activity;
		this.gameDetailInfo = gameDetailInfo;
	}

	@Override
	public void onGameSelected(SelectGameBean myGame, int which) {
		// A null bean, or a which outside 0 to size minus one, returns silently.
		if (myGame == null || which < 0 || myGame.mGameDetails.size() <= which) {
			return;
		}
		SelectGameDetail selectGameDetail = myGame.mGameDetails.get(which);
		if (activity.checkNetwork(true)) {
			CreateUnionActivity.startForGame(activity, 1, selectGameDetail.getPcGameId(), gameDetailInfo.tDefaultName.pcBuff, gameDetailInfo.tIcon.pcBuff, null);
		}
	}
}
