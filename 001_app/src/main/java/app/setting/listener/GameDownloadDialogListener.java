/*
 * Download-button handler for the dialog shown when a game in the bind list is tapped. It closes
 * the dialog and then opens the given game's store page or download link, using the callback's
 * activity as context.
 */
package app.setting.listener;

import android.content.DialogInterface;

import com.syvitia.im.core.dao.model.GameInfo;

import app.ui.util.IntentUtils;

public class GameDownloadDialogListener implements DialogInterface.OnClickListener {
    public final GameInfo gameInfo;
    public final ShowAllBindGamesCallback callback;

    public GameDownloadDialogListener(ShowAllBindGamesCallback callback, GameInfo gameInfo) {
        this.callback = callback;
        this.gameInfo = gameInfo;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        IntentUtils.openStoreOrUrl(callback.activity, gameInfo.getGamePkg(), gameInfo.getGameDownloadUrl());
    }
}
