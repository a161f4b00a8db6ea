/*
 * Passes the result code of saving AI tags from GameSelectPresenter.showSelectedTags to the view's
 * onTagError, whether it is 0 or an error.
 */
package app.game.select;

import com.syvitia.android.im.core.response.UserAITagSetResponse;

import app.listener.CacheHolder;
import app.im.core.service.module.request.CallbackRouter;

public class UserAiTagSetCallback extends CacheHolder<UserAITagSetResponse> {

    private final GameSelectPresenter presenter;

    public UserAiTagSetCallback(GameSelectPresenter presenter, CallbackRouter router) {
        super(router);
        this.presenter = presenter;
    }

    @Override
    public void onEvent2(int errorCode, UserAITagSetResponse userAITagSetResponse) {
        // Skipped entirely when the presenter has no view.
        if (presenter.view != null) {
            presenter.view.onTagError(errorCode);
        }
    }
}
