/*
 * Turns a report outcome into a single view call, using a null message for success and the error
 * text for failure.
 */
package app.sns.detail.presenter;

import app.analytics.event.ReportSnsEvent.ReportSnsCallback;

public class ItemSelectListener implements ReportSnsCallback {
    private final SnsDetailPresenter presenter;

    public ItemSelectListener(SnsDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess() {
        if (SnsDetailPresenter.getView(presenter) != null) {
            // Success is signalled by passing null.
            SnsDetailPresenter.getView(presenter).onReportResult(null);
        }
    }


    @Override
    public void onFailure(String errMsg) {
        if (SnsDetailPresenter.getView(presenter) != null) {
            SnsDetailPresenter.getView(presenter).onReportResult(errMsg);
        }
    }
}
