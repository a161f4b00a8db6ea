package app.game.profile;

import com.syvitia.android.im.core.response.GetUserGamesResponse;

import java.util.Arrays;

import app.listener.CacheHolder;
import app.ref.RefTracker;

public class UserGamesCallback2 extends CacheHolder<GetUserGamesResponse> {
    public final UserGamesPresenter presenter;

    public UserGamesCallback2(UserGamesPresenter presenter, RefTracker reference) {
        super(reference);
        this.presenter = presenter;
    }

    @Override
    public void onEvent2(int errCode, GetUserGamesResponse resp) {
        if (UserGamesPresenter.getListener(presenter) != null) {
            // resp and its ptGameList must be non-null for every code, errors included. The list
            // wraps the array without copying.
            UserGamesPresenter.getListener(presenter).onUserGames(errCode, Arrays.asList(resp.ptGameList));
        }
    }
}
