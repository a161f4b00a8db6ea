/*
 * Completes toggleNotify. On success the view is told the new flag and the presenter stores it, so
 * the next toggle requests the opposite value.
 */
package app.meltavik;

import app.norberia.ui.widget.DiscountPresenter;
import app.listener.CacheHolder;
import app.ref.RefTracker;

public class NotifyToggleCallback extends CacheHolder<Boolean> {

    private final DiscountPresenterImpl presenter;

    public NotifyToggleCallback(DiscountPresenterImpl presenter, RefTracker tracker) {
        super(tracker);
        this.presenter = presenter;
    }

    @Override
    public void onEvent2(int errCode, Boolean isNotify) {
        DiscountPresenter.DiscountView view = presenter.view;
        // With no view, neither the stored flag nor the view changes, even on success.
        if (view != null) {
            if (errCode == 0) {
                view.onNotifyUpdated(isNotify);
                presenter.isNotify = isNotify;
            } else {
                view.showError(errCode);
            }
        }
    }
}
