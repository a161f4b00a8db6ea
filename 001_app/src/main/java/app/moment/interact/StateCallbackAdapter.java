/*
 * Turns report callbacks into the listener's onDeleteSuccess, passing null on success and the
 * error message on failure, so a null argument marks success. Both are dropped without a listener.
 */
package app.moment.interact;

import app.analytics.event.ReportSnsEvent;

public class StateCallbackAdapter implements ReportSnsEvent.ReportSnsCallback {

    public final MomentPresenter presenter;

    public StateCallbackAdapter(MomentPresenter momentPresenter) {
        presenter = momentPresenter;
    }

    @Override
    public void onSuccess() {
        if (presenter.listener != null) {
            presenter.listener.onDeleteSuccess(null);
        }
    }

    @Override
    public void onFailure(String errorMessage) {
        if (presenter.listener != null) {
            presenter.listener.onDeleteSuccess(errorMessage);
        }
    }
}
