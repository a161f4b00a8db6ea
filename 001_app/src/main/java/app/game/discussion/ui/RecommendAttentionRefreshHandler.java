/*
 * Pull-to-refresh handler for the recommend list: starting a refresh asks the presenter for
 * recommended games with true, and unlike the block list handler it does no network check.
 */
package app.game.discussion.ui;

import com.syvitia.android.fenbevo.ui.game.RecommendAttentionActivity;

import in.srain.cube.views.ptr.PtrDefaultHandler;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class RecommendAttentionRefreshHandler extends PtrDefaultHandler {

	public final RecommendAttentionActivity activity;

	public RecommendAttentionRefreshHandler(RecommendAttentionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefreshBegin(PtrFrameLayout frame) {
		activity.getPresenter().loadRecommendGames(true);
	}
}
