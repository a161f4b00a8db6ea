/*
 * Handles the reply to GameCategoryPresenter.saveGame for one game, keeping the id that was sent
 * with the request.
 */
package app.game.profile;

import com.syvitia.android.im.core.response.SetUserGameResponse;

import app.listener.CacheHolder;
import app.ref.RefTracker;

public class ProfileSetUserGameCallback extends CacheHolder<SetUserGameResponse> {
    public final GameCategoryPresenter presenter;
    public final long gameId;

    public ProfileSetUserGameCallback(GameCategoryPresenter presenter, RefTracker reference, long gameId) {
        super(reference);

        this.presenter = presenter;
        this.gameId = gameId;
    }

    @Override
    public void onEvent2(int errCode, SetUserGameResponse result) {
        // Success first asks the presenter to fetch the user's games again, then calls
        // onGameDropped. A failure reports the code and id to onSelectError. The response is not
        // read in either case.
        if (errCode == 0) {
            GameCategoryPresenter.refreshUserGameCount(presenter);
            if (GameCategoryPresenter.getListener(presenter) != null) {
                GameCategoryPresenter.getListener(presenter).onGameDropped(gameId);
            }
        } else {
            if (GameCategoryPresenter.getListener(presenter) != null) {
                GameCategoryPresenter.getListener(presenter).onSelectError(errCode, gameId);
            }
        }
    }
}
