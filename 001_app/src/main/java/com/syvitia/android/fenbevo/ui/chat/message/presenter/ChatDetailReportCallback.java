/*
 * Turns a report request's result into one listener call: onReportSuccess for accept type 0, a
 * specific callback for each known error code, and onReportError with the code for any other
 * failure.
 */
package com.syvitia.android.fenbevo.ui.chat.message.presenter;

import com.syvitia.android.im.core.response.FenneVanReportResponse;
import com.syvitia.im.core.callback.ResultCallback;
import com.syvitia.im.core.module.apicallback.ApiRecycler;

public final class ChatDetailReportCallback extends ResultCallback {
    private final String reportedUser;
    private final ChatDetailPresenter presenter;

    public ChatDetailReportCallback(ChatDetailPresenter presenter, ApiRecycler recycler, String username) {
        super(recycler);
        this.presenter = presenter;
        reportedUser = username;
    }

    @Override
    public void onResult(int acceptType, Object response) {
        final FenneVanReportResponse report = (FenneVanReportResponse) response;

        if (acceptType != 0) {
            // -146 means the report limit was reached. -147 and -138 pass the reported user name
            // on to onReportNotFound and onReportBanned.
            if (acceptType == -146) {
                presenter.listener.onReportLimited();
            } else if (acceptType == -147) {
                presenter.listener.onReportNotFound(reportedUser);
            } else if (acceptType == -138) {
                presenter.listener.onReportBanned(reportedUser);
            } else if (acceptType == -392) {
                // The three codes -392, -390 and -391 map to onReportError1, 2 and 3 and pass the
                // server's error message text. These branches read the response, so it must be
                // non-null for them.
                presenter.listener.onReportError1(report.tBaseResponse.tErrMsg.pcBuff);
            } else if (acceptType == -390) {
                presenter.listener.onReportError2(report.tBaseResponse.tErrMsg.pcBuff);
            } else if (acceptType == -391) {
                presenter.listener.onReportError3(report.tBaseResponse.tErrMsg.pcBuff);
            } else {
                presenter.listener.onReportError(acceptType);
            }
            return;
        }

        presenter.listener.onReportSuccess();
    }
}
