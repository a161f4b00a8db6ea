/*
 * Handles the remove action on a RemoveBindGameAdapter row. It logs an analytics event, then
 * either sends the unbind straight through the activity's presenter or opens
 * RemoveBindGamesVerifyActivity with the game's ids and name.
 */
package app.setting.listener;

import app.analytics2.IGGAgent;
import com.syvitia.android.fenbevo.ui.setting.RemoveBindGamesActivity;
import com.syvitia.android.fenbevo.ui.setting.RemoveBindGamesVerifyActivity;
import com.syvitia.im.core.dao.model.BindGameInfo;

import app.ui.adapter.RemoveBindGameAdapter;

public class RemoveBindGamesItemCallback implements RemoveBindGameAdapter.OnRemoveListener {
    public final RemoveBindGamesActivity activity;

    public RemoveBindGamesItemCallback(RemoveBindGamesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRemove(BindGameInfo game) {
        IGGAgent.getInstance().onEvent("04020107");
        // Unbind directly unless verification is required, then open the verify screen
        if (!activity.getPresenter().isVerifyRequired()) {
            activity.setLoading(true);
            // The game is stored before the request so that RemoveBindGamesCallback.onSyncSuccess
            // knows which row to remove.
            RemoveBindGamesActivity.setSelectedGame(activity, game);
            // Token, icon and the last id are passed as empty strings, with mode 1.
            activity.getPresenter().bindGame(game.getGameId(),
                    game.getGameUserId(), "", 1,
                    game.getGameName(), "", game.getSubGameId(), "");
        } else {
            // Loading is not shown on this path; the verify screen handles the request itself.
            RemoveBindGamesVerifyActivity.start(activity,
                    game.getGameId(), game.getGameUserId(), game.getGameName(), game.getSubGameId());
        }
    }
}
