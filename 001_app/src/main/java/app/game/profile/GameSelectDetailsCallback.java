/*
 * Forwards the selectable game details requested by GameSelectPresenter.onGameChosen to that
 * presenter's listener, with the game id captured at request time.
 */
package app.game.profile;

import com.syvitia.im.core.dao.model.SelectGameDetail;

import java.util.ArrayList;

import app.listener.CacheHolder;
import app.ref.RefTracker;

public class GameSelectDetailsCallback extends CacheHolder<ArrayList<SelectGameDetail>> {
    public final GameSelectPresenter presenter;
    public final long gameId;

    public GameSelectDetailsCallback(GameSelectPresenter presenter, RefTracker reference, long gameId) {
        super(reference);

        this.presenter = presenter;
        this.gameId = gameId;
    }

    @Override
    public void onEvent2(int errCode, ArrayList<SelectGameDetail> result) {
        // Code 0 passes the list unchecked to onGamesLoaded; any other code goes to
        // onCategoryError and the list is ignored. A null listener drops the reply.
        if (errCode == 0) {

            if (GameSelectPresenter.getListener(presenter) != null) {
                GameSelectPresenter.getListener(presenter).onGamesLoaded(gameId, result);
            }
        } else {
            if (GameSelectPresenter.getListener(presenter) != null) {
                GameSelectPresenter.getListener(presenter).onCategoryError(errCode, gameId);
            }
        }
    }
}
