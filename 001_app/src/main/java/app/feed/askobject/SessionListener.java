/*
 * Relays the outcome of a moment report to the view. Success is sent as null, failure as the
 * server's message.
 */
package app.feed.askobject;

import app.analytics.event.ReportSnsEvent;

/**
 * Result of reporting a moment: null on success, otherwise the server's message.
 */
public class SessionListener implements ReportSnsEvent.ReportSnsCallback {

    public final SnsPresenter presenter;

    public SessionListener(SnsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess() {
        // The view treats a null message as success.
        if (presenter.view != null) {
            presenter.view.onReportResult(null);
        }
    }

    @Override
    public void onFailure(String error) {
        if (presenter.view != null) {
            presenter.view.onReportResult(error);
        }
    }
}
