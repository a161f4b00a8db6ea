/*
 * Reports the details fetched by followGame to the view. Code 0 passes the detail list to
 * onGameDetailsLoaded, and any other code goes to onGameRequestFailed, which clears the pending
 * follow mark for gameId. The id is kept from construction because the response carries only the
 * list.
 */
package app.ui.game.presenter;

import com.syvitia.im.core.dao.model.SelectGameDetail;

import app.listener.CacheHolder;
import app.ref.RefTracker;

import java.util.ArrayList;

/**
 * Callback for the game detail request made by followGame.
 */
public class UserGameDetailCallback extends CacheHolder<ArrayList<SelectGameDetail>> {
    public final GamePresenter presenter;
    public final long gameId;

    public UserGameDetailCallback(GamePresenter presenter, RefTracker tracker, long gameId) {
        super(tracker);
        this.presenter = presenter;
        this.gameId = gameId;
    }

    @Override
    public void onEvent2(int errorCode, ArrayList<SelectGameDetail> details) {
        if (errorCode == 0) {
            if (GamePresenter.getView(presenter) != null) {
                GamePresenter.getView(presenter).onGameDetailsLoaded(gameId, details);
            }
        } else {
            if (GamePresenter.getView(presenter) != null) {
                GamePresenter.getView(presenter).onGameRequestFailed(errorCode, gameId);
            }
        }
    }
}
