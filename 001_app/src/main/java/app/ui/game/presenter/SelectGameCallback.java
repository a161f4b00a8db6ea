/*
 * Handles the server picked in SelectGameDialog during a follow. It takes the detail at
 * serverIndex, and only if GameFragment.checkLogin passes does it log the event, call
 * markFollowing and ask the presenter to save the choice through setUserGame.
 */
package app.ui.game.presenter;

import app.analytics2.IGGAgent;
import com.syvitia.android.fenbevo.model.SelectGameBean;
import com.syvitia.android.fenbevo.ui.main.game.GameFragment;
import com.syvitia.im.core.dao.model.SelectGameDetail;

import app.profile.listener.SelectGameDialog;

/**
 * Callback for game server selection dialog.
 * Sets selected game detail as user's game preference.
 */
public class SelectGameCallback implements SelectGameDialog.OnGameSelectedListener {
    public final GameFragment gameFragment;
    public final long gameId;

    public SelectGameCallback(GameFragment fragment, long gameId) {
        this.gameFragment = fragment;
        this.gameId = gameId;
    }

    @Override
    public void onGameSelected(SelectGameBean gameBean, int serverIndex) {
        // Read before the login check, so an index outside mGameDetails throws even for a
        // logged-out user.
        SelectGameDetail detail = gameBean.mGameDetails.get(serverIndex);

        if (GameFragment.checkLogin(gameFragment, true)) {
            IGGAgent.getInstance().onEvent("04010303");
            GameFragment.markFollowing(gameFragment, gameId);

            ((GamePresenter) GameFragment.getSelectPresenter(gameFragment)).setUserGame(
                gameId, detail.getPcGameId(), 0L
            );
        }
    }
}
