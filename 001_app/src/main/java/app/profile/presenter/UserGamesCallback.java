/*
 * Callback for the remote user games request. Success only triggers a reload from local storage,
 * and any nonzero code is ignored, so the view is not updated then.
 */
package app.profile.presenter;

import com.syvitia.android.im.core.response.GetUserGamesResponse;

import app.listener.CacheHolder;
import app.ref.RefTracker;

public class UserGamesCallback extends CacheHolder<GetUserGamesResponse> {

    private final UserGamesPresenter presenter;

    public UserGamesCallback(UserGamesPresenter presenter, RefTracker router) {
        super(router);
        this.presenter = presenter;
    }

    @Override
    public void onEvent2(int errCode, GetUserGamesResponse result) {
        if (errCode == 0) {
            UserGamesPresenter.reloadLocalGames(presenter);
        }
    }
}
