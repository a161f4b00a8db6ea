/*
 * Passes the result code of saving game details from GameSelectPresenter.showGameDetails to the
 * view's onTagRemoved, whether it is 0 or an error.
 */
package app.game.select;

import com.syvitia.android.im.core.response.SetUserGamesResponse;

import app.listener.CacheHolder;
import app.im.core.service.module.request.CallbackRouter;

public class SetUserGamesCallback extends CacheHolder<SetUserGamesResponse> {

    private final GameSelectPresenter presenter;

    public SetUserGamesCallback(GameSelectPresenter presenter, CallbackRouter router) {
        super(router);
        this.presenter = presenter;
    }

    @Override
    public void onEvent2(int errorCode, SetUserGamesResponse setUserGamesResponse) {
        // Skipped entirely when the presenter has no view.
        if (presenter.view != null) {
            presenter.view.onTagRemoved(errorCode);
        }
    }
}
