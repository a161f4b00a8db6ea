package com.syvitia.android.fenbevo.ui.qrcode.login;

import bolts.Continuation;
import bolts.Task;

import com.syvitia.livecore.model.LivePortResponse;

/**
 * Hands the result of a GroupQrScanCallable to the presenter's listener as command 3.
 */
public final class GroupQrScanContinuation implements Continuation<LivePortResponse, Object> {
    final QrLoginPresenter presenter;

    public GroupQrScanContinuation(QrLoginPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final Object then(Task<LivePortResponse> task) throws Exception {
        // Forwards any non-null response with type 3, whatever its result code. A null result,
        // from missing account data, sends nothing.
        if (this.presenter.listener != null && task.getResult() != null) {
            this.presenter.listener.onQrLoginFailed(task.getResult().result, task.getResult().errMsg, 3);
        }
        return null;
    }

}
