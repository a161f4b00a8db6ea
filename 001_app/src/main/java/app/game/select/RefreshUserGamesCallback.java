/*
 * Passes the result code of the game save from GameSelectListPresenter.showGameTags to the view's
 * onCategoryError, for success and failure alike.
 */
package app.game.select;

import com.syvitia.android.im.core.response.SetUserGamesResponse;

import app.listener.CacheHolder;
import app.im.core.service.module.request.CallbackRouter;

public class RefreshUserGamesCallback extends CacheHolder<SetUserGamesResponse> {

    private GameSelectListPresenter presenter;

    public RefreshUserGamesCallback(GameSelectListPresenter presenter, CallbackRouter router) {
        super(router);
        this.presenter = presenter;
    }

    @Override
    public void onEvent2(int errorCode, SetUserGamesResponse setUserGamesResponse) {
        // Skipped entirely when the presenter has no view.
        if (presenter.view != null) {
            presenter.view.onCategoryError(errorCode);
        }
    }
}
