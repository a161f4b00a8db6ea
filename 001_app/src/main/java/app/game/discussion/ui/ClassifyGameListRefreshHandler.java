package app.game.discussion.ui;

import com.syvitia.android.fenbevo.ui.game.ClassifyGameListActivity;

import e.a.a.a.b.f_2;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class ClassifyGameListRefreshHandler extends f_2 {

	public final ClassifyGameListActivity activity;

	public ClassifyGameListRefreshHandler(ClassifyGameListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void e(PtrFrameLayout frame) {
		// true reloads from the start for the activity's current category id. No network check
		// happens first.
		activity.getPresenter().loadGames(true, ClassifyGameListActivity.getCategoryId(activity));
	}

}
