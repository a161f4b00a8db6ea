/*
 * Applies game-select view results to RecommendAttentionActivity's adapter, load-finished flag and
 * empty view, in the same way as ClassifyGameListCallback but without a count label. Pages replace
 * or extend the list. Follow outcomes clear the per-game pending mark, keyed by the game id as a
 * string.
 */
package app.game.discussion.ui;

import com.syvitia.android.fenbevo.ui.game.RecommendAttentionActivity;
import com.syvitia.android.im.core.model.GameCategory;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.SelectGameDetail;

import app.error.ErrorMessages;
import app.parse.util.ToastUtil;
import app.community.game.moment.GameSelectView;

import java.util.ArrayList;
import java.util.List;

public class RecommendAttentionCallback implements GameSelectView.GameSelectListener {

	public final RecommendAttentionActivity activity;

	public RecommendAttentionCallback(RecommendAttentionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCategories(boolean isUp, List<GameCategory> list, boolean isTotal) {
		// Late results for a closing screen are dropped.
		if (activity.isFinishing()) {
			return;
		}
		if (isUp) {
			RecommendAttentionActivity.getAdapter(activity).replaceItems(list);
		} else {
			RecommendAttentionActivity.getAdapter(activity).appendItems(list);
		}
		RecommendAttentionActivity.setLoadFinished(activity, isTotal);
		activity.showEmptyView(RecommendAttentionActivity.getAdapter(activity).getItemCount() == 0);
	}

	@Override
	public void onGameDropped(long gameId) {
		ToastUtil.showResShort(R.string.me_game_txt_alattention);
		RecommendAttentionActivity.getAdapter(activity).removeSelection(String.valueOf(gameId));
		// The pending mark is removed without a redraw here, and setFollowState passes 1 for this
		// game.
		RecommendAttentionActivity.getAdapter(activity).setFollowState(gameId, 1);
	}

	@Override
	public void onSelectDone(int result, boolean retry) {
		RecommendAttentionActivity.setLoadFinished(activity, true);
		// Loading ends on every result. The error toast appears only when rows remain; otherwise
		// the empty view shows.
		if (RecommendAttentionActivity.getAdapter(activity).getItemCount() == 0) {
			activity.showEmptyView(true);
		} else {
			activity.showEmptyView(false);
			ErrorMessages.showErrorToast(result);
		}
	}

	@Override
	public void onSelectError(int result, long requested) {
		// Clearing the mark and redrawing re-enables this game's follow button after a failed
		// request.
		RecommendAttentionActivity.getAdapter(activity).removeSelectionAndRefresh(String.valueOf(requested));
		ErrorMessages.tryShowErrorToast(result);
	}

	@Override
	public void onSelectedGames(long count, ArrayList<SelectGameDetail> list) {
		RecommendAttentionActivity.showSelectGameDialog(activity, count, list);
	}
}
