package com.syvitia.android.fenbevo.ui.setting.presenter;

import com.syvitia.im.core.callback.ResultCallback;
import com.syvitia.im.core.module.apicallback.ApiRecycler;

public final class EmailBindCallback extends ResultCallback {
    final EmailPresenter presenter;

    public EmailBindCallback(EmailPresenter presenter, ApiRecycler recycler) {
        super(recycler);
        this.presenter = presenter;
    }

    @Override
    public final void onResult(int result, Object data) {
        // Result 0 calls onEmailBound only; any other code goes to onBindFailed with that code.
        // Both calls are skipped when the view is null.
        if (result == 0) {
            if (presenter.view != null) {
                presenter.view.onEmailBound();
            }
            return;
        }
        if (presenter.view != null) {
            presenter.view.onBindFailed(result);
        }
    }
}
