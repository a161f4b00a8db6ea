package app.game.discussion.ui;

import com.syvitia.android.fenbevo.ui.game.RecommendAttentionActivity;

import e.a.a.a.b.f_2;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class RecommendAttentionRefreshHandler extends f_2 {

	public final RecommendAttentionActivity activity;

	public RecommendAttentionRefreshHandler(RecommendAttentionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void e(PtrFrameLayout frame) {
		// true reloads from the start. The pull listener passes false. No network check happens
		// first.
		activity.getPresenter().loadRecommendGames(true);
	}
}
