/*
 * Holds the generic type GetNewGameListResponse so that Gson can parse the cached game list in
 * GamePresenter.loadCachedGameList.
 */
package app.ui.game.presenter;

import com.google.gson.reflect.TypeToken;
import com.syvitia.android.im.core.response.GetNewGameListResponse;

/**
 * Type token for parsing GetNewGameListResponse JSON.
 */
public class GameListTypeToken extends TypeToken<GetNewGameListResponse> {
    public final GamePresenter presenter;

    public GameListTypeToken(GamePresenter presenter) {
        this.presenter = presenter;
    }
}
