package app.news.listener;

import com.syvitia.android.fenbevo.ui.news.NewsAskFragment;

import in.srain.cube.views.ptr.PtrFrameLayout;

import e.a.a.a.b.f_2;

public class AskRefreshHandler extends f_2 {
    public final NewsAskFragment owner;

    public AskRefreshHandler(NewsAskFragment owner) {
        this.owner = owner;
    }

    @Override
    public void e(PtrFrameLayout frame) {
        // Passes false as the last argument. AskLoadMoreListener passes true to the same call.
        NewsAskFragment.getPresenterAlt(owner).loadComments(NewsAskFragment.getAppId(owner), NewsAskFragment.getGameId(owner), false);
    }
}
