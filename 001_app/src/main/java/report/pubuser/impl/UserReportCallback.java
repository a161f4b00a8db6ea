/*
 * Result callback for a user report with media. Return code 0 calls onSuccess on the presenter's
 * result listener, and any other code calls onFailure.
 */
package report.pubuser.impl;

import app.listener.CacheHolder;
import app.ref.RefTracker;
import com.syvitia.android.im.core.response.ReportPubUserResponse;

/**
 * Callback: handles public-user report submission result.
 */
public class UserReportCallback extends CacheHolder<ReportPubUserResponse> {

    private final PubUserReportPresenter presenter;

    public UserReportCallback(PubUserReportPresenter presenter, RefTracker router) {
        super(router);
        this.presenter = presenter;
    }

    @Override
    public void onEvent2(int retCode, ReportPubUserResponse data) {
        if (retCode == 0) {
            // There is no null check here, so the presenter must have been built with a result
            // listener.
            PubUserReportPresenter.getResultListener(presenter).onSuccess();
        } else {
            PubUserReportPresenter.getResultListener(presenter).onFailure();
        }
    }
}
