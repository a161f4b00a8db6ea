/*
 * Handles one page of the top gamer ranking. It stores the next skip in the presenter for
 * loadMore, sends the page to the view as either a first or a further page, and tells the view
 * whether more pages follow.
 */
package app.account.binding;

import com.syvitia.android.im.core.response.GetTopGamerListResp;

import app.listener.CacheHolder;
import app.ref.RefTracker;

import java.util.Arrays;

/**
 * 高手排行榜游戏用户回调
 */
public class TopGamerListCallback extends CacheHolder<GetTopGamerListResp> {
    public final TopGamerPresenter presenter;

    /**
     * The skip the page was requested with. Zero marks a first page, which goes to onTopGamers
     * instead of onMoreTopGamers.
     */
    public final long startSkip;

    public TopGamerListCallback(TopGamerPresenter presenter,RefTracker refTracker, long startSkip) {
        super(refTracker);
        this.presenter=presenter;
        this.startSkip = startSkip;
    }

    @Override
    public void onEvent2(int errorCode, GetTopGamerListResp resp) {
        if (errorCode != 0) {
            TopGamerPresenter.getView(presenter).onLoadError(errorCode);
            return;
        }

        if (resp == null || resp.ptList == null) {
            TopGamerPresenter.getView(presenter).onHasMore(false);
            return;
        }

        // Caps the stored skip at Integer.MAX_VALUE, so a server value of 2^40 is stored as
        // 2147483647. onHasMore tests the uncapped value, so any value at or above the cap ends
        // paging.
        if (resp.iNextSkip > Integer.MAX_VALUE) {
            TopGamerPresenter.setNextSkip(presenter,Integer.MAX_VALUE);
        } else {
            TopGamerPresenter.setNextSkip(presenter,resp.iNextSkip);
        }
        if (TopGamerPresenter.getView(presenter) == null) {
            return;
        }

        if (startSkip == 0) {
            TopGamerPresenter.getView(presenter).onTopGamers(Arrays.asList(resp.ptList));
        } else {
            TopGamerPresenter.getView(presenter).onMoreTopGamers(Arrays.asList(resp.ptList));
        }

        TopGamerPresenter.getView(presenter).onHasMore(resp.iNextSkip < Integer.MAX_VALUE);
    }
}
