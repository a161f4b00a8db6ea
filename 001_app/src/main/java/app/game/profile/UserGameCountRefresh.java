/*
 * Receives the user's games after a save made through GameCategoryPresenter. A nonzero code or a
 * null response ends it at once; otherwise only iCount is read.
 */
package app.game.profile;

import com.syvitia.android.im.core.response.GetUserGamesResponse;

import app.listener.CacheHolder;
import app.ref.RefTracker;

public class UserGameCountRefresh extends CacheHolder<GetUserGamesResponse> {
    public final GameCategoryPresenter presenter;

    public UserGameCountRefresh(GameCategoryPresenter presenter, RefTracker reference) {
        super(reference);
        this.presenter = presenter;
    }

    @Override
    public void onEvent2(int errCode, GetUserGamesResponse resp) {
        if (errCode != 0 || resp == null) {

            return;
        }

        // The count is read but not used
        long count = resp.iCount;
    }
}
