package app.game.category;

import com.syvitia.android.fenbevo.ui.main.game.community.RecommendAttentionFragment;

import e.a.a.a.a.a_2;
import e.a.a.a.a.d_2;

public class RecommendRefreshListener implements d_2 {
    private final RecommendAttentionFragment fragment;

    public RecommendRefreshListener(RecommendAttentionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(a_2 event) {
        CategoryPresenter categoryPresenter = (CategoryPresenter) RecommendAttentionFragment.getLoadPresenter(fragment);
        // The load presenter must be a CategoryPresenter or this cast throws; reload is called
        // with false.
        categoryPresenter.reload(false);
    }
}
