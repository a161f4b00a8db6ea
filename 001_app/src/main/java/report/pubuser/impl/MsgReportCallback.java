/*
 * Result callback for a single-message report that forwards the outcome to the presenter's result
 * listener. Return code 0 means success, and any other code means failure.
 */
package report.pubuser.impl;

import app.listener.CacheHolder;
import app.ref.RefTracker;
import com.syvitia.android.im.core.response.ReportPubUserMsgResponse;
import report.pubuser.PubUserReport.ReportResultListener;

/**
 * Callback: receives report submission result and forwards to the presenter.
 */
public class MsgReportCallback extends CacheHolder<ReportPubUserMsgResponse> {

    private final PubUserReportPresenter presenter;

    public MsgReportCallback(PubUserReportPresenter presenter, RefTracker router) {
        super(router);
        this.presenter = presenter;
    }

    @Override
    public void onEvent2(int retCode, ReportPubUserMsgResponse data) {
        ReportResultListener listener = PubUserReportPresenter.getResultListener(presenter);
        // A presenter built with the history-listener constructor has no result listener, so the
        // outcome is dropped.
        if (listener == null) {
            return;
        }
        if (retCode != 0) {
            listener.onFailure();
            return;
        }
        listener.onSuccess();
    }
}
