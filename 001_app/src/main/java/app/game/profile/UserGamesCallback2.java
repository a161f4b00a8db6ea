package app.game.profile;

import com.syvitia.android.im.core.model.UserGameInfo;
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
            // An error answer holds no list: the listener gets an empty one (and ends its
            // refresh). The list wraps the array without copying.
            UserGameInfo[] games = resp == null || resp.ptGameList == null ? new UserGameInfo[0] : resp.ptGameList;
            UserGamesPresenter.getListener(presenter).onUserGames(errCode, Arrays.asList(games));
        }
    }
}
