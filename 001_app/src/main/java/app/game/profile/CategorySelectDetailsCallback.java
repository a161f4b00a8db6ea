/*
 * Forwards the reply to GameCategoryPresenter.onGameChosenSelect to that presenter's listener. The
 * reply is tagged with the game id captured when the request was sent, so replies for different
 * games stay apart.
 */
package app.game.profile;

import com.syvitia.im.core.dao.model.SelectGameDetail;

import java.util.ArrayList;

import app.listener.CacheHolder;
import app.ref.RefTracker;

public class CategorySelectDetailsCallback extends CacheHolder<ArrayList<SelectGameDetail>> {
    public final GameCategoryPresenter presenter;
    /**
     * Copied from the request; the listener receives this value, not anything read from the reply.
     */
    public final long gameId;

    public CategorySelectDetailsCallback(GameCategoryPresenter presenter, RefTracker reference, long gameId) {
        super(reference);

        this.presenter = presenter;
        this.gameId = gameId;
    }

    @Override
    public void onEvent2(int errCode, ArrayList<SelectGameDetail> result) {
        // Code 0 hands the list over unchecked to onSelectedGames; any other code calls
        // onSelectError and the list is not read. The listener is looked up again at each use, and
        // a null listener simply drops the reply.
        if (errCode == 0) {
            if (GameCategoryPresenter.getListener(presenter) != null) {
                GameCategoryPresenter.getListener(presenter).onSelectedGames(gameId, result);
            }
        } else {
            if (GameCategoryPresenter.getListener(presenter) != null) {
                GameCategoryPresenter.getListener(presenter).onSelectError(errCode, gameId);
            }
        }
    }
}
