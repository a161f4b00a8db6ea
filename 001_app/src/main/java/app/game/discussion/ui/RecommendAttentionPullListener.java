/*
 * Load-more handler for the recommend list: it asks the presenter for recommended games with
 * false, where the refresh handler passes true, and it does no network check first.
 */
package app.game.discussion.ui;

import com.syvitia.android.fenbevo.ui.game.RecommendAttentionActivity;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;

public class RecommendAttentionPullListener implements LoadMoreHandler {

	public final RecommendAttentionActivity activity;

	public RecommendAttentionPullListener(RecommendAttentionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLoadMore(LoadMoreContainer container) {
		activity.getPresenter().loadRecommendGames(false);
	}

}
