package app.news.listener;

import com.syvitia.android.fenbevo.ui.news.NewsAskFragment;

import e.a.a.a.a.a_2;
import e.a.a.a.a.d_2;

public class AskLoadMoreListener implements d_2 {
    public final NewsAskFragment owner;

    public AskLoadMoreListener(NewsAskFragment owner) {
        this.owner = owner;
    }

    @Override
    public void a(a_2 container) {
        // Passes true as the last argument. AskRefreshHandler passes false, which is the opposite
        // of the game center pair.
        NewsAskFragment.getPresenter(owner).loadComments(NewsAskFragment.getAppId(owner), NewsAskFragment.getGameId(owner), true);
    }
}
