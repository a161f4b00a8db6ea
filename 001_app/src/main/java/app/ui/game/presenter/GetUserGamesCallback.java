package app.ui.game.presenter;

import com.syvitia.android.im.core.response.GetUserGamesResponse;

import app.listener.CacheHolder;
import app.ref.RefTracker;

/**
 * Callback for fetching user's followed games.
 * Reads the game count and does nothing else with the response.
 */
public class GetUserGamesCallback extends CacheHolder<GetUserGamesResponse> {
    public final GamePresenter presenter;

    public GetUserGamesCallback(GamePresenter presenter, RefTracker tracker) {
        super(tracker);
        this.presenter = presenter;
    }

    /**
     * Neither success nor failure reaches the view.
     */
    @Override
    public void onEvent2(int errorCode, GetUserGamesResponse response) {
        if (errorCode == 0 && response != null) {
            long userGameCount = response.iCount;
        }
    }
}
