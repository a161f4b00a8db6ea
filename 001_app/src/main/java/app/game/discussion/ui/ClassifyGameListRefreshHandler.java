/*
 * Pull-to-refresh handler for the classify game list: starting a refresh asks the activity's
 * presenter to load games for its current category id, passing true.
 */
package app.game.discussion.ui;

import com.syvitia.android.fenbevo.ui.game.ClassifyGameListActivity;

import in.srain.cube.views.ptr.PtrDefaultHandler;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class ClassifyGameListRefreshHandler extends PtrDefaultHandler {

	public final ClassifyGameListActivity activity;

	public ClassifyGameListRefreshHandler(ClassifyGameListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefreshBegin(PtrFrameLayout frame) {
		activity.getPresenter().loadGames(true, ClassifyGameListActivity.getCategoryId(activity));
	}

}
