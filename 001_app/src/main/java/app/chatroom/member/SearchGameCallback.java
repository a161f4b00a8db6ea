/*
 * Adds one page of network game-search results to GameSelectPresenter's search list and tells its
 * view. Results without a game item are skipped. The rest become type-3 beans appended to the
 * existing list, so successive pages accumulate. The presenter's page skip advances only while the
 * server reports more results.
 */
package app.chatroom.member;

import com.syvitia.android.fenbevo.ui.union.model.UnionSelectGameBean;
import com.syvitia.im.core.module.search.model.NetSearchBean;

import app.listener.CacheHolder;
import app.ref.RefTracker;
import app.search.SearchState;

public class SearchGameCallback extends CacheHolder<SearchState> {

    private final GameSelectPresenter presenter;
    private final boolean isRefresh;

    public SearchGameCallback(GameSelectPresenter presenter, RefTracker router, boolean isRefresh) {
        super(router);
        this.presenter = presenter;
        this.isRefresh = isRefresh;
    }

    @Override
    public void onEvent2(int status, SearchState state) {
        if (status == 0) {
            // Null or empty results add nothing, but the view is still notified with the list as
            // it stands.
            if (state.results != null && !state.results.isEmpty()) {
                for (NetSearchBean item : state.results) {
                    if (item.gameItem != null) {
                        UnionSelectGameBean itemBean = new UnionSelectGameBean();
                        itemBean.type = 3;
                        itemBean.gameCategory = item.gameItem;
                        GameSelectPresenter.getSearchList(presenter).add(itemBean);
                    }
                }
            }
            // The second argument to onGameListLoaded becomes true once hasMore is false, meaning
            // the last page has arrived.
            boolean isLoadFinish = !state.hasMore;
            if (!isLoadFinish) {
                GameSelectPresenter.setPageSkip(presenter, state.iSkip);
            }
            if (GameSelectPresenter.getView(presenter) != null) {
                GameSelectPresenter.getView(presenter).onGameListLoaded(GameSelectPresenter.getSearchList(presenter), isLoadFinish);
            }
        } else {
            if (GameSelectPresenter.getView(presenter) != null) {
                GameSelectPresenter.getView(presenter).onGameListFailed(status, isRefresh);
            }
        }
    }
}
