/*
 * Handles taps on rows of the classify game list. A row tap reports an event and opens the game's
 * profile. A follow tap gets a toast while any follow is pending. When iIsSimpleServer is 1 it
 * opens the game-select dialog; otherwise it marks the game pending and asks the presenter to
 * follow it.
 */
package app.game.discussion.ui;

import android.view.View;

import com.syvitia.android.fenbevo.ui.game.ClassifyGameListActivity;
import com.syvitia.android.fenbevo.ui.game.GameProfileActivityNew;
import com.syvitia.android.im.core.model.GameCategory;
import com.syvitia.android.pelvobex.R;

import app.parse.util.ToastUtil;
import app.game.adapter.ClassifyGameAdapter;
import app.chat.room.CategoryName;

public class ClassifyGameListItemListener implements ClassifyGameAdapter.OnClassifyGameListener {

	public final ClassifyGameListActivity activity;

	public ClassifyGameListItemListener(ClassifyGameListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(int position, View view, GameCategory gameCategory) {
		ClassifyGameListActivity.reportClickEvent("04029997");
		// A null category still reports the click but opens nothing.
		if (gameCategory != null) {
			GameProfileActivityNew.start(activity, gameCategory.iGameBelongId, CategoryName.getLocalizedName(gameCategory), gameCategory.tIconThumb.pcBuff);
		}
	}

	@Override
	public void onFollowClick(int position, View view, GameCategory gameCategory) {
		ClassifyGameListActivity.reportFollowEvent("04029996");
		if (ClassifyGameListActivity.getAdapter(activity).hasSelection()) {
			ToastUtil.showResShort(R.string.follow_loading_toast);
		} else if (gameCategory.iIsSimpleServer == 1L) {
			ClassifyGameListActivity.showSelectGameDialog(activity, gameCategory.iGameBelongId, null);
		} else {
			// Marking the game first makes hasSelection true, so repeat taps get the loading toast
			// until a result clears the mark.
			ClassifyGameListActivity.getAdapter(activity).addSelectionAndRefresh(String.valueOf(gameCategory.iGameBelongId));
			activity.getPresenter().followGame(gameCategory.iGameBelongId);
		}
	}

}
