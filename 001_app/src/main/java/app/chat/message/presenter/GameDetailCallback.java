/*
 * Delivers game details for one group. Error code 0 passes the group id and the list to
 * onGameDetailsLoaded; any other code goes to onCategorySelected. Nothing happens when
 * recommendListener is null.
 */
package app.chat.message.presenter;

import com.syvitia.im.core.dao.model.SelectGameDetail;

import app.listener.CacheHolder;
import app.ref.RefTracker;

import java.util.ArrayList;

public class GameDetailCallback extends CacheHolder<ArrayList<SelectGameDetail>> {
    private final ChatRoomPresenter presenter;
    /**
     * Kept from construction and passed back unchanged with the result.
     */
    private final long groupId;

    public GameDetailCallback(ChatRoomPresenter presenter, RefTracker scope, long groupId) {
        super(scope);
        this.presenter = presenter;
        this.groupId = groupId;
    }

    @Override
    public void onEvent2(int errCode, ArrayList<SelectGameDetail> result) {
        if (errCode == 0) {
            if (presenter.recommendListener != null) {
                presenter.recommendListener.onGameDetailsLoaded(groupId, result);
            }
        } else {
            if (presenter.recommendListener != null) {
                presenter.recommendListener.onCategorySelected(errCode);
            }
        }
    }
}
