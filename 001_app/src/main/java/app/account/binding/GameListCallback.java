/*
 * Tells the GameBindPresenter2 view whether the game list request worked. Code zero calls
 * onGamesLoaded, and any other code calls onGamesFailed with that code. The list in the reply is
 * not passed on.
 */
package app.account.binding;

import com.syvitia.im.core.dao.model.GameInfo;

import app.listener.CacheHolder;
import app.ref.RefTracker;

import java.util.ArrayList;

public class GameListCallback extends CacheHolder<ArrayList<GameInfo>> {
    private final GameBindPresenter2 presenter;

    public GameListCallback(GameBindPresenter2 presenter, RefTracker refTracker) {
        super(refTracker);
        this.presenter = presenter;
    }

    @Override
    public void onEvent2(int nCod, ArrayList<GameInfo> result) {
        if (nCod == 0) {
            GameBindPresenter2.getView(presenter).onGamesLoaded();
        } else {
            GameBindPresenter2.getView(presenter).onGamesFailed(nCod);
        }
    }
}
