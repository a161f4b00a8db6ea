package app.news.listener;

import com.syvitia.android.fenbevo.ui.news.NewsGameCenterFragment;

import e.a.a.a.a.a_2;
import e.a.a.a.a.d_2;

public class GameCenterLoadMoreListener implements d_2 {
    public final NewsGameCenterFragment owner;

    public GameCenterLoadMoreListener(NewsGameCenterFragment owner) {
        this.owner = owner;
    }

    /**
     * Passes false as the last argument. The refresh handler passes true to the same call.
     */
    @Override
    public void a(a_2 container) {
        NewsGameCenterFragment.getPresenter(owner).loadTimeline(NewsGameCenterFragment.getBelongId(owner),
                NewsGameCenterFragment.getGameId(owner), false);
    }
}
