/*
 * Confirm-button handler for the game-binding dialog: it closes the dialog, shows a progress
 * message, then asks the presenter of the activity reached through the callback to bind the game
 * account. The game id, name, icon and sub-game id come from the activity's selected game. The
 * user id, token and the trailing game id come from its bind event. Both must be set on the
 * activity before this click runs.
 */
package app.setting.listener;

import android.content.DialogInterface;

import com.syvitia.android.fenbevo.ui.setting.ShowAllBindGamesActivity;
import com.syvitia.android.pelvobex.R;

public class BindGamesConfirmListener implements DialogInterface.OnClickListener {
    public final ShowAllBindListener callback;

    public BindGamesConfirmListener(ShowAllBindListener callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // Progress is put up before the request starts, so the user sees loading while the
        // presenter works.
        callback.activity.showProgressRes(R.string.me_txt_tiedgame_loading, true);

        callback.activity.getPresenter().bindGameAccount(
            ShowAllBindGamesActivity.getSelectedGame(callback. activity).getGameId(), ShowAllBindGamesActivity.getBindEvent(callback.activity).getUserId(), ShowAllBindGamesActivity.getBindEvent(callback.activity).getToken(),
                                  3 , ShowAllBindGamesActivity.getSelectedGame(callback. activity).getGameName(), ShowAllBindGamesActivity.getSelectedGame(callback. activity).getGameIcon() ,
            ShowAllBindGamesActivity.getSelectedGame(callback. activity).getSubGameId(),
            ShowAllBindGamesActivity.getBindEvent(callback. activity).getGameId());
    }
}
