package com.syvitia.android.fenbevo.ui.setting.presenter;

import com.syvitia.android.im.core.response.EmailOptResponse;
import com.syvitia.im.core.callback.ResultCallback;
import com.syvitia.im.core.module.apicallback.ApiRecycler;

public final class EmailStatusCallback extends ResultCallback {
    final EmailPresenter presenter;

    public EmailStatusCallback(EmailPresenter presenter, ApiRecycler recycler) {
        super(recycler);
        this.presenter = presenter;
    }

    @Override
    public final void onResult(int result, Object data) {
        EmailOptResponse response = (EmailOptResponse) data;
        if (presenter.view != null) {
            // Apply status and reviewed time are read only when the result is 0 and data is
            // non-null; for example, result 5 or a null response gives onEmailStatus(result, 0,
            // 0L).
            if (result == 0 && response != null) {
                presenter.view.onEmailStatus(result, response.iApplyStatus, response.iReviewedTime);
            } else {
                presenter.view.onEmailStatus(result, 0, 0L);
            }
        }
    }
}
