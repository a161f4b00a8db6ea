/*
 * Continue button of the account-conflict dialog from SkipBindResultListener. It closes the
 * dialog, shows the bind loading text, and retries the bind through the presenter with the
 * GameInfo and pending event stored on SkipBindGamesActivity.
 */
package app.setting.listener;

import android.content.DialogInterface;

import com.syvitia.android.fenbevo.ui.setting.SkipBindGamesActivity;
import com.syvitia.android.pelvobex.R;

public class SkipBindConfirmListener implements DialogInterface.OnClickListener {
    private final SkipBindResultListener callback;

    public SkipBindConfirmListener(SkipBindResultListener callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        callback.activity.showLoadingText(R.string.me_txt_tiedgame_loading, true);
        // Bind type 3 takes the user id and token from the pending event; the last argument is the
        // event's game id, separate from the GameInfo game id in the first argument.
        callback.activity.getPresenter().bindGame(SkipBindGamesActivity.getGameInfo(callback.activity).getGameId(),
                SkipBindGamesActivity.getPendingEvent(callback.activity).getGameUserId(),
                SkipBindGamesActivity.getPendingEvent(callback.activity).getToken(),
                3,
                SkipBindGamesActivity.getGameInfo(callback.activity).getGameName(),
                SkipBindGamesActivity.getGameInfo(callback.activity).getGameIcon(),
                SkipBindGamesActivity.getGameInfo(callback.activity).getSubGameId(),
                SkipBindGamesActivity.getPendingEvent(callback.activity).getGameId());
    }
}
