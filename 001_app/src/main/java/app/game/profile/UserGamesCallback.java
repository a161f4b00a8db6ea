/*
 * Handles the user-games response requested by GameOpenPresenter.fetchUserGames. On success with a
 * non-null response it reads the game count, and on error it does nothing.
 */
package app.game.profile;

import com.syvitia.android.im.core.response.GetUserGamesResponse;

import app.listener.CacheHolder;
import app.ref.RefTracker;

public class UserGamesCallback extends CacheHolder<GetUserGamesResponse> {

    public final GameOpenPresenter presenter;

    public UserGamesCallback(GameOpenPresenter presenter, RefTracker tracker) {
        super(tracker);
        this.presenter = presenter;
    }

    @Override
    public void onEvent2(int errCode, GetUserGamesResponse in) {
        if (errCode == 0 && (in != null)) {
            long iCount = in.iCount;
        }
    }
}
