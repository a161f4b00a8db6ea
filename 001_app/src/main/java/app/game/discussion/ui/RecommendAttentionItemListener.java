/*
 * Handles taps on recommended game rows, the same way as ClassifyGameListItemListener but with its
 * own event ids. A row tap reports an event and opens the game's profile. A follow tap gets a
 * toast while any follow is pending and opens the game-select dialog when iIsSimpleServer is 1.
 * Otherwise it marks the game pending and asks the presenter to follow it.
 */
package app.game.discussion.ui;

import android.view.View;

import com.syvitia.android.fenbevo.ui.game.GameProfileActivityNew;
import com.syvitia.android.fenbevo.ui.game.RecommendAttentionActivity;
import com.syvitia.android.im.core.model.GameCategory;
import com.syvitia.android.pelvobex.R;

import app.parse.util.ToastUtil;
import app.game.adapter.RecommendGameAdapter;
import app.chat.room.CategoryName;

public class RecommendAttentionItemListener implements RecommendGameAdapter.OnRecommendGameListener {

	public final RecommendAttentionActivity activity;

	public RecommendAttentionItemListener(RecommendAttentionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(int position, View view, GameCategory gameCategory) {
		RecommendAttentionActivity.reportClickEvent("04029982");
		if (gameCategory != null) {
			GameProfileActivityNew.start(activity, gameCategory.iGameBelongId, CategoryName.getLocalizedName(gameCategory), gameCategory.tIconThumb.pcBuff);
		}
	}

	@Override
	public void onFollowClick(int position, View view, GameCategory gameCategory) {
		RecommendAttentionActivity.reportFollowEvent("04029981");
		// The pending mark set below stays until RecommendAttentionCallback clears it, and until
		// then further follow taps are blocked.
		if (RecommendAttentionActivity.getAdapter(activity).hasSelection()) {
			ToastUtil.showResShort(R.string.follow_loading_toast);
		} else if (gameCategory.iIsSimpleServer == 1L) {
			RecommendAttentionActivity.showSelectGameDialog(activity, gameCategory.iGameBelongId, null);
		} else {
			RecommendAttentionActivity.getAdapter(activity).addSelectionAndRefresh(String.valueOf(gameCategory.iGameBelongId));
			activity.getPresenter().followGame(gameCategory.iGameBelongId);
		}
	}

}
