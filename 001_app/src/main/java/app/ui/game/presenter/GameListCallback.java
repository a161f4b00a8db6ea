/*
 * Receives the game list requested by GamePresenter.loadGameList. A successful non-null response
 * is written to the per-user cache before the view sees it, and the view is told of both success
 * and failure.
 */
package app.ui.game.presenter;

import com.syvitia.android.im.core.response.GetNewGameListResponse;

import app.listener.CacheHolder;
import app.ref.RefTracker;

/**
 * Callback for fetching game list.
 * Caches a successful response and updates presenter view.
 */
public class GameListCallback extends CacheHolder<GetNewGameListResponse> {
    public final GamePresenter presenter;

    public GameListCallback(GamePresenter presenter, RefTracker tracker) {
        super(tracker);
        this.presenter = presenter;
    }

    @Override
    public void onEvent2(int errorCode, GetNewGameListResponse response) {
        // When the presenter has no view, the response is neither cached nor passed on.
        if (GamePresenter.getView(presenter) != null) {
            if (errorCode == 0 && response != null) {
                GamePresenter.saveGameList(presenter, response);
            }
            GamePresenter.getView(presenter).onGameListLoaded(errorCode, response);
        }
    }
}
