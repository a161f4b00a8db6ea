/*
 * Handles a pick in the game-detail dialog for one game. It adds the game id with the chosen
 * detail's id to the focus adapter, redraws the whole list and refreshes the activity state,
 * reaching the activity through the callback's loginGameFocusActivity field.
 */
package app.login;

import com.syvitia.android.fenbevo.model.SelectGameBean;
import com.syvitia.android.fenbevo.ui.login.LoginGameFocusActivity;

import app.profile.listener.SelectGameDialog;

public class GameDetailSelectListener implements SelectGameDialog.OnGameSelectedListener {

    public final GameFocusCallback gameFocusCallback;
    public final long gameId;

    public GameDetailSelectListener(GameFocusCallback callback, long gameId) {
        gameFocusCallback = callback;
        this.gameId = gameId;
    }

    @Override
    public void onGameSelected(SelectGameBean bean, int pos) {
        String detailId = null;
        // A null entry at pos still adds the game, with a null detail id.
        if (bean.mGameDetails.get(pos) != null) {
            detailId = bean.mGameDetails.get(pos).getPcGameId();
        }
        LoginGameFocusActivity.getAdapter(gameFocusCallback.loginGameFocusActivity).addSelectedGame(gameId, detailId);
        LoginGameFocusActivity.getAdapter(gameFocusCallback.loginGameFocusActivity).notifyDataSetChanged();
        LoginGameFocusActivity.refreshState(gameFocusCallback.loginGameFocusActivity);
    }
}
