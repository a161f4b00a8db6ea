/*
 * Completes the profile load started by GameProfileCallback. On success it stores the PC game list
 * on the GameProfilePresenter2, resets the selected game id to 0, marks the presenter as changed
 * and tells the view the load succeeded. On failure the view gets the error message for the
 * status.
 */
package app.game.profile;

import com.syvitia.im.core.dao.model.SelectGameDetail;

import app.error.ErrorMessages;
import app.listener.CacheHolder;
import app.ref.RefTracker;

import java.util.ArrayList;

public class PcGameListCallback extends CacheHolder<ArrayList<SelectGameDetail>> {

    public final GameProfileCallback callback;

    public PcGameListCallback(GameProfileCallback callback, RefTracker tracker) {
        super(tracker);
        this.callback = callback;
    }

    @Override
    public void onEvent2(int status, ArrayList<SelectGameDetail> gameDetails) {
        if (status == 0) {
            GameProfilePresenter2.setSelectDetails(callback.presenter, gameDetails);
            // The stored list and flags change even when no view is attached; only the view
            // notification needs one.
            GameProfilePresenter2.setSelectedGameId(callback.presenter, 0L);
            GameProfilePresenter2.setHasChanged(callback.presenter, true);
            if (GameProfilePresenter2.getView(callback.presenter) != null) {
                GameProfilePresenter2.getView(callback.presenter).onResult(true, null);
            }
        } else {
            if (GameProfilePresenter2.getView(callback.presenter) != null) {
                GameProfilePresenter2.getView(callback.presenter).onResult(false, ErrorMessages.get(status));
            }
        }
    }
}
