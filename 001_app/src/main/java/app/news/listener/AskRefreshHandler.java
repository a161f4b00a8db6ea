/*
 * Starts a pull-to-refresh reload of the ask fragment's comments through its presenter, keyed by
 * app and game ids.
 */
package app.news.listener;

import com.syvitia.android.fenbevo.ui.news.NewsAskFragment;

import in.srain.cube.views.ptr.PtrFrameLayout;

import in.srain.cube.views.ptr.PtrDefaultHandler;

public class AskRefreshHandler extends PtrDefaultHandler {
    public final NewsAskFragment owner;

    public AskRefreshHandler(NewsAskFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // Passes false, while AskLoadMoreListener passes true. The inherited checkCanDoRefresh is
        // kept.
        NewsAskFragment.getPresenterAlt(owner).loadComments(NewsAskFragment.getAppId(owner), NewsAskFragment.getGameId(owner), false);
    }
}
