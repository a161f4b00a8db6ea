/*
 * Routes a chat service result to ChatServicePresenter's listener: code 0 calls onSuccess, any
 * other code calls onError with that code, and the result object is ignored. The listener is read
 * when the result arrives, so one cleared before then receives nothing.
 */
package com.syvitia.android.fenbevo.ui.setting.presenter;

import com.syvitia.im.core.callback.ResultCallback;
import com.syvitia.im.core.module.apicallback.ApiRecycler;

public final class ChatServiceCallback extends ResultCallback {
    final ChatServicePresenter presenter;

    public ChatServiceCallback(ChatServicePresenter presenter, ApiRecycler apiRecycler) {
        super(apiRecycler);
        this.presenter = presenter;
    }

    @Override
    public void onResult(int errCode, Object result) {
        if (errCode == 0) {
            if (presenter.listener != null) {
                presenter.listener.onSuccess();
            }
        } else {
            if (presenter.listener != null) {
                presenter.listener.onError(errCode);
            }
        }
    }
}
