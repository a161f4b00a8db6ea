/*
 * Passes the result code of the game save from RecommendAtnPresenter.showGameTags to the view's
 * onRecommendError, whether it is 0 or an error.
 */
package app.game.select;

import com.syvitia.android.im.core.response.SetUserGamesResponse;

import app.listener.CacheHolder;
import app.im.core.service.module.request.CallbackRouter;

public class SaveUserGamesCallback extends CacheHolder<SetUserGamesResponse> {

    private final RecommendAtnPresenter presenter;

    public SaveUserGamesCallback(RecommendAtnPresenter presenter, CallbackRouter router) {
        super(router);
        this.presenter = presenter;
    }

    @Override
    public void onEvent2(int errorCode, SetUserGamesResponse setUserGamesResponse) {
        // Skipped entirely when the presenter has no view.
        if (presenter.view != null) {
            presenter.view.onRecommendError(errorCode);
        }
    }
}
