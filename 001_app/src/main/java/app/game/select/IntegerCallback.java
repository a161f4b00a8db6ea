/*
 * Reports the completion code of the follow request from GameSelectPresenter.showTags to the
 * view's onTagSelected.
 */
package app.game.select;

import app.listener.CacheHolder;
import app.im.core.service.module.request.CallbackRouter;

public class IntegerCallback extends CacheHolder<Integer> {
    private final GameSelectPresenter presenter;

    public IntegerCallback(GameSelectPresenter presenter, CallbackRouter router) {
        super(router);
        this.presenter = presenter;
    }

    @Override
    public void onEvent2(int i, Integer integer) {
        // The code is dropped when no view is attached.
        if (presenter.view != null) {
            presenter.view.onTagSelected(i);
        }
    }
}
