/*
 * Finishes a follow after setUserGame. On error code 0 it refreshes the user's games and reports
 * onGameFollowed; otherwise it reports onGameRequestFailed. Both use the game id kept from
 * construction.
 */
package app.ui.game.presenter;

import com.syvitia.android.im.core.response.SetUserGameResponse;

import app.listener.CacheHolder;
import app.ref.RefTracker;

/**
 * Callback for setting user game follow state.
 */
public class SetUserGameCallback extends CacheHolder<SetUserGameResponse> {
    public final GamePresenter presenter;
    public final long gameId;

    public SetUserGameCallback(GamePresenter presenter, RefTracker tracker, long gameId) {
        super(tracker);
        this.presenter = presenter;
        this.gameId = gameId;
    }

    @Override
    public void onEvent2(int errorCode, SetUserGameResponse response) {
        if (errorCode == 0) {
            // The refresh runs even when the view is gone, since it does not use the view.
            GamePresenter.refreshUserGames(presenter);
            if (GamePresenter.getView(presenter) != null) {
                GamePresenter.getView(presenter).onGameFollowed(gameId);
            }
        } else {
            if (GamePresenter.getView(presenter) != null) {
                GamePresenter.getView(presenter).onGameRequestFailed(errorCode, gameId);
            }
        }
    }
}
