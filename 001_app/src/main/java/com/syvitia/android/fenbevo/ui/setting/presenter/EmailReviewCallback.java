package com.syvitia.android.fenbevo.ui.setting.presenter;

import com.syvitia.im.core.callback.ResultCallback;
import com.syvitia.im.core.module.apicallback.ApiRecycler;

public final class EmailReviewCallback extends ResultCallback {
    final EmailPresenter presenter;

    public EmailReviewCallback(EmailPresenter presenter, ApiRecycler recycler) {
        super(recycler);
        this.presenter = presenter;
    }

    @Override
    public final void onResult(int result, Object data) {
        // Only the result code is forwarded. The review time is always reported as 0.
        if (presenter.view != null) {
            presenter.view.onEmailReviewed(result, 0L);
        }
    }
}
