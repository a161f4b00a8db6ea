/*
 * Run on a background thread from VipUserInfoPresenter.showEmpty; call returns null and has no
 * other effect.
 */
package vipuser.presenter;

import java.util.concurrent.Callable;

// No-op task scheduled by the presenter.
public class NullCallable implements Callable<Void> {

    private final VipUserInfoPresenter presenter;

    public NullCallable(VipUserInfoPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public Void call() throws Exception {
        return null;
    }
}
