/*
 * On success it stores the loaded selected-game list on the GameSelectPresenter and then passes
 * the same list to its listener. On failure it shows an error toast for the code and leaves the
 * stored list as it was.
 */
package app.info.reply;

import app.error.ErrorMessages;
import app.listener.CacheHolder;
import app.ref.RefTracker;
import com.syvitia.im.core.dao.model.SelectGameDetail;

import java.util.ArrayList;

public class SelectedGameLoadHandler extends CacheHolder<ArrayList<SelectGameDetail>> {
    public final GameSelectPresenter outer;

    public SelectedGameLoadHandler(GameSelectPresenter outer, RefTracker reference) {
        super(reference);
        this.outer = outer;
    }

    @Override
    public void onEvent2(int errCode, ArrayList<SelectGameDetail> result) {
        if (errCode == 0) {
            GameSelectPresenter.setGameList(outer, result);
            GameSelectPresenter.getListener(outer).onSelectedGames(result);
        } else {
            ErrorMessages.showErrorToast(errCode);
        }
    }
}
