/*
 * Game-select handler on the recommend screen: it takes the entry at which from the chosen bean.
 * When the network check passes, it reports an event and marks chattingFriendUserId as following
 * on the activity. It then asks the presenter to follow with that id, the entry's game id and 0.
 */
package app.game.discussion.ui;

import app.analytics2.IGGAgent;
import com.syvitia.android.fenbevo.model.SelectGameBean;
import com.syvitia.android.fenbevo.ui.game.RecommendAttentionActivity;
import com.syvitia.im.core.dao.model.SelectGameDetail;

import app.profile.listener.SelectGameDialog;

public class RecommendAttentionGameSelectListener implements SelectGameDialog.OnGameSelectedListener {

	public final RecommendAttentionActivity activity;
	public final long chattingFriendUserId;

	public RecommendAttentionGameSelectListener(RecommendAttentionActivity activity, long chattingFriendUserId) {
		this.activity = activity;
		this.chattingFriendUserId = chattingFriendUserId;
	}

	@Override
	public void onGameSelected(SelectGameBean myGame, int which) {
		SelectGameDetail selectGameDetail = myGame.mGameDetails.get(which);
		if (activity.checkNetwork(true)) {
			IGGAgent.getInstance().onEvent("04010303");
			RecommendAttentionActivity.markFollowing(activity, chattingFriendUserId);
			activity.getPresenter().followGameWithServer(chattingFriendUserId, selectGameDetail.getPcGameId(), 0L);
		}
	}

}
