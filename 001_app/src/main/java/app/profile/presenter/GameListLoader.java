/*
 * Background job that builds the typed game list for UserGamesPresenter from locally stored games.
 */
package app.profile.presenter;

import android.text.TextUtils;

import com.syvitia.im.core.dao.model.UserGameInfo;

import app.profile.model.TypedUserGame;
import app.resources.strings.CoreProvider;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class GameListLoader implements Callable<List<TypedUserGame>> {

    private final UserGamesPresenter presenter;

    public GameListLoader(UserGamesPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public List<TypedUserGame> call() throws Exception {
        // An empty presenter userId falls back to the logged-in user's name, so local games are
        // read for the current user.
        String thisUserId = !TextUtils.isEmpty(UserGamesPresenter.getUserId(this.presenter)) ? UserGamesPresenter.getUserId(this.presenter) : CoreProvider.getInstance().getUserSession().getUserName();
        List<TypedUserGame> results = new ArrayList<>();
        List<UserGameInfo> userGameInfoList = CoreProvider.getInstance().getGameManager().getLocalUserGames(thisUserId);

        // A null or empty store yields an empty list, and the header entry below is then never
        // added.
        if (userGameInfoList == null || userGameInfoList.isEmpty()) {
            return results;
        }

        for (UserGameInfo gameInfo : userGameInfoList) {
            TypedUserGame sugar = new TypedUserGame();
            sugar.type = 2;
            sugar.userGameInfo = gameInfo;
            results.add(sugar);
        }

        // The own list gets an extra leading entry of type 1
        if (results.size() > 0 && !TextUtils.isEmpty(UserGamesPresenter.getUserId(this.presenter)) && this.presenter.isCurrentUser(UserGamesPresenter.getUserId(this.presenter))) {
            TypedUserGame sugar = new TypedUserGame();
            sugar.type = 1;
            results.add(0, sugar);
        }

        return results;
    }
}
