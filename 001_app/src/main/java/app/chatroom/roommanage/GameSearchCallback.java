/*
 * Appends the game hits from one search reply to the presenter's search results and reports the
 * whole accumulated list; on failure it passes the error code and refresh flag to the listener.
 */
package app.chatroom.roommanage;

import com.syvitia.android.fenbevo.ui.chatroom.model.ChatRoomSelectGameBean;
import com.syvitia.im.core.module.search.model.NetSearchBean;

import app.listener.CacheHolder;
import app.ref.RefTracker;
import app.search.SearchState;

public class GameSearchCallback extends CacheHolder<SearchState> {

    public final ChatRoomSelectGamePresenter presenter;
    public final boolean refresh;

    public GameSearchCallback(ChatRoomSelectGamePresenter presenter, RefTracker router, boolean refresh) {
        super(router);
        this.presenter = presenter;
        this.refresh = refresh;
    }

    @Override
    public void onEvent2(int errCode, SearchState state) {
        if (errCode == 0) {
            boolean more = false;

            // A null or empty result list adds nothing but still reports success. Hits without a
            // gameItem are dropped, and the rest become type 3 beans, the same type that category
            // entries use.
            if (state.results != null && !state.results.isEmpty()) {
                for (NetSearchBean game : state.results) {
                    if (game.gameItem != null) {
                        ChatRoomSelectGameBean gameBean = new ChatRoomSelectGameBean();
                        gameBean.type = 3;
                        gameBean.gameCategory = game.gameItem;

                        // Hits are appended to the existing list. Only a refresh in onGameSaved
                        // clears it, so later pages add to earlier ones.
                        presenter.getSearchResults().add(gameBean);
                    }
                }
            }

            // searchSkip moves on only while the reply reports more results, and the listener is
            // told whether more remain.
            if (state.hasMore) {
                more = true;
                presenter.setSearchSkip(state.iSkip);
            }

            if (presenter.getListener() != null) {
                presenter.getListener().onGamesLoaded(presenter.getSearchResults(), more);
            }
        } else {
            if (presenter.getListener() != null) {
                presenter.getListener().onGamesError(errCode, refresh);
            }
        }
    }
}
