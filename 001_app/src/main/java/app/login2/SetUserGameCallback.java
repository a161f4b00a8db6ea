/*
 * Handles the reply to a set-user-game request: on any response, whatever its error code, it
 * deletes the stored game info rows for the given belong id, sends a plugin state update for that
 * id, then passes the reply to the base callback.
 */
package app.login2;

import com.syvitia.android.im.core.response.SetUserGameResponse;
import com.syvitia.im.core.dao.UserGameInfoDao;

import app.resources.strings.CoreProvider;
import app.db.convert.IdentityResultCallback;
import app.listener.CacheHolder;

public class SetUserGameCallback extends IdentityResultCallback<SetUserGameResponse> {

    public final GameUserManager gameUserManager;

    public final long gameBelongId;

    public SetUserGameCallback(GameUserManager gameUserManager, CacheHolder cacheHolder, long gameBelongId) {
        super(cacheHolder);

        this.gameUserManager = gameUserManager;
        this.gameBelongId = gameBelongId;
    }

    @Override
    public void onResponse(int errCode, String errMsg, int requestCode, SetUserGameResponse response) {
        // A zero id skips the delete, but the plugin state update below still runs with zero.
        if (gameBelongId != 0) {
            // Drop the locally stored game info rows that belong to this game
            gameUserManager.getUserGameInfoDao().queryBuilder()
                    .where(UserGameInfoDao.Properties.IGameBeloneId.eq(gameBelongId))
                    .buildDelete().executeDeleteWithoutDetachingEntities();
        }

        CoreProvider.getInstance().getMessageSender().updatePluginState(3, gameBelongId, "");

        // The base callback runs last, after the local rows and plugin state have already changed.
        super.onResponse(errCode, errMsg, requestCode, response);
    }
}
