/*
 * Applies the server's reply to a game bind request to the local binding table, then passes the
 * raw response on to the caller. The constructor captures the request's arguments. transfer uses
 * them when the reply arrives to insert, replace, delete or re-flag the row for this game and the
 * current account.
 */
package com.syvitia.im.core.module.account;

import com.syvitia.android.im.core.response.BindGameResponse;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.api.a.TransferCallback;
import com.syvitia.im.core.callback.ResultCallback;
import com.syvitia.im.core.dao.model.BindGameInfo;

public final class BindGameCallback extends TransferCallback {
    final GameInfoModule gameModule;
    final int bindType;
    final String gameIcon;
    final String gameName;
    final String gameId;
    final String gameUserId;

    public BindGameCallback(GameInfoModule gameModule, ResultCallback callback,
                            int bindType, String gameId, String gameUserId, String gameIcon, String gameName) {
        super(callback);
        this.gameModule = gameModule;
        this.bindType = bindType;
        this.gameId = gameId;
        this.gameUserId = gameUserId;
        this.gameIcon = gameIcon;
        this.gameName = gameName;
    }

    /**
     * The response is returned whatever errCode is. The local table changes only on success or on
     * -329.
     */
    @Override
    protected final Object transfer(int errCode, String errMsg, int responseCmdId, Object responseObject) {
        final BindGameResponse response = (BindGameResponse) responseObject;

        if (errCode == 0) {
            final int accountId = CoreModuleHolder.getInstance().getAccountModule().getCurrentUserId();
            // Types 0 and 3 both store a fresh row with sync state 0. Type 3 first removes any
            // rows already held for this game and account, so they are cleared before the new one
            // is written.
            if (bindType == 0 || bindType == 3) {
                if (bindType == 3)
                    GameInfoModule.deleteBindGameInfo(gameId, String.valueOf(accountId));
                final BindGameInfo bindGameInfo = new BindGameInfo();
                bindGameInfo.setGameId(gameId);
                bindGameInfo.setGameUserId(gameUserId);
                bindGameInfo.setGameIcon(gameIcon);
                bindGameInfo.setGameName(gameName);
                bindGameInfo.setAccountId(String.valueOf(accountId));
                bindGameInfo.setSyncDataState(0);
                GameInfoModule.getBindGameInfoDao().insertOrReplaceInTx(bindGameInfo);
            } else if (bindType == 1) {
                GameInfoModule.deleteBindGameInfo(gameId, String.valueOf(accountId));
            } else {
                // Any other bind type keeps the row and sets its sync state to 0.
                GameInfoModule.markBindGameInfosUnsynced(gameId, String.valueOf(accountId), gameUserId, 0);
            }
        } else if (errCode == -329) {
            final int accountId = CoreModuleHolder.getInstance().getAccountModule().getCurrentUserId();
            GameInfoModule.deleteBindGameInfo(gameId, String.valueOf(accountId));
        }

        return response;
    }
}
