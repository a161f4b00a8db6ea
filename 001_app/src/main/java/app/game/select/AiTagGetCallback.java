/*
 * Hands the result of the AI tag fetch started by GameSelectPresenter.showLoading to that
 * presenter's view, passing the tag list only when the call fully succeeded.
 */
package app.game.select;

import com.syvitia.android.im.core.response.AITagGetResponse;

import app.listener.CacheHolder;
import app.im.core.service.module.request.CallbackRouter;

public class AiTagGetCallback extends CacheHolder<AITagGetResponse> {

    private final GameSelectPresenter presenter;

    public AiTagGetCallback(GameSelectPresenter presenter, CallbackRouter router) {
        super(router);
        this.presenter = presenter;
    }

    @Override
    public void onEvent2(int errorCode, AITagGetResponse aiTagGetResponse) {
        if (presenter.view != null) {
            // Any nonzero code, missing response or missing list sends null instead of a list, so
            // the view may get code 0 with a null list when the response lacked one.
            if (errorCode == 0 && aiTagGetResponse != null && aiTagGetResponse.ptAiTagList != null) {
                presenter.view.onTagsLoaded(errorCode, aiTagGetResponse.ptAiTagList);
            } else {
                presenter.view.onTagsLoaded(errorCode, null);
            }
        }
    }
}
