package com.syvitia.android.fenbevo.ui.setting.presenter;

import com.syvitia.im.core.callback.ResultCallback;
import com.syvitia.im.core.module.apicallback.ApiRecycler;

public final class EmailUnbindCallback extends ResultCallback {
    final EmailPresenter presenter;

    public EmailUnbindCallback(EmailPresenter presenter, ApiRecycler recycler) {
        super(recycler);
        this.presenter = presenter;
    }

    @Override
    public final void onResult(int result, Object data) {
        // Every result code, 0 included, is forwarded to onUnbindFailed.
        if (presenter.view != null) {
            presenter.view.onUnbindFailed(result);
        }
    }
}
