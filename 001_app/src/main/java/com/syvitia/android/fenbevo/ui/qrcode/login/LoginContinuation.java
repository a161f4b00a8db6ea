package com.syvitia.android.fenbevo.ui.qrcode.login;

import bolts.Continuation;
import bolts.Task;

import com.syvitia.livecore.model.LivePortResponse;

/**
 * Hands the result of a LoginTask to the presenter's listener as command 4.
 */
public final class LoginContinuation implements Continuation<LivePortResponse, Object> {
    final QrLoginPresenter presenter;

    public LoginContinuation(QrLoginPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final Object then(Task<LivePortResponse> task) throws Exception {
        // Forwards any non-null response with type 4, whatever its result code. A null result,
        // from missing account data, sends nothing.
        if (this.presenter.listener != null && task.getResult() != null) {
            this.presenter.listener.onQrLoginFailed(task.getResult().result, task.getResult().errMsg, 4);
        }
        return null;
    }

}
