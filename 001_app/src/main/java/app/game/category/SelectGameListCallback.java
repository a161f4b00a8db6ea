/*
 * Handles the reply to a request for the selectable games of one category. On errType 0 the list
 * goes to the view's onSelectGameListLoaded, with the gameId and position given at construction.
 * Any other errType goes to onGameRequestFailed.
 */
package app.game.category;

import com.syvitia.im.core.dao.model.SelectGameDetail;

import app.listener.CacheHolder;
import app.ref.RefTracker;

import java.util.ArrayList;

public class SelectGameListCallback extends CacheHolder<ArrayList<SelectGameDetail>> {
    private final CategoryPresenter presenter;
    private final long gameId;
    private final int position;

    public SelectGameListCallback(CategoryPresenter presenter, RefTracker refTracker, long gameId, int position) {
        super(refTracker);
        this.presenter = presenter;
        this.gameId = gameId;
        this.position = position;
    }

    @Override
    public void onEvent2(int errType, ArrayList<SelectGameDetail> rsp) {
        if (errType == 0) {
            // Both branches skip the view call when no view is attached.
            if (CategoryPresenter.getView(presenter) != null) {
                CategoryPresenter.getView(presenter).onSelectGameListLoaded(gameId, position, rsp);
            }
        } else {
            //Error handling
            if (CategoryPresenter.getView(presenter) != null) {
                CategoryPresenter.getView(presenter).onGameRequestFailed(errType, gameId);
            }
        }
    }
}
