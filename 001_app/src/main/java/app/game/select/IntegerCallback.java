package app.game.select;

import app.im.core.service.callback.ApiCallback;
import app.im.core.service.module.request.CallbackRouter;

public class IntegerCallback extends ApiCallback<Integer> {
    private final GameSelectPresenter presenter;

    public IntegerCallback(GameSelectPresenter presenter, CallbackRouter router) {
        super(router);
        this.presenter = presenter;
    }

    /**
     * Only the result code reaches the view. The Integer result of followUsers is not passed on.
     */
    @Override
    public void onEvent2(int i, Integer integer) {
        if (presenter.view != null) {
            presenter.view.onTagSelected(i);
        }
    }
}
