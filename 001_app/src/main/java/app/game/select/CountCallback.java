/*
 * Forwards the completion code of the follow request sent by RecommendAtnPresenter.showTags to its
 * view's onRecommendSelected.
 */
package app.game.select;

import app.listener.CacheHolder;
import app.im.core.service.module.request.CallbackRouter;

public class CountCallback extends CacheHolder<Integer> {
    private final RecommendAtnPresenter presenter;

    public CountCallback(RecommendAtnPresenter presenter, CallbackRouter router) {
        super(router);
        this.presenter = presenter;
    }

    @Override
    public void onEvent2(int i, Integer integer) {
        // Nothing is reported when the presenter has no view attached.
        if (presenter.view != null) {
            presenter.view.onRecommendSelected(i);
        }
    }
}
