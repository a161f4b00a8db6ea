/*
 * Confirm-button handler for the download prompt that SkipBindGamesCallback.onBindGame shows: it
 * closes the dialog, then hands the game's package name and download URL to
 * IntentUtils.openStoreOrUrl.
 */
package app.setting.listener;

import android.content.DialogInterface;

import com.syvitia.im.core.dao.model.GameInfo;

import app.ui.util.IntentUtils;

/**
 * 游戏没有安装时点确认的监听
 */
public class GameDownloadClickListener implements DialogInterface.OnClickListener {
    private final SkipBindGamesCallback callback;
    private final GameInfo gameInfo;

    public GameDownloadClickListener(SkipBindGamesCallback callback, GameInfo gameInfo) {
        this.callback = callback;
        this.gameInfo = gameInfo;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // The activity is reached through the callback's package-visible field and serves as the
        // launching context.
        IntentUtils.openStoreOrUrl(callback.activity, gameInfo.getGamePkg(), gameInfo.getGameDownloadUrl());
    }
}
