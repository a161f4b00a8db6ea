/*
 * Continue button of AutoBindCallback's already-connected dialog. It dismisses the dialog, shows a
 * loading indicator and sends the bind again through the activity's presenter.
 */
package app.setting.listener;

import android.content.DialogInterface;

import com.syvitia.android.fenbevo.ui.setting.AutoBindGamesActivity;
import com.syvitia.android.pelvobex.R;

public class AutoBindConfirmListener implements DialogInterface.OnClickListener {
    public final AutoBindCallback callback;

    public AutoBindConfirmListener(AutoBindCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        callback.activity.showLoading(R.string.me_txt_tiedgame_loading, true);
        // Game id, name, icon and sub-game id come from the activity's selected game, while game
        // user id, token and the last id come from its auth info. The mode argument is 3 here,
        // where RemoveBindGamesItemCallback passes 1.
        callback.activity.getPresenter().bindGame(
                AutoBindGamesActivity.getSelectedGame(callback.activity).getGameId(),
                AutoBindGamesActivity.getAuthInfo(callback.activity).getGameUserId(),
                AutoBindGamesActivity.getAuthInfo(callback.activity).getToken(),
                3,
                AutoBindGamesActivity.getSelectedGame(callback.activity).getGameName(),
                AutoBindGamesActivity.getSelectedGame(callback.activity).getGameIcon(),
                AutoBindGamesActivity.getSelectedGame(callback.activity).getSubGameId(),
                AutoBindGamesActivity.getAuthInfo(callback.activity).getGameId());
    }
}
