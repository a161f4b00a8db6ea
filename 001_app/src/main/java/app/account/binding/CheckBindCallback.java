/*
 * Turns a game bind check result into onBindChecked or onBindCheckError on GameBindPresenter's
 * view.
 */
package app.account.binding;

import app.listener.CacheHolder;
import app.ref.RefTracker;

/**
 * Result of the game bind check.
 */
public class CheckBindCallback extends CacheHolder<Integer> {
    private final GameBindPresenter presenter;

    public CheckBindCallback(GameBindPresenter presenter, RefTracker router) {
        super(router);
        this.presenter = presenter;
    }

    /**
     * The userType value is not read; only errCode 0 versus non-zero matters, and a null view gets
     * nothing.
     */
    @Override
    public void onEvent2(int errCode, Integer userType) {
        if (presenter.view != null) {
            if (errCode == 0) {
                presenter.view.onBindChecked();
            } else {
                presenter.view.onBindCheckError(errCode);
            }
        }
    }
}
