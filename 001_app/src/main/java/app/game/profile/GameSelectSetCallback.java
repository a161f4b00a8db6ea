/*
 * Handles the reply to the store request made by GameSelectPresenter.showGameDetail for one game.
 */
package app.game.profile;

import com.syvitia.android.im.core.response.SetUserGameResponse;

import app.listener.CacheHolder;
import app.ref.RefTracker;

public class GameSelectSetCallback extends CacheHolder<SetUserGameResponse> {
    public final GameSelectPresenter presenter;
    public final long gameId;

    public GameSelectSetCallback(GameSelectPresenter presenter, RefTracker reference, long gameId) {
        super(reference);

        this.presenter = presenter;
        this.gameId = gameId;
    }

    @Override
    public void onEvent2(int errCode, SetUserGameResponse result) {
        // On success the user's games are fetched again first, and then the listener hears
        // onGameRemoved with the captured id. A failure goes to onCategoryError with the same id,
        // and the response is not read in either case.
        if (errCode == 0) {
            GameSelectPresenter.refreshUserGameCount(presenter);
            if (GameSelectPresenter.getListener(presenter) != null) {
                GameSelectPresenter.getListener(presenter).onGameRemoved(gameId);
            }
        } else {
            if (GameSelectPresenter.getListener(presenter) != null) {
                GameSelectPresenter.getListener(presenter).onCategoryError(errCode, gameId);
            }
        }
    }
}
