/*
 * Binds a game picked in the select-game dialog to a fixed group id through the classify game list
 * activity and its presenter.
 */
package app.game.discussion.ui;

import com.syvitia.android.fenbevo.model.SelectGameBean;
import com.syvitia.android.fenbevo.ui.game.ClassifyGameListActivity;
import com.syvitia.im.core.dao.model.SelectGameDetail;

import app.analytics2.IGGAgent;
import app.profile.listener.SelectGameDialog;

public class GameSelectCallback implements SelectGameDialog.OnGameSelectedListener {

    private final ClassifyGameListActivity activity;
    private final long groupId;

    public GameSelectCallback(ClassifyGameListActivity activity, long groupId) {
        this.activity = activity;
        this.groupId = groupId;
    }

    @Override
    public void onGameSelected(SelectGameBean s, int index) {
        // The index must be a valid position in mGameDetails, and the lookup runs before the login
        // check.
        SelectGameDetail gameDetail = s.mGameDetails.get(index);

        // When the login check fails, nothing else happens; otherwise an event is tracked, the
        // group is bound, and selectGame receives 0L as its last argument.
        if (activity.isUserLoggedIn(true)) {
            IGGAgent.getInstance().onEvent("04010303");
            ClassifyGameListActivity.bindGame(activity, groupId);
            activity.getPresenter().selectGame(groupId, gameDetail.getPcGameId(), 0L);
        }
    }
}
