package app.game.discussion.ui;

import com.syvitia.android.fenbevo.ui.game.RecommendAttentionActivity;

import e.a.a.a.a.a_2;
import e.a.a.a.a.d_2;

public class RecommendAttentionPullListener implements d_2 {

	public final RecommendAttentionActivity activity;

	public RecommendAttentionPullListener(RecommendAttentionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void a(a_2 container) {
		// false asks for the next page. RecommendAttentionRefreshHandler passes true for a full
		// reload.
		activity.getPresenter().loadRecommendGames(false);
	}

}
