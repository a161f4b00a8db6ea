/*
 * Turns the outcome of a moment report into onDeleteDone on the view: null on success and the
 * failure message otherwise, so a null argument is how success shows; nothing is called while the
 * view is null.
 */
package app.sns.moment;

import app.analytics.event.ReportSnsEvent;

public class ReportResultListener implements ReportSnsEvent.ReportSnsCallback {
    private MomentActionPresenter presenter;

    public ReportResultListener(MomentActionPresenter presenter) {
        this.presenter = presenter;
    }
    @Override
    public void onSuccess() {
        if (presenter.getView()!=null) {
            presenter.getView().onDeleteDone(null);
        }
    }

    @Override
    public void onFailure(String s) {
        if (presenter.getView()!=null) {
            presenter.getView().onDeleteDone(s);
        }
    }
}
