/*
 * Takes results from the game category view and applies them to ClassifyGameListActivity's
 * adapter, count label, load-finished flag and empty view. Loaded pages either replace or extend
 * the list. Follow outcomes clear the per-game pending mark that the item listener sets before it
 * calls followGame. That mark is keyed by the game id as a string.
 */
package app.game.discussion.ui;

import com.syvitia.android.fenbevo.ui.game.ClassifyGameListActivity;
import com.syvitia.android.im.core.model.GameCategory;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.SelectGameDetail;

import app.error.ErrorMessages;
import app.parse.util.ToastUtil;
import app.community.game.moment.GameCategoryView;

import java.util.ArrayList;
import java.util.List;

public class ClassifyGameListCallback implements GameCategoryView.GameCategoryListener {

	public final ClassifyGameListActivity activity;

	public ClassifyGameListCallback(ClassifyGameListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCategoryError(int result, long requested) {
		// Removes the failed game's pending mark and redraws, so its follow button can be pressed
		// again.
		ClassifyGameListActivity.getAdapter(activity).removeSelectionAndRefresh(String.valueOf(requested));
		ErrorMessages.tryShowErrorToast(result);
	}

	@Override
	public void onGameRemoved(long requested) {
		ToastUtil.showResShort(R.string.me_game_txt_alattention);
		ClassifyGameListActivity.getAdapter(activity).removeSelection(String.valueOf(requested));
		// The pending mark is removed without a redraw call, and setFollowState then passes 1 for
		// this game.
		ClassifyGameListActivity.getAdapter(activity).setFollowState(requested, 1);
	}

	@Override
	public void onCategoriesLoaded(boolean isUp, long gameCounts, List<GameCategory> list, boolean isTotal) {
		// Results that arrive after the screen has begun closing are ignored.
		if (activity.isFinishing()) {
			return;
		}
		ClassifyGameListActivity.getCountView(activity).setText(activity.getString(R.string.community_txt_findgamenumber, new Object[]{String.valueOf(gameCounts)}));
		if (isUp) {
			ClassifyGameListActivity.getAdapter(activity).replaceItems(list);
		} else {
			ClassifyGameListActivity.getAdapter(activity).appendItems(list);
		}
		ClassifyGameListActivity.setLoadFinished(activity, isTotal);
		// The empty check reads the adapter after the replace or append, so it reflects the merged
		// list.
		activity.showEmptyView(ClassifyGameListActivity.getAdapter(activity).getItemCount() == 0);
	}

	@Override
	public void onSaveResult(int result, boolean retry) {
		ClassifyGameListActivity.setLoadFinished(activity, true);
		// Every save result ends loading. The error toast appears only when rows remain; otherwise
		// the empty view is shown instead.
		if (ClassifyGameListActivity.getAdapter(activity).getItemCount() == 0) {
			activity.showEmptyView(true);
		} else {
			activity.showEmptyView(false);
			ErrorMessages.showErrorToast(result);
		}
	}

	@Override
	public void onGamesLoaded(long count, ArrayList<SelectGameDetail> list) {
		ClassifyGameListActivity.showSelectGameDialog(activity, count, list);
	}

}
