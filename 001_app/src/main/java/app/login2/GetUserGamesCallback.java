/*
 * On a successful user-games response, stores the result through GameUserManager.saveUserGames,
 * then hands the response to the base identity callback.
 */
package app.login2;

import com.syvitia.android.im.core.response.GetUserGamesResponse;

import app.db.convert.IdentityResultCallback;
import app.listener.CacheHolder;

public class GetUserGamesCallback extends IdentityResultCallback<GetUserGamesResponse> {

    public final GameUserManager adapter;

    public GetUserGamesCallback(GameUserManager adapter, CacheHolder cacheHolder) {
        super(cacheHolder);
        this.adapter = adapter;
    }

    @Override
    public void onResponse(int errCode, String errMsg, int commandId, GetUserGamesResponse data) {
        // Saving comes before super.onResponse, so the base handling runs after the games are
        // stored; a failure skips saving but still reaches the base.
        if(errCode == 0){
            adapter.saveUserGames(data);
        }
        super.onResponse(errCode, errMsg, commandId, data);
    }
}
