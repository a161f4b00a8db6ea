package com.syvitia.android.fenbevo.ui.qrcode.login;

import bolts.Continuation;
import bolts.Task;

import com.syvitia.livecore.model.LivePortResponse;

public final class QrLoginPresenter$4 implements Continuation<LivePortResponse, Object> {
    final QrLoginPresenter this$0;

    public QrLoginPresenter$4(QrLoginPresenter qrloginpresenter) {
        this.this$0 = qrloginpresenter;
    }

    @Override
    public final Object then(Task<LivePortResponse> task) throws Exception {
        // Forwards any non-null response with type 4, whatever its result code. A null result,
        // from missing account data, sends nothing.
        if (this.this$0.listener != null && task.getResult() != null) {
            this.this$0.listener.onQrLoginFailed(task.getResult().result, task.getResult().errMsg, 4);
        }
        return null;
    }

}
